/*
 * Page that shows a country/city header above an auto-scrolling list of IM group messages, with a
 * WeChat consult banner that fades in as the header slides away. Dragging up on the cover slides
 * the header up by its height and, through targetAnimatorEnd, fades the banner in; dragging down
 * reverses both. initData loads groups with classify 2, and the first group's first section fills
 * the list. A tap on the cover, or on the faded-out banner, opens the group's message list; a tap
 * on the visible banner offers a randomly picked contact's WeChat dialog.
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
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.travelcircle.TravelCircleMessageListActivity;
import com.taldator.travelcircle.adapter.TravelCircleImMessageAdapter;
import com.taldator.travelcircle.view.AutoScrollListView;
import com.taldator.travelcircle.view.PlayStrategyHeaderView;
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

public class SubPlayFragment extends SubFragment implements PlayStrategyHeaderView.OnPlayChangeCityListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sub_fragment_play, container, false);
        mView = view;
        initView();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // Own typed reference to the host, needed because the base class's field is private; it is
        // set before super.onAttach.
        mActivity = (TravelCircleFragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initView() {
        mHeaderView = (PlayStrategyHeaderView) mView.findViewById(R.id.playFragHeader);
        mHeaderView.setOnPlayChangeCityListener(this);
        // Setting a listener, even an empty one, makes the header clickable, so taps on it are
        // consumed instead of reaching views beneath.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mListView = (AutoScrollListView) mView.findViewById(R.id.subSurroundingListView);
        mMCoverView = mView.findViewById(R.id.SubFragmentCover);
        // The cover is the touch view and the header is the slide target, so vertical drags on the
        // cover move the header.
        setTouchScroll(mMCoverView, mHeaderView);
        initVxLayout();
    }

    private void initVxLayout() {
        mVxGroupLayout = mView.findViewById(R.id.WxGroupLayout);
        // The banner starts fully transparent; targetAnimatorEnd fades it only when its alpha is
        // exactly 0 or 1.
        mVxGroupLayout.setAlpha(0f);
        mVxGroupName = (TextView) mView.findViewById(R.id.WxGroupName);
        mVxGroupCount = (TextView) mView.findViewById(R.id.WxGroupNumber);
    }

    /**
     * Runs when a header slide starts. Going up, it fades the banner in only from alpha 0; going
     * down, it fades it out only from 1. While a fade is midway, for example at alpha 0.4, further
     * slides leave it alone, so repeated move events do not restart it.
     */
    @Override
    protected void targetAnimatorEnd(View targetView, boolean isUp) {
        float alp = mVxGroupLayout.getAlpha();
        if (isUp) {
            if (alp == 0f) {
                alphaAnim(mVxGroupLayout, true);
            }
        } else {
            if (alp == 1f) {
                alphaAnim(mVxGroupLayout, false);
            }
        }
    }

    /**
     * Header fields are filled only when a country/city is known, and getWXGroup itself skips
     * loading in that case. The banner texts are set either way.
     */
    @Override
    protected void initData() {
        if (mCountryAndCity != null) {
            mHeaderView.setCountry(mCountryAndCity.country);
            mHeaderView.setCity(mCountryAndCity.city);
        }
        getWXGroup(2);
        mVxGroupName.setText("咨询规划师");
        mVxGroupCount.setText("达人为你出谋划策");
    }

    /**
     * Delivered through the base class's bus registration in onCreate. Only country-type events
     * with a non-null payload are handled: the new selection updates the header and reloads the
     * group.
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
     * Sends the content-page analytics event on every tap, but opens the message list only if a
     * group has loaded.
     */
    @Override
    protected void onClickEvent(View view) {
        super.onClickEvent(view);
        GoogleGTM_U.sendV3event("travel_circles", "travel_circles_content", "message", 0L);
        intent2MsgList();
    }

    private void intent2MsgList() {
        if (mIMGroup != null) {
            Intent intent = TravelCircleMessageListActivity.createIntent(mActivity, mIMGroup);
            startActivity(intent);
        }
    }

    /**
     * The first group is kept. A customer-service contact is chosen at random, using nextInt over
     * the list size (index 0 to 2 for three entries), and stored in a field for the banner's
     * click.
     */
    @Override
    public void onImGroupLoad(List<IMGroup> groups) {
        if (groups != null && groups.size() > 0) {
            mIMGroup = groups.get(0);
            getImMessage(mIMGroup);
            List<IMCustomerService> customerServices = mIMGroup.getCustomerServices();
            if (customerServices != null && customerServices.size() > 0) {
                Random random = new Random();
                int i = random.nextInt(customerServices.size());
                mImCustomerService = customerServices.get(i);
            }
            // Only the first section seeds the list; with no sections the adapter gets a null
            // list. onMessageListLoad later appends all sections' messages to this adapter.
            List<IMSection> imSections = mIMGroup.getSections();
            List<IMMessage> mMessages = null;
            if (imSections != null && imSections.size() > 0) {
                IMSection imSection = imSections.get(0);
                if (imSection != null) {
                    mMessages = imSection.getMessages();
                }
            }
            mMessageAdapter = new TravelCircleImMessageAdapter(mMessages, mActivity, mIMGroup.getUsers());
            mListView.setAdapter(mMessageAdapter);
            // The banner's action depends on its current fade. Above alpha 0.5 with a contact
            // chosen, it shows the WeChat add-friend dialog. At alpha 0 (for example before any
            // upward drag) or with no contact, it opens the message list. The analytics event is
            // sent either way.
            mVxGroupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_content", "join_discussion", 0L);

                    if (mVxGroupLayout.getAlpha() > 0.5 && mImCustomerService != null) {
                        WeChatAddFriendDialog.createAndShow(mActivity, mImCustomerService.getWxId(), mImCustomerService.getWxNickname(), 2);
                    } else {
                        intent2MsgList();
                    }
                }
            });
        }
    }

    /**
     * Appends the messages of every non-null section, in order, to the adapter created in
     * onImGroupLoad; null or empty input changes nothing.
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

    /**
     * Opens the country chooser for the current country; nothing happens before a country/city is
     * known.
     */
    @Override
    public void onPlayChangeCity() {
        if (mCountryAndCity != null) {
            Intent intent = CountryChoiceActivity.createIntent(mActivity, mCountryAndCity.country, 1, 1);
            startActivity(intent);
        }
    }

    /**
     * For request code 111, a City serialised under the key keyCity replaces only the header's
     * city; mCountryAndCity and the loaded group stay as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (data != null) {
                City city = (City) data.getSerializableExtra("keyCity");
                if (city != null) {
                    mHeaderView.setCity(city);
                }
            }
        }
    }

    private TravelCircleFragmentActivity mActivity;
    private IMGroup mIMGroup;
    private View mView;
    private PlayStrategyHeaderView mHeaderView;
    private View mMCoverView;
    private AutoScrollListView mListView;
    private TravelCircleImMessageAdapter mMessageAdapter;
    private View mVxGroupLayout;
    private TextView mVxGroupName;
    private TextView mVxGroupCount;
    private IMCustomerService mImCustomerService;
}
