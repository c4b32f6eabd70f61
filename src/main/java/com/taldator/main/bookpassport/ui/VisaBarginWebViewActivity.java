/*
 * Shows a bargain order's detail page in an embedded WebView and turns actions from that page into
 * native screens for payment, sharing, re-buying and going back. initView runs on every resume. It
 * builds the page and share addresses from the order id extra, wires pull-to-refresh to a reload,
 * and attaches two script bridges that updateUserInfoInterface keeps only on pages of the app's
 * own host. Paying follows payNow, then optionally breakOrderDialog, then getDataFromServer. The
 * reply reaches onResponse, which copies the order into an OrderData and opens
 * PaymentMethodSelectActivity. The fields payData and selectId carry state across that sequence,
 * so payNow must run before onResponse reads them.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.JsonBean.JS_BeanBarginPay;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_VisaBarginChannelX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateBarginPayRequestData;
import com.taldator.net.request.CreateBarginPayRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.CreateBarginPayResponseVo;
import com.taldator.net.response.NewOrderItemData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoNew2ResponseVo;
import com.taldator.net.response.OrderMainInfoNewData2;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.ProductModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

/**
 * Acts as its own click, long-click and network listener. Every request started here reports back
 * to onResponse or onErrorResponse on this activity.
 */
public class VisaBarginWebViewActivity extends BaseActivity implements View.OnClickListener ,View.OnLongClickListener, ResponseListener {
	private TextView  tv_back;

	private ProgressWebViewX5 webview;

	private String url;

	private String title;
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * Kept only so the Weibo share helper can be initialised with the creation bundle in Share.
	 */
	private Bundle mSavedInstanceState;
	/**
	 * Set by payNow and read later by onResponse for the bargain price and insurance name. A reply
	 * can only be turned into a payment screen after payNow has stored a bean.
	 */
	private JS_BeanBarginPay payData;
	private String orderId;
	private String from;
	private String shareUrl;
	private PullToRefreshScrollView prs_refresh;


	/**
	 * Stays -1 until an order is chosen. breakOrderDialog sets it to 0 or 1, payNow resets it to
	 * -1, and onResponse reads it to pick the trade type.
	 */
	private int selectId = -1;
	/**
	 * Held as a field so updateUserInfoInterface can re-attach the same bridge instance when the
	 * page returns to the app's host.
	 */
	private JS_VisaBarginChannelX5 barginChannelInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		// Read before the first initView, because both the page url and the share url are built
		// from this id.
		orderId = getIntent().getStringExtra("orderid");
		from = getIntent().getStringExtra("from");
	}

	@Override
	protected void onResume() {
		// Because initView runs here rather than in onCreate, the layout, listeners and bridges
		// are rebuilt, and the order page reloads, each time the activity comes back to the
		// foreground.
		initView();
		super.onResume();
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initView() {
		setContentView(R.layout.activity_visa_bargin_detail_webview_layout);
		title = getIntent().getStringExtra("from");
		// Fixed query parameters are appended to the detail path, so pull-to-refresh reloads
		// exactly this address, not whatever page the user has navigated to.
		url = Constants.WEBVIEW_URL + "visa-bargain/order-detail/" + orderId + "?from=bargain_product&flag=1";
		shareUrl = Constants.WEBVIEW_URL + "visa-bargain/share-detail/" + orderId;
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);

		prs_refresh = (PullToRefreshScrollView) findViewById(R.id.prs_refresh);
		prs_refresh.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		prs_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoFadingScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<NoFadingScrollView> refreshView) {
				// The loading dialog appears 200 ms after the pull, and onPageFinished dismisses
				// it 200 ms after the page ends. This keeps the show from landing after the
				// dismiss on a fast load.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showDialog();
					}
				}, 200L);
				webview.loadUrl(url);
			}
		});

		webview = (ProgressWebViewX5) findViewById(R.id.visa_bargin_webview);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String receivedTitle) {
				super.onReceivedTitle(webView, receivedTitle);
			}
		});

		final JS_GetUserInfoX5 userInfoInterface = new JS_GetUserInfoX5(webview);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				updateUserInfoInterface(view, userInfoInterface, url);
				// Returning false lets the WebView load the link itself, inside this activity,
				// after the bridges have been toggled for the new host.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				updateUserInfoInterface(view, userInfoInterface, url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				},200L);
				// Ends the pull-to-refresh animation for every finished load, including the first
				// load that no pull started.
				prs_refresh.onRefreshComplete();
				super.onPageFinished(view, url);
			}
		});

		// 25 sets the initial zoom to 25 percent. Combined with the wide viewport, wide pages
		// start zoomed out.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener());

		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true); // 设置内置的缩放控件
		// The " bcAndroid" suffix lets the loaded page tell it is running inside this app.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");

		// The bridge is attached before the first load, and the WebViewClient callbacks then
		// toggle it per page. Both the "Android" and "barginChannelpage" names are toggled.
		webview.addJavascriptInterface(userInfoInterface,"Android");
		// The bridge gets this activity, which lets it reach public methods such as payNow, Share,
		// reBuy, reBargin and myBargin.
		barginChannelInterface = new JS_VisaBarginChannelX5(this,webview);
		webview.addJavascriptInterface(barginChannelInterface,"barginChannelpage");

		if (SdkVersion_U.hasHoneycomb()) { //设置不显示缩放控件
			settings.setDisplayZoomControls(false);
		}

		webview.loadUrl(url);
	}

	/**
	 * Exposes the "Android" and "barginChannelpage" bridges only while the page host matches the
	 * host of Constants.WEBVIEW_URL and detaches them for any other host. It runs from both
	 * shouldOverrideUrlLoading and onPageStarted, so loads that skip the first callback, such as
	 * loadUrl, are still checked.
	 */
	private void updateUserInfoInterface(WebView view, JS_GetUserInfoX5 userInfoInterface, String pageUrl) {
		if (isOwnPage(pageUrl)) {
			view.addJavascriptInterface(userInfoInterface, "Android");
			view.addJavascriptInterface(barginChannelInterface, "barginChannelpage");
		} else {
			view.removeJavascriptInterface("Android");
			view.removeJavascriptInterface("barginChannelpage");
		}
	}

	/**
	 * Returns false for a null or empty url, for a url with no host, or when the base address has
	 * no host. Host letters are compared ignoring case, so hosts differing only in capitals still
	 * match.
	 */
	private boolean isOwnPage(String pageUrl) {
		if (TextUtils.isEmpty(pageUrl)) {
			return false;
		}
		String baseHost = Uri.parse(Constants.WEBVIEW_URL).getHost();
		String pageHost = Uri.parse(pageUrl).getHost();
		return baseHost != null && baseHost.equalsIgnoreCase(pageHost);
	}

	@Override
	public boolean onLongClick(View v) {
		// Assumes the long-pressed view is a WebView; the cast fails for any other view.
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();
		if (null == result)
			return false;

		int type = result.getType();
		// Only the two image hit types are acted on. Links, text and unknown targets fall through
		// without a download.
		if (type == WebView.HitTestResult.UNKNOWN_TYPE)
			return false;

		// 只处理图片类型
		switch (type) {
			case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
			case WebView.HitTestResult.IMAGE_TYPE:
				// 获取长按的图片的路径
				String imgurl = result.getExtra();
				// 下载长按的图片
				Update_U update_U = new Update_U(this, new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {

					}
				});

				// Passes the image address from getExtra to Update_U. The empty receiver means
				// nothing here reacts when the download finishes.
				update_U.download(imgurl);

				break;
			default:
				break;
		}

		// Always returns false, so the long press is not consumed even after a download starts.
		return false;
	}

	/**
	 * Shows the loading dialog, then asks the server for one trade's details. The account id comes
	 * from the logged-in user. The reply is parsed as OrderMainInfoNew2ResponseVo and delivered to
	 * onResponse, which dismisses the dialog.
	 */
	private void getDataFromServer(String order_Sn, String order_Id) {
		showDialog();
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.trade_id = order_Sn;
		orderDetailListRequestData.order_id = order_Id;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.GETTRADEDETAILBYTRADEIDFOR152EXTEND);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OrderMainInfoNew2ResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// The dialog is dismissed for any reply type. A CreateBarginPayResponseVo from createPay
		// stops here, because only order-detail replies are handled below.
		dismissDialog();
		if (responseVo instanceof OrderMainInfoNew2ResponseVo){
			OrderMainInfoNew2ResponseVo mainInfoNew2ResponseVo = (OrderMainInfoNew2ResponseVo) responseVo;
			OrderMainInfoNewData2 data = mainInfoNew2ResponseVo.getData();
			if(data != null){
				Intent intent = new Intent(mActivity, PaymentMethodSelectActivity.class);
				intent.putExtra("isBargin", true);
				// payData was stored by payNow before this request was started, so the favour
				// amount comes from the page's bean, not from the server reply.
				intent.putExtra("bargainPrice",payData.getFavorMoney());
				OrderData mOrderData = new OrderData();
				mOrderData.setCountry(data.getCountry());
				mOrderData.setVisa_type(data.getVisa_type());
				mOrderData.setTravel_date(data.getTravel_date());
				mOrderData.setCountry_code(data.getCountry_code());
				mOrderData.setTrade_name(data.getTrade_name());
				// selectId 0 means the insurance order was chosen in breakOrderDialog and gives
				// trade type "21"; any other value gives "1". payNow resets selectId for orders
				// without an insurance order.
				if(selectId == 0){
					// Either branch sets the trade name to the insurance name. The other branch
					// also sets the PingAnCai flag, so the choice only affects that flag.
					if(payData.getInsurance_tradename().startsWith("美亚")){
						mOrderData.setTrade_name(payData.getInsurance_tradename());
					}else{
						mOrderData.setPingAnCai("pingancaixian");
						mOrderData.setTrade_name(payData.getInsurance_tradename());
					}
					mOrderData.setTrade_type("21");
				}else{
					mOrderData.setTrade_type("1");
				}
				// The payable amount comes from getShouldPay, while the price holds the full
				// getAmount value.
				mOrderData.setAmount(data.getShouldPay());
				mOrderData.setPrice(data.getAmount());
				mOrderData.setOrder_sn(data.getTrade_id());
				mOrderData.setCreate_time(data.getCreate_time());
				mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());

				intent.putExtra("isBargin", true);
				ProductInfo productInfo = new ProductInfo();
				ArrayList<NewOrderItemData> orders = new ArrayList<>();
				ArrayList<ProductModel> productlist = data.getProductlist();
				// Each product becomes one order row. Type "1" rows are labelled as visas and also
				// set the product id; if several exist, the last one's id wins. Types other than
				// "1", "90" and "21" are still added, but with no product type.
				for(ProductModel model:productlist){
					NewOrderItemData orderItem = new NewOrderItemData();
					if (TextUtils.equals("1", model.getVisa_type())){
						orderItem.setProdtype("签证");
						mOrderData.setProductId(model.getId());
					}else if(TextUtils.equals("90", model.getVisa_type())){
						orderItem.setProdtype("照片");
					}else if(TextUtils.equals("21", model.getVisa_type())){
						orderItem.setProdtype("保险");
						// Any insurance product in the list sets this extra, even when the main
						// order, not the insurance order, was chosen.
						intent.putExtra("isBarginBreakInsurance",true);
					}
					orderItem.setProdname(model.getName());
					orderItem.setCustcount(model.getCustCount());
					orders.add(orderItem);
				}
				productInfo.setProduct_name(data.getTrade_name());
				mOrderData.setOrders(orders);
				intent.putExtra("produt_info", productInfo);
				intent.putExtra("traveler_count", data.getTravelercounts());
				intent.putExtra("order_data", mOrderData);
				intent.putExtra("from", "route");
				// The extras together describe the order: produt_info carries only the trade name,
				// traveler_count the traveller total, and order_data the filled OrderData with its
				// rows.
				startActivity(intent);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Covers network and parse failures of both order-detail and pay requests, so the loading
		// dialog never stays up after a failed call.
		dismissDialog();
		toastError();
	}

	/**
	 * Opens the visa detail screen for the given package with a fixed page title. reBargin opens
	 * the same screen without that title extra.
	 */
	public void reBuy(String pack_id) {
		Intent intent = new Intent();
		intent.setClass(this,NewestVisaDetailWebActivity.class);
		intent.putExtra("pack_id",pack_id);
		intent.putExtra("pageTitle","签证详情");
		startActivity(intent);


	}

	public void reBargin(String pack_id){
		Intent intent = new Intent();
		intent.setClass(this,NewestVisaDetailWebActivity.class);
		intent.putExtra("pack_id",pack_id);
		startActivity(intent);
	}

	/**
	 * Reuses the back logic, so it steps back in web history first and returns to the main tab
	 * only when there is none.
	 */
	public void myBargin(){
		onBackPressed();
	}

	/**
	 * Each share target builds a compressed copy of the share icon and sends the share url with
	 * fixed title and description texts. The first argument of weixinShare_U.shareWebPage tells
	 * the two targets apart: 0 in the first handler, 1 in the friend handler.
	 */
	public void Share(){
		final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1, true);
		shareDialog.show();
		shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnWeiXinClickListener(ShareDialog dialog) {
				Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				weixinShare_U.init(VisaBarginWebViewActivity.this);
				weixinShare_U.shareWebPage(0, shareUrl, "我正在砍价，请助我一臂之力", "帮好友砍价，领取100元优惠券", defaultBitmap);
			}

			@Override
			public void setOnWeiBoClickListener(ShareDialog dialog) {
				// The Weibo and friend handlers dismiss the dialog before sharing; the first
				// handler leaves it open.
				dialog.dismiss();
				Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				weiboShare_U.init(VisaBarginWebViewActivity.this, mSavedInstanceState);
				weiboShare_U.shareWebPage("示例旅行网", "我正在砍价，请助我一臂之力", "帮好友砍价，领取100元优惠券", defaultBitmap, shareUrl);
			}

			@Override
			public void setOnFriendClickListener(ShareDialog dialog) {
				dialog.dismiss();
				Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				weixinShare_U.init(VisaBarginWebViewActivity.this);
				weixinShare_U.shareWebPage(1, shareUrl, "我正在砍价，请助我一臂之力", "帮好友砍价，领取100元优惠券", defaultBitmap);// 微信朋友圈
			}
		});
	}


	/**
	 * Entry point for paying. A null bean only shows a retry toast, and payData stays null.
	 */
	public void payNow(JS_BeanBarginPay bean){
		payData = bean;
		if(payData == null){
			Toast_U.showToast(this,"数据加载失败，请重试！");
			return;
		}
		// Both insurance identifiers must be non-empty before the user is asked to choose between
		// the insurance order and the main order. Otherwise the main order is fetched directly.
		if(!bean.getInsurance_order_sn().isEmpty() && !bean.getInsurance_order_id().isEmpty()){
			breakOrderDialog( bean);
		}else{
			// Reset so a choice left over from an earlier dialog cannot make onResponse label a
			// main order as insurance type "21".
			selectId = -1;
			getDataFromServer(bean.getOrder_sn(),bean.getOrder_id());
		}
	}
	/**
	 * Lets the user pick one of two split orders before payment. selectId 0 means the insurance
	 * row and 1 means the other row. The dialog cannot be cancelled by back or outside taps, so it
	 * closes only through its two buttons.
	 */
	private void breakOrderDialog(final JS_BeanBarginPay bean) {
		// Preselects the insurance row, so pressing confirm without touching a row fetches the
		// insurance order.
		selectId = 0;
		String name = bean.getInsurance_tradename();
		final Dialog mDialog = new Dialog(this, R.style.hotel_fee_dialog);
		View inflate = View.inflate(this,R.layout.shop_dialog_view,null);
		RelativeLayout firstRela = (RelativeLayout) inflate.findViewById(R.id.first_rela);
		final ImageView firstIma = (ImageView) inflate.findViewById(R.id.item_insurance_imageView);
		final TextView firstshopName = (TextView) inflate.findViewById(R.id.item_insurance_name_textview);
		RelativeLayout secRela = (RelativeLayout) inflate.findViewById(R.id.sec_rela);
		final ImageView secIma = (ImageView) inflate.findViewById(R.id.item_insurance_imageView2);
		Button cacle = (Button) inflate.findViewById(R.id.cacle);
		Button sure = (Button) inflate.findViewById(R.id.sure);
		mDialog.setContentView(inflate);

		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);

		// The row taps only change selectId and swap the check images. Nothing is fetched until
		// the confirm button is pressed.
		firstRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = 0;
				firstIma.setImageResource(R.drawable.checkbox_photo_checked_true);
				secIma.setImageResource(R.drawable.check_normal);
			}
		});
		secRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = 1;
				firstIma.setImageResource(R.drawable.check_normal);
				secIma.setImageResource(R.drawable.checkbox_photo_checked_true);
			}
		});
		if (selectId == 0) {
			firstIma.setImageResource(R.drawable.checkbox_photo_checked_true);
			secIma.setImageResource(R.drawable.check_normal);
		}else {
			firstIma.setImageResource(R.drawable.check_normal);
			secIma.setImageResource(R.drawable.checkbox_photo_checked_true);
		}
		firstshopName.setText("【保险】"+name);
		// Cancelling leaves this screen for the main tab. The breakOrder extra and the ORDER
		// action go to that activity, and the clear-top and single-top flags reuse its existing
		// instance if one is in the back stack.
		cacle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent iBackMain = new Intent(VisaBarginWebViewActivity.this, NewMainTabFragmentActivity.class);
				iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				iBackMain.setAction("com.taldator.main.ORDER");
				iBackMain.putExtra("breakOrder","breakOrder");
				startActivity(iBackMain);
				mDialog.dismiss();
			}
		});

		// Fetches the order that matches the current selectId. The same value is read again in
		// onResponse when the reply arrives, so it must not change in between.
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectId == 0){
					getDataFromServer(bean.getInsurance_order_sn(),bean.getInsurance_order_id());
				}else{
					getDataFromServer(bean.getOrder_sn(),bean.getOrder_id());
				}
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	/**
	 * Starts the pay request only when a network is available; otherwise it shows the network
	 * error toast. The request data object is sent with no fields set here.
	 */
	public void createPay() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			CreateBarginPayRequestVo visaBarginInfoRequestVo = new CreateBarginPayRequestVo();
			CreateBarginPayRequestData visaInfoData = new CreateBarginPayRequestData();
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaBarginInfoRequestVo, Constants.VISA_BARGIN_ACTION_PAY);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CreateBarginPayResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			default:
				break;
		}

	}

	/**
	 * Steps back through web history first. With no history left, it opens the main tab with the
	 * bargin action and then finishes through the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			Intent iBackMain = new Intent(VisaBarginWebViewActivity.this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			iBackMain.setAction("com.taldator.main.bargin");
			startActivity(iBackMain);
			super.onBackPressed();
		}
	}
	/**
	 * Turns any download the page starts into an ACTION_VIEW intent, so another app handles the
	 * file instead of the WebView.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Log_U.SystemOut("================onDownloadStart======="+url);
			// An empty url is ignored. Otherwise startActivity is called directly, so if no app
			// can handle the address, the exception reaches this callback.
			if (!TextUtils.isEmpty(url)) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		}

	}
}
