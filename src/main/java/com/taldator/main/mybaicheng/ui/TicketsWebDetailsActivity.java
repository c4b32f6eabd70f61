/*
 * Displays one ticket order as a web page and carries out the order actions that page offers:
 * cancelling, paying, and opening or downloading ticket files. initView reads the order
 * identifiers from the launching Intent and encrypts the user id into a URL parameter. It then
 * starts the order-detail request and loads the page for the current status. The detail response
 * fills mOrderServiceDetailData, which pay() and startPay() need before they can build a payment.
 * A full-screen mask, toggled through mHandler, blocks input while a cancel or payment request is
 * running, and statusChanged tells the caller through the result code whether the order changed.
 */
package com.taldator.main.mybaicheng.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_TicketsDetailX5;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.activity.hotel.HotelImgPreviewActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.CancelOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderServiceDetailData;
import com.taldator.net.response.OrderServiceDetailResponseVo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.visaroom3.DataHolder;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ResponseListener for both of its network requests, and onResponse tells them apart
 * by the response class passed to UpdateResponseImpl.
 */
public class TicketsWebDetailsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
		ResponseListener {
	private ProgressWebViewX5 webview;
	private String order_id, trade_id, trade_type;
	private RelativeLayout main_top_relativeLayout;
	private View mask;
	/**
	 * status is the order-state code taken from the Intent and becomes "2" after a successful
	 * cancel; urlStatus is only written as a side effect of getUrl().
	 */
	private String status, productId, urlStatus;
	/**
	 * userIdStr stays null if encryption returns null or encoding throws, and string concatenation
	 * in getUrl() then writes "uid=null".
	 */
	private String userId, userIdStr;
	private static final int MASK_OPEN = 0;
	private static final int MASK_CLOSE = 1;
	/**
	 * Set by a successful cancel or a payment update, and turned into RESULT_OK in onBackPressed.
	 */
	private boolean statusChanged;
	private String unionCouponTraderIDs;
	private OrderServiceDetailData mOrderServiceDetailData;


	/**
	 * Default payment menu; its order must match the positions the item listener in startPay
	 * indexes. The UnionPay query callbacks in pay() replace it before the menu is shown.
	 */
	String paymethod[]={ MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
	private boolean isUnionPay = false;
	private boolean isPayError = false;
	private String payChannelName;
	/**
	 * Default message shown for a failed channel check; onError overwrites it only for the codes
	 * "01", "02" and "04".
	 */
	private String errorCode = "手机不支持控件支付，请选中其他支付方式！";

	/**
	 * Created on the main thread, so mask visibility always changes on the UI thread, even when a
	 * message is sent from a network or payment callback. MASK_OPEN shows the mask and any other
	 * what value hides it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == MASK_OPEN)
			{
				mask.setVisibility(View.VISIBLE);
			}
			else
			{
				mask.setVisibility(View.GONE);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("ticket/order-detail/total");
		GoogleGTM_U.sendV3Screen("ticket/order-detail/total/new");
	}

	private void initView() {
		setContentView(R.layout.activity_home_bannerwebview_main);
		order_id = getIntent().getStringExtra("sub_order_sn");
		trade_id = getIntent().getStringExtra("tradeId");
		trade_type = getIntent().getStringExtra("trade_type");
		unionCouponTraderIDs = getIntent().getStringExtra("coupontradeid");
		productId = getIntent().getStringExtra("productId");
		status = getIntent().getStringExtra("status");
		userId = LoginServer_U.getInstance(this).getUserId();

		mask = findViewById(R.id.mask);
		// The empty listener takes every tap, so the page under a visible mask cannot be clicked
		// while a request runs.
		mask.setOnClickListener(new View.OnClickListener()
		{         //什么都不做
			@Override
			public void onClick(View v){}
		});


		// substring(8,24) takes 16 characters of the constant as the AES key used for the user id.
		String key = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000".substring(8,24);
		String uid = Aes_U.encrypt(userId, key);
		if(uid != null){
			try {
				// Line breaks are stripped from the encrypted text before URL-encoding so it forms
				// a single query value.
				userIdStr = URLEncoder.encode(uid.replaceAll("\n", ""), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, this.getString(R.string.ticketswebdetailsactivity_order_info));
		main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		// Starts the page at 25 percent scale, which works together with the wide-viewport and
		// zoom settings below.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
//		设置字符编码
		webSettings.setDefaultTextEncodingName("UTF-8");// utf-8解决乱码
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setUserAgentString(webSettings.getUserAgentString()+" bcAndroid");
		webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		if (SdkVersion_U.hasHoneycomb()) {
			webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
		}
		webSettings.setUserAgent(webSettings.getUserAgentString()+" bcAndroid");
		// Exposes two bridge objects to page scripts under the names "Android" and
		// "orderDetailPage".
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_TicketsDetailX5(webview), "orderDetailPage");

		// With no network, neither the detail request nor the page load happens, so
		// mOrderServiceDetailData stays null and pay() only shows a toast.
		if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this, this.getString(R.string.ticketswebdetailsactivity_net_error));
		}else {
			// The detail request runs asynchronously while the page loads, so page buttons can be
			// pressed before the data arrives.
			getDataFromServer();

			Log_U.Log_d("ticketweburl===", getUrl());
			webview.loadUrl(getUrl());
		}
	}

	/**
	 * Maps status to a path segment: "1" to NoPayOrder, "2" to CancelOrder, "3" to PayOrder, "4"
	 * to CompleteOrder, and anything else to PayOrder. For example, status "4" yields WEBVIEW_URL
	 * + "/CompleteOrder?order_id=…&trade_id=…&trade_type=29…&uid=…&flag=1". A null status throws
	 * here.
	 */
	private String getUrl() {
		if (status.equals("1")) {
			urlStatus = "NoPayOrder";
		} else if (status.equals("3")) {
			urlStatus = "PayOrder";
		} else if (status.equals("2")) {
			urlStatus = "CancelOrder";
		} else if (status.equals("4")) {
			urlStatus = "CompleteOrder";
		} else {
			urlStatus = "PayOrder";
		}

		if(status.equals("3")){
			return Constants.WEBVIEW_URL+ "/" +urlStatus+ "?order_id=" + order_id + "&trade_id=" + trade_id + "&trade_type=29&productId=" +productId+"&productId="+productId
					+"&uid="+userIdStr+"&flag=1";
		}

		return Constants.WEBVIEW_URL+ "/" +urlStatus+ "?order_id=" + order_id + "&trade_id=" + trade_id + "&trade_type=29&productId=" +productId+"&productId="+productId
				+"&uid="+userIdStr+"&flag=1";
	}

	/**
	 * A non-empty coupon trade id list means a coupon links this order to others, so the
	 * linked-cancel warning replaces the plain confirm dialog. Both paths end in cancelOrder()
	 * only when the user confirms.
	 */
	public void showCancelOrderDialog()
	{
		if(!TextUtils.isEmpty(unionCouponTraderIDs)){
			shoppingcarCancelDialog(unionCouponTraderIDs);
		}else{

			MyDialog myDialog = new MyDialog(TicketsWebDetailsActivity.this, R.style.MyDialog);
			myDialog.show();
			myDialog.setContentView(R.layout.mydialog_twobutton_layout);
			TextView contentTextView = (TextView) myDialog
					.findViewById(R.id.mydialog_twobutton_layout_content_textView);
			contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));
			myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					myDialog.dismiss();
				}
			});
			myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					myDialog.dismiss();
					cancelOrder();
				}
			});
		}
	}

	/**
	 * 当多个取消订单存在关联时
	 */
	private void shoppingcarCancelDialog(String unionOrderIds){
		// Builds the warning from the layout and names the linked order ids in the message; the
		// confirm button cancels before dismissing.
		View inflate = View.inflate(TicketsWebDetailsActivity.this, R.layout.cancel_order_tips_dialog, null);
		TextView title = (TextView) inflate.findViewById(R.id.title);
		TextView value = (TextView) inflate.findViewById(R.id.value);
		TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
		TextView cancel_text = (TextView) inflate.findViewById(R.id.cancel_text);
		title.setText("提示");
		value.setText("此订单与订单"+unionOrderIds+"使用了同一张优惠券，如您取消此订单，其他订单也会同时取消");
		final Dialog dialog = Dialog_U.itofferDialog(this, inflate);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
				dialog.dismiss();
			}
		});
		cancel_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Opens the mask before sending the request. The cancel request carries only account_id and
	 * trade_id, and onResponse or onErrorResponse closes the mask again.
	 */
	public void cancelOrder() {
		mHandler.sendEmptyMessage(MASK_OPEN);
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = userId;
		orderDetailListRequestData.trade_id = trade_id;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo,
				Constants.CANCEL_ORDER_URL_FOR135);
		// The CancelOrderResponseVo class passed here is what routes the reply to the cancel
		// branch of onResponse.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CancelOrderResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	public void refund(){

	}

	/**
	 * Hides the mask through mHandler, so it can be called from any thread.
	 */
	public void dissmiss(){
		mHandler.sendEmptyMessage(MASK_CLOSE);
	}
	/**
	 * 调用支付的方法
	 */
	public void pay(){
		// Shopping-cart orders skip the local menu and are paid in ShoppingCarUnionPayActivity
		// using the tradeId extra as order_sn.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar")))
		{
			Intent payintent = new Intent(TicketsWebDetailsActivity.this, ShoppingCarUnionPayActivity.class);
			payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
			payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
			payintent.putExtra("photofileTitle", "批次支付");
			payintent.putExtra("from", "Order");
			startActivityForResult(payintent,1001);
		}else{
			// The detail data comes from getDataFromServer(), and while it is missing or after a
			// failed response no payment is started.
			if(mOrderServiceDetailData==null){
				Toast_U.showToast(this, this.getString(R.string.ticketswebdetailsactivity_get_pro_faild));
			}else{
				// When DataHolder's DouLi flag is set, a popup shows the discounted amount, and
				// confirming it requests DouLi pay parameters instead of opening the method menu.
				if (DataHolder.getInstance().getDouLi())
				{
					final Dialog_U dialog_u = new Dialog_U();
					dialog_u.setPopupWindow(TicketsWebDetailsActivity.this, String_U.youhui(mOrderServiceDetailData.getAmount()));
					dialog_u.setDouli(new Dialog_U.Douli() {
						@Override
						public void Douli() {
							Payment_U mPayment_U = new Payment_U(TicketsWebDetailsActivity.this);
							mPayment_U.getNewDouLiPayParams(mOrderServiceDetailData.getAmount(),
									mOrderServiceDetailData.getTrade_name(), "", mOrderServiceDetailData.getTrade_id());
						}
					});
				}else {

					//判断支付控件是否存在，不存在则检测支付环境。
					UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
						// The channel query answers through onResult or onError, and both rebuild
						// paymethod, record the channel label in payChannelName, then open the
						// menu through startPay.
						@Override
						public void onResult(String s, String s1, int i, Bundle bundle) {

							// An empty label falls back to a fixed text so the extra menu entry
							// and the later name match in startPay still work.
							s = TextUtils.isEmpty(s)?"手机支付":s;

							payChannelName = s;
							isPayError = false;
							paymethod = new String[]{ MainApp.getInstance().getString(R.string.util_pay_alipay),
									MainApp.getInstance().getString(R.string.util_pay_yinlianpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay),
									MainApp.getInstance().getString(R.string.util_pay_wechatpay),s};
							startPay(s1);
						}

						@Override
						public void onError(String s, String s1, String s2, String s3) {
							s = TextUtils.isEmpty(s)?"手机支付":s;

							isPayError = true;
							payChannelName = s;
							// Only these three codes change errorCode; any other code keeps the
							// previous message.
							if(s2.equals("01")){
								errorCode = "未检测到"+s+"环境，请检查支付环境控件是否是正确！";
							}else if(s2.equals("02")){
								errorCode = "未开通"+s+"或可用卡片数为0";
							}else if(s2.equals("04")){
								errorCode = "未安装TSM控件";
							}

							// On error the menu returns to the three default entries and startPay
							// gets null, so the failed channel is not listed.
							paymethod = new String[]{ MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
							startPay(null);

						}
					});
				}
			}
		}
	}
	/**
	 * Shows the method menu and, on a choice, builds an OrderData from the fetched detail
	 * (shouldPay amount, create time, trade name), then asks Payment_U for server pay parameters.
	 * The s1 value is handed on unchanged to the dialog and to Payment_U.
	 */
	private void startPay(String s1){

		NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(
				TicketsWebDetailsActivity.this,
				paymethod,
				s1,
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						String ptype = "";

						isUnionPay = false;

						// Labels are compared with fixed literals, so a choice matches a case only
						// when the resource text equals it; for example "微信支付" gives ptype "6".
						switch (paymethod[position]) {
							case "支付宝支付":
								ptype = "1";
								break;
							case "银联支付":
								ptype = "4";
								break;
							case "工行e支付":
								ptype = "15";
								break;
							case "微信支付":
								ptype = "6";
								break;
							default:

								// Only the entry equal to payChannelName is handled here: after an
								// error it shows errorCode and returns before the mask opens,
								// otherwise it pays as ptype "4" with isUnionPay set. Any other
								// unmatched label goes on with an empty ptype.
								if(payChannelName.equals(paymethod[position])){
									if(isPayError){
										Toast_U.showToast(mActivity, errorCode);
										return;
									}else{
										ptype = "4";
										isUnionPay = true;
									}
								}
								break;
						}

						// The mask opens only after a choice has passed the checks above.
						mHandler.sendEmptyMessage(MASK_OPEN);

						OrderData toPayOrderData = new OrderData();
						toPayOrderData.bMyOrderRoute = true;
						toPayOrderData.setOrder_sn(trade_id);
						toPayOrderData.setAmount(mOrderServiceDetailData.getShouldPay());
						toPayOrderData.setTravel_date(mOrderServiceDetailData.getCreate_time());
						String from = "OrderProduct";
						String  async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
						toPayOrderData.setTrade_name(mOrderServiceDetailData.getTrade_name());
						toPayOrderData.setTrade_detail(mOrderServiceDetailData.getTrade_name());
						toPayOrderData.setProductId(getIntent().getStringExtra("productId"));
						toPayOrderData.setTrade_type(trade_type);

						Payment_U mPayment_U = new Payment_U(TicketsWebDetailsActivity.this, toPayOrderData);
						mPayment_U.isUnionPay(isUnionPay, s1);
						mPayment_U.getNewServerPayParams(ptype, from, async_url, LoginServer_U.getInstance(TicketsWebDetailsActivity.this).getUserId());
						mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
					}
				});
	}


	/**
	 * Called by Payment_U when the payment changed the order; it marks the change and leaves the
	 * screen so the caller gets RESULT_OK.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener  =  new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			statusChanged = true;
			onBackPressed();
		}
	};
	/**
	 * Always closes the progress dialog opened by getDataFromServer. Code 100000 is the success
	 * code for both response types.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if(responseVo instanceof CancelOrderResponseVo){
			mHandler.sendEmptyMessage(MASK_CLOSE);
			CancelOrderResponseVo mCancelOrderResponseVo = (CancelOrderResponseVo)responseVo;
			if (mCancelOrderResponseVo.getCode() == 100000)
			{
				Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_order_cancle_success));
				statusChanged = true;
				status = "2";
				// After a successful cancel the page reloads with status "2", so getUrl() now
				// points to CancelOrder.
				webview.loadUrl(getUrl());
			}else{
				Toast_U.showToast(this, mCancelOrderResponseVo.getMessage());
			}
		}else if (responseVo instanceof OrderServiceDetailResponseVo) {
			OrderServiceDetailResponseVo orderServiceDetailResponseVo = (OrderServiceDetailResponseVo) responseVo;
			if (orderServiceDetailResponseVo.getCode() == 100000) {
				// Only a successful reply stores the data, so a failed reply leaves an earlier
				// value or null in place.
				mOrderServiceDetailData = orderServiceDetailResponseVo.getData();
			} else {
				Toast_U.showToast(this, orderServiceDetailResponseVo.getMessage());
			}
		}
	}

	/**
	 * A failure on either request closes both the progress dialog and the mask, so the screen
	 * never stays locked.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		mHandler.sendEmptyMessage(MASK_CLOSE);
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * For image hits, downloads the image URL reported by the hit test; it always returns false,
	 * so the event is not consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();
		if (null == result)
			return false;
		int type = result.getType();
		if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			String imgurl = result.getExtra();// 获取图片的地址(其中包含了格式)
			Download_U download = new Download_U(this);
			download.downloadFile(imgurl);
		}
		return false;
	}

	/**
	 * WebView downloads open in an external viewer through ACTION_VIEW, except URLs containing
	 * ".jpg" or ".JPG", which are ignored here.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Log_U.SystemOut("================onDownloadStart======="+url);
			// For example, ".../ticket.pdf" opens a viewer, while ".../a.jpg?x=1" matches indexOf
			// and does nothing.
			if(!TextUtils.isEmpty(url) && url.indexOf(".jpg")==-1 && url.indexOf(".JPG")==-1) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	}

	/**
	 * 点击票据按钮：pdf 预览，图片查看大图，其他文件下载
	 */
	public void ticketButtonClick(String downUrl){

		// An empty or null URL only shows a toast.
		if(!TextUtils.isEmpty(downUrl)){
			// The suffix tests are case-sensitive and need no dot: ".../t.PDF" falls through to
			// the download branch, while "...pdf" with no dot opens PDFViewActivity.
			if (downUrl.endsWith("pdf")){
				startActivity(PDFViewActivity.createIntent(this, downUrl));
			}else if(downUrl.endsWith("jpg") || downUrl.endsWith("png") || downUrl.endsWith("JPG") || downUrl.endsWith("PNG")){
				// The image viewer expects a list of hotel image beans, so a single bean is built
				// with the URL as both image and id.
				List<HotelDetailsResponseVo.DataBean.ImageListBean> datas = new ArrayList<>();
				HotelDetailsResponseVo.DataBean.ImageListBean ele = new HotelDetailsResponseVo.DataBean.ImageListBean();
				ele.setImgURL(downUrl);
				ele.setIsFirst(true);
				ele.setImageID(downUrl);
				datas.add(ele);
				startActivity(HotelImgPreviewActivity.creatIntent(this,datas,0,true));
			}else{
				Download_U download = new Download_U(this);
				download.downloadFile(downUrl);
			}
		}else{
			ToastUtils.toastDetails(this,"路径不存在");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * RESULT_OK is set only after a cancel or payment update; otherwise the caller gets the
	 * default result.
	 */
	@Override
	public void onBackPressed() {
		if (statusChanged) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}


	/**
	 * 网络请求
	 */
	private void getDataFromServer(){
		// The progress dialog shown here is closed by dismissDialog() in onResponse or
		// onErrorResponse.
		showDialog();
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.trade_id = trade_id;
		// Unlike the cancel request, the detail request also sends trade_type and order_id from
		// the Intent extras.
		orderDetailListRequestData.trade_type = trade_type;
		orderDetailListRequestData.order_id = order_id;
		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo,
				Constants.GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OrderServiceDetailResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
}
