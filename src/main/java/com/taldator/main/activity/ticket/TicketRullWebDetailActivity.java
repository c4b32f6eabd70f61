/*
 * Shows a ticket rules web page in an X5 WebView with a back button. onCreate reads the title,
 * product id and URL extras. initView then configures the page settings, registers a JavaScript
 * bridge and loads the URL when the network is available. onActivityResult collects a list of
 * selected SKUs returned under request code 101 with result code 1001 and toasts their count.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.GetSingleTicketResponseData;
import com.taldator.net.response.getSingleTicketSKU;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class TicketRullWebDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_URL = "key_watch_url";
    public static final String KEY_TITLE = "key_title";
    private String url;
    private ProgressWebViewX5 webview;
    private ImageView iv_back;
    private String title;
    GetSingleTicketResponseData ticketResponseData;
    private ArrayList<getSingleTicketSKU> selectedList;
    /**
     * Read from KEY_PRODUCT_ID, which createIntent never sets, so it is null for intents built
     * there.
     */
    private String priductId;
    private boolean isRull;
    public static final String KEY_ISRULL="key_isRull";

    public static final String KEY_PRODUCT_ID="key_priductId";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_rull_detail_layout);
        title = getIntent().getStringExtra(KEY_TITLE);
        priductId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        url = getIntent().getStringExtra(KEY_URL);
        initView();

    }

    /**
     * Carries only the URL and the title; the product id and KEY_ISRULL extras are not added.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent mIntent = new Intent(context, TicketRullWebDetailActivity.class);
        mIntent.putExtra(KEY_URL, url);
        mIntent.putExtra(KEY_TITLE, title);
        return mIntent;
    }

    private void initView() {
        selectedList=new ArrayList<>();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are enabled so that page scripts can run and keep local data.
        // The wide viewport with overview mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        // 隐藏缩放工具
        settings.setBuiltInZoomControls(false);
        // On-screen zoom controls are turned off while zoom support stays enabled.
        settings.setSupportZoom(true);

        // Appends " bcAndroid" to the default user agent, so the page and its server can tell this
        // WebView apart by its user agent.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
        JS_GetUserInfoX5 js = new JS_GetUserInfoX5(webview);

        // Page scripts reach JS_GetUserInfoX5 as the global object named Android.
        webview.addJavascriptInterface(js, "Android"); // 获取js方法
        webview.setWebViewClient(new WebViewClient());
        // setDisplayZoomControls exists only from API 11, which is why the version check is
        // needed.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }

        // Without a network, only a toast is shown and nothing loads; an empty URL also loads
        // nothing.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, "网络连接失败,请检查网络");
        } else {
            if (!TextUtils.isEmpty(url)) {
                webview.loadUrl(url);
            }
        }
    }

    /**
     * Public wrapper that delegates to onBackPressed.
     */
    public void backpressed() {
        this.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The list is cleared on every result, so any other request or result code leaves it
        // empty.
        selectedList.clear();
	if(requestCode==101&&resultCode==1001){
		Bundle bundle=data.getExtras();
		selectedList.addAll((ArrayList<getSingleTicketSKU>)bundle.getSerializable("selectedList"));
		Toast_U.showToast(TicketRullWebDetailActivity.this,String.valueOf(selectedList.size()));
	}			
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
