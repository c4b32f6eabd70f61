/*
 * Shows one coupon order's details and offers three actions: resend the coupon by SMS, share a
 * page through WeiXin, and open a usage explanation. onCreate starts two independent requests, the
 * share-link lookup and the coupon-info lookup. Both answer through onResponse, which tells them
 * apart by response type and either stores the share link or binds the coupon fields. Sharing
 * needs the share link, the skuId from the coupon info, and a thumbnail fetched asynchronously in
 * initData. The SMS button runs a one-second countdown driven by a Handler and the shared timer
 * field.
 */
package com.taldator.main.shopping;

import android.content.Context;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUserCouponInfoRequestData;
import com.taldator.net.request.GetUserCouponInfoRequestVo;
import com.taldator.net.request.SendCouponToUserRequestData;
import com.taldator.net.request.SendCouponToUserRequestVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.CouponData;
import com.taldator.net.response.CouponOrderData;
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
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;

import java.io.ByteArrayOutputStream;

/**
 * Acts as the listener both for its own buttons and for every network request it starts, so
 * onResponse and onErrorResponse receive the results of the coupon-info, share-link and
 * send-coupon calls alike.
 */
public class ShoppingCouponOrderDetailsActivity extends BaseActivity implements View.OnClickListener,ResponseListener{
	private TextView   shoppingorder_info_title_textview;
	private TextView   shoppingorder_info_number_value_textview;
	private TextView   shoppingorder_info_price_value_textview;
	private TextView   shoppingorder_info_time_value_textview;
	
	private TextView   shoppingorder_username_textview;
	private TextView   shoppingorder_phone_textview;
	private TextView   shoppingorder_passport_textview;
	private TextView   shoppingorder_baichengcode_textview;
	
	private Button     shoppingorder_sendcode;
	private Button     shoppingorder_share;
	private Button     shoppingorder_look;
	private LinearLayout shoppingorder_function_layout;
	/**
	 * Filled from the order info in BindData; "1" or "2" hides the action buttons, and any other
	 * value, including null when no order info came back, shows them.
	 */
	private String orderStatus;
	
	private String account_id;
	/**
	 * Set in BindData from the coupon info: couponId is sent when resending the coupon, and skuId
	 * is appended to the share link, so both stay null until coupon info has loaded.
	 */
	private String couponId,skuId;
	/**
	 * Passed as extras to ShoppingCouponExplainActivity by the look button; they stay null if the
	 * response had no use-flow section.
	 */
	private String useFlowImage,useFlowDetails;
	
	private DataTransfer mDataTransfer;
	private String  shopSlogan;//shop slogan
	private static final int TOTAL_TIME = 120;//发送验证吗验证时间
	/**
	 * Seconds left on the SMS countdown; reset to TOTAL_TIME on each send click and decremented
	 * once per second by runnable.
	 */
	private int timer = TOTAL_TIME;
	private Handler handler=new Handler();
	
	/**
	 * Thumbnail for WeiXin shares, set by the image callback in initData. Each share replaces it
	 * with its compressed form, so repeated shares compress an already compressed image.
	 */
	private Bitmap mBitmap;
	private PopupWindow popupWindow;
	private WeiXinShare_U weixinShare_U=new WeiXinShare_U();
	/**
	 * Base link for shares, filled only by a successful share-link response; while it is empty,
	 * both share methods send nothing.
	 */
	private String shareUrl="";
	private String coupon_getid;//优惠券ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because initData uses it to fetch the order image.
		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		
		// The share-link response only writes shareUrl and touches no views, so this request can
		// start before the layout is set.
		initShareData();
		weixinShare_U.init(this);//初始化微信开关
		// initView must run before initData, since a coupon-info response binds text into the
		// views looked up here.
		initView();
		initData();
	}
	private void initView() {
		setContentView(R.layout.activity_shoppingorder_info_data);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.shopping_order_detail));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		shoppingorder_info_title_textview=(TextView) findViewById(R.id.shoppingorder_info_title_textview);
		shoppingorder_info_number_value_textview=(TextView) findViewById(R.id.shoppingorder_info_number_value_textview);
		shoppingorder_info_price_value_textview=(TextView) findViewById(R.id.shoppingorder_info_price_value_textview);
		shoppingorder_info_time_value_textview=(TextView) findViewById(R.id.shoppingorder_info_time_value_textview);
		
		shoppingorder_username_textview=(TextView) findViewById(R.id.shoppingorder_username_textview);
		shoppingorder_phone_textview=(TextView) findViewById(R.id.shoppingorder_phone_textview);
		shoppingorder_passport_textview=(TextView) findViewById(R.id.shoppingorder_passport_textview);
		shoppingorder_baichengcode_textview=(TextView) findViewById(R.id.shoppingorder_baichengcode_textview);
		
		shoppingorder_sendcode=(Button) findViewById(R.id.shoppingorder_sendcode);
		shoppingorder_share=(Button) findViewById(R.id.shoppingorder_share);
		shoppingorder_look=(Button) findViewById(R.id.shoppingorder_look);
		shoppingorder_function_layout=(LinearLayout) findViewById(R.id.shoppingorder_function_layout);
		
		shoppingorder_look.setOnClickListener(this);
		shoppingorder_share.setOnClickListener(this);
		shoppingorder_sendcode.setOnClickListener(this);
	}
	private void initData() {
		String imgUrl = getIntent().getStringExtra("sub_order_image");
		shopSlogan=getIntent().getStringExtra("sub_order_subtitle");
		// An empty or missing image extra is replaced by a fixed URL, so requestImage always
		// receives a non-empty address.
		if(TextUtils.isEmpty(imgUrl)){
			imgUrl="http://a";
		}
		// The ImageView is created only to satisfy the loader; the callback is what matters,
		// because it hands the Bitmap to mBitmap for later shares.
		mDataTransfer.requestImage(new ImageView(this), imgUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP,new DataTransfer.BitmapCompleteListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap bitmap) {
				mBitmap=bitmap;
			}
		});
		if(NetWorkInfo_U.isNetworkAvailable(this)) {
			getOrderCouponInfo();
		}else{
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}
	//--解析数据--//
	private void  BindData(GetUserCouponInfoResponseData data) {
		if(data!=null) {
			CouponData mcouponData=data.getCouponInfo();
			CouponOrderData mCouponOrder=data.getOrderInfo();
			if(mcouponData!=null) {
				shoppingorder_info_title_textview.setText(mcouponData.getCouponTitle());
				shoppingorder_username_textview.setText(mcouponData.getUserName());
				shoppingorder_phone_textview.setText(mcouponData.getUserPhone());
				shoppingorder_passport_textview.setText(mcouponData.getUserPassport());
				shoppingorder_baichengcode_textview.setText(mcouponData.getNorveniaCode());
				couponId=mcouponData.getCouponId();
				skuId=mcouponData.getSkuId();
			}
			if(mCouponOrder!=null) {
				shoppingorder_info_number_value_textview.setText(mCouponOrder.getOrderId());//订单号
				shoppingorder_info_price_value_textview.setText(mCouponOrder.getTotalPrice());
				shoppingorder_info_time_value_textview.setText(mCouponOrder.getAddOrderTime());
				orderStatus=mCouponOrder.getOrderStatus();
			}
			CouponUseFlowData useflow=data.getUseFlow();
			if(useflow!=null) {
				useFlowDetails=useflow.getUseFlowDetails();//描述
				useFlowImage=useflow.getUseFlowImage();//图片
			}
			if("1".equals(orderStatus)||"2".equals(orderStatus)){
				shoppingorder_function_layout.setVisibility(View.GONE);
			}else{
				shoppingorder_function_layout.setVisibility(View.VISIBLE);
			}
		
		}
	}
	/**
	 * 获取订单的优惠券信息
	 */
	private void getOrderCouponInfo() {
		// The dialog is closed either in onResponse for the coupon-info type or in
		// onErrorResponse.
		showDialog();
		String account_id=LoginServer_U.getInstance(this).getUserId();
		// The "sub_order_sn" extra selects which coupon record to fetch; it is sent as getId
		// together with the logged-in user's id.
		coupon_getid=getIntent().getStringExtra("sub_order_sn");
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			GetUserCouponInfoRequestVo mGetUserCouponInfoRequestVo=new GetUserCouponInfoRequestVo();
			GetUserCouponInfoRequestData mGetUserCouponInfoRequestData=new GetUserCouponInfoRequestData();
			mGetUserCouponInfoRequestData.setAccount_id(account_id);
			mGetUserCouponInfoRequestData.setGetId(coupon_getid);
			mGetUserCouponInfoRequestVo.setData(mGetUserCouponInfoRequestData);
			String url=URL_U.assemURLPlusStringAppKey(this, mGetUserCouponInfoRequestVo, Constants.GET_GETUSERCOUPONINFO_URL);
			// The result returns through this activity's onResponse or onErrorResponse, parsed as
			// GetUserCouponInfoResponseVo.
			UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(this, this, GetUserCouponInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dispatch by response type: coupon info binds the views and share info stores the link.
		// Other types, such as the send-coupon response, match neither branch and trigger no
		// action here.
		if(responseVo instanceof  GetUserCouponInfoResponseVo) {
			dismissDialog();
			GetUserCouponInfoResponseVo mGetUserCouponInfoResponseVo=(GetUserCouponInfoResponseVo) responseVo;
			// Only a response whose code equals 100000 is bound; with any other code the dialog
			// closes and the screen keeps its current values.
			if(mGetUserCouponInfoResponseVo.getCode()==100000) {
				GetUserCouponInfoResponseData mGetUserCouponInfoResponseData=mGetUserCouponInfoResponseVo.getData();
				BindData(mGetUserCouponInfoResponseData);
			}
		} else if (responseVo instanceof ShoppingShareResonseVo) {
			ShoppingShareResonseVo shoppingShrareVo = (ShoppingShareResonseVo) responseVo;
			if (shoppingShrareVo.getCode() == 100000) {
				ShoppingShareResonseData shareData = shoppingShrareVo.getData();
				if (shareData != null) {
					String detailLink = shareData.getDetailLink();
					shareData.getReadMeUrl();
					shareUrl = detailLink;
				}
			}
		}
	}
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Fires for any request this activity starts, so a failed share-link or send-coupon call
		// also closes the dialog and shows the failure toast.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
	//---设置用户车发送短信按钮点击事件---//
	private void setSendSmsButtonEnabled(boolean enabled) {
		shoppingorder_sendcode.setEnabled(enabled);
		if(enabled){
			shoppingorder_sendcode.setText(R.string.shopping_send_mobile1);
		} else {
			// Shows the remaining seconds and schedules runnable one second later; each run
			// re-enters this method, so the chain continues until the button is enabled again.
			// Trace: a click sets timer to 120 and shows 120, and later runs show 119, 118 … 0.
			// The next run makes timer -1, so timer < 0 enables the button, restores its label and
			// posts nothing more, about 121 seconds in all.
			shoppingorder_sendcode.setText(String.format(getString(R.string.shopping_time_format), timer));
			handler.postDelayed(runnable, 1000);
		}
	}
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			--timer;
			setSendSmsButtonEnabled(timer < 0);
		}
	};
	// 发送短信
	private void SendCodeByTel(String account_id,String couponid) {
		// The request carries the logged-in user's id and the given couponid, which is null if
		// coupon info has not loaded.
		String userId= LoginServer_U.getInstance(this).getUserId();
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			SendCouponToUserRequestVo mSendCouponToUserRequestVo=new SendCouponToUserRequestVo();
			SendCouponToUserRequestData mSendCouponToUserRequestData=new SendCouponToUserRequestData();
			mSendCouponToUserRequestData.setAccount_id(userId);
			mSendCouponToUserRequestData.setCouponId(couponid);
			mSendCouponToUserRequestVo.setData(mSendCouponToUserRequestData);
			String url=URL_U.assemURLPlusStringAppKey(this, mSendCouponToUserRequestVo, Constants.GET_SENDCOUPONTOUSER_URL);
			// Its response type, SendCouponToUserResonseVo, is handled only through
			// onErrorResponse on failure.
			UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(getApplicationContext(), this, SendCouponToUserResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.shoppingorder_sendcode://发送短信
			GoogleGTM_U.sendV3event("shop", "shop_detail", "send_phone", 0L);
			// The countdown starts before the request, whatever the network state or the request's
			// outcome.
			timer = TOTAL_TIME;
			setSendSmsButtonEnabled(false);
			SendCodeByTel(account_id,couponId);
			break;
		case R.id.shoppingorder_share://分享
			GoogleGTM_U.sendV3event("shop", "shop_detail", "share", 0L);
            showShareWindow(v);
			break;
		case R.id.shoppingorder_look://查看
			// The explanation screen receives the use-flow text and image address captured in
			// BindData.
			Intent intent=new Intent();
			intent.putExtra("useFlowDetails", useFlowDetails);
			intent.putExtra("useFlowImage", useFlowImage);
			intent.setClass(this, ShoppingCouponExplainActivity.class);
			startActivity(intent);
			break;
		}
	}
	private void showShareWindow(View view) {
		// Get an inflater
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The null parent leaves sizing to the popup, whose width and height are set to wrap
		// content below.
		View popupView = layoutInflater.inflate(R.layout.popwindow_share, null);
		// create the popup window
		popupWindow = new PopupWindow(getApplicationContext());
		
		ImageButton btnshare_weixin = (ImageButton) popupView.findViewById(R.id.btnshare_weixin);
		ImageButton btnshare_friend = (ImageButton) popupView.findViewById(R.id.btnshare_friend);
		btnshare_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("shop","shop_detail_share","朋友圈", 0L);
				popupWindow.dismiss();
				SendWeiXinFriend();
			}
		});
		btnshare_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("shop", "shop_detail_share", "朋友",0L);
				popupWindow.dismiss();
				SendWeiXin();
			}
		});
		// 设置popupwindow
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupView);
		
		// 设置layout在PopupWindow中显示的位置
		popupView.measure(0,0);
		int popupWidth = popupView.getMeasuredWidth();
		int popupHeight = popupView.getMeasuredHeight();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Centers the popup horizontally over the tapped view and puts its bottom edge at the
		// view's top. Example: a view at x=100, y=800, 200 wide, with a popup 120 wide and 90
		// tall, gives x = 100 + 100 - 60 = 140 and y = 800 - 90 = 710.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getWidth() / 2)
				- popupWidth / 2, location[1] - popupHeight);
	}
	private void SendWeiXin() {
		//发送微信好友
		if(mBitmap!=null){
			mBitmap=getZipBitmap(mBitmap);
		} else {
			Bitmap myshareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);//获取资源 ；
			mBitmap = getZipBitmap(myshareBitmap);
		}
		if(!TextUtils.isEmpty(shareUrl)) {
			// The link is shareUrl with skuId appended directly, with no separator added; the
			// title comes from the bound coupon title and the description from the subtitle extra.
			weixinShare_U.shareWebPage(0, shareUrl+skuId, (String) shoppingorder_info_title_textview.getText(),shopSlogan,mBitmap);
		}
	}
	private void SendWeiXinFriend() {	
		//发送微信朋友圈
		if(mBitmap!=null){
			mBitmap=getZipBitmap(mBitmap);
		}else {
			Bitmap myshareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);//获取资源 ；
			mBitmap = getZipBitmap(myshareBitmap);
		}
		// Like SendWeiXin, this share goes out only once shareUrl has loaded, using 1 as the
		// first argument where SendWeiXin uses 0.
		if(!TextUtils.isEmpty(shareUrl)) {
			weixinShare_U.shareWebPage(1, shareUrl+skuId, (String) shoppingorder_info_title_textview.getText(),shopSlogan,mBitmap);
		}
	}
	
	private Bitmap getZipBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		// JPEG quality 20 shrinks the byte array before Bitmap_U decodes it with the 60 by 60
		// arguments, keeping the share thumbnail small.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		return Bitmap_U.getBitmapFromByte(baos.toByteArray(),60,60);
	}
	private void initShareData() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLMOSStringAppKey(this, shoppingMainRequestVo, Constants.GETWEIXINSHARE);
			// Unlike the other two requests, which use UpdateResponseImpl, this one uses
			// MosResponseImpl with a MOS-assembled URL; its result arrives in onResponse as
			// ShoppingShareResonseVo.
			MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this, this, ShoppingShareResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	

}
