/*
 * Shows the visa tab of the travel circle for the country in the inherited mCountryAndCity: a visa
 * guide, a short Q&A list and an "asked" button that opens a WeChat add-friend dialog for a
 * customer service. initData starts three loads: the guide inside VisaGuideView, the Q&A list
 * through GetWenDaList with this fragment as listener, and the IM group through getWXGroup. The
 * results come back in onWenDaList and onImGroupLoad. A type_country event on the Otto bus
 * replaces the country and reruns initData.
 */
package com.taldator.travelcircle.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.travelcircle.adapter.TravelCircleWenDaApapter;
import com.taldator.travelcircle.loader.GetWenDaList;
import com.taldator.travelcircle.resopnse.GetWenDaResponseVo;
import com.taldator.travelcircle.view.VisaGuideView;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CompanyListView;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

import java.util.List;
import java.util.Random;

/**
 * 签证列表界面
 */
public class SubVisaFragment extends SubFragment implements
        GetWenDaList.OnWenDaListListener, View.OnClickListener{
    private TravelCircleFragmentActivity mActivity;
    private VisaGuideView mVisaGuideView;
    private CompanyListView mMWenDaListView;
    private View mRootView;
    private TextView MoreWenDa;

    /**
     * Picked at random in onImGroupLoad; while null, the "asked" button only sends its tracking
     * event.
     */
    private IMCustomerService mImCustomerService;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.sub_fragment_visa, container, false);
        initView();
        return mRootView;
    }

    private void initView(){
        mVisaGuideView = (VisaGuideView) mRootView.findViewById(R.id.visaGuidView);
        mMWenDaListView = (CompanyListView) mRootView.findViewById(R.id.destination_commodity_listView);
        MoreWenDa = (TextView)mRootView.findViewById(R.id.moreWenDa);
        MoreWenDa.setOnClickListener(this);
        mRootView.findViewById(R.id.asked).setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a TravelCircleFragmentActivity, otherwise attaching
        // throws ClassCastException; mActivity is used as the context for loaders, dialogs and
        // intents.
        mActivity = (TravelCircleFragmentActivity) activity;

        super.onAttach(activity);
    }

    @Override
    protected void initData() {
        if (mCountryAndCity != null) {
            // Only mCountryAndCity is null-checked, so its country must already be set; the
            // numeric id is turned into a string by concatenation.
            String countryCode = mCountryAndCity.country.getCountryCode();
            mVisaGuideView.getVisaGuideList(mCountryAndCity.country.getCountryId() + "", countryCode);

            GetWenDaList loader = new GetWenDaList(mActivity, this);
            loader.load(countryCode, "1", "3");

            getWXGroup(3);

            // TextUtils.isEmpty also covers a null code, and the match ignores case, so both "TW"
            // and "tw" get the entry-permit label.
            if(!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("tw")){
                MoreWenDa.setText("更多入台证问答");
            }else{
                MoreWenDa.setText("更多签证问答");
            }
        }
    }


    @Subscribe
    public void onChangeCountry(EventSubFragment eventChangeCountry) {
        if (EventSubFragment.type_country == eventChangeCountry.getType()) {
            GetSupportedCountriesOfCircleResponseVo.CountryAndCity country = (GetSupportedCountriesOfCircleResponseVo.CountryAndCity) eventChangeCountry.getObjects();
            if (country != null) {
                // The header is not touched here; initData restarts all three loads for the new
                // country.
                mCountryAndCity = country;
                initData();
            }
        }
    }

    @Override
    public void onWenDaList(GetWenDaResponseVo.GetWenDaResponseData data) {
        if(data != null){
            List<GetWenDaResponseVo.GetWenDaResponseItem> recordlist = data.getRecordlist();
            // A null or empty record list leaves the current adapter in place, so the list keeps
            // what it showed before.
            if(recordlist != null && recordlist.size()>0){
                TravelCircleWenDaApapter adapter = new TravelCircleWenDaApapter(mActivity, recordlist);
                mMWenDaListView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.asked:
                GoogleGTM_U.sendV3event("travel_circles", "travel_circles_visa", "service", 0L);
                // Without a loaded customer service the tap is tracked but shows nothing.
                if(mImCustomerService != null){
                    WeChatAddFriendDialog.createAndShow(mActivity, mImCustomerService.getWxId(), mImCustomerService.getWxNickname(), 1);
                }
                break;
            case R.id.moreWenDa:
                GoogleGTM_U.sendV3event("travel_circles", "travel_circles_visa", "more_question", 0L);
                Intent intent = new Intent(mActivity, BaiWenDaActivity.class);
                // The countryCode extra is added only when both the country data and its country
                // are present, but BaiWenDaActivity is started either way.
                if(mCountryAndCity != null){
                    if(mCountryAndCity.country != null){
                        intent.putExtra("countryCode", mCountryAndCity.country.getCountryCode());
                    }
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onImGroupLoad(List<IMGroup> group) {
        // The dialog is dismissed before the result is checked, so it also closes when the group
        // list is null or empty.
        mActivity.dismissDialog();
        if(group != null && group.size()>0){
            IMGroup imGroup = group.get(0);
            List<IMCustomerService> customerServices = imGroup.getCustomerServices();
            if(customerServices != null && customerServices.size()>0){
                Random random = new Random();
                int rand = random.nextInt(customerServices.size());
                mImCustomerService = customerServices.get(rand);
            }
        }
    }

    /**
     * The visa tab shows no IM messages, so loaded sections are ignored.
     */
    @Override
    public void onMessageListLoad(List<IMSection> sections) {

    }
}
