package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the UnionPay payment SDK's UPPayAssistEx (billing). By default its payment plugin
 * is missing: {@link #startPay} and {@link #startSEPay} answer {@link #PLUGIN_NOT_INSTALLED}, the
 * install starts nothing, and the phone has no device wallet, so nothing is ever paid. Only a test
 * may put the plugin in place ({@link #setPluginInstalled}); a payment then starts the plugin's
 * screen for a result (request code {@link #REQUEST_CODE}), and the payment's outcome is whatever
 * result the test gives back to the paying activity ("pay_result" = success, fail or cancel).
 */
public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int REQUEST_CODE = 10;
    /** The action of the plugin's payment screen, started for a result when the plugin is in place. */
    public static final String ACTION_PAY = "com.unionpay.uppay.PAY";

    private static boolean pluginInstalled;

    /** For tests only: whether the payment plugin is in place. */
    public static void setPluginInstalled(boolean installed) {
        pluginInstalled = installed;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo,
            String mode) {
        return startSEPay(activity, spId, sysProvider, orderInfo, mode, null);
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo,
            String mode, String seType) {
        // Here only the test flag decides; UnionPay's SDK checks whether its payment plugin is
        // installed on the phone.
        if (!pluginInstalled) {
            return PLUGIN_NOT_INSTALLED;
        }
        Intent intent = new Intent(ACTION_PAY);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        intent.putExtra("seType", seType);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }

    /** The plugin cannot be had here: nothing is installed. */
    public static void installUPPayPlugin(Context context) {
    }

    /** There is no device wallet here: the callback hears an error, on the main looper. */
    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, "-1", "no device wallet");
            }
        });
    }
}
