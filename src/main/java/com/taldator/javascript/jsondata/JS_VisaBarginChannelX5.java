/*
 * Connects a bargain page in an X5 WebView to VisaBarginWebViewActivity. Unlike the other bridges,
 * it dispatches through the Context given to the constructor instead of the WebView's context, so
 * that argument must be a VisaBarginWebViewActivity. Payment and rebuy payloads are Base64-encoded
 * JSON, decoded and parsed into JS_BeanBarginPay or JS_BeanBarginRebuy. The list, share and back
 * calls carry no data that the code reads.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.javascript.JsonBean.JS_BeanBarginPay;
import com.taldator.javascript.JsonBean.JS_BeanBarginRebuy;
import com.taldator.javascript.JsonBean.VisaDetailBean;
import com.taldator.main.bookpassport.ui.VisaBarginWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;


public class JS_VisaBarginChannelX5
{
    private WebView webView;
    /**
     * Every callback casts this to VisaBarginWebViewActivity. It is fixed at construction, so the
     * bridge stays tied to one activity instance.
     */
    private Context mContext;

    public JS_VisaBarginChannelX5(Context context, WebView mWebView)
    {
        this.webView = mWebView;
        mContext = context;
    }

    @JavascriptInterface
    public void myBarginList(String json){

        ((VisaBarginWebViewActivity) mContext).myBargin();

    }

    @JavascriptInterface
    public void askForBargin(String json){
        ((VisaBarginWebViewActivity) mContext).Share();
    }

    @JavascriptInterface
    public void payNow(String json){//立即支付
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        // This handler parses with Json_U.json2bean plus an explicit cast, where the other
        // handlers use parseJsonToObj.
        JS_BeanBarginPay data = (JS_BeanBarginPay)Json_U.json2bean(new String(bytes),JS_BeanBarginPay.class);
        ((VisaBarginWebViewActivity) mContext).payNow(data);
    }

    @JavascriptInterface
    public void reBargin(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        VisaDetailBean visaBargin= Json_U.parseJsonToObj(new String(bytes), VisaDetailBean.class);
    }

    @JavascriptInterface
    public void reBuy(String json){
        byte[] bytes= Base64.decode(json, Base64.DEFAULT);
        // Only pack_id from the parsed bean is passed to reBuy.
        JS_BeanBarginRebuy visaBean= Json_U.parseJsonToObj(new String(bytes), JS_BeanBarginRebuy.class);
        ((VisaBarginWebViewActivity) mContext).reBuy(visaBean.getPack_id());
    }

    @JavascriptInterface
    public void onBackPress( String json){
        ((VisaBarginWebViewActivity) mContext).onBackPressed();
    }

    /**
     * Encodes str's UTF-8 bytes as NO_WRAP Base64 in the same way as
     * JS_TicketsDetailPageX5.getBase64, returning null if UTF-8 is reported as unsupported.
     */
    public static String getBase64(String str) {
        byte[] b = null;
        String s = null;
        try {
            b = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (b != null) {
            s = Base64.encodeToString(b, Base64.NO_WRAP);
        }
        return s;
    }

}
