/*
 * Combines a RangeSliderView with five check boxes that show the slider's selected index as a
 * filled run. Slides from the slider go to the optional outer listener and then to
 * changeTextColor. Box clicks go through setSelected, which moves the slider with setInitialIndex
 * and updates the boxes itself; that path does not call the outer listener from here. The box list
 * order is the index mapping that both paths rely on.
 */
package com.taldator.main.view.priceDistanceView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class DistanceRangeSliderView extends LinearLayout implements RangeSliderView.OnSlideListener, View.OnClickListener{

    /**
     * Outer listener, null until setOnSlideListener is called; while null, slides are only
     * reflected in the boxes.
     */
    private RangeSliderView.OnSlideListener mListener;
    private RangeSliderView sliderView;
    /**
     * Boxes held in index order 0 to 4; changeTextColor compares list positions directly with
     * slider indices.
     */
    private List<CheckBox> mViews = new ArrayList<CheckBox>(5);
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    public DistanceRangeSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated with attach set to true, so the slider and boxes are children of this view and
        // found under it.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_sliding_range_view, this, true);
        sliderView = (RangeSliderView) mView.findViewById(R.id.slidingView);
        sliderView.setOnSlideListener(this);


        cb1 = (CheckBox) mView.findViewById(R.id.slidingCBIndex1);
        cb2 = (CheckBox) mView.findViewById(R.id.slidingCBIndex2);
        cb3 = (CheckBox) mView.findViewById(R.id.slidingCBIndex3);
        cb4 = (CheckBox) mView.findViewById(R.id.slidingCBIndex4);
        cb5 = (CheckBox) mView.findViewById(R.id.slidingCBIndex5);

        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        cb5.setOnClickListener(this);

        // Adding order fixes the mapping: cb1 is index 0 and cb5 is index 4.
        mViews.add(cb1);
        mViews.add(cb2);
        mViews.add(cb3);
        mViews.add(cb4);
        mViews.add(cb5);
    }

    public DistanceRangeSliderView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public DistanceRangeSliderView(Context context){
        this(context, null);
    }

    public void setOnSlideListener(RangeSliderView.OnSlideListener l){
        mListener = l;
    }

    /**
     * Moves the slider and syncs the boxes without notifying mListener.
     */
    public void setSelected(int index){
        sliderView.setInitialIndex(index);
        changeTextColor(index);
    }

    @Override
    public void onSlide(int index){
        if(mListener != null) mListener.onSlide(index);
        changeTextColor(index);
    }

    // Checks every box up to and including the given index, unchecks the rest
    private void changeTextColor(int index){
        for (int i = 0; i < mViews.size(); i++){
            if(i <= index){
                mViews.get(i).setChecked(true);
            } else {
                mViews.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click has already toggled the box, so a checked box clicked again would read
        // unchecked; it is checked again here, then setSelected reapplies the whole pattern.
        // Clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.slidingCBIndex1:
                cb1.setChecked(true);
                setSelected(0);
                break;
            case R.id.slidingCBIndex2:
                cb2.setChecked(true);
                setSelected(1);
                break;
            case R.id.slidingCBIndex3:
                cb3.setChecked(true);
                setSelected(2);
                break;
            case R.id.slidingCBIndex4:
                cb4.setChecked(true);
                setSelected(3);
                break;
            case R.id.slidingCBIndex5:
                cb5.setChecked(true);
                setSelected(4);
                break;
        }
    }
}
