/*
 * Page that shows the chat messages of one IM group for the chosen country, plus a banner for
 * adding a customer-service contact on WeChat. initData loads groups with classify 4 and titles
 * the banner from the country name. The first returned group is kept and its first section's
 * messages fill an auto-scrolling list; the full message load then appends every section's
 * messages. Taps on the cover over the list open the group's message list, and country-change bus
 * events rerun initData.
 */
package com.taldator.travelcircle.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.travelcircle.TravelCircleMessageListActivity;
import com.taldator.travelcircle.adapter.TravelCircleImMessageAdapter;
import com.taldator.travelcircle.view.AutoScrollListView;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.GoogleGTM_U;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SubPinDanFragment extends SubFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sub_fragment_pindan, container, false);
        mView = view;
        initView();
        return view;
    }

    /**
     * Keeps its own typed reference to the host because the base class's field is private. It is
     * set before super.onAttach, so it exists before any later lifecycle callback.
     */
    @Override
    public void onAttach(Activity activity) {
        mActivity = (TravelCircleFragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initView() {
        mListView = (AutoScrollListView) mView.findViewById(R.id.subSurroundingListView);
        mListView.setEmptyDataSize(11);
        mVxGroupLayout = mView.findViewById(R.id.WxGroupLayout);
        mVxGroupName = (TextView) mView.findViewById(R.id.WxGroupName);
        mVxGroupCount = (TextView) mView.findViewById(R.id.WxGroupNumber);
        coverView = mView.findViewById(R.id.coverview);
        // The cover is the touch view with no target, so drags past the threshold move nothing but
        // still stop the release from counting as a tap.
        setTouchScroll(coverView, null);
    }

    /**
     * Sends an analytics event on every tap, but opens the message list only once onImGroupLoad
     * has stored a group.
     */
    @Override
    protected void onClickEvent(View view) {
        super.onClickEvent(view);
        GoogleGTM_U.sendV3event("travel_circles", "travel_circles_companion", "message", 0L);

        if (mImGroup != null) {
            Intent intent = TravelCircleMessageListActivity.createIntent(mActivity, mImGroup);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until a country/city is known. Otherwise it requests groups with classify 4,
     * whose answer arrives in onImGroupLoad, and sets the banner text with the country name
     * inserted.
     */
    @Override
    protected void initData() {
        if (mCountryAndCity != null) {
            getWXGroup(4);
            String cname = mCountryAndCity.country.getCountryName();
            mVxGroupName.setText("加入" + cname + "拼玩拼单");
            mVxGroupCount.setText("玩得更嗨更划算");

        }
    }

    /**
     * Only the first group is used. The message request goes out before the adapter is built
     * further down; onMessageListLoad relies on mMessageAdapter already existing when it runs.
     */
    @Override
    public void onImGroupLoad(List<IMGroup> groups) {
        if (groups != null && groups.size() > 0) {
            mImGroup = groups.get(0);
            getImMessage(mImGroup);
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_companion", "join_discussion", 0L);
                    Intent intent = TravelCircleMessageListActivity.createIntent(mActivity, mImGroup);
                    startActivity(intent);
                }
            });
            List<IMCustomerService> imCustomerServiceList = mImGroup.getCustomerServices();
            if (imCustomerServiceList != null && imCustomerServiceList.size() > 0) {
                // One customer-service entry is picked at random per group load. With three
                // entries, nextInt(3) yields index 0, 1 or 2, and that entry stays bound to the
                // banner's click until the next load.
                Random random = new Random();
                int i = random.nextInt(imCustomerServiceList.size());
                final IMCustomerService mImCustomerService = imCustomerServiceList.get(i);
                mVxGroupLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeChatAddFriendDialog.createAndShow(mActivity, mImCustomerService.getWxId(), mImCustomerService.getWxNickname(), 2);
                    }
                });
            }
            // The initial list shows only the first section's messages. If there are no sections,
            // or the first one is null, the adapter is created with a null list.
            List<IMSection> imSections = mImGroup.getSections();
            List<IMMessage> mMessages = null;
            if (imSections != null && imSections.size() > 0) {
                IMSection imSection = imSections.get(0);
                if (imSection != null) {
                    mMessages = imSection.getMessages();
                }
            }
            mMessageAdapter = new TravelCircleImMessageAdapter(mMessages, mActivity, mImGroup.getUsers());
            mListView.setAdapter(mMessageAdapter);
        }
    }

    /**
     * Receives events because the base class registered this fragment on the bus in onCreate. Only
     * country-type events with a non-null payload are handled: they replace the country/city and
     * rerun initData, reloading the group for the new country.
     */
    @Subscribe
    public void onChangeCountry(EventSubFragment eventChangeCountry) {
        if (EventSubFragment.type_country == eventChangeCountry.getType()) {
            GetSupportedCountriesOfCircleResponseVo.CountryAndCity cy = (GetSupportedCountriesOfCircleResponseVo.CountryAndCity) eventChangeCountry.getObjects();
            if (cy != null) {
                mCountryAndCity = cy;
                initData();
            }
        }
    }

    /**
     * Flattens the messages of every non-null section, in order, into one list and appends it to
     * the adapter built in onImGroupLoad; null or empty input leaves the list unchanged.
     */
    @Override
    public void onMessageListLoad(List<IMSection> imSections) {
        if (imSections != null && imSections.size() > 0) {
            List<IMMessage> mMessages = new ArrayList<IMMessage>();
            for (IMSection imSection : imSections) {
                if (imSection != null && imSection.getMessages() != null) {
                    mMessages.addAll(imSection.getMessages());
                }
            }
            mMessageAdapter.addData(mMessages);
        }
    }

    private View mView;
    private TravelCircleFragmentActivity mActivity;
    private AutoScrollListView mListView;
    private IMGroup mImGroup;
    private TravelCircleImMessageAdapter mMessageAdapter;
    private View mVxGroupLayout;
    private TextView mVxGroupName;
    private TextView mVxGroupCount;
    private View coverView;
}
