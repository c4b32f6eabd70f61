/*
 * Shows a web page in an X5 WebView and links it to native screens. onCreate reads the launch
 * flags, then initView loads the "web_url" extra with JavaScript enabled and registers two script
 * objects. JS_ActivityX5_OutBound is given this activity. The public share, login and
 * onProductClick methods open the share dialog, the login popup and the product detail screens.
 * Back navigation is handled by the top-left button, onBackPressed and onKeyDown, and each steps
 * back through the page history before leaving. Long-pressed images are downloaded through
 * Update_U, and page downloads are handed to another app.
 */
package com.taldator.main.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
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

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.javascript.jsondata.JS_ActivityX5_OutBound;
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
import com.taldator.utils.Update_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.WebView;

public class FlightHomeWebViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener  {
	
	/**
	 * Page heading from the "from" extra; share() also uses it as the shared title and inside the
	 * share text.
	 */
	private String                 title;
	/**
	 * Address from the "web_url" extra; initView loads it once, and share() sends it as the shared
	 * link.
	 */
	private String                 url;
	private ProgressWebViewX5 webview;
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * Kept from onCreate so the Weibo helper can be initialised with it when sharing; it is null
	 * on a fresh launch.
	 */
	private Bundle                                mSavedInstanceState;
	/**
	 * Secondary back view; it is hidden at setup but still routed to onClick.
	 */
	private View v_back;
	private String customeTitle;

	/**
	 * Intent extra key that callers use to pass customeTitle.
	 */
	public static final String key_cus_share_title = "key_custome_title";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		// isOnClick decides whether back returns to the main tabs; isHideTitle makes onKeyDown
		// skip its page-history handling.
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		isSpecialtopic = getIntent().getBooleanExtra("isSpecialtopic", true);
		isHideTitle = getIntent().getBooleanExtra("isHideTitle", false);
		customeTitle = getIntent().getStringExtra(key_cus_share_title);
		isSpecialtopic = false;

		// initView must run first because it inflates the layout and creates the WebView that
		// every handler here uses.
		initView();
		initData();
	}

	/**
	 * The layout must be set before findViewById, and the clients, settings and script objects are
	 * all attached before loadUrl so the first page already has them.
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initView() {
		setContentView(R.layout.activity_home_avtivity_webview_flight);
		title = getIntent().getStringExtra("from");
		url = getIntent().getStringExtra("web_url");
		v_back = findViewById(R.id.v_back);
		v_back.setOnClickListener(this);
		v_back.setVisibility(View.GONE);
		// The title-bar back icon and v_back both go to onClick.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		if (isSpecialtopic) {
		}
		TopContent_U.setTopCenterTitleTextView(this, title);
		webview = (ProgressWebViewX5) findViewById(R.id.flight_webview);
		webview.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {

			@Override
			public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
				super.onReceivedTitle(webView, title);
				if (url.contains("//zt.") && !TextUtils.isEmpty(customeTitle)) {
					String topTitle = customeTitle;
				}
			}
		});
		// The page starts zoomed out to 25% so a wide page fits; wide viewport and zoom support
		// then let the user zoom in.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		com.tencent.smtt.sdk.WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		webview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
			@Override
			public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
				// A loading dialog appears on each page start; the delayed dismiss 5000 ms later
				// closes it even if onPageFinished never arrives for a stalled load.
				showDialog();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				}, 5000);
			}

			@Override
			public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
				super.onPageFinished(webView, s);
				// This is the normal place the loading dialog closes; when redirects cause several
				// starts before one finish, the delayed dismissals still clear it.
				dismissDialog();
			}
		});
		settings.setBuiltInZoomControls(true);
		// Appends a marker to the existing user agent so the served page can tell it runs inside
		// this app.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
		// The page sees these objects as "Android" and "ActivitiesManagementPage" in JavaScript.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_ActivityX5_OutBound(this, webview), "ActivitiesManagementPage");
		// 隐藏放大缩小按钮
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		webview.loadUrl(url);
	}

	/**
	 * Launch flags read in onCreate; isSpecialtopic is always false once onCreate finishes.
	 */
	private boolean	isOnClick, isSpecialtopic,isHideTitle;
	/**
	 * v is cast to the X5 WebView, so this listener only works on that view. Only image hits,
	 * plain or inside a link, start a download of the image URL. It always returns false, so the
	 * press is never consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult result = ((WebView)v).getHitTestResult();
		if (null == result) {
			return false;
		}

		int type = result.getType();
		// A long press on an unknown target, such as a blank area, stops here.
		if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
			return false;
		}

		// 如果是图片
		if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			// 获取图片的路径
			String imgurl = result.getExtra();
			Update_U updateU = new Update_U(this, new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

				}
			});
			updateU.download(imgurl);
		}
		return false;
	}

	public void initData() {
	}

	/**
	 * Both back views step back one page in the WebView's history and call onBackPressed only when
	 * no history is left, so the isOnClick rule there still applies.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
		case R.id.v_back:
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * For each target, it decodes share_icon, compresses it with Bitmap_U.getZipBitmap and shares
	 * url with text built from title. The first argument of the WeiXin helper picks the target: 0
	 * for the WeiXin button and 1 for the friends button, which passes the text as the title and
	 * an empty description.
	 */
	public void share() {
		final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
		shareDialog.show();
		shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnWeiXinClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				int      id     = R.drawable.share_icon;
				Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), id);
				Bitmap   bmp    = Bitmap_U.getZipBitmap(bitmap);
				String str = "我在示例旅行发现了" + title + "起，出境签证找示例旅行，百分百放心！";
				weixinShare_U.shareWebPage(0, url,title , str, bmp);
			}

			@Override
			public void setOnWeiBoClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				int      id     = R.drawable.share_icon;
				Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), id);
				Bitmap   bmp    = Bitmap_U.getZipBitmap(bitmap);
				String str = "我在@示例旅行网 发现了" + title + "，出境签证找示例旅行，百分百放心！";
				// The Weibo helper is initialised with this activity and the saved state on every
				// share, before shareWebPage is called.
				weiboShare_U.init(FlightHomeWebViewActivity.this, mSavedInstanceState);
				weiboShare_U.shareWebPage("示例旅行网", title, str, bmp, url);
			}

			@Override
			public void setOnFriendClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				int      id     = R.drawable.share_icon;
				Bitmap   bitmap = BitmapFactory.decodeResource(getResources(), id);
				Bitmap   bmp    = Bitmap_U.getZipBitmap(bitmap);
				String str = "我在示例旅行发现了" + title + "，出境签证找示例旅行，百分百放心！";
				weixinShare_U.shareWebPage(1, url, str, "", bmp);

			}
		});
	}

	/**
	 * Shows the login popup only when LoginServer_U reports no login. The popup is posted through
	 * runOnUiThread, so a call from a non-UI thread, such as a JavaScript bridge thread, still
	 * builds it on the main thread.
	 */
	public void login() {
		LoginServer_U loginServer_U = LoginServer_U.getInstance(mActivity);
		if (!loginServer_U.isLogin()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow(
							FlightHomeWebViewActivity.this,
							true);
					newLoginPopupWindow.showLoginPopwindow();
				}
			});
		}
	}

	/**
	 * Maps data.getType() to a detail screen. Type "1" opens the visa page and "21" opens the
	 * insurance page; "200" and "300" use HolidayGoodsDetailsActivity.createIntent with true and
	 * false. All other types open SingleCommodityDetailsActivity. For example, type "29" starts it
	 * with traveler_status "29" and the product id as item_id. A null type throws
	 * NullPointerException at the String switch.
	 */
	public void onProductClick(ActivityManagerBean data) {
		Intent intent = new Intent();
			switch (data.getType()) {
				case "1"://签证详情
					intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
					// Concatenating with an empty string sends pack_id as a String whatever type
					// getProductID returns.
					intent.putExtra("pack_id", "" + data.getProductID());
					intent.putExtra("country_code", data.getCountryCode());
					startActivity(intent);
					break;
				case "21"://保险详情
					intent.setClass(this, NewInsuranceDetailWebActivity.class);
					GetInsuranceListData mInsurance = new GetInsuranceListData();
					mInsurance.setId(data.getProductID());
					// The insurance screen receives a new GetInsuranceListData carrying only the
					// product id, under "key_obj".
					intent.putExtra("key_obj", mInsurance);
					startActivity(intent);
					break;
				case "29":
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
					break;
				case "27":
					// Either branch opens the same screen with IS_PHONE_CARD set to the partition
					// id; a null partition id throws here.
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
					intent = HolidayGoodsDetailsActivity.createIntent(this, data.getProductID(), true);
					startActivity(intent);
					break;
				case "300":
					intent = HolidayGoodsDetailsActivity.createIntent(this, data.getProductID(), false);
					startActivity(intent);
					break;
				// Type "51" sends getClassType() as traveler_status instead of the type. Only
				// class "27" also adds IS_PHONE_CARD. A null class type throws at the first
				// equals.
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
					} else if (data.getClassType().equals("50")) {
						intent.setClass(this, SingleCommodityDetailsActivity.class);
						intent.putExtra("traveler_status", data.getClassType());
						intent.putExtra("item_id", data.getProductID());
						startActivity(intent);
					} else {
						intent.setClass(this, SingleCommodityDetailsActivity.class);
						intent.putExtra("traveler_status", data.getClassType());
						intent.putExtra("item_id", data.getProductID());
						startActivity(intent);
					}
					break;
				// Unlisted types fall back to the single-item screen, which is also keyed by class
				// type.
				default://单品
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id", data.getProductID());
					startActivity(intent);
					break;
			}
	}

	/**
	 * When the screen was launched with isOnClick, back ignores the page history, opens
	 * NewMainTabFragmentActivity with isOnClick true and finishes this screen. Otherwise it goes
	 * back one page and leaves only when no page history remains.
	 */
	@Override
	public void onBackPressed() {
		if (isOnClick) {
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		} else {
			if(webview.canGoBack()) {
				webview.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}
	/**
	 * With isHideTitle set, every key goes straight to the superclass handler. Otherwise, a back
	 * key with page history is consumed here by going back one page.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(isHideTitle){
			return super.onKeyDown(keyCode, event);
		}else {
			if(keyCode==KeyEvent.KEYCODE_BACK && webview.canGoBack()){
				webview.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听下载地址
	 */
	public class MyWebViewDownLoadListener implements com.tencent.smtt.sdk.DownloadListener {

		/**
		 * Downloads the page requests are not fetched in the app. A non-empty url is opened with
		 * ACTION_VIEW so another app handles it, and an empty or null url is ignored. If no app
		 * can handle the URI, startActivity throws ActivityNotFoundException.
		 */
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			Log_U.SystemOut("================onDownloadStart=======" + url);
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}

	}
}
