/*
 * Draws the traveler-data review point as a booking-info row that opens the traveler screen in
 * view or edit mode. A passed point always opens read-only. A current point picks its tip text and
 * mode from its own substatus and from whether points "6", "7" or "8" have substatus "2".
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean;

/*
* 预约资料审核中
*
* UI展示查看和修改
* */
public class TimeAxisHandler_DataAudit extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        fillTravelInfo(false, "查看");
    }

    @Override
    protected void PointCurrent() {
        // Editing stays allowed unless any of points 6, 7 or 8 reports substatus "2". For example,
        // point 7 at "2" with points 6 and 8 absent makes isEdit false.
        boolean isEdit          =   true;
        PointsBean point        =   getPoint("6");
        if (point != null) {
            String pointSubstatus    =   point.getPoint_substatus();
            if ("2".equals(pointSubstatus))
                isEdit  =   false;
        }

        point   =   getPoint("7");
        if (point != null) {
            String pointSubstatus    =   point.getPoint_substatus();
            if ("2".equals(pointSubstatus))
                isEdit  =   false;
        }

        point   =   getPoint("8");
        if (point != null) {
            String pointSubstatus    =   point.getPoint_substatus();
            if ("2".equals(pointSubstatus))
                isEdit  =   false;
        }


        String substatus    =   mPointBean.getPoint_substatus();
        // Substatus "0" or "1" always opens in edit mode, ignoring isEdit.
        if ("1".equals(substatus) || "0".equals(substatus)) {
            mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvInstroction.setText(R.string.holiday_tips3);
            fillTravelInfo(true, mContext.getString(R.string.holiday_fill));
        } else if ("2".equals(substatus) || "3".equals(substatus)) {
            mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvInstroction.setText(R.string.holiday_tips4);
            fillTravelInfo(isEdit, (isEdit ? mContext.getString(R.string.holiday_edit) : mContext.getString(R.string.holiday_show)));
        } else if ("4".equals(substatus)) {
            mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
            mChildViewHolder.mTvInstroction.setText(R.string.holiday_tips5);
            fillTravelInfo(true,mContext.getString(R.string.holiday_edit1));
        }
    }

    /**
     * Reuses the booking-info row for traveler info. The listener is replaced on each call, so a
     * recycled row opens with this point's mode.
     */
    private void fillTravelInfo(final boolean isEdit, String title) {
        mChildViewHolder.layoutBookingInfo.setVisibility(View.VISIBLE);
        mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_travel_info);
        mChildViewHolder.mTvBookingTextRight.setText(title);
        mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performTravelInfoClick(isEdit);
            }
        });
    }

}
