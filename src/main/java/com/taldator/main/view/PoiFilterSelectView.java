/*
 * Shows one image chosen from five selectable positions. Tapping one of five indicator views, or
 * calling setSelect, picks an index from 0 to 4. set then looks up the image resource at that
 * index in the list given to setImageIds, shows it as the indicator's background and reports both
 * the index and the resource to the listener.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class PoiFilterSelectView extends LinearLayout implements View.OnClickListener {

    private View mImage;

    /**
     * A copy made in setImageIds; it stays null until then, which set checks.
     */
    private List<Integer> mResIds;
    private int mCurrentIndex = 0;

    private OnPoiFilterChangeListener mListener;

    public PoiFilterSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View mView = LayoutInflater.from(context).inflate(R.layout.layout_poi_filter, this, true);

        mImage = mView.findViewById(R.id.poiFilterViewIndicator);

        mView.findViewById(R.id.poiFilterViewIndicatorFive).setOnClickListener(this);
        mView.findViewById(R.id.poiFilterViewIndicatorFour).setOnClickListener(this);
        mView.findViewById(R.id.poiFilterViewIndicatorOne).setOnClickListener(this);
        mView.findViewById(R.id.poiFilterViewIndicatorThree).setOnClickListener(this);
        mView.findViewById(R.id.poiFilterViewIndicatorTwo).setOnClickListener(this);
    }

    public PoiFilterSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiFilterSelectView(Context context) {
        this(context, null);
    }

    public void setImageIds(List<Integer> ids) {

        // The caller's list is copied and must not be empty, because its first entry is shown at
        // once; no listener is notified here.
        mResIds = new ArrayList<Integer>(ids.size());
        mResIds.addAll(ids);

        mImage.setBackgroundResource(mResIds.get(0));
    }

    public void setSelect(int position) {
        // Out-of-range positions are ignored, and the bounds come from mResIds, so setImageIds has
        // to be called first.
        if (position >= 0 && position < mResIds.size()) {
            mCurrentIndex = position;
            set();
        }
    }

    public void setOnPoiFilterChangeListener(OnPoiFilterChangeListener l) {
        this.mListener = l;
    }

    @Override
    public void onClick(View v) {

        // Each of the five indicators maps to a fixed index, so the list needs at least five ids;
        // an unknown view id keeps the current index and still reports it again.
        switch (v.getId()) {
            case R.id.poiFilterViewIndicatorOne:
                mCurrentIndex = 0;
                break;
            case R.id.poiFilterViewIndicatorTwo:
                mCurrentIndex = 1;
                break;

            case R.id.poiFilterViewIndicatorThree:
                mCurrentIndex = 2;
                break;

            case R.id.poiFilterViewIndicatorFour:
                mCurrentIndex = 3;
                break;

            case R.id.poiFilterViewIndicatorFive:
                mCurrentIndex = 4;
                break;

            default:
                break;
        }

        set();
    }

    private void set() {
        if (mResIds != null) {
            int resid = mResIds.get(mCurrentIndex);

            mImage.setBackgroundResource(resid);

            if (mListener != null) {
                mListener.onChange(mCurrentIndex, resid);
            }
        }
    }

    public interface OnPoiFilterChangeListener {
        public void onChange(int position, int resId);
    }
}
