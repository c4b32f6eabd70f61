/*
 * Loads a web page for the chosen country into a WebView scaled to the screen width. onCreate
 * works out a scale from the screen width against a 640-pixel reference, and initView applies it
 * as the WebView's initial scale. initView also installs a client that shows the host activity's
 * dialog when a page starts and dismisses it when the page finishes. onResponseData takes the base
 * URL stored under "VISA_EMBASSY_NOTICE" in the response's config list and loads it with the
 * country appended. onCreate must run before onCreateView, because initView parses the stored
 * scale.
 */
package com.taldator.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.net.response.CountryProductsResponseData;
import com.taldator.utils.Tools_U;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VisaAnnouncementFragment extends BaseFragment implements VisaSelectFragmentActivity.OnVisaSelectFragmentResponseListener {
    /**
     * Holds the screen width divided by 640 as a two-decimal string. For example, 1080 px gives
     * 1.6875, which is formatted as "1.69".
     */
    private String formatResult;
    private WebView webview;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                outMetrics);
        // US symbols force a dot as the decimal separator, so Float.valueOf in initView can parse
        // the string. A comma separator such as "1,69" would make it throw NumberFormatException.
        DecimalFormat mat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        formatResult = mat.format(outMetrics.widthPixels / 640f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_visaexplain_layout, null);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResponseData(CountryProductsResponseData countryProductsResponseData) {
        // Nothing is stored when the view does not exist yet, so a response that arrives before
        // onCreateView is dropped.
        if (countryProductsResponseData != null && webview != null) {
            String visaCommonProblem = Tools_U.getWebviewUrl(countryProductsResponseData.getConfigurlist(), "VISA_EMBASSY_NOTICE");
            if (!TextUtils.isEmpty(visaCommonProblem)) {
                // The country value is appended straight onto the base URL, with no separator or
                // encoding added here. Nothing is loaded when the config list has no usable entry.
                webview.loadUrl(visaCommonProblem + countryProductsResponseData.getCountry());
            }
            Log_U.SystemOut("======visaCommonProblem======" + visaCommonProblem);
        }
    }

    private void initView(View contentView) {
        webview = (WebView) contentView.findViewById(R.id.visa_content_webview);
        // The scale is a percentage: "1.69" becomes 169.
        webview.setInitialScale((int) (Float.valueOf(formatResult) * 100));
        WebSettings webSettings = webview.getSettings();// 获取设置对象
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(false);// 设置是否为任意比例
        webSettings.setSupportZoom(false);// 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);// 启用或禁止WebView拥有缩放功能
        if (SdkVersion_U.hasHoneycomb()) {// Honeycomb 及以上版本隐藏缩放按钮
            webSettings.setDisplayZoomControls(false);
        }
        // The null checks on getActivity cover page callbacks that fire after the fragment is
        // detached. The cast requires the host to be a BaseFragmentActivity.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getActivity() != null) {
                    ((BaseFragmentActivity) getActivity()).dismissDialog();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getActivity() != null) {
                    ((BaseFragmentActivity) getActivity()).showDialog();
                }
            }
        });
    }
}
