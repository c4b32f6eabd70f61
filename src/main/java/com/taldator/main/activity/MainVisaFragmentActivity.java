/*
 * Hosts a single visa tab in a ViewPager, with a back button in the top bar. onCreate reads the
 * page to select from the intent, sets the layout and title, then builds one NewVisaFragment with
 * order_status 1 and wraps it in a TabFragmentPagerAdapter. A screen event goes to analytics each
 * time the activity starts.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.fragment.NewVisaFragment;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;

import java.util.ArrayList;

public class MainVisaFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * These are page indexes read through KEY_SELECT_INDEX. Only TYPE_ALL_INDEX gets a page built
     * in updateView.
     */
    public static final int TYPE_ALL_INDEX = 0;
    public static final int TYPE_PAYMENT_INDEX = 1;
    public static final int TYPE_TRAVEL_INDEX = 2;
    public static final int TYPE_EVALUATE_INDEX = 3;
    public static final String KEY_SELECT_INDEX = "selectIndex";

    private ViewPager channel_order_viewpager;
    private int selectIndex = TYPE_ALL_INDEX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Falls back to the first page when the extra is missing.
        selectIndex = getIntent().getIntExtra(KEY_SELECT_INDEX, TYPE_ALL_INDEX);
        initView();
        updateView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("my_order_list");
    }

    // 初始化控件
    private void initView() {
        // The layout must be set before the findViewById call below, or the pager lookup returns
        // null.
        setContentView(R.layout.activity_main_visa);
        TopContent_U.setTopCenterTitleTextView(this, "签证");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray);
        // 获取组件
        channel_order_viewpager = (ViewPager) findViewById(R.id.channel_order_viewpager);
    }

    // 更新界面数据
    private void updateView() {

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        // The arrays run in parallel. text[i] is the tab title and fragment tag, and status[i] is
        // the order_status argument for page i. Their length sets how many times the loop runs.
        String[] text = new String[1];
        String[] status = new String[1];

        text[0] = "推荐";
        status[0] = "1";

        ArrayList<Fragment> fragments = new ArrayList<>();

        NewVisaFragment mOrderHasTicketFm;
        for (int i = 0; i < text.length; i++) {
            // Only index 0 creates a fragment, so any other index would add no page.
            if (i == TYPE_ALL_INDEX) {
                mOrderHasTicketFm = new NewVisaFragment();
                Fragment mFragment1 = mOrderHasTicketFm;
                mFragmentTransaction.add(mFragment1, text[i]);
                Bundle bb = new Bundle();
                bb.putString("order_status", status[i]);
                // Arguments are attached before the fragment is handed to the pager adapter, so
                // NewVisaFragment can read order_status when it is created.
                mFragment1.setArguments(bb);
                fragments.add(mFragment1);
            }
            TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments,
                    text, null, 1);
            channel_order_viewpager.setAdapter(madapter);

            channel_order_viewpager.setCurrentItem(selectIndex);

            dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton: // 返回键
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
    }

}
