/*
 * Drives the contact, delivery, invoice and coupon step of a visa purchase, then submits the
 * order. onCreate builds the form from intent extras, with the "paper_visa" extra choosing the
 * paper or e-visa layout. It then starts network calls for the branch id, the default shipping
 * address and the user's coupons. Their replies arrive in onResponse or onErrorResponse and fill
 * shared fields such as branchId, deliveryList, mDeliveryInfo, myAllCouponlist and
 * mmOrderContactInfo. setGetType is the central refresh: it shows or hides delivery, address and
 * invoice rows, recomputes myTotalPrice and lets setSelectedPrice subtract the checked coupon.
 * Submitting validates the contact and address, and subVisaOrder posts the assembled request; a
 * success reply opens the payment screen.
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
import com.taldator.diffExpress.GetDiffExpressListLoader;
import com.taldator.diffExpress.GetDiffExpressListResponseData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.CreatePhotoRequestData;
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
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is itself the click, focus and network listener, so view clicks are dispatched by
 * view id and request replies by response type through this one object.
 */
@SuppressLint("NewApi")
public class NewContactInfoActivityV2 extends BaseActivity implements
        OnClickListener, ResponseListener, OnFocusChangeListener, OnResponseListener,
        GetDiffExpressListLoader.OnDiffExpressLoadFinishListener {

    /**
     * Length in seconds of the redeem-button lockout. timer is reset to this before each redeem
     * attempt, and runnable takes one off per second.
     */
    private static final int TOTAL_TIME = 90;

    /**
     * Fixed ids for the delivery and coupon rows that setExProcessView and setCouponView create in
     * the price breakdown. A later call finds a row by findViewById and reuses or removes it
     * instead of adding a duplicate.
     */
    private static final int expressViewId = 111111111;
    private static final int expressDetailViewId = 111111112;
    private static final int couponViewId = 111111113;
    private static final int couponDetailViewId = 111111114;

    private LinearLayout contact_info_linearLayout;
    private LinearLayout bottom_next_linearLayout;
    private TextView item_data_num_textView;
    private LinearLayout item_user_type_main_linearLayout;
    private LinearLayout parent_linearlayout;
    private LinearLayout detail_parent_linearlayout;
    private View v_cover_layer;
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    private TextView bottom_next_money_textView;
    private View invoice_title_include;
    private TextView invoice_content;
    private View invoice_detail_include;
    private TextView invoice_detail_title;
    private LinearLayout selfaddress_linearlayout;

    /**
     * Delivery choices offered in the picker. The wheel index maps straight into this list, so its
     * order must match the labels built in showGetTypePopView. It may be replaced by the
     * "delivery_channel" extra, by initData's one-entry default or by onDiffExpressLoadFinish.
     */
    private ArrayList<DeliveryInfo> deliveryList = new ArrayList<>();

    /**
     * Id of the chosen contact. An empty value blocks submission in onClick. It is set from the
     * default shipping address or from the contact picker result.
     */
    private String contact_id;
    /**
     * Mobile from the default shipping address. The invoice screen gets it as a fallback when
     * mmOrderContactInfo is null or has an empty mobile.
     */
    private String contact_mobile;

    private View invoice_gettype_include;
    private TextView invoice_gettype_text;

    private View address_layout;
    private View address_province_include;
    private TextView address_province_text;
    private EditText address_detail_editText;

    private View mGetvisa_type_include;
    private TextView getvisa_type_self_title_textview;
    private TextView getvisa_type_self_address_textview;
    private WheelView getvisa_typeWheelView;

    private TextView bottom_next_button_textView;
    /**
     * Currently selected delivery option, null until getStrategy_key or onDiffExpressLoadFinish
     * picks one. Its key ("2" mail, "1" pickup) decides which address views show, and its value is
     * the fee added to the total.
     */
    private DeliveryInfo mDeliveryInfo;
    private PopupWindowsView getvisa_typePopWindowView;
    private WheelView invoiceWheelView;
    private EditText input_mycoupon_editText;
    /**
     * Countdown label format. setSendSmsButtonEnabled fills it with the remaining seconds while
     * the redeem button is locked.
     */
    private String verification_mycoupon;
    private TextView mycoupon_button;
    /**
     * Coupons shown in the list, already filtered for this order by getMyCouponList. The entry
     * whose isChecked is true is the one applied to the shown price and sent with the order.
     */
    private ArrayList<MyCouponData> myAllCouponlist;

    private LoginBroadCastReceiver mLoginBroadCastReceiver;

    /**
     * Branch id returned for the product. It is sent with the order and, in diff-express mode,
     * used to load the express options.
     */
    private String branchId;
    /**
     * Self-pickup address text from the intent. It is shown whenever the selected delivery is not
     * mail.
     */
    private String norvenia_address;
    private String strGoogleFlag;
    /**
     * Package from the "packageInfo" extra, stored only by initParentView in new-visa mode. It
     * feeds the pack type and traveller counts of the order and the price handed to the payment
     * screen.
     */
    private VisaInfoPackageResponseData mpackageData;
    private ArrayList<TravelerInfo> travelerInfoList;

    /**
     * Optional photo service from the "photo_info" extra. It is added to the breakdown and the
     * order only when photoCount is non-empty and not "0".
     */
    private HallPhotoResponseVo.DataBean.ProductlistBean mProductlistBean;
    private String photoCount;
    /**
     * Insurance list from the "starr_info" extra. It is used only while
     * Constants.isStarrInsurances is on.
     */
    private ArrayList<InsuranceDetail> starrInsurances;

    private InvoiceParam mInvoiceParam; //发票对象
    /**
     * Chosen contact record. It supplies the name, the joined address, the mobile and the email
     * for the order.
     */
    private OrderContactInfo mmOrderContactInfo;

    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    /**
     * Raw express list from the loader. It is kept so a picked region can be walked against each
     * option's city price entries.
     */
    private List<GetDiffExpressListResponseData> mDiffExpressList;

    /**
     * Id of a just-redeemed coupon, pre-checked when the coupon list reloads. The adapter sets it
     * to an empty string once the user taps any checkbox.
     */
    private String selectedCouponId;
    /**
     * Order total plus delivery fee, before any coupon. setGetType sets it. It is compared with
     * coupon lower limits and is the base from which setSelectedPrice subtracts the coupon.
     */
    private float myTotalPrice;

    /**
     * Id given to the coupon section, so initCoupon reuses the section when it already exists in
     * contact_info_linearLayout.
     */
    private final int couponviewid = 199999;

    /**
     * Order matters: initView must come first because it inflates every view the later steps touch
     * and sets deliveryList from the intent before initData reads it. The shipping address and
     * coupon requests run only for a logged-in user. A guest who logs in later gets coupons
     * through the broadcast receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded once here and reused by setDetailWindow each time the price breakdown opens or
        // closes.
        bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_bottombar_out);

        initReceiver();
        verification_mycoupon = getString(R.string.verification_mycoupon);

        initView();

        // The branch id is requested for every visitor. In diff-express mode its reply also starts
        // the express-list load.
        getBranchIdByBaseId();
        if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
            getShippingAddress();
        }
        // initCoupon appends the coupon section and a spacer after the views added by initView.
        // initData then sets the default invoice and delivery state and computes the first total.
        initCoupon();
        initData();
        if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
            initMyCouponData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen on every start, including returns from the picker screens.
        GoogleGTM_U.sendV3Screen("visa_buy_contact");
    }

    /**
     * The null check makes registration happen once per instance, and onDestroy unregisters that
     * same receiver. A refresh broadcast reloads the coupon list.
     */
    private void initReceiver() {
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter(
                    "com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Turns each express option into a key "2" (mail) DeliveryInfo carrying its price, logistics
     * type id and express id, then appends a key "1" pickup entry priced "0". The first express
     * option becomes the selection. Example: options A at 12 and B at 20 give the list A, B,
     * pickup with A selected. A null or empty result leaves the previous list and selection.
     */
    @Override
    public void onDiffExpressLoadFinish(List<GetDiffExpressListResponseData> data, String branchID) {
        // Closes the dialog that the branch-id reply showed before starting this load.
        dismissDialog();
        mDiffExpressList = data;
        if (data != null && data.size() > 0) {
            // Capacity is one more than the express count, to hold the pickup entry added after
            // the loop.
            ArrayList<DeliveryInfo> infos = new ArrayList<>(data.size() + 1);
            for (GetDiffExpressListResponseData diff : data) {
                DeliveryInfo info = new DeliveryInfo();
                info.setStrategy_key("2");
                info.setStrategy_des(diff.getLogisticsTypeName());
                info.setStrategy_value(diff.getPrice());
                info.setLogisticsTypeID(diff.getLogisticsTypeID());
                info.setExpressNewID(diff.getID());
                infos.add(info);
            }
            DeliveryInfo info = new DeliveryInfo();
            info.setStrategy_key("1");
            info.setStrategy_des("上门自取");
            info.setStrategy_value("0");
            infos.add(info);
            deliveryList = infos;
            // Overwrites any earlier choice so the selection points into the new list; setGetType
            // then relabels the picker row and recomputes the total with this fee.
            mDeliveryInfo = infos.get(0);
            setGetType(true);
        }
    }

    /**
     * Unregisters the receiver made in initReceiver before handing off to the base class.
     */
    @Override
    public void onDestroy() {

        if (mLoginBroadCastReceiver != null) {
            unregisterReceiver(mLoginBroadCastReceiver);
        }

        super.onDestroy();
    }

    /**
     * Builds the form in this order: title bar, the price-breakdown panel (new-visa mode only),
     * the contact row, then the invoice, delivery and address sections arranged by the
     * "paper_visa" extra. In new-visa mode the button text view is the submit target; otherwise
     * the whole bottom bar is, and onClick treats both ids alike.
     */
    private void initView() {
        setContentView(R.layout.activity_new_contactinfo_layout_v2);

        TopContent_U.setTopCenterTitleTextView(this, R.string.contact_info);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        contact_info_linearLayout = (LinearLayout) findViewById(R.id.contact_info_linearLayout);
        bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
        parent_linearlayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
        v_cover_layer = findViewById(R.id.v_cover_layer);
        bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
        // New-visa mode reads the package, insurance, photo and insurance-list extras. The photo
        // and insurance fields must be set before initParentView reads them to build the breakdown
        // rows.
        if (Constants.isNewVisa) {

            VisaInfoPackageResponseData packageData = (VisaInfoPackageResponseData) getIntent().getSerializableExtra("packageInfo");
            InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
            mProductlistBean = (HallPhotoResponseVo.DataBean.ProductlistBean) getIntent().getSerializableExtra("photo_info");
            photoCount = getIntent().getStringExtra("photo_info_count");
            starrInsurances = (ArrayList<InsuranceDetail>) getIntent().getSerializableExtra("starr_info");

            bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
            bottom_next_button_textView.setText(R.string.newcontactinfoactivityv2_submit_order);
            bottom_next_button_textView.setOnClickListener(this);
            LinearLayout bottom_money_linearLayout = (LinearLayout) findViewById(R.id.bottom_money_linearLayout);
            bottom_money_linearLayout.setOnClickListener(this);
            v_cover_layer.setOnClickListener(this);
            ((ImageView) findViewById(R.id.price_img)).setVisibility(View.VISIBLE);

            initParentView(packageData, insurance_select);
        } else {
            bottom_next_linearLayout.setOnClickListener(this);
        }

        item_user_type_main_linearLayout = (LinearLayout) findViewById(R.id.item_user_type_main_linearLayout);
        item_user_type_main_linearLayout.setOnClickListener(this);
        item_data_num_textView = (TextView) findViewById(R.id.item_data_num_textView);

        // Inflated without a parent so each visa-type branch below can add it to
        // contact_info_linearLayout in its own order.
        View invoice_layout = getLayoutInflater().inflate(
                R.layout.contactinfo_invoice, null);

        invoice_title_include = invoice_layout
                .findViewById(R.id.invoice_title_include);
        // Opens the invoice screen with the current InvoiceParam; its result returns under
        // req_code_invoice and replaces mInvoiceParam. The mobile passed is the chosen contact's,
        // falling back to contact_mobile, else an empty string.
        invoice_title_include.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobile = "";
                if (mmOrderContactInfo != null) {
                    mobile = mmOrderContactInfo.getMobile();
                }
                if (TextUtils.isEmpty(mobile)) {
                    mobile = contact_mobile;
                }
                Intent intent = InvoiceCategoryChoiceActivity.createIntent(NewContactInfoActivityV2.this, true, true, mInvoiceParam, mobile);
                startActivityForResult(intent, req_code_invoice);

            }

        });

        TextView invoice_title = (TextView) invoice_title_include
                .findViewById(R.id.item_user_type_textView);
        invoice_title
                .setText(R.string.newcontactinfoactivityv2_fapiao);
        invoice_content = (TextView) invoice_title_include
                .findViewById(R.id.item_data_num_textView);
        // The hint shows until updateInvoiceContent writes the invoice text.
        invoice_content.setHint(R.string.newcontactinfoactivityv2_not_need);

        invoice_detail_include = invoice_layout
                .findViewById(R.id.invoice_detail_include);
        invoice_detail_title = (TextView) invoice_detail_include
                .findViewById(R.id.item_user_type_textView);
        invoice_detail_title
                .setText(R.string.newcontactinfoactivityv2_fapiao_info);
        TextView invoice_detail_text = (TextView) invoice_detail_include
                .findViewById(R.id.item_data_num_textView);
        invoice_detail_text.setTextColor(getResources().getColor(
                R.color.gray_color));
        invoice_detail_text
                .setText(R.string.newcontactinfoactivityv2_visa_cost);
        // Removes the compound drawables so this row reads as fixed text rather than a choice.
        invoice_detail_text.setCompoundDrawables(null, null, null, null);

        invoice_title_detail_include = invoice_layout
                .findViewById(R.id.invoice_title_detail_include);
        TextView invoice_title_detail_textView = (TextView) invoice_title_detail_include
                .findViewById(R.id.input_title_textView);
        invoice_title_detail_textView
                .setText(R.string.newcontactinfoactivityv2_fapiao_title);
        invoice_title_detail_editText = (EditText) invoice_title_detail_include
                .findViewById(R.id.input_detail_editText);
        invoice_title_detail_editText
                .setOnFocusChangeListener(new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                    }
                });


        // Holds the delivery picker used by e-visa orders. For paper visas it is only hidden,
        // because that branch inflates a separate picker section.
        invoice_gettype_include = invoice_layout
                .findViewById(R.id.invoice_gettype_include); // 取消发票时需要限制的view，指选择


        // Address section with the region picker row and a free-text detail field. setGetType
        // shows it only when mail delivery is selected.
        address_layout = getLayoutInflater().inflate(
                R.layout.contactinfo_address, null);
        address_province_include = address_layout
                .findViewById(R.id.address_province_include);
        address_province_include.setOnClickListener(this);
        TextView address_title = (TextView) address_layout
                .findViewById(R.id.item_user_type_textView);
        address_title.setText(R.string.newcontactinfoactivityv2_suoshu_diqu);
        address_province_text = (TextView) address_layout
                .findViewById(R.id.item_data_num_textView);
        address_province_text
                .setHint(R.string.newcontactinfoactivityv2_provionce);
        TextView address_title_textView = (TextView) address_layout
                .findViewById(R.id.input_title_textView);
        address_title_textView
                .setText(R.string.newcontactinfoactivityv2_xiangxi_address);
        address_detail_editText = (EditText) address_layout
                .findViewById(R.id.input_detail_editText);
        address_detail_editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Reads the traveller list and delivery settings. Outside diff-express mode the choices
        // come straight from the "delivery_channel" extra and may be null; initData covers that
        // case.
        Intent intent = getIntent();
        travelerInfoList = (ArrayList<TravelerInfo>) intent
                .getSerializableExtra("TravelerInfo");

        String paper_visa = intent.getStringExtra("paper_visa");
        // 1纸面签证，2电子签证
        if (!Constants.isDiffExpress) {
            deliveryList = (ArrayList<DeliveryInfo>) intent
                    .getSerializableExtra("delivery_channel");
        }
        norvenia_address = intent.getStringExtra("norvenia_address");

        // E-visa: a hint explains e-mail delivery, and the delivery picker is the one inside the
        // invoice layout. The views are added as hint, invoice, then address.
        if (String_U.equal(paper_visa, "2")) {// 电子签证

            View e_visa_layout = getLayoutInflater().inflate(
                    R.layout.contactinfo_e_visa_hint, null);
            TextView e_visa_hint_textview = (TextView) e_visa_layout
                    .findViewById(R.id.e_visa_hint_textview);
            String countryName = getIntent().getStringExtra("country");
            String countryCode = getIntent().getStringExtra("country_code");
            // Country code "TW" gets its own fixed message; any other country prefixes its name to
            // a shared message.
            if (String_U.equal(countryCode, "TW")) {
                e_visa_hint_textview
                        .setText(R.string.newcontactinfoactivityv2_rutaizheng_send_to_email);
            } else {
                e_visa_hint_textview
                        .setText(countryName + getString(R.string.newcontactinfoactivityv2_dianziqian_send_to_email));
            }

            contact_info_linearLayout.addView(e_visa_layout);

            // Both branches bind the same fields (picker, label, pickup views), so setGetType can
            // use them without knowing which layout they came from.
            mGetvisa_type_include = invoice_gettype_include
                    .findViewById(R.id.getvisa_type_include);
            mGetvisa_type_include.setOnClickListener(new OnClickListener() {// 取消发票时需要限制的view，指选择领取方式layout

                @Override
                public void onClick(View v) {
                    showGetTypePopView();
                }
            });
            TextView invoice_gettype_title = (TextView) invoice_gettype_include
                    .findViewById(R.id.item_user_type_textView);
            invoice_gettype_title
                    .setText(R.string.newcontactinfoactivityv2_quxiao_style);
            invoice_gettype_text = (TextView) invoice_gettype_include
                    .findViewById(R.id.item_data_num_textView);
            getvisa_type_self_title_textview = (TextView) invoice_gettype_include
                    .findViewById(R.id.getvisa_type_self_title_textview);
            selfaddress_linearlayout = (LinearLayout) invoice_gettype_include
                    .findViewById(R.id.selfaddress_linearlayout);
            getvisa_type_self_address_textview = (TextView) invoice_gettype_include
                    .findViewById(R.id.getvisa_type_self_address_textview);

            // Starts hidden; setGetType shows it once an invoice type other than 0 is chosen.
            invoice_gettype_include.setVisibility(View.GONE);
            contact_info_linearLayout.addView(invoice_layout);
            contact_info_linearLayout.addView(address_layout);

        } else if (String_U.equal(paper_visa, "1")) {// 纸面签证

            // Paper visa: the delivery picker gets its own section before the address and invoice
            // sections, and setGetType keeps it in use whatever invoice is chosen.
            View getvisa_type_layout = getLayoutInflater().inflate(
                    R.layout.contactinfo_getvisa_type, null);
            mGetvisa_type_include = getvisa_type_layout
                    .findViewById(R.id.getvisa_type_include);
            mGetvisa_type_include.setOnClickListener(new OnClickListener() {// 取消发票时需要限制的view，指选择领取方式layout

                @Override
                public void onClick(View v) {
                    showGetTypePopView();
                }
            });
            TextView invoice_gettype_title = (TextView) getvisa_type_layout
                    .findViewById(R.id.item_user_type_textView);
            invoice_gettype_title
                    .setText(R.string.newcontactinfoactivityv2_ziliaofanhuan_style);
            invoice_gettype_text = (TextView) getvisa_type_layout
                    .findViewById(R.id.item_data_num_textView);
            getvisa_type_self_title_textview = (TextView) getvisa_type_layout
                    .findViewById(R.id.getvisa_type_self_title_textview);
            selfaddress_linearlayout = (LinearLayout) getvisa_type_layout
                    .findViewById(R.id.selfaddress_linearlayout);
            getvisa_type_self_address_textview = (TextView) getvisa_type_layout
                    .findViewById(R.id.getvisa_type_self_address_textview);
            contact_info_linearLayout.addView(getvisa_type_layout);
            contact_info_linearLayout.addView(address_layout);

            // The invoice layout's built-in delivery include is hidden here because this branch
            // uses the separate picker section.
            invoice_gettype_include.setVisibility(View.GONE);
            contact_info_linearLayout.addView(invoice_layout);
        } else {
            // A missing or unknown visa type shows an error toast and backs out of the screen.
            Toast_U.showToast(this,
                    getString(R.string.newcontactinfoactivityv2_visa_data_error));
            onBackPressed();
        }
    }

    /**
     * Appends an empty view one edit-text height tall as spacing below the coupon section.
     */
    private void addBottomView() {
        View viewBottom = new View(this);
        LinearLayout.LayoutParams lpViewBottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(
                        R.dimen.common_edittext_height));
        viewBottom.setLayoutParams(lpViewBottom);
        contact_info_linearLayout.addView(viewBottom);
    }

    /**
     * Fetches every coupon of the logged-in user. The MyCouponResponseVo reply is filtered by
     * getMyCouponList and shown by intMyCouponView. It runs again after a successful redeem and
     * after a refresh broadcast.
     */
    private void initMyCouponData() {
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
        myCouponRequestData.uid = LoginServer_U.getInstance(this).getUserId();
        myCouponVo.data = myCouponRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, myCouponVo,
                Constants.MEMBER_GETALLCOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,
                this, MyCouponResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Redeems a typed code for the logged-in user. The MyCouponExchangeResponseVo reply decides
     * whether the new coupon applies to this order.
     */
    private void exChangeMyCouponData(String couponCode) {
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
        myCouponRequestData.uid = LoginServer_U.getInstance(this).getUserId();
        myCouponRequestData.CouponCode = couponCode;
        myCouponVo.data = myCouponRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, myCouponVo,
                Constants.MEMBER_ACTIVATECOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,
                this, MyCouponExchangeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Shows the progress dialog and loads saved addresses. The reply goes to the two-argument
     * onResponse, which takes the first entry flagged default.
     */
    private void getShippingAddress() {
        showDialog();
        final ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
        UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
        mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this)
                .getUserId());
        mShippingAddressRequestVo.setData(mUserIdentityResponseData);

        String url = URL_U.assemURL(this, mShippingAddressRequestVo,
                Constants.GET_SHIPPING_ADDRESS);

        // The OnUpdateUrlListener rebuilds the same URL from the request object whenever the
        // response helper asks for a fresh one.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(
                this, this, mShippingAddressRequestVo,
                new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(
                                NewContactInfoActivityV2.this,
                                mShippingAddressRequestVo,
                                Constants.GET_SHIPPING_ADDRESS);
                    }
                }, GetShippingAddressResponseVo.class);
        mMemberResponseImpl.startNet(url);
    }


    /**
     * Requests the branch id for the "visa_products_id" product without showing a dialog. A dialog
     * appears only if the reply starts the express load.
     */
    private void getBranchIdByBaseId() {
        ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
        UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
        mUserIdentityResponseData.setBaseid(getIntent().getStringExtra("visa_products_id"));
        mShippingAddressRequestVo.setData(mUserIdentityResponseData);

        String url = URL_U.assemURLPlusStringAppKey(this, mShippingAddressRequestVo,
                Constants.GET_BRANCHIDBYBASEID);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,
                this, GetBranchIdResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * Root of the coupon section, kept as a field so the toggle listener and intMyCouponView can
     * reach its children.
     */
    private View mycoupon_layout = null;

    /**
     * Reuses the section when a view with couponviewid already exists; otherwise inflates it,
     * appends it with a spacer, and then wires the expand toggle and the redeem button.
     */
    private void initCoupon() {
        View couponView = contact_info_linearLayout.findViewById(couponviewid);
        if (couponView == null) {
            mycoupon_layout = getLayoutInflater().inflate(R.layout.contactinfo_mycoupon, null);
            mycoupon_layout.setId(couponviewid);
            contact_info_linearLayout.addView(mycoupon_layout);

            addBottomView(); // 分割线
        } else {
            mycoupon_layout = couponView;
        }

        LinearLayout mycouponTitlelinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponTitlelinearlayout);
        // Toggles the coupon list by its current shown state and switches the arrow icon to match.
        mycouponTitlelinearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LinearLayout mycouponlinearlayout = ((LinearLayout) mycoupon_layout.findViewById(R.id.mycouponlinearlayout));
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
        // Redeem flow: a guest gets the login popup, and a logged-in user with an empty code gets
        // a toast. Otherwise the keyboard is hidden, the countdown is reset to TOTAL_TIME and the
        // request is sent.
        mycoupon_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GoogleGTM_U.sendV3event("visa_buy", "contact_info", "coupon", 0);

                if (!TextUtils.isEmpty(LoginServer_U.getInstance(
                        NewContactInfoActivityV2.this).getUserId())) {

                    String couponCode = input_mycoupon_editText.getText().toString();
                    if (!TextUtils.isEmpty(couponCode)) {
                        EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
                        timer = TOTAL_TIME;
                        // After more than four failed replies (onResponse increments errorCount)
                        // the button locks for the countdown and the counter restarts. Example:
                        // the fifth failure makes errorCount 5, so the next tap disables the
                        // button for about 90 seconds while still sending that request.
                        if (errorCount > 4) {
                            setSendSmsButtonEnabled(false);
                            errorCount = 0;
                        }
                        exChangeMyCouponData(couponCode);
                    } else {
                        Toast_U.showToast(
                                NewContactInfoActivityV2.this,
                                getString(R.string.newcontactinfoactivityv2_fillin_duihuanma));
                    }

                } else {

                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(NewContactInfoActivityV2.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }
            }
        });
    }

    /**
     * Stores the filtered list as the shared coupon list and pre-checks the redeemed coupon. It
     * then creates or refreshes the adapter and recomputes the shown price.
     */
    private void intMyCouponView(ArrayList<MyCouponData> myCouponlist) {


        myAllCouponlist = myCouponlist;
        // With no usable coupons the separator line above the list is hidden.
        if (myCouponlist.size() == 0) {
            mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
        }
        CompanyListView mycoupon_listview = (CompanyListView) mycoupon_layout.findViewById(R.id.mycoupon_listview);
        MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();
        // Runs before the adapter binds, so the checked state is already on the data when rows are
        // drawn.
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
     * Marks the first coupon whose id equals selectedCouponId as checked and leaves the others as
     * they are. A null selectedCouponId matches nothing.
     */
    private void setSelectedCoupon(final ArrayList<MyCouponData> myCouponlist) {
        if (myCouponlist != null) {
            for (final MyCouponData myCouponData : myCouponlist) {
                if (myCouponData.getCouponID().equals(selectedCouponId)) {
                    myCouponData.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Seconds left in the redeem-button lockout.
     */
    private int timer = TOTAL_TIME;
    /**
     * Created on the main thread, so runnable runs there and may touch the button.
     */
    private Handler handler = new Handler();
    /**
     * Failed redeem replies since the last lockout.
     */
    private int errorCount = 0;

    /**
     * Enabling cancels any pending tick and restores the normal label and background. Disabling
     * shows the remaining seconds and schedules runnable one second later, so each disabled call
     * drives the next tick.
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
     * Takes one second off and re-enters setSendSmsButtonEnabled. The button stays disabled while
     * timer is zero or more and returns once it drops below zero. Example: starting at 90, the
     * labels show 90 down to 0, and the button returns after about 91 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            setSendSmsButtonEnabled(timer < 0);
        }
    };

    /**
     * Sets the default invoice (InvoiceParam.createDefault, detail rows hidden) and makes sure
     * deliveryList has at least one entry before setGetType reads it.
     */
    private void initData() {

        invoice_detail_include.setVisibility(View.GONE);
        invoice_title_detail_include.setVisibility(View.GONE);
        mInvoiceParam = InvoiceParam.createDefault(); //发票初始化

        // Also covers a missing "delivery_channel" extra, so getStrategy_key always has an entry
        // to pick and setGetType can read mDeliveryInfo. In diff-express mode the list starts as
        // pickup only and is replaced when the express list loads.
        if (Constants.isDiffExpress || deliveryList == null) {
            deliveryList = new ArrayList<>();

            DeliveryInfo info = new DeliveryInfo();
            info.setStrategy_key("1");
            info.setStrategy_des("上门自取");
            info.setStrategy_value("0");
            deliveryList.add(info);
        }

        setGetType(true);
    }

    /**
     * Called after the invoice screen returns a new InvoiceParam. It shows its text, refreshes the
     * invoice rows, delivery views and total, and then adjusts the e-visa delivery views.
     */
    void updateInvoiceContent() {
        invoice_content.setText(mInvoiceParam.getShownText());
        setGetType(true);
        // Runs after setGetType, so its e-visa visibility changes override the ones setGetType has
        // just made.
        someBugFixed(true);
    }

    /**
     * Picks a default delivery if none is set, then by visa type shows either the pickup address
     * or the mail address section, and the invoice rows. It then recomputes the pre-coupon total
     * and the shown price. For paper visas the delivery choice always counts; for e-visas without
     * an invoice the delivery and address rows hide and the fee is zero.
     */
    private void setGetType(boolean invokeFixBug) {
        getStrategy_key();
        String strategy_des = mDeliveryInfo.getStrategy_des();
        String strategy_key = mDeliveryInfo.getStrategy_key();
        if (String_U.equal(getIntent().getStringExtra("paper_visa"), "1")) { // 1纸面签证，2电子签证

            if (String_U.equal(strategy_key, "2")) { // 2邮寄，1上门自取

                // In diff-express mode the label carries the fee; for example des "Express" with
                // value "12" shows "Express(¥12)".
                if (Constants.isDiffExpress) {
                    invoice_gettype_text
                            .setText(strategy_des + "(¥" + mDeliveryInfo.getStrategy_value() + ")");
                } else {
                    invoice_gettype_text.setText(strategy_des);
                }

                getvisa_type_self_title_textview.setVisibility(View.GONE);
                selfaddress_linearlayout.setVisibility(View.GONE);
                getvisa_type_self_address_textview.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
            } else {

                if (Constants.isDiffExpress) {
                    invoice_gettype_text
                            .setText(strategy_des + "(¥" + mDeliveryInfo.getStrategy_value() + ")");

                } else {
                    invoice_gettype_text.setText(strategy_des);
                }

                getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
                selfaddress_linearlayout.setVisibility(View.VISIBLE);
                getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
                getvisa_type_self_address_textview.setText(norvenia_address);
                address_layout.setVisibility(View.GONE);
            }

            // 判断发票类型和发票抬头内容
            if (mInvoiceParam.getType() == 0) { // 不需要开发票
                invoice_detail_include.setVisibility(View.GONE);
                invoice_title_detail_include.setVisibility(View.GONE);
            } else if (mInvoiceParam.getType() != 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(), "1")) { // 开发票 不需要选抬头
                invoice_detail_include.setVisibility(View.VISIBLE);
                invoice_title_detail_include.setVisibility(View.GONE);
            } else if (mInvoiceParam.getType() != 0 && TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) { // 开发票 需要选抬头
                invoice_detail_include.setVisibility(View.VISIBLE);
                invoice_title_detail_include.setVisibility(View.VISIBLE);
            }

        } else if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")) {

            // E-visa with invoice type 0 hides the invoice details, the delivery picker and the
            // address, and the fee computed below is zero.
            if (mInvoiceParam.getType() == 0) { // 不需要开发票
                invoice_detail_include.setVisibility(View.GONE);
                invoice_title_detail_include.setVisibility(View.GONE);
                if (invoice_gettype_include != null) {
                    invoice_gettype_include.setVisibility(View.GONE);
                    address_layout.setVisibility(View.GONE);
                }
            } else {

                // Types 1 and 2 hide the title field. For other non-zero types it shows only when
                // the invoice type string is "2"; otherwise its earlier visibility stays.
                if (mInvoiceParam.getType() == 2
                        || mInvoiceParam.getType() == 1) {
                    invoice_title_detail_include.setVisibility(View.GONE);
                } else if (TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) {
                    invoice_title_detail_include.setVisibility(View.VISIBLE);
                }

                invoice_detail_include.setVisibility(View.VISIBLE);
                if (invoice_gettype_include != null) {
                    invoice_gettype_include.setVisibility(View.VISIBLE);
                }

                // Same mail or pickup switch as for paper visas, reached only when an invoice is
                // requested.
                if (String_U.equal(strategy_key, "2")) {

                    if (Constants.isDiffExpress) {
                        invoice_gettype_text
                                .setText(strategy_des + "(¥" + mDeliveryInfo.getStrategy_value() + ")");
                    } else {
                        invoice_gettype_text.setText(strategy_des);
                    }

                    getvisa_type_self_title_textview.setVisibility(View.GONE);
                    selfaddress_linearlayout.setVisibility(View.GONE);
                    getvisa_type_self_address_textview.setVisibility(View.GONE);
                    address_layout.setVisibility(View.VISIBLE);
                } else {

                    if (Constants.isDiffExpress) {
                        invoice_gettype_text
                                .setText(strategy_des + "(¥" + mDeliveryInfo.getStrategy_value() + ")");

                    } else {
                        invoice_gettype_text.setText(strategy_des);
                    }

                    getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
                    selfaddress_linearlayout.setVisibility(View.VISIBLE);
                    getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
                    getvisa_type_self_address_textview.setText(norvenia_address);
                    address_layout.setVisibility(View.GONE);
                }
            }

        } else {

            // Any other visa type falls back to the pickup layout but still labels the current
            // delivery.
            if (Constants.isDiffExpress) {
                invoice_gettype_text
                        .setText(strategy_des + "(¥" + mDeliveryInfo.getStrategy_value() + ")");
            } else {
                invoice_gettype_text.setText(strategy_des);
            }

            getvisa_type_self_title_textview.setVisibility(View.VISIBLE);
            selfaddress_linearlayout.setVisibility(View.VISIBLE);
            getvisa_type_self_address_textview.setVisibility(View.VISIBLE);
            getvisa_type_self_address_textview.setText(norvenia_address);
            address_layout.setVisibility(View.GONE);
        }

        // The "totalPrice" extra is the order amount before delivery. The fee counts as zero for
        // an e-visa with no invoice.
        String orderPrice = getIntent().getStringExtra("totalPrice"); // 订单金额
        String deliveryPrice;

        if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
                && mInvoiceParam.getType() == 0) {

            deliveryPrice = "0";
        } else {

            deliveryPrice = mDeliveryInfo.getStrategy_value(); // 运费
        }

        // Example: order "300" and fee "15" give myTotalPrice 315.0 and the text from "315.00"
        // through String_U.cutLitle. A missing or non-numeric value throws here and is caught,
        // leaving myTotalPrice and the text unchanged.
        try {

            float totalPrice = Float.parseFloat(orderPrice) + Float.parseFloat(deliveryPrice);
            myTotalPrice = totalPrice;
            bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
        } catch (Exception e) {
        }

        // Applies the checked coupon on top of the new total; it has no effect until the coupon
        // list has loaded.
        setSelectedPrice();
    }

    /**
     * Acts only for e-visas in diff-express mode. Invoice type 1 shows the address and the
     * delivery picker with its parent, sets a default delivery if none is chosen and refreshes
     * through setGetType. Any other type hides the picker and its parent.
     */
    private void someBugFixed(boolean isSele) {

        if (Constants.isDiffExpress) {
            int type = mInvoiceParam.getType();

            if (TextUtils.equals(getIntent().getStringExtra("paper_visa"), "2")) {

                if (1 == type) {
                    address_layout.setVisibility(View.VISIBLE);
                    ((View) mGetvisa_type_include.getParent()).setVisibility(View.VISIBLE);
                    mGetvisa_type_include.setVisibility(View.VISIBLE);
                    // Covers the case where no delivery is chosen yet; with an empty list
                    // mDeliveryInfo stays null and the refresh is skipped.
                    if (mDeliveryInfo == null && deliveryList != null && deliveryList.size() > 0) {
                        mDeliveryInfo = deliveryList.get(0);
                    }
                    if (mDeliveryInfo != null) {
                        setGetType(false);
                    }
                } else {

                    ((View) mGetvisa_type_include.getParent()).setVisibility(View.GONE);
                    mGetvisa_type_include.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lazily picks a default delivery option without overwriting an existing choice. In
     * diff-express mode the default is the first entry. Otherwise it is the first entry with key
     * "2", and when none has that key it is the first entry. deliveryList must be non-null
     * here; initData seeds a pickup entry when the "delivery_channel" extra is missing.
     */
    private void getStrategy_key() {
        int deliverySize = deliveryList.size();
        if (mDeliveryInfo == null && deliverySize > 0) {

            if (!Constants.isDiffExpress) {

                // Example: keys "1", "2", "2" select index 1; keys "1", "1" fall through to index
                // 0.
                for (int i = 0; i < deliverySize; i++) {
                    if (String_U.equal(deliveryList.get(i).getStrategy_key(), "2")) {
                        mDeliveryInfo = deliveryList.get(i);
                        return;
                    }
                }
                mDeliveryInfo = deliveryList.get(0);
            } else {
                mDeliveryInfo = deliveryList.get(0);
            }
        }
    }

    /**
     * Used after a region is picked or a contact is chosen. In diff-express mode it walks every
     * express option and its city price entries against the picked province and city.
     */
    private void onActivityResult(String province, String city, String country) {

        if (Constants.isDiffExpress && mDiffExpressList != null && mDiffExpressList.size() > 0) {

            for (GetDiffExpressListResponseData data : mDiffExpressList) {
                getCityInfo(data, province, city);
            }
        }
    }

    /**
     * Skips null options and options whose city price list is null or empty.
     */
    private void getCityInfo(GetDiffExpressListResponseData data, String province, String city) {

        if (data != null) {
            List<GetDiffExpressListResponseData.ToCityPriceItem> toCityPrice = data.getToCityPrice();

            if (toCityPrice != null && toCityPrice.size() > 0) {
                for (GetDiffExpressListResponseData.ToCityPriceItem item : toCityPrice) {
                    getCityItemInfo(item, province, city);
                }
            }
        }
    }

    /**
     * An entry matches when both its province and city names are non-empty and are contained in
     * the picked province and city strings. Containment, not equality, lets a full picked name
     * such as a province with a suffix match a shorter stored name.
     */
    private void getCityItemInfo(GetDiffExpressListResponseData.ToCityPriceItem item, String province, String city) {

        if (item != null) {
            List<GetDiffExpressListResponseData.CityInfo> infos = item.getCityInfo();
            for (GetDiffExpressListResponseData.CityInfo info : infos) {

                String provinceName = info.getProvinceName();
                String cityName = info.getCityName();

                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && province.contains(provinceName) && city.contains(cityName)) {
                }
            }
        }
    }

    /**
     * Builds the wheel labels in deliveryList order so the wheel index picks the same DeliveryInfo
     * in onClick. Mail entries get the fee suffix only in diff-express mode, and a missing price
     * shows as 0. The pre-selected label is the current choice with its fee.
     */
    private void showGetTypePopView() {

        int size = deliveryList.size();
        String[] strArrStrategy_des = new String[size];
        for (int i = 0; i < size; i++) {
            DeliveryInfo info = deliveryList.get(i);
            String price = "0";
            if (!TextUtils.isEmpty(info.getStrategy_value())) {
                price = info.getStrategy_value();
            }
            String strategy_des = info.getStrategy_des();
            if ("2".equals(info.getStrategy_key()) && Constants.isDiffExpress) {
                strategy_des += "(¥" + price + ")";
            }
            strArrStrategy_des[i] = strategy_des;
        }

        String def = "";
        if (mDeliveryInfo != null) {
            String price = "0";
            if (!TextUtils.isEmpty(mDeliveryInfo.getStrategy_value())) {
                price = mDeliveryInfo.getStrategy_value();
            }
            def = mDeliveryInfo.getStrategy_des() + "(¥" + price + ")";
        }

        // The picker is 35% of the screen height. Both title-bar buttons route to onClick, where
        // the right one applies the choice and the left one only closes the picker.
        getvisa_typePopWindowView = WheelView_U.singleConditionPicker(this, def, strArrStrategy_des, (int) (PhoneInfo_U.getScreenHeight(this) * .35f));
        getvisa_typeWheelView = (WheelView) getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
        TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(this);
        TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(this);
        getvisa_typePopWindowView.show();
    }

    /**
     * Validates, locks the submit bar and shows a dialog that back cannot close, then assembles
     * NewCreateOrderRequestData from intent extras and shared fields and posts it. The
     * create-order reply or error re-enables the bar in onResponse or onErrorResponse.
     */
    private void subVisaOrder(ContactInfo contactInfo, String account_id) {

        // Makes sure mDeliveryInfo is set before its key is read.
        getStrategy_key();
        String strategy_key = mDeliveryInfo.getStrategy_key();

        // An address is required only for mail delivery on a paper visa with an invoice type other
        // than 0.
        if (!String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
                && mInvoiceParam.getType() != 0) {

            if (String_U.equal(strategy_key, "2")) {
                if (TextUtils.isEmpty(contactInfo.getAddress())) {
                    Toast_U.showToast(this, R.string.confirm_info_msg);
                    return;
                }
            }
        }

        // Network and lock checks come before the dialog, so an early return leaves the screen
        // usable.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            return;
        }

        // Double-submit guard: the bar stays disabled until a create-order reply or error arrives.
        if (!bottom_next_linearLayout.isEnabled()) {
            Log_U.Log_v("", "bottom_next_linearLayout.isEnabled=false");
            return;
        }
        bottom_next_linearLayout.setEnabled(false);
        Log_U.Log_v("", "showDialog......");
        showDialog();

        final MyDialog myDialog = getmMyDialog();
        // Consumes the back key while the dialog is showing, so the request cannot be abandoned by
        // dismissing it.
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
                boolean flag = false;
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_BACK:
                        if (myDialog != null && myDialog.isShowing()) {
                            flag = true;
                        }
                        break;
                }
                return flag;
            }

        });

        NewCreateOrderRequestVo newCreateOrderRequestVo = new NewCreateOrderRequestVo();
        NewCreateOrderRequestData newCreateOrderRequestData = new NewCreateOrderRequestData();
        newCreateOrderRequestData.setAccount_id(account_id);
        newCreateOrderRequestData.setDestination_cities(getIntent().getStringExtra("citys"));
        // Contact fields stay unset when no contact record exists; the click handler already
        // requires contact_id.
        if (mmOrderContactInfo != null) {
            newCreateOrderRequestData.setContactman(mmOrderContactInfo.getName());
            // Address is province, city, county and detail joined with no separator.
            newCreateOrderRequestData.setContactaddr(mmOrderContactInfo.getProvince() + mmOrderContactInfo.getCity() + mmOrderContactInfo.getCounty() + mmOrderContactInfo.getAddr_info());
            newCreateOrderRequestData.setMobile(mmOrderContactInfo.getMobile());
            newCreateOrderRequestData.setEmail(mmOrderContactInfo.getEmail());
        }

        newCreateOrderRequestData.setBranchid(branchId);
        newCreateOrderRequestData.setUsedate(getIntent().getStringExtra("travel_data"));
        // Should-pay is the displayed text, so it already has the coupon subtracted by
        // setSelectedPrice.
        newCreateOrderRequestData.setShouldpay(bottom_next_money_textView
                .getText().toString());

        newCreateOrderRequestData.setIsneedlanlian(true);
        newCreateOrderRequestData
                .setProdid(getIntent().getStringExtra("visa_products_id"));
        newCreateOrderRequestData.setPackageid(getIntent().getStringExtra(
                "newzeland_package_item_id"));
        newCreateOrderRequestData.setOrderfrom("12");
        newCreateOrderRequestData.setCountrycode(getIntent().getStringExtra(
                "country_code"));
        newCreateOrderRequestData.setVisatype(getIntent().getStringExtra(
                "visa_type"));

        // Pack type: a set-priced package ("1") maps to "2" and a per-person one ("0") maps to
        // "1"; any other value leaves it unset.
        if (mpackageData != null) {
            String islimitcount = mpackageData.getIslimitcount();
            if (String_U.equal(islimitcount, "1")) { //1 套，0 每人
                newCreateOrderRequestData.setPacktype("2");
            } else if (String_U.equal(islimitcount, "0")) {
                newCreateOrderRequestData.setPacktype("1");
            }
            ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo = mpackageData
                    .getSkuinfo();
            // Copies the per-type traveller counts from the SKU list for types "1" to "4". A later
            // SKU with the same type overwrites an earlier one.
            if (skuInfo != null) {
                NewCreateOrderCustsRequestData custsResponseData = new NewCreateOrderCustsRequestData();
                int size = skuInfo.size();
                for (int i = 0; i < size; i++) {
                    VisaInfoPackageSkuInfoResponseData packageSkuInfo = skuInfo.get(i);
                    if (String_U.equal("1", packageSkuInfo.getType())) { // 成人
                        custsResponseData.setAduitcount(packageSkuInfo.getSystemCount());
                    } else if (String_U.equal("2", packageSkuInfo.getType())) { //老人
                        custsResponseData.setOldcount(packageSkuInfo.getSystemCount());
                    } else if (String_U.equal("3", packageSkuInfo.getType())) { //小孩
                        custsResponseData.setChildcount(packageSkuInfo.getSystemCount());
                    } else if (String_U.equal("4", packageSkuInfo.getType())) { //其他
                        custsResponseData.setOthercount(packageSkuInfo.getSystemCount());
                    }
                }

                newCreateOrderRequestData.setCusts(custsResponseData);

            }
        }

        // The invoice amount is also the displayed, coupon-adjusted price.
        mInvoiceParam.setInvoiceMoney(bottom_next_money_textView.getText() + "");
        newCreateOrderRequestData.set(mInvoiceParam);
        newCreateOrderRequestData.setInvoicetype(mInvoiceParam.getInvoicetype());
        newCreateOrderRequestData.setInvoicetitle(mInvoiceParam.getInvoicetitle());

        // Send type "3" marks an e-visa with no invoice; otherwise the delivery key ("1" or "2")
        // is sent.
        if (String_U.equal(getIntent().getStringExtra("paper_visa"), "2")
                && mInvoiceParam.getType() == 0) {
            newCreateOrderRequestData.setSendtype("3");
        } else {
            newCreateOrderRequestData.setSendtype(mDeliveryInfo
                    .getStrategy_key()); //上门自取 邮寄
        }

        newCreateOrderRequestData.setReceiveaddress(contactInfo.getAddress());

        // Each entry of the insurance list with a positive buy count becomes one insinfo row, with
        // insurance type "4".
        boolean isStarrInsrunce = Constants.isStarrInsurances && starrInsurances != null && starrInsurances.size() > 0;
        //新的保险参数
        if (isStarrInsrunce) {
            newCreateOrderRequestData.setInsuranceType("4");

            ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<>();
            for (InsuranceDetail insuranceDetail : starrInsurances) {
                if (insuranceDetail != null && insuranceDetail.getBuyCount() > 0) {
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


        // A single selected insurance from the "insurance_detail" extra replaces any insinfo list
        // set above. It is bought for the "traveler_count" extra's number of people.
        InsuranceDetail insurance_select = (InsuranceDetail) getIntent().getSerializableExtra("insurance_detail");
        if (insurance_select != null) {

            String insurance_id = insurance_select.getInsurance_id();
            if (!TextUtils.isEmpty(insurance_id)) {

                ArrayList<NewCreateOrderInsinfoRequestData> insinfoList = new ArrayList<>();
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

        // The traveller count is sent as the raw extra string.
        newCreateOrderRequestData.setCustcount(getIntent().getStringExtra(
                "traveler_count"));
        // Only the checked coupon is sent, with its code, id and amount; the same amount is also
        // the order's favour money.
        if (myAllCouponlist != null) {
            MyCouponData myCouponData = getMyCouponData();
            if (myCouponData != null) {
                ArrayList<NewCreateOrderCouponRequestData> couponinfo = new ArrayList<>();
                NewCreateOrderCouponRequestData myCoupon = new NewCreateOrderCouponRequestData();
                myCoupon.setCouponcode(myCouponData.getCouponCode());
                myCoupon.setCouponid(myCouponData.getCouponID());
                myCoupon.setFavormoney(myCouponData.getMoney());
                couponinfo.add(myCoupon);
                newCreateOrderRequestData.setCouponinfo(couponinfo);
                newCreateOrderRequestData.setFavormoney(myCouponData.getMoney());
            }
        }

        // The photo service is sent as one additional-service row with photoCount as its quantity.
        if (mProductlistBean != null && (!TextUtils.isEmpty(photoCount)) && (!photoCount.equals("0"))) {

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


        // In diff-express mode a mail choice also sends its company name, fee, logistics type id
        // and express id.
        if (Constants.isDiffExpress && (mDeliveryInfo != null)) {
            if ("2".equals(mDeliveryInfo.getStrategy_key())) {
                newCreateOrderRequestData.setExpressCompany(mDeliveryInfo.getStrategy_des());
                newCreateOrderRequestData.setPostFee(mDeliveryInfo.getStrategy_value());
                newCreateOrderRequestData.setExpressID(mDeliveryInfo.getLogisticsTypeID());
                newCreateOrderRequestData.setExpressNewID(mDeliveryInfo.getExpressNewID());
            }

        }

        newCreateOrderRequestVo.setData(newCreateOrderRequestData);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,
                this, GetNewCreateOrderResponseVo.class);
        // Posted to CREATE_ORDER_WITHVISA as form data built from the request object; the reply is
        // a GetNewCreateOrderResponseVo.
        HashMap<String, String> postMap = URL_U
                .assemURLPlusStringAppKeyPostData(this, newCreateOrderRequestVo);

        URL_U.assemURLPlusStringAppKey(this, newCreateOrderRequestVo,
                Constants.CREATE_ORDER_WITHVISA);
        mUpdateResponseImpl.startNetPost(Constants.CREATE_ORDER_WITHVISA,
                postMap);
    }

    /**
     * Returns the first checked coupon, or null when none is checked or the list has not loaded.
     * The adapter unchecks the others whenever one is tapped.
     */
    private MyCouponData getMyCouponData() {
        if (myAllCouponlist != null) {
            for (final MyCouponData myCoupon : myAllCouponlist) {
                if (myCoupon != null) {
                    if (myCoupon.isChecked()) {
                        return myCoupon;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Invoice title field, looked up once in initView. setGetType shows it only for invoice type
     * string "2".
     */
    private View invoice_title_detail_include;
    private EditText invoice_title_detail_editText;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            switch (view.getId()) {
                default:
                    break;
            }

        }
    }

    /**
     * Request code that routes the invoice screen's result in onActivityResult.
     */
    private final int req_code_invoice = 1056;

    /**
     * Builds the price-breakdown panel for new-visa mode. It adds a package header with one row
     * per SKU that has a non-zero count, then photo-service, list-insurance and single-insurance
     * rows when present, and attaches the panel to parent_linearlayout.
     */
    private void initParentView(VisaInfoPackageResponseData packageData, InsuranceDetail insurance_select) {

        View detail_parentView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list, null, false);
        detail_parent_linearlayout = (LinearLayout) detail_parentView.findViewById(R.id.detail_parent_linearlayout);

        // Stores the package for building the order later; this is the only place mpackageData is
        // set.
        if (packageData != null) {
            mpackageData = packageData;
            View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);

            TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
            detail_name.setText(packageData.getPackagename());
            LinearLayout pricelinearlayout = (LinearLayout) detailView.findViewById(R.id.pricelinearlayout);
            // Header rows hide their price area and use the grey rounded background; detail rows
            // keep the price.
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
                        detail_name_item.setText(skuInfo.getName() + " X" + skuInfo.getSystemCount() + getString(R.string.newcontactinfoactivityv2_people));

                        // An unparsable price or count falls back to 0.
                        float salePriceF = 0;
                        try {
                            salePriceF = Float.parseFloat(skuInfo.getSaleprice());
                        } catch (Exception e) {
                        }

                        int systemCount = 0;
                        try {
                            systemCount = Integer.parseInt(skuInfo.getSystemCount());
                        } catch (Exception e) {
                        }

                        // A set-priced package shows the unit price; a per-person one shows price
                        // times count. Example: a per-person package with price "199.5" and count
                        // "2" shows 399.0 before cutLitle.
                        if (String_U.equal("1", packageData.getIslimitcount())) { // 0 每人 1 套
                            detail_price_item.setText(String_U.cutLitle(String.valueOf(salePriceF)));
                        } else {
                            detail_price_item.setText(String_U.cutLitle(String.valueOf(systemCount * salePriceF)));
                        }

                        // A zero count, including an unparsable one, leaves the row out.
                        if (systemCount != 0) {
                            detail_parent_linearlayout.addView(itemDetailView);
                        }
                    }
                }
            }
        }
        if (mProductlistBean != null && (!TextUtils.isEmpty(photoCount)) && (!photoCount.equals("0"))) {

            View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
            TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
            if (!TextUtils.isEmpty(mProductlistBean.getTitle())) {
                detail_name.setText(mProductlistBean.getTitle());
            }


            // The fixed photo-service label is set after the title, so it is what the header
            // shows.
            detail_name.setText(R.string.newcontactinfoactivityv2_photo_service);
            LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
            pricelinearlayout.setVisibility(View.GONE);
            insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
            insuranceView.setLayoutParams(params);
            detail_parent_linearlayout.addView(insuranceView);

            // Example: photoCount "3" and price "20" give 60.0; bad values count as 0.
            int count = 0;
            try {
                count = Integer.parseInt(photoCount);
            } catch (Exception e) {
            }

            float salePriceF = 0;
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

            detail_name_item.setText(mProductlistBean.getTitle_boss() + " X" + photoCount + getString(R.string.newcontactinfoactivityv2_fen));
            detail_price_item.setText(String_U.cutLitle(String.valueOf(count * salePriceF)));
            detail_parent_linearlayout.addView(insuranceDetailView);

        }

        //starr 保险数据
        if (starrInsurances != null && Constants.isStarrInsurances) {

            // Insurance rows use getBuyCount as the count. Prices follow the package rule, with a
            // missing package treated as per-person.
            View detailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);

            TextView detail_name = (TextView) detailView.findViewById(R.id.detail_name);
            detail_name.setText(R.string.newcontactinfoactivityv2_instrunce);
            LinearLayout pricelinearlayout = (LinearLayout) detailView.findViewById(R.id.pricelinearlayout);
            pricelinearlayout.setVisibility(View.GONE);

            detailView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView.getLayoutParams();
            params.topMargin = 0;
            detailView.setLayoutParams(params);

            detail_parent_linearlayout.addView(detailView);
            for (int i = 0; i < starrInsurances.size(); i++) {

                View itemDetailView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
                LinearLayout.LayoutParams itemparams = (LinearLayout.LayoutParams) itemDetailView.getLayoutParams();
                itemparams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
                itemDetailView.setLayoutParams(params);

                TextView detail_name_item = (TextView) itemDetailView.findViewById(R.id.detail_name);
                TextView detail_price_item = (TextView) itemDetailView.findViewById(R.id.detail_price);

                InsuranceDetail skuInfo = starrInsurances.get(i);
                if (skuInfo != null) {
                    detail_name_item.setText(skuInfo.getName() + " X" + skuInfo.getBuyCount() + getString(R.string.newcontactinfoactivityv2_fen));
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

                    // Rows with a buy count of 0 are left out below, the same as SKU rows.
                    if (packageData != null && String_U.equal("1", packageData.getIslimitcount())) { // 0 每人 1 套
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

        // A single insurance is priced per traveller: the "traveler_count" extra times its price.
        if (insurance_select != null && !TextUtils.isEmpty(insurance_select.getInsurance_id())) {

            View insuranceView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
            TextView detail_name = (TextView) insuranceView.findViewById(R.id.detail_name);
            detail_name.setText(getString(R.string.newcontactinfoactivityv2_instrunce));
            LinearLayout pricelinearlayout = (LinearLayout) insuranceView.findViewById(R.id.pricelinearlayout);
            pricelinearlayout.setVisibility(View.GONE);
            insuranceView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) insuranceView.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
            insuranceView.setLayoutParams(params);
            detail_parent_linearlayout.addView(insuranceView);

            // An unparsable or missing traveller count becomes 0, which shows a zero price but
            // still adds the row.
            String countStr = getIntent().getStringExtra("traveler_count");
            int count = 0;
            try {
                count = Integer.parseInt(countStr);
            } catch (Exception e) {
            }
            float salePriceF = 0;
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
            detail_name_item.setText(insurance_select.getName() + " X" + count + getString(R.string.newcontactinfoactivityv2_fen));
            detail_price_item.setText(String_U.cutLitle(String.valueOf(count * salePriceF)));
            detail_parent_linearlayout.addView(insuranceDetailView);
        }
        // The panel is added once; setExProcessView and setCouponView add or update rows in
        // detail_parent_linearlayout later.
        parent_linearlayout.addView(detail_parentView);
    }

    /**
     * Adds the delivery header and detail rows on the first call and finds them by their fixed ids
     * afterwards. Each call rewrites the detail with the current delivery name and fee. It is
     * reached only from the bottom money bar, which is wired only in new-visa mode, where
     * detail_parent_linearlayout exists.
     */
    private void setExProcessView() {
        View expressView = detail_parent_linearlayout.findViewById(expressViewId);
        View expressDetailView = detail_parent_linearlayout.findViewById(expressDetailViewId);
        if (expressView == null) {
            expressView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
            expressView.setId(expressViewId);
            TextView detail_name = (TextView) expressView.findViewById(R.id.detail_name);
            detail_name.setText(getString(R.string.newcontactinfoactivityv2_ziliaofanhuan_style));
            LinearLayout pricelinearlayout = (LinearLayout) expressView.findViewById(R.id.pricelinearlayout);
            pricelinearlayout.setVisibility(View.GONE);
            expressView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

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
        detail_name_item.setText(mDeliveryInfo.getStrategy_des());
        detail_price_item.setText(String_U.cutLitle(mDeliveryInfo.getStrategy_value()));
    }

    /**
     * Keeps the coupon rows in the breakdown in step with the checked coupon. The header and
     * detail rows are added if absent and found again by fixed ids. The detail shows the coupon
     * description and its amount with a leading minus sign.
     */
    private void setCouponView() {
        View couponView = detail_parent_linearlayout.findViewById(couponViewId);
        View couponDetailView = detail_parent_linearlayout.findViewById(couponDetailViewId);
        MyCouponData myCouponData = getMyCouponData();
        // With no coupon checked, both rows are removed so the breakdown matches a price without
        // discount.
        if (myCouponData == null) {
            if (couponView != null) {
                detail_parent_linearlayout.removeView(couponView);
            }
            if (couponDetailView != null) {
                detail_parent_linearlayout.removeView(couponDetailView);
            }
        } else {
            if (couponView == null) {
                couponView = getLayoutInflater().inflate(R.layout.newcontact_visa_product_list_item, detail_parent_linearlayout, false);
                couponView.setId(couponViewId);
                TextView detail_name = (TextView) couponView.findViewById(R.id.detail_name);
                detail_name.setText(R.string.newcontactinfoactivityv2_youhui);
                LinearLayout pricelinearlayout = (LinearLayout) couponView.findViewById(R.id.pricelinearlayout);
                pricelinearlayout.setVisibility(View.GONE);
                couponView.setBackgroundResource(R.drawable.item_round_rect_gray_shape);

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
                detail_name_item.setText(myCouponData.getDesc());
                detail_price_item.setText("-" + String_U.cutLitle(myCouponData.getMoney()));
                detail_parent_linearlayout.addView(couponDetailView);
            }
        }
    }

    /**
     * Toggles the breakdown panel. Closing hides the cover at once and sets the panel GONE only
     * when the slide-out animation ends. Opening makes both visible first so the slide-in is
     * drawn.
     */
    private void setDetailWindow() {
        if (parent_linearlayout.isShown()) {
            v_cover_layer.setVisibility(View.GONE);
            parent_linearlayout.clearAnimation();
            parent_linearlayout.startAnimation(bottomOutAnimation);
            bottomOutAnimation.setAnimationListener(new AnimationListener() {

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
            v_cover_layer.setVisibility(View.VISIBLE);
            parent_linearlayout.setVisibility(View.VISIBLE);
            parent_linearlayout.clearAnimation();
            parent_linearlayout.startAnimation(bottomInAnimation);
            bottomInAnimation.setAnimationListener(new AnimationListener() {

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

    /**
     * Single dispatcher for every view that registered this activity as its listener, switching on
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.item_user_type_main_linearLayout:
            {
                GoogleGTM_U.sendV3event("visa_buy", "contact_info", "choose", 0);
                String strUserId = LoginServer_U.getInstance(this).getUserId();
                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    // Passes the extra value 2 as "contact_tag" to the contacts list; the
                    // selection returns under REQUEST_CODE_SELECT_CONTACT.
                    Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                    contactsintent.putExtra("contact_tag", 2);
                    startActivityForResult(contactsintent,
                            REQUEST_CODE_SELECT_CONTACT);
                }
                break;
            }
            case R.id.v_cover_layer:
                GoogleGTM_U.sendV3event("visa_buy", "contact_info", "price", 0);
                setDetailWindow();
                break;
            case R.id.address_province_include:
            {
                GoogleGTM_U.sendV3event("visa_buy", "contact_info", "area", 0);
                // Hides the keyboard of the address field, or of the invoice title field if the
                // address field is missing, before opening the region picker. The result returns
                // under request code 101.
                if (address_detail_editText != null) {
                    EditText_U.hiddenSoftKeyBoard(address_detail_editText);
                } else if (invoice_title_detail_editText != null) {
                    EditText_U.hiddenSoftKeyBoard(invoice_title_detail_editText);
                }
                Intent intent = new Intent();
                intent.setClass(this, PCDActivity.class);
                startActivityForResult(intent, 101);
            }
            break;

            case R.id.bottom_next_linearLayout:
            case R.id.bottom_next_button_textView:
                Log_U.Log_v("", "click......");

                GoogleGTM_U.sendV3event("visa_buy", "contact_info", "next", 0);

                // Field values are read up front; a contact must be chosen before anything else is
                // checked.
                String addressProvince = address_province_text.getText().toString();
                String addressDetail = address_detail_editText.getText().toString();
                invoice_title_detail_editText.getText().toString();


                if (TextUtils.isEmpty(contact_id)) {
                    Toast_U.showToast(this, getString(R.string.newcontactinfoactivityv2_select_contacter));
                    return;
                }

                final ContactInfo contactInfo = new ContactInfo();
                // The address is checked and sent only when the address section is on screen,
                // which setGetType ties to mail delivery. In diff-express mode both region and
                // detail are required; otherwise they are joined as they are, possibly empty.
                if (address_layout.isShown()) {

                    if (Constants.isDiffExpress) {

                        if (TextUtils.isEmpty(addressProvince)) {
                            Toast_U.showToast(this, "请选择收件地址");
                            return;
                        } else {
                            if (TextUtils.isEmpty(addressDetail)) {
                                Toast_U.showToast(this, "请填写详细地址");
                                return;
                            }
                        }
                    }

                    contactInfo.setAddress(addressProvince + addressDetail);
                }

                // Logged-in users submit with their user id. Guests get the login popup, whose
                // sub-order callback submits with account id "0".
                if (!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())) {
                    subVisaOrder(contactInfo, LoginServer_U.getInstance(this).getUserId());
                } else {

                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, false);
                    showLoginPopwindow.setSubOrderListener(new NewLoginPopupWindow.SubOderListener() {
                        @Override
                        public void subOrder() {
                            subVisaOrder(contactInfo, "0");
                        }
                    });
                    showLoginPopwindow.showLoginPopwindow();
                }

                break;


            // Refreshes the delivery and coupon rows before opening the breakdown, so they match
            // the current choice.
            case R.id.bottom_money_linearLayout:
                setExProcessView();
                setCouponView();
                setDetailWindow();
                break;

            case R.id.popwindow_top_left_imageButton:
                if (getvisa_typePopWindowView != null) {
                    if (getvisa_typePopWindowView.isShowing()) {
                        getvisa_typePopWindowView.dismiss();
                    }
                }
                break;
            // Confirm: closes the picker, takes the DeliveryInfo at the wheel index and refreshes
            // rows and totals. It acts only while the popup is showing.
            case R.id.popwindow_top_right_imageButton:
                if (getvisa_typePopWindowView != null) {
                    if (getvisa_typePopWindowView.isShowing()) {
                        getvisa_typePopWindowView.dismiss();

                        Log_U.Log_v("", "deliveryList=" + deliveryList);
                        mDeliveryInfo = (DeliveryInfo) deliveryList
                                .get(getvisa_typeWheelView
                                        .getCurrentItemIndex());

                        setGetType(true);
                        if (mDeliveryInfo != null) {
                            GoogleGTM_U.sendV3event("visa_buy", "contact_info_delivery", mDeliveryInfo.getStrategy_des(), 0);
                        }

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Routes results by request code: region picker (101), invoice screen (req_code_invoice) and
     * contact picker (REQUEST_CODE_SELECT_CONTACT). A cancelled or empty result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log_U.SystemOut("onActivityResult---------->");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: // 选择省市区
                if (data != null && resultCode == RESULT_OK) {
                    String[] pcdText = new String[]{data.getStringExtra("province_name"),
                            data.getStringExtra("city_name"),
                            data.getStringExtra("districts_name")};
                    address_province_text.setText(pcdText[0] + pcdText[1]
                            + pcdText[2]);

                    onActivityResult(pcdText[0], pcdText[1], pcdText[2]);
                }
                break;
            case req_code_invoice:
                if (data == null || resultCode != RESULT_OK) {
                    break;
                }
                InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
                if (param != null) {
                    mInvoiceParam = param;
                    updateInvoiceContent();
                }
                break;


            case REQUEST_CODE_SELECT_CONTACT: // 常用联系人

                if (data != null && resultCode == RESULT_OK) {
                    OrderContactInfo mOrderContactInfo = (OrderContactInfo) data
                            .getSerializableExtra("contact_select");
                    if (mOrderContactInfo != null) {
                        // A chosen contact replaces the stored record, the contact id, the shown
                        // name, the region text and the detail address.
                        mmOrderContactInfo = mOrderContactInfo;
                        contact_id = mOrderContactInfo.getId();
                        item_data_num_textView
                                .setText(mOrderContactInfo.getName());

                        address_province_text.setText(mOrderContactInfo.getProvince()
                                + mOrderContactInfo.getCity()
                                + mOrderContactInfo.getCounty());
                        address_detail_editText.setText(mOrderContactInfo
                                .getAddr_info());

                        onActivityResult(mOrderContactInfo.getProvince(), mOrderContactInfo.getCity(), mOrderContactInfo.getCounty());
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Reply handler for the UpdateResponseImpl requests, dispatched by response type. A code of
     * 100000 is treated as success throughout, and unlisted types get a generic failure toast.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetCreateOrderResponseVo) {
            GetCreateOrderResponseVo mGetCreateOrderResponseVo = (GetCreateOrderResponseVo) responseVo;
            // On success, opens payment with the returned order filled in from intent extras.
            // Either way the submit bar is re-enabled.
            if (mGetCreateOrderResponseVo.getCode() == 100000) {
                Intent paymentIntent = new Intent(this,
                        PaymentMethodSelectActivity.class);

                OrderData mOrderData = mGetCreateOrderResponseVo.getData();
                mOrderData.setCountry(getIntent().getStringExtra("country"));
                mOrderData.setVisa_type(getIntent()
                        .getStringExtra("visa_type"));
                mOrderData.setTravel_date(getIntent().getStringExtra(
                        "travel_data"));
                mOrderData.setCountry_code(getIntent().getStringExtra(
                        "country_code"));
                mOrderData.setTrade_type("1");

                mOrderData.setProductId(getIntent().getStringExtra(
                        "visa_products_id"));
                String price = mOrderData.getPrice();
                mOrderData.setPrice(price);
                paymentIntent.putExtra("order_data", mOrderData);
                paymentIntent.putExtra("produt_info",
                        getIntent().getSerializableExtra("produt_info"));

                paymentIntent.putExtra("traveler_count",
                        getIntent().getStringExtra("traveler_count"));

                startActivity(paymentIntent);
            } else {
                toastError();
            }
            bottom_next_linearLayout.setEnabled(true);
        } else if (responseVo instanceof GetNewCreateOrderResponseVo) {

            GetNewCreateOrderResponseVo newCreateOrderResponseVo = (GetNewCreateOrderResponseVo) responseVo;
            // On success, reports the trade id and paid amount to the tracker and builds an
            // OrderData for the payment screen. The order data combines intent extras with the
            // reply's amount, creation time, orders and trade id.
            if (100000 == responseVo.getCode()) {


                Intent intent = getIntent();
                Intent paymentIntent = new Intent(this,
                        PaymentMethodSelectActivity.class);
                NewOrderData newOrderData = newCreateOrderResponseVo.getData();
                XNTalker_U.tracker(newOrderData.getTradeid(), newOrderData.getPaidmoney());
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

                // The price handed on is the first SKU's show price, and only when a package with
                // SKUs exists.
                if (mpackageData != null) {

                    ArrayList<VisaInfoPackageSkuInfoResponseData> skuInfo = mpackageData.getSkuinfo();
                    if (skuInfo != null && skuInfo.size() > 0) {
                        mOrderData.setPrice(skuInfo.get(0).getShowprice());
                    }
                }
                paymentIntent.putExtra("order_data", mOrderData);
                paymentIntent.putExtra("produt_info", intent.getSerializableExtra("produt_info"));
                paymentIntent.putExtra("traveler_count", intent.getStringExtra("traveler_count"));

                startActivity(paymentIntent);
            } else {

                toastError();
            }

            // Re-enabled on failure as well, so the user can retry.
            bottom_next_linearLayout.setEnabled(true);

        } else if (responseVo instanceof MyCouponResponseVo) {
            // Only a success with a non-null list updates the coupon view, and the list is first
            // filtered to coupons usable for this order.
            if (100000 == responseVo.getCode()) {
                MyCouponResponseVo myCouponResponseVo = (MyCouponResponseVo) responseVo;
                ArrayList<MyCouponData> myCouponlist = myCouponResponseVo.getData().getList();
                if (myCouponlist != null) {
                    intMyCouponView(getMyCouponList(myCouponlist));
                }

            }
        } else if (responseVo instanceof MyCouponExchangeResponseVo) {

            // The redeemed coupon is run through the same usability filter. If it fails, the toast
            // says whether it is not yet valid (begin date after now) or not applicable. If it
            // passes, the code field is cleared, its id is remembered for pre-checking and the
            // full list is reloaded.
            if (100000 == responseVo.getCode()) {
                MyCouponExchangeResponseVo myCouponExchangeResponseVo = (MyCouponExchangeResponseVo) responseVo;

                MyCouponData myCouponData = myCouponExchangeResponseVo.getData();

                if (myCouponData != null && !TextUtils.isEmpty(myCouponData.getCouponID())) {

                    ArrayList<MyCouponData> newCouponList = new ArrayList<>();
                    setUseCoupon(newCouponList, myCouponData);

                    if (newCouponList.size() == 0) {

                        // The begin date is parsed as yyyy-MM-dd, retrying after conversion from
                        // yyyy/MM/dd. A date that still fails to parse leaves beginDate null,
                        // which gives the not-applicable toast.
                        String beginDateStr = myCouponData.getBegin();
                        SimpleDateFormat format;
                        Date beginDate = null;
                        Date nowDate = new Date();
                        if (!TextUtils.isEmpty(beginDateStr)) {
                            format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                beginDate = format.parse(beginDateStr);
                            } catch (ParseException e) {
                                String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
                                try {
                                    beginDate = format.parse(beginDateFormatStr);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }

                        if (beginDate != null && nowDate.before(beginDate)) {
                            Toast_U.showToast(NewContactInfoActivityV2.this, getString(R.string.newcontactinfoactivityv2_cant_use));
                        } else {
                            Toast_U.showToast(NewContactInfoActivityV2.this, getString(R.string.newcontactinfoactivityv2_cant_zhichi_pro));

                        }
                    } else {
                        Toast_U.showToast(NewContactInfoActivityV2.this, getString(R.string.newcontactinfoactivityv2_throght_yanzheng));
                        selectedCouponId = myCouponData.getCouponID();
                        if (input_mycoupon_editText != null) {
                            input_mycoupon_editText.setText("");
                        }
                        initMyCouponData();
                    }

                } else {
                    // A success code without a coupon id and any non-success code both count
                    // toward the redeem lockout.
                    errorCount++;
                }
            } else {
                errorCount++;
                toastError();
            }

        } else if (responseVo instanceof GetBranchIdResponseVo) {

            // Stores the branch id. In diff-express mode it then shows the dialog and loads the
            // express options, whose result arrives in onDiffExpressLoadFinish.
            if (100000 == responseVo.getCode()) {
                GetBranchIdResponseVo getBranchIdResponseVo = (GetBranchIdResponseVo) responseVo;
                GetBranchIdResponseData getBranchIdResponseData = getBranchIdResponseVo.getData();
                if (getBranchIdResponseVo != null) {
                    branchId = getBranchIdResponseData.getBranchId();
                    Log_U.SystemOut("=======branchId============" + branchId);

                    if (Constants.isDiffExpress) {
                        showDialog();
                        GetDiffExpressListLoader loader = new GetDiffExpressListLoader(this);
                        loader.load(this, "1", branchId);
                    }
                }
            }

        } else {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }

    }

    /**
     * Returns a new list of the usable coupons in server order, skipping null entries; the input
     * list is left as it is.
     */
    private ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist) {
        ArrayList<MyCouponData> newCouponList = new ArrayList<>();
        int size = myCouponlist.size();
        for (int i = 0; i < size; i++) {

            MyCouponData myCouponData = myCouponlist.get(i);
            if (myCouponData != null) {
                setUseCoupon(newCouponList, myCouponData);
            }
        }
        return newCouponList;
    }

    /**
     * Adds the coupon to newCouponList when it is usable for this order. Status must be "0", a
     * begin date must parse and be now or earlier, and any lower limit must be reached by
     * myTotalPrice. Condition "0" has no further limit. Condition "1" needs product type "1" plus
     * a country rule on the "countryid" extra, and condition "2" includes or excludes this
     * "visa_products_id". Unknown values add nothing.
     */
    private void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {
        String beginDateStr = myCouponData.getBegin();
        SimpleDateFormat format;
        Date beginDate = null;
        Date nowDate = new Date();

        // Same two-format parse as in the redeem reply. A missing or unparsable begin date makes
        // the coupon unusable in every branch.
        if (!TextUtils.isEmpty(beginDateStr)) {
            format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                beginDate = format.parse(beginDateStr);
            } catch (ParseException e) {
                String beginDateFormatStr = Date_U.getStringData(beginDateStr, "yyyy/MM/dd", "yyyy-MM-dd");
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
        if ("0".equals(status)) { //状态

            String lowerlimitStr = myCouponData.getLowerLimit();
            if ("0".equals(conditionLimitStatus)) { //优惠券类型 0：不限制 1 普通签证 2：需要特殊处理

                if (!TextUtils.isEmpty(lowerlimitStr)) {
                    float lowerlimitF = 0;
                    try {
                        lowerlimitF = Float.parseFloat(lowerlimitStr);
                    } catch (Exception e) {
                    }

                    // Example: limit "100" with myTotalPrice 315 and a past begin date passes,
                    // while myTotalPrice 80 is dropped. An unparsable limit counts as 0.
                    if ((myTotalPrice >= lowerlimitF) && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                        newCouponList.add(myCouponData);
                    }
                } else {
                    if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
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

                // Country rule "0" checks no country, only product type "1" and the limit. A
                // missing limit fails to parse, becomes 0 and always passes.
                if ("0".equals(countryLimitStatus)) { //国家

                    if (productTypesArray != null && arrayIsExist(productTypesArray, "1")) {

                        float lowerlimitF = 0;
                        try {
                            lowerlimitF = Float.parseFloat(lowerlimitStr);
                        } catch (Exception e) {
                        }

                        if (myTotalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                            newCouponList.add(myCouponData);
                        }
                    }

                } else if ("1".equals(countryLimitStatus)) {
                    // Rule "1" needs "countryid" in the coupon's country list; rule "2" below
                    // needs a non-empty list without it.
                    String nowCountryid = getIntent().getStringExtra("countryid");
                    if (productTypesArray != null && arrayIsExist(productTypesArray, "1") && countryCodeArray != null && arrayIsExist(countryCodeArray, nowCountryid)) {

                        if (!TextUtils.isEmpty(lowerlimitStr)) {
                            float lowerlimitF = 0;
                            try {
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e) {
                            }

                            if ((myTotalPrice >= lowerlimitF) && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        } else {
                            if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        }
                    }

                } else if ("2".equals(countryLimitStatus)) {

                    String nowCountryid = getIntent().getStringExtra("countryid");
                    if (productTypesArray != null && arrayIsExist(productTypesArray, "1") && countryCodeArray != null && !arrayIsExist(countryCodeArray, nowCountryid)) {


                        if (!TextUtils.isEmpty(lowerlimitStr)) {
                            float lowerlimitF = 0;
                            try {
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e) {
                            }

                            if ((myTotalPrice >= lowerlimitF) && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        } else {
                            if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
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

                // Include rule "1": this product id must be among the coupon's product codes.
                if ("1".equals(productLimitStatus)) { //包含

                    String products_id = getIntent().getStringExtra("visa_products_id");
                    if (productCodesArray != null && arrayIsExist(productCodesArray, products_id)) {
                        if (!TextUtils.isEmpty(lowerlimitStr)) {
                            float lowerlimitF = 0;
                            try {
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e) {
                            }

                            if ((myTotalPrice >= lowerlimitF) && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        } else {
                            if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        }
                    }

                } else if ("2".equals(productLimitStatus)) { //不包含

                    String products_id = getIntent().getStringExtra("visa_products_id");
                    // Exclude rule "2" needs a non-empty code list that does not hold this product
                    // id.
                    if (productCodesArray != null && !arrayIsExist(productCodesArray, products_id)) {

                        if (!TextUtils.isEmpty(lowerlimitStr)) {
                            float lowerlimitF = 0;
                            try {
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e) {
                            }

                            if ((myTotalPrice >= lowerlimitF) && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        } else {
                            if (beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        }
                    }

                }
            }
        }


    }

    /**
     * Exact, case-sensitive match against each element. Splitting on "," keeps spaces, so " 1"
     * does not match "1", and a null str matches nothing.
     */
    private boolean arrayIsExist(String[] productTypesArray, String str) {
        if (productTypesArray != null) {
            for (String productTypes : productTypesArray) {
                if (productTypes.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows myTotalPrice minus the first checked coupon's amount, formatted to two decimals and
     * passed through String_U.cutLitle; with none checked it shows myTotalPrice. It does nothing
     * until the coupon list exists. Example: 315 with a 50 coupon gives "265.00" before cutLitle,
     * and an unparsable amount subtracts 0.
     */
    private void setSelectedPrice() {
        if (myAllCouponlist != null) {
            MyCouponData mySelectedCouponData = null;
            for (final MyCouponData myCouponData : myAllCouponlist) {
                if (myCouponData != null) {
                    if (myCouponData.isChecked()) {
                        mySelectedCouponData = myCouponData;
                        break;
                    }
                }
            }
            if (mySelectedCouponData != null) {
                float couponMoney = 0;
                try {
                    couponMoney = Float.parseFloat(mySelectedCouponData.getMoney());

                } catch (Exception e) {
                }
                float totalPrice = myTotalPrice - couponMoney;
                bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", totalPrice)));
            } else {
                bottom_next_money_textView.setText(String_U.cutLitle(String.format("%.2f", myTotalPrice)));

            }

        }
    }

    /**
     * Reloads the coupon list when the user-data refresh action arrives.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log_U.Log_v("LoginBroadCastReceiver",
                    "onReceive -->> action=" + action);

            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {// 如果用户登陆成功

                initMyCouponData(); // 重新初始化数据
            }
        }

    }

    /**
     * Network failure for the UpdateResponseImpl requests. Create-order failures re-enable the
     * submit bar so the user can retry.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetCreateOrderResponseVo
                || responseVo instanceof GetNewCreateOrderResponseVo) {
            bottom_next_linearLayout.setEnabled(true);
        }
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * Failure for the GeneralResponseImpl address request: closes its dialog and shows a toast.
     */
    @Override
    public void onErrorResponse(VolleyError e, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * Back first closes an open price breakdown; only a further press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (parent_linearlayout.isShown()) {
            setDetailWindow();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shipping-address reply: the first address flagged is_default "1" becomes the contact,
     * filling the contact row and address fields, and the loop stops. With no default the contact
     * stays unset and the user must pick one.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if (responseVo instanceof GetShippingAddressResponseVo) {
            dismissDialog();
            GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo) responseVo;
            if (mGetShippingAddressResponseVo.getCode() == 100000) {
                OrderContactsResponseData shippingAddressResponseData = mGetShippingAddressResponseVo
                        .getData();
                if (shippingAddressResponseData != null) {

                    ArrayList<OrderContactInfo> shippingAddressList = shippingAddressResponseData
                            .getList();
                    if (shippingAddressList != null) {
                        for (OrderContactInfo orderContactInfo : shippingAddressList) {

                            String isdefault = orderContactInfo.getIs_default();
                            if (String_U.equal("1", isdefault)) {

                                if (orderContactInfo != null) {
                                    mmOrderContactInfo = orderContactInfo;
                                    contact_id = orderContactInfo.getId();
                                    contact_mobile = orderContactInfo.getMobile();
                                    item_data_num_textView.setText(orderContactInfo.getName());
                                    address_province_text.setText(orderContactInfo.getProvince()
                                            + orderContactInfo.getCity()
                                            + orderContactInfo.getCounty());
                                    address_detail_editText.setText(orderContactInfo.getAddr_info());
                                }
                                return;
                            }
                        }
                    }
                }
            } else {
                toastError();
            }
        }
    }

    /**
     * List adapter over the filtered coupons. A checkbox tap unchecks every other coupon, toggles
     * this one, clears selectedCouponId and recomputes the price, so at most one coupon is checked
     * after any tap.
     */
    private class MyCouponAdapter extends BaseAdapter {
        private ArrayList<MyCouponData> myCouponDataList;
        private LayoutInflater inflater;
        private Context mContext;

        public MyCouponAdapter(Context context, ArrayList<MyCouponData> couponDataList) {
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
         * Recycles rows through ViewHolder tags. A new click listener is bound on each call so it
         * captures the coupon at this position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parentView) {
            ViewHolder viewHolder = null;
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
                float monetyF = 0;
                try {
                    monetyF = Float.parseFloat(myCouponData.getMoney());
                } catch (Exception e) {
                }
                // The amount is shown truncated to an integer; for example "49.9" shows 49.
                viewHolder.price_textview.setText("" + (int) monetyF);
                viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
                viewHolder.mycoupon_date_textview.setText(getString(R.string.newcontactinfoactivityv2_shiyong_qixian) + myCouponData.getEnd());
                viewHolder.select_checkBox.setChecked(myCouponData.isChecked());
                viewHolder.select_checkBox.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Clearing selectedCouponId stops the next reload from re-checking the
                        // redeemed coupon over the user's own choice.
                        selectedCouponId = "";
                        updateDataCheckAll(myCouponData);
                        // Toggling after unchecking the others lets a second tap on the checked
                        // coupon clear the selection entirely.
                        myCouponData.setChecked(!myCouponData.isChecked());
                        setSelectedPrice();
                        notifyDataSetChanged();
                    }
                });
            }

            return view;
        }

        /**
         * Swaps in the new list and redraws; a null list is ignored.
         */
        private void updateData(ArrayList<MyCouponData> couponDataList) {
            if (couponDataList != null) {
                myCouponDataList = couponDataList;
                notifyDataSetChanged();
            }

        }

        /**
         * Unchecks every coupon except the given one, compared by reference.
         */
        private void updateDataCheckAll(MyCouponData couponData) {
            if (myCouponDataList != null) {
                for (final MyCouponData myCouponData : myCouponDataList) {
                    if (couponData != myCouponData) {
                        myCouponData.setChecked(false);
                    }
                }
            }
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById.
         */
        private class ViewHolder {
            private CheckBox select_checkBox;
            private TextView price_textview;
            private TextView mycoupon_date_textview;
            private TextView mycoupon_desc_textview;
        }
    }

}
