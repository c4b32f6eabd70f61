/*
 * Shows insurance plans grouped by type in swipeable pages, with a title bar that fades from
 * transparent to white as the app bar collapses and a drop-down category menu opened from the
 * title. onCreate looks up the views first and then sends one request for all types. onResponse
 * builds one list fragment per returned type and binds both tab strips to the same pager. The
 * scroll distance mY and the arrow flag isUp are shared by the offset listener, the menu toggle
 * and the delayed close runnable, which all repaint the title through
 * setTitleLayoutPreBackgroundColor.
 */
package com.taldator.insurance.restruct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.InsuranceSortAdapter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.fragment.InsuranceListFragment;
import com.taldator.insurance.InsuranceSOSWebActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayInsuranceRequestData;
import com.taldator.net.request.holiday.HolidayInsuranceRequestVo;
import com.taldator.net.response.InsuranceType;
import com.taldator.net.response.holiday.GetInsuranceListResponseData;
import com.taldator.net.response.holiday.GetInsuranceListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceHomeActivity extends BaseFragmentActivity implements View.OnClickListener, InsuranceSortAdapter.OnInsuranceClickListener, OnResponseListener {
    private   FrameLayout mFlShadowLayout;
    private TabLayout          mTlSimulationIndicator;
    private CompanyGridView    mStoreSortList;
    private TabLayout          mTlIndicator;
    private ViewPager          mVpInsuranceList;
    private RelativeLayout mRootTitleLayout;
    private View mViewDivide;
    private TextView mTitleText;
    /**
     * Kept as a positive pixel count by the offset listener, and read again when the menu closes
     * so the title returns to the colour that matches the current scroll.
     */
    private int mY;//当前滚动距离
    /**
     * Read from the "isOnClick" extra; when true, back opens NewMainTabFragmentActivity instead of
     * just popping this screen.
     */
    private boolean mIsOnClick;

    private ImageView titleArrowImg;//标题箭头
    private ImageView top_title_right_imageButton;
    private ImageButton mTitleLeftImage;
    private Animation roate0Animation   = Animation_U.create0ReverseRotationAnimation();
    private Animation roate180Animation = Animation_U.createFu0ReverseRotationAnimation();
    /**
     * Flipped on every controlMenu call to pick the arrow rotation; the shown code changes it
     * nowhere else, so it follows the menu only while every toggle goes through controlMenu.
     */
    private boolean isUp = true;
    /**
     * Set in onResponse and read by HomeViewpagerAdapter.getPageTitle by position, so entry i must
     * describe fragment i.
     */
    ArrayList<InsuranceType> dataList;

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flag travels as the "isOnClick" extra, which onCreate reads with a default of false.
     */
    public static void launchActivity(Context context, boolean isOnClick) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceHomeActivity.class);
        intent.putExtra("isOnClick", isOnClick);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_home);
        mIsOnClick = getIntent().getBooleanExtra("isOnClick", false);

        // Views are found before the request starts because onResponse binds the pager and both
        // tab layouts found here.
        initViews();
        initData();
    }

    private void initData(){
        HolidayInsuranceRequestVo holidayInsuranceRequestVo = new HolidayInsuranceRequestVo();
        HolidayInsuranceRequestData holidayInsuranceRequestData = new HolidayInsuranceRequestData();
        holidayInsuranceRequestData.setSource("2");
        // The same "-1" id is the one whose page receives the preloaded plan and company lists in
        // onResponse.
        holidayInsuranceRequestData.setInsurance_type("-1");
        holidayInsuranceRequestVo.data = holidayInsuranceRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, holidayInsuranceRequestVo, Constants.INSURANCE_LIST_WITH_CHANNEL);
        // This activity is passed as the listener, so the reply arrives in onResponse or
        // onErrorResponse.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, holidayInsuranceRequestVo, GetInsuranceListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    private void initViews() {
        initTitle();
        initAppBarLayout();
        initMenu();

        // The pager and both tab layouts stay empty until onResponse supplies the fragments.
        mTlIndicator = (TabLayout) findViewById(R.id.tl_indicator);
        mTlSimulationIndicator = (TabLayout) findViewById(R.id.tl_simulation_indicator);
        mVpInsuranceList = (ViewPager) findViewById(R.id.vp_insurance_list);
    }

    @Override
    public void onBackPressed() {
        if (mIsOnClick) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);

            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initTitle() {
        mRootTitleLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
        mViewDivide = (View) findViewById(R.id.top_title_bottom_line);
        // Starts fully transparent; the offset listener raises the alpha as the app bar collapses.
        mRootTitleLayout.setBackgroundColor(0);
        mViewDivide.setVisibility(View.GONE);

        mTitleText = (TextView) findViewById(R.id.top_title_center_textView);
        mTitleText.setText(R.string.bc_l_home_fragment_insurance_sos);

        mTitleLeftImage = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
        mTitleLeftImage.setVisibility(View.VISIBLE);
        mTitleLeftImage.setOnClickListener(this);


        // White text and the white back icon match the transparent bar at zero scroll.
        showTitleTextWhiteStyle();

        titleArrowImg = (ImageView) findViewById(R.id.titleArrowImg);
        findViewById(R.id.top_title_center_linearlayout).setOnClickListener(this);

        top_title_right_imageButton = ((ImageView) findViewById(R.id.top_title_right_imageButton));
        top_title_right_imageButton.setImageResource(R.drawable.icon_sos);
        top_title_right_imageButton.setVisibility(View.VISIBLE);
        top_title_right_imageButton.setOnClickListener(this);
    }

    private void initAppBarLayout() {
        AppBarLayout app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative as the bar collapses, so an
                // offset of -150 gives mY = 150.
                mY = verticalOffset * -1;

                // The second tab strip is shown only after 96dp of scroll; below that it stays
                // hidden.
                if (mY < DensityUtils.dip2px(InsuranceHomeActivity.this, 96)) {
                    mTlSimulationIndicator.setVisibility(View.GONE);
                } else {
                    mTlSimulationIndicator.setVisibility(View.VISIBLE);
                }

                // Repaints the background for the new mY; the text style is then picked by the
                // same 44dp threshold.
                setTitleLayoutPreBackgroundColor();

                if (mY < DensityUtils.dip2px(InsuranceHomeActivity.this, 44)) {
                    showTitleTextWhiteStyle();
                } else {
                    showTitleTextBlackStyle();
                }
            }
        });
    }

    /**
     * 标题为黑色，返回为灰色
     */
    private void showTitleTextBlackStyle() {
        mTitleText.setTextColor(getResources().getColor(R.color.black_5e5e5e));
        mTitleLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.back_gray));
    }
    /**
     * 标题为白色，返回为白色的风格
     */
    private void showTitleTextWhiteStyle() {
        mTitleText.setTextColor(getResources().getColor(R.color.white));
        mTitleLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.return_button));
    }

    private void setTitleLayoutPreBackgroundColor() {
        if (mY < DensityUtils.dip2px(this, 44)) {
            mViewDivide.setVisibility(View.GONE);
            // Progress is the share of the 44dp fade distance already scrolled; if 44dp converts
            // to 88px, mY = 44 gives 0.5 and an alpha of 127, and mY = 0 gives a transparent bar.
            float colorProgress = (float) mY / DensityUtils.dip2px(this, 44);
            float aFloat = colorProgress * 255;
            mRootTitleLayout.setBackgroundColor(Color.argb((int) aFloat, 255, 255, 255));

            showTitleTextWhiteStyle();

        } else {
            // At 44dp or more the bar is opaque white with the divider shown and dark text.
            setTitleLayoutWhiteColor();
            showTitleTextBlackStyle();
        }
    }

    private void setTitleLayoutWhiteColor() {
        mViewDivide.setVisibility(View.VISIBLE);
        mRootTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
    }

    private void initMenu() {
        // This activity is the adapter's click listener, so choosing a category reaches
        // onInsuranceItemClick, which toggles the menu again.
        InsuranceSortAdapter insuranceSortAdapter = new InsuranceSortAdapter(this, this);
        mStoreSortList = (CompanyGridView) findViewById(R.id.store_sort_list);
        mStoreSortList.setAdapter(insuranceSortAdapter);
        mFlShadowLayout = (FrameLayout) findViewById(R.id.fl_shadow_layout);
        // Tapping the shadow behind the open menu toggles it, which closes it.
        mFlShadowLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                Intent intent = new Intent(this, InsuranceSOSWebActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_shadow_layout:
            // Both the shadow and the title centre share the toggle.
            case R.id.top_title_center_linearlayout:
                //展开或收起分类菜单
                controlMenu();
                break;
        }
    }

    private void controlMenu() {
        if (isUp) {
            isUp = false;
            titleArrowImg.startAnimation(roate0Animation);
        } else {
            isUp = true;
            titleArrowImg.startAnimation(roate180Animation);
        }

        // The current visibility of the menu decides the direction, so repeated taps alternate
        // between opening and closing.
        if (mStoreSortList.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(InsuranceHomeActivity.this, R.anim.up_out);
            mStoreSortList.startAnimation(animation);
            // Hiding is delayed 200 ms so the up_out animation can play before the view becomes
            // GONE; the title is then recomputed from mY, so it turns transparent again if the
            // scroll is under 44dp.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mFlShadowLayout.setVisibility(View.GONE);
                    mStoreSortList.setVisibility(View.GONE);
                    mStoreSortList.clearAnimation();
                    setTitleLayoutPreBackgroundColor();
                }
            }, 200);
        } else {
            // While the menu is open the title is forced to opaque white with dark text, whatever
            // the scroll.
            setTitleLayoutWhiteColor();
            showTitleTextBlackStyle();
            mStoreSortList.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(InsuranceHomeActivity.this, R.anim.down_in);
            mStoreSortList.startAnimation(animation);
            mFlShadowLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onInsuranceItemClick() {
        controlMenu();
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The dialog is dismissed before any checks, so a null or unexpected reply still clears
        // it.
        dismissDialog();
        if (responseVo == null) {
            return;
        }
        if (responseVo instanceof GetInsuranceListResponseVo) {
            GetInsuranceListResponseData getInsuranceListResponseData = ((GetInsuranceListResponseVo) responseVo).getData();
            if(getInsuranceListResponseData !=null){
                 dataList = getInsuranceListResponseData.getInsurance_type();
                if(dataList !=null && dataList.size()>0){
                    // The capacity of 3 is only a starting size; the list grows to
                    // dataList.size().
                    List<InsuranceListFragment> fragments = new ArrayList<>(3);
                    for (int i=0;i<dataList.size();i++){
                        InsuranceListFragment homeStackFragment = new InsuranceListFragment();
                        Bundle args = new Bundle();
                        args.putString("type",dataList.get(i).getId());
                        // Only the page whose id is "-1" gets the plan list and company list from
                        // this reply; the other pages receive just their type id.
                        if(dataList.get(i).getId().equals("-1")){
                            args.putSerializable("data", getInsuranceListResponseData.getPlanList());
                            args.putSerializable("company", getInsuranceListResponseData.getInsurance_company());
                        }
                        homeStackFragment.setArguments(args);
                        fragments.add(homeStackFragment);
                    }
                    HomeViewpagerAdapter homeViewpagerAdapter = new HomeViewpagerAdapter(getSupportFragmentManager(), fragments);
                    mVpInsuranceList.setAdapter(homeViewpagerAdapter);
                    // Both tab layouts are bound to one pager, so they show the same titles and
                    // selection.
                    mTlIndicator.setupWithViewPager(mVpInsuranceList);
                    mTlSimulationIndicator.setupWithViewPager(mVpInsuranceList);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // On failure only the dialog is cleared; the pager keeps no adapter and no pages appear.
        dismissDialog();
    }

    /**
     * Serves the fragments built in onResponse and takes page titles from the outer dataList.
     */
    public class HomeViewpagerAdapter extends FragmentPagerAdapter {

        private final List<InsuranceListFragment> mFragments;

        public HomeViewpagerAdapter(FragmentManager fm, List<InsuranceListFragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        /**
         * Left empty so pages swiped out of range are not removed and keep their state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //页面不销毁
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer dataList, which holds as many entries as mFragments and in the same
            // order, because both come from the same loop.
            return InsuranceHomeActivity.this.dataList.get(position).getTitle();
        }
    }

}
