/*
 * Shows a country's hot cities in a block that stays hidden until a request returns at least one
 * city. getHotCity sends a hot-cities request with this view as the listener. onHttpSuccess turns
 * the first three cities into product rows in hotCityLinear and gives the rest to OtherCityAdapter
 * for a horizontal strip. A tap on a strip item loads that city in one of two activities, chosen
 * by the from string that getHotCity saved. Separately, a most-recent-first destination history is
 * read from shared preferences at construction, and gotoCity's helpers reorder it, trim it and
 * write it back.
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
import com.taldator.main.ui.NewMainTabFragmentActivity;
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

public class CountryHotDestinationView extends LinearLayout implements OnHttpFinishListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;

    protected LinearLayout hotCityLinear;
    protected OtherCityAdapter mOtherCityAdapter;

    /**
     * Destination records with the newest at index 0. The constructor fills it from preferences
     * and putDestinationCache persists it.
     */
    private LinkedList<GetRecommendByMonthResponseData> history;

    public CountryHotDestinationView(Context context) {
        this(context, null);
    }

    public CountryHotDestinationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * history must exist before getRecommendCacheData, which clears and refills it. findViews runs
     * last, so the layout is inflated into an already initialised view.
     */
    public CountryHotDestinationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        history = new LinkedList<>();
        getRecommendCacheData();
        findViews();
    }

    protected void findViews() {
        mInflater = LayoutInflater.from(mContext);
        // With attachToRoot set to true, inflate adds the layout to this LinearLayout and returns
        // this view itself. So mView is this, and hiding mView hides the whole block.
        mView = mInflater.inflate(R.layout.layout_country_hot_dest, this, true);
        this.hotCityLinear = (LinearLayout) mView.findViewById(R.id.hotCityLinear);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hotCityOtherRecycler);
        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(mContext);
        layout.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        mOtherCityAdapter = new OtherCityAdapter();
        recyclerView.setAdapter(mOtherCityAdapter);

        // Starts hidden. Only a non-empty success response shows it, so an error or an empty list
        // leaves nothing on screen.
        mView.setVisibility(View.GONE);
    }

    /**
     * Origin tag kept for later use. addHotCity passes it to each row, and the strip click
     * compares it with "second".
     */
    private String from;

    /**
     * from is stored before the request starts, so rows and clicks built on the response can see
     * it. count is sent as -1 and start as 0, and the result arrives in onHttpSuccess or
     * onHttpError on this view.
     */
    public void getHotCity(Country mCountry, String from) {
        this.from = from;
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
                    // With more than three cities, the list is split by index. For example, with 5
                    // cities, cities 0 to 2 become rows and cities 3 and 4 fill the adapter. With
                    // 3 or fewer cities, all become rows and the adapter keeps no items.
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
     * Null cities are skipped. Each row gets the city and from, starts loading its own product
     * list, and is appended after any rows already in hotCityLinear.
     */
    protected void addHotCity(City city) {
        if (city != null) {
            HotCitySingleProductViewForfragment productView = new HotCitySingleProductViewForfragment(mContext);
            productView.setmCity(city, from);
            productView.getSingleOfCityProductList();
            hotCityLinear.addView(productView);
        }
    }

    class OtherCityAdapter extends RecyclerView.Adapter<OtherCityAdapter.ViewHolder> {

        private List<City> cities;

        /**
         * Swaps in the new list reference and redraws every item. A null list shows nothing,
         * because getItemCount then returns 0.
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
                // The background URL goes through FileUtils.getFullUrl, and ic_loading is shown as
                // the placeholder. The empty-name branch sets "" so that a recycled holder drops
                // the previous city's name.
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
                        // getLayoutPosition is read at click time, so the city matches the item
                        // the user tapped even after the holder has been rebound.
                        City city = cities.get(getLayoutPosition());
                        // Only a from value equal to "second" goes to
                        // CountryDetailActivity.instance. Null, empty or any other value goes to
                        // NewMainTabFragmentActivity.instance, and that static instance must be
                        // set.
                        if (from != null && !from.equals("") && from.equals("second")) {
                            CountryDetailActivity.instance.loadCity(String.valueOf(city.getCityId()));
                        } else {
                            NewMainTabFragmentActivity.instance.loadCity(String.valueOf(city.getCityId()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a "city_id" history record from mData's id and its city and country display fields,
     * so mData's country must be non-null. putInList runs before putDestinationCache so that the
     * saved JSON already holds the new front entry.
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
     * Stores the JSON under destination_history in the destination_data preferences. An empty
     * serialisation leaves the earlier stored value in place.
     */
    private void cacheCountryVisaData(DestinationCache data) {
        Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(mContext, "destination_data", Context.MODE_PRIVATE);
        String jsonStr = Json_U.objToJsonStr(data);
        if (!TextUtils.isEmpty(jsonStr)) {
            mPreferences.putString("destination_history", jsonStr);
        }
    }

    /**
     * Reads the key written by cacheCountryVisaData, with "" as the default. history is replaced
     * only when the parse gives a non-null object.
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
     * Moves data to the front and keeps at most six entries. For example, [A,B,C] with data
     * matching B becomes [data,A,C]. A list of six with no match drops index 5 first, so the size
     * stays six.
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
     * Compares country_id for country records and city_id for city records. Any other multiple
     * value returns -1. The loop never breaks, so with duplicates the last matching index is
     * returned.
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
