/*
 * Draws the hotel-confirmed point the same way whether it is current or passed. With substatus "2"
 * and a non-empty download url, the booking-info row is shown and opens the confirmation in the
 * order web page.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

//酒店已确认 : 查看确认单
public class TimeAxisHandler_HotelSure extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        handle();
    }

    @Override
    protected void PointCurrent() {
        handle();
    }

    void handle() {
        String substatus    =   mPointBean.getPoint_substatus();
        String url          =   mPointBean.getDownload_url();
        // Any other substatus, or a null or empty url, leaves the row hidden.
        if ("2".equals(substatus) && !TextUtils.isEmpty(url)) {
            mChildViewHolder.layoutBookingInfo.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_hotel_sure);
            mChildViewHolder.mTvBookingTextRight.setText(R.string.holiday_chakan);
            mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToWeb(mContext.getString(R.string.holiday_qierem), "");
                }
            });
        }
    }

}
