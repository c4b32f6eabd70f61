/*
 * Custom LinearLayout that shows visa tags as tabs over a pager, with one FeaturesVisaFragment per
 * tag. The constructor inflates the layout, wires the tab strip and the "more" button, and then
 * requests the tag list. onResponse turns each tag into a fragment and a title, and binds the
 * pager to the tab strip. The tag list kept from the reply is shared with the "more" button, which
 * passes it, together with the current page, to the list activity. Tab selections are reported as
 * analytics events numbered from 1.
 */
package com.taldator.views.visa;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.FeaturesVisaListActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.FeaturesVisaTagResponseData;
import com.taldator.net.response.FeaturesVisaTagResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;
import com.taldator.views.ticket.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色签证线路View
 */
public class FeaturesVisaView extends LinearLayout implements ResponseListener {
    private Context mContext;
    private View rootView;
    private WrapContentHeightViewPager mViewPager;
    private PagerSlidingTabStrip indicator;
    /**
     * Pager pages, one per tag in tag order; this list is filled only in onResponse.
     */
    private ArrayList<Fragment> mFragments;
    private LinearLayout moreLayout;

    /**
     * Tags from the last successful reply; null until then, which the "more" button checks.
     */
    private List<FeaturesVisaTagResponseData.TagListBean> list;

    public FeaturesVisaView(Context context) {
        this(context, null);
    }

    public FeaturesVisaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; setupViews must run before getTags so the views and mFragments
     * exist when the reply arrives.
     */
    public FeaturesVisaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as the parent attaches the layout to this view, so rootView is this
        // view itself.
        rootView = inflate(mContext, R.layout.view_features_visa, this);
        setupViews();
        getTags();
    }

    private void setupViews() {
        indicator = (PagerSlidingTabStrip) rootView.findViewById(R.id.indicator);
        mViewPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.view_pager);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the tags arrive, or when the reply had none, a toast is shown instead of
                // opening an empty list.
                if (list == null || list.isEmpty()) {
                    Toast_U.showToast(mContext, "获取数据失败");
                    return;
                }
                GoogleGTM_U.sendV3event("visa_home", "special_visa_label", "more", 0L);
                // Hands over the whole tag list and the selected page index, so the list activity
                // can open on the same tag.
                Intent intent = FeaturesVisaListActivity.createIntent(mContext, list, mViewPager.getCurrentItem());
                mContext.startActivity(intent);
            }
        });
        setTabsValue();
        // Created here rather than in onResponse so it is ready before the request is sent.
        mFragments = new ArrayList<>();
    }

    private void getTags() {
        RequestVo requestVo = new RequestVo();
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GETVISATAGLIST);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, FeaturesVisaTagResponseVo.class);
        updateResponse.startNet(url);
    }

    /**
     * 对PageTabStrip的各项属性进行赋值。
     *
     */
    private void setTabsValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕的
        indicator.setShouldExpand(true);
        // 设置Tab分割线的颜色
        indicator.setDividerColor(getResources().getColor(android.R.color.transparent));
        // 设置Tab底部线的高度
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab标题文字的颜色
        indicator.setTextColor(R.color.text_color4_purple_selector);
        // 设置Tab Indicator的颜色
        indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));
        // The line padding is 7 dp on each side and the tab padding is 11 dp, converted to pixels
        // with the screen density; at density 2.0, 7 dp becomes 14 px.
        indicator.setLinePaddingLeft((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        indicator.setLinePaddingRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based and labels are 1-based, so selecting the first tab
                // sends special_label_1.
                GoogleGTM_U.sendV3event("visa_home", "special_visa_label", "special_label_" + (position + 1), 0L);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Only code 100000 is treated as success; other codes show the server's message.
        if (response.getCode() == 100000) {
            if (response instanceof FeaturesVisaTagResponseVo) {
                list = ((FeaturesVisaTagResponseVo) response).getData().getTagList();
                // Titles and fragments are built in the same loop, so titles[i] names the page of
                // fragment i.
                String[] titles = new String[list.size()];
                for (int i = 0; i < list.size(); ++i) {
                    Fragment fragment = FeaturesVisaFragment.newInstance(list.get(i).getType());
                    mFragments.add(fragment);
                    titles[i] = list.get(i).getNameCn();
                }
                // The context is cast to FragmentActivity to get its fragment manager, so this
                // view must be created with such an activity as its context.
                TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), mContext, mFragments, titles, null, 1);
                mViewPager.setAdapter(adapter);
                indicator.setViewPager(mViewPager);
            }
        } else {
            Toast_U.showToast(mContext, response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        // Network failures show a fixed failure toast; the error details are not used.
        Toast_U.showToast(mContext, "获取数据失败");
    }

}
