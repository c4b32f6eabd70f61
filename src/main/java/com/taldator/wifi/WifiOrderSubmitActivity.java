/*
 * Collects booking details for a product priced per day and per unit (pickup and return dates and
 * places, unit count, contact, invoice, coupon and agreement) and then either creates an order and
 * opens payment selection or, in shopping-cart mode, adds the item to the cart. The product detail
 * comes in through the intent and sets the unit limit, the minimum stay and the unit price. Date,
 * contact and invoice choices come back through onActivityResult. Every change to days, units or
 * coupon flows through updatePrice and updateCouponPrice into the price label. The next button
 * validates fields in a fixed order; a normal order first runs a phone-format check whose callback
 * calls submitOrder, while cart mode calls addShoppingCar at once, and every network reply lands
 * in onResponse, which branches on the response type.
 */
package com.taldator.wifi;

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
import com.taldator.main.app.NTActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DataFormate_U;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DataFormateCheckRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddBean;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestVo;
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
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener for the count buttons, next button and agreement link,
 * its own network listener for all three requests, the coupon view's change listener and the
 * phone-check listener, so each callback below shares the same field state.
 */
public class WifiOrderSubmitActivity extends NTActivity implements View.OnClickListener, ResponseListener, CouponView.OnCouponChangeListener, DataFormate_U.DataFormateListener {

    private View mLayoutGetDate;
    private TextView mTvGetDate;

    private View mLayoutBackDate;
    private TextView mTvBackDate;

    private TextView mTvBottomLeft;
    private TextView mTvBottomRight;
    private TextView mTvMaxBookingCount;
    private TextView mTvPrice;

    private View mTvReduce;
    private TextView mTvBookingNumber;
    private View mTvPluce;
    private TextView mTvContact;
    private TextView mTvInvoice;
    private EditText mEditContactNumber;

    private String mProductId;
    /**
     * Product detail read from the intent extra in resolveIntent and replaced in onResponse when a
     * detail request succeeds; initView dereferences it without a null check, so the activity must
     * be started with it set, as createIntent does.
     */
    private GetWifiDetailResponseData mProductDetail;
    private CheckBox mCheckBox;

    /**
     * Number of use days derived from the two chosen dates; it stays 0 until a return date is
     * picked, and 0 both hides the price breakdown and makes setPriceText fall back to the unit
     * price.
     */
    private int mUseDayCount = 0;
    /**
     * Units being booked, kept between minCount and the product's maxcount by onReduce and onPlus,
     * and sent as the SKU count or cart customer count.
     */
    private int mBookingCount = 1;

    private TextView mTvGetPlace;
    private TextView mTvBackPlace;

    /**
     * Undiscounted total from the last updatePrice call (unit price × days × units);
     * updateCouponPrice subtracts the coupon from this value, not from the label.
     */
    private double mPrice;

    private View mPriceDetailLayout;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to decide
     * which field the returned intent fills.
     */
    public static final int req_code_get_date = 1;
    public static final int req_code_back_date = 2;
    public static final int req_code_back_contact = 3;
    public static final int req_code_back_invoice = 4;

    /**
     * Contact picked from the contacts screen; a normal order cannot pass validation while it is
     * null, which is what lets submitOrder read its name without a check.
     */
    private OrderContactInfo mOrderContactInfo;

    private TextView mTvCouponPrice;
    private View mLayoutCoupon;
    private CouponView mCouponLinear;
    /**
     * Coupon last reported by the coupon view; null means no coupon, and it is attached to the
     * order request with its favor money set to its money.
     */
    private MyCouponData mCouponData;

    private RelativeLayout rl_contact_phone;

    /**
     * Lower bound for the unit count and the starting value shown in the count label.
     */
    private int minCount = 1;

    /**
     * Invoice choice returned by the invoice screen; if still null when submitting, submitOrder
     * fills it with InvoiceParam.createDefault().
     */
    private InvoiceParam mInvoiceParam;

    private TextView nextTextView;

    /**
     * Cart mode flag read from the "isShoppingCarOrder" extra, which createIntent never sets; when
     * true the contact, phone, coupon and invoice sections are hidden and their validation is
     * skipped.
     */
    private boolean isShoppingCar = false;

    private View mLayoutContact;
    private View mLayoutInvoice;
    private View mLayoutGetPlace;
    private View mLayoutBackPlace;

    @Override
    public String getStatPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be read before initView, because initView reads mProductDetail and
        // isShoppingCar to set up the coupon view and hide the cart-mode sections.
        resolveIntent();
        setContentView(R.layout.activity_wifi_order_submit);
        initView();
        // initData only fills the layout when a product detail was passed; otherwise the labels
        // stay empty until a detail response arrives.
        initData();
    }

    public static Intent createIntent(Context context, GetWifiDetailResponseData productDetail, String productId) {
        Intent intent = new Intent(context, WifiOrderSubmitActivity.class);
        intent.putExtra("key_product_id", productId);
        intent.putExtra("key_product_detail", productDetail);
        return intent;
    }

    /**
     * Pulls the product id, the serialized product detail and the cart flag from the launching
     * intent.
     */
    private void resolveIntent() {
        mProductId = getIntent().getStringExtra("key_product_id");
        mProductDetail = (GetWifiDetailResponseData) getIntent().getSerializableExtra("key_product_detail");
        isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder", false);
    }

    private void initView() {
        initTitleView();
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        mLayoutGetDate = findViewById(R.id.wifiOrderGetDateLayout);
        mTvGetDate = (TextView) findViewById(R.id.wifiOrderGetDateText);
        mLayoutGetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker for the pickup date, passing the current pickup text, an
                // empty return date and one less than the product's minjourneydate (0 when it is
                // not positive); for a minjourneydate of 3 this passes 2.
                startActivityForResult(WifiSelectDateActivity.createIntent(WifiOrderSubmitActivity.this,
                        mTvGetDate.getText().toString(), "", mProductDetail.getMinjourneydate() > 0 ? mProductDetail.getMinjourneydate() - 1 : 0, false), req_code_get_date);
            }
        });

        mLayoutBackDate = findViewById(R.id.wifiOrderBackDateLayout);
        mTvBackDate = (TextView) findViewById(R.id.wifiOrderBackDateText);
        mLayoutBackDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A return date cannot be picked before a pickup date exists, so an empty pickup
                // label only shows a toast.
                if (mTvGetDate.getText().toString().isEmpty()) {
                    Toast_U.showToast(mContext, getString(R.string.wifi_act_select_qujian_date));
                } else {
                    // The return-date picker gets both current dates and minjourneydate, guarded
                    // for a null product detail unlike the pickup handler.
                    startActivityForResult(WifiSelectDateActivity.createIntent(WifiOrderSubmitActivity.this,
                                                    mTvGetDate.getText().toString(),
                                                    mTvBackDate.getText().toString(),
                                                    true, mProductDetail == null ? 0 : mProductDetail.getMinjourneydate()),
                            req_code_back_date);
                }
            }
        });

        mTvReduce = findViewById(R.id.wifiOrderBookingReduce);
        mTvBookingNumber = (TextView) findViewById(R.id.wifiOrderBookingText);
        // The count label starts at minCount, matching the initial mBookingCount of 1.
        mTvBookingNumber.setText(minCount + "");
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

        mLayoutBackPlace = findViewById(R.id.wifiOrderBackPlaceLayout);
        mTvBackPlace = (TextView) findViewById(R.id.wifiOrderBackPlaceText);
        mLayoutBackPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceBackPlace();
            }
        });


        mLayoutContact = findViewById(R.id.wifiOrderContactLayout);
        rl_contact_phone = (RelativeLayout) findViewById(R.id.rl_contact_phone);
        mTvContact = (TextView) findViewById(R.id.wifiOrderContactText);

        mEditContactNumber = (EditText) findViewById(R.id.wifiOrderContactEditText);
        mLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceContact();
                // Sends a tracking event each time the contact row is tapped, besides opening the
                // contacts screen.
                GoogleGTM_U.sendV3event( "WIFI_buy", "wifi_info", "choose", 0L);
            }
        });

        mLayoutInvoice = findViewById(R.id.wifiOrderInvoiceLayout);
        mTvInvoice = (TextView) findViewById(R.id.wifiOrderInvoiceText);
        mLayoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice screen always starts from a fresh default InvoiceParam, not from the
                // one already chosen; its result arrives under req_code_back_invoice.
                Intent intent = InvoiceCategoryChoiceActivity.createIntent(WifiOrderSubmitActivity.this, false, true,
                        InvoiceParam.createDefault(), "");
                startActivityForResult(intent, req_code_back_invoice);
            }
        });

        mCheckBox = (CheckBox) findViewById(R.id.wifiOrderAgreement);
        mPriceDetailLayout = findViewById(R.id.wifiOrderPriceDetailLayout);
        mTvBottomLeft = (TextView) findViewById(R.id.wifiOrderBottomTextLeft);
        mTvBottomRight = (TextView) findViewById(R.id.wifiOrderBottomTextRight);
        mTvPrice = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);

        TextView mTvDesc = (TextView) findViewById(R.id.item_other_desc);
        mTvDesc.setVisibility(View.VISIBLE);
        mTvDesc.setText(R.string.wifi_act_no_yajin);

        findViewById(R.id.single_commodity_detail_next).setOnClickListener(this);

        mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
        mCouponLinear.setOnCouponChangeListener(this);
        mCouponLinear.setBaseActivity(this);
        // Passes the product's country id and trade type to the coupon view; mProductDetail must
        // be non-null here or this line throws.
        mCouponLinear.setCountryId(mProductDetail.getCountryid());
        mCouponLinear.setProductType(mProductDetail.getTrade_type());

        mLayoutCoupon = findViewById(R.id.wifiSubmitOrderCouponLayout);
        mTvCouponPrice = (TextView) findViewById(R.id.wifiSubmitOrderCouponPrice);

        findViewById(R.id.contact_agreement_textView).setOnClickListener(this);

        TextView nextPTextView = (TextView) findViewById(R.id.nextTextView);
        nextPTextView.setText(R.string.wifi_act_now_pay);
        // Cart mode replaces the pay label set just above with the Chinese text for the next step
        // and hides the sections a cart entry does not send.
        if(isShoppingCar) {
            nextTextView.setText("下一步");
            mCouponLinear.setVisibility(View.GONE);
            mLayoutContact.setVisibility(View.GONE);
            rl_contact_phone.setVisibility(View.GONE);
            mLayoutInvoice.setVisibility(View.GONE);
        }
    }

    /******************
     * 选取寄件地点
     ******************/
    private void choiceBackPlace() {
        // Nothing happens without a product detail, since the address list comes from its
        // sendbackaddress value; a chosen address is written straight into the return-place label
        // that validation and both requests read.
        if (mProductDetail != null) {
            WifiAddressChoiceDialog dialog = new WifiAddressChoiceDialog(WifiOrderSubmitActivity.this,
                    mProductDetail.getSendbackaddress(),
                    getString(R.string.wifi_act_huanjian_daddress),
                    new WifiAddressChoiceDialog.OnChoiceListener() {
                        @Override
                        public void onItemClick(
                                        WifiAddressChoiceDialog dialog,
                                        String address, int selectPosition) {
                            mTvBackPlace.setText("" + address);
                        }
            });
            dialog.show();
        }
    }

    /******************
     * 选取取件地点
     ******************/
    private void choiceGetPlace() {
        // Same as choiceBackPlace but lists the takeupaddress value and fills the pickup-place
        // label.
        if (mProductDetail != null) {
            WifiAddressChoiceDialog dialog = new WifiAddressChoiceDialog(WifiOrderSubmitActivity.this,
                    mProductDetail.getTakeupaddress(),
                    getString(R.string.wifi_act_qujian_address),
                    new WifiAddressChoiceDialog.OnChoiceListener() {
                        @Override
                        public void onItemClick(
                                WifiAddressChoiceDialog dialog,
                                String address, int selectPosition) {
                            mTvGetPlace.setText("" + address);
                        }
                    });
            dialog.show();
        }
    }
    /*************
     * 选取联系人
     *************/
    private void choiceContact() {
        // Contact tag 2 and show_address are passed to the contacts screen, and the current
        // contact id is sent when one is already chosen; the pick returns under
        // req_code_back_contact.
        Intent intent = new Intent(WifiOrderSubmitActivity.this, FrequentContactsListActivity.class);
        intent.putExtra("contact_tag", 2);
        if (mOrderContactInfo != null) {
            intent.putExtra("contactId", mOrderContactInfo.getId());
        }
        intent.putExtra("show_address", true);
        startActivityForResult(intent, req_code_back_contact);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen tracking event is sent on every start, so returning from a picker or payment
        // also counts.
        GoogleGTM_U.sendV3Screen( "wifi_buy");
    }

    private void initTitleView() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.wifiSubmitTitleView);
        titleView.setMiddleText(getString(R.string.wifi_act_fill_order));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                // The title's left button behaves like the system back button; the right button
                // does nothing.
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });

    }

    public void initData() {
        if (mProductDetail != null) {
            updateLayout();
        }
    }

    /**
     * Requests the product detail by mProductId; the reply is handled in onResponse, which stores
     * the detail and refreshes the layout.
     */
    private void getWifiProductDetail() {
        GetWifiDetailRequestVo vo = new GetWifiDetailRequestVo();
        GetWifiDetailRequestData data = new GetWifiDetailRequestData().setProductID(mProductId);
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetWifiDetailResponseVo.class);
        // The request is encoded into a GET URL with the app key by URL_U, unlike order creation,
        // which posts a parameter map.
        String url = URL_U.assemURLPlusStringAppKey(this, vo, Constants.GET_WIFI_PRODUCT_DETAIL);
        impl.startNet(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_agreement_textView:
                if (mProductDetail != null) {
                    Intent intent = new Intent(this, BaChengAgreementActivity.class);
                    intent.putExtra("from",getString(R.string.wifi_act_single_tiaokuan));
                    String agreement = mProductDetail.getAgreement();
                    // The agreement page gets the product's agreement URL with "?flag=1" appended.
                    intent.putExtra("web_url", agreement+"?flag=1");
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
                // Checks run in this order and stop at the first failure: product detail, both
                // dates, both places, a non-zero day count, the minimum stay, then the contact and
                // phone for normal orders only, and finally the agreement checkbox.
                if (mProductDetail == null) {
                    ToastUtils.toastDetails(this, getString(R.string.wifi_act_data_exa));
                } else if (!TextUtils.isEmpty(mTvGetDate.getText().toString()) && !TextUtils.isEmpty(mTvBackDate.getText().toString())) {
                    if (!TextUtils.isEmpty(mTvGetPlace.getText().toString()) && !TextUtils.isEmpty(mTvBackPlace.getText().toString())) {
                        if (minCount == 0 || mUseDayCount == 0) {
                            ToastUtils.toastDetails(this, getString(R.string.wifi_act_select_daycount));
                        } else if (mUseDayCount < mProductDetail.getMinjourneydate()) {
                            ToastUtils.toastDetails(this, getString(R.string.wifi_act_min_count) + mProductDetail.getMinjourneydate());
                        } else if (!isShoppingCar && mOrderContactInfo == null) {
                            ToastUtils.toastDetails(this, getString(R.string.wifi_act_select_lianxiren));
                        } else if (!isShoppingCar && TextUtils.isEmpty(mEditContactNumber.getText().toString())) {
                            ToastUtils.toastDetails(this, getString(R.string.wifi_act_lianxiren_phone));
                        }
                        else {
                            boolean checked = mCheckBox.isChecked();
                            if (!checked) {
                                ToastUtils.toastDetails(this, getString(R.string.wifi_act_arage_tiaokuan));
                            } else {
                                // The phone-check list is built in both modes but only sent for a
                                // normal order; cart mode goes straight to addShoppingCar, and the
                                // normal order continues in CheckRresult.
                                DataFormate_U dataFormate_u = new DataFormate_U(this);
                                ArrayList<DataFormateCheckRequestData> list = new ArrayList<>();
                                DataFormateCheckRequestData data = new DataFormateCheckRequestData();
                                data.setCheck_mobile(mEditContactNumber.getText().toString());
                                list.add(data);
                                if(isShoppingCar) {
                                    addShoppingCar();
                                } else {
                                    dataFormate_u.check(list, this);
                                }
                                // The next tracking event fires whenever validation passes, before
                                // any network reply is known.
                                GoogleGTM_U.sendV3event( "WIFI_buy", "", "next", 0L);
                            }
                        }
                    } else {
                        ToastUtils.toastDetails(this, getString(R.string.wifi_act_select_address));
                    }
                } else {
                    ToastUtils.toastDetails(this, getString(R.string.wifi_act_select_date));
                }
                break;
        }
    }

    private void submitOrder() {
        // The progress dialog opened here is closed in onResponse or onErrorResponse.
        showDialog();
        WifiCreateOrderRequestVo vo = new WifiCreateOrderRequestVo();
        WifiCreateOrderRequestData data = new WifiCreateOrderRequestData();
        data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        data.setProduct_id(mProductId);
        data.setContact_name(mOrderContactInfo.getName());
        data.setContact_mobile(mEditContactNumber.getText().toString());
        data.setUsedate(mTvGetDate.getText().toString());
        data.setUseday(mUseDayCount + "");
        data.setReturndate(mTvBackDate.getText().toString());
        // An invoice that was never chosen is replaced by the default, and the invoice type is
        // reported as a tracking label: type "1" sends the person label, "2" the company label,
        // anything else the none label.
        if (mInvoiceParam == null) {
            mInvoiceParam = InvoiceParam.createDefault();
            String label = getString(R.string.wifi_act_no);
            if(TextUtils.equals(mInvoiceParam.getInvoicetype(), "1")) {
                label = getString(R.string.wifi_act_person);
            } else if(TextUtils.equals(mInvoiceParam.getInvoicetype(), "2")) {
                label = getString(R.string.wifi_act_gongsi);
            }
            GoogleGTM_U.sendV3event( "WIFI_buy", "WIFI_info_invoice", label, 0L);
        }
        data.setInvoice(mInvoiceParam.getInvoicetype() + "");//发布invoicetype
        data.setInvoice_title(mInvoiceParam.getInvoicetitle());//发布invoicetitle
        data.setTelnum(mInvoiceParam.getTelnum());
        data.setEmail(mInvoiceParam.getEmail());
        data.setType(mInvoiceParam.getType()+"");
        data.setNsnum(mInvoiceParam.getNsnum());
        data.setCompanyAddress(mInvoiceParam.getCompanyAddress());
        data.setCompanyTel(mInvoiceParam.getCompanyTel());
        data.setBankName(mInvoiceParam.getBankName());
        data.setBankNum(mInvoiceParam.getBankNum());
        // Pickup and return types are always sent as "1"; only the addresses vary.
        data.setTakeup_type("1");//取件方式
        data.setTakeup_address(mTvGetPlace.getText().toString());
        data.setSendback_type("1");//还件方式
        data.setSendback_address(mTvBackPlace.getText().toString());
        // total_fee is whatever the price label shows, so it already includes any coupon deduction
        // from updateCouponPrice. It has two decimals, formatted by String.format with
        // Locale.US.
        data.setTotal_fee(mTvPrice.getText().toString());
        // Favor money is set equal to the coupon's money before the coupon goes into the request.
        if (mCouponData != null) {
            mCouponData.setFavorMoney(mCouponData.getMoney());
            data.setCouponInfo(mCouponData);
        }

        // The first SKU's count is set to the unit count on the object held inside mProductDetail,
        // and only that SKU is sent as a one-element list; with no SKUs the original null or empty
        // list is sent.
        List<SingleCommodityDetailSku> sku = mProductDetail.getSku();
        if (sku != null && sku.size() > 0) {
            SingleCommodityDetailSku singleCommodityDetailSku = sku.get(0);
            singleCommodityDetailSku.setSku_count(mBookingCount + "");
            sku = new ArrayList<SingleCommodityDetailSku>(1);
            sku.add(singleCommodityDetailSku);
        }

        data.setSku(sku);
        data.setUtm_source("");
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(this, this, WifiCreateOrderResponseVo.class);
        // The request is posted as the parameter map built by URL_U to the WIFI_CREATE_ORDER
        // address; the reply is a WifiCreateOrderResponseVo handled in onResponse.
        HashMap<String, String> map = URL_U.assemURLPlusStringAppKeyPostData(this, vo);
        URL_U.assemURLPlusStringAppKey(this, vo, Constants.WIFI_CREATE_ORDER);
        impl.startNetPost(Constants.WIFI_CREATE_ORDER, map);
    }

    private void addShoppingCar()
    {
        // Builds a cart entry with one bean carrying the first SKU's id (if any), dates, day
        // count, unit count and both addresses, and sends it as a GET with the app key; no
        // progress dialog is shown for this request.
        ShoppingCarAddRequestVo requestVo = new ShoppingCarAddRequestVo();
        ShoppingCarAddRequestData data = new ShoppingCarAddRequestData();
        data.setPlatform("android");
        data.setProd_id(mProductId);
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        ArrayList<ShoppingCarAddBean> list = new ArrayList<ShoppingCarAddBean>();
        ShoppingCarAddBean bean = new ShoppingCarAddBean();
        List<SingleCommodityDetailSku> sku = mProductDetail.getSku();
        if(sku != null && sku.size() > 0) {
            SingleCommodityDetailSku singleCommodityDetailSku = sku.get(0);
            bean.setSkuid(singleCommodityDetailSku.getSku_id());
            bean.setSku_type("1");
        }
        bean.setUsedate(mTvGetDate.getText().toString());
        bean.setUseday(mUseDayCount + "");
        bean.setReturndate(mTvBackDate.getText().toString());
        bean.setCustcount(mBookingCount + "");
        bean.setTakeup_address(mTvGetPlace.getText().toString());
        bean.setSendback_address(mTvBackPlace.getText().toString());
        list.add(bean);
        data.setSkuinfo(list);
        requestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_ADD);
        UpdateResponseImpl mUpdateResponseImpl =  new UpdateResponseImpl(this, (ResponseListener) this, ShoppingCarAddResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /****************************
     * 数量减一,最小为minCount
     **************************/
    private void onReduce() {
        // At minCount the tap is ignored; otherwise the total is recomputed before the label
        // changes, so with a unit price of 30 and 3 days going from 2 to 1 units drops the total
        // from 180.00 to 90.00.
        if (mBookingCount > minCount) {
            mBookingCount--;
            updatePrice();
            mTvBookingNumber.setText(String.valueOf(mBookingCount));
        }
    }

    /****************************
     * 数量加一,最大为商品的maxcount
     **************************/
    private void onPlus() {
        // Growth stops only when the count equals the product's maxcount: with maxcount 3, taps
        // move 1 to 2 to 3 and the next tap returns early.
        if (mProductDetail != null) {
            int maxCountInt = mProductDetail.getMaxcount();
            if (maxCountInt == mBookingCount) {
                return;
            }
            mBookingCount++;
            updatePrice();
            mTvBookingNumber.setText(String.valueOf(mBookingCount));
        }
    }

    /**************
     * 更新价格
     ***************/
    private void updatePrice() {
        // Recomputes the total as unit price × days × units and pushes it to the coupon view and
        // price label, then lets updateCouponPrice apply any coupon; with a price of 30.0, 3 days
        // and 2 units this gives 180.00 and a breakdown of "¥30.00/天  x 3 x 2".
        if (mProductDetail != null) {
            double singlePrice = mProductDetail.getPrice();
            mPrice = singlePrice * mUseDayCount * mBookingCount;

            mCouponLinear.setMyTotalPrice(mPrice);
            setPriceText(mPrice);

            // The breakdown row is shown only once a day count exists, since a zero-day product
            // would be meaningless.
            if (mUseDayCount == 0) {
                mPriceDetailLayout.setVisibility(View.GONE);
            } else {
                mPriceDetailLayout.setVisibility(View.VISIBLE);
            }

            String s = "\u00a5" + format(singlePrice) + "/天 " + " x " + mUseDayCount + " x " + mBookingCount;

            mTvBottomRight.setText(s);

            updateCouponPrice();
        }
    }

    private void updateCouponPrice() {
        // With a coupon and a positive total the label shows the total minus the coupon money: 180
        // minus a coupon of "20" gives 160.00 and a coupon row of ¥20.00, while a coupon worth 0
        // hides the row.
        if (mCouponData != null && mPrice > 0) {
            // The coupon's money string is parsed as a double; a non-numeric value throws
            // NumberFormatException here.
            double mCouponPrice = Double.parseDouble(mCouponData.getMoney());
            double mTotalCouponPrice = mPrice - mCouponPrice;
            setPriceText(mTotalCouponPrice);
            if (mCouponPrice > 0) {
                mLayoutCoupon.setVisibility(View.VISIBLE);
                mTvCouponPrice.setText("\u00a5" + format(mCouponPrice));
            } else {
                hideCouponLayout();
            }
        } else if (mCouponData == null) {
            setPriceText(mPrice);
            hideCouponLayout();
        }
    }

    private void setPriceText(double value) {

        double d;
        // A zero value means no day count yet, so the label falls back to unit price × units; a
        // unit price of 30.0 with 2 units shows 60.00.
        if (value == 0) {
            d = mProductDetail.getPrice() * mBookingCount;
        } else {
            d = value;
        }

        // Locale.US keeps a dot as the decimal mark, because this text is sent as total_fee in
        // submitOrder.
        mTvPrice.setText(String.format(Locale.US, "%.2f", d));
    }

    private String format(double value) {
        // Uses the default locale, so this is only used for display text, never for request
        // values.
        return String.format("%.2f", value);
    }

    private void hideCouponLayout() {
        mLayoutCoupon.setVisibility(View.GONE);
        mTvCouponPrice.setText("");
    }
    /**********
     * 处理返回
     **********/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied only on RESULT_OK with a data intent; a cancelled picker leaves
        // every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == req_code_get_date) {
                String dateIn = data.getStringExtra("dateIn");
                mTvGetDate.setText("" + dateIn);
                // A new pickup date clears the return date and the day count, so the user has to
                // pick a return date again and the price falls back to the per-unit label.
                mUseDayCount = 0;
                mTvBackDate.setText("");
                updatePrice();
            } else if (requestCode == req_code_back_date) {
                String dateIn = data.getStringExtra("dateIn");
                // The return-date picker sends back both dates, so the pickup label is overwritten
                // as well.
                mTvGetDate.setText("" + dateIn);
                String dateOut = data.getStringExtra("dateOut");
                mTvBackDate.setText("" + dateOut);

                // Dates are parsed as yyyy-MM-dd, and use days are one more than what
                // TimesUtils.daysOfTwo returns: a return of 2 gives 3 use days, while an empty or
                // unparsable date gives 0.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if (TextUtils.isEmpty(dateIn) || TextUtils.isEmpty(dateOut)) {
                    mUseDayCount = 0;
                } else {
                    try {
                        Date In = format.parse(dateIn);
                        Date out = format.parse(dateOut);
                        int i = TimesUtils.daysOfTwo(In, out);
                        mUseDayCount = i + 1;
                    } catch (ParseException e) {
                        mUseDayCount = 0;
                        e.printStackTrace();
                    }
                }

                updatePrice();
            } else if (requestCode == req_code_back_contact) {
                // The contact's name fills the contact label and its mobile fills the editable
                // phone field, which the user can still change before submitting.
                mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                if (mOrderContactInfo != null) {
                    mTvContact.setText(mOrderContactInfo.getName());
                    mEditContactNumber.setText("" + mOrderContactInfo.getMobile());
                }
            } else if (requestCode == req_code_back_invoice) {
                // A null result from the invoice screen keeps the previous choice.
                InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
                if (param != null) {
                    mInvoiceParam = param;
                    mTvInvoice.setText(mInvoiceParam.getShownText());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dismissed for every reply type, including the cart reply for which no dialog was shown.
        dismissDialog();
        if (responseVo instanceof GetWifiDetailResponseVo) {
            // A detail reply is applied only when its code is 100000 and it carries data; any
            // other code is ignored silently.
            if (responseVo.getCode() == 100000) {
                GetWifiDetailResponseVo vo = (GetWifiDetailResponseVo) responseVo;
                mProductDetail = vo.getData();
                if (mProductDetail != null) {
                    updateLayout();
                }
            }
        } else if (responseVo instanceof WifiCreateOrderResponseVo) {
            // An order reply opens payment only when its code is 100000 and it carries data; every
            // other case shows the generic error toast.
            if (responseVo.getCode() == 100000) {
                WifiCreateOrderResponseVo vo = (WifiCreateOrderResponseVo) responseVo;
                WifiCreateOrderResponseData data = vo.getData();
                if (data != null) {
                    intentToPay(data);
                } else {
                    toastError();
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof ShoppingCarAddResponseVo) {

            ShoppingCarAddResponseVo shoppingCarAddResponseVo = (ShoppingCarAddResponseVo) responseVo;
            // On code 100000 with a cart id, a success toast is shown and the main tab screen
            // opens on tab index 3; other codes show the server's message.
            if (shoppingCarAddResponseVo.getCode() == 100000) {
                if (shoppingCarAddResponseVo.getData() != null && shoppingCarAddResponseVo.getData().getShopingcartid() != null && !shoppingCarAddResponseVo.getData().equals("")) {
                    Toast_U.showToast(mActivity, "加入购物车成功！");
                    Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
                    intent.putExtra("keyTabIndex", 3);
                    startActivity(intent);
                } else {
                    //处理插入购物车失败
                    Toast_U.showToast(mActivity, "加入购物车失败！");
                }
            }else{
                Toast_U.showToast(mActivity, shoppingCarAddResponseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network errors only close the progress dialog; no message is shown and the form keeps
        // its state.
        dismissDialog();
    }

    /**
     * Builds the payment data from the created order's number and amount plus the product's title,
     * subtitle, item id and unit price, with trade type "27", and passes it with the same
     * one-element SKU list as submitOrder.
     */
    private void intentToPay(WifiCreateOrderResponseData mConfirmSingleCommodityResponseData) {
        Intent paymentIntent = new Intent(WifiOrderSubmitActivity.this,PaymentMethodSelectActivity.class);
        OrderData mOrderData = new OrderData();
        mOrderData.setOrder_sn(mConfirmSingleCommodityResponseData.getOrder_sn());
        mOrderData.setAmount(mConfirmSingleCommodityResponseData.getAmount());
        mOrderData.setTrade_name(mProductDetail.getTitle());
        mOrderData.setTrade_detail(mProductDetail.getSubtitle());
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(mProductDetail.getItem_id());
        mOrderData.setPrice(mProductDetail.getPrice() + "");
        mOrderData.setTrade_type("27");
        paymentIntent.putExtra("order_data", mOrderData);

        List<SingleCommodityDetailSku> sku = mProductDetail.getSku();
        if (sku != null && sku.size() > 0) {
            SingleCommodityDetailSku singleCommodityDetailSku = sku.get(0);
            // This sets the count again on the first SKU inside mProductDetail, the same object
            // submitOrder already changed.
            singleCommodityDetailSku.setSku_count(mBookingCount + "");
            sku = new ArrayList<SingleCommodityDetailSku>(1);
            sku.add(singleCommodityDetailSku);
        }

        paymentIntent.putExtra("sku_list", (Serializable) sku);

        startActivity(paymentIntent);
    }

    private void updateLayout() {
        // Shows the unit limit and product title, then computes the price so the labels match the
        // current days and units.
        mTvMaxBookingCount.setText("(最多预定" + mProductDetail.getMaxcount() + "台)");
        mTvBottomLeft.setText(mProductDetail.getTitle());
        System.currentTimeMillis();
        updatePrice();
    }

    @Override
    public void onCouponChange(double applyPayPrice, double totalPrice, MyCouponData couponData) {
        mCouponData = couponData;
        updateCouponPrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCouponLinear != null) {
            // The coupon view registers a receiver, so it is unregistered here to avoid leaking it
            // after the activity ends.
            mCouponLinear.unregisterReceiver();
        }
    }

    @Override
    public void CheckRresult(String result, DataFormateCheckResponseData dataFormateCheckResponseData) {
        // A result of "1" continues with the request for the current mode, "2" stops without a
        // message, and any other text is shown as a toast.
        if (result.equals("1")) {
            if(isShoppingCar) {
                addShoppingCar();
            } else {
                submitOrder();
            }
        } else if (!result.equals("2")) {
            Toast_U.showToast(this, result);
        }
    }
}
