/*
 * Manages the user's session. It builds password, SMS-code, Taobao and other third-party login
 * requests, plus captcha and logout requests, and sends them through GeneralResponseImpl with this
 * object as the response listener. Before sending, each login and logout checks RegServer_U for a
 * device id (did); without one it starts device registration and lets success() or error() resume
 * or fail the call. onResponse and onErrorResponse pick a branch by response class, then store or
 * clear the user fields in the "user" preferences file, switch push registration on or off, and
 * notify both the deprecated single listener and the list of added listeners. A single shared
 * instance is reached through getInstance, which also replaces the Context that every later
 * request and preference read uses.
 */
package com.taldator.net.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.util.synchronize.JourneyQueue;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSmsRequestVo;
import com.taldator.net.request.LoginRequestData;
import com.taldator.net.request.LoginRequestVo;
import com.taldator.net.request.TaobaoLoginRequestData;
import com.taldator.net.request.TaobaoLoginRequestVo;
import com.taldator.net.response.InitResponseVo;
import com.taldator.net.response.LoginCodeResponseVo;
import com.taldator.net.response.LoginData;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.LogoutResponseVo;
import com.taldator.net.response.OtherLoginResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;
import java.util.List;

public class LoginServer_U implements ResponseListener, RegServer_U.RegServerListener {

    /**
     * Last user name from a login call or response. onResponse falls back to it when the server
     * sends no username or nickname, and in that case it is what ends up stored under USER_NAME.
     */
    private String userName;
    private String password;
    private String checkcode;
    /**
     * Type argument of the last loginToServer call, stored even when empty. It is read only when a
     * later call passes an empty type.
     */
    private String type;
    /**
     * Name of the shared preferences file that holds every user field below. clearUserData wipes
     * this whole file, so all of these keys go at once.
     */
    private static final String USER_XML_NAME = "user";
    /**
     * Holds the display name: the server nickname when one is sent, otherwise the login name, or
     * the nickname a third-party caller passed.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_ALC = "alc";            //用户登入的alc
    private static final String USER_ID = "user_id";        //用户登入的Uid
    private static final String USER_MOBILE = "mobile";
    private static final String USER_WEIXIN = "weixin";

    private static final String USER_SEX = "sex";
    private static final String USER_REAL_NAME = "realName";
    private static final String USER_NICK_NAME = "nickName";
    private static final String USER_EMAIL = "email";


    /**
     * Deprecated single listener. Besides getting callbacks, whether it is set decides three
     * things: whether onResponse acts on captcha-code and third-party login success, whether a
     * failed third-party login clears the stored name, and whether success() replays a held-back
     * login.
     */
    private LoginServerListener loginServerListener;
    private List<LoginServerListener> loginServerListeners; // 多监听模式
    /**
     * Whether this is set decides if a finished registration resumes a pending logout, and if a
     * failed registration is reported as a logout error.
     */
    private LogoutServerListener logoutServerListener;
    private List<LogoutServerListener> logoutServerListeners; // 多监听模式
    /**
     * The last login call held back for lack of a did, replayed as it was called once the device
     * is registered.
     */
    private Runnable loginAfterReg;


    private LoginServer_U() {
    }

    /**
     * Every call overwrites the shared Context, so the last caller's Context is the one used by
     * later requests, preference reads and response callbacks.
     */
    public static LoginServer_U getInstance(Context mContext) {
        MInstance.LOGINSERVER.mContext = mContext;
        return MInstance.LOGINSERVER;
    }

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes sure only one instance is built.
     */
    private static class MInstance {
        private static final LoginServer_U LOGINSERVER = new LoginServer_U();
    }

    private Context mContext;

    @Deprecated
    public void setLoginServerListener(LoginServerListener loginServerListener) {
        this.loginServerListener = loginServerListener;
    }

    /**
     * Nothing stops duplicates. A listener added twice gets every callback twice. A screen removes
     * its listener when it is destroyed.
     */
    public void addLoginServerListener(LoginServerListener lsl) {
        if (this.loginServerListeners == null) {
            this.loginServerListeners = new ArrayList<LoginServerListener>();
        }
        this.loginServerListeners.add(lsl);
    }

    public void removeLoginServerListener(LoginServerListener lsl) {
        if (this.loginServerListeners != null) {
            this.loginServerListeners.remove(lsl);
        }
    }


    /**
     * Order matters here. The push account id is read back from preferences, so onResponse must
     * store the user id before calling this. The deprecated listener is told before the listeners
     * in the list.
     */
    private void loginSuccess(ResponseVo responseVo) {
        //营销登入
        XNTalker_U.login(mContext);
        PushMessageManager.getInstance().setAccountId(LoginServer_U.getInstance(mContext).getUserIdLong());
        if (loginServerListener != null) {
            loginServerListener.success(responseVo);
        }
        if (loginServerListeners != null && loginServerListeners.size() > 0) {
            // A listener must not add or remove listeners from inside this callback, because the
            // for-each iterator over the ArrayList would then throw
            // ConcurrentModificationException.
            for (LoginServerListener listener : loginServerListeners) {
                listener.success(responseVo);
            }
        }
    }

    private void loginError(VolleyError error, ResponseVo responseVo) {
        if (loginServerListener != null) {
            loginServerListener.error(error, responseVo);
        }
        if (loginServerListeners != null && loginServerListeners.size() > 0) {
            for (LoginServerListener listener : loginServerListeners) {
                listener.error(error, responseVo);
            }
        }
    }

    @Deprecated
    public void setLogoutServerListener(LogoutServerListener logoutServerListener) {
        this.logoutServerListener = logoutServerListener;
    }

    public void addLogoutServerListener(LogoutServerListener losl) {
        if (this.logoutServerListeners == null) {
            this.logoutServerListeners = new ArrayList<LogoutServerListener>();
        }
        this.logoutServerListeners.add(losl);
    }

    public void removeLogoutServerListener(LogoutServerListener losl) {
        if (this.logoutServerListeners != null) {
            this.logoutServerListeners.remove(losl);
        }
    }

    /**
     * Local cleanup runs before any listener is told, so listeners already see the chat session
     * ended and the journey sync queue emptied.
     */
    private void logoutSuccess(ResponseVo responseVo) {
        // 营销退出登入
        XNTalker_U.logout(mContext);
        // 清空同步行程列表
        JourneyQueue.getInstance().clear();

        if (logoutServerListener != null) {
            logoutServerListener.success(responseVo);
        }
        if (logoutServerListeners != null && logoutServerListeners.size() > 0) {
            for (LogoutServerListener listener : logoutServerListeners) {
                listener.success(responseVo);
            }
        }
    }

    private void logoutError(VolleyError error, ResponseVo responseVo) {
        if (logoutServerListener != null) {
            logoutServerListener.error(error, responseVo);
        }
        if (logoutServerListeners != null && logoutServerListeners.size() > 0) {
            for (LogoutServerListener listener : logoutServerListeners) {
                listener.error(error, responseVo);
            }
        }
    }

    /**
     * An empty type falls back to the type from the previous call. Without a did the call is kept
     * so success() can replay it once device registration finishes.
     */
    public void loginToServer(String type, final String userName, final String password,
                              String checkCode) {

        final LoginRequestVo loginRequestVo = new LoginRequestVo();
        LoginRequestData loginRequestData = new LoginRequestData();
        if (TextUtils.isEmpty(type)) {
            loginRequestData.type = this.type;
        } else {
            loginRequestData.type = type;
        }
        loginRequestData.username = userName;
        loginRequestData.password = password;
        loginRequestData.checkcode = checkCode;
        // Every login built here sends a device-derived identifier, the push client id and a ctype
        // fixed at "1".
        String ip = PhoneInfo_U.getOnlyIdForIp(mContext);
        loginRequestData.ip = ip;
        String cid = PushMessageManager.getInstance().getClientId();
        loginRequestData.cid = cid;
        loginRequestData.ctype = "1";
        loginRequestVo.data = loginRequestData;
        // The fields are stored before the did check, so they hold this call's values even when
        // the request is held back for registration.
        this.userName = userName;
        this.password = password;
        this.checkcode = checkCode;
        this.type = type;

        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();

        // No did yet. The runnable replays this exact call with its original arguments, and
        // registration starts with this object as its listener. Only the last held-back login is
        // kept, because each new one replaces loginAfterReg.
        if (TextUtils.isEmpty(did)) {
            loginAfterReg = new Runnable() {
                @Override
                public void run() {
                    loginToServer(type, userName, password, checkCode);
                }
            };
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {

            // The URL is built from the request object now. The OnUpdateUrlListener rebuilds it
            // from the same object whenever GeneralResponseImpl asks for a fresh one.
            String url = URL_U.assemURL(mContext, loginRequestVo, Constants.LOGIN_URL_STR);

            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, loginRequestVo, Constants.LOGIN_URL_STR);
                }
            }, LoginResponseVo.class);

            // The answer comes back as a LoginResponseVo in onResponse, or through onErrorResponse
            // on a network failure.
            mMemberResponseImpl.startNet(url);

        }

    }


    //淘宝登陆
    public void taoBaoLogin(String openId, String nickeName) {

        final TaobaoLoginRequestVo taobaoLoginRequestVo = new TaobaoLoginRequestVo();
        TaobaoLoginRequestData taobaoLoginRequestData = new TaobaoLoginRequestData();
        // The type is fixed to "taobao" and the open id is sent as the username. This type string,
        // together with OtherLoginResponseVo below, is what separates this path from password
        // login.
        taobaoLoginRequestData.setType("taobao");

        taobaoLoginRequestData.setCtype("1");
        taobaoLoginRequestData.setNickname(nickeName);
        taobaoLoginRequestData.setUsername(openId);
        taobaoLoginRequestVo.setData(taobaoLoginRequestData);

        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();
        if (TextUtils.isEmpty(did)) {
            loginAfterReg = new Runnable() {
                @Override
                public void run() {
                    taoBaoLogin(openId, nickeName);
                }
            };
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {
            // The nickname is stored only once the did exists and before the request is sent. The
            // user name is therefore set even while the answer is pending. A non-success answer
            // clears it again only when the deprecated listener is set.
            setUserName(nickeName);
            String url = URL_U.assemURL(mContext, taobaoLoginRequestVo, Constants.TAOBAOLOGIN);

            GeneralResponseImpl taobaoImpl = new GeneralResponseImpl(mContext,
                    this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, taobaoLoginRequestVo, Constants.TAOBAOLOGIN);
                }
            }, OtherLoginResponseVo.class);

            // The answer is parsed as OtherLoginResponseVo, so onResponse takes the third-party
            // branch, where the server nickname overrides the stored name.
            taobaoImpl.startNet(url);
        }
    }

    // 新版淘宝登陆
    public void newTaoBaoLogin(String appID, String appKEY, String accessToken) {
        final TaobaoLoginRequestVo taobaoLoginRequestVo = new TaobaoLoginRequestVo();
        TaobaoLoginRequestData taobaoLoginRequestData = new TaobaoLoginRequestData();
        taobaoLoginRequestData.setType("taobao");

        taobaoLoginRequestData.setCtype("1");
        taobaoLoginRequestData.setAccessToken(accessToken);
        taobaoLoginRequestData.setAppID(appID);
        taobaoLoginRequestData.setAppKEY(appKEY);
        // The push client id is sent as an empty string here, while the other login calls send the
        // value from PushMessageManager.
        taobaoLoginRequestData.setCid("");
        taobaoLoginRequestVo.setData(taobaoLoginRequestData);

        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();
        if (TextUtils.isEmpty(did)) {
            loginAfterReg = new Runnable() {
                @Override
                public void run() {
                    newTaoBaoLogin(appID, appKEY, accessToken);
                }
            };
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {
            // No name is stored before this request. On success, onResponse takes the name from
            // the response nickname or else from the userName field.
            String url = URL_U.assemURL(mContext, taobaoLoginRequestVo, Constants.NEWTAOBAOLOGIN);

            GeneralResponseImpl taobaoImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, taobaoLoginRequestVo, Constants.NEWTAOBAOLOGIN);
                }
            }, OtherLoginResponseVo.class);

            taobaoImpl.startNet(url);
        }
    }


    //第三方登陆
    public void loginToServerOthers(String appID, String appKEY, String type, String accessToken, final String otherNickName) {

        final LoginRequestVo loginRequestVo = new LoginRequestVo();
        LoginRequestData loginRequestData = new LoginRequestData();
        // Type, access token and app credentials are passed through unchanged. The server works
        // out the account from them, so no username or password is sent.
        loginRequestData.type = type;
        loginRequestData.accessToken = accessToken;
        loginRequestData.appID = appID;
        loginRequestData.appKEY = appKEY;
        String cid = PushMessageManager.getInstance().getClientId();
        loginRequestData.cid = cid;
        loginRequestData.ctype = "1";
        loginRequestVo.data = loginRequestData;

        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();
        if (TextUtils.isEmpty(did)) {
            loginAfterReg = new Runnable() {
                @Override
                public void run() {
                    loginToServerOthers(appID, appKEY, type, accessToken, otherNickName);
                }
            };
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {
            // Same early name storage as in taoBaoLogin, using the nickname the caller passed in.
            setUserName(otherNickName);
            String url = URL_U.assemURL(mContext, loginRequestVo, Constants.LOGIN_URL_OTHER_STR);

            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(mContext,
                    this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, loginRequestVo, Constants.LOGIN_URL_OTHER_STR);
                }
            }, OtherLoginResponseVo.class);

            mMemberResponseImpl.startNet(url);
        }
    }


    /**
     * Logs in with a mobile number and a code sent as pin. The answer is parsed as
     * LoginResponseVo, so success takes the same branch as password login.
     */
    public void loginToServerCore(String userName, final String core) {

        final LoginRequestVo loginRequestVo = new LoginRequestVo();
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.mobile = userName;
        loginRequestData.pin = core;
        String ip = PhoneInfo_U.getOnlyIdForIp(mContext);
        loginRequestData.ip = ip;
        String cid = PushMessageManager.getInstance().getClientId();
        loginRequestData.cid = cid;
        loginRequestData.ctype = "1";
        loginRequestVo.data = loginRequestData;
        // Kept so that the response branch has a name to store if the server returns neither
        // username nor nickname.
        this.userName = userName;

        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();
        if (TextUtils.isEmpty(did)) {
            loginAfterReg = new Runnable() {
                @Override
                public void run() {
                    loginToServerCore(userName, core);
                }
            };
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {

            String url = URL_U.assemURL(mContext, loginRequestVo, Constants.CORE_LOGIN_URL_STR);

            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, loginRequestVo, Constants.CORE_LOGIN_URL_STR);
                }
            }, LoginResponseVo.class);

            mMemberResponseImpl.startNet(url);
        }

    }

    // 获取登录的验证码
    public void getCaptcha(String type, String value) {

        // Not gated on the did, so this request is sent even before device registration has
        // finished.
        final LoginRequestVo userBaseDataRequestVo = new LoginRequestVo();
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.type = type;
        loginRequestData.value = value;
        userBaseDataRequestVo.data = loginRequestData;


        String url = URL_U.assemURL(mContext, userBaseDataRequestVo, Constants.GET_CAPTCHA);

        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {

            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(mContext, userBaseDataRequestVo, Constants.GET_CAPTCHA);
            }
        }, LoginCodeResponseVo.class);

        // onResponse treats a LoginCodeResponseVo with code 100000 as a completed login that
        // carries user data.
        mMemberResponseImpl.startNet(url);

    }

    // 退出登录
    private long mUserIdLong;

    /**
     * Sends the stored user name in the mobile field. Without a did it only starts registration.
     * success() then calls logout again if the deprecated logout listener is set and no login is
     * being resumed.
     */
    public void logout() {
        LoginServer_U.getInstance(mContext).getUserId();
        mUserIdLong = LoginServer_U.getInstance(mContext).getUserIdLong();
        final GetSmsRequestVo mGetSmsRequestVo = new GetSmsRequestVo();
        mGetSmsRequestVo.mobile = LoginServer_U.getInstance(mContext).getUserName();
        RegServer_U regServer_U = RegServer_U.getInstance(mContext);
        String did = regServer_U.getDid();
        if (TextUtils.isEmpty(did)) {
            RegServer_U mResServer_U = RegServer_U.getInstance(mContext);
            mResServer_U.setRegServerListener(this);
            mResServer_U.regToServer();
        } else {
            // The push user id is read from a separate "baidu_push" preferences file and defaults
            // to "" when none was saved.
            String baiduId = Sharedpreference_U
                    .getInstance(mContext, "baidu_push", 0).getString(
                            "user_id", "");
            mGetSmsRequestVo.baiduid = baiduId;
            String url = URL_U.assemURL(mContext, mGetSmsRequestVo, Constants.LOGOUT_URL);

            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mContext, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(mContext, mGetSmsRequestVo, Constants.LOGOUT_URL);
                }
            }, LogoutResponseVo.class);

            mGeneralResponseImpl.startNet(url);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only code 100000 stores the user, registers push and tells the listeners of success.
        // Any other code shows the server message as a toast and is passed on as a login error.
        if (responseVo instanceof LoginResponseVo) {
            LoginResponseVo loginResponseVo = (LoginResponseVo) responseVo;
            // Example: data with username "alice" and nickname "Al" stores "Al" under USER_NAME
            // and sets the userName field to "alice". With an empty nickname, "alice" is stored
            // instead.
            if (loginResponseVo.getCode() == 100000) {
                if (!TextUtils.isEmpty(loginResponseVo.getData().getUsername())) {
                    userName = loginResponseVo.getData().getUsername();
                }

                String nickName = loginResponseVo.getData().getNickname();
                if (!TextUtils.isEmpty(nickName)) {
                    setUserName(nickName);
                } else {
                    setUserName(userName);
                }
                // The uid is stored before loginSuccess, because that method reads it back to set
                // the push account.
                setUserId(loginResponseVo.getData().getUid());
                setUserAlc(loginResponseVo.getData());

                RegPushServer_U regPushServer_U = RegPushServer_U
                        .getInstance(mContext);
                // Push is registered with the server only while the stored push flag is false, so
                // a repeat login doesn't register it again.
                boolean flag = regPushServer_U.getPushFlag();
                if (!flag) {
                    regPushServer_U.regPushToServer();
                }
                loginSuccess(responseVo);
            } else {
                Toast_U.showToast(mContext, responseVo.getMessage());
                loginError(null, responseVo);
            }
        } else if (responseVo instanceof LogoutResponseVo) {

            // The device is logged out locally whatever the server code is: the push account is
            // unset, the push flag reset, the user preferences wiped and all WebView cookies
            // removed. Only the listener callback depends on the code.
            RegPushServer_U mResPushServer_U = RegPushServer_U
                    .getInstance(mContext);
            PushMessageManager.getInstance().unsetAccountId(
                    mUserIdLong);
            mResPushServer_U.setPushFlag(false);

            LogoutResponseVo logoutResponseVo = (LogoutResponseVo) responseVo;
            clearUserData();
            CookieManager.getInstance().removeAllCookie();
            if (logoutResponseVo.getCode() == 100000) {
                logoutSuccess(responseVo);
            } else {
                logoutError(null, responseVo);
            }

        } else if (responseVo instanceof LoginCodeResponseVo) {
            // This success branch runs only when the deprecated single listener is set. With only
            // added listeners nothing is stored or reported. No uid is written here, so
            // loginSuccess reads whatever id is already saved.
            if (responseVo.getCode() == 100000) {
                if (loginServerListener != null) {
                    // 保存用户信息
                    LoginCodeResponseVo loginCodeResponseVo = (LoginCodeResponseVo) responseVo;
                    if (!TextUtils.isEmpty(loginCodeResponseVo.getData().getUsername())) {
                        userName = loginCodeResponseVo.getData().getUsername();
                    }
                    setUserName(userName);
                    setUserAlc(loginCodeResponseVo.getData());

                    RegPushServer_U regPushServer_U = RegPushServer_U
                            .getInstance(mContext);
                    boolean flag = regPushServer_U.getPushFlag();
                    if (!flag) {
                        regPushServer_U.regPushToServer();
                    }

                    loginSuccess(responseVo);
                }
            } else {
                loginError(null, responseVo);
            }
        } else if (responseVo instanceof OtherLoginResponseVo) {

            // As in the branch above, this needs the deprecated listener. Example: a response
            // nickname "Al" replaces the userName field and is stored. An empty nickname keeps the
            // name stored before the request.
            if (responseVo.getCode() == 100000) {
                if (loginServerListener != null) {

                    // 保存用户信息
                    OtherLoginResponseVo otherLoginResponseVo = (OtherLoginResponseVo) responseVo;
                    if (!TextUtils.isEmpty(otherLoginResponseVo.getData().getNickname())) {
                        userName = otherLoginResponseVo.getData().getNickname();
                    }

                    setUserName(userName);
                    setUserId(otherLoginResponseVo.getData().getUid());
                    setUserAlc(otherLoginResponseVo.getData());

                    RegPushServer_U regPushServer_U = RegPushServer_U
                            .getInstance(mContext);
                    boolean flag = regPushServer_U.getPushFlag();
                    if (!flag) {
                        regPushServer_U.regPushToServer();
                    }

                    loginSuccess(responseVo);
                }

            } else {
                // On failure the name stored before the request is cleared, and this happens only
                // when the deprecated listener is set.
                if (loginServerListener != null) {
                    setUserName("");
                    loginError(null, responseVo);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError,
                                ResponseVo responseVo) {

        // Login, third-party login and logout responses are handled. Network errors for captcha
        // requests reach no listener.
        if (responseVo instanceof LoginResponseVo || responseVo instanceof OtherLoginResponseVo) {
            loginError(volleyError, responseVo);
        } else if (responseVo instanceof LogoutResponseVo) {
            // A logout network failure still clears the cookies, the push flag and the user data,
            // so the device ends up logged out even though the listeners get an error.
            RegPushServer_U mResPushServer_U = RegPushServer_U
                    .getInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            mResPushServer_U.setPushFlag(false);
            clearUserData();
            logoutError(volleyError, responseVo);
        }
    }

    /**
     * Returns null when no name is stored, for example after clearUserData.
     */
    public String getUserName() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_NAME, null);
    }

    public void setUserName(String userName) {
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .putString(USER_NAME, userName);
    }

    public void setUserId(String userId) {
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .putString(USER_ID, userId);
    }

    /**
     * Writes six fields from the response data, each through its own preference lookup. Sex is
     * stored as an int, and getUserSex returns 0 when nothing was stored.
     */
    public void setUserAlc(LoginData data) {
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putString(USER_ALC, data.getAlc());
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putString(USER_MOBILE, data.getMobile());
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putString(USER_REAL_NAME, data.getRealname());
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putString(USER_NICK_NAME, data.getNickname());
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putString(USER_EMAIL, data.getEmail());
        Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0).putInt(USER_SEX, data.getSex());
    }


    public String getUserMobile() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_MOBILE, null);
    }


    public int getUserSex() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getInt(USER_SEX, 0);
    }


    public String getUserRealName() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_REAL_NAME, null);
    }

    public String getUserNickName() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_NICK_NAME, null);
    }


    public String getUserAlc() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_ALC, null);
    }


    /**
     * The default is "" rather than null, which isLogin and the id parsers rely on to detect a
     * logged-out state.
     */
    public String getUserId() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_ID, "");
    }


    public String getUserEmail() {
        return Sharedpreference_U.getInstance(mContext, USER_XML_NAME, 0)
                .getString(USER_EMAIL, null);
    }

    /**
     * Example: "12345" gives 12345. An empty id gives -1 without parsing, and "abc" throws
     * NumberFormatException, which is caught, so the result stays -1.
     */
    public long getUserIdLong() {
        long id = -1;
        try {
            String uid = getUserId();
            if (!TextUtils.isEmpty(uid)) {
                id = Long.parseLong(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return id;
    }

    /**
     * No empty check here. "" makes parseInt throw, and so does "3000000000" because it exceeds
     * Integer.MAX_VALUE. The exception is caught and -1 is returned in both cases.
     */
    public int getUserIdInt() {
        int id = -1;
        try {
            String uid = getUserId();
            id = Integer.parseInt(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return id;
    }

    /**
     * Logged in simply means a non-empty stored user id. Any path that clears the preferences file
     * therefore logs the user out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * Returns whatever Sharedpreference_U.clear reports for wiping the whole "user" file.
     */
    public boolean clearUserData() {
        boolean flag = Sharedpreference_U.getInstance(mContext, USER_XML_NAME,
                0).clear();
        return flag;
    }

    /**
     * Called when device registration answers. Whether to resume login or logout is decided only
     * by which deprecated single listener is set, and login wins when both are and a login was
     * held back. The held-back login call is replayed as it was made.
     */
    @Override
    public void success(ResponseVo responseVo) {
        if (responseVo instanceof InitResponseVo) {
            InitResponseVo vo = (InitResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                if (loginServerListener != null && loginAfterReg != null) {
                    loginAfterReg.run();
                } else if (logoutServerListener != null) {
                    logout();
                }
            } else {
                // A non-100000 registration answer fails the login if the deprecated login
                // listener is set, otherwise the logout. With neither listener set, the answer is
                // dropped.
                if (loginServerListener != null) {
                    loginError(null, responseVo);
                } else if (logoutServerListener != null) {
                    logoutError(null, responseVo);
                }
            }
        }
    }

    @Override
    public void error(VolleyError volleyError, ResponseVo responseVo) {
        // A registration network failure is routed in the same order: the deprecated login
        // listener first, then the deprecated logout listener.
        if (loginServerListener != null) {
            loginError(volleyError, responseVo);
        } else if (logoutServerListener != null) {
            logoutError(null, responseVo);
        }
    }

    /**
     * error gets a null VolleyError when the server answered with a failure code or registration
     * was refused, and the VolleyError when the request failed on the network.
     */
    public interface LoginServerListener {
        public void success(ResponseVo responseVo);

        public void error(VolleyError volleyError, ResponseVo responseVo);
    }

    /**
     * error gets a VolleyError only when the logout request itself fails on the network. Failure
     * codes and registration failures pass null.
     */
    public interface LogoutServerListener {
        public void success(ResponseVo responseVo);

        public void error(VolleyError volleyError, ResponseVo responseVo);
    }


}
