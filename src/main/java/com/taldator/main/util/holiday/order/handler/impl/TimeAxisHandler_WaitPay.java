/*
 * Fills in the order-detail child view for the waiting-for-payment state. It shows the booking,
 * contact and invoice rows, sets their left and right labels, and makes each row open a screen
 * with its details. Both the passed and the current point callbacks run the same handle routine,
 * so the view looks the same in either state. mChildViewHolder, mOrderDetailData and mContext come
 * from TimeAxisHandler and must be set before a callback runs. The express-type and
 * special-request rows are only ever switched on here, never off, so they keep their earlier
 * visibility when their text is empty.
 */
package com.taldator.main.util.holiday.order.handler.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayContactShowActivity;
import com.taldator.main.activity.holiday.HolidayInvoiceShowActivity;
import com.taldator.main.activity.holiday.HolidayOrderDetailCommonDescActivity;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;

public class TimeAxisHandler_WaitPay extends TimeAxisHandler {
    @Override
    protected void PointPassed() {
        handle();
    }

    @Override
    protected void PointCurrent() {
        handle();
    }

    private void handle() {
        //预订信息
        mChildViewHolder.layoutBookingInfo.setVisibility(View.VISIBLE);
        mChildViewHolder.layoutContactInfo.setVisibility(View.VISIBLE);
        HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.InvoiceBean invoice = mOrderDetailData.getInvoice();
        if (invoice != null) {
            mChildViewHolder.layoutInvoiceInfo.setVisibility(View.VISIBLE);
        } else {
            mChildViewHolder.layoutInvoiceInfo.setVisibility(View.VISIBLE);
        }
        // Final so the express-type and request listeners below can use it. They see the contact
        // as it was when handle ran, not one read at click time.
        final HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.ContactBean contact = mOrderDetailData.getContact();
        // Shown only for a non-empty express type. An empty or null type leaves the row's
        // visibility unchanged.
        if (!TextUtils.isEmpty(mOrderDetailData.getExpressType())) {
            mChildViewHolder.mExpressType.setVisibility(View.VISIBLE);
        }
        // The request row needs both a contact and a non-empty special description.
        if (contact != null) {
            String specDesc = contact.getSpecDesc();
            if (!TextUtils.isEmpty(specDesc)) {
                mChildViewHolder.mRequire.setVisibility(View.VISIBLE);
            }
        }
        mChildViewHolder.mTvBookingTextLeft.setText(R.string.holiday_booking_info);
        mChildViewHolder.mTvContactTextLeft.setText(R.string.holiday_contact_info);
        mChildViewHolder.mTvInvoiceTextLeft.setText(R.string.holiday_invoice_info);
        mChildViewHolder.mTvBookingTextRight.setText(R.string.holiday_show2);
        mChildViewHolder.mTvContactTextRight.setText(R.string.holiday_show3);
        mChildViewHolder.mTvInvoiceTextRight.setText(R.string.holiday_show4);
        mChildViewHolder.layoutBookingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToBookingInfoWeb();
            }
        });
        mChildViewHolder.layoutContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the contact again at click time instead of using the one captured above,
                // and passes it straight to the intent factory.
                HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.ContactBean contact = mOrderDetailData.getContact();
                Intent intent = HolidayContactShowActivity.createIntent(mContext, contact);
                mContext.startActivity(intent);
            }
        });
        mChildViewHolder.layoutInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.InvoiceBean invoice = mOrderDetailData.getInvoice();
                Intent intent = HolidayInvoiceShowActivity.createIntent(mContext, invoice);
                mContext.startActivity(intent);
            }
        });
        //取件方式
        mChildViewHolder.mExpressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dataString = "";
                String expressType = mOrderDetailData.getExpressType();
                // Type "1" shows fixed text only; any other value appends the contact's address, if
                // there is a contact, to the prefix text.
                if ("1".equals(expressType)) {
                    dataString = mContext.getString(R.string.holiday_dizhi);
                } else {
                    // For example, with type "2" the body is the holiday_dizhi2 text followed by
                    // the contact's address. Without a contact, only the prefix is shown.
                    dataString = mContext.getString(R.string.holiday_dizhi2) + (contact != null ? contact.getAddress() : "");
                }
                // The title is always the fixed return-method string. Only the body text changes
                // with the express type.
                Intent intent = HolidayOrderDetailCommonDescActivity.createIntenty(mContext, mContext.getString(R.string.holiday_fanhuan), dataString);
                mContext.startActivity(intent);
            }
        });
        mChildViewHolder.mRequire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body stays empty when there is no contact. Otherwise it takes the captured
                // contact's special description.
                String value = "";
                if (contact != null) {
                    value = contact.getSpecDesc();
                }
                Intent intent = HolidayOrderDetailCommonDescActivity.createIntenty(mContext, mContext.getString(R.string.holiday_requement), value);
                mContext.startActivity(intent);
            }
        });
    }
}
