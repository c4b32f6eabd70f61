/*
 * Shows two insurer pages in a tab strip and pager, and forwards taps on the title bar's right
 * text to the page that is currently selected. onCreate reads the back-navigation flag and a
 * channel value from the intent, then styles the tab strip and builds the pages. The channel value
 * is passed only to the second page. The page listener keeps mCurrentIndex in step with the
 * selected tab so that onClick can pick the matching fragment.
 */
package com.taldator.insurance.restruct;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;

    public class InsuranceListsActivity extends BaseFragmentActivity implements View.OnClickListener {

        private PagerSlidingTabStrip indicator;
        private ViewPager viewpager;
        /**
         * Starts at 0 to match setCurrentItem(0) and is updated by the page listener.
         */
        private int mCurrentIndex = 0;
        private boolean isOnClick;
        private StarrInsuranceFragment mFragmentStarr;
        private PingAnInsuranceFragment mFragmentPingAn;
        /**
         * Read from the "Chaneiterm" extra and stays null if that extra is missing.
         */
        private String mChannelItem;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            isOnClick = getIntent().getBooleanExtra("isOnClick", false);
            mChannelItem = getIntent().getStringExtra("Chaneiterm");
            setContentView(R.layout.activity_insurance_new);
            initViews();
            initData();
        }


        private void initViews() {
            findViewById(R.id.textView_top_title_right).setOnClickListener(this);
            indicator = (PagerSlidingTabStrip) findViewById(R.id.insurance_indicator);
            viewpager = (ViewPager) findViewById(R.id.insurance_viewpager);
            // A limit of 2 keeps both pages loaded while the user swipes between them.
            viewpager.setOffscreenPageLimit(2);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageSelected(final int position) {
                    // Index 0 is the Starr page and index 1 the PingAn page, following the order
                    // in which initData adds them.
                    mCurrentIndex = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            setTabsValue();
            initData();
        }

        private void initData() {
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            mFragmentStarr = new StarrInsuranceFragment();
            fragments.add(mFragmentStarr);
            mFragmentPingAn = new PingAnInsuranceFragment();
            Bundle   bundle             = new Bundle();
            // Only the PingAn page gets the channel value, under the same "Chaneiterm" key.
            bundle.putString("Chaneiterm",mChannelItem);

            mFragmentPingAn.setArguments(bundle);
            fragments.add(mFragmentPingAn);
            // Each title index must match the position of its fragment in the list.
            String[] text = new String[fragments.size()];
            text[0] = getString(R.string.insurancelistsactivity_shidai);
            text[1] = getString(R.string.insurancelistsactivity_pingan);
            TabFragmentPagerAdapter adaper = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 1);
            viewpager.setAdapter(adaper);
            indicator.setViewPager(viewpager);
            indicator.setCurrentItem(0);
        }

        @SuppressLint("ResourceAsColor")
        private void setTabsValue() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            indicator.setShouldExpand(true);
            indicator.setDividerColor(ContextCompat.getColor(mActivity, R.color.divide_line_color));
            // Converts dp to pixels for this screen, so 10dp becomes 30px at a density of 3.
            indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
            // A height of 0 leaves no underline below the tabs.
            indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
            indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
            indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
            indicator.setTextColor(R.color.indicator_tab_main_text_color_insurance);
            indicator.setIndicatorColor(ContextCompat.getColor(mActivity, R.color.color_7744cc));
            indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));
        }

        @Override
        public void onBackPressed() {
            // Same back handling as the home screen: with the flag set, it opens the main tab
            // screen and finishes this one.
            if (isOnClick) {
                Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
                intent.putExtra("isOnClick", true);
                startActivity(intent);

                finish();
            } else {
                super.onBackPressed();
            }
        }

        @Override
        public void onClick(View v) {
            // The index checks follow the order in initData: 1 is PingAn and 0 is Starr.
            if (v.getId() == R.id.textView_top_title_right){
                if(mCurrentIndex == 1){
                    mFragmentPingAn.onClick();
                }else if(mCurrentIndex == 0){
                    mFragmentStarr.onclick();
                }
            }
        }
    }
