/*
 * Shows a web product list for one destination inside a fragment, using the same flow as the group
 * list fragment. onCreateView inflates the layout and passes it to initView. initView reads the
 * destination from the fragment arguments, sets up the X5 WebView, registers two script bridges
 * and loads a URL under package/product-list. Downloads from the page are passed on as view
 * intents.
 */
package com.taldator.fragment.destination;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_NewStoreZiYouX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.utils.Constants;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class ZiYouDestinationWebFragment extends BaseFragment {
    /**
     * Assigned only when all three arguments are present; otherwise it stays null.
     */
    private ProgressWebViewX5 webview;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("DestinationCommodityFragment", "onCreate...this="+toString());
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log_U.Log_v("DestinationCommodityFragment", "onCreateView...");
        // The inflater and container parameters go unused, and the layout is inflated without a
        // parent.
        View contentView = getActivity().getLayoutInflater()
                .inflate(R.layout.activity_newest_visa_detail_webview_layout, null);
        initView(contentView);
        return contentView;
    }
    private void initView(View contentView){
        // The arguments bundle must be set before the view is created. The tag item serves only as
        // a presence check.
        Bundle mBundle = getArguments();
        CommodityTypeTagItem mCommodityTypeTagItem = (CommodityTypeTagItem)mBundle.getSerializable("commodity_type_tag");
        String searchType=mBundle.getString("deatination_search_type");
        String searchCode=mBundle.getString("deatination_code");
        // If any value is missing, nothing loads and the top bar stays visible.
        if(mCommodityTypeTagItem!=null&&searchType!=null&&searchCode!=null){
            contentView.findViewById(R.id.main_top_relativeLayout).setVisibility(View.GONE);
            String url="";
            webview = (ProgressWebViewX5) contentView.findViewById(R.id.visa_detail_webview);
            webview.setDownloadListener(new MyWebViewDownLoadListener());
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setLoadWithOverviewMode(true);

            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(false);
            // The display zoom controls are switched off only when the Honeycomb SDK check passes.
            if (SdkVersion_U.hasHoneycomb()) {
                settings.setDisplayZoomControls(false);
            }

            // For example, type "2" with code "C1" loads WEBVIEW_URL +
            // "package/product-list?flag=1&destination_city_code=C1". Any other type uses the
            // detination_country_code parameter.
            if(String_U.equal(searchType,"2")){
                url= Constants.WEBVIEW_URL+"package/product-list?flag=1&destination_city_code="+searchCode;
            }else{
                url= Constants.WEBVIEW_URL+"package/product-list?flag=1&detination_country_code="+searchCode;
            }

            // " bcAndroid" is appended to the existing user agent string rather than replacing it.
            settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
            // The bridges are registered before loadUrl, so the first page can use Android and
            // makeHolidayPage.
            webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
            webview.addJavascriptInterface(new JS_NewStoreZiYouX5(webview),"makeHolidayPage");
            webview.loadUrl(url);

        }
    }
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL opens through an ACTION_VIEW intent, so another app handles it and
            // the WebView saves nothing.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
