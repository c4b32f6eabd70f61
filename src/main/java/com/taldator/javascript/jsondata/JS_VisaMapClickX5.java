/*
 * Handles an address click from an interview page in an X5 WebView. The URL-encoded JSON is
 * decoded and parsed into SingleTicketLocation, and its coordinates and address go to
 * InterviewWebActivity, which must host the WebView.
 */
package com.taldator.javascript.jsondata;

import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.visaroom3.InterviewWebActivity;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;

public class JS_VisaMapClickX5 {
    private WebView webView;

    public JS_VisaMapClickX5(WebView mWebView) {
        this.webView = mWebView;
    }


    @JavascriptInterface
    public void addressOnClick(String json){
        String byteStr= URLDecoder.decode(json);
        Log_U.SystemOut("===byteStr==="+byteStr);
        // The arguments go in longitude, latitude, address order, which is the reverse coordinate
        // order of JS_TicketsDetailPageX5.addressOnClick.
        SingleTicketLocation visaBean= Json_U.parseJsonToObj(byteStr, SingleTicketLocation.class);
        ((InterviewWebActivity) webView.getContext()).onMapClick(visaBean.getLongitude(), visaBean.getLatitude(), visaBean.getAddress());
    }

}
