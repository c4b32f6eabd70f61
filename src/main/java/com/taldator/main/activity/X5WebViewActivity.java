/*
 * Hosts a Tencent X5 web view that loads the "web_url" extra under a header titled by the "from"
 * extra. Other extras decide whether the header is hidden, whether a share button appears and
 * where back leads. onCreate reads those flags before initView, which builds the header,
 * configures the web view and then loads the page. Back is handled by the header button,
 * onBackPressed and onKeyDown, and each steps back through page history before leaving. Page
 * downloads are handed to another app unless the URL names a JPG image.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ShareDialog;
import com.taldator.views.X5ProgressWebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class X5WebViewActivity extends BaseActivity implements View.OnClickListener{

	private X5ProgressWebView webview;
	private String title;
	private String url;

	private RelativeLayout main_top_relativeLayout;
	/**
	 * Kept so the Weibo helper can be initialised with it at share time rather than in onCreate.
	 */
	private Bundle mSavedInstanceState;
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * When true, leaving the screen always opens NewMainTabFragmentActivity instead of returning
	 * to the previous screen.
	 */
	private boolean isOnClick;
	private boolean isSpecialtopic;
	/**
	 * Hides the header and also makes onKeyDown leave every key, back included, to the base class.
	 */
	private boolean isHideTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		mSavedInstanceState = savedInstanceState;

		// The flags must be read before initView, which checks isSpecialtopic and isHideTitle;
		// each defaults to false when its extra is absent.
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		isSpecialtopic = getIntent().getBooleanExtra("isSpecialtopic", false);
		isHideTitle = getIntent().getBooleanExtra("isHideTitle",false);

		isSpecialtopic = false;
		initView();
	}

	private void initView() {

		setContentView(R.layout.activity_x5_webview);

		title = getIntent().getStringExtra("from");
		url = getIntent().getStringExtra("web_url");

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		// The share button and the WeChat helper are only set up here, so the share branch of
		// onClick can only be reached when this block ran.
		if(isSpecialtopic){
			TopContent_U.setTopRightImageViewByRes(this,R.drawable.share_right_icon).setOnClickListener(this); //分享
			weixinShare_U.init(this);
		}


		TopContent_U.setTopCenterTitleTextView(this,title);
		main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		if (isHideTitle){
			main_top_relativeLayout.setVisibility(View.GONE);
		}

		webview = (X5ProgressWebView) findViewById(R.id.home_banner_webview);
		// Together with the wide viewport set in initWebViewSet, the page starts at 25 percent
		// scale and can be zoomed with the built-in controls.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener());

		initWebViewSet();
		// Settings are applied before loadUrl so the first load already runs with JavaScript and
		// DOM storage enabled.
		webview.loadUrl(url);

	}

	private void initWebViewSet(){
		WebSettings webSetting = webview.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setDomStorageEnabled(true);//localstorage
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				// The header back button steps back in page history first and only falls through
				// to onBackPressed on the first page.
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					onBackPressed();
				}
				break;
			case R.id.top_title_right_imageButton:

				final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
				shareDialog.show();
				shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
					@Override
					public void setOnWeiXinClickListener(ShareDialog dialog) {
						dialog.dismiss();

						Bitmap zipBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
						// The WeChat and friend shares both pass the page URL and a compressed
						// copy of the share icon; they differ in the first argument, 0 or 1, and
						// in how the title is placed into the text.
						weixinShare_U.shareWebPage(0,url,title,getString(R.string.find_in_bc)+title+getString(R.string.tips8),zipBitmap);
					}

					@Override
					public void setOnWeiBoClickListener(ShareDialog dialog) {
						dialog.dismiss();

						Bitmap zipBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
						// Weibo is initialised on every tap, with the state saved in onCreate,
						// just before sharing.
						weiboShare_U.init(X5WebViewActivity.this,mSavedInstanceState);
						weiboShare_U.shareWebPage(getString(R.string.norvenia),title,getString(R.string.find_inbc)+title+getString(R.string.baifenbaicheng),zipBitmap,url);
					}

					@Override
					public void setOnFriendClickListener(ShareDialog dialog) {
						dialog.dismiss();

						Bitmap zipBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
						weixinShare_U.shareWebPage(1,url,getString(R.string.find_bc2)+title+getString(R.string.baifenbaifheng2),"",zipBitmap);

					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// With isOnClick the page history is ignored: the main tab screen is started with
		// isOnClick true and this activity finishes.
		if (isOnClick) {
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		} else {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键退回
		boolean isConsumeEvent = false;
		// With the header hidden no key is intercepted. Otherwise a back press with page history
		// goes back one page and is reported as consumed, and anything else goes to the base
		// class.
		if(isHideTitle){
			isConsumeEvent = super.onKeyDown(keyCode, event);
		}else{
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (webview.canGoBack()) {
					webview.goBack();
					isConsumeEvent = true;
				}else{
					isConsumeEvent = super.onKeyDown(keyCode, event);
				}
			} else {
				isConsumeEvent = super.onKeyDown(keyCode, event);
			}
		}

		return isConsumeEvent;
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
			Log_U.SystemOut("================onDownloadStart======="+url);

			// Empty URLs are ignored, and a URL containing ".jpg" or ".JPG" anywhere starts
			// nothing. Any other URL, such as one ending in ".apk", is opened by whichever app
			// handles an ACTION_VIEW intent for it.
			if(!TextUtils.isEmpty(url)){
				if(url.indexOf(".jpg")==-1&&url.indexOf(".JPG")==-1){
					Uri uri = Uri.parse(url);
					Intent i= new Intent(Intent.ACTION_VIEW,uri);
					startActivity(i);
				}
			}
		}
	}


}
