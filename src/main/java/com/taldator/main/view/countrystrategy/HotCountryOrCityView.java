/*
 * A horizontal strip of popular country and city tiles that fetches its own content when
 * constructed. The constructor inflates the layout and calls getData, which sends an ad-info
 * request tagged for the home-page hot-item banner. onResponse turns the first returned block's
 * content entries into HotCountryOrCity items and passes them to initAdapter, or hides the whole
 * view when nothing usable comes back. initAdapter sizes each tile from the screen width and wires
 * its tap to open CountryDetailActivity, either directly by country id or after loading a City by
 * id.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.loader.GetCityByIdLoader;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryOrCityRequestData;
import com.taldator.net.request.HotCountryOrCityRequestVo;
import com.taldator.net.response.HotCountryOrCity;
import com.taldator.net.response.HotCountryOrCityResponseData;
import com.taldator.net.response.HotCountryOrCityResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

/**
 *  国家城市入口ICON
 */
public class HotCountryOrCityView extends LinearLayout implements ResponseListener {
    /**
     * Context passed to the constructor, used for inflation, image loading, toasts and starting
     * activities from tile clicks.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Full screen width in pixels, read once in the constructor, from which initAdapter derives
     * the tile width.
     */
    private int screenWidth;
    /**
     * Values of a content entry's multiple field that tell onResponse whether to take the entry's
     * country or its city object.
     */
    private final String TYPE_COUNTRY = "country_id";
    private final String TYPE_CITY = "city_id";
    private QuickAdapter<HotCountryOrCity> mAdapter;
    public HotCountryOrCityView(Context context) {
        this(context, null);
    }

    public HotCountryOrCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCountryOrCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout must be inflated before findViewById, or the RecyclerView lookup finds
        // nothing.
        inflate(mContext, R.layout.view_hot_country_or_city, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        screenWidth = DensityUtils.getScreenWidthAndHeight(mContext)[0];
        // The request starts as soon as the view is built, so no setup call is needed from
        // outside; results arrive through onResponse.
        getData();
    }

    private void initAdapter(List<HotCountryOrCity> list) {
        // At most four tiles fit across the screen; fewer items widen each tile so they still fill
        // the width. onResponse calls this only with a non-empty list, so the division below never
        // divides by zero.
        int columnCount = 4;
        if(list.size() <= 4){
            columnCount = list.size();
        }
        // The width left after five 12dp gaps (one before each column and one after the last) is
        // split among the columns. For example, on a 1080px screen where 12dp is 36px, four
        // columns give (1080 - 5*36) / 4 = 225px per tile.
        int itemWidth = (screenWidth-(columnCount+1)* DensityUtils.dip2px(mContext,12))/columnCount;
        // Height keeps a 1.4 : 1 width-to-height ratio, truncated to int, so a 225px tile is 160px
        // tall.
        int itemHeight = (int)((itemWidth)/1.4f);
        mAdapter = new QuickAdapter<HotCountryOrCity>(mContext, R.layout.item_hot_country_or_city, list) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper helper, final HotCountryOrCity hotCountryOrCity, int position) {
                // Overrides the item layout's own size on every bind, because the width depends on
                // the column count.
                helper.itemView.getLayoutParams().width = itemWidth;
                helper.itemView.getLayoutParams().height = itemHeight;

                // 填充图片
                DataTransfer.getDataTransferInstance(context).requestImage(helper.getImageView(R.id.img), FileUtils.getFullUrl(hotCountryOrCity.getCoverurl()), R.drawable.ic_loading);
                helper.setText(R.id.name, hotCountryOrCity.getName_cn());

                helper.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped tile's Chinese name as an analytics event before
                        // navigating.
                        GoogleGTM_U.sendV3event("home_chief", "home_chief_popular_termini", hotCountryOrCity.getName_cn(), 0L);
                        // An item with a country code opens the country page directly by country
                        // id.
                        if(!TextUtils.isEmpty(hotCountryOrCity.getCountry_code())){

                            Intent intent = new Intent(mContext, CountryDetailActivity.class);
                            intent.putExtra("countryId", String.valueOf(hotCountryOrCity.getCountry_id()));
                            mContext.startActivity(intent);
                        }else if(!TextUtils.isEmpty(String.valueOf(hotCountryOrCity.getCountry_id()))){

                            GetCityByIdLoader getCityByIdLoader =  new GetCityByIdLoader(new GetCityByPositionLoader.OnLoadCityFinish() {
                                @Override
                                public void onCityLoadFinish(City city2p) {
                                    if (city2p != null) {
                                        Intent intent = new Intent(mContext, CountryDetailActivity.class);
                                        intent.putExtra("keyCity", city2p);
                                        mContext.startActivity(intent);
                                    }
                                }
                            });

                            getCityByIdLoader.load(String.valueOf(hotCountryOrCity.getCity_id()));
                        }
                    }
                });
            }
        };

        // A horizontal list that refuses vertical scrolling, so a vertical swipe passes to the
        // parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Spacing between tiles is drawn in the main background colour with a 12dp size, the same
        // gap assumed in the width formula above.
        DiverItemDecoration itemDecoration = new DiverItemDecoration(0);
        itemDecoration.setColor(ContextCompat.getColor(mContext,R.color.main_bg_color));
        itemDecoration.setSize(Density_U.dipTopx(mContext,12));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void getData(){
        // Builds the request body naming the mobile channel, the Android device and the banner tag
        // that selects this strip's content.
        HotCountryOrCityRequestVo requestVo = new HotCountryOrCityRequestVo();
        HotCountryOrCityRequestData data = new HotCountryOrCityRequestData();
        data.setChannel("mobile");
        data.setTag("mobile_homepagehotitem_banner");
        data.setDevice("Android");
        requestVo.setData(data);

        // Wraps the request and app key into the ad-info endpoint URL; UpdateResponseImpl parses
        // the reply as HotCountryOrCityResponseVo and calls back this view.
        String url = URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.GETADVERTINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, HotCountryOrCityResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo mResponseVo) {
        // 100000 is the code treated as success; any other code only shows the server's message as
        // a toast and leaves the view as it is.
        if(mResponseVo.getCode() == 100000){
            if (mResponseVo instanceof HotCountryOrCityResponseVo) {
                List<HotCountryOrCity> list = new ArrayList<>();
                // An empty data list hides the strip and returns before the first element is read.
                if (((HotCountryOrCityResponseVo) mResponseVo).getData().isEmpty()) {
                    setVisibility(View.GONE);
                    return;
                }
                // Only the first data block is used; any further blocks are ignored.
                HotCountryOrCityResponseData data = (HotCountryOrCityResponseData) ((HotCountryOrCityResponseVo) mResponseVo).getData().get(0);
                List<HotCountryOrCityResponseData.ContentBean> contentBeanList = data.getContent();
                for(HotCountryOrCityResponseData.ContentBean contentBean:contentBeanList){
                    HotCountryOrCity hotCountryOrCity = null;
                    // The entry's id is copied onto the nested object, so the click handler can
                    // read it from the item itself.
                    if(TYPE_COUNTRY.equals(contentBean.getMultiple())){
                        hotCountryOrCity = contentBean.getCountry();
                        hotCountryOrCity.setCountry_id(contentBean.getCountry_id());
                    }else if(TYPE_CITY.equals(contentBean.getMultiple())){
                        hotCountryOrCity = contentBean.getCity();
                        hotCountryOrCity.setCity_id(contentBean.getCity_id());
                    }
                    // Entries whose type is neither country nor city leave hotCountryOrCity null
                    // and are skipped.
                    if (hotCountryOrCity != null) {
                        list.add(hotCountryOrCity);
                    }
                }
                // If every entry was skipped, the strip is hidden instead of showing an empty
                // list.
                if(null == list || list.isEmpty()){
                    setVisibility(View.GONE);
                }else{
                    initAdapter(list);
                }
            }
        }else{
            Toast_U.showToast(mContext,mResponseVo.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
        // Network failures also surface only as a toast of the response message.
        Toast_U.showToast(mContext,mResponseVo.getMessage());
    }
}
