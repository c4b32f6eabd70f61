/*
 * Connects a visa evaluation page to SignOutEvaluatorActivity. Two @JavascriptInterface methods
 * decode a Base64 payload to JSON, map it to a bean and pass selected fields to the activity. For
 * a country, these are the country code and name, used to show its visas; for a product tap, the
 * product ID and type. backItemClick ignores its argument and only triggers the activity's back
 * handling.
 */
package com.taldator.javascript.jsondata;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.javascript.JsonBean.VisaEnvalutedBean;
import com.taldator.javascript.JsonBean.VisaEnvalutedProductBean;
import com.taldator.visaroom.SignOutEvaluatorActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_SignOutEvaluatorX5 {
    private WebView webView;


    public JS_SignOutEvaluatorX5(WebView content) {
        webView = content;

    }


    @JavascriptInterface
    public void LookCurrentVisaOnClick(String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        // The decoded text is logged twice, once through Log_d under a fixed tag and once through
        // SystemOut.
        Log_U.Log_d("ticketbytestr", "===byteStr=searchCountryItemClick==" + byteStr);

        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        VisaEnvalutedBean bean = Json_U.parseJsonToObj(
                byteStr,
                VisaEnvalutedBean.class
        );


        SignOutEvaluatorActivity signOutEvaluatorActivity = (SignOutEvaluatorActivity) (webView.getContext());
        // Only these two fields are forwarded; anything else in the bean stays here.
        signOutEvaluatorActivity.showVisaInCountry(bean.getCountycode(), bean.getCountryName());
    }


    @JavascriptInterface
    public void productOnClick(String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);


        VisaEnvalutedProductBean bean = Json_U.parseJsonToObj(
                byteStr,
                VisaEnvalutedProductBean.class
        );


        SignOutEvaluatorActivity signOutEvaluatorActivity = (SignOutEvaluatorActivity) (webView.getContext());
        signOutEvaluatorActivity.productClick(bean.getProductID(), bean.getType());
    }

    @JavascriptInterface
    public void backItemClick(String responseJsonModelResult) {
        SignOutEvaluatorActivity signOutEvaluatorActivity = (SignOutEvaluatorActivity) (webView.getContext());
        signOutEvaluatorActivity.onBackClick();
    }


}
