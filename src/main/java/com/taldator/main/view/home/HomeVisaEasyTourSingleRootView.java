/*
 * A RelativeLayout that inflates a layout with two grids and, when it is built, requests the
 * newest visa recommendation list for the current user. Once setCountry supplies a country or
 * city, it also requests local play goods. Both replies come back to onResponse, which tells them
 * apart by response class. Recommendations are regrouped by type and shown one column per item,
 * and local goods go to a LocalGoodsAdapter. Tapping a recommendation opens a destination, hotel,
 * shopping or holiday screen chosen by its type and logs a GTM event. The country fields set by
 * setCountry are read again each time a row is bound and each time a row is clicked, so setting
 * them late changes both labels and navigation.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.LocalGoodsAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.LocalplayGoodsResData;
import com.taldator.net.request.LocalplayGoodsResVo;
import com.taldator.net.request.NewestVisaCountryData;
import com.taldator.net.request.NewestVisaCountryRequestVo;
import com.taldator.net.response.LocalplayGoodsRespo;
import com.taldator.net.response.NewestVisaCountryResponseData;
import com.taldator.net.response.NewestVisaCountryResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.VisaActiveBannerList;
import com.taldator.net.response.VisaNewestRecommend;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.shopping.ShoppingHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 单页面签证
 */
public class HomeVisaEasyTourSingleRootView extends RelativeLayout implements
        View.OnClickListener, ResponseListener {


    private Context mContext;

    private LayoutInflater mInflater;


    /**
     * Read when a row is clicked: passed to HolidayListActivity for types 200/300 and added as
     * "country_id"-free "country_code" extra for NewStoreActivity when not empty.
     */
    private String countryCode;

    private GridView gv_recommand_goods;
    /**
     * Fallback city label in the recommendation grid when an item has no city name, and the title
     * handed to HolidayListActivity.
     */
    private String countryName;// 国家名字
    /**
     * Together with cityId, decides the mode: when both are empty, the grid shows generic labels
     * and clicks open general home screens.
     */
    private String countryId;// 国家Id
    private String cityId;// 城市Id
    private String cityName;// 城市名字
    /**
     * Hidden by setCountry when no city or country id is known, and made visible only after a
     * non-empty local goods reply.
     */
    private GridViewWithScroll localPlayGoods;
    private DataTransfer mDataTransfer;


    /**
     * Delegates down the chain to the three-argument constructor, so every constructor path runs
     * initView and the first request.
     */
    public HomeVisaEasyTourSingleRootView(Context context) {
        this(context, null);
    }

    public HomeVisaEasyTourSingleRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflater is stored before initView, which uses it. initView runs before
     * getNewestVisaCountry so that the grids exist when the reply reaches onResponse. setCountry
     * also depends on localPlayGoods having been found here.
     */
    public HomeVisaEasyTourSingleRootView(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
        getNewestVisaCountry();
    }


    /**
     * @Description: 获取最新签证country
     */
    public void getNewestVisaCountry() {

        // The request body only carries the user id taken from LoginServer_U, so the
        // recommendations follow the logged-in account.
        NewestVisaCountryRequestVo requestVo = new NewestVisaCountryRequestVo();

        NewestVisaCountryData data = new NewestVisaCountryData();
        data.setUid(LoginServer_U.getInstance(mContext).getUserId());
        requestVo.setData(data);

        // Passing this view as listener and NewestVisaCountryResponseVo as the result class is
        // what lets onResponse pick this reply out with instanceof.
        UpdateResponseImpl mImpl = new UpdateResponseImpl(mContext,
                this, NewestVisaCountryResponseVo.class);
        // The URL is built from the request object and the VISA_DESTINATION_RECOMMAND constant
        // before the request starts.
        String url = URL_U.assemURLPlusStringAppKey(mContext,
                requestVo, Constants.VISA_DESTINATION_RECOMMAND);
        mImpl.startNet(url);
    }

    /**
     * Stores all five values first, because getLocalPlayGoods and the adapter read them from the
     * fields. If both cityId and countryId are empty, the local grid is hidden and no request is
     * sent. For example, a cityId of "123" with an empty countryId still triggers the fetch.
     */
    public void setCountry(String countryCode, String countryName, String countryId, String cityId, String cityName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryId = countryId;
        this.cityId = cityId;
        this.cityName = cityName;
        if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
            localPlayGoods.setVisibility(View.GONE);
        } else {
            getLocalPlayGoods();
        }
    }

    /**
     * Binds one recommendation per cell. Besides the item, it reads the outer countryName, cityId
     * and countryId, so labels depend on the country state at bind time.
     */
    private class RecommandGoodsAdapter extends BaseAdapter {

        private ArrayList<VisaNewestRecommend> mValues = null;

        public RecommandGoodsAdapter(ArrayList<VisaNewestRecommend> recommandGoods) {
            this.mValues = recommandGoods;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid can be given an adapter before any data
            // exists.
            return mValues == null ? 0 : mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Recycled cells keep their ViewHolder in the view tag, so findViewById runs only once
            // per inflated cell.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.visa_recommand_goods_layout, null);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.v_line = convertView.findViewById(R.id.v_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The divider is hidden only on the last cell. With 4 items, position 3 hides v_line
            // and positions 0 to 2 show it. Both branches set visibility because recycled cells
            // carry the old state.
            if (position == (getCount() - 1)) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }

            VisaNewestRecommend mValue = mValues.get(position);

            // The price text wraps String_U.trunc of the low price with a currency prefix and a
            // suffix. The type branches below may hide it or overwrite it.
            holder.tv_price.setText("¥" + String_U.trunc(mValue.getLowPrice()) + "起");

            // City label order: the item's own city name, else the outer countryName, else an
            // empty string.
            if (TextUtils.isEmpty(mValue.getCityName())) {
                if (!TextUtils.isEmpty(countryName)) {
                    holder.tv_city.setText(countryName);
                } else {
                    holder.tv_city.setText("");
                }
            } else {
                holder.tv_city.setText(mValue.getCityName());
            }

            // Ticket-like types share the ticket icon. With no city or country id, both the city
            // and type labels are overwritten with fixed generic text. Otherwise only the type
            // label changes and the city label from above stays.
            if (
                    mValue.getType().equals("50") || mValue.getType().equals("27") ||
                            mValue.getType().equals("1") || mValue.getType().equals("29")
                            || mValue.getType().equals("22") || mValue.getType().equals("21")) {
                holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_ticket);
                if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                    holder.tv_city.setText("当地 门票");
                    holder.tv_type.setText("日游/接机");
                } else {
                    holder.tv_type.setText("门票/接机");
                }
            } else if (mValue.getType().equals("91")) {
                // Hotel type 91: the price is made invisible and a hotel icon and label are set.
                // Only the no-id mode replaces the city label with a generic one.
                if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                    holder.tv_city.setText("当地");
                } else {
                    holder.tv_price.setVisibility(INVISIBLE);
                }
                holder.tv_price.setVisibility(INVISIBLE);
                holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_hotel);
                holder.tv_type.setText("酒店");
            } else if (mValue.getType().equals("70")) {
                // Coupon type 70 replaces the price with fixed text. In no-id mode the city label
                // is also replaced.
                holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_coupon);
                if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                    holder.tv_city.setText("境外");
                }
                holder.tv_type.setText("购物券");
                holder.tv_price.setText("免费领取");
            } else if (mValue.getType().equals("300") || mValue.getType().equals("200")) {
                // Types 300 and 200 share the outbound travel icon. The type label depends on
                // whether a city or country id is known.
                holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_outbound_travel);
                if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                    holder.tv_city.setText("出境游");
                    holder.tv_type.setText("超值套餐");
                } else {
                    holder.tv_type.setText("出境游套餐");
                }
            }


            return convertView;
        }

        class ViewHolder {
            ImageView iv_icon;

            TextView tv_city;

            TextView tv_type;

            TextView tv_price;

            View v_line;
        }
    }

    /**
     * Because attachToRoot is true, the layout is inflated straight into this view. The returned
     * view is this layout, which is searched for both grids.
     */
    private void initView() {

        View view = mInflater.inflate(R.layout.visa_easy_tour_single_home_main_visa_layout,
                this, true);
        gv_recommand_goods = (GridView) view.findViewById(R.id.gv_recommand_goods);
        localPlayGoods = (GridViewWithScroll) view.findViewById(R.id.local_paly_goods);
        dealClick();

    }


    private void dealClick() {

    }

    @Override
    public void onClick(View v) {

    }


    private void initData(List<VisaActiveBannerList> bannerList) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo baseVo) {

    }

    @Override
    public void onResponse(ResponseVo baseVo) {
        // Both requests report here, and the response class decides which branch runs.
        if (baseVo instanceof NewestVisaCountryResponseVo) {
            // Recommendations are used only when the code equals 100000. Other codes, a null data
            // object and an empty list all leave the grid unchanged and show no message.
            if (baseVo.getCode() == 100000) {

                NewestVisaCountryResponseVo responseVo = (NewestVisaCountryResponseVo) baseVo;
                NewestVisaCountryResponseData data = responseVo.getData();
                if (data != null) {
                    if (data.getRecommendList() != null && data.getRecommendList().size() > 0) {
                        // Four passes over the reply fix the display order: types 29/22/50/27,
                        // then 91, then 200/300, then 70. Items keep their server order within a
                        // group, and other types are dropped. For example, [70, 91, 5, 29] becomes
                        // [29, 91, 70].
                        final ArrayList<VisaNewestRecommend> tempList = new ArrayList<>();
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (
                                    data.getRecommendList().get(i).getType().equals("29") ||
                                            data.getRecommendList().get(i).getType().equals("22") ||
                                            data.getRecommendList().get(i).getType().equals("50") ||
                                            data.getRecommendList().get(i).getType().equals("27")) {
                                tempList.add(data.getRecommendList().get(i));
                            }
                        }
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (data.getRecommendList().get(i).getType().equals("91")) {
                                tempList.add(data.getRecommendList().get(i));
                            }
                        }
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (data.getRecommendList().get(i).getType().equals("200") ||
                                    data.getRecommendList().get(i).getType().equals("300")) {
                                tempList.add(data.getRecommendList().get(i));
                            }
                        }
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (data.getRecommendList().get(i).getType().equals("70")) {
                                tempList.add(data.getRecommendList().get(i));
                            }
                        }
                        // The column count equals the item count, so all recommendations sit in a
                        // single row.
                        gv_recommand_goods.setNumColumns(tempList.size());
                        gv_recommand_goods.setVisibility(View.VISIBLE);
                        gv_recommand_goods.setAdapter(new RecommandGoodsAdapter(tempList));
                        // The listener captures tempList, the same list the adapter was built
                        // from, so the clicked position indexes the item that was shown.
                        gv_recommand_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // All ticket-like types, 50/1/29/21/22/27, go to
                                // juspToDestinationGoods. The separate branches differ only in the
                                // types they test.
                                if (tempList.get(position).getType().equals("50") || tempList.get(position).getType().equals("1")) {
                                    juspToDestinationGoods(tempList, position);
                                } else if (tempList.get(position).getType().equals("29") || tempList.get(position).getType().equals("21")) {
                                    juspToDestinationGoods(tempList, position);
                                } else if (tempList.get(position).getType().equals("22")) {
                                    juspToDestinationGoods(tempList, position);
                                } else if (tempList.get(position).getType().equals("27")) {
                                    juspToDestinationGoods(tempList, position);
                                } else if (tempList.get(position).getType().equals("91")) {
                                    // The GTM action string depends on whether a city or country
                                    // id is known. The hotel screen then gets the item's city code
                                    // and name, with fixed defaults when either is null.
                                    if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "hotel", 0L);
                                    } else {
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "hotel", 0L);
                                    }
                                    Intent intent = new Intent(mContext, HotelMainActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("countryCode", tempList.get(position).getCityCode() == null ? "BKK" : tempList.get(position).getCityCode());
                                    bundle.putString("countryName", tempList.get(position).getCityName() == null ? "曼谷" : tempList.get(position).getCityName());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if (tempList.get(position).getType().equals("70")) {
                                    // With no ids, opens the shopping home. Otherwise it opens the
                                    // business list titled with the city name when multiple is
                                    // "city_id", or the country name in every other case.
                                    if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "coupon", 0L);
                                        Intent intent = new Intent(mContext, ShoppingHomeActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "coupon", 0L);
                                        mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", tempList.get(position).getMultiple() != null &&
                                                tempList.get(position).getMultiple().equals("city_id") ? tempList.get(position).getCityName() : tempList.get(position).getCountryName(), -1, false));
                                    }

                                } else if (tempList.get(position).getType().equals("200")) {
                                    // Type 200: with no ids, HolidayHomeActivity.launchFree.
                                    // Otherwise a HolidayListActivity for the outer countryName
                                    // and countryCode with product type "200".
                                    if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                                        HolidayHomeActivity.launchFree(mContext);
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "outbound_travel", 0L);
                                    } else {
                                        Intent intent = HolidayListActivity.createIntent(mContext, countryName, "1", countryCode, "200", 1);
                                        mContext.startActivity(intent);
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "outbound_travel", 0L);
                                    }
                                } else if (tempList.get(position).getType().equals("300")) {
                                    // Type 300 follows exactly the same path as 200, including
                                    // passing "200" to HolidayListActivity.
                                    if (TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countryId)) {
                                        HolidayHomeActivity.launchFree(mContext);
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "outbound_travel", 0L);
                                    } else {
                                        Intent intent = HolidayListActivity.createIntent(mContext, countryName, "1", countryCode, "200", 1);
                                        mContext.startActivity(intent);
                                        GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "outbound_travel", 0L);
                                    }
                                }

                            }
                        });
                    }
                }

            }
        } else if (baseVo instanceof LocalplayGoodsRespo) {
            // Reply to getLocalPlayGoods. Its code is logged before it is checked.
            LocalplayGoodsRespo localplayGoodsRespo = (LocalplayGoodsRespo) baseVo;
            Log_U.Log_e("localplayGoodsRespo=====", "" + localplayGoodsRespo.getCode());
            // Unlike the recommendation branch, a code other than 100000 shows the server's
            // message as a toast.
            if (localplayGoodsRespo.getCode() == 100000) {
                List<LocalplayGoodsRespo.DataBean> data = localplayGoodsRespo.getData();
                // An empty or null list leaves localPlayGoods in whatever visibility it already
                // had.
                if (data != null && data.size() > 0) {
                    localPlayGoods.setVisibility(VISIBLE);
                    // The adapter is created with the first non-empty list. Later replies only
                    // call notifyDataSetChanged on that existing adapter.
                    if (localGoodsAdapter == null) {
                        localGoodsAdapter = new LocalGoodsAdapter(mContext, data);
                        localPlayGoods.setAdapter(localGoodsAdapter);
                    } else {
                        localGoodsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                Toast_U.showToast(mContext, localplayGoodsRespo.getMessage());
            }
        }

    }

    /**
     * Set lazily in onResponse, and stays null until the first non-empty local goods reply.
     */
    private LocalGoodsAdapter localGoodsAdapter = null;

    /**
     * The item's multiple field picks the target. "city_id" searches by city (type "2", city_id,
     * city name). "country_id" searches by country (type "1", the item's city code, country name).
     * Any other value, including null, opens NewStoreActivity with a fixed type-29 TypeItems and
     * the outer countryCode when known. The GTM action differs for the last case.
     */
    private void juspToDestinationGoods(ArrayList<VisaNewestRecommend> tempList, int position) {
        Intent intent = new Intent();
        if (tempList.get(position).getMultiple() != null &&
                tempList.get(position).getMultiple().equals("city_id")) {
            GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "fun", 0L);
            intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
            intent.putExtra("deatination_search_type", "2");
            intent.putExtra("deatination_code", tempList.get(position).getCity_id());
            intent.putExtra("destination_name", tempList.get(position).getCityName());
        } else if (tempList.get(position).getMultiple() != null && tempList.get(position).getMultiple().equals("country_id")) {
            GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel_recommend", "fun", 0L);
            intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
            intent.putExtra("deatination_search_type", "1");
            intent.putExtra("deatination_code", "" + tempList.get(position).getCityCode());
            intent.putExtra("destination_name", tempList.get(position).getCountryName());
        } else {
            GoogleGTM_U.sendV3event("chief_visa", "chief_visa_outbound_travel", "fun", 0L);
            intent.setClass(mContext, NewStoreActivity.class);
            TypeItems typeItems = new TypeItems();
            intent.putExtra("JourneyType", "29");
            typeItems.setTrade_name("门票");
            typeItems.setTrade_type("29");
            intent.putExtra("typeItems", typeItems);
            if (!TextUtils.isEmpty(countryCode)) {
                intent.putExtra("country_code", countryCode);
            }
        }

        // JourneyType "29" is set for every branch just before launch. The else branch's earlier
        // put has the same value.
        intent.putExtra("JourneyType", "29");
        mContext.startActivity(intent);
    }

    /**
     * 获取当地玩乐的景点门票数据
     */
    public void getLocalPlayGoods() {
        // With no network, a toast is shown and nothing is requested, so the local grid keeps its
        // state.
        if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
            return;
        }
        LocalplayGoodsResVo localplayGoodsResVo = new LocalplayGoodsResVo();
        LocalplayGoodsResData localplayGoodsResData = new LocalplayGoodsResData();
        // A logged-in user sends only one id, preferring cityId and falling back to countryId. A
        // guest sends both ids as they are.
        if (LoginServer_U.getInstance(mContext).isLogin()) {
            if (!TextUtils.isEmpty(cityId)) {
                localplayGoodsResData.setCity_id(cityId);
            } else {
                localplayGoodsResData.setCountry_id(countryId);
            }
        } else {
            localplayGoodsResData.setCountry_id(countryId);
            localplayGoodsResData.setCity_id(cityId);
        }
        localplayGoodsResVo.setData(localplayGoodsResData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, localplayGoodsResVo, Constants.GET_LOCAL_GOODS, 2);
        // LocalplayGoodsRespo as the result class routes this reply into the second branch of
        // onResponse.
        UpdateResponseImpl update = new UpdateResponseImpl(mContext, this, LocalplayGoodsRespo.class, 2);
        update.startNet(url);
    }
}
