/*
 * Keeps the host name used for resources in a process-wide singleton built on the application
 * context. fetchNewDomain asks "/miscell/domain/resource/latest" for the current value, and the
 * success callback stores it. Until then, or after a failed request, getResourceDomain returns the
 * built-in default.
 */
package com.taldator.main.util;

import android.content.Context;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;

/**
 * 动态获取资源域名地址
 */
public class ResourceDomainUtils implements OnTaskFinishListener {
    private static final String TAG = ResourceDomainUtils.class.getName();
    private static final int GET_DOMAIN_MSG = 100;
    private String mResourceDomain;
    private static ResourceDomainUtils mInstance;
    private Context mContext;

    private ResourceDomainUtils(Context context) {
        mContext = context;
    }

    public static ResourceDomainUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ResourceDomainUtils(FreeTripApp.getInstance());
        }
        return mInstance;
    }

    public String getResourceDomain() {
        // Any non-null value from the server is used as it is, including an empty string.
        return mResourceDomain != null ? mResourceDomain : "img8.images.example";
    }

    public void fetchNewDomain() {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this,
                "/miscell/domain/resource/latest", mContext, GET_DOMAIN_MSG);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        try {
            // The flag is parsed from its text. A null or unparsable flag, or a message that is
            // not a String, is caught and logged, and the old domain stays.
            switch (Integer.parseInt(flag.toString())) {
                case GET_DOMAIN_MSG:
                    mResourceDomain = (String) message;
                    LogUtils.Info(TAG, "switch server to " + mResourceDomain);
                    break;
            }
        } catch (Exception e) {
            LogUtils.Error(TAG, e.getMessage());
        }

    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

}
