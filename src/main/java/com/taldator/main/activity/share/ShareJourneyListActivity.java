/*
 * Shares an itinerary page whose URL comes in the intent, with fixed texts and no server request.
 * getShareUrl records the chosen target and passes the URL straight to handEventShare with an
 * empty picture address. The base share() then posts the page, using the default icon when no
 * bitmap arrives, and closes the activity.
 */
package com.taldator.main.activity.share;

import android.content.Context;
import android.content.Intent;

/**
 * Description:行程单分享
 */
public class ShareJourneyListActivity extends ShareBaseActivity {
    private String mJourneylisturl;
    private static final String mJourneylisturl_key = "journeylisturl";

    /**
     * The extra key is private, so this factory is the way callers pass the URL.
     */
    public static Intent createIntent(Context context, String journeylisturl) {
        Intent intent = new Intent(context, ShareJourneyListActivity.class);
        intent.putExtra(mJourneylisturl_key, journeylisturl);
        return intent;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int httpCode, Object data, Object tag) {

    }

    @Override
    public void onHttpRequestFailed(int requestCode, int httpCode, Object data, Object tag) {

    }

    @Override
    public String getStatPageName() {
        return "分享-行程单";
    }

    @Override
    public void getShareUrl(int flag) {
        mAutoShareType = flag;
        // A null URL from a missing extra is passed on unchanged to the image step and to share().
        handEventShare(mJourneylisturl, "");
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            mJourneylisturl = intent.getStringExtra(mJourneylisturl_key);
        }
    }

    @Override
    public String getShareTitle() {
        return "行程单";
    }

    @Override
    public String getShareTextInfo() {
        return "行程单";
    }

    @Override
    public String getShareFriendTextInfo() {
        return "行程单";
    }
}
