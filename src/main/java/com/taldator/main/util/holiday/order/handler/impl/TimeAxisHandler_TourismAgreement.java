/*
 * Draws the travel-agreement signing point through the contact row and the instruction line. A
 * passed point, or a current one with substatus "3", opens the agreement with isSure true.
 * Substatus "2" shows a tip and opens it with isSure false. Substatus "1" only shows two joined
 * tips.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayOrderDetailWebActivity;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

/*
* 签旅游协议书
* */
public class TimeAxisHandler_TourismAgreement extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        CheckAgreement(true);
    }

    /**
     * The click listener captures isSure and forwards it to intentToWeb with the agreement item
     * type; without a download url nothing is shown.
     */
    private void CheckAgreement(final boolean isSure) {
        if (!TextUtils.isEmpty(mPointBean.getDownload_url())) {
            mChildViewHolder.layoutContactInfo.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvContactTextLeft.setText(R.string.holiday_xieyi);
            mChildViewHolder.mTvContactTextRight.setText(R.string.holiday_chakan5);
            mChildViewHolder.layoutContactInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToWeb(mContext.getString(R.string.holiday_lvyouxingyi), HolidayOrderDetailWebActivity.type_aggrement, isSure);
                }
            });
        }
    }

    @Override
    protected void PointCurrent() {
        String substatus            =   mPointBean.getPoint_substatus();
        // Substatus "1" shows only the joined tips and no agreement link. Any value other than "1"
        // to "3" leaves the row as the reset left it.
        if ("1".equals(substatus)) {
            mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
            String str  =   mContext.getString(R.string.holiday_tips9)
                    +   mContext.getString(R.string.holiday_tips8);
            mChildViewHolder.mTvInstroction.setText(str);
        } else if ("2".equals(substatus)) {
            // Substatus "2" pairs the tip with a link opened with isSure false.
            mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvInstroction.setText(R.string.holiday_tips0);
            CheckAgreement(false);
        } else if ("3".equals(substatus)) {
            // Substatus "3" shows the link with isSure true, like a passed point, and shows no
            // tip.
            CheckAgreement(true);
        }
    }

    private void fillTravelInfo(final boolean isEdit) {
        mChildViewHolder.layoutBookingInfo.setVisibility(View.GONE);
        mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_chuxingren_info);
        mChildViewHolder.mTvBookingTextRight.setText(R.string.holiday_fill2);
        mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performTravelInfoClick(isEdit);
            }
        });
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
