/*
 * Drives Weibo sign-in for one Activity and reports the outcome to a WeiboCallBackListener. init
 * builds the AuthInfo from WeiboConstants and loads any saved token. weiboSSOLogin then
 * authorizes, with this object as the listener. When the token is valid, onComplete saves it and
 * asks UsersAPI for the user's profile, and mListener forwards the nickname, gender and avatar URL
 * with the token string. init must come first, because authInfo and mActivity are null until then.
 */
package com.taldator.thirdpartylogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

public class Weibo_Login_U implements WeiboAuthListener {

    private AuthInfo authInfo;

    private Activity  mActivity;

    /**
     * Static and public, so it outlives this instance and can be reached from outside; each
     * weiboSSOLogin call replaces it.
     */
    public static   SsoHandler        mSsoHandler;

    /**
     * Starts as the saved token from init and is replaced by the token parsed in onComplete;
     * mListener reads it when reporting success.
     */
    private Oauth2AccessToken mAccessToken;

    private WeiboCallBackListener weiboCallBackListener;

    public interface WeiboCallBackListener {
        void weiboLoginError(String error);

        void weiboLoginCancel();

        void weboShowDialog();

        void weiboLoginSuccess(String accessToken, String otherNickName, String otherGender, String otherImgUrl);
    }

    public void init(Activity activity) {
        mActivity = activity;
        authInfo = new AuthInfo(activity, WeiboConstants.APP_KEY, WeiboConstants.REDIRECT_URL,
                WeiboConstants.SCOPE);

        // 读取上次已保存好 AccessToken 等信息，
        // 第一次启动本应用，AccessToken 不可用
        mAccessToken = AccessTokenKeeper.readAccessToken(activity);
        // A stored session only triggers a log line; no callback fires and no new authorization
        // starts.
        if (mAccessToken.isSessionValid()) {
            updateTokenView(true);
        }
    }

    private void updateTokenView(boolean hasExisted) {
        String token = mAccessToken.getToken();
        // 只记录是否拿到 Token，不输出 Token 本身
        Log_U.SystemOut("========weibotoken===="+!TextUtils.isEmpty(token));
    }

    public void weiboSSOLogin() {
        // SSO 授权, ALL IN ONE   如果手机安装了微博客户端则使用客户端授权,没有则进行网页授权
        mSsoHandler = new SsoHandler( mActivity, authInfo);
        mSsoHandler.authorize(this);
    }

    @Override
    public void onCancel() {
        if (null != weiboCallBackListener) {
            weiboCallBackListener.weiboLoginCancel();
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        // Success and failure both arrive on this callback, so the validity of the parsed token
        // decides the branch.
        if (mAccessToken.isSessionValid()) {
            Toast_U.showToast(mActivity, "授权成功");
            if (null != weiboCallBackListener) {
                weiboCallBackListener.weboShowDialog();
            }
            updateTokenView(false);

            // 保存 Token
            AccessTokenKeeper.writeAccessToken(mActivity, mAccessToken);
            UsersAPI mUsersAPI = new UsersAPI(mActivity, WeiboConstants.APP_KEY, mAccessToken);
            // The profile lookup is keyed by the numeric user id taken from the token; mListener
            // receives the reply.
            long uid = Long.parseLong(mAccessToken.getUid());
            mUsersAPI.show(uid, mListener);
        } else {
            // The failure message gains the returned code when one is present: code "abc" yields
            // "授权失败\nObtained the code: abc", and with no code it stays "授权失败".
            String code = values.getString("code");
            String message = "授权失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            if (null != weiboCallBackListener) {
                weiboCallBackListener.weiboLoginError(message);
            }
        }
    }

    /**
     * Receives the UsersAPI profile reply. An empty response produces no callback at all, and a
     * parsed user is reported with the token string, not the user id.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                Log_U.SystemOut("=====response====="+response);
                User user = User.parse(response);
                String otherUserId = user.idstr;
                String otherNickName = user.name;
                String otherImgUrl = user.profile_image_url;
                String otherGender = user.gender;
                if (null != weiboCallBackListener) {
                    weiboCallBackListener.weiboLoginSuccess(mAccessToken.getToken(), otherNickName, otherGender, otherImgUrl);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException weiboException) {
            Log_U.SystemOut("=====WeiboException====="+weiboException.getMessage());
            if (null != weiboCallBackListener) {
                weiboCallBackListener.weiboLoginError(weiboException.getMessage());
            }
        }
    };


    /**
     * Reports the exception message as the error for failures during authorization itself;
     * failures of the profile request are handled in mListener.
     */
    @Override
    public void onWeiboException(WeiboException weiboException) {
        if (null != weiboCallBackListener) {
            weiboCallBackListener.weiboLoginError(weiboException.getMessage());
        }
    }

    public WeiboCallBackListener getWeiboCallBackListener() {
        return weiboCallBackListener;
    }

    public void setWeiboCallBackListener(WeiboCallBackListener weiboCallBackListener) {
        this.weiboCallBackListener = weiboCallBackListener;
    }
}
