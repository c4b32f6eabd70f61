/*
 * Shows one coupon the user holds. On creation it requests a share-link configuration and the
 * coupon's detail, and both replies arrive through the shared onResponse, which tells them apart
 * by response type. The coupon reply fills the views and stores the coupon id, SKU id and
 * usage-flow text and image in fields that later button clicks read. The send button starts a
 * 120-second countdown and posts a SendCouponToUser request. The share button opens a popup that
 * builds a link from the stored share URL plus the SKU id, and the usage button opens
 * ShoppingCouponExplainActivity with the usage-flow data.
 */
package com.taldator.main.mybaicheng.ui;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopping.ShoppingCouponExplainActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUserCouponInfoRequestData;
import com.taldator.net.request.GetUserCouponInfoRequestVo;
import com.taldator.net.request.SendCouponToUserRequestData;
import com.taldator.net.request.SendCouponToUserRequestVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.CouponData;
import com.taldator.net.response.CouponShopInfoData;
import com.taldator.net.response.CouponUseFlowData;
import com.taldator.net.response.GetUserCouponInfoResponseData;
import com.taldator.net.response.GetUserCouponInfoResponseVo;
import com.taldator.net.response.SendCouponToUserResonseVo;
import com.taldator.net.response.ShoppingShareResonseData;
import com.taldator.net.response.ShoppingShareResonseVo;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;

import java.io.ByteArrayOutputStream;

public class MyCouponDetailInfoActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	/**
	 * Length of the send-button countdown in seconds; every send click resets timer to it, and
	 * runnable counts it down.
	 */
	private static final int TOTAL_TIME = 120;
	private int timer = TOTAL_TIME;
	/**
	 * Created at construction on the main thread, so the ticks that runnable posts run on the UI
	 * thread and may touch sendtel_button.
	 */
	private Handler handler = new Handler();
	private TextView couponinfo_countryname, couponinfo_price, couponinfo_title, couponinfo_type, coupon_useType, coupon_shopName, coupon_expirationTime, coupon_shopTel, coupon_shop_slogan, coupon_norveniaCode;
	private ImageView couponinfo_img;
	private Button sendtel_button, share_button, useinfo_button;
	private String account_id;

	/**
	 * Holds the intent's "coupon_id" extra, which is sent as the request's getId; couponid and
	 * skuId come from the reply and stay null until bindData runs.
	 */
	private String coupon_getid;
	private String couponid;
	private String skuId;
	/**
	 * Usage-flow text and image from the coupon reply, forwarded as extras by the usage button.
	 */
	private String useFlowDetails;
	private String useFlowImage;
	/**
	 * A new popup is built on each share click; it is kept as a field so the popup's button
	 * listeners can dismiss it.
	 */
	private PopupWindow popupWindow;
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	private RelativeLayout couponinfobg_color;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The share-link request starts before the layout is set, which works because its reply
		// only stores shareUrl and touches no view. weixinShare_U must be initialised before
		// either share path calls shareWebPage.
		initShareData();
		weixinShare_U.init(MyCouponDetailInfoActivity.this);

		initView();
		// initData runs after initView because bindData writes into the views found there.
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen to analytics on every start, including returns from the explain
		// screen.
		GoogleGTM_U.sendV3Screen("my_voucher_detail");
	}

	private void initView() {
		setContentView(R.layout.activity_user_coupondetail);

		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.mycoupondetailinfoactivity_my_coupon));
		TopContent_U.setTopLeftImageView(MyCouponDetailInfoActivity.this).setOnClickListener(this);

		couponinfo_img = (ImageView) findViewById(R.id.couponinfo_img);
		// The drawing cache lets both share paths read the rendered coupon image back as a Bitmap.
		couponinfo_img.setDrawingCacheEnabled(true);
		couponinfo_countryname = (TextView) findViewById(R.id.couponinfo_countryname);
		couponinfobg_color = (RelativeLayout) findViewById(R.id.couponinfobg_color);
		couponinfo_price = (TextView) findViewById(R.id.couponinfo_price);
		couponinfo_type = (TextView) findViewById(R.id.couponinfo_type);
		couponinfo_title = (TextView) findViewById(R.id.couponinfo_title);
		coupon_shop_slogan = (TextView) findViewById(R.id.coupon_shop_slogan);
		coupon_norveniaCode = (TextView) findViewById(R.id.coupon_norveniaCode);
		coupon_useType = (TextView) findViewById(R.id.coupon_useType);
		coupon_shopName = (TextView) findViewById(R.id.coupon_shopName);
		coupon_expirationTime = (TextView) findViewById(R.id.coupon_expirationTime);
		coupon_shopTel = (TextView) findViewById(R.id.coupon_shopTel);
		sendtel_button = (Button) findViewById(R.id.sendtel_button);
		share_button = (Button) findViewById(R.id.share_button);
		useinfo_button = (Button) findViewById(R.id.useinfo_button);
		sendtel_button.setOnClickListener(this);
		share_button.setOnClickListener(this);
		useinfo_button.setOnClickListener(this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only forwards to super and does not replace getIntent, so getUserCouponInfo keeps
		// reading the launching intent.
		super.onNewIntent(intent);
	}

	private void initData() {
		if (NetWorkInfo_U.isNetworkAvailable(MyCouponDetailInfoActivity.this)) {
			// onResponse or onErrorResponse dismisses this dialog; when there is no network, no
			// request is made and no dialog appears.
			showDialog();
			getUserCouponInfo();
		} else {
			Toast_U.showToast(MyCouponDetailInfoActivity.this, R.string.net_work_error_str);
		}
	}

	private void getUserCouponInfo() {
		String account_id = LoginServer_U.getInstance(MyCouponDetailInfoActivity.this).getUserId();
		coupon_getid = getIntent().getStringExtra("coupon_id");

		GetUserCouponInfoRequestVo mGetUserCouponInfoRequestVo = new GetUserCouponInfoRequestVo();
		GetUserCouponInfoRequestData mGetUserCouponInfoRequestData = new GetUserCouponInfoRequestData();
		mGetUserCouponInfoRequestData.setAccount_id(account_id);
		mGetUserCouponInfoRequestData.setGetId(coupon_getid);
		mGetUserCouponInfoRequestVo.setData(mGetUserCouponInfoRequestData);

		String url = URL_U.assemURLPlusStringAppKey(MyCouponDetailInfoActivity.this, mGetUserCouponInfoRequestVo, Constants.GET_GETUSERCOUPONINFO_URL);
		// This activity is the listener, so the parsed GetUserCouponInfoResponseVo comes back
		// through onResponse.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(MyCouponDetailInfoActivity.this, this, GetUserCouponInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private void bindData(CouponData data, CouponShopInfoData shopInfo, CouponUseFlowData useflow) {
		String imageUrl = data.getCouponImg();
		String coupon_title = data.getCouponTitle();
		String coupon_type = Tools_U.getCouponType(data.getCouponTypeId());
		String baichengcode = data.getNorveniaCode();
		String worth = data.getWorth();
		// Kept in fields because the send button posts couponid and both share paths append skuId
		// to shareUrl.
		couponid = data.getCouponId();
		skuId = data.getSkuId();
		String useType = data.getUseType();
		String expirationTime = data.getExpirationTime();
		expirationTime = Tools_U.ConvertToTimeFromat(expirationTime);
		String countryname = data.getCountryName();
		String isPay = data.getIsPay();

		String shop_slogan = shopInfo.getShopSlogan();
		String shopTel = shopInfo.getShopTel();
		String shopname = shopInfo.getShopName();

		useFlowDetails = useflow.getUseFlowDetails();
		useFlowImage = useflow.getUseFlowImage();

		DataTransfer mDataTransfer = DataTransfer.getDataTransferInstance(this);
		// An empty image URL is replaced by a fixed non-empty string before the request, and
		// default_order_list is passed as the fallback drawable.
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = "http://a";
		}
		mDataTransfer.requestImage(couponinfo_img, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
		couponinfo_countryname.setText(countryname);
		couponinfo_price.setText(worth);
		couponinfo_type.setText(coupon_type);
		couponinfo_title.setText(coupon_title);
		coupon_shop_slogan.setText(shop_slogan);
		coupon_norveniaCode.setText(baichengcode);
		coupon_shopName.setText(shopname);
		coupon_expirationTime.setText(expirationTime);
		coupon_shopTel.setText(shopTel);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		// Both network replies share this listener, so the concrete response type picks the
		// branch; any other type, such as the send-to-user reply, only dismisses the dialog.
		if (responseVo instanceof GetUserCouponInfoResponseVo) {
			GetUserCouponInfoResponseVo mGetUserCouponInfoResponseVo = (GetUserCouponInfoResponseVo) responseVo;
			// A reply is bound only when its code is 100000; any other code shows the network
			// error toast and leaves the views and stored ids unset.
			if (mGetUserCouponInfoResponseVo.getCode() == 100000) {
				GetUserCouponInfoResponseData mGetUserCouponInfoResponseData = mGetUserCouponInfoResponseVo.getData();
				// bindData reads from all three parts without checks, so the reply must carry
				// coupon, shop and use-flow data.
				bindData(mGetUserCouponInfoResponseData.getCouponInfo(), mGetUserCouponInfoResponseData.getShopInfo(), mGetUserCouponInfoResponseData.getUseFlow());
			} else {
				Toast_U.showToast(MyCouponDetailInfoActivity.this, R.string.net_work_error_str);
			}
		} else if (responseVo instanceof ShoppingShareResonseVo) {
			ShoppingShareResonseVo shoppingShrareVo = (ShoppingShareResonseVo) responseVo;
			if (shoppingShrareVo.getCode() == 100000) {
				ShoppingShareResonseData shareData = shoppingShrareVo.getData();
				// Only detailLink is kept, and shareUrl stays null until this reply arrives.
				if (shareData != null) {
					String detailLink = shareData.getDetailLink();
					String readMeUrl = shareData.getReadMeUrl();
					shareUrl = detailLink;
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Any failed request, whether coupon detail, share configuration or send, ends here with
		// the same toast.
		dismissDialog();
		Toast_U.showToast(MyCouponDetailInfoActivity.this, R.string.get_data_failed_str);
	}

	/**
	 * 设定按钮是否可点击，不可点击时按钮显示从120递减的秒数
	 *
	 * @param enabled
	 */
	private void setSendSmsButtonEnabled(final boolean enabled) {
		sendtel_button.setEnabled(enabled);
		if (enabled) {
			sendtel_button.setText(R.string.mycoupondetailinfoactivity_send_phone);
		} else {
			// Shows the remaining seconds and schedules the next tick; each tick re-enters this
			// method, so the chain continues until runnable passes true.
			sendtel_button.setText(String.format("%1$s秒", timer));
			handler.postDelayed(runnable, 1000);
		}
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Decrements first, then tests. A click sets timer to 120 and shows 120, the ticks
			// show 119 down to 0, and the tick that brings timer to -1 re-enables the button 121
			// seconds after the click.
			setSendSmsButtonEnabled(--timer < 0);

		}
	};

	private void SendCodeByTel(String account_id, String couponId) {
		// The request carries the logged-in user's id, read here, plus the couponId argument; the
		// application context is passed to the response handler.
		String userId = LoginServer_U.getInstance(MyCouponDetailInfoActivity.this).getUserId();
		if (NetWorkInfo_U.isNetworkAvailable(MyCouponDetailInfoActivity.this)) {
			SendCouponToUserRequestVo mSendCouponToUserRequestVo = new SendCouponToUserRequestVo();
			SendCouponToUserRequestData mSendCouponToUserRequestData = new SendCouponToUserRequestData();
			mSendCouponToUserRequestData.setAccount_id(userId);
			mSendCouponToUserRequestData.setCouponId(couponId);
			mSendCouponToUserRequestVo.setData(mSendCouponToUserRequestData);
			String url = URL_U.assemURLPlusStringAppKey(MyCouponDetailInfoActivity.this, mSendCouponToUserRequestVo, Constants.GET_SENDCOUPONTOUSER_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getApplicationContext(), this, SendCouponToUserResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(MyCouponDetailInfoActivity.this, R.string.net_work_error_str);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.sendtel_button:
				// The countdown is reset and started before the request is sent, so the button
				// stays disabled for the full period even when SendCodeByTel takes its offline
				// branch.
				timer = TOTAL_TIME;
				setSendSmsButtonEnabled(false);
				SendCodeByTel(account_id, couponid);
				break;
			case R.id.share_button:
				showShareWindow(v);
				break;
			case R.id.useinfo_button:
				Intent intent = new Intent();
				// These extras are null if the coupon reply has not yet been bound.
				intent.putExtra("useFlowDetails", useFlowDetails);
				intent.putExtra("useFlowImage", useFlowImage);
				intent.setClass(MyCouponDetailInfoActivity.this, ShoppingCouponExplainActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void showShareWindow(View parent) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.popwindow_share, null);
		popupWindow = new PopupWindow(getApplicationContext());
		ImageButton btnshare_weixin = (ImageButton) view.findViewById(R.id.btnshare_weixin);
		ImageButton btnshare_friend = (ImageButton) view.findViewById(R.id.btnshare_friend);

		btnshare_weixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The weixin button shares through SendWeiXinFriend with scene value 1, and the
				// friend button shares through SendWeiXin with scene value 0.
				popupWindow.dismiss();
				SendWeiXinFriend();
			}
		});
		btnshare_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				SendWeiXin();
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(view);

		// The content view has not been laid out yet, so it is measured with UNSPECIFIED specs to
		// get its natural size for positioning.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupWidth = view.getMeasuredWidth();    //  获取测量后的宽度
		int popupHeight = view.getMeasuredHeight();  //获取测量后的高度
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Centres the popup horizontally on the button and puts its bottom at the button's top.
		// For a button at x=100, y=800 and 200 wide, with a popup 120 wide and 150 tall, it shows
		// at (140, 650).
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, (location[0] + parent.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
	}

	/**
	 * Base of the share link, set by the share-configuration reply; both share paths append skuId
	 * to it.
	 */
	private String shareUrl;

	private void SendWeiXin() {
		// Uses the cached rendering of the coupon image and falls back to the app icon when no
		// cache exists yet.
		Bitmap myshareBitmap = couponinfo_img.getDrawingCache();
		if (myshareBitmap == null) {
			myshareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		}
		Bitmap bitmap = getZipBitmap(myshareBitmap);
		Log_U.SystemOut("=====shareUrl====" + shareUrl + skuId);
		// Scene 0, with the link built as shareUrl followed by skuId and the title and description
		// taken from the displayed title and slogan; the casts need both getText results to be
		// Strings.
		weixinShare_U.shareWebPage(0, shareUrl + skuId, (String) couponinfo_title.getText(), (String) coupon_shop_slogan.getText(), bitmap);
	}

	private void SendWeiXinFriend() {
		Bitmap myshareBitmap = couponinfo_img.getDrawingCache();
		if (myshareBitmap == null) {
			myshareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		}
		Log_U.SystemOut("=====shareUrl====" + shareUrl + skuId);
		Bitmap bitmap = getZipBitmap(myshareBitmap);
		// Same as SendWeiXin except that it passes scene value 1.
		weixinShare_U.shareWebPage(1, shareUrl + skuId, (String) couponinfo_title.getText(), (String) coupon_shop_slogan.getText(), bitmap);
	}

	private Bitmap getZipBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes as JPEG at quality 20 on the 0-100 scale, then decodes the bytes through
		// Bitmap_U, passing 60 and 60.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);// (0 - 100)压缩文件
		bitmap = Bitmap_U.getBitmapFromByte(baos.toByteArray(), 60, 60);
		return bitmap;
	}

	private void initShareData() {
		if (NetWorkInfo_U.isNetworkAvailable(MyCouponDetailInfoActivity.this)) {
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			// Uses the MOS URL builder and MosResponseImpl, unlike the coupon requests, with a
			// ShoppingMainRequestVo that has no fields set.
			String url = URL_U.assemURLMOSStringAppKey(MyCouponDetailInfoActivity.this, shoppingMainRequestVo, Constants.GETWEIXINSHARE);
			MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this, this, ShoppingShareResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			// When offline, this toast is shown and initData shows a second one, and shareUrl
			// stays null.
			Toast_U.showToast(MyCouponDetailInfoActivity.this, R.string.net_work_error_str);
		}
	}

}
