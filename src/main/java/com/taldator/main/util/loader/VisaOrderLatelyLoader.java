/*
 * Fetches one page of the logged-in user's channel orders and turns it into a visa result for the
 * listener. getVisaOrderGoOfTimeLately checks the login and issues the request, and
 * UpdateResponseImpl then answers through onResponse or onErrorResponse. onResponse first hands on
 * the raw order list, then picks the visa with getLatelyVisa and parses and reformats its use
 * date. Every failing step ends in onVisaOrderFailed, so a listener can hear
 * onVisaOrderCreateTimeSuccess and then onVisaOrderFailed for the same request.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.util.TimesUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.GetVisaOrderLatelyResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

/**
 * The user's most recent visa order (the order created last that holds a visa), and the date on
 * which its traveller sets out (its use date), so that a journey can start on that day. With a
 * country id, only a visa for that country counts.
 */
public class VisaOrderLatelyLoader implements ResponseListener {

    /** Sub-order type of a visa. */
    private static final String TYPE_VISA = "1";
    /**
     * Form of createTime and useDate as they come in the order list. The use date is parsed with
     * it and written out again with USE_DATE_FORMAT.
     */
    private static final String ORDER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** The form in which callers read the use date. */
    private static final String USE_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private final Context mContext;
    /**
     * 0 or below means any country.
     */
    private final long mCountryId;
    /**
     * Optional; with none set the loader still runs but tells no one.
     */
    private OnVisaOrderListener mListener;

    public VisaOrderLatelyLoader(Context context, long countryId) {
        mContext = context;
        mCountryId = countryId;
    }

    public void setOnVisaOrderListener(OnVisaOrderListener listener) {
        mListener = listener;
    }

    /**
     * Asks for the user's orders (the first 300, like the journey page) and reports the visa order
     * created last; nothing is asked while logged out.
     */
    public void getVisaOrderGoOfTimeLately() {
        LoginServer_U loginServer = LoginServer_U.getInstance(mContext);
        // When logged out, failure is reported at once, with no onVisaOrderStart before it.
        if (!loginServer.isLogin()) {
            if (mListener != null) {
                mListener.onVisaOrderFailed();
            }
            return;
        }
        if (mListener != null) {
            mListener.onVisaOrderStart();
        }
        GetChannelOrderListRequestVo requestVo = new GetChannelOrderListRequestVo();
        ChannelOrderListRequestData data = new ChannelOrderListRequestData();
        data.setUserType("");
        data.setUsername("");
        data.setUid(loginServer.getUserId());
        data.setPage(String.valueOf(1));
        data.setStatus("0");
        data.setSource("0");
        data.setType("0");
        data.setSearchValue("");
        data.setNumPerPage(String.valueOf(300));
        requestVo.setData(data);
        // The app-keyed URL and the response class go to UpdateResponseImpl, which calls back
        // onResponse or onErrorResponse on this loader.
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GET_CHANNEL_ORDER);
        new UpdateResponseImpl(mContext, this, GetChannelOrderListResponseVo.class).startNet(url);
    }

    @Override
    public void onResponse(ResponseVo response) {
        // A response of another class, any other code, or one without data is a failure.
        if (!(response instanceof GetChannelOrderListResponseVo) || response.getCode() != 100000
                || ((GetChannelOrderListResponseVo) response).getData() == null) {
            failed();
            return;
        }
        ChannelOrderListResponseData data = ((GetChannelOrderListResponseVo) response).getData();
        if (mListener != null) {
            // The full order list goes out before any visa is looked for, whether or not one is
            // then found.
            mListener.onVisaOrderCreateTimeSuccess(data);
        }
        // DBBcCountry turns the id into a code, which getVisa compares with each sub-order's code
        // ignoring case.
        String countryCode = mCountryId > 0 ? DBBcCountry.getCountryCode(mCountryId) : null;
        ChannelSubOrder visa = getLatelyVisa(data.getList(), countryCode);
        // A missing use date, or one that does not parse to a positive time, ends in failure.
        long useDate = visa == null || TextUtils.isEmpty(visa.getUseDate()) ? -1
                : TimesUtils.getDateTime(visa.getUseDate(), ORDER_TIME_FORMAT);
        if (useDate <= 0) {
            failed();
            return;
        }
        GetVisaOrderLatelyResponseData result = new GetVisaOrderLatelyResponseData();
        result.setCountrycode(visa.getCountryCode());
        result.setUsedata(TimesUtils.getTimeFormat(useDate, USE_DATE_FORMAT));
        if (mListener != null) {
            mListener.onVisaOrderSuccess(result);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        failed();
    }

    private void failed() {
        if (mListener != null) {
            mListener.onVisaOrderFailed();
        }
    }

    /** The visa (of countryCode, when given) in the order created last that holds one. */
    private static ChannelSubOrder getLatelyVisa(List<ChannelMainOrder> orders, String countryCode) {
        // Only orders with a matching visa compete. The first takes the lead even without a create
        // time (Long.MIN_VALUE), and a later one replaces it only with a strictly later time.
        // Example: create times [missing, 10:00, 10:00] give the second order.
        ChannelSubOrder latest = null;
        long latestTime = Long.MIN_VALUE;
        if (orders == null) {
            return null;
        }
        for (ChannelMainOrder order : orders) {
            ChannelSubOrder visa = getVisa(order, countryCode);
            long time = getCreateTime(order);
            if (visa != null && (latest == null || time > latestTime)) {
                latest = visa;
                latestTime = time;
            }
        }
        return latest;
    }

    private static ChannelSubOrder getVisa(ChannelMainOrder order, String countryCode) {
        if (order == null || order.getList() == null) {
            return null;
        }
        // The first visa sub-order in the list is taken; later ones are not looked at.
        for (ChannelSubOrder subOrder : order.getList()) {
            if (subOrder != null && TYPE_VISA.equals(subOrder.getType())
                    && (countryCode == null || countryCode.equalsIgnoreCase(subOrder.getCountryCode()))) {
                return subOrder;
            }
        }
        return null;
    }

    private static long getCreateTime(ChannelMainOrder order) {
        // An order without a create time ranks below every dated one.
        return TextUtils.isEmpty(order.getCreateTime()) ? Long.MIN_VALUE : TimesUtils.getDateTime(order.getCreateTime(), ORDER_TIME_FORMAT);
    }

    /**
     * The index of the order created last among those that hold a visa; -1 when none does.
     */
    public static int getCreateTimeLatelyIndex(List<ChannelMainOrder> orders) {
        // Makes the same choice as getLatelyVisa for any country, but returns the position so a
        // caller can take that order from the same list.
        int index = -1;
        long latestTime = Long.MIN_VALUE;
        if (orders == null) {
            return index;
        }
        for (int i = 0; i < orders.size(); i++) {
            ChannelMainOrder order = orders.get(i);
            if (getVisa(order, null) == null) {
                continue;
            }
            long time = getCreateTime(order);
            if (index == -1 || time > latestTime) {
                index = i;
                latestTime = time;
            }
        }
        return index;
    }

    public interface OnVisaOrderListener {
        void onVisaOrderStart();

        void onVisaOrderSuccess(GetVisaOrderLatelyResponseData responseData);

        void onVisaOrderCreateTimeSuccess(ChannelOrderListResponseData channelResponseData);

        void onVisaOrderFailed();
    }
}
