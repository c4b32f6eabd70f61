/*
 * Registers or deregisters the current device for an account with the server using PUT requests.
 * registerLoader serialises a BCUserDevice holding OS, version and alias data to JSON.
 * unRegisterLoader sends the account id as a header and as a parameter. Both requests report to
 * this object's callbacks. A failure of either is only written to the debug log.
 */
package com.taldator.main.push;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.VersionUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUserDevice;

public class RegisterDeviceInfoLoader implements OnTaskFinishListener {

    private static final Integer FLAG_REGISTER = 0x1002;
    private static final Integer FLAG_UN_REGISTER = 0x1003;

    public void registerLoader(Context context, long accountId, String gexinClientId, String gexinAppId) {

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        BCUserDevice dev = new BCUserDevice();
        dev.setOsType(2000);
        dev.setOsVersion(Build.VERSION.RELEASE);
        // The alias is the account id as text, the same value PushMessageManager gives the
        // controller's setAlias.
        dev.setGexinAlias(accountId + "");
        dev.setUid(accountId);

        // The version code field is filled with the app's version name from VersionUtils.
        dev.setVersionCode(VersionUtils.getInstance().getAppVersion(context).getVersionName());

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.PUT, "/account/reg/dev", context, FLAG_REGISTER);
        task.setOnTaskFinishListener(this);
        // The whole device record travels as one JSON string under the "jsonBCDev" parameter.
        task.addParam("jsonBCDev", JsonUtils.bean2json(dev));
        task.execute();
    }

    public void unRegisterLoader(Context context, long accountId) {
        BCUserDevice dev = new BCUserDevice();
        dev.setUid(accountId);

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.PUT, "/account/dereg/dev", context, FLAG_UN_REGISTER);
        // The account id goes into the request header, while the "accountId" parameter comes from
        // the logged-in user held by LoginServer_U.
        task.setAccountHead(accountId + "");
        task.addParam("accountId", LoginServer_U.getInstance(context).getUserId());
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object obj, Object flag) {
        String json = (String) obj;
        if (!TextUtils.isEmpty(json)) {
            if (FLAG_REGISTER == (Integer) flag) {

            } else if (FLAG_UN_REGISTER == (Integer) flag) {

            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object obj, Object flag) {
        // Both request types log the same message, and neither is retried.
        LogUtils.Debug("Tag", "register Failed");
    }

}
