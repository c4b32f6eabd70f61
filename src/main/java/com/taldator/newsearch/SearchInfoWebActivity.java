/*
 * Builds a web view with scripts enabled and loads the search page with the URL-encoded keyword as
 * its only query parameter. The page's actions arrive at three public methods. onSearchItemClick
 * picks a detail screen by switching on the result's product type string, and the other two close
 * this screen with or without a result.
 */
package com.taldator.newsearch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_NewSearchInfoX5;
import com.taldator.javascript.jsondata.SearchInfoOnClick;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.utils.Constants;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Search results as a web page for the keyword "keyWords". The page talks back through its
 * "newSearchPage" bridge: a result opens that product's detail by its type (the product types of
 * the app's web pages), the page's search box goes back to the search screen to type again, and
 * cancel closes the search altogether (RESULT_OK, which also closes the search screen).
 */
public class SearchInfoWebActivity extends BaseActivity {

    private static final String SEARCH_PAGE = Constants.WEBVIEW_URL + "newSearch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_info_web);
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        ProgressWebViewX5 webview = (ProgressWebViewX5) findViewById(R.id.search_info_webview);
        WebSettings settings = webview.getSettings();
        // Scripts are needed for the page itself and for the bridge objects added below; DOM
        // storage lets the page keep its local state.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // The agent string is extended rather than replaced, so the engine's own agent text is
        // kept.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
        // Guarded by SdkVersion_U.hasHoneycomb, so older systems keep the default zoom controls.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another browser.
        webview.setWebViewClient(new WebViewClient());
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        webview.addJavascriptInterface(new JS_NewSearchInfoX5(webview), "newSearchPage");
        // A missing or empty keyword yields "?keyWords=" with nothing after it, and the page is
        // still loaded.
        webview.loadUrl(SEARCH_PAGE + "?keyWords=" + encode(getIntent().getStringExtra("keyWords")));
    }

    /**
     * URL-encodes as UTF-8, e.g. "new york" becomes "new+york" and "a&b" becomes "a%26b", so the
     * keyword cannot break the query string. Every Java platform supports UTF-8, so the fallback
     * to the raw text is not reached in practice.
     */
    private static String encode(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return "";
        }
        try {
            return URLEncoder.encode(keyWords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return keyWords;
        }
    }

    /**
     * 点击搜索结果，进入商品详情
     */
    public void onSearchItemClick(SearchInfoOnClick result) {
        // A null result or one without a product id is ignored, since every branch needs the id.
        if (result == null || TextUtils.isEmpty(result.getProId())) {
            return;
        }
        // A null type becomes "", which matches no case and goes to the default branch; a switch
        // on a null String would throw NullPointerException.
        String type = result.getProType() == null ? "" : result.getProType();
        Intent intent;
        switch (type) {
            case "1": // 签证
                intent = new Intent(this, NewestVisaDetailWebActivity.class);
                intent.putExtra("pack_id", result.getProId());
                // The country id is passed on as it is, null included.
                intent.putExtra("country_code", result.getCountryId());
                break;
            case "21": // 保险
                intent = new Intent(this, NewInsuranceDetailWebActivity.class);
                // The insurance screen receives a GetInsuranceListData with only its id set, under
                // key_obj.
                GetInsuranceListData insurance = new GetInsuranceListData();
                insurance.setId(result.getProId());
                intent.putExtra("key_obj", insurance);
                break;
            case "200": // 自由行
                // Types 200 and 300 open the same screen; the boolean tells createIntent which of
                // the two it is.
                intent = HolidayGoodsDetailsActivity.createIntent(this, result.getProId(), true);
                break;
            case "300": // 跟团游
                intent = HolidayGoodsDetailsActivity.createIntent(this, result.getProId(), false);
                break;
            default:
                // Every other type, "" included, opens the commodity screen and passes the type on
                // under traveler_status.
                intent = new Intent(this, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", type);
                intent.putExtra("item_id", result.getProId());
                break;
        }
        // This screen stays open under the detail screen, so going back returns to the results.
        startActivity(intent);
    }

    /**
     * 取消搜索
     */
    public void onCancelClick() {
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 重新搜索，回到搜索页输入
     */
    public void onSearchClick() {
        // With no result set, the caller receives the default RESULT_CANCELED.
        finish();
    }
}
