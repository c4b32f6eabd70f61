package com.taldator.main.fragment;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.holiday.HolidayPaySuccessActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.request.GetUpdateCouponOrderStatusRequestVo;
import com.taldator.net.request.UpdateCouponOrderStatusRequestData;
import com.taldator.net.request.hotel.HotelDetailsRequestVo;
import com.taldator.net.response.GetUpdateCouponOrderStatusResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.order.VisaExpressInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.up.freetrip.domain.metadata.Country;
import java.util.ArrayList;
import java.util.List;

public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener, OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

    private Country country_info;
    private String payChannelName;
    private boolean isUnionPay;
    Intent intent_hot;
    String one_countryCode;
    Long one_countryId;
    String one_countryName;
    private List<Country> mCityList;
    private RecyclerView one_country_recycler_view;
    private QuickAdapter<Country> onecityAdapter;
    private RecyclerView cityRecyclerView;
    private QuickAdapter<Country> cityAdapter;
    String uid;
    ArrayList<TradeInfo> datalist;
    ArrayList<TradeInfo> tempList;
    TotalListViewAdapter totalListViewAdapter;

    @Override
    public void onChnage(String tradeId, String subOrderId, VisaExpressInfo data) {
        // Finds the express entry by trade id, then sub-order id, then express id, and stops at
        // the first match. Sub-orders with a null express list are skipped, and if nothing
        // matches, both lists stay unchanged.
        for (int i = 0; i < tempList.size(); i++) {
            TradeInfo tradeInfo = tempList.get(i);
            if (tradeInfo.getTrade_id().equals(tradeId)) {
                for (int j = 0; j < tradeInfo.getSub_order_info().size(); j++) {
                    SubOrderInfo subOrderInfo = tradeInfo.getSub_order_info().get(j);
                    if (subOrderInfo.getOrder_id().equals(subOrderId)) {
                        if (subOrderInfo.getExpressList() != null) {
                            for (int n = 0; n < subOrderInfo.getExpressList().size(); n++) {
                                VisaExpressInfo expressInfo = subOrderInfo.getExpressList().get(n);
                                if (expressInfo.getId().equals(data.getId())) {
                                    tempList.get(i).getSub_order_info().get(j).getExpressList().set(n, data);
                                    // datalist is indexed with the positions found in tempList, so
                                    // the two lists must line up trade by trade and sub-order by
                                    // sub-order.
                                    datalist.get(i).getSub_order_info().get(j).getExpressList().set(n, data);
                                    // The adapter is refreshed from tempList only, so what is
                                    // shown follows tempList.
                                    totalListViewAdapter.updateData(tempList);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only registers the click handler on the payment method dialog. Payment starts when the user
     * picks an item, with the arguments captured here.
     */
    private void startPay(final TradeInfo mvalue, final SubOrderInfo subinfo, final boolean isPingAnInsurance, final boolean IschangePayWating, final String channel) {

        NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(getActivity(), paymethod, channel, new AdapterView.OnItemClickListener() {

            private String payType;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Reset on every pick so that an earlier union-pay choice does not carry over to
                // this one.
                isUnionPay = false;
                String channelType = "";
                // Matches the exact label at the picked position. The known labels map to channel
                // codes "1", "6", "4" and "15".
                switch (paymethod[position]) {
                case "\u652f\u4ed8\u5b9d\u652f\u4ed8":
                    channelType = "1";
                    payType = getString(R.string.channelorderlistfragment_alipay);
                    break;
                case "\u5fae\u4fe1\u652f\u4ed8":
                    channelType = "6";
                    payType = getString(R.string.channelorderlistfragment_wechatpay);
                    break;
                case "\u94f6\u8054\u652f\u4ed8":
                    channelType = "4";
                    payType = getString(R.string.channelorderlistfragment_yinlianpay);
                    break;
                case "\u5de5\u884ce\u652f\u4ed8":
                    channelType = "15";
                    payType = getString(R.string.util_pay_icbcpay);
                    break;
                default:
                    // A label equal to payChannelName is also sent as channel "4", but with the
                    // union-pay flag set. Any other label leaves channelType empty.
                    if (payChannelName.equals(paymethod[position])) {
                        channelType = "4";
                        payType = getString(R.string.channelorderlistfragment_yinlianpay);
                        isUnionPay = true;
                    }
                    break;
                }

                OrderData mOrderData = new OrderData();

                String source;
                String async_url;

                // The first sub-order's product type decides the source and callback URL. Type "1"
                // wins over the insurance flag, and type "99" is only checked after both.
                if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "1")) {
                    source = "VisaOrder";
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
                } else if (isPingAnInsurance) {
                    mOrderData.setPingAnInsure(getString(R.string.channelorderlistfragment_three));
                    source = "Insurance";
                    // The trade id is appended to the callback URL. For example, trade id "123"
                    // gives the insurance constant followed by "123".
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + mvalue.getTrade_id();

                    if (isPingAnCai) {
                        mOrderData.setPingAnCai("pingancaixian");
                    }
                } else if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "99")) {
                    source = "FlightWeb";
                    async_url = Constants.PAY_FLIGHT_URL;
                    if (IschangePayWating) {

                    }
                } else {
                    source = "OrderProduct";
                    async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                }

                ArrayList<SubOrderInfo> subOrderList = mvalue.getSub_order_info();
                int iSize = subOrderList.size();
                for (int i = 0; i < iSize; i++) {
                    if (String_U.equal(mvalue.getTrade_id(), subinfo.getProduct_type())) {
                        subOrderList.get(i).getProduct_name();
                        subOrderList.get(i).getProduct_id();
                        break;
                    }
                }

                mOrderData.bMyOrderRoute = true;
                mOrderData.setOrder_sn(mvalue.getTrade_id());
                // The sub-order number is sent blank. Name, detail, product id, type and country
                // code all come from the first sub-order only.
                mOrderData.setSub_order_sn("");
                mOrderData.setTrade_name(mvalue.getSub_order_info().get(0).getProduct_name());
                mOrderData.setTrade_detail(mvalue.getSub_order_info().get(0).getProduct_name());
                // Passes the status through orderStatus, so a null order status throws here.
                mOrderData.setTrade_status(orderStatus(mvalue.getOrder_status()));
                mOrderData.setProductId(mvalue.getSub_order_info().get(0).getProduct_id());
                mOrderData.setAmount(mvalue.getTotal_money());
                mOrderData.setTravel_date(mvalue.getOrder_created());
                mOrderData.setTrade_type(mvalue.getSub_order_info().get(0).getProduct_type());
                mOrderData.setCountry_code(mvalue.getSub_order_info().get(0).getCountry_code());

                final Payment_U mPayment_U = new Payment_U(getActivity(), mOrderData, "main");

                // If any sub-order has type 300, 200, 600 or 700, the holiday success screen is
                // used as the callback screen.
                for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
                    if (mvalue.getSub_order_info().get(i).getProduct_type().equals("300") || mvalue.getSub_order_info().get(i).getProduct_type().equals("200") || mvalue.getSub_order_info().get(i).getProduct_type().equals("600") || mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {
                        mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);
                        mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
                            @Override
                            public void onUpdate() {
                                // Marks that the status changed before reloading the list.
                                isStatusChange = true;
                                initData();
                            }
                        });
                    }
                }

                mPayment_U.isUnionPay(isUnionPay, channel);
                mPayment_U.getNewServerPayParams(channelType, source, async_url, LoginServer_U.getInstance(getActivity()).getUserId());
                // Only a trade id of exactly "0" also reports the coupon order as paid before
                // reloading. Every other trade uses the shared listener, which only reloads.
                if (String_U.equal(mvalue.getTrade_id(), "0")) {
                    mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
                        @Override
                        public void onUpdate() {
                            notifyPaySuccess(mvalue.getTrade_id());
                            isStatusChange = true;
                            initData();
                        }
                    });
                } else {
                    mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                }
            }
        });
    }


    /**
     * Shared listener for ordinary payments. It reloads the list without setting isStatusChange.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
            initData();
        }
    };


    boolean isPingAnCai = false;

    // Maps an order status code to the trade status handed to the payment
    private String orderStatus(String status){
        String orederStatus;
        if (status.equals("1")) {
            orederStatus = "1";
        } else if (status.equals("2")) {
            orederStatus = "1";
        } else if (status.equals("3")) {
            orederStatus = "1";
        } else if (status.equals("4")) {
            orederStatus = "1";
        } else if (status.equals("5")) {
            orederStatus = "3";
        } else if (status.equals("6")) {
            orederStatus = "3";
        } else if (status.equals("7")) {
            orederStatus = "2";
        } else if (status.equals("8")) {
            orederStatus = "4";
        } else if (status.equals("9")) {
            orederStatus = "3";
        } else if (status.equals("10")) {
            orederStatus = "1";
        } else if (status.equals("11")) {
            orederStatus = "3";
        } else if (status.equals("12")) {
            orederStatus = "3";
        } else if (status.equals("13")) {
            orederStatus = "5";
        } else if (status.equals("16")) {
            orederStatus = "3";
        } else if (status.equals("17")) {
            orederStatus = "3";
        } else {
            orederStatus = "3";
        }
        return orederStatus;
    }


    private boolean isStatusChange = false;
    String[] paymethod = null;

    /**
     * Reloading the orders is the single refresh path that the payment callbacks use.
     */
    private void initData() {
        Log_U.Log_v(getTag(), "initData...");
        OrderServiceGoingRequest();


    }

    /**
     * Sends the current user's account id and the order id. The reply is parsed as
     * GetUpdateCouponOrderStatusResponseVo and delivered to this fragment as the response
     * listener.
     */
    private void notifyPaySuccess(String orderSn) {
        GetUpdateCouponOrderStatusRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetUpdateCouponOrderStatusRequestVo();
        UpdateCouponOrderStatusRequestData data = new UpdateCouponOrderStatusRequestData();
        data.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
        data.setOrderId(orderSn);
        mGetUpdateCouponOrderStatusRequestVo.setData(data);

                String url = URL_U.assemURLPlusStringAppKey(
                        getActivity(),
                        mGetUpdateCouponOrderStatusRequestVo,
                        Constants.GET_UPDATE_COUPON_ORDER_STATUS);
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(
                        getActivity(),
                        this,
                        GetUpdateCouponOrderStatusResponseVo.class);
                mGeneralResponseImpl.startNet(url);


    }

    //实时互动咨询
    private void WXconsultCustomer() {
        getWXCustomerByCountry();

    }

    //获取酒店详情
    private String hotelid;
    /**
     * hotelid must be set before this call. The reply arrives through this fragment's response
     * listener as HotelDetailsResponseVo.
     */
    private void getHotelDetails() {
        HotelDetailsRequestVo hotelDetailsRequestVo = new HotelDetailsRequestVo();
        HotelDetailsRequestVo.HotelRequestData data = new HotelDetailsRequestVo.HotelRequestData();
        data.setHotelId(hotelid);
        hotelDetailsRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(
                getActivity(),
                hotelDetailsRequestVo,
                Constants.HOTEL_DETAILS);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, HotelDetailsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    //跳转推荐玩法
    private void RecommendHotPlay() {
        // Changes country_info in place, so it must be non-null. The name and id are the ones from
        // the row bound most recently, not necessarily the one the user sees.
        country_info.setCountryName(one_countryName);
        country_info.setCountryId(one_countryId);
        intent_hot= RecommendTravelActivity.createIntent(getActivity(), country_info);
        startActivity(intent_hot);
    }
    /**
     * Opens the store on trade type "50" for the country code of the row bound most recently.
     */
    private void IntentToTicketDay() {
        TypeItems typeItems = new TypeItems();
        typeItems.setTrade_name(Tools_U.getTradeType("50"));
        typeItems.setTrade_type("50");
        Intent daytoursIntent = new Intent(getActivity(), NewStoreActivity.class);
        daytoursIntent.putExtra("typeItems",
                typeItems);
        daytoursIntent.putExtra("country_code",one_countryCode);
        startActivity(daytoursIntent);
    }

    //跳转签证
    private void IntentToVisa() {
        // Opens the store on trade type "1" for the country code of the row bound most recently.
        TypeItems typeItems = new TypeItems();
        typeItems.setTrade_name(Tools_U.getTradeType("1"));
        typeItems.setTrade_type("1");
        Intent intent = new Intent(getActivity(), NewStoreActivity.class);
       intent.putExtra("typeItems",
                typeItems);
        intent.putExtra("country_code",one_countryCode);
        startActivity(intent);
    }
    //跳转更多玩法
    private void IntentToMorePlay() {
        Intent intent = new Intent(getActivity(), ChangeDestinationFragmentActivity.class);
        // Tells the destination screen it was not opened from home and was reached from the
        // "second" entry.
        intent.putExtra("fromHome", false);
        intent.putExtra("from", "second");
        startActivity(intent);
    }
    //跳转更多其他订单
    private void IntentToHistoryOrder() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChannelOrderListFragmentActivity.class);
        startActivity(intent);
    }

    //一线热门目的地数据绑定
    private void getOneHotCountry() {
        // The adapter starts on an empty list. getMoreHotCountries reassigns this field too, so it
        // refers to whichever list was created last.
        mCityList = new ArrayList<>();
        one_country_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        onecityAdapter = new QuickAdapter<Country>(getActivity(), R.layout.item_one_hot_countries, mCityList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final Country country, int i) {
                baseAdapterHelper.setVisible(R.id.tv_city_name_en, true);
                baseAdapterHelper.setText(R.id.tv_city_name, country.getCountryName());
                baseAdapterHelper.setText(R.id.tv_city_name_en, country.getEnglishName());
                ImageView imageView = baseAdapterHelper.getImageView(R.id.hotcity_image);
                DataTransfer.getDataTransferInstance(context).requestImage(imageView, FileUtils.getFullUrl(country.getCoverUrl()), R.drawable.ic_loading);
                // These fields are overwritten on every bind, so after scrolling they hold the
                // last row bound, not a clicked row.
                one_countryId=country.getCountryId();
                one_countryCode=String.valueOf(country.getCountryCode());
                one_countryName=String.valueOf(country.getCountryName());
                // 点击item 去国家详情
                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty uid is reported as not logged in. Only the event action
                        // differs between the two branches.
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
                        // The clicked country is sent whole, and tab index 1 selects which tab the
                        // detail screen opens on.
                        intent.putExtra("keyCountry", country);
                        intent.putExtra("keyTabIndex", 1);
                        startActivity(intent);
                    }
                });
            }
        };

        one_country_recycler_view.setAdapter(onecityAdapter);
    }

    private void getMoreHotCountries() {
        mCityList = new ArrayList<>();
        // Two columns per row.
        GridLayoutManager gridLayoutmanager = new GridLayoutManager(getActivity(), 2);

        cityRecyclerView.setLayoutManager(gridLayoutmanager);

        cityAdapter = new QuickAdapter<Country>(getActivity(), R.layout.item_list_hot_countries, mCityList) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final Country country, int i) {
                baseAdapterHelper.setVisible(R.id.tv_cityname_en, true);
                baseAdapterHelper.setText(R.id.tv_cityname, country.getCountryName());
                baseAdapterHelper.setText(R.id.tv_cityname_en, country.getEnglishName());
                baseAdapterHelper.setVisible(R.id.text_hot_play, true);

                // The hot-play label has its own listener, so a tap on it opens the
                // recommendations instead of the country detail set on the whole item below.
                View view = baseAdapterHelper.getView(R.id.text_hot_play);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = RecommendTravelActivity.createIntent(getActivity(),country);
                        startActivity(intent);
                    }
                });
                ImageView imageView = baseAdapterHelper.getImageView(R.id.hotcity_image);
                DataTransfer.getDataTransferInstance(context).requestImage(imageView, FileUtils.getFullUrl(country.getCoverUrl()), R.drawable.ic_loading);
                // 点击item 去国家详情
                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(uid)){
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "country", 0L);
                        }else{
                            GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "country", 0L);
                        }
                        Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
                        intent.putExtra("keyCountry", country);
                        intent.putExtra("keyTabIndex", 1);
                        startActivity(intent);
                    }
                });
            }
        };
        cityRecyclerView.setAdapter(cityAdapter);


        // Two dividers are added, built with 0 and 1. Both are 12 dp converted to pixels for the
        // current screen and coloured white.
        DiverItemDecoration diverItemDecoration = new DiverItemDecoration(0);

        diverItemDecoration.setSize(Density_U.dipTopx(getActivity(), 12.0F));
        diverItemDecoration.setColor(ContextCompat.getColor(getActivity(), R.color.white));

        DiverItemDecoration diverItemDecoration2 = new DiverItemDecoration(1);
        diverItemDecoration2.setSize(Density_U.dipTopx(getActivity(), 12.0F));
        diverItemDecoration2.setColor(ContextCompat.getColor(getActivity(), R.color.white));

        cityRecyclerView.addItemDecoration(diverItemDecoration);
        cityRecyclerView.addItemDecoration(diverItemDecoration2);
        cityRecyclerView.setAdapter(cityAdapter);
    }
}
