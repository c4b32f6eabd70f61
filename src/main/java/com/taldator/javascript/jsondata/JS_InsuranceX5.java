/*
 * Lets script on an insurance detail page hand a chosen item to native code. nextItemClick decodes
 * a Base64 text to JSON, maps it to InsuranceDetailBean and passes the bean to the
 * NewInsuranceDetailWebActivity that hosts the WebView.
 */
package com.taldator.javascript.jsondata;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.JsonBean.InsuranceDetailBean;
import com.tencent.smtt.sdk.WebView;

public class JS_InsuranceX5 {

    private WebView webView;


    public JS_InsuranceX5(WebView content) {
        webView = content;
    }

    @JavascriptInterface
    public void nextItemClick(String responseJsonModelResult) {
        // Flag 0 is Base64.DEFAULT. For example, "e30=" decodes to the bytes of "{}", which then
        // become text through the platform default charset.
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=searchCountryItemClick==" + byteStr);
        InsuranceDetailBean bean = Json_U.parseJsonToObj(
                new String(bytes),
                InsuranceDetailBean.class
        );
        NewInsuranceDetailWebActivity webActivity = (NewInsuranceDetailWebActivity) (webView.getContext());
        webActivity.nextItemClick(bean);
    }


}
