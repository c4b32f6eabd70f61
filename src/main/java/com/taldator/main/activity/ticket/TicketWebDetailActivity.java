/*
 * Shows a ticket product's web page in a WebView and, alongside it, fetches the same product's
 * structured data over the network. onCreate builds the page and share URLs from the product id
 * extra, then initView sets up and loads the WebView with two JavaScript bridges before initData
 * sends the detail request. onResponse stores the result in mData and numbers each category and
 * its SKUs by index. Booking, adding to the cart, sharing and opening the map all read mData, so
 * they show a toast or use an empty name until the request succeeds.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_TicketsDetailPageX5;
import com.taldator.main.R;
import com.taldator.main.activity.map.TicketPoiDetailMapActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.TicketDetailRequestVo;
import com.taldator.net.request.TicketDetailsRequestInfo;
import com.taldator.net.response.GetSingleTicketResponseData;
import com.taldator.net.response.GetSingleTicketResponseVo;
import com.taldator.net.response.getSingleTicketSKU;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ShareDialog;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;

/**
 * 门票详情网页
 */
public class TicketWebDetailActivity extends BaseActivity implements ResponseListener {
	public static final String	KEY_TITLE		= "key_title";
	/**
	 * Holds the product id; createIntent stores its third argument here, and onCreate builds both
	 * page URLs from it.
	 */
	public static final String	KEY_PRODUCT_ID	= "key_priductId";
	public static final String	KEY_URL			= "key_watch_url";
	public static final String	KEY_DOWN_URL	= "key_down_url";
	private WebView				webview;
	private String				url;
	/**
	 * The same page as url but without the flag query; used as the link in every share target.
	 */
	private String				shareurl;
	private String				title;
	private String				priductId;

	/**
	 * Stays null until a response arrives with code 100000 and non-null data.
	 */
	GetSingleTicketResponseData	mData;
	private ArrayList<getSingleTicketSKU>	selectedList;

	private WeiXinShare_U		weixinShare_U	= new WeiXinShare_U();
	private WeiboShare_U		weiboShare_U	= new WeiboShare_U();
	/**
	 * Kept because the Weibo helper is initialised inside the share click handler, long after
	 * onCreate returns.
	 */
	private Bundle	mSavedInstanceState;


	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_web_detail_layout);

		title = getIntent().getStringExtra(KEY_TITLE);
		priductId = getIntent().getStringExtra(KEY_PRODUCT_ID);

		// For product id 123 this gives WEBVIEW_URL + "tickets/123.html?flag=1", while shareurl
		// becomes WEBVIEW_URL + "tickets/123.html".
		url = Constants.WEBVIEW_URL + "tickets/" + priductId + ".html?flag=1";
		shareurl = Constants.WEBVIEW_URL + "tickets/" + priductId + ".html";
		// The WeiXin helper is initialised once here so that every later share can use it.
		weixinShare_U.init(this);
		mSavedInstanceState = savedInstanceState;

		// initView must run first because it creates selectedList and the WebView; initData then
		// starts the network request.
		initView();
		initData();
	}

	/**
	 * The durl argument is stored under KEY_PRODUCT_ID, so callers pass a product id, not a URL.
	 */
	public static Intent createIntent(Context context, String title, String durl) {
		Intent mIntent = new Intent(context, TicketWebDetailActivity.class);
		mIntent.putExtra(KEY_TITLE, title);
		mIntent.putExtra(KEY_PRODUCT_ID, durl);
		return mIntent;
	}

	private void initView(){
		selectedList = new ArrayList<>();

		webview = (WebView) findViewById(R.id.visa_detail_webview);
		WebSettings settings = webview.getSettings();
		// 是否允许在webivew上执行JavaScript脚本
		settings.setJavaScriptEnabled(true);
		// 编码
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true); // 设置overview模式
		settings.setDomStorageEnabled(true); // 启用DOM存储
		settings.setUseWideViewPort(true); // 支持viewport

		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);

		// Appends a marker to the default user agent so the server or page script can recognise
		// requests from this WebView.
		settings.setUserAgentString(settings.getUserAgentString() + " bcAndroid");

		// Page script calls into Java through the global objects "ticketsDetailPage" and
		// "Android"; renaming either breaks those calls.
		webview.addJavascriptInterface(new JS_TicketsDetailPageX5(webview), "ticketsDetailPage");
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

		// Both clients only delegate to super, so titles and link clicks keep the default WebView
		// behaviour.
		webview.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView webView, String webTitle) {
				super.onReceivedTitle(webView, webTitle);
			}
		});
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
				return super.shouldOverrideUrlLoading(webView, webResourceRequest);
			}
		});
		// setDisplayZoomControls exists only from Honeycomb onwards, so the call is guarded by the
		// version check.
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}
		// Without a network the page is not loaded and a toast is shown, but initData still sends
		// the detail request afterwards.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, "网络连接失败,请检查网络");
		} else {

			if (!TextUtils.isEmpty(url)) {
				webview.loadUrl(url);
				Log_U.Log_d("weburl===", url);

			}
		}

	}


	private void initData(){
		getTicketDetail();
	}



	private void getTicketDetail(){
		// The progress dialog is dismissed in both onResponse and onErrorResponse.
		this.showDialog();

		TicketDetailRequestVo requestVo = new TicketDetailRequestVo();
		TicketDetailsRequestInfo info = new TicketDetailsRequestInfo();
		info.setProduct_id(priductId);
		requestVo.setData(info);

		// This local url shadows the page URL field; it is the API address built from the request
		// data and the app key.
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETSINGLETICKETINFO);

		// The activity is passed as both context and listener, and the reply is parsed into
		// GetSingleTicketResponseVo.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSingleTicketResponseVo.class, 2);
		mGeneralResponseImpl.startNet(url);
	}

	@Override public void onResponse(ResponseVo responseVo) {
		this.dismissDialog();
		// Only code 100000 counts as success. A success whose body is of another type or has null
		// data changes nothing, and mData keeps its old value.
		if (responseVo.getCode() == 100000) {
			GetSingleTicketResponseData data;
			if (responseVo instanceof GetSingleTicketResponseVo) {

				data = ((GetSingleTicketResponseVo) responseVo).getData();

				if (data != null) {
					mData = data;
					// With two categories holding three SKUs and one SKU, the categories get
					// positions 0 and 1, and their SKUs get 0, 1, 2 and 0.
					if (mData.getCategory_list() != null && mData.getCategory_list().size() > 0) {

						for (int i = 0; i < mData.getCategory_list().size(); i++) {
							mData.getCategory_list().get(i).setPosition(i);

							for (int j = 0; j < mData.getCategory_list().get(i).getSku_list().size(); j++) {

								mData.getCategory_list().get(i).getSku_list().get(j).setPosition(j);
							}
						}
					}
				}
			}
		} else {
			Toast_U.showToast(mActivity, "数据请求失败");
		}
	}

	/**
	 * A transport failure leaves mData unchanged, so later actions still see null or the earlier
	 * data.
	 */
	@Override public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		this.dismissDialog();
		Toast_U.showToast(mActivity, "数据请求失败");
	}


	public void jumpToProduct(String id, String catposition){
	}

	/**
	 * A null or empty user id counts as logged out. runOnUiThread lets the login popup be shown
	 * even when this method is called from another thread.
	 */
	public void jumpToBookProduct(String skuId, String catposition, String skuposition){
		if(TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
			runOnUiThread(new Runnable() {
				@SuppressWarnings("deprecation")
				public void run() {
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(TicketWebDetailActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				}
			});
		}else {
			if (mData == null) {
				Toast_U.showToast(this, "数据请求失败，请重新进入页面！");
				return;
			}
			// The order screen receives the whole mData together with the product and SKU ids.
			Intent intent = TicketSubmitOrderActivity.createIntent(this, mData, priductId, skuId);
			startActivity(intent);
		}


	}

	public void jumpToBuyRulls(){
	}
	public void jumpToRefundRull(){
	}
	public void jumpToTicket(){
	}
	public void jumpToIntroduction(){
	}
	public void jumpTotransport(){
	}

	/**
	 * Lets the page trigger the activity's normal back handling.
	 */
	public void backpressed(){
		onBackPressed();
	}


	//分享
	public void share(){
		// checkLogin shows the login popup itself when needed, so here a logged-out user simply
		// gets no share dialog.
		if(checkLogin()){
			final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
			shareDialog.show();
			shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
				@Override
				public void setOnWeiXinClickListener(ShareDialog dialog) {
					dialog.dismiss();
					// Each handler decodes and compresses the share icon again for use as the
					// thumbnail.
					Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.share_icon));
					String name = "";
					// Before the data arrives the name is empty, so the share text leaves out the
					// product name.
					if(mData!=null){
						name = mData.getProduct_name();
					}
					// This call uses target 0 with the name as title and the composed text as
					// description. The friend handler uses target 1, with the composed text as
					// title and an empty description.
					weixinShare_U.shareWebPage(0,
							shareurl,
							name,
							getString(R.string.store_find_in_bc)+name+getString(R.string.store_tips_no_price), bitmap);
					// Logs an analytics social event for the network, with the page URL and the
					// user id joined to it.
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url+ "utm_Source=S_" + LoginServer_U.getInstance(TicketWebDetailActivity.this).getUserId());

				}

				@Override
				public void setOnWeiBoClickListener(ShareDialog dialog) {
					dialog.dismiss();
					final Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.share_icon));
					// The Weibo helper is initialised on every click, using the state saved at
					// creation.
					weiboShare_U.init(TicketWebDetailActivity.this,mSavedInstanceState);
					String name = "";
					if(mData!=null){
						name = mData.getProduct_name();
					}
					weiboShare_U.shareWebPage(getString(R.string.store_tips1), name, getString(R.string.store_tips2)+name+getString(R.string.store_tips_no_price), bitmap, shareurl);
					GoogleGTM_U.createSocialWithNetwork("weibo", "Share", url + "utm_Source=S_" + LoginServer_U.getInstance(TicketWebDetailActivity.this).getUserId());

				}



				@Override
				public void setOnFriendClickListener(ShareDialog dialog) {
					dialog.dismiss();
					Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.share_icon));
					String name = "";
					if(mData!=null){
						name = mData.getProduct_name();
					}

					weixinShare_U.shareWebPage(1,
							shareurl,
							getString(R.string.store_tips5)+name+getString(R.string.store_tips_no_price),
							"", bitmap);
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url + "utm_Source=S_" + LoginServer_U.getInstance(TicketWebDetailActivity.this).getUserId());

				}
			});
		}


	}
	//登录判断
	private boolean checkLogin() {
		// Login state is read once; the runnable uses this captured value, so the popup and the
		// return value agree.
		final boolean login = LoginServer_U.getInstance(this).isLogin();

		runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				// The method returns right after posting this, without waiting for the popup or
				// for the user to log in.
				if (!login) {
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(TicketWebDetailActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				}
			}
		});
		return login;
	}

	/**
	 * Works like jumpToBookProduct, except that isShoppingCarOrder is set to true on the order
	 * intent.
	 */
	public void addShoppingCar(String skuId, String catposition, String skuposition){
		if(TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
			runOnUiThread(new Runnable() {
				@SuppressWarnings("deprecation")
				public void run() {
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(TicketWebDetailActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				}
			});
		}else {
			if (mData == null) {
				Toast_U.showToast(this, "数据请求失败，请重新进入页面！");
				return;
			}
			Intent intent = TicketSubmitOrderActivity.createIntent(this, mData, priductId, skuId);
			intent.putExtra("isShoppingCarOrder", true);
			startActivity(intent);
		}
	}

	/**
	 * Double.parseDouble throws NumberFormatException for text that is not a number and
	 * NullPointerException for null.
	 */
	public void onMapClick(String latitudes, String longitudes){
		Position otherPosition = new Position();

		Position    mPosition = UPLocationUtils.getInstance().getPositionImmediate();
		otherPosition.setLongitude(Double.parseDouble(longitudes));
		otherPosition.setLatitude(Double.parseDouble(latitudes));
		Intent intent = new Intent(this, TicketPoiDetailMapActivity.class);
		Bundle bd = new Bundle();
		Spot  selfSpot = new Spot();
		// The self spot gets poi id -1, the current position and the title "我的位置".
		selfSpot.setPoiId(-1L);
		selfSpot.setPosition(mPosition);
		selfSpot.setTitle("我的位置");
		Spot    otherSpot = new Spot();
		// The product name is checked but the POI name is used. If the name is empty or the data
		// is missing, the other spot has no title.
		if (mData != null && mData.getProduct_name() != null && !mData.getProduct_name().equals("")) {
			otherSpot.setTitle(mData.getPoiName());
		}
		otherSpot.setPosition(otherPosition);
		// Both spots go to the map screen as serializable extras under the keys selfSpot and
		// otherSpot.
		bd.putSerializable("selfSpot", selfSpot);
		bd.putSerializable("otherSpot", otherSpot);
		intent.putExtras(bd);
		startActivity(intent);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is cleared on every result, so any other request or result code leaves it
		// empty.
		selectedList.clear();
		// Only request 101 with result 1001 refills the list from the "selectedList" extra; the
		// toast then shows how many tickets were selected.
		if(requestCode == 101&&resultCode==1001){//更新已选门票
			Bundle bundle =  data.getExtras();
			selectedList.addAll((ArrayList<getSingleTicketSKU>) bundle.getSerializable("selectedList"));
			Toast_U.showToast(this,String.valueOf(selectedList.size()));
		}
	}

}
