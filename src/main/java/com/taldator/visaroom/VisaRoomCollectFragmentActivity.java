/*
 * Hosts a vertically swiping pager with two fragment pages, a top page at index 0 and a country
 * page at index 1. On creation it reads a stored first-visit flag and passes it to the country
 * page. It opens page 0 on the first visit, clearing the flag, and page 1 on later visits. The top
 * page moves the pager through the callback interface, and the title bar buttons go back or open
 * another activity.
 */
package com.taldator.visaroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.XNActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.directionalviewpager.VerticalViewPager;

import java.util.ArrayList;

/**
 * 签证收藏
 */
public class VisaRoomCollectFragmentActivity extends BaseFragmentActivity implements View.OnClickListener, VerticalViewPager.OnPageChangeListener{

    /**
     * Callback a page uses to ask the hosting activity to show the pager page at index iTab.
     */
    public  interface OnDPageChangeListener{
        public void setSelectedPageChange(int iTab);
    }

    private VerticalViewPager mDirectionalViewPager;
    /**
     * Order in this list is the pager index: 0 is the top fragment and 1 is the country fragment.
     */
    private ArrayList<BaseFragment> fragments=new ArrayList<BaseFragment>();// 所有的Fragment界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visaroomcollect_main);
        TopContent_U.setTopCenterTitleTextView(VisaRoomCollectFragmentActivity.this, getString(R.string.visaroomcollectfragmentactivity_visa_hall));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(VisaRoomCollectFragmentActivity.this, R.drawable.tq_icon_black).setOnClickListener(this);
        // Defaults to true when nothing is stored, so a fresh install counts as a first visit;
        // initData writes false after reading it.
        boolean flag= Sharedpreference_U.getInstance(this,"visahallcollect",0).getBoolean("isFrist",true);
        this.mDirectionalViewPager=(VerticalViewPager)findViewById(R.id.visaroom_directionalviewPager);
        final VisaRoomCollectCountryFrament countryFragment=new VisaRoomCollectCountryFrament();
        final VisaRoomCollectTopFragment topFragment=new VisaRoomCollectTopFragment();
        countryFragment.setFlag(flag);
        fragments.add(topFragment);
        fragments.add(countryFragment);
        VisaRoomCollectFragmentAdapter mAdapetr=new VisaRoomCollectFragmentAdapter(getSupportFragmentManager(), fragments);
        this.mDirectionalViewPager.setAdapter(mAdapetr);
        this.mDirectionalViewPager.setOnPageChangeListener(this);
        // Runs after setAdapter because setCurrentItem needs the pager to already have its pages.
        initData(flag);
        topFragment.setOnDirectionPageChange(new OnDPageChangeListener() {
            @Override
            public void setSelectedPageChange(int iTab) {
                mDirectionalViewPager.setCurrentItem(iTab);
            }
        });
    }

    private void initData(boolean flag){
        // First visit: store false so the next launch goes straight to the country page at index
        // 1.
        if(flag){
            Sharedpreference_U.getInstance(this,"visahallcollect",0).putBoolean("isFrist",false);
            mDirectionalViewPager.setCurrentItem(0);
        }else{
            mDirectionalViewPager.setCurrentItem(1);
        }

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        // These two ids are the views that onCreate registers this activity on as click listener.
        switch(v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                Intent intent = new Intent(VisaRoomCollectFragmentActivity.this, XNActivity.class);
                startActivity(intent);
                break;

        }
    }
    /**
     * 上下滑动Fragment进行切换
     * */
    public void onPageScrollStateChanged(int arg0) {

    }
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    public void onPageSelected(int arg0) {

    }

}
