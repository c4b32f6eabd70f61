/*
 * Fetches the logged-in user's channel orders and reduces them to the hot countries of upcoming
 * trips, which it passes to an IntelligentStrategyListener. The caller sets the context and the
 * listener, then calls init. getOrderList either sends one request, or, when offline or without a
 * user id, reports null at once. The reply comes through onResponse or onErrorResponse, and each
 * path calls the listener at most once. getLastOrder filters the orders, and hasCountryList keeps
 * country ids unique.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.main.db.model.DBCountry;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.Country;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntelligentStrategyUtils implements ResponseListener {

    /**
     * Must be set through setContext before init, since the login, network, version and URL
     * helpers all read it.
     */
    private Context mContext;
    /**
     * Every result path checks it for null; without it the lookup runs and its outcome is dropped.
     */
    private IntelligentStrategyListener mListener;

    public IntelligentStrategyUtils setContext(Context context) {
        mContext = context;
        return this;
    }

    public void init() {
        getOrderList();
    }

    private void getOrderList() {
        String userId = LoginServer_U.getInstance(mContext).getUserId();
        if (NetWorkInfo_U.isNetworkAvailable(mContext) && !TextUtils.isEmpty(userId)) {
            UpdateResponseImpl mUpdateResponseImpl;
            GetChannelOrderListRequestVo mGetChannelOrderListRequestVo = new GetChannelOrderListRequestVo();
            ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();

            mChannelOrderListRequestData.setUserType("");
            mChannelOrderListRequestData.setUsername("");
            mChannelOrderListRequestData.setUid(userId);

            // Only the first page of at most 300 orders is requested, so any later orders are
            // never examined.
            mChannelOrderListRequestData.setPage(String.valueOf(1));
            mChannelOrderListRequestData.setStatus("0");
            mChannelOrderListRequestData.setSource("0");
            mChannelOrderListRequestData.setType("0");
            mChannelOrderListRequestData.setSearchValue("");
            mChannelOrderListRequestData.setNumPerPage(String.valueOf(300));

            // The version field is set only when the app's version code is 20 or higher.
            if(PhoneInfo_U.getVersonCode(mContext)>=20)
                mChannelOrderListRequestData.setVersion("2.0.0");

            mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);

            String url_assemblyURL = URL_U.assemURLPlusStringAppKey(mContext, mGetChannelOrderListRequestVo, Constants.GET_CHANNEL_ORDER);
            mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetChannelOrderListResponseVo.class);
            mUpdateResponseImpl.startNet(url_assemblyURL);
        } else {
            if (mListener != null) {
                mListener.onListenerIntelligentStrategy(null);
            }
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Replies of other types are ignored and the listener is not called. A non-success code,
        // missing data or no orders pass null. A successful reply with no matching orders passes
        // an empty list.
        if (responseVo instanceof GetChannelOrderListResponseVo) {
            List<Country> lastOrder = null;
            GetChannelOrderListResponseVo mGetChannelOrderListResponseVo = (GetChannelOrderListResponseVo) responseVo;
            if (mGetChannelOrderListResponseVo.getCode() == 100000) {
                ChannelOrderListResponseData mChannelOrderListResponseData = mGetChannelOrderListResponseVo.getData();
                if (mChannelOrderListResponseData != null) {
                    ArrayList<ChannelMainOrder> mMainOrders = mChannelOrderListResponseData.getList();
                    if (mMainOrders != null && mMainOrders.size()>0) {
                        lastOrder = getLastOrder(mMainOrders);
                    }
                }
            }

            if (mListener != null) {
                mListener.onListenerIntelligentStrategy(lastOrder);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        if (mListener != null) {
            mListener.onListenerIntelligentStrategy(null);
        }
    }

    /**
     * 获取未出行订单中的热门国家（去重）
     * @param mainOrders
     */
    private List<Country> getLastOrder(ArrayList<ChannelMainOrder> mainOrders) {

        // Orders with status "2" or "6" are skipped. Each remaining sub-order with a future use
        // date and a hot country code adds its country once, in the order first met.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNew = new Date();
        List<Country> countries = new ArrayList<>();

        for (ChannelMainOrder channelMainOrder : mainOrders) {
            String orderStatus;
            if (channelMainOrder != null) {
                orderStatus = channelMainOrder.getOrderStatus();
                if ("2".equals(orderStatus) || "6".equals(orderStatus)) {
                    continue;
                }
                String createTime = channelMainOrder.getCreateTime();
                ArrayList<ChannelSubOrder> list = channelMainOrder.getList();
                if (list != null && list.size()>0) {
                    for (ChannelSubOrder channelSubOrder : list) {
                        if (channelSubOrder != null) {
                            // The stamp is set before any filtering, so sub-orders skipped later
                            // are changed too.
                            channelSubOrder.setMainOrderCreateTime(createTime);
                            String useDate = channelSubOrder.getUseDate();
                            if (TextUtils.isEmpty(useDate)) {
                                continue;
                            }
                            // A value shaped like yyyy-MM-ddTHH:mm becomes yyyy-MM-dd HH:mm. Only
                            // the day part is parsed, giving midnight, so a use date of today is
                            // already before now and is left out.
                            useDate = useDate.replaceAll("T", " ");
                            try {
                                Date newDate = format.parse(useDate);
                                if (newDate != null) {
                                    if (dateNew.before(newDate)) {
                                        String countryCode = channelSubOrder.getCountryCode();
                                        boolean hotCountry = DBCountry.isHotCountry(countryCode);
                                        if (hotCountry) {
                                            Country country = DBCountry.getCountry(countryCode);
                                            if (country != null && hasCountryList(countries, country)) {
                                                countries.add(country);
                                            }
                                        }
                                    }
                                }
                            } catch (ParseException e) {
                                // A date that does not start with a yyyy-MM-dd day is printed and
                                // skipped, and the loop goes on.
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
        return countries;
    }

    /**
     * Returns true when no entry has the same country id, meaning the country may be added. For
     * example, with ids 5 and 8 present, id 8 gives false and id 3 gives true. A null list gives
     * true.
     */
    public boolean hasCountryList(List<Country> countries, Country country) {
        boolean isAdd = true;

        if (countries != null && countries.size() >=0) {
            Country c;
            for (int i = 0; i < countries.size(); i++) {
                c = countries.get(i);
                if (c.getCountryId() == country.getCountryId()) {
                    isAdd = false;
                    break;
                }
            }
        }

        return isAdd;
    }

    public IntelligentStrategyUtils setIntelligentStrategyListener(IntelligentStrategyListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * A null list means no usable order list was obtained; an empty list means it succeeded
     * without matches.
     */
    public interface IntelligentStrategyListener {
        void onListenerIntelligentStrategy(List<Country> countries);
    }

}
