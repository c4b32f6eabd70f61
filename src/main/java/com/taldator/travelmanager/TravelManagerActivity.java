/*
 * Shows a trip dashboard for the trip whose travel_manager_id arrives in the launching intent. The
 * top area is a two-column grid of eight product slots, filled from the user's orders. Below it
 * sits a second grid of seven tool rows: passport data, a city row that opens YuYinWebActivity,
 * spending totals, exchange rates, weather, entry cards and embassy info. onCreate fires several
 * independent requests, and their replies come back through the two onResponse overloads. The
 * trip-detail reply supplies the country code, dates and destination cities, then triggers the
 * order-list, entry-card, second exchange-rate, embassy and weather requests. Tool-row views are
 * captured into activity fields the first time Travel2Adapter inflates them, and the reply
 * handlers write into those fields or into cached data that delayed runnables in getView re-read;
 * three broadcast receivers and onActivityResult re-run the order, spending and passport requests.
 */
package com.taldator.travelmanager;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.ShiGuanBean;
import com.taldator.dujia.DuJiaOrderDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouAllListWebActivity;
import com.taldator.insurance.InsuranceOrderInfoDetailActivity;
import com.taldator.insurance.NewPingAnInsuranceOrderInfoDetailActivity;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.jiesongjiroomv2.TransferRoomActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetEntryCardRequestData;
import com.taldator.net.request.GetEntryCardRequestVo;
import com.taldator.net.request.GetExChangeRateRequestData;
import com.taldator.net.request.GetExChangeRateRequestVo;
import com.taldator.net.request.GetManagerNoteRequestData;
import com.taldator.net.request.GetManagerNoteRequestVo;
import com.taldator.net.request.TravelManagerDetailData;
import com.taldator.net.request.TravelManagerDetialRequestVo;
import com.taldator.net.request.TravelManagerOrderListData;
import com.taldator.net.request.TravelManagerOrderListRequestVo;
import com.taldator.net.request.TravelManagerPassportRequest;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.GetEntryCardModel;
import com.taldator.net.response.GetEntryCardResponseData;
import com.taldator.net.response.GetEntryCardResponseVo;
import com.taldator.net.response.GetExChangeRateOtherResponseVo;
import com.taldator.net.response.GetExChangeRateResponseData;
import com.taldator.net.response.GetExChangeRateResponseVo;
import com.taldator.net.response.GetManagerNoteResponseVo;
import com.taldator.net.response.InsuranceInfo;
import com.taldator.net.response.ManagerNoteModel;
import com.taldator.net.response.TravelDetailResponseVo;
import com.taldator.net.response.TravelListsResponseItem;
import com.taldator.net.response.TravelListsResponseItemCountry;
import com.taldator.net.response.TravelListsResponseItemDestinationCity;
import com.taldator.net.response.TravelManagerPassportData;
import com.taldator.net.response.TravelManagerPassportListResponseData;
import com.taldator.net.response.TravelManagerPassportListResponseVo;
import com.taldator.net.response.TravelManagerShiGuanData;
import com.taldator.net.response.TravelManagerShiGuanResponseVo;
import com.taldator.net.response.TravelManagerWeatherItem;
import com.taldator.net.response.TravelManagerWeatherResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;
import com.taldator.visaroom3.PreSaleRoom3Activity;

import java.util.ArrayList;

public class TravelManagerActivity extends BaseActivity implements OnClickListener, ResponseListener, OnResponseListener {

	/**
	 * Titles of the eight product slots. Index i pairs with coutentArray[i] and
	 * imageResponseArray[i], and it is also the slot number that getBuyData, OnItemClick and the
	 * order routing switch on. The strings are read through MainApp.getInstance() during field
	 * initialization, so the application instance must exist before this activity is constructed.
	 */
	private String[] titleArray = {MainApp.getInstance().getString(R.string.travel_manager_visa_room),
		MainApp.getInstance().getString(R.string.travel_manager_riyou_room), MainApp.getInstance().getString(R.string.travel_manager_pick_up_room),
		MainApp.getInstance().getString(R.string.travel_manager_insurance),MainApp.getInstance().getString( R.string.travel_manager_ticket),
		MainApp.getInstance().getString(R.string.travel_manager_ziyouxing), MainApp.getInstance().getString(R.string.travel_manager_flight),
		MainApp.getInstance().getString(R.string.travel_manager_hotel)};
	/**
	 * Default subtitle for each slot. It stays on screen until an order-list reply finds exactly
	 * one purchase for that slot and replaces it with that purchase's title.
	 */
	private String[] coutentArray = {MainApp.getInstance().getString(R.string.travel_manager_jisubanqian), MainApp.getInstance().getString(R.string.travel_manager_lvxing_jingcai),
			MainApp.getInstance().getString(R.string.travel_manager_zhuanche), MainApp.getInstance().getString(R.string.travel_manager_chuxingwuyou),
			MainApp.getInstance().getString(R.string.travel_manager_jingqujingdian),MainApp.getInstance().getString(R.string.travel_manager_flight_hotel), MainApp.getInstance().getString(R.string.travel_manager_dijiazhiding),
			MainApp.getInstance().getString(R.string.travel_manager_jingqingqidai)};
	/**
	 * Icon resource per slot. It must hold as many entries as titleArray, because initData indexes
	 * all three arrays with the same counter.
	 */
	private int[] imageResponseArray = {R.drawable.travel_manager_visa, R.drawable.travel_manager_days, R.drawable.travel_manager_trans, R.drawable.travel_manager_insun,
			R.drawable.travel_manager_menpiao, R.drawable.travel_manager_self, R.drawable.travel_manager_jipiao, R.drawable.travel_manager_hotel};

	/**
	 * Type titles of the seven tool rows. Travel2Adapter.getView picks a layout purely by position
	 * 0 to 6, so the order of this array has to match the position branches there.
	 */
	private String[] travel2Array = {MainApp.getInstance().getString(R.string.travel_manager_huzhaojia), MainApp.getInstance().getString(R.string.travel_manager_voice),
			MainApp.getInstance().getString(R.string.travel_manager_travel_zhanben), MainApp.getInstance().getString(R.string.travel_manager_curreny),
			MainApp.getInstance().getString(R.string.travel_manager_weather), MainApp.getInstance().getString(R.string.travel_manager_churujing),
			MainApp.getInstance().getString(R.string.travel_manager_shiguanjiuyuan)};

	/**
	 * Trip id read from the intent in onCreate. It is sent to the detail and spending-note
	 * requests and passed to BillActivity and AccountBookActivity.
	 */
	private String travel_manager_id;

	private RoundImageView userhead_imageView;
	private TextView mytitleTextView, startCityText, destinationCityText, start_end_dateTextView, updateDateTextView, totalPriceTextView, mtravelmanagerDetailText;

	private CompanyListView travel1_listview;
	private CompanyListView travel2_listview;
	private Travel1Adapter travel1Adapter;
	private Travel2Adapter travel2Adapter;
	/**
	 * Row containers assigned inside Travel2Adapter.getView when a row is first inflated. They
	 * stay null until then, which is why each onResponse branch checks them before touching them.
	 */
	private LinearLayout jizhangbenlinearlayout, mHuiLvLinearLayout, parentImageAddLinearLayout,shiguanemptylinearlayout, mShiguanliearlayout, mchurujLinearLayout;
	private DataTransfer dataTransfer;
	/**
	 * Destination country code and name, copied from the trip-detail reply. Any request or intent
	 * built before that reply arrives carries null here.
	 */
	private String countryCode;
	private String countryName;
	/**
	 * Chinese and English name of the selected destination city. It starts as the first
	 * destination city and is replaced when the user picks another one in the city popup. The city
	 * row, the weather text, WearchWebActivity and YuYinWebActivity all read this shared value.
	 */
	private String city_name;
	private String city_en_name;
	private ImageView wearIconImg, mimage_add;
	private TextView dushuTextView, travel_content_textview;
	/**
	 * Last successful weather reply, set to null when a weather reply fails. getView at position 4
	 * re-applies it whenever that row is rebound.
	 */
	TravelManagerWeatherResponseVo mTravelWeatherVo;
	private TextView mDatetextview1, mDatetextview2, mPricetextview1, mPricetextview2;
	/**
	 * Trip start and end dates from the detail reply. myOrderReceiver reuses them to reload the
	 * order list.
	 */
	private String mStartDate, mEndDate;
	/**
	 * Last entry of the passport list reply. The delayed runnable bound at position 0 reads it to
	 * decide between showing the passport and showing the add prompt.
	 */
	TravelManagerPassportData travelManagerPassportData;
	/**
	 * Rate string for one unit of CN converted to US. The converter popup parses it and treats an
	 * empty or unparsable value as 0.
	 */
	private String usRate;
	/**
	 * Rate and currency name for the destination country's currency. When the name is empty, the
	 * converter popup hides its third row.
	 */
	private String oTtherRate;
	private String oTherTcur_name;
	/**
	 * Destination cities from the detail reply, used as the source of both city popups. While it
	 * is null, the "more" taps that open those popups do nothing.
	 */
	private ArrayList<TravelListsResponseItemDestinationCity> all_destination_city;
	/**
	 * Entry-card list from the latest successful reply. The delayed runnable at position 5 reads
	 * it to choose between the empty state and the linked state.
	 */
	ArrayList<GetEntryCardModel> churujlist;


	/**
	 * The eight slot beans. Travel1Adapter holds this same list instance, so the order-list
	 * handler can clear and refill each bean's purchases in place and then call
	 * notifyDataSetChanged to redraw the tiles.
	 */
	private ArrayList<Traverl1Bean> traverl1BeanArrayList = new ArrayList<Traverl1Bean>();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Startup order: receivers first, then the image loader, the layout, the views, the
		// adapters, and finally the requests. The trip id is read just before the two requests
		// that need it.
		super.onCreate(savedInstanceState); 
		// Receivers are registered before any request starts, so a broadcast that arrives while
		// the screen is still loading already triggers a reload. onDestroy unregisters all three.
		initRefreshData();
		// The image loader must exist before any avatar, weather-icon or passport-picture reply is
		// handled.
		dataTransfer = DataTransfer.getDataTransferInstance(this);
		setContentView(R.layout.activity_travelmanager_layout);
		// The reply to this request is a plain ResponseVo. It matches none of the type checks in
		// onResponse, so it changes nothing on screen.
		updateVisaStatus();
		initView();
		initData();
		getHeaderImg();
		// Shows the loading dialog. It is dismissed 500 ms after the passport reply or after any
		// error reply.
		getPassportsList();
		travel_manager_id = getIntent().getStringExtra("travel_manager_id");
		getTravelManagerDetail(travel_manager_id);
		getManagerData(travel_manager_id);
		// Requests the CN to US rate straight away. The destination-specific rate can only be
		// requested once the detail reply supplies the country code.
		getExChangeRate("CN", "US");
    }

	/**
	 * Wires three broadcast actions to reloads: "refreshBill" reloads the spending notes,
	 * "refreshData" reloads the passport list, and "refreshtravelorder" reloads the order list.
	 * The receiver objects are field initializers, so they already exist when this runs from
	 * onCreate.
	 */
	private void initRefreshData() {
		IntentFilter intentFilter = new IntentFilter("refreshBill");
		registerReceiver(myReceiver, intentFilter);

		IntentFilter intentBookFilter = new IntentFilter("refreshData");
		registerReceiver(myBookReceiver, intentBookFilter);

		IntentFilter intentOrderFilter = new IntentFilter("refreshtravelorder");
		registerReceiver(myOrderReceiver, intentOrderFilter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sends a screen-view hit through GoogleGTM_U each time the activity becomes visible, not
		// only when it is first created.
		GoogleGTM_U.sendV3Screen("travel_manager_home");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver registered in initRefreshData is unregistered exactly once here, matching
		// the single registration in onCreate.
		unregisterReceiver(myReceiver);
		unregisterReceiver(myBookReceiver);
		unregisterReceiver(myOrderReceiver);
	}

	private void initView(){
		// The back image is given this activity as its click listener. onClick recognises it by
		// the id top_title_back_left_imageButton.
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white).setOnClickListener(this);

		TopContent_U.setTopTitleBackgroundColor(this,getResources().getColor(R.color.travelmanager_bg_color));
		TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.travel_manager_));
		topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));

		userhead_imageView = (RoundImageView)findViewById(R.id.userhead_imageView);
		mytitleTextView = (TextView)findViewById(R.id.mytitleTextView);
		startCityText = (TextView)findViewById(R.id.startCityText);
		destinationCityText = (TextView)findViewById(R.id.destinationCityText);
		start_end_dateTextView = (TextView)findViewById(R.id.start_end_dateTextView);

		travel1_listview = (CompanyListView)findViewById(R.id.travel1_listview);
		travel2_listview = (CompanyListView)findViewById(R.id.travel2_listview);

		totalPriceTextView = (TextView)findViewById(R.id.totalPriceTextView);
		// The detail text opens BillActivity through onClick, with the trip id and the current
		// country code.
		findViewById(R.id.jizhangbenDetailTextView).setOnClickListener(this);
	}

	private void initData(){
		// Builds one bean per slot. Each bean gets its own empty purchase list, because the
		// order-list handler calls clear() and add() on that list and expects it never to be null.
		for(int i = 0, length = titleArray.length; i < length; i ++){
			Traverl1Bean traverl1Bean = new Traverl1Bean();
			traverl1Bean.setTraveltitle(titleArray[i]);
			traverl1Bean.setTravelContent(coutentArray[i]);
			traverl1Bean.setImageResponseId(imageResponseArray[i]);
			ArrayList<Travel1BuyBean> travel1BuyBeanList = new ArrayList<TravelManagerActivity.Travel1BuyBean>();
			traverl1Bean.setTravel1BuyBeans(travel1BuyBeanList);

			traverl1BeanArrayList.add(traverl1Bean);
		}
		travel1Adapter = new Travel1Adapter(this, traverl1BeanArrayList);
		// Wraps Travel1Adapter for the two-column tile grid. The click listener indexes the bean
		// list with realPos.
		GridAdapter<Travel1Adapter> mAdapter = new GridAdapter<Travel1Adapter>(this,travel1Adapter);
		mAdapter.setNumColumns(2);

		mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
			@Override
			public void onItemClick(int pos, int realPos, View view) {
				Traverl1Bean traverl1Bean = travel1Adapter.getItem(realPos);
				ArrayList<Travel1BuyBean> travel1BuyBeansList = traverl1Bean.getTravel1BuyBeans();
				// Routes a tile tap by purchase count. With zero purchases it goes to getBuyData,
				// with exactly one it opens that purchase, and with several it opens the chooser
				// popup; for example, two visa orders in slot 0 open the popup with isHaveRoom
				// true, since 0 < 3.
				if(travel1BuyBeansList != null && travel1BuyBeansList.size() > 0){
					if(travel1BuyBeansList.size() > 1){
						travel1Adapter.showPopupWindow(realPos, view, traverl1Bean, realPos < 3);
					}else{
						OnItemClick(realPos, travel1BuyBeansList.get(0));
					}
				}else{//去购买
					getBuyData(realPos);
				}

			}
		});

		travel1_listview.setAdapter(mAdapter);
		// Tool-row beans get only their type title here. Everything else in those rows is filled
		// by getView and by the reply handlers.
		ArrayList<Traverl2Bean> traverl2BeanArrayList = new ArrayList<TravelManagerActivity.Traverl2Bean>();
		for(int i = 0, length = travel2Array.length; i < length; i ++){
			Traverl2Bean traverl2Bean = new Traverl2Bean();
			traverl2Bean.setTypeTitle(travel2Array[i]);
			traverl2BeanArrayList.add(traverl2Bean);
		}
		travel2Adapter = new Travel2Adapter(this, traverl2BeanArrayList);
		GridAdapter<Travel2Adapter> mAdapter2 = new GridAdapter<Travel2Adapter>(this, travel2Adapter);
		mAdapter2.setNumColumns(2);
		travel2_listview.setAdapter(mAdapter2);
	}

	/**
	 * Opens the purchase screen for an empty slot, using realPos as the slot number. Slots 6 and 7
	 * have no case, so tapping them with no purchases does nothing.
	 */
	private void getBuyData(int realPos){
		switch (realPos) {
			case 0:
				// The visa purchase screen receives the country as a CountryInfo, with name and
				// code copied from the trip-detail reply.
				CountryInfo countryInfo = new CountryInfo();
				countryInfo.setCountry(countryName);
				countryInfo.setCountry_code(countryCode);
				Intent intent = new Intent();
				intent.setClass(this, PreSaleRoom3Activity.class);
				intent.putExtra("visa_order_data", countryInfo);
				startActivity(intent);
				break;
			case 1: {
				TypeItems typeItems = new TypeItems();
				// Slots 1, 2 and 4 all open NewStoreActivity. Each passes its trade code both as
				// the trade type and through Tools_U.getTradeType for the displayed name, together
				// with the destination country code.
				typeItems.setTrade_name(Tools_U.getTradeType("50"));
				typeItems.setTrade_type("50");
				Intent daytoursIntent = new Intent(this, NewStoreActivity.class);
				daytoursIntent.putExtra("country_code", countryCode);
				daytoursIntent.putExtra("typeItems", typeItems);
				startActivity(daytoursIntent);
			}
			break;
			case 2: {
				TypeItems typeItems = new TypeItems();
				typeItems.setTrade_name(Tools_U.getTradeType("56"));
				typeItems.setTrade_type("56");
				Intent trafficIntent = new Intent(this, NewStoreActivity.class);
				trafficIntent.putExtra("country_code", countryCode);
				trafficIntent.putExtra("typeItems", typeItems);
				startActivity(trafficIntent);
			}
			break;
			case 3: {
				// Constants.insuranceList decides between the newer insurance home screen and the
				// list screen. The list screen is tagged with "Chaneiterm" = "thelist".
				if (Constants.insuranceList) {
					InsuranceHomeActivity.launchActivity(this);
				} else {
					Intent insuranceintent = new Intent(this, InsuranceListsActivity.class);
					insuranceintent.putExtra("Chaneiterm", "thelist");// 保险来源
					startActivity(insuranceintent);
				}
			}
			break;
			case 4: {
				TypeItems typeItems = new TypeItems();
				typeItems.setTrade_name(Tools_U.getTradeType("29"));
				typeItems.setTrade_type("29");
				Intent ticketsIntent = new Intent(this, NewStoreActivity.class);
				ticketsIntent.putExtra("country_code", countryCode);
				ticketsIntent.putExtra("typeItems", typeItems);
				startActivity(ticketsIntent);
			}
			break;
			case 5: {
				// Slot 5 opens the web list with the country code, type "2" and the country name
				// as title.
				Intent ziyouintent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
				ziyouintent.putExtra("detination_code", countryCode);
				ziyouintent.putExtra("detinationtype", "2");
				ziyouintent.putExtra("title", countryName);
				startActivity(ziyouintent);
			}
			break;

		}
	}

	/**
	 * Opens the screen for one existing purchase. position is the slot number, not a list row, and
	 * each case first sends its own GoogleGTM_U tracking event.
	 */
	private void OnItemClick(int position, Travel1BuyBean travel1BuyBean){
		if(travel1BuyBean == null){
			return;
		}
		if(travel1BuyBean != null){
			switch (position) {
				case 0://签证
					GoogleGTM_U.sendV3event("travel_manager","home","visa_hall_info",0L);
					// Status "3" or "4" opens the room screen for the order. Any other status
					// opens the order-detail screen instead.
					if(String_U.equal(travel1BuyBean.getStatus(), "3") || String_U.equal(travel1BuyBean.getStatus(), "4")){
						Intent i = new Intent(this, VisaWelcomeActvity.class);
						i.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
						i.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
						i.putExtra("country_code", countryCode);
						startActivity(i);
					}else{
						// Derives comment_status from the comment count. For example, "2" gives
						// "1", while "0", an empty string or null all give "0".
						String commentStatus;
						String strCommentcount = travel1BuyBean.getCommentcount();
						Log_U.Log_v("","strCommentcount="+strCommentcount);
						if(!TextUtils.isEmpty(strCommentcount)){
							if(Integer.parseInt(strCommentcount) > 0){
								commentStatus = "1";
							}else{
								commentStatus = "0";
							}
						}else{
							commentStatus = "0";
						}
						Intent intent = new Intent(this,  OrderInfoDetailsNew2Activity.class);
						intent.putExtra("trade_type", travel1BuyBean.getType());
						intent.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
						intent.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
						intent.putExtra("comment_status", commentStatus);
						intent.putExtra("productId", travel1BuyBean.getProductId());
						startActivity(intent);
					}
					break;
				case 1://日游
					GoogleGTM_U.sendV3event("travel_manager","home","daytripl_hall_info",0L);
					if(String_U.equal(travel1BuyBean.getStatus(), "3") || String_U.equal(travel1BuyBean.getStatus(), "4")){
						Intent i = new Intent(this, RiYouRoomActivity.class);
						i.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
						i.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
						i.putExtra("product_id", travel1BuyBean.getProductId());
						i.putExtra("from", "welcome");
						startActivity(i);
					}else{
						String commentStatus;
						String strCommentcount = travel1BuyBean.getCommentcount();
						Log_U.Log_v("","strCommentcount="+strCommentcount);
						if(!TextUtils.isEmpty(strCommentcount)){
							if(Integer.parseInt(strCommentcount) > 0){
								commentStatus = "1";
							}else{
								commentStatus = "0";
							}
						}else{
							commentStatus = "0";
						}
						Intent intent = new Intent(this, OverServiceOrderInfoDetailsActivity.class);
						intent.putExtra("trade_type", travel1BuyBean.getType());
						intent.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
						intent.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
						intent.putExtra("comment_status", commentStatus);
						intent.putExtra("orderDetailTradeName", travel1BuyBean.getTitle());
						intent.putExtra("productId", travel1BuyBean.getProductId());
						startActivity(intent);
					}
					break;
				case 2://接送机
					GoogleGTM_U.sendV3event("travel_manager","home","airtrans_hall_info",0L);
					if(String_U.equal(travel1BuyBean.getStatus(), "3") || String_U.equal(travel1BuyBean.getStatus(), "4")){
						// TransferRoomActivity builds its own intent from the sub-order id and the
						// fixed value "3".
						startActivity(TransferRoomActivity.createIntent(this, travel1BuyBean.getSubOrderId(), "3"));
					}else{
						String commentStatus;
						String strCommentcount = travel1BuyBean.getCommentcount();
						Log_U.Log_v("","strCommentcount="+strCommentcount);
						if(!TextUtils.isEmpty(strCommentcount)){
							if(Integer.parseInt(strCommentcount) > 0){
								commentStatus = "1";
							}else{
								commentStatus = "0";
							}
						}else{
							commentStatus = "0";
						}
						Intent intent = new Intent(this, OverServiceOrderInfoDetailsActivity.class);
						intent.putExtra("trade_type", travel1BuyBean.getType());
						intent.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
						intent.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
						intent.putExtra("comment_status", commentStatus);
						intent.putExtra("orderDetailTradeName", travel1BuyBean.getTitle());
						intent.putExtra("productId", travel1BuyBean.getProductId());
						startActivity(intent);
					}
					break;
				case 3://保险
					GoogleGTM_U.sendV3event("travel_manager","home","insurance_info",0L);
					// Insurance routing by channel: channels "3" and "5" open
					// NewPingAnInsuranceOrderInfoDetailActivity with the main order number, and
					// only "5" also passes InsuranceChn. Any other channel, or missing insurance
					// info, uses InsuranceOrderInfoDetailActivity.
					Intent intent = new Intent(this, InsuranceOrderInfoDetailActivity.class);
					InsuranceInfo mInsuranceInfo = travel1BuyBean.getInsuranceExtra();
					if (mInsuranceInfo != null) {
						if ("3".equals(mInsuranceInfo.getInsuranceChn()) || "5".equals(mInsuranceInfo.getInsuranceChn())) {
							intent = new Intent(this, NewPingAnInsuranceOrderInfoDetailActivity.class);
							intent.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
							if(("5".equals(mInsuranceInfo.getInsuranceChn()))){
								intent.putExtra("InsuranceChn", mInsuranceInfo.getInsuranceChn());
							}
						}else {
							intent = new Intent(this, InsuranceOrderInfoDetailActivity.class);
						}
						intent.putExtra("insurance_policy", mInsuranceInfo.getPolicy());
					}
					// These three extras are added whichever detail screen was chosen above. The
					// policy extra is only added when insurance info is present.
					intent.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
					intent.putExtra("productId", travel1BuyBean.getProductId());
					intent.putExtra("countryCode", countryCode);
					startActivity(intent);
					break;
				case 4://门票
					GoogleGTM_U.sendV3event("travel_manager","home","tickets_info",0L);
					// Slot 4 has no status check, so every ticket purchase opens
					// OverServiceOrderInfoDetailsActivity with the same comment_status rule as the
					// other slots.
					String commentStatus = "";
					String strCommentcount = travel1BuyBean.getCommentcount();
					Log_U.Log_v("","strCommentcount="+strCommentcount);
					if(!TextUtils.isEmpty(strCommentcount)){
						if(Integer.parseInt(strCommentcount) > 0){
							commentStatus = "1";
						}else{
							commentStatus = "0";
						}
					}else{
						commentStatus = "0";
					}
					Intent intent2 = new Intent(this, OverServiceOrderInfoDetailsActivity.class);
					intent2.putExtra("trade_type", travel1BuyBean.getType());
					intent2.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
					intent2.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
					intent2.putExtra("comment_status", commentStatus);
					intent2.putExtra("orderDetailTradeName", travel1BuyBean.getTitle());
					intent2.putExtra("productId", travel1BuyBean.getProductId());
					startActivity(intent2);
					break;
				case 5: //自由行下单
					GoogleGTM_U.sendV3event("travel_manager","home","DIY_tour_info",0L);
					// Slot 5 opens the web order-detail screen with orderType "4" and both order
					// numbers.
					Intent intent3 = new Intent(this, DuJiaOrderDetailWebActivity.class);
					intent3.putExtra("orderType", "4");
					intent3.putExtra("tradeId", travel1BuyBean.getMainOrderSn());
					intent3.putExtra("sub_order_sn", travel1BuyBean.getSubOrderId());
					startActivity(intent3);
					break;
			}
		}
	}
	
	/**
	 * Loads the user's orders for the trip country between the two dates. The reply arrives in
	 * onResponse(RequestVo, ResponseVo), the only handler with a GetChannelOrderListResponseVo
	 * branch. Without network it only shows a toast and leaves the dialog unshown.
	 */
	private void getOrderList(String type, String begin_date, String end_date) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			MyDialog myDialog = getmMyDialog();
			// Pressing back while the loading dialog is showing finishes the whole activity rather
			// than just closing the dialog. Returning true consumes the key.
			myDialog.setOnKeyListener(new OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_BACK:
						if (myDialog != null&&myDialog.isShowing()) {
							finish();
							return true;
						}
						break;
					}
					return false;
				}
			});
			
			TravelManagerOrderListRequestVo travelManagerOrderListRequestVo = new TravelManagerOrderListRequestVo();
			TravelManagerOrderListData travelManagerOrderListData = new TravelManagerOrderListData();
			travelManagerOrderListData.setUid(LoginServer_U.getInstance(this).getUserId());
			travelManagerOrderListData.setCountry_code(countryCode);
			travelManagerOrderListData.setType(type);
			travelManagerOrderListData.setBegin_date(begin_date);
			travelManagerOrderListData.setEnd_date(end_date);
			travelManagerOrderListRequestVo.setData(travelManagerOrderListData);
			String url = URL_U.assemURLPlusStringAppKey(this, travelManagerOrderListRequestVo, Constants.GETORDERLISTBYTYPE);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
					travelManagerOrderListRequestVo, GetChannelOrderListResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	
	/**
	 * Fetches the trip for this id. Its reply drives the country, date and city state that most
	 * later requests depend on.
	 */
	private void getTravelManagerDetail(String travel_manager_id){
		TravelManagerDetialRequestVo travelManagerDeailVo = new TravelManagerDetialRequestVo();
		TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
		travelManagerDetailData.setUid(LoginServer_U.getInstance(this).getUserId());
		travelManagerDetailData.setTravel_manager_id(travel_manager_id);
		travelManagerDeailVo.setData(travelManagerDetailData);
		String url = URL_U.assemURLPlusStringAppKey(this, travelManagerDeailVo, Constants.GETTRAVELMANAGERDETAIL);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelDetailResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	
	private void getHeaderImg(){
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
			UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
			userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
			userBaseDataRequestVo.setData(userBaseDataRequesData);
			String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_AVATAR);
			// Supplies a freshly assembled avatar URL, built from the same request object,
			// whenever GeneralResponseImpl asks for one.
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
				
				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(TravelManagerActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
				}
			}, UserBaseDataResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Sends the user id to the UPDATEVISASTATUS endpoint. The reply is not used on this screen.
	 */
	private void updateVisaStatus(){
		TravelManagerPassportRequest
				requestvo = new TravelManagerPassportRequest();

		TravelManagerPassportData requestData = new TravelManagerPassportData();
		requestData.setUid(LoginServer_U.getInstance(this).getUserId());

		requestvo.setData(requestData);

		String url = URL_U.assemURLPlusStringAppKey(this, requestvo,Constants.UPDATEVISASTATUS);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Loads the user's passports and shows the loading dialog without checking connectivity first.
	 * onActivityResult code 102 and the "refreshData" broadcast both call it again.
	 */
	private void getPassportsList() {
			showDialog();
			MyDialog myDialog = getmMyDialog();
			// Same back-key rule as getOrderList: back while the dialog is showing closes the
			// activity.
			myDialog.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_BACK:
							if (myDialog != null&&myDialog.isShowing()) {
								finish();
								return true;
							}
							break;
					}
					return false;
				}
			});

			TravelManagerPassportRequest
					requestvo = new TravelManagerPassportRequest();

			TravelManagerPassportData requestData = new TravelManagerPassportData();
			requestData.setUid(LoginServer_U.getInstance(this).getUserId());

			requestvo.setData(requestData);

			String url = URL_U.assemURLPlusStringAppKey(this, requestvo,Constants.TRAVERMANAGER_GETPASSPORTLIST);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerPassportListResponseVo.class);
			mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Loads the trip's spending notes, but only when a network is available, and it shows no toast
	 * when there is none. Result code 101 and the "refreshBill" broadcast both call it again.
	 */
	private void getManagerData(String manager_id){
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			GetManagerNoteRequestVo requestVo = new GetManagerNoteRequestVo();
			GetManagerNoteRequestData data = new GetManagerNoteRequestData();
			data.setManager_id(manager_id);
			requestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_MANAGER_NOTE);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetManagerNoteResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}
	
	/**
	 * Requests the rate for one unit of scur, since the price is fixed at "1". The reply class is
	 * chosen by tcur so the two replies land in different branches of onResponse: "US" fills rows
	 * 0 and 1 of the rate list, while any other code, such as getExChangeRate("CN", "TH"), fills
	 * row 2.
	 */
	private void getExChangeRate(String scur, String tcur){
		GetExChangeRateRequestVo requestVo = new GetExChangeRateRequestVo();
		GetExChangeRateRequestData data = new GetExChangeRateRequestData();
		String money = "1";
		data.setPrice(money);
		data.setScur(scur);
		data.setTcur(tcur);
		requestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_EXCHANGE_RATE);

		if(String_U.equal(tcur, "US")){
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetExChangeRateResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}else{
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetExChangeRateOtherResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}
	
	/**
	 * Requests weather for a city after repleaseShi strips its suffix. The reply is cached in
	 * mTravelWeatherVo and drawn into the position-4 row.
	 */
	private void getWeather(String fromCityName){
		TravelManagerDetialRequestVo travelManagerDeailVo = new TravelManagerDetialRequestVo();
		TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
		travelManagerDetailData.setCity_name(repleaseShi(fromCityName));
		travelManagerDeailVo.setData(travelManagerDetailData);
		String url = URL_U.assemURLPlusStringAppKey(this, travelManagerDeailVo, Constants.GETWEATHER);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerWeatherResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Strips the R.string.travel_manager_shi suffix from a city name, and returns "" for null or
	 * empty input.
	 */
	private String repleaseShi(String cityStr){
		// 乌鲁木齐市
		if(!TextUtils.isEmpty(cityStr)){
			// The string is only altered when the suffix's first occurrence starts at the last
			// index. For a four-character name, that means indexOf must return 3; otherwise the
			// name is returned unchanged.
			if(cityStr.indexOf(getString(R.string.travel_manager_shi)) == (cityStr.length() - 1)){
				return cityStr.replace(getString(R.string.travel_manager_shi), "");
			}else{
				return cityStr;
			}
		}else{
			return "";
		}
	}

	/**
	 * Requests embassy info for a country code. The reply rebuilds the lines in the position-6
	 * row.
	 */
	private void getEmbassyInfo(String countryCode){
		TravelManagerDetialRequestVo travelManagerDeailVo = new TravelManagerDetialRequestVo();
		TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
		travelManagerDetailData.setCountry_code(countryCode);
		travelManagerDeailVo.setData(travelManagerDetailData);
		String url = URL_U.assemURLPlusStringAppKey(this, travelManagerDeailVo, Constants.GETEMBASSYINFO);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravelManagerShiGuanResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	/**
	 * The country code is only set when it is non-empty; otherwise the request goes out with no
	 * code.
	 */
	private void getChurujData(String country_code){
		GetEntryCardRequestVo requestVo = new GetEntryCardRequestVo();
		GetEntryCardRequestData requestData = new GetEntryCardRequestData();
		if(!TextUtils.isEmpty(country_code)){
			requestData.setCountry_code(country_code);
		}
		requestVo.setData(requestData);
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_ENTRY_CARD);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetEntryCardResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.jizhangbenDetailTextView:
				Intent intent = new Intent(this,  BillActivity.class);
				intent.putExtra("travel_manager_id", travel_manager_id);
				intent.putExtra("country_code", countryCode);
				startActivity(intent);
				break;
		}
	}
	
	/**
	 * One product slot: its title, a subtitle, an icon and the purchases found for it. The
	 * subtitle is overwritten with a purchase title when the slot has exactly one purchase.
	 */
	private class Traverl1Bean{
		private String traveltitle;
		private int imageResponseId;
		private String travelContent;
		private ArrayList<Travel1BuyBean> travel1BuyBeans;
		public String getTraveltitle() {
			return traveltitle;
		}
		public void setTraveltitle(String traveltitle) {
			this.traveltitle = traveltitle;
		}
		public int getImageResponseId() {
			return imageResponseId;
		}
		public void setImageResponseId(int imageResponseId) {
			this.imageResponseId = imageResponseId;
		}
		public String getTravelContent() {
			return travelContent;
		}
		public void setTravelContent(String travelContent) {
			this.travelContent = travelContent;
		}
		public ArrayList<Travel1BuyBean> getTravel1BuyBeans() {
			return travel1BuyBeans;
		}
		public void setTravel1BuyBeans(ArrayList<Travel1BuyBean> travel1BuyBeans) {
			this.travel1BuyBeans = travel1BuyBeans;
		}
	}

	/**
	 * One sub-order flattened together with its main order's number and creation time, built by
	 * the order-list handler.
	 */
	private class Travel1BuyBean {
		String title;// 大标题
		String buyDate;// 购买日期
		/**
		 * The main order number, sent to every detail screen under the key "tradeId".
		 */
		String mainOrderSn;
		String subOrderId;
		/**
		 * Sub-order status, compared against "1", "3" and "4" to choose button labels and to
		 * decide between room and detail screens.
		 */
		String status;
		String productId;
		String jiesongjiType;
		String type;//产品类型
		/**
		 * Comment count kept as a string and turned into comment_status by OnItemClick.
		 */
		String commentcount;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getBuyDate() {
			return buyDate;
		}
		public void setBuyDate(String buyDate) {
			this.buyDate = buyDate;
		}
		public String getMainOrderSn() {
			return mainOrderSn;
		}
		public void setMainOrderSn(String mainOrderSn) {
			this.mainOrderSn = mainOrderSn;
		}
		public String getSubOrderId() {
			return subOrderId;
		}
		public void setSubOrderId(String subOrderId) {
			this.subOrderId = subOrderId;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getProductId() {
			return productId;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public String getJiesongjiType() {
			return jiesongjiType;
		}
		public void setJiesongjiType(String jiesongjiType) {
			this.jiesongjiType = jiesongjiType;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getCommentcount() {
			return commentcount;
		}
		public void setCommentcount(String commentcount) {
			this.commentcount = commentcount;
		}
		/**
		 * Insurance data, read only by slot 3 to pick the insurance detail screen and the policy
		 * extra.
		 */
		private InsuranceInfo insuranceExtra;
		public InsuranceInfo getInsuranceExtra() {
			return insuranceExtra;
		}

		public void setInsuranceExtra(InsuranceInfo insuranceExtra) {
			this.insuranceExtra = insuranceExtra;
		}
	}

	/**
	 * One tool row. initData sets only typeTitle; the title and subtitle are written into rows 0
	 * and 1 by getView.
	 */
	private class Traverl2Bean{
		private String typeTitle;// 标题
		private String title;// 标题
		private String subTitle;// 副标题
		/**
		 * Optional items shown in the date and price lines of the position-2 row when present.
		 */
		ArrayList<ContentItemBean> contentList;

		public String getTypeTitle() {
			return typeTitle;
		}

		public void setTypeTitle(String typeTitle) {
			this.typeTitle = typeTitle;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public ArrayList<ContentItemBean> getContentList() {
			return contentList;
		}

		public void setContentList(ArrayList<ContentItemBean> contentList) {
			this.contentList = contentList;
		}
	}

	/**
	 * One date and price pair for the position-2 row, shown through datetextview and
	 * pricetextview.
	 */
	private class ContentItemBean{
		String itemTitle;
		String itemContent;
		String updateDate;

		public String getItemTitle() {
			return itemTitle;
		}

		public void setItemTitle(String itemTitle) {
			this.itemTitle = itemTitle;
		}

		public String getItemContent() {
			return itemContent;
		}

		public void setItemContent(String itemContent) {
			this.itemContent = itemContent;
		}

		public String getUpdateDate() {
			return updateDate;
		}

		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}
	}

	/**
	 * Dispatches a reply by its runtime type. Each branch reads data only when the code equals
	 * 100000, except that the spending, weather and rate branches also adjust the UI on other
	 * codes.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {

		if(responseVo instanceof TravelDetailResponseVo){
			if(responseVo.getCode() == 100000){
				// Trip-detail reply: it fills the header texts and starts the country- and
				// city-dependent requests.
				TravelDetailResponseVo travelDetailResponseVo = (TravelDetailResponseVo)responseVo;
				TravelListsResponseItem travelDetailData = travelDetailResponseVo.getData();
				if(travelDetailData != null){
					TravelListsResponseItemCountry country = travelDetailData.getCountry();
					if(country != null){
						// The country and dates are stored in fields before the follow-up
						// requests, because those requests, the intents and myOrderReceiver all
						// read these fields.
						countryCode = country.getCountry_code();
						countryName = country.getCountry();
						mStartDate = travelDetailData.getBegin_date();
						mEndDate = travelDetailData.getEnd_date();
						getChurujData(countryCode);
						// Loads orders of type "0" inside the trip's date range.
						getOrderList("0", travelDetailData.getBegin_date(), travelDetailData.getEnd_date());
						// CN to US was already requested in onCreate, so a second rate request is
						// only made for a non-US destination.
						if(!String_U.equal(countryCode, "US")){
							getExChangeRate("CN", countryCode);
						}
						getEmbassyInfo(countryCode);
						// The header is built as the "my" string, then the country, the day count,
						// then a fixed trailing string.
						mytitleTextView.setText(getString(R.string.travel_manager_my)+country.getCountry()+travelDetailData.getTravel_days()+getString(R.string.travel_manager_riyou_travel));
					}

					if(!TextUtils.isEmpty(travelDetailData.getDeparture_city())){
						startCityText.setText(getString(R.string.travel_manager_dep_city)+travelDetailData.getDeparture_city());
					}

					ArrayList<TravelListsResponseItemDestinationCity> destination_city = travelDetailData.getDestination_city();
					if(destination_city != null){
						all_destination_city = destination_city;
						// Joins the Chinese city names with commas and no trailing comma; for
						// example, three cities A, B and C give "A,B,C".
						StringBuffer sb = new StringBuffer();
						for(int i = 0, size = destination_city.size(); i < size; i++){
							TravelListsResponseItemDestinationCity itemCity = destination_city.get(i);
							sb.append(itemCity.getCity_name_cn());
							if(i != (size - 1)){
								sb.append(",");
							}
						}
						destinationCityText.setText(getString(R.string.travel_manager_destination_city)+sb.toString());
						// The first destination city becomes the selected city and is used for the
						// initial weather request.
						if(destination_city.size() > 0){
							TravelListsResponseItemDestinationCity destinationCity = destination_city.get(0);
							if(destinationCity != null){
								city_name = destinationCity.getCity_name_cn();
								city_en_name = destinationCity.getCity_name_en();
								getWeather(city_name);
							}
						}
					}

					// The date range is shown if either date is non-empty.
					if(!TextUtils.isEmpty(travelDetailData.getBegin_date() )|| !TextUtils.isEmpty(travelDetailData.getEnd_date() )){
						start_end_dateTextView.setText(getString(R.string.travel_manager_journey_time)+travelDetailData.getBegin_date()+getString(R.string.travel_manager_zhi)+travelDetailData.getEnd_date());
					}
				}
			}
		}else if(responseVo instanceof UserBaseDataResponseVo){
			if(100000 == responseVo.getCode()){
				UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo)responseVo;
				UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();
				if(userBaseDataResponse != null){
					// Loads the avatar into the round header view, with mybyecity_headerimg as the
					// default image.
					dataTransfer.requestImage(userhead_imageView, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
				}
			}
		}else if(responseVo instanceof GetManagerNoteResponseVo){
			GetManagerNoteResponseVo noteResponseVo = (GetManagerNoteResponseVo)responseVo;
			if(noteResponseVo.getCode() == 100000){
				ArrayList<ManagerNoteModel> data = noteResponseVo.getData();
				// A null list is replaced by an empty one, so it takes the empty-state branch
				// below.
				if(data == null){
					data = new ArrayList<ManagerNoteModel>();
				}
				// With at least one note, the add placeholder is hidden and the add icon and note
				// list are shown. These views only exist once the position-2 row has been
				// inflated.
				if(data != null && data.size() > 0){
					if(parentImageAddLinearLayout != null){
						parentImageAddLinearLayout.setVisibility(View.GONE);
					}
					if(mimage_add != null){
						mimage_add.setVisibility(View.VISIBLE);
						// The add icon opens AccountBookActivity for result 101, and
						// onActivityResult then reloads the notes.
						mimage_add.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TravelManagerActivity.this, AccountBookActivity.class);
								intent.setAction("fraomTravelManger");
								intent.putExtra("travel_manager_id", travel_manager_id);
								intent.putExtra("country_code", countryCode);
								startActivityForResult(intent, 101);
							}
						});
					}
					if(jizhangbenlinearlayout != null){
						jizhangbenlinearlayout.setVisibility(View.VISIBLE);
					}
					
					// Sums every note's money, counting an unparsable amount as 0. For example,
					// "12.5", "abc" and "7" give 19.5, which is then passed through
					// Utils.save2DecimalPoint.
					double totalPrice = 0;
					for(ManagerNoteModel managerNoteModel : data){
						double moneyDouble = 0;
						try {
							moneyDouble = Double.parseDouble(managerNoteModel.getMoney());
						} catch (Exception e) {
						}
						totalPrice = totalPrice + moneyDouble;
					}
					totalPriceTextView.setText("￥"+Utils.save2DecimalPoint(totalPrice));
					
					// Only the first two notes are shown, each as the note type, a full-width
					// colon, "￥" and the formatted amount.
					if(data.size() > 0){
						ManagerNoteModel managerNoteModel = data.get(0);
						if(managerNoteModel != null){
							if(mDatetextview1 != null){
								mDatetextview1.setText(managerNoteModel.getDate());
							}
							if(mPricetextview1 != null){
								double money = 0;
								try {
									money = Double.parseDouble(managerNoteModel.getMoney());
								} catch (Exception e) {
								}
								mPricetextview1.setText(managerNoteModel.getType()+"："+"￥"+Utils.save2DecimalPoint(money));
							}
						}
						
						if(data.size() > 1){
							ManagerNoteModel managerNoteModel2 = data.get(1);
							if(managerNoteModel2 != null){
								if(mDatetextview2 != null){
									mDatetextview2.setText(managerNoteModel2.getDate());
								}
								if(mPricetextview2 != null){
									double money = 0;
									try {
										money = Double.parseDouble(managerNoteModel2.getMoney());
									} catch (Exception e) {
									}
									mPricetextview2.setText(managerNoteModel2.getType()+"："+"￥"+Utils.save2DecimalPoint(money));
								}
							}
						}
						
					}
				}else{
					// No notes: the total reads "￥0.00", the add placeholder is shown, and the add
					// icon is hidden with its listener removed.
					totalPriceTextView.setText("￥0"+".00");
					if(parentImageAddLinearLayout != null){
						parentImageAddLinearLayout.setVisibility(View.VISIBLE);
					}
					if(mimage_add != null){
						mimage_add.setVisibility(View.INVISIBLE);
						mimage_add.setOnClickListener(null);
					}
					if(jizhangbenlinearlayout != null){
						jizhangbenlinearlayout.setVisibility(View.GONE);
					}
					
				}
			}else{
				// Failure code: the placeholder, add icon and list are all hidden, and the server
				// message is shown as a toast.
				if(parentImageAddLinearLayout != null){
					parentImageAddLinearLayout.setVisibility(View.GONE);
				}
				if(mimage_add != null){
					mimage_add.setVisibility(View.INVISIBLE);
					mimage_add.setOnClickListener(null);
				}
				if(jizhangbenlinearlayout != null){
					jizhangbenlinearlayout.setVisibility(View.GONE);
				}
				Toast_U.showToast(this, responseVo.getMessage());
			}
		}else if(responseVo instanceof GetExChangeRateResponseVo){
			// CN to US reply. The rate is stored for the converter popup and shown in rows 0 and 1
			// of the rate list.
			GetExChangeRateResponseVo rateResponseVo = (GetExChangeRateResponseVo)responseVo;
			if(rateResponseVo.getCode() == 100000){
				GetExChangeRateResponseData data = rateResponseVo.getData();
				if(data != null){
					String rate = data.getRate();
					usRate = rate;
					String tcur_name = data.getTcur_name();
					if(mHuiLvLinearLayout != null){
						// The rate list layout must provide children 0, 1 and 2: the base-currency
						// row, the US row and the destination-currency row.
						View view0 = mHuiLvLinearLayout.getChildAt(0);
						TextView travel_title_textview0 = (TextView)view0.findViewById(R.id.travel_title_textview);
						TextView travel_buydate_textview0 = (TextView)view0.findViewById(R.id.travel_buydate_textview);
						travel_title_textview0.setText(R.string.travel_manager_rmb);
						// The base row shows the amount "1", so row 1 reads as what one unit of
						// the base currency buys.
						travel_buydate_textview0.setText("1");

						View view1 = mHuiLvLinearLayout.getChildAt(1);
						TextView travel_title_textview1 = (TextView)view1.findViewById(R.id.travel_title_textview);
						TextView travel_buydate_textview1 = (TextView)view1.findViewById(R.id.travel_buydate_textview);

						// When the reply has no currency name, the travel_manager_meiyuan string
						// is used as the label.
						if(TextUtils.isEmpty(tcur_name)){
							travel_title_textview1.setText(R.string.travel_manager_meiyuan);
						}else{
							travel_title_textview1.setText(tcur_name);
						}
						travel_buydate_textview1.setText(rate);
						if(updateDateTextView != null){
							updateDateTextView.setText(getString(R.string.travel_manager_rate)+data.getUpdate());
						}

						// For a US destination no separate destination rate is requested, so the
						// destination row is hidden.
						if(String_U.equal(countryCode, "US")){
							View view2 = mHuiLvLinearLayout.getChildAt(2);
							view2.setVisibility(View.INVISIBLE);
						}
					}
					
				}
			}else{
				toastError();
			}
		}else if(responseVo instanceof GetExChangeRateOtherResponseVo){
			// Destination-currency reply. The name and rate are stored for the converter popup and
			// shown in row 2.
			GetExChangeRateOtherResponseVo rateResponseVo = (GetExChangeRateOtherResponseVo)responseVo;
			if(rateResponseVo.getCode() == 100000){
				GetExChangeRateResponseData data = rateResponseVo.getData();
				if(data != null){
					String rate = data.getRate();
					String tcur_name = data.getTcur_name();
					oTherTcur_name = tcur_name;
					oTtherRate = rate;
					if(mHuiLvLinearLayout != null){
						View view2 = mHuiLvLinearLayout.getChildAt(2);
						TextView travel_title_textview2 = (TextView)view2.findViewById(R.id.travel_title_textview);
						TextView travel_buydate_textview2 = (TextView)view2.findViewById(R.id.travel_buydate_textview);
						travel_title_textview2.setText(tcur_name);
						travel_buydate_textview2.setText(rate);
					}
				}else{
					// Null data or a failure code hides row 2 instead of leaving placeholder text.
					if(mHuiLvLinearLayout != null){
						View view2 = mHuiLvLinearLayout.getChildAt(2);
						view2.setVisibility(View.INVISIBLE);
					}
				}
			}else{
				if(mHuiLvLinearLayout != null){
					View view2 = mHuiLvLinearLayout.getChildAt(2);
					view2.setVisibility(View.INVISIBLE);
				}
			}
		}else if(responseVo instanceof TravelManagerWeatherResponseVo){
			if(responseVo.getCode() == 100000){
				// Weather reply. It is cached before drawing so that a later rebind of the
				// position-4 row can redraw the same data.
				TravelManagerWeatherResponseVo travelWeatherVo = (TravelManagerWeatherResponseVo)responseVo;
				mTravelWeatherVo = travelWeatherVo;
				ArrayList<TravelManagerWeatherItem> weatherDataList = travelWeatherVo.getData();
				// Only the first item is shown: the condition icon, the temperature with "℃", and
				// the city name above the condition name.
				if(weatherDataList != null && weatherDataList.size() > 0){
					TravelManagerWeatherItem travelManagerWeatherItem = weatherDataList.get(0);
					Log_U.SystemOut("=======now_cond_img===="+travelManagerWeatherItem.getNow_cond_img());
					if(travelManagerWeatherItem != null){
						if(mtravelmanagerDetailText != null){
							mtravelmanagerDetailText.setVisibility(View.VISIBLE);
						}
						if(wearIconImg != null && dushuTextView != null && travel_content_textview != null){
							wearIconImg.setVisibility(View.VISIBLE);
							dushuTextView.setVisibility(View.VISIBLE);
							dataTransfer.requestImage(wearIconImg, travelManagerWeatherItem.getNow_cond_img(), R.drawable.default_order_recommend);
							dushuTextView.setText(travelManagerWeatherItem.getNow_tmp()+"℃");
							travel_content_textview.setText(city_name+"\n"+travelManagerWeatherItem.getNow_cond_name());
						}
					}
				}else{
					// Empty data keeps the cached reply but shows the empty icon and the no-data
					// text, and hides the temperature.
					if(mtravelmanagerDetailText != null){
						mtravelmanagerDetailText.setVisibility(View.INVISIBLE);
					}
					if(wearIconImg != null){
						wearIconImg.setImageResource(R.drawable.travel_manager_empty_icon);
					}
					if(dushuTextView != null){
						dushuTextView.setVisibility(View.GONE);
					}
					if(travel_content_textview != null){
						travel_content_textview.setText(R.string.travel_manager_no_data);
					}
				}
			}else{
				// A failure code clears the cache, so later rebinds of the position-4 row also
				// show no data.
				mTravelWeatherVo = null;
				if(mtravelmanagerDetailText != null){
					mtravelmanagerDetailText.setVisibility(View.INVISIBLE);
				}
				if(wearIconImg != null){
					wearIconImg.setImageResource(R.drawable.travel_manager_empty_icon);
				}
				if(dushuTextView != null){
					dushuTextView.setVisibility(View.GONE);
				}
				if(travel_content_textview != null){
					travel_content_textview.setText(R.string.travel_manager_no_data);
				}
			}
		}else if(responseVo instanceof TravelManagerShiGuanResponseVo){
			if(responseVo.getCode() == 100000){
				TravelManagerShiGuanResponseVo travelManagerShiGuanResponseVo = (TravelManagerShiGuanResponseVo)responseVo;
				TravelManagerShiGuanData shiGuanData = travelManagerShiGuanResponseVo.getData();
				// Null data gives a null list and falls through to the empty state, as does an
				// empty list or a row that has not been inflated yet.
				ArrayList<ShiGuanBean> shiGuanBeans = shiGuanData != null ? shiGuanData.getList() : null;
				if(shiGuanData != null && mShiguanliearlayout != null && shiGuanBeans != null && shiGuanBeans.size() > 0){
					if(shiguanemptylinearlayout != null){
						shiguanemptylinearlayout.setVisibility(View.GONE);
					}
					if(mShiguanliearlayout != null){
						mShiguanliearlayout.setVisibility(View.VISIBLE);
					}
					// Old lines are removed before re-adding, so a repeated reply does not
					// duplicate the list.
					mShiguanliearlayout.removeAllViews();
					for(int i = 0; i < shiGuanBeans.size(); i ++){
						ShiGuanBean shiGuanBean = shiGuanBeans.get(i);
						if(shiGuanBean != null){
							View view = getLayoutInflater().inflate( R.layout.item_textview,mShiguanliearlayout, false);
							TextView itemtextview = (TextView)view.findViewById(R.id.itemtextview);
							itemtextview.setTextColor(getResources().getColor(R.color.travelmanager_bg_color));
							// Each line reads name, then a full-width colon, then the value. A
							// null value or the literal text "null" shows as an empty value; for
							// example, a name with value "null" prints only the name and colon.
							itemtextview.setText(shiGuanBean.getName()+"："+(!String_U.equal("null", shiGuanBean.getValue()) && shiGuanBean.getValue() != null ? shiGuanBean.getValue() : ""));
							mShiguanliearlayout.addView(view);
						}
					}
				}else{
					if(shiguanemptylinearlayout != null){
						shiguanemptylinearlayout.setVisibility(View.VISIBLE);
					}
					if(mShiguanliearlayout != null){
						mShiguanliearlayout.setVisibility(View.GONE);
					}
				}
			}
		} else if (responseVo instanceof TravelManagerPassportListResponseVo) {
			// The passport reply closes the loading dialog opened by getPassportsList, after a 500
			// ms delay.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismissDialog();
				}
			}, 500);
			if (responseVo.getCode() == 100000) {
				TravelManagerPassportListResponseData data = ((TravelManagerPassportListResponseVo) responseVo).getData();

				if (data != null) {
					ArrayList<TravelManagerPassportData> list = data.getList();

					if (list != null && list.size() > 0) {
						// Keeps only the last passport in the list. For a list of three, that is
						// index 2.
						travelManagerPassportData = list.get(list.size()-1);
						// Rebinding the tool rows lets the delayed runnable at position 0 pick up
						// the new passport.
						if (travel2Adapter != null)
							travel2Adapter.notifyDataSetChanged();
					}
				}
			}
		}
		// This check is a separate if rather than part of the else-if chain. An entry-card reply
		// matches none of the branches above, so it is only handled here.
		if(responseVo instanceof GetEntryCardResponseVo){
			GetEntryCardResponseVo entryCardResponseVo = (GetEntryCardResponseVo)responseVo;
			if(entryCardResponseVo.getCode() == 100000){
				GetEntryCardResponseData data = entryCardResponseVo.getData();
				if(data != null){
					// The list is stored for later rebinds of the position-5 row, even when that
					// row is not inflated yet.
					churujlist = data.getList();
					if(mchurujLinearLayout != null){
						ImageView churujimageview = (ImageView)mchurujLinearLayout.findViewById(R.id.churujimageview);
						TextView chujTextView = (TextView)mchurujLinearLayout.findViewById(R.id.chujTextView);
						// An empty list greys out the row and removes its listener. A non-empty
						// list shows the entry-card icon and text and opens EntryCardActivity on
						// tap.
						if(churujlist == null || churujlist.size() == 0){
							churujimageview.setImageResource(R.drawable.travel_manager_empty_icon);
							chujTextView.setText(R.string.travel_manager_no_data);
							chujTextView.setTextColor(getResources().getColor(R.color.light_gray_color));
							mchurujLinearLayout.setOnClickListener(null);
						}else{
							churujimageview.setImageResource(R.drawable.churujing_icon);
							chujTextView.setText(R.string.travel_manager_churujing_biao);
							chujTextView.setTextColor(getResources().getColor(R.color.light_yellow_color));
							mchurujLinearLayout.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("travel_manager","home","Immigration_click",0L);
									Intent intent = new Intent(TravelManagerActivity.this,  EntryCardActivity.class);
									intent.putExtra("country_code", countryCode);
									startActivity(intent);
								}
							});
						}
					}
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissDialog();
			}
		}, 500);
	}
	
	
	/**
	 * Draws the eight product tiles. Each tile holds a nested list of its purchases and one action
	 * button whose label depends on the purchase count and status.
	 */
	private class Travel1Adapter extends BaseAdapter{
		
		private ArrayList<Traverl1Bean> mTraverl1BeanList;
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		
		private Travel1Adapter(Context context, ArrayList<Traverl1Bean> traverl1BeanList){
			mContext = context;
			mTraverl1BeanList = traverl1BeanList;
			// The inflater obtained here is also used by the nested TravelBuyAdapter.
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mTraverl1BeanList.size();
		}

		@Override
		public Traverl1Bean getItem(int position) {
			return mTraverl1BeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Standard holder reuse: views are looked up once per inflated tile and fetched back from
		 * the tag on recycle.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Travel1HolderView viewHolder;
			if(convertView == null){
				viewHolder = new Travel1HolderView();
				convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_detail_list, parent, false);
				viewHolder.icon_img = (ImageView)convertView.findViewById(R.id.icon_img);
				viewHolder.travel_title_textview = (TextView)convertView.findViewById(R.id.travel_title_textview);
				viewHolder.travel_content_textview = (TextView)convertView.findViewById(R.id.travel_content_textview);
				viewHolder.travel_btn = (TextView)convertView.findViewById(R.id.travel_btn);
				viewHolder.travel_item_content_listview = (NoFadingListView)convertView.findViewById(R.id.travel_item_content_listview);
				viewHolder.travel_linearlayout = (LinearLayout)convertView.findViewById(R.id.travel_linearlayout);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (Travel1HolderView)convertView.getTag();
			}
			final View convertViewF = convertView;
			final Traverl1Bean traverl1Bean = getItem(position);
			if(traverl1Bean != null){
				viewHolder.travel_title_textview.setText(traverl1Bean.getTraveltitle());
				viewHolder.travel_content_textview.setText(traverl1Bean.getTravelContent());
				viewHolder.icon_img.setImageResource(traverl1Bean.getImageResponseId());
				// A recycled tile keeps its nested adapter, which is re-pointed at this slot's
				// purchases. Slots 0 to 2 get isHaveRoom true.
				final TravelBuyAdapter travelBuyAdapter = (TravelBuyAdapter)viewHolder.travel_item_content_listview.getAdapter();
				ArrayList<Travel1BuyBean> travel1BuyBeans = traverl1Bean.getTravel1BuyBeans();
				// A null purchase list is treated as empty for both the nested list and the button
				// logic.
				if(travel1BuyBeans == null){
					travel1BuyBeans = new ArrayList<Travel1BuyBean>();
				}
				if(travelBuyAdapter == null){
					TravelBuyAdapter travelBuyAdapter2 = new TravelBuyAdapter(mContext, travel1BuyBeans, position < 3);
					viewHolder.travel_item_content_listview.setAdapter(travelBuyAdapter2);
				}else{
					travelBuyAdapter.updateTravelData(travel1BuyBeans, position < 3);
				}

				// Slots 6 and 7 get the travel_manager_fixture label, and no click listener is
				// attached here.
				if(position > 5){
					viewHolder.travel_btn.setText(R.string.travel_manager_fixture);//暂未开放
				}else{
					// More than one purchase: the button opens the same chooser popup as a tile
					// tap.
					if(travel1BuyBeans.size() > 1){
						viewHolder.travel_btn.setVisibility(View.VISIBLE);
						viewHolder.travel_btn.setText(R.string.travel_manager_see_list);//查看列表
						viewHolder.travel_btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								travel1Adapter.showPopupWindow(position, convertViewF, traverl1Bean, position < 3);
							}
						});
					}else{
						viewHolder.travel_btn.setVisibility(View.VISIBLE);
						// No purchases: the insurance slot, found by comparing its title with the
						// insurance string, gets the travel_manager_toubao label and the others
						// get the buy label. Both call getBuyData.
						if(travel1BuyBeans.size() == 0){//购买
							if(String_U.equal(traverl1Bean.getTraveltitle(), getString(R.string.travel_manager_insurance))){
								viewHolder.travel_btn.setText(R.string.travel_manager_toubao);
							}else{
								viewHolder.travel_btn.setText(R.string.travel_manager_buy);
							}
							viewHolder.travel_btn.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									getBuyData(position);
								}
							});

						}else{//立即使用
							final Travel1BuyBean travel1BuyBean = travel1BuyBeans.get(0);

							// One purchase in slots 0 to 2: status "1" shows pay, "3" or "4" shows
							// enter room, anything else shows see detail. In slots 3 to 5 only "1"
							// differs from see detail.
							if(position < 3){
								if(String_U.equal(travel1BuyBean.getStatus(),  "1")){ //已下单待支付
									viewHolder.travel_btn.setText(R.string.travel_manager_pay);
								}else if(String_U.equal(travel1BuyBean.getStatus(), "3") || String_U.equal(travel1BuyBean.getStatus(), "4")){
									viewHolder.travel_btn.setText(R.string.travel_manager_in_room);//进入房间
								}else{
									viewHolder.travel_btn.setText(R.string.travel_manager_see_detail);//查看详情
								}
							}else{
								if(String_U.equal(travel1BuyBean.getStatus(), "1")){
									viewHolder.travel_btn.setText(R.string.travel_manager_pay);
								}else{
									viewHolder.travel_btn.setText(R.string.travel_manager_see_detail);//查看详情
								}
							}

							viewHolder.travel_btn.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// The button runs the same OnItemClick as a tile tap, so the
									// label and the action agree on the room or detail choice.
									OnItemClick(position, travel1BuyBean);
								}
							});
						}
					}
				}

			}
			return convertView;
		}
		
		/**
		 * Opens a chooser the size of the tapped tile, listing that slot's purchases. Picking one
		 * dismisses the popup and calls OnItemClick with the slot index parentPositoin, not the
		 * popup row.
		 */
		private void showPopupWindow(final int parentPositoin,final View localView, Traverl1Bean traverl1Bean, boolean isHaveRoom){
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_travelmanager_buy_list, null);

			// The popup is created focusable, using the tile's current width and height.
			final PopupWindow popupWindow = new PopupWindow(contentView, localView.getWidth(), localView.getHeight(), true);
			NoFadingListView travel_pop_listview = (NoFadingListView)contentView.findViewById(R.id.travel_pop_listview);
			// The content view is inflated fresh on each call, so the list starts without an
			// adapter and one is built from the slot's purchases.
			TravelBuyAdapter travelBuyAdapter = (TravelBuyAdapter)travel_pop_listview.getAdapter();
			ArrayList<Travel1BuyBean> travel1BuyBeans = traverl1Bean.getTravel1BuyBeans();
			if(travel1BuyBeans == null){
				travel1BuyBeans = new ArrayList<Travel1BuyBean>();
			}
			if(travelBuyAdapter == null){
				travelBuyAdapter = new TravelBuyAdapter(mContext, travel1BuyBeans, isHaveRoom);
				travel_pop_listview.setAdapter(travelBuyAdapter);
			}else{
				travelBuyAdapter.updateTravelData(travel1BuyBeans, isHaveRoom);
			}
			
			travel_pop_listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					popupWindow.dismiss();
					TravelBuyAdapter travelBuyAdapter2 = (TravelBuyAdapter)parent.getAdapter();
					Travel1BuyBean travel1BuyBean = travelBuyAdapter2.getItem(position);
					OnItemClick(parentPositoin, travel1BuyBean);
				}
			});
			
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.search_bg_color));
			popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
			int[] location = new int[2];
			localView.getLocationOnScreen(location);
			 // The popup's x is the tile's screen x, minus half its width, minus the
			 // vertical_margin_18dp dimension, and its y is the tile's top minus line_spacing. For
			 // example, a tile at x 540 and width 361 gives 540 − 180 − margin, because the
			 // halving uses integer division.
			 popupWindow.showAtLocation(localView, Gravity.TOP, location[0] - (localView.getWidth())*1/2 - (int)getResources().getDimension(R.dimen.vertical_margin_18dp),location[1] - (int)getResources().getDimension(R.dimen.line_spacing));
		}
		
		private class Travel1HolderView{
			private ImageView icon_img;
			private TextView travel_title_textview;
			private TextView travel_content_textview;
			private TextView travel_btn;
			private NoFadingListView travel_item_content_listview;
			private LinearLayout travel_linearlayout;
		}
		
		/**
		 * Lists the purchases of one slot, both inside a tile and in the chooser popup. It uses
		 * Travel1Adapter's inflater; the context it stores is not used for inflation.
		 */
		private class TravelBuyAdapter extends BaseAdapter{

			private ArrayList<Travel1BuyBean> mTravel1BuyList;
			private Context mContext;
			private boolean isHaveRoom;

			private TravelBuyAdapter(Context context, ArrayList<Travel1BuyBean> travel1BuyList, boolean isHaveRoom){
				mContext = context;
				mTravel1BuyList = travel1BuyList;
				this.isHaveRoom = isHaveRoom;
			}

			@Override
			public int getCount() {
				return mTravel1BuyList.size();
			}

			@Override
			public Travel1BuyBean getItem(int position) {
				return mTravel1BuyList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Travel1BuyHolderView viewHolder;
				if (convertView == null) {
					viewHolder = new Travel1BuyHolderView();
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_buy_list, parent, false);
					viewHolder.travel_title_textview = (TextView) convertView.findViewById(R.id.travel_title_textview);
					viewHolder.travel_buydate_textview = (TextView) convertView.findViewById(R.id.travel_buydate_textview);
					viewHolder.travel_btn = (TextView) convertView.findViewById(R.id.travel_btn);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (Travel1BuyHolderView) convertView.getTag();
				}
				final Travel1BuyBean traverl1BuyBean = getItem(position);
				if(traverl1BuyBean != null){
					viewHolder.travel_title_textview.setText(traverl1BuyBean.getTitle());
					// Shows the buy date followed by a fixed suffix.
					viewHolder.travel_buydate_textview.setText(traverl1BuyBean.getBuyDate()+"购买");
					// With rooms, status "1" is labelled buy rather than pay. Without rooms,
					// status "1" is labelled pay. In both cases other statuses fall back to the
					// details label, with "3" or "4" first getting the room label in the room
					// case.
					if(isHaveRoom){
						if(String_U.equal(traverl1BuyBean.getStatus(), "1")){
							viewHolder.travel_btn.setText(R.string.travel_manager_buy);
						}else if(String_U.equal(traverl1BuyBean.getStatus(), "3") || String_U.equal(traverl1BuyBean.getStatus(), "4")){
							viewHolder.travel_btn.setText(R.string.travel_manager_in_room);//进入房间
						}else {
							viewHolder.travel_btn.setText(R.string.travel_manager_in_details);//进入详情
						}
					}else{
						if(String_U.equal(traverl1BuyBean.getStatus(), "1")){
							viewHolder.travel_btn.setText(R.string.travel_manager_pay);
						}else{
							viewHolder.travel_btn.setText(R.string.travel_manager_in_details);//进入详情
						}
					}
				}
				return convertView;
			}
			
			/**
			 * Swaps in a new list reference and room flag, then redraws. The list is not copied,
			 * so later changes to the bean's list show up on the next redraw.
			 */
			private void updateTravelData(ArrayList<Travel1BuyBean> travel1BuyList, boolean isHaveRoom){
				mTravel1BuyList = travel1BuyList;
				this.isHaveRoom = isHaveRoom;
				notifyDataSetChanged();
			}

			private class Travel1BuyHolderView{
				private TextView travel_title_textview;
				private TextView travel_buydate_textview;
				private TextView travel_btn;
			}

			public boolean isHaveRoom() {
				return isHaveRoom;
			}

			public void setIsHaveRoom(boolean isHaveRoom) {
				this.isHaveRoom = isHaveRoom;
			}

			public ArrayList<Travel1BuyBean> getmTravel1BuyList() {
				return mTravel1BuyList;
			}

			public void setmTravel1BuyList(ArrayList<Travel1BuyBean> mTravel1BuyList) {
				this.mTravel1BuyList = mTravel1BuyList;
			}
		}
	}

	/**
	 * Draws the seven tool rows. The layout is chosen by position, and the views the reply
	 * handlers need are stored into activity fields when a row is first inflated.
	 */
	private class Travel2Adapter extends BaseAdapter{
		
		private ArrayList<Traverl2Bean> mTravel2List;
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private Travel2Adapter(Context context, ArrayList<Traverl2Bean> travel2List){
			mContext = context;
			mTravel2List = travel2List;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mTravel2List.size();
		}

		@Override
		public Traverl2Bean getItem(int position) {
			return mTravel2List.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Travel2HolderView viewHolder;
			// The layout is only chosen when no convertView is given. A recycled view keeps the
			// holder and layout picked at its first inflation.
			if(convertView == null){
				viewHolder = new Travel2HolderView();
				// Positions 0 and 1 share the same layout and differ only in how they are bound
				// below.
				if(position < 2){
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_huzhao_list, parent, false);
					viewHolder.icon_img = (ImageView)convertView.findViewById(R.id.icon_img);
					viewHolder.travel_title_textview = (TextView)convertView.findViewById(R.id.travel_title_textview);
					viewHolder.travel_content_textview = (TextView)convertView.findViewById(R.id.travel_content_textview);
					viewHolder.bottom_lineview = (View)convertView.findViewById(R.id.bottom_lineview);
					viewHolder.image_add = (ImageView)convertView.findViewById(R.id.image_add);
					viewHolder.moretextview = (TextView)convertView.findViewById(R.id.moretextview);
					viewHolder.moreArrowImg = (ImageView)convertView.findViewById(R.id.moreArrowImg);
				}else if(position == 2){
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_jizhangben_list, parent, false);
					viewHolder.datetextview1 = (TextView)convertView.findViewById(R.id.datetextview1);
					viewHolder.pricetextview1 = (TextView)convertView.findViewById(R.id.pricetextview1);
					viewHolder.datetextview2 = (TextView)convertView.findViewById(R.id.datetextview2);
					viewHolder.pricetextview2 = (TextView)convertView.findViewById(R.id.pricetextview2);
					viewHolder.moretextview = (TextView)convertView.findViewById(R.id.moreTextView);
					viewHolder.image_add = (ImageView)convertView.findViewById(R.id.image_add);
					// Position-2 views are stored in activity fields so the spending-note reply
					// can write into them directly.
					parentImageAddLinearLayout = (LinearLayout)convertView.findViewById(R.id.parentImageAddLinearLayout);
					mimage_add = viewHolder.image_add;
					jizhangbenlinearlayout = (LinearLayout)convertView.findViewById(R.id.jizhangbenlinearlayout);
					mDatetextview1 = viewHolder.datetextview1;
					mDatetextview2 = viewHolder.datetextview2;
					mPricetextview1 = viewHolder.pricetextview1;
					mPricetextview2 = viewHolder.pricetextview2;
				}else if(position == 3){
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_huilv_list, parent, false);
					viewHolder.huilvdatalist = (LinearLayout)convertView.findViewById(R.id.huilvdatalist);
					// The rate container and its date text are stored for both rate branches in
					// onResponse.
					mHuiLvLinearLayout = viewHolder.huilvdatalist;
					updateDateTextView = (TextView) convertView.findViewById(R.id.updateDateTextView);
				}else if(position == 4){
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_tianqi_list, parent, false);
					viewHolder.icon_img = (ImageView)convertView.findViewById(R.id.icon_img);
					viewHolder.travel_title_textview = (TextView)convertView.findViewById(R.id.travel_title_textview);
					viewHolder.travel_content_textview = (TextView)convertView.findViewById(R.id.travel_content_textview);
					viewHolder.travelmanagerDetailText = (TextView)convertView.findViewById(R.id.travelmanagerDetailText);
					viewHolder.moretextview = (TextView)convertView.findViewById(R.id.moretextview);
					// Weather views are stored for the weather branch. The title text view doubles
					// as the temperature display.
					wearIconImg = viewHolder.icon_img;
					dushuTextView = viewHolder.travel_title_textview;
					travel_content_textview = viewHolder.travel_content_textview;
					mtravelmanagerDetailText = viewHolder.travelmanagerDetailText;
				}else if(position == 5){
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_churuj_list, parent, false);
					viewHolder.churujinglinearlayout = (LinearLayout)convertView.findViewById(R.id.churujinglinearlayout);
					// The entry-card container is stored for the entry-card branch of onResponse.
					mchurujLinearLayout = viewHolder.churujinglinearlayout;
				}else{
					// Any position above 5 uses the embassy layout, whose list and empty views are
					// stored for the embassy branch.
					convertView = mLayoutInflater.inflate(R.layout.item_travelmanager_shiguan_list, parent, false);
					viewHolder.shiguanliearlayout = (LinearLayout)convertView.findViewById(R.id.shiguanliearlayout);
					viewHolder.shiguanemptylinearlayout = (LinearLayout)convertView.findViewById(R.id.shiguanemptylinearlayout);
					mShiguanliearlayout = viewHolder.shiguanliearlayout;
					shiguanemptylinearlayout = viewHolder.shiguanemptylinearlayout;
				}
				// Every row layout has to contain typetitletextview, because it is looked up for
				// all positions.
				viewHolder.typetitletextview = (TextView)convertView.findViewById(R.id.typetitletextview);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (Travel2HolderView)convertView.getTag();
			}
			// Final copies let the delayed runnables and the click listeners reach the row after
			// getView returns.
			final View finalView = convertView;
			final Travel2HolderView viewHolder2Final = viewHolder;
			final Traverl2Bean traverl2Bean = getItem(position);
			if(traverl2Bean != null){
				viewHolder.typetitletextview.setText(traverl2Bean.getTypeTitle());
				if(position < 2){
					if(position == 1){
						// After one second the selected city is written over the subtitle set at
						// the end of this branch, so the city name is what stays shown once the
						// detail reply has set it.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								viewHolder2Final.travel_content_textview.setText(city_name);
								viewHolder2Final.travel_content_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
							}
						},1000);
						viewHolder.moreArrowImg.setVisibility(View.VISIBLE);
						viewHolder.travel_title_textview.setVisibility(View.INVISIBLE);
						viewHolder.icon_img.setImageResource(R.drawable.travel_yuyin_play);
						viewHolder.bottom_lineview.setVisibility(View.INVISIBLE);
						viewHolder.image_add.setVisibility(View.INVISIBLE);
						viewHolder.image_add.setOnClickListener(null);
						if(viewHolder.moretextview != null){
							// Opens the city picker in non-weather mode. Picking a city rewrites
							// this row's text and changes the shared city_name.
							viewHolder.moretextview.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(all_destination_city != null ){
										showPopupWindowOfWeachar(finalView, all_destination_city, false);
									}
								}
							});
						}
						if(viewHolder.icon_img != null){
							viewHolder.icon_img.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("travel_manager","home","voice_click",0L);
									Intent intent = new Intent(TravelManagerActivity.this, YuYinWebActivity.class);
									// The voice screen receives the selected city with its suffix
									// stripped by repleaseShi.
									intent.putExtra("city_name", repleaseShi(city_name));
									startActivity(intent);
								}
							});
						}
					}else{
						viewHolder.moreArrowImg.setVisibility(View.GONE);
						viewHolder2Final.travel_content_textview.setTextColor(getResources().getColor(R.color.light_gray_color));
						// After one second the row is rebuilt from travelManagerPassportData. With
						// a passport it shows the signature picture, Chinese name and passport
						// number, and taps open PassportDetailActivity (103) or
						// EditPassportActivity (102); without one the icon becomes an add button
						// for EditPassportActivity.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (travelManagerPassportData != null) {
									if (viewHolder2Final.icon_img != null) {
										viewHolder2Final.icon_img.setVisibility(View.VISIBLE);
										dataTransfer.requestImage(viewHolder2Final.icon_img, travelManagerPassportData.getSign_picture(), R.drawable.mybyecity_headerimg);
									}
									if (viewHolder2Final.travel_title_textview != null) {
										viewHolder2Final.travel_title_textview.setVisibility(View.VISIBLE);

										viewHolder2Final.travel_title_textview.setText(travelManagerPassportData.getRealname_cn());
									}
									if (viewHolder2Final.travel_content_textview != null) {
										viewHolder2Final.travel_content_textview.setVisibility(View.VISIBLE);

										viewHolder2Final.travel_content_textview.setText(travelManagerPassportData.getPassport_no());
									}
									viewHolder2Final.image_add.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(TravelManagerActivity.this, EditPassportActivity.class);
											intent.putExtra("country_code", countryCode);
											intent.setAction("fromTravelManager");
											startActivityForResult(intent, 102);
										}
									});
									viewHolder2Final.icon_img.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											GoogleGTM_U.sendV3event("travel_manager","home","passport_info",0L);
											Intent intent = new Intent(TravelManagerActivity.this, PassportDetailActivity.class);
											intent.putExtra("country_code", countryCode);
											intent.putExtra("passport_data", travelManagerPassportData);
											startActivityForResult(intent, 103);
										}
									});
									// With a passport present, tapping anywhere on the row also
									// opens PassportDetailActivity with that passport.
									finalView.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											GoogleGTM_U.sendV3event("travel_manager","home","passport_info",0L);
											Intent intent = new Intent(TravelManagerActivity.this, PassportDetailActivity.class);
											intent.putExtra("country_code", countryCode);
											intent.putExtra("passport_data", travelManagerPassportData);
											startActivityForResult(intent, 103);
										}
									});
								} else {
									viewHolder2Final.icon_img.setImageResource(R.drawable.yellow_add);
									viewHolder2Final.icon_img.setVisibility(View.VISIBLE);
									viewHolder2Final.icon_img.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(TravelManagerActivity.this, EditPassportActivity.class);
											intent.putExtra("country_code", countryCode);
											intent.setAction("fromTravelManager");
											startActivityForResult(intent, 102);
										}
									});
									if (viewHolder2Final.travel_title_textview != null) {
										viewHolder2Final.travel_title_textview.setVisibility(View.INVISIBLE);
										viewHolder2Final.travel_content_textview.setText(R.string.travel_manager_add_prassport);
										viewHolder2Final.image_add.setVisibility(View.INVISIBLE);
										viewHolder2Final.image_add.setOnClickListener(null);
									}
								}
							}
						}, 1000);

						// The state shown before the runnable fires: default head image, visible
						// add icon and divider.
						viewHolder.bottom_lineview.setVisibility(View.VISIBLE);
						viewHolder.image_add.setVisibility(View.VISIBLE);
						viewHolder.icon_img.setImageResource(R.drawable.mybyecity_headerimg);
						// "More" opens the full passport list for the current country.
						viewHolder.moretextview.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("travel_manager","home","passport_more",0L);
								Intent intent = new Intent(TravelManagerActivity.this, PassportListActivity.class);
								intent.putExtra("country_code", countryCode);
								startActivity(intent);
							}
						});
						viewHolder.image_add.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("travel_manager","home","passport_add",0L);
								Intent intent = new Intent(TravelManagerActivity.this, EditPassportActivity.class);
								intent.putExtra("country_code", countryCode);
								intent.setAction("fromTravelManager");
								startActivityForResult(intent, 102);
							}
						});
					}
					
					// The bean's title and subtitle are written at once. For rows 0 and 1 the
					// delayed runnables above overwrite these views about a second later.
					viewHolder.travel_title_textview.setText(traverl2Bean.getTitle());
					viewHolder.travel_content_textview.setText(traverl2Bean.getSubTitle());
				}else if(position == 2){
					// Position 2: "more" opens BillActivity, and both the placeholder and the add
					// icon open AccountBookActivity for result 101.
					if(viewHolder.moretextview != null){
						viewHolder.moretextview.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("travel_manager","home","expense_info",0L);
								Intent intent = new Intent(TravelManagerActivity.this, BillActivity.class);
								intent.putExtra("travel_manager_id", travel_manager_id);
								intent.putExtra("country_code", countryCode);
								startActivity(intent);
							}
						});
					}

					if(parentImageAddLinearLayout != null){
						parentImageAddLinearLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("travel_manager","home","expense_add",0L);
								Intent intent = new Intent(TravelManagerActivity.this, AccountBookActivity.class);
								intent.setAction("fraomTravelManger");
								intent.putExtra("travel_manager_id", travel_manager_id);
								intent.putExtra("country_code", countryCode);
								startActivityForResult(intent, 101);
							}
						});
					}
					viewHolder.image_add.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							GoogleGTM_U.sendV3event("travel_manager","home","passport_add",0L);
							Intent intent = new Intent(TravelManagerActivity.this, AccountBookActivity.class);
							intent.setAction("fraomTravelManger");
							intent.putExtra("travel_manager_id", travel_manager_id);
							intent.putExtra("country_code", countryCode);
							startActivityForResult(intent, 101);
						}
					});
					// Content items, when present, fill the first date and price line from the
					// first item.
					ArrayList<ContentItemBean> contentList = traverl2Bean.getContentList();
					if(contentList != null){
						if(contentList.size() > 0){
							ContentItemBean contentItemBean =  contentList.get(0);
							if(contentItemBean != null){
								viewHolder.datetextview1.setText(contentItemBean.getItemTitle());
								viewHolder.pricetextview1.setText(contentItemBean.getItemContent());
							}
						}else if(contentList.size() > 1){
							ContentItemBean contentItemBean =  contentList.get(0);
							if(contentItemBean != null){
								viewHolder.datetextview1.setText(contentItemBean.getItemTitle());
								viewHolder.pricetextview1.setText(contentItemBean.getItemContent());
							}
							ContentItemBean contentItemBean2 =  contentList.get(1);
							if(contentItemBean2 != null){
								viewHolder.datetextview2.setText(contentItemBean2.getItemTitle());
								viewHolder.pricetextview2.setText(contentItemBean2.getItemContent());
							}
						}
					}
					
				}else if(position == 3){
					// Tapping the rate row opens the converter popup built from the stored rates.
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							GoogleGTM_U.sendV3event("travel_manager","home","rate_modfiy",0L);
							initPopWindow();
						}
					});
				}else if(position == 4){
					// Rebinding redraws from the cached weather reply, or shows the no-data state
					// when nothing is cached.
					if(mTravelWeatherVo != null){
						ArrayList<TravelManagerWeatherItem> weatherDataList = mTravelWeatherVo.getData();
						if(weatherDataList != null && weatherDataList.size() > 0){
							TravelManagerWeatherItem travelManagerWeatherItem = weatherDataList.get(0);
							if(travelManagerWeatherItem != null){
								if(mtravelmanagerDetailText != null){
									mtravelmanagerDetailText.setVisibility(View.VISIBLE);
								}
								wearIconImg.setVisibility(View.VISIBLE);
								dushuTextView.setVisibility(View.VISIBLE);
								dataTransfer.requestImage(wearIconImg, travelManagerWeatherItem.getNow_cond_img(), R.drawable.default_order_recommend);
								dushuTextView.setText(travelManagerWeatherItem.getNow_tmp()+"℃");
								travel_content_textview.setText(city_name+"\n"+travelManagerWeatherItem.getNow_cond_name());
							}
						}
					}else{
						if(mtravelmanagerDetailText != null){
							mtravelmanagerDetailText.setVisibility(View.INVISIBLE);
						}
						if(wearIconImg != null){
							wearIconImg.setImageResource(R.drawable.travel_manager_empty_icon);
						}
						if(dushuTextView != null){
							dushuTextView.setVisibility(View.GONE);
						}
						if(travel_content_textview != null){
							travel_content_textview.setText(R.string.travel_manager_no_data);
						}
					}
					// The detail text opens WearchWebActivity for the currently selected city.
					if(viewHolder.travelmanagerDetailText != null){
						viewHolder.travelmanagerDetailText.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("travel_manager","home","weather_7day_info",0L);
								Intent intent = new Intent(TravelManagerActivity.this, WearchWebActivity.class);
								intent.putExtra("city_name", city_name);
								startActivity(intent);
							}
						});
					}
					if(viewHolder.moretextview != null){
						viewHolder.moretextview.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The weather-mode picker requests new weather for the chosen city
								// instead of editing the row text.
								if(all_destination_city != null ){
									showPopupWindowOfWeachar(finalView, all_destination_city, true);
								}
							}
						});
					}
				}else if(position == 5){
					if(viewHolder.churujinglinearlayout != null){
						// After one second the row is redrawn from churujlist, using the same
						// empty and linked rules as the entry-card reply branch.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								ImageView churujimageview = (ImageView) viewHolder2Final.churujinglinearlayout.findViewById(R.id.churujimageview);
								TextView chujTextView = (TextView) viewHolder2Final.churujinglinearlayout.findViewById(R.id.chujTextView);
								if (churujlist == null || churujlist.size() == 0) {
									churujimageview.setImageResource(R.drawable.travel_manager_empty_icon);
									chujTextView.setText(R.string.travel_manager_no_data);
									chujTextView.setTextColor(getResources().getColor(R.color.light_gray_color));
									viewHolder2Final.churujinglinearlayout.setOnClickListener(null);
								} else {
									churujimageview.setImageResource(R.drawable.churujing_icon);
									chujTextView.setText(R.string.travel_manager_churujing_biao);
									chujTextView.setTextColor(getResources().getColor(R.color.light_yellow_color));
									viewHolder2Final.churujinglinearlayout.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(TravelManagerActivity.this,  EntryCardActivity.class);
											intent.putExtra("country_code", countryCode);
											startActivity(intent);
										}
									});
								}
							}
						},1000);

					}
				}
			}
			return convertView;
		}

		/**
		 * Builds a three-way converter: field 1 is the base amount, field 2 is that amount in US
		 * currency, and field 3 is that amount in the destination currency. Typing in any field
		 * recomputes the other two.
		 */
		private void initPopWindow() {
			View view = View.inflate(TravelManagerActivity.this, R.layout.item_travelmanager_huilv_pop_list, null);
			TextView view1 = (TextView)view.findViewById(R.id.travel_title_textview1);
			final EditText travel_buydate_textview1 = (EditText)view.findViewById(R.id.travel_buydate_textview1);

			TextView view2 = (TextView)view.findViewById(R.id.travel_title_textview2);
			final EditText travel_buydate_textview2 = (EditText)view.findViewById(R.id.travel_buydate_textview2);
			TextView travel_title_textview3 = (TextView)view.findViewById(R.id.travel_title_textview3);
			LinearLayout otherhuilvlinearlayout = (LinearLayout)view.findViewById(R.id.otherhuilvlinearlayout);
			// When no destination currency name is stored, as for a US trip or before that reply
			// arrives, the third row is hidden.
			if(TextUtils.isEmpty(oTherTcur_name)){
				otherhuilvlinearlayout.setVisibility(View.GONE);
			}
			travel_title_textview3.setText(oTherTcur_name);
			final EditText travel_buydate_textview3 = (EditText)view.findViewById(R.id.travel_buydate_textview3);

			travel_buydate_textview1.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					Log_U.SystemOut("======1==");
					double money = 0;
					double myUsRate = 0;
					double myOtherRate= 0;
					// Only the focused field recomputes. Setting the other fields' text fires
					// their watchers too, but those fields are not focused, so the updates do not
					// bounce back.
					if( !TextUtils.isEmpty(s) && travel_buydate_textview1.isFocused())
					{
						try {
							// A parse failure stops parsing at that point, leaving the amount and
							// any rate not yet read at 0.
							money = Double.parseDouble(s.toString());

							if(!TextUtils.isEmpty(usRate)){
								myUsRate = Double.parseDouble(usRate);
							}

							if(!TextUtils.isEmpty(oTtherRate)){
								myOtherRate = Double.parseDouble(oTtherRate);
							}

						} catch (Exception e) {
						}

						// Field 1 multiplies by each rate. For example, 100 with usRate 0.14 and
						// oTtherRate 20 gives 14 and 2000, both passed through
						// Utils.save2DecimalPoint.
						travel_buydate_textview2.setText(Utils.save2DecimalPoint(money*myUsRate));
						travel_buydate_textview3.setText(Utils.save2DecimalPoint(money*myOtherRate));

					}
					else if(TextUtils.isEmpty(s) && travel_buydate_textview1.isFocused())
					{
						// Clearing the focused field clears the other two instead of showing
						// zeros.
						travel_buydate_textview2.setText("");
						travel_buydate_textview3.setText("");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			travel_buydate_textview2.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					double money = 0;
					double myUsRate = 0;
					double myOtherRate= 0;
					if( !TextUtils.isEmpty(s) && travel_buydate_textview2.isFocused())
					{
						try {
							money = Double.parseDouble(s.toString());
							if(!TextUtils.isEmpty(usRate)){
								myUsRate = Double.parseDouble(usRate);
							}

							if(!TextUtils.isEmpty(oTtherRate)){
								myOtherRate = Double.parseDouble(oTtherRate);
							}
						} catch (Exception e) {
						}

						// Field 2 converts back to the base amount and then on to the destination
						// currency. For example, 14 / 0.14 gives 100, and 100 × 20 gives 2000.
						travel_buydate_textview1.setText(Utils.save2DecimalPoint(money/myUsRate));
						travel_buydate_textview3.setText(Utils.save2DecimalPoint(money/myUsRate*myOtherRate));

					}
					else if(TextUtils.isEmpty(s) && travel_buydate_textview2.isFocused())
					{
						travel_buydate_textview1.setText("");
						travel_buydate_textview3.setText("");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					Log_U.SystemOut("===afterTextChanged===2==");
				}
			});
			travel_buydate_textview3.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					double money = 0;
					double myUsRate = 0;
					double myOtherRate= 0;
					if( !TextUtils.isEmpty(s) && travel_buydate_textview3.isFocused())
					{
						try {
							money = Double.parseDouble(s.toString());
							if(!TextUtils.isEmpty(usRate)){
								myUsRate = Double.parseDouble(usRate);
							}
							if(!TextUtils.isEmpty(oTtherRate)){
								myOtherRate = Double.parseDouble(oTtherRate);
							}
						} catch (Exception e) {
						}

						// Field 3 converts through the base amount, and its results are printed
						// with String.valueOf. For example, 2000 / 20 shows as "100.0", and 100 ×
						// 0.14 shows in field 2 as that double's string form.
						travel_buydate_textview1.setText(String.valueOf(money/myOtherRate));
						travel_buydate_textview2.setText(String.valueOf(money/myOtherRate*myUsRate));


					}
					else if(TextUtils.isEmpty(s) && travel_buydate_textview3.isFocused())
					{
						travel_buydate_textview1.setText("");
						travel_buydate_textview2.setText("");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					Log_U.SystemOut("===afterTextChanged===3==");
				}
			});


			// Shows the converter in a PopupWindowsView with wrap-content height. Tapping
			// dialog_main_layout dismisses it.
			final PopupWindowsView popWindow = new PopupWindowsView(TravelManagerActivity.this, view, ViewGroup.LayoutParams.WRAP_CONTENT, false, R.style.full_height_dialog);
			LinearLayout dialog_main_layout = (LinearLayout) popWindow.findViewById(R.id.dialog_main_layout);
			dialog_main_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					popWindow.dismiss();
				}
			});
			popWindow.show();
		}

		/**
		 * City picker anchored to a row, with the same size and placement as the product chooser.
		 * isWeachar selects between refreshing the weather and rewriting the anchored row's text.
		 */
		private void showPopupWindowOfWeachar(final View localView, ArrayList<TravelListsResponseItemDestinationCity> destination_city, final boolean isWeachar){
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_travelmanager_buy_list, null);

			final PopupWindow popupWindow = new PopupWindow(contentView, localView.getWidth(), localView.getHeight(), true);
			NoFadingListView travel_pop_listview = (NoFadingListView)contentView.findViewById(R.id.travel_pop_listview);
			Travel2CityAdapter travel2CityAdapter = (Travel2CityAdapter)travel_pop_listview.getAdapter();
			if(travel2CityAdapter == null){
				travel2CityAdapter = new Travel2CityAdapter(mContext, destination_city);
				travel_pop_listview.setAdapter(travel2CityAdapter);
			}else{
				travel2CityAdapter.updateTravelData(destination_city);
			}

			travel_pop_listview.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							popupWindow.dismiss();
							Travel2CityAdapter travelCityAdapter = (Travel2CityAdapter)parent.getAdapter();
							TravelListsResponseItemDestinationCity destinationCity = travelCityAdapter.getItem(position);
							if(destinationCity != null){
								// The chosen city replaces the shared city names, so the voice,
								// weather and web screens all switch to it.
								city_name = destinationCity.getCity_name_cn();
								city_en_name = destinationCity.getCity_name_en();
								if(isWeachar){
									getWeather(destinationCity.getCity_name_cn());
								}else{
									// The non-weather mode looks up travel_content_textview inside
									// the anchored row and writes the city name there.
									TextView travel_content_textview = (TextView)localView.findViewById(R.id.travel_content_textview);
									if(travel_content_textview != null){
										travel_content_textview.setText(city_name);
									}
								}
							}
						}
					});

			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.search_bg_color));
			popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
			int[] location = new int[2];
			localView.getLocationOnScreen(location);
			popupWindow.showAtLocation(localView, Gravity.TOP, location[0] - (localView.getWidth())*1/2 - (int)getResources().getDimension(R.dimen.vertical_margin_18dp),location[1] - (int)getResources().getDimension(R.dimen.line_spacing));
		}
		
		private class Travel2HolderView{
			private TextView typetitletextview;
			private ImageView icon_img;
			private TextView travel_title_textview;
			private TextView travel_content_textview;
			private View bottom_lineview;
			private TextView datetextview1, pricetextview1, datetextview2, pricetextview2;
			private ImageView image_add;
			private TextView moretextview, travelmanagerDetailText;
			private LinearLayout huilvdatalist,shiguanliearlayout, shiguanemptylinearlayout, churujinglinearlayout;
			private ImageView moreArrowImg;
		}
		
		/**
		 * Lists the Chinese names of the destination cities for the picker. It inflates with
		 * Travel2Adapter's inflater and does not keep the context it is given.
		 */
		private class Travel2CityAdapter extends BaseAdapter{
			private ArrayList<TravelListsResponseItemDestinationCity> mDestination_city;
			
			private Travel2CityAdapter(Context context, ArrayList<TravelListsResponseItemDestinationCity> destination_city){
				mDestination_city = destination_city;
			}

			@Override
			public int getCount() {
				return mDestination_city.size();
			}

			@Override
			public TravelListsResponseItemDestinationCity getItem(int position) {
				return mDestination_city.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Travel2CityHolderView viewHolder;
				if(convertView == null){
					viewHolder = new Travel2CityHolderView();
					convertView = mLayoutInflater.inflate(R.layout.item_textview, parent, false);
					// Rows are stretched to the list's width, with the item_rect_white_bg_selector
					// background applied on every bind.
					convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					viewHolder.itemtextview = (TextView)convertView.findViewById(R.id.itemtextview);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (Travel2CityHolderView)convertView.getTag();
				}
				TravelListsResponseItemDestinationCity itemDestinationCity = getItem(position);
				if(itemDestinationCity != null){
					viewHolder.itemtextview.setText(itemDestinationCity.getCity_name_cn());
				}
				convertView.setBackgroundResource(R.drawable.item_rect_white_bg_selector);
				return convertView;
			}
			
			/**
			 * Swaps in a new city list and redraws.
			 */
			private void updateTravelData(ArrayList<TravelListsResponseItemDestinationCity> destination_city){
				mDestination_city = destination_city;
				notifyDataSetChanged();
			}
			private class Travel2CityHolderView{
				private TextView itemtextview;
			}
		}

	}
	
	/**
	 * Handles the order-list reply. It rebuilds the purchases of slots 0 to 5 from the server's
	 * main and sub orders, then redraws the tiles.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

		if (responseVo instanceof GetChannelOrderListResponseVo) {
			// Closes the loading dialog opened by getOrderList, after 500 ms, whatever the reply
			// code.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					dismissDialog();
				}
			}, 500);
			
			GetChannelOrderListResponseVo mGetChannelOrderListResponseVo = (GetChannelOrderListResponseVo) responseVo;
			if (mGetChannelOrderListResponseVo.getCode() == 100000) {
				ChannelOrderListResponseData mChannelOrderListResponseData = mGetChannelOrderListResponseVo.getData();
				if (mChannelOrderListResponseData != null) {
					ArrayList<ChannelMainOrder> mainLists = mChannelOrderListResponseData.getList();
					if (mainLists != null ) {
						
						// Slots 0 to 5 are cleared in place before refilling, so each reply
						// replaces the previous one. Slots 6 and 7 are never touched.
						Traverl1Bean traverl1Bean0 = traverl1BeanArrayList.get(0);
						Traverl1Bean traverl1Bean1 = traverl1BeanArrayList.get(1);
						Traverl1Bean traverl1Bean2 = traverl1BeanArrayList.get(2);
						Traverl1Bean traverl1Bean3 = traverl1BeanArrayList.get(3);
						Traverl1Bean traverl1Bean4 = traverl1BeanArrayList.get(4);
						Traverl1Bean traverl1Bean5 = traverl1BeanArrayList.get(5);
						traverl1Bean0.getTravel1BuyBeans().clear();
						traverl1Bean1.getTravel1BuyBeans().clear();
						traverl1Bean2.getTravel1BuyBeans().clear();
						traverl1Bean3.getTravel1BuyBeans().clear();
						traverl1Bean4.getTravel1BuyBeans().clear();
						traverl1Bean5.getTravel1BuyBeans().clear();
						
						for (ChannelMainOrder channelMainOrder : mainLists) {

							ArrayList<ChannelSubOrder> sunOrderlists = channelMainOrder.getList(); 
							// A main order with status "2", or with no sub-order list, contributes
							// nothing.
							if (sunOrderlists != null && !String_U.equal(channelMainOrder.getOrderStatus(),"2")) {

								for ( ChannelSubOrder channelSubOrder : sunOrderlists) {
									// Each sub-order becomes a Travel1BuyBean that carries its
									// main order's number and creation time as the buy date.
									Travel1BuyBean travel1BuyBean = new Travel1BuyBean();
									travel1BuyBean.setSubOrderId(channelSubOrder.getSubOrderId());
									travel1BuyBean.setBuyDate(channelMainOrder.getCreateTime());
									travel1BuyBean.setTitle(channelSubOrder.getProductName());
									travel1BuyBean.setStatus(channelSubOrder.getStatus());
									travel1BuyBean.setMainOrderSn(channelMainOrder.getOrderSn());
									travel1BuyBean.setProductId(channelSubOrder.getProductId());
									travel1BuyBean.setType(channelSubOrder.getType());
									travel1BuyBean.setCommentcount(channelSubOrder.getCommentcount());
									travel1BuyBean.setInsuranceExtra(channelSubOrder.getInsuranceExtra());
									if(channelSubOrder.getJiesongjiExtra() != null){
										travel1BuyBean.setJiesongjiType(channelSubOrder.getJiesongjiExtra().getJsjType());
									}
									// Routes by sub-order type: "1" to slot 0, "9" to slot 1, "10"
									// to slot 2, "21" to slot 3, "8" to slot 4 and "4" to slot 5.
									// Any other type is dropped.
									if(String_U.equal("1", channelSubOrder.getType())){//签证
										traverl1Bean0.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}
									
									if(String_U.equal("9", channelSubOrder.getType())){//日游
										traverl1Bean1.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}
									
									if (String_U.equal("10", channelSubOrder.getType())) {// 接送机
										traverl1Bean2.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}
									if(String_U.equal("21", channelSubOrder.getType())){//保险
										traverl1Bean3.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}

									if(String_U.equal("8", channelSubOrder.getType())){//门票
										traverl1Bean4.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}

									if(String_U.equal("4", channelSubOrder.getType())){//自由行
										traverl1Bean5.getTravel1BuyBeans().add(travel1BuyBean);
										continue;
									}
								}
							}
						}

						// A slot with exactly one purchase shows that purchase's title as its
						// subtitle. With zero or several purchases the subtitle keeps whatever it
						// showed before, which is the default or an earlier title.
						ArrayList<Travel1BuyBean> travel1BuyBeans0 = traverl1Bean0.getTravel1BuyBeans();
						if(travel1BuyBeans0.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans0.get(0);
							if(buyBean != null){
								traverl1Bean0.setTravelContent(buyBean.getTitle());
							}
						}

						ArrayList<Travel1BuyBean> travel1BuyBeans1 = traverl1Bean1.getTravel1BuyBeans();
						if(travel1BuyBeans1.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans1.get(0);
							if(buyBean != null){
								traverl1Bean1.setTravelContent(buyBean.getTitle());
							}
						}

						ArrayList<Travel1BuyBean> travel1BuyBeans2 = traverl1Bean2.getTravel1BuyBeans();
						if(travel1BuyBeans2.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans2.get(0);
							if(buyBean != null){
								traverl1Bean2.setTravelContent(buyBean.getTitle());
							}
						}

						ArrayList<Travel1BuyBean> travel1BuyBeans3 = traverl1Bean3.getTravel1BuyBeans();
						if(travel1BuyBeans3.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans3.get(0);
							if(buyBean != null){
								traverl1Bean3.setTravelContent(buyBean.getTitle());
							}
						}

						ArrayList<Travel1BuyBean> travel1BuyBeans4 = traverl1Bean4.getTravel1BuyBeans();
						if(travel1BuyBeans4.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans4.get(0);
							if(buyBean != null){
								traverl1Bean4.setTravelContent(buyBean.getTitle());
							}
						}

						ArrayList<Travel1BuyBean> travel1BuyBeans5 = traverl1Bean5.getTravel1BuyBeans();
						if(travel1BuyBeans5.size() == 1){
							Travel1BuyBean buyBean = travel1BuyBeans5.get(0);
							if(buyBean != null){
								traverl1Bean5.setTravelContent(buyBean.getTitle());
							}
						}

						travel1Adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissDialog();
			}
		}, 500);
	}

	/**
	 * Reloads after child screens report RESULT_OK: 101 reloads the spending notes and 102 reloads
	 * the passports.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断是哪一个请求成功
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			getManagerData(travel_manager_id);
		}else if(requestCode == 102 && resultCode == Activity.RESULT_OK) {
			getPassportsList();
		}
	}

	/**
	 * Reloads orders for the stored trip dates. Before the detail reply arrives, both dates are
	 * still null.
	 */
	BroadcastReceiver myOrderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getOrderList("0", mStartDate, mEndDate);
		}
	};

	/**
	 * Reloads the trip's spending notes.
	 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getManagerData(travel_manager_id);
		}
	};

	/**
	 * Reloads the passport list, which also shows the loading dialog again.
	 */
	BroadcastReceiver myBookReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getPassportsList();
		}
	};

}
