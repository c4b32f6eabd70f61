/*
 * Opens a free-travel product detail from a store page. countryListItemClick decodes the Base64
 * payload, maps the JSON to MakeHolidayBean and starts DuJiaZiYouDetailWebActivity with the bean's
 * product ID as an extra.
 */
package com.taldator.javascript.jsondata;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.tencent.smtt.sdk.WebView;

public class JS_NewStoreZiYouX5 {

    private WebView webView;


    public JS_NewStoreZiYouX5(WebView content) {
        webView = content;
    }

    @JavascriptInterface
    public void countryListItemClick(String responseJsonModelResult) {
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        Log_U.SystemOut("===byteStr=countryListItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(
                new String(bytes),
                MakeHolidayBean.class
        );
        Intent intent =new Intent(webView.getContext(), DuJiaZiYouDetailWebActivity.class);
        // The key "productId" must match the key the detail activity reads. Only the product ID
        // crosses over, not the whole bean.
        intent.putExtra("productId", makeHolidayBean.getProductId());
        webView.getContext().startActivity(intent);
    }
}
