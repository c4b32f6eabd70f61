/*
 * Collects the contact, delivery method, invoice and coupon choices for a visa order and submits
 * them as a change-order request, then opens payment selection on success. onCreate builds the
 * form from intent extras (the "paper_visa" value picks which sections appear) and starts the
 * branch-id, default-address and coupon-list requests. Their answers come back through the two
 * onResponse overloads, which branch on the response type. mDeliveryInfo, mInvoiceParam,
 * myTotalPrice and myAllCouponlist are shared by setGetType, setSelectedPrice, the coupon filter
 * and subVisaOrder, so the shown price and the submitted request follow the same state. initView
 * must run before initCoupon and initData, because both use views that initView looks up.
 */
package com.taldator.elecVisa;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.request.ChangeOrderRequestData;
import com.taldator.elecVisa.request.ChangeOrderRequestVo;
import com.taldator.elecVisa.response.ChangeOrderResponseData;
import com.taldator.elecVisa.response.ChangeOrderResponseVo;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.NewCreateOrderCouponRequestData;
import com.taldator.net.request.NewCreateOrderCustsRequestData;
import com.taldator.net.request.NewCreateOrderInsinfoRequestData;
import com.taldator.net.request.NewCreateOrderRequestData;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.ShippingAddressRequestVo;
import com.taldator.net.request.TravelerInfo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.GetBranchIdResponseData;
import com.taldator.net.response.GetBranchIdResponseVo;
import com.taldator.net.response.GetShippingAddressResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.MyCouponExchangeResponseVo;
import com.taldator.net.response.MyCouponResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderContactsResponseData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own click, focus and response listener. The onResponse overload that takes a
 * RequestVo handles only the shipping-address answer; the other overload branches on the type of
 * the order, coupon and branch-id answers.
 */
@SuppressLint({"InflateParams", "NewApi"})
public class ElecVisaContactInfoActivity extends BaseActivity implements OnClickListener,ResponseListener,
OnFocusChangeListener,OnResponseListener {

	// Request code for the frequent-contacts picker; onActivityResult matches it to read the
	// chosen contact.
	private final static int REQUEST_CODE_SELECT_CONTACT = 1212;
	// Length of the coupon button countdown in ticks of 1000 ms. From timer 90 the label counts 90
	// down to 0, and the button is enabled again on the next tick, when timer reaches -1.
	private final static int TOTAL_TIME = 90;
	// These four fixed ids let setExProcessView and setCouponView find rows they added to
	// detail_parent_linearlayout earlier, so a repeated call updates or removes those rows instead
	// of adding copies.
	private final static int expressViewId = 111111111;
	private final static int expressDetailViewId = 111111112;
	private final static int couponViewId = 111111113;
	private final static int couponDetailViewId = 111111114;


	// Scrolling form container; initView, initCoupon and addBottomView append sections to it in
	// that order.
	private LinearLayout contact_info_linearLayout;
	// Overlay shown behind the price detail panel; clicking it closes the panel through
	// setDetailWindow.
	private View v_cover_layer;
	private LinearLayout item_user_type_main_linearLayout;
	// Shows the name of the selected contact, whether it came from the default shipping address or
	// from the picker.
	private TextView item_data_num_textView;
	private TextView invoice_gettype_text;
	private EditText address_detail_editText;
	private TextView address_province_text;
	private WheelView invoiceWheelView;
	private LinearLayout bottom_next_linearLayout;
	private LinearLayout parent_linearlayout;
	private LinearLayout detail_parent_linearlayout;
	private TextView bottom_next_money_textView;
	// Starts as InvoiceParam.createDefault() in initData and is replaced by the invoice chooser
	// result. getType() == 0 is the "no invoice" case in setGetType and subVisaOrder.
	private InvoiceParam mInvoiceParam;
	private TextView invoice_content;
	private PopupWindowsView getvisa_typePopWindowView;
	private WheelView getvisa_typeWheelView;
	private EditText invoice_title_detail_editText;
	private View invoice_gettype_include;
	private View invoice_detail_include;
	private View invoice_title_detail_include;
	private View address_layout;

	// Order price plus delivery price, set in setGetType. Coupon lower limits are checked against
	// it, and setSelectedPrice subtracts the checked coupon from it.
	private float myTotalPrice;
	
	private TextView getvisa_type_self_title_textview;
	private TextView getvisa_type_self_address_textview;

	// Delivery options from the "delivery_channel" extra. It is read without a null check in
	// getStrategy_key and showGetTypePopView, so the extra must be present, and the picker index
	// maps straight into this list.
	private ArrayList<DeliveryInfo> deliveryList;
	// Chosen delivery option; null until getStrategy_key supplies a default or the picker sets it.
	private DeliveryInfo mDeliveryInfo;

	private String mCountStr;

	private final int req_code_invoice = 1056;
	// Text shown as the self-pickup address whenever the address form is hidden.
	private String norvenia_address;

	private VisaInfoPackageResponseData mpackageData;

	// Contact whose name, address, mobile and email go into the order; set from the default
	// shipping address or from the contact picker.
	private OrderContactInfo mmOrderContactInfo;

	//add coupon code begin
	private EditText input_mycoupon_editText;
	private TextView mycoupon_button;
	// Id given to the coupon section so a repeated initCoupon finds and reuses it instead of
	// inflating another copy.
	private final int couponviewid = 199999;

	// Remaining countdown seconds shown on the coupon button; reset to TOTAL_TIME on each redeem
	// click.
	private int timer = TOTAL_TIME;
	// The handler and runnable form the countdown loop: each run lowers timer and calls
	// setSendSmsButtonEnabled, which either posts the runnable again after 1000 ms or removes it
	// once timer drops below zero.
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			setSendSmsButtonEnabled(--timer < 0);
		}
	};
	// Coupons that passed setUseCoupon for this order. It stays null until the list answer
	// arrives, so the price and coupon parts of the order skip coupons until then.
	private ArrayList<MyCouponData> myAllCouponlist;
	private String strGoogleFlag;
	// Id of a coupon just redeemed. When the list reloads, setSelectedCoupon checks the coupon
	// with this id; it is cleared as soon as the user toggles any coupon checkbox.
	private String selectedCouponId;
	// Filled from GetBranchIdResponseVo; it is still null if the order is submitted before that
	// answer arrives.
	private String branchId;
	// Format string for the countdown label; it takes the current timer value.
	private String verification_mycoupon;
	// Counts failed redeem answers. On the next redeem click after it passes 4, the button is
	// locked for a full countdown and the count starts again at 0.
	private int errorCount = 0;
	//add coupon code end
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	private LinearLayout selfaddress_linearlayout;
	private View mycoupon_layout = null;
	private Animation bottomInAnimation;
	private Animation bottomOutAnimation;
	
	private ArrayList<TravelerInfo> travelerInfoList;
	// Id of the selected contact; submission stops with a toast while it is empty.
	private String contact_id;
	// Mobile of the default shipping contact, passed to the invoice chooser when
	// mmOrderContactInfo gives no mobile.
	private String contact_mobile;
	// Insurance entries from the "starr_info" extra, each with its own buy count; used for the
	// price panel and the order's insinfo list.
	private ArrayList<InsuranceDetail> starrInsurances;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both animations are loaded once and reused by every open and close of the price panel in
		// setDetailWindow.
		bottomInAnimation=AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_in);
		bottomOutAnimation=AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_out);

		// The receiver is registered before any request is sent, so a refresh broadcast during
		// loading still reloads the coupons.
		initReceiver();
		verification_mycoupon= getString(R.string.verification_mycoupon);

		initView();
		
		// The branch id is requested whether or not a user is logged in; only its answer fills
		// branchId.
		getBranchIdByBaseId();
		
		// The default shipping address needs a user id, so it is fetched only for a logged-in
		// user; otherwise the contact must be picked by hand.
		if(!TextUtils.isEmpty(LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId())){
		    getShippingAddress();
		}

		// initCoupon appends the coupon section after the sections added by initView; initData
		// then sets the invoice defaults and computes the first price.
		initCoupon();
		initData();


		// Without a login, no coupon list is loaded here; the refresh broadcast handled by
		// LoginBroadCastReceiver loads it later.
		if(!TextUtils.isEmpty(LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId())){
			initMyCouponData();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen view each time the activity becomes visible, not only when it is
		// created.
		GoogleGTM_U.sendV3Screen("visa_buy_contact");
	}

	private void initReceiver() {
		// The null check lets initReceiver be called more than once with only one registration,
		// which onDestroy undoes.
		if(mLoginBroadCastReceiver == null){
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");  
			registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}


	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in initReceiver, before the base class tears the
		// activity down.
		if(mLoginBroadCastReceiver != null){
			unregisterReceiver(mLoginBroadCastReceiver);
		}
		super.onDestroy();
	}


	private void initView() {

		// Looks up the fixed views, then inflates the invoice, address and delivery sections and
		// adds them to contact_info_linearLayout in an order that depends on the "paper_visa"
		// extra.
		setContentView(R.layout.activity_elec_visa_contactinfo_layout);
		TopContent_U.setTopCenterTitleTextView(this, R.string.contact_info);
		TopContent_U.setTopLeftImageView(ElecVisaContactInfoActivity.this).setOnClickListener(this);
		contact_info_linearLayout = (LinearLayout) findViewById(R.id.contact_info_linearLayout);
		bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
		parent_linearlayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
		v_cover_layer = findViewById(R.id.v_cover_layer);
		bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);

		// With Constants.isNewVisa, the submit text and the money area are separate click targets
		// and the price detail panel is built; otherwise the whole bottom bar acts as the submit
		// button.
		if(Constants.isNewVisa){
			VisaInfoPackageResponseData packageData = (VisaInfoPackageResponseData) getIntent().getSerializableExtra("packageInfo");
			InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			starrInsurances = (ArrayList<InsuranceDetail>) getIntent().getSerializableExtra("starr_info");

			TextView bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
			bottom_next_button_textView.setText(R.string.newcontactinfoactivityv2_submit_order);
			bottom_next_button_textView.setOnClickListener(this);

			LinearLayout bottom_money_linearLayout = (LinearLayout) findViewById(R.id.bottom_money_linearLayout);
			bottom_money_linearLayout.setOnClickListener(this);

			v_cover_layer.setOnClickListener(this);

			ImageView price_img = (ImageView) findViewById(R.id.price_img);
			price_img.setVisibility(View.VISIBLE);


			ElecHallRespData.VisaOrderInfoObJ mVisaOrderInfo = (ElecHallRespData.VisaOrderInfoObJ) getIntent().getSerializableExtra("intent_visa");

			// Builds the hidden price detail panel from the package, insurance and visa order
			// extras; setDetailWindow shows and hides it.
			initParentView(packageData, insurance_select, mVisaOrderInfo);
		}else{
			bottom_next_linearLayout.setOnClickListener(this);
		}

		item_user_type_main_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
		item_user_type_main_linearLayout.setOnClickListener(this);
		item_data_num_textView = (TextView) findViewById(R.id.item_data_num_textView);


		// The invoice and address layouts are inflated without a parent and join the form only
		// inside the "paper_visa" branches below.
		View invoice_layout = LayoutInflater.from(this).inflate(R.layout.contactinfo_invoice, null);
		View invoice_title_include = invoice_layout.findViewById(R.id.invoice_title_include);
		invoice_title_include.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mobile passed to the invoice chooser: the selected contact's mobile first, then
				// the default shipping contact's mobile when the first is empty or no contact is
				// selected.
				String mobile = "";

				if(mmOrderContactInfo!=null){
					mobile = mmOrderContactInfo.getMobile();
				}

				if(TextUtils.isEmpty(mobile)){
					mobile = contact_mobile;
				}
				// The chooser's result comes back in onActivityResult under req_code_invoice and
				// replaces mInvoiceParam.
				Intent intent = InvoiceCategoryChoiceActivity.createIntent(ElecVisaContactInfoActivity.this, true, true, mInvoiceParam,mobile);
				startActivityForResult(intent, req_code_invoice);
			}
		});

		TextView invoice_title = (TextView) invoice_title_include.findViewById(R.id.item_user_type_textView);
		invoice_title.setText(R.string.newcontactinfoactivityv2_fapiao);
		invoice_content = (TextView) invoice_title_include.findViewById(R.id.item_data_num_textView);
		invoice_content.setHint(R.string.newcontactinfoactivityv2_not_need);

		invoice_detail_include = invoice_layout.findViewById(R.id.invoice_detail_include);
		TextView invoice_detail_title = (TextView) invoice_detail_include.findViewById(R.id.item_user_type_textView);
		invoice_detail_title.setText(R.string.newcontactinfoactivityv2_fapiao_info);
		TextView invoice_detail_text = (TextView) invoice_detail_include.findViewById(R.id.item_data_num_textView);
		invoice_detail_text.setTextColor(getResources().getColor(R.color.gray_color));
		invoice_detail_text.setText(R.string.newcontactinfoactivityv2_visa_cost);
		invoice_detail_text.setCompoundDrawables(null, null, null, null);

		invoice_title_detail_include = invoice_layout.findViewById(R.id.invoice_title_detail_include);
		TextView invoice_title_detail_textView = (TextView) invoice_title_detail_include.findViewById(R.id.input_title_textView);
		invoice_title_detail_textView.setText(R.string.newcontactinfoactivityv2_fapiao_title);
		invoice_title_detail_editText = (EditText) invoice_title_detail_include.findViewById(R.id.input_detail_editText);

		invoice_title_detail_editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		invoice_gettype_include = invoice_layout.findViewById(R.id.invoice_gettype_include);

		address_layout = LayoutInflater.from(this).inflate(R.layout.contactinfo_address, null);
		View address_province_include = address_layout.findViewById(R.id.address_province_include);
		address_province_include.setOnClickListener(this);
		TextView address_title = (TextView) address_layout.findViewById(R.id.item_user_type_textView);
		address_title.setText(R.string.newcontactinfoactivityv2_suoshu_diqu);
		address_province_text = (TextView) address_layout.findViewById(R.id.item_data_num_textView);
		address_province_text.setHint(R.string.newcontactinfoactivityv2_provionce);
		TextView address_title_textView = (TextView) address_layout.findViewById(R.id.input_title_textView);
		address_title_textView.setText(R.string.newcontactinfoactivityv2_xiangxi_address);
		address_detail_editText = (EditText) address_layout.findViewById(R.id.input_detail_editText);
		address_detail_editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
		});

		// Travelers, paper/electronic kind, delivery options and pickup address all come from the
		// launching intent; deliveryList must be non-null for later calls.
		Intent intent = getIntent();
		travelerInfoList = (ArrayList<TravelerInfo>) intent.getSerializableExtra("TravelerInfo");
		String paper_visa = intent.getStringExtra("paper_visa");
		deliveryList = (ArrayList<DeliveryInfo>) intent.getSerializableExtra("delivery_channel");
		norvenia_address = intent.getStringExtra("norvenia_address");

		// For "paper_visa" "2" the form gets an e-visa hint, then the invoice section, which holds
		// its own delivery row, then the address form. For "1" it gets a separate delivery row,
		// the address form, then the invoice section with its delivery row hidden. Any other value
		// shows an error toast and leaves through onBackPressed.
		if(String_U.equal(paper_visa,"2")){
			
			View e_visa_layout = LayoutInflater.from(this).inflate(R.layout.contactinfo_e_visa_hint, null);
			TextView e_visa_hint_textview = (TextView) e_visa_layout.findViewById(R.id.e_visa_hint_textview);
			String countryName = getIntent().getStringExtra("country");
			String countryCode = getIntent().getStringExtra("country_code");
			// Country code "TW" gets its own fixed hint text; every other country gets the country
			// name followed by the shared hint text.
			if(String_U.equal(countryCode,"TW")){
				e_visa_hint_textview.setText(R.string.newcontactinfoactivityv2_rutaizheng_send_to_email);				    				
			}else{
			    e_visa_hint_textview.setText(countryName + getString(R.string.newcontactinfoactivityv2_dianziqian_send_to_email));
			}
			contact_info_linearLayout.addView(e_visa_layout);

			// In the e-visa case the delivery row lives inside the invoice layout, so it is only
			// relevant once an invoice is requested.
			View getvisa_type_include = invoice_gettype_include.findViewById(R.id.getvisa_type_include);
			getvisa_type_include.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showGetTypePopView();
				}
			});


			TextView invoice_gettype_title = (TextView) invoice_gettype_include.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivityv2_quxiao_style);
			invoice_gettype_text = (TextView) invoice_gettype_include.findViewById(R.id.item_data_num_textView);
			getvisa_type_self_title_textview = (TextView) invoice_gettype_include.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout = (LinearLayout) invoice_gettype_include.findViewById(R.id.selfaddress_linearlayout);
			getvisa_type_self_address_textview = (TextView) invoice_gettype_include.findViewById(R.id.getvisa_type_self_address_textview);

			// Hidden at first; setGetType shows it when the invoice type is not 0.
			invoice_gettype_include.setVisibility(View.GONE);

			contact_info_linearLayout.addView(invoice_layout);
			contact_info_linearLayout.addView(address_layout);
		}else if(String_U.equal(paper_visa,"1")){
			View getvisa_type_layout = LayoutInflater.from(this).inflate(R.layout.contactinfo_getvisa_type, null);

			View getvisa_type_include = getvisa_type_layout.findViewById(R.id.getvisa_type_include);
			getvisa_type_include.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showGetTypePopView();
				}
			});

			TextView invoice_gettype_title = (TextView) getvisa_type_layout.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivityv2_ziliaofanhuan_style);
			invoice_gettype_text = (TextView) getvisa_type_layout.findViewById(R.id.item_data_num_textView);
			getvisa_type_self_title_textview = (TextView) getvisa_type_layout.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout = (LinearLayout) getvisa_type_layout.findViewById(R.id.selfaddress_linearlayout);
			getvisa_type_self_address_textview = (TextView) getvisa_type_layout.findViewById(R.id.getvisa_type_self_address_textview);

			contact_info_linearLayout.addView(getvisa_type_layout);
			contact_info_linearLayout.addView(address_layout);

			// The invoice layout's own delivery row is hidden here because this case adds a
			// separate delivery row above the address form.
			invoice_gettype_include.setVisibility(View.GONE);
			contact_info_linearLayout.addView(invoice_layout);
		}else{
			// The toast and onBackPressed run inside initView, so onCreate still goes on to the
			// calls that follow initView.
			Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_visa_data_error));
			onBackPressed();
		}
	}

	private void addBottomView() {
		// Appends an empty spacer, one common_edittext_height tall, as the last child of the form.
		View viewBottom = new View(this);
		LinearLayout.LayoutParams lpViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.common_edittext_height));
		viewBottom.setLayoutParams(lpViewBottom);
		contact_info_linearLayout.addView(viewBottom);
	}

	/**
	 * @Title: initMyCouponData
	 * @Description: 查询我的优惠券数据
	 */
	private void initMyCouponData(){

		// Sends the user id to the get-all-coupons endpoint. The MyCouponResponseVo answer is
		// filtered by getMyCouponList and shown by intMyCouponView. It is called from onCreate,
		// after a successful redemption and on the refresh broadcast.
		OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();

		myCouponRequestData.uid = LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId();
		myCouponVo.data = myCouponRequestData;
		String data = URL_U.assemURLPlusStringAppKey(this, myCouponVo, Constants.MEMBER_GETALLCOUPON);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,MyCouponResponseVo.class);
		mGeneralResponseImpl.startNet(data);
	}
	

    /**
     * @Title: exChangeMyCouponData
     * @Description: 兑换优惠券
     */
    private void exChangeMyCouponData(String couponCode){

        // Sends the typed code with the user id to the activate-coupon endpoint. The
        // MyCouponExchangeResponseVo answer is checked against this order in onResponse.
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();

        myCouponRequestData.uid = LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId();
        myCouponRequestData.CouponCode = couponCode;
        myCouponVo.data = myCouponRequestData;
        String data = URL_U.assemURLPlusStringAppKey(this, myCouponVo, Constants.MEMBER_ACTIVATECOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,MyCouponExchangeResponseVo.class);
        mGeneralResponseImpl.startNet(data);
    }
    
    
    private void getShippingAddress() {
        // Shows the progress dialog, which the RequestVo overload of onResponse dismisses when the
        // shipping-address answer arrives.
        showDialog();
        ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
        UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
        mUserIdentityResponseData.setUid(LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId());
        mShippingAddressRequestVo.setData(mUserIdentityResponseData);
        String url = URL_U.assemURL(ElecVisaContactInfoActivity.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(ElecVisaContactInfoActivity.this,
                ElecVisaContactInfoActivity.this,mShippingAddressRequestVo,new OnUpdateUrlListener(){
            @Override
            public String onUpdateUrl() {
                // Rebuilds the same request URL when the response helper asks for it through
                // OnUpdateUrlListener.
                return URL_U.assemURL(ElecVisaContactInfoActivity.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
            }}, GetShippingAddressResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }

	
	private void getBranchIdByBaseId(){

		ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
		UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
		// The base id sent is the "visa_products_id" extra; the GetBranchIdResponseVo answer sets
		// branchId.
		mUserIdentityResponseData.setBaseid(getIntent().getStringExtra("visa_products_id"));
		mShippingAddressRequestVo.setData(mUserIdentityResponseData);
		String data = URL_U.assemURLPlusStringAppKey(this, mShippingAddressRequestVo, Constants.GET_BRANCHIDBYBASEID);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,GetBranchIdResponseVo.class);
		mUpdateResponseImpl.startNet(data);
	}

	private void initCoupon(){
		// Looks for a coupon section already in the form by its fixed id. Only a newly inflated
		// section gets the trailing spacer, so the spacer is added once.
		View couponView = contact_info_linearLayout.findViewById(couponviewid);
		if(couponView == null){
			mycoupon_layout = LayoutInflater.from(this).inflate(R.layout.contactinfo_mycoupon, null);
			mycoupon_layout.setId(couponviewid);
			contact_info_linearLayout.addView(mycoupon_layout);
			addBottomView();
		}else{
			mycoupon_layout = couponView;
		}

		LinearLayout mycouponTitlelinearlayout = (LinearLayout)mycoupon_layout.findViewById(R.id.mycouponTitlelinearlayout);
		// Tapping the title toggles the coupon list and flips the arrow icon to match whether the
		// list is open.
		mycouponTitlelinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LinearLayout mycouponlinearlayout = (LinearLayout)mycoupon_layout.findViewById(R.id.mycouponlinearlayout);
				ImageView showcouponimg = (ImageView)mycoupon_layout.findViewById(R.id.showcouponimg);

				if(mycouponlinearlayout.isShown()){
					showcouponimg.setImageResource(R.drawable.visa_room_down_gray_arrow);
					mycouponlinearlayout.setVisibility(View.GONE);
				}else{
					showcouponimg.setImageResource(R.drawable.visa_room_up_gray_arrow);
					mycouponlinearlayout.setVisibility(View.VISIBLE);
				}
			}
		});


		input_mycoupon_editText = (EditText)mycoupon_layout.findViewById(R.id.input_mycoupon_editText);
		mycoupon_button = (TextView)mycoupon_layout.findViewById(R.id.mycoupon_button);

		mycoupon_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Redeeming needs a login and a non-empty code; without a login the login popup
				// opens instead of any request.
				GoogleGTM_U.sendV3event("visa_buy","contact_info","coupon", 0L);

				if(!TextUtils.isEmpty(LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId())){
					String couponCode = input_mycoupon_editText.getText().toString();
					if(!TextUtils.isEmpty(couponCode)){

						EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);

						// The countdown restarts at 90 for each redeem click. Only when errorCount
						// is above 4 is the button locked right away with that countdown.
						timer = TOTAL_TIME;
						if(errorCount>4)
						{
							 setSendSmsButtonEnabled(false);
							errorCount = 0;
						}
						exChangeMyCouponData(couponCode);
					}else{
						Toast_U.showToast(ElecVisaContactInfoActivity.this, getString(R.string.newcontactinfoactivityv2_fillin_duihuanma));
					}
				}else{
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(ElecVisaContactInfoActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				}
			}
		});
	}

	// Stores the filtered list as myAllCouponlist and gives the same list object to the adapter,
	// so checkbox changes made in the adapter are seen by getMyCouponData and setSelectedPrice.
	private void intMyCouponView(ArrayList<MyCouponData> myCouponlist){

		myAllCouponlist = myCouponlist;
		// With no usable coupons the separator line is hidden; the empty list is still set on the
		// adapter.
		if(myCouponlist.size() == 0){
			mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
		}

		CompanyListView mycoupon_listview= (CompanyListView)mycoupon_layout.findViewById(R.id.mycoupon_listview);
		MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();

		// Marks the just-redeemed coupon before the adapter binds, so its checkbox appears checked
		// on first draw.
		setSelectedCoupon(myCouponlist);

		if(myCouponAdapter == null)
		{
			MyCouponAdapter couponAdapter = new MyCouponAdapter(ElecVisaContactInfoActivity.this,myCouponlist);
			mycoupon_listview.setAdapter(couponAdapter);	
		}
		else{
			// An adapter created by an earlier load is reused and pointed at the new list instead
			// of being replaced.
			myCouponAdapter.updateData(myCouponlist);
		}

		// The price is recomputed because a coupon may now be checked.
		setSelectedPrice();		
	}

	private void setSelectedCoupon(ArrayList<MyCouponData> myCouponlist) {
		if(myCouponlist!=null){
			// Checks at most one coupon, the first whose id equals selectedCouponId, and leaves
			// the others as they came.
			for(MyCouponData myCouponData:myCouponlist){
				if(myCouponData.getCouponID().equals(selectedCouponId)){//选中上次优惠券
					myCouponData.setChecked(true);
					break;
				}
			}
		}
	}

	/**
	 * 设置按钮是否可用
	 * @param enabled
	 */
	private void setSendSmsButtonEnabled(boolean enabled){
		// Together with the runnable this forms the countdown. Disabling shows the remaining
		// seconds and schedules the next tick in 1000 ms; enabling removes any pending tick and
		// restores the verify label and background.
		if(mycoupon_button!=null){
			mycoupon_button.setEnabled(enabled);
			if(enabled){
				handler.removeCallbacks(runnable);
				mycoupon_button.setText(R.string.newcontactinfoactivityv2_yanzheng);
				mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);
			}else{
				mycoupon_button.setText(String.format(verification_mycoupon, timer));
				mycoupon_button.setBackgroundResource(R.color.enable_color);
				handler.postDelayed(runnable, 1000);
			}
		}	
	}
	
	
	private void initData() {
		// Both invoice detail rows start hidden and the invoice starts as the default (type 0)
		// before setGetType sets the delivery rows and the first price.
		invoice_detail_include.setVisibility(View.GONE);
		invoice_title_detail_include.setVisibility(View.GONE);
		mInvoiceParam = InvoiceParam.createDefault();

		setGetType(false);

	}


	void updateInvoiceContent(){
		// Only the summary text changes here; row visibility and price are recomputed by
		// setGetType.
		invoice_content.setText(mInvoiceParam.getShownText());
	}

	private void setGetType(boolean isSelect) {
		// getStrategy_key makes sure mDeliveryInfo is non-null before its description and key are
		// read.
		getStrategy_key();
		String strategy_des = mDeliveryInfo.getStrategy_des();
		String strategy_key = mDeliveryInfo.getStrategy_key();
		if(String_U.equal(getIntent().getStringExtra("paper_visa"),"1"))
		{
			// Delivery key "2" shows the address form. Any other key hides it and shows the fixed
			// norvenia_address for self pickup.
			if(String_U.equal(strategy_key,"2")){
				// Highlights the delivery description from character index 2 to its end, using the
				// string of the common_red_color resource.
				invoice_gettype_text.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color), strategy_des, 2, strategy_des.length()));
				getvisa_type_self_title_textview.setVisibility(View.GONE);
				selfaddress_linearlayout.setVisibility(View.GONE);
				getvisa_type_self_address_textview.setVisibility(View.GONE);

				address_layout.setVisibility(View.VISIBLE);
			}else
			{
				invoice_gettype_text.setText(strategy_des);
				getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
				selfaddress_linearlayout.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setText(norvenia_address);

				address_layout.setVisibility(View.GONE);						
			}

			// In the paper case the invoice rows follow the invoice: type 0 hides both;
			// invoicetype "1" shows only the detail row; invoicetype "2" shows the detail and
			// title rows.
			if(mInvoiceParam.getType()==0){
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
			}else{
				if(mInvoiceParam.getType()!= 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(),"1")){
					invoice_detail_include.setVisibility(View.VISIBLE);
					invoice_title_detail_include.setVisibility(View.GONE);
				}else if(mInvoiceParam.getType()!= 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(),"2")){
					invoice_detail_include.setVisibility(View.VISIBLE);
					invoice_title_detail_include.setVisibility(View.VISIBLE);
				}
			}

		}else if(String_U.equal(getIntent().getStringExtra("paper_visa"),"2"))
		{
			// In the e-visa case, invoice type 0 also hides the delivery row and address form.
			// Types 1 and 2 hide the title row; other types show it only for invoicetype "2".
			// After that the delivery row and the key "2" address logic apply as in the paper
			// case.
			if(mInvoiceParam.getType()==0){
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
				if(invoice_gettype_include!=null){
					invoice_gettype_include.setVisibility(View.GONE);
					address_layout.setVisibility(View.GONE);
				}
					
			}else{
				if(mInvoiceParam.getType()==2||mInvoiceParam.getType()==1){
					invoice_title_detail_include.setVisibility(View.GONE);
				}else{
					if(TextUtils.equals(mInvoiceParam.getInvoicetype(),"2")){
						invoice_title_detail_include.setVisibility(View.VISIBLE);
					}
				}
				invoice_detail_include.setVisibility(View.VISIBLE);
				if(invoice_gettype_include!=null){
					invoice_gettype_include.setVisibility(View.VISIBLE);
				}
				if(String_U.equal(strategy_key,"2")){
					invoice_gettype_text.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color), strategy_des, 2, strategy_des.length()));
					getvisa_type_self_title_textview.setVisibility(View.GONE);
					selfaddress_linearlayout.setVisibility(View.GONE);
					getvisa_type_self_address_textview.setVisibility(View.GONE);
					
					address_layout.setVisibility(View.VISIBLE);
				}else
				{
					invoice_gettype_text.setText(strategy_des);
					getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
					selfaddress_linearlayout.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setText(norvenia_address);
					
					address_layout.setVisibility(View.GONE);
				}
			}
		}
		else{
			// Any other "paper_visa" value always shows the self-pickup address and hides the
			// address form.
			if(invoice_gettype_text!=null){
				invoice_gettype_text.setText(strategy_des);						
			}
			getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
			selfaddress_linearlayout.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setText(norvenia_address);
			
			address_layout.setVisibility(View.GONE);
		}
		// The "totalPrice" extra is the order price before delivery and coupon.
		String orderPrice = getIntent().getStringExtra("totalPrice");

		String deliveryPrice = "0";

		// An e-visa without an invoice has no delivery charge; this matches the sendtype "3"
		// chosen in subVisaOrder for the same case.
		if(String_U.equal(getIntent().getStringExtra("paper_visa"),"2") && mInvoiceParam.getType() == 0){
			deliveryPrice = "0";
		}else{
			deliveryPrice = mDeliveryInfo.getStrategy_value();
		}


		// Example: "totalPrice" "300" and delivery value "20" give myTotalPrice 320.0, and
		// "320.00" is passed to String_U.cutLitle for display. If either string fails to parse,
		// myTotalPrice and the shown price keep their earlier values.
		try{
			float totalPrice = Float.parseFloat(orderPrice) + Float.parseFloat(deliveryPrice);
			myTotalPrice = totalPrice;
			bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
		}catch(Exception e){

		}

		// Applies the checked coupon, if any, to the new total.
		setSelectedPrice();
	
	
	}

	// Defaults mDeliveryInfo to the first delivery entry with key "2", or to the first entry when
	// none has key "2" (e.g. self pickup only). An empty list falls back to an empty DeliveryInfo.
	// A user selection that is already set is kept.
	private void getStrategy_key() {
		int deliverySize = deliveryList.size();
		if(mDeliveryInfo == null && deliverySize > 0){
			mDeliveryInfo = deliveryList.get(0);
			for(int i=0;i<deliverySize;i++)
			{
				if(String_U.equal(deliveryList.get(i).getStrategy_key(), "2")){
					mDeliveryInfo = deliveryList.get(i);
					break;
				}
			}
		}else if(mDeliveryInfo == null){
			mDeliveryInfo = new DeliveryInfo();
		}
	}

	private void showGetTypePopView(){
		// Builds one wheel entry per delivery option, in list order, so the wheel's current index
		// is also the deliveryList index read when the pick is confirmed.
		int size = deliveryList.size();
		String[] strArrStrategy_des = new String[size];

		for(int i=0;i<size;i++){
			strArrStrategy_des[i] = deliveryList.get(i).getStrategy_des();
		}

		// The picker is 35% of the screen height. Its left and right buttons are routed to onClick
		// under the popwindow button ids.
		getvisa_typePopWindowView = WheelView_U.singleConditionPicker(this,null, strArrStrategy_des, (int)(PhoneInfo_U.getScreenHeight(ElecVisaContactInfoActivity.this)*0.35f));
		getvisa_typeWheelView = (WheelView) getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);

		TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(this);
		TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(this);

		getvisa_typePopWindowView.show();
	}

	private void subVisaOrder(ContactInfo contactInfo, String account_id){
		getStrategy_key();
		String strategy_key = mDeliveryInfo.getStrategy_key();
		// An address is required only for a paper order with an invoice and delivery key "2". The
		// network check comes next, and both checks run before the guard below is set, so a
		// rejected attempt leaves the button usable.
		if(!String_U.equal(getIntent().getStringExtra("paper_visa"),"2") && mInvoiceParam.getType()!= 0 && String_U.equal(strategy_key, "2") && TextUtils.isEmpty(contactInfo.getAddress())){
			Toast_U.showToast(this, R.string.confirm_info_msg);
		}else if(!NetWorkInfo_U.isNetworkAvailable(this)){
			Toast_U.showToast(this, R.string.net_work_error_str);
		}else{
			// The enabled flag of the bottom bar is the re-entry guard for submission, including
			// clicks on bottom_next_button_textView. It stays false until the order response is
			// handled in onResponse, or the order request fails in onErrorResponse.
			if(!bottom_next_linearLayout.isEnabled()){
				Log_U.Log_v("", "bottom_next_linearLayout.isEnabled=false");
				return;
			}
			bottom_next_linearLayout.setEnabled(false);

			Log_U.Log_v("", "showDialog......");
			showDialog();
			final MyDialog myDialog = getmMyDialog();

			// While the progress dialog is showing, the back key is consumed, so it cannot be
			// closed while the order request is in flight.
			myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
					boolean flag=false;
					switch (keyCode) {

						case KeyEvent.KEYCODE_BACK: {

							if (myDialog != null && myDialog.isShowing()) {
								flag=true;
							}

						}
						break;


					}



					return flag;
				}
			});


			NewCreateOrderRequestData newCreateOrderRequestData = new NewCreateOrderRequestData();
			newCreateOrderRequestData.setAccount_id(account_id);

			if(mmOrderContactInfo!=null){
				newCreateOrderRequestData.setContactman(mmOrderContactInfo.getName());
				// The four address parts are joined with no separator.
				newCreateOrderRequestData.setContactaddr(mmOrderContactInfo.getProvince()
						+ mmOrderContactInfo.getCity()
						+ mmOrderContactInfo.getCounty()
						+ mmOrderContactInfo.getAddr_info());
				newCreateOrderRequestData.setMobile(mmOrderContactInfo.getMobile());
				newCreateOrderRequestData.setEmail(mmOrderContactInfo.getEmail());
			}
			
			// Sent even when it is still null because the branch-id answer has not arrived.
			newCreateOrderRequestData.setBranchid(branchId);

			newCreateOrderRequestData.setUsedate(getIntent().getStringExtra("travel_data"));
			newCreateOrderRequestData.setShouldpay(getIntent().getStringExtra("totalPrice"));

			newCreateOrderRequestData.setIsneedlanlian(true);

			newCreateOrderRequestData.setProdid(getIntent().getStringExtra("visa_products_id"));
			newCreateOrderRequestData.setPackageid(getIntent().getStringExtra("newzeland_package_item_id"));
			newCreateOrderRequestData.setOrderfrom("12");
			newCreateOrderRequestData.setCountrycode(getIntent().getStringExtra("country_code"));
			newCreateOrderRequestData.setVisatype(getIntent().getStringExtra("visa_type"));

			if(mpackageData!=null){

				String islimitcount = mpackageData.getIslimitcount();

				if(String_U.equal(islimitcount,"1")){
					newCreateOrderRequestData.setPacktype("2");
				}else if(String_U.equal(islimitcount,"0")){
					newCreateOrderRequestData.setPacktype("1");
				}

				ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo =mpackageData.getSkuinfo();

				if(skuInfo!=null){
					NewCreateOrderCustsRequestData custsResponseData = new NewCreateOrderCustsRequestData();
					int size = skuInfo.size();
					for(int i=0;i<size;i++){
						VisaInfoPackageSkuInfoResponseData packageSkuInfo =skuInfo.get(i);
						if(String_U.equal("1",packageSkuInfo.getType())){
							custsResponseData.setAduitcount(packageSkuInfo.getSystemCount());
						}else if(String_U.equal("2",packageSkuInfo.getType())){
							custsResponseData.setOldcount(packageSkuInfo.getSystemCount());
						}else if(String_U.equal("3",packageSkuInfo.getType())){
							custsResponseData.setChildcount(packageSkuInfo.getSystemCount());
						}else if(String_U.equal("4",packageSkuInfo.getType())){
							custsResponseData.setOthercount(packageSkuInfo.getSystemCount());
						}
					}
					newCreateOrderRequestData.setCusts(custsResponseData);
				}
			}

			// The invoice amount is the price text now shown, so it already has the checked coupon
			// subtracted.
			mInvoiceParam.setInvoiceMoney(bottom_next_money_textView.getText()+"");
			newCreateOrderRequestData.set(mInvoiceParam);

			newCreateOrderRequestData.setInvoicetype(mInvoiceParam.getInvoicetype());
			newCreateOrderRequestData.setInvoicetitle(mInvoiceParam.getInvoicetitle());
			// Send type "3" is used for an e-visa without an invoice; every other case sends the
			// chosen delivery key.
			if(String_U.equal(getIntent().getStringExtra("paper_visa"),"2") && mInvoiceParam.getType() == 0){
				newCreateOrderRequestData.setSendtype("3");
			}else{
				newCreateOrderRequestData.setSendtype(mDeliveryInfo.getStrategy_key());
			}
			newCreateOrderRequestData.setReceiveaddress(contactInfo.getAddress());


			boolean isStarrInsrunce = false;
			// With the flag on and entries present, insurance type "4" is set, and each entry with
			// a positive buy count becomes one insinfo item carrying its own count, start time and
			// day value.
			if(Constants.isStarrInsurances && starrInsurances!=null && starrInsurances.size()>0){
				isStarrInsrunce = true;

			}
			if(isStarrInsrunce){
				newCreateOrderRequestData.setInsuranceType("4");
				ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<NewCreateOrderInsinfoRequestData>();
				for(InsuranceDetail insuranceDetail:starrInsurances){
					if(insuranceDetail!=null && insuranceDetail.getBuyCount()>0){
						NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();
						insiInfo.setIns_id(insuranceDetail.getInsurance_id());
						insiInfo.setIns_name(insuranceDetail.getName());
						insiInfo.setIns_buy_count(String.valueOf(insuranceDetail.getBuyCount()));
						insiInfo.setIns_start_date(insuranceDetail.getStarrStartTime());
						insiInfo.setIns_buy_day(insuranceDetail.getDay());
						insinfoList.add(insiInfo);
					}
				}
				newCreateOrderRequestData.setInsinfo(insinfoList);
			}
			
			
			// A single insurance from the "insurance_detail" extra, with a non-empty id, sets a
			// one-item insinfo list using "traveler_count" as its buy count. It runs after the
			// block above, so when both apply this list is the one sent.
			InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			if(insurance_select!=null){

				String insurance_id = insurance_select.getInsurance_id();
				if(!TextUtils.isEmpty(insurance_id)){

					ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<NewCreateOrderInsinfoRequestData>();
					NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();

					String name = insurance_select.getName();
					String insurance_day = insurance_select.getDay();
					String insurance_start = getIntent().getStringExtra("insurance_start");

					insiInfo.setIns_id(insurance_id);
					insiInfo.setIns_name(name);
					insiInfo.setIns_buy_count(getIntent().getStringExtra("traveler_count"));
					insiInfo.setIns_start_date(insurance_start);
					insiInfo.setIns_buy_day(insurance_day);

					insinfoList.add(insiInfo);
					newCreateOrderRequestData.setInsinfo(insinfoList);
				}

			}


			newCreateOrderRequestData.setCustcount(getIntent().getStringExtra("traveler_count"));

			// The first checked coupon goes into couponinfo, and its amount is also set as the
			// order's favormoney.
			if(myAllCouponlist!=null){
				MyCouponData selectedMyCoupon = getMyCouponData();
				if(selectedMyCoupon!=null){
					ArrayList<NewCreateOrderCouponRequestData> couponinfo = new ArrayList<NewCreateOrderCouponRequestData>();
					NewCreateOrderCouponRequestData myCoupon = new NewCreateOrderCouponRequestData();

					myCoupon.setCouponcode(selectedMyCoupon.getCouponCode());
					myCoupon.setCouponid(selectedMyCoupon.getCouponID());
					myCoupon.setFavormoney(selectedMyCoupon.getMoney());

					couponinfo.add(myCoupon);
					newCreateOrderRequestData.setCouponinfo(couponinfo);
					newCreateOrderRequestData.setFavormoney(selectedMyCoupon.getMoney());
				}
			}

			// The request sent is a ChangeOrderRequestData, filled from the trade id and
			// "beAgainBuy" extras plus fields copied from newCreateOrderRequestData. Only the
			// fields copied here reach the server.
			ChangeOrderRequestVo changeOrderRequestVo= new ChangeOrderRequestVo();
			ChangeOrderRequestData changeOrderRequestData= new ChangeOrderRequestData();

			changeOrderRequestData.setTrade_id(getIntent().getStringExtra("trade_id"));
			changeOrderRequestData.setProd_id(newCreateOrderRequestData.getProdid());
			changeOrderRequestData.setAccount_id(newCreateOrderRequestData.getAccount_id());
			changeOrderRequestData.setContactman(newCreateOrderRequestData.getContactman());
			changeOrderRequestData.setContactaddr(newCreateOrderRequestData.getContactaddr());
			changeOrderRequestData.setMobile(newCreateOrderRequestData.getMobile());
			changeOrderRequestData.setEmail(newCreateOrderRequestData.getEmail());
			changeOrderRequestData.setShouldpay(newCreateOrderRequestData.getShouldpay());
			changeOrderRequestData.setFavormoney(newCreateOrderRequestData.getFavormoney());
			changeOrderRequestData.setMemo(newCreateOrderRequestData.getMemo());
			changeOrderRequestData.setUrgentstate(newCreateOrderRequestData.getUrgentstate());
			changeOrderRequestData.setPacktype(newCreateOrderRequestData.getPacktype());
			changeOrderRequestData.setInvoicetype(newCreateOrderRequestData.getInvoicetype());
			changeOrderRequestData.setInvoicetitle(newCreateOrderRequestData.getInvoicetitle());
			changeOrderRequestData.setInvoieitem(newCreateOrderRequestData.getInvoieitem());
			changeOrderRequestData.setNsnum(newCreateOrderRequestData.getNsnum());
			changeOrderRequestData.setPackageid(newCreateOrderRequestData.getPackageid());
			changeOrderRequestData.setSendtype(newCreateOrderRequestData.getSendtype());
			changeOrderRequestData.setReceiveaddress(newCreateOrderRequestData.getReceiveaddress());
			changeOrderRequestData.setInsuranceType(newCreateOrderRequestData.getInsuranceType());
			changeOrderRequestData.setOrderfrom(newCreateOrderRequestData.getOrderfrom());
			changeOrderRequestData.setInsinfo(newCreateOrderRequestData.getInsinfo());
			changeOrderRequestData.setCouponinfo(newCreateOrderRequestData.getCouponinfo());
			changeOrderRequestData.setAdditional_services(newCreateOrderRequestData.getAdditional_services());
			changeOrderRequestData.setBe_again_buy(getIntent().getStringExtra("beAgainBuy"));
			changeOrderRequestVo.setData(changeOrderRequestData);

			// Writes the request JSON to standard output.
			System.out.print("request = "+ JsonUtils.bean2json(changeOrderRequestVo));

			// Posts the change order in mode 2. The ChangeOrderResponseVo answer is handled in
			// onResponse, which also re-enables the bottom bar.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,ChangeOrderResponseVo.class,2);
			HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, changeOrderRequestVo, 2);
			mUpdateResponseImpl.startNetPost(Constants.ChangeOrder,postMap);

			URL_U.assemURLPlusStringAppKey(ElecVisaContactInfoActivity.this,changeOrderRequestVo, Constants.ChangeOrder,2);
		}
	}

	/**
	 * @Title: getMyCouponData
	 * @Description: 拿到选中的优惠券
	 * @return MyCouponData 返回类型
	 */
	private MyCouponData getMyCouponData() {
		// Returns the first checked coupon, or null when none is checked or the list has not
		// loaded.
		MyCouponData data = null;
		if(myAllCouponlist!=null){
			for(MyCouponData myCoupon:myAllCouponlist){
				if(myCoupon!=null && myCoupon.isChecked()){
					data = myCoupon;
					break;
				}
			}
		}
		return data;

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			switch(v.getId()){
				case R.id.input_detail_editText:
					break;
			}
		}
	}

	private void initParentView(VisaInfoPackageResponseData packageData,
			InsuranceDetail insurance_select, ElecHallRespData.VisaOrderInfoObJ mVisaOrderInfo) {

		// The panel has a gray header row without a price for each group and item rows with
		// prices: the visa, then Starr insurance or a single insurance, in that order.
		View detail_parentView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list,null, false);
		detail_parent_linearlayout = (LinearLayout) detail_parentView.findViewById(R.id.detail_parent_linearlayout);

		// The visa group shows one item row: the product name with " X", the traveler count and a
		// suffix string, priced with the "visa_price" extra as given.
		if(mVisaOrderInfo!=null){
			View visaView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);
			TextView detail_name = (TextView) visaView.findViewById(R.id.detail_name);
			detail_name.setText(R.string.elec_visa);
			LinearLayout pricelinearlayout = (LinearLayout) visaView.findViewById(R.id.pricelinearlayout);

			pricelinearlayout.setVisibility(View.GONE);

			visaView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) visaView.getLayoutParams();
			params.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			visaView.setLayoutParams(params);

			detail_parent_linearlayout.addView(visaView);

			View visaDetailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);

			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) visaDetailView.getLayoutParams();
			itemparams.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			visaDetailView.setLayoutParams(itemparams);

			TextView detail_name_item = (TextView) visaDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) visaDetailView.findViewById(R.id.detail_price);
			detail_name_item.setText(mVisaOrderInfo.getProductName() + " X" + getIntent().getStringExtra("traveler_count") + getString(R.string.newcontactinfoactivityv2_fen));
			detail_price_item.setText(getIntent().getStringExtra("visa_price"));

			detail_parent_linearlayout.addView(visaDetailView);

		}

		// Starr insurance takes precedence: when the list exists and the flag is on, the single
		// "insurance_detail" rows are not built.
		if(starrInsurances!=null && Constants.isStarrInsurances){

			View detailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);

			TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
			detail_name.setText(R.string.newcontactinfoactivityv2_instrunce);

			LinearLayout pricelinearlayout = (LinearLayout) detailView.findViewById(R.id.pricelinearlayout);

			pricelinearlayout.setVisibility(View.GONE);

			detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
			params.topMargin = 0;
			detailView.setLayoutParams(params);

			detail_parent_linearlayout.addView(detailView);

			// Each entry's row price is buy count × parsed price; for example 2 × "35.5" gives
			// 71.0. An unparsable price counts as 0, and rows with a buy count of 0 are built but
			// not added.
			for(int i=0;i<starrInsurances.size();i++){

				View itemDetailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);

				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
				itemparams.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				itemDetailView.setLayoutParams(params);

				TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);

				InsuranceDetail skuInfo = starrInsurances.get(i);
				if(skuInfo!=null){
					detail_name_item.setText(skuInfo.getName() +" X" +skuInfo.getBuyCount() +getString(R.string.newcontactinfoactivityv2_fen));
					float salePriceF = 0;
					try {
						salePriceF = Float.parseFloat(skuInfo.getPrice());
					} catch (Exception e) {
					}

					int systemCount = 0;
					try {
						systemCount = skuInfo.getBuyCount();
					} catch (Exception e) {
					}
					detail_price_item.setText(String_U.cutLitle(String.valueOf(systemCount * salePriceF)));

					if(systemCount!=0){
						detail_parent_linearlayout.addView(itemDetailView);
					}

				}
			}
		}else
			if(insurance_select!=null && !TextUtils.isEmpty(insurance_select.getInsurance_id())){


				View insuranceView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);

				TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
				detail_name.setText(getString(R.string.newcontactinfoactivityv2_instrunce));

				LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);

				pricelinearlayout.setVisibility(View.GONE);

				insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
				params.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				insuranceView.setLayoutParams(params);

				detail_parent_linearlayout.addView(insuranceView);

				// The single insurance row uses the traveler count; for example "3" × "20" gives
				// 60.0. An unparsable count or price becomes 0, which makes the shown price 0.
				mCountStr = getIntent().getStringExtra("traveler_count");

				int count = 0;
				try {
					count= Integer.parseInt(mCountStr);
				} catch (Exception e) {
				}

				float salePriceF = 0;
				try {
					salePriceF = Float.parseFloat(insurance_select.getPrice());
				} catch (Exception e) {
				}

				View insuranceDetailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);

				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
				itemparams.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				insuranceDetailView.setLayoutParams(itemparams);

				TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);
				detail_name_item.setText(insurance_select.getName() +" X" + count + getString(R.string.newcontactinfoactivityv2_fen));
				detail_price_item.setText(String_U.cutLitle(String.valueOf(count * salePriceF)));

				detail_parent_linearlayout.addView(insuranceDetailView);
			}


		// The finished panel is added to parent_linearlayout; its visibility is toggled only by
		// setDetailWindow.
		parent_linearlayout.addView(detail_parentView);
	}

	private void setExProcessView() {
		View expressView = detail_parent_linearlayout.findViewById(expressViewId);
		View expressDetailView = detail_parent_linearlayout.findViewById(expressDetailViewId);
		if(expressView == null){
			expressView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);
			expressView.setId(expressViewId);
			TextView detail_name = (TextView) expressView.findViewById(R.id.detail_name);
			detail_name.setText(getString(R.string.newcontactinfoactivityv2_ziliaofanhuan_style));
			LinearLayout pricelinearlayout = (LinearLayout) expressView.findViewById(R.id.pricelinearlayout);

			pricelinearlayout.setVisibility(View.GONE);

			expressView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expressView.getLayoutParams();
			params.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			expressView.setLayoutParams(params);

			detail_parent_linearlayout.addView(expressView);
		}

		if(expressDetailView == null){
			expressDetailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);
			expressDetailView.setId(expressDetailViewId);

			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) expressDetailView.getLayoutParams();
			itemparams.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			expressDetailView.setLayoutParams(itemparams);

			detail_parent_linearlayout.addView(expressDetailView);
		}

		TextView detail_name_item = (TextView) expressDetailView.findViewById(R.id.detail_name);
		TextView detail_price_item = (TextView) expressDetailView.findViewById(R.id.detail_price);
		detail_name_item.setText(mDeliveryInfo.getStrategy_des());
		detail_price_item.setText(String_U.cutLitle(mDeliveryInfo.getStrategy_value()));
	}

	private void setCouponView() {
		// With no checked coupon, both coupon rows are removed if present. Otherwise the header
		// and detail rows are added when missing, and the detail row shows the coupon description
		// and its amount with a leading "-".
		View couponView = detail_parent_linearlayout.findViewById(couponViewId);
		View couponDetailView = detail_parent_linearlayout.findViewById(couponDetailViewId);
		MyCouponData selectedMyCoupon = getMyCouponData();
		if(selectedMyCoupon == null){
			if(couponView!=null){
				detail_parent_linearlayout.removeView(couponView);
			}
			if(couponDetailView!=null){
				detail_parent_linearlayout.removeView(couponDetailView);
			}
		}else{
			if(couponView == null){
				couponView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);
				couponView.setId(couponViewId);
				TextView detail_name = (TextView) couponView.findViewById(R.id.detail_name);
				detail_name.setText(R.string.newcontactinfoactivityv2_youhui);
				LinearLayout pricelinearlayout = (LinearLayout) couponView.findViewById(R.id.pricelinearlayout);

				pricelinearlayout.setVisibility(View.GONE);

				couponView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponView.getLayoutParams();
				params.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponView.setLayoutParams(params);

				detail_parent_linearlayout.addView(couponView);
			}

			if(couponDetailView == null){
				couponDetailView = LayoutInflater.from(this).inflate(R.layout.newcontact_visa_product_list_item,detail_parent_linearlayout, false);
				couponDetailView.setId(couponDetailViewId);

				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) couponDetailView.getLayoutParams();
				itemparams.topMargin = (int)getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponDetailView.setLayoutParams(itemparams);

				TextView detail_name_item = (TextView) couponDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) couponDetailView.findViewById(R.id.detail_price);
				detail_name_item.setText(selectedMyCoupon.getDesc());
				detail_price_item.setText("-" + String_U.cutLitle(selectedMyCoupon.getMoney()));
				detail_parent_linearlayout.addView(couponDetailView);
			}
		}
	}

	private void setDetailWindow() {
		// Toggles the panel. Closing hides the overlay at once and sets the panel GONE only when
		// the slide-out ends. Opening makes the overlay and panel visible first, so the slide-in
		// animation is seen.
		if(parent_linearlayout.isShown()){

			v_cover_layer.setVisibility(View.GONE);

			parent_linearlayout.clearAnimation();
			parent_linearlayout.startAnimation(bottomOutAnimation);

			bottomOutAnimation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation arg0) {
					parent_linearlayout.setVisibility(View.GONE);

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationStart(Animation arg0) {

				}
			});
		}else{
			v_cover_layer.setVisibility(View.VISIBLE);

			parent_linearlayout.setVisibility(View.VISIBLE);

			parent_linearlayout.clearAnimation();
			parent_linearlayout.startAnimation(bottomInAnimation);
			bottomInAnimation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationStart(Animation arg0) {

				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		// One handler serves the back arrow, the contact row, the overlay, the region row, both
		// submit targets, the money bar and the two delivery picker buttons.
		switch(v.getId()){
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.item_user_type_main_linearLayout:
				// Picking a contact needs a login; otherwise the login popup is shown. The picker
				// is opened with contact_tag 2 and its result is read under
				// REQUEST_CODE_SELECT_CONTACT.
				GoogleGTM_U.sendV3event("visa_buy","contact_info","choose", 0L);
				String strUserId = LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId();
				if(TextUtils.isEmpty(strUserId))
				{
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(ElecVisaContactInfoActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				}else{
					Intent contactsintent = new Intent(ElecVisaContactInfoActivity.this, FrequentContactsListActivity.class);
					contactsintent.putExtra("contact_tag", 2);
					startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
				}
				break;
			case R.id.v_cover_layer:
				GoogleGTM_U.sendV3event("visa_buy","contact_info","price", 0L);
				setDetailWindow();
				break;
			case R.id.address_province_include:
				GoogleGTM_U.sendV3event("visa_buy","contact_info","area", 0L);
				// Hides the keyboard of the address detail field, which initView always sets,
				// before opening the region picker; its result comes back under request code 101.
				if(address_detail_editText!=null){
					EditText_U.hiddenSoftKeyBoard(address_detail_editText);
				}else if(invoice_title_detail_editText!=null){
					EditText_U.hiddenSoftKeyBoard(invoice_title_detail_editText);
				}
				Intent intent = new Intent();
				intent.setClass(this, PCDActivity.class);
				startActivityForResult(intent, 101);
				break;
			case R.id.bottom_next_linearLayout:
			case R.id.bottom_next_button_textView:
				Log_U.Log_v("", "click......");
				GoogleGTM_U.sendV3event("visa_buy","contact_info","next", 0L);

				final String addressProvince = address_province_text.getText().toString();
				final String addressDetail = address_detail_editText.getText().toString();
				invoice_title_detail_editText.getText().toString();

				// A selected contact is the only field checked here; other checks happen in
				// subVisaOrder.
				if(TextUtils.isEmpty(contact_id)){
					Toast_U.showToast(ElecVisaContactInfoActivity.this , getString(R.string.newcontactinfoactivityv2_select_contacter));
					break;
				}

				final ContactInfo contactInfo = new ContactInfo();
				// The address is sent only while the address form is visible. Province text and
				// detail are joined with no separator, for example a region text followed directly
				// by the street text.
				if(address_layout.isShown()){
					contactInfo.setAddress(addressProvince+addressDetail);
				}

				// A logged-in user orders under their own id. Otherwise the login popup offers a
				// callback that submits with account id "0".
				if(!TextUtils.isEmpty(LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId())){
					subVisaOrder(contactInfo, LoginServer_U.getInstance(ElecVisaContactInfoActivity.this).getUserId());
				}else{
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(ElecVisaContactInfoActivity.this, false);

					showLoginPopwindow.setSubOrderListener(new NewLoginPopupWindow.SubOderListener() {
						@Override
						public void subOrder() {
							subVisaOrder(contactInfo, "0");
						}
					});
					showLoginPopwindow.showLoginPopwindow();
				}
				break;
			case R.id.bottom_money_linearLayout:
				// The coupon rows are refreshed just before the panel is toggled, so opening the
				// panel shows the current coupon.
				setCouponView();
				setDetailWindow();
				break;
			case R.id.popwindow_top_left_imageButton:
				if(getvisa_typePopWindowView!=null && getvisa_typePopWindowView.isShowing()){
					getvisa_typePopWindowView.dismiss();
				}
				break;
			case R.id.popwindow_top_right_imageButton:
				// Confirming stores the option at the wheel's index and reruns setGetType, which
				// updates the delivery rows, the address form and the price.
				if(getvisa_typePopWindowView!=null && getvisa_typePopWindowView.isShowing()){
					getvisa_typePopWindowView.dismiss();

					Log_U.Log_v("", "deliveryList="+ deliveryList);
					mDeliveryInfo = deliveryList.get(getvisa_typeWheelView.getCurrentItemIndex());
					setGetType(true);

					if(mDeliveryInfo!=null){
						GoogleGTM_U.sendV3event("visa_buy", "contact_info_delivery", mDeliveryInfo.getStrategy_des(), 0L);
					}
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log_U.SystemOut("onActivityResult---------->" );
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			case 101:
				if(data != null){
					if(resultCode == RESULT_OK){
						// The region result is shown as province, city and district names joined
						// with no separator.
						String[] pcdText = {data.getStringExtra("province_name"),
								data.getStringExtra("city_name"),
								data.getStringExtra("districts_name")};
						address_province_text.setText(pcdText[0]+pcdText[1]+pcdText[2]);
					}
				}
				break;

			case req_code_invoice:
				if(data != null){
					if(resultCode == RESULT_OK){
						// The chooser result replaces mInvoiceParam only when it can be read from
						// the returned intent; otherwise the old choice stays.
						InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
						if(param != null){
							mInvoiceParam = param;
							updateInvoiceContent();
						}
					}
				}
				break;
				
			case REQUEST_CODE_SELECT_CONTACT:
				if(data != null){
					if(resultCode == RESULT_OK){
						// A picked contact replaces the default one and also fills the region and
						// detail fields of the address form.
						OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");

						if(mOrderContactInfo!=null){
							mmOrderContactInfo = mOrderContactInfo;
							contact_id = mOrderContactInfo.getId();
							item_data_num_textView.setText(mOrderContactInfo.getName());


							address_province_text.setText(mOrderContactInfo.getProvince()+mOrderContactInfo.getCity()+mOrderContactInfo.getCounty());
							address_detail_editText.setText(mOrderContactInfo.getAddr_info());
						}

					}
				}
				break;
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// The progress dialog is dismissed for every response, before the type is checked.
		dismissDialog();

		if(responseVo instanceof ChangeOrderResponseVo){
			ChangeOrderResponseVo newCreateOrderResponseVo = (ChangeOrderResponseVo) responseVo;

			// Code 100000 marks success in every branch here.
			if (100000 == responseVo.getCode()) {
				Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);

				ChangeOrderResponseData newOrderData = newCreateOrderResponseVo.getData();
				ChangeOrderResponseData.TradeOrderInfo orderInfo = newOrderData.getTrade_Order_Info();

				// On success the trade id and paid amount go to the tracker. The payment screen
				// then gets an OrderData built from the intent extras and the response's trade
				// info. This activity stays on the back stack.
				XNTalker_U.tracker(newOrderData.getTradeID(), orderInfo.getPaidMoney());

				OrderData mOrderData = new OrderData();
				mOrderData.setCountry(getIntent().getStringExtra("country"));
				mOrderData.setVisa_type(getIntent().getStringExtra("visa_type"));
				mOrderData.setTravel_date(getIntent().getStringExtra("travel_data"));
				mOrderData.setCountry_code(getIntent().getStringExtra("country_code"));
				mOrderData.setTrade_type("1");
				mOrderData.setAmount(orderInfo.getShouldPay());
				mOrderData.setCreate_time(orderInfo.getCreateTime());
				mOrderData.setOrder_sn(newOrderData.getTradeID());
				mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
				mOrderData.setProductId(getIntent().getStringExtra("visa_products_id"));

				if(mpackageData!=null && mpackageData.getSkuinfo()!=null && mpackageData.getSkuinfo().size()>0){
					mOrderData.setPrice(mpackageData.getSkuinfo().get(0).getShowprice());
				}

				paymentIntent.putExtra("order_data", mOrderData);
				paymentIntent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));
				paymentIntent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
				startActivity(paymentIntent);
			}else{
				// The submit guard is re-enabled below once a ChangeOrderResponseVo has been
				// handled, and in onErrorResponse when the order request fails.
				toastError();
			}

			// Runs after both success and failure of the order answer.
			bottom_next_linearLayout.setEnabled(true);
		}else if(responseVo instanceof MyCouponResponseVo){

			if (100000 == responseVo.getCode()){			
				// The server list is filtered against this order before display, so only coupons
				// that pass setUseCoupon appear.
				ArrayList<MyCouponData> myCouponlist = ((MyCouponResponseVo)responseVo).getData().getList();

				if(myCouponlist!=null){
					intMyCouponView(getMyCouponList(myCouponlist));						
				}				 
			}
		}else if(responseVo instanceof MyCouponExchangeResponseVo){
			if (100000 == responseVo.getCode())
			{
				// A redeemed coupon is run through the same filter on its own. If it fails, the
				// toast depends on the begin date: a future begin date shows the not-yet-usable
				// message, any other failure shows the not-supported message.
				MyCouponData myCouponData = ((MyCouponExchangeResponseVo)responseVo).getData();
				if(myCouponData!=null && (!TextUtils.isEmpty(myCouponData.getCouponID())))
				{
					ArrayList<MyCouponData> newCouponList = new ArrayList<MyCouponData>();
					setUseCoupon(newCouponList, myCouponData);
					if(newCouponList.size()==0){
						String beginDateStr = myCouponData.getBegin();
						Date beginDate = null;
						Date nowDate = new Date();
						if(!TextUtils.isEmpty(beginDateStr)){
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							try {
								beginDate = format.parse(beginDateStr);
							} catch (ParseException e) {
								String beginDateFormatStr = Date_U.getStringData(beginDateStr,"yyyy/MM/dd","yyyy-MM-dd");
								try {
									beginDate = format.parse(beginDateFormatStr);
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								e.printStackTrace();
							}
						}
						if(beginDate!=null && nowDate.before(beginDate)){
							Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_cant_use));
						}else{
							Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_cant_zhichi_pro));
						}

					}else{
						Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_throght_yanzheng));

						// A redeemed coupon that passes is remembered, the input is cleared and
						// the list reloads, so the new coupon appears already checked.
						selectedCouponId = myCouponData.getCouponID();
						if(input_mycoupon_editText!=null){
							input_mycoupon_editText.setText("");							
						}

						initMyCouponData();
					}
				}else{ //兑换码无效
				    // An answer with no coupon id also counts as a failed attempt, but shows no
				    // toast.
				    errorCount++;
				}
			}else{
			    errorCount++;
				toastError();
			}
		}else if(responseVo instanceof GetBranchIdResponseVo){
		    if (100000 == responseVo.getCode()){
		        GetBranchIdResponseVo getBranchIdResponseVo = (GetBranchIdResponseVo)responseVo;
		        GetBranchIdResponseData getBranchIdResponseData = getBranchIdResponseVo.getData();
	            if (getBranchIdResponseData != null){
	                // branchId is set only on a successful answer with data; otherwise it stays as
	                // it was.
	                branchId = getBranchIdResponseData.getBranchId();
	                Log_U.SystemOut("=======branchId============"+branchId);
	            }
		    }
		}else{
			// Any other response type arriving through this overload gets the generic failure
			// toast.
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}

	}

	private ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist) {
		// Keeps the server's order and skips null entries; each coupon is added only if
		// setUseCoupon accepts it.
		ArrayList<MyCouponData> newCouponList = new ArrayList<MyCouponData>(); 
		int size = myCouponlist.size();
		for(int i=0;i<size;i++){
			MyCouponData myCouponData = myCouponlist.get(i);
			if(myCouponData!=null){
				setUseCoupon(newCouponList, myCouponData);
			}
		}
		return newCouponList;
	}

	private void setUseCoupon(ArrayList<MyCouponData> newCouponList,MyCouponData myCouponData) {

		// The begin date is parsed as yyyy-MM-dd, and if that fails, converted from yyyy/MM/dd by
		// Date_U and parsed again. A missing or unparsable date leaves beginDate null, and no
		// branch below accepts a coupon without it.
		String beginDateStr = myCouponData.getBegin();
		Date beginDate = null;
		Date nowDate = new Date();
		if(!TextUtils.isEmpty(beginDateStr)){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				beginDate = format.parse(beginDateStr);
			} catch (ParseException e) {
				String beginDateFormatStr = Date_U.getStringData(beginDateStr,"yyyy/MM/dd","yyyy-MM-dd");
				try {
					beginDate = format.parse(beginDateFormatStr);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}

		String status = myCouponData.getStatus();//是否失效
		String conditionLimitStatus = myCouponData.getConditionLimitStatus();//条件限制类型
		// Only status "0" coupons are considered. A parsed date is midnight of that day, so a
		// coupon becomes usable from the start of its begin day.
		if("0".equals(status)){//未失效
			
			String lowerlimitStr = myCouponData.getLowerLimit();
			
			// Condition type "0": only the lower limit and begin date apply. Example: lower limit
			// "200" with myTotalPrice 180 rejects the coupon; an unparsable limit counts as 0 and
			// any total passes.
			if("0".equals(conditionLimitStatus)){//不限制
				if(!TextUtils.isEmpty(lowerlimitStr)){
					float lowerlimitF = 0;
					try {
						lowerlimitF = Float.parseFloat(lowerlimitStr);
					} catch (Exception e) {
					}
					if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
						newCouponList.add(myCouponData);
					}
				}else{
					if(beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日期
						newCouponList.add(myCouponData);
					}
				}					
			}else if("1".equals(conditionLimitStatus)){//条件限制
				// Condition type "1" first needs "1" in the comma-separated product types. Country
				// mode "0" adds no country rule; "1" needs the "countryid" extra in the country
				// list; "2" needs a non-empty list that does not contain it.
				String countryLimitStatus = myCouponData.getCountryLimitStatus();//国家
				String productTypes = myCouponData.getProductTypes();//产品类型,"1","2"
				String[] productTypesArray = null;
				if(!TextUtils.isEmpty(productTypes)){
					productTypesArray = productTypes.split(",");
				}

				String countryCodes = myCouponData.getCountryCodes();//只针对目的地
				String[] countryCodeArray = null;
				if(!TextUtils.isEmpty(countryCodes)){
					countryCodeArray = countryCodes.split(",");
				}

				if("0".equals(countryLimitStatus)){//只要满足就能使用
					if(productTypesArray!=null && arrayIsExist(productTypesArray, "1")){//产品类型
						float lowerlimitF = 0;
						try {
							// Here an empty lower limit also becomes 0, because the parse failure
							// is caught.
							lowerlimitF = Float.parseFloat(lowerlimitStr);
						} catch (Exception e) {
						}
						if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
							newCouponList.add(myCouponData);
						}									
					}
				}else if("1".equals(countryLimitStatus)){//只针对目的地
					String nowCountryid = getIntent().getStringExtra("countryid");

					if(productTypesArray!=null && arrayIsExist(productTypesArray, "1")){//产品类型
						if(countryCodeArray!=null && arrayIsExist(countryCodeArray, nowCountryid)){//国家
							if(!TextUtils.isEmpty(lowerlimitStr)){
								float lowerlimitF = 0;
								try {
									lowerlimitF = Float.parseFloat(lowerlimitStr);
								} catch (Exception e) {
								}
								if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
									newCouponList.add(myCouponData);
								}
							}else{
								if(beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
									newCouponList.add(myCouponData);
								}
							}

						}
					}
				}else if("2".equals(countryLimitStatus)){//排除目的地
					String nowCountryid = getIntent().getStringExtra("countryid");
					if(productTypesArray!=null && arrayIsExist(productTypesArray, "1")){//产品类型
						if(countryCodeArray!=null && (!arrayIsExist(countryCodeArray, nowCountryid))){//国家
							if(!TextUtils.isEmpty(lowerlimitStr)){
								float lowerlimitF = 0;
								try {
									lowerlimitF = Float.parseFloat(lowerlimitStr);
								} catch (Exception e) {
								}
								if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){
									newCouponList.add(myCouponData);
								}
							}else{
								if(beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){
									newCouponList.add(myCouponData);
								}
							}
						}
					}
				}
			}else if("2".equals(conditionLimitStatus)){//产品条件
			    // Condition type "2" matches the "visa_products_id" extra against the
			    // comma-separated product codes: mode "1" requires it to be listed, mode "2"
			    // requires a non-empty list that leaves it out. Other condition types are never
			    // accepted.
			    String productLimitStatus = myCouponData.getProductLimitStatus();//产品
			    String productCodes = myCouponData.getProductCodes();//产品code
			    String[] productCodesArray = null;
			    if(!TextUtils.isEmpty(productCodes)){
			    	productCodesArray = productCodes.split(",");
			    }

			    if("1".equals(productLimitStatus)){//只针对产品
			        String products_id = getIntent().getStringExtra("visa_products_id");
			        if(productCodesArray!=null && arrayIsExist(productCodesArray, products_id)){//产品code
			            if(!TextUtils.isEmpty(lowerlimitStr)){
			                float lowerlimitF = 0;
			                try {
			                    lowerlimitF = Float.parseFloat(lowerlimitStr);
			                } catch (Exception e) {
			                }
			                if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
			                	newCouponList.add(myCouponData);
			                }
			            }else{
			                if(beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
			                	newCouponList.add(myCouponData);
			                }
			            }

			        }
			    }else if("2".equals(productLimitStatus)){//排除产品
			        String products_id = getIntent().getStringExtra("visa_products_id");
			        if(productCodesArray!=null && !arrayIsExist(productCodesArray, products_id)){//产品code
			            if(!TextUtils.isEmpty(lowerlimitStr)){
			                float lowerlimitF = 0;
			                try {
			                    lowerlimitF = Float.parseFloat(lowerlimitStr);
			                } catch (Exception e) {
			                }
			                if(myTotalPrice>=lowerlimitF  && beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
			                    newCouponList.add(myCouponData);
			                }
			            }else{
			                if(beginDate!=null && (nowDate.after(beginDate)||nowDate.equals(beginDate))){//优惠券起始日
			                    newCouponList.add(myCouponData);
			                }
			            }
			        }
			    }
			}
		}
	}

	/**
	 * @Title: arrayIsExist
	 * @param arrayStr
	 * @param str
	 * @return boolean
	 */
	private boolean arrayIsExist(String[] arrayStr, String str) {
		// Exact, case-sensitive match per element. Split keeps spaces, so in "1, 2" the element "
		// 2" does not match "2". A null str never matches, and a null array returns false.
		if(arrayStr!=null){
			int length = arrayStr.length;
			for(int i=0;i<length;i++){
				if(arrayStr[i].equals(str)){
					return true;
				}
			}
		}
		return false;
	}


	private void setSelectedPrice(){
		// Does nothing until the coupon list has loaded, so the total from setGetType stays shown
		// until then. Example: myTotalPrice 320 with a checked coupon worth "50" shows "270.00"
		// before cutLitle; an unparsable amount subtracts 0.
		if(myAllCouponlist!=null){
			MyCouponData mySelectedCouponData = null;
			for(MyCouponData myCouponData:myAllCouponlist){
				if(myCouponData!=null && myCouponData.isChecked()){
					mySelectedCouponData = myCouponData;
					break;
				}
			}

			if(mySelectedCouponData!=null){
			    float couponMoney = 0;
			    try {
			    	couponMoney = Float.parseFloat(mySelectedCouponData.getMoney());
				} catch (Exception e) {
				}
				float totalPrice = myTotalPrice - couponMoney;
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
			}else{
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", myTotalPrice)));					
			}	
		}

	}


	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Every failed request dismisses the dialog and shows the generic failure toast.
		dismissDialog();
		Toast_U.showToast(ElecVisaContactInfoActivity.this, R.string.get_data_failed_str);
		// A failed order request re-enables the submit guard, as a failed answer does.
		if(responseVo instanceof ChangeOrderResponseVo){
			bottom_next_linearLayout.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the price panel first when it is open; only a second press leaves the
		// screen.
		if(parent_linearlayout.isShown()){
			setDetailWindow();
		}else{
			super.onBackPressed();
		}
	}


	// Shows the usable coupons with a checkbox each. Check state lives on the MyCouponData
	// objects, which are shared with myAllCouponlist.
	private class MyCouponAdapter extends BaseAdapter{

		private Context mContext;
		private LayoutInflater inflater;

		private ArrayList<MyCouponData> myCouponDataList;
		public MyCouponAdapter(Context context,ArrayList<MyCouponData> couponDataList){
			mContext = context;
			inflater = LayoutInflater.from(context);
			myCouponDataList = couponDataList;
		}

		@Override
		public int getCount() {
			return myCouponDataList.size();
		}

		@Override
		public MyCouponData getItem(int position) {
			return myCouponDataList.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}	

		/**
		 * Reuses recycled rows through the ViewHolder tag. The amount is shown truncated to an
		 * integer, so "49.9" appears as 49.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parentView) {
			ViewHolder viewHolder = null;
			if(view == null)
			{
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.mycoupon_item_layout,parentView,false);
				viewHolder.select_checkBox = (CheckBox)view.findViewById(R.id.select_checkBox);
				viewHolder.price_textview  = (TextView)view.findViewById(R.id.price_textview);
				viewHolder.mycoupon_date_textview = (TextView)view.findViewById(R.id.mycoupon_date_textview);
				viewHolder.mycoupon_desc_textview = (TextView)view.findViewById(R.id.mycoupon_desc_textview);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)view.getTag();
			}

			final MyCouponData myCouponData = getItem(position);
			if(myCouponData!=null){

				float monetyF = 0;
				try {
					monetyF = Float.parseFloat(myCouponData.getMoney());
				} catch (Exception e) {
				}
				viewHolder.price_textview.setText(""+(int)monetyF);
				viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
				viewHolder.mycoupon_date_textview.setText(getString(R.string.newcontactinfoactivityv2_shiyong_qixian)+myCouponData.getEnd());

				viewHolder.select_checkBox.setChecked(myCouponData.isChecked());

				// The listener is set again on each bind, so a recycled checkbox acts on the
				// coupon now bound to it.
				viewHolder.select_checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// A manual toggle drops the redeemed-coupon preselection, unchecks every
						// other coupon, then flips this one, so at most one stays checked and
						// tapping the checked one leaves none. The total and the rows are then
						// refreshed.
						selectedCouponId = "";
						updateDataCheckAll(myCouponData);
						myCouponData.setChecked(!myCouponData.isChecked());	
						setSelectedPrice();
						MyCouponAdapter.this.notifyDataSetChanged();
					}
				});
			}

			return view;
		}

		private class ViewHolder{
			private TextView price_textview;
			private TextView mycoupon_date_textview;
			private TextView mycoupon_desc_textview;
			private CheckBox select_checkBox;
		}


		/**
		 * @Title: updateData
		 * @param couponDataList
		 * @return void
		 */
		private void updateData(ArrayList<MyCouponData> couponDataList){
			// A null list keeps the current data and does not refresh.
			if(couponDataList!=null){
				myCouponDataList = couponDataList;
				this.notifyDataSetChanged();
			}
		}


		/**
		 * @Title: updateDataCheckAll
		 * @param couponData
		 * @return void
		 */
		private void updateDataCheckAll(MyCouponData couponData) {
			// Compares by object identity, so only the exact instance passed in keeps its check
			// state.
			if(myCouponDataList!=null){
				for(MyCouponData myCouponData:myCouponDataList){
					if(couponData != myCouponData){
						myCouponData.setChecked(false);
					}
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo,ResponseVo responseVo) {
	    
	}
	@Override
	public void onResponse(RequestVo requestVo,ResponseVo responseVo) {
		// Uses the first address entry whose is_default is "1" as the order contact and fills the
		// contact name and address fields from it. A null list stops early, and a non-success code
		// shows an error toast.
		if(responseVo instanceof GetShippingAddressResponseVo){
		    dismissDialog();
			GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo)responseVo;
	        if(mGetShippingAddressResponseVo.getCode() == 100000){
	            OrderContactsResponseData shippingAddressResponseData = mGetShippingAddressResponseVo.getData();
	            if(shippingAddressResponseData!=null){
	                ArrayList<OrderContactInfo> shippingAddressList = shippingAddressResponseData.getList();
	                if(shippingAddressList == null) return;

	                for(final OrderContactInfo orderContactInfo:shippingAddressList){
	                	String isdefault = orderContactInfo.getIs_default();
                		if(String_U.equal("1",isdefault)){
                			
                			if(orderContactInfo!=null){
                        		mmOrderContactInfo = orderContactInfo;
                    			
                				contact_id = orderContactInfo.getId();
                				contact_mobile = orderContactInfo.getMobile();
                    			item_data_num_textView.setText(orderContactInfo.getName());
                    			
                				address_province_text.setText(orderContactInfo.getProvince()
                	                			+orderContactInfo.getCity()
                	                			+orderContactInfo.getCounty());
                    			address_detail_editText.setText(orderContactInfo.getAddr_info());
                                break;
                			}
                		}
	                }
	            }
	        }else{
	        	toastError();
	        }
		}
	}

	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);

			// The refresh action only reloads the coupon list; the shipping address and contact
			// are not fetched again here.
			if("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)){
				initMyCouponData();
			}
		}
	}

}
