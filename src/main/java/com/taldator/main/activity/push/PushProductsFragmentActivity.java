/*
 * Shows the products that a push message points to as swipeable tabs. createIntent packs a
 * serialized PushMessage into the Intent, and onCreate reads it back. initView runs only when the
 * message carries content: it sets the title, styles the tab strip and builds one page for each
 * entry in the content's API list. Each entry's numeric API type chooses a fragment in get, which
 * parses the entry's JSON param string into a type-specific params object and copies it into that
 * fragment's argument Bundle. Back navigation can also start the main tab screen when the
 * launching Intent carries a getui_tag extra of "1".
 */
package com.taldator.main.activity.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.fragment.push.DestinationCommodityFragmentForPush;
import com.taldator.main.fragment.push.FlightSearchListFragment;
import com.taldator.main.fragment.push.PingAnInsuranceListsFragment;
import com.taldator.main.fragment.push.ZiYouDestinationFragmentForPush;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.views.PagerSlidingTabStrip;
import com.up.freetrip.domain.push.ApiAndParam;
import com.up.freetrip.domain.push.MessageContent;
import com.up.freetrip.domain.push.PushMessage;
import com.up.freetrip.domain.push.param.AirTransParams;
import com.up.freetrip.domain.push.param.DaytourParams;
import com.up.freetrip.domain.push.param.FreeTripLineParams;
import com.up.freetrip.domain.push.param.PlaneTicketParams;
import com.up.freetrip.domain.push.param.TicketParams;

import java.util.ArrayList;
import java.util.List;

public class PushProductsFragmentActivity extends BaseFragmentActivity implements View.OnClickListener{
    
    /**
     * Extra key that createIntent writes and resolveIntent reads; both must use the same key or
     * the screen gets no message.
     */
    static final String key_message = "KeyMessagePush";

    private PagerSlidingTabStrip indicator;
    private ViewPager destination_commodity_viewpager;
    private PushMessage mPushMessage;
    /**
     * Set by resolveIntent and left null when the extra is missing, in which case none of the
     * views are wired up.
     */
    private MessageContent mPushMessageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_products);
        // resolveIntent must run first, because initView and every method it calls read
        // mPushMessageContent.
        resolveIntent();
        // Without content the screen keeps the bare layout, and updateCommodityTypeTag is never
        // reached, so no toast appears either.
        if (mPushMessageContent != null) {
            initView();
        }
    }

    private void resolveIntent() {
        mPushMessage = (PushMessage) getIntent().getSerializableExtra(key_message);
        if (mPushMessage != null) {
            mPushMessageContent = mPushMessage.getContent();
        }
    }

    /**
     * The PushMessage goes in as a Serializable extra, which resolveIntent casts back.
     */
    public static Intent createIntent(Context activity, PushMessage message) {
        Intent intent = new Intent(activity, PushProductsFragmentActivity.class);
        intent.putExtra(key_message, message);
        return intent;
    }
    
    private void initView(){
        String titles = getTitles();
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.titleView);
        titleView.setMiddleText(titles);
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                // The left header button acts like the system back key, including the
                // return-to-main check in onBackPressed.
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        indicator = (PagerSlidingTabStrip) this.findViewById(R.id.destination_commodity_indicator);
        destination_commodity_viewpager = (ViewPager) findViewById(R.id.destination_commodity_viewpager);
        if (mPushMessageContent.getApis() != null) {
            // Keeps every product page alive instead of the ViewPager default of one neighbour, so
            // swiping back does not rebuild a page. The limit counts all entries, including any
            // that get later skips for an unknown type.
            destination_commodity_viewpager.setOffscreenPageLimit(mPushMessageContent.getApis().size());
        }

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        setTabsValue();
        updateCommodityTypeTag();
    }

    /**
     * Picks the header text from the first API entry only. A flight entry (1003) gives its
     * destination city name, and line, day-tour, transfer and ticket entries give their nameCn.
     * Any other type, including 1006, or a null parse result keeps the default push_saw_goods
     * string.
     */
    private String getTitles() {
        String name = getString(R.string.push_saw_goods);
        if (null != mPushMessageContent) {
            List<ApiAndParam> apis = mPushMessageContent.getApis();
            if (apis != null && !apis.isEmpty()) {
                ApiAndParam apiAndParam = apis.get(0);
                if (apiAndParam != null) {
                    switch (apiAndParam.getApiType()) {
                        case 1003:
                            PlaneTicketParams planeTicketParams = (PlaneTicketParams) JsonUtils.json2bean(apiAndParam.getParam(), PlaneTicketParams.class);
                            if (planeTicketParams != null) {
                                name = planeTicketParams.getToCityName();
                            }
                            break;
                        case 1002:
                            FreeTripLineParams lineParams = (FreeTripLineParams) JsonUtils.json2bean(apiAndParam.getParam(), FreeTripLineParams.class);
                            if (lineParams != null) {
                                name = lineParams.getNameCn();
                            }
                            break;
                        case 1004:
                            DaytourParams daytourParams = (DaytourParams) JsonUtils.json2bean(apiAndParam.getParam(), DaytourParams.class);
                            if (daytourParams != null) {
                                name = daytourParams.getNameCn() ;
                            }
                            break;
                        case 1005:
                            AirTransParams airTransParams = (AirTransParams) JsonUtils.json2bean(apiAndParam.getParam(), AirTransParams.class);
                            if (airTransParams != null) {
                                name = airTransParams.getNameCn() ;
                            }
                            break;
                        case 1007:
                            TicketParams ticketParams = (TicketParams) JsonUtils.json2bean(apiAndParam.getParam(), TicketParams.class);
                            if (ticketParams != null) {
                                name = ticketParams.getNameCn() ;
                            }
                            break;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Converts sizes with TypedValue.applyDimension, where unit 1 is dp and unit 2 is sp. For
     * example, at density 3.0 the 10 dp divider padding becomes 30 px and the 2 dp indicator
     * becomes 6 px; the (int) cast drops any fraction.
     */
    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {
        // 获取高宽等屏幕属性
        DisplayMetrics dm = getResources().getDisplayMetrics();
        indicator.setShouldExpand(true);
        // 设置分割线颜色
        indicator.setDividerColor(ContextCompat.getColor(mActivity, R.color.divide_line_color));
        // 设置分割线的上下的padding值
        indicator.setDividerPadding((int) TypedValue.applyDimension(1, 10, dm));
        // 底部线线的高度
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(1, 0, dm));
        // The underline above is 0 px at any density, so the base line takes no height while the
        // selected tab gets a 2 dp indicator.
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(1, 2, dm));
        indicator.setTextSize((int) TypedValue.applyDimension(2, 14, dm));
        indicator.setTextColor(R.color.indicator_tab_main_text_color_push);
        indicator.setIndicatorColor(ContextCompat.getColor(mActivity, R.color.color_ba78ff));
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(1, 11, dm));
    }

    /**
     * Builds one page for each API entry that get can render, then hands the pages and labels to
     * the pager. A null or empty API list shows the push_no_goods toast and returns before any
     * adapter is set, leaving an empty pager.
     */
    private void updateCommodityTypeTag() {
        if (mPushMessageContent == null) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        } else if (mPushMessageContent.getApis() == null || mPushMessageContent.getApis().size() == 0) {
            Toast_U.showToast(this, getString(R.string.push_no_goods));
            return;
        }
        List<ApiAndParam> apis = mPushMessageContent.getApis();
            int iSize = apis.size();
            // The strip is made visible only for two or more entries; with a single entry it keeps
            // whatever visibility the layout gives it.
            if(iSize > 1) indicator.setVisibility(View.VISIBLE);
            // Sized for every entry but filled at compacted indices. With types [1003, 9999,
            // 1002], the unknown 9999 yields no fragment, so text becomes [flight label, line
            // label, null] and the trailing slot stays null.
            String[] text = new String[iSize];
            ArrayList<Fragment> fragments = new ArrayList<>();
            for(int i = 0; i < iSize; i++) {
                ApiAndParam apiAndParam = apis.get(i);
                int apiType = apiAndParam.getApiType();
                Fragment fragment = get(apiType, apiAndParam);
                if (null != fragment) {
                    fragments.add(fragment);
                    // The label goes at the fragment's own index, so it lines up with the page that
                    // shows it.
                    text[fragments.size() - 1] = getIndicatorText(apiType);
                }
            }

            TabFragmentPagerAdapter adaper = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 1);
            destination_commodity_viewpager.setAdapter(adaper);
            indicator.setViewPager(destination_commodity_viewpager);
            indicator.setCurrentItem(0);
    }

    /**
     * If the launching Intent carries getui_tag equal to "1", the main tab activity is started
     * with FLAG_ACTIVITY_SINGLE_TOP before this screen finishes. Any other value, or no value,
     * just runs the normal back handling.
     */
    @Override
    public void onBackPressed() {
        boolean isNeedBackMain;
        isNeedBackMain = String_U.equal(getIntent().getStringExtra("getui_tag"), "1");
        if (isNeedBackMain) {
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Maps an API type to its page fragment. 1003 is the flight search list, 1002 the free-trip
     * line list and 1006 the insurance list; 1004, 1005 and 1007 share one commodity fragment,
     * told apart by the type tags "50", "22" and "29". Any other type returns null. When a type's
     * param JSON parses to null, the fragment is still returned, only without arguments.
     */
    Fragment get(int type, ApiAndParam apiAndParam) {
        Fragment fragment = null;
        switch (type){
            case 1003:
                fragment = new FlightSearchListFragment();
                PlaneTicketParams planeTicketParams = (PlaneTicketParams) JsonUtils.json2bean(apiAndParam.getParam(), PlaneTicketParams.class);
                if (planeTicketParams != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flight_type", planeTicketParams.getTripType());
                    // The flight page receives both the trip type and a search condition built
                    // from the same params object.
                    bundle.putSerializable("searchCondition_data", GetFlightSearchRequestData.parse(planeTicketParams));
                    fragment.setArguments(bundle);
                }
                break;
            case 1002:
                fragment = new ZiYouDestinationFragmentForPush();
                ((ZiYouDestinationFragmentForPush)fragment).setZiyouOrGentuanType("4");
                FreeTripLineParams lineParams = (FreeTripLineParams) JsonUtils.json2bean(apiAndParam.getParam(), FreeTripLineParams.class);
                if (lineParams != null) {
                    long cityId = lineParams.getCityId();
                    String countryCode = lineParams.getCountryCode();
                    // The departure id is turned into a string so it goes through the String
                    // overload, which adds it as filterCityCode when it is non-empty.
                    String depCityId = lineParams.getDepCityId() + "";
                    String DepcityName = lineParams.getDepNameCn();
                    setArguments(fragment, "4", cityId, countryCode, depCityId, DepcityName);
                }
                break;
            case 1006: {
                Bundle bundle = new Bundle();
                // The insurance page uses no product params; it only gets this fixed marker entry.
                bundle.putString("Chaneiterm", "Chaneiterm");
                fragment = new PingAnInsuranceListsFragment();
                fragment.setArguments(bundle);
                break;
            }
            case 1004:
                fragment = new DestinationCommodityFragmentForPush();
                DaytourParams daytourParams = (DaytourParams) JsonUtils.json2bean(apiAndParam.getParam(), DaytourParams.class);
                if (daytourParams != null) {
                    long cityId = daytourParams.getCityId();
                    long countryId = daytourParams.getCountryId();
                    setArguments(fragment, "50", cityId, countryId);
                }
                break;
            case 1005:
                fragment = new DestinationCommodityFragmentForPush();
                AirTransParams airTransParams = (AirTransParams) JsonUtils.json2bean(apiAndParam.getParam(), AirTransParams.class);
                if (airTransParams != null) {
                    long cityId = airTransParams.getCityId();
                    String countryCode = airTransParams.getCountryCode();
                    // Transfers pass null departure fields, so the filterCity keys are left out of
                    // their Bundle.
                    setArguments(fragment, "22", cityId, countryCode, null, null);
                }
                break;
            case 1007:
                fragment = new DestinationCommodityFragmentForPush();
                TicketParams ticketParams = (TicketParams) JsonUtils.json2bean(apiAndParam.getParam(), TicketParams.class);
                if (ticketParams != null) {
                    long cityId = ticketParams.getCityId();
                    long countryId = ticketParams.getCountryId();
                    setArguments(fragment, "29", cityId, countryId);
                }
                break;
        }
        return fragment;
    }

    /**
     * Chooses the search scope. A positive city id wins and gives search type "2" with the id as
     * code. Otherwise a positive country id gives "1". When both are 0 or below, the type stays
     * "2" and the code is empty. For cityId 0 and countryId 86, the Bundle gets "1" and "86".
     */
    private void setArguments(Fragment fragment, String type, long cityId, long countryId) {
        String code = "";
        String searchType = "2";
        if (cityId > 0) {
            searchType = "2";
            code = cityId + "";
        } else if (countryId > 0) {
            searchType = "1";
            code = countryId + "";
        }

        Bundle args = new Bundle();
        args.putSerializable("commodity_type_tag", type);
        args.putString("deatination_search_type", searchType);
        args.putString("deatination_code", code);
        fragment.setArguments(args);
    }

    /**
     * Uses the same scope rule as the id overload, except that the country fallback is any
     * non-empty countryCode string. The departure id and name are added only when non-empty.
     */
    private void setArguments(Fragment fragment, String type, long cityId, String countryCode, String depCityId, String depCityName) {
        String code = "";
        String searchType = "2";
        if (cityId > 0) {
            searchType = "2";
            code = cityId + "";
        } else if (!TextUtils.isEmpty(countryCode)){
            searchType = "1";
            code = countryCode;
        }

        Bundle args = new Bundle();
        args.putSerializable("commodity_type_tag", type);
        args.putString("deatination_search_type", searchType);
        args.putString("deatination_code", code);
        if (!TextUtils.isEmpty(depCityId)) {
            args.putString("filterCityCode", depCityId);
        }
        if (!TextUtils.isEmpty(depCityName)) {
            args.putString("filterCityName", depCityName);
        }
        
        fragment.setArguments(args);
    }

    /**
     * Tab label for an API type, or an empty string for an unknown type. Its cases must match
     * those in get so that every built page gets a label.
     */
    String getIndicatorText(int type) {
        String val = "";
        switch (type) {
            case 1003:
                val = getString(R.string.pois_menpiao);
                break;
            case 1002:
                val = getString(R.string.push_ziyouxing);
                break;
            case 1006:
                val = getString(R.string.baoxian);
                break;
            case 1004:
                val = getString(R.string.pois_riyou);
                break;
            case 1007:
                val = getString(R.string.menpiao);
                break;
            case 1005:
                val = getString(R.string.jiesongji);
                break;
        }
        return val;
    }
}
