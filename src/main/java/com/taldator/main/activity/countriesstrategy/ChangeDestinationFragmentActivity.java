/*
 * Lets the user pick a destination from tabs: a fixed recommendation tab followed by one tab per
 * continent fetched from the server. onCreate loads the layout and styles the tab strip, then
 * starts the request. It then reads the continent, countryId and origin extras that updateView
 * later passes to every tab fragment. A successful response builds the fragments and pager adapter
 * and selects either the tab from the "selectIndex" extra or the continent tab matching the
 * "continent" extra. A "refreshOrderData" broadcast repeats the request while the activity lives,
 * and onDestroy unregisters the receiver.
 */
package com.taldator.main.activity.countriesstrategy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.fragment.freetrip.DestinationMainFragmentV25;
import com.taldator.main.fragment.freetrip.DestinationRecommendFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;
import com.up.freetrip.domain.metadata.Continent;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.ContinentRequestVo;
import com.up.freetrip.domain.param.response.ContinentResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改目的地  （目的地搜索）
 */
public class ChangeDestinationFragmentActivity extends BaseFragmentActivity implements View.OnClickListener, OnHttpFinishListener {

    /* Tabs-对应页面的index */
    public static final int TYPE_ALL_INDEX = 0;
    public static final int TYPE_PAYMENT_INDEX = 1;
    public static final int TYPE_TRAVEL_INDEX = 2;
    public static final int TYPE_EVALUATE_INDEX = 3;
    /**
     * Intent extra holding the tab to open first; updateView overrides it when a continent matches
     * the "continent" extra.
     */
    public static final String KEY_SELECT_INDEX = "selectIndex";
    private PagerSlidingTabStrip indicator;
    /**
     * Starts as the intent's tab index and is replaced by the matching continent tab; the
     * indicator listener compares against it to decide whether to log a tab change.
     */
    private int selectIndex = 0;
    private ViewPager channel_order_viewpager;
    private MyBroadcastReceiver myBroadcastReceiver;
    private String continent, countryId;
    /**
     * Read from "fromHome" with true as the default when the extra is missing, and forwarded to
     * every tab fragment.
     */
    private boolean from;
    private String fromSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectIndex = getIntent().getIntExtra(KEY_SELECT_INDEX, 0);
        initView();
        initData();
        // These extras are read after initData has started the request; updateView uses them, so
        // they must be set before the response callback runs.
        continent = getIntent().getStringExtra("continent");
        countryId = getIntent().getStringExtra("countryId");
        from = getIntent().getBooleanExtra("fromHome", true);
        fromSecond = getIntent().getStringExtra("from");
        registerBroadcastReceiver();//注册广播
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        // The receiver listens only for this one action, and onReceive checks the action again
        // before refreshing.
        IntentFilter intentFilter = new IntentFilter("refreshOrderData");
        registerReceiver(myBroadcastReceiver, intentFilter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("choice_content");
    }

    /**
     * 初始化页面控件
     */

    private void initView() {
        setContentView(R.layout.activity_change_destination);
        TopContent_U.setTopCenterTitleTextView(this, "选择目的地");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);//返回键
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray);//返回键图标改变

        indicator = (PagerSlidingTabStrip) findViewById(R.id.channel_order_indicator);
        channel_order_viewpager = (ViewPager) findViewById(R.id.channel_order_viewpager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs a tab switch only when the position differs from selectIndex. With
                // selectIndex 2, moving to tab 0 is logged as "0", but moving back to tab 2 is
                // not.
                if (selectIndex != position)
                    GoogleGTM_U.sendV3event("choice_content", "choice_content_tab", String.valueOf(position), 0L);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby continent tabs does not recreate their fragments.
        channel_order_viewpager.setOffscreenPageLimit(4);
        channel_order_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int state, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Styling is applied before any adapter exists; the tabs themselves appear only once
        // updateView attaches the pager.
        setTabsValue();
    }

    private void initData(){
        requestData();
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Tabs stretch to share the full strip width. The sizes below are given in dp or sp and
        // turned into pixels by screen density: an indicator height of 2 dp at density 3.0 becomes
        // 6 px, and an underline height of 0 dp hides the bottom line.
        indicator.setShouldExpand(true);
        // 设置Tab分割线的颜色
        indicator.setDividerColor(getResources().getColor(R.color.white));
        // 设置Tab分割线padding
        indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
        // 设置Tab底部线的高度
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置Tab标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab标题文字和Indicator的颜色
        indicator.setTextColor(R.color.indicator_tab_main_text_color_insurance);
        indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));

        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));

    }

    private void requestData() {
        // Without a network the user gets a toast and no request is made, so no tabs appear until
        // a later refresh broadcast succeeds.
        if (NetWorkInfo_U.isNetworkAvailable(mActivity) == false) {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
            return;
        }

        // The progress dialog stays up until onHttpSuccess or onHttpError dismisses it.
        showDialog();

        ContinentRequestVo requestVo = new ContinentRequestVo();
        ContinentRequestVo.ContinentRequestData requestData = new ContinentRequestVo.ContinentRequestData();
        // The request data carries hot = 1, and the URL is assembled from the whole request object
        // and its uri without encoding.
        requestData.hot = 1;
        requestVo.data = requestData;
        String url = URL_U.assemURLFreeTripWithoutEncode(this, requestVo, requestVo.uri);
        // The response is parsed into ContinentResponseVo and delivered to this activity's
        // onHttpSuccess or onHttpError.
        new FreeTripResponseImpl(this, this, ContinentResponseVo.class, requestVo, 2).startNet(url, "utf-8");

    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        dismissDialog();

        if (responseVo instanceof ContinentResponseVo) {
            ContinentResponseVo mResponseVo = (ContinentResponseVo)responseVo ;
            // Only a response code of 100000 rebuilds the tabs; any other code just dismisses the
            // dialog and leaves the screen as it was.
            if (mResponseVo.getCode() == 100000) {
                List<Continent> list = mResponseVo.getData();
                updateView(list);
            }
        }

    }

    /**
     * Any failure only dismisses the dialog and shows a toast; tabs already built stay as they
     * were.
     */
    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        dismissDialog();
        Toast_U.showToast(this, "数据获取失败");
    }

    private void updateView(List<Continent> list) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        // Both arrays are one longer than the list because slot 0 is the recommendation tab. For
        // continents with ids 3 and 5 and a continent extra of "5", text holds the recommend label
        // and both names, status holds "1", "1", "2", and selectIndex becomes 2.
        String[] text = new String[list.size()+1];
        String[] status = new String[list.size()+1];
        text[0]= "推荐";
        status[0] = "1";//首页推荐
        for (int i = 0; i < list.size(); i++) {
            // Continent ids are compared as strings against the extra. If none matches,
            // selectIndex keeps the intent value, and if several match, the last one wins.
            if (String.valueOf(list.get(i).getContinentId()).equals(continent)) {
                selectIndex = i+1;//找到具体大洲tab
            }
            text[i+1] = list.get(i).getNameCn();
            status[i+1] = String.valueOf(i+1);
        }

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for(int j = 0;j<text.length;j++){
            Fragment fragment;
            // The first fragment receives the "1" status instead of a continent id; every other
            // fragment gets the continent at list index j - 1 plus countryId.
            if(j == 0){
                fragment = new DestinationRecommendFragment();
                mFragmentTransaction.add(fragment, text[j]);
                Bundle bundle = new Bundle();
                bundle.putString("order_status", status[j]);
                bundle.putBoolean("fromHome", from);
                bundle.putString("from", fromSecond);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }else{
                fragment = new DestinationMainFragmentV25();
                mFragmentTransaction.add(fragment,  text[j]);
                Bundle bundle = new Bundle();
                bundle.putString("continentId", String.valueOf(list.get(j - 1).getContinentId()));
                bundle.putString("countryId", countryId);
                bundle.putBoolean("fromHome", from);
                bundle.putString("from", fromSecond);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        // Each call builds a new adapter with new fragments, so a refresh broadcast replaces all
        // tabs instead of updating them.
        TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                ChangeDestinationFragmentActivity.this, fragments, text, null,1);
        channel_order_viewpager.setAdapter(madapter);
        indicator.setViewPager(channel_order_viewpager);
        // Pager and strip are both moved to selectIndex after the strip is bound, so the chosen
        // tab is shown and highlighted from the start.
        channel_order_viewpager.setCurrentItem(selectIndex);
        indicator.setCurrentItem(selectIndex);
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateData();
    }

    private void updateData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate; after this, refresh broadcasts no
        // longer start new requests.
        unregisterReceiver(myBroadcastReceiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a matching broadcast the whole continent request runs again, including the
            // network check and the progress dialog.
            if (String_U.equal(intent.getAction(), "refreshOrderData"))
                initData();
        }
    }


}
