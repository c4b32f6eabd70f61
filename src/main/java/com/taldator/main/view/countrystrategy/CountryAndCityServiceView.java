/*
 * A LinearLayout that shows travel services and local-play products for either a country or a
 * city. The caller picks the mode by calling setCountryData or setCityID. Each call stores the
 * destination, sets isCountry and mSearchType, and starts a request for local-play products. The
 * response comes back through onResponse, which merges the tag and type lists and passes them to
 * the pager adapter; with more than eight items, applyData also adds page-indicator dots. Country
 * mode also fills a grid of content entries and wires category rows whose click handlers open
 * activities for mCountry.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.journey.CountryRaidersByCountryIdActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.adapter.countriesstrategy.CountryAndCityServiceViewAdapter;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetLocalPlayProductListRequestData;
import com.taldator.net.request.GetLocalPlayProductListRequestVo;
import com.taldator.net.response.GetLocalPlayProductListResponseData;
import com.taldator.net.response.GetLocalPlayProductListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CustomViewPager;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the category rows and as the network ResponseListener, so
 * both kinds of callback read the same mCountry, mCity and mode fields.
 */
public class CountryAndCityServiceView extends LinearLayout implements View.OnClickListener, ResponseListener
{

	/**
	 * Adapter for the content-entry grid; it is created only in country mode.
	 */
	private CountryPlayAdapter adapter;
	private View mRootView;
	private GridViewWithScroll gv_play;
	private Country mCountry;
	private City mCity;
	private Context mContext;
    /**
     * Pager of product items, eight per page, filled by mCountryAndCityServiceViewAdapter once the
     * response arrives.
     */
    private CustomViewPager		mVpLocalPlayIn;
    /**
     * Holds one indicator dot per pager page; applyData adds the dots.
     */
    private LinearLayout		mDefaltpoints;
    private RelativeLayout		mRlIndicatorLayout;
    /**
     * Highlight bar that onPageSelected slides over the dot of the current page.
     */
    private ImageView			mGuideRedpoint;
    private CountryAndCityServiceViewAdapter mCountryAndCityServiceViewAdapter;
    /**
     * True after setCountryData and false after setCityID; applyData uses it to choose which
     * destination to pass to the pager adapter.
     */
    private boolean isCountry;
    /**
     * Search type passed to the pager adapter: "1" after setCountryData and "2" after setCityID.
     */
    private String mSearchType;

	public CountryAndCityServiceView(Context context)
	{
		this(context, null);
	}

	public CountryAndCityServiceView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CountryAndCityServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		mContext = context;
		// The layout is inflated with attachToRoot true, so its children become children of this
		// view, and the returned mRootView is this view.
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_country_city_service, this, true);
        gv_play					= (GridViewWithScroll)mRootView.findViewById(R.id.gv_play);
        mVpLocalPlayIn					= (CustomViewPager) mRootView.findViewById(R.id.vp_local_play_in);
        mDefaltpoints				= (LinearLayout) mRootView.findViewById(R.id.defaltpoints);
        mRlIndicatorLayout			= (RelativeLayout) mRootView.findViewById(R.id.rl_indicator_layout);
        mGuideRedpoint				= (ImageView) mRootView.findViewById(R.id.iv_guide_redpoint);

        // The pager adapter starts with no data; applyData supplies items after the network
        // response.
        mCountryAndCityServiceViewAdapter = new CountryAndCityServiceViewAdapter(mContext);
        mVpLocalPlayIn.setAdapter(mCountryAndCityServiceViewAdapter);
	}

	/**
	 * Switches the view to city mode; a null city is ignored and leaves the current state
	 * untouched.
	 */
	public void setCityID(City city)
	{
        if (city!=null){
            mCity = city;
            isCountry = false;
            // The content grid is only filled in country mode, so city mode hides it.
            gv_play.setVisibility(GONE);
            // The city id is sent as a string, and the country code is left empty.
            requestData("",city.getCityId()+"");
            // mSearchType is assigned only after the request has started; applyData reads it when
            // onResponse delivers the result.
            mSearchType = "2";
        }

	}

	/**
	 * Switches the view to country mode and builds the content grid; a null country is ignored.
	 */
	public void setCountryData(Country country)
	{
        if (country!=null){
            mCountry = country;
            isCountry = true;
            mSearchType = "1";

            // The big category block is hidden, and the five category rows send their clicks to
            // onClick, which uses mCountry.
            mRootView.findViewById(R.id.layout_big_pro_category).setVisibility(GONE);
            mRootView.findViewById(R.id.ll_visa_layout).setOnClickListener(this);
            mRootView.findViewById(R.id.ll_free_tour_layout).setOnClickListener(this);
            mRootView.findViewById(R.id.ll_package_tour_layout).setOnClickListener(this);
            mRootView.findViewById(R.id.ll_wifi_layout).setOnClickListener(this);
            mRootView.findViewById(R.id.ll_phone_card_layout).setOnClickListener(this);
            gv_play.setVisibility(VISIBLE);

            // The grid has at most four entries: three depend on the country's counts and flags,
            // and the private-tour entry is always added, so the list holds one to four entries
            // before padding.
            ArrayList<playBean> list = new ArrayList<playBean>();
            if (country.getGuideTravelCount() > 0) {
                playBean bean = new playBean();
                bean.name = "旅行锦囊";
                bean.tips = "出游信息全收录";
                bean.image = R.drawable.btn_content_guide;
                list.add(bean);
            }
            if (country.getIsSupportCustomizeJny() == 1) {
                playBean playBean = new playBean();
                playBean.name = "行程规划";
                playBean.tips = "3步定制专属行程";
                playBean.image = R.drawable.btn_content_customization;
                list.add(playBean);
            }
            if (country.getJourneyCount() > 0) {
                playBean bean3 = new playBean();
                bean3.name = "路线玩法";
                bean3.tips = "经典游玩路线";
                bean3.image = R.drawable.btn_content_journey_recommend;
                list.add(bean3);
            }
            playBean bean2 = new playBean();
            bean2.name = "定制私团";
            bean2.tips = "1v1规划师服务";
            bean2.image = R.drawable.btn_content_private;
            list.add(bean2);
            // getView treats positions 0 and 2 as the left column, so an odd count is padded to an
            // even one. For example, guide count 0, customize flag 1 and journey count 5 give
            // three entries, and the placeholder makes four.
            if (list.size() == 1 || list.size() == 3) {
                playBean more = new playBean();
                more.name = "更多攻略";
                more.tips = "敬请期待";
                // The placeholder's label matches no case in the item click switch, so tapping it
                // does nothing.
                more.image = R.drawable.ic_occupied;
                list.add(more);
            }
            adapter = new CountryPlayAdapter(list);
            gv_play.setAdapter(adapter);
            // The country code is sent with an empty city id, the reverse of city mode.
            requestData(country.getCountryCode(),"");
        }

	}

    /**
     * Builds the request object, turns it into a URL with the app key for the
     * getLocalPlayProductList endpoint, and starts the call with this view as the listener. The
     * response is parsed as GetLocalPlayProductListResponseVo.
     */
    private void requestData(String countryCode,String CityID){
        GetLocalPlayProductListRequestVo getLocalPlayProductListRequestVo = new GetLocalPlayProductListRequestVo();
        GetLocalPlayProductListRequestData getLocalPlayProductListRequestData = new GetLocalPlayProductListRequestData();
        getLocalPlayProductListRequestData.setCountryCode(countryCode);
        getLocalPlayProductListRequestData.setCityId(CityID);
        getLocalPlayProductListRequestVo.data = getLocalPlayProductListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, getLocalPlayProductListRequestVo, Constants.getLocalPlayProductList);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetLocalPlayProductListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    @Override
    public void onResponse(ResponseVo responseVo) {
        // Any other response type, and any response without a data body, is ignored, so the pager
        // keeps its earlier contents.
        if (responseVo != null && responseVo instanceof GetLocalPlayProductListResponseVo) {
            GetLocalPlayProductListResponseData getLocalPlayProductListResponseData = ((GetLocalPlayProductListResponseVo) responseVo).getData();
            if (getLocalPlayProductListResponseData != null) {
                // Tag items are added before type items, and the pager shows them in that order.
                ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> data = new ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean>();
                addData(data,getLocalPlayProductListResponseData.getTaglist());
                addData(data,getLocalPlayProductListResponseData.getTypelist());
                applyData(data);
            }
        }
    }

    /**
     * Appends listAdd to listSrc in place; a null or empty listAdd adds nothing.
     */
    private void addData(ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> listSrc, List<GetLocalPlayProductListResponseData.TagAndTypeBean> listAdd){
        if (listAdd != null && listAdd.size() > 0){
            listSrc.addAll(listAdd);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Hands the merged items to the pager adapter with only the destination that matches the
     * current mode; the other destination is passed as null.
     */
    private void applyData(ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean>  data){
        if (isCountry){
            mCountryAndCityServiceViewAdapter.setData(data,mSearchType,isCountry,mCountry,null);
        }else {
            mCountryAndCityServiceViewAdapter.setData(data,mSearchType,isCountry,null,mCity);
        }
        // Eight or fewer items fit on one page, so the indicator stays hidden; exactly eight items
        // also shows no indicator.
        if (data != null && data.size() > 8) {
            mRlIndicatorLayout.setVisibility(View.VISIBLE);
            int dataSize = data.size();
            // Page count is a ceiling division by eight. For example, 19 items give 19 / 8 = 2
            // with remainder 3, so there are 3 pages and 3 dots.
            int Pager_num = dataSize / 8;
            if (dataSize % 8 > 0) {
                Pager_num++;
            }
            for (int i = 0; i < Pager_num; i++) {
                ImageView point = new ImageView(mContext);
                point.setImageResource(R.drawable.carousel01);
                // Each dot is 19 dp by 3 dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(mContext, 19),
                        DensityUtils.dip2px(mContext, 3));

                // Every dot after the first gets a 10 dp gap, so dots sit 29 dp apart.
                // onPageSelected uses the same 29 dp step to place the highlight.
                if (i>0) {
                    layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
                }
                point.setLayoutParams(layoutParams);
                point.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mDefaltpoints.addView(point);
            }
            // The page listener is set only when the indicator is shown.
            mVpLocalPlayIn.setOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

	/**
	 * Each handled id sends an analytics event through GoogleGTM_U and then starts an activity for
	 * mCountry, so these branches need country mode to have set mCountry.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.silkbag_europe:
			case R.id.silkbag:
				GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "guide", 0L);
				mContext.startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, mCountry));
				break;
			case R.id.plan_europe:
			case R.id.plan:
				GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "journey_recommend", 0L);
				mContext.startActivity(RecommendTravelActivity.createIntent(mContext, mCountry));
				break;
			case R.id.customized_europe:
			// Starts TravelCustomServiceActivity with inType 3 and the country under keyCountry;
			// the grid's private-tour entry sends the same extras.
			case R.id.customized:// 定制私团
				GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "private", 0L);
				Intent intentTravel = new Intent();
				intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
				intentTravel.putExtra("inType", 3);
				intentTravel.putExtra("keyCountry", mCountry);
				mContext.startActivity(intentTravel);
				break;
			// Logs "customization" and opens CountryChoiceActivity, as the grid's
			// itinerary-planning entry does.
			case R.id.trip:
                GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "customization", 0L);
                mContext.startActivity(CountryChoiceActivity.createIntent(mContext, mCountry));
				break;
            case R.id.ll_visa_layout:// 签证
                GoogleGTM_U.sendV3event("country_content", "country_content_type_entrance", "visa", 0L);
                startDestinationCommodityFragmentActivity("1");
                break;
            case R.id.ll_free_tour_layout:// 自由行
                GoogleGTM_U.sendV3event("country_content", "country_content_type_entrance", "DIY_tour", 0L);
                startDestinationCommodityFragmentActivity("4");
                break;
            case R.id.ll_package_tour_layout:// 跟团游
                GoogleGTM_U.sendV3event("country_content", "country_content_type_entrance", "package_tour", 0L);
                startDestinationCommodityFragmentActivity("5");
                break;
            // The wifi row and the phone-card row both open commodity type "27"; only their
            // analytics labels differ.
            case R.id.ll_wifi_layout:// wifi
                GoogleGTM_U.sendV3event("country_content", "country_content_type_entrance", "wifi", 0L);
                startDestinationCommodityFragmentActivity("27");
                break;
            case R.id.ll_phone_card_layout:// 手机卡
                GoogleGTM_U.sendV3event("country_content", "country_content_type_entrance", "phone_card", 0L);
                startDestinationCommodityFragmentActivity("27");
                break;
			default:
				break;
		}
	}

    /**
     * Opens the commodity list for the current country, filtered by journeyType. Search type is
     * always "1" here, and the code and name come from mCountry, so this must only run after
     * setCountryData.
     */
    private void startDestinationCommodityFragmentActivity(String journeyType) {
        Intent intent = new Intent();
        intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
        intent.putExtra("deatination_search_type", "1");//1表示国家；2表示城市
        intent.putExtra("deatination_code", mCountry.getCountryCode());
        intent.putExtra("destination_name", mCountry.getCountryName());
        intent.putExtra("JourneyType", journeyType); // 1 签证 4 自由行 5 跟团
        mContext.startActivity(intent);
    }

	/**
	 * One grid entry: its label, its subtitle, and image, which is a drawable resource id.
	 */
	private class playBean
	{
		public String name;
		public String tips;
		public int image;
	}

	/**
	 * Adapter over the fixed list built in setCountryData; the list is not changed after
	 * construction.
	 */
	class CountryPlayAdapter extends BaseAdapter
	{
		ArrayList<playBean> mValues;

		public CountryPlayAdapter(ArrayList<playBean> values)
		{
			mValues = values;
		}

		@Override
		public int getCount()
		{
			return mValues.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Item views are always inflated anew; recycled views are not reused
			if (true)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.country_play_item_layout, null);
				holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_tips = (TextView) convertView.findViewById(R.id.tv_tip);
				holder.v_left = convertView.findViewById(R.id.v_left);
				holder.v_top = convertView.findViewById(R.id.v_top);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final playBean mValue = mValues.get(position);
			holder.tv_tips.setText(mValue.tips);
			holder.tv_name.setText(mValue.name);
			holder.iv_image.setImageResource(mValue.image);
			// Positions 0 and 2 form the left column, so they hide the left divider.
			if (position == 0 || position == 2)
			{
				holder.v_left.setVisibility(GONE);
			} else
			{
				holder.v_left.setVisibility(VISIBLE);
			}
			// Positions 0 and 1 form the top row, so they hide the top divider; with four entries
			// only the inner lines of the two-by-two grid are drawn.
			if (position == 0 || position == 1)
			{
				holder.v_top.setVisibility(GONE);
			} else
			{
				holder.v_top.setVisibility(VISIBLE);
			}

			// Clicks are dispatched by the entry's label text, so each label set in setCountryData
			// must match a case here exactly, or the tap does nothing.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (mValue.name)
					{
						case "旅行锦囊":
							GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "guide", 0L);
							mContext.startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, mCountry));
							break;
						case "行程规划":
							GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "customization", 0L);
							mContext.startActivity(CountryChoiceActivity.createIntent(mContext, mCountry));
							break;
						case "路线玩法":
							GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "journey_recommend", 0L);
							mContext.startActivity(RecommendTravelActivity.createIntent(mContext, mCountry));
							break;
						case "定制私团":
							GoogleGTM_U.sendV3event("country_content", "country_content_entrance", "private", 0L);
							Intent intentTravel = new Intent();
							intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
							intentTravel.putExtra("inType", 3);
							intentTravel.putExtra("keyCountry", mCountry);
							mContext.startActivity(intentTravel);
							break;

					}
				}
			});

			return convertView;
		}

		class ViewHolder
		{
			ImageView iv_image;
			TextView tv_name;
			TextView tv_tips;
			View v_top;
			View v_left;
		}

	}

    /**
     * Moves the highlight bar to the dot of the selected page; scroll progress and scroll state
     * are not used.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The highlight uses the same 19 dp by 3 dp size as the dots and is given
            // RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(mContext, 19),
                    DensityUtils.dip2px(mContext, 3));

            // Offset equals page index times the 29 dp dot pitch. For example, page 2 gives 58 dp,
            // which lines the highlight up with the third dot (19 dp wide plus a 10 dp gap per
            // step).
            layoutParams.leftMargin = DensityUtils.dip2px(mContext,29)*position;

            mGuideRedpoint.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
