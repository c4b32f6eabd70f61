/*
 * Shows one product's detail page in an X5 web view and, alongside it, fetches the same item's
 * data over the network so the native buttons can share it, open chat or go to booking. onCreate
 * runs initView, which configures the web view, animations and click listeners and loads the page
 * URL built from the "item_id" extra, then initData, which sends the detail request. A successful
 * onResponse stores detailData and hands it to getTravelTime, which rebuilds dates_list in a
 * Thread_U task. Sharing needs detailData, reserving needs a non-empty dates_list, and chat works
 * either way. Scrolling the page hides the top bar going down and replays its entry animation near
 * the top.
 */
package com.taldator.wifi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.TagItem;
import com.taldator.javascript.JsonBean.SingleDetailBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.dialog.GoodsDetailTagClickDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSingleCommodityDetailRequestVo;
import com.taldator.net.request.SingleCommodityDetailRequestData;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetSingleCommodityDetailResponseVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.WebSettings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class WifiProductDetailsActivity extends BaseActivity implements ResponseListener,View.OnClickListener {
	private View nextLinearLayout;
	private LinearLayout bootom_tq;

	/**
	 * Null until a response arrives with code 100000 and non-null data; the share and chat
	 * branches test it before use.
	 */
	private SingleCommodityDetailResponseData detailData;
	private Intent intent;
	/**
	 * Never reassigned, so never null; an empty list makes the reserve button show the no-goods
	 * toast instead of opening booking.
	 */
	private ArrayList<DatesArray> dates_list = new ArrayList<>();
	private String itemId;
	private ProgressWebViewX5 single_details_webview;
	private RelativeLayout  top_layout;
	private float scrollY;
	/**
	 * Trade type from the "traveler_status" extra; it feeds analytics, the share URL, the chat
	 * parameters and the booking screen.
	 */
	private String type;
	private Animation outAnimation;
	/**
	 * Set while the hide animation runs so further downward scroll events don't restart it;
	 * cleared in its onAnimationEnd.
	 */
	private boolean isOutAnimation = false;
	private Animation inAnimation;
	/**
	 * Same guard for the show animation.
	 */
	private boolean isInAnimation = false;
	/**
	 * Kept only so the Weibo helper can be initialised with it when the user shares.
	 */
	private Bundle mSavedInstanceState;
	private WeiboShare_U weiboShare_U=new WeiboShare_U();
	private WeiXinShare_U weixinShare_U=new WeiXinShare_U();
	private GoodsDetailTagClickDialog mTagClickDialog;
	/**
	 * When true, back opens the main tab screen instead of simply leaving this one.
	 */
	private boolean isOnClick;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		mSavedInstanceState=savedInstanceState;
		weixinShare_U.init(this);
		setContentView(R.layout.activity_single_commodity_webview_layout);
		// initView must run before initData: it assigns the intent field that
		// getSingleCommpodityDetails reads the item id from.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// type is already set here because initView ran in onCreate, which precedes onStart.
		GoogleGTM_U.sendV3Screen(Tools_U.getGoogleAnalytic(type));
	}

	@Override
	public void onBackPressed() {
		// Passes the same flag on to the main tab activity and finishes this one, so it is not
		// left on the back stack.
		if(isOnClick) {
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		}else {
			super.onBackPressed();
		}
	}

	private void initView() {
		
		outAnimation=AnimationUtils.loadAnimation(this, R.anim.up_out);
		// The long hide runs 1500 ms and fillAfter holds the bar at its end position until the
		// listener sets it GONE.
		outAnimation.setDuration(1500);
		outAnimation.setFillAfter(true);
		
		// The show animation runs 450 ms without fillAfter; its listener makes the bar VISIBLE at
		// the end.
		inAnimation=AnimationUtils.loadAnimation(this, R.anim.down_in);
		inAnimation.setDuration(450);
		
		intent = getIntent();
		type = intent.getStringExtra("traveler_status");
		// Back and share buttons both route to this activity's onClick.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopTitleBackGround(this,R.drawable.single_details_topbg);
		TopContent_U.setTopRightImageViewByRes(this,R.drawable.share_right_white_icon).setOnClickListener(this);
		itemId = intent.getStringExtra("item_id");
		nextLinearLayout = findViewById(R.id.new_single_commodity_detail_next);
		bootom_tq = (LinearLayout) findViewById(R.id.item_single_commodity_bootm_tq);
		top_layout=(RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		bootom_tq.setOnClickListener(this);
		nextLinearLayout.setOnClickListener(this);
		single_details_webview=(ProgressWebViewX5)findViewById(R.id.single_details_webview);
		WebSettings settings=single_details_webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);//设置是否支持变焦
		settings.setBuiltInZoomControls(false);
		// Appends " bcAndroid" to the default user agent string, so the page's requests carry that
		// marker.
		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");
		// The page's scripts can reach two bridges, named "Android" and "singleDetailPage".
		single_details_webview.addJavascriptInterface(new JS_GetUserInfoX5(single_details_webview), "Android");
		// setDisplayZoomControls is only called on Honeycomb or later.
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}
		single_details_webview.addJavascriptInterface(new JS_SingleDetailX5(single_details_webview),"singleDetailPage");

		Log_U.Log_e("allezo", Constants.SINGLECOMMODITYDETAIL+itemId);
		// Plain string concatenation, so a missing "item_id" extra would append the text "null" to
		// the URL.
		single_details_webview.loadUrl(Constants.SINGLECOMMODITYDETAIL+itemId);

		single_details_webview.setOnCustomScroolChangeListener(new ProgressWebViewX5.ScrollInterface() {
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
				// t > oldt means the content moved up (user scrolled down); the bar is hidden only
				// if shown and no hide is running.
				if(t>oldt) {
					if(top_layout.isShown()&&!isOutAnimation) {
						isOutAnimation=true;
						top_layout.clearAnimation();
						top_layout.startAnimation(outAnimation);
						outAnimation.setAnimationListener(new Animation.AnimationListener() {
							
							public void onAnimationStart(Animation arg0) {
							}
							
							public void onAnimationRepeat(Animation arg0) {
								
							}

							// Only at the end is the bar made GONE and the guard cleared, so a new
							// hide can start.
							public void onAnimationEnd(Animation arg0) {
								top_layout.clearAnimation();
								top_layout.setVisibility(View.GONE);
								isOutAnimation=false;
							}
						});
					}
				}else if(t<=350){
					if(!isInAnimation){
						isInAnimation=true;
						top_layout.clearAnimation();
						top_layout.startAnimation(inAnimation);
						inAnimation.setAnimationListener(new Animation.AnimationListener() {
							
							public void onAnimationStart(Animation arg0) {
							}
							
							public void onAnimationRepeat(Animation arg0) {
								
							}
							
							public void onAnimationEnd(Animation arg0) {
								top_layout.clearAnimation();
								top_layout.setVisibility(View.VISIBLE);
								isInAnimation=false;
								
							}
						});
					}
					
				}
				
			}
		});
	}

	/**
	 * Opens another instance of this screen for the recommended item; a null bean is ignored, and
	 * without the "isOnClick" extra back just returns here.
	 */
	public void recommandItemClick(SingleDetailBean singleBean){
		if(singleBean != null){
			Intent intent = new Intent(this, WifiProductDetailsActivity.class);
			intent.putExtra("traveler_status", singleBean.getTrade_type());
			intent.putExtra("item_id", singleBean.getItem_id());
			startActivity(intent);
		}
	}

	public void specialLabelItemClick(String message) {
		// If the message doesn't parse into a TagItem the result is null and no dialog opens;
		// otherwise a new dialog replaces mTagClickDialog and shows the tag's jump URL.
		TagItem tag = Json_U.parseJsonToObj(message, TagItem.class);
		if (tag != null) {
			mTagClickDialog = new GoodsDetailTagClickDialog();
			mTagClickDialog.show(this, tag.getJumpurl());
		}
	}

	private void initData(){
		getSingleCommpodityDetails();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			// The back arrow steps back through web history first and only leaves the screen when
			// none remains.
			if (single_details_webview.canGoBack()) {
				single_details_webview.goBack();// 返回前一个页面
			}else {
				onBackPressed();
			}
			break;
		case R.id.top_title_right_imageButton:
			// Without detailData there is no title or price to put in the share text, so a toast
			// is shown instead.
			if(detailData==null){
				Toast_U.showToast(this, R.string.get_data_failed_str);
				break;
			}
			final ShareDialog shareDialog=Dialog_U.showShareDialog(WifiProductDetailsActivity.this,1);
			shareDialog.show();
			shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnWeiXinClickListener(ShareDialog dialog) {
					dialog.dismiss();
					// Each share path builds the compressed share icon, the share URL from type
					// and itemId, and text from title and price.
					Bitmap defaultBitmap= Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					String url= Tools_U.getTradeTypeShareUrl(type,itemId);
					weixinShare_U.shareWebPage(0,url,detailData.getTitle(),getString(R.string.wifi_act_norvenia_find)+detailData.getTitle()+getString(R.string.wifi_act_zhiyao)+detailData.getPrice()+getString(R.string.wifi_act_qi), defaultBitmap);
					// The analytics label is the share URL with "utm_Source=S_" and the user id
					// appended directly, adding no separator here.
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url+"utm_Source=S_"+ LoginServer_U.getInstance(WifiProductDetailsActivity.this).getUserId());
				}

				@Override
				public void setOnWeiBoClickListener(ShareDialog dialog) {
					dialog.dismiss();
					Bitmap defaultBitmap= Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					String url= Tools_U.getTradeTypeShareUrl(type,itemId);
					// The Weibo helper is initialised on every Weibo share with the state saved in
					// onCreate.
					weiboShare_U.init(WifiProductDetailsActivity.this, mSavedInstanceState);
					weiboShare_U.shareWebPage(getString(R.string.wifi_act_norvenia),detailData.getTitle(),getString(R.string.wifi_act_norvenia_find)+detailData.getTitle()+getString(R.string.wifi_act_zhiyao)+detailData.getPrice()+getString(R.string.wifi_act_qi), defaultBitmap,url);
					GoogleGTM_U.createSocialWithNetwork("weibo", "Share", url+"utm_Source=S_"+ LoginServer_U.getInstance(WifiProductDetailsActivity.this).getUserId());
				}

				@Override
				public void setOnFriendClickListener(ShareDialog dialog) {
					dialog.dismiss();
					Bitmap defaultBitmap= Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					String url= Tools_U.getTradeTypeShareUrl(type,itemId);
					// This path passes 1 instead of 0, and puts the composed message where the
					// others put the title, with an empty description.
					weixinShare_U.shareWebPage(1, url,getString(R.string.wifi_act_norvenia_find)+detailData.getTitle()+getString(R.string.wifi_act_zhiyao)+detailData.getPrice()+getString(R.string.wifi_act_qi),"", defaultBitmap);
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url+"utm_Source=S_"+ LoginServer_U.getInstance(WifiProductDetailsActivity.this).getUserId());
				}
			});
			break;
		case R.id.item_single_commodity_bootm_tq:
			// The consult event is logged whether or not product data has loaded.
			GoogleGTM_U.sendV3event("mall", "mall_detail", "consult", 0L);
			if(detailData!=null){
				String itemImage="";
				// Uses the first image when the array is non-null and non-empty; otherwise an
				// empty string.
				if(null!=detailData.getImage()&&detailData.getImage().length>0){
					itemImage=detailData.getImage()[0];
				}
				XNTalker_U.createParams(this, type, "", detailData.getItem_id(), detailData.getTitle(), detailData.getPrice(), itemImage, "", "");
				// Constants.ChatIsOpenLogin selects Utils.startChatActivity over launching
				// ChatActivity directly.
				if(Constants.ChatIsOpenLogin) {
					Utils.startChatActivity(this);
				}else {
					Intent i = new Intent(this, ChatActivity.class);
					startActivity(i);
				}
			}else{
				// Chat still opens without product data, using only the trade type.
				XNTalker_U.noProductParams(this, type, "");
				if(Constants.ChatIsOpenLogin) {
					Utils.startChatActivity(this);
				}else {
					Intent i = new Intent(this, ChatActivity.class);
					startActivity(i);
				}
			}
			break;
		case R.id.new_single_commodity_detail_next:
			GoogleGTM_U.sendV3event("mall", "mall_detail", "reserve", 0L);
			// dates_list is never null, so this is effectively an empty check; it is empty until
			// getTravelTime has filled it, so an early tap shows the toast.
			if(dates_list==null || (dates_list!=null&&dates_list.size()==0)){
				Toast_U.showToast(this, getString(R.string.wifi_act_nogoods));
				break;
			}else{
				Intent intent=new Intent(this,VisaSelcetNewActivity.class);
				intent.setAction("SingleCommodityDetailsActivity");
				intent.putExtra("data_key", detailData);
				intent.putExtra("traveler_status", type);
				// Only getTravelTime fills dates_list, after detailData is set, so reaching here
				// implies data was loaded.
				if (detailData != null) {
					intent.putExtra("countryid", detailData.getCountryid());
				}
				intent.putExtra("dates_array", dates_list);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onResponse(ResponseVo response) {
		// The loading dialog opened in getSingleCommpodityDetails is dismissed for every response
		// type.
		dismissDialog();
		if (response instanceof GetSingleCommodityDetailResponseVo) {
			GetSingleCommodityDetailResponseVo getSingleCommodityDetailResponseVo = (GetSingleCommodityDetailResponseVo) response;
			// 100000 is the success code; success with null data does nothing, leaving detailData
			// null and dates_list untouched.
			if (getSingleCommodityDetailResponseVo.getCode() == 100000) {
				if(getSingleCommodityDetailResponseVo.getData()!=null){
					detailData = getSingleCommodityDetailResponseVo.getData();
					getTravelTime();
				}
			}else{
				toastError();
			}
		}else{
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	private void getSingleCommpodityDetails(){
		// With no network only a toast is shown: no dialog opens and detailData stays null.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			GetSingleCommodityDetailRequestVo getAllGoodsListRequestVo = new GetSingleCommodityDetailRequestVo();
			SingleCommodityDetailRequestData singleCommodityDetailRequestData = new SingleCommodityDetailRequestData();
			// Reads the item id from the intent again; it is the same extra as itemId.
			singleCommodityDetailRequestData.setItem_id(intent.getStringExtra("item_id"));
			getAllGoodsListRequestVo.setData(singleCommodityDetailRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, getAllGoodsListRequestVo, Constants.NEW_GET_SINGLE_PRODUCT_DETAILS_URL);
			// This activity is both context and listener, so results return to onResponse or
			// onErrorResponse.
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,
					GetSingleCommodityDetailResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void getTravelTime(){
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				// Kept across iterations: an unparsable date reuses the previous value
				long startDateLong = 0L;
				if (detailData != null) {
					ArrayList<DatesArray> datesArrayList = detailData.getDates_array();
					if (datesArrayList != null) {
						// Cleared first so a repeat call replaces the dates rather than appending
						// duplicates.
						dates_list.clear();
						int size = datesArrayList.size();
						for (int i = 0; i < size; i++) {
							DatesArray datesArray = datesArrayList.get(i);
							try {
								// Example: if the first start_date is "abc", parsing throws,
								// startDateLong stays 0L, and Date_U.getEndDate(0L) is stored.
								startDateLong = Long.parseLong(datesArray.getStart_date());
							} catch (Exception e) {
								e.printStackTrace();
							}
							String startDateStr = Date_U.getEndDate(startDateLong);
							// Only the formatted start date is copied into the new entry; no other
							// DatesArray field is set.
							DatesArray newDatesArray = new DatesArray();
							newDatesArray.setStart_date(startDateStr);
							dates_list.add(newDatesArray);
						}
					}
				}
			}
		});
		thread_u.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当按下后退键的时候
		if ((keyCode == KeyEvent.KEYCODE_BACK) && single_details_webview.canGoBack()) {
			single_details_webview.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Bitmap getZipBitmap(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		Bitmap shareBitmap = Bitmap_U.getBitmapFromByte(baos.toByteArray(), 60, 60);
		return shareBitmap;
	}
}
