/*
 * Wraps QQ sign-in for one Activity and passes the results to the caller's QQCallBackListener.
 * init creates the QQAuth and Tencent clients, and QQonClickLogin starts authorization. A
 * successful authorization stores the openid and access token, then triggers a profile request.
 * Its nickname, gender and avatar URL are reported together with that stored token. init must run
 * before QQonClickLogin, because both client fields are null until then; the listener is optional,
 * since every callback checks it for null.
 */
package com.taldator.thirdpartylogin;

import android.app.Activity;

import com.taldator.baselib.utils.Toast_U;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQ_Login_U {

    /**
     * App id passed to both QQAuth and Tencent in init; it is static, so every instance shares it.
     */
    public static String mAppid = "YOUR_QQ_APP_ID";
    public static String mAppKey = "YOUR_QQ_APP_KEY";
    /** 账号授权认证类 */
    public QQAuth mQQAuth;
    /** 与QQ进行交互的类 */
    private Tencent mTencent;
    /** 当前Activity */
    private Activity mActivity;
    private UserInfo mInfo;
    private String otherUserId;
    private String access_token;

    public interface QQCallBackListener {
        void qqLoginError(String error);

        void qqLoginCancel();

        void qqShowDialog();

        void qqLoginSuccess(String accessToken, String otherNickName, String otherGender, String otherImgUrl);
    }

    /**
     * Receives the results and may stay null; in that case outcomes are only shown as toasts or
     * dropped.
     */
    private QQCallBackListener qqCallBackListener;

    public void init(Activity activity) {
        mActivity = activity;
        mQQAuth = QQAuth.createInstance(mAppid, mActivity);
        mTencent = Tencent.createInstance(mAppid, mActivity);
    }

    /**
     * With no valid session, login starts and the profile is fetched once authorization completes.
     * With a valid session, the session is logged out first and login then starts again.
     */
    public void QQonClickLogin() {
        if (!mQQAuth.isSessionValid()) {
            IUiListener listener = new BaseUiListener() {
                @Override
                protected void doComplete(JSONObject values) {
                    updateUserInfo();
                }
            };
            // Requests the simple-profile and topic-posting scopes. The overridden doComplete
            // chains into the profile fetch after BaseUiListener has saved the token.
            mTencent.login(mActivity, "get_simple_userinfo,add_topic", listener);
        } else {
            mQQAuth.logout(mActivity);
            QQonClickLogin();

        }
    }

    private void updateUserInfo() {
        // Runs only while the session is live; otherwise nothing is requested and no callback
        // fires.
        if (mQQAuth != null && mQQAuth.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    if (null != qqCallBackListener) {
                        qqCallBackListener.qqLoginError(e.errorMessage);
                    }
                }

                @Override
                public void onComplete(final Object response) {
                    JSONObject json = (JSONObject) response;
                    String otherNickName = ((JSONObject) response).optString("nickname");
                    String otherGender = ((JSONObject) response).optString("gender");
                    String otherImgUrl = json.optString("figureurl_qq_2");
                    if (null != qqCallBackListener) {
                        // access_token is the value BaseUiListener.onComplete stored before this
                        // request, not one read from the profile response.
                        qqCallBackListener.qqLoginSuccess(access_token, otherNickName, otherGender,
                                otherImgUrl);
                    }
                }

                @Override
                public void onCancel() {
                    if (null != qqCallBackListener) {
                        qqCallBackListener.qqLoginCancel();
                    }
                }

            };
            // The profile request uses the token held by QQAuth, and its reply arrives on the
            // listener above.
            mInfo = new UserInfo(mActivity, mQQAuth.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * Handles the login call. On success it records the openid and token, calls qqShowDialog, and
     * hands the response to doComplete, which subclasses override. Errors and cancellation only
     * show a toast and never reach qqCallBackListener.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast_U.showToast(mActivity, "授权成功");
            if (null != qqCallBackListener) {
                qqCallBackListener.qqShowDialog();
            }
            JSONObject values = (JSONObject) response;
            otherUserId = values.optString("openid");
            access_token = values.optString("access_token");
            String expires_in = values.optString("expires_in");
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast_U.showToast(mActivity, e.toString());
        }

        @Override
        public void onCancel() {
            Toast_U.showToast(mActivity, "取消");
        }
    }

    public QQCallBackListener getQQCallBackListener() {
        return qqCallBackListener;
    }

    public void setQQCallBackListener(QQCallBackListener qqCallBackListener) {
        this.qqCallBackListener = qqCallBackListener;
    }
}
