/*
 * Fetches recommendations for a sub-order and country, and shows them as a row of category tabs
 * over a pager of two-item pages. A setData call stores the request fields and starts the network
 * call. onResponse then drops the excluded category, pads each category to an even item count,
 * builds the tabs with initTab and makes one GuessLikeFragment per pair of items. Tabs and pager
 * stay in step through sectionPosition, which maps each tab index to its first page: checking a
 * tab moves the pager, and turning a page checks the matching tab. The view's context must be a
 * FragmentActivity.
 */
package com.taldator.views.ticket;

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

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Receives request results through ResponseListener, since the view passes itself as the listener
 * when it starts a request.
 */
public class GuessLikeView extends LinearLayout implements ResponseListener {
    private Context mContext;
    private RadioGroup mRadioGroup;
    private WrapContentHeightViewPager mViewPager;
    private List<Fragment> mFragments;
    private String subOrderId;
    private String countryCode;
    /**
     * Category id to leave out; empty means every category is shown. Only the three-argument
     * setData changes it, so a later two-argument call keeps the earlier exclusion.
     */
    private String excludeType = "";
    /**
     * Maps a tab index to the index of that tab's first pager page, and is rebuilt by initTab on
     * each response.
     */
    private SparseArray<Integer> sectionPosition;

    public GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates guess_like_view with this layout as its parent, so the radio group and the
        // pager can be looked up right away.
        inflate(mContext, R.layout.guess_like_view, this);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mViewPager = (WrapContentHeightViewPager) findViewById(R.id.view_pager);
        sectionPosition = new SparseArray<>();
    }

    public GuessLikeView(Context context) {
        this(context, null);
    }

    public GuessLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each call sends a new request; the tabs and pages are replaced when its response arrives.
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
     * Builds the request from the logged-in user id, sub order id, country code and apply "2". It
     * adds the request to the recommend-by-country URL along with the app key and starts it; the
     * parsed NewVisaRoomRecommandResponseVo comes back in onResponse.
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
        // Only code 100000 with the expected response type updates the view; any other result
        // leaves the current tabs and pages in place.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof NewVisaRoomRecommandResponseVo) {
                NewVisaRoomRecommandResponseVo recommandResponseVo = (NewVisaRoomRecommandResponseVo) responseVo;
                NewVisaRoomRecommandResponse recommandData = recommandResponseVo.getData();
                List<NewVisaRoomRecommandInfo> recommand_list = recommandData.getRecommand_list();
                List<NewVisaRoomRecommandItemInfo> infoList = new ArrayList<>();
                // A ListIterator lets excluded categories be removed from recommand_list during
                // the walk, which keeps them out of the tabs as well as the pages.
                ListIterator<NewVisaRoomRecommandInfo> iterator = recommand_list.listIterator();
                while (iterator.hasNext()) {
                    NewVisaRoomRecommandInfo info = iterator.next();
                    if (TextUtils.isEmpty(excludeType)) {
                        // Padding changes the category's own item list, which initTab reads later,
                        // so both see the same even count. Example: categories with 3, 4 and 2
                        // items become 4, 4 and 2, giving 5 pages.
                        if (info.getItems().size() % 2 == 1) {// 保证都是 2个 一组
                            NewVisaRoomRecommandItemInfo item = new NewVisaRoomRecommandItemInfo();
                            info.getItems().add(item);
                        }
                        infoList.addAll(info.getItems());
                    } else {
                        if (!info.getCategory_id().equals(excludeType)) {
                            if (info.getItems().size() % 2 == 1) {// 保证都是 2个 一组
                                NewVisaRoomRecommandItemInfo item = new NewVisaRoomRecommandItemInfo();
                                info.getItems().add(item);
                            }
                            infoList.addAll(info.getItems());
                        } else {
                            iterator.remove();
                        }
                    }
                }
                // Must run after the padding loop, because section starts are computed from the
                // padded list sizes.
                initTab(recommand_list);
                FragmentActivity activity = (FragmentActivity) mContext;
                mFragments = new ArrayList<>();
                // Each pair of consecutive items becomes one fragment. Every category has an even
                // count, so subList(i, i + 2) stays in bounds and no pair spans two categories.
                for (int i = 0; i < infoList.size(); i += 2) {
                    List<NewVisaRoomRecommandItemInfo> items = new ArrayList<>(infoList.subList(i, i + 2));
                    Fragment fragment = GuessLikeFragment.createFragment(items);
                    mFragments.add(fragment);
                }
                // A new adapter replaces any earlier one. The pages are owned by the fragment
                // manager of the hosting activity, which is cast from the view's context.
                mViewPager.setAdapter(new TabFragmentAdapter(activity.getSupportFragmentManager(), infoList, mFragments));
            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }


    /**
     * Rebuilds one radio button per category, plus the tab and page listeners. Example with padded
     * sizes 4, 4 and 2: sectionPosition becomes {0:0, 1:2, 2:4}.
     */
    private void initTab(final List<NewVisaRoomRecommandInfo> recommand_list) {
        int sectionForPosition = 0;
        // The old listener is removed first, so clearing and checking buttons during the rebuild
        // cannot move the pager. Old page listeners are dropped as well, so they do not pile up
        // across responses.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();
        mRadioGroup.removeAllViews();
        mViewPager.clearOnPageChangeListeners();
        sectionPosition.clear();
        for (int i = 0; i < recommand_list.size(); i++) {
            NewVisaRoomRecommandInfo info = recommand_list.get(i);
            RadioButton button = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.guess_like_view_radio_button, mRadioGroup, false);
            button.setText(info.getCategory_name());
            mRadioGroup.addView(button);
            // Ids equal the category index, and both listeners rely on this to map between tabs
            // and sections.
            button.setId(i);
            if (i == 0) {
                // Checked before the new listener is attached, so this does not move the pager.
                mRadioGroup.check(button.getId());
                button.setTag(R.id.section_for_position, sectionForPosition);
                sectionPosition.put(i, sectionForPosition);
            } else {
                NewVisaRoomRecommandInfo lastInfo = recommand_list.get(i - 1);
                // Each section starts after the previous section's pages, and that page count is
                // the padded item count divided by two.
                sectionForPosition += lastInfo.getItems().size() / 2;
                button.setTag(R.id.section_for_position, sectionForPosition);
                sectionPosition.put(i, sectionForPosition);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                // Jumps to the first page of the checked section, unless the pager is already inside it.
                int start = (Integer) checkedButton.getTag(R.id.section_for_position);
                int current = mViewPager.getCurrentItem();
                // With starts {0, 2, 4} and the pager on page 3, checking tab 1 stays put, since 3
                // lies in [2, 4). Checking tab 0 sees 3 >= 2 and jumps to page 0. The last tab has
                // no upper bound, so it only jumps when the pager is before its start.
                if (current < start || (checkedId < recommand_list.size() - 1 && current >= sectionPosition.get(checkedId + 1))) {
                    mViewPager.setCurrentItem(start);
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page before the last section's start is matched to the tab whose range [start,
                // next start) holds it. With starts {0, 2, 4}, page 3 checks tab 1, and page 4
                // takes the else branch and checks tab 2.
                if (position < sectionPosition.get(recommand_list.size() - 1)) {
                    for (int i = 0; i < recommand_list.size(); i++) {
                        if (position >= sectionPosition.get(i) && position < sectionPosition.get(i + 1)) {
                            // Works because button ids equal section indexes. Checking the already
                            // checked id does nothing, so onCheckedChanged fires only when the
                            // section changes, and it leaves the pager on its current page.
                            mRadioGroup.check(i);
                            break;
                        }
                    }
                } else {
                    mRadioGroup.check(recommand_list.size() - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments by position. getCount is half the padded item count, which
     * equals the number of fragments made in onResponse.
     */
    static class TabFragmentAdapter extends FragmentStatePagerAdapter {
        private List<NewVisaRoomRecommandItemInfo> infoList;
        private List<Fragment> mFragments;

        public TabFragmentAdapter(FragmentManager fm, List<NewVisaRoomRecommandItemInfo> infoList, List<Fragment> fragments) {
            super(fm);
            this.infoList = infoList;
            this.mFragments = fragments;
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
}
