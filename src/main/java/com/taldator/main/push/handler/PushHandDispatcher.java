/*
 * Turns a PushMessage into an Activity launch. dispatchEvent switches on the message type, reads
 * its MessageContent and builds an Intent for the matching screen. Type 100 goes to
 * handleType_ApiEvent, which scans the content's API list and hands off to a helper that parses
 * JSON params into a domain object. Every launch goes through intentToTarget, which adds the
 * new-task flag and the getui_tag extra when the dispatcher was built with isNewTask. Any other
 * type shows a toast and launches nothing.
 */
package com.taldator.main.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.journey.CountryRaidersByCountryIdActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.push.PushProductsFragmentActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.push.PushMessageActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.push.ApiAndParam;
import com.up.freetrip.domain.push.MainItem;
import com.up.freetrip.domain.push.MessageContent;
import com.up.freetrip.domain.push.PushMessage;
import com.up.freetrip.domain.push.param.CityPlayParams;
import com.up.freetrip.domain.push.param.CountryTravelGuideParams;
import com.up.freetrip.domain.push.param.InsuranceDetailParams;

import java.util.List;

public class PushHandDispatcher extends AbstractDispatcher {

    public PushHandDispatcher(boolean isNewTask, Context context) {
        super(isNewTask, context);
    }

    /**
     * Null messages are ignored. Types 101, 111 and 110 do nothing when content is null, 150 also
     * needs a non-empty main item list, and 100 checks content itself.
     */
    @Override
    public void dispatchEvent(PushMessage event) {
        if (event == null) {
            return;
        }

        int type = event.getType();
        MessageContent content = event.getContent();
        switch (type) {
            case 100:
                handleType_ApiEvent(event);
                break;
            case 101:
                if (content != null) {
                    // The content link is passed on as the hotel id, with an empty second
                    // argument.
                    String id = content.getLink();
                    Intent intent = HotelDescribActivity.createIntent(mContext, id, "");
                    intentToTarget(intent);
                }
                break;

            case 111:
                if (content != null) {
                    // createIntent takes the text before the title.
                    Intent intent = PushMessageActivity.createIntent(mContext, content.getText(), content.getTitle());
                    intentToTarget(intent);
                }
                break;

            case 110:
                // A null content leaves the switch here, so neither the chat setup nor the chat
                // screen runs.
                if (content == null) {
                    break;
                }
                // Passes two empty strings and the content's getnTalkerKF value, then opens the
                // chat screen through Utils.
                XNTalker_U.noProductParamsForVisa(mContext,"","",event.getContent().getnTalkerKF());
                Utils.startChatActivity(mContext);
                break;
            case 150:
                // Only the first main item is read; later items in the list are ignored.
                if (content != null && content.getMainItems() != null && content.getMainItems().size() > 0) {
                    if (((MainItem) content.getMainItems().get(0)).getItemType() == 3000) {//跳到游记列表
                        // Passes journeyInType 1 and the item id as journey_id in a Bundle.
                        Intent intent = new Intent(mContext, JourneyAllActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("journeyInType", 1);
                        bundle.putLong("journey_id", ((MainItem) content.getMainItems().get(0)).getItemId());
                        intent.putExtras(bundle);
                        intentToTarget(intent);
                    } else if (((MainItem) content.getMainItems().get(0)).getItemType() == 2004
                            || ((MainItem) content.getMainItems().get(0)).getItemType() == 2005
                            || ((MainItem) content.getMainItems().get(0)).getItemType() == 2006) {//保险
                        // Item types 2004, 2005 and 2006 share one screen; a GetInsuranceListData
                        // carries the item id as a string and the message title as plan name under
                        // key_obj.
                        Intent intent = new Intent(mContext, NewInsuranceDetailWebActivity.class);
                        GetInsuranceListData mInsurance = new GetInsuranceListData();
                        mInsurance.setId(String.valueOf(((MainItem) content.getMainItems().get(0)).getItemId()));
                        mInsurance.setPlan_name(content.getTitle());
                        intent.putExtra("key_obj", mInsurance);
                        intentToTarget(intent);

                    } else {
                        if (((MainItem) content.getMainItems().get(0)).getItemType() == 2002) {//签证
                            Intent intent = new Intent(mContext, NewestVisaDetailWebActivity.class);
                            // For type 2002 the item's Country must be set, because its country
                            // code is read directly.
                            intent.putExtra("country_code", ((MainItem) content.getMainItems().get(0)).getCountry().getCountryCode());
                            intent.putExtra("pack_id", String.valueOf(((MainItem) content.getMainItems().get(0)).getItemId()));
                            intentToTarget(intent);
                        } else {

                            // Every item type not matched above opens
                            // SingleCommodityDetailsActivity.
                            Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);

                            // traveler_status is set only for 2054, 2003, 2001 and 2052; any other
                            // item type leaves that extra absent.
                            if (((MainItem) content.getMainItems().get(0)).getItemType() == 2054) {

                                intent.putExtra("traveler_status", "56");

                            } else if (((MainItem) content.getMainItems().get(0)).getItemType() == 2003) {

                                intent.putExtra("traveler_status", "27");

                            } else if (((MainItem) content.getMainItems().get(0)).getItemType() == 2001) {

                                intent.putExtra("traveler_status", "27");

                            } else if (((MainItem) content.getMainItems().get(0)).getItemType() == 2052) {

                                intent.putExtra("traveler_status", "50");

                            }

                            // For item type 2001 with id 42 the extras become traveler_status
                            // "27", item_id "42" and IS_PHONE_CARD "3"; type 2003 gets the same
                            // status but IS_PHONE_CARD "-1".
                            intent.putExtra("item_id", String.valueOf(((MainItem) content.getMainItems().get(0)).getItemId()));

                            if (((MainItem) content.getMainItems().get(0)).getItemType() == 2001) {

                                intent.putExtra("IS_PHONE_CARD", "3");
                            }else{
                                intent.putExtra("IS_PHONE_CARD", "-1");
                            }
                            intentToTarget(intent);


                        }
                    }
                }

                break;

            default:
                // Reads the xs_version_low_update string through the application instance and
                // shows it as a toast.
                ToastUtils.toastDetails(mContext, FreeTripApp.getInstance().getString(R.string.xs_version_low_update));
                break;
        }
    }

    /**
     * Walks the API list in order, acts on the first entry whose apiType is recognised, then
     * stops; entries with other types are skipped, and a null or empty list launches nothing.
     */
    private void handleType_ApiEvent(PushMessage event) {
        if (event == null) {
            return;
        }

        MessageContent content = event.getContent();
        if (content == null){
            return;
        }
        List<ApiAndParam> apis = content.getApis();


        if (apis != null && apis.size() > 0) {
            for (ApiAndParam apiAndParam : apis) {
                int apiType = apiAndParam.getApiType();
                // These five API types share PushProductsFragmentActivity, which receives the
                // whole message rather than the single entry.
                if (apiType == 1002
                        || apiType == 1003
                        || apiType == 1004
                        || apiType == 1005
                        || apiType == 1007) {
                    Intent intent = PushProductsFragmentActivity.createIntent(mContext, event);
                    intentToTarget(intent);

                    break;
                } else if (apiType == 1000) {
                    // The helpers parse the params of the list's first entry, whichever entry
                    // matched here.
                    countryTravel(mContext,content);
                    break;
                } else if (apiType == 1001) {
                    cityTravel(mContext, content);
                    break;
                }else if(apiType == 1006){
                    instruance(mContext,content);
                    break;
                }


            }
        }
    }

    /**
     * 跳转保险列表
     */
    private void instruance(Context context,MessageContent content){
        if (content == null){
            return;
        }
        List<ApiAndParam> apis = content.getApis();
        if (apis != null && apis.size() > 0) {
            ApiAndParam apiAndParam = apis.get(0);
            String param = apiAndParam.getParam();
            // A null parse result launches nothing.
            InsuranceDetailParams params = (InsuranceDetailParams)JsonUtils.json2bean(param,InsuranceDetailParams.class);
            if(params!= null){
                Intent intent = null;
                intent = new Intent(context, PingAnInsuranceActivity.class);
                intent.putExtra("Chaneiterm", "Chaneiterm");
                long classId = params.getClassId();
                // The class id travels as a decimal string, so classId 12 becomes "12".
                intent.putExtra("insurance_groupid", classId + "");
                intentToTarget(intent);
            }

        }
    }


    /**
     * 跳转城市详情
     */
    private void cityTravel(Context context, MessageContent content){
        // content is not null-checked here because the only caller, handleType_ApiEvent, has
        // already returned on null content.
        City city = null;
        List<ApiAndParam> apis = content.getApis();
        if (apis != null && apis.size() > 0){
            ApiAndParam apiAndParam = apis.get(0);
            String param = apiAndParam.getParam();
            CityPlayParams params = (CityPlayParams) JsonUtils.json2bean(param,CityPlayParams.class);
            if (params != null){
                // Name and position are filled into the City, but only its id is sent on below.
                city = new City();
                int coorSys = params.getCoorSys();
                double lat = params.getLat();
                double lng = params.getLng();
                String nameCn = params.getNameCn();
                String nameEn = params.getNameEn();
                city.setCityId(params.getCityId());
                city.setCityName(nameCn);
                city.setEnglishName(nameEn);
                Position position = new Position();
                position.setLatitude(lat);
                position.setLongitude(lng);
                position.setCoordinateSystem(coorSys);
                city.setPosition(position);
            }
        }

        if (city != null) {
            Intent intent = new Intent(mContext, CountryDetailActivity.class);
            // Opens CountryDetailActivity on tab index 1 with the city id as a string, so id 305
            // becomes "305".
            intent.putExtra("keyTabIndex", 1);
            intent.putExtra("cityId", String.valueOf(city.getCityId()));
            intentToTarget(intent);
        }
    }
    /**
     * Relies on the same non-null content as cityTravel; builds a Country holding only the parsed
     * id and nameCn and hands it to CountryRaidersByCountryIdActivity.createIntent.
     */
    private void countryTravel(Context context, MessageContent content){
        Country country = null;
        List<ApiAndParam> apis = content.getApis();

        if (apis != null && apis.size() > 0) {
            ApiAndParam apiAndParam = apis.get(0);
            String param = apiAndParam.getParam();
            CountryTravelGuideParams params = (CountryTravelGuideParams)JsonUtils.json2bean(param,CountryTravelGuideParams.class);
            if(params!= null){
                long countryId = params.getCountryId();
                String nameCn = params.getNameCn();
                country = new Country();
                country.setCountryId(countryId);
                country.setCountryName(nameCn);

            }
        }
        if (country != null){
            Intent intent = CountryRaidersByCountryIdActivity.createIntent(context, country);
            intentToTarget(intent);

        }
    }
    
    /**
     * Single launch point for the dispatch paths. Android requires FLAG_ACTIVITY_NEW_TASK when
     * startActivity is called on a context that is not an Activity, so a dispatcher holding such a
     * context has to be built with isNewTask true; the getui_tag extra "1" is added only in that
     * case.
     */
    void intentToTarget(Intent intent) {
        if (mIsNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("getui_tag", "1");
        }

        mContext.startActivity(intent);
    }

    void intentToMain() {
        Intent intent = new Intent();

        intent.putExtra("getui_tag", "1");

        if (mIsNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("getui_tag", "1");
        }

        mContext.startActivity(intent);
    }

}
