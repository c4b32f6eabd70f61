/*
 * Shows a web page inside the X5 WebView, driven by intent extras: "web_url" is the page, "from"
 * the title, and boolean flags choose back behaviour, title-bar visibility and an extra back
 * button. initView wires everything before loading: a chrome client that refreshes share data once
 * the page title arrives, a web client that shows a loading dialog and hands non-http schemes to
 * other apps, a download listener, and two script bridges. Back navigation walks the WebView
 * history first, unless isOnClick sends the user to the main tab screen. onProductClick maps an
 * ActivityManagerBean to a native detail screen, and login shows the login popup when nobody is
 * logged in.
 */
package com.taldator.main.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.javascript.jsondata.JS_ActivityX5;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.YinLiancouponActviity;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Update_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;
import java.util.List;

public class HomeMainWebViewActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {
	/**
	 * Extra key for a custom share title; its value takes priority over the page's own title
	 * whenever share data is built.
	 */
	public static final String key_cus_share_title = "key_custome_title";
	private String url, title, customeTitle;
	private ProgressWebViewX5 webview;
	private TextView tv_back;
	private RelativeLayout main_top_relativeLayout;
	/**
	 * Kept so the Weibo helper can be initialised lazily with it when the user picks Weibo in the
	 * share dialog.
	 */
	private Bundle mSavedInstanceState;
	/**
	 * isOnClick makes back open the main tab activity instead of walking history; isHideTitle
	 * hides the top bar and also stops onKeyDown from consuming the back key; isShowBack shows the
	 * tv_back button.
	 */
	private boolean isOnClick, isSpecialtopic, isHideTitle, isShowBack;
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		// The flags must be read before initView, because initView decides visibility and
		// listeners from them.
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		isSpecialtopic = getIntent().getBooleanExtra("isSpecialtopic", false);
		isHideTitle = getIntent().getBooleanExtra("isHideTitle", false);
		isShowBack = getIntent().getBooleanExtra("isShowHidenBack", false);
		customeTitle = getIntent().getStringExtra(key_cus_share_title);
		isSpecialtopic = false;
		initView();
		initData();
	}

	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	private void initView() {
		setContentView(R.layout.activity_home_bannerwebview_main);
		title = getIntent().getStringExtra("from");
		url = getIntent().getStringExtra("web_url");

		// A URL carrying appType=yinlian is handed to YinLiancouponActviity, and this activity
		// finishes instead of showing the page itself.
		if (url.indexOf("appType=yinlian") != -1) {
			Intent yl_intent = new Intent();
			yl_intent.setClass(this, YinLiancouponActviity.class);
			startActivity(yl_intent);
			finish();
		}

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		//如果是专题，显示分享
		if (isSpecialtopic) {
			TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_icon).setOnClickListener(this);
			weixinShare_U.init(this);
		}


		TopContent_U.setTopCenterTitleTextView(this, title);
		main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		if (isHideTitle) {
			main_top_relativeLayout.setVisibility(View.GONE);
		}
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		tv_back = (TextView) findViewById(R.id.tv_back);
		if (isShowBack) {
			tv_back.setVisibility(View.VISIBLE);
			tv_back.setOnClickListener(this);
		} else {
			tv_back.setVisibility(View.GONE);
		}

		// For "//zt." URLs the share data is rebuilt once the real page title is known. For
		// example, a page titled "A" with customeTitle "B" is shared as "B", and with no
		// customeTitle as "A".
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String web_title) {
				super.onReceivedTitle(view, web_title);
				if (url.contains("//zt."))
				{
					// 有自定义标题时优先用作分享标题
					if (!TextUtils.isEmpty(customeTitle)) {
						web_title = customeTitle;
					}
					TopContent_U.initShare(HomeMainWebViewActivity.this,
							web_title, url);
				}
			}
		});

		// A 25 percent initial scale combined with the wide viewport makes wide pages open zoomed
		// out.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		// Initial share data uses the custom title, which may be null. onReceivedTitle later
		// replaces it for zt pages.
		TopContent_U.initShare(this, customeTitle, url);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			    // Every page start shows the dialog. onPageFinished normally closes it, and the
			    // 5000 ms timer closes it anyway if the load stalls.
			    showDialog();

				//加载框最多显示5秒
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				}, 5000);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissDialog();

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					if (url.startsWith("intent://")) { // handle intent requests
						try {
							Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							// setSelector exists only from API 15, hence the version guard.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
								intent.setSelector(null);
							}

							PackageManager packageManager = getPackageManager();
							List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
							if(list.size()>0) {
								startActivityIfNeeded(intent, -1);

							}
							return true;
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}

					//如果是http或https协议
					if (url.startsWith("http")||url.startsWith("https")) {
						return super.shouldOverrideUrlLoading(view, url);
					}

					// Any other scheme, such as tel: or an app scheme, is sent out as ACTION_VIEW
					// in a new task. If no app handles it, startActivity throws and a toast says
					// the third-party app is not installed; true is still returned so the page
					// stays put.
					try {
						//处理URL，执行跳转动作
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}catch (Exception e){
						e.printStackTrace();
						ToastUtils.toastDetails(HomeMainWebViewActivity.this,"您所打开的第三方App未安装！");
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		settings.setBuiltInZoomControls(true);
		// The " bcAndroid" suffix lets the served page tell this app's WebView apart by its user
		// agent.
		String ua = settings.getUserAgentString();
		settings.setUserAgent(ua + " bcAndroid");
		// Page script reaches these objects as window.Android and window.ActivitiesManagementPage;
		// the second one receives this activity as well as the view.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview),
				"Android");


		webview.addJavascriptInterface(new JS_ActivityX5(this, webview), "ActivitiesManagementPage");
		// On API 11 and later the on-screen zoom buttons are hidden, while pinch zoom stays on
		// through the built-in zoom controls.
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}
		// The page is loaded last so that every client, setting and bridge is in place before the
		// first request.
		webview.loadUrl(url);

	}

	/**
	 * Downloads are not saved in-app; the URL is passed to the system as ACTION_VIEW, and an empty
	 * URL is ignored.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Log_U.SystemOut("================onDownloadStart=======" + url);
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		}

	}

	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();

		if (null == result)
			return false;

		int type = result.getType();
		if (type == WebView.HitTestResult.UNKNOWN_TYPE)
			return false;

		// 长按图片时下载该图片
		if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
				|| type == WebView.HitTestResult.IMAGE_TYPE) {
			// 获取图片URL
			String url = result.getExtra();
			Update_U update_U=new Update_U(this, new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

				}
			});

			update_U.download(url);
		}
		return false;
	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// Both back controls try WebView history first and only then fall back to onBackPressed,
		// which may route to the main tab when isOnClick is set.
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
		case R.id.tv_back:
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				onBackPressed();
			}
			break;
		case R.id.top_title_right_imageButton:
			// Each share option dismisses the dialog, decodes share_icon and compresses it with
			// Bitmap_U.getZipBitmap, then shares the current url together with text built from
			// title.
			final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
			shareDialog.show();
			shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
				@Override
				public void setOnFriendClickListener(ShareDialog shareDialog) {
					shareDialog.dismiss();
					Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
					// 1: 朋友圈
					weixinShare_U.shareWebPage(1, url, "我在百程旅行发现了" + title + "，出境签证找百程，百分百程！", "", bitmap);
				}

				@Override
				public void setOnWeiXinClickListener(ShareDialog shareDialog) {
					shareDialog.dismiss();
					Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
					// 0: 微信会话
					weixinShare_U.shareWebPage(0, url, title, "我在百程旅行发现了" + title + "起，出境签证找百程，百分百程！", bitmap);
				}

				@Override
				public void setOnWeiBoClickListener(ShareDialog shareDialog) {
					shareDialog.dismiss();
					Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
					weiboShare_U.init(HomeMainWebViewActivity.this, mSavedInstanceState);
					weiboShare_U.shareWebPage("百程旅行网", title, "我在@百程旅行网 发现了" + title + "，出境签证找百程，百分百程！", bitmap, url);
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (isOnClick) {
			Intent i =  new Intent(this, NewMainTabFragmentActivity.class);
			i.putExtra("isOnClick", true);
			startActivity(i);
			this.finish();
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
		if (!isHideTitle && (keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Routes on the type string. "1" opens the visa detail page with pack_id (the product id
	 * turned into a String) and country_code. "21" wraps the id in GetInsuranceListData under
	 * key_obj. "200" and "300" open holiday details with flag true or false. Every other type
	 * opens SingleCommodityDetailsActivity with traveler_status and item_id.
	 */
	public void onProductClick(ActivityManagerBean data) {
		Intent  intent = new Intent();
		switch (data.getType()) {
			case "1": // 签证
				intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
				intent.putExtra("pack_id", data.getProductID()+"");
				intent.putExtra("country_code", data.getCountryCode());
				startActivity(intent);
				break;
			case "21": // 保险
				intent.setClass(this, NewInsuranceDetailWebActivity.class);
				GetInsuranceListData mInsurance = new GetInsuranceListData();
				mInsurance.setId(data.getProductID());
				intent.putExtra("key_obj", mInsurance);
				startActivity(intent);
				break;
			case "29":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id",  data.getProductID());
				startActivity(intent);
				break;
			case "27":
				// Both branches add IS_PHONE_CARD with the partition id, so type "27" always
				// passes it, whatever the partition is.
				if (data.getPartitionID().equals("3"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getType());
					intent.putExtra("item_id",  data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
				}
				else
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getType());
					intent.putExtra("item_id",  data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
					break;
				}
				break;
			case "56":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id",  data.getProductID());
				startActivity(intent);
				break;
			case "50":
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getType());
				intent.putExtra("item_id",  data.getProductID());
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
			// For "51" the class type, not the type, becomes traveler_status. For example, type
			// "51" with class type "27" sends traveler_status "27" plus IS_PHONE_CARD; only class
			// type "27" adds that extra.
			case "51": //  不确定的商品，按classType区分
				if (data.getClassType().equals("29"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id",  data.getProductID());
					startActivity(intent);
					break;
				}

				if (data.getClassType().equals("27"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id",  data.getProductID());
					intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
					startActivity(intent);
					break;
				}

				if (data.getClassType().equals("56"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id",  data.getProductID());
					startActivity(intent);
					break;
				}

				if (data.getClassType().equals("22"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id",  data.getProductID());
					startActivity(intent);
					break;
				}

				if (data.getClassType().equals("50"))
				{
					intent.setClass(this, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", data.getClassType());
					intent.putExtra("item_id",  data.getProductID());
					startActivity(intent);
					break;
				}

				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getClassType());
				intent.putExtra("item_id",  data.getProductID());
				startActivity(intent);
				break;

			// Unlisted types also send the class type as traveler_status, not data.getType().
			default:
				intent.setClass(this, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", data.getClassType());
				intent.putExtra("item_id",  data.getProductID());
				startActivity(intent);
				break;
				
		}
	}

	/**
	 * 弹出登陆页
	 */
	public void login() {
		// The popup is built on the UI thread through runOnUiThread, so this method can be called
		// from any thread. When a user is already logged in, nothing happens.
		if (!LoginServer_U.getInstance(mActivity).isLogin()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
     			NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(HomeMainWebViewActivity.this,true);
				showLoginPopwindow.showLoginPopwindow();
				}
			});
		}
	}
}
