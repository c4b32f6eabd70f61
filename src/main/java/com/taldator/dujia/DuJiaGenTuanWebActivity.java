/*
 * Hosts the package-tour home page in an X5 web view and adds a native drop-down list of product
 * categories above it. onCreate sets the page address, reads the isOnClick flag, builds the views
 * and then requests the category list; the response fills the drop-down with one local row placed
 * first. The public click methods and the category list each open another screen, chosen from the
 * data they receive. The isOnClick flag changes back navigation for the whole screen. The shared
 * fields are the web view, the drop-down list and its arrow image.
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

public class DuJiaGenTuanWebActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	private ProgressWebViewX5 webview;
	private LinearLayout title_linearlayout;
	private ImageView up_img;
	/**
	 * onCreate overwrites this before initView loads it, so the value loaded is the one set in
	 * onCreate.
	 */
	private String gentuanUrl = Constants.WEBVIEW_URL + "group?flag=1";
	/**
	 * Comes from the launching intent and defaults to false. When it is true, back navigation
	 * relaunches the main tab screen instead of only finishing.
	 */
	private boolean isOnClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be set before initView, because initView is the only place that loads
		// gentuanUrl.
		gentuanUrl = Constants.WEBVIEW_URL + "newgroup?flag=1";
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		setContentView(R.layout.activity_dujia_webview_layout);

		// initView must run before getClassify, because the response fills store_sort_listView,
		// which initView looks up.
		initView();
		getClassify();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs each time the screen becomes visible, not only on first creation.
		GoogleGTM_U.sendV3Screen("package_tour_home");
	}

	@Override
	public void onBackPressed() {
		// When opened from a click path, relaunch the main tab screen with the flag passed on,
		// then finish this screen so it does not stay beneath.
		if (isOnClick) {
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}

	}

	private void initView() {
		getIntent();
		// The top-left button goes through onClick to onBackPressed, so the isOnClick rule applies
		// to it too.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.package_trip));

		title_linearlayout = (LinearLayout) findViewById(R.id.title_linearlayout);
		title_linearlayout.setOnClickListener(this);

		up_img = (ImageView) findViewById(R.id.up_img);
		store_sort_listView = (NoFadingListView) findViewById(R.id.store_sort_listView);
		store_sort_listView.setOnItemClickListener(commoditySortItemClickListener);

		webview = (ProgressWebViewX5) findViewById(R.id.dujia_detail_webview);
		// Downloads started by the page are handed to another app as ACTION_VIEW intents for the
		// download address.
		webview.setDownloadListener(new MyWebViewDownLoadListener());


		WebSettings webSettings = webview.getSettings();
		// JavaScript has to be on for the two bridge objects added below to be callable.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);

		ImageView xn_customer_service = (ImageView) findViewById(R.id.xn_customer_service);
		xn_customer_service.setVisibility(View.VISIBLE);
		xn_customer_service.setOnClickListener(this);

		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);

		// setDisplayZoomControls is only called on Honeycomb or later, per the SdkVersion_U check.
		if (SdkVersion_U.hasHoneycomb()) {
			webSettings.setDisplayZoomControls(false);
		}
		// Appends a fixed token to the existing user agent rather than replacing it.
		webSettings.setUserAgent(webSettings.getUserAgentString()+" bcAndroid");
		// Pages reach these objects as "Android" and "makeHolidayPage". They are registered before
		// loadUrl so that the first page load already sees them.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");

		webview.loadUrl(gentuanUrl);

	}

	/**
	 * Assigned in initView and filled by updateCommodifySort once the category request returns.
	 */
	private NoFadingListView store_sort_listView;


	  /**
     * 获取分类
     */
	private void getClassify() {
		// The dialog is closed by onResponse or onErrorResponse, whichever the request ends in.
		showDialog();
		GetClassifyRequestVo mGetClassifyRequestVo = new GetClassifyRequestVo();
		mGetClassifyRequestVo.setData(new ClassifyRequestData());
		String packetString = URL_U.assemURLPlusStringAppKey(this, mGetClassifyRequestVo, Constants.GET_NEWCLASSITY_URL);
		// This activity is the listener, and the response is parsed as GetClassifyResponseVo,
		// which onResponse checks with instanceof.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetClassifyResponseVo.class);
		mUpdateResponseImpl.startNet(packetString);

	}


	@Override
	public void onClick(View v) {

		switch (v.getId())
		{
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.title_linearlayout:

				// The header toggles the drop-down. If it is shown, it animates out and the arrow
				// image changes; otherwise it becomes visible and slides in with down_in.
				if(store_sort_listView.isShown()){
					up_img.setImageResource(R.drawable.line_divide_middle_up);
					dismissSelectClassify();
				}else{
					up_img.setImageResource(R.drawable.line_divide_middle);
					store_sort_listView.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
					store_sort_listView.startAnimation(animation);
				}

				break;
			case R.id.xn_customer_service://客服

				GoogleGTM_U.sendV3event("IM", "package_tour_inquire", "package_tour_inquire", 0);
				XNTalker_U.noProductParams(this, "5","");
				// Constants.ChatIsOpenLogin picks between Utils.startChatActivity and opening
				// ChatActivity directly.
				if (Constants.ChatIsOpenLogin) {

					Utils.startChatActivity(this);
				} else {
					Intent intentService = new Intent(this, ChatActivity.class);
					startActivity(intentService);
				}

				break;
			default:
				break;
		}

	}


	/**
	 * Picks a target screen in a fixed order. First, banner clicks that carry a continent, country
	 * or city code open the list screen. Next, a product id other than empty or "0" opens a detail
	 * screen. Otherwise the URL is parsed, and as a last resort it falls back on destination type
	 * or a plain web screen. A null bean does nothing.
	 */
	public void operationPositionItemClick(MakeHolidayBean makeHolidayBean) {
		if (makeHolidayBean == null) {
			return;
		}
		
		String myCode = "";
		String myType = "";
		String click = makeHolidayBean.getClick();
		String url = makeHolidayBean.getBannerPath();
		// Continent is checked before country, and country before city, so the first non-empty
		// code wins. A banner with none of them falls through, using its banner path as the URL.
		if (String_U.equal(click, "banner")) {
			
			// 如果分类为大洲,则调取目的地。
			url = makeHolidayBean.getBannerPath();
			if(makeHolidayBean.getContinentCode() != null && !TextUtils.isEmpty(makeHolidayBean.getContinentCode())){
				
				Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
				intent.putExtra("detinationtype", getString(R.string.number_one));
				intent.putExtra("detination_code", makeHolidayBean.getContinentCode());
				intent.putExtra("title",makeHolidayBean.getName());
				startActivity(intent);
				return;
				
			}
			
			if(makeHolidayBean.getCountryCode() != null && !TextUtils.isEmpty(makeHolidayBean.getCountryCode())){
				
				Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
				intent.putExtra("detinationtype", getString(R.string.number_two));
				intent.putExtra("detination_code", makeHolidayBean.getCountryCode());
				intent.putExtra("title", makeHolidayBean.getName());
				startActivity(intent);
				return;
			}
			
			if(makeHolidayBean.getCityCode() != null && !TextUtils.isEmpty(makeHolidayBean.getCityCode())){
				
				Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
				intent.putExtra("detinationtype", getString(R.string.number_four));
				intent.putExtra("detination_code", makeHolidayBean.getCityCode());
				intent.putExtra("title", makeHolidayBean.getName());
				startActivity(intent);
				return;
			}
			
		}else{
			url = makeHolidayBean.getH5url();
		}
		
		// A null URL becomes empty so that the indexOf checks below cannot throw.
		if(url == null){
			url = "";
		}

		// A product id of "0" counts as no product.
		if(!TextUtils.isEmpty(makeHolidayBean.getProductId()) && !String_U.equal(makeHolidayBean.getProductId(), "0")){

			GoogleGTM_U.sendV3event("package_tour_home", "product", "0", 0);

			// Constants.isNewHolidayGoodsDetail chooses the native detail screen over the web one.
			if (Constants.isNewHolidayGoodsDetail){
				mActivity.startActivity(HolidayGoodsDetailsActivity.createIntent(mActivity,makeHolidayBean.getProductId(),false));
			}else{
				Intent intent = new Intent(this, DuJiaGenTuanDetailWebActivity.class);
				intent.putExtra("productId", makeHolidayBean.getProductId());
				intent.putExtra("title",intent.getStringExtra("title"));
				startActivity(intent);
			}
			return;
		}

		GoogleGTM_U.sendV3event("package_tour_home", "special", "0", 0);
		
		// For example, "abc/group/product-list?detination_country_code=JP" splits into "abc/" and
		// "?detination_country_code=JP", which gives code "JP" and type "2". If the marker appears
		// twice, or ends the URL (split drops trailing empties), the length is not 2, so type and
		// code stay empty.
		if (url.indexOf("group/product-list") != -1) {
			
			String[]SplitStr = url.split("group/product-list");
			if(SplitStr != null && SplitStr.length == 2){
				//2代表国家、4代表目的地城市
				
				if (SplitStr[1] != null && SplitStr[1].indexOf("detination_country_code") != -1) {
					String[] codeSplit = SplitStr[1].split("detination_country_code=");
					if(codeSplit != null && codeSplit.length == 2){
						myCode = codeSplit[1];
					}
					
					myType = "2";
				} else if(SplitStr[1] != null && SplitStr[1].indexOf("destination_city_code") != -1){
					// This splits on every '=', so a code is found only when the remainder holds
					// exactly one '='. For example, "?destination_city_code=BKK" gives "BKK", but
					// with further parameters the code stays empty.
					String[] codeSplit = SplitStr[1].split("=");
					if(codeSplit != null && codeSplit.length == 2){
						myCode = codeSplit[1];
					}
					
					myType = "4";
				}
				
			}
			
			// The list screen opens even when no type or code was parsed; both extras are then
			// empty strings.
			Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
			intent.putExtra("detinationtype", myType);
			intent.putExtra("detination_code", myCode);
			
			if(makeHolidayBean.getProductTitle() != null && !TextUtils.isEmpty(makeHolidayBean.getProductTitle())){
				intent.putExtra("title", makeHolidayBean.getProductTitle());
			}else{
				intent.putExtra("title", "");
			}

			startActivity(intent);
			
		} else if (url.indexOf("group/product-detail") != -1) {
			
			// For example, "abc/group/product-detail/123?flag=1" gives "123". Without "?flag=1",
			// every '?' is removed instead, so "123?" also gives "123".
			String[] SplitStr = url.split("group/product-detail/");
			if(SplitStr != null && SplitStr.length == 2 && SplitStr[1] != null ){
				
				String productId;
				
				if(SplitStr[1].indexOf("?flag=1") != -1){
					productId = SplitStr[1].replace("?flag=1", "");
				}else{
					productId = SplitStr[1].replace("?", "");
				}
				
				// An empty id after trimming opens nothing.
				if(!TextUtils.isEmpty(productId)){
					if (Constants.isNewHolidayGoodsDetail){
						mActivity.startActivity(HolidayGoodsDetailsActivity.createIntent(mActivity,productId,false));
					}else{
						Intent intent = new Intent(this, DuJiaGenTuanDetailWebActivity.class);
						intent.putExtra("productId", productId);
						startActivity(intent);
					}
				}
			}

		} else {
			
			// Types "1", "2" and "3" open the list screen. "1" passes the number_one string
			// resource, while "2" and "3" pass the type itself. Any other type, or a null type,
			// opens the generic web screen with the URL.
			if(makeHolidayBean.getDestinationType() != null){
				
				if(String_U.equal(makeHolidayBean.getDestinationType(),"1")){
					
					Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
					intent.putExtra("detinationtype", getString(R.string.number_one));
					intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
					intent.putExtra("title", makeHolidayBean.getProductTitle());
					startActivity(intent);
					
				}else if(String_U.equal(makeHolidayBean.getDestinationType(),"2")){//国家
					
					Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
					intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
					intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
					intent.putExtra("title", makeHolidayBean.getProductTitle());
					startActivity(intent);
					
				}else if(String_U.equal(makeHolidayBean.getDestinationType(),"3")){
					
					Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
					intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
					intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
					intent.putExtra("title", makeHolidayBean.getProductTitle());
					startActivity(intent);
					
				}else{
				
					Intent intent = new Intent(this, HomeMainWebViewActivity.class);
					intent.putExtra("from", makeHolidayBean.getProductTitle());
					intent.putExtra("web_url", url);
					startActivity(intent);
				}
				
			}else{
				
				Intent intent = new Intent(this, HomeMainWebViewActivity.class);
				intent.putExtra("from", makeHolidayBean.getProductTitle());
				intent.putExtra("web_url", url);
				startActivity(intent);
			}

		}

	}
	
	/**
	 * 查询条件框
	 * 
	 */
	public void searchFrameItemClick() {
		
		// searchFrameItemClick and recommendItemClick open the same screen. They differ only in
		// the analytics label and in whether a title extra is passed.
		GoogleGTM_U.sendV3event("package_tour_home", "destination", "all", 0);
		Intent intent = new Intent(this, DuJiaGenTuanHotDestinationWebActivity.class);
		intent.putExtra("title",getString(R.string.all_destination));
		startActivity(intent);
	}
	
	public void allItemClick() {
		// Unlike the two methods around it, this sends no analytics event.
		Intent intent = new Intent(this, DuJiaGenTuanAllDestinationWebActivity.class);
		intent.putExtra("title",getString(R.string.all_destination));
		startActivity(intent);
	}
	
	/**
	 * 查询按钮
	 */
	public void recommendItemClick() {
		
		GoogleGTM_U.sendV3event("package_tour_home", "destination", "search", 0);
		
		Intent intent = new Intent(this,DuJiaGenTuanHotDestinationWebActivity.class);
		startActivity(intent);
	}
	
	//-------------------------网络请求-----------------------------------------------------------------------------
	
	@Override
	public void onResponse(ResponseVo baseResponseVo)
	{
		// The dialog closes first, so it closes for any response type.
		dismissDialog();
		
		if(baseResponseVo instanceof GetClassifyResponseVo){
			
			GetClassifyResponseVo mGetClassifyResponseVo = (GetClassifyResponseVo) baseResponseVo;
			
			// Only code 100000 updates the list, and a null data part with that code changes
			// nothing. Any other code shows the error toast.
			if(mGetClassifyResponseVo.getCode() == 100000){
				
				ClassifyResponseData mClassifyResponseData = mGetClassifyResponseVo.getData();
				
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
	public void onErrorResponse(VolleyError error, ResponseVo baseResponseVo) {

		// On a network error only the dialog closes; the drop-down keeps whatever adapter it had.
		dismissDialog();
	}
	
	/**
	 * 更新分类列表
	 * @param mClassifyResponseData
	 */
	private void updateCommodifySort(ClassifyResponseData mClassifyResponseData){

		// A null or empty category list shows the failure toast and leaves the drop-down as it
		// was.
		ArrayList<TypeItems> typeItemsArray = mClassifyResponseData.getType_items();

		if(typeItemsArray == null || typeItemsArray.size() <= 0){
			Toast_U.showToast(DuJiaGenTuanWebActivity.this, R.string.get_data_failed_str);
			return;
		}

		// A local row with only the free_trip name is inserted at index 0 of the response's own
		// list. The click listener treats position 0 as this row.
		TypeItems typeItem = new TypeItems();
		typeItem.setTrade_name(getString(R.string.free_trip));
		typeItemsArray.add(0,typeItem);

		store_sort_listView.setAdapter(new SelectClassityAdpter(DuJiaGenTuanWebActivity.this, typeItemsArray));
	}

	/**
	 * The item comes from the tag that getView put on the row's text view, not from the adapter,
	 * so a row without that tag is ignored.
	 */
	private AdapterView.OnItemClickListener commoditySortItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			TextView item_search_condition_textview = (TextView) view.findViewById(R.id.item_search_condition_textview);

			final TypeItems  typeItems = (TypeItems) item_search_condition_textview.getTag();

			if(typeItems == null){
				return;
			}

			// Position 0 is the row added in updateCommodifySort and opens DuJiaZiYouWebActivity
			// instead of the store.
			if(position == 0){

				GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "DIY_tour", 0);

				Intent gentuanintent = new Intent(DuJiaGenTuanWebActivity.this, DuJiaZiYouWebActivity.class);
				startActivity(gentuanintent);

			}else{

				// Before the item is passed on, its display name is replaced by the name Tools_U
				// derives from its trade type.
				typeItems.setTrade_name(Tools_U.getTradeType(typeItems.getTrade_type()));
				typeItems.setTrade_type(typeItems.getTrade_type());

				String trade_code = typeItems.getTrade_type();

				// Each listed code sends its own analytics label. "70" and any unlisted code send
				// none but still open the store screen.
				if(String_U.equal(trade_code, "50")){//一日跟团
					GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "daytrip", 0);
				}else if(String_U.equal(trade_code, "29")){//景点门票
					GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "ticket", 0);
				}else if(String_U.equal(trade_code, "56")){//机场接送
					GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "airtrans", 0);
				}else if(String_U.equal(trade_code, "27")){//网络与通讯
					GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "wifi", 0);
				}else if(String_U.equal(trade_code, "70")){//自由行
					
				}else if(String_U.equal(trade_code, "1")){//签证
					GoogleGTM_U.sendV3event("package_tour_home", "mall_goods", "visa", 0);
				}

				// The item travels as an intent extra, so TypeItems must be Serializable or
				// Parcelable for this putExtra call to compile.
				Intent wifiIntent = new Intent(DuJiaGenTuanWebActivity.this, NewStoreActivity.class);
				wifiIntent.putExtra("typeItems", typeItems);
				startActivity(wifiIntent);
			}

			// The list is hidden at once, without the up_out animation that dismissSelectClassify
			// plays.
			store_sort_listView.setVisibility(View.GONE);
		}
	};

	/**
	 * Caches the row's text view inside the recycled row view, so binding a row skips
	 * findViewById.
	 */
	private static class SearchConditionViewHolder{

		public TextView item_search_condition_textview;
	}

	/**
	 * Keeps the ArrayList it is given, not a copy, so the row inserted by updateCommodifySort is
	 * part of it.
	 */
	private class SelectClassityAdpter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		private ArrayList<TypeItems> typeItemList;

		public SelectClassityAdpter(Context context, ArrayList<TypeItems> typeItems) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			typeItemList = typeItems;

		}

		/**
		 * Swaps in a new list and asks the list view to redraw.
		 */
		public void updateAdapter(ArrayList<TypeItems> data) {

			typeItemList = data;
			SelectClassityAdpter.this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return typeItemList.size();
		}

		@Override
		public TypeItems getItem(int position) {
			return typeItemList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchConditionViewHolder viewHolder;

			// Two tags are used. The row view holds the view holder for recycling, and the text
			// view holds the bound TypeItems for the click listener.
			if (convertView == null) {
				viewHolder = new SearchConditionViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_search_condition, parent, false);

				viewHolder.item_search_condition_textview = (TextView) convertView.findViewById(R.id.item_search_condition_textview);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (SearchConditionViewHolder) convertView.getTag();
			}

			TypeItems mTypeItems = getItem(position);

			viewHolder.item_search_condition_textview.setText(mTypeItems.getTrade_name());
			viewHolder.item_search_condition_textview.setTag(mTypeItems);

			return convertView;
		}

	}

	/**
	 * The list stays visible for 200 ms while up_out plays. It is then hidden and its animation
	 * cleared, so a later down_in starts from a plain view.
	 */
	private void dismissSelectClassify(){
		Animation mAnimation = AnimationUtils.loadAnimation(DuJiaGenTuanWebActivity.this, R.anim.up_out);
		store_sort_listView.startAnimation(mAnimation);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				store_sort_listView.setVisibility(View.GONE);
				store_sort_listView.clearAnimation();
			}
		}, 200);
	}
	
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
