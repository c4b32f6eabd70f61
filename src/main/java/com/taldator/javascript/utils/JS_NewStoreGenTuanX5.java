/*
 * Exposes one JavaScript callback that decodes a Base64 JSON payload for a clicked list item into
 * MakeHolidayBean. It then starts DuJiaGenTuanDetailWebActivity from the WebView's context for
 * that item's product id.
 */
package com.taldator.javascript.utils;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.tencent.smtt.sdk.WebView;

public class JS_NewStoreGenTuanX5 {
    private WebView webView;

    public JS_NewStoreGenTuanX5(WebView webView) {
        this.webView = webView;
    }

    /**
     * 列表项点击，跳转跟团详情页
     */
    @JavascriptInterface
    public void countryListItemClick(String productStr) {
        byte[] b = Base64.decode(productStr, Base64.DEFAULT);
        String byteStr = new String(b);
        Log_U.SystemOut("===byteStr=countryListItemClick==" + byteStr);
        MakeHolidayBean makeHolidayBean = Json_U.parseJsonToObj(new String(b), MakeHolidayBean.class);
        Intent intent = new Intent(webView.getContext(), DuJiaGenTuanDetailWebActivity.class);
        // Only productId is carried over from the parsed bean. The rest of the bean is dropped
        // once the Intent is built.
        intent.putExtra("productId", makeHolidayBean.getProductId());
        webView.getContext().startActivity(intent);
    }

}
