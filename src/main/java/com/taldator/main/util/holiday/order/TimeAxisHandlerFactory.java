/*
 * Chooses and prepares the handler that draws one point of an order's time axis. create() maps the
 * point's id to a concrete TimeAxisHandler subclass, falling back to one whose hooks do nothing.
 * It then calls init() with the order data, row view, view holder, callback and order ids. The
 * returned handler is ready for performHandler(), which the caller must invoke itself.
 */
package com.taldator.main.util.holiday.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.taldator.main.activity.holiday.HolidayOrderDetailActivity.HolidayOrderExpandableAdapter.HolidayChildViewHolder;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler.HandlerCallBack;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_AlreadyPay;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_DataAudit;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_GroupNotify;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_HotelSure;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_Init;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_OrderSure;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_TicketDone;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_TourismAgreement;
import com.taldator.main.util.holiday.order.handler.impl.TimeAxisHandler_WaitPay;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean;

public class TimeAxisHandlerFactory {

    public  static TimeAxisHandler create (
            HolidayGroupOrderDetailResponseData orderDetailData,
            View convertView,
            HolidayChildViewHolder childHolder,
            PointsBean pointsBean,
            Context context, HandlerCallBack callBacks, String mSubOrderId, String mMainOrderId, String mOrderType) {

        TimeAxisHandler handler = null;
        // Throws NullPointerException if pointsBean is null; a null id is accepted because each
        // comparison calls equals on the literal.
        String point = pointsBean.getPoint_id();

        // Ids "1" to "8" each get a dedicated handler. Any other value, including null or "0",
        // gets TimeAxisHandler_Init: for example, id "9" yields a handler whose hooks do nothing.
        if ("1".equals(point))
            handler = new TimeAxisHandler_WaitPay();
        else if ("2".equals(point))
            handler = new TimeAxisHandler_AlreadyPay();
        else if ("3".equals(point))
            handler = new TimeAxisHandler_OrderSure();
        else if ("4".equals(point))
            handler = new TimeAxisHandler_TourismAgreement();
        else if ("5".equals(point))
            handler = new TimeAxisHandler_DataAudit();
        else if ("6".equals(point))
            handler = new TimeAxisHandler_TicketDone();
        else if ("7".equals(point))
            handler = new TimeAxisHandler_HotelSure();
        else if ("8".equals(point))
            handler = new TimeAxisHandler_GroupNotify();
        else
            handler = new TimeAxisHandler_Init();

        // Every branch above assigns a handler, so init always runs.
        if (handler != null) {
            // The cast requires context to be an Activity; any other Context subclass throws
            // ClassCastException here.
            handler.init(orderDetailData, convertView, childHolder, pointsBean, (Activity) context, callBacks,
                    mSubOrderId, mMainOrderId,mOrderType);
        }

        // Never null: an unknown id still returns the no-op handler.
        return handler;
    }

}
