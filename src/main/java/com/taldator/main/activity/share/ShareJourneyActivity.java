/*
 * Shares a journey by uploading it to the server and posting the link it returns. The journey
 * arrives as JSON in the static mJourneyJsonStr, and an optional auto-share type in the intent.
 * getShareUrl checks whether the journey has its routes, and if not it tries the local database by
 * UUID and then the server. Every successful path ends in getShareJourneyUrl, whose PUT returns
 * the link. onHttpRequestSuccess tells the two requests apart by their tag and moves on to
 * handEventShare or to the upload, and each failure hides the progress bar and shows a toast.
 */
package com.taldator.main.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.util.CityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.StatisticUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.util.theme.ThemeUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.statistics.Statistics;

import java.util.List;
import java.util.UUID;

public class ShareJourneyActivity extends ShareBaseActivity {
    /**
     * Tags given to each HttpDataTask and returned as tag in onHttpRequestSuccess, telling the
     * share upload apart from the detail fetch.
     */
    public final static int FLAG_SHARE_URL_RESULT = 10001;

    public final static int JOURNEY_DETAIL = 10002; //行程详情

    private final static String SHAREPOI = "行程分享页面";

    @Override
    public String getStatPageName() {
        return SHAREPOI;
    }

    @Override
    protected String getShareViewTitle() {
        return MainApp.getInstance().getString(R.string.share_to2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            // A positive value here makes the base class start the share at once, without showing
            // the sheet.
            mAutoShareType = intent.getIntExtra(KEY_SHARE_TYPE_AUTO, -1);
        }
        // Read from the static field rather than the intent, so the caller must set
        // mJourneyJsonStr before starting this activity.
        mJourneyStr = mJourneyJsonStr;
        mJourney = (Journey) JsonUtils.json2bean(mJourneyStr, Journey.class);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int httpCode, Object data, Object tag) {
        String url = (String) data;
        if (!TextUtils.isEmpty(url)) {
            // The tag is the request code the task was created with, unboxed for comparison.
            if (FLAG_SHARE_URL_RESULT == (Integer) tag) {
                String picUrl = mJourney.getCoverUrl();
                if (!TextUtils.isEmpty(picUrl)) {
                    picUrl = FileUtils.getFullUrl(picUrl);
                } else {
                    picUrl = null;
                }

                // The journey name replaces the resource title for this share only; a null name
                // keeps R.string.share_title.
                if (mJourney.getJourneyName() != null) {
                    mShareTitle = mJourney.getJourneyName();
                }

                handEventShare(url, picUrl);
            } else if (JOURNEY_DETAIL == (Integer) tag) {
                // The detail reply is parsed as a Journey and, if that works, the upload follows,
                // so one tap can lead to two requests.
                mJourney = (Journey) JsonUtils.json2bean(url, Journey.class);
                if (mJourney != null) {
                    getShareJourneyUrl();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, getResources().getString(R.string.share_url_failed), Toast.LENGTH_SHORT).show();
                }
            } else {
                mProgressBar.setVisibility(View.GONE);
                ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
            }

        } else {
            mProgressBar.setVisibility(View.GONE);
            ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int httpCode, Object data, Object tag) {
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
    }

    private void getJourneySummary() {
        // Each list is replaced with what the matching utility returns for it, so the uploaded
        // JSON holds those results rather than the original lists.
        List<Route> routelist = RouteUtils.getRouteSpotpoiId(mJourney.getRoutes());
        mJourney.setRoutes(routelist);
        List<Theme> themes = ThemeUtils.getThemeIdList(mJourney.getThemes());
        mJourney.setThemes(themes);
        List<City> citys = CityUtils.getCitiesListId(mJourney.getCities());
        mJourney.setCities(citys);
    }

    @Override
    public void getShareUrl(int flag) {
        mAutoShareType = flag;
        if (mJourney == null) {
            mProgressBar.setVisibility(View.GONE);
            ToastUtils.toastDetails(mContext, getResources().getString(R.string.share_url_failed));
        } else if (mJourney.getRoutes() == null) {
            // The id is saved before mJourney is overwritten, because a null database result would
            // lose it and the server fetch needs it.
            long id = mJourney.getJourneyId();
            String uuid = mJourney.getUuId();
            mJourney = DBUserJourneyUtils.getInstance().getJourneyByUUID(uuid);
            if (mJourney == null) {
                sendRequestJourneyDetail(id);
            } else {
                getShareJourneyUrl();
            }
        } else {
            getShareJourneyUrl();
        }
    }

    public void sendRequestJourneyDetail(long journeyId) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journey/account", mContext, JOURNEY_DETAIL);
        task.setOnTaskFinishListener(this);
        task.addParam("journeyId", journeyId);
        // The detail request is tied to the signed-in user id taken from LoginServer_U.
        task.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
        task.execute();
    }

    private void getShareJourneyUrl() {
        // A statistics report is sent each time an upload starts, including the one that follows a
        // detail fetch.
        StatisticUtils.getInstance().sendReport(Statistics.FN_JOURNEY_SHARE, mContext);
        String strUUID = mJourney.getUuId();
        if (TextUtils.isEmpty(strUUID)) {
            // A journey without a UUID gets a random one before it is serialized and uploaded.
            mJourney.setUuId(UUID.randomUUID().toString());
        }
        getJourneySummary();

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.PUT, "/journey/journey/share/v14", mContext, FLAG_SHARE_URL_RESULT);
        task.setOnTaskFinishListener(this);
        task.addParam("jsonJourney", JsonUtils.bean2json(mJourney));
        task.addParam("channelId", 3);
        task.addParam("is_use_account", 1);
        task.execute();
    }

    @Override
    public String getShareTitle() {
        return getResources().getString(R.string.share_title);
    }

    @Override
    public String getShareTextInfo() {
        return getResources().getString(R.string.share_text);
    }

    @Override
    public String getShareFriendTextInfo() {
        // the journey may be missing here; getShareUrl reports that case later
        return getString(R.string.share_journey_tips) + (mJourney == null ? "" : mJourney.getJourneyName()) + getString(R.string.share_journey_tips2);
    }

}
