/*
 * Builds a visa home panel that shows one of two sections, chosen by login state. After
 * construction, init stores the caller's country and source tag, then sends one of two network
 * requests with this view as the listener. onResponse tells the replies apart by response class.
 * The operation reply fills up to four feature tiles in ll_mini, and clicking one opens the
 * feature visa list at a fixed tab or a web page. The destination reply fills a country card with
 * up to three city tiles and a one-row grid of recommended goods through RecommandGoodsAdapter,
 * and each grid item opens the screen that matches its type code.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.FeaturesVisaListActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.request.NewestVisaCountryData;
import com.taldator.net.request.NewestVisaCountryRequestVo;
import com.taldator.net.response.NewestVisaCountryResponseData;
import com.taldator.net.response.NewestVisaCountryResponseVo;
import com.taldator.net.response.VisaMiniOperation;
import com.taldator.net.response.VisaNewestDestination;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.response.VisaNewestRecommend;
import com.taldator.net.response.VisaOperationResponseData;
import com.taldator.net.response.VisaOperationResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

/**
 *  签证首页
 *
 */
public class VisaOprationView extends LinearLayout implements ResponseListener {

	/**
	 * Set only by the two-argument constructor. Used to inflate layouts, build request URLs and
	 * start every activity opened from this view.
	 */
	private Context mContext;
	private LinearLayout ll_mini;
	RecyclerView rc_service;
	/**
	 * Views of the destination section (country card, three city tiles). They are filled only by
	 * the NewestVisaCountryResponseVo branch of onResponse.
	 */
	private LinearLayout ll_country_root;
	private LinearLayout ll_country;
	private LinearLayout ll_city_top;
	private LinearLayout ll_city_bottom_left;
	private LinearLayout ll_city_bottom_right;
	private LinearLayout ll_city;
	private LinearLayout ll_city_bottom;
	private TextView tv_country_name;
	private TextView tv_country_name_en;
	private TextView tv_more_strage;
	private TextView tv_city_top_strategy;
	private TextView tv_city_bottom_left_strategy;
	private TextView tv_city_bottom_right_strategy;
	private SelectableRoundedImageView img_country;

	/**
	 * Views of the four operation tiles in ll_mini. They are filled only by the
	 * VisaOperationResponseVo branch of onResponse.
	 */
	private LinearLayout mini_country_price;
	private LinearLayout ll_mini_country;
	private LinearLayout ll_city_mini_top;
	private LinearLayout ll_city_bottom_mini_left;
	private LinearLayout ll_city_bottom_mini_right;
	private LinearLayout ll_mini_city;
	private LinearLayout ll_city_mini_bottom;
	private TextView tv_country_mini_name;
	private TextView tv_country_name_mini_en;
	private TextView tv_more_mini_strage;
	private TextView tv_city_top_mini_strategy;
	private TextView tv_city_bottom_left_mini_strategy;
	private TextView tv_city_bottom_mini_left;
	private TextView tv_city_bottom_mini_right;
	private TextView tv_city_bottom_right_mini_strategy;
	private SelectableRoundedImageView img_mini_country;
	private SelectableRoundedImageView img_city_mini_top;
	private TextView tv_city_mini_top;
	private SelectableRoundedImageView img_city_bottom_mini_left;
	private SelectableRoundedImageView img_city_bottom_mini_right;
	private TextView tv_city_bottom_right;
	private SelectableRoundedImageView img_city_top;
	private SelectableRoundedImageView img_city_bottom_left;
	private SelectableRoundedImageView img_city_bottom_right;
	private TextView tv_city_top;
	private TextView tv_city_bottom_left;
	private TextView tv_visa_country;
	private GridView gv_recommand_goods;
	/**
	 * Country passed to init. Read only when a grid item of type 200 or 300 is clicked, to supply
	 * the country name and code for the holiday list, so it must be non-null by then.
	 */
	private VisaNewestOrderCountryResponseData newestOrderCountryResponseData;


	/**
	 * Source tag from init. When it equals "home", operation-tile clicks log under
	 * "chief_visa"/"chief_visa_operate". Any other value, including null, logs under
	 * "visa_home"/"visa_home_operate". Destination and grid clicks ignore it.
	 */
	private String from;
	/**
	 * Loads remote images into the tiles, with default_order_list as the placeholder image.
	 */
	protected DataTransfer mDataTransfer;

	/**
	 * Delegates to the two-argument constructor, so the layout is inflated and the child views are
	 * looked up.
	 */
	public VisaOprationView(Context context) {
		this(context,null);
	}

	/**
	 * Chains through the three-argument constructor to super, then inflates visa_operation_layout
	 * into this view and caches every child view that onResponse fills. The one-argument
	 * constructor reaches this one, so both set up the same fields.
	 */
	public VisaOprationView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
		mContext = context;
		mDataTransfer=DataTransfer.getDataTransferInstance(mContext);
		// With attachToRoot set to true, inflate returns the root it was given. So mRootView is
		// this view, and each findViewById call below searches the inflated children.
		mRootView= LayoutInflater.from(mContext).inflate(R.layout.visa_operation_layout,this,true);
		ll_mini = (LinearLayout)mRootView. findViewById(R.id.ll_mini);
		ll_country_root = (LinearLayout)mRootView. findViewById(R.id.ll_country_root);

		ll_country = (LinearLayout)mRootView. findViewById(R.id.ll_country);
		ll_city_top = (LinearLayout)mRootView. findViewById(R.id.ll_city_top);
		ll_city_bottom_left = (LinearLayout)mRootView. findViewById(R.id.ll_city_bottom_left);
		ll_city_bottom_right = (LinearLayout)mRootView. findViewById(R.id.ll_city_bottom_right);
		ll_city=(LinearLayout)mRootView. findViewById(R.id.ll_city);
		ll_city_bottom=(LinearLayout)mRootView. findViewById(R.id.ll_city_bottom);
		tv_country_name = (TextView)mRootView. findViewById(R.id.tv_country_name);
		tv_country_name_en = (TextView)mRootView. findViewById(R.id.tv_country_name_en);
		tv_more_strage = (TextView)mRootView. findViewById(R.id.tv_more_strage);
		tv_city_top = (TextView)mRootView. findViewById(R.id.tv_city_top);
		tv_city_top_strategy = (TextView)mRootView. findViewById(R.id.tv_city_top_strategy);
		tv_city_bottom_left = (TextView)mRootView. findViewById(R.id.tv_city_bottom_left);
		tv_city_bottom_left_strategy = (TextView)mRootView. findViewById(R.id.tv_city_bottom_left_strategy);
		tv_city_bottom_right = (TextView)mRootView. findViewById(R.id.tv_city_bottom_right);
		tv_city_bottom_right_strategy = (TextView)mRootView. findViewById(R.id.tv_city_bottom_right_strategy);
		img_country = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_country);
		img_city_top = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_top);
		img_city_bottom_left = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_bottom_left);
		img_city_bottom_right = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_bottom_right);

		mini_country_price = (LinearLayout)mRootView. findViewById(R.id.mini_country_price);
		ll_mini_country = (LinearLayout)mRootView. findViewById(R.id.ll_mini_country);
		ll_city_mini_top = (LinearLayout)mRootView. findViewById(R.id.ll_city_mini_top);
		ll_city_bottom_mini_left = (LinearLayout)mRootView. findViewById(R.id.ll_city_bottom_mini_left);
		ll_city_bottom_mini_right = (LinearLayout)mRootView. findViewById(R.id.ll_city_bottom_mini_right);
		ll_mini_city=(LinearLayout)mRootView. findViewById(R.id.ll_mini_city);
		ll_city_mini_bottom=(LinearLayout)mRootView. findViewById(R.id.ll_city_mini_bottom);
		tv_country_mini_name = (TextView)mRootView. findViewById(R.id.tv_country_mini_name);
		tv_country_name_mini_en = (TextView)mRootView. findViewById(R.id.tv_country_name_mini_en);
		tv_more_mini_strage = (TextView)mRootView. findViewById(R.id.tv_more_mini_strage);
		tv_city_mini_top = (TextView)mRootView. findViewById(R.id.tv_city_mini_top);
		tv_city_top_mini_strategy = (TextView)mRootView. findViewById(R.id.tv_city_top_mini_strategy);
		tv_city_bottom_mini_left = (TextView)mRootView. findViewById(R.id.tv_city_bottom_mini_left);
		tv_city_bottom_left_mini_strategy = (TextView)mRootView. findViewById(R.id.tv_city_bottom_left_mini_strategy);
		tv_city_bottom_mini_right = (TextView)mRootView. findViewById(R.id.tv_city_bottom_mini_right);
		tv_city_bottom_right_mini_strategy = (TextView)mRootView. findViewById(R.id.tv_city_bottom_right_mini_strategy);
		img_mini_country = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_mini_country);
		img_city_mini_top = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_mini_top);
		img_city_bottom_mini_left = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_bottom_mini_left);
		img_city_bottom_mini_right = (SelectableRoundedImageView)mRootView. findViewById(R.id.img_city_bottom_mini_right);
		tv_visa_country = (TextView)mRootView. findViewById(R.id.tv_visa_country);
		gv_recommand_goods = (GridView)mRootView. findViewById(R.id.gv_recommand_goods);
	}

	/**
	 * Only calls super. mContext, mDataTransfer and the cached child views are assigned solely in
	 * the two-argument constructor.
	 */
	public VisaOprationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
	}
	/**
	 * Holds the result of inflate in the two-argument constructor, which is this view itself.
	 */
	private View mRootView;

	/**
	 * Passes a null source tag, so operation-tile clicks are logged under "visa_home".
	 */
	public void init(boolean isLogin, VisaNewestOrderCountryResponseData country) {
		init(isLogin, country, null);
	}

	/**
	 * Stores the country and source tag before starting a request. The click listeners built later
	 * in onResponse read these fields when a click happens. Only one of the two requests is sent
	 * per call.
	 */
	public void init(boolean isLogin,VisaNewestOrderCountryResponseData country,String from) {
		newestOrderCountryResponseData =country;
		this.from=from;

		if(isLogin){
			getNewestVisaCountry();
		}else{
			getAdvertInfo();
		}
	}

	//获取签证微小运营
	public void getAdvertInfo() {
		// Builds the operation request with channel "mobile" and device "Android". The reply is
		// parsed as VisaOperationResponseVo, which sends onResponse into the four-tile branch.
		AdInfoRequestVo requestVo = new AdInfoRequestVo();
		AdInfoRequestData data = new AdInfoRequestData().setChannel("mobile").setDevice("Android");
		requestVo.setData(data);

		UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, VisaOperationResponseVo.class);
		String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.VISA_MINI_OPERATION);
		impl.startNet(url);
	}

	//获取目的地推荐
	public void getNewestVisaCountry(){
		// Builds the destination request with the logged-in user's id. The reply is parsed as
		// NewestVisaCountryResponseVo, which sends onResponse into the country, city and grid
		// branch.
		NewestVisaCountryRequestVo requestVo = new NewestVisaCountryRequestVo();
		NewestVisaCountryData data = new NewestVisaCountryData();
		data.setUid(LoginServer_U.getInstance(mContext).getUserId());
		requestVo.setData(data);

		// Passing this as the listener routes the reply to onResponse, or to onErrorResponse on
		// failure.
		UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, NewestVisaCountryResponseVo.class);
		String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.VISA_DESTINATION_RECOMMAND);
		impl.startNet(url);
	}

	/**
	 * Dispatches on the concrete response class. Each branch switches ll_country_root and ll_mini
	 * to opposite visibilities, so whichever reply was handled last decides which section shows.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof VisaOperationResponseVo) {
			// 100000 is the success code. A different code in this branch changes nothing and
			// shows no toast, unlike the destination branch.
			if(responseVo.getCode()== 100000 ){
				ll_country_root.setVisibility(GONE);
				ll_mini.setVisibility(VISIBLE);
				VisaOperationResponseData data = ((VisaOperationResponseVo) responseVo).getData();
				if(data!=null){
					// The two local entries have empty image strings and no price or link. Their
					// exact names are matched below to choose bundled drawables and list tabs
					// instead of a remote image or a web page.
					VisaMiniOperation dndc = new VisaMiniOperation();
					dndc.setName_cn("多年多次");
					dndc.setSubtitle("全家出行");
					dndc.setImage("");
					VisaMiniOperation jjqz = new VisaMiniOperation();
					jjqz.setName_cn("加急签证");
					jjqz.setSubtitle("极速送签");
					jjqz.setImage("");

					// The appends are skipped when getContent() is null. After these two appends the list
					// holds at least two items, so the size checks for index 0 and 1 below always
					// pass. The local entries land after the server items. Example: with 1 server
					// item the tiles are [server, 加急签证, 多年多次], and the bottom-right tile is
					// hidden. With 3 server items only 加急签证 fits into the fourth tile.
					if(data.getContent()!=null){
						data.getContent().add(jjqz);
						data.getContent().add(dndc);
					}
					// The "upcoming country" header is hidden in this mode. Only the destination
					// branch sets its text.
					tv_visa_country.setVisibility(GONE);
					if(data.getContent()!=null && data.getContent().size()>0){
						// This single Intent is captured by all four tile listeners. Each click
						// calls setClass and putExtra on it, so extras put by one click, such as
						// "web_url", stay on it for later clicks.
						final Intent intent=new Intent();
						tv_country_mini_name.setText(data.getContent().get(0).getName_cn());
						tv_country_name_mini_en.setText(data.getContent().get(0).getSubtitle());
						// Only tile 0 shows a price. When the truncated price parses to 0, the
						// whole price container is hidden. Otherwise the truncated value is shown.
						if(Integer.parseInt(String_U.trunc(data.getContent().get(0).getPrice()))==0){
							mini_country_price.setVisibility(GONE);
						}else{
							tv_more_mini_strage.setText(String_U.trunc(data.getContent().get(0).getPrice()));
						}
						// Items named like the two local entries get bundled drawables. Any other
						// item loads its getImage() URL, stretched with FIT_XY, with the default
						// placeholder.
						if(data.getContent().get(0).getName_cn().equals("多年多次")){
							img_mini_country.setImageResource(R.drawable.bg_visa_home_mini_dndc);
						}else if(data.getContent().get(0).getName_cn().equals("加急签证")){
							img_mini_country.setImageResource(R.drawable.bg_visa_home_mini_jjqz);
						}else{
							mDataTransfer.requestImage(img_mini_country,data.getContent().get(0).getImage(),R.drawable.default_order_list, ImageView.ScaleType.FIT_XY);
						}
						// Routing rule shared by all four tiles, checked in this order. "多年多次"
						// opens the feature list at tab 2 and "加急签证" at tab 1. A name containing
						// "限时" opens tab 0, and a name containing "商务" opens tab 3. Any other item
						// opens the web view with its link. The item is read again from data at
						// click time.
						ll_mini_country.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(data.getContent().get(0).getName_cn().equals("多年多次")){
									if(from!=null && from.equals("home")){
										GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "many_years", 0L);
									}else{
										GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "many_years", 0L);
									}

									intent.setClass(mContext, FeaturesVisaListActivity.class);
									intent.putExtra("key_position",2);
									mContext.startActivity(intent);
								}else if(data.getContent().get(0).getName_cn().equals("加急签证")){
									if(from!=null && from.equals("home")){
										GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "urgent", 0L);
									}else{
										GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "urgent", 0L);
									}

									intent.setClass(mContext, FeaturesVisaListActivity.class);
									intent.putExtra("key_position",1);
									mContext.startActivity(intent);
								}
								else if(data.getContent().get(0).getName_cn().indexOf("限时")!=-1){
									if(from!=null && from.equals("home")){
										GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
									}else{
										GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
									}

									intent.setClass(mContext, FeaturesVisaListActivity.class);
									intent.putExtra("key_position",0);
									mContext.startActivity(intent);
								}else if(data.getContent().get(0).getName_cn().indexOf("商务")!=-1){
									if(from!=null && from.equals("home")){
										GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
									}else{
										GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
									}

									intent.setClass(mContext, FeaturesVisaListActivity.class);
									intent.putExtra("key_position",3);
									mContext.startActivity(intent);
								}else{
									if(from!=null && from.equals("home")){
										GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
									}else{
										GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
									}

									// Fallback for server items: the item name goes in "from" and
									// its link in "web_url" for the web view.
									intent.setClass(mContext, HomeMainWebViewActivity.class);
									intent.putExtra("from",data.getContent().get(0).getName_cn());
									intent.putExtra("web_url",data.getContent().get(0).getLink());
									mContext.startActivity(intent);
								}
							}
						});
						// Tile 1 uses the same name-based image choice and routing as tile 0, but
						// shows no price.
						if(data.getContent().size()>1){
							tv_city_mini_top.setText(data.getContent().get(1).getName_cn());
							tv_city_top_mini_strategy.setText(data.getContent().get(1).getSubtitle());
							if(data.getContent().get(1).getName_cn().equals("多年多次")){
								img_city_mini_top.setImageResource(R.drawable.bg_visa_home_mini_dndc);
							}else if(data.getContent().get(1).getName_cn().equals("加急签证")){
								img_city_mini_top.setImageResource(R.drawable.bg_visa_home_mini_jjqz);
							}else{
								mDataTransfer.requestImage(img_city_mini_top,data.getContent().get(1).getImage(),R.drawable.default_order_list, ImageView.ScaleType.FIT_XY);

							}
							ll_city_mini_top.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// In this tile and the next, the "多年多次" case starts the
									// activity before logging the event. The other cases log
									// first. Routing is the same either way.
									if(data.getContent().get(1).getName_cn().equals("多年多次")){
										intent.setClass(mContext, FeaturesVisaListActivity.class);
										intent.putExtra("key_position",2);
										mContext.startActivity(intent);

										if(from!=null && from.equals("home")){
											GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "many_years", 0L);
										}else{
											GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "many_years", 0L);
										}
									}else if(data.getContent().get(1).getName_cn().equals("加急签证")){

										if(from!=null && from.equals("home")){
											GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "urgent", 0L);
										}else{
											GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "urgent", 0L);
										}

										intent.setClass(mContext, FeaturesVisaListActivity.class);
										intent.putExtra("key_position",1);
										mContext.startActivity(intent);
									}else if(data.getContent().get(1).getName_cn().indexOf("限时")!=-1){
										if(from!=null && from.equals("home")){
											GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
										}else{
											GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
										}

										intent.setClass(mContext, FeaturesVisaListActivity.class);
										intent.putExtra("key_position",0);
										mContext.startActivity(intent);
									}else if(data.getContent().get(1).getName_cn().indexOf("商务")!=-1){
										if(from!=null && from.equals("home")){
											GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
										}else{
											GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
										}

										intent.setClass(mContext, FeaturesVisaListActivity.class);
										intent.putExtra("key_position",3);
										mContext.startActivity(intent);
									}else{
										if(from!=null && from.equals("home")){
											GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
										}else{
											GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
										}

										intent.setClass(mContext, HomeMainWebViewActivity.class);
										intent.putExtra("from",data.getContent().get(1).getName_cn());
										intent.putExtra("web_url",data.getContent().get(1).getLink());
										mContext.startActivity(intent);
									}
								}
							});
							// Tile 2 fills the bottom-left slot. It is reached only when the list
							// has at least three items.
							if(data.getContent().size()>2){
								tv_city_bottom_mini_left.setText(data.getContent().get(2).getName_cn());
								tv_city_bottom_left_mini_strategy.setText(data.getContent().get(2).getSubtitle());
								if(data.getContent().get(2).getName_cn().equals("多年多次")){
									img_city_bottom_mini_left.setImageResource(R.drawable.bg_visa_home_mini_dndc);
								}else if(data.getContent().get(2).getName_cn().equals("加急签证")){
									img_city_bottom_mini_left.setImageResource(R.drawable.bg_visa_home_mini_jjqz);
								}else{
									mDataTransfer.requestImage(img_city_bottom_mini_left,data.getContent().get(2).getImage(),R.drawable.default_order_list, ImageView.ScaleType.FIT_XY);

								}
								ll_city_bottom_mini_left.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(data.getContent().get(2).getName_cn().equals("多年多次")){
											intent.setClass(mContext, FeaturesVisaListActivity.class);
											intent.putExtra("key_position",2);
											mContext.startActivity(intent);
											if(from!=null && from.equals("home")){
												GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "many_years", 0L);
											}else{
												GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "many_years", 0L);
											}
										}else if(data.getContent().get(2).getName_cn().equals("加急签证")){

											if(from!=null && from.equals("home")){
												GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "urgent", 0L);
											}else{
												GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "urgent", 0L);
											}

											intent.setClass(mContext, FeaturesVisaListActivity.class);
											intent.putExtra("key_position",1);
											mContext.startActivity(intent);
										}else if(data.getContent().get(2).getName_cn().indexOf("限时")!=-1){
											if(from!=null && from.equals("home")){
												GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
											}else{
												GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
											}

											intent.setClass(mContext, FeaturesVisaListActivity.class);
											intent.putExtra("key_position",0);
											mContext.startActivity(intent);
										}else if(data.getContent().get(2).getName_cn().indexOf("商务")!=-1){
											if(from!=null && from.equals("home")){
												GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
											}else{
												GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
											}

											intent.setClass(mContext, FeaturesVisaListActivity.class);
											intent.putExtra("key_position",3);
											mContext.startActivity(intent);
										}else{
											if(from!=null && from.equals("home")){
												GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
											}else{
												GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
											}

											intent.setClass(mContext, HomeMainWebViewActivity.class);
											intent.putExtra("from",data.getContent().get(2).getName_cn());
											intent.putExtra("web_url",data.getContent().get(2).getLink());
											mContext.startActivity(intent);
										}
									}
								});
								// Tile 3 fills the bottom-right slot. Items past index 3 are never
								// shown.
								if(data.getContent().size()>3){
									tv_city_bottom_mini_right.setText(data.getContent().get(3).getName_cn());
									tv_city_bottom_right_mini_strategy.setText(data.getContent().get(3).getSubtitle());
									if(data.getContent().get(3).getName_cn().equals("多年多次")){
										img_city_bottom_mini_right.setImageResource(R.drawable.bg_visa_home_mini_dndc);
									}else if(data.getContent().get(3).getName_cn().equals("加急签证")){
										img_city_bottom_mini_right.setImageResource(R.drawable.bg_visa_home_mini_jjqz);
									}else{
										mDataTransfer.requestImage(img_city_bottom_mini_right,data.getContent().get(3).getImage(),R.drawable.default_order_list, ImageView.ScaleType.FIT_XY);

									}
									ll_city_bottom_mini_right.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if(data.getContent().get(3).getName_cn().equals("多年多次")){
												if(from!=null && from.equals("home")){
													GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "many_years", 0L);
												}else{
													GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "many_years", 0L);
												}

												intent.setClass(mContext, FeaturesVisaListActivity.class);
												intent.putExtra("key_position",2);
												mContext.startActivity(intent);
											}else if(data.getContent().get(3).getName_cn().equals("加急签证")){
												if(from!=null && from.equals("home")){
													GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "urgent", 0L);
												}else{
													GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "urgent", 0L);
												}

												img_city_bottom_mini_right.setImageResource(R.drawable.bg_visa_home_mini_jjqz);
												intent.setClass(mContext, FeaturesVisaListActivity.class);
												intent.putExtra("key_position",1);
												mContext.startActivity(intent);
											}else if(data.getContent().get(3).getName_cn().indexOf("限时")!=-1){
												if(from!=null && from.equals("home")){
													GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
												}else{
													GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
												}

												intent.setClass(mContext, FeaturesVisaListActivity.class);
												intent.putExtra("key_position",0);
												mContext.startActivity(intent);
											}else if(data.getContent().get(3).getName_cn().indexOf("商务")!=-1){
												if(from!=null && from.equals("home")){
													GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
												}else{
													GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
												}

												intent.setClass(mContext, FeaturesVisaListActivity.class);
												intent.putExtra("key_position",3);
												mContext.startActivity(intent);
											}else{
												if(from!=null && from.equals("home")){
													GoogleGTM_U.sendV3event("chief_visa", "chief_visa_operate", "mini", 0L);
												}else{
													GoogleGTM_U.sendV3event("visa_home", "visa_home_operate", "mini", 0L);
												}

												intent.setClass(mContext, HomeMainWebViewActivity.class);
												intent.putExtra("from",data.getContent().get(3).getName_cn());
												intent.putExtra("web_url",data.getContent().get(3).getLink());
												mContext.startActivity(intent);
											}
										}
									});
								}else{
									// This class only ever sets these tile containers to GONE,
									// never back to VISIBLE. A container hidden by a short reply
									// stays hidden if a later reply is longer.
									ll_city_bottom_mini_right.setVisibility(GONE);
								}
							}else{
								ll_city_mini_bottom.setVisibility(GONE);
							}
						}else{
							ll_mini_city.setVisibility(GONE);
						}
					}
				}
			}
		} else if (responseVo instanceof NewestVisaCountryResponseVo) {
			// Success code as in the other branch. Here a non-success code shows an error toast,
			// and the section stays visible with whatever it held before.
			if(responseVo.getCode()== 100000 ){
				ll_country_root.setVisibility(VISIBLE);
				ll_mini.setVisibility(GONE);
				NewestVisaCountryResponseVo responseVo1 = (NewestVisaCountryResponseVo) responseVo;
				NewestVisaCountryResponseData data = responseVo1.getData();
				if(data!=null){
					// Entry 0 is read as a country and entries 1 to 3 as cities. Example: with 3
					// entries, the country card, the top city and the bottom-left city are filled,
					// and the bottom-right city is hidden.
					if(data.getDestinationList()!=null&& data.getDestinationList() .  size()>0){
						tv_visa_country.setText("即将前往--"+data.getDestinationList().get(0).getCountryName());
						// One Intent is shared by the country and city listeners. The country
						// click puts "countryId" and city clicks put "cityId", and both extras
						// remain on it after later clicks.
						final Intent intent = new Intent();
						tv_country_name.setText(data.getDestinationList().get(0).getCountryName());
						tv_country_name_en.setText(data.getDestinationList().get(0).getCountryNameEn());
						mDataTransfer.requestImage(img_country,data.getDestinationList().get(0).getCountryUrl(),R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
						ll_country.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The country card logs the label "country". Each city tile below
								// logs "city" and opens the same detail activity with a "cityId"
								// extra instead.
								GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "country", 0L);
								intent.setClass(mContext, CountryDetailActivity.class);
								intent.putExtra("countryId", data.getDestinationList().get(0).getCountry_id());
								intent.putExtra("keyTabIndex", 1);
								mContext.startActivity(intent);
							}
						});

						// A second entry is needed before any city row shows. With only one entry,
						// the whole ll_city block is hidden.
						if(data.getDestinationList().size()>1){
							tv_city_top.setText(data.getDestinationList().get(1).getCityName());
							mDataTransfer.requestImage(img_city_top,data.getDestinationList().get(1).getCityUrl(),R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
							ll_city_top.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "city", 0L);
									intent.setClass(mContext,CountryDetailActivity.class);
									intent.putExtra("cityId",data.getDestinationList().get(1).getCity_id());
									intent.putExtra("keyTabIndex",1);
									mContext.startActivity(intent);
								}
							});

							// A third entry is needed for the bottom row. Otherwise
							// ll_city_bottom, which holds both bottom tiles, is hidden.
							if(data.getDestinationList().size()>2){
								tv_city_bottom_left.setText(data.getDestinationList().get(2).getCityName());
								mDataTransfer.requestImage(img_city_bottom_left,data.getDestinationList().get(2).getCityUrl(),R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
								ll_city_bottom_left.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "city", 0L);
										intent.setClass(mContext,CountryDetailActivity.class);
										intent.putExtra("cityId",data.getDestinationList().get(2).getCity_id());
										intent.putExtra("keyTabIndex",1);
										mContext.startActivity(intent);
									}
								});
								// A fourth entry fills the bottom-right tile. Otherwise only that
								// tile is hidden and the bottom-left stays.
								if(data.getDestinationList().size()>3){
									tv_city_bottom_right.setText(data.getDestinationList().get(3).getCityName());
									mDataTransfer.requestImage(img_city_bottom_right,data.getDestinationList().get(3).getCityUrl(),R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
									ll_city_bottom_right.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "city", 0L);
											intent.setClass(mContext,CountryDetailActivity.class);
											intent.putExtra("cityId",data.getDestinationList().get(3).getCity_id());
											intent.putExtra("keyTabIndex",1);
											mContext.startActivity(intent);
										}
									});
								}else{
									ll_city_bottom_right.setVisibility(GONE);
								}
							}else{
								ll_city_bottom.setVisibility(GONE);
							}
						}else{
							ll_city.setVisibility(GONE);
						}
					}
					// The grid is filled whether or not the destination list was empty. It is
					// hidden only when the recommend list is null or empty.
					if(data.getRecommendList()!=null && data.getRecommendList().size()>0){
						final ArrayList<VisaNewestRecommend> tempList = new ArrayList<>();
						// Four passes over the list regroup the items by type. First come
						// 29/22/50/27 in server order, then 91, then 200/300, then 70. Types
						// outside these groups are dropped. Example: server types [70, 91, 22,
						// 300, 5] give [22, 91, 300, 70].
						for(int i = 0;i<data.getRecommendList().size();i++){
							if(data.getRecommendList().get(i).getType().equals("29") || data.getRecommendList().get(i).getType().equals("22") || data.getRecommendList().get(i).getType().equals("50") || data.getRecommendList().get(i).getType().equals("27")){
								tempList.add(data.getRecommendList().get(i));
							}
						}

						for(int i = 0;i<data.getRecommendList().size();i++){
							if(data.getRecommendList().get( i ).getType().equals( "91" )){
								tempList.add(data.getRecommendList().get(i));
							}
						}

						for(int i = 0;i<data.getRecommendList().size();i++){
							if(data.getRecommendList().get(i).getType().equals("200") || data.getRecommendList().get(i).getType().equals("300")){
								tempList.add(data.getRecommendList().get(i));
							}
						}

						for(int i = 0;i<data.getRecommendList().size();i++){
							if(data.getRecommendList().get( i ).getType().equals( "70" )){
								tempList.add(data.getRecommendList().get(i));
							}
						}
						// The column count equals the number of kept items, so the grid lays them
						// out in a single row.
						gv_recommand_goods.setNumColumns(tempList.size());
						gv_recommand_goods.setVisibility(VISIBLE);
						// The adapter and the click listener share tempList, so position N in a
						// click is the Nth cell shown.
						gv_recommand_goods.setAdapter(new VisaOprationView.RecommandGoodsAdapter(tempList));
						gv_recommand_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Types 50, 1, 29, 21, 22 and 27 all go to juspToDestinationGoods.
								// That method logs the "fun" label and opens the destination goods
								// list.
								if(tempList.get(position).getType().equals("50") || tempList.get(position).getType().equals("1") ){
									juspToDestinationGoods(tempList, position);
								}else if(tempList.get(position).getType().equals("29")||tempList.get(position).getType().equals("21"))
								{
									juspToDestinationGoods(tempList, position);

								}else if(tempList.get(position).getType().equals("22")){
									juspToDestinationGoods(tempList, position);
								}else if(tempList.get(position).getType().equals("27")){
									juspToDestinationGoods(tempList,position);
								}else if(tempList.get(position).getType().equals("91")){
									// Hotel items log "hotel" and open the hotel screen. The city
									// code and name come from the item itself, not from the
									// destination list.
									GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "hotel", 0L);
									Intent intent = new Intent(mContext, HotelMainActivity.class);
									Bundle bundle = new Bundle();
									// The city code goes under "countryCode" and the city name under
									// "countryName", each with a fixed default when it is null.
									bundle.putString( "countryCode", tempList.get(position).getCityCode() == null ?  "BKK": tempList.get(position).getCityCode());
									bundle.putString( "countryName", tempList.get(position).getCityName() == null ?  "曼谷": tempList.get(position).getCityName());
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								}else if(tempList.get(position).getType().equals("70")){
									GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "coupon", 0L);
									// Coupon items open the shopping list, named after the city
									// when getMultiple() is "city_id" and otherwise after the
									// country. The other arguments are fixed.
									mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", tempList.get(position).getMultiple().equals("city_id") ?  tempList.get(position).getCityName(): tempList.get(position).getCountryName(),-1,false));
								}else if(tempList.get(position).getType().equals("200")) {
									// Type 200 logs no event. It opens the holiday list with the
									// country name and code given to init, so it needs a non-null
									// country from init.
									Intent intent = HolidayListActivity.createIntent(mContext, newestOrderCountryResponseData.getCountry_name(),"1",newestOrderCountryResponseData.getCountry_code(),"200",1);
									mContext.startActivity(intent);
								}else if(tempList.get(position).getType().equals("300")){
									GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "outbound_travel", 0L);
									// Type 300 builds the same Intent as type 200, including the
									// "200" argument. The only difference is that it logs
									// "outbound_travel".
									Intent intent = HolidayListActivity.createIntent(mContext, newestOrderCountryResponseData.getCountry_name(),"1",newestOrderCountryResponseData.getCountry_code(),"200",1);
									mContext.startActivity(intent);
								}
							}
						});
					}else{
						gv_recommand_goods.setVisibility(GONE);
					}
				}
			}else{
				ToastUtils.toastError();
			}
		}
	}
	/**
	 * Builds the intent for the destination goods screen from one recommended item. It is used by
	 * the grid click listener for ticket-style types.
	 */
	private void juspToDestinationGoods(ArrayList<VisaNewestRecommend> data,int position){
		Intent intent = new Intent();
		intent.setClass(mContext,DestinationCommodityFragmentActivity.class);
		// When getMultiple() is "city_id", the search type is "2" and the item's city id and name
		// are used. Otherwise the search type is "1" and the country id and name are used. The
		// country id is turned into a String by concatenating it with "".
		if(data.get(position).getMultiple().equals("city_id")){
			intent.putExtra( "deatination_search_type" ,"2");
			intent.putExtra( "deatination_code" , data.get(position).getCity_id());
			intent.putExtra( "destination_name" ,data.get(position).getCityName());
		}else{
			intent.putExtra( "deatination_search_type" ,"1");
			intent.putExtra( "deatination_code" ,""+ data.get(position).getCountry_id());
			intent.putExtra( "destination_name" ,data.get(position).getCountryName());
		}
		// The journey type is always "29", whatever the item's own type is.
		intent.putExtra( "JourneyType" ,"29");
		// Types 50, 1, 29, 22, 21 and 27 log the label "fun". Types 91, 70, 300 and 200 match
		// empty branches and log nothing. In every case the activity is then started.
		if(data.get(position).getType().equals("50") || data.get(position).getType().equals("1") ) {
			GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "fun", 0L);
		}
		else if(data.get(position).getType().equals("29") || data.get(position).getType().equals("22")){
			GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "fun", 0L);
		}
		else if(data.get(position).getType().equals("21")){
			GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "fun", 0L);
		}else if(data.get(position).getType().equals("27")){
			GoogleGTM_U.sendV3event("visa_home", "visa_home_forthcoming", "fun", 0L);
		}else if(data.get(position).getType().equals("91")){
		}else if(data.get(position).getType().equals("70")){
		}else if(data.get(position).getType().equals("300")){
		}else if(data.get(position).getType().equals("200")){
		}
		mContext.startActivity(intent);
	}

	/**
	 * Used for a failed request of either kind. It shows an error toast and leaves both sections
	 * as they were.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		ToastUtils.toastError();
	}


	/**
	 * Adapter for the recommended-goods grid. It maps each item's type code to an icon, a label
	 * and a price line.
	 */
	private class RecommandGoodsAdapter extends BaseAdapter {
		private ArrayList<VisaNewestRecommend> mValues;

		public RecommandGoodsAdapter(ArrayList<VisaNewestRecommend> mValues) {
			super();
			this.mValues = mValues;
		}

		@Override
		public int getCount() {
			// A null list is treated as empty, so the grid shows no cells.
			return mValues == null ? 0 : mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position. The click listener looks items up in tempList by
			// position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are never recycled; a fresh view is inflated every time
			if (true) {
				holder = new ViewHolder();
				// Because every cell is freshly inflated, a price hidden for a hotel cell or
				// replaced for a coupon cell cannot carry over into another cell. This is why no
				// branch below resets the price's visibility or text.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.visa_recommand_goods_layout, null);
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final VisaNewestRecommend mValue = mValues.get(position);
			// Default price line: "¥", the truncated lowest price, then "起". The hotel branch
			// hides it and the coupon branch replaces its text.
			holder.tv_price.setText("¥" + String_U.trunc(mValue.getLowPrice())+"起");
			// Ticket-like types 50, 27, 29, 22, 21 and 1 share one icon and the "门票/接机" label. A
			// type matching no branch keeps the layout's default icon and label.
			if(mValue.getType().equals("50") || mValue.getType().equals("27")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_ticket);
				holder.tv_type.setText("门票/接机");
			}else if(mValue.getType().equals("29") || mValue.getType().equals("22")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_ticket);
				holder.tv_type.setText("门票/接机");
			}else if(mValue.getType().equals("21")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_ticket);
				holder.tv_type.setText("门票/接机");
			}else if(mValue.getType().equals("1")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_ticket);
				holder.tv_type.setText("门票/接机");
			}else if(mValue.getType().equals("91")){
				// Hotel cells show no price at all.
				holder.tv_price.setVisibility(GONE);
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_hotel);
				holder.tv_type.setText("酒店");
			}else if(mValue.getType().equals("70")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_coupon);
				holder.tv_type.setText("购物券");
				// Coupon cells replace the price with "免费领取".
				holder.tv_price.setText("免费领取");
			}else if(mValue.getType().equals("300") || mValue.getType().equals("200")){
				holder.iv_icon.setImageResource(R.drawable.btn_visa_home_forthcoming_outbound_travel);
				holder.tv_type.setText("出境游套餐");
			}

			// TextUtils.isEmpty treats null and "" alike. So the city name is used when present,
			// and otherwise the country name.
			if(!TextUtils.isEmpty(mValue.getCityName())){
				holder.tv_city.setText(mValue.getCityName());
			}else{
				holder.tv_city.setText(mValue.getCountryName());
			}
			return convertView;
		}

		/**
		 * Holds the four views of one cell. A holder is created and attached as the tag for every
		 * inflated cell.
		 */
		class ViewHolder {
			TextView tv_city;
			TextView tv_type;
			TextView tv_price;
			ImageView iv_icon;
		}
	}

}
