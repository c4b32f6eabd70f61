/*
 * Shares a country travel guide. The guide id, cover path and country name come in through the
 * intent, and the share link is requested from the server before posting. getShareUrl builds the
 * request and starts it. onHttpSuccess unpacks the link and hands it, with the cover, to
 * handEventShare, while any failure hides the progress bar and shows a toast without closing the
 * activity. The title and texts are built from the country name, so it must be read in getIntents
 * before the base initViews asks for them.
 */
package com.taldator.main.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.request.freetrip.ItineraryShareRequestData;
import com.taldator.net.request.freetrip.ItineraryShareRequestVo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ShareCountryTravelGuideResponseVo;

/**
 * Description: 用户国家旅行锦囊分享
 */
public class ShareCountryTravelGuideActivity extends ShareBaseActivity implements
        OnHttpFinishListener {
    public static final String ID_GIDE = "id_guide";
    public static final String URL_COVER = "coverUrl";
    public static final String NAME_COUNTRY = "countryname";

    private String coverUrl; //封面图片
    private String countryName; //国家名字
    private long guideid; //攻略id

    private static final String STAT_NAME = "国家旅行锦囊分享";

    @Override
    public String getShareTitle() {
        // With no country name the title is empty, not the travel-tips suffix on its own.
        return countryName == null ? "" : countryName + getResources().getString(R.string.travel_tips);
    }

    @Override
    public String getShareTextInfo() {

        // Both text hooks build the same sentence; a null name leaves only the two resource
        // strings joined together.
        String text = getResources().getString(R.string.torecommend) + (countryName == null ? "" : countryName) + getResources().getString(R.string.tips);
        return text;
    }

    @Override
    public String getShareFriendTextInfo() {
        return getResources().getString(R.string.torecommend) + (countryName == null ? "" : countryName) + getResources().getString(R.string.tips);
    }

    @Override
    protected String getShareViewTitle() {
        return getResources().getString(R.string.shareto);
    }


    @Override
    public void getShareUrl(int flag) {
        // Stored first because share() reads it once the asynchronous request completes. With no
        // network, no request is sent and the wait ends with a toast.
        mAutoShareType = flag;
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            ItineraryShareRequestVo mShareCountryTravelGuideRequestVo = new ItineraryShareRequestVo();
            ItineraryShareRequestData mShareCountryTravelGuideRequestData = new ItineraryShareRequestData();
            ItineraryShareRequestData.ShareCountryTravelGuideRequestData data = new ItineraryShareRequestData.ShareCountryTravelGuideRequestData();
            // -1 is what getIntents stores when the extra is absent, and in that case the request
            // is sent with data's id fields left at their defaults.
            if (guideid != -1) {
                data.guide_id = guideid;
                data.channel_id = 3;
            }

            mShareCountryTravelGuideRequestData.data = data;
            mShareCountryTravelGuideRequestVo.data = mShareCountryTravelGuideRequestData;

            String url;
            boolean isEncrypt = false;
            // mth is not assigned in this method, so the choice rests on what
            // ItineraryShareRequestData sets itself. A non-empty value selects the encrypting URL
            // builder and passes true to startNet.
            if (mShareCountryTravelGuideRequestData.mth != null && !mShareCountryTravelGuideRequestData.mth.equals("")) {
                isEncrypt = true;
                url = URL_U.assemURLFreeTripWithEncrypt(mContext, mShareCountryTravelGuideRequestVo, mShareCountryTravelGuideRequestVo.uri);
            } else {
                url = URL_U.assemURLFreeTrip(mContext, mShareCountryTravelGuideRequestVo, mShareCountryTravelGuideRequestVo.uri);
            }
            // The reply comes back to this activity's onHttpSuccess or onHttpError, parsed as
            // ShareCountryTravelGuideResponseVo.
            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mContext, this, ShareCountryTravelGuideResponseVo.class);
            freeTripResponse.startNet(url, isEncrypt);
        } else {
            mProgressBar.setVisibility(View.GONE);
            ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
        }
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra yields -1 for a missing id, and getShareUrl checks for that value
            // before filling the request.
            guideid = intent.getLongExtra(ID_GIDE, -1);
            coverUrl = intent.getStringExtra(URL_COVER);
            countryName = intent.getStringExtra(NAME_COUNTRY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public String getStatPageName() {
        return STAT_NAME;
    }

    @Override
    public void onHttpSuccess(ResponseVo result, RequestVo requestVo) {
        if (result instanceof ShareCountryTravelGuideResponseVo) {
            ShareCountryTravelGuideResponseVo mResponseVo = (ShareCountryTravelGuideResponseVo) result;
            // Only code 100000 with a URL leads to a share. Otherwise the wait ends with a toast.
            if (mResponseVo.getCode() == 100000) {
                // The payload may itself be JSON of the same response type. When it parses, its
                // inner data replaces the outer string; otherwise the outer string is used as the
                // link.
                String url = mResponseVo.getData();
                ShareCountryTravelGuideResponseVo response = Json_U.parseJsonToObj(url, ShareCountryTravelGuideResponseVo.class, 2);
                if (response != null) {
                    url = response.getData();
                }
                if (!TextUtils.isEmpty(url)) {
                    String picUrl = coverUrl;
                    // A cover path is expanded with FileUtils.getFullUrl, while an empty one
                    // becomes null so that share() uses the default icon.
                    if (!TextUtils.isEmpty(picUrl)) {
                        picUrl = FileUtils.getFullUrl(picUrl);
                    } else {
                        picUrl = null;
                    }
                    handEventShare(url, picUrl);
                    return;
                }
            }
        }
        // Reached for any other response type, any other code, or an empty link.
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
    }

    @Override
    public void onHttpError(ResponseVo result, VolleyError error, RequestVo requestVo) {
        // Network errors end the same way as a bad response. Hiding the bar also lets cancel and
        // background taps close the screen again.
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int httpCode, Object data, Object tag) {

    }

    @Override
    public void onHttpRequestFailed(int requestCode, int httpCode, Object data, Object tag) {

    }
}
