/*
 * Draws the already-paid time-axis point by showing the instruction line with two tip strings
 * joined together.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.view.View;

import com.taldator.main.R;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;

/*
 * 已付款时间点的处理
 * */

public class TimeAxisHandler_AlreadyPay extends TimeAxisHandler {

    @Override
    protected void PointPassed() {
        String id = mPointBean.getPoint_id();
        // A passed point shows the tips only when its own id is "3"; any other id hides the
        // instruction line.
        if ("3".equals(id))
            current();
        else
            mChildViewHolder.mTvInstroction.setVisibility(View.GONE);
    }

    @Override
    protected void PointCurrent() {
        current();
    }


    /**
     * Concatenates the two tip resources into a single text with no separator.
     */
    private void current() {
        mChildViewHolder.mTvInstroction.setVisibility(View.VISIBLE);
        String str = mContext.getString(R.string.holiday_tips1)
                + mContext.getString(R.string.holiday_tips2);
        mChildViewHolder.mTvInstroction.setText(str);
    }
}
