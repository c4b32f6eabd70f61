/*
 * Runs a visa order form: it fetches product details, its packages and an allowed travel-date
 * range, lets the user pick a package, a date, cities and a count per traveler type, keeps a
 * running price in the bottom bar, and then either opens the next order screen, adds the package
 * to the shopping cart, or starts the electronic-visa flow. Every network reply comes back through
 * onResponse, which branches on the reply's class. The visa-info reply fills visaInfoPackageList,
 * mVisaInfoPackageList and selectedPackage, then either renders the packages at once or first asks
 * for bargain or limit-offer data, which re-marks the packages and renders them. Prices and counts
 * are read back from the counter rows of fill_visa_listview by position, so those rows and the
 * adapter's items must stay in step. The intent flags isBargin, isLimitOrder and isShoppingCar
 * decide which checks run before nextStep.
 */
package com.taldator.main.bookpassport.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.ElecVisaHomeActivity;
import com.taldator.elecVisa.obj.ElecVisaSkuInfos;
import com.taldator.elecVisa.request.ElecGetVisaDetailReqData;
import com.taldator.elecVisa.request.ElecGetVisaDetailReqVo;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespData;
import com.taldator.elecVisa.response.ElecGetVisaDetailRespVo;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.dialog.CommenDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaCountryRequestData;
import com.taldator.net.request.GetVisaCountryRequestVo;
import com.taldator.net.request.VisaInfoRequestData;
import com.taldator.net.request.VisaInfoRequestVo;
import com.taldator.net.request.ZuiZaoChuXingRequestVo;
import com.taldator.net.request.product.VisaBarginInfoRequestVo;
import com.taldator.net.request.product.VisaBarginInfoRequetData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddBean;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarVisaTypeData;
import com.taldator.net.response.GetVisaCityResponseData;
import com.taldator.net.response.GetVisaCityResponseVo;
import com.taldator.net.response.OrderUseDateResponseVo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.StatusResponseData;
import com.taldator.net.response.StatusResponseVo;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;
import com.taldator.net.response.VisaInfoPackageSkuPricedetailsResponseData;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.VisaInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.LimitOfferCheckStockData;
import com.taldator.net.response.product.VisaBarginInfoResponseData;
import com.taldator.net.response.product.VisaBarginInfoResponseVo;
import com.taldator.net.response.product.VisaLimitOfferAvtivityPackage;
import com.taldator.net.response.product.VisaLimitOfferInfoResponseData;
import com.taldator.net.response.product.VisaLimitOfferInfoResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarAddResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.ExpandAnimation;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the header, date, city, package-detail, fee and next views; receives every
 * network reply as the ResponseListener; and, as the OnCheckedChangeListener, shows or hides the
 * price-detail layout.
 */
public class NewFillVisaOrderActivity extends BaseActivity implements OnClickListener,
		ResponseListener,OnCheckedChangeListener{

	/**
	 * Shown or hidden only from onCheckedChanged.
	 */
	private View mPriceDetailLayout;

	private LinearLayout fill_linearlayout;
	
	//套餐信息列表数据
	private LinearLayout content_linearlayout;
	
	/**
	 * Passed to ExpandAnimation together with content_linearlayout whenever the package rows are
	 * rebuilt.
	 */
	private ImageView fill_order_img;
	
	private TextView visaClaim_txt, visainfo_txt_top_left,
			visainfo_txt_top_right, visainfo_txt_bottom_left,
			visainfo_txt_bottom_right;

	//价格
	private TextView bottom_next_money_textView;
	
	private LinearLayout ll_offer_money;//limit order price view;
	private TextView bottom_next_offer_money_textView;// limit order price
	private TextView bottom_next_money_textView_title;//previous price;
	/**
	 * Hidden in cart mode; otherwise a tap opens the fee explanation dialog.
	 */
	private TextView bottom_fee_construction;
	//下一步
	private LinearLayout bottom_next_linearLayout,selectDateLinearlayout;//出行日期选择
	
	//顶部日期选择
	private TextView fill_time_txt, visa_info_txt;//出行日期和 签证 信息显示
	
	private TextView fill_city_txt;//出行城市显示
	private LinearLayout ll_select_city;
	private TextView tv_select_city;
	private ImageView tv_limit_offer_icon;// limit offer icon;
	
	/**
	 * fill_selected_check is reset to unchecked on every package-row tap; traveldate_img and
	 * travelcity_img switch to the checked image once the date or city picker returns a choice.
	 */
	private ImageView traveldate_img,travelcity_img,fill_selected_check;
	
	/**
	 * mTvBottomText is hidden and mTvBottomText2 shown only when the elec detail reply marks the
	 * product as post-pay and Constants.elecVisa is on.
	 */
	private TextView mTvBottomText,mTvBottomText2;
	
	/**
	 * Holds one counter row per sku type of the selected package; setTotalPrice,
	 * getTravelInfoList, checkLimitStocks and createOrder all read the counts from its child
	 * views.
	 */
	private CompanyListView fill_visa_listview;
	
	private TextView packageDetailText;
	
	/**
	 * Created once, on the first showVisaPackageDetialView call, and reused after that.
	 */
	private VisaPackageDetailPopupWindowsView popWindowsView;
		
	private ProductInfo productInfo;
	
	/**
	 * Product id sent with the visa-info, date-range and elec detail requests; the bargain, limit
	 * and cart requests use the "visa_products_id" extra instead.
	 */
	private String pack_id;
	
	//接口返回数据
	private VisaInfoResponseData mVisaInfoData;
	
	/**
	 * Package list in display order, used by the package detail adapters; in bargain mode the
	 * bargain package is moved to its front.
	 */
	private ArrayList<VisaInfoPackageResponseData> mVisaInfoPackageList = new ArrayList<VisaInfoPackageResponseData>();
		
	/**
	 * After the visa-info reply this is the server's package list itself; it drives the package
	 * rows, the limit-offer marking and the pricing rules. The bargain branch clears it and
	 * refills it from mVisaInfoPackageList, so both lists end up in the same order.
	 */
	private ArrayList<VisaInfoPackageResponseData> visaInfoPackageList;

	/**
	 * Replaced whole by each bargain reply; package-row taps search it by packet id.
	 */
	private ArrayList<VisaBarginInfoResponseData> barginPackageList = new ArrayList<VisaBarginInfoResponseData>();

	/**
	 * Each limit-offer reply appends its activity packages to this list; row taps and the
	 * limit-price pass search it by packet id.
	 */
	private ArrayList<VisaLimitOfferAvtivityPackage> limitofferPackageList = new ArrayList<VisaLimitOfferAvtivityPackage>();

	
	/**
	 * Built on the first package reply and afterwards only pointed at a new sku list through
	 * updateData.
	 */
	private VisaNumberAdapter visaNumberAdapter;
		
	/**
	 * totalPrice, LimitTotalPrice and totalNumber are recomputed by getTravelInfoList on each tap
	 * of next, then used in the buy-limit checks and passed on by nextStep; setTotalPrice keeps
	 * its own locals and only updates the display.
	 */
	private float totalPrice = 0f;
	private float LimitTotalPrice = 0f;
	private int totalNumber = 0;

	/**
	 * Null until the city picker returns; it is handed back to the picker so the picker can show
	 * the current choice, and nextStep joins its city ids.
	 */
	ArrayList<GetVisaCityResponseData> checkCities;

	/**
	 * endDateStr, mNoHandleDays and mUrgentHanleDays are filled in by handleDateData on the worker
	 * thread and passed to the date picker; until the date-range reply is handled they keep their
	 * defaults of null and 0.
	 */
	private String endDateStr;

	private int mNoHandleDays;
	
	private int mUrgentHanleDays;

	/**
	 * Date string returned by the date picker; it is passed back to the picker and used as the
	 * travel date for the next screen and the cart.
	 */
	private String current_select_date;
	/**
	 * Min and max dates from the date-range reply; getTravelTime uses them in place of the
	 * intent's date extras.
	 */
	private OrderUseDateResponseVo.DataBean mDateBean;
	private boolean isBargin;

	/**
	 * Bargain entry for the package in use: the first entry of the bargain reply at first, then,
	 * after each row tap in bargain mode, the entry whose packet id matches that row, or null if
	 * none does.
	 */
	private VisaBarginInfoResponseData visaBarginData;
	private MyDialog myDialog;
	private boolean isShoppingCar;
	/**
	 * Check image of the selected row, kept so the next tap can uncheck it.
	 */
	private ImageView last_checkbox;
	/**
	 * True only until the first updatePackageList call has finished, so only the first rendering
	 * pre-checks row 0 and stores it in last_checkbox; later renderings leave every new row
	 * unchecked.
	 */
	private boolean isFirst = true;
	/**
	 * Taken from the visa-info reply; countrynamecn is the fallback country name in nextStep and
	 * countryCode goes to the chat setup. initView and nextStep declare a local countryCode read
	 * from the intent, which hides this field inside those methods.
	 */
	private String countrynamecn;
	private String countryCode;
	/**
	 * Electronic-visa detail reply; isPostPay, the duplicate-order prompt and createOrder all read
	 * it, so it stays null when Constants.elecVisa is off or the request failed.
	 */
	private ElecGetVisaDetailRespData mDetailData;

	private boolean isLimitOrder;//是不是限时优惠价订单；

	/**
	 * visaLimitOfferData is the whole limit-offer reply; limitOfferAvtivityPackage starts as its
	 * first activity package and is reset by each row tap in limit mode to the activity package
	 * matching that row, or null.
	 */
	private VisaLimitOfferInfoResponseData visaLimitOfferData;
	private VisaLimitOfferAvtivityPackage limitOfferAvtivityPackage;

	/**
	 * The extras are read before initView because initView branches on isShoppingCar and the
	 * requests it starts use pack_id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_fill_visa_order_layout);

		productInfo = (ProductInfo) getIntent().getSerializableExtra("produt_info");
		pack_id = getIntent().getStringExtra("pack_id");
		isBargin = getIntent().getBooleanExtra("isBargin", false);
		isLimitOrder = getIntent().getBooleanExtra("isLimitOrder", false);
		isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder", false);

		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sends a screen-view event each time the activity becomes visible.
		GoogleGTM_U.sendV3Screen("visa_buy_fill");
	}

	private void initView() {
		mPriceDetailLayout = findViewById(R.id.newFillVisaPriceDetailLayout);

		// Cart mode gets its own title; every other mode uses the order-fill title string.
		if(isShoppingCar){
			TopContent_U.setTopCenterTitleTextView(this, "选择套餐");
		}else {
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.newfillvisaorderactivity_fillin_order));
		}

		ImageView leftimageButton = TopContent_U.setTopLeftImageView(this);
		
		leftimageButton.setOnClickListener(this);
				
		selectDateLinearlayout = (LinearLayout) findViewById(R.id.selectDateLinearlayout);
		selectDateLinearlayout.setOnClickListener(this);
		
		bottom_fee_construction = (TextView) findViewById(R.id.bottom_fee_construction);
		
		// The fee explanation is not offered in cart mode.
		if (isShoppingCar){
			bottom_fee_construction.setVisibility(View.GONE);
		}else {
			bottom_fee_construction.setOnClickListener(this);
		}
		
		bottom_next_offer_money_textView = (TextView) findViewById(R.id.bottom_next_offer_money_textView);
		bottom_next_money_textView_title = (TextView) findViewById(R.id.bottom_next_money_textView_title);

		content_linearlayout = (LinearLayout) findViewById(R.id.content_linearlayout);
		fill_visa_listview = (CompanyListView) findViewById(R.id.fill_visa_listview);
		fill_linearlayout = (LinearLayout)findViewById(R.id.fill_linearlayout);
		ll_offer_money = (LinearLayout)findViewById(R.id.ll_offer_money);

		visainfo_txt_top_left = (TextView) findViewById(R.id.visainfo_txt_top_left);
		visainfo_txt_top_right = (TextView) findViewById(R.id.visainfo_txt_top_right);
		visainfo_txt_bottom_left = (TextView) findViewById(R.id.visainfo_txt_bottom_left);
		visainfo_txt_bottom_right = (TextView) findViewById(R.id.visainfo_txt_bottom_right);

		visaClaim_txt = (TextView) findViewById(R.id.visaClaim_txt);
		fill_time_txt = (TextView) findViewById(R.id.fill_time_txt);
		
		
		traveldate_img = (ImageView) findViewById(R.id.traveldate_img);
		travelcity_img = (ImageView) findViewById(R.id.travelcity_img);
		
		packageDetailText = (TextView) findViewById(R.id.packageDetailText);
		
		fill_city_txt = (TextView) findViewById(R.id.fill_city_txt);
		
		ll_select_city = (LinearLayout)findViewById(R.id.ll_select_city);
		ll_select_city.setOnClickListener(this);
		
		tv_select_city = (TextView) findViewById(R.id.tv_select_city);
		
		packageDetailText.setOnClickListener(this);
		visa_info_txt = (TextView) findViewById(R.id.visa_info_txt);
		tv_limit_offer_icon = (ImageView)findViewById(R.id.tv_limit_offer_icon);
				
		// The "TW" code switches the section label to the document string instead of the visa
		// string.
		String countryCode = getIntent().getStringExtra("country_code");
		visa_info_txt.setText(String_U.equal(countryCode,"TW") ? getString(R.string.newfillvisaorderactivity_zhengjian) : getString(R.string.newfillvisaorderactivity_visa));
		
		// The listed country codes show the city selector from the start; the
		// GetVisaCityResponseVo reply later sets its visibility again according to whether any
		// cities came back.
		if(countryCode.equals("TH") || countryCode.equals("MY") || countryCode.equals("JP")
				|| countryCode.equals("KR") || countryCode.equals("TW")|| countryCode.equals("VN")
				|| countryCode.equals("PH") || countryCode.equals("US")){//需要选择出行城市的国家
			tv_select_city.setVisibility(View.VISIBLE);
			ll_select_city.setVisibility(View.VISIBLE);
		}else{
			tv_select_city.setVisibility(View.GONE);
			ll_select_city.setVisibility(View.GONE);
		}
		fill_selected_check = (ImageView) findViewById(R.id.fill_selected_check);
		fill_order_img= (ImageView) findViewById(R.id.fill_order_img);
		
		bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
		bottom_next_linearLayout.setOnClickListener(this);
		
		bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
					
		// Setting a listener makes the layout clickable, so taps on it are consumed here and do
		// nothing.
		fill_linearlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		
		mTvBottomText = (TextView) findViewById(R.id.bottom_next_button_textView);
		mTvBottomText2 = (TextView) findViewById(R.id.bottom_next_button_textView2);
		// The date-range request is sent before the visa-info request; replies may come back in
		// any order because onResponse tells them apart by class.
		getZuiZaoChuXingRiQi();

		initData();
	}
	
	private void initData(){
		// The elec detail request is sent only when Constants.elecVisa is on and the network is
		// up; its reply only sets mDetailData and the bottom text.
		if(Constants.elecVisa && NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();

			ElecGetVisaDetailReqVo reqVo = new ElecGetVisaDetailReqVo().setData(
					new ElecGetVisaDetailReqData().setProdID(pack_id).setMemberID((LoginServer_U.getInstance(NewFillVisaOrderActivity.this).getUserId())));
			String url = URL_U.assemURLPlusStringAppKey(this, reqVo, Constants.elec_visa_get_detail, 2);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ElecGetVisaDetailRespVo.class, 2);

			mUpdateResponseImpl.startNet(url);
		}

		// The visa-info request starts the main chain of replies: cities, package rows, the
		// optional bargain or limit data, and the sku counters.
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			VisaInfoRequestVo visaInfoDataRequestVo = new VisaInfoRequestVo();
			VisaInfoRequestData visaInfoData = new VisaInfoRequestData();
			visaInfoData.setProdid(pack_id);
			visaInfoDataRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo, Constants.GETVISAINFO);
			
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					this, this, VisaInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	//get cities
	private void getCountriesByUid(String countryID) {
		// Asks for the cities of the given country; the reply only controls whether the city
		// selector is shown.
		showDialog();
		GetVisaCountryRequestVo requestVo = new GetVisaCountryRequestVo();
		GetVisaCountryRequestData data = new GetVisaCountryRequestData();
		data.setCountryID(countryID);
		requestVo.setData(data);
		
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETVISADESTINATIONCITIES);
		
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaCityResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	//砍价信息
	private void getBarginInfo() {
		// Requests the bargain data for the "visa_products_id" product; the
		// VisaBarginInfoResponseVo branch of onResponse reorders and marks the packages from it.
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			VisaBarginInfoRequestVo visaBarginInfoRequestVo = new VisaBarginInfoRequestVo();
			VisaBarginInfoRequetData visaInfoData = new VisaBarginInfoRequetData();
			visaInfoData.setChannel("Android");
			visaInfoData.setProductID(getIntent().getStringExtra("visa_products_id"));
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaBarginInfoRequestVo, Constants.GET_VISA_BARGIN_INFO);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					this, this, VisaBarginInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	//limit Info

	private void getLimitInfo() {
		// Sends the same request objects as getBarginInfo to the limit-offer endpoint and expects
		// a VisaLimitOfferInfoResponseVo, which the limit branch of onResponse uses to mark
		// packages and set limit prices and counts.
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			VisaBarginInfoRequestVo visaBarginInfoRequestVo = new VisaBarginInfoRequestVo();
			VisaBarginInfoRequetData visaInfoData = new VisaBarginInfoRequetData();
			visaInfoData.setChannel("Android");
			visaInfoData.setProductID(getIntent().getStringExtra("visa_products_id"));
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaBarginInfoRequestVo, Constants.GET_VISA_LIMIT_ORDER_INFO);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					this, this, VisaLimitOfferInfoResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Requests the allowed travel-date range for pack_id; unlike the other requests it checks no
	 * network state and shows no progress dialog, and a successful reply stores mDateBean and
	 * starts getTravelTime.
	 */
	private void getZuiZaoChuXingRiQi() {

		ZuiZaoChuXingRequestVo zuiZaoChuXingRequestVo = new ZuiZaoChuXingRequestVo();
		ZuiZaoChuXingRequestVo.ZuiZaoBean zuiZaoBean = new ZuiZaoChuXingRequestVo.ZuiZaoBean();
		zuiZaoBean.setBaseid(pack_id);
		zuiZaoChuXingRequestVo.setData(zuiZaoBean);
		String url = URL_U.assemURLPlusStringAppKey(this, zuiZaoChuXingRequestVo, Constants.HALL_GETORDERUSEDATE, "3");
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
				this, this, OrderUseDateResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	
	/**
	 * Every reply, of any type, first dismisses the progress dialog; a null reply is then ignored.
	 */
	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();

		if (response == null) {
			return;
		}

		if (response instanceof VisaInfoResponseVo) {
			VisaInfoResponseVo visaInfoResponseVo = (VisaInfoResponseVo) response;
			VisaInfoResponseData visaInfoData = visaInfoResponseVo.getData();
			
			if(visaInfoData != null){
				mVisaInfoData = visaInfoData;
				// The city request can only be sent from here, because the country id first
				// arrives in this reply.
				getCountriesByUid(mVisaInfoData.getCountryid());
				countrynamecn = visaInfoData.getCountrynamecn();
				countryCode = visaInfoData.getCountrycode();
				updateInterview(visaInfoData);
				
				ArrayList<VisaInfoPackageResponseData> packageList = visaInfoData.getPackages();
				
				if(packageList != null){
					// For each sku a positive app_saleprice replaces saleprice, and its app price
					// details replace the price details. For example saleprice "300" with
					// app_saleprice "280" is shown and charged as 280, while an app_saleprice of
					// "0" or an empty one keeps 300.
					for(int i = 0; i < packageList.size();i ++){
						ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = packageList.get(i).getSkuinfo();

						for(int j = 0;j < skuInfoList.size();j ++){
							if(!TextUtils.isEmpty(packageList.get(i).getSkuinfo().get(j).getApp_saleprice())
									&& Float.parseFloat(packageList.get(i).getSkuinfo().get(j).getApp_saleprice()) > 0){
								packageList.get(i).getSkuinfo().get(j).setSaleprice(packageList.get(i).getSkuinfo().get(j).getApp_saleprice());
								packageList.get(i).getSkuinfo().get(j).setPricedetails(packageList.get(i).getSkuinfo().get(j).getApp_pricedetails());
							}
						}

					}
				
					// visaInfoPackageList becomes the reply's own list, while mVisaInfoPackageList
					// is filled with the same elements in a list of its own.
					visaInfoPackageList = packageList;
				
					//首选套餐 默认选择
					mVisaInfoPackageList.clear();
					// The first package is preselected, matching the row that the first
					// updatePackageList call shows as checked.
					mVisaInfoPackageList.addAll(packageList);
				
					selectedPackage = mVisaInfoPackageList.get(0);

					// In bargain or limit mode the rows are rendered only after the promo reply
					// has marked the packages; otherwise they are rendered now.
					if (isBargin) {
						getBarginInfo();
					}else if(isLimitOrder){
						getLimitInfo();
					}else {
						updatePackageList();
					}


					if (visaInfoPackageList == null || visaInfoPackageList.size() <= 0) {
						return;
					}
				
					VisaInfoPackageResponseData visaInfoPackage = null;
				
					visaInfoPackage = visaInfoPackageList.get(0);
				
					if(visaInfoPackage == null){
						return;
					}
				
					ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = visaInfoPackage.getSkuinfo();
				
					if(skuInfoList == null){
						return;
					}
				
					// setTotalPrice reads counts from the list's child views, so after a new
					// adapter is set it runs 200 ms later, once the list has had a chance to
					// create its rows; run at once it would find no rows and show 0.
					if(visaNumberAdapter == null){
						visaNumberAdapter = new VisaNumberAdapter(this,skuInfoList);
					
						fill_visa_listview.setAdapter(visaNumberAdapter);

						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								setTotalPrice();
							}

						}
								, 200);
					}else{
						visaNumberAdapter.updateData(skuInfoList);
					}
				}

			}
		}else if(response instanceof OrderUseDateResponseVo){
			// Only code 100000 is taken as success; any other code shows an error toast and leaves
			// the date limits unset.
			OrderUseDateResponseVo orderUseDateResponseVo = (OrderUseDateResponseVo) response;
			int code = orderUseDateResponseVo.getCode();
			if(code == 100000){
				mDateBean = orderUseDateResponseVo.getData();
				getTravelTime();
			}else{
				toastError();
			}
		} else if(response instanceof ElecGetVisaDetailRespVo){
			ElecGetVisaDetailRespData data = ((ElecGetVisaDetailRespVo) response).getData();
			if(data != null) {
				mDetailData = data;
				// Post-pay products with the elec flag on swap the bottom button text; the
				// next-tap handler checks the same two conditions.
				if (isPostPay() && Constants.elecVisa){
					mTvBottomText.setVisibility(View.GONE);
					mTvBottomText2.setVisibility(View.VISIBLE);
				}
			}

		}else if (response instanceof VisaBarginInfoResponseVo) {
			if (response.getCode() == 100000) {
				barginPackageList = ((VisaBarginInfoResponseVo)response).getData();
				if (barginPackageList != null && barginPackageList.size() > 0) {

					VisaInfoPackageResponseData tempData = null;
					// The first bargain entry is the default, and decides which package is moved
					// to the front below.
					visaBarginData = barginPackageList.get(0);
					ArrayList<VisaInfoPackageResponseData> tempList = new ArrayList<>();
					// The packages are copied first because both display lists are cleared and
					// rebuilt from the copy.
					tempList.addAll(visaInfoPackageList);
					visaInfoPackageList.clear();
					mVisaInfoPackageList.clear();
					// A package is marked as a bargain when any bargain entry with
					// IsBargainProduct "1" carries its packet id.
					for (int i = 0;i < tempList.size();i ++){
						/**
						 * 如果商品可购买并且套餐id一致，就是特惠
						 */
						for (int j = 0; j < barginPackageList.size(); j++) {
							if (barginPackageList.get(j).getIsBargainProduct().equals("1") && barginPackageList.get(j).getPacketID().equals(tempList.get(i).getPackageid())){
								tempList.get(i).setIaBargin(true);

							}
						}
					}
					//将特惠套餐放到首项；
					for (int i = 0;i < tempList.size();i ++){
						// Moves the package matching the first bargain entry to the front. For
						// example packages A, B, C with the first entry on C and flag "1" become
						// C, A, B; if that entry's flag is not "1", or no package matches, the
						// order stays the same.
						if (visaBarginData.getIsBargainProduct().equals("1") && visaBarginData.getPacketID().equals(tempList.get(i).getPackageid())){
							tempData = tempList.get(i);
							tempList.remove(i);
							break;
						}
					}
					if (tempData != null) {
						mVisaInfoPackageList.add(tempData);
					}
					mVisaInfoPackageList.addAll(tempList);

					// Both lists now hold the same packages in the same order.
					visaInfoPackageList.addAll(mVisaInfoPackageList);

					// The front package, the bargain one when one was moved, becomes the selection
					// that row 0 shows as checked.
					selectedPackage = mVisaInfoPackageList.get(0);

					//首选套餐 默认选择
					updatePackageList();

					if (visaInfoPackageList == null || visaInfoPackageList.size() <= 0) {
						return;
					}

					VisaInfoPackageResponseData visaInfoPackage = null;

					visaInfoPackage = visaInfoPackageList.get(0);

					if(visaInfoPackage == null){
						return;
					}

					ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = visaInfoPackage.getSkuinfo();

					if(skuInfoList == null){
						return;
					}

					if(visaNumberAdapter == null){
						visaNumberAdapter = new VisaNumberAdapter(this,skuInfoList);

						fill_visa_listview.setAdapter(visaNumberAdapter);
					}else{
						visaNumberAdapter.updateData(skuInfoList);
					}
					// Unlike the visa-info branch, the delayed total runs whether the adapter was
					// just created or reused.
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							setTotalPrice();
						}

					}
							, 200);

				}
			}
		} else if (response instanceof VisaLimitOfferInfoResponseVo) {
			if (response.getCode() == 100000) {//limit offer

				visaLimitOfferData = ((VisaLimitOfferInfoResponseVo)response).getData();

				// Nothing happens unless the reply holds at least one activity package.
				if (visaLimitOfferData != null && visaLimitOfferData.getActivityPacket() != null && visaLimitOfferData.getActivityPacket().size() > 0) {

					limitofferPackageList.addAll(visaLimitOfferData.getActivityPacket());

					// The first activity package is the default until a row tap picks another.
					limitOfferAvtivityPackage = limitofferPackageList.get(0);

					// Packages whose id matches an activity package are marked as limit offers,
					// but only when the product flag is "1"; unlike the bargain branch, the
					// package order is not changed.
					for (int i = 0;i < visaInfoPackageList.size();i ++){ //商品套餐
						/**
						 * 如果商品可购买并且套餐ID一致，就判定有限时优惠
						 */
							if (visaLimitOfferData.getIsLimitTimeOfferProduct().equals("1")){
									for (int j = 0; j < limitofferPackageList.size(); j++) {
										if (visaLimitOfferData.getIsLimitTimeOfferProduct().equals("1") && limitofferPackageList.get(j).getPacketID().equals(visaInfoPackageList.get(i).getPackageid())){
											visaInfoPackageList.get(i).setLimitOffer(true);
										}
									}
							}

						}

					// The rows are drawn before the limit prices below are set, since the row
					// icons depend only on the isLimitOffer marks.
					updatePackageList();
					if (visaInfoPackageList == null || visaInfoPackageList.size() <= 0) {
						return;
					}


					// For each package that matches an activity package, each sku's limit price
					// starts as its sale price and is then replaced by the price of the crowd
					// entry with the same type, which also sets the sku's limit count. For example
					// a sku of type T1 selling at 300 with a crowd entry for T1 at 199 and limit 2
					// ends with limit price 199 and limit count 2; a sku with no crowd entry keeps
					// 300 and no limit count is set. Skus of other packages are left untouched.
					for (int n = 0; n < limitofferPackageList.size(); n++) {
						for (int m = 0; m < visaInfoPackageList.size(); m++) {
							for (int i = 0; i < visaInfoPackageList.get(m).getSkuinfo().size(); i++) {
								if (visaInfoPackageList.get(m).getPackageid().equals(limitofferPackageList.get(n).getPacketID())){
									visaInfoPackageList.get(m).getSkuinfo().get(i).setLimtPrice(visaInfoPackageList.get(m).getSkuinfo().get(i).getSaleprice());
									for (int j = 0; j < limitofferPackageList.get(n).getCrowdList().size(); j++){ //判断人群，设置限时优惠价和限时数量
										if (visaInfoPackageList.get(m).getSkuinfo().get(i).getType().equals(limitofferPackageList.get(n).getCrowdList().get(j).getCrowdType())){
											visaInfoPackageList.get(m).getSkuinfo().get(i).setLimtPrice(limitofferPackageList.get(n).getCrowdList().get(j).getActivityPrice());
											visaInfoPackageList.get(m).getSkuinfo().get(i).setLimitCount(limitofferPackageList.get(n).getCrowdList().get(j).getBuyLimit());
										}
									}
								}
							}
						}
					}

					// The counters show the skus of the first package, the same package that the
					// visa-info branch selected.
					VisaInfoPackageResponseData visaInfoPackage = null;

					visaInfoPackage = visaInfoPackageList.get(0);

					if(visaInfoPackage == null){
						return;
					}

					ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = visaInfoPackage.getSkuinfo();

					if(skuInfoList == null){
						return;
					}

					if(visaNumberAdapter == null){
						visaNumberAdapter = new VisaNumberAdapter(this,skuInfoList);

						fill_visa_listview.setAdapter(visaNumberAdapter);
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								setTotalPrice();
							}

						}
								, 200);
					}else{
						visaNumberAdapter.updateData(skuInfoList);
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								setTotalPrice();
							}

						}
								, 200);
					}

				}
			}
		} else if (response instanceof StatusResponseVo) {
			// Reply to either stock check: status "1" continues to nextStep with the promo extras,
			// any other status shows the remaining stock count in a dialog and stops.
			StatusResponseData data = ((StatusResponseVo)response).getData();
			if (data != null) {
				if (data.getStatus() != null && data.getStatus().equals("1")) {
				nextStep(isBargin || isLimitOrder);
				} else {
					showItofferDialog("商品库存数量仅剩" + data.getCount() + "个");
				}
			}
		} else if (response instanceof GetVisaCityResponseVo) {
			// Overrides the country-code rule from initView: the selector is shown only when the
			// server returned at least one city.
			ArrayList<GetVisaCityResponseData> citylist = ((GetVisaCityResponseVo)response).getData();
			if (citylist != null && citylist.size() > 0) {
				tv_select_city.setVisibility(View.VISIBLE);
				ll_select_city.setVisibility(View.VISIBLE);
			} else {
				tv_select_city.setVisibility(View.GONE);
				ll_select_city.setVisibility(View.GONE);
			}
		} else if (response instanceof ShoppingCarAddResponseVo) {
			ShoppingCarAddResponseVo responseVo = (ShoppingCarAddResponseVo) response;
			// Success requires code 100000 and a cart id in the data; it then opens the main tabs
			// at index 3.
			if (responseVo.getCode() == 100000) {
				if (responseVo.getData() != null && responseVo.getData().getShopingcartid() != null && !responseVo.getData().equals("")) {
					Toast_U.showToast(mActivity, "加入购物车成功！");
					Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
					intent.putExtra("keyTabIndex", 3);
					startActivity(intent);
				} else {
					Toast_U.showToast(mActivity, "加入购物车失败！");
				}

			} else {
				Toast_U.showToast(mActivity, responseVo.getMessage());
			}
		}
	}

	/**
	 * True only when the elec detail has been loaded and its IsPostPay value is "1"; putting the
	 * constant first keeps a null value from throwing.
	 */
	private boolean isPostPay() {

		if(mDetailData != null) {
			String isPostPay = mDetailData.getIsPostPay();
			if("1".equals(isPostPay)) {
				return true;
			}
		}
		return false;
	}


	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mBaseRequestVo) {

		// Any failed request dismisses the dialog and shows the same generic failure toast,
		// whatever was asked for.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
	
	/**
	 * Rebuilds every package row from visaInfoPackageList and gives each one a click handler that
	 * selects it, checks promo eligibility and rebinds the sku counters to its skus.
	 */
	private void updatePackageList(){
		if (visaInfoPackageList == null) {
			return;
		}
		
		int packageListSize = visaInfoPackageList.size();
		
		int heigth = 0;
		content_linearlayout.removeAllViews();
		
		for(int i = 0;i < packageListSize; i++){
			View fillView = getLayoutInflater().inflate(R.layout.activity_new_fill_visa_order_item_layout, content_linearlayout, false);
			
			ImageView fill_checkbox = (ImageView) fillView.findViewById(R.id.fill_checkbox);
			TextView package_name_txt = (TextView) fillView.findViewById(R.id.package_name_txt);
			ImageView limit_offer_icon = (ImageView) fillView.findViewById(R.id.tv_limit_offer_icon);

			// Only the very first rendering pre-checks row 0; see isFirst.
			if (isFirst) {
				if (i == 0) {
					fill_checkbox.setImageResource(R.drawable.visa_fill_info_checked);
					last_checkbox = fill_checkbox;
				}
			}

			// heigth adds one fixed label height per row; after the animation starts, the
			// container's bottom margin is set to minus this sum. For example 3 rows with a 40 px
			// label give a margin of -120. A row tap sets the margin back to 0.
			heigth += getResources().getDimension(R.dimen.common_small_label_height);
			
			// Captured as final so the row's click handler can use the package it was built for.
			final VisaInfoPackageResponseData oldpackageInfo = visaInfoPackageList.get(i);

			if (oldpackageInfo != null) {
				package_name_txt.setText(oldpackageInfo.getPackagename());
			}
			// The limit-offer icon wins over the bargain icon; for limit offers an activity tag of
			// "2" picks the seckill drawable and any other tag the limit-offer drawable.
			if (oldpackageInfo.isLimitOffer()) {
				limit_offer_icon.setVisibility(View.VISIBLE);
				if (visaLimitOfferData != null && visaLimitOfferData.getActivityTagID().equals("2")) {
					limit_offer_icon.setImageResource(R.drawable.icon_visa_fill_seckill);
				}else{
					limit_offer_icon.setImageResource(R.drawable.icon_visa_fill_limit_offer);
				}
			}else if (oldpackageInfo.isIaBargin()) {
				limit_offer_icon.setVisibility(View.VISIBLE);
				limit_offer_icon.setImageResource(R.drawable.icon_visa_fill_bargin);
			}else {
				limit_offer_icon.setVisibility(View.GONE);
			}
			
			//为每一套餐添加点击事件
			fillView.setOnClickListener(new OnClickListener() {
				
				// Moves the check mark from the previous row to this one and clears
				// fill_selected_check before any promo checks.
				@Override
				public void onClick(View arg0) {
					if(oldpackageInfo != null){
						GoogleGTM_U.sendV3event("visa_buy","order_fill_package_type",oldpackageInfo.getPackageid(),0l);
					}
					
					if(last_checkbox!=null){
						last_checkbox.setImageResource(R.drawable.visa_fill_info_unchecked);
					}
					fill_checkbox.setImageResource(R.drawable.visa_fill_info_checked); 
					fill_selected_check.setImageResource(R.drawable.visa_fill_info_unchecked);

					// In bargain mode the matching bargain entry is looked up by packet id, the
					// last match winning; a missing entry, an empty flag or flag "2" shows the
					// not-in-bargain dialog, but the row is still selected.
					if (isBargin) {
						visaBarginData = null;
						for (int i = 0;i < barginPackageList.size();i ++) {
							if (barginPackageList.get(i).getPacketID() != null && barginPackageList.get(i).getPacketID().equals(oldpackageInfo.getPackageid())) {
								visaBarginData = barginPackageList.get(i);
							}
						}
						if (visaBarginData == null || TextUtils.isEmpty(visaBarginData.getIsBargainProduct())) {
							showItofferDialog("本套餐未参加砍价活动，如想参与砍价活动请选择其他套餐！");
						}else if (visaBarginData.getIsBargainProduct().equals("2")) {
							showItofferDialog("本套餐未参加砍价活动，如想参与砍价活动请选择其他套餐！");
						}
					}
					// In limit mode the activity package is reset to the one matching this row, or
					// null; the next tap handler then treats a null or different package as not on
					// offer.
					if(isLimitOrder){
						limitOfferAvtivityPackage = null;
						for (int i = 0;i < limitofferPackageList.size();i ++) {
							if (limitofferPackageList.get(i).getPacketID() != null && limitofferPackageList.get(i).getPacketID().equals(oldpackageInfo.getPackageid())) {
								limitOfferAvtivityPackage = limitofferPackageList.get(i);
							}
						}

						if(limitOfferAvtivityPackage != null && (limitOfferAvtivityPackage.getPacketID() == null || limitOfferAvtivityPackage.getPacketID().equals(oldpackageInfo.getPackageid())) && !TextUtils.isEmpty(visaLimitOfferData.getIsLimitTimeOfferProduct()) && visaLimitOfferData.getIsLimitTimeOfferProduct().equals("2")) {

						}
					}
					// Only the sku list of this new object reaches the adapter, while
					// selectedPackage below is set to the original package.
					VisaInfoPackageResponseData newPackageInfo = new VisaInfoPackageResponseData();
					newPackageInfo.setPackageid(oldpackageInfo.getPackageid());
					newPackageInfo.setPackagename(oldpackageInfo.getPackagename());
					newPackageInfo.setSkuinfo(oldpackageInfo.getSkuinfo());
					newPackageInfo.setIslimitcount(oldpackageInfo.getIslimitcount());

					// selectedPackage decides the islimitcount pricing rule and is what nextStep,
					// addShoppingCar and createOrder send on.
					selectedPackage = oldpackageInfo;

					((LinearLayout.LayoutParams)content_linearlayout.getLayoutParams()).bottomMargin = 0;
					
					if(visaNumberAdapter != null){
						// Rebinding resets every counter through getView: the first row shows 1,
						// the other rows 0, and fixed-count rows their own count.
						visaNumberAdapter.updateData(newPackageInfo.getSkuinfo());
					}
					
					// Delayed for the same reason as after the first package reply, so the rebound
					// rows are read rather than the old ones.
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							setTotalPrice();
						}
						
					}
					, 200);

					// Remembered so the next tap can uncheck this row.
					last_checkbox=fill_checkbox;
				}
			});
			
			content_linearlayout.addView(fillView);
		}

		//Start animation
		content_linearlayout.clearAnimation();
		// The expand animation is restarted after every rebuild of the rows.
		ExpandAnimation closeAnimation = new ExpandAnimation(content_linearlayout,	fill_order_img, 5);
		content_linearlayout.startAnimation(closeAnimation);

		// From now on renderings stop pre-checking row 0.
		isFirst = false;

		((LinearLayout.LayoutParams) content_linearlayout.getLayoutParams()).bottomMargin = -heigth;

		// Also run at once, reading whatever counter rows exist at this moment; the callers
		// schedule a delayed run as well.
		setTotalPrice();
	}



	/**
	 * Needs visaBarginData to be set, which the next-tap handler checks before calling; it sends
	 * the total traveler count with the bargain's activity product and packet ids, and the
	 * StatusResponseVo reply decides whether to go on.
	 */
	private void checkStocks(String count) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			VisaBarginInfoRequestVo visaBarginInfoRequestVo = new VisaBarginInfoRequestVo();
			VisaBarginInfoRequetData visaInfoData = new VisaBarginInfoRequetData();
			visaInfoData.setChannel("Android");
			visaInfoData.setProductId(getIntent().getStringExtra("visa_products_id"));
			visaInfoData.setBuyCount(count);
			visaInfoData.setActivityProductId(visaBarginData.getActivityProductID());
			visaInfoData.setPackageId(visaBarginData.getPacketID());
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaBarginInfoRequestVo, Constants.VISA_BARGIN_CHECKSTOCKS);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					this, this, StatusResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}


	/**
	 * Builds one entry per visible counter row, pairing each row's count with the crowd type of
	 * the adapter item at the same position; it needs visaLimitOfferData and
	 * limitOfferAvtivityPackage, which the next-tap handler checks first.
	 */
	private void checkLimitStocks(String count) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			ArrayList<LimitOfferCheckStockData> crowdCount = new ArrayList<>();
			int size = fill_visa_listview.getChildCount();
			for(int i = 0; i < size; i++){
				View childView = fill_visa_listview.getChildAt(i);
				TextView numberTextView = (TextView) childView.findViewById(R.id.number_edit_text);
				String numberStr = numberTextView.getText().toString();
				VisaInfoPackageSkuInfoResponseData visaInfoPackage = visaNumberAdapter.getItem(i);
				LimitOfferCheckStockData data = new LimitOfferCheckStockData();
				data.setBuyCount(numberStr);
				data.setCrowdType(visaInfoPackage.getType());
				crowdCount.add(data);
			}

			VisaBarginInfoRequestVo visaBarginInfoRequestVo = new VisaBarginInfoRequestVo();
			VisaBarginInfoRequetData visaInfoData = new VisaBarginInfoRequetData();
			visaInfoData.setChannel("Android");
			visaInfoData.setCrowdCount(crowdCount);
			visaInfoData.setProductId(getIntent().getStringExtra("visa_products_id"));
			visaInfoData.setActivityProductId(visaLimitOfferData.getActivityProductID());
			visaInfoData.setPackageId(limitOfferAvtivityPackage.getPacketID());
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(this, visaBarginInfoRequestVo, Constants.VISA_LIMIT_OFFER_CHECKSTOCKS);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					this, this, StatusResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	
	/**
	 * Each text is a label string followed directly by the reply's value; the claim text joins the
	 * passenger range and the notice.
	 */
	private void updateInterview(VisaInfoResponseData visaInfoData){
		if(visaInfoData != null){
			visainfo_txt_top_left.setText(getString(R.string.newfillvisaorderactivity_mianshi) + visaInfoData.getInterviewtypename());
			visainfo_txt_top_right.setText(getString(R.string.newfillvisaorderactivity_youxiaoqi) + visaInfoData.getValidity());
			visainfo_txt_bottom_left.setText(getString(R.string.newfillvisaorderactivity_ketingkao) + visaInfoData.getMaxstaydays());
			visainfo_txt_bottom_right.setText(getString(R.string.newfillvisaorderactivity_churujing) + visaInfoData.getEntrytimes());
			visaClaim_txt.setText(getString(R.string.newfillvisaorderactivity_shiyongyu) + visaInfoData.getRangeofpassenger() + visaInfoData.getNotice());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Shows the price-detail layout while the control is checked and hides it otherwise.
		if (b) {
			mPriceDetailLayout.setVisibility(View.VISIBLE);
		}else {
			mPriceDetailLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 102 pairs with the date picker started in onClick, which must also return
		// result code 102 with data.
		if (requestCode == 102 && resultCode == 102 && data != null) {
			String result = data.getExtras().getString("current_select_date");
			current_select_date = result;
			fill_time_txt.setText(result);

			traveldate_img.setImageResource(R.drawable.visa_fill_info_checked);
			traveldate_img.setVisibility(View.VISIBLE);

		} else if (requestCode == 1001 && resultCode == 1002) {
			String result = "";
			checkCities = (ArrayList)data.getExtras().getSerializable("cities");
			if (checkCities != null && checkCities.size() > 0) {
				travelcity_img.setImageResource(R.drawable.visa_fill_info_checked);
				for (int i = 0; i < checkCities.size();i ++) {
					if (i == 0) {
						result += checkCities.get(i).getNameCn();
					}else {
						result += "," + checkCities.get(i).getNameCn();
					}
				}
				fill_city_txt.setText(result);
			}else {
				fill_city_txt.setText("");
				checkCities = new ArrayList<>();
			}
		}
	}
	
	@Override
	public void onClick(View arg0) {
		// Dispatches on the id of the tapped view.
		switch(arg0.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
			
		// The date picker gets the limits that handleDateData computed; before the date-range
		// reply has been handled these are 0 and null.
		case R.id.selectDateLinearlayout:
			GoogleGTM_U.sendV3event("visa_buy","order_fill","date",0l);
			Intent vintent=new Intent(this,VisaSelcetNewActivity.class);
			vintent.putExtra("no_handle_days", mNoHandleDays);
			vintent.putExtra("urgent_handle_days", mUrgentHanleDays);
			vintent.putExtra("current_select_date",current_select_date);
			vintent.putExtra("endDateStr",endDateStr);
			startActivityForResult(vintent, 102);
			break;

		// The city picker opens only once the visa-info reply has supplied the country id.
		case R.id.ll_select_city:
			GoogleGTM_U.sendV3event("visa_buy_fill","recommend entrance","click",0l);
			if (mVisaInfoData != null){
				Intent cityIntent = VisaCityChoiceActivity.createIntent(this,mVisaInfoData.getCountryid(),checkCities);
				startActivityForResult(cityIntent, 1001);
			}
			break;
		case R.id.packageDetailText:
			GoogleGTM_U.sendV3event("visa_buy","order_fill","package_detail",0l);
			comboDetailDialog();
			break;
			
		case R.id.bottom_next_linearLayout:
			// getTravelInfoList checks that a date, a package and at least one traveler are set,
			// and recomputes the totals used by every path below.
			boolean isTravel = getTravelInfoList();

			if (isTravel) {
				// Users who are not logged in get the login popup and nothing else happens.
				if (!LoginServer_U.getInstance(this).isLogin()) {
					NewLoginPopupWindow popupWindow = new NewLoginPopupWindow(this, true);
					popupWindow.showLoginPopwindow();
					return;
				}

				// Post-pay elec products skip the promo checks; if orders for this country are
				// already in progress, the left button continues to TipDialog and the right button
				// opens the order list.
				if(isPostPay() && Constants.elecVisa){
					List<ElecGetVisaDetailRespData.OrderListObj> orderList = mDetailData.getOrderList();
					if(orderList != null && orderList.size() > 0){
						MyDialog myDialog = Dialog_U.showHintDialog(this, "提示", "您有" + orderList.size() + "个" + mDetailData.getCountryNameCn() + "签证正在办理，确定还要重复办理吗?"
								, "重复办理", "查看办理进度");
						myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
							@Override
							public void setOnLeftClickListener(MyDialog dialog) {
								TipDialog();
								myDialog.dismiss();
							}

							@Override
							public void setOnRightClickListener(MyDialog dialog) {
								showStatus();
								myDialog.dismiss();
							}
						});
						myDialog.show();
					} else {
						TipDialog();
					}
				}else{
					// In bargain mode a bargain package is checked against the per-order limit and
					// then against stock. For example a limit of "2" with 3 travelers shows a
					// toast and stops, while 2 travelers go to checkStocks, whose reply continues
					// to nextStep. A package without a bargain shows a toast and still goes on as
					// a normal order.
					if (isBargin) {
						if (visaBarginData != null && visaBarginData.getIsBargainProduct() != null && visaBarginData.getIsBargainProduct().equals("1")) {

							if (visaBarginData.getBuyLimit() != null && totalNumber > Integer.parseInt(visaBarginData.getBuyLimit())) {
								Toast_U.showToast(mActivity, "本商品活动期间，每单最多购买" + visaBarginData.getBuyLimit() + "人！");
								return;
							}
							checkStocks("" + totalNumber);
						} else {
							Toast_U.showToast(mActivity, "本套餐未参加砍价活动，如想参与砍价活动请选择其他套餐！");
							nextStep(false);
							return;
						}
					}else if(isLimitOrder){
						// In limit mode the offer applies only when the product flag is "1" and
						// the current activity package is the selected package; otherwise the
						// order goes on without the offer.
						if (visaLimitOfferData != null && visaLimitOfferData.getIsLimitTimeOfferProduct() != null && visaLimitOfferData.getIsLimitTimeOfferProduct().equals("1") && limitOfferAvtivityPackage != null && limitOfferAvtivityPackage.getPacketID().equals(selectedPackage.getPackageid())) {

											if (visaLimitOfferData.getBuyLimit() != null && totalNumber > Integer.parseInt(visaLimitOfferData.getBuyLimit())) {
												Toast_U.showToast(mActivity, "本商品活动期间，每单最多购买" + visaLimitOfferData.getBuyLimit() + "人！");
												return;
											}

									checkLimitStocks("" + totalNumber);

						} else {
							Toast_U.showToast(mActivity, "本套餐未参加限时优惠活动，如想参与限时优惠活动请选择其他套餐！");
							nextStep(false);
							return;
						}
					} else {
						nextStep(false);
					}

				}
			}
			break;
			
		case R.id.bottom_fee_construction:
			// Opens the fee explanation dialog.
			moneyDetailDialog();
			break;

		case R.id.item_single_commodity_bootm_tq:
			// Sets up the chat with the country code, then opens it through
			// Utils.startChatActivity or straight through ChatActivity, depending on
			// Constants.ChatIsOpenLogin.
			XNTalker_U.noProductParams(this,
					"1",
					countryCode);
			if (Constants.ChatIsOpenLogin) {
				Utils.startChatActivity(this);
			} else {
				startActivity(new Intent(this, ChatActivity.class));
			}
			break;
		}
	}

	private void addShoppingCar () {
		// Sends one cart entry for the selected package, with sku_type "1" and the chosen travel
		// date.
		ShoppingCarAddRequestVo requestVo = new ShoppingCarAddRequestVo();
		ShoppingCarAddRequestData data = new ShoppingCarAddRequestData();
		data.setPlatform("android");
		data.setProd_id(getIntent().getStringExtra("visa_products_id"));
		data.setUid(LoginServer_U.getInstance(this).getUserId());
		ArrayList<ShoppingCarAddBean> list = new ArrayList<>();
		ShoppingCarAddBean bean = new ShoppingCarAddBean();
		bean.setSkuid(selectedPackage.getPackageid());
		bean.setSku_type("1");
		bean.setUsedate(current_select_date);
		ArrayList<ShoppingCarVisaTypeData> typeData = new ArrayList<>();
		// Each sku's count comes from its systemCount, which getTravelInfoList wrote from the
		// counter rows just before nextStep led here.
		for (int i = 0;i < selectedPackage.getSkuinfo().size();i ++) {
			ShoppingCarVisaTypeData typeData1 = new ShoppingCarVisaTypeData();
			typeData1.setCount(selectedPackage.getSkuinfo().get(i).getSystemCount());
			typeData1.setPackagetypeid(selectedPackage.getSkuinfo().get(i).getType());
			typeData.add(typeData1);
		}
		// The activity id is sent as empty when no limit-offer reply was received.
		bean.setActivity_id((visaLimitOfferData == null)? "" : visaLimitOfferData.getActivityId());
		bean.setVisatypeinfo(typeData);

		list.add(bean);
		data.setSkuinfo(list);
		requestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_ADD);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarAddResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	/**
	 * 下一步
	 * @param isBargin
	 */
	private void nextStep(boolean isBargin) {

		// The parameter isBargin hides the field of the same name: the parameter says whether to
		// add promo extras at all, and this.isBargin then picks bargain extras over limit extras.
		// Cart mode ignores both and adds to the cart.
		if (isShoppingCar) {
			addShoppingCar();
		}else {
			Intent intent = new Intent();
			String countryCode = getIntent().getStringExtra("country_code");
			intent.setClass(this, VisaInsuranceActivity.class);
			// Callers pass true only after a successful stock check in bargain or limit mode.
			if(isBargin) {
				if (this.isBargin) {
					intent.putExtra("isBargin", isBargin);
					intent.putExtra("activity_product_id", visaBarginData.getActivityProductID());
					intent.putExtra("packetId", visaBarginData.getPacketID());
				}else if(isLimitOrder){
					intent.putExtra("isLimitOrder", isLimitOrder);
					intent.putExtra("activity_product_id", visaLimitOfferData.getActivityProductID());
					intent.putExtra("packetId", limitOfferAvtivityPackage.getPacketID());
					// Floats become strings by concatenation, so a total of 598 is sent as
					// "598.0".
					intent.putExtra("limittotalPrice", "" + LimitTotalPrice);
					intent.putExtra("activityId", visaLimitOfferData.getActivityId());
				}
			}
			// Most of the remaining extras pass the incoming intent's values through unchanged.
			intent.putExtra("packageInfo", selectedPackage);
			intent.putExtra("produt_info", productInfo);
			intent.putExtra("totalPrice", "" + totalPrice);
			intent.putExtra("province_code", getIntent().getStringExtra("province_code"));
			intent.putExtra("traveler_count", ""+totalNumber);

			intent.putExtra("newzeland_package_item_id",selectedPackage.getPackageid());

			intent.putExtra("visa_products_id",getIntent().getStringExtra("visa_products_id"));
			intent.putExtra("travel_data", current_select_date);
			intent.putExtra("end_date", getIntent().getStringExtra("end_date"));
			intent.putExtra("country_code",countryCode);
			intent.putExtra("countryid",getIntent().getStringExtra("countryid"));
			// The intent's country name is preferred; the Chinese name from the visa-info reply
			// fills in only when that extra is empty.
			if (TextUtils.isEmpty(getIntent().getStringExtra("country"))) {
				intent.putExtra("country", countrynamecn);
			}else {
				intent.putExtra("country", getIntent().getStringExtra("country"));
			}

			intent.putExtra("delivery_channel",getIntent().getSerializableExtra("delivery_channel"));
			intent.putExtra("paper_visa", getIntent().getStringExtra("paper_visa"));
			intent.putExtra("norvenia_address", getIntent().getStringExtra("norvenia_address"));
			intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
			if (mDetailData != null){
				intent.putExtra(Constants.key_branch_id,mDetailData.getBranchID());
			}
			// These extras need the visa-info reply to have arrived, which getTravelInfoList's
			// package-name check makes likely before next can succeed.
			intent.putExtra(Constants.key_is_postFree,mVisaInfoData.getFreePost());
			intent.putExtra(Constants.KEY_IS_EMBASSY_EXPRESS,mVisaInfoData.getIsEmbassyExpress());
			intent.putExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE,mVisaInfoData.getEmbassyExpressDesc());
			String citys = "";
			// City ids are joined with commas, so ids 11 and 12 become "11,12"; no city choice
			// gives "".
			if (checkCities != null) {
				for (int i = 0; i < checkCities.size(); i++) {
					if (i == 0) {
						citys = citys + checkCities.get(i).getCityID();
					} else {
						citys = citys + "," + checkCities.get(i).getCityID();
					}
				}
			}
			intent.putExtra("citys", citys);
			startActivity(intent);
		}

	}
	
	/**
	 * Null until the visa-info reply arrives; after that set by the bargain reply and by row taps.
	 */
	private VisaInfoPackageResponseData selectedPackage;

	private void TipDialog() {
		// Both buttons go on to createOrder; the dialog only tells the user about the post-pay
		// terms.
		MyDialog myDialog = Dialog_U.showHintDialog(this, "小百提示", "此商品支持先提交材料，免费审核成功后再付费办理。因此当前费用为参考价格，如果购买时价格变化，需以实际下单购买为准", "我知道了", "");
		myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				createOrder();
				myDialog.dismiss();
			}

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				createOrder();
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	private void showStatus(){
		// Clears the activities above the main tab screen and reuses it, with the ORDER action.
		Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
		iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		iBackMain.setAction("com.taldator.main.ORDER");
		startActivity(iBackMain);
	}

	private void createOrder(){
		// The travel date is read back from the date label, not from current_select_date.
		String travelTime = fill_time_txt.getText().toString();
		int totalCount = 0;
		List<VisaInfoPackageSkuInfoResponseData> skuInfos = new ArrayList<>();
		int size = fill_visa_listview.getChildCount();
		for(int i = 0; i < size; i++){
			View childView = fill_visa_listview.getChildAt(i);
			TextView numberTextView = (TextView) childView.findViewById(R.id.number_edit_text);
			String numberStr = numberTextView.getText().toString();
			VisaInfoPackageSkuInfoResponseData visaInfoPackage = visaNumberAdapter.getItem(i);
			// Each sku item also takes the count shown in its row.
			visaInfoPackage.setSystemCount(numberStr);
			skuInfos.add(visaInfoPackage);
			int numberInt = 0;
			try {
				// A non-numeric count adds 0 to the total.
				numberInt = Integer.parseInt(numberStr);
			} catch (Exception e) {

			}
			totalCount += numberInt;
		}
		// Needs mDetailData, which TipDialog's callers only reach when isPostPay found it loaded.
		Intent intent = ElecVisaHomeActivity.createIntent(this, mDetailData.getProdID(), travelTime, "" + totalCount
				, new ElecVisaSkuInfos().setSkuInfos(skuInfos)
				, selectedPackage.getPackageid());
		startActivity(intent);
	}
	
	private void showVisaPackageDetialView(){
		// The popup and its adapter are created once; later calls only show it, so the list it
		// shows is the one it had at creation.
		if(popWindowsView == null){
			popWindowsView = new VisaPackageDetailPopupWindowsView(this, R.layout.activity_packagelist_main);
			
			NoFadingListView list = (NoFadingListView) popWindowsView.findViewById(R.id.package_listView);
			
			TextView top_title_center_textView = (TextView) popWindowsView.findViewById(R.id.top_title_center_textView);
			
			top_title_center_textView.setText(R.string.newfillvisaorderactivity_taocan_detail);
			
			PackageDetailAdapter packageDetailAdapter = (PackageDetailAdapter) list.getAdapter();
			if(packageDetailAdapter == null){
				packageDetailAdapter = new PackageDetailAdapter(this,mVisaInfoPackageList);
				
				list.setAdapter(packageDetailAdapter);
			}else{
				packageDetailAdapter.uploadData(mVisaInfoPackageList);
			}
		}
		
		
		popWindowsView.show();
	}

	/**
	 * 判断是否可以出行
	 * @return
	 */
	private boolean getTravelInfoList(){
		// Validates the form and, on the way, rewrites the totals and each sku's systemCount. For
		// example, with the per-sku rule in force, a sku priced 300 with count 2 and islimitnum
		// "0" adds 600, and a sku priced 50 with islimitnum "1" adds 50 whatever its count, giving
		// 650; with package islimitcount "1" every sku adds its price once, giving 350. It returns
		// false when no date is set, when every count is 0, or when the first package has no name.
		String travelTime = fill_time_txt.getText().toString();
		
		if (TextUtils.isEmpty(travelTime)) {
			Toast_U.showToast(this, getString(R.string.newfillvisaorderactivity_select_date));
			return false;
		}
		
		String fillPackageName = visaInfoPackageList != null ? visaInfoPackageList.get(0).getPackagename() : null;

		boolean isFlag = false;
		// The totals start from zero on every call, so values from an earlier tap never carry
		// over.
		totalPrice = 0;
		LimitTotalPrice = 0f;
		totalNumber = 0;

		boolean isLimitCount = true;

		// Islimitcount is read from selectedPackage here, as in setTotalPrice. A value of "1"
		// means each sku's price is counted once whatever the
		// number. "0" or any other value falls through to the per-sku Islimitnum rule.
		if (visaInfoPackageList != null){
			// The rule comes from selectedPackage, so a row tap changes how the totals are built.
			VisaInfoPackageResponseData packageResponse = selectedPackage;
			if (packageResponse != null && "1".equals(packageResponse.getIslimitcount())) {
				isLimitCount = false;
			} else {
				if (packageResponse != null && "0".equals(packageResponse.getIslimitcount())) {
					isLimitCount = true;
				}
			}
		}

		// Row i of the list is paired with adapter item i.
		int size = fill_visa_listview.getChildCount();
		for (int i = 0; i < size; i++) {
			View childView = fill_visa_listview.getChildAt(i);
			TextView numberTextView = (TextView) childView.findViewById(R.id.number_edit_text);
			String numberStr = numberTextView.getText().toString();
			VisaInfoPackageSkuInfoResponseData visaInfoPackage = visaNumberAdapter.getItem(i);
			visaInfoPackage.setSystemCount(numberStr);
			String salePrice = visaInfoPackage.getSaleprice();
			int numberInt = 0;
			try {
				numberInt = Integer.parseInt(numberStr);
			} catch (Exception e) {

			}
			float salePriceF = 0f;
			try {
				salePriceF = Float.parseFloat(salePrice);
			} catch (Exception e) {

			}

			if(isLimitCount){
				if (visaInfoPackage.getIslimitnum().equals("1")) {
					totalPrice += 1 * salePriceF;
				}else {
					totalPrice += numberInt * salePriceF;
				}
			}else {
				totalPrice += 1 * salePriceF;
			}

			// The limit total follows the same counting rules as totalPrice, but uses each sku's
			// limit price and skips skus with none.
			if (isLimitOrder){
				if(isLimitCount){
					if (!TextUtils.isEmpty(visaInfoPackage.getLimtPrice())){
						if (visaInfoPackage.getIslimitnum().equals("1")) {
							LimitTotalPrice += 1 * Float.parseFloat(visaInfoPackage.getLimtPrice());
						}else {
							LimitTotalPrice += numberInt * Float.parseFloat(visaInfoPackage.getLimtPrice());
						}
				}
				}else {
					if (!TextUtils.isEmpty(visaInfoPackage.getLimtPrice())){
					LimitTotalPrice += 1 * Float.parseFloat(visaInfoPackage.getLimtPrice());
				}
				}
			}

			// Fixed-count skus still add their shown count to the traveler total.
			totalNumber += numberInt;

			if (numberInt != 0) {
				isFlag = true;
			}
		}

		if (!isFlag || TextUtils.isEmpty(fillPackageName)) {
			Toast_U.showToast(this, getString(R.string.newfillvisaorderactivity_select_taocan));
			return false;
		}

		return true;
	}

	private void getTravelTime(){
		// Runs the date work on a Thread_U worker; the results reach the fields through
		// handleDateData.
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask() {
			@Override
			public void onThreadStart() {
				String availableDataStr = getIntent().getStringExtra("available_date");
				String JiajikeyongStr = getIntent().getStringExtra("jiajikeyong");
				String endSelectDataStr = getIntent().getStringExtra("end_date");

				Log_U.SystemOut("====getTravelTime==availableDataStr====" + availableDataStr);
				Log_U.SystemOut("====getTravelTime==JiajikeyongStr====" + JiajikeyongStr);
				Log_U.SystemOut("====getTravelTime==endDate====" + endSelectDataStr);

				long availableDataLong = 0l;
				long jiajikeyongLong = 0l;
				long endSelectDataLong = 0l;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

				try {
					// The intent extras are expected as millisecond strings; any value that fails
					// to parse leaves 0.
					availableDataLong = Long.parseLong(availableDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					jiajikeyongLong = Long.parseLong(JiajikeyongStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					endSelectDataLong = Long.parseLong(endSelectDataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// When the date-range reply exists, its min and max dates replace the intent
				// values and the urgent value becomes 0; slashes are turned into dashes to fit the
				// yyyy-MM-dd pattern, and a parse failure keeps the values parsed before it.
				if (mDateBean != null) {
					try {
						availableDataLong = simpleDateFormat.parse(mDateBean.getMinDate().replaceAll("/", "-")).getTime();
						jiajikeyongLong = 0;
						endSelectDataLong = simpleDateFormat.parse(mDateBean.getMaxDate().replaceAll("/", "-")).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// Slot 0 holds the earliest date, slot 1 the urgent value and slot 2 the end
					// date, the order handleDateData reads them in.
					long[] strategyData = new long[3];

					strategyData[0] = availableDataLong;
					strategyData[1] = jiajikeyongLong;
					strategyData[2] = endSelectDataLong;
					if (strategyData != null) {

						handleDateData(strategyData);
					}
				} else {
					Toast_U.showToast(NewFillVisaOrderActivity.this, R.string.get_data_failed_str);
				}
			}

		});
		thread_u.start();
	}

	private void handleDateData(long[] strDatas){
		// mNoHandleDays comes from Date_U.getTodayDays of the earliest date, and the end date
		// becomes the string sent to the picker.
		long date_time = strDatas[0];
		mNoHandleDays = Date_U.getTodayDays(date_time);
		Log_U.SystemOut("====handleDateData====" + mNoHandleDays);
		
		endDateStr = Date_U.getEndDate(strDatas[2]);
		
		
		long urgent_time = strDatas[1];
		
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		
		// A negative urgent day count is clamped to 0, so the picker never gets a negative value.
		if(mUrgentHanleDays < 0){
			mUrgentHanleDays = 0;
		}
		
	}

	private void setTotalPrice(){
		
		// Computes the totals for display only; the totals sent on are computed again by
		// getTravelInfoList.
		float totak_price = 0;
		float limittotak_price = 0;
		boolean isLimitCount = true;

		String limitPrice = null;
		boolean isShowLimitView = false;

		if (visaInfoPackageList != null && visaInfoPackageList.size() != 0) {
			// Same package-level rule as getTravelInfoList: islimitcount "1" counts each sku once,
			// and "0" or any other value leaves the per-sku islimitnum rule in force.
			VisaInfoPackageResponseData packageResponse = selectedPackage;
			if (packageResponse != null && "1".equals(packageResponse.getIslimitcount())) {
				isLimitCount = false;
			} else {
				if (packageResponse != null && "0".equals(packageResponse.getIslimitcount())) {
					isLimitCount = true;
				}
			}
		}
		
		int size = fill_visa_listview.getChildCount();
		
		for(int i = 0; i < size; i++){
			View childView = fill_visa_listview.getChildAt(i);
			TextView numberTextView = (TextView) childView.findViewById(R.id.number_edit_text);
			String numberStr = numberTextView.getText().toString();
			VisaInfoPackageSkuInfoResponseData visaInfoPackage = visaNumberAdapter.getItem(i);
			// Every recalculation also writes the shown count back into the sku item.
			visaInfoPackage.setSystemCount(numberStr);
			
			String salePrice = visaInfoPackage.getSaleprice();
			
			int numberInt = 0;
			
			try {
				numberInt = Integer.parseInt(numberStr);
			} catch (Exception e) {

			}
			
			float salePriceF = 0f;
			
			try {
				salePriceF = Float.parseFloat(salePrice);
			} catch (Exception e) {

			}

			if (isLimitCount) {
				if (visaInfoPackage.getIslimitnum().equals("1")) {
					totak_price += 1 * salePriceF;
				} else {
					// The product is rounded to three decimals to trim float error; for example 3
					// × 0.1f becomes 0.3. The other sums are not rounded.
					totak_price += Math.round(numberInt * salePriceF * 1000f) / 1000f;
				}
			}else {
				totak_price += 1 * salePriceF;
			}

			// The limit total uses only the per-sku islimitnum rule, not the package-level rule
			// above; the offer view is turned on once the running limit total differs from the
			// running normal total after any row.
			if (isLimitOrder) {
				if(!TextUtils.isEmpty(visaInfoPackage.getLimtPrice())) {
					limitPrice = visaInfoPackage.getLimtPrice();
					if (visaInfoPackage.getIslimitnum().equals("1")) {
						limittotak_price += 1 * Float.parseFloat(limitPrice);
					} else {
						limittotak_price += numberInt * Float.parseFloat(limitPrice);
					}
				}

				if (limittotak_price != totak_price) {
					isShowLimitView = true;
				}
			}
		}

		// The offer price is shown only in limit mode, when some sku has a limit price and the
		// totals differed; the normal total is then struck through and set smaller.
		if (isLimitOrder && !TextUtils.isEmpty(limitPrice)&& isShowLimitView){
			ll_offer_money.setVisibility(View.VISIBLE);
			bottom_next_offer_money_textView.setText(String_U.trunc(String.valueOf(limittotak_price)));
			bottom_next_money_textView_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			bottom_next_money_textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			bottom_next_money_textView_title.setText(getString(R.string.original_cost_with) + getString(R.string.money_mark));
			bottom_next_money_textView.setText(String_U.trunc(String.valueOf(totak_price)));
			bottom_next_money_textView.setTextSize(13);
			bottom_next_money_textView.setTextSize(13);
			bottom_next_money_textView_title.setTextSize(13);
		}else {
			// Resets the normal look, clearing the strike-through that the offer branch may have
			// set earlier.
			ll_offer_money.setVisibility(View.GONE);
			bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all) + getString(R.string.money_mark));
			bottom_next_money_textView.setTextSize(18);
			bottom_next_money_textView_title.setTextSize(14);
			bottom_next_money_textView_title.setTextSize(14);
			bottom_next_money_textView.setText(String_U.trunc(String.valueOf(totak_price)));
			bottom_next_money_textView_title.getPaint().setFlags(0);
			bottom_next_money_textView.getPaint().setFlags(0);
		}
	}
	
	/**
	 * One counter row per sku type; the counts exist only in the row views, so each rebind resets
	 * them to their defaults.
	 */
	private class VisaNumberAdapter extends BaseAdapter{
		
		private Context mContext;
		private ArrayList<VisaInfoPackageSkuInfoResponseData> mSkuInfoList;

		public VisaNumberAdapter(Context mActivity,ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList) {
			super();
			mContext = mActivity;
			mSkuInfoList = skuInfoList;
		}

		@Override
		public int getCount() {
			return mSkuInfoList.size();
		}

		@Override
		public VisaInfoPackageSkuInfoResponseData getItem(int position) {
			return mSkuInfoList.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup arg2) {

			final ViewHolder viewHolder;
			 // Row views are reused through the ViewHolder stored in the view tag.
			 if (v == null) {
				 
				 viewHolder = new ViewHolder();
				 
				 v = getLayoutInflater().inflate(R.layout.item_newfill_visa_num_layout, arg2, false);
				 
				 viewHolder.personTxt = (TextView) v.findViewById(R.id.personTxt);
				 viewHolder.number_edit_text = (TextView) v.findViewById(R.id.number_edit_text);
				 viewHolder.lessImage = (TextView) v.findViewById(R.id.lessImage);
				 viewHolder.addImage = (TextView) v.findViewById(R.id.addImage);
				 viewHolder.priceDetail = (TextView) v.findViewById(R.id.personTxtPriceDetail);
				 v.setTag(viewHolder);
			 }else{
				 viewHolder = (ViewHolder) v.getTag();
			 }
			
			 final TextView number_edit_txtFinal = viewHolder.number_edit_text;
			 final TextView lessImageFinal = viewHolder.lessImage;
			 final TextView addImageFinal = viewHolder.addImage;
			 
			 final VisaInfoPackageSkuInfoResponseData skuInfo = getItem(position);
			 if (skuInfo != null) {
				 // With a limit price the detail slot shows the sale price struck through and the
				 // label shows the limit price; without one the slot becomes a purple "明细" link
				 // and the label shows the sale price.
				 if (!TextUtils.isEmpty(skuInfo.getLimtPrice())) {
					 viewHolder.priceDetail.setText(skuInfo.getSaleprice());
					 viewHolder.priceDetail.setTextColor(getResources().getColor(R.color.black_999999));
					 viewHolder.priceDetail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					 viewHolder.personTxt.setText(skuInfo.getName() + "  ￥"
							 + (!TextUtils.isEmpty(skuInfo.getLimtPrice()) ? String_U.cutLitle(skuInfo.getLimtPrice()) : "")
							 + getString(R.string.newfillvisaorderactivity_per_people));
				 }else {
					 viewHolder.priceDetail.setText("明细");
					 viewHolder.priceDetail.setTextColor(getResources().getColor(R.color.color_7744cc));
					 viewHolder.priceDetail.getPaint().setFlags(0);
					 viewHolder.personTxt.setText(skuInfo.getName() + "  ￥"
							 + (!TextUtils.isEmpty(skuInfo.getSaleprice()) ? String_U.cutLitle(skuInfo.getSaleprice()) : "")
							 + getString(R.string.newfillvisaorderactivity_per_people));
				 }

				 // A fixed-count sku shows its own count with both buttons disabled, so it cannot
				 // be changed.
				 if (String_U.equal(skuInfo.getIslimitnum(),"1")) {
					 viewHolder.number_edit_text.setText(skuInfo.getCount());
					 viewHolder.lessImage.setEnabled(false);
					 viewHolder.lessImage.setTextColor(Color.parseColor("#997644c9"));

					 viewHolder.addImage.setEnabled(false);
					 viewHolder.addImage.setTextColor(Color.parseColor("#997644c9"));
				 } else {
					 // Row 0 starts at 1 and the other rows at 0, with minus disabled at 0; plus
					 // starts enabled even when a limit count is set.
					 if (position == 0) {
						 viewHolder.number_edit_text.setText("1");
						 viewHolder.lessImage.setEnabled(true);
						 viewHolder.lessImage.setTextColor(Color.parseColor("#7744cc"));
					 }else {
						 viewHolder.number_edit_text.setText("0");
						 viewHolder.lessImage.setEnabled(false);
						 viewHolder.lessImage.setTextColor(Color.parseColor("#997644c9"));
					 }

					 viewHolder.addImage.setEnabled(true);
					 viewHolder.addImage.setTextColor(Color.parseColor("#7744cc"));
				 }
				 final ArrayList<VisaInfoPackageSkuPricedetailsResponseData> pricedetails = skuInfo.getPricedetails();
				 // The price breakdown opens only for skus without a limit price.
				 viewHolder.priceDetail.setOnClickListener(new OnClickListener() {
					 @Override
					 public void onClick(View view) {
						 if (TextUtils.isEmpty(skuInfo.getLimtPrice())) {//特惠商品不展示明细
							 String value = buildDetailStr(pricedetails);
							 if (TextUtils.isEmpty(value)) {
								 value = getString(R.string.newfillvisaorderactivity_zanwu);
							 }
							 showDetail(value);
						 }
					 }
				 });

				 // Minus stops at 0, disables itself on reaching 0, and enables plus again once
				 // the count drops below the limit count; the total is then recalculated.
				 viewHolder.lessImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String numberStr = number_edit_txtFinal.getText().toString();
						int numberInt = 0;
						
						try {
							numberInt = Integer.parseInt(numberStr);
						} catch (Exception e) {

						}
						
						if(numberInt > 0){
							numberInt--;
							number_edit_txtFinal.setText("" + numberInt);
							if(numberInt == 0){
								lessImageFinal.setEnabled(false);
								lessImageFinal.setTextColor(Color.parseColor("#997644c9"));
							}else{
								lessImageFinal.setEnabled(true);
								lessImageFinal.setTextColor(Color.parseColor("#7744cc"));
							}
							if (!TextUtils.isEmpty(skuInfo.getLimitCount()) && numberInt >= Integer.parseInt(skuInfo.getLimitCount())) {
								addImageFinal.setEnabled(false);
								addImageFinal.setTextColor(Color.parseColor("#997644c9"));
							} else {
								addImageFinal.setEnabled(true);
								addImageFinal.setTextColor(Color.parseColor("#7744cc"));
							}
							setTotalPrice();
						}
					}
				});

				// Plus has no upper bound unless the sku has a limit count. For example with a
				// limit count of "2", going from 1 to 2 disables plus.
				viewHolder.addImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String numberStr = number_edit_txtFinal.getText().toString();
						int numberInt = 0;
						try {
							numberInt = Integer.parseInt(numberStr);
						} catch (Exception e) {

						}
						numberInt++;

						number_edit_txtFinal.setText("" + numberInt);


						lessImageFinal.setEnabled(true);
						lessImageFinal.setTextColor(Color.parseColor("#7744cc"));

						addImageFinal.setEnabled(true);
						addImageFinal.setTextColor(Color.parseColor("#7744cc"));

						setTotalPrice();
						//如果满足上限条件则不能再加上去
						if (!TextUtils.isEmpty(skuInfo.getLimitCount()) && numberInt >= Integer.parseInt(skuInfo.getLimitCount())) {
							addImageFinal.setEnabled(false);
							addImageFinal.setTextColor(Color.parseColor("#997644c9"));
						}else {
							addImageFinal.setEnabled(true);
							addImageFinal.setTextColor(Color.parseColor("#7744cc"));
						}
					}
				});
			 }
			
			return v;
		}

		/**
		 * Shows the breakdown in a dialog whose single button closes it.
		 */
		private void showDetail(String detail){
			final CommenDialog pre = new CommenDialog(mContext);
			pre.setContent(detail)
					.setNavigation(getString(R.string.newfillvisaorderactivity_i_know))
					.setHotelDialogClickListener(new CommenDialog.HotelDialogClickListener() {
						@Override
						public void onClick(int position, View v) {
							pre.dismiss();
						}
					});
			pre.show();
		}

		/**
		 * Joins entries with a non-empty title as title, yen sign and price, with "+" only between
		 * them. For example Fee 100 and Service 50 give "Fee¥100+Service¥50"; a null or empty list
		 * gives "", which the caller replaces with its "none" text.
		 */
		private String buildDetailStr(ArrayList<VisaInfoPackageSkuPricedetailsResponseData> details){
			StringBuffer sb = new StringBuffer();
			if (details == null || details.size() <= 0) {
				return sb.toString();
			}

			int index = 0;
			for (int i = 0; i < details.size(); i++) {
				VisaInfoPackageSkuPricedetailsResponseData data = details.get(i);
				if (data != null) {
					String title = data.getTitle();
					String price = data.getPrice();
					if (!TextUtils.isEmpty(title)) {
						if (index != 0) {
							sb.append("+");
						}
						index ++;
						sb.append(title + "\u00A5" + price);
					}
				}
			}
			return sb.toString();
		}

		/**
		 * A null list becomes an empty one, so the list shows no rows instead of failing.
		 */
		private void updateData(ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList){
			if (skuInfoList != null) {
				mSkuInfoList = skuInfoList;
			}else {
				mSkuInfoList = new ArrayList<VisaInfoPackageSkuInfoResponseData>();
			}
			
			notifyDataSetChanged();
		}
		
		private class ViewHolder{
			private TextView personTxt, number_edit_text, lessImage, addImage, priceDetail;
		}
		
	}
	
	/**
	 * Lists each package's name and description for the package-detail views.
	 */
	private class PackageDetailAdapter extends BaseAdapter{
		private ArrayList<VisaInfoPackageResponseData> mVisaInfoPackageList;
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		
		private PackageDetailAdapter(Context context,ArrayList<VisaInfoPackageResponseData> mVisaInfoPackageList){
			mContext = context;
			
			// The inflater comes from the activity's system service.
			mLayoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			
			this.mVisaInfoPackageList = mVisaInfoPackageList;
		}
		
		@Override
		public int getCount() {
			return mVisaInfoPackageList.size();
		}

		@Override
		public VisaInfoPackageResponseData getItem(int position) {
			return mVisaInfoPackageList.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			
			if(convertView == null){
				viewHolder = new ViewHolder();
				
				convertView = mLayoutInflater.inflate(R.layout.activity_packagelist_item, parent, false);
				
				viewHolder.packageText = (TextView) convertView.findViewById(R.id.packageText);
				viewHolder.packageDescText = (TextView) convertView.findViewById(R.id.packageDescText);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			VisaInfoPackageResponseData visaInfoPackage = getItem(position);
			
			if(visaInfoPackage != null){
				viewHolder.packageText.setText(visaInfoPackage.getPackagename());
				viewHolder.packageDescText.setText(visaInfoPackage.getPackagedesc());
			}
			
			return convertView;
		}

		/**
		 * A null list is ignored and the current data is kept.
		 */
		private void uploadData(ArrayList<VisaInfoPackageResponseData> mVisaInfoPackageList){
			if(mVisaInfoPackageList != null){
				this.mVisaInfoPackageList = mVisaInfoPackageList;
				notifyDataSetChanged();
			}
		}
		
		private class ViewHolder{
			private TextView packageText,packageDescText;
		}
	}

	/**
	 * Show limitorder result dialog;
	 * @param msg
	 */
	private void showItofferDialog(String msg) {
		// Kept in the myDialog field so the button handlers can close it; both buttons just close
		// it.
		myDialog = Dialog_U.showHintDialog(this, -1, "提示", msg, "确认", "", 2);
		myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				myDialog.dismiss();
			}

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	private void moneyDetailDialog(){
		// Shows a fixed title and the fee tips text; the sure button closes the dialog.
		View inflate = View.inflate(this, R.layout.fee_info_detail, null);
		TextView title = (TextView) inflate.findViewById(R.id.title);
		TextView value = (TextView) inflate.findViewById(R.id.value);
		TextView sure = (TextView) inflate.findViewById(R.id.sure_text);

		title.setText("费用详细说明");
		value.setText(getString(R.string.xs_fill_order_tips));
		final Dialog dialog = Dialog_U.itofferDialog(this, inflate);
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void comboDetailDialog(){
		// A fresh view is inflated on every call, so its list has no adapter yet and a new one is
		// built from mVisaInfoPackageList each time.
		View inflate = View.inflate(this, R.layout.combo_detail_view, null);
		TextView title = (TextView) inflate.findViewById(R.id.title);
		TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
		ListView comboList = (ListView) inflate.findViewById(R.id.combo_list);

		title.setText("套餐详情");

		PackageDetailAdapter packageDetailAdapter = (PackageDetailAdapter) comboList.getAdapter();
		if(packageDetailAdapter == null){
			packageDetailAdapter = new PackageDetailAdapter(this, mVisaInfoPackageList);

			comboList.setAdapter(packageDetailAdapter);
		}else{
			packageDetailAdapter.uploadData(mVisaInfoPackageList);
		}

		final Dialog dialog = Dialog_U.itofferDialog(this, inflate);
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
