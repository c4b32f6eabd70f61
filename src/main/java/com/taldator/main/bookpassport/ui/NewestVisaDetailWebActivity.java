/*
 * Shows one visa product inside an X5 web view and links that page to native ordering, sharing and
 * chat screens. The product id, province and country arrive either as query parameters of a VIEW
 * deep link or as intent extras. onCreate reads them, initView builds and loads the page URL, and
 * two requests fetch the product detail and the package prices. Both answers reach onResponse,
 * which stores the product data and the lowest sale price in fields that the share buttons, the
 * order methods and the chat flow read later. getinfo switches the screen to another product
 * without starting a new activity.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.TagItem;
import com.taldator.javascript.JsonBean.VisaDetailBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.dialog.GoodsDetailTagClickDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.request.GetXNInfoRequestData;
import com.taldator.net.request.GetXNInfoRequestVo;
import com.taldator.net.request.VisaInfoRequestData;
import com.taldator.net.request.VisaInfoRequestVo;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.GetProductsResponseVo;
import com.taldator.net.response.GetXNInfoInfoResponseVo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.SocialInfo;
import com.taldator.net.response.VisaGrouopDetailResponseVo;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.VisaInfoResponseVo;
import com.taldator.net.response.VisagroupDetailBean;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * [最新签证详情web页面]
 */
@SuppressWarnings("all")
public class NewestVisaDetailWebActivity extends BaseActivity implements ResponseListener, View.OnClickListener{

	/**
	 * The page host; initView loads the product URL into it, and getinfo reloads it when the
	 * product changes.
	 */
	private ProgressWebViewX5 webview;

	private String consularname;
	/**
	 * Product id taken from the "pid" deep-link parameter or the "pack_id" extra; when it is
	 * empty, getVisaDetatil leaves the screen at once.
	 */
	private String pack_id;
	/**
	 * Province id from the deep link or the extra; it goes into the page URL and is the domicile
	 * id of the chat-key request.
	 */
	private String province_id;
	/**
	 * Country code from the deep link or the extra; it is used in the page URL, in the chat-key
	 * request and in the no-product chat fallback.
	 */
	private String countryCode;
	/**
	 * Product id used for share links and chat. It is set just before use from visBean when
	 * getinfo has run, otherwise from pack_id.
	 */
	private String mPackID;
	private VisaGrouopDetailResponseVo.DataBean.ProductBean mProduct;
	private String xnurl;
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * Lowest sale price of the first package, filled by the VisaInfo response. It stays empty
	 * until then, so share texts and chat built earlier carry no price.
	 */
	private String price = "";
	private String title;
	/**
	 * The URL most recently loaded into the web view, rebuilt by initView and by the Runnable in
	 * getinfo.
	 */
	private String url;
	/**
	 * When true, onBackPressed opens the main tab screen instead of returning to the caller. It is
	 * set from the "isOnClick" extra and is always forced true for VIEW deep links.
	 */
	private boolean isOnClick;
	/**
	 * Kept only so the Weibo share helper can be initialised with the state this activity was
	 * created with.
	 */
	private Bundle mSavedInstanceState;
	private GoodsDetailTagClickDialog mTagClickDialog;

	/**
	 * Product detail from the last successful GetProducts response. It is null until then, and the
	 * order, share-title and chat paths all check it first.
	 */
	private GetProductsResponseData productsResponseData;
	/**
	 * Set by getinfo to the product the page switched to. When it is present, share links and chat
	 * use its pack id instead of pack_id.
	 */
	private VisagroupDetailBean visBean = null;
	/**
	 * Logged-in user id minus 123, appended as the "uc" URL parameter. It stays 0 on deep-link
	 * launches and when no user id is stored. For example, a user id of "500" gives uc=377.
	 */
	private int ucUid = 0;
	/**
	 * Guard for limitOfferDetailBarginBtClick. It is cleared when an order screen is opened and
	 * set again in onResume, so repeated taps before this screen returns open only one order
	 * screen.
	 */
	private boolean canJump = true;//是否可以连续跳转商品

	String imageUrl = "";
	/**
	 * Orders SKUs by ascending sale price, parsing both prices as floats. For example, "299" and
	 * "199.5" sort with "199.5" first. Each saleprice must be a numeric string, because parseFloat
	 * throws otherwise.
	 */
	Comparator<VisaInfoPackageSkuInfoResponseData> comparator = new Comparator<VisaInfoPackageSkuInfoResponseData>() {

		@Override
		public int compare(VisaInfoPackageSkuInfoResponseData arg0,VisaInfoPackageSkuInfoResponseData arg1) {
			return Float.parseFloat(arg0.getSaleprice()) < Float.parseFloat(arg1.getSaleprice()) ? -1: Float.parseFloat(arg0.getSaleprice()) > Float.parseFloat(arg1.getSaleprice()) ? 1 : 0;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Read first so the extra applies to ordinary launches; the VIEW branch below overrides it
		// to true.
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		mSavedInstanceState = savedInstanceState;
		weixinShare_U.init(this);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		Intent mgetvalue = getIntent();
		String maction = mgetvalue.getAction();
		// A VIEW intent means a deep link. Its parameters are pid, provinceid and countrycode, and
		// that branch never computes ucUid.
		if (Intent.ACTION_VIEW.equals(maction)) {
			Uri uri = mgetvalue.getData();
			isOnClick = true;
			if (uri != null) {
				pack_id =  uri.getQueryParameter("pid");
				province_id = uri.getQueryParameter("provinceid");
				countryCode = uri.getQueryParameter("countrycode");
			}
		}
		else{
			pack_id = getIntent().getStringExtra("pack_id");
			countryCode = getIntent().getStringExtra("country_code");
			province_id = getIntent().getStringExtra("province_id");
			// The stored user id must be a decimal integer string, because parseInt throws on
			// anything else.
			if (!LoginServer_U.getInstance(NewestVisaDetailWebActivity.this).getUserId().isEmpty()){
				ucUid = Integer.parseInt(LoginServer_U.getInstance(NewestVisaDetailWebActivity.this).getUserId()) - 123;
			}
		}
		// The title must be read before initView, which puts it into the top bar until the product
		// name replaces it.
		title = getIntent().getStringExtra("pageTitle");
		// initView must run after the ids are extracted, because it builds the page URL from
		// pack_id, province_id and countryCode. The two requests follow and show the loading
		// dialog.
		initView();
		getVisaDetatil();
		getNewVisaInfo();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Two screen names are reported each time the activity becomes visible, including when it
		// comes back from another screen.
		GoogleGTM_U.sendV3Screen("visa_visadetail");
		GoogleGTM_U.sendV3Screen("visa_group_goods");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the limited-offer order jump once the user returns from the order screen.
		canJump = true;
	}

	public void initView() {
		// Both header buttons route to onClick, which dispatches on the view id.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, title);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_icon).setOnClickListener(this);
		
		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		
		// JavaScript and DOM storage must stay enabled for the page to run its scripts and use the
		// bridge objects registered below.
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
		
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		// Every parameter value is URI-encoded before it is joined, so ids with reserved
		// characters do not break the query string. The "flag=app" parameter is later removed by
		// the WeChat share to produce a public link.
		url = Constants.WEBVIEW_URL + "visa/product_"+Uri.encode(pack_id)+".html?from=visa_group_list&province_id="+Uri.encode(province_id)+"&country_code="+Uri.encode(countryCode)+"&flag=app&uc="+ucUid;
		Log_U.Log_e("web的url==============", url);
		// Appends a marker to the default user agent so the server can recognise requests coming
		// from this app's web view.
		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");
		
		// The page scripts reach native code under the names "Android" and "visaChannelPage".
		// Changing either name changes what the page scripts must call.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");//网络地址传值
		webview.addJavascriptInterface(new JS_SingleDetailX5(webview), "visaChannelPage");//网络地址传值
	
		// The URL must be fully built and the interfaces registered before loading, or the first
		// page load runs without them.
		webview.loadUrl(url);

	}
	
	/**
	 * Looks up the country for a code in the local country table and opens the country choice
	 * screen for it.
	 */
	public void onCreateItinerary(String countrycode){
		
		Country country = DBCountry.getCountry(countrycode);
		
		Intent intent = CountryChoiceActivity.createIntent(NewestVisaDetailWebActivity.this, country);
		
		startActivity(intent);
	}
	
/**
 * Registered as the web view's download listener in initView. Its callback has no body, so a
 * download started by the page triggers no action here.
 */
private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
     }

	/*
	 * 签证详情数据
	 */
	private void getVisaDetatil() {
		// An empty product id makes the page impossible to load, so the screen exits through
		// onBackPressed. That goes to the main tab screen when isOnClick is set.
		if (TextUtils.isEmpty(pack_id)) {
			onBackPressed();
		} else {
			if (NetWorkInfo_U.isNetworkAvailable(this)) {
				// The dialog is dismissed by the first response that reaches onResponse or
				// onErrorResponse.
				showDialog();

				GetProductsRequestVo mGetProductsRequestVo=new GetProductsRequestVo();
				GetProductsRequestData mGetProductsRequestData=new GetProductsRequestData();
				mGetProductsRequestData.setPack_id(pack_id);
				mGetProductsRequestVo.setData(mGetProductsRequestData);
				// Builds the request URL from the request object and the product-detail endpoint.
				// The answer comes back to onResponse as a GetProductsResponseVo.
				String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.GET_VISA_PRODECTS_DETAIL);

				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetProductsResponseVo.class);
				mUpdateResponseImpl.startNet(url);
			} else {
				Toast_U.showToast(this, R.string.net_work_error_str);
			}
		}
	}

	/**
	 * Fetches the package and SKU list for pack_id. onResponse takes the cheapest SKU of the first
	 * package from it as the price.
	 */
	public void getNewVisaInfo(){
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			VisaInfoRequestVo visaInfoDataRequestVo=new VisaInfoRequestVo();
			VisaInfoRequestData visaInfoData=new VisaInfoRequestData();
			visaInfoData.setProdid(pack_id);
			visaInfoDataRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo,Constants.GETVISAINFO);
			UpdateResponseImpl  mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}
		else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Switches this screen to another product. It reloads the page for the new ids and then
	 * repeats both data requests for the new pack id, without showing the loading dialog.
	 */
	public void getinfo(final VisagroupDetailBean visaBean){
		if (NetWorkInfo_U.isNetworkAvailable(this)) {

			
			// The reload is posted through the web view's post so that loadUrl runs on the web
			// view's own thread, whichever thread called getinfo.
			NewestVisaDetailWebActivity.this.webview.post(new Runnable() {
				
				@Override
				public void run() {
					url = Constants.WEBVIEW_URL + "visa/product_"+Uri.encode(visaBean.getPack_id())+".html?from=visa_group_list&province_id="+Uri.encode(visaBean.getProvince_id())+"&country_code="+Uri.encode(visaBean.getCountry_code())+"&flag=app&uc="+ucUid;
					webview.loadUrl(url);
				}
			});

			Log_U.SystemOut("web的url==============33333"+url);


			// Stored so share links and chat later use the new product's pack id instead of the
			// one the activity was started with.
			visBean = visaBean;
			//签证详情数据
			GetProductsRequestVo mGetProductsRequestVo=new GetProductsRequestVo();
			GetProductsRequestData mGetProductsRequestData=new GetProductsRequestData();
			mGetProductsRequestData.setPack_id(visaBean.getPack_id());
			mGetProductsRequestVo.setData(mGetProductsRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.GET_VISA_PRODECTS_DETAIL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetProductsResponseVo.class);
			// The two responses update productsResponseData and price in whatever order they
			// arrive, so they can briefly belong to different products.
			mUpdateResponseImpl.startNet(url);


			//签证介绍数据
			VisaInfoRequestVo visaInfoDataRequestVo=new VisaInfoRequestVo();
			VisaInfoRequestData visaInfoData=new VisaInfoRequestData();
			visaInfoData.setProdid(visaBean.getPack_id());
			visaInfoDataRequestVo.setData(visaInfoData);
			String url1 = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo,Constants.GETVISAINFO);
			UpdateResponseImpl  mUpdateResponseImpl1 = new UpdateResponseImpl(this, this, VisaInfoResponseVo.class);
			mUpdateResponseImpl1.startNet(url1);


		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Dispatches on the view id: back, share, and the reserve button, which builds an order
		// like visaDetailOrderBtClick does.
		switch (v.getId()) {

		case R.id.top_title_back_left_imageButton:
		{
			onBackPressed();
			break;
		}
		case R.id.top_title_right_imageButton:
		{
			GoogleGTM_U.sendV3event("visa_group_goods","visa_group_goods_share", "link", 0);
			// The dialog calls back one listener per target: WeChat session, Weibo or WeChat
			// moments.
			final ShareDialog shareDialog =  Dialog_U.showShareDialog(NewestVisaDetailWebActivity.this, 1);
			shareDialog.show();
			shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
				@Override
				public void setOnWeiXinClickListener(ShareDialog dialog) {
					dialog.dismiss();

                    // Every share target uses the bundled share icon as its thumbnail.
                    Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));

                    String s = Constants.WEBVIEW_URL + "VisaDetail?pack_id=" + pack_id + "&from=VisaList";

                    //去掉url中的flag=app参数
                    String url = webview.getUrl();
                    if (!TextUtils.isEmpty(url)){
                        if (url.contains("?flag=app")){
                            url = url.replace("?flag=app", "?");
                        }
                        // Removes the app-only flag so the shared link opens the public page. For
                        // example, "...&country_code=JP&flag=app&uc=0" becomes
                        // "...&country_code=JP&uc=0".
                        if (url.contains("&flag=app")) {
                            url = url.replace("&flag=app", "");
                        }else if (url.contains("flag=app")){
                            url = url.replace("&flag=app", "");
                        }

                    }

                    // The first argument selects the session target; the moments listener below
                    // passes 1. The title falls back to a fixed word when product data has not
                    // arrived yet.
                    weixinShare_U.shareWebPage(0, url,
                    		productsResponseData==null?"商品":productsResponseData.getPack_name(),
                            getString(R.string.newestvisadetailwebactivity_i_find)
                            +(productsResponseData==null?"商品":productsResponseData.getPack_name())
                            +getString(R.string.newestvisadetailwebactivity_zhiyao)
                            +  price
                            +getString(R.string.newestvisadetailwebactivity_norvenia),
					defaultBitmap);

                    // The tracking label is the shared URL followed by the current user id.
                    GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url + "utm_Source=S_"+LoginServer_U.getInstance(NewestVisaDetailWebActivity.this).getUserId());
                }

				@Override
				public void setOnWeiBoClickListener(ShareDialog dialog) {
					dialog.dismiss();

					Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
					// Prefers the product set by getinfo, so the link points at the product now on
					// screen.
					if (visBean != null) {
						mPackID = visBean.getPack_id();
					} else {
						mPackID = pack_id;
					}
					String url = Constants.WEBVIEW_URL + "VisaDetail?pack_id=" + mPackID + "&from=VisaList";
					// The Weibo helper is set up on each share with the saved instance state kept
					// from onCreate.
					weiboShare_U.init(NewestVisaDetailWebActivity.this, mSavedInstanceState);
					weiboShare_U.shareWebPage(
							getString(R.string.newestvisadetailwebactivity_taldator),
		            		productsResponseData==null?"商品":productsResponseData.getPack_name(),
							getString(R.string.newestvisadetailwebactivity_wozaibaicheng)
							+(productsResponseData==null?"商品":productsResponseData.getPack_name())
							+getString(R.string.newestvisadetailwebactivity_only_need)
							+  price
							+getString(R.string.newestvisadetailwebactivity_baifenbai),
							defaultBitmap, url);

					GoogleGTM_U.createSocialWithNetwork("weibo", "Share", url + "utm_Source=S_"+LoginServer_U.getInstance(NewestVisaDetailWebActivity.this).getUserId());
				}

				@Override
				public void setOnFriendClickListener(ShareDialog dialog) {
					dialog.dismiss();

                    Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                    if (visBean != null) {
                        mPackID = visBean.getPack_id();
                    } else {
                        mPackID = pack_id;
                    }
                    String url = Constants.WEBVIEW_URL + "VisaDetail?pack_id=" + mPackID + "&from=VisaList";


					// Moments shares carry only a description and pass an empty title.
					weixinShare_U.shareWebPage(1, url,
                            getString(R.string.newestvisadetailwebactivity_i_find)
                            +(productsResponseData==null?"商品":productsResponseData.getPack_name())+
                            getString(R.string.newestvisadetailwebactivity_only_need)
                            +  price
                            +getString(R.string.newestvisadetailwebactivity_norvenia),
					"", defaultBitmap);

					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", url + "utm_Source=S_"+LoginServer_U.getInstance(NewestVisaDetailWebActivity.this).getUserId());
				}
			});
			break;
		}

		case R.id.new_single_commodity_detail_next: {
			// The reserve path needs the product detail; without it the user only gets an error
			// toast.
			if(productsResponseData==null){
				Toast_U.showToast(this, R.string.get_data_failed_str);
				return;
			}
			GoogleGTM_U.sendV3event("visa", "visa_detail", "reserve", 1);
			// Each SocialInfo becomes a map with four string keys, so the order screen receives a
			// plain serializable list.
			ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();

			int iSocialInfoLen = socialInfoList.size();
			ArrayList<Map<String, String>> socialStatusData = new ArrayList<Map<String, String>>();

			for (int i = 0; i < iSocialInfoLen; i++) {
				Map<String, String> mapProductType = new HashMap<String, String>();
				mapProductType.put("products_id", socialInfoList.get(i).getProducts_id());
				mapProductType.put("strategy_display", socialInfoList.get(i).getStrategy_display());
				mapProductType.put("strategy_value", socialInfoList.get(i).getStrategy_value());
				mapProductType.put("price", socialInfoList.get(i).getPrice());
				socialStatusData.add(mapProductType);
			}

			ProductInfo mProductInfo = new ProductInfo();

			mProductInfo.setProduct_name(productsResponseData.getPack_name());
			mProductInfo.setEntry(productsResponseData.getEntry());
			mProductInfo.setCycle(productsResponseData.getCycle());
			mProductInfo.setValid(productsResponseData.getValid());
			mProductInfo.setStay(productsResponseData.getStay());

			Intent intent;
			// A global switch chooses which order screen receives the same set of extras.
			if (Constants.isNewVisa) {
				intent = new Intent(this, NewFillVisaOrderActivity.class);
			} else {
				intent = new Intent(this, FillVisaOrderActivity.class);
			}
			
			// Both "pack_id" and "visa_products_id" carry the product's products_id, not the
			// pack_id this screen was opened with.
			intent.putExtra("pack_id", productsResponseData.getProducts_id());
			intent.putExtra("country", getIntent().getStringExtra("country"));
			intent.putExtra("social_status", socialStatusData);
			intent.putExtra("produt_info", mProductInfo);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			
			// Uses the caller's country code unless it is empty or "-1", and falls back to the
			// code in the product data in those cases.
			String countryCode = getIntent().getStringExtra("country_code");
			if(TextUtils.isEmpty(countryCode)||"-1".equals(countryCode)) {
				intent.putExtra("country_code", productsResponseData.getCountrycode());
			}else {
				intent.putExtra("country_code", countryCode);
			}
			intent.putExtra("countryid", productsResponseData.getCountryid());

			
			intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel());
			intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
			intent.putExtra("visa_type", productsResponseData.getVisa_type());
			intent.putExtra("visa_products_id", productsResponseData.getProducts_id());
			

			intent.putExtra("is_package", productsResponseData.getIsPackage());
			intent.putExtra("price", productsResponseData.getPrice());

			intent.putExtra("available_date", productsResponseData.getAvailable_date());
			intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
			intent.putExtra("end_date", productsResponseData.getEnd_date());

			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			

			startActivity(intent);
			break;
		}
		}

	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissal is posted to the UI thread; every response type, success or not, closes the
		// loading dialog.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissDialog();
			}
		});
		// The response type tells which request answered: product detail, VisaInfo prices or the
		// chat key. Any other type is treated as a failure.
		if (responseVo instanceof GetProductsResponseVo) {
			GetProductsResponseVo mGetProductsResponseVo= (GetProductsResponseVo) responseVo;
			// Only code 100000 is handled as success here. Any other code shows the server message
			// and leaves the screen.
			if (mGetProductsResponseVo.getCode() == 100000) {
				GetProductsResponseData mGetProductsResponseData =mGetProductsResponseVo.getData();
				if (mGetProductsResponseData == null) {
					Toast_U.showToast(this, R.string.get_data_failed_str);
				}
				else {
					// Saved before the paper_visa check, so the order and share paths can read it
					// even while the screen is leaving.
					productsResponseData= mGetProductsResponseData;
					if (String_U.equal(productsResponseData.getCountrycode(), "TW")) {
						TopContent_U.setTopCenterTitleTextView(this, productsResponseData.getPack_name());
					} 
					else {
						TopContent_U.setTopCenterTitleTextView(this, productsResponseData.getPack_name());
					}
					// Only paper_visa values "1" and "2" are accepted. Any other value, including
					// null, makes productError show a toast and exit.
					if (!String_U.equal(mGetProductsResponseData.getPaper_visa(), "2") && !String_U.equal(mGetProductsResponseData.getPaper_visa(), "1")) {
						productError();
					} 
				
				}

			} else {
				String strMessage = mGetProductsResponseVo.getMessage();

				// For this one code the server message is replaced with a local hint string before
				// the toast.
				if (mGetProductsResponseVo.getCode() == 10072005) {
					strMessage = getString(R.string.hint_meaasge_none_visa);
				}

				Toast_U.showToast(this, strMessage);
				onBackPressed();
			}
		}
		else if (responseVo instanceof  VisaInfoResponseVo) {
			VisaInfoResponseVo  visaInfoResponseVo = (VisaInfoResponseVo) responseVo;
			VisaInfoResponseData visaInfoData =  visaInfoResponseVo.getData();
			
			if(visaInfoData!=null) {
				// Only the first package is used. Its SKUs are sorted by the comparator field, and
				// the cheapest SaleParice becomes price. A missing or empty list leaves price
				// unchanged.
				ArrayList<VisaInfoPackageResponseData> packageList = visaInfoData.getPackages();
			
				if(packageList!=null&&packageList.size()>0) {
					VisaInfoPackageResponseData  visaInfoPackage = packageList.get(0);
					if(visaInfoPackage!=null) {
						ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = visaInfoPackage.getSkuinfo();
						if(skuInfoList!=null&&skuInfoList.size()>0) {
							Collections.sort(skuInfoList, comparator);
							VisaInfoPackageSkuInfoResponseData  mitem = skuInfoList.get(0);
							if(mitem!=null) {
								price=  mitem.getSaleprice();
							}
						}

					}
				}
			}
			
			
			
		}else if(responseVo instanceof GetXNInfoInfoResponseVo){
			GetXNInfoInfoResponseVo xnInfoInfoResponseVo = (GetXNInfoInfoResponseVo) responseVo;
			if (xnInfoInfoResponseVo.getCode() == 100000) {
				if (xnInfoInfoResponseVo.getData()!=null){
					// mPackID was set by visaDetailAskBtClick just before getXNInfo, and that
					// method calls getXNInfo only when productsResponseData is non-null, which
					// this branch reads.
					String url = Constants.WEBVIEW_URL + "VisaDetail?pack_id=" + mPackID + "&from=VisaList";
					XNTalker_U.createParamsForVisa(this,"1",productsResponseData.getCountrycode(),
							mPackID,productsResponseData.getPack_name(),price,imageUrl, url,
							url,xnInfoInfoResponseVo.getData().getSettingid());
					// A global flag decides whether chat opens through the helper method or
					// directly through ChatActivity.
					if (Constants.ChatIsOpenLogin){
						Utils.startChatActivity(this);
					}else {
						startActivity(new Intent(NewestVisaDetailWebActivity.this, ChatActivity.class));
					}
				}
			}else {
				Toast_U.showToast(this,xnInfoInfoResponseVo.getMessage());
			}
		} 
		else {
			// Unknown response types count as a failure and close the screen.
			Toast_U.showToast(this, R.string.get_data_failed_str);
			onBackPressed();
		}
	}

	/**
	 * Shown when the product has an unsupported paper_visa value; it closes the screen through
	 * onBackPressed.
	 */
	private void productError() {
		Toast_U.showToast(this, getString(R.string.newestvisadetailwebactivity_select_others));
		onBackPressed();
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Network errors only dismiss the dialog and show a toast; the screen stays open, and the
		// page may still be usable.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the page has history, the back key finishes the activity outright. This skips both
		// web navigation and the main-tab redirect in onBackPressed.
		if(keyCode==KeyEvent.KEYCODE_BACK &&webview.canGoBack()){
			NewestVisaDetailWebActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}

	/**
	 * 签证详情 页面 咨询
	 * */

	public void visaDetailAskBtClick(){
		// The consult event is tracked before the product data is checked, so it fires even when
		// chat falls back to country-only parameters.
		GoogleGTM_U.sendV3event("visa", "visa_detail", "consult", 0);
		if(productsResponseData!=null){

			String type = productsResponseData.getVisa_type();

			String imageNum = "1";
			// Picks an image number: "4" for country code TW, otherwise "1" for visa type 11, "2"
			// for 17, "3" for 18 or 67, and "1" for anything else. For example, type "67" outside
			// TW gives "3".
			if (String_U.equal(productsResponseData.getCountrycode(), "TW")) {
				imageNum = "4";
			}else{
				if(type.equals("11")){
					imageNum = "1";
				}else if(type.equals("17")){
					imageNum = "2";
				}else if(type.equals("18")||type.equals("67")){
					imageNum = "3";
				}
			}
			String s="http://static.travel-shop.example/h5/img/visanew/visaimg"+imageNum+".png";

			// mPackID must be set before getXNInfo, because the chat-key response builds the chat
			// link from it.
			if (visBean != null) {
				mPackID = visBean.getPack_id();
			} else {
				mPackID = pack_id;
			}
			getXNInfo();
		}else {
			// Without product data, chat opens at once with country-level parameters only, and no
			// key request is made.
			XNTalker_U.noProductParams(this,"1",countryCode);
			if (Constants.ChatIsOpenLogin){
				Utils.startChatActivity(this);
			}else {
				startActivity(new Intent(NewestVisaDetailWebActivity.this, ChatActivity.class));
			}
		}
	}

	/**
	 * Requests the chat settings for this province, country and the fixed type "visa". The answer
	 * is handled by the GetXNInfoInfoResponseVo branch of onResponse, which opens chat.
	 */
	public void getXNInfo(){
		if(NetWorkInfo_U.isNetworkAvailable(NewestVisaDetailWebActivity.this)){
			// The dialog is shown on the main thread whichever thread calls this method.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog();
				}
			});
			GetXNInfoRequestVo xnInfoRequestVo = new GetXNInfoRequestVo();
			GetXNInfoRequestData xnInfoRequestData = new GetXNInfoRequestData();
			xnInfoRequestData.setDomicileId(province_id);
			xnInfoRequestData.setPtype("visa");
			xnInfoRequestData.setCountryCode(countryCode);
			xnInfoRequestVo.setData(xnInfoRequestData);
			String url = URL_U.assemURLPlusStringAppKey(NewestVisaDetailWebActivity.this,xnInfoRequestVo,Constants.GET_XIAONENG_KEY);
			// This request passes an extra argument, 2, that the other requests in this class do
			// not pass.
			UpdateResponseImpl updateResponse = new UpdateResponseImpl(NewestVisaDetailWebActivity.this,NewestVisaDetailWebActivity.this,GetXNInfoInfoResponseVo.class,2);
			updateResponse.startNet(url);
		}else{
			dismissDialog();
			Toast_U.showToast(NewestVisaDetailWebActivity.this,R.string.net_work_error_str);
		}
	}


	/**
	 * 签证详情 页面 点击订单
	 * */

	public void visaDetailOrderBtClick(){
		// Opens the order screen with the same extras the reserve button uses. getSocial_status
		// must be non-null, because its size is read directly.
		if(productsResponseData==null){
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}else{
			ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();

			int iSocialInfoLen = socialInfoList.size();
			ArrayList<Map<String, String>> socialStatusData = new ArrayList<Map<String, String>>();

			for (int i = 0; i < iSocialInfoLen; i++) {
				Map<String, String> mapProductType = new HashMap<String, String>();
				mapProductType.put("products_id", socialInfoList.get(i).getProducts_id());
				mapProductType.put("strategy_display", socialInfoList.get(i).getStrategy_display());
				mapProductType.put("strategy_value", socialInfoList.get(i).getStrategy_value());
				mapProductType.put("price", socialInfoList.get(i).getPrice());
				socialStatusData.add(mapProductType);
			}

			ProductInfo mProductInfo = new ProductInfo();

			mProductInfo.setProduct_name(productsResponseData.getPack_name());
			mProductInfo.setEntry(productsResponseData.getEntry());
			mProductInfo.setCycle(productsResponseData.getCycle());
			mProductInfo.setValid(productsResponseData.getValid());
			mProductInfo.setStay(productsResponseData.getStay());

			Intent intent;
			if (Constants.isNewVisa) {
				intent = new Intent(this, NewFillVisaOrderActivity.class);
			} else {
				intent = new Intent(this, FillVisaOrderActivity.class);
			}
			
			intent.putExtra("pack_id", productsResponseData.getProducts_id());
			intent.putExtra("country", getIntent().getStringExtra("country"));
			intent.putExtra("social_status", socialStatusData);
			intent.putExtra("produt_info", mProductInfo);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			
			String countryCode = getIntent().getStringExtra("country_code");
			if(TextUtils.isEmpty(countryCode)||"-1".equals(countryCode)) {
				intent.putExtra("country_code", productsResponseData.getCountrycode());
			}else {
				intent.putExtra("country_code", countryCode);
			}
			intent.putExtra("countryid", productsResponseData.getCountryid());

			
			intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel());
			intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
			intent.putExtra("visa_type", productsResponseData.getVisa_type());
			intent.putExtra("visa_products_id", productsResponseData.getProducts_id());
			

			intent.putExtra("is_package", productsResponseData.getIsPackage());
			intent.putExtra("price", productsResponseData.getPrice());

			intent.putExtra("available_date", productsResponseData.getAvailable_date());
			intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
			intent.putExtra("end_date", productsResponseData.getEnd_date());

			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			

			startActivity(intent);

		}
	}


	/**
	 * 签证详情 页面 点击砍价
	 * */

	public void visaDetailBarginBtClick(){
		// Same order extras as visaDetailOrderBtClick, plus "isBargin" set to true for the order
		// screen.
		if(productsResponseData==null){
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}else{
			ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();

			int iSocialInfoLen = socialInfoList.size();
			ArrayList<Map<String, String>> socialStatusData = new ArrayList<Map<String, String>>();

			for (int i = 0; i < iSocialInfoLen; i++) {
				Map<String, String> mapProductType = new HashMap<String, String>();
				mapProductType.put("products_id", socialInfoList.get(i).getProducts_id());
				mapProductType.put("strategy_display", socialInfoList.get(i).getStrategy_display());
				mapProductType.put("strategy_value", socialInfoList.get(i).getStrategy_value());
				mapProductType.put("price", socialInfoList.get(i).getPrice());
				socialStatusData.add(mapProductType);
			}

			ProductInfo mProductInfo = new ProductInfo();

			mProductInfo.setProduct_name(productsResponseData.getPack_name());
			mProductInfo.setEntry(productsResponseData.getEntry());
			mProductInfo.setCycle(productsResponseData.getCycle());
			mProductInfo.setValid(productsResponseData.getValid());
			mProductInfo.setStay(productsResponseData.getStay());

			Intent intent;
			if (Constants.isNewVisa) {
				intent = new Intent(this, NewFillVisaOrderActivity.class);
			} else {
				intent = new Intent(this, FillVisaOrderActivity.class);
			}

			Log_U.Log_e("穿进去的商品id==========", productsResponseData.getProducts_id());
			intent.putExtra("pack_id", productsResponseData.getProducts_id());
			intent.putExtra("country", getIntent().getStringExtra("country"));
			intent.putExtra("social_status", socialStatusData);
			intent.putExtra("produt_info", mProductInfo);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			
			String countryCode = getIntent().getStringExtra("country_code");
			if(TextUtils.isEmpty(countryCode)||"-1".equals(countryCode)) {
				intent.putExtra("country_code", productsResponseData.getCountrycode());
			}else {
				intent.putExtra("country_code", countryCode);
			}
			intent.putExtra("countryid", productsResponseData.getCountryid());

			
			intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel());
			intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
			intent.putExtra("visa_type", productsResponseData.getVisa_type());
			intent.putExtra("visa_products_id", productsResponseData.getProducts_id());
			

			intent.putExtra("is_package", productsResponseData.getIsPackage());
			intent.putExtra("price", productsResponseData.getPrice());

			intent.putExtra("available_date", productsResponseData.getAvailable_date());
			intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
			intent.putExtra("end_date", productsResponseData.getEnd_date());

			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			// The only difference from the plain order path is this flag.
			intent.putExtra("isBargin",true);

			startActivity(intent);

		}
	}

	/**
	 *限时购详情页 跳转订单
	 */

	public void limitOfferDetailBarginBtClick(){
		// Limited-offer order: the same extras plus "isLimitOrder". canJump lets only one order
		// screen open until onResume runs again.
		if(productsResponseData==null){
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}else{
			if (canJump) {
				// Cleared before the intent is built, so a second call before this screen resumes
				// does nothing.
				canJump = false;
				ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();

				int iSocialInfoLen = socialInfoList.size();
				ArrayList<Map<String, String>> socialStatusData = new ArrayList<Map<String, String>>();

				for (int i = 0; i < iSocialInfoLen; i++) {
					Map<String, String> mapProductType = new HashMap<String, String>();
					mapProductType.put("products_id", socialInfoList.get(i).getProducts_id());
					mapProductType.put("strategy_display", socialInfoList.get(i).getStrategy_display());
					mapProductType.put("strategy_value", socialInfoList.get(i).getStrategy_value());
					mapProductType.put("price", socialInfoList.get(i).getPrice());
					socialStatusData.add(mapProductType);
				}

				ProductInfo mProductInfo = new ProductInfo();

				mProductInfo.setProduct_name(productsResponseData.getPack_name());
				mProductInfo.setEntry(productsResponseData.getEntry());
				mProductInfo.setCycle(productsResponseData.getCycle());
				mProductInfo.setValid(productsResponseData.getValid());
				mProductInfo.setStay(productsResponseData.getStay());

				Intent intent;
				if (Constants.isNewVisa) {
					intent = new Intent(this, NewFillVisaOrderActivity.class);
				} else {
					intent = new Intent(this, FillVisaOrderActivity.class);
				}

				intent.putExtra("pack_id", productsResponseData.getProducts_id());
				intent.putExtra("country", getIntent().getStringExtra("country"));
				intent.putExtra("social_status", socialStatusData);
				intent.putExtra("produt_info", mProductInfo);
				intent.putExtra("province_code", getIntent().getStringExtra("province_code"));

				String countryCode = getIntent().getStringExtra("country_code");
				if(TextUtils.isEmpty(countryCode)||"-1".equals(countryCode)) {
					intent.putExtra("country_code", productsResponseData.getCountrycode());
				}else {
					intent.putExtra("country_code", countryCode);
				}
				intent.putExtra("countryid", productsResponseData.getCountryid());


				intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel());
				intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
				intent.putExtra("visa_type", productsResponseData.getVisa_type());
				intent.putExtra("visa_products_id", productsResponseData.getProducts_id());


				intent.putExtra("is_package", productsResponseData.getIsPackage());
				intent.putExtra("price", productsResponseData.getPrice());

				intent.putExtra("available_date", productsResponseData.getAvailable_date());
				intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
				intent.putExtra("end_date", productsResponseData.getEnd_date());

				intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
				intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
				// Always true on this path; visaDetailOrderBtClick(String) sets the same flag only
				// when its argument is "1".
				intent.putExtra("isLimitOrder",true);

				startActivity(intent);
			}

		}
	}

	/**
	 * 签证详情 页面 点击订单
	 * */

	public void visaDetailOrderBtClick(String  isLimitOffer){
		// Cart-style order. "isShoppingCarOrder" is always set, and "isLimitOrder" is added only
		// when the argument equals "1"; null or any other value leaves it out.
		if(productsResponseData==null){
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}else{
			ArrayList<SocialInfo> socialInfoList = productsResponseData.getSocial_status();

			int iSocialInfoLen = socialInfoList.size();
			ArrayList<Map<String, String>> socialStatusData = new ArrayList<Map<String, String>>();

			for (int i = 0; i < iSocialInfoLen; i++) {
				Map<String, String> mapProductType = new HashMap<String, String>();
				mapProductType.put("products_id", socialInfoList.get(i).getProducts_id());
				mapProductType.put("strategy_display", socialInfoList.get(i).getStrategy_display());
				mapProductType.put("strategy_value", socialInfoList.get(i).getStrategy_value());
				mapProductType.put("price", socialInfoList.get(i).getPrice());
				socialStatusData.add(mapProductType);
			}

			ProductInfo mProductInfo = new ProductInfo();

			mProductInfo.setProduct_name(productsResponseData.getPack_name());
			mProductInfo.setEntry(productsResponseData.getEntry());
			mProductInfo.setCycle(productsResponseData.getCycle());
			mProductInfo.setValid(productsResponseData.getValid());
			mProductInfo.setStay(productsResponseData.getStay());

			Intent intent;
			if (Constants.isNewVisa) {
				intent = new Intent(this, NewFillVisaOrderActivity.class);
			} else {
				intent = new Intent(this, FillVisaOrderActivity.class);
			}
			
			intent.putExtra("pack_id", productsResponseData.getProducts_id());
			intent.putExtra("country", getIntent().getStringExtra("country"));
			intent.putExtra("social_status", socialStatusData);
			intent.putExtra("produt_info", mProductInfo);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			
			String countryCode = getIntent().getStringExtra("country_code");
			if(TextUtils.isEmpty(countryCode)||"-1".equals(countryCode)) {
				intent.putExtra("country_code", productsResponseData.getCountrycode());
			}else {
				intent.putExtra("country_code", countryCode);
			}
			intent.putExtra("countryid", productsResponseData.getCountryid());

			
			intent.putExtra("delivery_channel", productsResponseData.getDelivery_channel());
			intent.putExtra("paper_visa", productsResponseData.getPaper_visa());
			intent.putExtra("visa_type", productsResponseData.getVisa_type());
			intent.putExtra("visa_products_id", productsResponseData.getProducts_id());
			

			intent.putExtra("is_package", productsResponseData.getIsPackage());
			intent.putExtra("price", productsResponseData.getPrice());

			intent.putExtra("available_date", productsResponseData.getAvailable_date());
			intent.putExtra("jiajikeyong", productsResponseData.getJiajikeyong());
			intent.putExtra("end_date", productsResponseData.getEnd_date());

			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());
			intent.putExtra("norvenia_address", productsResponseData.getNorvenia_address());

			if (isLimitOffer != null && isLimitOffer.equals("1")) {
				intent.putExtra("isLimitOrder", true);
			}

			intent.putExtra("isShoppingCarOrder", true);


			startActivity(intent);

		}
	}
	
	

	/**
	 * 签证详情 页面 查看范例
	 * */
	public void visaDetailFindExzampleBtClick(VisaDetailBean visaBean){

		// Passes the bean's k and v values to the example screen; a null bean does nothing.
		if(visaBean!=null){
			Intent intent = new Intent(this, VisaExampleActivity.class);
			intent.putExtra("k", visaBean.getK());
			intent.putExtra("v", visaBean.getV());
			startActivity(intent);
		}
		
	
	}
	

	/**
	 * 签证详情 页面 下载模板
	 * */
	public void visaDetailDownTempleteBtClick(VisaDetailBean visaBean){
		
		if(visaBean!=null) {
			
			String fileurl = visaBean.getFileurl();
			if(!TextUtils.isEmpty(fileurl)&&!fileurl.startsWith("http")) {
				fileurl = "http:"+fileurl; 
			}
			Log_U.print("visaDetailDownTempleteBtClick = "+fileurl);
			  Uri uri = Uri.parse(fileurl); 
			  // The file is handed to whatever app handles VIEW for that URI; no download happens
			  // inside this activity.
			  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			  startActivity(intent);
			
			
		}else {
			ToastUtils.toastDetails(this, "bean is null");
		}
		
	}

	/**
	 *	点击特殊标签
	 */

	public void specialLabelItemClick(String message){
		// The message is JSON for a TagItem. If parsing gives null, nothing is shown; otherwise a
		// dialog opens for the tag's jump URL.
		TagItem tag= Json_U.parseJsonToObj(message,TagItem.class);
		if (null!=tag){
			mTagClickDialog = new GoodsDetailTagClickDialog();
			mTagClickDialog.show(NewestVisaDetailWebActivity.this,tag.getJumpurl());
		}
	}

	@Override
	public void onBackPressed() {
		// Deep-link launches, and callers that set isOnClick, go to the main tab screen and pass
		// the flag on instead of returning to the previous activity. The early exits in
		// getVisaDetatil, onResponse and productError follow this rule too.
		if (isOnClick) {
			Intent intent =new Intent(this,NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		}else {
			super.onBackPressed();
		}
	}
}
