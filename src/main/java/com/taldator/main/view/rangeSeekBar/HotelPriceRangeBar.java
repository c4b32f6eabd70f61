/*
 * Inflates a RangeBar plus a title row, and relays the bar's index changes to a listener typed by
 * this class's own interface. It registers itself with the inner bar at construction, so a
 * callback arrives only after setOnRangeBarChangeListener has supplied a target. Thumb indices and
 * the tick count pass straight through to the inner bar. initTilte rebuilds the title row, one
 * inflated label per string.
 */
package com.taldator.main.view.rangeSeekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * 对RangeBar的进一步封装：
 * 增加一个setOnRangeBarChangeListener的方法供外面调用，避免每次都要调用mRangeBar属性
 */
public class HotelPriceRangeBar extends LinearLayout implements RangeBar.OnRangeBarChangeListener {

    protected RangeBar mRangeBar;
    /**
     * Null until set, and while null the bar's changes are dropped.
     */
    private OnRangeBarChangeListener mListener;
    private Context mContext;
    private LinearLayout parent_ll;

    public HotelPriceRangeBar(Context context) {
        this(context, null);
    }

    public HotelPriceRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelPriceRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so each instance inflates its layout once.
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_hotel_price_range_bar, this, true);
        mRangeBar = (RangeBar) root.findViewById(R.id.hotelFilterRangeBar);
        mRangeBar.setOnRangeBarChangeListener(this);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        if (mListener != null) {
            mListener.onRangeBarChange(rangeBar, leftThumbIndex, rightThumbIndex);
        }
    }

    public void setThumbIndex(int leftThumbIndex, int rightThumbIndex) {
        mRangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
    }

    public void initTilte(String[] alltitle) {
        // A null array keeps the current titles; an empty array clears the row.
        if (alltitle == null) {
            return;
        }

        // Cleared first, so repeated calls replace the titles instead of appending.
        parent_ll.removeAllViews();
        for (String title : alltitle) {
            // Inflated with the row as parent for its layout params but not attached; addView
            // attaches it below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hotel_price_range_bar_title, parent_ll, false);
            TextView title_txt = (TextView) view.findViewById(R.id.title_txt);

            // Each label is the unit string resource followed directly by the title.
            title_txt.setText(mContext.getResources().getString(R.string.hotel_fee_dialog_danwei) + title);
            parent_ll.addView(view);
        }
    }

    public int getTickCount(){
        return mRangeBar.getTickCount();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        mListener = l;
    }

    public interface OnRangeBarChangeListener {
        void onRangeBarChange(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
