/*
 * Bridge for holiday order pages with three script-callable actions. Back and pay act only on
 * HolidayOrderDetailBookingInfoWebActivity, submit acts only on HolidayOrderDetailWebActivity, and
 * any other host ignores the call. Each action takes a Base64 string that is decoded and logged
 * but not passed on. Each one also looks up the activity from the WebView's context at call time
 * instead of storing it.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.activity.holiday.HolidayOrderDetailBookingInfoWebActivity;
import com.taldator.main.activity.holiday.HolidayOrderDetailWebActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_HolidayBookingInfoX5 {


    private WebView webView;

    public JS_HolidayBookingInfoX5(WebView webView) {
        this.webView = webView;
    }

    /**
     * 返回按钮
     */
    @JavascriptInterface
    public void backItemClick(String itemInfoMapBase64) {
        // The decoded text is only written to the log; the back action takes no data from the
        // page.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String byteStr = new String(data);

        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);

        final Activity activity = (Activity) webView.getContext();
        // Only the booking-info page goes back; other hosts ignore the call. The WebView calls its
        // bridges on a thread of its own, so the screen is handled on the main thread.
        if (activity instanceof HolidayOrderDetailBookingInfoWebActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onBackPressed();
                }
            });
        }

    }

    /**
     * Follows the same pattern as the back action, but the work posted to the main thread is the
     * activity's own payItemClick.
     */
    @JavascriptInterface
    public void payItemClick(String itemInfoMapBase64) {
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String byteStr = new String(data);
        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);
        final Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayOrderDetailBookingInfoWebActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((HolidayOrderDetailBookingInfoWebActivity) activity).payItemClick();
                }
            });
        }

    }

    /**
     * 用户确认度假预定按钮
     */
    @JavascriptInterface
    public void submitItemClick(String itemInfoMapBase64) {
        // Targets a different screen from the other two methods. A booking-info host therefore
        // ignores submit, and an order-detail host ignores back and pay.
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String byteStr = new String(data);

        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);

        final Activity activity = (Activity) webView.getContext();
        if (activity instanceof HolidayOrderDetailWebActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((HolidayOrderDetailWebActivity) activity).submitItemClick();
                }
            });
        }

    }


}
