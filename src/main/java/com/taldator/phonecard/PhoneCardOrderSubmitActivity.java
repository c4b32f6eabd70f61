/*
 * Gathers the order form for a phone card product and turns it into a create-order request
 * followed by the payment screen. The product detail and selected SKU arrive as intent extras. The
 * product's takeup_type decides whether the form shows a pickup-place row or the express-type and
 * address rows. Quantity, unit price and an optional coupon produce the total shown at the bottom,
 * and that total is what gets sent. On submit the form is validated, the mobile and address go
 * through an optional format check, and the order is posted. Replies come back through onResponse
 * and are dispatched by response type. Shopping-car orders hide the contact, coupon and invoice
 * sections and skip the contact checks.
 */
package com.taldator.phonecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.main.util.DataFormate_U;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DataFormateCheckRequestData;
import com.taldator.net.request.wifi.GetWifiDetailRequestData;
import com.taldator.net.request.wifi.GetWifiDetailRequestVo;
import com.taldator.net.request.wifi.WifiCreateOrderRequestData;
import com.taldator.net.request.wifi.WifiCreateOrderRequestVo;
import com.taldator.net.response.DataFormateCheckResponseData;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarAddResponseVo;
import com.taldator.net.response.wifi.GetWifiDetailResponseData;
import com.taldator.net.response.wifi.GetWifiDetailResponseVo;
import com.taldator.net.response.wifi.WifiCreateOrderResponseData;
import com.taldator.net.response.wifi.WifiCreateOrderResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.wifi.WifiAddressChoiceDialog;
import com.taldator.wifi.WifiSelectDateActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener, network response listener, coupon change listener and
 * format-check listener. Because of that, every reply to a request started here arrives in
 * onResponse or onErrorResponse, coupon edits arrive in onCouponChange, and check results arrive
 * in CheckRresult.
 */
public class PhoneCardOrderSubmitActivity extends NTActivity implements View.OnClickListener, ResponseListener, CouponView.OnCouponChangeListener, DataFormate_U.DataFormateListener {
    private CouponView mCouponLinear;
    private View mLayoutGetDate;
    private TextView mTvGetDate;
    private View mTvReduce;
    private TextView mTvBookingNumber;
    private View mTvPluce;
    /**
     * Card quantity, starting at 1. The minus button can lower it to 0, which the submit check
     * rejects, and the plus button stops once it equals the product's max count.
     */
    private int mBookingCount = 1;
    private TextView mTvMaxBookingCount;
    private View mLayoutGetPlace;
    private TextView mTvGetPlace;
    private TextView mTextExpressType;
    private View mLayoutExpress;
    private TextView mTextAddressChoice;
    private EditText mTextAddressDetail;
    private View mLayoutAddressDetail;


    private View mLayoutContact;
    private TextView mTvContact;
    private EditText mEditContactNumber;

    private View mLayoutInvoice;
    private TextView mTvInvoice;
    /**
     * Stays null until the invoice chooser returns a value. submitOrder replaces a null with the
     * default parameters before copying the invoice fields into the request.
     */
    private InvoiceParam mInvoiceParam;

    private CheckBox mCheckBox;
    private TextView mTvBottomLeft;
    private TextView mTvBottomRight;
    private TextView mTvPrice;
    private RelativeLayout rl_contact_phone;
    /**
     * Unit price times quantity, before any coupon. The coupon view receives it as the order
     * total, and updateCouponPrice subtracts the discount from it.
     */
    private double mPrice;

    private String mProductId;
    private GetWifiDetailResponseData mProductDetail;
    private SingleCommodityDetailSku mSelectSku;

    private View mLayoutCoupon;
    private TextView mTvCouponPrice;
    /**
     * Coupon reported by the coupon view. Its money string is parsed as the discount amount.
     */
    private MyCouponData mCouponData;
    private int minStartDay;//最小开始天数

    /**
     * Request codes that tell onActivityResult which picker returned, so each one must stay
     * distinct.
     */
    private static final int req_code_address = 5;
    public static final int req_code_get_date = 1;
    public static final int req_code_back_date = 2;
    public static final int req_code_back_contact = 3;
    public static final int req_code_back_invoice = 4;

    /**
     * Labels shown in the express-type popup. The entry at the same index in mExpressTypeIndex is
     * the code sent to the server, so both arrays must keep the same order and length.
     */
    private String[] mExpressType = {MainApp.getInstance().getString(R.string.phone_card_shunfeng_pay1), MainApp.getInstance().getString(R.string.phone_card_putong_kuaidi)};
    private String[] mExpressTypeIndex = {"1", "2"};
    private OrderContactInfo mOrderContactInfo;

    /**
     * Read from the isShoppingCarOrder extra. When true, the contact, coupon and invoice sections
     * are hidden and the contact checks on submit are skipped.
     */
    private boolean isShoppingCar = false;

    @Override
    public String getStatPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // resolveIntent must run before initView and initData, because both read the product
        // detail, selected SKU and shopping-car flag that it loads. initView must also come before
        // initData, since updateLayout writes to the views initView looks up.
        super.onCreate(savedInstanceState);
        resolveIntent();
        setContentView(R.layout.activity_phone_card_order_submit);
        initView();
        initData();

    }

    /**
     * Builds the launch intent with the three extras resolveIntent reads. It sets no
     * isShoppingCarOrder extra, so getBooleanExtra falls back to false and these launches take the
     * normal contact-checking path.
     */
    public static Intent createIntent(Context context, String productId, GetWifiDetailResponseData product_detail, SingleCommodityDetailSku selectSku) {
        Intent result = new Intent(context, PhoneCardOrderSubmitActivity.class);
        result.putExtra("key_product_id", productId);
        result.putExtra("key_product_detail", product_detail);
        result.putExtra("key_select_sku", selectSku);
        return result;
    }

    private void resolveIntent() {
        isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder",false);
        mProductId = getIntent().getStringExtra("key_product_id");
        mProductDetail = (GetWifiDetailResponseData) getIntent().getSerializableExtra("key_product_detail");
        mSelectSku = (SingleCommodityDetailSku) getIntent().getSerializableExtra("key_select_sku");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen-view event on every start, including each return from a picker screen.
        GoogleGTM_U.sendV3Screen("international calling card_buy");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Views are looked up and wired in screen order. The coupon view is given the product's
        // country id and trade type, so mProductDetail must be non-null by the time this runs.
        initTitleView();
        mLayoutGetDate = findViewById(R.id.wifiOrderGetDateLayout);
        mTvGetDate = (TextView) findViewById(R.id.wifiOrderGetDateText);
        mLayoutGetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current date text and minStartDay to the date picker. The result
                // comes back under req_code_get_date.
                Intent intent = WifiSelectDateActivity.createIntent(PhoneCardOrderSubmitActivity.this, mTvGetDate.getText().toString(), minStartDay);
                startActivityForResult(intent, req_code_get_date);
            }
        });

        mTvReduce = findViewById(R.id.wifiOrderBookingReduce);
        mTvBookingNumber = (TextView) findViewById(R.id.wifiOrderBookingText);
        mTvPluce = findViewById(R.id.wifiOrderBookingPlus);
        mTvReduce.setOnClickListener(this);
        mTvPluce.setOnClickListener(this);

        mTvMaxBookingCount = (TextView) findViewById(R.id.wifiOrderMaxBookingCount);

        mLayoutGetPlace = findViewById(R.id.wifiOrderGetPlaceLayout);
        mTvGetPlace = (TextView) findViewById(R.id.wifiOrderGetPlaceText);
        mLayoutGetPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceGetPlace();
            }
        });

        mLayoutExpress = findViewById(R.id.layoutExpress);
        View expressTypeLayout = findViewById(R.id.wifiOrderExpressTypeLayout);
        mTextExpressType = (TextView) findViewById(R.id.wifiOrderExpressTypeText);
        expressTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoiceExpressType();
            }
        });
        View layoutExpressAddressChoice = findViewById(R.id.wifiOrderExpressAddressChoiceLayout);
        mTextAddressChoice = (TextView) findViewById(R.id.wifiOrderAddressChoiceText);
        layoutExpressAddressChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the province/city/district picker. onActivityResult joins the three
                // returned names into the address choice text.
                startActivityForResult(new Intent(PhoneCardOrderSubmitActivity.this, PCDActivity.class), req_code_address);
            }
        });
        mLayoutAddressDetail = findViewById(R.id.addressDetailLayout);
        mTextAddressDetail = (EditText) findViewById(R.id.addressDetailText);


        mLayoutContact = findViewById(R.id.wifiOrderContactLayout);
        mTvContact = (TextView) findViewById(R.id.wifiOrderContactText);
        mEditContactNumber = (EditText) findViewById(R.id.wifiOrderContactEditText);
        mLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceContact();
                GoogleGTM_U.sendV3event("international calling card_buy", "international calling card_info", "choose", 0L);
            }
        });
        mLayoutInvoice = findViewById(R.id.wifiOrderInvoiceLayout);
        mTvInvoice = (TextView) findViewById(R.id.wifiOrderInvoiceText);
        mLayoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens the invoice chooser with fresh default parameters rather than the
                // current selection.
                Intent intent = InvoiceCategoryChoiceActivity.createIntent(PhoneCardOrderSubmitActivity.this, false, true, InvoiceParam.createDefault(), "");
                startActivityForResult(intent, req_code_back_invoice);
            }
        });

        mCheckBox = (CheckBox) findViewById(R.id.wifiOrderAgreement);
        mTvBottomLeft = (TextView) findViewById(R.id.wifiOrderBottomTextLeft);
        mTvBottomRight = (TextView) findViewById(R.id.wifiOrderBottomTextRight);
        mTvPrice = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);
        TextView mTvDesc = (TextView) findViewById(R.id.item_other_desc);
        mTvDesc.setVisibility(View.VISIBLE);
        mTvDesc.setText(R.string.phone_card_no_cash_pledge);
        findViewById(R.id.single_commodity_detail_next).setOnClickListener(this);

        mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
        mCouponLinear.setOnCouponChangeListener(this);
        mCouponLinear.setBaseActivity(this);
        mCouponLinear.setCountryId(mProductDetail.getCountryid());
        mCouponLinear.setProductType(mProductDetail.getTrade_type());


        mLayoutCoupon = findViewById(R.id.wifiSubmitOrderCouponLayout);
        mTvCouponPrice = (TextView) findViewById(R.id.wifiSubmitOrderCouponPrice);

        findViewById(R.id.contact_agreement_textView).setOnClickListener(this);

        rl_contact_phone = (RelativeLayout) findViewById(R.id.rl_contact_phone);

        //购物车来，隐藏“联系人”、“优惠券”和“发票信息”，保险联系人电话也隐藏
        if(isShoppingCar){
            mCouponLinear.setVisibility(View.GONE);
            mLayoutContact.setVisibility(View.GONE);
            rl_contact_phone.setVisibility(View.GONE);
            mLayoutInvoice.setVisibility(View.GONE);
        }
    }

    private void onChoiceExpressType() {
        // The chosen label becomes the visible text, and its code ("1" or "2") is stored as the
        // view's tag. submitOrder reads that tag back as the express type.
        PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.phone_card_select_express_type), mExpressType, new PopWindowDailog_U.DialogOnItemClickListener() {
            @Override
            public void onItem(int position) {
                mTextExpressType.setText(mExpressType[position]);
                mTextExpressType.setTag(mExpressTypeIndex[position]);
            }
        });
    }

    private void choiceGetPlace() {
        // Does nothing until the product detail is loaded. The dialog lists the product's pickup
        // addresses, and the chosen name becomes the text that submit validates and sends as
        // takeup_address.
        if (mProductDetail != null) {
            WifiAddressChoiceDialog dialog = new WifiAddressChoiceDialog(this, mProductDetail.getTakeupaddress(), getString(R.string.phone_card_address), new WifiAddressChoiceDialog.OnChoiceListener() {
                @Override
                public void onItemClick(WifiAddressChoiceDialog dialog, String name, int index) {
                    mTvGetPlace.setText("" + name);
                }
            });
            dialog.show();
        }
    }

    private void choiceContact() {
        Intent intent = new Intent(this, FrequentContactsListActivity.class);
        // Passes the id of the contact already chosen, if there is one. The selection comes back
        // under req_code_back_contact.
        intent.putExtra("contact_tag", 2);
        if (mOrderContactInfo != null) {
            intent.putExtra("contactId", mOrderContactInfo.getId());
        }
        boolean show_address = true;
        intent.putExtra("show_address", show_address);
        startActivityForResult(intent, req_code_back_contact);
    }

    private void initTitleView() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.wifiSubmitTitleView);
        titleView.setMiddleText(getString(R.string.phone_card_fill_order));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                hanBackPress();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    private void hanBackPress() {
        // Both the title bar's back button and the system back key land here. The left button only
        // dismisses the dialog; the right one finishes the activity and drops the form.
        final MyDialog myDialog = Dialog_U.showHintDialog(mContext, "", getString(R.string.phone_card_sure_leave), getString(R.string.phone_card_quxiao), getString(R.string.phone_card_sure_btn));
        myDialog.show();
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                myDialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hanBackPress();
    }

    public void initData() {
        // Without product detail the layout keeps its defaults and no price is shown. minStartDay
        // comes from the product's subscribe_end_day and is only passed on to the date picker.
        if (mProductDetail != null) {
            minStartDay = mProductDetail.getSubscribe_end_day();
            updateLayout();
        }
    }

    /**
     * 获取详情
     */
    private void getWifiProductDetail() {
        // Requests the product detail for mProductId. onResponse stores the reply and redraws the
        // layout when the code is 100000.
        GetWifiDetailRequestVo mRequestVo = new GetWifiDetailRequestVo();

        GetWifiDetailRequestData data = new GetWifiDetailRequestData();
        data.setProductID(mProductId);
        mRequestVo.setData(data);


        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetWifiDetailResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.GET_WIFI_PRODUCT_DETAIL);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the agreement page, appending ?flag=1 to the product's agreement URL.
            case R.id.contact_agreement_textView:
                if (mProductDetail != null) {
                    Intent intent = new Intent(this, BaChengAgreementActivity.class);
                    intent.putExtra("from", getString(R.string.phone_card_danxiang_order));
                    String agreement = mProductDetail.getAgreement();
                    intent.putExtra("web_url", agreement + "?flag=1");
                    startActivity(intent);
                }
                break;
            case R.id.wifiOrderBookingReduce:
                onReduce();
                break;
            case R.id.wifiOrderBookingPlus:
                onPlus();
                break;
            case R.id.single_commodity_detail_next:
                // Checks run in a fixed order and stop at the first failure with a toast. First
                // come the pickup or express fields, depending on takeup_type. Then the contact
                // and phone are checked, except for shopping-car orders. Then the quantity must be
                // positive, and finally the agreement box must be ticked.
                if (mProductDetail == null) {
                    ToastUtils.toastDetails(this, "数据异常");
                } else {
                    String takeup_type = mProductDetail.getTakeup_type();
                    if ("1".equals(takeup_type)) {//到店自取
                        if (TextUtils.isEmpty(mTvGetPlace.getText().toString())) {
                            ToastUtils.toastDetails(this, getString(R.string.phone_card_select_qujian_address));
                            return;
                        }
                    } else {//快递
                        if (TextUtils.isEmpty(mTextExpressType.getText().toString())) {
                            ToastUtils.toastDetails(this, getString(R.string.phone_card_select_express_type));
                            return;
                        }

                        if (TextUtils.isEmpty(mTextAddressChoice.getText().toString())) {
                            ToastUtils.toastDetails(this, getString(R.string.phone_card_select_express_address));
                            return;
                        }

                        if (TextUtils.isEmpty(mTextAddressDetail.getText().toString())) {
                            ToastUtils.toastDetails(this, getString(R.string.phone_card_fill_in_address));
                            return;
                        }
                    }

                    if (!isShoppingCar && mOrderContactInfo == null) {
                        ToastUtils.toastDetails(this, getString(R.string.phone_card_select_contacts));
                        return;
                    }

                    if (!isShoppingCar && TextUtils.isEmpty(mEditContactNumber.getText().toString())) {
                        ToastUtils.toastDetails(this, getString(R.string.phone_card_fill_contacts_phone));
                        return;
                    }

                    if (mBookingCount <= 0) {
                        ToastUtils.toastDetails(this, getString(R.string.phone_card_select_pay_count));
                        return;
                    }

                    boolean checked = mCheckBox.isChecked();
                    if (!checked) {
                        ToastUtils.toastDetails(this, getString(R.string.phone_card_agree));
                        return;
                    }

                    // Builds two format-check entries, one for the contact mobile and one for the
                    // full address. The address entry joins the picker text and the typed detail
                    // with no separator.
                    ArrayList<DataFormateCheckRequestData> requestDatas = new ArrayList<DataFormateCheckRequestData>();
                    DataFormateCheckRequestData data = new DataFormateCheckRequestData();
                    data.setCheck_mobile(mEditContactNumber.getText().toString());
                    requestDatas.add(data);

                    DataFormateCheckRequestData addressData = new DataFormateCheckRequestData();
                    addressData.setCheck_address(mTextAddressChoice.getText().toString() + mTextAddressDetail.getText().toString());
                    requestDatas.add(addressData);

                    // When both the mobile and the address are empty, as in a shopping-car order
                    // picked up in store, there is nothing to check and the order goes straight
                    // out. Otherwise the result comes back through CheckRresult.
                    if (TextUtils.isEmpty(mEditContactNumber.getText().toString()) && TextUtils.isEmpty(mTextAddressChoice.getText().toString() + mTextAddressDetail.getText().toString())) {
                        submitOrder();
                    } else {
                        DataFormate_U dataFormate_u = new DataFormate_U(this);
                        dataFormate_u.check(requestDatas, this);
                    }
                    // This event is sent whether the order was submitted directly or is still
                    // waiting for the format check.
                    GoogleGTM_U.sendV3event("international calling card_buy","", "next", 0L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Shows the progress dialog; onResponse and onErrorResponse both dismiss it.
        showDialog();

        String takeup_type = mProductDetail.getTakeup_type();

        WifiCreateOrderRequestVo vo = new WifiCreateOrderRequestVo();
        WifiCreateOrderRequestData data = new WifiCreateOrderRequestData();
        data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        data.setProduct_id(mProductId);
        // orders from the shopping car may have no contact selected
        data.setContact_name(mOrderContactInfo != null ? mOrderContactInfo.getName() : "");
        data.setContact_mobile(mEditContactNumber.getText().toString());
        // The use day is fixed at "1". The use date is whatever the date view currently shows,
        // which is empty if no date was picked.
        data.setUseday("1");
        data.setUsedate(mTvGetDate.getText().toString());
        // With no invoice chosen, the default parameters are stored in mInvoiceParam and the
        // invoice type label is reported. Later submissions reuse the stored default and do not
        // send the event again.
        if (mInvoiceParam == null) {
            InvoiceParam invoiceParam = mInvoiceParam;
            mInvoiceParam = InvoiceParam.createDefault();
            String invoiceShowType = getString(R.string.phone_card_wuxu);
            if (TextUtils.equals(mInvoiceParam.getInvoicetype(), "1")) {
                invoiceShowType = getString(R.string.phone_card_geren);
            } else if (TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) {
                invoiceShowType = getString(R.string.phone_card_gongsi);
            }

            GoogleGTM_U.sendV3event("international calling card_buy", "WIFI_info_invoice", invoiceShowType, 0L);
        }
        // Numeric type fields are concatenated with an empty string so they go out as text.
        data.setInvoice(mInvoiceParam.getInvoicetype() + "");
        data.setInvoice_title(mInvoiceParam.getInvoicetitle());
        data.setTelnum(mInvoiceParam.getTelnum());
        data.setEmail(mInvoiceParam.getEmail());
        data.setType(mInvoiceParam.getType() + "");

        data.setNsnum(mInvoiceParam.getNsnum());
        data.setCompanyAddress(mInvoiceParam.getCompanyAddress());
        data.setCompanyTel(mInvoiceParam.getCompanyTel());
        data.setBankName(mInvoiceParam.getBankName());
        data.setBankNum(mInvoiceParam.getBankNum());

        data.setTakeup_type(takeup_type);
        data.setTakeup_address(mTvGetPlace.getText().toString());
        // The express type comes from the tag set by the express popup. With no choice made, it is
        // sent as an empty string.
        String express_type = "";
        Object tag = mTextExpressType.getTag();
        if (tag != null) {
            express_type = tag.toString();
        }
        data.setExpressType(express_type);
        data.setExpressAddress(mTextAddressChoice.getText().toString() + mTextAddressDetail.getText().toString());

        data.setPartition_id("3");
        data.setSendback_type("");
        // The total fee is the displayed price text, which already has any coupon subtracted. For
        // example, 3 cards at 30.0 with a coupon of "10" send "80.00".
        data.setTotal_fee(mTvPrice.getText().toString());

        if (mCouponData != null) {
            // Copies the coupon's money into its favor amount before attaching it to the request.
            mCouponData.setFavorMoney(mCouponData.getMoney());
            data.setCouponInfo(mCouponData);
        }

        ArrayList<SingleCommodityDetailSku> sku_list = new ArrayList<>(1);
        // The selected SKU object itself takes the booking count and goes in as the only list
        // entry. intentToPay sets the same count on it again.
        mSelectSku.setSku_count(""+mBookingCount);
        sku_list.add(mSelectSku);

        data.setSku(sku_list);
        data.setUtm_source("");

        vo.setData(data);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, WifiCreateOrderResponseVo.class);
        // The post body comes from assemURLPlusStringAppKeyPostData and is sent to the
        // create-order endpoint. The reply reaches onResponse as a WifiCreateOrderResponseVo.
        HashMap<String, String> hashMap = URL_U.assemURLPlusStringAppKeyPostData(this, vo);
        URL_U.assemURLPlusStringAppKey(this, vo, Constants.WIFI_CREATE_ORDER);
        mUpdateResponseImpl.startNetPost(Constants.WIFI_CREATE_ORDER, hashMap);
    }

    private void onReduce() {
        // Lowers the count, but never below 0. The price is recomputed before the number is
        // redrawn.
        if (mBookingCount > 0) {
            mBookingCount--;
            updatePrice();
            mTvBookingNumber.setText(String.valueOf(mBookingCount));
        }
    }

    private void onPlus() {
        // Ignored until the product detail is loaded. With maxcount 5 and a starting count of 1,
        // four taps reach 5, and any further tap has no effect.
        if (mProductDetail != null) {
            int maxcount = mProductDetail.getMaxcount();
            if (maxcount == mBookingCount) return;
            mBookingCount++;
            updatePrice();
            mTvBookingNumber.setText(String.valueOf(mBookingCount));
        }

    }

    private void updatePrice() {
        if (mProductDetail != null) {
            // Recomputes the pre-coupon total: unit price 30.0 and count 3 give 90.0. The coupon
            // view receives 90.0, the price label shows "90.00", and the bottom text reads "¥30.00
            // x 3" plus the unit label. updateCouponPrice then applies any discount.
            double price = mProductDetail.getPrice();
            mPrice = mBookingCount * price;
            mCouponLinear.setMyTotalPrice(mPrice);
            setPriceText(mPrice);
            String p1 = "¥" + formatPrice(price);
            String p2 = " x " + mBookingCount + getString(R.string.phone_card_zhang);
            mTvBottomRight.setText(p1 + p2);

            updateCouponPrice();
        }
    }

    private void updateCouponPrice() {
        // Without a coupon, the full price is shown and the coupon row is hidden. With a coupon
        // but a total of zero or less, the label keeps what updatePrice set and the coupon row is
        // left unchanged.
        if (mCouponData == null || mPrice <= 0) {
            if (mCouponData == null) {
                setPriceText(mPrice);
                hideCouponLayout();
            }
            return;
        }
        // With a total of 90.0 and coupon money "10", the label shows "80.00" and the coupon row
        // shows "¥ -10.00". A coupon of 0 hides the row while still showing the total.
        double couponPrice = Double.parseDouble(mCouponData.getMoney());
        setPriceText(mPrice - couponPrice);
        if (couponPrice > 0) {
            mLayoutCoupon.setVisibility(View.VISIBLE);
            mTvCouponPrice.setText("¥ -" + formatPrice(couponPrice));
        } else {
            hideCouponLayout();
        }
    }

    private void setPriceText(double value) {
        // Locale.US keeps a dot as the decimal separator. This text is also what submitOrder sends
        // as total_fee.
        mTvPrice.setText(String.format(Locale.US, "%.2f", value));
    }

    private String formatPrice(double v) {
        // Used for display only, and formats with the device's default locale.
        return String.format("%.2f", v);
    }

    private void hideCouponLayout() {
        mLayoutCoupon.setVisibility(View.GONE);
        mTvCouponPrice.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data leave the form unchanged. The superclass call
        // runs for every result.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == req_code_get_date) {
                String dateIn = data.getStringExtra("dateIn");
                mTvGetDate.setText("" + dateIn);
                updatePrice();

            } else if (requestCode == req_code_back_date) {
                String dateIn = data.getStringExtra("dateIn");
                mTvGetDate.setText("" + dateIn);
                data.getStringExtra("dateOut");
                updatePrice();
            } else if (requestCode == req_code_back_contact) {
                // A chosen contact fills the name, the phone and both address fields, overwriting
                // anything typed before. The address choice is province, city and county joined
                // without separators.
                mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                if (mOrderContactInfo != null) {
                    mTvContact.setText(mOrderContactInfo.getName());
                    mEditContactNumber.setText("" + mOrderContactInfo.getMobile());

                    String strData = mOrderContactInfo.getProvince();
                    strData = strData + mOrderContactInfo.getCity();
                    strData = strData + mOrderContactInfo.getCounty();
                    mTextAddressChoice.setText(strData);
                    mTextAddressDetail.setText(mOrderContactInfo.getAddr_info());
                }

            } else if (requestCode == req_code_back_invoice) {
                // A null invoice result keeps the previous choice and its shown text.
                InvoiceParam invoiceParam = InvoiceCategoryChoiceActivity.getFromIntent(data);
                if (invoiceParam != null) {
                    mInvoiceParam = invoiceParam;
                    mTvInvoice.setText(mInvoiceParam.getShownText());
                }

            } else if (requestCode == req_code_address) {
                // Joins the province, city and district names, in that order, into the address
                // choice text.
                String strData = "";
                strData = strData + data.getStringExtra("province_name");
                strData = strData + data.getStringExtra("city_name");
                strData = strData + data.getStringExtra("districts_name");
                mTextAddressChoice.setText(strData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(ResponseVo mResponseVo) {
        // The progress dialog is closed first for every response. The response's class then
        // decides which request it answers.
        dismissDialog();
        if (mResponseVo instanceof GetWifiDetailResponseVo) {
            if (mResponseVo.getCode() == 100000) {
                mProductDetail = ((GetWifiDetailResponseVo) mResponseVo).getData();
                if (mProductDetail != null) {
                    updateLayout();
                }
            }

        } else if (mResponseVo instanceof WifiCreateOrderResponseVo) {
            if (mResponseVo.getCode() == 100000) {
                WifiCreateOrderResponseData data = ((WifiCreateOrderResponseVo) mResponseVo).getData();
                if (data != null) {
                    intentToPay(data);
                } else {
                    toastError();
                }

            } else if (-4 == mResponseVo.getCode()) {
                ToastUtils.toastDetails(this, getString(R.string.phone_card_new_null));
            } else {
                toastError();
            }
        }else if (mResponseVo instanceof ShoppingCarAddResponseVo) {
            // Handles shopping-car add replies. On success with a cart id, it shows a toast and
            // opens the main tab screen at tab index 3; otherwise it shows a failure toast or the
            // server's message.
            ShoppingCarAddResponseVo mShoppingCarAddResponseVo = (ShoppingCarAddResponseVo) mResponseVo;

            if (mShoppingCarAddResponseVo.getCode() == 100000) {
                if(mShoppingCarAddResponseVo.getData()!=null && mShoppingCarAddResponseVo.getData().getShopingcartid()!=null && !mShoppingCarAddResponseVo.getData().equals("")){

                    Toast_U.showToast(mActivity, "加入购物车成功！");

                    Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
                    intent.putExtra("keyTabIndex", 3);
                    startActivity(intent);

                }else{
                    Toast_U.showToast(mActivity, "加入购物车失败！");
                }
            } else {
                Toast_U.showToast(mActivity, mShoppingCarAddResponseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo mResponseVo) {
        // Any network failure closes the dialog and shows one generic message, whichever request
        // failed.
        dismissDialog();
        ToastUtils.toastDetails(this, getString(R.string.get_data_failed_str));
    }

    /**
     * The amount comes from the create-order response, while the price is the product's unit
     * price. The SKU list holds only the selected SKU, with its count set to the booking
     * count. When the product has no SKUs, its list is passed unchanged.
     */
    private void intentToPay(WifiCreateOrderResponseData mConfirmSingleCommodityResponseData) {
        // The payment screen is started on top, and this activity stays in the back stack behind
        // it.
        Intent intent = new Intent(this, PaymentMethodSelectActivity.class);
        OrderData mOrderData = new OrderData();
        mOrderData.setOrder_sn(mConfirmSingleCommodityResponseData.getOrder_sn());
        mOrderData.setAmount(mConfirmSingleCommodityResponseData.getAmount());
        mOrderData.setTrade_name(mProductDetail.getTitle());
        mOrderData.setTrade_detail(mProductDetail.getSubtitle());
        mOrderData.setAccount_id(LoginServer_U.getInstance(PhoneCardOrderSubmitActivity.this).getUserId());
        mOrderData.setProductId(mProductDetail.getItem_id());
        mOrderData.setPrice(mProductDetail.getPrice() + "");

        mOrderData.setTrade_type("27");
        intent.putExtra("order_data", mOrderData);

        List<SingleCommodityDetailSku> sku = mProductDetail.getSku();
        if(sku !=null && sku.size()>0){
            SingleCommodityDetailSku skuItem = mSelectSku;
            skuItem.setSku_count(mBookingCount+"");
            sku  = new ArrayList<SingleCommodityDetailSku>(1);
            sku.add(skuItem);
        }


        intent.putExtra("IS_PHONE_CARD", "2701");

        intent.putExtra("sku_list", (Serializable) sku);
        startActivity(intent);
    }

    private void updateLayout() {
        // Any takeup_type other than "1" is treated as express delivery: the pickup row is hidden
        // and the address detail row is shown.
        String takeup_type = mProductDetail.getTakeup_type();
        if ("1".equals(takeup_type)) {//到店自取
            mLayoutExpress.setVisibility(View.GONE);
            mLayoutAddressDetail.setVisibility(View.GONE);
        } else {
            mLayoutGetPlace.setVisibility(View.GONE);
            mLayoutAddressDetail.setVisibility(View.VISIBLE);
        }
        mTvMaxBookingCount.setText(getString(R.string.phone_card_max_fix_in)+ mProductDetail.getMaxcount() + "张)");

        // mSelectSku must be set here, because its description fills the bottom-left text before
        // the first price calculation.
        mTvBottomLeft.setText(mSelectSku.getSku_desc());
        updatePrice();
    }

    @Override
    public void onCouponChange(double applyPayPrice, double totalPrice, MyCouponData myCouponData) {
        // Stores the coupon the view reports, then redraws the price and the coupon row. The two
        // totals passed in are not read.
        mCouponData = myCouponData;
        updateCouponPrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the coupon view unregister its receiver when the activity is destroyed.
        if (mCouponLinear != null) {
            mCouponLinear.unregisterReceiver();
        }
    }

    @Override
    public void CheckRresult(String result, DataFormateCheckResponseData mDataFormateCheckResponseData) {
        // "1" means the checks passed, so the order is submitted. "2" does nothing. Any other
        // result string is shown as a toast as it is.
        if (result.equals("1")) {
            submitOrder();
        } else if (result.equals("2")) {

        } else {
            Toast_U.showToast(this, result);
        }
    }


}
