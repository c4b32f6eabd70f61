/*
 * Shows the success screen after a coupon is received or paid for, filling its labels from an
 * order object passed in the launching Intent. During onCreate it asks the server for share
 * settings, whose reply later sets shareUrl in onResponse, and it loads a product image in the
 * background into mBitmap; both are read only when the user shares. The SMS button sends the
 * coupon to the user and locks itself for a Handler-driven countdown of TOTAL_TIME seconds. The
 * other buttons open the coupon detail or usage explanation screens, and back navigation returns
 * to the main tab screen unless the Intent says it came from the order list.
 */
package com.taldator.main.shopping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.MyCouponDetailInfoActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.SendCouponToUserRequestData;
import com.taldator.net.request.SendCouponToUserRequestVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.SendCouponToUserResonseVo;
import com.taldator.net.response.ShoppingShareResonseData;
import com.taldator.net.response.ShoppingShareResonseVo;
import com.taldator.net.response.UpdateCouponOrderStatusResponseData;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;

import java.io.ByteArrayOutputStream;

public class ShoppingCouponGetFinishActivity extends BaseActivity implements
		OnClickListener, ResponseListener {
	/**
	 * Copy of the order id set in initData, sent as the "coupon_id" extra when opening the coupon
	 * detail screen.
	 */
	private String coupon_getid;

	private TextView msg_success;
	private TextView coupon_name;
	private TextView coupon_baichengcode;
	private TextView coupon_orderid;
	private TextView tv_orderid;
	private Button btn_getcoupon;
	private Button btn_share;
	private Button btn_sendcode;
	private Button btn_look;
	private UpdateCouponOrderStatusResponseData mCouponOrderData;
	private String account_id;
	private String orderid;
	private String couponid;
	/**
	 * Pay status from the Intent: "1", or a missing value normalized to "1", shows the received
	 * text; any other value shows the paid text plus the order id.
	 */
	private String ispay;
	private String useFlowDetails;
	private String useFlowImage;
	private static final int TOTAL_TIME = 120;
	/**
	 * Seconds left on the SMS button countdown, decremented once per tick by runnable.
	 */
	private int timer = TOTAL_TIME;
	/**
	 * Created while the activity is constructed on the UI thread, so posted ticks run there and
	 * may touch the button.
	 */
	private Handler handler = new Handler();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	private String skuId;
	private String shopSlogan;
	/**
	 * Stays null until onResponse gets a share link; both share methods do nothing while it is
	 * empty.
	 */
	private String shareUrl;
	private DataTransfer mDataTransfer;
	/**
	 * Filled by the image listener at some later time, so it may still be null when the user
	 * shares; the share methods then use the app icon.
	 */
	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be set before initData, which uses it for the image request.
		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		// Starts the share settings request before the layout exists; its reply reaches onResponse
		// asynchronously.
		initShareData();
		weixinShare_U.init(this);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("shop_detail_receive_success");
	}

	private void initView() {
		setContentView(R.layout.activity_coupon_finish);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.shopping_baichengliquan));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		msg_success = (TextView) findViewById(R.id.msg_success);
		coupon_name = (TextView) findViewById(R.id.coupon_name);
		coupon_baichengcode = (TextView) findViewById(R.id.coupon_couponcodenum);
		coupon_orderid = (TextView) findViewById(R.id.coupon_orderid);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		btn_getcoupon = (Button) findViewById(R.id.btn_getcoupon);
		btn_share = (Button) findViewById(R.id.btn_share);
		btn_sendcode = (Button) findViewById(R.id.btn_sendcode);
		btn_look = (Button) findViewById(R.id.btn_look);

		btn_getcoupon.setOnClickListener(this);
		btn_look.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_sendcode.setOnClickListener(this);
	}

	private void initData() {
		account_id = LoginServer_U.getInstance(this).getUserId();
		Intent intent = getIntent();
		// This object supplies the coupon code, order id, title and coupon id used below and by
		// the SMS request.
		mCouponOrderData = (UpdateCouponOrderStatusResponseData) getIntent()
				.getSerializableExtra("coupon_data");
		ispay = getIntent()
				.getStringExtra("pay_status");
		String imgUrl = getIntent().getStringExtra("sub_order_image");
		shopSlogan = getIntent().getStringExtra("sub_order_subtitle");

		// An empty image URL is replaced by a fixed placeholder address before the request is
		// made.
		if (TextUtils.isEmpty(imgUrl)) {
			imgUrl = "http://a";
		}

		// The new ImageView is only a load target that is never shown; the listener keeps the
		// bitmap for the share thumbnail.
		mDataTransfer.requestImage(new ImageView(this), imgUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP, new DataTransfer.BitmapCompleteListener() {
			@Override
			public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
				mBitmap = loadedImage;
			}
		});

		String baichengcode = mCouponOrderData.getNorveniaCode();
		orderid = mCouponOrderData.getOrderId();
		String couponName = mCouponOrderData.getCouponTitle();
		couponid = mCouponOrderData.getCouponId();
		skuId = getIntent().getStringExtra("skuId");
		useFlowDetails = intent.getStringExtra("useFlowDetails");
		useFlowImage =intent.getStringExtra("useFlowImage");
		if(ispay ==null){
			ispay = "1";
		}
		if (ispay.equals("1")) {//优惠券领取成功
			msg_success.setText(R.string.shopping_get_success);
			tv_orderid.setVisibility(View.GONE);
			coupon_orderid.setVisibility(View.GONE);
		} else {
			msg_success.setText(R.string.shopping_pay_success);
			tv_orderid.setVisibility(View.VISIBLE);
			coupon_orderid.setVisibility(View.VISIBLE);
			coupon_orderid.setText(orderid);
		}
		// The detail screen is opened with the order id, not the coupon id.
		coupon_getid = orderid;
		coupon_name.setText(couponName);
		coupon_baichengcode.setText(baichengcode);
	}// end method initData

	/**
	 * Each tick decrements timer first and re-enables the button once it drops below zero.
	 * Example: a click sets timer to 120 and shows 120; ticks show 119 down to 0, and the next
	 * tick makes it -1 and re-enables the button, about 121 seconds after the click.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			setSendSmsButtonEnabled(--timer < 0);
		}
	};

	/**
	 * The disabled branch posts runnable again, which keeps the countdown going; the enabled
	 * branch posts nothing, which ends it.
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		btn_sendcode.setEnabled(enabled);
		if (enabled) {
			btn_sendcode.setText(R.string.shopping_send_mobile);
		} else {
			btn_sendcode.setText(String.format(getString(R.string.shopping_format_time), timer));
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * 发送短信给用户
	 */
	private void SendCodeByTel(String account_id, String couponId) {
		// Without a network only a toast is shown, but the caller has already started the
		// countdown.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			SendCouponToUserRequestVo mSendCouponToUserRequestVo = new SendCouponToUserRequestVo();
			SendCouponToUserRequestData mSendCouponToUserRequestData = new SendCouponToUserRequestData();
			mSendCouponToUserRequestData.setAccount_id(account_id);
			mSendCouponToUserRequestData.setCouponId(couponId);
			mSendCouponToUserRequestVo.setData(mSendCouponToUserRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mSendCouponToUserRequestVo, Constants.GET_SENDCOUPONTOUSER_URL);
			// Replies come back to this activity's onResponse, which acts only on share settings
			// replies.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getApplicationContext(), this, SendCouponToUserResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}// end method SendCodeByTel

	/**
	 * 微信分享
	 *
	 */
	private void SendWeiXin() {
		// The thumbnail comes from the loaded product image when present, otherwise from the app
		// icon, and is shrunk by getZipBitmap in both cases.
		Bitmap mZipBitmap;
		if (null != mBitmap) {
			mZipBitmap = getZipBitmap(mBitmap);
		} else {
			Bitmap mThumb = BitmapFactory.decodeResource(getResources(),R.drawable.icon);
			mZipBitmap = getZipBitmap(mThumb);
		}

		Log_U.SystemOut("=====shareUrl======" + shareUrl + skuId);
		// The shared link is shareUrl with skuId appended; nothing is shared until the share
		// settings reply has arrived.
		if (!TextUtils.isEmpty(shareUrl)){
			weixinShare_U.shareWebPage(0, shareUrl + skuId, (String) coupon_name.getText(), shopSlogan, mZipBitmap);
		}
	}// end method SendWeiXin

	/**
	 * 微信朋友圈
	 *
	 */
	private void SendWeiXinFriend() {
		Bitmap mZipBitmap;
		if (mBitmap != null) {
			mZipBitmap = getZipBitmap(mBitmap);
		} else {
			Bitmap mThumb = BitmapFactory.decodeResource(getResources(),R.drawable.icon);
			mZipBitmap = getZipBitmap(mThumb);
		}
		if (!TextUtils.isEmpty(shareUrl)){
			// Same as SendWeiXin except for the first argument to shareWebPage.
			weixinShare_U.shareWebPage(1, shareUrl + skuId, (String) coupon_name.getText(), shopSlogan, mZipBitmap);
		}
	}// end method SendWeiXinFriend

	/**
	 * Kept in a field so the button listeners can dismiss it; a new window replaces it each time
	 * the share button is pressed.
	 */
	private PopupWindow popupWindow;

	/**
	 * 分享平台
	 */
	private void showShareWindow(View v) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.popwindow_share, null);
		popupWindow = new PopupWindow(getApplicationContext());
		ImageButton btnshare_weixin = (ImageButton) contentView.findViewById(R.id.btnshare_weixin);
		ImageButton btnshare_friend = (ImageButton) contentView.findViewById(R.id.btnshare_friend);

		btnshare_weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The weixin button runs SendWeiXinFriend and the friend button runs SendWeiXin,
				// each logging its own label.
				GoogleGTM_U.sendV3event("shop", "shop_buy_success_share", "朋友圈",0);
				popupWindow.dismiss();
				SendWeiXinFriend();
			}
		});
		btnshare_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("shop", "shop_buy_success_share", "朋友",0);
				popupWindow.dismiss();
				SendWeiXin();
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets the focusable, outside-touchable popup close when the user
		// touches outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView);

		// Measuring with unspecified constraints gives the content's natural size before the
		// window is shown, which the position math needs.
		contentView.measure(0, 0);
		int popupWidth = contentView.getMeasuredWidth();
		int popupHeight = contentView.getMeasuredHeight();
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Centers the popup horizontally over the button and places its bottom edge at the
		// button's top. Example: button at x 100 with width 200 and popup width 160 gives x = 100
		// + 100 - 80 = 120.
		popupWindow.showAtLocation(v,Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);

	}// end method showShareWindow

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			case R.id.btn_sendcode:
				GoogleGTM_U.sendV3event("shop", "shop_buy_success", "send_phone",0);
				// Resetting before disabling makes every press start a full countdown.
				timer = TOTAL_TIME;
				setSendSmsButtonEnabled(false);
				SendCodeByTel(account_id, couponid);
				break;

			case R.id.btn_share:
				GoogleGTM_U.sendV3event("shop", "shop_buy_success", "share",0);
				showShareWindow(v);
				break;

			// Passes on the usage text and image extras this screen received.
			case R.id.btn_look:
				Intent intent = new Intent();
				intent.putExtra("useFlowDetails", useFlowDetails);
				intent.putExtra("useFlowImage", useFlowImage);
				intent.setClass(this, ShoppingCouponExplainActivity.class);
				startActivity(intent);
				break;

			case R.id.btn_getcoupon:
				Intent i = new Intent();
				i.setClass(this,MyCouponDetailInfoActivity.class);
				i.putExtra("coupon_id", coupon_getid);
				startActivity(i);
				break;
		}
	}// end method onClick

	public void onBackPressed() {
		// Only when the "from" extra is "order_list" does back simply close this screen; otherwise
		// the main tab screen is brought forward with the coupon action first.
		if (!String_U.equal(getIntent().getStringExtra("from"), "order_list")) {
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing main tab activity and removes the
			// activities above it.
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			iBackMain.setAction("com.taldator.main.COUPON");
			startActivity(iBackMain);
		}
		// Called in both branches so this activity still finishes.
		super.onBackPressed();
	}

	@Override
	public void onResponse(ResponseVo response) {
		if (response instanceof ShoppingShareResonseVo) {
			ShoppingShareResonseVo shoppingShrareVo = (ShoppingShareResonseVo) response;
			// Only a reply with code 100000 and non-null data updates shareUrl; any other reply
			// leaves it as it was.
			if (shoppingShrareVo.getCode() == 100000) {
				ShoppingShareResonseData shareData = shoppingShrareVo.getData();
				if (shareData != null) {
					String detailLink = shareData.getDetailLink();
					shareData.getReadMeUrl();
					shareUrl = detailLink;
				}
			}
		}
	}// end method onResponse

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo errorLive) {

	}// end method onErrorResponse

	/**
	 * 压缩图
	 */
	private Bitmap getZipBitmap(Bitmap cbBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes the source as JPEG at quality 20, then Bitmap_U decodes the bytes with arguments
		// 60 and 60 to produce the thumbnail.
		cbBitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		Bitmap mBitmap = Bitmap_U.getBitmapFromByte(baos.toByteArray(), 60, 60);
		return mBitmap;
	}// end method getZipBitmap

	/**
	 * Requests share settings for the share link; without a network it only shows a toast, and
	 * shareUrl stays null for the life of the screen.
	 */
	private void initShareData() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLMOSStringAppKey(this, shoppingMainRequestVo, Constants.GETWEIXINSHARE);
			MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this, this, ShoppingShareResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
}
