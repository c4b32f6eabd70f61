/*
 * Shows an X5 web page with two JavaScript bridges and, above it, a drop-down list of product
 * categories fetched from the network. onCreate reads the back-navigation flag, builds the views,
 * loads the page and starts the category request; onResponse then fills the list, whose adapter
 * puts a fixed extra row first. Tapping the title slides the list in or out, and tapping a row
 * opens either DuJiaGenTuanWebActivity (row 0) or a store page for that trade type. Public methods
 * such as operationPositionItemClick route a MakeHolidayBean to list, detail or generic web pages
 * by checking its click type, product id, URL shape and destination type in a fixed order.
 */
package com.taldator.dujia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ClassifyRequestData;
import com.taldator.net.request.GetClassifyRequestVo;
import com.taldator.net.response.ClassifyResponseData;
import com.taldator.net.response.GetClassifyResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

public class DuJiaZiYouWebActivity extends BaseActivity implements View.OnClickListener,ResponseListener
{
	private String ziyouxinUrl=Constants.WEBVIEW_URL +"package?flag=1";

	private LinearLayout title_linearlayout;

	private ImageView up_img;

	private NoFadingListView store_sort_listView;

	private ProgressWebViewX5 webview;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This replaces the field initializer before initView reads ziyouxinUrl, so this
		// "newpackage" URL is the one the web view always loads.
		ziyouxinUrl=Constants.WEBVIEW_URL +"newpackage?flag=1";
		// Defaults to false when the extra is absent; onBackPressed reads it to decide whether
		// back reopens the main tab activity instead of just finishing.
		isOnClick=getIntent().getBooleanExtra("isOnClick", false);

		setContentView(R.layout.activity_dujia_webview_layout);

		// initView must run before getClassify, because the response handler sets an adapter on
		// store_sort_listView, which is looked up here.
		initView();
		getClassify();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		GoogleGTM_U.sendV3Screen("DIY_tour_home");
	}

	private void initView()
	{
		// The back image shares this activity's onClick, where its id
		// top_title_back_left_imageButton leads to onBackPressed.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.free_trip));

		title_linearlayout=(LinearLayout) findViewById(R.id.title_linearlayout);
		title_linearlayout.setOnClickListener(this);

		up_img=(ImageView) findViewById(R.id.up_img);

		store_sort_listView=(NoFadingListView) findViewById(R.id.store_sort_listView);
		// The listener is an instance field initializer, so it already exists when onCreate runs.
		store_sort_listView.setOnItemClickListener(commoditySortItemClickListener);

		webview=(ProgressWebViewX5) findViewById(R.id.dujia_detail_webview);
		// Downloads are not saved inside the app; the listener hands each download URL to an
		// ACTION_VIEW intent.
		webview.setDownloadListener(new MyWebViewDownLoadListener());

		WebSettings settings = webview.getSettings();
		// JavaScript must be on for the objects added with addJavascriptInterface below to be
		// reachable from the page.
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);

		ImageView xn_customer_service=(ImageView) findViewById(R.id.xn_customer_service);
		xn_customer_service.setVisibility(View.VISIBLE);
		xn_customer_service.setOnClickListener(this);

		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);

		// setDisplayZoomControls is only called when SdkVersion_U.hasHoneycomb() reports true.
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		// Keeps the default user-agent string and appends the " bcAndroid" token to it.
		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");
		// The page reaches these objects by the global names "Android" and "makeHolidayPage", so
		// renaming them breaks page calls; both are registered before loadUrl, so they exist when
		// the page first loads.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
		webview.loadUrl(ziyouxinUrl);
	}

	private void getClassify()
	{
		// The dialog opened here is closed by dismissDialog in onResponse or onErrorResponse, so
		// every reply path must reach one of them.
		showDialog();
		GetClassifyRequestVo mGetClassifyRequestVo=new GetClassifyRequestVo();
		ClassifyRequestData mClassifyRequestData=new ClassifyRequestData();
		mGetClassifyRequestVo.setData(mClassifyRequestData);

		// The URL is built from the request object, the app key and the endpoint constant;
		// UpdateResponseImpl gets this activity as listener and GetClassifyResponseVo as the class
		// to parse into, which is the type onResponse checks for.
		String url1=URL_U.assemURLPlusStringAppKey(this, mGetClassifyRequestVo, Constants.GET_NEWCLASSITY_URL);

		UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(this, this, GetClassifyResponseVo.class);
		mUpdateResponseImpl.startNet(url1);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;

		case R.id.title_linearlayout:

			// Acts as a toggle: a visible list slides up and is hidden after a delay, otherwise it
			// is made visible and slides down; the arrow image switches in each case.
			if(store_sort_listView.isShown()){
				up_img.setImageResource(R.drawable.line_divide_middle_up);
				dismissSelectClassify();
				return;
			}
			up_img.setImageResource(R.drawable.line_divide_middle);
			// Visibility is set before the animation starts, otherwise down_in would run on a view
			// that is not shown.
			store_sort_listView.setVisibility(View.VISIBLE);
			Animation animation= AnimationUtils.loadAnimation(this, R.anim.down_in);
			store_sort_listView.startAnimation(animation);

			break;
		case R.id.xn_customer_service:
			GoogleGTM_U.sendV3event("IM", "DIY_tour_inquire", "DIY_tour_inquire", 0);
			// The chat parameters are set through XNTalker_U first, then chat opens through
			// Utils.startChatActivity when Constants.ChatIsOpenLogin is true, or ChatActivity
			// directly otherwise.
			XNTalker_U.noProductParams(this,"4","");

			if(Constants.ChatIsOpenLogin){
				Utils.startChatActivity(DuJiaZiYouWebActivity.this);
			}else{
				startActivity(new Intent(this,ChatActivity.class));
			}
			break;
		}
	}

	/**
	 * Checks run in a fixed order and the first match wins: a banner with a continent, country or
	 * city code (tried in that order), then a product id, then a product-list URL, then a
	 * product-detail URL, then the destination type, else a generic web view; a null bean does
	 * nothing. url starts as the banner path and becomes the product URL when click is "product".
	 */
	public void operationPositionItemClick(MakeHolidayBean makeHolidayBean)
	{
		if(makeHolidayBean!=null){
			String click=makeHolidayBean.getClick();
			String url=makeHolidayBean.getBannerPath();

			// The click value is compared with the string resource R.string.banner, so the match
			// depends on that resource's text.
			if(String_U.equal(click, getString(R.string.banner))){
				if (makeHolidayBean.getContinentCode()!=null && !TextUtils.isEmpty(makeHolidayBean.getContinentCode())) {

					Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detinationtype", getString(R.string.number_one));
					intent.putExtra("detination_code", makeHolidayBean.getContinentCode());
					intent.putExtra("title", makeHolidayBean.getName());
					startActivity(intent);
					return;
				}

				if (makeHolidayBean.getCountryCode()!=null && !TextUtils.isEmpty(makeHolidayBean.getCountryCode())){
					Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detinationtype", getString(R.string.number_two));
					intent.putExtra("detination_code", makeHolidayBean.getCountryCode());
					intent.putExtra("title", makeHolidayBean.getName());
					startActivity(intent);
					return;
				}

				if (makeHolidayBean.getCityCode()!=null && !TextUtils.isEmpty(makeHolidayBean.getCityCode()))
				{
					Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detinationtype", getString(R.string.number_four));
					intent.putExtra("detination_code", makeHolidayBean.getCityCode());
					intent.putExtra("title", makeHolidayBean.getName());
					startActivity(intent);
					return;
				}
				url=makeHolidayBean.getBannerPath();
			}
			else if(String_U.equal(click, "product")){
				url=makeHolidayBean.getProductUrl();
			}
			else if(String_U.equal(click, "hot")){
			}
			// An empty product id or the id "0" counts as no product and falls through to the URL
			// checks.
			if(!TextUtils.isEmpty(makeHolidayBean.getProductId()) && !String_U.equal(makeHolidayBean.getProductId(), "0")){

				// Constants.isNewHolidayGoodsDetail chooses between
				// HolidayGoodsDetailsActivity.createIntent and DuJiaZiYouDetailWebActivity.
				if (Constants.isNewHolidayGoodsDetail){
					Intent destinationIntent = HolidayGoodsDetailsActivity.createIntent(mActivity,
							makeHolidayBean.getProductId(), true);
					mActivity.startActivity(destinationIntent);

				}else {
					Intent intent=new Intent(DuJiaZiYouWebActivity.this, DuJiaZiYouDetailWebActivity.class);
					intent.putExtra("productId", makeHolidayBean.getProductId());
					intent.putExtra("title", intent.getStringExtra("title"));
					startActivity(intent);
				}
			}
			else if(url.indexOf("package/product-list")!=-1){
				String myCode="";
				String myType="";
				String []splitStr=url.split("package/product-list");
				if(splitStr!=null && splitStr.length==2){
					if(splitStr[1]!=null && splitStr[1].indexOf("detination_country_code")!=-1){ //国家
						String []codeSplit=splitStr[1].split("detination_country_code=");
						if(codeSplit!=null && codeSplit.length==2){
							myCode=codeSplit[1];
						}
						myType="2";
					}else if(splitStr[1]!=null && splitStr[1].indexOf("destination_city_code")!=-1){   //城市
						// The whole tail is split on "=", so "?destination_city_code=123" gives
						// "123"; a tail with two or more "=" gives more than two parts and the
						// code stays empty.
						String []codeSplit=splitStr[1].split("=");
						if(codeSplit!=null && codeSplit.length==2){
							myCode=codeSplit[1];
						}
						myType="4";
					}
				}

				Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
				intent.putExtra("detinationtype", myType);
				intent.putExtra("detination_code", myCode);
				// The title falls back to an empty string rather than being left unset.
				if(makeHolidayBean.getProductTitle()!=null && !TextUtils.isEmpty(makeHolidayBean.getProductTitle())){
					intent.putExtra("title", makeHolidayBean.getProductTitle());
				}else intent.putExtra("title", "");
				startActivity(intent);
			}
			else if(url.indexOf("package/product-detail")!=-1){
				// Example: ".../package/product-detail/1234?flag=1" leaves "1234?flag=1", and
				// removing "?flag=1" gives "1234"; without that flag every "?" is removed, so
				// "1234?" also gives "1234". An empty result opens nothing.
				String []splitStr=url.split("package/product-detail/");
				if(splitStr!=null && splitStr.length==2 && splitStr[1] != null){
					String productId;
					if (splitStr[1].indexOf("?flag=1") != -1) {
						productId = splitStr[1].replace("?flag=1", "");
					} else {
						productId = splitStr[1].replace("?", "");
					}

					if (!TextUtils.isEmpty(productId)) {
						if (Constants.isNewHolidayGoodsDetail){
							Intent destinationIntent = HolidayGoodsDetailsActivity.createIntent(mActivity,
									productId, true);
							mActivity.startActivity(destinationIntent);

						}else {
							Intent intent=new Intent(this, DuJiaZiYouDetailWebActivity.class);
							intent.putExtra("productId", productId);
							startActivity(intent);
						}

					}

				}
			}
			else if(makeHolidayBean.getDestinationType()!=null){
				// A type matching R.string.number_one also needs a continent code, else nothing
				// opens; the number_two and number_four types pass destinationCode through, and
				// any other type opens url in HomeMainWebViewActivity.
				if(String_U.equal(makeHolidayBean.getDestinationType(), getString(R.string.number_one))){
					if(makeHolidayBean.getContinentCode()!=null && !TextUtils.isEmpty(makeHolidayBean.getContinentCode())){
						Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
						intent.putExtra("detinationtype", getString(R.string.number_one));
						intent.putExtra("detination_code", makeHolidayBean.getContinentCode());
						intent.putExtra("title", "");
						startActivity(intent);
					}

				}else if(String_U.equal(makeHolidayBean.getDestinationType(), getString(R.string.number_two))){
					Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
					intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
					intent.putExtra("title", "");
					startActivity(intent);

				}else if(String_U.equal(makeHolidayBean.getDestinationType(), getString(R.string.number_four))){
					Intent intent=new Intent(this, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
					intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
					intent.putExtra("title", "");
					startActivity(intent);
				}else{
					Intent intent=new Intent(this, HomeMainWebViewActivity.class);
					intent.putExtra("from", "");
					intent.putExtra("web_url", url);
					startActivity(intent);
				}

			}else{
				Intent intent=new Intent(this, HomeMainWebViewActivity.class);
				intent.putExtra("from", "");
				intent.putExtra("web_url", url);
				startActivity(intent);
			}
		}
	}

	public void searchFrameItemClick()
	{
		Intent intent=new Intent(this, DuJiaZiYouHotDestinationWebActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResponse(ResponseVo baseResponseVo)
	{
		// Closing the dialog first means it closes for every response type, not only the classify
		// reply.
		dismissDialog();

		if(baseResponseVo instanceof GetClassifyResponseVo){
			GetClassifyResponseVo mGetClassifyResponseVo=(GetClassifyResponseVo) baseResponseVo;

			// Only code 100000 counts as success; a successful reply with null data leaves the
			// list unchanged without any message.
			if(mGetClassifyResponseVo.getCode() == 100000){

				ClassifyResponseData mClassifyResponseData=mGetClassifyResponseVo.getData();
				if(mClassifyResponseData != null){
					updateCommodifySort(mClassifyResponseData);
				}

			}else{
				dismissDialog();
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo baseResponseVo)
	{
		// Errors only close the dialog; the list gets no adapter, so it stays empty when the title
		// is tapped.
		dismissDialog();
	}

	private void updateCommodifySort(ClassifyResponseData mClassifyResponseData)
	{
		// A fixed row named by R.string.package_trip is inserted at index 0 of the response's own
		// list; the row click listener relies on position 0 being this row. A null or empty list
		// shows a toast and sets no adapter.
		ArrayList<TypeItems> typeItemsArray=mClassifyResponseData.getType_items();
		if(typeItemsArray!=null && typeItemsArray.size()>0){
			TypeItems typeItem=new TypeItems();
			typeItem.setTrade_name(getString(R.string.package_trip));
			typeItemsArray.add(0, typeItem);

			store_sort_listView.setAdapter(new SelectClassityAdpter(this, typeItemsArray));
		}else{
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	private void dismissSelectClassify()
	{
		// The 200 ms delay lets up_out play before the list is set to GONE; clearAnimation then
		// resets the view for the next down_in.
		Animation animation1=AnimationUtils.loadAnimation(this, R.anim.up_out);
		store_sort_listView.startAnimation(animation1);

		Handler mHandler=new Handler();
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run()
			{
				store_sort_listView.setVisibility(View.GONE);
				store_sort_listView.clearAnimation();
			}
		}, 200);
	}

	public void allItemClick()
	{
		// Sends the "all" destination event, then opens DuJiaZiYouAllDestinationWebActivity titled
		// with R.string.all_destination.
		GoogleGTM_U.sendV3event("DIY_tour_home", "destination", "all", 0);

		Intent intent=new Intent(this, DuJiaZiYouAllDestinationWebActivity.class);
		intent.putExtra("title", getString(R.string.all_destination));
		startActivity(intent);
	}

	public void recommendItemClick()
	{
		// Sends the "search" destination event before opening the hot-destination page, which
		// searchFrameItemClick opens without an event.
		GoogleGTM_U.sendV3event("DIY_tour_home", "destination", "search", 0);

		Intent intent=new Intent(this, DuJiaZiYouHotDestinationWebActivity.class);
		startActivity(intent);
	}
	private boolean isOnClick;
	@Override
	public void onBackPressed()
	{
		// When started with isOnClick true, back opens NewMainTabFragmentActivity with the same
		// flag and finishes this activity instead of the default back.
		if(isOnClick){
			Intent intent=new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick",true);
			startActivity(intent);
			finish();
		}else {
			super.onBackPressed();
		}
	}

	private AdapterView.OnItemClickListener commoditySortItemClickListener=new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The item is read from the tag getView puts on the row's TextView, not from the
			// adapter by position; a null tag does nothing and leaves the list shown.
			TextView item_search_condition_textview=(TextView) view.findViewById(R.id.item_search_condition_textview);
			TypeItems typeItems=(TypeItems) item_search_condition_textview.getTag();

			if(typeItems!=null){

				if(position==0){  //第 一个ListIten对应跟团游 ， 则跳到跟团游
					Intent gentuanintent=new Intent(DuJiaZiYouWebActivity.this, DuJiaGenTuanWebActivity.class);
					startActivity(gentuanintent);
				}else {

					// The trade name is recomputed from the trade type with Tools_U.getTradeType
					// on the same object the adapter holds, before it is passed on.
					typeItems.setTrade_name(Tools_U.getTradeType(typeItems.getTrade_type()));
					typeItems.setTrade_type(typeItems.getTrade_type());

					String trade_code = typeItems.getTrade_type();
					// The trade code only chooses the analytics label; codes with no branch send
					// no event but still open the store page.
					if (String_U.equal(trade_code, "50")) {
						GoogleGTM_U.sendV3event("DIY_tour_home", "mall_goods", "daytrip",0);
					} else if (String_U.equal(trade_code, "29")) {
						GoogleGTM_U.sendV3event("DIY_tour_home", "mall_goods", "ticket",0);
					} else if (String_U.equal(trade_code, "56")) {
						GoogleGTM_U.sendV3event("DIY_tour_home", "mall_goods", "airtrans",0);
					} else if (String_U.equal(trade_code, "27")) {
						GoogleGTM_U.sendV3event("DIY_tour_home", "mall_goods", "wifi",0);
					} else if (String_U.equal(trade_code, "70")) {
					} else if (String_U.equal(trade_code, "1")) {
						GoogleGTM_U.sendV3event("DIY_tour_home", "mall_goods", "visa",0);
					}

					Intent wifiIntent=new Intent(DuJiaZiYouWebActivity.this, NewStoreActivity.class);
					// TypeItems travels as an intent extra, so it has to stay Serializable or
					// Parcelable.
					wifiIntent.putExtra("typeItems", typeItems);
					startActivity(wifiIntent);
				}

				// After either destination, the list is hidden at once, without the up_out
				// animation.
				store_sort_listView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Shows each item's trade name and stores the item in the text view's tag so the click
	 * listener can read it back.
	 */
	private class SelectClassityAdpter extends BaseAdapter
	{

		private LayoutInflater mLayoutInflater;

		private ArrayList<TypeItems> typeItemList;

		public SelectClassityAdpter(Context mContext, ArrayList<TypeItems> typeItemList)
		{
			this.mLayoutInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.typeItemList=typeItemList;
		}

		/**
		 * Swaps the list reference and redraws; the adapter keeps the caller's list instead of a
		 * copy.
		 */
		public void updateAdapter(ArrayList<TypeItems> data)
		{
			typeItemList=data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			// Assumes a non-null list; updateCommodifySort only builds the adapter with a
			// non-empty one.
			return typeItemList.size();
		}

		@Override
		public TypeItems getItem(int position)
		{
			return typeItemList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			SearchConditionViewHolder mSearchConditionViewHolder=null;
			// Rows are inflated once and their views cached in the holder set as the row's tag, so
			// recycled rows skip the findViewById lookups.
			if(convertView==null){
				mSearchConditionViewHolder=new SearchConditionViewHolder();
				convertView=mLayoutInflater.inflate(R.layout.item_search_condition, parent, false);
				mSearchConditionViewHolder.item_search_condition_textview=(TextView) convertView.findViewById(R.id.item_search_condition_textview);
				mSearchConditionViewHolder.item_linearlayout=(LinearLayout) convertView.findViewById(R.id.item_linearlayout);
				convertView.setTag(mSearchConditionViewHolder);
			}else{
				mSearchConditionViewHolder=(SearchConditionViewHolder) convertView.getTag();
			}

			TypeItems mTypeItems=getItem(position);

			mSearchConditionViewHolder.item_search_condition_textview.setText(mTypeItems.getTrade_name());
			mSearchConditionViewHolder.item_search_condition_textview.setTag(mTypeItems);
			// The background is reset on every bind, so recycled rows all look the same.
			mSearchConditionViewHolder.item_linearlayout.setBackgroundResource(android.R.color.transparent);

			return convertView;
		}
	}

	private static class SearchConditionViewHolder{
		public TextView item_search_condition_textview;
		public LinearLayout item_linearlayout;
	}


	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Mime type, length and user agent are ignored; only the URL is passed to the system
			// as a view intent.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}
}
