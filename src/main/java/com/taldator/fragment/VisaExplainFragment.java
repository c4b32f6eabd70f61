/*
 * Displays the visa explanation page for a country in a WebView whose zoom follows the screen
 * width. onCreate stores the width divided by 640 as a dot-separated two-decimal string, and
 * initView turns it into the initial scale. initView also configures the WebView and wires the
 * host activity's loading dialog to page start and finish. onResponseData looks up the
 * "VISA_EXPLAIN" URL in the response's config list and loads it with the country code appended. A
 * response that arrives before onCreateView is ignored.
 */
package com.taldator.fragment;

import android.annotation.SuppressLint;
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

/**
 * 签证说明
 *
 */
public class VisaExplainFragment extends BaseFragment implements VisaSelectFragmentActivity.OnVisaSelectFragmentResponseListener {
	/**
	 * For example, on a 1280-pixel-wide screen this is "2.00", which gives an initial scale of
	 * 200.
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
		// The locale is pinned to US so the decimal separator is always a dot, which Float.valueOf
		// requires in initView.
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

	/**
	 * The lint warnings about API levels are suppressed for this method. The
	 * setDisplayZoomControls call still sits behind the runtime hasHoneycomb check.
	 */
	@SuppressLint("NewApi")
	private void initView(View contentView) {
		webview = (WebView) contentView.findViewById(R.id.visa_content_webview);
		webview.setInitialScale((int) (Float.valueOf(formatResult) * 100));
		WebSettings  webSettings = webview.getSettings();// 获取设置对象
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(false);// 设置是否为任意比例
		webSettings.setSupportZoom(false);// 设置是否支持缩放
		webSettings.setBuiltInZoomControls(false);// 启用或禁止WebView拥有缩放功能
		if (SdkVersion_U.hasHoneycomb()) {// Honeycomb 及以上版本隐藏缩放按钮
			webSettings.setDisplayZoomControls(false);
		}
		// The casts assume the host activity is a BaseFragmentActivity. Each callback checks
		// getActivity first, because a page can finish after the fragment has been detached.
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (getActivity() != null) {
					((BaseFragmentActivity)getActivity()).dismissDialog();
				}
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (getActivity() != null) {
					((BaseFragmentActivity)getActivity()).showDialog();
				}
			}

		});
	}

	@Override
	public void onResponseData(CountryProductsResponseData countryProductsResponseData) {
		// Both the response and the view are required. The response is not cached, so a later call
		// is needed to load the page once the view exists.
		if(countryProductsResponseData != null && webview != null) {
			String visaCommonProblem = Tools_U.getWebviewUrl(countryProductsResponseData.getConfigurlist(), "VISA_EXPLAIN");
			if(!TextUtils.isEmpty(visaCommonProblem)) {
				// The country code is concatenated onto the base URL as is. When the config entry
				// is empty, nothing loads and only the log line runs.
				webview.loadUrl(visaCommonProblem + countryProductsResponseData.getCountryCode());
			}

			Log_U.SystemOut("======visaExplain======" + visaCommonProblem);
		}
	}

}
