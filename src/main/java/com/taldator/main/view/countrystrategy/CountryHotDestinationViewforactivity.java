/*
 * Shows a country's hot cities in a block that is hidden until the hot-cities request returns at
 * least one city. getHotCity sends the request with this view as the listener. onHttpSuccess
 * renders the first three cities as HotCitySingleProductView rows and passes the rest to
 * OtherCityAdapter's horizontal list. A tap in that list opens CountryDetailActivity for the
 * chosen city. A newest-first destination history is read from shared preferences when the view is
 * built, and the private helpers behind gotoCity reorder, cap and save it.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.DestinationCache;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.RecommendData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HotCitiesOfCountryRequestVo;
import com.up.freetrip.domain.param.response.HotCitiesOfCountryResponseVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CountryHotDestinationViewforactivity extends LinearLayout implements OnHttpFinishListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;

    protected LinearLayout hotCityLinear;
    protected OtherCityAdapter mOtherCityAdapter;

    /**
     * Newest-first list of visited destinations. It is loaded in the constructor, and
     * putDestinationCache writes it back as one JSON string.
     */
    private LinkedList<GetRecommendByMonthResponseData> history;

    public CountryHotDestinationViewforactivity(Context context) {
        this(context, null);
    }

    public CountryHotDestinationViewforactivity(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The list is created first, because getRecommendCacheData calls clear and
     * addAll on it, and the layout is inflated afterwards.
     */
    public CountryHotDestinationViewforactivity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        history = new LinkedList<>();
        getRecommendCacheData();
        findViews();
    }

    protected void findViews() {
        mInflater = LayoutInflater.from(mContext);
        // Because the layout is attached to this view, inflate returns this LinearLayout. mView
        // and this are therefore the same object, and its visibility governs the whole block.
        mView = mInflater.inflate(R.layout.layout_country_hot_dest, this, true);
        this.hotCityLinear = (LinearLayout) mView.findViewById(R.id.hotCityLinear);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hotCityOtherRecycler);
        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(mContext);
        layout.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        mOtherCityAdapter = new OtherCityAdapter();
        recyclerView.setAdapter(mOtherCityAdapter);

        // Stays GONE unless onHttpSuccess receives a non-empty city list. onHttpError does
        // nothing, so on failure the block remains hidden.
        mView.setVisibility(View.GONE);
    }

    /**
     * mCountry must be non-null, since its code is read at once. count -1 and start 0 are sent as
     * given. The result returns through this view's listener methods.
     */
    public void getHotCity(Country mCountry) {
        HotCitiesOfCountryRequestVo requestVo = new HotCitiesOfCountryRequestVo();
        HotCitiesOfCountryRequestVo.HotCitiesOfCountryRequestData data = new HotCitiesOfCountryRequestVo.HotCitiesOfCountryRequestData();
        data.count = -1;
        data.start = 0L;
        data.country_code = mCountry.getCountryCode();
        requestVo.data = data;
        FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, HotCitiesOfCountryResponseVo.class);
        impl.startNet(requestVo);
    }

    @Override public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        if (responseVo instanceof HotCitiesOfCountryResponseVo) {
            HotCitiesOfCountryResponseVo vo = (HotCitiesOfCountryResponseVo) responseVo;
            if (vo != null) {
                List<City> data = vo.getData();
                if (data != null && data.size() > 0) {
                    mView.setVisibility(View.VISIBLE);
                    // For example, 7 cities give 3 rows for indices 0 to 2 and 4 cities in the
                    // strip. With 1 to 3 cities, all become rows and setCities is never called, so
                    // the strip stays empty.
                    if (data.size() > 3) {
                        List<City> cities = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            City city = data.get(i);
                            if (i < 3) {
                                addHotCity(city);
                            } else {
                                cities.add(city);
                            }
                        }
                        mOtherCityAdapter.setCities(cities);
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            City city = data.get(i);
                            addHotCity(city);
                        }
                    }
                }
            }
        }
    }

    @Override public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {

    }

    /**
     * Skips null entries. Each row gets its city, loads its own product list, and is added after
     * any rows already in hotCityLinear.
     */
    protected void addHotCity(City city) {
        if (city != null) {
            HotCitySingleProductView productView = new HotCitySingleProductView(mContext);
            productView.setmCity(city);
            productView.getSingleOfCityProductList();
            hotCityLinear.addView(productView);
        }
    }

    class OtherCityAdapter extends RecyclerView.Adapter<OtherCityAdapter.ViewHolder> {

        private List<City> cities;

        /**
         * Keeps the given list reference and refreshes all items. getItemCount treats null as zero
         * items.
         */
        public void setCities(List<City> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }

        @Override public OtherCityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_hot_city_other_view, parent, false);
            return new ViewHolder(view);
        }

        @Override public void onBindViewHolder(OtherCityAdapter.ViewHolder holder, int position) {
            final City city = cities.get(position);
            if (city != null) {
                // Loads the full URL built by FileUtils.getFullUrl, with ic_loading shown as the
                // placeholder. The name is set to "" when empty so that a reused holder does not
                // show an old name.
                DataTransfer.getDataTransferInstance(mContext).requestImage(holder.hotCityItemBg, FileUtils.getFullUrl(city.getBgUrl()), R.drawable.ic_loading);
                String cityName = city.getCityName();
                if (TextUtils.isEmpty(cityName)) {
                    holder.hotCityItemName.setText("");
                } else {
                    holder.hotCityItemName.setText(cityName);
                }
            }
        }

        @Override public int getItemCount() {
            return cities == null ? 0 : cities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public View hotCityOtherLayout;
            public ImageView hotCityItemBg;
            public TextView hotCityItemName;

            public ViewHolder(View itemView) {
                super(itemView);
                hotCityOtherLayout = itemView.findViewById(R.id.hotCityOtherLayout);
                hotCityItemBg = (ImageView) itemView.findViewById(R.id.hotCityItemBg);
                hotCityItemName = (TextView) itemView.findViewById(R.id.hotCityItemName);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The position is taken when the click happens rather than at bind time,
                        // so the lookup follows the item currently shown in this holder.
                        City city = cities.get(getLayoutPosition());
                        // Opens the country detail screen with keyTabIndex 1 and the city id
                        // passed as a string extra.
                        Intent intent = new Intent(mContext, CountryDetailActivity.class);
                        intent.putExtra("keyTabIndex", 1);
                        intent.putExtra("cityId", String.valueOf(city.getCityId()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Fills a "city_id" history record with the city id plus display fields from mData and its
     * country, which must be non-null. The record is placed in history before the cache write, so
     * the write includes it.
     */
    private void gotoCity(City mData) {
        GetRecommendByMonthResponseData data = new GetRecommendByMonthResponseData();
        data.setMultiple("city_id");
        data.setCity_id(String.valueOf(mData.getCityId()));

        RecommendData country = new RecommendData();
        country.setName_cn(mData.getCountry().getCountryName());
        country.setCoverurl(mData.getCountry().getCoverUrl());
        country.setName_en(mData.getCountry().getEnglishName());
        country.setPin_yin(mData.getCountry().getPinyin());
        country.setCountry_code(mData.getCountry().getCountryCode());

        RecommendData city = new RecommendData();
        city.setName_cn(mData.getCityName());
        city.setCoverurl(mData.getCoverUrl());
        city.setName_en(mData.getEnglishName());
        city.setCountry_id(String.valueOf(mData.getCountry().getCountryId()));

        data.setCountry(country);
        data.setCity(city);


        putInList(data);
        putDestinationCache();

        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(mData.getCityId()));
        intent.putExtra("iscountry", false);
    }

    /**
     * Writes to the destination_data preferences under destination_history, the key that
     * getRecommendCacheData reads. Nothing is written if the JSON comes out empty.
     */
    private void cacheCountryVisaData(DestinationCache data) {
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        String jsonStr = Json_U.objToJsonStr(data);
        if (!TextUtils.isEmpty(jsonStr)) {
            mPreferences.putString("destination_history", jsonStr);
        }
    }

    /**
     * Falls back to "" when no history has been stored yet. Only a non-null parsed object replaces
     * the list.
     */
    private void getRecommendCacheData() {
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        DestinationCache data = Json_U.parseJsonToObj(mPreferences.getString("destination_history", ""), DestinationCache.class);
        if (data != null) {
            history.clear();
            history.addAll(data.getData());
        }
    }

    private void putDestinationCache() {
        DestinationCache data = new DestinationCache();
        data.setData(history);
        cacheCountryVisaData(data);
    }

    /**
     * Puts data at index 0 and caps the list at six. For example, [A,B,C,D,E,F] with a new G
     * becomes [G,A,B,C,D,E]. [A,B,C] with data matching C becomes [data,A,B].
     */
    private void putInList(GetRecommendByMonthResponseData data) {
        int tempPosition = getPosition(data);
        if (tempPosition == -1) {
            if (history.size() >= 6) {
                history.remove(5);
                history.addFirst(data);
            } else {
                history.addFirst(data);
            }
        } else {
            history.remove(tempPosition);
            history.addFirst(data);
        }
    }

    /**
     * Only records of the same multiple kind are compared, by country_id or by city_id. Any other
     * kind gives -1. The scan runs to the end, so [X,Y,X2] with X and X2 sharing a city id returns
     * 2.
     */
    private int getPosition(GetRecommendByMonthResponseData data) {
        int position = -1;
        if (data.getMultiple().equals("country_id")) {
            for (int i = 0; i < history.size(); i++) {
                GetRecommendByMonthResponseData item = history.get(i);
                if (item.getMultiple().equals("country_id") && item.getCountry_id().equals(data.getCountry_id())) {
                    position = i;
                }
            }
        } else if (data.getMultiple().equals("city_id")) {
            for (int i = 0; i < history.size(); i++) {
                GetRecommendByMonthResponseData item = history.get(i);
                if (item.getMultiple().equals("city_id") && item.getCity_id().equals(data.getCity_id())) {
                    position = i;
                }
            }
        }
        return position;
    }
}
