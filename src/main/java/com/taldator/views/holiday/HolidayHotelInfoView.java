/*
 * Frame view that only inflates the holiday hotel info layout and adds it as its single child,
 * with no data binding.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taldator.main.R;

public class HolidayHotelInfoView extends FrameLayout {
    private Context mContext;
    private View rootView;

    public HolidayHotelInfoView(Context context) {
        this(context, null);
    }


    public HolidayHotelInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayHotelInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        setupViews();
    }

    private void setupViews(){
        // Inflated with a null parent, so the layout root's layout_ attributes are ignored and
        // addView applies FrameLayout's default params.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_holiday_hotel_info, null);

        addView(rootView);
    }
}
