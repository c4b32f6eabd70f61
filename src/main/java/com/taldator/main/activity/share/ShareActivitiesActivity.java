/*
 * Shares an event web page to WeChat, using a title and a URL that arrive in the intent, on top of
 * the dialog and flow in ShareBaseActivity. CreateIntent packs both values. getIntents reads them
 * back during the base onCreate, before initViews asks for the share texts, so the title becomes
 * mShareFriendText. No request is sent: getShareUrl passes the stored URL straight to
 * handEventShare with no picture, and the overridden share() posts the page and closes the
 * activity.
 */
package com.taldator.main.activity.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.ToastUtils;

/**
 * Description:活动分享
 */

public class ShareActivitiesActivity extends ShareBaseActivity {
    public static String ACTIVITIES_TITLE = "activities_title";
    public static String ACTIVITIES_URL = "activities_url";
    private String mActivitiesTitle;
    private String mActivitiesUrl;
    /**
     * Both labels are read from the application's resources when the instance is constructed,
     * before onCreate runs.
     */
    private String SHAREACTIVITIES = MainApp.getInstance().getString(R.string.shareactivitiesactivity_share_activities);
    private String SHARETO = MainApp.getInstance().getString(R.string.shareactivitiesactivity_share_to);


    /**
     * The extra keys must match the ones getIntents reads, and a null title or URL is stored as
     * given.
     */
    public static Intent CreateIntent(Context context, String activitiestitle, String activitiesurl) {
        Intent intent = new Intent();
        intent.putExtra(ACTIVITIES_TITLE, activitiestitle);
        intent.putExtra(ACTIVITIES_URL, activitiesurl);
        intent.setClass(context, ShareActivitiesActivity.class);
        return intent;
    }


    @Override
    protected String getShareViewTitle() {
        return SHARETO;
    }

    @Override
    public void getShareUrl(int flag) {
        // Stored first because share() picks the target from it once the image step calls back.
        mAutoShareType = flag;
        handEventShare(mActivitiesUrl, null);
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        mActivitiesTitle = intent.getStringExtra(ACTIVITIES_TITLE);
        mActivitiesUrl = intent.getStringExtra(ACTIVITIES_URL);
    }

    @Override
    public String getShareTitle() {
        return getString(R.string.share_chujingbaicheng);
    }

    @Override
    public String getShareTextInfo() {
        return "getShareTextInfo";
    }

    @Override
    public String getShareFriendTextInfo() {
        return mActivitiesTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int httpCode, Object data, Object tag) {

    }

    @Override
    public void onHttpRequestFailed(int requestCode, int httpCode, Object data, Object tag) {

    }

    @Override
    public String getStatPageName() {
        return SHAREACTIVITIES;
    }

    @Override
    protected void share(String url, Bitmap bitmap) {
        if (bitmap == null) {
            // With no loaded picture, the bundled share icon is decoded and passed through
            // Bitmap_U.getZipBitmap so a thumbnail is always sent.
            bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
        }

        ToastUtils.toastDetails(mContext, getResources().getString(R.string.sharing));

        switch (mAutoShareType) {
            case ShareBaseActivity.AUTO_SHARE_TYPE_FRIEND:
                mWeiXinShareUtils.shareWebPage(1, url, mShareFriendText, mShareFriendText, bitmap);
                break;
            case ShareBaseActivity.AUTO_SHARE_TYPE_COMMENT:
                // For the comment type, the two text arguments are in the opposite order to the
                // base share(): mShareFriendText comes third here and mShareTitle fourth.
                mWeiXinShareUtils.shareWebPage(0, url, mShareFriendText, mShareTitle, bitmap);
                break;
        }
        // Reached for every type, so even a value that matches neither constant hides the bar and
        // closes the screen without posting.
        mProgressBar.setVisibility(View.GONE);
        finish();
    }

}
