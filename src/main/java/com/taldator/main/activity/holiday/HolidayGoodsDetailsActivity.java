/*
 * Shows a holiday product's detail page in an X5 WebView and backs it with product data fetched
 * over the network. onCreate reads the goods ID and free-line flag from the intent; with an ID it
 * both requests product info and loads the page, and without one it only shows a toast. A
 * successful response stores the product in mInfo and records it as recently viewed on a worker
 * thread. The public methods that take a JSON string parse it into a bean and open chat, share,
 * order, booking or recommendation screens; those needing mInfo check it first, and isFreeLine
 * picks the free or group variant of URLs, endpoint and order flow.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.bean.HolidayPreItemClick;
import com.taldator.bean.HolidayRecmdItem;
import com.taldator.bean.LocalPlayRecmdItem;
import com.taldator.bean.TagItem;
import com.taldator.bean.VisaRecmdItem;
import com.taldator.javascript.jsondata.JS_HolidayGoodsDetailX5;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaHomeActivityV2;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.VersionUtils;
import com.taldator.main.util.db.ResentProductUtils;
import com.taldator.main.util.holiday.order.HolidayFreeTourTransferDataUtil;
import com.taldator.main.util.holiday.order.HolidayPackageTourTransferDataUtil;
import com.taldator.main.view.dialog.GoodsDetailTagClickDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.FreeProductInfoData;
import com.taldator.net.request.holiday.FreeProductInfoRequestVo;
import com.taldator.net.response.holiday.MostPopuProductResponseData;
import com.taldator.net.response.holiday.free.Banner;
import com.taldator.net.response.holiday.free.FreeProductInfo;
import com.taldator.net.response.holiday.free.FreeProductInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.util.List;

/**
 * 度假商品详情页
 */
public class HolidayGoodsDetailsActivity extends BaseActivity implements ResponseListener
{
	/**
	 * Stays null when the goods ID is empty, because setupViews is then never called.
	 */
	private ProgressWebViewX5 mWebView;
	
	private String goodsID;
	/**
	 * Defaults to true when the intent has no flag, so a missing extra is treated as a free-line
	 * product.
	 */
	private boolean isFreeLine = true;
	
	/**
	 * Extra keys written by createIntent and read back in onCreate.
	 */
	private static final String TYPE_KEY = "type_key";
	private static final String TYPE_FREE_LINE = "type_free_line";
	
	/**
	 * Null until a response with the success code arrives; share, chat and next-step actions check
	 * it before use.
	 */
	private FreeProductInfo mInfo;
	
	/**
	 * Kept so the Weibo helper can be initialized again with the same bundle at share time.
	 */
	private Bundle mSavedInstanceState;
	
	/**
	 * Each tag click replaces this with a new dialog.
	 */
	private GoodsDetailTagClickDialog mTagClickDialog;
	
	public static Intent createIntent(Context pContext, String pGoodsId, boolean pIsFreeLine)
	{
		Intent intent = new Intent(pContext, HolidayGoodsDetailsActivity.class);
		intent.putExtra(TYPE_KEY, pGoodsId);
		intent.putExtra(TYPE_FREE_LINE, pIsFreeLine);
		return intent;
	}
	/**
	 * Both share helpers are initialized in onCreate; the Weibo one is initialized again before
	 * every Weibo share.
	 */
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setEnableGesture(false);//禁用手势
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_goods_details);
		weixinShare_U.init(this);
		weiboShare_U.init(this, savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		goodsID = getIntent().getStringExtra(TYPE_KEY);
		isFreeLine = getIntent().getBooleanExtra(TYPE_FREE_LINE, true);
		
		// With an empty ID neither the request nor the WebView setup runs, leaving mWebView null.
		if(TextUtils.isEmpty(goodsID)){
			Toast_U.showLong(mActivity, getString(R.string.holiday_act_goods_id_null));
		}else{
			getData();
			setupViews();
		}
	}
	
    private void setupViews() {
    	mWebView = (ProgressWebViewX5) findViewById(R.id.webView);

    	WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the interface registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Overview mode with a wide viewport fits the page to the screen width; zoom stays
        // possible without the built-in controls.
        webSettings.setLoadWithOverviewMode(true);// wide viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // setDisplayZoomControls only exists from API level 11, hence the version guard.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }
        
        // Downloads are not handled inside the WebView; they are passed to another app as a view
        // intent.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Page scripts see the bridge object under the name freeTripAndGroup.
        mWebView.addJavascriptInterface(new JS_HolidayGoodsDetailX5(mWebView), "freeTripAndGroup");
        String url = "";
    	// Without a network nothing is loaded and shareUrl keeps its empty initial value.
    	if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, getString(R.string.network_bad));
		} else {
	        if(isFreeLine){
	        	// For goods ID 123 the page is WEBVIEW_URL +
	        	// "dujia/product-detail/free/123?flag=1&version=76", while the share link uses the
	        	// same path with only the app's version code as query.
	        	url = Constants.WEBVIEW_URL+"dujia/product-detail/free/"+goodsID+"?flag=1"+"&version=76";
	        	shareUrl = Constants.WEBVIEW_URL+"dujia/product-detail/free/"+goodsID
	        			+ "?version="
						+ VersionUtils.getInstance().getAppVersion(this).getVersionCode();
	        }else{
	        	url = Constants.WEBVIEW_URL+"dujia/product-detail/group/"+goodsID+"?flag=1"+"&version=76";
	        	shareUrl = Constants.WEBVIEW_URL+"dujia/product-detail/group/"+goodsID
	        			+ "?version="
						+ VersionUtils.getInstance().getAppVersion(this).getVersionCode();
	        }
	        mWebView.loadUrl(url);
		}
	}
	
    /**
     * Shows the progress dialog, which onResponse or onErrorResponse dismisses.
     */
    public void getData() {
		showDialog();

		FreeProductInfoRequestVo productInfoRequestVo = new FreeProductInfoRequestVo();
		FreeProductInfoData productInfoData = new FreeProductInfoData();
		productInfoData.setProductID(goodsID);
		productInfoData.setChn("834");
		productInfoRequestVo.setData(productInfoData);

		// The endpoint constant follows isFreeLine, so free and group products use different
		// detail endpoints with the same request body.
		String requestBody = URL_U.assemURLPlusStringAppKey(this, productInfoRequestVo,
				isFreeLine ? Constants.HOLIDAY_FREE_DETAILS : Constants.HOLIDAY_GROUP_DETAILS);

		// This activity is the listener, so the result comes back through onResponse or
		// onErrorResponse.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this,
				FreeProductInfoResponseVo.class);
		mUpdateResponseImpl.startNet(requestBody);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		// Only code 100000 counts as success; any other code shows a generic error and leaves
		// mInfo as it was.
		if (responseVo.getCode() == 100000) {
			// The type check guards the cast, so a success response of another class is ignored.
			if (responseVo instanceof FreeProductInfoResponseVo) {
				mInfo = ((FreeProductInfoResponseVo) responseVo).getData();
				saveRecent(mInfo);
			}
		} else {
			ToastUtils.toastError();
		}
	}

	/**
	 * Copies the product into a list item and inserts it off the UI thread; goodsID and isFreeLine
	 * are read from the activity when the thread runs.
	 */
	void saveRecent(final FreeProductInfo info) {
		if (info == null) return;

		new Thread() {
			@Override
			public void run() {
				super.run();

				MostPopuProductResponseData.MostPopuProductItem productItem = new MostPopuProductResponseData.MostPopuProductItem();
				productItem.setProductTitle(info.getProductName());
				productItem.setSubTitle(info.getSubProductName());
				productItem.setProductId(goodsID);
				productItem.setDepartureCity(info.getDepartureCity());
				productItem.setDestination(info.getDestinationCity());
				productItem.setPrice(info.getSalePrice());
				// The recent-item type is "300" for free-line products and "200" for group
				// products.
				productItem.setType(isFreeLine ? "300" : "200");

				// The image stays empty when there are no banners or the first banner is null.
				String imgUrl = "";
				List<Banner> list = info.getBanners();

				if (list != null && list.size() > 0) {
					Banner bannerInfo = list.get(0);
					if (bannerInfo != null) {
						imgUrl = bannerInfo.getBannerImg();
					}
				}

				productItem.setProductimg(imgUrl);

				ResentProductUtils.get().insert(productItem);
			}
		}.start();
	}

	/**
	 * A failed request keeps any earlier mInfo and only reports the failure.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo)
	{
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
	
	//#########################JavaScriptAction#######################//
	
	@Override
	public void onBackPressed()
	{
		// Back steps through the WebView's own history first and leaves the screen only when there
		// is none; the null check covers the empty-ID case.
		if (null != mWebView && mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Finishing goes through runOnUiThread, so the call works from a non-UI thread.
	 */
	public void backItemClick(String jsonData){
		runOnUiThread(new Runnable()  
		{  
		    @Override  
		    public void run()  
		    {  
		       finish();
		    }  
		});  
		
	}
	/**
	 * Chat opens by one of three paths: no product when mInfo is null, no product when the first
	 * banner image is empty, and otherwise with product number, name, market price and image. Each
	 * path then uses Utils.startChatActivity when Constants.ChatIsOpenLogin is true and opens
	 * ChatActivity directly otherwise.
	 */
	public void clientServerItemClick(String jsonData){
		String image = "";
		if (mInfo != null) {
			// Guards against a null list, an empty list and a null first banner before reading the
			// image.
			if (mInfo.getBanners() != null && mInfo.getBanners().size() > 0
					&& mInfo.getBanners().get(0) != null) {
				image = mInfo.getBanners().get(0).getBannerImg();
			}
			if (TextUtils.isEmpty(image)) {
				XNTalker_U.noProductParams(this, "4", "");
				if (Constants.ChatIsOpenLogin) // App后台配置是否开启在线客服
				{

					Utils.startChatActivity(this);
				} else {
					Intent intent = new Intent(this, ChatActivity.class);
					startActivity(intent);
				}
				// Returning here keeps the product-params call below from running for an imageless
				// product.
				return;
			}
			XNTalker_U.createParams(this, "4", "",
					mInfo.getProductNum(), mInfo.getProductName(),
					mInfo.getMarketPrice(), image, "", "");
			if (Constants.ChatIsOpenLogin) // App后台配置是否开启在线客服
			{

				Utils.startChatActivity(this);
			} else {
				Intent intent = new Intent(this, ChatActivity.class);
				startActivity(intent);
			}
		} else {
			XNTalker_U.noProductParams(this, "4", "");
			if (Constants.ChatIsOpenLogin) // App后台配置是否开启在线客服
			{

				Utils.startChatActivity(this);
			} else {
				Intent intent = new Intent(this, ChatActivity.class);
				startActivity(intent);
			}
		}

	}
	/**
	 * Parsing and navigation run on the UI thread; a logged-out user gets the login popup and the
	 * parsed data is dropped.
	 */
	public void nextItemClick(final String jsonData){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				HolidayNextItemClickBean clickData = Json_U.parseJsonToObj(jsonData, HolidayNextItemClickBean.class);
				
				if(TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
					NewLoginPopupWindow mPopupWindow_login = new NewLoginPopupWindow(
							HolidayGoodsDetailsActivity.this, true);
					mPopupWindow_login.showLoginPopwindow();
				}else{
					// Both the parsed click data and loaded product info are needed; either
					// missing ends in a failure toast.
					if (clickData != null && mInfo != null) {
						if (isFreeLine) {
							// The order values are handed over through static fields of the
							// transfer utility, all assigned before the order screen starts.
							HolidayFreeTourTransferDataUtil.KEY_ADULT_NUM = clickData
									.getAdultCount();
							HolidayFreeTourTransferDataUtil.KEY_CHILD_NUM = clickData
									.getChildrenCount();
							HolidayFreeTourTransferDataUtil.KEY_PRODUCT_ID = goodsID;
							HolidayFreeTourTransferDataUtil.KEY_VOYAGE_GROUP_ID = clickData
									.getBaseVoyageID();
							HolidayFreeTourTransferDataUtil.KEY_HOTEL_ID = clickData
									.getHotelID();
							HolidayFreeTourTransferDataUtil.KEY_ROOM_ID = clickData
									.getRoomID();
							HolidayFreeTourTransferDataUtil.KEY_FREE_PRODUCT_INFO = mInfo;
							HolidayFreeTourTransferDataUtil.KEY_NEXT_ITEM_INFO = clickData;
							
							startActivity(HolidayFreeTourSubmitOrderActivity.createIntent(mActivity));
						} else {

							// The group flow carries a use date instead of the free flow's voyage,
							// hotel and room IDs.
							HolidayPackageTourTransferDataUtil.KEY_ADULT_NUM = clickData
									.getAdultCount();
							HolidayPackageTourTransferDataUtil.KEY_CHILD_NUM = clickData
									.getChildrenCount();
							HolidayPackageTourTransferDataUtil.KEY_PRODUCT_ID = goodsID;
							HolidayPackageTourTransferDataUtil.KEY_PRODUCT_USE_DATE = clickData
									.getUseDate();
							HolidayPackageTourTransferDataUtil.KEY_FREE_PRODUCT_INFO = mInfo;
							
							startActivity(HolidayPackageTourSubmitOrderActivity.creatIntent(mActivity));
						}
						
					}else{
						Toast_U.showToast(mActivity, R.string.get_data_failed_str);
					}
					
				}
				
			}  
		});  
		
	}
	
	/**
	 * Set in setupViews only when the network is available; otherwise shares use an empty link.
	 */
	String shareUrl = "";
	/**
	 * Needs mInfo for the name and market price; each of the three dialog handlers dismisses the
	 * dialog, shrinks the share_icon bitmap with getZipBitmap and builds the text from those two
	 * values.
	 */
	public void shareItemClick(String jsonData){
		if (mInfo == null) {
			Toast_U.showToast(mActivity, R.string.get_data_failed_str);
			return;
		}

		final ShareDialog myShareDialog = Dialog_U.showShareDialog(this, 1);
		myShareDialog.show();
		myShareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnWeiXinClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				//分享微信好友
				String marketPrice = mInfo.getMarketPrice();
				Bitmap target = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap zipBitmap= Bitmap_U.getZipBitmap(target);
				weixinShare_U.shareWebPage(0,shareUrl, mInfo.getProductName(), getString(R.string.i_find_in_taldator)+mInfo.getProductName()+getString(R.string.only_need_rmb)+marketPrice+getString(R.string.this_travel_is_the_distance_of_world_between_me), zipBitmap);
			}

			@Override
			public void setOnWeiBoClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				//分享微博
				String marketPrice = mInfo.getMarketPrice();
				Bitmap target = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap zipBitmap= Bitmap_U.getZipBitmap(target);
				// Initialized again with the saved bundle before each Weibo share.
				weiboShare_U.init(mActivity,mSavedInstanceState);
				weiboShare_U.shareWebPage(getString(R.string.wifi_act_norvenia), mInfo.getProductName(), getString(R.string.i_find_something_in_taldator)+mInfo.getProductName()+getString(R.string.only_need_rmb)+marketPrice+getString(R.string.this_travel_is_the_distance_of_world_between_me), zipBitmap,shareUrl);
			}

			@Override
			public void setOnFriendClickListener(ShareDialog shareDialog) {
				shareDialog.dismiss();
				 //分享微信朋友圈
				String marketPrice =mInfo.getMarketPrice();
				Bitmap target = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
				Bitmap zipBitmap= Bitmap_U.getZipBitmap(target);
				// This call puts the composed sentence where the friend share puts the product
				// name, and passes an empty string in place of the sentence.
				weixinShare_U.shareWebPage(1, shareUrl,getString(R.string.i_find_in_taldator)+mInfo.getProductName()+getString(R.string.only_need_rmb)+marketPrice+getString(R.string.this_travel_is_the_distance_of_world_between_me),"", zipBitmap);
			}
		});
		
	}
	
	/**
	 * Requires parsed data and a logged-in user, in that order; only then is the booking URL
	 * built.
	 */
	public void preOrderItemClick(final String jsonData){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				HolidayPreItemClick preClickData = Json_U.parseJsonToObj(jsonData,HolidayPreItemClick.class);
				if (preClickData == null) {
					Toast_U.showToast(mActivity, R.string.get_data_failed_str);
					return;
				}
				
				if (TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId()))
				{
					NewLoginPopupWindow mPopupWindow_login = new NewLoginPopupWindow(
							HolidayGoodsDetailsActivity.this, true);
					mPopupWindow_login.showLoginPopwindow();
					return;
				}
				
				// Only the departure city and product name are URL-encoded, since they are free
				// text; the other fields are appended raw. For product 55, date 2020-01-01 and two
				// adults this gives
				// "...dujia/bespoke?productID=55&departureDate=2020-01-01...&adultCount=2...".
				String url = Constants.WEBVIEW_URL+"dujia/bespoke?"
						+"productID="+preClickData.getProductID()
						+"&departureDate="+preClickData.getDepartureDate()
						+"&journeyDay="+preClickData.getJourneyDay()
						+"&startCityID="+preClickData.getStartCityID()
						+"&departureCity="+Uri.encode(preClickData.getDepartureCity())
						+"&adultCount="+preClickData.getAdultCount()
						+"&childCount="+preClickData.getChildCount()
						+"&productName="+Uri.encode(preClickData.getProductName())+"&flag=1";
				
				// The booking screen gets both the built URL and the parsed bean.
				mActivity.startActivity(HolidaySubscribeActivity.createIntent(mActivity,url,preClickData));
			}
		});
		
	}
	
	/**
	 * Loads the recommended product into the same WebView, so back returns to the previous
	 * product; the free or group path follows this activity's flag, not the item, and no version
	 * parameter is added.
	 */
	public void holidayRecmdItemClick(String jsonData){
		
		HolidayRecmdItem recmdData = Json_U.parseJsonToObj(jsonData, HolidayRecmdItem.class);
		if (recmdData == null || TextUtils.isEmpty(recmdData.getProductID())) {
			Toast_U.showToast(mActivity, R.string.get_data_failed_str);
			return;
		} 
		
		String url = "";
        if(isFreeLine){
        	url = Constants.WEBVIEW_URL+"dujia/product-detail/free/"+recmdData.getProductID()+"?flag=1";
        }else{
        	url = Constants.WEBVIEW_URL+"dujia/product-detail/group/"+recmdData.getProductID()+"?flag=1";
        }
		// mWebView is used without a null check.
		mWebView.loadUrl(url);
	}
	
	/**
	 * Opens visa details with the product ID, country code and country name as extras.
	 */
	public void visaRecmdItemClick(String jsonData){
		VisaRecmdItem visaRecmdItem = Json_U.parseJsonToObj(jsonData, VisaRecmdItem.class);
		if (visaRecmdItem == null) {
			Toast_U.showToast(mActivity, R.string.get_data_failed_str);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, NewestVisaDetailWebActivity.class);
		intent.putExtra("pack_id", visaRecmdItem.getProdid());
		intent.putExtra("country_code", visaRecmdItem.getCountryCode());
		intent.putExtra("country", visaRecmdItem.getCountryZW());
		startActivity(intent);
	}
	/**
	 * Ignores its argument and always opens the visa home screen.
	 */
	public void visaRecmdMoreItemClick(String jsonData){
		mActivity.startActivity(new Intent(mActivity,VisaHomeActivityV2.class));
	}
	
	public void localPlayRecmdItemClick(String jsonData){
		LocalPlayRecmdItem recmdData = Json_U.parseJsonToObj(jsonData, LocalPlayRecmdItem.class);
		if (recmdData == null) {
			Toast_U.showToast(mActivity, R.string.get_data_failed_str);
			return;
		}
		//门票
		if("29".equals(recmdData.getType())){
			Intent intent = TicketWebDetailActivity.createIntent(this, "", recmdData.getProductID());
			startActivity(intent);
		}else{
			Intent intent = new Intent(mActivity, SingleCommodityDetailsActivity.class);
			intent.putExtra("traveler_status", recmdData.getType());
			intent.putExtra("item_id",recmdData.getProductID());
			mActivity.startActivity(intent);
		}
	}
	
	
	/**
	 * A tag that fails to parse is ignored silently, unlike the other handlers, which show a
	 * toast.
	 */
	public void specialLabelItemClick(String jsonData){
		TagItem tagData = Json_U.parseJsonToObj(jsonData,TagItem.class);
		if(tagData != null){
			mTagClickDialog = new GoodsDetailTagClickDialog();
			mTagClickDialog.show(HolidayGoodsDetailsActivity.this, tagData.getJumpurl());
		}
		
	}
	
	private class MyWebViewDownLoadListener implements DownloadListener {

	    @Override
	    public void onDownloadStart(String url, String userAgent,
	                                String contentDisposition, String mimetype,
	                                long contentLength) {
	        // Any download URL becomes an ACTION_VIEW intent, leaving the choice of handler to the
	        // system.
	        Uri uri = Uri.parse(url);
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	startActivity(intent);
	    }
	}
}
