/*
 * Draws the order-confirmed point, using the contact row to offer the confirmation document
 * whenever a download url exists.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

// 订单已确认: 查看确认单
public class TimeAxisHandler_OrderSure extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        // A passed point shows the link whatever its substatus.
        bill();
    }

    @Override
    protected void PointCurrent() {
        String substatus            =   mPointBean.getPoint_substatus();
        // A current point shows the link only for substatus "2" or "5".
        if ("2".equals(substatus)
                || "5".equals(substatus))
            bill();
    }

    private void bill() {
        // Without a url the contact row stays hidden from the reset.
        if (!TextUtils.isEmpty(mPointBean.getDownload_url())) {
            mChildViewHolder.layoutContactInfo.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvContactTextLeft.setText(R.string.holiday_querendan2);
            mChildViewHolder.mTvContactTextRight.setText(R.string.holiday_chakan2);
            mChildViewHolder.layoutContactInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToWeb(mContext.getString(R.string.holiday_querendan3), "");
                }
            });
        }
    }
}
