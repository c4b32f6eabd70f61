/*
 * Draws the group departure-notice point, with current and passed handled the same way. When the
 * point's substatus is "2" and it has a download url, the booking-info row is shown. Clicking it
 * opens the order web page with the notice title.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

//出团通知书
public class TimeAxisHandler_GroupNotify extends TimeAxisHandler {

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
        // Any other substatus, or a null or empty url, keeps the row hidden from performHandler's
        // reset.
        if ("2".equals(substatus) && !TextUtils.isEmpty(url)) {
            mChildViewHolder.layoutBookingInfo.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_group_notify);
            mChildViewHolder.mTvBookingTextRight.setText(R.string.holiday_see);
            mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two-argument overload passes isSure as false.
                    intentToWeb(mContext.getString(R.string.holiday_chutuan_book), "");
                }
            });
        }
    }

    private class MainBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {

            }
        }
    }

}
