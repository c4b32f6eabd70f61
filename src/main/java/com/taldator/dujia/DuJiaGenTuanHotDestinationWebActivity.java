/*
 * Shows a hot-destination page for package tours in a Tencent X5 web view and turns the page's
 * actions into native screens. initView configures the view, registers two JavaScript bridges
 * built around it and loads the page, while onCreate shows a loading dialog that a delayed task
 * hides. The public *ItemClick methods send a GoogleGTM_U event and start
 * DuJiaGenTuanAllListWebActivity, DuJiaGenTuanAllDestinationWebActivity or HomeMainWebViewActivity
 * with extras. The webview field is set once in initView and shared with both bridge objects.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaGenTuanHotDestinationWebActivity extends BaseActivity implements View.OnClickListener{

    private ProgressWebViewX5 webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        showDialog();
        initView();

        // Hide the loading dialog after a short fixed delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is hidden 1200 ms after posting, whether or not the page has finished
                // loading.
                dismissDialog();
            }
        } ,1200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, such as coming back from a screen this
        // activity opened, so the screen view is reported again each time.
        GoogleGTM_U.sendV3Screen("package_tour_destination_search_recommend");
    }

    @Override
    protected void onDestroy() {
        // Any exception from dismissDialog is swallowed so that super.onDestroy always runs.
        try{
            dismissDialog();
        }catch (Exception e){

        }
        super.onDestroy();
    }

    private void initView() {

        // Hides the layout's top bar, so the activity shows no native title row above the page.
        findViewById(R.id.main_top_relativeLayout).setVisibility(View.GONE);
        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);

        // Downloads are not handled inside the web view; each one is passed to the system as a URL
        // to view.
        webview.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // setDisplayZoomControls is only called when SdkVersion_U.hasHoneycomb() is true.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }

        String url = Constants.WEBVIEW_URL+"group/hot-destination?flag=1";
        String url2 = Constants.WEBVIEW_URL+"group/hot-destination?flag=2";


        // Appends " bcAndroid" to the engine's existing user agent instead of replacing it.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");
        // Page scripts reach these two objects under the names "Android" and "makeHolidayPage",
        // and both are built around this same web view.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
        webview.loadUrl(url2);
    }

    @Override
    public void onClick(View v) {

    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The URL is wrapped in an ACTION_VIEW intent, so whichever app the system picks for
            // it receives the download.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Nothing happens, and no event is sent, when the bean is null. The target screen is chosen by
     * comparing getDestinationType() with the string resources number_two, number_zero, number_one
     * and number_four. Only number_zero opens HomeMainWebViewActivity, with the bean's name and
     * URL. Every other value, including unmatched ones, opens DuJiaGenTuanAllListWebActivity.
     */
    public void countryOperationItemClick(final MakeHolidayBean makeHolidayBean){
        if(makeHolidayBean != null) {
            GoogleGTM_U.sendV3event("package_tour_destination", "search_recommend", makeHolidayBean.getName(), 0L);
            String destinationCode = makeHolidayBean.getDestinationType();
            if(String_U.equal(destinationCode,getString(R.string.number_two))){

                Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllListWebActivity.class);
                intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
                intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
                intent.putExtra("title", makeHolidayBean.getName());
                startActivity(intent);
            }else if(String_U.equal(destinationCode,getString(R.string.number_zero))){

                Intent cmsIntent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, HomeMainWebViewActivity.class);
                cmsIntent.putExtra("from", makeHolidayBean.getName());
                cmsIntent.putExtra("web_url", makeHolidayBean.getUrl());
                startActivity(cmsIntent);
            } else if(String_U.equal(destinationCode,getString(R.string.number_one))){

                // This branch alone puts getContinentCode() under "detination_code"; the others
                // put getDestinationCode() there.
                Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllListWebActivity.class);
                intent.putExtra("detination_code", makeHolidayBean.getContinentCode());
                intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
                intent.putExtra("title", makeHolidayBean.getName());
                startActivity(intent);
            }else if(String_U.equal(destinationCode,getString(R.string.number_four))){

                Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllListWebActivity.class);
                intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
                intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
                intent.putExtra("title", makeHolidayBean.getName());
                startActivity(intent);
            }else{

                Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllListWebActivity.class);
                intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
                intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
                intent.putExtra("title", makeHolidayBean.getName());
                startActivity(intent);
            }
        }
    }
    public void cancelItemClick(){
	    // Acts exactly like the system back button for this activity.
	    onBackPressed();
    }

    public void searchCountryItemClick(){
        GoogleGTM_U.sendV3event("package_tour_destination", "search_recommend", "search", 0L);
        Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllDestinationWebActivity.class);
        // Only a title is passed, so the all-destinations screen gets no preselected code.
        intent.putExtra("title",getString(R.string.all_destination));
        startActivity(intent);
    }

    /**
     * There is no null check here, unlike countryOperationItemClick. The keyword is sent under the
     * same "detination_code" key that other callers fill with a code, with the type from
     * number_nine_hundred_and_ninety_nine.
     */
    public void searchKeyWordItemClick(MakeHolidayBean makeHolidayBean){

        Intent intent = new Intent(DuJiaGenTuanHotDestinationWebActivity.this, DuJiaGenTuanAllListWebActivity.class);
        intent.putExtra("detination_code", makeHolidayBean.getKeyword());
        intent.putExtra("detinationtype", getString(R.string.number_nine_hundred_and_ninety_nine));
        intent.putExtra("title", getString(R.string.search_result));
        startActivity(intent);
    }
}
