/*
 * Runs the contact-and-delivery step of a visa purchase: the user picks a contact, a delivery
 * option, an invoice and a coupon, sees the running total, and submits the order. onCreate builds
 * the form for the visa kind in the intent extra paper_visa, then sends requests for the branch
 * id, the default shipping address and the coupon list. Their replies all return through the two
 * onResponse overloads. Shared fields such as deliveryList, mDeliveryInfo, mInvoiceParam,
 * myTotalPrice and the checked coupon feed both setGetType, which redraws rows and prices, and the
 * order builders. Submission goes to subBarginOrder for bargain orders; other orders may pass an
 * address-format check and, for limit offers, a stock check before subVisaOrder, and a successful
 * reply opens payment or a split-order chooser.
 */
package com.taldator.main.passport.process.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.diffExpress.GetDiffExpressListLoader;
import com.taldator.diffExpress.GetDiffExpressListResponseData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaBarginWebViewActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.order.ui.WebViewWithoutTitleActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.main.util.DataFormate_U;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.CreateBarginOrderRequestData;
import com.taldator.net.request.CreateBarginOrderRequestVo;
import com.taldator.net.request.CreatePhotoRequestData;
import com.taldator.net.request.DataFormateCheckRequestData;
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
import com.taldator.net.request.product.VisaBarginInfoRequestVo;
import com.taldator.net.request.product.VisaBarginInfoRequetData;
import com.taldator.net.response.CreateBarginOrderResponseData;
import com.taldator.net.response.CreateBarginOrderResponseVo;
import com.taldator.net.response.DataFormateCheckResponseData;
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
import com.taldator.net.response.NewOrderItemData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderContactsResponseData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.StatusResponseData;
import com.taldator.net.response.StatusResponseVo;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.response.VisaInfoPackageSkuInfoResponseData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.HallNorveNiaCardResponseData;
import com.taldator.net.response.product.LimitOfferCheckStockData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class NewContactInfoActivityV3 extends BaseActivity implements View.OnClickListener, ResponseListener, View.OnFocusChangeListener ,OnResponseListener, GetDiffExpressListLoader.OnDiffExpressLoadFinishListener, DataFormate_U.DataFormateListener{
	/**
	 * Request code for the invoice picker; onActivityResult matches it to take the returned
	 * InvoiceParam.
	 */
	private final int req_code_invoice = 1056;
	/**
	 * Holds only the delivery address, written by the submit handler while the address form is
	 * shown and read by both order builders and the format check.
	 */
	final ContactInfo	contactInfo = new ContactInfo();
	/**
	 * Province names that get the 省 suffix when a contact's address is joined for display or for
	 * the order; any name not in this array is joined without a suffix.
	 */
	String[] PROVINCE = new String[]{"河北","山西","辽宁","吉林","黑龙江","江苏","浙江","安徽","福建","江西","山东","河南","湖北","湖南","广东","海南","四川","贵州","云南","陕西","甘肃","青海"};

	private LinearLayout		contact_info_linearLayout;
	private TextView			bottom_next_money_textView;
	private TextView			bottom_next_money_textView_title;
	private TextView 			bottom_next_offer_money_textView;
	private LinearLayout 		ll_offer_money;
	private LinearLayout		bottom_next_linearLayout;
	private View				address_layout;
	private WheelView			invoiceWheelView;
	private TextView			address_province_text;
	private EditText			address_detail_editText;
	private LinearLayout		item_user_type_main_linearLayout;
	private TextView			item_data_num_textView;
	private TextView			invoice_content;
	private View				invoice_detail_include;
	private View				invoice_title_detail_include;
	private TextView			invoice_gettype_text;
	private EditText			invoice_title_detail_editText;
	private View				invoice_gettype_include;
	private View                mGetvisa_type_include;
	/**
	 * Id of the chosen contact; the submit handler refuses to continue while it is empty.
	 */
	private String 				contact_id;
	/**
	 * Mobile of the default shipping address, used as the fallback phone for the invoice picker
	 * when the chosen contact has none.
	 */
	private String 				contact_mobile ;
	private TextView			bottom_fee_construction;
	private LinearLayout		parent_linearlayout;
	private NoFadingScrollView scro;
	private View				v_cover_layer;

	private LinearLayout		detail_parent_linearlayout;

	private LinearLayout selfaddress_linearlayout;
	private TextView     getvisa_type_self_title_textview;
	private TextView getvisa_type_self_address_textview;

	/**
	 * Created as a default by initData and replaced by the invoice picker result; its type and
	 * invoicetype decide which invoice and delivery rows show, whether shipping is charged and
	 * which sendtype the order carries.
	 */
	private InvoiceParam mInvoiceParam;
	/**
	 * Current delivery choice, always an element of deliveryList once set; getStrategy_key refills
	 * it when null, and someBugFixed or a region rebuild may replace it.
	 */
	private DeliveryInfo		mDeliveryInfo;

	private Animation			bottomInAnimation;
	private Animation			bottomOutAnimation;
	/**
	 * Rebuilt by showGetTypePopView on every opening; the popup's confirm button reads
	 * getvisa_typeWheelView to pick the entry.
	 */
	private PopupWindowsView	getvisa_typePopWindowView;
	private WheelView 			getvisa_typeWheelView;
	private boolean				isbargin;
	/**
	 * Filled from the branch-id reply; both order builders send it and it is the key for loading
	 * the express-company list.
	 */
	private String 				branchId;
	private InsuranceDetail           mInsurance_select;
	/**
	 * Insurance type of the last insurance-list entry with a positive buy count, set while
	 * building an order; jumpToPay checks it for "5".
	 */
	private String                 insurancetype;
	private String	photoCount                              ;
	private HallPhotoResponseVo.DataBean.ProductlistBean 	mProductlistBean         	;
	private HallNorveNiaCardResponseData norveNiaCardData;
	/**
	 * mPackageData comes from the intent; mpackageData is the copy made in initParentView, and
	 * only that copy is read by the order builders and jumpToPay.
	 */
	private VisaInfoPackageResponseData mPackageData;
	private VisaInfoPackageResponseData mpackageData;

	/**
	 * Insurance list passed from the previous screen; used only while Constants.isStarrInsurances
	 * is set, and its presence suppresses the single-insurance row in the fee breakdown.
	 */
	private ArrayList<InsuranceDetail> starrInsurances;
	private MyDialog myDialog;
	private LinearLayout 		ll_main_agreement;
	private TextView 			tv_agreement;
	private CheckBox 			cb_agrremen_visa;

	private LoginBroadCastReceiver mLoginBroadCastReceiver;

	private TextView mycoupon_button;
	private EditText input_mycoupon_editText;
	/**
	 * Usable coupons currently shown; null until the first coupon-list reply, and never filled for
	 * bargain or limit-offer orders, which skip the coupon request.
	 */
	private ArrayList<MyCouponData> myAllCouponlist;
	/**
	 * Total before any coupon, written by setGetType; coupon minimum-spend checks compare against
	 * it and setSelectedPrice subtracts the coupon from it.
	 */
	private float myTotalPrice;
	/**
	 * Format string for the locked coupon button; it receives the remaining seconds from timer.
	 */
	private String verification_mycoupon;
	private String norvenia_address;

	private String strGoogleFlag;
	private boolean isLimitOffer;

	/**
	 * Delivery options in the order shown by the picker, so a wheel index maps straight back to an
	 * entry.
	 */
	private ArrayList<DeliveryInfo>         deliveryList = new ArrayList<>();
	/**
	 * Express companies from GetDiffExpressListLoader; kept so a later region change can rebuild
	 * prices without another load.
	 */
	private List<GetDiffExpressListResponseData> mDiffExpressList;
	/**
	 * Null until initCoupon runs; intMyCouponView reads it, which is safe because coupons are only
	 * requested in the same cases where onCreate calls initCoupon.
	 */
	private View				mycoupon_layout = null;

	/**
	 * Length in seconds of the lock shown on the coupon button after repeated failures.
	 */
	private final static int TOTAL_TIME = 90 ;
	private int timer = TOTAL_TIME;
	/**
	 * Posts the one-second countdown ticks; handler and runnable are shared, so removeCallbacks
	 * cancels the pending tick.
	 */
	private Handler handler = new Handler() ;

	/**
	 * Failed coupon activations; once it exceeds four, the next send locks the button and resets
	 * it to 0.
	 */
	private int errorCount = 0;
	/**
	 * Id of the coupon that just passed activation; setSelectedCoupon checks it when the list
	 * reloads, and tapping any checkbox clears it.
	 */
	private String selectedCouponId;
	/**
	 * Compared only with "1"; that value fixes delivery to embassy express, blocks the delivery
	 * picker, adds no shipping fee and sends sendtype "21".
	 */
	private String isEmbassyExpress;


	/**
	 * Fixed ids of the fee-breakdown rows, so setExProcessView and setCouponView can find existing
	 * rows in the container.
	 */
	private final static int expressViewId=111111111;
	private final static int expressDetailViewId=111111112;
	private final static int couponViewId=111111113;
	private final static int couponDetailViewId=111111114;

	/**
	 * Request code for FrequentContactsListActivity; the result fills the contact and address
	 * fields.
	 */
	private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
	/**
	 * Order matters: initView must run first because every later call reads views it creates, and
	 * initData must follow it since it hides invoice rows and calls setGetType. The branch-id,
	 * shipping-address and coupon calls only start requests; their replies arrive later in
	 * onResponse. The address and coupon requests need a stored user id, and the coupon UI and
	 * coupon fetch are skipped for bargain and limit-offer orders, so myAllCouponlist stays null
	 * there.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both slide animations are loaded once and reused by setDetailWindow for every opening
		// and closing of the fee panel.
		bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_in);
		bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_out);
		// Registered before any request, so a refresh broadcast received at any time during this
		// screen can reload coupons; onDestroy unregisters it.
		initReceiver();
		// These two flags pick the submit path: bargain orders go to subBarginOrder, limit offers
		// pass through checkStocks, and all others submit directly.
		isbargin = getIntent().getBooleanExtra("isBargin", false);
		isLimitOffer = getIntent().getBooleanExtra("isLimitOrder",false);
		isEmbassyExpress = getIntent().getStringExtra(Constants.KEY_IS_EMBASSY_EXPRESS);

		verification_mycoupon=getString(R.string.verification_mycoupon);
		initView();
		getBranchIdByBaseId();
		if ((!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId()))) {
			getShippingAddress();
		}
		if (!(isbargin || isLimitOffer)) {
			initCoupon();
		}
		initData();
		if ((!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId()))&&!isbargin&&!isLimitOffer) {
			// 检查UID
			initMyCouponData();
		}
	}

	/**
	 * Reports a screen view through GoogleGTM_U each time the activity becomes visible, including
	 * returns from the pickers this screen launches.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//Google GTM 流程跟踪，第三版,Screen
		GoogleGTM_U.sendV3Screen("visa_buy_contact");
	}

	/**
	 * The null check makes registration happen once per instance, which matters because onDestroy
	 * unregisters exactly one receiver; the action string must match the one the sender
	 * broadcasts.
	 */
	private void initReceiver() {
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter mFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			registerReceiver(mLoginBroadCastReceiver, mFilter);
		}
	}

	/**
	 * Reloads the coupon list when the REFRESH_USERDATA_ACTION broadcast arrives; bargain and
	 * limit-offer orders never show coupons, so the reload is skipped for them.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
			if("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)&&!isbargin&&!isLimitOffer){
				// 检查UID
				initMyCouponData();
			}

		}
	}

	/**
	 * Called when GetDiffExpressListLoader, started from the branch-id reply, finishes. The dialog
	 * shown before that load is closed, the company list is kept, and deliveryList is rebuilt
	 * through the region overload of onActivityResult with the last region seen. On a first load
	 * mProvince and mCity are still null, so every company gets its default price.
	 */
	@Override
	public void onDiffExpressLoadFinish(List<GetDiffExpressListResponseData> data, String branchID){
		dismissDialog();
		mDiffExpressList = data;
		onActivityResult(mProvince, mCity,"");
	}


	/**
	 * 订单验检
	 */
	@Override
	public void CheckRresult(String result, DataFormateCheckResponseData data) {
		// Result "1" means the address passed the format check: a limit offer goes on to the stock
		// check, whose reply then submits, and any other order is submitted at once. "2" does
		// nothing, and any other text is shown to the user as the message.
		if(result.equals("1")){
			if(isLimitOffer){
				checkStocks(getIntent().getStringExtra("traveler_count"));
			}else {
				subVisaOrder(contactInfo, LoginServer_U.getInstance(this).getUserId());
			}
		} else if (result.equals("2")) {

		} else {
			Toast_U.showToast(this, result);
		}
	}

	/**
	 * Unregisters the receiver added by initReceiver so the activity is no longer referenced by
	 * the system after it is gone.
	 */
	@Override
	public void onDestroy() {
		// 销毁广播
		if(mLoginBroadCastReceiver!=null){
			unregisterReceiver(mLoginBroadCastReceiver);
		}

		super.onDestroy();
	}

	/**
	 * Builds the whole form. The intent extra paper_visa picks the layout order: "2" adds the
	 * e-visa hint, the invoice block holding the delivery row, and the address block; "1" adds a
	 * separate delivery block, the address block and the invoice block; any other value shows an
	 * error and closes the screen before dealClick runs.
	 */
	private void initView() {
		setContentView(R.layout.activity_new_contactinfo_layout_v2);
		TopContent_U.setTopCenterTitleTextView(this, R.string.contact_info);
		// The back button is routed to onClick, whose top_title_back_left_imageButton case calls
		// onBackPressed, so an open fee panel closes first.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		ll_offer_money = (LinearLayout) findViewById(R.id.ll_offer_money);
		contact_info_linearLayout = (LinearLayout) findViewById(R.id.contact_info_linearLayout);
		bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
		parent_linearlayout =(LinearLayout) findViewById(R.id.parent_linearlayout);
		v_cover_layer = findViewById(R.id.v_cover_layer);
		bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
		bottom_next_offer_money_textView = (TextView) findViewById(R.id.bottom_next_offer_money_textView);
		bottom_next_money_textView_title=(TextView)findViewById(R.id.bottom_next_money_textView_title);

		ll_main_agreement = (LinearLayout) findViewById(R.id.ll_main_agreement);
		tv_agreement = (TextView) findViewById(R.id.tv_agreement);
		cb_agrremen_visa = (CheckBox) findViewById(R.id.cb_agrremen_visa);

		ll_main_agreement.setVisibility(View.VISIBLE);

		// Under Constants.isNewVisa the order extras are read here, the fee breakdown is built and
		// a separate text view becomes the submit button; otherwise the whole bottom bar is the
		// submit button. Both builders use bottom_next_linearLayout.isEnabled() as the submit lock
		// either way.
		if(Constants.isNewVisa){
			mPackageData=(VisaInfoPackageResponseData)getIntent().getSerializableExtra("packageInfo");
			mInsurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			mProductlistBean = (HallPhotoResponseVo.DataBean.ProductlistBean) getIntent().getSerializableExtra("photo_info");
			norveNiaCardData = (HallNorveNiaCardResponseData) getIntent().getSerializableExtra("norvenia_card_info");
			photoCount = getIntent().getStringExtra("photo_info_count");
			starrInsurances=(ArrayList<InsuranceDetail>) getIntent().getSerializableExtra("starr_info");

			TextView bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
			bottom_next_button_textView.setText(R.string.newcontactinfoactivityv2_submit_order);
			bottom_next_button_textView.setOnClickListener(this);
			LinearLayout bottom_money_linearLayout = (LinearLayout) findViewById(R.id.bottom_money_linearLayout);
			bottom_money_linearLayout.setOnClickListener(this);
			// The cover layer toggles the fee panel through setDetailWindow.
			v_cover_layer.setOnClickListener(this);
			initParentView();
		}else{
			bottom_next_linearLayout.setOnClickListener(this);
		}
		
		item_user_type_main_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
		item_user_type_main_linearLayout.setOnClickListener(this);
		item_data_num_textView = (TextView) findViewById(R.id.item_data_num_textView);

		// Inflated without a parent so it can be added to contact_info_linearLayout in whatever
		// order the visa kind needs; its children are wired before that.
		View invoice_layout = getLayoutInflater().inflate(R.layout.contactinfo_invoice, null);

		View invoice_title_include = invoice_layout.findViewById(R.id.invoice_title_include);
		invoice_title_include .setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The phone passed to the invoice picker comes from the chosen contact, falling
				// back to the mobile of the default shipping address; it stays empty if neither is
				// known.
				Intent intent;
				String phone = "";
				if (mmOrderContactInfo != null) {
					phone = mmOrderContactInfo.getMobile();
				}
				if(TextUtils.isEmpty(phone)){
					phone = contact_mobile;
				}
				// Both branches pass identical arguments, so the invoice picker opens the same way
				// whatever isEmbassyExpress holds; the result returns under req_code_invoice.
				if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
					intent =InvoiceCategoryChoiceActivity.createIntent(NewContactInfoActivityV3.this,false,true,mInvoiceParam,phone);
				} else {
					intent =
							InvoiceCategoryChoiceActivity.createIntent(NewContactInfoActivityV3.this,false,true,mInvoiceParam,phone);
				}
				startActivityForResult(intent, req_code_invoice);
			}
		});

		TextView invoice_title = (TextView) invoice_title_include.findViewById(R.id.item_user_type_textView);
		invoice_title.setText(R.string.newcontactinfoactivityv2_fapiao);

		invoice_content = (TextView) invoice_title_include.findViewById(R.id.item_data_num_textView);
		// The hint shows while invoice_content is empty; updateInvoiceContent fills it from
		// mInvoiceParam after the picker returns.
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
		invoice_title_detail_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		// Delivery-row include inside the invoice layout; it serves as the delivery row only for
		// e-visas and is hidden in the paper-visa layout, which brings its own.
		invoice_gettype_include = invoice_layout.findViewById(R.id.invoice_gettype_include);

		// Address form shared by both visa kinds; setGetType shows it only for an express choice,
		// and the submit handler reads its fields only while it is shown.
		address_layout = getLayoutInflater().inflate(R.layout.contactinfo_address, null);

		View address_province_include = address_layout.findViewById(R.id.address_province_include);
		// The region row opens PCDActivity with request code 101 through onClick.
		address_province_include.setOnClickListener(this);

		TextView address_title = (TextView) address_layout.findViewById(R.id.item_user_type_textView);
		address_title.setText(R.string.newcontactinfoactivityv2_suoshu_diqu);

		address_province_text = (TextView) address_layout.findViewById(R.id.item_data_num_textView);
		address_province_text.setHint(R.string.newcontactinfoactivityv2_provionce);

		TextView address_title_textView = (TextView) address_layout.findViewById(R.id.input_title_textView);
		address_title_textView.setText(R.string.newcontactinfoactivityv2_xiangxi_address);
		address_detail_editText = (EditText) address_layout.findViewById(R.id.input_detail_editText);
		address_detail_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		Intent intent = getIntent();
		
		travelerInfoList	= (ArrayList<TravelerInfo>) intent.getSerializableExtra("TravelerInfo");
		String paper_visa	= intent.getStringExtra("paper_visa");
		// Under Constants.isDiffExpress the options come from the express-company list loaded
		// later, so the intent list is ignored and deliveryList keeps its empty initial value
		// until initData fills it.
		if(!Constants.isDiffExpress){
			deliveryList 		= (ArrayList<DeliveryInfo>) intent.getSerializableExtra("delivery_channel");
		}
		// Text setGetType shows under any self-pickup choice.
		norvenia_address 	= intent.getStringExtra("norvenia_address");

		bottom_fee_construction 			= (TextView) findViewById(R.id.bottom_fee_construction);
		bottom_fee_construction				.setOnClickListener(this);

		if(String_U.equal(paper_visa, "2")){
			View e_visa_layout = getLayoutInflater().inflate(R.layout.contactinfo_e_visa_hint, null);
			TextView e_visa_hint_textview = (TextView) e_visa_layout.findViewById(R.id.e_visa_hint_textview);
			String countryName = getIntent().getStringExtra("country");
			String countryCode = getIntent().getStringExtra("country_code");
			// Country code "TW" gets a dedicated string; other countries get their name prefixed
			// to the generic e-mail hint.
			if(String_U.equal(countryCode, "TW")){
				e_visa_hint_textview.setText(R.string.newcontactinfoactivityv2_rutaizheng_send_to_email);
			}else{
				e_visa_hint_textview.setText(countryName + getString(R.string.newcontactinfoactivityv2_dianziqian_send_to_email));
			}

			contact_info_linearLayout.addView(e_visa_layout);
			// For e-visas the delivery row is the one inside the invoice layout, so
			// mGetvisa_type_include and the three self-pickup views are looked up there.
			mGetvisa_type_include = invoice_gettype_include.findViewById(R.id.getvisa_type_include);
			mGetvisa_type_include.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With embassy express the row ignores taps, because delivery is fixed and the
					// total uses no shipping fee.
					if (isEmbassyExpress == null || !isEmbassyExpress.equals("1")){
						showGetTypePopView();
					}
				}
			});

			TextView invoice_gettype_title = (TextView) invoice_gettype_include.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivityv2_quxiao_style);

			invoice_gettype_text = (TextView) invoice_gettype_include.findViewById(R.id.item_data_num_textView);

			getvisa_type_self_title_textview=(TextView)invoice_gettype_include.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout=(LinearLayout)invoice_gettype_include.findViewById(R.id.selfaddress_linearlayout);
			 getvisa_type_self_address_textview=(TextView)invoice_gettype_include.findViewById(R.id.getvisa_type_self_address_textview);
			
			// Embassy express gives the row a plain white background and removes the compound
			// drawables from item_data_num_textView.
			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				mGetvisa_type_include.setBackgroundColor(getColor(R.color.white));
				item_data_num_textView.setCompoundDrawables(null, null, null, null);
			}
			
			// Hidden at first; setGetType shows it only when an invoice type other than 0 and 2 is
			// chosen.
			invoice_gettype_include.setVisibility(View.GONE);
			contact_info_linearLayout.addView(invoice_layout);
			contact_info_linearLayout.addView(address_layout);
		} else if(String_U.equal(paper_visa, "1")){
			View getvisa_type_layout = getLayoutInflater().inflate(R.layout.contactinfo_getvisa_type, null);

			// For paper visas the delivery row comes from its own layout, placed above the address
			// and invoice blocks.
			mGetvisa_type_include = getvisa_type_layout.findViewById(R.id.getvisa_type_include);
			mGetvisa_type_include.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (isEmbassyExpress == null || !isEmbassyExpress.equals("1")){
						showGetTypePopView();
					}					
				}
			});

			TextView invoice_gettype_title = (TextView) getvisa_type_layout.findViewById(R.id.item_user_type_textView);
			invoice_gettype_title.setText(R.string.newcontactinfoactivityv2_ziliaofanhuan_style);

			invoice_gettype_text = (TextView) getvisa_type_layout.findViewById(R.id.item_data_num_textView);

			getvisa_type_self_title_textview=(TextView)getvisa_type_layout.findViewById(R.id.getvisa_type_self_title_textview);
			selfaddress_linearlayout=(LinearLayout)getvisa_type_layout.findViewById(R.id.selfaddress_linearlayout);
			getvisa_type_self_address_textview=(TextView)getvisa_type_layout.findViewById(R.id.getvisa_type_self_address_textview);

			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				mGetvisa_type_include.setBackgroundColor(getColor(R.color.white));
				item_data_num_textView.setCompoundDrawablePadding(0);
				item_data_num_textView.setCompoundDrawables(null, null, null, null);
			}
			
			contact_info_linearLayout.addView(getvisa_type_layout);
			contact_info_linearLayout.addView(address_layout);
			// The invoice layout's delivery row is hidden here because contactinfo_getvisa_type
			// already supplies one for paper visas.
			invoice_gettype_include.setVisibility(View.GONE);
			contact_info_linearLayout.addView(invoice_layout);
		} else {
			// Without a known visa kind no layout can be chosen, so the user is told and sent
			// back; the return skips dealClick.
			Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_visa_data_error));
			onBackPressed();
			return;
		}
		dealClick();
	}
	/**
	 * Writes the agreement line: a plain lead-in followed by a clickable, underlined title that
	 * opens the terms page in WebViewWithoutTitleActivity. Submit is refused in onClick until
	 * cb_agrremen_visa is checked.
	 */
	private void dealClick() {
		tv_agreement.setText("我已经阅读并同意");
		SpannableString clickString = new SpannableString("《远行签证服务条款》");
		// The span covers every character of the title, so a tap anywhere on it opens the page;
		// append keeps the span because clickString is a SpannableString.
		clickString.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(mActivity, WebViewWithoutTitleActivity.class);
				intent.putExtra("from", getString(R.string.registeruseractivity_norvenia_xieyi));
				intent.putExtra("web_url", Constants.WEBVIEW_URL + "visafuwutiaokuan.html");
				startActivity(intent);

			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
				ds.setColor(Color.parseColor("#7744cc"));
			}
		}, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_agreement.append(clickString);

		//使TextView可点击
		tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
	}
	/**
	 * Adds an empty view as tall as common_edittext_height after the coupon block, leaving room at
	 * the end of the scrolling form; initCoupon calls it only when it first adds that block.
	 */
	private void addBottomView() {

		View viewBottom = new View(NewContactInfoActivityV3.this);
		LinearLayout.LayoutParams lpViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_edittext_height));
		viewBottom.setLayoutParams(lpViewBottom);
		contact_info_linearLayout.addView(viewBottom);
	}
	/**
	 * Requests every coupon of the stored user id. The reply is a MyCouponResponseVo handled in
	 * onResponse, where getMyCouponList keeps only coupons usable for this order before
	 * intMyCouponView shows them.
	 */
	private void initMyCouponData() {
		OrderDetailListRequestVo mRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData mRequestData = new OrderDetailListRequestData();
		mRequestData.uid = LoginServer_U.getInstance(this).getUserId();
			mRequestVo.data = mRequestData;
			String MEMBER_GETALLCOUPON = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.MEMBER_GETALLCOUPON);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponResponseVo.class);
			mGeneralResponseImpl.startNet(MEMBER_GETALLCOUPON);

	}

	/**
	 * Asks the server whether the limit-offer stock covers this purchase. One
	 * LimitOfferCheckStockData is sent per SKU of mPackageData with its count and type, so
	 * mPackageData must be set, which happens only under Constants.isNewVisa. The reply is a
	 * StatusResponseVo; onResponse submits the order only when its status is "1".
	 */
	private void checkStocks(String buyCount) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			ArrayList<LimitOfferCheckStockData> requestList = new ArrayList<>();
			for (int i = 0; i < mPackageData.getSkuinfo().size(); i++) {
				LimitOfferCheckStockData data = new LimitOfferCheckStockData();
				data.setBuyCount(mPackageData.getSkuinfo().get(i).getCount());
				data.setCrowdType(mPackageData.getSkuinfo().get(i).getType());
				requestList.add(data);
			}
			VisaBarginInfoRequestVo requestVo = new VisaBarginInfoRequestVo();
			VisaBarginInfoRequetData requestData = new VisaBarginInfoRequetData();
			requestData.setChannel("Android");
			requestData.setProductId(getIntent().getStringExtra("visa_products_id"));
			requestData.setPackageId(getIntent().getStringExtra("packetId"));
			requestData.setCrowdCount(requestList);
			requestData.setActivityProductId(getIntent().getStringExtra("activity_product_id"));
			requestVo.setData(requestData);

			String getAllVolleyUrl = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.VISA_LIMIT_OFFER_CHECKSTOCKS);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, StatusResponseVo.class);
			mUpdateResponseImpl.startNet(getAllVolleyUrl);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Activates a code typed by the user for the stored user id; the MyCouponExchangeResponseVo
	 * reply decides whether the coupon applies, and failures raise errorCount.
	 */
	private void exChangeMyCouponData(String cuponCode) {
		OrderDetailListRequestVo mRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData mRequestData = new OrderDetailListRequestData();
		mRequestData.uid = LoginServer_U.getInstance(this).getUserId();
		mRequestData.CouponCode = cuponCode;
		mRequestVo.data = mRequestData;
		String MEMBER_GETALLCOUPON = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.MEMBER_ACTIVATECOUPON);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponExchangeResponseVo.class);
		mGeneralResponseImpl.startNet(MEMBER_GETALLCOUPON);
	}

	/**
	 * Loads the user's saved addresses; the reply reaches the two-argument onResponse, which takes
	 * the one marked default. The OnUpdateUrlListener gives GeneralResponseImpl a way to rebuild
	 * the same URL from the same request object on demand.
	 */
	private void getShippingAddress() {
		showDialog();
		ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();

		UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
		mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this).getUserId());

		mShippingAddressRequestVo.setData(mUserIdentityResponseData);

		String getAllVolleyUrl = URL_U.assemURL(this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
		GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, mShippingAddressRequestVo, new OnUpdateUrlListener() {
			@Override
            public String onUpdateUrl() {
				return URL_U.assemURL(NewContactInfoActivityV3.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
			}
		}, GetShippingAddressResponseVo.class);
		mMemberResponseImpl.startNet(getAllVolleyUrl);
	}

	/**
	 * Looks up the branch id for the product in visa_products_id. The reply sets branchId, which
	 * both order builders send, and under Constants.isDiffExpress it also starts the
	 * express-company load.
	 */
	private void getBranchIdByBaseId() {
		ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();

		UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
		mUserIdentityResponseData.setBaseid(getIntent().getStringExtra("visa_products_id"));
        mShippingAddressRequestVo.setData(mUserIdentityResponseData);

		String getAllVolleyUrl = URL_U.assemURLPlusStringAppKey(this,mShippingAddressRequestVo, Constants.GET_BRANCHIDBYBASEID);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetBranchIdResponseVo.class);
		mUpdateResponseImpl.startNet(getAllVolleyUrl);
	}

	/*
	 * 初始化优惠券信息
	 */
	private void initCoupon() {
		// The block carries id 199999 so a second call finds and reuses it instead of adding
		// another copy, and the spacer from addBottomView is added only the first time. Listeners
		// are attached again on every call.
		View view = (View) contact_info_linearLayout.findViewById(199999);
		if(view==null){
			mycoupon_layout = getLayoutInflater().inflate(R.layout.contactinfo_mycoupon, null);
			mycoupon_layout.setId(199999);
			contact_info_linearLayout.addView(mycoupon_layout);
			addBottomView();
		}else{
			mycoupon_layout = view;
		}
		LinearLayout mycouponTitlelinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponTitlelinearlayout);
		mycouponTitlelinearlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout mycouponlinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponlinearlayout);
				ImageView showcouponimg = (ImageView)mycoupon_layout.findViewById(R.id.showcouponimg);
				// Tapping the title toggles the coupon list and flips the arrow icon to match.
				if(mycouponlinearlayout.isShown()){
					showcouponimg.setImageResource(R.drawable.visa_room_down_gray_arrow);
					mycouponlinearlayout.setVisibility(View.GONE);
				}else{
					showcouponimg.setImageResource(R.drawable.visa_room_up_gray_arrow);
					mycouponlinearlayout.setVisibility(View.VISIBLE);
				}
			}
		});
		input_mycoupon_editText = (EditText) mycoupon_layout.findViewById(R.id.input_mycoupon_editText);
		mycoupon_button = (TextView) mycoupon_layout.findViewById(R.id.mycoupon_button);
		mycoupon_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Google GTM 流程跟踪，统计领优惠卷事件
				GoogleGTM_U.sendV3event("visa_buy", "contact_info", "coupon", 0L);
				// A logged-out user gets the login popup instead; the refresh broadcast then
				// reloads coupons through the receiver.
				if ((!TextUtils.isEmpty(LoginServer_U.getInstance(NewContactInfoActivityV3.this).getUserId()))) {

					String couponCode = input_mycoupon_editText.getText().toString();
					if (!TextUtils.isEmpty(couponCode)) {
						EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
						// Reset on every send so a countdown, if one starts, runs its full
						// TOTAL_TIME.
						timer = TOTAL_TIME;
						// After more than four failed activations, the next send locks the button
						// for the countdown and resets the counter; the code is still sent. For
						// example, errorCount 5 disables the button showing 90, which then counts
						// down once a second.
						if(errorCount > 4){
							setSendSmsButtonEnabled(false);
							errorCount = 0;
						}

						exChangeMyCouponData(couponCode);
					} else {
						Toast_U.showToast(NewContactInfoActivityV3.this, getString(R.string.newcontactinfoactivityv2_fillin_duihuanma));
					}
				} else {
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(NewContactInfoActivityV3.this,true);
					showLoginPopwindow.showLoginPopwindow();
				}
			}
		});
	}

	/**
	 * Shows the usable coupons. The separator is hidden for an empty list, the coupon matching
	 * selectedCouponId is checked before the adapter sees the list, the adapter is created once
	 * and updated afterwards, and setSelectedPrice recomputes the bottom total. The list becomes
	 * myAllCouponlist, which getMyCouponData and setSelectedPrice read.
	 */
	private void intMyCouponView(ArrayList<MyCouponData> myCouponlist) {
		myAllCouponlist = myCouponlist;
		if(myCouponlist.size()==0){
			mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
		}
		CompanyListView mycoupon_listview = (CompanyListView) mycoupon_layout.findViewById(R.id.mycoupon_listview);
		MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();
		setSelectedCoupon(myCouponlist);
		if (myCouponAdapter == null) {
			MyCouponAdapter couponAdapter = new MyCouponAdapter(this, myCouponlist);
			mycoupon_listview.setAdapter(couponAdapter);
		} else {
			myCouponAdapter.updateData(myCouponlist);
		}
		setSelectedPrice();
	}

	/**
	 * Checks the first coupon whose id equals selectedCouponId and stops there; while
	 * selectedCouponId is null or empty, no coupon with a real id matches and nothing is checked.
	 */
	private void setSelectedCoupon(ArrayList< MyCouponData> myCouponlist) {
		if(myCouponlist!=null){
			for(MyCouponData myCouponData:myCouponlist){
				if(myCouponData.getCouponID().equals(selectedCouponId)){
					myCouponData.setChecked(true);
					break;
				}
			}
		}

	}

	/**
	 * Disabled mode shows the remaining seconds through verification_mycoupon and posts runnable
	 * one second later; enabled mode cancels any pending tick and restores the label. The two
	 * modes alternate through runnable until the countdown ends.
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		if (mycoupon_button != null) {
			mycoupon_button.setEnabled(enabled);
			if (enabled) {
				handler.removeCallbacks(runnable);
				mycoupon_button.setText(R.string.newcontactinfoactivityv2_yanzheng);
				mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);
			} else {
				mycoupon_button.setText(String.format(verification_mycoupon, timer));
				mycoupon_button.setBackgroundResource(R.color.enable_color);
				handler.postDelayed(runnable, 1000);
			}
		}
	}

	/**
	 * Each tick lowers timer and stays disabled while it is 0 or more, so from 90 the button shows
	 * 89 down to 0 and is enabled on the tick that reaches -1, about 91 seconds after the lock.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			boolean isFinish = (--timer) < 0;
			setSendSmsButtonEnabled(isFinish);
		}
	} ;

	private void initData() {

		// Starts with the invoice details hidden and a default invoice. With isDiffExpress the
		// list holds only self pickup until the express list loads; otherwise it comes from the
		// intent, and holds only self pickup when the intent has none.
		invoice_detail_include.setVisibility(View.GONE);
		invoice_title_detail_include.setVisibility(View.GONE);
		mInvoiceParam = InvoiceParam.createDefault();
		if(Constants.isDiffExpress || deliveryList == null){
			deliveryList = new ArrayList<>();
			DeliveryInfo	info1  =	new DeliveryInfo();
			info1.setStrategy_key("1");
			info1.setStrategy_des("上门自取");
			info1.setStrategy_value("0");
			deliveryList.add(info1);

		}
		// Picks the default delivery and writes the first total; coupon pricing waits for the
		// coupon-list reply.
		setGetType(true);
	}


	/**
	 * Exact, case-sensitive match against the array; a null province never matches, so the address
	 * is then joined without the suffix.
	 */
	private boolean isContain(String province,String[] PROVINCE) {
		for (int i = 0; i < PROVINCE.length; i++) {
			if (PROVINCE[i].equals(province)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs after the invoice picker returns a new mInvoiceParam. setGetType redraws rows and total
	 * for the new invoice type, then someBugFixed may change the delivery choice for e-visas and
	 * redraw again.
	 */
	void updateInvoiceContent() {

		invoice_content.setText(mInvoiceParam.getShownText());
		setGetType(true);
		someBugFixed(true);

	}

	/**
	 * Shows the delivery row, the pickup address and the address form for the current visa kind
	 * and delivery choice, then recomputes the total. paper_visa "1" is paper and "2" is
	 * electronic, as the comments below say; any other value only shows self pickup. Keys "2" and
	 * "14" count as express and show the address form. Every other key is self pickup and shows
	 * norvenia_address. getStrategy_key runs first so mDeliveryInfo has a default.
	 */
	private void setGetType(boolean invokeFixBug) {
		getStrategy_key();
		String strStrategy_des1 = mDeliveryInfo.getStrategy_des();
		String strategy_key =  mDeliveryInfo.getStrategy_key();
		//纸签
		if (String_U.equal(getIntent().getStringExtra("paper_visa"), "1")) {
			// Embassy express hides the pickup details and the address form and shows a fixed
			// label; tapping the label opens the embassy note through moneyDetailDialog. A new
			// listener replaces the old one on each call.
			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				getvisa_type_self_title_textview.setVisibility(View.GONE);
				selfaddress_linearlayout.setVisibility(View.GONE);
				getvisa_type_self_address_textview.setVisibility(View.GONE);
				invoice_gettype_text.setText("使馆快递资料给用户");
				//大使馆快递不需要地址
				address_layout.setVisibility(View.GONE);
				invoice_gettype_text.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						moneyDetailDialog();
					}
				});			
			} else if (String_U.equal(strategy_key, "2")||String_U.equal(strategy_key, "14")) {// 快递
				// Under isDiffExpress the label carries the price in brackets, so a value of "18"
				// reads as the description followed by (¥18); otherwise only the description
				// shows.
				if(Constants.isDiffExpress) {
					invoice_gettype_text.setText(strStrategy_des1+"(¥"+mDeliveryInfo.getStrategy_value()+")");
				}else {
					invoice_gettype_text.setText(strStrategy_des1);
				}
				getvisa_type_self_title_textview.setVisibility(View.GONE);
				selfaddress_linearlayout.setVisibility(View.GONE);
				getvisa_type_self_address_textview.setVisibility(View.GONE);
				
				address_layout.setVisibility(View.VISIBLE);
			} else {// 自取
				if(Constants.isDiffExpress) {
					invoice_gettype_text.setText(strStrategy_des1+"(¥"+mDeliveryInfo.getStrategy_value()+")");
				}else {
					invoice_gettype_text.setText(strStrategy_des1);
				}
				getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
				selfaddress_linearlayout.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
				getvisa_type_self_address_textview.setText(norvenia_address);
				
				address_layout.setVisibility(View.GONE);				
			}
			// Invoice rows for paper visas: type 0 hides both; a non-zero type shows the detail
			// row, and also the title entry when invoicetype is "2". Other invoicetype values
			// leave visibility as it was.
			if (mInvoiceParam.getType() == 0) {
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
			} else if (mInvoiceParam.getType() != 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(), "1")) {
				invoice_detail_include.setVisibility(View.VISIBLE);
				invoice_title_detail_include.setVisibility(View.GONE);
			} else if (mInvoiceParam.getType() != 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) {
				invoice_detail_include.setVisibility(View.VISIBLE);
				invoice_title_detail_include.setVisibility(View.VISIBLE);
			}
		//电子签
		} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")) {
			// For e-visas the invoice decides delivery: types 0 and 2 hide the delivery row and
			// address form because nothing is mailed, and the total below adds no shipping fee.
			if (mInvoiceParam.getType() == 0 || mInvoiceParam.getType() == 2) {
				//不需要获取资料类型
				invoice_detail_include.setVisibility(View.GONE);
				invoice_title_detail_include.setVisibility(View.GONE);
				if (invoice_gettype_include != null) {
					invoice_gettype_include.setVisibility(View.GONE);
					address_layout.setVisibility(View.GONE);
				}
			} else {
				// Inside this else the type is never 0 or 2, so this tests for type 1; only other
				// types can reach the invoicetype "2" check.
				if (mInvoiceParam.getType() == 2 || mInvoiceParam.getType() == 1) {
					invoice_title_detail_include.setVisibility(View.GONE);
				} else {
					if (TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) {
						invoice_title_detail_include.setVisibility(View.VISIBLE);
					}
				}
				invoice_detail_include.setVisibility(View.VISIBLE);
				if (invoice_gettype_include != null) {
					invoice_gettype_include.setVisibility(View.VISIBLE);
				}
				if (String_U.equal(strategy_key, "2")||String_U.equal(strategy_key, "14")) {
					if(Constants.isDiffExpress) {
						invoice_gettype_text.setText(strStrategy_des1+"(¥"+mDeliveryInfo.getStrategy_value()+")");
					}else {
						invoice_gettype_text.setText(strStrategy_des1);
					}

					getvisa_type_self_title_textview.setVisibility(View.GONE);
					selfaddress_linearlayout.setVisibility(View.GONE);
					getvisa_type_self_address_textview.setVisibility(View.GONE);

					address_layout.setVisibility(View.VISIBLE);
				} else {///自取
					if(Constants.isDiffExpress) {
						invoice_gettype_text.setText(strStrategy_des1+"(¥"+mDeliveryInfo.getStrategy_value()+")");
					}else {
						invoice_gettype_text.setText(strStrategy_des1);
					}

					getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
					selfaddress_linearlayout.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
					getvisa_type_self_address_textview.setText(norvenia_address);
					
					address_layout.setVisibility(View.GONE);
				}
			}
		}else{
			if(Constants.isDiffExpress) {
				invoice_gettype_text.setText(strStrategy_des1+"(¥"+mDeliveryInfo.getStrategy_value()+")");
			}else {
				invoice_gettype_text.setText(strStrategy_des1);
			}
			getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
			selfaddress_linearlayout.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
			getvisa_type_self_address_textview.setText(norvenia_address);
			address_layout.setVisibility(View.GONE);
		}
		// Total is the intent totalPrice plus the shipping fee. Example: totalPrice "100" with an
		// express value "15" gives 115.00; as a limit offer with limittotalPrice "80", 95.00 is
		// shown as the offer price and becomes myTotalPrice, while 115.00 is shown struck through.
		String totalPrice = getIntent().getStringExtra("totalPrice");
		String limittotalPrice=	getIntent().getStringExtra("limittotalPrice");
		String strategy_value;
		// Embassy express, and e-visas with invoice type 0 or 2, add no shipping fee.
		if (isEmbassyExpress != null && isEmbassyExpress.equals("1")) {
			strategy_value = "0";
		} else {
			if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")&&(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2)) {
				strategy_value = "0";
			} else {
				strategy_value = mDeliveryInfo.getStrategy_value();
			}
		}
		// A missing or non-numeric price throws inside parseFloat; the catch leaves myTotalPrice
		// and the bottom texts at their previous values.
		try {
			float total = Float.parseFloat(totalPrice)+Float.parseFloat(strategy_value);
			myTotalPrice = total;
			if(isLimitOffer){
				ll_offer_money.setVisibility(View.VISIBLE);
				float  limitTotalPrice =  Float.parseFloat(limittotalPrice)+Float.parseFloat(strategy_value);
				myTotalPrice =limitTotalPrice;
				bottom_next_offer_money_textView.setText(String_U.cutLitle(String.format("%.2f", limitTotalPrice)));
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", total)));
				bottom_next_money_textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				bottom_next_money_textView_title.setText(getString(R.string.original_cost_with)+getString(R.string.money_mark));
				bottom_next_money_textView_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				ll_offer_money.setVisibility(View.GONE);
				bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all)+getString(R.string.money_mark));
				bottom_next_money_textView.setTextSize(20);
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", total)));
			}
		} catch (Exception e) {
		}
		// Once coupons are loaded, this replaces the total just written with the coupon-adjusted
		// one and hides the offer row. Limit-offer orders never load coupons, so myAllCouponlist
		// stays null and the offer display stays.
		setSelectedPrice();
	}

	/**
	 * Acts only under Constants.isDiffExpress for e-visas. Invoice type 1 shows the address form
	 * and delivery row and keeps or defaults the choice; any other type clears mDeliveryInfo, so
	 * setGetType refills it through getStrategy_key with the first option. setGetType never calls
	 * back here, so the nesting stops after one level.
	 */
	private void someBugFixed(boolean isSele) {
		if(Constants.isDiffExpress) {
			int type = mInvoiceParam.getType();
			if (TextUtils.equals(getIntent().getStringExtra("paper_visa"), "2")) {
				if (1 == type) {//邮寄发票默认资料邮寄
					address_layout.setVisibility(View.VISIBLE);
					((View) mGetvisa_type_include.getParent()).setVisibility(View.VISIBLE);
					// For e-visas the delivery row is nested inside the invoice layout, so its
					// parent is shown together with it.
					mGetvisa_type_include.setVisibility(View.VISIBLE);
					if (mDeliveryInfo == null && deliveryList != null && deliveryList.size() > 0) {
						mDeliveryInfo = deliveryList.get(0);
					}
					if (mDeliveryInfo != null) {
						setGetType(false);
					}
				} else {
					mDeliveryInfo = null;
					setGetType(false);
				}
			}
		}
	}

	/**
	 * Fills mDeliveryInfo only when nothing is chosen and the list is not empty. Without
	 * isDiffExpress, the first entry with key "2" (express) is taken, and the first entry if no
	 * entry has that key. With isDiffExpress the first entry is taken; after a rebuild that is
	 * the free-shipping entry or the first express company.
	 */
	private void getStrategy_key() {
		// Callers dereference mDeliveryInfo right after this call, so they need deliveryList to
		// hold at least one entry; initData adds self pickup when the intent supplies no list, and
		// the region rebuild always appends it.
		int deliverySize = deliveryList.size();
		if (mDeliveryInfo == null && deliverySize > 0) {//default
			if (!Constants.isDiffExpress) {
				for (int i = 0; i < deliverySize; i++) {
					if (String_U.equal(deliveryList.get(i).getStrategy_key(), "2")) {
						mDeliveryInfo = deliveryList.get(i);
						break;
					}
				}
			}
			if (mDeliveryInfo == null) {
				mDeliveryInfo = deliveryList.get(0);
			}
		}
	}

	private ArrayList<TravelerInfo>	travelerInfoList;
	/**
	 * Last region passed to the region overload, kept so onDiffExpressLoadFinish can price for it
	 * when the company list arrives after the address.
	 */
	private String 		mProvince;
	private String  	mCity;
	/**
	 * Overload called with a region from a chosen contact, the default address or the region
	 * picker, not the framework callback. Outside isDiffExpress it only records the region.
	 * Otherwise it rebuilds deliveryList, selects its first entry and redraws through setGetType.
	 */
	private void  onActivityResult(String province, String city,String distric) {
		String postFree = getIntent().getStringExtra(Constants.key_is_postFree);
		mProvince = province;
		mCity  = city;
		if (Constants.isDiffExpress) {
			deliveryList.clear();
			// With postFree "1" no express companies are listed; the list ends up as the
			// free-shipping entry followed by self pickup.
			if (!TextUtils.equals("1", postFree)) {
				if (mDiffExpressList != null && mDiffExpressList.size() > 0) {
					// With both province and city known, every company gets an entry with key "14"
					// and its default price, which a matching ToCityPriceItem overrides along with
					// the city id. Example: defaults "12" and "20", with the region matching the
					// first company's item priced "18", give 18 and 20.
					if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
						for (GetDiffExpressListResponseData data : mDiffExpressList) {
							DeliveryInfo deliveryInfo = new DeliveryInfo();
							deliveryInfo.setStrategy_key("14");
							deliveryInfo.setStrategy_des(data.getName());
							deliveryInfo.setStrategy_value(data.getDefaultPrice());
							deliveryInfo.setLogisticsTypeID(data.getLogisticsTypeID());
							deliveryInfo.setExpressNewID(data.getID());
							deliveryInfo.setTemplateID(data.getTemplateID());
							deliveryInfo.setTemplateDesc(data.getTemplateDesc());
							deliveryInfo.setBeShunFeng(data.getBeShunFeng());

							if(data != null) {
								List<GetDiffExpressListResponseData.ToCityPriceItem> toCityPrice = data.getToCityPrice();
								if (toCityPrice != null && toCityPrice.size() > 0) {
									for (GetDiffExpressListResponseData.ToCityPriceItem toCityPriceItem : toCityPrice) {
										if (toCityPriceItem != null) {
											List<GetDiffExpressListResponseData.CityInfo> list = toCityPriceItem.getCityInfo();
											for (GetDiffExpressListResponseData.CityInfo cityInfo : list) {
												String key = cityInfo.getProvinceName();
												String value = cityInfo.getCityName();
												if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
													// Province and city must both equal the item's names
													// exactly; if several items match, the last one
													// wins.
													if (province.equals(key) && city.equals(value)) {
														deliveryInfo.setStrategy_value(toCityPriceItem.getPrice());
														deliveryInfo.setCityId(cityInfo.getCityID());
													}
												}
											}
										}
									}
								}
							}
							deliveryList.add(deliveryInfo);
						}
					}

					// The loop above adds an entry for every company whenever a region is known,
					// so this fallback runs only when province or city is empty, as on the first
					// load before any address; it sets the city id to an empty string.
					if (deliveryList == null || deliveryList.size() == 0) {//按默认价格构建列表
						for (GetDiffExpressListResponseData data : mDiffExpressList) {
							DeliveryInfo deliveryInfo = new DeliveryInfo();
							deliveryInfo.setStrategy_key("14");
							deliveryInfo.setStrategy_des(data.getName());
							deliveryInfo.setStrategy_value(data.getDefaultPrice());
							deliveryInfo.setLogisticsTypeID(data.getLogisticsTypeID());
							deliveryInfo.setExpressNewID(data.getID());
							deliveryInfo.setCityId("");
							deliveryInfo.setTemplateID(data.getTemplateID());
							deliveryInfo.setTemplateDesc(data.getTemplateDesc());
							deliveryInfo.setBeShunFeng(data.getBeShunFeng());
							deliveryList.add(deliveryInfo);
						}
					}
				}
			}

			if (deliveryList != null && deliveryList.size() > 0) {
				// Order comes from DeliveryInfo.sort; self pickup is appended after sorting so it
				// is always the last entry, which subVisaOrder and subBarginOrder take for embassy
				// express and for e-visas with invoice type 0 or 2.
				deliveryList = DeliveryInfo.sort(deliveryList);
			}
			DeliveryInfo info = new DeliveryInfo();
			info.setStrategy_key("1");
			info.setStrategy_des("上门自取");
			info.setStrategy_value("0");
			deliveryList.add(info);
			if (TextUtils.equals("1", postFree)) {
				DeliveryInfo info1 = new DeliveryInfo();
				info1.setStrategy_key("2");
				info1.setStrategy_des("远行包邮");
				info1.setStrategy_value("0");
				// The free-shipping entry goes to index 0 so it becomes the default choice below.
				deliveryList.add(0, info1);
			}
			// A region change always resets the choice to the first option, dropping any earlier
			// pick.
			mDeliveryInfo = deliveryList.get(0);
			setGetType(true);
		}
	}
	
	/**
	 * Opens the delivery wheel. Labels follow deliveryList order so the wheel index read in
	 * onClick maps back to an entry. Under isDiffExpress, keys "2" and "14" get the price when it
	 * is not "0", and, when the current choice has a template description, each entry's own
	 * description plus 天; an entry "X" priced "18" with description "3" reads X(¥18) 3天.
	 */
	private void showGetTypePopView() {
		
		int size = deliveryList.size();
		String[] strArrStrategy_des = new String[size];
		for (int i = 0; i < size; i++) {
			DeliveryInfo deliveryInfo = deliveryList.get(i);
			String price = "0";
			// An empty or null value counts as "0", so no price is added.
			if (!TextUtils.isEmpty(deliveryInfo.getStrategy_value())) {
				price = deliveryInfo.getStrategy_value();
			}
			String strategy_des = deliveryInfo.getStrategy_des();
			if (("2".equals(deliveryInfo.getStrategy_key()))&&Constants.isDiffExpress) {
				if (!price.equals("0")) {
					strategy_des = strategy_des + "(¥" + price + ") ";
				}
				if (mDeliveryInfo.getTemplateDesc() != null) {
					strategy_des = strategy_des + deliveryInfo.getTemplateDesc() + "天";
				}
			}

			if (("14".equals(deliveryInfo.getStrategy_key()))&&Constants.isDiffExpress) {
				if (!price.equals("0")) {
					strategy_des = strategy_des + "(¥" + price + ") ";
				}
				if (mDeliveryInfo.getTemplateDesc() != null) {
					strategy_des = strategy_des + deliveryInfo.getTemplateDesc() + "天";
				}
			}
			strArrStrategy_des[i] = strategy_des;

		}
		if(Constants.isDiffExpress){
		}

		// def is the label of the current choice, with its price when non-zero, passed to the
		// picker as the default text; it carries no days suffix.
		String def = "";
		if (mDeliveryInfo != null) {
			String price = "0";
			if (!TextUtils.isEmpty(mDeliveryInfo.getStrategy_value())) {
				price = mDeliveryInfo.getStrategy_value();
			}
			def = mDeliveryInfo.getStrategy_des();
			if (!price.equals("0")) {
				def = def + "(¥" + price + ") ";
			}
		}

		// The wheel popup takes 35% of the screen height.
		getvisa_typePopWindowView = WheelView_U.singleConditionPicker(NewContactInfoActivityV3.this, def, strArrStrategy_des, (int)(PhoneInfo_U.getScreenHeight(this)*0.35f));
		getvisa_typeWheelView = (WheelView) getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
		// The popup's cancel and confirm buttons send clicks to onClick, where the confirm case
		// reads the wheel index.
		TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(this);
		TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(this);
		getvisa_typePopWindowView.show();

	}

	/**
	 * Builds and posts the normal visa order. An address check and the network and submit-lock
	 * checks come first; then the lock is taken and the request is filled from intent extras, the
	 * chosen contact, invoice, insurance, coupon and extra services. The reply is a
	 * GetNewCreateOrderResponseVo, and onResponse or onErrorResponse releases the lock.
	 */
	private void subVisaOrder(ContactInfo contactInfo, String account_id) {
		getStrategy_key();
		String strategy_key = mDeliveryInfo.getStrategy_key();
		// The address is required only when the visa is not an e-visa, the invoice type is neither
		// 0 nor 2, the delivery key is "2" and the address is empty. A paper visa with invoice
		// type 1, key "2" and no address shows confirm_info_msg; key "14" is not checked here.
		if ((!(String_U.equal(getIntent().getStringExtra("paper_visa"), "2")||(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2))) && String_U.equal(strategy_key, "2")&& TextUtils.isEmpty(contactInfo.getAddress())) {
			Toast_U.showToast(this, R.string.confirm_info_msg);
		} else if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}else if (!bottom_next_linearLayout.isEnabled()) {
			Log_U.Log_v("", "bottom_next_linearLayout.isEnabled=false");
		} else {
			bottom_next_linearLayout.setEnabled(false);
			Log_U.Log_v("", "showDialog......");
			showDialog();
			MyDialog myDialog = getmMyDialog();
			// While the progress dialog shows, the back key is consumed, so the user cannot
			// dismiss it while the order is being created.
			myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_BACK:
							if (myDialog != null && myDialog.isShowing()) {
								return true;
							}
							break;
					}
					return false;
				}
			});
			NewCreateOrderRequestVo mRequestVo = new NewCreateOrderRequestVo();
			NewCreateOrderRequestData mRequestData = new NewCreateOrderRequestData();

			mRequestData.setAccount_id(account_id);
			if(isLimitOffer){
				mRequestData.setActivityId(getIntent().getStringExtra("activityId"));
			}
			//----- 接口：createOrderWithVisa -----//
			mRequestData.setDestination_cities(getIntent().getStringExtra("citys"));
			// Contact fields come only from mmOrderContactInfo; with no contact chosen they stay
			// unset, though onClick refuses to submit without contact_id.
			if(mmOrderContactInfo!=null){
				mRequestData.setContactman(mmOrderContactInfo.getName());
				// Provinces listed in PROVINCE get the 省 suffix before city, county and street are
				// joined.
				if (isContain(mmOrderContactInfo.getProvince(), PROVINCE)) {
					mRequestData.setContactaddr(mmOrderContactInfo.getProvince() + "省" + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
				} else {
					mRequestData.setContactaddr(mmOrderContactInfo.getProvince() + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
				}
				mRequestData.setMobile(mmOrderContactInfo.getMobile());
				mRequestData.setEmail(mmOrderContactInfo.getEmail());
			}
			mRequestData.setBranchid(branchId);
			mRequestData.setUsedate(getIntent().getStringExtra("travel_data"));
			// shouldpay is the text shown in the bottom bar, so it already includes shipping and
			// any coupon discount as formatted by setGetType or setSelectedPrice.
			if(isLimitOffer){
				mRequestData.setShouldpay(bottom_next_offer_money_textView.getText().toString());
			}else{
				mRequestData.setShouldpay(bottom_next_money_textView.getText().toString());
			}
			mRequestData.setIsneedlanlian(true);
			mRequestData.setProdid(getIntent().getStringExtra("visa_products_id"));
			mRequestData.setPackageid(getIntent().getStringExtra("newzeland_package_item_id"));
			mRequestData.setOrderfrom("12");
			mRequestData.setCountrycode(getIntent().getStringExtra("country_code"));
			mRequestData.setVisatype(getIntent().getStringExtra("visa_type"));

			// packtype is "2" when islimitcount is "1" and "1" when it is "0"; any other value
			// leaves it unset. mpackageData is only set by initParentView.
			if(mpackageData!=null){
				String islimitcount=mpackageData.getIslimitcount();
				if(String_U.equal(islimitcount, "1")){//限量套餐
					mRequestData.setPacktype("2");
				}else if(String_U.equal(islimitcount, "0")){
					mRequestData.setPacktype("1");
				}
				ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo=mpackageData.getSkuinfo();
				if(skuInfo!=null){
					NewCreateOrderCustsRequestData mcustsResponseData=new NewCreateOrderCustsRequestData();
					int size=skuInfo.size();
					VisaInfoPackageSkuInfoResponseData mSkuInfo=null;
					// SKU types "1" to "4" fill setAduitcount, setOldcount, setChildcount and
					// setOthercount with the system count; other types are skipped, and a later
					// SKU of the same type overwrites an earlier one.
					for (int i = 0; i < size; i++) {
						 mSkuInfo=skuInfo.get(i);
						if(String_U.equal("1", mSkuInfo.getType())){
							mcustsResponseData.setAduitcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("2", mSkuInfo.getType())){
							mcustsResponseData.setOldcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("3", mSkuInfo.getType())){
							mcustsResponseData.setChildcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("4", mSkuInfo.getType())){
							mcustsResponseData.setOthercount(mSkuInfo.getSystemCount());
						}
					}
					mRequestData.setCusts(mcustsResponseData);
				}
			}
			// The invoice amount is the same displayed total as shouldpay.
			if(isLimitOffer){
				mInvoiceParam.setInvoiceMoney(bottom_next_offer_money_textView.getText() + "");
			}else{
				mInvoiceParam.setInvoiceMoney(bottom_next_money_textView.getText() + "");
			}
			mRequestData.set(mInvoiceParam);
			mRequestData.setInvoicetype(mInvoiceParam.getInvoicetype());
			mRequestData.setInvoicetitle(mInvoiceParam.getInvoicetitle());
			// sendtype is "21" for embassy express, "3" for an e-visa with invoice type 0 or 2,
			// and otherwise the chosen delivery key.
			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				mRequestData.setSendtype("21");
			} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")) {
				if(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2){
					mRequestData.setSendtype("3");
				}else{
					mRequestData.setSendtype(mDeliveryInfo.getStrategy_key());
				}
			} else {
				mRequestData.setSendtype(mDeliveryInfo.getStrategy_key());
			}
			mRequestData.setReceiveaddress(contactInfo.getAddress());
			//Starr 保险
			boolean isStarrInsrunce=false;
			// Entries with a buy count of zero are left out. Each kept entry overwrites the
			// request's insurance type and the insurancetype field, so the last kept entry decides
			// the value jumpToPay later checks.
			if (Constants.isStarrInsurances&&starrInsurances != null&&starrInsurances.size()>0) {
				isStarrInsrunce=true;
			}

			if (isStarrInsrunce) {
				ArrayList<NewCreateOrderInsinfoRequestData> insinfoList=new ArrayList<NewCreateOrderInsinfoRequestData>();
				for (InsuranceDetail insuranceDetail:starrInsurances) {
					if (insuranceDetail!=null&&insuranceDetail.getBuyCount()>0) {
						mRequestData.setInsuranceType(insuranceDetail.getInsuranceType());
						insurancetype=insuranceDetail.getInsuranceType();
						NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();
						insiInfo.setIns_id(insuranceDetail.getInsurance_id());
						insiInfo.setIns_name(insuranceDetail.getName());
						insiInfo.setIns_buy_count(String.valueOf(insuranceDetail.getBuyCount()));
						insiInfo.setIns_start_date(insuranceDetail.getStarrStartTime());
						insiInfo.setIns_buy_day(insuranceDetail.getDay());
						insinfoList.add(insiInfo);
				}
				}
				mRequestData.setInsinfo(insinfoList);
			}

			// 保险
			InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			// A single insurance from the intent replaces any list built above, since setInsinfo
			// is called again with a new one-element list; its count is the traveler count.
			if(insurance_select != null) {
				String insurance_id = insurance_select.getInsurance_id();
				if (!TextUtils.isEmpty(insurance_id)) {
					ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<NewCreateOrderInsinfoRequestData>();
					NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();
					String name = insurance_select.getName();
					String insurance_day = insurance_select.getDay();
					String insurance_start = getIntent().getStringExtra("insurance_start");
					// A start value without 00:00:00 gets it appended, so a date-only string
					// becomes a midnight timestamp.
					if (!insurance_start.contains("00:00:00")) {
						insurance_start += " 00:00:00";
					}

					insiInfo.setIns_id(insurance_id);
					insiInfo.setIns_name(name);
					insiInfo.setIns_buy_count(getIntent().getStringExtra("traveler_count"));
					insiInfo.setIns_start_date(insurance_start);
					insiInfo.setIns_buy_day(insurance_day);
					insinfoList.add(insiInfo);
					mRequestData.setInsinfo(insinfoList);

				}
			}

			mRequestData.setCustcount(getIntent().getStringExtra("traveler_count"));

			// Only the first checked coupon is sent, with its money as favormoney both inside the
			// coupon entry and on the order.
			if(myAllCouponlist!=null){
				MyCouponData myCoupon=getMyCouponData();
				if(myCoupon != null){
					ArrayList<NewCreateOrderCouponRequestData> couponinfo = new ArrayList<NewCreateOrderCouponRequestData>();
					NewCreateOrderCouponRequestData mCoupon = new NewCreateOrderCouponRequestData();
					mCoupon.setCouponcode(myCoupon.getCouponCode());
					mCoupon.setCouponid(myCoupon.getCouponID());
					mCoupon.setFavormoney(myCoupon.getMoney());
					couponinfo.add(mCoupon);
					mRequestData.setCouponinfo(couponinfo);
					mRequestData.setFavormoney(myCoupon.getMoney());
				}
			}

			// 照相
			if (mProductlistBean !=null && !TextUtils.isEmpty(photoCount) &&  !photoCount.equals("0") ){
				// Photo service is added only when a product was chosen and photoCount is neither
				// empty nor "0".
				ArrayList<CreatePhotoRequestData>  createPhotoRequestDatas = new ArrayList<CreatePhotoRequestData>();
				CreatePhotoRequestData createPhotoRequestData = new CreatePhotoRequestData();
				createPhotoRequestData.setId(String.valueOf(mProductlistBean.getId()));
				createPhotoRequestData.setNum(photoCount);
				createPhotoRequestData.setPrice(mProductlistBean.getPrice());
				createPhotoRequestData.setType(String.valueOf(mProductlistBean.getType()));
				createPhotoRequestData.setTypename(mProductlistBean.getTypename());
				createPhotoRequestDatas.add(createPhotoRequestData);
				mRequestData.setAdditional_services(createPhotoRequestDatas);
			}
			// 卡服务
			if (norveNiaCardData!=null && norveNiaCardData.isSelect()){
				// The card service keeps any photo entry already set and appends itself, with the
				// traveler count as quantity.
				ArrayList<CreatePhotoRequestData>  createPhotoRequestDatas = new ArrayList<CreatePhotoRequestData>();
				if (mRequestData.getAdditional_services()!=null) {
					createPhotoRequestDatas.addAll(mRequestData.getAdditional_services());
				}
				CreatePhotoRequestData createPhotoRequestData = new CreatePhotoRequestData();
				createPhotoRequestData.setId(String.valueOf(norveNiaCardData.getId()));
				createPhotoRequestData.setNum(getIntent().getStringExtra("traveler_count"));
				createPhotoRequestData.setPrice(norveNiaCardData.getPrice());
				createPhotoRequestData.setType(String.valueOf(norveNiaCardData.getType()));
				createPhotoRequestData.setTypename(norveNiaCardData.getTypename());
				createPhotoRequestData.setTitle(norveNiaCardData.getTitle());
				createPhotoRequestDatas.add(createPhotoRequestData);
				mRequestData.setAdditional_services(createPhotoRequestDatas);
			}

			// For embassy express and e-visas with invoice type 0 or 2, the last delivery entry
			// replaces the choice; under isDiffExpress that is always the self-pickup entry, so
			// the express fields below describe pickup.
			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				mDeliveryInfo = deliveryList.get(deliveryList.size()-1);
			} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")&&(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2)){
				mDeliveryInfo = deliveryList.get(deliveryList.size()-1);
			}
			// Express company, fee and ids are sent only under isDiffExpress.
			if (Constants.isDiffExpress&&mDeliveryInfo!=null) {
				mRequestData.setExpressCompany(mDeliveryInfo.getStrategy_des());
				mRequestData.setPostFee(mDeliveryInfo.getStrategy_value());
				mRequestData.setExpressID(mDeliveryInfo.getLogisticsTypeID());
				mRequestData.setExpressNewID(mDeliveryInfo.getExpressNewID());
				mRequestData.setTemplateID(mDeliveryInfo.getTemplateID());
				mRequestData.setCityID(mDeliveryInfo.getCityId());
			}
			mRequestVo.setData(mRequestData);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetNewCreateOrderResponseVo.class);
			// The body goes out as POST form data to Constants.CREATE_ORDER_WITHVISA.
			HashMap<String, String> hashMap = URL_U.assemURLPlusStringAppKeyPostData(this,mRequestVo);
			String requestUrl = URL_U.assemURLPlusStringAppKey(this,mRequestVo, Constants.CREATE_ORDER_WITHVISA);
			// 发送post请求
			mUpdateResponseImpl.startNetPost(Constants.CREATE_ORDER_WITHVISA, hashMap);
		}
	}

	/**
	 * Returns the first checked coupon, or null when the list is missing or nothing is checked;
	 * the adapter's checkbox handler unchecks every other coupon before toggling one.
	 */
	private MyCouponData getMyCouponData() {
		if(myAllCouponlist!=null){
			for(MyCouponData myCoupon:myAllCouponlist){
				if(myCoupon !=null){
					if(myCoupon.isChecked()){
						return myCoupon;
					}
				}
			}
		}
		return null;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			switch (v.getId()) {
			default:
				break;
			}
		}

	}

	/**
	 * Builds the fee breakdown into a freshly inflated detail_parent_linearlayout on each call: a
	 * package header with one row per SKU, then photo service, card service, and either the
	 * insurance list or a single insurance. Rows with a count of 0 are skipped, but their group
	 * header is still added.
	 */
	private void initParentView() {


		View detail_parentView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list, null, false);
		detail_parent_linearlayout = (LinearLayout) detail_parentView.findViewById(R.id.detail_parent_linearlayout);
		scro =  (NoFadingScrollView) detail_parentView.findViewById(R.id.scro);

		// mpackageData is the copy read by both order builders and jumpToPay.
		if (mPackageData != null) {
			mpackageData=mPackageData;
			View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);

			if (isLimitOffer){
				String packageTitle = mpackageData.getPackagename() + " (优惠后价格)";
				SpannableString spannableString = new SpannableString(packageTitle);
				ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
				// The grey small span starts at the first space; the suffix begins with one, so it
				// is always found, and a package name containing spaces gets the span from its
				// first space on.
				spannableString.setSpan(span, packageTitle.indexOf(" "), packageTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12,true);
				spannableString.setSpan(absoluteSizeSpan,packageTitle.indexOf(" "),packageTitle.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				detail_name.setText(spannableString);
			}else{
				detail_name.setText(mPackageData.getPackagename());
			}
			LinearLayout pricelinearlayout= (LinearLayout)detailView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
			// The cast is valid because the item was inflated against a LinearLayout parent, which
			// gives it LinearLayout layout params.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
			params.topMargin = 0;
			detailView.setLayoutParams(params);
			detail_parent_linearlayout.addView(detailView);
			ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfoList = mPackageData.getSkuinfo();
			if (skuInfoList != null) {
				int size = skuInfoList.size();
				VisaInfoPackageSkuInfoResponseData skuInfo = null;
				for (int i = 0; i < size; i++) {
					View   itemDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
					LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
					itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
					itemDetailView.setLayoutParams(itemparams);
					TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
					TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);
					skuInfo=skuInfoList.get(i);
					if (skuInfo != null) {
						detail_name_item.setText(skuInfo.getName() +  " X" + skuInfo.getSystemCount() + getString(R.string.newcontactinfoactivityv2_people));
						float saveprice = 0;
						try {
							// The limit price is used when non-empty, else the sale price; a parse
							// failure leaves 0.
							saveprice = Float.parseFloat((skuInfo.getLimtPrice()!=null && !skuInfo.getLimtPrice().isEmpty()) ? skuInfo.getLimtPrice() : skuInfo.getSaleprice());
						} catch (Exception e) {
						}
						int count = 0;
						try {
							count = Integer.parseInt(skuInfo.getSystemCount());
						} catch (Exception e) {
						}
						// For a limited-count package or a SKU with islimitnum "1" the unit price
						// is shown as is; otherwise count times price, so price "300" with count
						// "2" shows 600.0 before String_U.cutLitle formats it.
						if(String_U.equal("1", mPackageData.getIslimitcount())){//限量套餐
							detail_price_item.setText(String_U.cutLitle(String.valueOf(saveprice) ));
						}else if (skuInfo.getIslimitnum().equals("1")) {
							detail_price_item.setText(String_U.cutLitle(String.valueOf(saveprice) ));
						}else{
							detail_price_item.setText(String_U.cutLitle(String.valueOf(count*saveprice) ));
						  }
						if(count != 0){
							detail_parent_linearlayout.addView(itemDetailView);
						}
				   }
			    }
		    }
	    }

		// The header name is set to the photo-service string resource after the title check, so
		// that resource is what the header shows.
		if (mProductlistBean != null && !TextUtils.isEmpty(photoCount) &&  !photoCount.equals("0") ){
			View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
			if (!TextUtils.isEmpty(mProductlistBean.getTitle())) {
				detail_name.setText(mProductlistBean.getTitle());
			}
			detail_name.setText(R.string.newcontactinfoactivityv2_photo_service);
			LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceView.setLayoutParams(params);
			detail_parent_linearlayout.addView(insuranceView);
			int count = 0;
			try {
				count = Integer.parseInt(photoCount);
			} catch (Exception e) {
			}
			float saveprice = 0;
			try {
				saveprice = Float.parseFloat(mProductlistBean.getPrice());
			} catch (Exception e) {
			}

			View insuranceDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				insuranceDetailView.setLayoutParams(itemparams);
				TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);

				// Row price is photoCount times the unit price, each taken as 0 when unparsable.
				detail_name_item.setText(mProductlistBean.getTitle_boss() + " X" + photoCount + getString(R.string.newcontactinfoactivityv2_fen));
				detail_price_item.setText(String_U.cutLitle(String.valueOf(count * saveprice) ));
				detail_parent_linearlayout.addView(insuranceDetailView);

		}

		// Card service is priced at one card per traveler, using traveler_count.
		if (norveNiaCardData!= null && norveNiaCardData.isSelect()){
			View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
			if (!TextUtils.isEmpty(norveNiaCardData.getTitle())) {
				detail_name.setText(norveNiaCardData.getTitle());
			}
			detail_name.setText("远行卡");
			LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceView.setLayoutParams(params);
			detail_parent_linearlayout.addView(insuranceView);
			int count = 0;
			try {
				count = Integer.parseInt(getIntent().getStringExtra("traveler_count"));
			} catch (Exception e) {
			}
			float saveprice = 0;
			try {
				saveprice = Float.parseFloat(norveNiaCardData.getPrice());
			} catch (Exception e) {
			}

			View insuranceDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
			itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceDetailView.setLayoutParams(itemparams);
			TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);

			detail_name_item.setText(norveNiaCardData.getTitle() + " X" + getIntent().getStringExtra("traveler_count") + getString(R.string.newcontactinfoactivityv2_fen));
			detail_price_item.setText(String_U.cutLitle(String.valueOf(count * saveprice) ));
			detail_parent_linearlayout.addView(insuranceDetailView);
		}

		//starr 保险
		if ( starrInsurances!= null&&Constants.isStarrInsurances){
			// The header is added whenever the list exists and the flag is on; rows with a buy
			// count of 0 are left out.
			View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
			detail_name.setText(R.string.newcontactinfoactivityv2_instrunce);
			LinearLayout pricelinearlayout= (LinearLayout)detailView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
			params.topMargin = 0;
			detailView.setLayoutParams(params);
			detail_parent_linearlayout.addView(detailView);



			for (int i = 0; i < starrInsurances.size(); i++) {
				View itemDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				itemDetailView.setLayoutParams(itemparams);
				TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);
				InsuranceDetail skuInfo = starrInsurances.get(i);
				if (skuInfo != null) {
					detail_name_item.setText(skuInfo.getName() + " X" + skuInfo.getBuyCount() + getString(R.string.newcontactinfoactivityv2_fen));
					float saveprice = 0;
					try {
						saveprice = Float.parseFloat(skuInfo.getPrice());
					} catch (Exception e) {
					}
					int count = 0;
					try {
						count = (skuInfo.getBuyCount());
					} catch (Exception e) {
					}
					// With a limited-count package the unit price is shown without multiplying.
					if(mPackageData != null && String_U.equal("1", mPackageData.getIslimitcount())){//限量套餐
						detail_price_item.setText(String_U.cutLitle(String.valueOf(saveprice) ));
					}else{
						detail_price_item.setText(String_U.cutLitle(String.valueOf(count*saveprice) ));
					}
					if(count != 0){
						detail_parent_linearlayout.addView(itemDetailView);
					}
				}
			}
			}
		// 添加保险
		if(starrInsurances==null&&mInsurance_select != null && !TextUtils.isEmpty(mInsurance_select.getInsurance_id())){
			// The single insurance is listed only when no insurance list was passed, at one unit
			// per traveler.
			View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
			detail_name.setText(getString(R.string.newcontactinfoactivityv2_instrunce));
			LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
			pricelinearlayout.setVisibility(View.GONE);
			insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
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
			float saveprice = 0;
			try {
				saveprice = Float.parseFloat(mInsurance_select.getPrice());
			} catch (Exception e) {
			}	
			
			View insuranceDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
			LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) insuranceDetailView.getLayoutParams();
			itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
			insuranceDetailView.setLayoutParams(itemparams);
			TextView detail_name_item = (TextView) insuranceDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) insuranceDetailView.findViewById(R.id.detail_price);
			detail_name_item.setText(mInsurance_select.getName() + " X" + count + getString(R.string.newcontactinfoactivityv2_fen));
			detail_price_item.setText(String_U.cutLitle(String.valueOf(count * saveprice) ));
			detail_parent_linearlayout.addView(insuranceDetailView);
		}
	}

	/**
	 * 费用明细中的快递信息
	 */
	private void setExProcessView() {
		// Adds or updates the return-method rows only while the address form is visible, that is
		// for an express choice. Rows are found by their fixed ids, so repeated calls on the same
		// container update text rather than add rows.
		if (address_layout.getVisibility() == View.VISIBLE) {
			View expressView = detail_parent_linearlayout.findViewById(expressViewId);
			View expressDetailView = detail_parent_linearlayout.findViewById(expressDetailViewId);
			if (expressView == null) {
				expressView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				expressView.setId(expressViewId);
				TextView detail_name = (TextView) expressView.findViewById(R.id.detail_name);
				detail_name.setText(getString(R.string.newcontactinfoactivityv2_ziliaofanhuan_style));
				LinearLayout pricelinearlayout = (LinearLayout) expressView.findViewById(R.id.pricelinearlayout);
				pricelinearlayout.setVisibility(View.GONE);
				expressView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expressView.getLayoutParams();
				params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				expressView.setLayoutParams(params);
				detail_parent_linearlayout.addView(expressView);
			}

			if (expressDetailView == null) {
				expressDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				expressDetailView.setId(expressDetailViewId);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) expressDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				expressDetailView.setLayoutParams(itemparams);
				detail_parent_linearlayout.addView(expressDetailView);
			}
			TextView detail_name_item = (TextView) expressDetailView.findViewById(R.id.detail_name);
			TextView detail_price_item = (TextView) expressDetailView.findViewById(R.id.detail_price);
			// Shows the current delivery description and value; mDeliveryInfo must be set, which
			// setGetType ensures.
			detail_name_item.setText(mDeliveryInfo.getStrategy_des());
			detail_price_item.setText(String_U.cutLitle(mDeliveryInfo.getStrategy_value()));
		}
	}
	/**
	 * 费用明细中的优惠券信息
	 */

	private void setCouponView() {
		// Keeps the coupon rows in step with getMyCouponData: they are removed when nothing is
		// checked and created when a coupon is. Text is written only when the detail row is
		// created; since initParentView supplies a fresh container, the rows are new each time and
		// show the current coupon.
		View couponView = detail_parent_linearlayout.findViewById(couponViewId);
		View couponDetailView = detail_parent_linearlayout.findViewById(couponDetailViewId);
		MyCouponData selectCoupon=getMyCouponData();
		if (selectCoupon==null) {
			if (couponView != null) {
				detail_parent_linearlayout.removeView(couponView);
			}
			if (couponDetailView != null) {
				detail_parent_linearlayout.removeView(couponDetailView);
			}
		}else {
			
			if (couponView == null) {
				couponView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				couponView.setId(couponViewId);
				TextView detail_name = (TextView) couponView.findViewById(R.id.detail_name);
				detail_name.setText(R.string.newcontactinfoactivityv2_youhui);
				LinearLayout pricelinearlayout = (LinearLayout) couponView.findViewById(R.id.pricelinearlayout);
				pricelinearlayout.setVisibility(View.GONE);
				couponView.setBackgroundResource(R.drawable.item_round_rect_gray_shape2);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponView.getLayoutParams();
				params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponView.setLayoutParams(params);
				detail_parent_linearlayout.addView(couponView);
			}

			if (couponDetailView == null) {
				couponDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
				couponDetailView.setId(couponDetailViewId);
				LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) couponDetailView.getLayoutParams();
				itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
				couponDetailView.setLayoutParams(itemparams);

				TextView detail_name_item = (TextView) couponDetailView.findViewById(R.id.detail_name);
				TextView detail_price_item = (TextView) couponDetailView.findViewById(R.id.detail_price);
				detail_name_item.setText(selectCoupon.getDesc());
				// The amount gets a leading minus sign to show it as a discount.
				detail_price_item.setText("-"+String_U.cutLitle(selectCoupon.getMoney()));
				detail_parent_linearlayout.addView(couponDetailView);
			}
		}
	}


	/**
	 * Toggles the bottom panel. Hiding plays the out animation and sets GONE when it ends, so the
	 * slide stays visible; showing sets VISIBLE before playing the in animation. onBackPressed
	 * uses isShown to close the panel instead of leaving.
	 */
	private void setDetailWindow() {
			if (parent_linearlayout.isShown()) {
				parent_linearlayout.clearAnimation();
				parent_linearlayout.startAnimation(bottomOutAnimation);
				bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						parent_linearlayout.setVisibility(View.GONE);
					}
				});
			} else {
				parent_linearlayout.setVisibility(View.VISIBLE);
				parent_linearlayout.clearAnimation();
				parent_linearlayout.startAnimation(bottomInAnimation);
				bottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
			}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.item_user_type_main_linearLayout:
			// Choosing a contact needs a login; the chosen contact returns under
			// REQUEST_CODE_SELECT_CONTACT.
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "choose", 0L);
			String strUserId = LoginServer_U.getInstance(this).getUserId();
			if (TextUtils.isEmpty(strUserId)) {
				NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this,true);
				showLoginPopwindow.showLoginPopwindow();
			} else {
				Intent contactsintent = new Intent(NewContactInfoActivityV3.this,FrequentContactsListActivity.class);
				contactsintent.putExtra("contact_tag", 2);
				startActivityForResult(contactsintent,REQUEST_CODE_SELECT_CONTACT );
			}
			break;
		case R.id.v_cover_layer:
			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "price", 0L);
			setDetailWindow();
			break;
		case R.id.address_province_include:

			GoogleGTM_U.sendV3event("visa_buy", "contact_info", "area", 0L);
			// Hides the address field's keyboard before the picker opens; the invoice title field
			// is handled only when the address field is missing.
			if (address_detail_editText != null) {
				EditText_U.hiddenSoftKeyBoard(address_detail_editText);
			} else if (invoice_title_detail_editText != null) {
				EditText_U.hiddenSoftKeyBoard(invoice_title_detail_editText);
			}
			Intent intent1 = new Intent();
			intent1.setClass(this, PCDActivity.class);
			// Result code 101 is read in onActivityResult to fill the region text and rebuild
			// delivery prices.
			startActivityForResult(intent1, 101);
			break;
		case R.id.bottom_next_linearLayout:
		case R.id.bottom_next_button_textView:
			Log_U.Log_v("", "click......");
			// Submit checks run in this order: agreement box, chosen contact, address fields when
			// the form is shown, then login.
			if (!cb_agrremen_visa.isChecked()) {
				Toast_U.showToast(mActivity,"请同意远行签证服务条款");
				break;
			}else{
				GoogleGTM_U.sendV3event("visa_buy", "contact_info", "next", 0L);
			}
			String address = address_province_text.getText().toString();
			String address_detail = address_detail_editText.getText().toString();
			String invoiceTitle = invoice_title_detail_editText.getText().toString();
			
			if (TextUtils.isEmpty(contact_id)) {
				Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_select_contacter));
			} else {
				// The address is taken only while the address form is shown. Under isDiffExpress
				// both region and detail must be filled; otherwise they are joined even if empty.
				// contactInfo keeps its last address if the form is hidden later.
				if (address_layout.isShown()) {
					if(Constants.isDiffExpress){
						if(TextUtils.isEmpty(address)){
							Toast_U.showToast(this, "请选择收件地址");
						break;
						}
						if(TextUtils.isEmpty(address_detail)){
							Toast_U.showToast(this, "请填写详细地址");
						break;
						}
					}
					contactInfo.setAddress(address + address_detail);
				}

				if(!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())){
					// Bargain orders go straight to subBarginOrder. Otherwise an empty address
					// skips the format check and goes to the stock check or subVisaOrder; a
					// non-empty address goes to DataFormate_U first, whose result comes back in
					// CheckRresult.
					if(isbargin){
						subBarginOrder();
					}else{
						ArrayList<DataFormateCheckRequestData> mDataFormateCheckRequestData = new ArrayList<>();
						DataFormateCheckRequestData mCheckRequestData = new DataFormateCheckRequestData();
						if(TextUtils.isEmpty(contactInfo.getAddress())){
							if(isLimitOffer) {
								checkStocks(getIntent().getStringExtra("traveler_count"));
							} else {
								subVisaOrder(contactInfo, LoginServer_U.getInstance(this).getUserId());
							}
						}else{

							mCheckRequestData.setCheck_address(contactInfo.getAddress());
							mDataFormateCheckRequestData.add(mCheckRequestData);
							DataFormate_U mDataFormate_U = new DataFormate_U(NewContactInfoActivityV3.this);
							mDataFormate_U.check(mDataFormateCheckRequestData,this);
						}
					}
				} else {
					// Logged-out users get the login popup; its SubOderListener callback runs the
					// same routing as the logged-in branch.
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this,false);
					showLoginPopwindow.setSubOrderListener(new NewLoginPopupWindow.SubOderListener() {
						@Override
						public void subOrder() {
							ArrayList<DataFormateCheckRequestData> mDataFormateCheckRequestData = new ArrayList<>();
							DataFormateCheckRequestData mCheckRequestData = new DataFormateCheckRequestData();
							if(isbargin){
								subBarginOrder();
							}else if(TextUtils.isEmpty(contactInfo.getAddress())){
								if(isLimitOffer) {
									checkStocks(getIntent().getStringExtra("traveler_count"));
								} else {
									subVisaOrder(contactInfo, LoginServer_U.getInstance(NewContactInfoActivityV3.this).getUserId());
								}
							}else{
								mCheckRequestData.setCheck_address(contactInfo.getAddress());
								mDataFormateCheckRequestData.add(mCheckRequestData);
								DataFormate_U mDataFormate_U = new DataFormate_U(NewContactInfoActivityV3.this);
								mDataFormate_U.check(mDataFormateCheckRequestData,NewContactInfoActivityV3.this);
							}

						}
					});
					showLoginPopwindow.showLoginPopwindow();
				}
			}
			break;
		case R.id.bottom_fee_construction:

			// Rebuilds the fee breakdown from the current state, toggles the panel and shows the
			// breakdown dialog through orderDetailDialog.
			parent_linearlayout.clearAnimation();
			parent_linearlayout.removeAllViews();
			initParentView();
			setExProcessView();
			setCouponView();
			setDetailWindow();
			orderDetailDialog();

			break;

		case R.id.popwindow_top_left_imageButton:
			if(getvisa_typePopWindowView!=null && getvisa_typePopWindowView.isShowing()){
				getvisa_typePopWindowView.dismiss();
			}

			break;

		case R.id.popwindow_top_right_imageButton:

				// Confirm acts only while the popup is showing. The wheel index selects the same
				// position in deliveryList, since labels were built in list order, then setGetType
				// redraws rows and total.
				if(getvisa_typePopWindowView!=null && getvisa_typePopWindowView.isShowing()){
					getvisa_typePopWindowView.dismiss();
					int getTypeIndex = getvisa_typeWheelView.getCurrentItemIndex();
					Log_U.Log_v("", "deliveryList=" + deliveryList);

					mDeliveryInfo = deliveryList.get(getTypeIndex);

					setGetType(true);

					if (mDeliveryInfo != null) {
						GoogleGTM_U.sendV3event("visa_buy", "contact_info_delivery", mDeliveryInfo.getStrategy_des(), 0L);
					}
				}
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds the breakdown, adds a confirm view to it and shows the scroll view holding it in a
	 * dialog; the confirm view closes that dialog.
	 */
	private void orderDetailDialog() {
		parent_linearlayout.clearAnimation();
		parent_linearlayout.removeAllViews();
		initParentView();
		setExProcessView();
		setCouponView();
		setDetailWindow();
		View inflate = getLayoutInflater().inflate(R.layout.text_view, detail_parent_linearlayout, false);
		TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
		detail_parent_linearlayout.addView(inflate);
		final Dialog dialog = Dialog_U.itofferDialog(this, scro);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows a hint dialog whose left button closes it; the right button does nothing.
	 */
	private void showItofferDialog(String msg) {
		myDialog = Dialog_U.showHintDialog(this, -1, "提示", msg, "确认", "", 2);
		myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				myDialog.dismiss();
			}

			@Override
			public void setOnRightClickListener(MyDialog dialog) {

			}
		});
		myDialog.show();
	}



	/**
	 * Filled by breakOrderDialog: trades holding an insurance item, trades holding other items,
	 * and the name of the last insurance product seen, which jumpToPay uses as trade name.
	 */
	ArrayList<NewOrderData> insuranceList = new ArrayList<>();
	ArrayList<NewOrderData> otherList = new ArrayList<>();
	String name = "";
	//拆单.
	int selectId = -1;
	/**
	 * Used when order creation returns several trades. Each trade is added once per item: to
	 * insuranceList when the item's prodtype contains 保险, else to otherList, so a mixed trade
	 * appears in both. Confirming pays the first trade of the chosen list through jumpToPay;
	 * cancel opens NewMainTabFragmentActivity with the ORDER action and a breakOrder extra.
	 */
	private void breakOrderDialog(ArrayList<NewOrderData> newOrderData) {
		for (NewOrderData data : newOrderData) {
			if (data != null) {
				ArrayList<NewOrderItemData> orderList = data.getOrders();
				if (orderList != null) {
					for (NewOrderItemData model : orderList) {
						if (model.getProdtype().contains("保险")) {
							name = model.getProdname();
							insuranceList.add(data);
						} else {
							otherList.add(data);
						}

					}

				}
			}

		}
		// selectId picks the list to pay, 0 for insurance and 1 for the others; it starts at 0
		// each time the dialog opens, so the insurance option is checked first.
		selectId = 0;
		final Dialog mDialog = new Dialog(this, R.style.hotel_fee_dialog);
		final View inflate = View.inflate(this, R.layout.shop_dialog_view, null);
		final RelativeLayout firstRela = (RelativeLayout) inflate.findViewById(R.id.first_rela);
		final ImageView firstIma = (ImageView) inflate.findViewById(R.id.item_insurance_imageView);
		final TextView firstshopName = (TextView) inflate.findViewById(R.id.item_insurance_name_textview);
		final RelativeLayout secRela = (RelativeLayout) inflate.findViewById(R.id.sec_rela);
		final ImageView secIma = (ImageView) inflate.findViewById(R.id.item_insurance_imageView2);
		final Button cacle = (Button) inflate.findViewById(R.id.cacle);
		Button sure = (Button) inflate.findViewById(R.id.sure);

		mDialog.setContentView(inflate);
		// The dialog cannot be cancelled by back or an outside touch, so the user must pick pay or
		// cancel.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		firstRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = 0;
				firstIma.setImageResource(R.drawable.checkbox_photo_checked_true);
				secIma.setImageResource(R.drawable.check_normal);
			}
		});
		secRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = 1;
				firstIma.setImageResource(R.drawable.check_normal);
				secIma.setImageResource(R.drawable.checkbox_photo_checked_true);
			}
		});
		if (selectId == 0) {
			firstIma.setImageResource(R.drawable.checkbox_photo_checked_true);
			secIma.setImageResource(R.drawable.check_normal);
		} else {
			firstIma.setImageResource(R.drawable.check_normal);
			secIma.setImageResource(R.drawable.checkbox_photo_checked_true);
		}
		firstshopName.setText("【保险】" + name);
		// 返回订单页
		cacle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iBackMain = new Intent(NewContactInfoActivityV3.this, NewMainTabFragmentActivity.class);
				iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				iBackMain.setAction("com.taldator.main.ORDER");
				iBackMain.putExtra("breakOrder","breakOrder");
				startActivity(iBackMain);
				mDialog.dismiss();
			}
		});
		// 支付所选订单
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectId == 0) {
					if (insuranceList != null && insuranceList.size() > 0) {
						jumpToPay(insuranceList.get(0));
					}
					//跳转保险支付页面.
				} else {
					if (otherList != null && otherList.size() > 0) {
						jumpToPay(otherList.get(0));
					}
					//跳转签证支付页面.
				}
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	private OrderContactInfo mmOrderContactInfo;

	/**
	 * Framework callback for the three pickers. An invoice result replaces mInvoiceParam; a
	 * contact result fills the contact name and address fields and rebuilds delivery options for
	 * the contact's region; a region result under code 101 updates only the region text and
	 * delivery options.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log_U.SystemOut("onActivityResult---------->");
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case req_code_invoice:
			if (data != null && resultCode == RESULT_OK) {
				InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
				if(param != null){
					mInvoiceParam = param;
					updateInvoiceContent();
				}
			}
			break;
		case REQUEST_CODE_SELECT_CONTACT:
			if (data != null && resultCode == RESULT_OK) {
				OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
				if(mOrderContactInfo!=null) {
					mmOrderContactInfo = mOrderContactInfo;
					// contact_id is what onClick checks before submitting; contact_mobile is not
					// changed here.
					contact_id = mOrderContactInfo.getId();
					item_data_num_textView.setText(mOrderContactInfo.getName());
					if (isContain(mOrderContactInfo.getProvince(), PROVINCE)) {
						address_province_text.setText(mOrderContactInfo.getProvince() + "省" + mOrderContactInfo.getCity() + mOrderContactInfo.getCounty());
					} else {
						address_province_text.setText(mOrderContactInfo.getProvince() + mOrderContactInfo.getCity() + mOrderContactInfo.getCounty());
					}
					address_detail_editText.setText(mOrderContactInfo.getAddr_info());
					onActivityResult(mOrderContactInfo.getProvince(), mOrderContactInfo.getCity(), mOrderContactInfo.getCounty());
				}
			}
			break;
		case 101:
			if (data != null && resultCode == RESULT_OK) {

				String districts_name = data.getStringExtra("districts_name");
				String province_name = data.getStringExtra("province_name");
				String city_name = data.getStringExtra("city_name");

				String[] pcdText = { province_name, city_name, districts_name };
				if(isContain(pcdText[0], PROVINCE)){
					address_province_text.setText(pcdText[0] + "省" + pcdText[1] + pcdText[2]);
				} else {
					address_province_text.setText(pcdText[0] + pcdText[1] + pcdText[2]);
				}
				// The street text and mmOrderContactInfo stay unchanged, so contactaddr in the
				// order still comes from the chosen contact.
				onActivityResult(pcdText[0], pcdText[1], pcdText[2]);
			}
		}
	}

	/**
	 * Bargain variant of the order. The same fields as in subVisaOrder are gathered into a
	 * NewCreateOrderRequestData, turned into JSON by Json_U and sent inside a
	 * CreateBarginOrderRequestData. Unlike subVisaOrder, it sends no coupon, neither takes the
	 * submit lock nor requires an address, uses the non-offer total for the invoice, sends the
	 * photo title and leaves the insurance start as given.
	 */
	private void subBarginOrder(){
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			CreateBarginOrderRequestVo requestVo = new CreateBarginOrderRequestVo();
			CreateBarginOrderRequestData requestData = new CreateBarginOrderRequestData();
			requestData.setProductId(getIntent().getStringExtra("visa_products_id"));
			requestData.setPackageId(getIntent().getStringExtra("packetId"));
			if(isLimitOffer){
				requestData.setTotalMoney(bottom_next_offer_money_textView.getText().toString());
			}else{
				requestData.setTotalMoney(bottom_next_money_textView.getText().toString());
			}
			NewCreateOrderRequestData createOrderRequestData = new NewCreateOrderRequestData();
			createOrderRequestData.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
			createOrderRequestData.setDestination_cities(getIntent().getStringExtra("citys"));
			if(mmOrderContactInfo!=null){
				createOrderRequestData.setContactman(mmOrderContactInfo.getName());
				if (isContain(mmOrderContactInfo.getProvince(), PROVINCE)) {
					createOrderRequestData.setContactaddr(mmOrderContactInfo.getProvince() + "省" + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
				} else {
					createOrderRequestData.setContactaddr(mmOrderContactInfo.getProvince() + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
				}
				createOrderRequestData.setMobile(mmOrderContactInfo.getMobile());
				createOrderRequestData.setEmail(mmOrderContactInfo.getEmail());
			}
			createOrderRequestData.setBranchid(branchId);
			createOrderRequestData.setUsedate(getIntent().getStringExtra("travel_data"));
			if(isLimitOffer){
				createOrderRequestData.setShouldpay(bottom_next_offer_money_textView.getText().toString());
			}else{
				createOrderRequestData.setShouldpay(bottom_next_money_textView.getText().toString());
			}
			createOrderRequestData.setIsneedlanlian(true);
			createOrderRequestData.setProdid(getIntent().getStringExtra("visa_products_id"));
			createOrderRequestData.setPackageid(getIntent().getStringExtra("newzeland_package_item_id"));
			createOrderRequestData.setOrderfrom("12");
			createOrderRequestData.setCountrycode(getIntent().getStringExtra("country_code"));
			createOrderRequestData.setVisatype(getIntent().getStringExtra("visa_type"));

			if(mpackageData!=null){
				String islimitcount=mpackageData.getIslimitcount();
				if(String_U.equal(islimitcount, "1")){//限量套餐
					createOrderRequestData.setPacktype("2");
				}else if(String_U.equal(islimitcount, "0")){
					createOrderRequestData.setPacktype("1");
				}
				ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo=mpackageData.getSkuinfo();
				if(skuInfo!=null){
					NewCreateOrderCustsRequestData mcustsResponseData=new NewCreateOrderCustsRequestData();
					int size=skuInfo.size();
					VisaInfoPackageSkuInfoResponseData mSkuInfo=null;
					for (int i = 0; i < size; i++) {
						 mSkuInfo=skuInfo.get(i);
						if(String_U.equal("1", mSkuInfo.getType())){
							mcustsResponseData.setAduitcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("2", mSkuInfo.getType())){
							mcustsResponseData.setOldcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("3", mSkuInfo.getType())){
							mcustsResponseData.setChildcount(mSkuInfo.getSystemCount());
						}else if(String_U.equal("4", mSkuInfo.getType())){
							mcustsResponseData.setOthercount(mSkuInfo.getSystemCount());
						}
					}
					createOrderRequestData.setCusts(mcustsResponseData);
				}
			}
			mInvoiceParam.setInvoiceMoney(bottom_next_money_textView.getText()+"");
			createOrderRequestData.set(mInvoiceParam);
			createOrderRequestData.setInvoicetype(mInvoiceParam.getInvoicetype());
			createOrderRequestData.setInvoicetitle(mInvoiceParam.getInvoicetitle());
			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				createOrderRequestData.setSendtype("21");
			} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")) {
				if(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2){
					createOrderRequestData.setSendtype("3");
				}else{
					createOrderRequestData.setSendtype(mDeliveryInfo.getStrategy_key());
				}
			} else {
				createOrderRequestData.setSendtype(mDeliveryInfo.getStrategy_key());
			}
			createOrderRequestData.setReceiveaddress(contactInfo.getAddress());
			//Starr 保险
			boolean isStarrInsrunce=false;
			if (Constants.isStarrInsurances&&starrInsurances != null&&starrInsurances.size()>0) {
				isStarrInsrunce=true;
			}

			if (isStarrInsrunce) {
				ArrayList<NewCreateOrderInsinfoRequestData> insinfoList=new ArrayList<NewCreateOrderInsinfoRequestData>();
				for (InsuranceDetail insuranceDetail:starrInsurances) {
					if (insuranceDetail!=null&&insuranceDetail.getBuyCount()>0) {
						NewCreateOrderInsinfoRequestData insiInfo = new NewCreateOrderInsinfoRequestData();
						insurancetype=insuranceDetail.getInsuranceType();
						createOrderRequestData.setInsuranceType(insuranceDetail.getInsuranceType());
						insiInfo.setIns_id(insuranceDetail.getInsurance_id());
						insiInfo.setIns_name(insuranceDetail.getName());
						insiInfo.setIns_buy_count(String.valueOf(insuranceDetail.getBuyCount()));
						insiInfo.setIns_start_date(insuranceDetail.getStarrStartTime());
						insiInfo.setIns_buy_day(insuranceDetail.getDay());
						insinfoList.add(insiInfo);
					}
				}
				createOrderRequestData.setInsinfo(insinfoList);
			}
			//保险
			InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
			if(insurance_select != null){
				String insurance_id = insurance_select.getInsurance_id();
				if(!TextUtils.isEmpty(insurance_id)){
					ArrayList<NewCreateOrderInsinfoRequestData> insinfoList=new ArrayList<NewCreateOrderInsinfoRequestData>();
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
					createOrderRequestData.setInsinfo(insinfoList);
				}
			}
			createOrderRequestData.setCustcount(getIntent().getStringExtra("traveler_count"));
			// 照相
			if (mProductlistBean !=null && !TextUtils.isEmpty(photoCount) &&  !photoCount.equals("0") ){
				ArrayList<CreatePhotoRequestData>  createPhotoRequestDatas = new ArrayList<CreatePhotoRequestData>();
				CreatePhotoRequestData createPhotoRequestData = new CreatePhotoRequestData();
				createPhotoRequestData.setId(String.valueOf(mProductlistBean.getId()));
				createPhotoRequestData.setNum(photoCount);
				createPhotoRequestData.setPrice(mProductlistBean.getPrice());
				createPhotoRequestData.setType(String.valueOf(mProductlistBean.getType()));
				createPhotoRequestData.setTypename(mProductlistBean.getTypename());
				createPhotoRequestData.setTitle(mProductlistBean.getTitle_boss());
				createPhotoRequestDatas.add(createPhotoRequestData);
				createOrderRequestData.setAdditional_services(createPhotoRequestDatas);
			}
			// 卡服务
			if (norveNiaCardData!=null && norveNiaCardData.isSelect()){
				ArrayList<CreatePhotoRequestData>  createPhotoRequestDatas = new ArrayList<CreatePhotoRequestData>();
				if (createOrderRequestData.getAdditional_services()!=null) {
					createPhotoRequestDatas.addAll(createOrderRequestData.getAdditional_services());
				}
				CreatePhotoRequestData createPhotoRequestData = new CreatePhotoRequestData();
				createPhotoRequestData.setId(String.valueOf(norveNiaCardData.getId()));
				createPhotoRequestData.setNum(getIntent().getStringExtra("traveler_count"));
				createPhotoRequestData.setPrice(norveNiaCardData.getPrice());
				createPhotoRequestData.setType(String.valueOf(norveNiaCardData.getType()));
				createPhotoRequestData.setTypename(norveNiaCardData.getTypename());
				createPhotoRequestData.setTitle(norveNiaCardData.getTitle());
				createPhotoRequestDatas.add(createPhotoRequestData);
				createOrderRequestData.setAdditional_services(createPhotoRequestDatas);
			}


			if(isEmbassyExpress != null && isEmbassyExpress.equals("1")){
				mDeliveryInfo = deliveryList.get(deliveryList.size()-1);
			} else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")&&(mInvoiceParam.getType()==0||mInvoiceParam.getType()==2)){
				mDeliveryInfo = deliveryList.get(deliveryList.size()-1);
			}
			if (Constants.isDiffExpress&&mDeliveryInfo!=null) {
				createOrderRequestData.setExpressCompany(mDeliveryInfo.getStrategy_des());
				createOrderRequestData.setPostFee(mDeliveryInfo.getStrategy_value());
				createOrderRequestData.setExpressID(mDeliveryInfo.getLogisticsTypeID());
				createOrderRequestData.setExpressNewID(mDeliveryInfo.getExpressNewID());
				createOrderRequestData.setTemplateID(mDeliveryInfo.getTemplateID());
				createOrderRequestData.setCityID(mDeliveryInfo.getCityId());
			}
			// The inner order travels as a JSON string; the outer request adds the user id and
			// activity product id.
			requestData.setCreateOrderJson(Json_U.objToJsonStr(createOrderRequestData));
			requestData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
			requestData.setActivityProductId(getIntent().getStringExtra("activity_product_id"));
			requestVo.setData(requestData);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CreateBarginOrderResponseVo.class);
			HashMap<String, String> hashMap = URL_U.assemURLPlusStringAppKeyPostData(this,requestVo);
			String requestUrl = URL_U.assemURLPlusStringAppKey(this,requestVo, Constants.VISA_BARGIN_SUB_ORDER_URL);
			// 发送post请求
			mUpdateResponseImpl.startNetPost(Constants.VISA_BARGIN_SUB_ORDER_URL, hashMap);

		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	/**
	 * Handles replies from UpdateResponseImpl. The progress dialog closes first for every type,
	 * and 100000 is the success code each branch checks. Reply types not listed here show a
	 * generic failure.
	 */
	@Override
	public void onResponse(ResponseVo mResponseVo) {
		dismissDialog();
		// Single-order reply: opens payment with the intent's order details. For limit offers
		// bargainPrice is totalPrice minus limittotalPrice, so "100" and "80" give "20.0".
		if (mResponseVo instanceof GetCreateOrderResponseVo) {
			GetCreateOrderResponseVo model = (GetCreateOrderResponseVo) mResponseVo;
			if (model.getCode() == 100000) {
				Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);
				OrderData mOrderData = model.getData();
				mOrderData.setCountry(getIntent().getStringExtra("country"));
				mOrderData.setVisa_type(getIntent().getStringExtra("visa_type"));
				mOrderData.setTravel_date(getIntent().getStringExtra("travel_data"));
				mOrderData.setCountry_code(getIntent().getStringExtra("country_code"));
				mOrderData.setTrade_type("1");
				mOrderData.setProductId(getIntent().getStringExtra("visa_products_id"));
				mOrderData.setPrice(mOrderData.getPrice());
				if(isLimitOffer){
					String totalPrice = getIntent().getStringExtra("totalPrice");
					String limittotalPrice=	getIntent().getStringExtra("limittotalPrice");
					paymentIntent.putExtra("isLimitOrder",isLimitOffer);
					paymentIntent.putExtra("bargainPrice", String.valueOf(Float.parseFloat(totalPrice)-Float.parseFloat(limittotalPrice)));
				}

				paymentIntent.putExtra("order_data", mOrderData);
				paymentIntent.putExtra("produt_info",getIntent().getSerializableExtra("produt_info"));
				paymentIntent.putExtra("traveler_count",getIntent().getStringExtra("traveler_count"));
				startActivity(paymentIntent);
			}else {
				toastError();
			}
			// The submit lock is released whatever the result, so the user can try again.
			bottom_next_linearLayout.setEnabled(true);
		}else if (mResponseVo instanceof GetNewCreateOrderResponseVo){
			GetNewCreateOrderResponseVo   model= (GetNewCreateOrderResponseVo) mResponseVo;
			if (100000 == mResponseVo.getCode()) {
				NewOrderData  orderData = model.getData();
				ArrayList<NewOrderData> trandeList =  model.getData().getTradeList();

				// A non-empty trade list means the order was split and the user chooses which part
				// to pay; otherwise the single order goes to payment.
				if (trandeList != null && trandeList.size() > 0) {
					breakOrderDialog(trandeList);
				} else {
					if (orderData != null) {
						jumpToPay(orderData);
					}
				}
			} else {
				toastError();
			}

			bottom_next_linearLayout.setEnabled(true);

		}else if (mResponseVo instanceof MyCouponResponseVo){
			 if (100000 == mResponseVo.getCode()){
				 MyCouponResponseVo model = (MyCouponResponseVo) mResponseVo;
				 ArrayList<MyCouponData> myCouponlist= model.getData().getList();
				 if(myCouponlist!=null){
					 // Only coupons usable for this order are shown, judged against myTotalPrice
					 // at the time the reply arrives.
					 ArrayList<MyCouponData>  usecouponlist = getMyCouponList(myCouponlist);
					 intMyCouponView(usecouponlist);
				 }
			 }
		}else if (mResponseVo instanceof MyCouponExchangeResponseVo){
			if (100000 == mResponseVo.getCode()){
				MyCouponExchangeResponseVo model = (MyCouponExchangeResponseVo) mResponseVo;
				MyCouponData myCouponData =model.getData();
				if (myCouponData!=null && !TextUtils.isEmpty(myCouponData.getCouponID())){
					//有效的红包数据
					ArrayList<MyCouponData> usecouponlist = new  ArrayList<MyCouponData>();
					// The activated coupon goes through the same rules as the list. When it fails,
					// cant_use is shown if its begin date is still ahead, otherwise
					// cant_zhichi_pro. A passing coupon is stored in selectedCouponId and the list
					// reloads, so intMyCouponView checks it.
					setUseCoupon(usecouponlist, myCouponData);
					if(usecouponlist.size()==0){//验证通过但不适用的
						String beginDateStr = myCouponData.getBegin();
						Date beginDate = null;
						Date nowDate = new Date();
						if (!TextUtils.isEmpty(beginDateStr)) {
							// The begin date is parsed as yyyy-MM-dd, then retried after Date_U
							// converts it from yyyy/MM/dd; if both fail beginDate stays null and
							// the cant_zhichi_pro message is used.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
							try {
								beginDate = formatter.parse(beginDateStr);
							} catch (ParseException e) {
								String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
								try {
									beginDate = formatter.parse(beginDateFormatStr);
								} catch (ParseException e1) {

									e1.printStackTrace();
								}
								e.printStackTrace();
							}
						}
						if (beginDate != null && nowDate.before(beginDate) ){
							Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_cant_use));
						}
						else {
							Toast_U.showToast(this,getString(R.string.newcontactinfoactivityv2_cant_zhichi_pro));
						}
					}else{
						Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_throght_yanzheng));
						selectedCouponId=myCouponData.getCouponID();
						if (input_mycoupon_editText != null) {
							input_mycoupon_editText.setText("");
						}
						if (!isbargin&&!isLimitOffer) {
							initMyCouponData();
						}
					}
				}else{
					// A success code without a coupon id counts as a failed attempt, as does an
					// error code below; after five failures the next send locks the button.
					errorCount ++;
				}
			}else{
				errorCount ++;
				toastError();
			}
		}else if(mResponseVo instanceof GetBranchIdResponseVo){
			if (100000 == mResponseVo.getCode()){
				GetBranchIdResponseVo getBranchIdResponseVo = (GetBranchIdResponseVo) mResponseVo;
				GetBranchIdResponseData getBranchIdResponseData = getBranchIdResponseVo.getData();
				if(getBranchIdResponseData != null){
					branchId = getBranchIdResponseData.getBranchId();
					Log_U.SystemOut("=======branchId============"+branchId);
					if(Constants.isDiffExpress) {
						showDialog();
						// The express load shows its own dialog; onDiffExpressLoadFinish closes it
						// and rebuilds deliveryList.
						new GetDiffExpressListLoader(this).load(this, "1", branchId);
					}
				}
			}
		}else if (mResponseVo instanceof StatusResponseVo) {
			if (mResponseVo.getCode() == 100000) {
				StatusResponseData data = ((StatusResponseVo) mResponseVo).getData();
				if (data != null) {
					// Status "1" means the stock is enough and the order is submitted; any other
					// status is shown as the remaining stock count.
					if (data.getStatus() != null && data.getStatus().equals("1")) {
						subVisaOrder(contactInfo, LoginServer_U.getInstance(mActivity).getUserId());
					} else {
						Toast_U.showToast(mActivity,"商品库存数量仅剩" + data.getStatus());
					}
				}
			}
		}else if(mResponseVo instanceof CreateBarginOrderResponseVo){
			if(mResponseVo.getCode()==100000){
				CreateBarginOrderResponseData data = ((CreateBarginOrderResponseVo) mResponseVo).getData();
				if(data!=null) {
					// A bargain pre-order opens VisaBarginWebViewActivity with the product extras
					// and the returned pre-order id.
					Intent intent = new Intent(mActivity, VisaBarginWebViewActivity.class);
					intent.putExtra("country", getIntent().getStringExtra("country"));
					intent.putExtra("visa_type", getIntent().getStringExtra("visa_type"));
					intent.putExtra("travel_data", getIntent().getStringExtra("travel_data"));
					intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
					intent.putExtra("visa_products_id", getIntent().getStringExtra("visa_products_id"));
					intent.putExtra("produt_info", getIntent().getSerializableExtra("produt_info"));
					intent.putExtra("traveler_count", getIntent().getStringExtra("traveler_count"));
					intent.putExtra("orderid", data.getBargainPreOrderID());
					startActivity(intent);
				}
			}else{
				Toast_U.showToast(this, ((CreateBarginOrderResponseVo) mResponseVo).getMessage());
			}
		}else {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	/**
	 * Opens payment for one trade. For trade type "21", each item whose prodtype contains the
	 * insurance string sets the trade name to name, and insurancetype "5" also calls setPingAnCai.
	 * An empty trade type becomes "1". The shown price is the first SKU's show price when
	 * mpackageData has SKUs.
	 */
	private void jumpToPay(NewOrderData orderData) {

		Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);
		// Reports the trade id and paid money through XNTalker_U before the payment screen opens.
		XNTalker_U.tracker(orderData.getTradeid(),orderData.getPaidmoney());
		OrderData mOrderData = new OrderData();
		mOrderData.setCountry(getIntent().getStringExtra("country"));
		mOrderData.setVisa_type(getIntent().getStringExtra("visa_type"));
		mOrderData.setTravel_date(getIntent().getStringExtra("travel_data"));
		mOrderData.setCountry_code(getIntent().getStringExtra("country_code"));
		if(!TextUtils.isEmpty(orderData.getTradetype())){

			if(orderData.getTradetype().equals("21")){
				ArrayList<NewOrderItemData> orderList = orderData.getOrders();
				for(NewOrderItemData model : orderList){
					if (model.getProdtype()!=null) {
						if (model.getProdtype().indexOf(getString(R.string.paymentmethodselectactivity_instrunce))!=-1) {
							if(insurancetype != null && insurancetype.equals("5")){
								mOrderData.setTrade_name(name);
								mOrderData.setPingAnCai("pingancaixian");
							}else{
								mOrderData.setTrade_name(name);
							}
						}
					}
				}
			}
			mOrderData.setTrade_type(orderData.getTradetype());
		}else {
			mOrderData.setTrade_type("1");
		}
		if (isLimitOffer){
			paymentIntent.putExtra("isLimitOrder",isLimitOffer);
			// For limit offers the discount passed to payment is the server's favormoney.
			paymentIntent.putExtra("bargainPrice", orderData.getFavormoney());
		}
		mOrderData.setAmount(orderData.getShouldmoney());
		mOrderData.setCreate_time(orderData.getCreatetime());
		mOrderData.setOrders(orderData.getOrders());
		mOrderData.setOrder_sn(orderData.getTradeid());
		mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		mOrderData.setProductId(getIntent().getStringExtra("visa_products_id"));
		if(mpackageData!=null){
			if( mpackageData.getSkuinfo()!=null && mpackageData.getSkuinfo().size()>0) {
				mOrderData.setPrice(mpackageData.getSkuinfo().get(0).getShowprice());
			}
		}
		paymentIntent.putExtra("order_data", mOrderData);
		paymentIntent.putExtra("produt_info",getIntent().getSerializableExtra("produt_info"));
		paymentIntent.putExtra("traveler_count",getIntent().getStringExtra("traveler_count"));
		startActivity(paymentIntent);
	}

	/**
	 * Keeps, in their original order, the non-null coupons that setUseCoupon accepts.
	 */
	private  ArrayList<MyCouponData> 	getMyCouponList(ArrayList<MyCouponData> myCouponlist){
		ArrayList<MyCouponData>  newCouponList = new ArrayList<MyCouponData>();
		int size = myCouponlist.size();
		MyCouponData myCouponData;
		for (int i = 0; i < size; i++) {
			myCouponData = myCouponlist.get(i);
			if (myCouponData!=null) {
				setUseCoupon(newCouponList, myCouponData);
			}
		}
		return newCouponList;
	}

	/**
	 * Adds the coupon to newCouponList only when every rule passes. Status must be "0", and the
	 * begin date known and reached. conditionLimitStatus "0" adds a minimum spend, "1" requires
	 * product type "1" plus a country rule, and "2" a product-code rule. A non-empty lower limit
	 * must not exceed myTotalPrice, so a limit of "200" rejects a total of 150.
	 */
	private void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {
		String beginDateStr = myCouponData.getBegin();
		Date beginDate = null;
		Date nowDate = new Date();
		if (!TextUtils.isEmpty(beginDateStr)) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				beginDate = formatter.parse(beginDateStr);
			} catch (ParseException e) {
				String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
				try {
					beginDate = formatter.parse(beginDateFormatStr);
				} catch (ParseException e1) {

					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}

		String Status=myCouponData.getStatus();
		String conditionLimitStatus=myCouponData.getConditionLimitStatus();

		// Any status other than "0", and any unknown condition status, leaves the coupon out.
		if("0".equals(Status)) {
			String lowerlimitStr = myCouponData.getLowerLimit();
			if ("0".equals(conditionLimitStatus)) {
				if (!TextUtils.isEmpty(lowerlimitStr)) {
					float lowerlimitF = 0;
					try {
						lowerlimitF = Float.parseFloat(lowerlimitStr);
					} catch (Exception e) {
					}
					// beginDate is a parsed day at midnight, so the coupon counts from the start
					// of that day; a null beginDate always rejects.
					if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
						//可以使用
						newCouponList.add(myCouponData);
					}
				} else {//只有时间限制.
					if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
						//可以使用
						newCouponList.add(myCouponData);
					}

				}
			} else if ("1".equals(conditionLimitStatus)) {
				String countryLimitStatus = myCouponData.getCountryLimitStatus();
				String productTypes = myCouponData.getProductTypes();
				String[] productTypesArray = null;
				if (!TextUtils.isEmpty(productTypes)) {
					productTypesArray = productTypes.split(",");
				}
				String countryCodes = myCouponData.getCountryCodes();
				String[] countryCodeArray = null;
				if (!TextUtils.isEmpty(countryCodes)) {
					countryCodeArray = countryCodes.split(",");
				}

				// countryLimitStatus "0" sets no country rule, but product type "1" is still
				// needed; an empty lower limit fails to parse and counts as 0.
				if("0".equals(countryLimitStatus)){//无限制
					if(productTypesArray != null && arrayIsExist(productTypesArray, "1")){//1签证
						float lowerlimitF = 0;
						try {
							lowerlimitF = Float.parseFloat(lowerlimitStr);
						} catch (Exception e) {
						}
						if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
							//可以使用
							newCouponList.add(myCouponData);
						}
					}

				}else if("1".equals(countryLimitStatus)){//指定可以使用
					// The countryid extra is matched against the coupon's comma-separated list:
					// "1" requires it to be listed, "2" requires it to be absent, and both need
					// the list to exist.
					String	nowCountryid = getIntent().getStringExtra("countryid");

					if(productTypesArray != null && arrayIsExist(productTypesArray, "1")){////1签证
						if(countryCodeArray != null && arrayIsExist(countryCodeArray, nowCountryid)){//指定的国家code
							if (!TextUtils.isEmpty(lowerlimitStr)) {
								float lowerlimitF = 0;
								try {
									lowerlimitF = Float.parseFloat(lowerlimitStr);
								} catch (Exception e) {
								}
								if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
									//可以使用
									newCouponList.add(myCouponData);
								}
							} else {//只有时间限制.
								if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
									//可以使用
									newCouponList.add(myCouponData);
								}

							}
						}
					}

				}else if("2".equals(countryLimitStatus)){//指定不可以使用
					String	nowCountryid = getIntent().getStringExtra("countryid");
					if(productTypesArray != null && arrayIsExist(productTypesArray, "1")){////1签证
						if(countryCodeArray != null && !arrayIsExist(countryCodeArray, nowCountryid)){//指定的国家code
							if (!TextUtils.isEmpty(lowerlimitStr)) {
								float lowerlimitF = 0;
								try {
									lowerlimitF = Float.parseFloat(lowerlimitStr);
								} catch (Exception e) {
								}
								if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
									//可以使用
									newCouponList.add(myCouponData);
								}
							} else {//只有时间限制.
								if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
									//可以使用
									newCouponList.add(myCouponData);
								}

							}
						}
					}
				}

			} else if ("2".equals(conditionLimitStatus)) {
				String productLimitStatus = myCouponData.getProductLimitStatus();
				String productCodes = myCouponData.getProductCodes();
				String[] productCodesArray = null;
				if (!TextUtils.isEmpty(productCodes)) {
					productCodesArray = productCodes.split(",");
				}
				// productLimitStatus "1" requires visa_products_id among the coupon's product
				// codes and "2" requires it to be absent; any other value leaves the coupon out.
				if("1".equals(productLimitStatus)){//指定可以使用
					String products_id = getIntent().getStringExtra("visa_products_id");
					if(productCodesArray != null && arrayIsExist(productCodesArray, products_id)){//指定的product_codes
						if (!TextUtils.isEmpty(lowerlimitStr)) {
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {
							}
							if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
								//可以使用
								newCouponList.add(myCouponData);
							}
						} else {//只有时间限制.
							if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
								//可以使用
								newCouponList.add(myCouponData);
							}

						}
					}
				}else if ("2".equals(productLimitStatus)) {//指定不可以使用
					String products_id = getIntent().getStringExtra("visa_products_id");
					if(productCodesArray != null && !arrayIsExist(productCodesArray, products_id)){//指定的product_codes
						if (!TextUtils.isEmpty(lowerlimitStr)) {
							float lowerlimitF = 0;
							try {
								lowerlimitF = Float.parseFloat(lowerlimitStr);
							} catch (Exception e) {
							}
							if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
								//可以使用
								newCouponList.add(myCouponData);
							}
						} else {//只有时间限制.
							if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
								//可以使用
								newCouponList.add(myCouponData);
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Exact string match over the array; a null value never matches, so a missing intent extra
	 * fails inclusion rules and passes exclusion rules.
	 */
	private boolean arrayIsExist(String[] productTypesArray, String value) {
		if(productTypesArray != null){
			for(String valueStr:productTypesArray){
				if(valueStr.equals(value)){
					return true;
				}
			}
		}
		return false;
	}




	/**
	 * Rewrites the bottom total as myTotalPrice minus the first checked coupon's money, or plain
	 * myTotalPrice when none is checked; 115 minus a coupon of "20" shows 95.00 before cutLitle. A
	 * missing coupon list leaves the display alone, and unparsable money counts as 0.
	 */
	private void setSelectedPrice() {
		MyCouponData mySelectedCouponData=null;
		if(myAllCouponlist!=null) {
			for (MyCouponData myCouponData : myAllCouponlist) {
				if (myCouponData != null) {
					if (myCouponData.isChecked()) {
						mySelectedCouponData = myCouponData;
						break;
					}
				}
			}
			if (mySelectedCouponData != null) {
				float couponMoneyF = 0;
				try {
					couponMoneyF = Float.parseFloat(mySelectedCouponData.getMoney());
				} catch (Exception e) {
				}
				float price = myTotalPrice - couponMoneyF;
				ll_offer_money.setVisibility(View.GONE);
				bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all)+getString(R.string.money_mark));
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", price)));
				bottom_next_money_textView.setTextSize(20);
			} else {
				ll_offer_money.setVisibility(View.GONE);
				bottom_next_money_textView_title.setText(getString(R.string.visaroomcollectcountryframent_all)+getString(R.string.money_mark));
				bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", myTotalPrice)));
				bottom_next_money_textView.setTextSize(20);

			}
		}
	}


	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
		// Releases the submit lock only for order creation errors.
		dismissDialog();
		if (mResponseVo instanceof GetCreateOrderResponseVo || mResponseVo instanceof GetNewCreateOrderResponseVo) {
			bottom_next_linearLayout.setEnabled(true);
		}
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Error path for GeneralResponseImpl requests such as the shipping address; it closes the
	 * dialog and shows a generic failure but leaves the submit lock alone.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Single-selection coupon list. The checked flag lives on each MyCouponData, so
	 * getMyCouponData and setSelectedPrice read the same objects the rows show.
	 */
	private class MyCouponAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater;
		private ArrayList<MyCouponData> myCouponDataList;

		public MyCouponAdapter(Context context, ArrayList< MyCouponData> couponDataList) {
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
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parentView) {
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.mycoupon_item_layout, parentView, false);
				viewHolder.select_checkBox = (CheckBox) view.findViewById(R.id.select_checkBox);
				viewHolder.price_textview = (TextView) view.findViewById(R.id.price_textview);
				viewHolder.mycoupon_date_textview = (TextView) view.findViewById(R.id.mycoupon_date_textview);
				viewHolder.mycoupon_desc_textview = (TextView) view.findViewById(R.id.mycoupon_desc_textview);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			final MyCouponData myCouponData = getItem(position);
			if (myCouponData != null) {
				float monetyF=0;
				try {
					monetyF = Float.parseFloat(myCouponData.getMoney());
				} catch (Exception e) {
				}

				// The amount is truncated to an integer for display, so "29.9" shows as 29.
				viewHolder.price_textview.setText("" +  (int)monetyF);
				viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
				viewHolder.mycoupon_date_textview.setText(getString(R.string.newcontactinfoactivityv2_shiyong_qixian) + myCouponData.getEnd());
				viewHolder.select_checkBox.setChecked(myCouponData.isChecked());
				viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing selectedCouponId stops a later reload from re-checking the
						// coupon just activated. Others are unchecked first, then this one flips,
						// so a second tap on a checked coupon leaves none checked; the total and
						// rows then refresh.
						selectedCouponId="";
						updateDataCheckAll(myCouponData);
						myCouponData.setChecked(!myCouponData.isChecked());
						setSelectedPrice();
						notifyDataSetChanged();
					}
				});

			}
			return view;
		}

		/**
		 * A null list is ignored so the adapter keeps its current data.
		 */
		private void updateData( ArrayList< MyCouponData>  couponDataList) {
			if (couponDataList != null) {
				myCouponDataList = couponDataList;
				notifyDataSetChanged();
			}
		}

		/**
		 * Compares by reference, unchecking every item except the one passed.
		 */
		private void updateDataCheckAll(MyCouponData  couponData) {
			if (myCouponDataList != null) {
				for(MyCouponData myCouponData:myCouponDataList){
					if(couponData != myCouponData){
						myCouponData.setChecked(false);
					}
				}
			}
		}

		/**
		 * Row views cached as the row tag so recycled rows skip findViewById.
		 */
		private class ViewHolder {
			private CheckBox select_checkBox;
			private TextView price_textview;
			private TextView mycoupon_date_textview;
			private TextView mycoupon_desc_textview;
		}
	}

	/**
	 * Back first closes the fee panel when it is showing; only a press with the panel hidden
	 * leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if(parent_linearlayout.isShown()){
			setDetailWindow();
		}else{
			super.onBackPressed();
		}
	}
	/**
	 * Reply path for GeneralResponseImpl. Only the shipping-address reply is handled: the first
	 * address with is_default "1" fills the contact as a picked contact would, also sets
	 * contact_mobile, and rebuilds delivery prices for its region. With no default address the
	 * form stays empty.
	 */
	@Override
	public void onResponse(RequestVo mRequestVo, ResponseVo mResponseVo) {

			if (mResponseVo instanceof GetShippingAddressResponseVo) {
				dismissDialog();
				GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo) mResponseVo;
				if (mGetShippingAddressResponseVo.getCode() == 100000) {
					OrderContactsResponseData mOrderContactsResponseData = mGetShippingAddressResponseVo.getData();

					if(mOrderContactsResponseData != null){

						OrderContactInfo model= null;
						ArrayList<OrderContactInfo> addressList = mOrderContactsResponseData.getList();
						if(addressList != null) {
							for (OrderContactInfo address : addressList) {
                                String isdefault= address.getIs_default();
                                if(String_U.equal("1", isdefault)){
                                    model=address;
                                    break;
                                }

							}
						}
						if(model!=null){
							mmOrderContactInfo = model;
							contact_id = model.getId();
							contact_mobile = model.getMobile();
							item_data_num_textView.setText(model.getName());
							if (isContain(model.getProvince(), PROVINCE)) {
								address_province_text.setText(model.getProvince() + "省" + model.getCity() + model.getCounty());
							} else {
								address_province_text.setText(model.getProvince() + model.getCity() + model.getCounty());
							}
							address_detail_editText.setText(model.getAddr_info());
							onActivityResult(model.getProvince(),model.getCity(), model.getCounty());
						}
					}
				}else {
					toastError();
				}

			}
	}

	/**
	 * Shows the note from the KEY_EMBASSY_EXPRESS_NOTE extra in a dialog with its title hidden;
	 * the confirm text closes it.
	 */
	private void moneyDetailDialog() {
		View dialogContent = View.inflate(this, R.layout.fee_info_detail, null);
		TextView title = (TextView) dialogContent.findViewById(R.id.title);
		TextView value = (TextView) dialogContent.findViewById(R.id.value);
		TextView sureText = (TextView) dialogContent.findViewById(R.id.sure_text);
		title.setVisibility(View.GONE);
		value.setText(getIntent().getStringExtra(Constants.KEY_EMBASSY_EXPRESS_NOTE));

		final Dialog dialog = Dialog_U.itofferDialog(this, dialogContent);
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
