/*
 * Builds a holiday-product home screen for the product type given in the launching intent, then
 * loads its banner, area, coupon, operations and popular-product views for a departure city. It
 * starts with the default city id "299". The first location callback resolves the device's city
 * through GetCityByPositionLoader and reloads the views for that city. A city picked in the
 * departure search screen comes back through onActivityResult, reloads the same views and is kept
 * in static fields exposed by static getters. Scrolling fades the title bar from transparent to
 * opaque white, and each onResume refreshes the recently viewed list.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.EditText_U;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.db.ResentProductUtils;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.coupon.HolidayCouponView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.holiday.MostPopuProductResponseData;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.holiday.HolidayBiosOpProductView;
import com.taldator.views.holiday.HolidayHomeAreaView;
import com.taldator.views.holiday.HolidayHomeHeadView;
import com.taldator.views.holiday.HolidayMostPopuProductView;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HolidayHomeActivity extends AutoBindViewActivity implements Observer, ScrollViewScrollListener.ScrollViewListener,GetCityByPositionLoader.OnLoadCityFinish {
    /**
     * Extra key that carries the product type from the launch helpers to resolveIntent.
     */
    private static final String key_type = "keyType";

    /**
     * Request code for the departure-city picker; onActivityResult handles only results carrying
     * this code.
     */
    private static final int req_code_dep_city = 0X8;


    /**
     * Static, so the picked departure city outlives this instance and getDepCityId can return it;
     * "-1" means nothing has been picked, and onDestroy restores that value.
     */
    private static String mDepCityId = "-1";
    protected static String mDepCityName;

    /**
     * Product type read from the intent: "300" from the group helpers, "200" from the free
     * helpers; it is passed to every data load and chooses the analytics category in onClick.
     */
    private String mType;

    @BindView(id = R.id.holidayBanner)
    private HolidayHomeHeadView mBannerView;
    @BindView(id = R.id.view_holiday_home_area)
    private HolidayHomeAreaView mHolidayHomeAreaView;
    @BindView(id = R.id.HolidayBiosOpView)
    private HolidayBiosOpProductView mOpProductView;
    @BindView(id = R.id.HolidayCoupon)
    private HolidayCouponView mHolidayCouponView;
    @BindView(id = R.id.HolidayRecentPRODUCT)
    private HolidayMostPopuProductView mRecentProduct;
    @BindView(id = R.id.HolidayMostPopuView)
    private HolidayMostPopuProductView mMostPopuProductView;
    @BindView(id = R.id.root_layout)
    private RelativeLayout mRootLayout;
    /**
     * Scroll view whose callbacks reach onScrollChanged once initData registers this activity as
     * its listener.
     */
    @BindView(id = R.id.root_scrollView)
    private ScrollViewScrollListener mScrollViewScrollListener;

    @BindView(id = R.id.view_divide)
    private View mViewDivide;

    @BindView(id = R.id.tv_departure_place_text,onClick = true)
    private TextView mTvDeparturePlaceText;
    @BindView(id = R.id.tv_search_destination_place_text,onClick = true)
    private TextView mTvSearchDestinationPlaceText;

    @BindView(id = R.id.tv_service_entrance, onClick = true)
    private ImageView mTvServiceEntrance;

    @BindView(id = R.id.TitleLayout)
    private CustomerTitleView mUserJourneyTitleLayout;

    /**
     * Same view id as mTvServiceEntrance; this reference is the one whose icon onScrollChanged
     * swaps.
     */
    @BindView(id = R.id.tv_service_entrance)
    private ImageView mIvServiceEntrance;

    /**
     * Logs the screen view, then starts this screen with type "300"; createIntentGroup does the
     * same but returns the intent instead of starting it.
     */
    public static void launchGroup(Context context) {
        GoogleGTM_U.sendV3Screen("package_tour_place of departure");
        Intent intent = new Intent(context, HolidayHomeActivity.class);
        intent.putExtra(key_type, "300");
        context.startActivity(intent);
    }

    public static Intent createIntentGroup(Context context){
        GoogleGTM_U.sendV3Screen("package_tour_place of departure");
        Intent intent = new Intent(context, HolidayHomeActivity.class);
        intent.putExtra(key_type, "300");
        return intent;
    }

    /**
     * Logs the screen view, then starts this screen with type "200"; createIntentFree returns the
     * same intent without starting it.
     */
    public static void launchFree(Context context) {
        GoogleGTM_U.sendV3Screen("DIY_tour_home");
        Intent intent = new Intent(context, HolidayHomeActivity.class);
        intent.putExtra(key_type, "200");
        context.startActivity(intent);
    }

    public static Intent createIntentFree(Context context) {
        GoogleGTM_U.sendV3Screen("DIY_tour_home");
        Intent intent = new Intent(context, HolidayHomeActivity.class);
        intent.putExtra(key_type, "200");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews resolves the annotated fields, and resolveIntent
        // must run before initData, which passes mType to every loader.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_free_tour_home);
        resolveIntent();
        bindViews();
        initTitleLayout();
        initData();
        setLocationObserver();
    }

    @Override
    protected void onStart() {
        // Hides the soft keyboard each time the screen becomes visible, before the superclass
        // handling runs.
        EditText_U.hiddenSoftKeyBoard(this);
        super.onStart();
    }

    /**
     * Starts the title bar fully transparent, with no divider and no middle text; onScrollChanged
     * changes these as the user scrolls.
     */
    private void initTitleLayout() {
        mRootLayout.setBackgroundColor(Color.TRANSPARENT);
        mViewDivide.setVisibility(View.GONE);
        mUserJourneyTitleLayout.setMiddleText("");
        mUserJourneyTitleLayout.showTransParentTitleStyle();
        mUserJourneyTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }
        });

    }

    private void resolveIntent() {
        mType = getIntent().getStringExtra(key_type);
    }

    private void initData() {
        // Registers the scroll callback, then loads popular products and the other views for the
        // default id "299" (updateViewData turns the empty string into it) before any location
        // arrives.
        mScrollViewScrollListener.setScrollViewListener(HolidayHomeActivity.this);
        mMostPopuProductView.initData(mType,"299");
        mHolidayCouponView.setmActivity(this);
        updateViewData("");
    }

    /**
     * Subscribes to the shared location singleton and asks it to deliver location info; update
     * unsubscribes after the first callback, and onPause unsubscribes too.
     */
    protected void setLocationObserver() {
        UPLocationUtils.getInstance().addObserver(HolidayHomeActivity.this);
        UPLocationUtils.getInstance().setRequestLocationInfo(true);
        UPLocationUtils.getInstance().resume();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        // Runs on every resume, so products added to the recent store since the last visit appear;
        // a null or empty result hides the section.
        super.onResume();
        List<MostPopuProductResponseData.MostPopuProductItem> mRecentItems = ResentProductUtils.get().select(mType);
        if (mRecentItems != null && mRecentItems.size() > 0) {
            mRecentProduct.setVisibility(View.VISIBLE);
            mRecentProduct.initData(mRecentItems);
            mRecentProduct.setTitle("最近浏览");
        } else {
            mRecentProduct.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the observer and stops location requests so this screen receives no location
        // callbacks while paused.
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(false);
        UPLocationUtils.getInstance().pause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Unsubscribes before checking the data, so each subscription handles at most one callback
        // even when the payload is unusable.
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(false);
        if (!(observable instanceof UPLocationUtils) || data == null)
            return;
        // The payload is expected to be a map holding a Position under "position"; any other
        // payload type would fail this cast.
        Map<String, Object> mMap = (Map<String, Object>) data;
        if (mMap != null) {
            Position position = (Position) mMap.get("position");
            // The loader passes the resolved city to this callback; a null city leaves the screen
            // unchanged.
            GetCityByPositionLoader getCityByPositionLoader = new GetCityByPositionLoader (new GetCityByPositionLoader.OnLoadCityFinish() {


                @Override
                public void onCityLoadFinish(City city) {
                    if (city != null) {
                        long cityId = city.getCityId();
                        mTvDeparturePlaceText.setText(city.getCityName() + "出发");
                        String cityName = city.getCityName();
                        if (!TextUtils.isEmpty(cityName)) {
                            // Popular products use the located city id only when the name contains
                            // one of the six listed names, otherwise they fall back to "299"; the
                            // views in updateViewData get the located id either way.
                            if (isIncludeCity(cityName)) {
                                mMostPopuProductView.initData(mType,cityId + "");
                            } else {
                                mMostPopuProductView.initData(mType,"299");
                            }
                        }
                        updateViewData(cityId + "");
                    }
                }
            });
            getCityByPositionLoader.getCityByPosition(HolidayHomeActivity.this, position);

        }
    }

    /**
     * Matches by substring, so a longer name that contains a listed name also counts.
     */
    private boolean isIncludeCity(String mCityName) {
        if (mCityName.contains("北京") || mCityName.contains("上海") ||
                mCityName.contains("广州") || mCityName.contains("深圳") ||
                mCityName.contains("成都") || mCityName.contains("武汉")) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event whose category follows mType; a type other than
        // "200" or "300" logs nothing but still navigates, except at the service entrance.
        switch (v.getId()) {
            case R.id.tv_search_destination_place_text: // 目的地
                if (TextUtils.equals("200", mType))
                    GoogleGTM_U.sendV3event("DIY_tour_home", "destination", "search", 0L);
                else if (TextUtils.equals("300", mType))
                    GoogleGTM_U.sendV3event("package_tour_home", "destination", "search", 0L);

                HolidayDestinationPlaceSearchActivity.launch(this, mType);
                break;
            case R.id.tv_departure_place_text:// 出发城市
                if (TextUtils.equals("200", mType))
                    GoogleGTM_U.sendV3event("DIY_tour_home", "departure", "click", 0L);
                else if (TextUtils.equals("300", mType))
                    GoogleGTM_U.sendV3event("package_tour_home", "departure", "click", 0L);
                // Started for a result so the chosen city returns to onActivityResult under
                // req_code_dep_city.
                Intent intent = HolidayDeparturePlaceSearchActivity.createIntent(this, this.mType);
                startActivityForResult(intent, req_code_dep_city);
                break;
            case R.id.tv_service_entrance: // 客服
                // When not logged in, only the login popup is shown and no chat opens.
                if (!LoginServer_U.getInstance(this).isLogin()) {
                    NewLoginPopupWindow mLoginPopupWindow = new NewLoginPopupWindow(this, true);
                    mLoginPopupWindow.showLoginPopwindow();
                } else {
                    if (TextUtils.equals("200", mType))
                        GoogleGTM_U.sendV3event("DIY_tour_home", "customer service", "customer service", 0L);
                    else if (TextUtils.equals("300", mType))
                        GoogleGTM_U.sendV3event("package_tour_home", "customer service", "customer service", 0L);

                    // Chat parameter "4" for type "200" and "5" for "300", then the chat screen;
                    // other types open nothing.
                    if (TextUtils.equals("200", mType))
                        XNTalker_U.noProductParams(this, "4", "");
                    else if (TextUtils.equals("300", mType))
                        XNTalker_U.noProductParams(this, "5", "");
                    else
                        break;
                    // The flag chooses between the Utils helper and starting the chat activity
                    // directly.
                    if (Constants.ChatIsOpenLogin)
                        Utils.startChatActivity(this);
                    else
                        startActivity(new Intent(this, ChatActivity.class));
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the departure picker; the chosen city arrives as
        // the serializable extra "cityResult".
        if (resultCode == RESULT_OK) {
            if (requestCode == req_code_dep_city) {
                GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity mDepCity = (GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity) data.getSerializableExtra("cityResult");
                if (mDepCity != null) {
                    // Stores the choice in the static fields for getDepCityId and getDepCityName,
                    // then reloads popular products and the other views for that city.
                    mDepCityId = mDepCity.getCityId();
                    mDepCityName = mDepCity.getCityName();
                    mTvDeparturePlaceText.setText(mDepCity.getCityName() + "出发");
                    mMostPopuProductView.initData(mType,mDepCityId);
                    updateViewData(mDepCity.getCityId());
                }
            }
        }
    }

    /**
     * Loads the four city-dependent views with one id; an empty id becomes "299", e.g. "" gives
     * "299" while "12" stays "12".
     */
    protected void updateViewData(String departureCityId) {
        String city_id = TextUtils.isEmpty(departureCityId) ? "299" : departureCityId;
        mBannerView.getDataFromServer(mType, city_id);
        mHolidayHomeAreaView.getDataFromServer(mType, city_id);
        mHolidayCouponView.getAdvertInfo(mType, city_id);
        mOpProductView.initData(mType, city_id);
    }

    public static String getDepCityId() {
        return mDepCityId;
    }

    public static String getDepCityName() {
        return mDepCityName;
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static selection so a later instance starts from "-1" with no name.
        super.onDestroy();
        mDepCityId = "-1";
        mDepCityName = null;
    }

    /**
     * 监听滑动，根据滑动距离渐变标题栏背景并切换标题样式
     */
    @Override
    public void onScrollChanged(ScrollViewScrollListener scrollView, int x, int y, int oldx, int oldy) {
        /**
         * 滑动超过188dp后显示分割线及不透明背景
         */
        if (y < DensityUtils.dip2px(this,188)) {
            // Negative offsets, as in overscroll, keep the bar fully transparent.
            if (y < 0) {
                mRootLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            }else  {
                hideTitleDeviderView();
                mViewDivide.setVisibility(View.GONE);
                // 标题栏背景逐渐显示
                float scale;
                float alpha;
                // Alpha grows linearly over the first 188dp: if 188dp is 376px, y = 188 gives
                // scale 0.5 and alpha 127 after the int cast.
                scale = (float) y / DensityUtils.dip2px(this,188);
                alpha = (255 * scale);
                mRootLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            }
        }else{
            // At 188dp or beyond, the bar is solid white and the divider is shown.
            showTitleDeviderView();
        }
        /**
         * 滑动超过90dp后切换为普通标题样式
         */
        if(y < DensityUtils.dip2px(this,90)){
            // Below 90dp the transparent title style and its service icon are used; at 90dp or
            // more, the normal style and the other icon.
            mUserJourneyTitleLayout.showTransParentTitleStyle();
            mIvServiceEntrance.setImageResource(R.drawable.icon_service_new);
        }else{
            mUserJourneyTitleLayout.showNormalTitleStyle();
            mIvServiceEntrance.setImageResource(R.drawable.icon_xhdpi);

        }

    }

    @Override
    public void fling(int velocityY) {

    }

    /**
     * 展示分割线 - 背景色
     */
    private void showTitleDeviderView() {
        mRootLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        mViewDivide.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分割线
     */
    private void hideTitleDeviderView() {
        mViewDivide.setVisibility(View.GONE);
    }





    @Override
    public void onCityLoadFinish(City city) {
        ToastUtils.toastDetails(this,"finish");

    }
}
