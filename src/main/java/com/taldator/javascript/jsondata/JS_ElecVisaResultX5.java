/*
 * Bridge that lets the page trigger a download. The Base64 JSON argument is decoded, parsed into
 * an ElecVisaResult and logged, then handed to the WebView's activity if that activity is an
 * ElecVisaResultWebActivity; otherwise the result is dropped.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Log_U;
import com.taldator.elecVisa.ElecVisaResultWebActivity;
import com.taldator.main.util.JsonUtils;
import com.tencent.smtt.sdk.WebView;

public class JS_ElecVisaResultX5 {

    public JS_ElecVisaResultX5(WebView webView) {
        this.webView = webView;
    }

    private WebView webView;

    /**
     * 电子签证大厅 点下载按钮
     */
    @JavascriptInterface
    public void downForElecVisaHall(String itemInfoMapBase64) {
        byte[] data = Base64.decode(itemInfoMapBase64, Base64.DEFAULT);
        final String byteStr = new String(data);
        ElecVisaResult elecVisaResult = (ElecVisaResult) JsonUtils.json2bean(byteStr, ElecVisaResult.class);
        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);

        // The context is cast to Activity before the type test, so the WebView must have been
        // created with an Activity context.
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof ElecVisaResultWebActivity) {
            ((ElecVisaResultWebActivity) webView.getContext()).download(elecVisaResult);
        }

    }

}
