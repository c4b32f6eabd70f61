/*
 * A screen that loads a given URL in an X5 WebView and gives its pages JavaScript bridges, login,
 * product navigation and sharing. createIntent packs the URL, title and download flag into extras,
 * onCreate reads them back, and initView configures the WebView before loading the URL. With
 * downloads enabled, downloads go to an external viewer; with them disabled, a loading dialog
 * follows page loads instead. When no title is passed, the page's own title fills the header. Back
 * presses walk the web history first, and can return to the main tab screen when the launch
 * carried a push tag.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import com.tencent.smtt.sdk.WebChromeClient;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.javascript.jsondata.JS_Activity;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HotelDescribActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Extra keys shared by both createIntent overloads and read back in onCreate; changing them
	 * breaks launches built with the old keys.
	 */
	private final static  String KEY_URL ="key_url";
	private final static  String KEY_TITLE ="key_title";

	private ProgressWebViewX5 webview;

	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * Defaults to true, and onCreate also defaults the extra to true, so only the four-argument
	 * createIntent with false disables downloads.
	 */
	private boolean isSupportDownload =true;
	/**
	 * Kept because the Weibo share in share() needs the creation bundle when it initialises the
	 * sharer.
	 */
	private Bundle mSavedInstanceState;

	private WeiboShare_U weiboShare_U = new WeiboShare_U();

	private String url;
	private String title;

	public static Intent createIntent(Context context,String url,String title){
		Intent intent= new Intent(context, HotelDescribActivity.class);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(KEY_TITLE, title);
		return intent;
	}

	/**
	 * Only the four-argument overload writes this extra; the two-argument overload leaves it
	 * absent, which onCreate reads as true.
	 */
	private static String KEY_download_enable ="key_doloadable";

	public static Intent createIntent(Context context, String url, String title, boolean customIsSupportDownload){
		Intent intent= new Intent(context, HotelDescribActivity.class);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_download_enable, customIsSupportDownload);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Stored before anything else so share() can hand it to the Weibo sharer later.
		mSavedInstanceState=savedInstanceState;
		setContentView(R.layout.activity_newest_visa_detail_webview_layout_new);

		url = getIntent().getStringExtra(KEY_URL);
		title = getIntent().getStringExtra(KEY_TITLE);

		isSupportDownload = getIntent().getBooleanExtra(KEY_download_enable, true);

		// Must run after the extras are read, because initView picks the download or dialog mode
		// and loads the URL from these fields.
		initView();
	}

	/**
	 * Does nothing for a logged-in user; otherwise it posts the login popup through runOnUiThread,
	 * so it can be called from a non-UI thread.
	 */
	public void login()
	{
		if(!LoginServer_U.getInstance(mActivity).isLogin())
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(HotelDescribActivity.this,true);
					showLoginPopwindow.showLoginPopwindow();
				}
			});
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() 
	{
		// The header back button routes to onClick, which calls onBackPressed, so it skips the
		// WebView history that the hardware back key walks.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		if(!TextUtils.isEmpty(title)) {
			TopContent_U.setTopCenterTitleTextView(this,title);
		}


		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);

		// The two modes exclude each other: with downloads on, no WebViewClient and no loading
		// dialog are installed; with downloads off, no DownloadListener is set.
		if(isSupportDownload){
			webview.setDownloadListener(new MyWebViewDownLoadListener());
		}else{
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
					super.onPageStarted(webView, s, bitmap);
					// The dialog is dismissed by whichever comes first, onPageFinished or the 5000
					// ms timer, so a page that never finishes cannot keep it open.
					showDialog();

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dismissDialog();
						}
					},5000);
				}

				@Override
				public void onPageFinished(WebView webView, String s) {
					super.onPageFinished(webView, s);
					dismissDialog();
				}
			});
		}

		final WebSettings settings = webview.getSettings();
		webview.getSettings().setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// Appends a marker to the default user agent so served pages can tell the request came
		// from this app.
		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");
		// Exposes bridge objects to page scripts under the global names "Android" and
		// "ActivitiesManagementPage"; pages depend on these exact names.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview),"Android");
		webview.addJavascriptInterface(new JS_Activity(this, webview),"ActivitiesManagementPage");
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		webview.loadUrl(url);

		// The page title replaces the header only when the caller gave no title; a passed title
		// stays fixed and this client is never installed.
		if(!TextUtils.isEmpty(url) && TextUtils.isEmpty(title)){
			WebChromeClient client = webview.new WebChromeClient(){
				@Override
				public void onReceivedTitle(WebView webView, String s) {
					super.onReceivedTitle(webView, s);

					TopContent_U.setTopCenterTitleTextView(mActivity,s);

					// Only URLs containing "//zt." get the header share action, using the page
					// title as the share title.
					if(url.contains("//zt.")){
						TopContent_U.initShare(HotelDescribActivity.this,s, url);
					}
				}
			};
			webview.setWebChromeClient(client);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;

		}

	}

	@Override
	public void onBackPressed() {
		// When launched with the extra "getui_tag" equal to "1", the main tab screen is started
		// with SINGLE_TOP first, so closing this screen lands there.
		if(String_U.equal(getIntent().getStringExtra("getui_tag"),"1"))
		{
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(iBackMain);
		}
		super.onBackPressed();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The hardware back key steps back through the WebView history while it has entries; only
		// when none remain does it fall through to onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&webview.canGoBack()) 
		{
			webview.goBack();
			return true;
		} 
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Hands every download to the system as an ACTION_VIEW intent on the URL, so another app
	 * fetches the file; an empty URL is ignored.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Log_U.SystemOut("================onDownloadStart======="+url);
			if(!TextUtils.isEmpty(url)){
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	}


	/**
	 * Maps a product type code to a detail screen and the extras that screen reads. Most codes
	 * send traveler_status as the type itself, but "51" and unknown codes send the class type. For
	 * example, type "51" with class type "27" opens SingleCommodityDetailsActivity with
	 * traveler_status "27", item_id and IS_PHONE_CARD set to the partition ID.
	 */
	public void onProductClick(ActivityManagerBean data) {
		Intent intent = new Intent();
		switch (data.getType()) {
			//签证详情
			case "1":
				intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
				// The product ID is concatenated onto an empty string, so pack_id is always sent
				// as a String.
				intent.putExtra("pack_id", ""+data.getProductID());
				intent.putExtra("country_code", data.getCountryCode());
				startActivity(intent);
				break;
			case "21":
				intent.setClass(this,NewInsuranceDetailWebActivity.class);
				// The insurance screen reads a whole GetInsuranceListData under "key_obj", so only
				// its id is filled here.
				GetInsuranceListData mInsurance = new GetInsuranceListData();
				mInsurance.setId(data.getProductID());
				intent.putExtra("key_obj",mInsurance);
				startActivity(intent);
				break;
			case "29":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id", data.getProductID());
				startActivity(intent);
				break;
			case "27":
				// Both branches send the same extras, so every "27" product passes its partition
				// ID as IS_PHONE_CARD.
				if (data.getPartitionID().equals("3")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getType());
					intent.putExtra("item_id", data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
				} else {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getType());
					intent.putExtra("item_id", data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
				}
				break;
			case "56":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id", data.getProductID());
				startActivity(intent);
				break;
			case "50":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id", data.getProductID());
				startActivity(intent);
				break;
			case "200":
				// "200" and "300" open the same holiday screen and differ only in the boolean
				// passed to createIntent.
				intent=HolidayGoodsDetailsActivity.createIntent(this,data.getProductID(),true);
				startActivity(intent);
				break;
			case "300":
				intent=HolidayGoodsDetailsActivity.createIntent(this,data.getProductID(),false);
				startActivity(intent);
				break;
			case "51":
				if (data.getClassType().equals("29")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
				} else if (data.getClassType().equals("27")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
				} else if (data.getClassType().equals("56")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
				} else if (data.getClassType().equals("22")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
				}  else if (data.getClassType().equals("50")) {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
				}else {
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
				}
				break;
			default:
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getClassType());
				intent.putExtra("item_id", data.getProductID());
				startActivity(intent);
				break;
		}
	}

	public void share(){

		// Each button dismisses the dialog, then shrinks share_icon with Bitmap_U.getZipBitmap to
		// use as the thumbnail. WeChat is called with scene 0 for a chat and scene 1 for the
		// friend feed, and the feed share puts the promotional text in the title slot with an
		// empty description.
		final ShareDialog shareDialog = Dialog_U.showShareDialog(this,1);
		shareDialog.show();
		shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnWeiXinClickListener(ShareDialog dialog) {
				dialog.dismiss();
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap thumb = Bitmap_U.getZipBitmap(bmp);
				weixinShare_U.shareWebPage(0, url, title, "我在云帆出游发现了" + title+"起，出境签证找云帆，百分百云帆！", thumb);
			}

			@Override
			public void setOnWeiBoClickListener(ShareDialog dialog) {
				dialog.dismiss();
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap thumb = Bitmap_U.getZipBitmap(bmp);

				// The Weibo sharer is initialised on every click with the bundle saved in onCreate
				// before it shares.
				weiboShare_U.init(HotelDescribActivity.this, mSavedInstanceState);
				weiboShare_U.shareWebPage("云帆出游网", title, "我在@云帆出游网 发现了" + title+"，出境签证找云帆，百分百云帆！",thumb, url);
			}

			@Override
			public void setOnFriendClickListener(ShareDialog dialog) {
				dialog.dismiss();
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap thumb = Bitmap_U.getZipBitmap(bmp);
				weixinShare_U.shareWebPage(1, url, "我在云帆出游发现了" + title+"，出境签证找云帆，百分百云帆！", "", thumb);

			}
		});
	}

}
