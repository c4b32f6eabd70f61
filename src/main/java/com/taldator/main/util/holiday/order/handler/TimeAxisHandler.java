/*
 * Base of the per-point handlers that fill one time-axis row in a holiday order detail list.
 * init() stores the order data, row views, activity, callback and order ids. performHandler() then
 * hides the optional row parts and calls the subclass hook chosen by the point's status.
 * Subclasses use the shared helpers to open traveler, web or booking-info screens and to look up
 * other points of the same order by id. init must run before performHandler, since every hook
 * reads the stored fields.
 */
package com.taldator.main.util.holiday.order.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.activity.holiday.HolidayOrderDetailActivity.HolidayOrderExpandableAdapter.HolidayChildViewHolder;
import com.taldator.main.activity.holiday.HolidayOrderDetailBookingInfoWebActivity;
import com.taldator.main.activity.holiday.HolidayOrderDetailWebActivity;
import com.taldator.main.activity.holiday.HolidayTravelPersonActivity;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean;

import java.util.List;

public abstract class TimeAxisHandler {

    /**
     * The only event code this class sends; it goes to the callback just before the traveler or
     * booking-info screen is started.
     */
    public static final int event_refresh = 1;

    protected HolidayChildViewHolder mChildViewHolder;
    protected View mChildView;
    protected Activity mContext;
    protected PointsBean mPointBean;

    protected HolidayGroupOrderDetailResponseData mOrderDetailData;
    /**
     * Null if init received null; handlerNotify checks for that, but performTravelInfoClick and
     * intentToBookingInfoWeb call it without a check.
     */
    private HandlerCallBack mCallBacks  =   null;

    protected String mSubOrderId;
    protected String mMainOrderId;
    protected String mOrderType;

    public void init(HolidayGroupOrderDetailResponseData orderDetailData,
                     View convertView,
                     HolidayChildViewHolder childHolder,
                     PointsBean pointsBean,
                     Activity context, HandlerCallBack callBacks, String mSubOrderId, String mMainOrderId, String mOrderType) {
        mPointBean = pointsBean;
        mContext = context;
        mChildViewHolder = childHolder;
        mChildView = convertView;
        mOrderDetailData = orderDetailData;
        mCallBacks = callBacks;
        this.mSubOrderId = mSubOrderId;
        this.mMainOrderId = mMainOrderId;
        this.mOrderType = mOrderType;
    }

    public interface HandlerCallBack {
        void onHandlerNotify(int msg);
    }

    /**
     * Final, so every subclass follows the same reset-then-render order.
     */
    public final void performHandler() {
        // 0:未到 1:当前  2:已过
        String status = mPointBean.getPoint_status();

        // Runs for every status, so a recycled convertView never keeps parts shown for an earlier
        // point. Status "0", null or an unknown value leaves the row with only these parts hidden.
        PointNotTo();
        if ("0".equals(status)) {
        } else if ("1".equals(status)) {
            PointCurrent();
        } else if ("2".equals(status)) {
            PointPassed();
        }
    }

    /**
     * An override replaces this reset, and then has to hide all six parts itself.
     */
    protected void PointNotTo () {
        mChildViewHolder.layoutBookingInfo.setVisibility(View.GONE);
        mChildViewHolder.layoutContactInfo.setVisibility(View.GONE);
        mChildViewHolder.layoutInvoiceInfo.setVisibility(View.GONE);

        mChildViewHolder.mTvInstroction.setVisibility(View.GONE);
        mChildViewHolder.mExpressType.setVisibility(View.GONE);
        mChildViewHolder.mRequire.setVisibility(View.GONE);
    }

    protected abstract void PointCurrent();

    protected abstract void PointPassed();

    /**
     * In edit mode the callback gets event_refresh before the traveler screen starts; read-only
     * mode skips the notification.
     */
    protected void performTravelInfoClick(boolean isEdit) {
        Intent intent = HolidayTravelPersonActivity.createIntent(mContext, mSubOrderId, isEdit);
        if (isEdit)
            mCallBacks.onHandlerNotify(event_refresh);
        mContext.startActivity(intent);
    }

    protected void handlerNotify(int event) {
        if (mCallBacks != null)
            mCallBacks.onHandlerNotify(event);
    }

    protected void intentToWeb(String title, String item) {
        intentToWeb(title, item ,false);
    }

    /**
     *
     * @param title     标题名字
     * @param isSure    是否是确认合同 false-不是  true-是
     */
    protected void intentToWeb(String title, String item ,boolean isSure) {
        // Order type "300" opens the page as non-group; any other value, including null, opens it
        // as group.
        boolean isGroup         =   ("300".equals(mOrderType)) ? false : true;
        Intent intent = HolidayOrderDetailWebActivity.createIntent(mContext, isGroup, mMainOrderId ,mPointBean ,title ,item , isSure);
        mContext.startActivity(intent);
    }

    protected boolean isEndWithPdf(String url) {
        // A null or empty url counts as a PDF: "a.pdf" gives true, "" gives true, and "a.docx"
        // gives false.
        boolean b = TextUtils.isEmpty(url) ? true : url.endsWith("pdf");
        return b;
    }

    /**
     * Null or empty gives false; otherwise the result is true only for a url ending in "docx" or
     * "doc", matched case-sensitively.
     */
    protected boolean isDocument(String url) {
        boolean isDocument = false;
        if (!TextUtils.isEmpty(url))
            isDocument = url.endsWith("docx") || url.endsWith("doc");
        return isDocument;
    }

    protected void intentToBookingInfoWeb() {
        boolean isGroup         =   ("300".equals(mOrderType)) ? false : true;
        Intent intent   =   HolidayOrderDetailBookingInfoWebActivity.createIntent(mContext, isGroup, mMainOrderId, mOrderDetailData, mOrderType);

        // The activity that receives the result can match this code in onActivityResult.
        int requestCode = 131;
        String status   =   mOrderDetailData.getStatus();
        // Order status "1" to "4" sends event_refresh before launch; other statuses, including
        // null, launch without notifying.
        if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status))
            mCallBacks.onHandlerNotify(event_refresh);

        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the first non-null point whose id equals point_id. It returns null if point_id is
     * empty, if the list is null or empty, or if nothing matches.
     */
    protected PointsBean getPoint(String point_id) {
        PointsBean point = null;

        if (TextUtils.isEmpty(point_id))
            return null;

        List<PointsBean> points = mOrderDetailData.getPoints();
        if (points != null && points.size() > 0) {
            for (PointsBean p : points) {
                if (p != null) {
                    String point_ID = p.getPoint_id();
                    if (point_id.equals(point_ID)) {
                        point = p;
                        break;
                    }
                }
            }
        }

        return point;
    }

}
