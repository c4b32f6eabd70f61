/*
 * Shows a card for one country. It inflates a fixed layout into itself, and setData fills a title,
 * up to two recommended journey tiles and a four-column grid of cities from a
 * RecommendedJourneysAndHotCities result. The country from the last setData call is kept in
 * mCountry and shared with onClick. onClick turns taps on the title link, guide, trip, plan and
 * custom-service buttons into analytics events and activity launches. Journey and city taps use
 * listeners created at bind time that capture the item they show. initView runs from every
 * constructor, before setData or the adapter are used, because both depend on the views and
 * inflater it sets up.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.journey.CountryRaidersByCountryIdActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.response.ext.RecommendedJourneysAndHotCities;

import java.util.List;

/**
 * 旅游攻略 -> 智能攻略 -> 自定义View
 */
public class IntelligentStrategyView extends LinearLayout implements View.OnClickListener {

    /**
     * Used for inflating, for string lookup and for starting activities; every navigation in this
     * view calls startActivity on it.
     */
    private Context mContext;

    public IntelligentStrategyView(Context context) {
        this(context, null);
    }

    public IntelligentStrategyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance whichever
     * constructor is used.
     */
    public IntelligentStrategyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // 初始化ui
        initView();
    }

    protected LayoutInflater mInflater;

    protected TextView countryNameTv;

    protected View isLinearLayout;
    protected ImageView mImageOne;
    protected ImageView mImageTwo;
    protected TextView mNameOne;
    protected TextView mNameTwo;

    protected RecyclerView    cityRecyclerView;
    protected CityAdapter     cityAdapter;

    protected View make;

    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        // Passing this with attachToRoot true adds the layout's content as children of this
        // LinearLayout, and the returned view is this view itself, so the lookups below search the
        // inflated children.
        View view = mInflater.inflate(R.layout.layout_intellingent_strategy, this, true);

        countryNameTv = (TextView) view.findViewById(R.id.countryNameTv);

        view.findViewById(R.id.countryNameTv_all).setOnClickListener(this);

        View silkbag = view.findViewById(R.id.silkbag);
        silkbag.setOnClickListener(this);

        // Kept in a field because setData makes it visible again on each non-null call.
        make = view.findViewById(R.id.trip);
        make.setOnClickListener(this);

        View plan = view.findViewById(R.id.plan);
        plan.setOnClickListener(this);

        View customized = view.findViewById(R.id.customized);
        customized.setOnClickListener(this);

        isLinearLayout = view.findViewById(R.id.isLinearLayout);
        mImageOne = (ImageView)view.findViewById(R.id.isImageOne);
        mImageTwo = (ImageView)view.findViewById(R.id.isImageTwo);
        mNameOne = (TextView) view.findViewById(R.id.isNameOne);
        mNameTwo = (TextView) view.findViewById(R.id.isNameTwo);


        cityRecyclerView = (RecyclerView) view.findViewById(R.id.isCityList);
        // Four columns: six cities, for example, fill one full row of four and a second row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        cityRecyclerView.setLayoutManager(gridLayoutManager);

        // Starts with no list, so getItemCount reports zero until setData supplies cities.
        cityAdapter = new CityAdapter();
        cityRecyclerView.setAdapter(cityAdapter);

    }

    /**
     * Null until setData receives data with a country; onClick checks it to decide whether the
     * country-based buttons do anything.
     */
    protected Country mCountry;
    public void setData(final RecommendedJourneysAndHotCities data) {
        // 数据为null, 隐藏这个View
        if( data == null )
        {
            // GONE also frees the space in the parent layout; the child views keep whatever the
            // previous call bound.
            setVisibility(View.GONE);
            // 后面的不执行.
            return;
        }

        setVisibility(View.VISIBLE);
        // Shown on every non-null call; nothing in this class hides it.
        make.setVisibility(View.VISIBLE);

        // 1. 国家数据
        mCountry = data.getCountry();
        // When the data has no country, the title keeps its earlier text and mCountry becomes
        // null, which disables the country buttons in onClick.
        if( mCountry != null )
        {
            String countryName = mCountry.getCountryName();
            // A non-empty name gets the text of R.string.intelligentstrategyview_gonglve appended
            // directly after it; an empty or null name clears the title.
            if( !TextUtils.isEmpty(countryName) )
                countryNameTv.setText( countryName + mContext.getString(R.string.intelligentstrategyview_gonglve));
            else
                countryNameTv.setText("");
        }

        // 2. 推荐行程
        List<Journey> journeys = data.getJourneys();
        // Only the first two journeys are shown; any further entries in the list are ignored.
        if( journeys != null && journeys.size() > 0 )
        {
            isLinearLayout.setVisibility(View.VISIBLE);
            // 2_1 第一个行程
            final Journey journey = journeys.get(0);
            if( journey != null )
            {
                // 封面
                ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey.getCoverUrl()),  mImageOne);
                // 行程名
                String journeyName = journey.getJourneyName();
                if( !TextUtils.isEmpty(journeyName) )
                    mNameOne.setText(journeyName);
                else
                    mNameOne.setText("");

                // The anonymous listener captures journey, so the tap opens the journey bound
                // here, passing its id together with journeyInType 1.
                mImageOne.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each journey tile reports the same event, with a zero value, before
                        // launching.
                        GoogleGTM_U.sendV3event("smart_strategy_home",
                                "recommend_country",
                                "journey_detail",
                                0L);


                        Intent intent = new Intent();
                        intent.setClass(mContext, JourneyAllActivity.class);
                        intent.putExtra("journey_id", journey.getJourneyId());
                        intent.putExtra("journeyInType", 1);
                        mContext.startActivity(intent);

                    }
                });


            }
            else
            {
                // A null first entry shows the loading placeholder and an empty name instead of a
                // cover.
                mImageOne.setImageResource(R.drawable.ic_loading);
                mNameOne.setText("");
            }

            // 2_2 第二个行程
            if( journeys.size() > 1 && journeys.get(1) != null )
            {
              final   Journey journey2 = journeys.get(1);
                if( journey2 != null )
                {
                    // 封面
                    ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey2.getCoverUrl()),  mImageTwo);
                    // 行程名
                    String journeyName = journey2.getJourneyName();
                    if( !TextUtils.isEmpty(journeyName) )
                        mNameTwo.setText(journeyName);
                    else
                        mNameTwo.setText("");
                    // Same launch as the first tile, but with the second journey's id.
                    mImageTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            GoogleGTM_U.sendV3event("smart_strategy_home",
                                    "recommend_country",
                                    "journey_detail",
                                    0L);

                            Intent intent = new Intent();
                            intent.setClass(mContext, JourneyAllActivity.class);
                            intent.putExtra("journey_id", journey2.getJourneyId());
                            intent.putExtra("journeyInType", 1);
                            mContext.startActivity(intent);
                        }
                    });
                }
                else
                {
                    mImageTwo.setImageResource(R.drawable.ic_loading);
                    mNameTwo.setText("");
                }
            }
            else
            {
                // Reached when the list holds only one journey or its second entry is null: the
                // second tile shows the placeholder while the row stays visible.
                mImageTwo.setImageResource(R.drawable.ic_loading);
                mNameTwo.setText("");
            }

        }
        else
            isLinearLayout.setVisibility(View.GONE);

        // 3. 城市列表
        List<City> cities = data.getCities();
        // On an empty or null list the grid is hidden without clearing the adapter, so the adapter
        // still holds the previous cities.
        if( cities != null && cities.size() > 0 )
        {
            cityRecyclerView.setVisibility(View.VISIBLE);
            cityAdapter.setCities(cities);
        }
        else
            cityRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The trip, title-link, guide and plan cases act only when mCountry is set; the customized
        // case runs regardless of any data.
        switch (v.getId()) {
            // 定制
            case R.id.trip:
                if( mCountry != null )
                {
                    GoogleGTM_U.sendV3event("smart_strategy_home",
                            "recommend_country",
                            "customization",
                            0L);

                    mContext.startActivity(CountryChoiceActivity.createIntent(mContext, mCountry));
                }
                break;

            // 查看全部
            case R.id.countryNameTv_all:
                if( mCountry != null )
                {
                    GoogleGTM_U.sendV3event("country_content",
                            "country_content_journey_recommend",
                            "more",
                            0L);

                    // Opens the country detail screen on tab index 1, passing the whole Country
                    // object as an extra.
                    Intent intent = new Intent(mContext, CountryDetailActivity.class);
                    intent.putExtra("keyCountry", mCountry);
                    intent.putExtra("keyTabIndex", 1);
                    mContext.startActivity(intent);
                }
                break;

            case R.id.silkbag:
                if( mCountry != null )
                {
                    GoogleGTM_U.sendV3event("smart_strategy_home",
                            "recommend_country",
                            "guide",
                            0L);

                    mContext.startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, mCountry));
                }
                break;

            case R.id.plan:
                if( mCountry != null )
                {
                    GoogleGTM_U.sendV3event("smart_strategy_home",
                            "recommend_country",
                            "journey_recommend",
                            0L);

                    mContext.startActivity(RecommendTravelActivity.createIntent(mContext, mCountry));
                }
                break;
            case R.id.customized:
                // 跳转定制服务
                GoogleGTM_U.sendV3event("smart_strategy_home",
                        "recommend_country",
                        "private",
                        0L);

                Intent intentTravel = new Intent();
                intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
                // Unlike the other buttons, no country is attached; only inType 3 is passed.
                intentTravel.putExtra("inType", 3);
                mContext.startActivity(intentTravel);
                break;


        }
    }


    // 城市适配器
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

        /**
         * The same list object passed to setCities, not a copy; null until the first call.
         */
        private List<City> cities;

        public void setCities(List<City> cities) {
            this.cities = cities;
            // Rebinds every visible cell; there is no per-item diff.
            notifyDataSetChanged();
        }

        @Override
        public CityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Relies on the outer view's mInflater, which initView sets before this adapter is
            // created.
            View view = mInflater.inflate(R.layout.item_is_city_view, parent, false);
            ViewHolder holder = new ViewHolder(view);

            return holder;

        }


        @Override
        public void onBindViewHolder(CityAdapter.ViewHolder holder, int position) {
            // position always lies below getItemCount, so cities is non-null whenever this runs.
            final City city = cities.get(position);

            if( city != null )
            {
                ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(city.getCoverUrl()), holder.itemCityImage);

                String cityName = city.getCityName();
                if( !TextUtils.isEmpty(cityName) )
                    holder.itemCityName.setText(cityName);
                else
                    holder.itemCityName.setText("");

                // A city tap opens the same detail activity as the title link, but keyed by the
                // city's id as a String rather than by a Country object.
                holder.itemCityLinear.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            GoogleGTM_U.sendV3event("smart_strategy_home",
                                    "recommend_country",
                                    "termini_content",
                                    0L);



                        Intent intent = new Intent(mContext, CountryDetailActivity.class);
                        intent.putExtra("cityId", String.valueOf(city.getCityId()));
                        intent.putExtra("keyTabIndex", 1);

                        mContext.startActivity(intent);

                    }
                });
            }
            else
            {
                // Null entries still take a grid cell, shown as a placeholder with no name.
                holder.itemCityImage.setImageResource(R.drawable.ic_loading);
                holder.itemCityName.setText("");
            }

        }

        @Override
        public int getItemCount() {
            // Returning zero before the first setCities call keeps the grid empty while the list
            // is still null.
            return null == cities ? 0 : cities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public View itemCityLinear;
            public ImageView itemCityImage;
            public TextView itemCityName;

            /**
             * Looks up the three item views once per holder, so binding does not search the
             * hierarchy again.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                itemCityLinear = itemView.findViewById(R.id.itemCityLinear);
                itemCityImage = (ImageView) itemView.findViewById(R.id.itemCityImage);
                itemCityName = (TextView) itemView.findViewById(R.id.itemCityName);

            }
        }
    }
}
