/*
 * Builds a home-screen section that shows travel-circle countries in a horizontal list and can add
 * hot-city rows to a vertical container. The constructor restores a destination history from
 * shared preferences and starts a TravelCircleCountryLoader with this view as its listener. It
 * then inflates the layout hidden, and the section turns visible only when onTravelCountryLoad
 * hands the countries to the inner OtherCityAdapter. A hot-cities response passed to onHttpSuccess
 * adds at most three cities as rows. gotoCity turns a City into a history record, moves it to the
 * front of the list and writes the whole list back as JSON under the preferences file and key read
 * at construction.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.DestinationCache;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.view.countrystrategy.HotCitySingleProductViewForfragment;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.RecommendData;
import com.taldator.travelcircle.loader.TravelCircleCountryLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;
import com.up.freetrip.domain.param.response.HotCitiesOfCountryResponseVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页旅游圈
 */
public class HomeTravelCircleView extends LinearLayout implements  OnHttpFinishListener, TravelCircleCountryLoader.OnTravelCountryLoadListener {
    protected Context mContext;
    protected View mView;
    protected LinearLayout hotCityLinear;
    protected LayoutInflater mInflater;
    private String from;
    protected OtherCityAdapter mOtherCityAdapter;
    /**
     * Destinations, most recent first. getRecommendCacheData fills it from preferences, and
     * putInList reorders it, dropping the entry at index 5 when six or more are already held.
     */
    private LinkedList<GetRecommendByMonthResponseData> history;

    public HomeTravelCircleView(Context context) {
        this(context ,null);
    }

    public HomeTravelCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTravelCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Created before getRecommendCacheData runs, because that method clears and refills this
        // list.
        history =new LinkedList<>();
        getRecommendCacheData();
        getHotCity();
        findViews();
    }

    protected void findViews() {
        mInflater = LayoutInflater.from(mContext);
        // attachToRoot is true, so the layout's children belong to this view, and findViewById on
        // this or on mView reaches the same widgets.
        mView = mInflater.inflate(R.layout.layout_travel_circle_hot_dest, this, true);
        hotCityLinear = (LinearLayout)mView.findViewById(R.id.hotCityLinear);
        RecyclerView mHotCityOtherRecycler = (RecyclerView)findViewById(R.id.hotCityOtherRecycler);
        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotCityOtherRecycler.setLayoutManager(layout);
        mOtherCityAdapter = new OtherCityAdapter();
        mHotCityOtherRecycler.setAdapter(mOtherCityAdapter);
        // Stays hidden until onTravelCountryLoad runs; if the loader never calls back, the section
        // never shows.
        mView.setVisibility(GONE);
    }

    /**
     * 获取热门城市
     */
    public void getHotCity() {
        new TravelCircleCountryLoader(mContext, this).load();
    }



    /**
     * Acts only on a HotCitiesOfCountryResponseVo with non-empty data, and only the first three
     * cities become rows in hotCityLinear, in response order. With five cities, indexes 0 to 2 are
     * added through addHotCity. With two cities, both are added. Any other response type, or null
     * or empty data, changes nothing.
     */
    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        if (responseVo instanceof HotCitiesOfCountryResponseVo) {
            HotCitiesOfCountryResponseVo httpResponseResult = (HotCitiesOfCountryResponseVo) responseVo;
            if(null != httpResponseResult) {
                List<City> data = httpResponseResult.getData();
                if(null != data && data.size() > 0){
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
                    }else{
                        for (int i = 0; i < data.size(); i++) {
                            City city = data.get(i);
                            addHotCity(city);
                        }
                    }
                }
            }

        }
    }

    /**
     * Errors are ignored, so a failed request adds no rows and leaves the section as it was.
     */
    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {

    }

    /**
     * Null cities are skipped. Each city gets its own row view, which is given the city and the
     * from value and asked to fetch its product list before it is appended.
     */
    protected void addHotCity(City city){
        if(null != city) {
            HotCitySingleProductViewForfragment mHotCitySingleProduct = new HotCitySingleProductViewForfragment(mContext);
            mHotCitySingleProduct.setmCity(city, from);
            mHotCitySingleProduct.getSingleOfCityProductList();
            hotCityLinear.addView(mHotCitySingleProduct);
        }
    }

    /**
     * Makes the section visible even for an empty list. The adapter keeps this list reference, so
     * later item clicks read from the same list.
     */
    @Override
    public void onTravelCountryLoad(List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> countries) {
        mView.setVisibility(VISIBLE);
        mOtherCityAdapter.setCities(countries);
    }

    class OtherCityAdapter extends RecyclerView.Adapter<OtherCityAdapter.ViewHolder>{
        private List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> cities;
        public void setCities(List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_hot_city_other_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GetSupportedCountriesOfCircleResponseVo.CountryAndCity countryAndCity = cities.get(position);
            if(null != countryAndCity){
                // Loads the country cover through DataTransfer after FileUtils.getFullUrl resolves
                // its address, showing ic_loading until the image arrives.
                DataTransfer.getDataTransferInstance(mContext).requestImage(holder.hotCityItemBg, FileUtils.getFullUrl(countryAndCity.country.getCoverUrl()), R.drawable.ic_loading);
                String countryName = countryAndCity.country.getCountryName();
                // An empty or null name is written out as an empty string, so a recycled holder
                // does not keep the previous country's name.
                if(TextUtils.isEmpty(countryName)){
                    holder.hotCityItemName.setText("");
                }else{
                    holder.hotCityItemName.setText(countryName);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so onBindViewHolder is not reached before
            // setCities has run.
            return cities == null ? 0 : cities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            public View hotCityOtherLayout;public ImageView hotCityItemBg;
            public TextView hotCityItemName;

            public ViewHolder(View itemView) {
                super(itemView);
                hotCityOtherLayout = itemView.findViewById(R.id.hotCityOtherLayout);
                hotCityItemBg = (ImageView) itemView.findViewById(R.id.hotCityItemBg);
                hotCityItemName = (TextView) itemView.findViewById(R.id.hotCityItemName);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, so the entry opened matches
                        // what the list currently shows at that place.
                        GetSupportedCountriesOfCircleResponseVo.CountryAndCity countryAndCity = cities.get(getLayoutPosition());
                        Intent intent = TravelCircleFragmentActivity.createIntent(mContext, countryAndCity);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Builds a record tagged "city_id" that carries the city id, a country part and a city part
     * with names, cover and codes taken from the City. The record goes to the front of history,
     * and the whole list is then saved.
     */
    private void gotoCity(City mData) {

        GetRecommendByMonthResponseData mResponseData = new GetRecommendByMonthResponseData();
        mResponseData.setMultiple("city_id");
        mResponseData.setCity_id(String.valueOf(mData.getCityId()));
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
        mResponseData.setCountry(country);
        mResponseData.setCity(city);
        putInList(mResponseData);
        putDestinationCache();
        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(mData.getCityId()));
        intent.putExtra("iscountry", false);
    }

    private void cacheCountryVisaData(DestinationCache data){
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        String jsonStr = Json_U.objToJsonStr(data);
        // An empty JSON string is not written, so the previously stored history stays in place.
        if(!TextUtils.isEmpty(jsonStr))
            mPreferences.putString("destination_history", jsonStr);
    }

    private void getRecommendCacheData(){
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        // A missing key yields an empty string. history is replaced only when parsing returns an
        // object.
        String cacheStr = mPreferences.getString("destination_history", "");
        DestinationCache data = Json_U.parseJsonToObj(cacheStr, DestinationCache.class);
        if(data != null){
            history.clear();
            history.addAll(data.getData());
        }
    }

    private void putDestinationCache(){
        DestinationCache data = new DestinationCache();
        data.setData(history);
        cacheCountryVisaData(data);
    }

    /**
     * A new destination goes to the front. With [A,B,C,D,E,F] and a new G, index 5 (F) is removed,
     * giving [G,A,B,C,D,E]. A destination already present at index 2 (C) is removed there and the
     * new record is put first, giving [C,A,B,D,E,F].
     */
    private void putInList(GetRecommendByMonthResponseData mData) {
        int tempPosition = getPosition(mData);
        if(tempPosition == -1){
            if (history.size() >= 6) {
                history.remove(5);
                history.addFirst(mData);
            }else{
                history.addFirst(mData);
            }
        }else {
            history.remove(tempPosition);
            history.addFirst(mData);
        }
    }

    /**
     * Two records match when both carry the same tag and equal ids for that tag. The loop does not
     * stop at a match, so with duplicates the last index wins. The result is -1 when nothing
     * matches or the tag is neither "country_id" nor "city_id".
     */
    private int getPosition(GetRecommendByMonthResponseData data){
        int position = -1;
        if(data.getMultiple().equals("country_id")){
            for(int i = 0; i < history .size(); i++){
                GetRecommendByMonthResponseData mTempData = history.get(i);
                if(mTempData.getMultiple().equals("country_id") && mTempData.getCountry_id().equals(data.getCountry_id())) position = i;
            }
        }else if(data.getMultiple().equals("city_id")){
            for(int i = 0; i < history .size(); i++){
                GetRecommendByMonthResponseData mTempData = history.get(i);
                if(mTempData.getMultiple().equals("city_id") && mTempData.getCity_id().equals(data.getCity_id())) position = i;
            }
        }

        return position;
    }
}
