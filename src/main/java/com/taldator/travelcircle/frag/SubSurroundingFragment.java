/*
 * Shows the destinations-and-surroundings tab of the travel circle: a header with the current
 * city, an auto-scrolling list of IM messages, and a WeChat group bar that fades in and out. Data
 * starts from the inherited mCountryAndCity. initData sets the header city and calls getWXGroup.
 * The group arrives in onImGroupLoad, which builds the message adapter, picks a customer service
 * and wires the group bar, and onMessageListLoad later appends messages to that adapter. A city
 * picked in CountryChoiceActivity is posted on the Otto bus as a type_country event, and
 * onChangeCountry reruns initData when it receives one.
 */
package com.taldator.travelcircle.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.travelcircle.TravelCircleMessageListActivity;
import com.taldator.travelcircle.adapter.TravelCircleImMessageAdapter;
import com.taldator.travelcircle.view.AutoScrollListView;
import com.taldator.travelcircle.view.FindAroundHeaderView;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.GoogleGTM_U;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 目的地和周边列表界面
 */
public class SubSurroundingFragment extends SubFragment implements FindAroundHeaderView.OnChangeCityListener, View.OnTouchListener {
    private FindAroundHeaderView mHeaderView;

    private TravelCircleFragmentActivity mActivity;
    private AutoScrollListView mListView;
    private View mView;

    private TextView mVxGroupName;
    private TextView mVxGroupCount;

    /**
     * Picked at random in onImGroupLoad and stays null until a group with customer services loads;
     * while null, tapping the visible group bar shows a retry toast instead of the add-friend
     * dialog.
     */
    private IMCustomerService mImCustomerService;

    /**
     * First group from the latest onImGroupLoad; intent2MsgList does nothing while it is null.
     */
    private IMGroup mIMGroup;
    private View mVxGroupLayout;

    private TravelCircleImMessageAdapter mMessageAdapter;

    private View mMCoverView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.sub_fragment_surrounding, container, false);
        initView();
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a TravelCircleFragmentActivity, otherwise attaching
        // throws ClassCastException; mActivity is later handed to the message adapter.
        mActivity = (TravelCircleFragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initView() {
        mHeaderView = (FindAroundHeaderView) mView.findViewById(R.id.findAroundHeader);
        mListView = (AutoScrollListView) mView.findViewById(R.id.subSurroundingListView);

        mHeaderView.setOnChangeCityListener(this);
        // The no-op listener marks the header clickable, so it consumes taps itself.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.message_item_anim);
        LayoutAnimationController lac
                = new LayoutAnimationController(animation);
        lac.setDelay(0.5f);

        mMCoverView = mView.findViewById(R.id.SubFragmentCover);
        // The cover view and the header are handed to the inherited touch-scroll handling
        // together.
        setTouchScroll(mMCoverView, mHeaderView);

        initVxLayout();
    }

    private void initVxLayout() {
        mVxGroupLayout = mView.findViewById(R.id.WxGroupLayout);
        // The group bar starts fully transparent, and targetAnimatorEnd fades it in later.
        mVxGroupLayout.setAlpha(0.0f);
        mVxGroupName = (TextView) mView.findViewById(R.id.WxGroupName);
        mVxGroupCount = (TextView) mView.findViewById(R.id.WxGroupNumber);
    }

    @Override
    public void onChangeCity() {
        GoogleGTM_U.sendV3event("travel_circles", "travel_circles_surround", "change_city", 0L);

        // Without loaded country data there is nothing to preselect in the picker, so the tap is
        // ignored.
        if (mCountryAndCity != null) {
            Intent intent = CountryChoiceActivity.createIntent(getActivity(), mCountryAndCity.country, 1, 2);
            // Request code 110 is the one onActivityResult checks for.
            startActivityForResult(intent, 110);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that finishes without a result intent delivers null data and changes nothing.
        if (110 == requestCode && null != data) {
            City city = (City) data.getSerializableExtra("keyCity");
            if (city != null) {
                mHeaderView.setCity(city);
                mCountryAndCity.city = city;
                // Posting a type_country event carrying the updated object lets onChangeCountry
                // here, and in other subscribers such as SubVisaFragment, reload for the new city.
                BusProvider.getInstance().post(new EventSubFragment<GetSupportedCountriesOfCircleResponseVo.CountryAndCity>().setType(EventSubFragment.type_country).setObjects(mCountryAndCity));
            }
        }
    }

    @Override
    protected void targetAnimatorEnd(View mMTarget, boolean isUp) {
        // The exact checks against 0 and 1 start a fade only from a fully hidden or fully shown
        // bar, so a mid-fade value such as 0.4 starts no second animation.
        float infoLayoutAlpha = mVxGroupLayout.getAlpha();
        if (isUp) {
            if (infoLayoutAlpha == 0f) {
                alphaAnim(mVxGroupLayout, true);
            }
        } else {
            if (infoLayoutAlpha == 1f) {
                alphaAnim(mVxGroupLayout, false);
            }
        }
    }

    @Subscribe
    public void onChangeCountry(EventSubFragment eventChangeCountry) {
        if (EventSubFragment.type_country == eventChangeCountry.getType()) {
            GetSupportedCountriesOfCircleResponseVo.CountryAndCity country = (GetSupportedCountriesOfCircleResponseVo.CountryAndCity) eventChangeCountry.getObjects();
            if (country != null) {
                mCountryAndCity = country;
                mHeaderView.setCity(mCountryAndCity.city);
                // The header city is set here and again inside initData; the second call uses the
                // same object.
                initData();
            }
        }
    }

    @Override
    protected void initData() {
        if (mCountryAndCity != null) {
            mHeaderView.setCity(mCountryAndCity.city);

            getWXGroup(1);
        }
    }

    @Override
    public void onImGroupLoad(List<IMGroup> group) {
        // Only the first group is used, and a null or empty list leaves the previous state
        // untouched.
        if (group != null && group.size() > 0) {
            mIMGroup = group.get(0);
            getImMessage(mIMGroup);
            List<IMCustomerService> customerServices = mIMGroup.getCustomerServices();
            if (customerServices != null && customerServices.size() > 0) {
                Random random = new Random();
                // nextInt(size) is uniform over 0 to size minus 1, so with 3 customer services the
                // index is 0, 1 or 2.
                int rand = random.nextInt(customerServices.size());
                mImCustomerService = customerServices.get(rand);
            }

            List<IMSection> sections = mIMGroup.getSections();
            List<IMMessage> messages = null;
            // The initial adapter holds only the first section's messages, or null when there are
            // none; onMessageListLoad later adds messages from all loaded sections.
            if (sections != null && sections.size() > 0) {
                IMSection section = sections.get(0);
                if (section != null) {
                    messages = section.getMessages();
                }
            }

            mMessageAdapter = new TravelCircleImMessageAdapter(messages, mActivity, mIMGroup.getUsers());
            mListView.setAdapter(mMessageAdapter);

            // The whole group list is serialized to JSON only to write it to the debug log.
            String joinUrl = JsonUtils.bean2json(group);
            LogUtils.Debug("joinUrl", joinUrl);

            String groupName = mIMGroup.getDesc();
            mVxGroupName.setText(groupName);

            // A user count of 25 shows "已有25人参与讨论".
            mVxGroupCount.setText("已有" + mIMGroup.getUserCount() + "人参与讨论");

            mVxGroupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above 0.5 alpha the bar counts as visible and opens the join dialog; at
                    // lower values, such as 0.0 while hidden, a tap opens the message list
                    // instead.
                    if(mVxGroupLayout.getAlpha() > 0.5){
                        GoogleGTM_U.sendV3event("travel_circles_surround", "join_discussion", "join_discussion", 0L);
                        if (mImCustomerService != null) {
                            WeChatAddFriendDialog.createAndShow(getActivity(), mImCustomerService.getWxId(), mImCustomerService.getWxNickname(), 2);
                        } else {
                            Toast_U.showToast(getActivity(), "未获取到分组信息，请重试！");
                        }
                    }else{
                        intent2MsgList();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickEvent(View v) {
        super.onClickEvent(v);
        // Any click routed here by the parent is tracked and then opens the message list.
        GoogleGTM_U.sendV3event("travel_circles_surround", "message", "message", 0L);
        intent2MsgList();
    }

    private void intent2MsgList() {
        if (mIMGroup != null) {
            Intent intent = TravelCircleMessageListActivity.createIntent(getActivity(), mIMGroup);
            startActivity(intent);
        }
    }

    @Override
    public void onMessageListLoad(List<IMSection> sections) {
        // Messages from every non-null section are flattened into one list, and null sections or
        // message lists are skipped; they are appended to mMessageAdapter, which onImGroupLoad
        // creates.
        if (sections != null && sections.size() > 0) {
            List<IMMessage> messages = new ArrayList<>();
            for (IMSection section : sections) {
                if (section != null && section.getMessages() != null) {
                    messages.addAll(section.getMessages());
                }
            }

            mMessageAdapter.addData(messages);
        }
    }
}
