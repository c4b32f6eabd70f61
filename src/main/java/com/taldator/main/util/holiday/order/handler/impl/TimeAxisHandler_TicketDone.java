/*
 * Draws the ticket-issued point the same way whether it is current or passed. Substatus "2" plus a
 * non-empty download url shows the booking-info row, and a click opens the itinerary in the order
 * web page.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

//机票已出票 : 查看机票行程单
public class TimeAxisHandler_TicketDone extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        handle();
    }

    @Override
    protected void PointCurrent() {
        handle();
    }


    void handle() {
        String substatus          =   mPointBean.getPoint_substatus();
        String url                =   mPointBean.getDownload_url();
        // Other substatus values, or a missing url, leave the row hidden by performHandler's
        // reset.
        if ("2".equals(substatus) && !TextUtils.isEmpty(url)) {
            mChildViewHolder.layoutBookingInfo.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_journeryorder);
            mChildViewHolder.mTvBookingTextRight.setText(R.string.holiday_chakan4);
            mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToWeb(mContext.getString(R.string.holiday_jipiaodna), "");
                }
            });
        }
    }

}
