/*
 * Builds, once, a static Statistics record describing the device, the install channel and the app
 * version, and caches the logged-in user's access token. init fills the record; getStatistics
 * calls init lazily. initUserInfoToken loads the token from stored login state and copies the user
 * id into the record. getUserInfoToken drops the cached token when the user is logged out and
 * reloads it when the user is logged in.
 */
package com.taldator.main.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.sp.SPUtilsLoginStatus;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.delivery.Version;
import com.up.freetrip.domain.statistics.Channel;
import com.up.freetrip.domain.statistics.Device;
import com.up.freetrip.domain.statistics.Statistics;

public class UserInfoUtils {

    private static UserInfoUtils mInstance;

    private static Statistics statistics ;

    private static String mAccessToken = null;
    private UserInfoUtils(){}

    public static UserInfoUtils init(Context context){
        // Only the first call builds anything; later calls return the existing instance and ignore
        // their context.
        if (mInstance == null){
            synchronized (UserInfoUtils.class){
                mInstance = new UserInfoUtils();
                statistics = new Statistics();
                Device mDevice = new Device();
                mDevice.setOsVersionCode(Build.VERSION.SDK_INT);
                mDevice.setOs(2000);
                mDevice.setOsVersion(Build.VERSION.RELEASE);
                mDevice.setModelNumber(4300);
                // The TelephonyManager device id becomes the device code.
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                mDevice.setCode(deviceId);
                mDevice.setBrand(Build.MODEL);
                mDevice.setVendor(Build.MANUFACTURER);
                Channel channel = new Channel();
                ApplicationInfo appInfo;
                try {
                    appInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    if(appInfo != null){
                        // The channel name comes from a manifest meta-data entry and stays unset
                        // when that entry is empty. A missing package only prints the stack trace.
                        String msg=appInfo.metaData.getString("BaiduMobAd_CHANNEL");
                        if(!TextUtils.isEmpty(msg))
                            channel.setName(msg);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Version mVersion = VersionUtils.getInstance().getAppVersion(context);
                mVersion.setAppId(1000L);
                // The account id starts at -1; initUserInfoToken overwrites it when the login
                // server reports a user id other than -1.
                statistics.setAccountId(-1L);
                statistics.setChannel(channel);
                statistics.setDevice(mDevice);
                statistics.setVersion(mVersion);

                statistics.setType( 3 );
            }

        }

        return mInstance;
    }

    /**
     * Builds the record on first use, so callers do not have to call init first.
     */
    public static Statistics getStatistics(Context ctx) {
        if(statistics == null)
        {
            init(ctx);
        }
        return statistics;
    }

    /**
     * 初始化用户Token信息
     */
    public static void initUserInfoToken(Context context)
    {
        // Loads the token only when none is cached, the user is logged in and a stored token
        // exists.
        if(TextUtils.isEmpty(mAccessToken)) {
            if (LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin() && !TextUtils.isEmpty(SPUtilsLoginStatus.getUserAccessToken())) {
                mAccessToken = SPUtilsLoginStatus.getUserAccessToken();
            }
        }
        // The account id is refreshed on every call, even when a token is already cached. It is
        // skipped when init has not run or the id is -1.
        long userModel = LoginServer_U.getInstance(context).getUserIdLong();
        if(statistics != null && userModel != -1) {
            statistics.setAccountId(userModel);
        }
    }

    /**
     * 获取Token
     */
    public static String getUserInfoToken(Context context)
    {
        // Logging out clears the cached token, so a stale token is never returned. The result is
        // null when the user is logged out or no stored token exists.
        if (!LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin()) {
            mAccessToken = null;
        }
        if(TextUtils.isEmpty(mAccessToken)) {
            if (LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin() && !TextUtils.isEmpty(SPUtilsLoginStatus.getUserAccessToken())) {
                initUserInfoToken(context);
            }
        }
        return mAccessToken;

    }

}
