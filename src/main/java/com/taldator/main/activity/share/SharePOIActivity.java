/*
 * Shares a spot by asking the server for a share link and passing it to the base class's share
 * flow. getIntents reads the spot, an optional scheduled spot and a route index from the launching
 * Intent. getShareUrl, called with a share type, logs an analytics event and sends a GET request
 * tagged with FLAG_SHARE_POI_URL. onHttpRequestSuccess matches that tag and passes the returned
 * link and the spot's full cover URL to handEventShare, while onHttpRequestFailed hides the
 * progress bar and shows a failure toast. The request, the share title and the share texts all
 * rely on the spot read in getIntents.
 */
package com.taldator.main.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

/**
 * 分享商品页
 */
public class SharePOIActivity extends ShareBaseActivity{
    /**
     * Page name returned by getStatPageName, read from the application's resources once, when the
     * activity object is constructed.
     */
    private final String STAT_NAME = FreeTripApp.getInstance().getString(R.string.sharepoiactivity_poi_share);

    private Spot mShareSpot;
    private ScheduledSpot mShareScheduleSpot;
    public static final String KEY_POI = "share_key_poi";
    public static final String KEY_schedule_spot = "share_key_scheduledSpot";
    public static final String KEY_index = "poiIndex";

    /**
     * Tag given to HttpDataTask and passed back as the flag argument, so the success callback can
     * tell this request apart from others.
     */
    private static final int FLAG_SHARE_POI_URL = 0x3F65;// 16229
    /**
     * Route position sent as routeSeq; it is -1 when the Intent has no poiIndex extra.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getShareUrl(int type) {
        // Stores the chosen share type for the base class before the request goes out. Types 8241
        // and 8242 send the same event with different labels, and any other type sends no event.
        mAutoShareType = type;
        if(type == 8241){
            GoogleGTM_U.sendV3event("shop_detail","shop_detail_share",getString(R.string.share_poi_friends),0L);
        }else if(type == 8242){
            GoogleGTM_U.sendV3event("shop_detail","shop_detail_share",getString(R.string.share_poi_pengyou),0L);
        }
        if (mShareSpot != null) {
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/spot/spot/share",  mContext, FLAG_SHARE_POI_URL);

            task.addParam("spotId", mShareSpot.getPoiId());
            // depDateTime is added only when a scheduled spot was passed in; spotId, routeSeq and
            // the fixed channelId and is_use_account values are always sent.
            if(mShareScheduleSpot != null){
                task.addParam("depDateTime", mShareScheduleSpot.getStartTime());
            }
            task.addParam("routeSeq", mIndex);
            task.addParam("channelId", 3);
            task.addParam("is_use_account", 1);
            task.execute();

        } else {
            // Without a spot there is nothing to share, so no request is made and only the failure
            // toast appears.
            ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
        }
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            mShareSpot = (Spot) intent.getSerializableExtra(KEY_POI);
            mShareScheduleSpot = (ScheduledSpot) intent.getSerializableExtra(KEY_schedule_spot);
            mIndex = intent.getIntExtra(KEY_index, -1);
        }
    }

    @Override
    public String getStatPageName() {
        return STAT_NAME;
    }

    @Override
    protected String getShareViewTitle() {
        return getString(R.string.poi_to);
    }

    /**
     * 获取分享成功后的URL和图片地址
     */
    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        String msg = (String)message;
        // Only a non-empty reply to this activity's own request is handled, and that message is
        // used as the share link. A cover URL is expanded with FileUtils.getFullUrl; without one,
        // null is passed as the image.
        if (!TextUtils.isEmpty(msg) && FLAG_SHARE_POI_URL == (Integer)flag) {
            String picUrl = mShareSpot.getCoverUrl();
            String fullUrl = null;

            if (!TextUtils.isEmpty(picUrl)) {
                fullUrl = FileUtils.getFullUrl(picUrl);
            }
            mShareTitle = mShareSpot.getTitle();

            handEventShare(msg, fullUrl);
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        mProgressBar.setVisibility(View.GONE);
        LogUtils.Debug("Tag", "code=" + code);

        ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
    }

    @Override
    public String getShareTitle() {
        return getResources().getString(R.string.share_title);
    }

    @Override
    public String getShareTextInfo() {
        // Both share texts are the spot title followed by a fixed suffix, or an empty string when
        // no spot was received.
        return mShareSpot != null ? SpotUtils.getSpotTitle(mShareSpot) + getString(R.string.sahare_pi_goods) : "";
    }

    @Override
    public String getShareFriendTextInfo() {
        return mShareSpot != null ? SpotUtils.getSpotTitle(mShareSpot) + getString(R.string.sahare_pi_goods) : "";
    }


}
