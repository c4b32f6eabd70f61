/*
 * Shows a tabbed "guess you like" pager of recommendations for a sub-order and country, with one
 * radio-button tab per category and two items per page. Calling setData stores the request fields
 * and sends the request, and onResponse builds both the tabs and the pages from the reply. In the
 * reply, excluded categories are dropped and each odd-sized category gets one blank item, so
 * categories never share a page. The tabs and the pager are kept in step through sectionPosition,
 * which maps each tab index to its category's first page. The mSyncingTab flag stops a tab change
 * made by a page swipe from moving the pager again.
 */
package com.taldator.riyouroomv2.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponse;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.ticket.GuessLikeFragment;
import com.taldator.views.ticket.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class RiYouRoomV2GuessLikeView extends LinearLayout implements ResponseListener {

    private Context mContext;    //上下文
    private RadioGroup mRadioGroup;
    private WrapContentHeightViewPager mViewPager;
    /**
     * Serves pages from a list of fragments built beforehand. getCount halves infoList, which
     * onResponse has padded to an even size per category, so the count equals the number of
     * fragments. For example, 6 items give 3 pages.
     */
    static class TabFragmentAdapter extends FragmentStatePagerAdapter {

        private List<NewVisaRoomRecommandItemInfo> infoList;
        private List<Fragment> mFragments;


        public TabFragmentAdapter(FragmentManager fm, List<NewVisaRoomRecommandItemInfo> infoList, List<Fragment> mFragments) {
            super(fm);
            this.infoList = infoList;
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return infoList.size() / 2;
        }
    }

    private List<Fragment> mFragments;
    /**
     * Maps each tab index to the index of its category's first page; initTab rebuilds it for every
     * response.
     */
    private SparseArray<Integer> sectionPosition;
    private String subOrderId;
    private String countryCode;
    /**
     * An empty value turns exclusion off, because onResponse checks it with TextUtils.isEmpty
     * before comparing category ids.
     */
    private String excludeType = "";
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Set only while onPageSelected checks a tab, so the checked listener can tell a swipe-driven
     * change from a user tap.
     */
    private boolean mSyncingTab;

    public RiYouRoomV2GuessLikeView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2GuessLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiYouRoomV2GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout is inflated straight into this LinearLayout, so the radio group and pager are
        // found on this view itself.
        inflate(mContext, R.layout.guess_like_view, this);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mViewPager = (WrapContentHeightViewPager) findViewById(R.id.view_pager);
        sectionPosition = new SparseArray<>();
    }

    /**
     * The request goes out at once. This overload keeps whatever excludeType was set before, which
     * is "" unless the three-argument form was called earlier.
     */
    public void setData(String subOrderId, String coutryCode) {
        this.subOrderId = subOrderId;
        this.countryCode = coutryCode;
        hall_GetRecommendByCountry();
    }

    public void setData(String subOrderId, String coutryCode, String excludeType) {
        this.subOrderId = subOrderId;
        this.countryCode = coutryCode;
        this.excludeType = excludeType;
        hall_GetRecommendByCountry();
    }

    /**
     * Sends the recommendation request for the stored account, sub-order and country; the reply
     * comes back through onResponse on this view.
     */
    private void hall_GetRecommendByCountry() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
        orderDetailListRequestData.sub_order_id = subOrderId;
        orderDetailListRequestData.countrycode = countryCode;
        orderDetailListRequestData.apply = "2";
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mContext, timeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, NewVisaRoomRecommandResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only a reply of the expected type whose code is 100000 is used; any other reply leaves
        // the tabs and pages as they were.
        if (responseVo.getCode() == 100000 && responseVo instanceof NewVisaRoomRecommandResponseVo) {
            NewVisaRoomRecommandResponseVo recommandResponseVo = (NewVisaRoomRecommandResponseVo) responseVo;
            NewVisaRoomRecommandResponse recommandData = recommandResponseVo.getData();
            List<NewVisaRoomRecommandInfo> recommand_list = recommandData.getRecommand_list();
            List<NewVisaRoomRecommandItemInfo> infoList = new ArrayList<>();
            //去除excludeType类别,并保证每个类别为偶数个,否则网格会出错
            ListIterator<NewVisaRoomRecommandInfo> iterator = recommand_list.listIterator();
            while (iterator.hasNext()) {
                NewVisaRoomRecommandInfo info = iterator.next();
                if (!TextUtils.isEmpty(excludeType) && info.getCategory_id().equals(excludeType)) { //去除excludeType代表的类别
                    iterator.remove();
                    continue;
                }
                // The blank item is added to the category's own list, which keeps each category's
                // page count at size / 2 for initTab. For example, 3 items become 4, which is 2
                // pages.
                if (info.getItems().size() % 2 == 1) {
                    info.getItems().add(new NewVisaRoomRecommandItemInfo());
                }
                infoList.addAll(info.getItems());
            }
            // Must run after the loop, because section offsets rely on the filtered list and the
            // padded item counts.
            initTab(recommand_list);
            // The cast needs the view to live in a FragmentActivity, because the adapter uses its
            // support FragmentManager.
            FragmentActivity activity = (FragmentActivity) mContext;
            mFragments = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i += 2) {
                // Copies each pair into a new list, so a fragment does not hold a subList view
                // tied to infoList.
                List<NewVisaRoomRecommandItemInfo> items = new ArrayList<>(infoList.subList(i, i + 2));
                Fragment fragment = GuessLikeFragment.createFragment(items);
                mFragments.add(fragment);
            }
            // A new adapter is set for each response, replacing the previous pages.
            mViewPager.setAdapter(new TabFragmentAdapter(activity.getSupportFragmentManager(), infoList, mFragments));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    private void initTab(final List<NewVisaRoomRecommandInfo> recommand_list) {
        // The listener is removed before clearCheck and check, so rebuilding the tabs cannot move
        // the pager using stale tags.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();
        mRadioGroup.removeAllViews();
        sectionPosition.clear();
        // The old page listener is removed so repeated responses do not stack listeners that refer
        // to an earlier category list.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        int sectionForPosition = 0;
        for (int i = 0; i < recommand_list.size(); i++) {
            NewVisaRoomRecommandInfo info = recommand_list.get(i);
            RadioButton view = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.guess_like_view_radio_button, mRadioGroup, false);
            view.setText(info.getCategory_name());
            mRadioGroup.addView(view);
            // The id equals the tab index, which is what lets onPageSelected call check(i) with a
            // plain index.
            view.setId(i);
            if (i == 0) {
                mRadioGroup.check(view.getId());
                view.setTag(R.id.section_for_position, sectionForPosition);//设置section位置
                sectionPosition.put(i, sectionForPosition);
            } else {
                NewVisaRoomRecommandInfo lastInfo = recommand_list.get(i - 1);
                // Adds the previous category's page count. For example, categories of 4 and 6
                // padded items give offsets 0 and 2.
                sectionForPosition += lastInfo.getItems().size() / 2;
                view.setTag(R.id.section_for_position, sectionForPosition);//设置section位置
                sectionPosition.put(i, sectionForPosition);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mSyncingTab) {
                    return;
                }
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                mViewPager.setCurrentItem((Integer) radioButton.getTag(R.id.section_for_position)); //跳转到指定的tab对应的section位置
            }
        });

        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSyncingTab = true;
                // With offsets {0, 2} and pages 0 to 4, page 1 is below 2, so the loop finds 0 <=
                // 1 < 2 and checks tab 0. Page 3 is not below 2, so it checks the last tab, 1.
                if (position < sectionPosition.get(recommand_list.size() - 1)) {
                    for (int i = 0; i < recommand_list.size(); i++) {
                        if (position >= sectionPosition.get(i) && position < sectionPosition.get(i + 1)) {
                            // Checking a different tab also fires the checked listener above,
                            // which leaves the pager where it is while the tab is synced here.
                            mRadioGroup.check(i);
                            break;
                        }
                    }
                } else {
                    mRadioGroup.check(recommand_list.size() - 1);
                }
                mSyncingTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

    }
}
