/*
 * Collects the contact, delivery, invoice and coupon choices for a visa order, then posts the
 * order and opens PaymentMethodSelectActivity with the result. onCreate reads the intent extras
 * and builds the form rows. It also fires the branch-id, default-address and coupon requests,
 * whose replies all come back through the onResponse overloads and are told apart by response
 * type. Pickers and child activities update shared fields: mDeliveryInfo, invoice, contact_id,
 * mmOrderContactInfo and the checked flag inside myAllCouponlist. setGetType and setSelectedPrice
 * turn these into myTotalPrice and the shown total. Submitting takes one of two request builders
 * chosen by Constants.isNewVisa, and bottom_next_linearLayout's enabled flag blocks a second
 * submit until a reply arrives.
 */
package com.taldator.main.passport.process.ui;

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
import android.view.animation.Animation.AnimationListener;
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
import com.taldator.bean.ConfirmOrderInvoice;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.CreateOrderRequestData;
import com.taldator.net.request.CreateOrderRequestVo;
import com.taldator.net.request.CreatePhotoRequestData;
import com.taldator.net.request.MyCouponDataRequest;
import com.taldator.net.request.NewCreateOrderCouponRequestData;
import com.taldator.net.request.NewCreateOrderCustsRequestData;
import com.taldator.net.request.NewCreateOrderInsinfoRequestData;
import com.taldator.net.request.NewCreateOrderRequestData;
import com.taldator.net.request.NewCreateOrderRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.ShippingAddressRequestVo;
import com.taldator.net.request.TravelerInfo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.GetBranchIdResponseData;
import com.taldator.net.response.GetBranchIdResponseVo;
import com.taldator.net.response.GetCreateOrderResponseVo;
import com.taldator.net.response.GetNewCreateOrderResponseVo;
import com.taldator.net.response.GetShippingAddressResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.MyCouponExchangeResponseVo;
import com.taldator.net.response.MyCouponResponseVo;
import com.taldator.net.response.NewOrderData;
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
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shipping-address reply is handled by the two-argument onResponse; branch id, coupon list,
 * coupon activation and both order replies are handled by the one-argument onResponse, which
 * toasts a failure for any other type.
 */
@SuppressLint("NewApi")
public class NewContactInfoActivity extends BaseActivity implements OnClickListener, ResponseListener, OnFocusChangeListener,OnResponseListener {
	/**
	 * Request code for the frequent-contacts picker; the province/city/district picker uses the
	 * literal 101 instead, and onActivityResult switches on both.
	 */
	private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
	// ids of the views added dynamically to the price detail panel
	private static final int couponDetailViewId = 111111114;
	private static final int couponViewId = 111111113;
	private static final int expressDetailViewId = 111111112;
	private static final int expressViewId = 111111111;
	private LinearLayout contact_info_linearLayout,bottom_next_linearLayout;
	private View invoice_gettype_include, invoice_detail_include, invoice_title_detail_include,address_layout;
	private TextView invoice_gettype_text, invoice_content, item_data_num_textView, address_province_text, getvisa_type_self_address_textview,getvisa_type_self_title_textview;
	private LinearLayout selfaddress_linearlayout,item_user_type_main_linearLayout;
	private EditText input_mycoupon_editText, address_detail_editText, invoice_title_detail_editText;
	private PopupWindowsView getvisa_typePopWindowView, invoicePopWindowView;
	/**
	 * Invoice type is "0", "1" or "2", set from wheel index 0, 1 or 2 in the picker's confirm
	 * handler; only "2" needs a title, and it starts as "0" in initData.
	 */
	private ConfirmOrderInvoice invoice;
	private ArrayList<DeliveryInfo> deliveryList;
	/**
	 * Stays null until getStrategy_key picks a default or the delivery picker sets it; most price
	 * and submit code dereferences it, so deliveryList must hold at least one entry by then.
	 */
	private DeliveryInfo mDeliveryInfo;
	private WheelView getvisa_typeWheelView, invoiceWheelView;
	private ArrayList<TravelerInfo> travelerInfoList;
	/**
	 * Order price from the "totalPrice" extra plus the delivery fee when one is charged; the
	 * coupon is not subtracted here, and setUseCoupon compares coupon thresholds against this
	 * value.
	 */
	private float myTotalPrice;
	private Animation bottomInAnimation,bottomOutAnimation;
	private View v_cover_layer;
	private LinearLayout parent_linearlayout,bottom_money_linearLayout;
	private LinearLayout detail_parent_linearlayout;
	private TextView bottom_next_money_textView;
	private TextView bottom_next_button_textView;
	private TextView mycoupon_button;
	/**
	 * contact_id must be non-empty before the submit click goes on; branchId arrives
	 * asynchronously from the branch-id reply and is null if that request has not answered when
	 * the new-flow order is built.
	 */
	private String strGoogleFlag,contact_id,branchId;

	/**
	 * Coupons that passed setUseCoupon for this order; selection is the isChecked flag on each
	 * entry, and the adapter's click handler keeps at most one entry checked.
	 */
	private ArrayList<MyCouponData> myAllCouponlist;
	private VisaInfoPackageResponseData mpackageData;
	/**
	 * Set after a coupon code is activated so that the refetched list pre-checks that coupon; any
	 * manual checkbox click clears it.
	 */
	private String selectedCouponId;
	/**
	 * Filled from the default shipping address or from the contact picker; subVisaOrder reads
	 * name, address, mobile and email from it.
	 */
	private OrderContactInfo mmOrderContactInfo;

	private ArrayList<InsuranceDetail> starrInsurances;
	/**
	 * Countdown length in one-second ticks for the coupon verify button after repeated failed
	 * activations.
	 */
	private static final int TOTAL_TIME = 90;
	private int timer = TOTAL_TIME;
	private String verification_mycoupon;
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	private String norvenia_address;
	private HallPhotoResponseVo.DataBean.ProductlistBean mProductlistBean;
	/**
	 * Photo count as a string from the intent; empty or "0" means no photo service line and no
	 * additional_services entry.
	 */
	private String photoCount;

	/**
	 * Order matters: initView must create the rows before initCoupon and initData touch them, and
	 * initData computes myTotalPrice, which the coupon filter later compares against when the
	 * asynchronous coupon reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_in);
		bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_out);
		// Registered before any request so a login broadcast can refetch coupons; onDestroy
		// unregisters it.
		initReceiver();
		verification_mycoupon = getString(R.string.verification_mycoupon);
		initView();
		// initView leaves the screen for a paper_visa other than "1" or "2"; the steps below fill
		// views that it made only for those two.
		if (isFinishing()) {
			return;
		}
		// Sent whether or not a user is logged in, because only the product id from the intent is
		// needed.
		getBranchIdByBaseId();
		// Shipping address and coupon list both need a user id, so a guest sees neither until the
		// login broadcast triggers a coupon refetch.
		if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
			getShippingAddress();
		}
		initCoupon();
		initData();
		if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
			initMyCouponData();
		}
	}

	/**
	 * Reports the screen name each time the activity becomes visible, not only on creation.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visa_buy_contact");
	}
	/**
	 * The null check keeps a second call from registering a second receiver, which would also need
	 * a second unregister.
	 */
	private void initReceiver() {
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	@Override
	public void onDestroy() {
		// Balances initReceiver; the field is non-null whenever registration happened, so this
		// runs once per registered receiver.
		if (mLoginBroadCastReceiver != null) {
			unregisterReceiver(mLoginBroadCastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Builds the header, the contact row and detached invoice and address layouts, then adds them
	 * to contact_info_linearLayout in an order that depends on paper_visa. Under "2" the order is
	 * hint, invoice, address, and the delivery row lives inside the invoice layout. Under "1" it
	 * is delivery row, address, invoice. For any other value no row is added, the delivery text
	 * views stay null, and onBackPressed is called.
	 */
	private void initView() {
		setContentView(R.layout.activity_new_contactinfo_layout);
		TopContent_U.setTopCenterTitleTextView(this, R.string.contact_info);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		contact_info_linearLayout = (LinearLayout) findViewById(R.id.contact_info_linearLayout);
		bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
		parent_linearlayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
		v_cover_layer = (View) findViewById(R.id.v_cover_layer);
		bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
		// The new-visa flow reads package, insurance, photo and insurance-list extras and builds
		// the price detail panel. It also makes the bottom button and money area clickable, while
		// the old flow listens on bottom_next_linearLayout itself.
		if (Constants.isNewVisa) {
			VisaInfoPackageResponseData mVisaInfoPackageResponseData = (VisaInfoPackageResponseData) getIntent().getSerializableExtra("packageInfo");
			InsuranceDetail insurance_overseas = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			mProductlistBean = (HallPhotoResponseVo.DataBean.ProductlistBean) getIntent().getSerializableExtra("photo_info");
			photoCount = getIntent().getStringExtra("photo_info_count");
			starrInsurances = (ArrayList<InsuranceDetail>) getIntent().getSerializableExtra("starr_info");

			bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
			bottom_next_button_textView.setText(getString(R.string.newcontactinfoactivity_submit_order));
			bottom_next_button_textView.setOnClickListener(this);
			bottom_money_linearLayout = (LinearLayout) findViewById(R.id.bottom_money_linearLayout);
			bottom_money_linearLayout.setOnClickListener(this);
			v_cover_layer.setOnClickListener(this);
			((ImageView)findViewById(R.id.price_img)).setVisibility(View.VISIBLE);
			initParentView(mVisaInfoPackageResponseData, insurance_overseas);

		} else {
			bottom_next_linearLayout.setOnClickListener(this);
		}
		item_user_type_main_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
		item_user_type_main_linearLayout.setOnClickListener(this);
		item_data_num_textView = (TextView) findViewById(R.id.item_data_num_textView);

		// Inflated without a parent and added later by the paper_visa branch, so layout params
		// come from the parent at add time.
		View invoice_layout = getLayoutInflater().inflate(R.layout.contactinfo_invoice, null);
		View invoice_title_include = invoice_layout.findViewById(R.id.invoice_title_include);
		invoice_title_include.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The wheel's index order (0, 1, 2) is what the confirm handler maps to invoice
				// types "0", "1", "2"; height is 35 % of the screen, e.g. 1920 px gives 672 px.
				invoicePopWindowView = WheelView_U.singleConditionPicker(NewContactInfoActivity.this, null, new String[] { getString(R.string.newcontactinfoactivity_wuxu), getString(R.string.newcontactinfoactivity_person),getString(R.string.newcontactinfoactivity_company) }, (int) (PhoneInfo_U.getScreenHeight(NewContactInfoActivity.this) * 0.35f));
				invoiceWheelView = (WheelView) invoicePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
				TopContent_U.setPopWindowTopLeftImageView(invoicePopWindowView).setOnClickListener(NewContactInfoActivity.this);
				TopContent_U.setPopWindowTopRightImageView(invoicePopWindowView).setOnClickListener(NewContactInfoActivity.this);
				invoicePopWindowView.show();
			}
		});
		// invoice_title_include reuses the generic label/value row layout, so its label and value
		// are reached by the shared row ids.
		TextView invoice_title = (TextView) invoice_title_include.findViewById(R.id.item_user_type_textView);
		invoice_title.setText(R.string.newcontactinfoactivity_fapiao);

		invoice_content = (TextView) invoice_title_include.findViewById(R.id.item_data_num_textView);
		invoice_content.setHint(R.string.newcontactinfoactivity_wxu);

		invoice_detail_include = invoice_layout.findViewById(R.id.invoice_detail_include);
		TextView invoice_detail_title = (TextView) invoice_detail_include.findViewById(R.id.item_user_type_textView);
		invoice_detail_title.setText(R.string.newcontactinfoactivity_fapiao_mingxi);

		// The detail row is shown as fixed grey text with its compound drawables cleared, so it
		// reads as a non-clickable row.
		TextView invoice_detail_text = (TextView) invoice_detail_include.findViewById(R.id.item_data_num_textView);
		invoice_detail_text.setTextColor(getResources().getColor(R.color.gray_color));
		invoice_detail_text.setText(R.string.newcontactinfoactivity_visa_cost);
		invoice_detail_text.setCompoundDrawables(null, null, null, null);

		invoice_title_detail_include = invoice_layout.findViewById(R.id.invoice_title_detail_include);
		TextView invoice_title_detail_textView = (TextView) invoice_title_detail_include.findViewById(R.id.input_title_textView);
		invoice_title_detail_textView.setText(R.string.newcontactinfoactivity_fapiao_title);
		invoice_title_detail_editText = (EditText) invoice_title_detail_include.findViewById(R.id.input_detail_editText);
		// The focus listener does nothing on either change.
		invoice_title_detail_editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean b) {
			}
		});

		invoice_gettype_include = invoice_layout.findViewById(R.id.invoice_gettype_include);

		// A single address layout serves both paper_visa branches; setGetType toggles its
		// visibility, and the submit handler includes the address only when it is shown.
		address_layout = getLayoutInflater().inflate(R.layout.contactinfo_address, null);
		View address_province_include = address_layout.findViewById(R.id.address_province_include);
		address_province_include.setOnClickListener(this);
		TextView address_title = (TextView) address_layout.findViewById(R.id.item_user_type_textView);
		address_title.setText(R.string.newcontactinfoactivity_suoshu_diqu);
		address_province_text = (TextView) address_layout.findViewById(R.id.item_data_num_textView);
		address_province_text.setHint(R.string.newcontactinfoactivity_shengfen);

		TextView address_title_textView = (TextView) address_layout.findViewById(R.id.input_title_textView);
		address_title_textView.setText(R.string.newcontactinfoactivity_xiangxidizhi);
		address_detail_editText = (EditText) address_layout.findViewById(R.id.input_detail_editText);
		address_detail_editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean b) {
			}
		});

		Intent intent = getIntent();
		travelerInfoList = (ArrayList<TravelerInfo>) intent.getSerializableExtra("TravelerInfo");
		String paper_visa = intent.getStringExtra("paper_visa");
		// paper_visa 1纸化 2电子签
		deliveryList = (ArrayList<DeliveryInfo>) intent.getSerializableExtra("delivery_channel");
		norvenia_address = intent.getStringExtra("norvenia_address");
		// String_U.equal is used so a missing "paper_visa" extra falls through to the error branch
		// rather than matching.
		if (String_U.equal(paper_visa, "2")) {
			View e_visa_layout = getLayoutInflater().inflate(R.layout.contactinfo_e_visa_hint, null);
			TextView e_visa_hint_textview = (TextView) e_visa_layout.findViewById(R.id.e_visa_hint_textview);
			String countryName = getIntent().getStringExtra("country");
			String countryCode = getIntent().getStringExtra("country_code");
			// Country code "TW" gets a fixed message; any other country prefixes the country name
			// from the intent to the shared text.
			if(String_U.equal(countryCode, "TW")){
				e_visa_hint_textview.setText(R.string.newcontactinfoactivity_send_to_your_email);
			}else {
				e_visa_hint_textview.setText(countryName + getString(R.string.newcontactinfoactivity_dianziqian_send_to_your_email));
			}
			contact_info_linearLayout.addView(e_visa_layout);
			// In this branch the delivery picker row is part of invoice_gettype_include, so
			// delivery is only chosen once an invoice type other than "0" makes setGetType show
			// it.
			View getvisa_type_include = invoice_gettype_include.findViewById(R.id.getvisa_type_include);
			getvisa_type_include.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showGetTypePopView();
				}
			});
			TextView invoice_gettype_title = (TextView) invoice_gettype_include.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivity_qupiao_way);
			invoice_gettype_text = (TextView) invoice_gettype_include.findViewById(R.id.item_data_num_textView);
			getvisa_type_self_title_textview = (TextView) invoice_gettype_include.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout = (LinearLayout)invoice_gettype_include.findViewById(R.id.selfaddress_linearlayout);
			getvisa_type_self_address_textview = (TextView) invoice_gettype_include.findViewById(R.id.getvisa_type_self_address_textview);
			// Hidden at start because invoice type starts as "0"; setGetType shows it when an
			// invoice is picked.
			invoice_gettype_include.setVisibility(View.GONE);

			contact_info_linearLayout.addView(invoice_layout);
			contact_info_linearLayout.addView(address_layout);
		} else if (String_U.equal(paper_visa, "1")) {
			// Here the delivery row is its own layout placed first, so delivery can always be
			// chosen; invoice_gettype_include stays hidden for good in this branch.
			View getvisa_type_layout = getLayoutInflater().inflate(R.layout.contactinfo_getvisa_type, null);
			View getvisa_type_include = (View) getvisa_type_layout.findViewById(R.id.getvisa_type_include);
			getvisa_type_include.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showGetTypePopView();
				}
			});
			TextView invoice_gettype_title = (TextView) getvisa_type_layout.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivity_ziliao_return_way);
			invoice_gettype_text = (TextView) getvisa_type_layout.findViewById(R.id.item_data_num_textView);
			getvisa_type_self_title_textview = (TextView) getvisa_type_layout.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout = (LinearLayout)getvisa_type_layout.findViewById(R.id.selfaddress_linearlayout);
			getvisa_type_self_address_textview = (TextView)getvisa_type_layout.findViewById(R.id.getvisa_type_self_address_textview);
			contact_info_linearLayout.addView(getvisa_type_layout);
			contact_info_linearLayout.addView(address_layout);
			invoice_gettype_include.setVisibility(View.GONE);
			contact_info_linearLayout.addView(invoice_layout);
		} else {
			// Leaves the screen on an unknown paper_visa value; onCreate then sees isFinishing()
			// and skips the steps that need the delivery views.
			Toast_U.showToast(this, getString(R.string.newcontactinfoactivity_visa_data_error));
			onBackPressed();
		}
	}

	/**
	 * Adds a blank spacer as tall as common_edittext_height at the end of the list; initCoupon
	 * calls it only when it first adds the coupon layout, so one spacer sits below it.
	 */
	private void addBottomView() {
		View viewBottom = new View(this);
		LinearLayout.LayoutParams lpViewBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_edittext_height));
		viewBottom.setLayoutParams(lpViewBottom);
		contact_info_linearLayout.addView(viewBottom);
	}

	/**
	 * Requests every coupon of the logged-in user; the reply is a MyCouponResponseVo, which
	 * onResponse filters through getMyCouponList before showing.
	 */
	private void initMyCouponData() {
		OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
		myCouponRequestData.uid = LoginServer_U.getInstance(this).getUserId();
		myCouponVo.data = myCouponRequestData;

		String url = URL_U.assemURLPlusStringAppKey(this, myCouponVo, Constants.MEMBER_GETALLCOUPON);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Activates a typed coupon code for the user; the MyCouponExchangeResponseVo reply either
	 * triggers a list refetch or raises errorCount.
	 */
	private void exChangeMyCouponData(String couponCode) {
		OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
		myCouponRequestData.uid = LoginServer_U.getInstance(this).getUserId();
		myCouponRequestData.CouponCode = couponCode;
		myCouponVo.data = myCouponRequestData;

		String url = URL_U.assemURLPlusStringAppKey(this, myCouponVo, Constants.MEMBER_ACTIVATECOUPON);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponExchangeResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	// 获取联系人
	private void getShippingAddress() {
		// Shows the loading dialog, which the two-argument onResponse dismisses when the shipping
		// reply arrives. The URL listener rebuilds the same request URL when GeneralResponseImpl
		// asks for it.
		showDialog();
		ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
		UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
		mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this).getUserId());
		mShippingAddressRequestVo.setData(mUserIdentityResponseData);
		String url = URL_U.assemURL(this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
		GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, mShippingAddressRequestVo, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(NewContactInfoActivity.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
			}
		}, GetShippingAddressResponseVo.class);
		mMemberResponseImpl.startNet(url);
	}

	//获得branchId
	private void getBranchIdByBaseId(){
		// Sends the "visa_products_id" extra as the base id; the reply sets branchId, which only
		// subVisaOrder sends.
		ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
		UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
		mUserIdentityResponseData.setBaseid(getIntent().getStringExtra("visa_products_id"));
		mShippingAddressRequestVo.setData(mUserIdentityResponseData);
		String url = URL_U.assemURLPlusStringAppKey(this, mShippingAddressRequestVo, Constants.GET_BRANCHIDBYBASEID);
		UpdateResponseImpl  mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetBranchIdResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private View mycoupon_layout = null;
	/**
	 * Fixed id used to find an existing coupon layout, so repeated initCoupon calls rebind
	 * listeners instead of adding a second coupon block and spacer.
	 */
	private final int couponviewid = 199999;
	private void initCoupon() {
		View couponView = (View) contact_info_linearLayout.findViewById(couponviewid);
		if(couponView == null){
			mycoupon_layout = getLayoutInflater().inflate(R.layout.contactinfo_mycoupon, null);
			mycoupon_layout.setId(couponviewid);
			contact_info_linearLayout.addView(mycoupon_layout);
			addBottomView();
		}else{
			mycoupon_layout = couponView;
		}
		// Tapping the title toggles the coupon list and swaps the arrow; isShown is used, so the
		// list counts as hidden when any parent is hidden.
		LinearLayout mycouponTitlelinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponTitlelinearlayout);
		mycouponTitlelinearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LinearLayout mycouponlinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponlinearlayout);
				ImageView showcouponimg = (ImageView) mycoupon_layout.findViewById(R.id.showcouponimg);
				if (mycouponlinearlayout.isShown()) {
					showcouponimg.setImageResource(R.drawable.visa_room_down_gray_arrow);
					mycouponlinearlayout.setVisibility(View.GONE);
				} else {
					showcouponimg.setImageResource(R.drawable.visa_room_up_gray_arrow);
					mycouponlinearlayout.setVisibility(View.VISIBLE);
				}
			}
		});
		input_mycoupon_editText = (EditText) mycoupon_layout.findViewById(R.id.input_mycoupon_editText);
		mycoupon_button = (TextView) mycoupon_layout.findViewById(R.id.mycoupon_button);
		// Activation needs a login and a non-empty code. The countdown only starts after more than
		// four failed activations, which onResponse counts. E.g. after the fifth failure,
		// errorCount is 5, so the next click disables the button for the 90-second countdown and
		// resets the count. That same click still sends its request.
		mycoupon_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GoogleGTM_U.sendV3event("visa_buy", "contact_info", "coupon", 0);

				if(!TextUtils.isEmpty(LoginServer_U.getInstance(NewContactInfoActivity.this).getUserId())){
					String couponCode = input_mycoupon_editText.getText().toString();
					if(!TextUtils.isEmpty(couponCode)){
						EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
						// Reset before a possible countdown start so the button text begins at
						// TOTAL_TIME.
						timer = TOTAL_TIME;
						if(errorCount > 4){
							setSendSmsButtonEnabled(false);
							errorCount = 0;
						}
			    		exChangeMyCouponData(couponCode);
					}else{
						Toast_U.showToast(NewContactInfoActivity.this, getString(R.string.newcontactinfoactivity_fillin_duihuanma));
					}
				}else{
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(NewContactInfoActivity.this,true);
					showLoginPopwindow.showLoginPopwindow();
				}
			}
		});
	}
	/**
	 * Stores the filtered list as the selectable coupons and pre-checks selectedCouponId. It then
	 * creates the adapter on first use or swaps its data afterwards, and refreshes the shown
	 * total. An empty list hides the divider line but still installs an adapter.
	 */
	private void intMyCouponView(
			ArrayList<MyCouponData> myCouponlist) {
		myAllCouponlist = myCouponlist;
		if (myCouponlist.size() == 0) {
			mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
		}
		CompanyListView mycoupon_listview = (CompanyListView) mycoupon_layout.findViewById(R.id.mycoupon_listview);
		final MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();
		setSelectedCoupon(myCouponlist);
		if(myCouponAdapter == null){
			MyCouponAdapter couponAdapter = new MyCouponAdapter(this, myCouponlist);
			mycoupon_listview.setAdapter(couponAdapter);
		}else{
			myCouponAdapter.updateData(myCouponlist);
		}
		setSelectedPrice();
	}


	/**
	 * Checks only the first coupon whose id matches selectedCouponId. getCouponID() must be
	 * non-null for each entry because equals is called on it; a null selectedCouponId matches
	 * nothing.
	 */
	private void setSelectedCoupon(ArrayList<MyCouponData> myCouponlist) {
		if(myCouponlist != null ){
			for (MyCouponData myCouponData: myCouponlist){
				if(myCouponData.getCouponID().equals(selectedCouponId)){
					myCouponData.setChecked(true);
					break;
				}
			}
		}
	}

	/**
	 * Built during activity construction, so posted runnables run on the main thread and may touch
	 * views.
	 */
	private Handler handler =new Handler();
	/**
	 * Each tick decrements timer and disables the button again while it stays at zero or above.
	 * Starting from 90, the text shows 90, 89 … 0, and the tick that reaches -1 enables it, about
	 * 91 seconds in all.
	 */
	private  Runnable runnable = new Runnable() {

		@Override
		public void run() {
			setSendSmsButtonEnabled(--timer < 0);
		}
	};

	/**
	 * Enabling cancels any pending tick and restores the label and background. Disabling shows
	 * timer through the verification format string and schedules the next tick one second later,
	 * which keeps the countdown going.
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		if(mycoupon_button != null) {
			mycoupon_button.setEnabled(enabled);
			if (enabled) {
				handler.removeCallbacks(runnable);
				mycoupon_button.setText(R.string.newcontactinfoactivity_yanzheng);
				mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);
			} else {
				mycoupon_button.setText(String.format(verification_mycoupon, timer));
				mycoupon_button.setBackgroundResource(R.color.enable_color);
				handler.postDelayed(runnable, 1 * 1000);
			}
		}
	}

	/**
	 * Resets the invoice to type "0" with its detail rows hidden, then lets setGetType pick the
	 * default delivery and compute the first total.
	 */
	private void initData() {
		invoice_detail_include.setVisibility(View.GONE);
		invoice_title_detail_include.setVisibility(View.GONE);
		invoice = new ConfirmOrderInvoice();
		invoice.setInvoiceType("0");
		setGetType(false);
	}

	/**
	 * Chooses the rows to show from paper_visa, the invoice type and the delivery key, then
	 * recomputes myTotalPrice and the shown total. Key "2" shows the address entry. Any other key
	 * shows norvenia_address instead.
	 */
	private void setGetType(boolean isSelect) {
		// Fills mDeliveryInfo only when nothing is chosen yet; with an empty deliveryList it stays
		// null and the next line fails.
		getStrategy_key();
		String strategy_des = mDeliveryInfo.getStrategy_des();
        String strategy_key = mDeliveryInfo.getStrategy_key();
		if (String_U.equal(getIntent().getStringExtra("paper_visa"), "1")) {
			if(String_U.equal(strategy_key, "2")){
				// Characters from index 2 to the end of the description get the red color; e.g. a
				// 10-character description colors indices 2 to 9.
				invoice_gettype_text.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color),strategy_des,2,strategy_des.length()));
				getvisa_type_self_title_textview.setVisibility(View.GONE);
				selfaddress_linearlayout.setVisibility(View.GONE);
				getvisa_type_self_address_textview.setVisibility(View.GONE);
				address_layout.setVisibility(View.VISIBLE);
			}else{
				invoice_gettype_text.setText(strategy_des);
				getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
				selfaddress_linearlayout.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setText(norvenia_address);
				address_layout.setVisibility(View.GONE);
			}
			// Type "0" hides both invoice rows, "1" shows only the detail row, and "2" also shows
			// the title entry that checkUserInfo requires.
			if (String_U.equal(invoice.getInvoiceType(), "0")) {
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
			} else if (String_U.equal(invoice.getInvoiceType(), "1")) {
				invoice_detail_include.setVisibility(View.VISIBLE);
				invoice_title_detail_include.setVisibility(View.GONE);
			} else if (String_U.equal(invoice.getInvoiceType(), "2")) {
				invoice_detail_include.setVisibility(View.VISIBLE);
				invoice_title_detail_include.setVisibility(View.VISIBLE);
			}

		} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")) {

			// With an electronic visa and no invoice nothing is shipped, so the delivery row and
			// address are both hidden and no delivery fee is added below.
			if (String_U.equal(invoice.getInvoiceType(), "0")) {
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
                if (invoice_gettype_include != null) {
                    invoice_gettype_include.setVisibility(View.GONE);
					address_layout.setVisibility(View.GONE);
                }
			}else{
				if (String_U.equal(invoice.getInvoiceType(), "1")) {
					invoice_title_detail_include.setVisibility(View.GONE);
				} else if (String_U.equal(invoice.getInvoiceType(), "2")) {
					invoice_title_detail_include.setVisibility(View.VISIBLE);
				}
				invoice_detail_include.setVisibility(View.VISIBLE);
				if (invoice_gettype_include != null) {
					invoice_gettype_include.setVisibility(View.VISIBLE);
				}

				if (String_U.equal(strategy_key, "2")) {
					invoice_gettype_text.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color),strategy_des,2,strategy_des.length()));
					getvisa_type_self_title_textview.setVisibility(View.GONE);
					selfaddress_linearlayout.setVisibility(View.GONE);
					getvisa_type_self_address_textview.setVisibility(View.GONE);
					address_layout.setVisibility(View.VISIBLE);
				}else{
					invoice_gettype_text.setText(strategy_des);
					getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
					selfaddress_linearlayout.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setText(norvenia_address);
					address_layout.setVisibility(View.GONE);
				}
			}

		} else {
			// Reached only for a paper_visa other than "1" or "2"; it always shows the pickup
			// address.
			invoice_gettype_text.setText(strategy_des);
			getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
			selfaddress_linearlayout.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setText(norvenia_address);
			address_layout.setVisibility(View.GONE);
		}
		// The fee is skipped only for paper_visa "2" with invoice "0". E.g. "totalPrice" "300"
		// plus fee "20" gives 320.0, formatted "320.00" before cutLitle. The extra must parse as a
		// float or parseFloat throws.
		String orderPrice = getIntent().getStringExtra("totalPrice");
		String deliveryPrice = "0";
		if (!String_U.equal(getIntent().getStringExtra("paper_visa"), "2") ||
				!String_U.equal(invoice.getInvoiceType(), "0")) {
			deliveryPrice = mDeliveryInfo.getStrategy_value();
		}
		myTotalPrice = (Float.parseFloat(orderPrice) + Float.parseFloat(deliveryPrice));
		bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", myTotalPrice)));
		// Re-applies the checked coupon so the shown total stays net of it after every delivery or
		// invoice change.
		setSelectedPrice();
	}

    /**
     * Defaults the delivery choice to the first entry whose key is "2", or to the first entry when
     * none has key "2" (e.g. self pickup only), but only while nothing has been picked, so a user's
     * choice is never overwritten. The list must be non-null.
     */
    private void getStrategy_key() {
		int deliverySize = deliveryList.size();
        if (mDeliveryInfo == null && deliverySize > 0) {
			mDeliveryInfo = deliveryList.get(0);
			// Scans in list order, so the first entry with key "2" wins when several have it.
			for (int i = 0; i < deliverySize; i++) {
				if (String_U.equal(deliveryList.get(i).getStrategy_key(), "2")) {
					mDeliveryInfo = deliveryList.get(i);
					break;
				}
			}
        }
    }

    /**
     * Labels are built in deliveryList order, so the wheel index read on confirm maps straight
     * back with deliveryList.get(index).
     */
    private void showGetTypePopView() {
		int deliveryListSize = deliveryList.size();
		String[] strArrStrategy_des = new String[deliveryListSize];
		for (int i = 0; i < deliveryListSize; i++) {
			strArrStrategy_des[i] = deliveryList.get(i).getStrategy_des();
		}
		getvisa_typePopWindowView = WheelView_U.singleConditionPicker(this, null, strArrStrategy_des, (int) (PhoneInfo_U.getScreenHeight(this) * 0.35f));
		getvisa_typeWheelView = (WheelView) getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
		TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(this);
		TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(this);
		getvisa_typePopWindowView.show();
	}

	/**
	 * Checks in order: non-empty name, phone and email, then phone format, then email format. Next
	 * comes an address when one is needed, then the title for a type "2" invoice; the first
	 * failure shows its toast and returns false. An address is needed only when the delivery key
	 * is "2" and the order is not an electronic visa without an invoice. On success with type "2"
	 * the title is also saved into invoice.
	 */
	private boolean checkUserInfo(String userName, String phone, String email, String addressDetail, String invoiceTitle) {
		boolean isSubOrder = false;
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
			Toast_U.showToast(this, R.string.confirm_info_msg);
		} else if (!String_U.isMobileNum(phone)) {
			Toast_U.showToast(this, R.string.error_phone);
		} else if (!String_U.isEmail(email)) {
			Toast_U.showToast(this, R.string.error_email);
		} else {
            getStrategy_key();
            String strategy_key = mDeliveryInfo.getStrategy_key();
			// The address test here needs both the region text and the typed detail, unlike the
			// submit methods, which only test the joined address.
			if ((String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
					&& String_U.equal(invoice.getInvoiceType(), "0"))
					|| !String_U.equal(strategy_key, "2")
					|| (!TextUtils.isEmpty(addressDetail)
					&& !TextUtils.isEmpty(address_province_text.getText().toString()))) {
			if (String_U.equal(invoice.getInvoiceType(), "2")) {
				if (TextUtils.isEmpty(invoiceTitle)) {
					Toast_U.showToast(this, R.string.confirm_info_msg);
				} else {
					invoice.setInvoiceTitle(invoiceTitle);
					isSubOrder = true;
				}
			} else {
				isSubOrder = true;
			}
        } else {
            Toast_U.showToast(this, R.string.confirm_info_msg);
            }
		}
		return isSubOrder;
	}

	/**
	 * Old-flow submit: builds a CreateOrderRequestVo from intent extras, the invoice, the delivery
	 * choice and the checked coupon, then posts it to CREATE_VISA_ORDER. The address rule matches
	 * checkUserInfo, but it tests contactInfo's address, which the click handler sets only while
	 * the address layout is shown.
	 */
	private void submitOrder(ContactInfo contactInfo, String account_id) {
        getStrategy_key();
        String strategy_key = mDeliveryInfo.getStrategy_key();
        if ((String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
                && String_U.equal(invoice.getInvoiceType(), "0"))
                || !String_U.equal(strategy_key, "2")
                || !TextUtils.isEmpty(contactInfo.getAddress())) {
			if(!NetWorkInfo_U.isNetworkAvailable(this)){
				Toast_U.showToast(this, R.string.net_work_error_str);
			}else{
				// A disabled button means an order request is already in flight; onResponse or
				// onErrorResponse re-enables it, so double taps send one request.
				if(!bottom_next_linearLayout.isEnabled()){
					Log_U.Log_v("", "bottom_next_linearLayout.isEnabled=false");
					return;
				}
				bottom_next_linearLayout.setEnabled(false);

				Log_U.Log_v("","showDialog......");
				showDialog();

				final MyDialog myDialog = getmMyDialog();
				// Returning true for BACK while the dialog shows consumes the key, so the dialog
				// stays up until the reply dismisses it.
				myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        boolean isKeyBack = false;
                        switch (keyEvent.getKeyCode()) {
                            case KeyEvent.KEYCODE_BACK:
                                if (myDialog != null && myDialog.isShowing()) {
                                    isKeyBack = true;
                                }
														break;
												}
                        return isKeyBack;
                    }
                });

				String country_code = getIntent().getStringExtra("country_code");
				// The "insurance_detail" extra must be present because its fields are read at
				// once; an empty insurance id blanks the id, product name, name and price sent.
				InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
				String insurance_id = insurance_select.getInsurance_id();
				String prod_name = insurance_select.getProd_name();
				String name = insurance_select.getName();
				String insurance_price = insurance_select.getPrice();
				if (TextUtils.isEmpty(insurance_id)) {
					insurance_id = "";
					prod_name = "";
					name = "";
					insurance_price = "";
				}
				Intent intent = getIntent();
				String is_work_area = intent.getStringExtra("province_code");
				String insurance_day = insurance_select.getDay();
				String insurance_start = intent.getStringExtra("insurance_start");

				CreateOrderRequestVo mCreateOrderRequestVo = new CreateOrderRequestVo();
				CreateOrderRequestData mCreateOrderRequestData = new CreateOrderRequestData();
				mCreateOrderRequestData.setChannel("bcvisa_android");
				mCreateOrderRequestData.setCountry_code(country_code);
				mCreateOrderRequestData.setContact(contactInfo);
				mCreateOrderRequestData.setContact_id(contact_id);
				mCreateOrderRequestData.setProducts_id(getIntent().getStringExtra("visa_products_id"));
				mCreateOrderRequestData.setTravelerNumber(getIntent().getStringExtra("traveler_count"));
				String package_id = getIntent().getStringExtra("newzeland_package_item_id");
				if (!TextUtils.isEmpty(package_id)) {
					mCreateOrderRequestData.setPackge_id(package_id);
				}
				mCreateOrderRequestData.setInsurance_prod_name(prod_name);
				mCreateOrderRequestData.setInsurance_id(insurance_id);
				mCreateOrderRequestData.setInsurance_name(name);
				mCreateOrderRequestData.setInsurance_price(insurance_price);
				mCreateOrderRequestData.setInsurance_day(insurance_day);
				mCreateOrderRequestData.setInsurance_start(insurance_start);
				mCreateOrderRequestData.setIs_work_area(is_work_area);
				// Delivery type "3" is sent for an electronic visa without an invoice, where no
				// delivery row was shown; otherwise the chosen strategy key goes.
				if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2") &&
						String_U.equal(invoice.getInvoiceType(), "0")) {
					mCreateOrderRequestData.setDelivery_type("3");// 快递方式
				} else {
					mCreateOrderRequestData.setDelivery_type(mDeliveryInfo.getStrategy_key());// 快递方式
				}
				mCreateOrderRequestData.setAccount_id(account_id);
				mCreateOrderRequestData.setTravel_date(getIntent().getStringExtra("travel_data"));// 旅行日期
				mCreateOrderRequestData.setInvoice(invoice.getInvoiceType());//  发票
				if (String_U.equal(invoice.getInvoiceType(), "2")){
					mCreateOrderRequestData.setInvoice_title(invoice.getInvoiceTitle());// 发票抬头
				}else{
					mCreateOrderRequestData.setInvoice_title("");// 发票抬头
				}


				// A coupon is attached only when the fetched list exists and one entry is checked;
				// its code, id and money go as-is.
				if(myAllCouponlist != null){
					MyCouponData selectedMyCoupon = getMyCouponData();
					if(selectedMyCoupon != null){
						MyCouponDataRequest myCouponData = new MyCouponDataRequest();
						myCouponData.CouponCode	=	selectedMyCoupon.getCouponCode();
						myCouponData.CouponID = selectedMyCoupon.getCouponID();
						myCouponData.FavorMoney = selectedMyCoupon.getMoney();
						mCreateOrderRequestData.setCouponInfo(myCouponData);
					}
				}
				mCreateOrderRequestVo.setData(mCreateOrderRequestData);
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetCreateOrderResponseVo.class);

				// Parameters are sent as POST data rather than in the URL as the GET requests
				// above do.
				HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mCreateOrderRequestVo);
				mUpdateResponseImpl.startNetPost(Constants.CREATE_VISA_ORDER, postMap);

			}
		} else {
			Toast_U.showToast(this, R.string.confirm_info_msg);
		}
	}

	/**
	 * New-flow submit: builds a NewCreateOrderRequestVo from the selected contact, branch id,
	 * package sku counts, invoice, delivery, insurance, coupon and photo service. It posts this to
	 * CREATE_ORDER_WITHVISA. Guard, network check, re-entry flag and BACK handling are the same as
	 * in submitOrder.
	 */
	private void subVisaOrder(ContactInfo contactInfo, String account_id) {
		getStrategy_key();
		String strategy_key = mDeliveryInfo.getStrategy_key();
		if ((String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
				&& String_U.equal(invoice.getInvoiceType(), "0"))
				|| !String_U.equal(strategy_key, "2")
				|| !TextUtils.isEmpty(contactInfo.getAddress())) {
			if(!NetWorkInfo_U.isNetworkAvailable(this)){
				Toast_U.showToast(this, R.string.net_work_error_str);
			}else{
				if(!bottom_next_linearLayout.isEnabled()){
					Log_U.Log_v("", "bottom_next_linearLayout.isEnabled=false");
					return;
				}
				bottom_next_linearLayout.setEnabled(false);

				Log_U.Log_v("","showDialog......");
				showDialog();

				final MyDialog myDialog = getmMyDialog();
				myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
						boolean isKeyBack = false;
						switch (keyEvent.getKeyCode()) {
							case KeyEvent.KEYCODE_BACK:
								if (myDialog != null && myDialog.isShowing()) {
									isKeyBack = true;
								}
								break;
						}
						return isKeyBack;
					}
				});

				NewCreateOrderRequestVo newCreateOrderRequestVo = new NewCreateOrderRequestVo();
				NewCreateOrderRequestData newCreateOrderRequestData = new NewCreateOrderRequestData();
				newCreateOrderRequestData.setAccount_id(account_id);
				newCreateOrderRequestData.setDestination_cities(getIntent().getStringExtra("citys"));
				// Without a chosen contact these four fields stay unset; the address is province +
				// city + county + detail joined with no separator.
				if (mmOrderContactInfo != null) {
					newCreateOrderRequestData.setContactman(mmOrderContactInfo.getName());
					newCreateOrderRequestData.setContactaddr(mmOrderContactInfo.getProvince() + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
					newCreateOrderRequestData.setMobile(mmOrderContactInfo.getMobile());
					newCreateOrderRequestData.setEmail(mmOrderContactInfo.getEmail());
				}
				newCreateOrderRequestData.setBranchid(branchId);
				newCreateOrderRequestData.setUsedate(getIntent().getStringExtra("travel_data"));
				// Sends the shown total, which is already net of the checked coupon, so it must be
				// set after setSelectedPrice has run.
				newCreateOrderRequestData.setShouldpay(bottom_next_money_textView.getText().toString());
				newCreateOrderRequestData.setIsneedlanlian(true);
				newCreateOrderRequestData.setProdid(getIntent().getStringExtra("visa_products_id"));
				newCreateOrderRequestData.setPackageid(getIntent().getStringExtra("newzeland_package_item_id"));
				newCreateOrderRequestData.setOrderfrom("12");
				newCreateOrderRequestData.setCountrycode(getIntent().getStringExtra("country_code"));
				newCreateOrderRequestData.setVisatype(getIntent().getStringExtra("visa_type"));
				// islimitcount "1" maps to pack type "2" and "0" to "1"; any other value leaves
				// pack type unset.
				if(mpackageData != null){
					String islimitcount = mpackageData.getIslimitcount();
					if(String_U.equal(islimitcount, "1")){
						newCreateOrderRequestData.setPacktype("2");
					}else if(String_U.equal(islimitcount, "0")){
						newCreateOrderRequestData.setPacktype("1");
					}

					ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo = mpackageData.getSkuinfo();
					if(skuInfo != null){
						NewCreateOrderCustsRequestData custsResponseData = new NewCreateOrderCustsRequestData();
						int size = skuInfo.size();
						// Sku type "1" to "4" fills one count field each; a later sku of the same
						// type overwrites the earlier count, and other types are ignored.
						for (int i = 0; i < size; i++) {
							 VisaInfoPackageSkuInfoResponseData packageSkuInfo = skuInfo.get(i);
							if(String_U.equal("1", packageSkuInfo.getType())){
								custsResponseData.setAduitcount(packageSkuInfo.getSystemCount());
							}else if(String_U.equal("2", packageSkuInfo.getType())){
								custsResponseData.setOldcount(packageSkuInfo.getSystemCount());
							}else if(String_U.equal("3", packageSkuInfo.getType())){
								custsResponseData.setChildcount(packageSkuInfo.getSystemCount());
							}else if(String_U.equal("4", packageSkuInfo.getType())){
								custsResponseData.setOthercount(packageSkuInfo.getSystemCount());
							}
						}
						newCreateOrderRequestData.setCusts(custsResponseData);
					}

				}

				newCreateOrderRequestData.setInvoicetype(invoice.getInvoiceType());
				if (String_U.equal(invoice.getInvoiceType(), "2")){
					newCreateOrderRequestData.setInvoicetitle(invoice.getInvoiceTitle());
				}else{
					newCreateOrderRequestData.setInvoicetitle("");
				}
				// Invoice item is always sent as "6", whatever invoice type is chosen.
				newCreateOrderRequestData.setInvoieitem("6");
				if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2") &&
						String_U.equal(invoice.getInvoiceType(), "0")) {
					newCreateOrderRequestData.setSendtype("3");// 快递方式
				} else {
					newCreateOrderRequestData.setSendtype(mDeliveryInfo.getStrategy_key());// 快递方式
				}
				newCreateOrderRequestData.setReceiveaddress(contactInfo.getAddress());
				boolean isStarrInsrunce;
				// The insurance-list branch needs Constants.isStarrInsurances and at least one
				// entry; only entries with a buy count above zero become insinfo items.
				if(Constants.isStarrInsurances&&starrInsurances != null&&starrInsurances.size() > 0) {
					isStarrInsrunce = true;
				}else{
					isStarrInsrunce = false;
				}
				if(isStarrInsrunce){
					newCreateOrderRequestData.setInsuranceType("4");
					//保险信息
					ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<>();
						for (InsuranceDetail insuranceDetail : starrInsurances){
							if(insuranceDetail != null && insuranceDetail.getBuyCount() > 0) {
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

				// When a single insurance with an id was passed in, this list replaces any insinfo
				// set just above, so only one insurance source reaches the request; its buy count
				// is the traveler count.
				InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
				if (insurance_select !=null && !TextUtils.isEmpty(insurance_select.getInsurance_id() )){
                    //保险信息
                    ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<>();
                    NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();
                    String insurance_id = insurance_select.getInsurance_id();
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
                newCreateOrderRequestData.setCustcount(getIntent().getStringExtra("traveler_count"));

				if(myAllCouponlist != null){
					MyCouponData selectedMyCoupon = getMyCouponData();
					if(selectedMyCoupon != null){
						ArrayList<NewCreateOrderCouponRequestData> couponinfo = new ArrayList<>();
						NewCreateOrderCouponRequestData myCoupon = new NewCreateOrderCouponRequestData();
						myCoupon.setCouponcode(selectedMyCoupon.getCouponCode());
						myCoupon.setCouponid(selectedMyCoupon.getCouponID());
						myCoupon.setFavormoney(selectedMyCoupon.getMoney());
						couponinfo.add(myCoupon);
						newCreateOrderRequestData.setCouponinfo(couponinfo);
						newCreateOrderRequestData.setFavormoney(selectedMyCoupon.getMoney());
					}
				}

				// Same test as the photo rows in initParentView, so the request carries the photo
				// service exactly when the price panel lists it.
				if (mProductlistBean != null && !TextUtils.isEmpty(photoCount) && !photoCount.equals("0")) {
					ArrayList<CreatePhotoRequestData> createPhotoRequestDatas = new ArrayList<>();
						CreatePhotoRequestData createPhotoRequestData = new CreatePhotoRequestData();
					createPhotoRequestData.setId(String.valueOf(mProductlistBean.getId()));
					createPhotoRequestData.setNum(photoCount);
					createPhotoRequestData.setPrice(mProductlistBean.getPrice());
					createPhotoRequestData.setType(String.valueOf(mProductlistBean.getType()));
					createPhotoRequestData.setTypename(mProductlistBean.getTypename());
							createPhotoRequestDatas.add(createPhotoRequestData);
					newCreateOrderRequestData.setAdditional_services(createPhotoRequestDatas);
					}
				newCreateOrderRequestVo.setData(newCreateOrderRequestData);
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetNewCreateOrderResponseVo.class);

				HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, newCreateOrderRequestVo);
				mUpdateResponseImpl.startNetPost(Constants.CREATE_ORDER_WITHVISA, postMap);

			}
		} else {
			Toast_U.showToast(this, R.string.confirm_info_msg);
		}
	}

	/**
	 * Returns the first checked coupon or null; setSelectedPrice and setCouponView rely on the
	 * same first-checked rule.
	 */
	private MyCouponData getMyCouponData() {
		    if(myAllCouponlist != null){
                for (MyCouponData myCoupon: myAllCouponlist) {
                	if(myCoupon != null && myCoupon.isChecked()){
						return myCoupon;
					}
                }
            }
		return null;
	}

	/**
	 * No view id is handled, so focus changes have no effect.
	 */
	@Override
	public void onFocusChange(View v, boolean b) {
		if (b) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

	/**
	 * Builds the price detail panel once, at creation. It adds a package header, then one row per
	 * sku with a count, then the photo, insurance-list and single-insurance sections, and finally
	 * appends the panel to parent_linearlayout. Delivery and coupon rows are added later each time
	 * the panel opens. Unparsable prices or counts become 0.
	 */
	private void initParentView(final VisaInfoPackageResponseData packageData, InsuranceDetail insurance_select) {
		View detail_parentView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list, null, false);
		detail_parent_linearlayout = (LinearLayout) detail_parentView.findViewById(R.id.detail_parent_linearlayout);
		if(packageData != null) {
			mpackageData = packageData;

			View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
			detail_name.setText(packageData.getPackagename());
			LinearLayout pricelinearlayout = (LinearLayout) detailView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
			params.topMargin = 0;
			detailView.setLayoutParams(params);

			detail_parent_linearlayout.addView(detailView);

			ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = packageData.getSkuinfo();
			if (skuInfoList != null) {
				int size = skuInfoList.size();
				for (int i = 0; i < size; i++) {
					View itemDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
					LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
					itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
					itemDetailView.setLayoutParams(params);

					TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
					TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);
					VisaInfoPackageSkuInfoResponseData skuInfo = skuInfoList.get(i);
					if (skuInfo != null) {
						detail_name_item.setText(skuInfo.getName() + " X" + skuInfo.getSystemCount() + getString(R.string.newcontactinfoactivity_people));
						float salePriceF = 0f;
						try {
							salePriceF = Float.parseFloat(skuInfo.getSaleprice());
						} catch (Exception e) {
						}
						int systemCount = 0;
						try {
							systemCount = Integer.parseInt(skuInfo.getSystemCount());
						} catch (Exception e) {
						}

						// With a limited package the sale price is shown as-is; otherwise it is
						// multiplied by the count, e.g. 2 × 150.0 shows 300.0 before cutLitle.
						if (String_U.equal("1", packageData.getIslimitcount())) {
							detail_price_item.setText(String_U.cutLitle(String.valueOf(salePriceF)));
						} else {
							detail_price_item.setText(String_U.cutLitle(String.valueOf(systemCount * salePriceF)));
						}
						// Skus with a zero or unparsable count are built but never added, so they
						// do not show.
						if (systemCount != 0) {
							detail_parent_linearlayout.addView(itemDetailView);
						}
					}
				}
			}
		}

		// The photo section needs a product and a count other than empty or "0"; the price is
		// count × unit price, e.g. 2 × 35.0 = 70.0.
		if (mProductlistBean != null && !TextUtils.isEmpty(photoCount) && !photoCount.equals("0")) {
			View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
			if(!TextUtils.isEmpty(mProductlistBean.getTitle())){
				detail_name.setText(mProductlistBean.getTitle());
			}
			detail_name.setText(R.string.newcontactinfoactivity_photo_service);
			LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceView.setLayoutParams(params);

			detail_parent_linearlayout.addView(insuranceView);

			int count = 0;
			try {
				count = Integer.parseInt(photoCount);
			} catch (Exception e) {
			}
			float salePriceF = 0f;
			try {
				salePriceF = Float.parseFloat(mProductlistBean.getPrice());
			} catch (Exception e) {
			}

			View insuranceDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
			itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceDetailView.setLayoutParams(itemparams);

			TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);
			detail_name_item.setText(mProductlistBean.getTitle_boss() + " X" + photoCount + getString(R.string.newcontactinfoactivity_fen));
			detail_price_item.setText(String_U.cutLitle(String.valueOf(count * salePriceF)));
			detail_parent_linearlayout.addView(insuranceDetailView);
		}
		// Header plus one row per insurance entry with a non-zero buy count; the limited-package
		// test reads packageData, so this section expects a package in the intent.
		if (starrInsurances != null&&Constants.isStarrInsurances) {
			View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
			detail_name.setText(R.string.newcontactinfoactivity_instrunce);// 保险服务
			LinearLayout pricelinearlayout = (LinearLayout) detailView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
			params.topMargin = 0;
			detailView.setLayoutParams(params);

			detail_parent_linearlayout.addView(detailView);

			for (int i =0;i<starrInsurances.size();i++) {
				View itemDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				itemDetailView.setLayoutParams(params);

				TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);
				InsuranceDetail skuInfo = starrInsurances.get(i);
				if (skuInfo != null) {
					detail_name_item.setText(skuInfo.getName() + " X" + skuInfo.getBuyCount() + getString(R.string.newcontactinfoactivity_per_fen));
					float salePriceF = 0f;
					try {
						salePriceF = Float.parseFloat(skuInfo.getPrice());
					} catch (Exception e) {
					}
					int systemCount = 0;
					try {
						systemCount = skuInfo.getBuyCount();
					} catch (Exception e) {
					}

					if (String_U.equal("1", packageData.getIslimitcount())) {
						detail_price_item.setText(String_U.cutLitle(String.valueOf(salePriceF)));
					} else {
						detail_price_item.setText(String_U.cutLitle(String.valueOf(systemCount * salePriceF)));
					}
					if (systemCount != 0) {
						detail_parent_linearlayout.addView(itemDetailView);
					}
				}
			}
		}


		// Single-insurance price is traveler count × unit price, e.g. 3 × 25.5 = 76.5; an
		// unparsable "traveler_count" gives 0 travelers and 0.0.
		if (insurance_select != null && !TextUtils.isEmpty(insurance_select.getInsurance_id())) {
			View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
			detail_name.setText(R.string.newcontactinfoactivity_instruce);// 保险服务
			LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceView.setLayoutParams(params);

			detail_parent_linearlayout.addView(insuranceView);

			String countStr = getIntent().getStringExtra("traveler_count");
			int count = 0;
			try {
				count = Integer.parseInt(countStr);
			} catch (Exception e) {
			}
			float salePriceF = 0f;
			try {
				salePriceF = Float.parseFloat(insurance_select.getPrice());
			} catch (Exception e) {
			}

			View insuranceDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
			itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceDetailView.setLayoutParams(itemparams);

			TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);
			detail_name_item.setText(insurance_select.getName() + " X" + count + getString(R.string.newcontactinfoactivity_fen));
			detail_price_item.setText(String_U.cutLitle(String.valueOf(count * salePriceF)));
			detail_parent_linearlayout.addView(insuranceDetailView);
		}

		// Added once; setDetailWindow only toggles the panel's visibility from then on.
		parent_linearlayout.addView(detail_parentView);
	}

	/**
	 * Creates the delivery header and detail rows on first use, found by their fixed ids later. It
	 * rewrites the detail each time from mDeliveryInfo, so the panel follows the latest delivery
	 * choice. New rows go at the end of the panel, after the coupon rows if those were added
	 * first.
	 */
	private void setExProcessView() {
		View expressView = (View) detail_parent_linearlayout.findViewById(expressViewId);
		View expressDetailView = (View) detail_parent_linearlayout.findViewById(expressDetailViewId);
		if(expressView == null) {
			expressView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			expressView.setId(expressViewId);
			TextView detail_name = (TextView) expressView.findViewById(R.id.detail_name);
			detail_name.setText(getString(R.string.newcontactinfoactivity_ziliao_return_way));
			LinearLayout pricelinearlayout = (LinearLayout) expressView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			expressView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expressView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			expressView.setLayoutParams(params);

			detail_parent_linearlayout.addView(expressView);
		}
		if(expressDetailView == null) {
			expressDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			expressDetailView.setId(expressDetailViewId);
			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) expressDetailView.getLayoutParams();
			itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			expressDetailView.setLayoutParams(itemparams);

			detail_parent_linearlayout.addView(expressDetailView);
		}
		TextView detail_name_item = (TextView) expressDetailView.findViewById(R.id.detail_name);
		TextView detail_price_item = (TextView) expressDetailView.findViewById(R.id.detail_price);
		detail_name_item.setText(mDeliveryInfo.getStrategy_des());
		detail_price_item.setText(String_U.cutLitle(mDeliveryInfo.getStrategy_value()));
	}
	/**
	 * Removes both coupon rows when nothing is checked. Otherwise it creates them if missing, with
	 * the coupon description and its money prefixed by "-". Text is set only when the rows are
	 * created, and removing them on deselection lets the next selection rebuild them.
	 */
	private void setCouponView() {
		View couponView = (View) detail_parent_linearlayout.findViewById(couponViewId);
		View couponDetailView = (View) detail_parent_linearlayout.findViewById(couponDetailViewId);
		MyCouponData selectedMyCoupon = getMyCouponData();
		if(selectedMyCoupon == null){
			if(couponView != null){
				detail_parent_linearlayout.removeView(couponView);
			}
			if(couponDetailView != null){
				detail_parent_linearlayout.removeView(couponDetailView);
			}
		}else {
			if(couponView == null) {
				couponView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				couponView.setId(couponViewId);
				TextView detail_name = (TextView) couponView.findViewById(R.id.detail_name);
				detail_name.setText(R.string.newcontactinfoactivity_youhui);

				LinearLayout pricelinearlayout = (LinearLayout) couponView.findViewById(R.id.pricelinearlayout);
				pricelinearlayout.setVisibility(View.GONE);
				couponView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponView.getLayoutParams();
				params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponView.setLayoutParams(params);

				detail_parent_linearlayout.addView(couponView);
			}
			if(couponDetailView == null) {
				couponDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				couponDetailView.setId(couponDetailViewId);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) couponDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponDetailView.setLayoutParams(itemparams);

				TextView detail_name_item = (TextView) couponDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) couponDetailView.findViewById(R.id.detail_price);
				detail_name_item.setText(selectedMyCoupon.getDesc());
				detail_price_item.setText("-"+String_U.cutLitle(selectedMyCoupon.getMoney()));
				detail_parent_linearlayout.addView(couponDetailView);
			}
		}
	}

	/**
	 * Hiding clears the cover first, plays the out animation, and sets the panel to GONE only when
	 * it ends, so the slide is visible. Showing makes both visible before the in animation starts.
	 * isShown is the toggle test, so the panel counts as hidden when an ancestor is hidden.
	 */
	private void setDetailWindow(){
		if (parent_linearlayout.isShown()){
            v_cover_layer.setVisibility(View.GONE);
            parent_linearlayout.clearAnimation();
            parent_linearlayout.startAnimation(bottomOutAnimation);
            bottomOutAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    parent_linearlayout.setVisibility(View.GONE);
                }
            });
        }else{
            v_cover_layer.setVisibility(View.VISIBLE);
            parent_linearlayout.setVisibility(View.VISIBLE);
            parent_linearlayout.clearAnimation();
            parent_linearlayout.startAnimation(bottomInAnimation);
            bottomInAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
	}
	/**
	 * Dispatches every click this activity listens to, including the shared confirm and cancel
	 * buttons of both wheel pickers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.item_user_type_main_linearLayout:
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "choose", 0);

			// Picking a contact needs a login; otherwise the login popup opens. The picker's reply
			// comes back to onActivityResult under REQUEST_CODE_SELECT_CONTACT.
			String strUserId = LoginServer_U.getInstance(this).getUserId();
			if(TextUtils.isEmpty(strUserId)){
				NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
				showLoginPopwindow.showLoginPopwindow();
				break;
			}else {
				Intent  contactsintent = new Intent(this,FrequentContactsListActivity.class);
				contactsintent.putExtra("contact_tag", 2);
				startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
				break;
		}
		case R.id.v_cover_layer:
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "price", 0);

			setDetailWindow();
			break;
		case R.id.address_province_include:
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "area", 0);

			// Hides the keyboard of the address field, falling back to the invoice title field
			// only when the address field is null.
			if(address_detail_editText != null) {
				EditText_U.hiddenSoftKeyBoard(address_detail_editText);
			}else if(invoice_title_detail_editText != null){
				EditText_U.hiddenSoftKeyBoard(invoice_title_detail_editText);
			}
			Intent intent1 = new Intent();
			intent1.setClass(this, PCDActivity.class);
			startActivityForResult(intent1, 101);
			break;
		// Both the old-flow bar and the new-flow button start the same submit path.
		case R.id.bottom_next_linearLayout:
			case R.id.bottom_next_button_textView:
			Log_U.Log_v("","click......");
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "next", 0);

				// These three views exist only after the "1" or "2" branch in initView.
				String addressProvince = address_province_text.getText().toString();
				final String addressDetail = address_detail_editText.getText().toString();
				final String invoiceTitle = invoice_title_detail_editText.getText().toString();
            // The typed title is stored before validation so the request builders can read it from
            // invoice.
            invoice.setInvoiceTitle(invoiceTitle);
			if (TextUtils.isEmpty(contact_id)){
				Toast_U.showToast(this,getString(R.string.newcontactinfoactivity_select_contact));
				break;
			}

            final ContactInfo contactInfo = new ContactInfo();
            // The address is included only while the address row is on screen, so a hidden address
            // never satisfies or reaches the request.
            if (address_layout.isShown()) contactInfo.setAddress(addressProvince + addressDetail);

				// A logged-in user submits with their id at once; a guest submits with account "0"
				// from the login popup's callback.
				if(!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())){
					if (Constants.isNewVisa) {
						subVisaOrder(contactInfo, LoginServer_U.getInstance(this).getUserId());
                } else {
						submitOrder(contactInfo, LoginServer_U.getInstance(this).getUserId());
					}
				}else{
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, false);
					showLoginPopwindow.setSubOrderListener(new NewLoginPopupWindow.SubOderListener() {
						@Override
						public void subOrder() {
							if (Constants.isNewVisa) {
								subVisaOrder(contactInfo, "0");
							} else {
								submitOrder(contactInfo, "0");
							}
						}
					});
					showLoginPopwindow.showLoginPopwindow();
				}
			break;
		// Builds or refreshes the delivery and coupon rows before toggling, so the panel shows
		// current values each time it opens.
		case R.id.bottom_money_linearLayout:
			setExProcessView();
			setCouponView();
			setDetailWindow();
			break;
		case R.id.popwindow_top_left_imageButton:
			if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
				invoicePopWindowView.dismiss();
			}
			if (getvisa_typePopWindowView != null && getvisa_typePopWindowView.isShowing()) {
				getvisa_typePopWindowView.dismiss();
			}
			break;
		// The invoice picker is checked first and ends with break, so the delivery branch below
		// runs only when the invoice picker is not showing.
		case R.id.popwindow_top_right_imageButton:
			if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
				invoicePopWindowView.dismiss();
				invoice_content.setText(invoiceWheelView.getCurrentItemString());
				// Wheel index 0, 1, 2 maps to invoice type "0", "1", "2" and to the label sent
				// with the analytics event.
				switch (invoiceWheelView.getCurrentItemIndex()) {
				case 0:
					invoice.setInvoiceType("0");
					strGoogleFlag = getString(R.string.newcontactinfoactivity_not_need);
					break;
				case 1:
					invoice.setInvoiceType("1");
					strGoogleFlag = getString(R.string.newcontactinfoactivity_geren);
					break;
				case 2:
					invoice.setInvoiceType("2");
					strGoogleFlag = getString(R.string.newcontactinfoactivity_company_);
					break;
				}
				setGetType(true);
				GoogleGTM_U.sendV3event("visa_buy", "contact_info_invoice", strGoogleFlag, 0);
				break;
			}
			if (getvisa_typePopWindowView != null && getvisa_typePopWindowView.isShowing()) {
				getvisa_typePopWindowView.dismiss();
				Log_U.Log_v("", "deliveryList=" + deliveryList);
				// The index maps straight into deliveryList because showGetTypePopView built the
				// labels in list order.
				mDeliveryInfo = deliveryList.get(getvisa_typeWheelView.getCurrentItemIndex());
				setGetType(true);
				if(mDeliveryInfo != null){
					GoogleGTM_U.sendV3event("visa_buy", "contact_info_delivery", mDeliveryInfo.getStrategy_des(), 0);
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Lists the filtered coupons with a checkbox each; the checkbox handler keeps at most one
	 * coupon checked and updates the total at once.
	 */
	private class MyCouponAdapter extends BaseAdapter{
		private	LayoutInflater inflater;
		private ArrayList<MyCouponData> myCouponDataList;
		private Context mContext;

		public MyCouponAdapter(Context mContext, ArrayList<MyCouponData> myCouponDataList) {
			super();
			this.mContext = mContext;
			this.inflater = LayoutInflater.from(this.mContext);
			this.myCouponDataList = myCouponDataList;
		}

		/**
		 * Counts the list given at construction or by updateData.
		 */
		@Override
		public int getCount() {
			return myCouponDataList.size();
		}

		@Override
		public MyCouponData getItem(int arg0) {
			return myCouponDataList.get(arg0);
		}

		/**
		 * Every row reports id 0.
		 */
		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Reuses row views through ViewHolder tags. The amount shows only the integer part, e.g.
		 * money "49.9" shows 49 and an unparsable amount shows 0.
		 */
		@Override
		public View getView(int position, View view, android.view.ViewGroup parentView) {
			ViewHolder viewHolder;
			if(view == null){
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.mycoupon_item_layout, parentView,false);
				viewHolder.select_checkBox = (CheckBox)view.findViewById(R.id.select_checkBox);
				viewHolder.price_textview = (TextView)view.findViewById(R.id.price_textview);
				viewHolder.mycoupon_date_textview = (TextView)view.findViewById(R.id.mycoupon_date_textview);
				viewHolder.mycoupon_desc_textview = (TextView)view.findViewById(R.id.mycoupon_desc_textview);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)view.getTag();
			}
			final MyCouponData myCouponData = getItem(position);
			if(myCouponData != null){
				float monetyF = 0f;
				try {
					monetyF = Float.parseFloat(myCouponData.getMoney());
				} catch (Exception e) {}

				viewHolder.price_textview.setText(""+(int)monetyF);
				viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
				viewHolder.mycoupon_date_textview.setText(getString(R.string.newcontactinfoactivity_qixian)+myCouponData.getEnd());
				viewHolder.select_checkBox.setChecked(myCouponData.isChecked());
				viewHolder.select_checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Clearing selectedCouponId stops a later refetch from re-checking the
						// activated coupon over this choice.
						selectedCouponId = "";
						// Unchecks every other coupon and then flips this one, so a click selects
						// it alone or clears the selection.
						updateDataCheckAll(myCouponData);
						myCouponData.setChecked(!myCouponData.isChecked());
						setSelectedPrice();
						MyCouponAdapter.this.notifyDataSetChanged();
					}
				});

			}
			return view;
		}


		/**
		 * A null list is ignored, leaving the current data.
		 */
		private void updateData(ArrayList<MyCouponData> myCouponDataList){
			if(myCouponDataList != null){
				this.myCouponDataList = myCouponDataList;
				this.notifyDataSetChanged();
			}
		}
		/**
		 * Compares by reference, so only the clicked object keeps its checked flag.
		 */
		private void updateDataCheckAll(MyCouponData myCoupon){
			if(myCouponDataList != null){
				for (MyCouponData couponData: myCouponDataList) {
					if(myCoupon != couponData){
						couponData.setChecked(false);
					}
				}
			}
		}

		private class ViewHolder{
			private	CheckBox select_checkBox;
			private TextView price_textview ;
			private TextView mycoupon_desc_textview;
			private TextView mycoupon_date_textview;

		}
	}
	/**
	 * resultCode -1 is Activity.RESULT_OK; cancelled or empty results change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log_U.SystemOut("onActivityResult---------->");
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// The region text is province + city + district joined with no separator; a missing
			// extra adds the text "null".
			if (data != null && resultCode == -1) {
				String[] pcdText = new String[3];
				pcdText[0] = data.getStringExtra("province_name");
				pcdText[1] = data.getStringExtra("city_name");
				pcdText[2] = data.getStringExtra("districts_name");
				address_province_text.setText(pcdText[0] + pcdText[1] + pcdText[2]);
			}
			break;
			case REQUEST_CODE_SELECT_CONTACT:
			// A picked contact replaces the current one and overwrites the region and detail
			// address fields.
			if (data != null && resultCode == -1) {
				OrderContactInfo mOrderContactInfo = (OrderContactInfo)data.getSerializableExtra("contact_select");
				if (mOrderContactInfo != null) {
					this.mmOrderContactInfo = mOrderContactInfo;
					contact_id = mOrderContactInfo.getId();
					item_data_num_textView.setText(mOrderContactInfo.getName());
					address_province_text.setText(mOrderContactInfo.getProvince() + mOrderContactInfo.getCity() + mOrderContactInfo.getCounty());
					address_detail_editText.setText(mOrderContactInfo.getAddr_info());
				}
			}
			break;
		}
	}

	/**
	 * Every reply first dismisses the loading dialog. Code 100000 marks success for each type.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();

		if (responseVo instanceof GetCreateOrderResponseVo) {
			GetCreateOrderResponseVo mGetCreateOrderResponseVo = (GetCreateOrderResponseVo) responseVo;
			// The order reply is enriched with country, visa type, travel date and product from
			// the intent before it goes to the payment screen.
			if (mGetCreateOrderResponseVo.getCode() == 100000) {
				Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);
				OrderData mOrderData = mGetCreateOrderResponseVo.getData();
				mOrderData.setCountry(getIntent().getStringExtra("country"));
				mOrderData.setVisa_type(getIntent().getStringExtra("visa_type"));
				mOrderData.setTravel_date(getIntent().getStringExtra("travel_data"));
				mOrderData.setCountry_code(getIntent().getStringExtra("country_code"));
				mOrderData.setTrade_type("1");
				mOrderData.setProductId(getIntent().getStringExtra("visa_products_id"));
				mOrderData.setPrice(mOrderData.getPrice());
				paymentIntent.putExtra("order_data", mOrderData);
				paymentIntent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));
				paymentIntent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
				startActivity(paymentIntent);
			}else {
				toastError();
			}

			// Re-enabled on success and failure alike, so the user can submit again after an
			// error.
			bottom_next_linearLayout.setEnabled(true);

		}else if (responseVo instanceof GetNewCreateOrderResponseVo) {
			GetNewCreateOrderResponseVo newCreateOrderResponseVo = (GetNewCreateOrderResponseVo) responseVo;
			if (100000==responseVo.getCode()) {
				Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);
				// The new-flow reply is mapped field by field into an OrderData so the payment
				// screen gets the same type from both flows.
				NewOrderData newOrderData = newCreateOrderResponseVo.getData();
				OrderData mOrderData = new OrderData();
				mOrderData.setCountry(getIntent().getStringExtra("country"));
				mOrderData.setVisa_type(getIntent().getStringExtra("visa_type"));
				mOrderData.setTravel_date(getIntent().getStringExtra("travel_data"));
				mOrderData.setCountry_code(getIntent().getStringExtra("country_code"));
				mOrderData.setTrade_type("1");
				mOrderData.setAmount(newOrderData.getShouldmoney());
				mOrderData.setCreate_time(newOrderData.getCreatetime());
				mOrderData.setOrders(newOrderData.getOrders());
				mOrderData.setOrder_sn(newOrderData.getTradeid());
				mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
				mOrderData.setProductId(getIntent().getStringExtra("visa_products_id"));
				// The shown price is the first sku's show price; with no package or no skus it
				// stays unset.
				if(mpackageData != null
						&& mpackageData.getSkuinfo() != null
						&& mpackageData.getSkuinfo().size()>0){
					mOrderData.setPrice(mpackageData.getSkuinfo().get(0).getShowprice());
				}

				paymentIntent.putExtra("order_data", mOrderData);
				paymentIntent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));
				paymentIntent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
				startActivity(paymentIntent);
			}else {
				toastError();
			}

			bottom_next_linearLayout.setEnabled(true);

		}else if (responseVo instanceof MyCouponResponseVo){
			if (100000==responseVo.getCode()) {
				// Only coupons usable for this order under setUseCoupon reach the list.
				ArrayList<MyCouponData> myCouponlist = ((MyCouponResponseVo) responseVo).getData().getList();
				if(myCouponlist != null){
					ArrayList<MyCouponData> myCouponList = getMyCouponList(myCouponlist);
					intMyCouponView(myCouponList);
				}
			}
		}else if (responseVo instanceof MyCouponExchangeResponseVo){
			if (100000==responseVo.getCode()) {
				MyCouponData myCouponData = ((MyCouponExchangeResponseVo) responseVo).getData();
				if(myCouponData != null && !TextUtils.isEmpty(myCouponData.getCouponID())){
					ArrayList<MyCouponData> newCouponList = new ArrayList<>();
					// The activated coupon is run through the same filter alone, and an empty
					// result means it cannot be used here.
					setUseCoupon(newCouponList, myCouponData);
					if(newCouponList.size() == 0){
						String beginDateStr = myCouponData.getBegin();
						java.util.Date beginDate = null;
						java.util.Date nowDate = new java.util.Date();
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
						// Tells apart a begin date still in the future from any other rejection.
						// The date is parsed as in setUseCoupon.
						if (beginDate != null && nowDate.before(beginDate)){
							Toast_U.showToast(NewContactInfoActivity.this, getString(R.string.newcontactinfoactivity_weidao_date));
						}else {
							Toast_U.showToast(NewContactInfoActivity.this, getString(R.string.newcontactinfoactivity_not_fit_pro));
						}

					}else{
						Toast_U.showToast(NewContactInfoActivity.this, getString(R.string.newcontactinfoactivity_through_yanzheng));
						// Remembers the id so the refetched list shows this coupon already
						// checked, then clears the typed code.
						selectedCouponId = myCouponData.getCouponID();
						if (input_mycoupon_editText != null) {
							input_mycoupon_editText.setText("");
						}
						initMyCouponData();
					}
				}else{
					// Each failed activation counts toward the more-than-four limit checked on the
					// verify button.
					errorCount ++;
				}
			}else{
				errorCount ++;
			}
		}else if (responseVo instanceof GetBranchIdResponseVo){

			if (100000==responseVo.getCode()) {
				GetBranchIdResponseVo getBranchIdResponseVo=(GetBranchIdResponseVo)responseVo;
				GetBranchIdResponseData getBranchIdResponseData=getBranchIdResponseVo.getData();
				if(getBranchIdResponseData != null){
					branchId=getBranchIdResponseData.getBranchId();
					Log_U.SystemOut("=======branchId============"+branchId);
				}
			}
		}else{
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}
	/**
	 * Failed activation count; the verify click starts the countdown and resets it to 0 once it
	 * passes 4.
	 */
	private int errorCount = 0;

	/**
	 * Skips null entries and keeps the server order for the rest.
	 */
	private ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist) {
		ArrayList<MyCouponData> newCouponList = new ArrayList<>();
		int couponSize = myCouponlist.size();
		for (int i = 0;i < couponSize; i++) {
			MyCouponData myCouponData = myCouponlist.get(i);
			if (myCouponData != null) {
				setUseCoupon(newCouponList, myCouponData);
			}
		}
		return newCouponList;
	}

	/**
	 * Adds the coupon only when every rule passes. Status must be "0" and the begin date must
	 * parse, as "yyyy-MM-dd" or via Date_U from "yyyy/MM/dd"; a coupon without a begin date is
	 * never added. The now time must be on or after that midnight. A lower limit, when given, must
	 * not exceed myTotalPrice, e.g. limit "200" with total 180.0 is rejected.
	 */
	private void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {
		String beginDateStr = myCouponData.getBegin();
		java.util.Date beginDate = null;
		java.util.Date nowDate = new java.util.Date();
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
		String status = myCouponData.getStatus();
		String conditionLimitStatus = myCouponData.getConditionLimitStatus();
		// Condition status "0" tests only the lower limit and the begin date.
		if("0".equals(status)){
			String lowerlimitStr = myCouponData.getLowerLimit();
			if("0".equals(conditionLimitStatus)){
				if(!TextUtils.isEmpty(lowerlimitStr)){
					float lowerlimitF = 0;
					try {
						lowerlimitF = Float.parseFloat(lowerlimitStr);
					} catch (Exception e) {}
					// An unparsable lower limit becomes 0, so the threshold always passes.
					if(myTotalPrice >= lowerlimitF){
						if(beginDate != null && ( nowDate.after(beginDate) || (nowDate.equals(beginDate)))){
							newCouponList.add(myCouponData);
						}
					}
				}else{
					if(beginDate != null   && ( nowDate.after(beginDate) || (nowDate.equals(beginDate)))) {
						newCouponList.add(myCouponData);
					}
				}
			}else if("1".equals(conditionLimitStatus)){
				// Condition status "1" requires product type "1" in the coupon's comma list.
				// Country status "0" ignores country, "1" needs the intent's "countryid" in the
				// list, and "2" needs it absent. Countries are tested only when the coupon has a
				// country list.
				String countryLimitStatus = myCouponData.getCountryLimitStatus();
				String productTypes = myCouponData.getProductTypes();
				String[] productTypesArray = null;
				if(!TextUtils.isEmpty(productTypes)){
					productTypesArray = productTypes.split(",");
				}
				String countryCodes = myCouponData.getCountryCodes();
				String[] countryCodeArray = null;
				if(!TextUtils.isEmpty(countryCodes)) {
					countryCodeArray = countryCodes.split(",");
				}
				// An empty lower limit here fails parsing and becomes 0, so this branch passes it
				// like the others.
				if("0".equals(countryLimitStatus)){
					//条件限制1 国家无限制 2 产品分类1 适用签证 3满额 4时间
					if(productTypesArray != null && arrayIsExist(productTypesArray,"1")){
						float lowerlimitF = 0;
						try {
							lowerlimitF = Float.parseFloat(lowerlimitStr);
						} catch (Exception e) {}
						if(myTotalPrice >= lowerlimitF){
							if(beginDate != null &&(  nowDate.after(beginDate) || (nowDate.equals(beginDate)))){
								newCouponList.add(myCouponData);
							}

						}
					}
				}else if("1".equals(countryLimitStatus)){
					//条件限制1 国家配置1 适用国家 2 产品分类1 适用签证 3满额 4时间
					String nowCountryid = getIntent().getStringExtra("countryid");
					// The country id comes from the "countryid" extra and must exactly match one
					// comma-separated entry.
					if(productTypesArray != null && arrayIsExist(productTypesArray,"1")
							&& countryCodeArray != null && arrayIsExist(countryCodeArray,nowCountryid)
							){
						if(!TextUtils.isEmpty(lowerlimitStr)){
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {}
							if(myTotalPrice >= lowerlimitF){
								if(beginDate != null &&( nowDate.after(beginDate) || (nowDate.equals(beginDate)) )){
									newCouponList.add(myCouponData);
								}

							}
						}else{
							if(beginDate != null   && ( nowDate.after(beginDate) || (nowDate.equals(beginDate))) )
								newCouponList.add(myCouponData);
						}
					}
				}else if("2".equals(countryLimitStatus)){
					//条件限制1 国家配置2 排除 2 产品分类1 适用签证 3满额 4时间
					String nowCountryid = getIntent().getStringExtra("countryid");
					// Exclusion still needs a non-empty country list; a coupon with no list fails
					// this branch.
					if(productTypesArray != null && arrayIsExist(productTypesArray,"1")
							&& countryCodeArray != null && !arrayIsExist(countryCodeArray,nowCountryid)){
						if(!TextUtils.isEmpty(lowerlimitStr)) {
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {
							}
							if (myTotalPrice >= lowerlimitF) {
								if(beginDate != null && ( nowDate.after(beginDate) || (nowDate.equals(beginDate)))){
									newCouponList.add(myCouponData);
								}
							}
						}else{
							if(beginDate != null   && ( nowDate.after(beginDate) || (nowDate.equals(beginDate))) )
								newCouponList.add(myCouponData);
						}
					}
				}
			}else if("2".equals(conditionLimitStatus)){
				// Condition status "2" tests the product id from "visa_products_id" against the
				// coupon's product codes: "1" requires it listed, "2" requires it absent.
				String productLimitStatus = myCouponData.getProductLimitStatus();
				String productCodes = myCouponData.getProductCodes();
				String[] productCodesArray = null;
				if(!TextUtils.isEmpty(productCodes)){
					productCodesArray = productCodes.split(",");
				}
				if ("1".equals(productLimitStatus)) {
					String products_id = getIntent().getStringExtra("visa_products_id");

					if(productCodesArray != null && arrayIsExist(productCodesArray,products_id)){
						if(!TextUtils.isEmpty(lowerlimitStr)) {
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {
							}
							if (myTotalPrice >= lowerlimitF) {
								if(beginDate != null && (  nowDate.after(beginDate) || (nowDate.equals(beginDate) ))){
									newCouponList.add(myCouponData);
								}

							}
						}else{
							if(beginDate != null   && ( nowDate.after(beginDate) || (nowDate.equals(beginDate))) )
								newCouponList.add(myCouponData);
						}
					}
				} else if ("2".equals(productLimitStatus)) {
					String products_id = getIntent().getStringExtra("visa_products_id");
					if(productCodesArray != null && !arrayIsExist(productCodesArray,products_id)){
						if(!TextUtils.isEmpty(lowerlimitStr)) {
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {
							}
							if (myTotalPrice >= lowerlimitF) {
								if(beginDate != null && (  nowDate.after(beginDate) || (nowDate.equals(beginDate)) )){
									newCouponList.add(myCouponData);
								}

							}
						}else{
							if(beginDate != null   && ( nowDate.after(beginDate) || (nowDate.equals(beginDate))) )
								newCouponList.add(myCouponData);
						}
					}
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive match. Entries keep any spaces left by split, so "1, 2" never matches
	 * "2", and a null search string matches nothing.
	 */
	private boolean arrayIsExist(String[] productTypesArray,String str) {
		if(productTypesArray != null){
			int length = productTypesArray.length;
			for(int i = 0; i<length;i++){
				if(productTypesArray[i].equals(str)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Does nothing until the coupon list exists. Otherwise it shows myTotalPrice minus the first
	 * checked coupon's money, e.g. 320.0 − 20 = "300.00" before cutLitle. An unparsable amount
	 * counts as 0.
	 */
	private void setSelectedPrice() {
		if(myAllCouponlist != null){
			MyCouponData mySelectedCouponData = null;
			for (MyCouponData myCouponData : myAllCouponlist) {
				if(myCouponData != null && myCouponData.isChecked()){
					mySelectedCouponData = myCouponData;
					break;
				}
			}
			if(mySelectedCouponData != null){
				float couponMoney  = 0;
				try {
					couponMoney = Float.parseFloat(mySelectedCouponData.getMoney());
				} catch (Exception e) {}
				float totalPrice = myTotalPrice - couponMoney;
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
			}else{
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", myTotalPrice)));
			}
		}
	}

	/**
	 * Only order requests disabled the submit bar, so only those re-enable it; every failure still
	 * toasts.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetCreateOrderResponseVo || responseVo instanceof GetNewCreateOrderResponseVo) {

			bottom_next_linearLayout.setEnabled(true);
		}
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * The first BACK press closes an open price panel with its animation instead of leaving the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		if(parent_linearlayout.isShown()){
			setDetailWindow();
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Picks the first address marked is_default "1" and fills the contact, region and detail
	 * fields from it. With no default, the form stays as it was.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo instanceof GetShippingAddressResponseVo) {
			dismissDialog();
			GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo) responseVo;
			if (mGetShippingAddressResponseVo.getCode() == 100000) {
				OrderContactsResponseData shippingAddressResponseData = mGetShippingAddressResponseVo.getData();
				if(shippingAddressResponseData != null){
					ArrayList<OrderContactInfo> shippingAddressList = shippingAddressResponseData.getList();
					if(shippingAddressList != null){
						OrderContactInfo orderContactInfo = null;
						for(OrderContactInfo orderContactInfoTemp : shippingAddressList){
							String isdefault = orderContactInfoTemp.getIs_default();
							if (String_U.equal("1", isdefault)) {
								orderContactInfo = orderContactInfoTemp;
								break;
							}
						}
						if (orderContactInfo != null) {
							mmOrderContactInfo = orderContactInfo;
							contact_id = orderContactInfo.getId();
							item_data_num_textView.setText(orderContactInfo.getName());
							address_province_text.setText(orderContactInfo.getProvince() + orderContactInfo.getCity() + orderContactInfo.getCounty());
							address_detail_editText.setText(orderContactInfo.getAddr_info());
						}
					}
				}
			}else {
				toastError();
			}
		}
	}

	/**
	 * Failures of the shipping-address request are ignored here, so its loading dialog is not
	 * dismissed on this path.
	 */
	@Override
	public void onErrorResponse(VolleyError error,RequestVo requestVo,ResponseVo responseVo) {
	}

	/**
	 * Refetches coupons when the user data refresh broadcast arrives, e.g. after a login from this
	 * screen, so the coupon list matches the new user.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action="+action);
			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
				initMyCouponData();
			}
		}
	}
}
