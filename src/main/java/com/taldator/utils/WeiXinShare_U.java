/*
 * Wraps the WeChat SDK for sharing web pages and requesting login. init must be called first: it
 * creates and registers the IWXAPI that every other instance method uses, and it stores the
 * activity used for toasts. shareWebPage checks that WeChat is installed, tags the link through
 * buildUrl with source and user parameters, records an analytics event, then sends the message to
 * the chosen scene.
 */
package com.taldator.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.wxapi.Util;
import com.taldator.net.utils.LoginServer_U;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinShare_U {

    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    //商户号
    public static final String PARTNERID = "YOUR_PARTNER_ID";
    //应用密钥
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI api;

    public Activity mActivity;

    /**
     * Must run before any other instance method, since they all read api and mActivity.
     */
    public void init(Activity activity) {
        mActivity = activity;
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public boolean isWeiXinInstalled() {
        // Both conditions are required. On failure the user already sees a long toast, so callers
        // only need the return value.
        boolean isInstalled = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();
        if (!isInstalled) {
            Toast_U.showLong(mActivity, mActivity.getString(R.string.utils_no_weixin_app));
        }
        return isInstalled;
    }

    public void shareWebPage(int scene, String url, String title, String description, Bitmap thumb) {
        // Nothing is sent when WeChat is missing. The analytics event records the tagged URL, and
        // any scene other than the chat session is logged as the friends circle.
        if (isWeiXinInstalled()) {
            url = buildUrl(url, scene);

            String category = "";
            if (scene == SendMessageToWX.Req.WXSceneSession)
                category = "weixinFriend";
            else
                category = "weixinFriendsCircle";

            GoogleGTM_U.sendV3event(category
                    , "Share"
                    , url
                    , 0L);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond count to the type, giving "webpage" followed by that
        // number, so each request gets a distinct transaction; a null type gives the number alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void loginWeiXin() {

        final SendAuth.Req req = new SendAuth.Req();
        // WeChat sends the state value back with its reply, so the response can be matched to this
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "taldator";
        api.sendReq(req);
    }


    /**
     * Adds utm parameters chosen by the scene, including scene 2, then a uc parameter derived from
     * the user id. A null or empty URL is returned as it is, and so is a URL with an unknown scene
     * and no qualifying user.
     */
    public static String buildUrl(String orgUrl, int scene) {
        if (!TextUtils.isEmpty(orgUrl)) {
            String params = "";

            if (scene == SendMessageToWX.Req.WXSceneSession) {
                params += "utm_source=10100400&utm_content=Android&utm_medium=weixinFriend";
            } else if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                params += "utm_source=10100401&utm_content=Android&utm_medium=weixinFriendsCircle";
            } else if (scene == 2) {
                // 微博
                params += "utm_source=10100402&utm_content=Android&utm_medium=weibo";
            }

            // uc is the user id minus 123 and is added only when the result is positive: id 500
            // gives uc=377, while an id of 123 or less adds nothing.
            int uid = LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserIdInt() - 123;
            if (uid > 0) {
                if (TextUtils.isEmpty(params)) {
                    params += "uc=" + uid;
                } else {
                    params += "&uc=" + uid;

                }
            }

            if (!TextUtils.isEmpty(params)) {
                // Splitting on ? picks the joiner: a URL with no ? gets ?, and a non-empty query
                // after the first ? gets &. For example, page?a=1 in the session scene becomes
                // page?a=1&utm_source=10100400 and the rest.
                String[] results = orgUrl.split("\\?");

                if (results != null && results.length > 1) {
                    if (results[1].length() > 0) {
                        orgUrl += "&";
                    }
                } else
                    orgUrl += "?";

                orgUrl += params;
            }


        }

        return orgUrl;
    }

}
