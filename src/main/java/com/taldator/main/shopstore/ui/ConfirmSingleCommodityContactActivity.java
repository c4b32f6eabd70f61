/*
 * Collects the contact, delivery method, invoice choice and coupon for a single commodity order,
 * shows the amount payable, submits the order and then opens the payment screen. onCreate builds
 * the screen from the "data_key" detail extra in initView, sets defaults and loads the default
 * contact in initData, and starts the coupon download. Network answers come back asynchronously:
 * requests built with UpdateResponseImpl end in onResponse or onErrorResponse, dispatched on the
 * response class, and the country lookup ends in onHttpSuccess. setGetType computes totalPrice
 * from the order price extra plus the delivery fee, and setSelectedPrice shows it minus the
 * checked coupon. createOrder validates the form, then submits directly or after a server address
 * check whose answer arrives in CheckRresult.
 */
package com.taldator.main.shopstore.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.util.DataFormate_U;
import com.taldator.net.request.ConfirmSingleCommodityRequestData;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.DataFormateCheckRequestData;
import com.taldator.net.request.GetConfirmSingleCommodityRequestVo;
import com.taldator.net.request.GetDefaultContactRequestVo;
import com.taldator.net.request.MyCouponDataRequest;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.ConfirmSingleCommodityResponseData;
import com.taldator.net.response.DataFormateCheckResponseData;
import com.taldator.net.response.DefaultContactResponseData;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.GetConfirmSingleCommodityResponseVo;
import com.taldator.net.response.GetDefaultContactResponseVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.MyCouponExchangeResponseVo;
import com.taldator.net.response.MyCouponResponse;
import com.taldator.net.response.MyCouponResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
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
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Acts as its own listener for four channels: view clicks, the UpdateResponseImpl requests
 * (onResponse/onErrorResponse), the address format check (CheckRresult) and the country lookup
 * (onHttpSuccess/onHttpError).
 */
public class ConfirmSingleCommodityContactActivity extends BaseActivity implements OnClickListener,
        ResponseListener, DataFormate_U.DataFormateListener, OnHttpFinishListener {

    private boolean isShoppingCar = false;

    protected TextView item_single_commodity_bootm_now_price;
    protected PopupWindowsView deliveryPopWindowView;
    protected PopupWindowsView invoicePopWindowView;
    protected android.widget.LinearLayout contact_info_linearlayout;
    protected android.widget.LinearLayout mycoupon_info_linearlayout;
    protected TextView contact_name_textview;
    protected CheckBox contact_agreement_checkBox;
    protected TextView mycoupon_button;
    protected TextView invoice_textview;
    protected EditText input_mycoupon_editText;
    protected LinearLayout single_commodity_detail_next;

    /**
     * Fixed id given to the inflated coupon block, so that intMyCouponView can find the block with
     * findViewById on later calls and reuse it instead of adding a second copy to
     * mycoupon_info_linearlayout.
     */
    protected final int couponviewid = 199999;

    protected WheelView invoiceWheelView;
    protected WheelView getvisa_typeWheelView;

    /**
     * Holds the invoice type picked in the invoice wheel ("0", "1" or "2"); setGetType reads it to
     * decide whether the invoice detail row and the title input row are visible.
     */
    protected ConfirmOrderInvoice invoice;

    /**
     * Result returned by InvoiceCategoryChoiceActivity; it stays null until the user picks an
     * invoice there. When it is non-null, createRequestData copies its fields into the order, and
     * it is passed back into the chooser so the previous choice is shown again.
     */
    protected InvoiceParam mInvoiceParam;

    protected TextView ticket_delivery_textview;
    protected TextView getticket_type_self_address_textview;
    protected View getTicketSelfView;
    protected View invoice_detail_layout;
    protected View invoice_title_layout;
    protected EditText invoice_title_detail_editText;

    protected SingleCommodityDetailResponseData mSingleCommodityDetailResponseData;

    protected DeliveryInfo mDeliveryInfo;

    /**
     * Delivery strategies from the detail response; the delivery picker's rows and
     * getStrategy_key's default choice both index into this list.
     */
    protected ArrayList<DeliveryInfo> deliveryList;
    /**
     * When the trade type is not "29", a value of "1" here makes initView add the delivery row and
     * makes setGetType fill it.
     */
    protected String isNeedExpress;

    /**
     * Format string loaded in onCreate; setSendSmsButtonEnabled formats it with the remaining
     * seconds while the verify button is locked.
     */
    protected String verification_mycoupon;

    /**
     * Mobile of the default contact from the server. The invoice chooser falls back to it when no
     * contact has been picked, or when the picked contact has no mobile.
     */
    protected String mContactMobile;
    /**
     * paymentTypes holds the raw comma-separated payment type codes; paymentStringTypes holds a
     * label at the same index, and selectPosition indexes into both.
     */
    protected String[] paymentStringTypes;
    protected String[] paymentTypes;
    /**
     * Filled asynchronously by the country lookup and passed on to the payment screen; it stays
     * null if no "countryid" extra was given or the lookup has not succeeded.
     */
    protected String country_code;
    protected OrderContactInfo mOrderContactInfo; // 选中的联系人信息

    /**
     * Seconds left in the verify-button lock. Each coupon submit resets it to TOTAL_TIME, and each
     * run of runnable decrements it.
     */
    protected int timer = TOTAL_TIME; // 秒
    protected Handler handler = new Handler();
    /**
     * Counts failed coupon exchanges. A verify click that finds it above 4 starts the lock and
     * resets it to 0.
     */
    protected int errorCount = 0;

    protected static final int TOTAL_TIME = 90;
    /**
     * Each tick decrements timer and passes whether it has gone below zero. A false value re-posts
     * the runnable one second later, so the chain keeps running. Starting from 90, the button
     * shows 90, 89, ... 0 on successive ticks, and the tick that takes timer to -1 re-enables it,
     * about 91 seconds after the lock began.
     */
    protected Runnable runnable = new Runnable() {
        public void run() {
            setSendSmsButtonEnabled(--timer < 0);
        }
    };

    /**
     * Shows the progress dialog and asks for every coupon of the logged-in user. The
     * MyCouponResponseVo branch of onResponse filters the answer with getMyCouponList and passes
     * it to intMyCouponView. It runs once from onCreate and again after a successful exchange, so
     * that the new coupon shows up in the list.
     */
    protected void initMyCouponData() {
        showDialog();
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
        myCouponRequestData.uid = LoginServer_U.getInstance(ConfirmSingleCommodityContactActivity.this).getUserId();
        myCouponVo.data = myCouponRequestData;

        String url = URL_U.assemURLPlusStringAppKey(ConfirmSingleCommodityContactActivity.this, myCouponVo, Constants.MEMBER_GETALLCOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    //通过id获取国家信息
    private void getCountryById(long countryId) {
        // Without a network connection only a toast is shown, and country_code stays unset.
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            CountryByCountryIdRequestVo requestVo = new CountryByCountryIdRequestVo();
            Country data = new Country();
            data.setCountryId(countryId);
            requestVo.setData(data);
            boolean encryt_flag = false;
            String url = null;
            // A non-empty mth on the request selects the encrypted URL form. The same flag is then
            // handed to startNet together with the matching URL.
            if (requestVo.mth != null && !requestVo.mth.equals("")) {
                encryt_flag = true;
                url = URL_U.assemURLFreeTripWithEncrypt(mActivity, requestVo, requestVo.uri);
            } else {
                encryt_flag = false;
                url = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            }

            // The CountryByCountryIdResponseVo answer is read in onHttpSuccess, which keeps only
            // the country code.
            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mActivity, this,
                    CountryByCountryIdResponseVo.class, requestVo);
            freeTripResponse.startNet(url, encryt_flag);

        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * Sends the user id and the typed code to the coupon activation endpoint. Unlike
     * initMyCouponData it shows no dialog. The MyCouponExchangeResponseVo branch of onResponse
     * decides whether the coupon is usable for this order.
     */
    protected void exChangeMyCouponData(String couponCode) {
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();
        myCouponRequestData.uid = LoginServer_U.getInstance(ConfirmSingleCommodityContactActivity.this).getUserId();
        myCouponRequestData.CouponCode = couponCode;
        myCouponVo.data = myCouponRequestData;

        String url = URL_U.assemURLPlusStringAppKey(ConfirmSingleCommodityContactActivity.this, myCouponVo, Constants.MEMBER_ACTIVATECOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, MyCouponExchangeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * The filtered list that is currently shown. The same list object is held by MyCouponAdapter,
     * so the checked flags set by the checkboxes are what setSelectedPrice and createRequestData
     * read to find the chosen coupon.
     */
    protected ArrayList<MyCouponData> myAllCouponlist;

    /**
     * ID of a coupon that was just exchanged successfully. setSelectedCoupon uses it to pre-check
     * that coupon once the list reloads, and any checkbox tap clears it back to "".
     */
    protected String selectedCouponId;

    /**
     * Stores the usable list and creates or reuses the coupon block. It wires the expand toggle
     * and the verify button, pre-checks the exchanged coupon, binds the list and refreshes the
     * shown price.
     */
    protected void intMyCouponView(ArrayList<MyCouponData> myCouponlist) {
        myAllCouponlist = myCouponlist;
        View mycoupon_layout = mycoupon_info_linearlayout.findViewById(couponviewid);
        // Only the first call inflates the block; later calls, such as the reload after an
        // exchange, find it by couponviewid.
        if (mycoupon_layout == null) {
            mycoupon_layout = getLayoutInflater().inflate(R.layout.contactinfo_mycoupon, null);
            mycoupon_layout.setId(couponviewid);
            mycoupon_info_linearlayout.addView(mycoupon_layout);
        }

        // When there is no usable coupon, the divider inside the block is hidden. The block itself
        // is still shown so that a code can be typed in.
        if (myCouponlist.size() == 0) {
            mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
        }
        mycoupon_info_linearlayout.setVisibility(View.VISIBLE);

        final LinearLayout mycouponlinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponlinearlayout);
        final ImageView showcouponimg = (ImageView) mycoupon_layout.findViewById(R.id.showcouponimg);

        LinearLayout mycouponTitlelinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponTitlelinearlayout);
        mycouponTitlelinearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The title row works as a toggle: a visible list collapses and shows the down
                // arrow, and a hidden list expands and shows the up arrow.
                if (mycouponlinearlayout.isShown()) {
                    showcouponimg.setImageResource(R.drawable.visa_room_down_gray_arrow);
                    mycouponlinearlayout.setVisibility(View.GONE);
                } else {
                    showcouponimg.setImageResource(R.drawable.visa_room_up_gray_arrow);
                    mycouponlinearlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        CompanyListView mycoupon_listview = (CompanyListView) mycoupon_layout.findViewById(R.id.mycoupon_listview);
        input_mycoupon_editText = (EditText) mycoupon_layout.findViewById(R.id.input_mycoupon_editText);
        mycoupon_button = (TextView) mycoupon_layout.findViewById(R.id.mycoupon_button);


        mycoupon_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GoogleGTM_U.sendV3event("mall_buy", "contact_info", "coupon", 0);
                String couponCode = input_mycoupon_editText.getText().toString();
                // An empty code only shows a toast. Otherwise the keyboard is hidden and the timer
                // is reset before any lock starts, so a lock always counts down from TOTAL_TIME.
                // After five failed exchanges errorCount is 5, which is above 4, so this click
                // locks the button and resets the count, yet it still sends the exchange.
                if (!TextUtils.isEmpty(couponCode)) {
                    EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
                    timer = TOTAL_TIME;
                    if(errorCount>4)
                    {
                        setSendSmsButtonEnabled(false);
                        errorCount = 0;
                    }
                    exChangeMyCouponData(couponCode);
                } else {
                    Toast_U.showToast(ConfirmSingleCommodityContactActivity.this, getString(R.string.store_inpuot_code));
                }
            }
        });

        // Pre-checking happens before the adapter binds the list, so the first draw already shows
        // the exchanged coupon checked.
        setSelectedCoupon(myCouponlist);
        // On a reload the existing adapter just swaps in the new list; a new adapter is created
        // only the first time.
        MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();
        if (myCouponAdapter == null) {
            MyCouponAdapter couponAdapter = new MyCouponAdapter(this, myCouponlist);
            mycoupon_listview.setAdapter(couponAdapter);
        } else {
            myCouponAdapter.updateData(myCouponlist);
        }
        // Recomputes the shown price, because the checked coupon may have changed with the new
        // list.
        setSelectedPrice();
    }

    /**
     * 设置已经选中的优惠券
     *
     * @param myCouponlist
     */
    protected void setSelectedCoupon(ArrayList<MyCouponData> myCouponlist) {
        // Checks the first coupon whose ID equals selectedCouponId and leaves every other flag as
        // it is. A null selectedCouponId matches nothing.
        if (myCouponlist != null) {
            for (MyCouponData myCouponData : myCouponlist) {
                if (myCouponData.getCouponID().equals(selectedCouponId)) {
                    myCouponData.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * 获取可用优惠券列表
     *
     * @param myCouponlist
     * @return
     */
    protected ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist) {
        // Keeps the server's order and skips null entries. Each remaining coupon goes through
        // setUseCoupon, which appends it only when it can be used on this order.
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
     * 设置可使用的优惠券
     *
     * @param newCouponList
     * @param myCouponData
     */
    protected void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {
        // Appends the coupon to newCouponList only if its status is "0", it has started, the order
        // meets its condition rules and totalPrice reaches its lower limit. Because totalPrice is
        // read here, coupons must be filtered after setGetType has computed it.
        String beginDateStr = myCouponData.getBegin();
        Date beginDate = null;
        Date nowDate = new Date();
        // The begin date is parsed as "yyyy-MM-dd". If that fails, Date_U converts it from
        // "yyyy/MM/dd" and it is parsed again. If both fail, beginDate stays null, and every
        // branch below then rejects the coupon, because each add requires a non-null begin date.
        if (!TextUtils.isEmpty(beginDateStr)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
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

        String status = myCouponData.getStatus(); // 优惠券状态
        String conditionLimitStatus = myCouponData.getConditionLimitStatus(); // 优惠券使用条件

        // Any status other than "0" adds nothing. The same holds for a conditionLimitStatus other
        // than "0", "1" or "2".
        if ("0".equals(status)) {
            String lowerlimitStr = myCouponData.getLowerLimit(); // 总价格限制
            // Condition "0" checks only the lower limit and the start date. A begin date of today
            // parses to midnight, so the current time is already after it and the coupon counts as
            // started.
            if ("0".equals(conditionLimitStatus)) {
                // 无限制对象
                if (!TextUtils.isEmpty(lowerlimitStr)) {
                    // An unparsable limit leaves lowerlimitF at 0, so any total passes. With
                    // totalPrice 300, a limit of "200" passes and a limit of "500" rejects the
                    // coupon.
                    float lowerlimitF = 0.0f;
                    try {
                        lowerlimitF = Float.parseFloat(lowerlimitStr);
                    } catch (Exception e) {
                    }
                    if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                        newCouponList.add(myCouponData);
                    }
                } else {
                    // Without a lower limit, only the start date decides.
                    if (beginDate != null) {
                        if (nowDate.after(beginDate) || nowDate.equals(beginDate)) {
                            newCouponList.add(myCouponData);
                        }
                    }
                }
            } else if ("1".equals(conditionLimitStatus)) {
                // 由产品类别和目的地限制的优惠券
                String countryLimitStatus = myCouponData.getCountryLimitStatus(); // 0～不限；1～选定目的地可使用；2～非选定目的地可使用

                String productTypes = myCouponData.getProductTypes();
                String[] productTypesArray = null;
                // An empty productTypes leaves the array null, and all three country branches then
                // reject the coupon.
                if (!TextUtils.isEmpty(productTypes)) {
                    productTypesArray = productTypes.split(",");
                }

                String countryCodes = myCouponData.getCountryCodes();
                String[] countryCodeArray = null;
                if (!TextUtils.isEmpty(countryCodes)) {
                    countryCodeArray = countryCodes.split(",");
                }
                // Country "0" ignores the destination, but the "traveler_status" extra must be one
                // of the coupon's product types.
                if ("0".equals(countryLimitStatus)) {
                    // 不限制目的地
                    String type = getIntent().getStringExtra("traveler_status"); // 产品类型
                    if (productTypesArray != null) {
                        boolean gotoTag = arrayIsExist(productTypesArray, type);
                        if (gotoTag) {
                            float lowerlimitF = 0.0f;
                            try {
                                // This branch parses the limit without an emptiness check. A
                                // missing or empty limit throws, the exception is swallowed and
                                // the limit stays 0, so every total passes.
                                lowerlimitF = Float.parseFloat(lowerlimitStr);
                            } catch (Exception e) {
                            }
                            if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                newCouponList.add(myCouponData);
                            }
                        }
                    }
                } else if ("1".equals(countryLimitStatus)) {
                    // 目的地可使用
                    String nowCountryid = getIntent().getStringExtra("countryid"); // 国家id
                    String type = getIntent().getStringExtra("traveler_status"); // 产品类型
                    if (productTypesArray != null) {
                        boolean gotoTag = arrayIsExist(productTypesArray, type);
                        if (gotoTag) {
                            if (countryCodeArray != null) {
                                boolean pass = arrayIsExist(countryCodeArray, nowCountryid);
                                if (pass) {
                                    if (!TextUtils.isEmpty(lowerlimitStr)) {
                                        float lowerlimitF = 0.0f;
                                        try {
                                            lowerlimitF = Float.parseFloat(lowerlimitStr);
                                        } catch (Exception e) {
                                        }
                                        if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                            newCouponList.add(myCouponData);
                                        }
                                    } else {
                                        if (beginDate != null) {
                                            if (nowDate.after(beginDate) || nowDate.equals(beginDate)) {
                                                newCouponList.add(myCouponData);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("2".equals(countryLimitStatus)) {
                    // 非目的地可使用
                    String nowCountryid = getIntent().getStringExtra("countryid"); // 国家id
                    String type = getIntent().getStringExtra("traveler_status"); // 产品类型
                    if (productTypesArray != null) {
                        boolean gotoTag = arrayIsExist(productTypesArray, type);
                        if (gotoTag) {
                            if (countryCodeArray != null) {
                                boolean notContain = !arrayIsExist(countryCodeArray, nowCountryid);
                                if (notContain) {
                                    if (!TextUtils.isEmpty(lowerlimitStr)) {
                                        float lowerlimitF = 0.0f;
                                        try {
                                            lowerlimitF = Float.parseFloat(lowerlimitStr);
                                        } catch (Exception e) {
                                        }
                                        if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                            newCouponList.add(myCouponData);
                                        }
                                    } else {
                                        if (beginDate != null) {
                                            if (nowDate.after(beginDate) || nowDate.equals(beginDate)) {
                                                newCouponList.add(myCouponData);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if ("2".equals(conditionLimitStatus)) {
                // 指定产品可用
                String productLimitStatus = myCouponData.getProductLimitStatus(); // 1 指定方案码可用 2 指定方案码不可用
                String productCodes = myCouponData.getProductCodes();
                String[] productCodesArray = null;
                if (!TextUtils.isEmpty(productCodes)) {
                    productCodesArray = productCodes.split(",");
                }
                if ("1".equals(productLimitStatus)) {
                    // 指定方案可用
                    String products_id = getIntent().getStringExtra("visa_products_id"); // 方案id

                    // An empty product code list rejects the coupon in both the "1" and the "2"
                    // case.
                    if (productCodesArray != null) {
                        boolean contains = arrayIsExist(productCodesArray, products_id);
                        if (contains) {
                            // 包含
                            if (!TextUtils.isEmpty(lowerlimitStr)) {
                                float lowerlimitF = 0.0f;
                                try {
                                    lowerlimitF = Float.parseFloat(lowerlimitStr);
                                } catch (Exception e) {
                                }
                                if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                    newCouponList.add(myCouponData);
                                }
                            } else {
                                if (beginDate != null) {
                                    if (nowDate.after(beginDate) || nowDate.equals(beginDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        }
                    }
                } else if ("2".equals(productLimitStatus)) {
                    // 指定方案不可用
                    String products_id = getIntent().getStringExtra("visa_products_id"); // 方案id
                    // Status "2" accepts the coupon only when the current product id is not among
                    // the codes.
                    if (productCodesArray != null) {
                        boolean notContains = !arrayIsExist(productCodesArray, products_id);
                        if (notContains) {
                            // 不包含
                            if (!TextUtils.isEmpty(lowerlimitStr)) {
                                float lowerlimitF = 0.0f;
                                try {
                                    lowerlimitF = Float.parseFloat(lowerlimitStr);
                                } catch (Exception e) {
                                }
                                if (totalPrice >= lowerlimitF && beginDate != null && (nowDate.after(beginDate) || nowDate.equals(beginDate))) {
                                    newCouponList.add(myCouponData);
                                }
                            } else {
                                if (beginDate != null) {
                                    if (nowDate.after(beginDate) || nowDate.equals(beginDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the coupon list has loaded, so before then the price shown is the one
     * setGetType wrote. It subtracts the money of the first checked coupon from totalPrice. With
     * totalPrice 350 and a coupon of "50" it shows "300.00", and with nothing checked it shows
     * "350.00".
     */
    protected void setSelectedPrice() {
        if (myAllCouponlist != null) {
            MyCouponData mySelectedCouponData = null;
            for (MyCouponData myCouponData : myAllCouponlist) {
                if (myCouponData != null) {
                    if (myCouponData.isChecked()) {
                        mySelectedCouponData = myCouponData;
                        break;
                    }
                }
            }
            if (mySelectedCouponData != null) {
                float couponMoney = 0.0f;
                try {
                    // An unparsable coupon amount counts as a discount of 0.
                    couponMoney = Float.parseFloat(mySelectedCouponData.getMoney());
                } catch (Exception e) {
                }
                float mytotalPrice = totalPrice - couponMoney;
                item_single_commodity_bootm_now_price.setText(String.format("%.2f", mytotalPrice));
            } else {
                item_single_commodity_bootm_now_price.setText(String.format("%.2f", totalPrice));
            }
        }
    }

    /**
     * 数组是否存在 s
     *
     * @param productTypesArray
     * @param s
     * @return
     */
    protected boolean arrayIsExist(String[] productTypesArray, String s) {
        // Compares whole strings exactly. For "3,12" split into ["3","12"], looking up "12"
        // returns true, while " 12" with a space would not match. A null array or a null s returns
        // false.
        if (productTypesArray != null) {
            for (String str : productTypesArray) {
                if (str.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing before the coupon block exists. Enabling removes any pending tick and restores
     * the normal label and background. Disabling shows the remaining seconds and schedules the
     * next tick one second later, which keeps the countdown chain in runnable going.
     */
    protected void setSendSmsButtonEnabled(final boolean enabled) {
        if (mycoupon_button != null) {
                mycoupon_button.setEnabled(enabled);
                if (enabled) {
                    handler.removeCallbacks(runnable);
                    mycoupon_button.setText(R.string.store_vertify);
                    mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);
                } else {
                    mycoupon_button.setText(String.format(verification_mycoupon, timer));
                    mycoupon_button.setBackgroundResource(R.color.enable_color);
                    handler.postDelayed(runnable, 1000);
                }
        }
    }

    /**
     * Lists usable coupons with single selection. Tapping a checkbox clears every other coupon,
     * toggles the tapped one, recomputes the price and redraws. It holds the same list object as
     * myAllCouponlist, so its flags are the selection that the order request reads.
     */
    protected class MyCouponAdapter extends BaseAdapter {

        protected Context mContext;
        protected LayoutInflater inflater;

        protected ArrayList<MyCouponData> myCouponDataList;

        public MyCouponAdapter(Context context, ArrayList<MyCouponData> couponDataList) {
            mContext = context;
            inflater = LayoutInflater.from(context);
            myCouponDataList = couponDataList;
        }

        /**
         * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
         * calls.
         */
        protected class ViewHolder {
            protected CheckBox select_checkBox;
            protected TextView price_textview;
            protected TextView mycoupon_date_textview;
            protected TextView mycoupon_desc_textview;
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

        @Override
        public View getView(int position, View view, ViewGroup parentView) {
            ViewHolder viewHolder = null;
            // A recycled row comes with its holder in the tag; only new rows are inflated.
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
                // The amount is shown as a whole number: "49.9" parses to 49.9 and is shown as
                // "49", and an unparsable amount shows "0".
                float monetyF = 0.0f;
                try {
                    monetyF = Float.parseFloat(myCouponData.getMoney());
                } catch (Exception e) {
                }

                viewHolder.price_textview.setText(""
                        + (int) monetyF);
                viewHolder.mycoupon_desc_textview
                        .setText(myCouponData
                                .getDesc());
                viewHolder.mycoupon_date_textview
                        .setText(getString(R.string.store_date_limit)
                                + myCouponData.getEnd());
                // The check state is set from the data on every bind, because recycled rows keep
                // the state of the item they showed before.
                viewHolder.select_checkBox.setChecked(myCouponData.isChecked());
                viewHolder.select_checkBox
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Clearing the exchanged ID means a later reload no longer forces
                                // that coupon back to checked over the user's choice.
                                selectedCouponId = "";
                                // Others are unchecked before this one toggles, so tapping the
                                // checked coupon leaves none selected, and tapping another moves
                                // the selection to it.
                                updateDataCheckAll(myCouponData);
                                myCouponData
                                        .setChecked(!myCouponData
                                                .isChecked());
                                setSelectedPrice();
                                notifyDataSetChanged();
                            }
                        });
            }
            return view;
        }

        /**
         * A null list is ignored and the old data stays.
         */
        protected void updateData(ArrayList<MyCouponData> couponDataList) {
            if (couponDataList != null) {
                myCouponDataList = couponDataList;
                notifyDataSetChanged();
            }
        }

        /**
         * Compares by reference, so only the very object passed in keeps its flag.
         */
        protected void updateDataCheckAll(MyCouponData couponData) {
            if (myCouponDataList != null) {
                for (MyCouponData myCouponData : myCouponDataList) {
                    if (couponData != myCouponData) {
                        myCouponData.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Index chosen in the delivery picker, or -1 until the first confirmation. For trade type
     * "29", setGetType uses it to index paymentStringTypes and paymentTypes.
     */
    protected int selectPosition = -1;

    /**
     * Distinguishes the contact picker result from the invoice chooser result in onActivityResult.
     */
    protected static final int REQUEST_CODE_SELECT_CONTACT = 1212;

    /**
     * 选择发票请求码
     */
    protected final int REQUEST_CODE_INVOICE = 1001;

    /**
     * Order price plus delivery fee, before any coupon. Coupon filtering compares against it, the
     * price display starts from it, and createRequestData sends it as total_fee.
     */
    protected float totalPrice;

    /**
     * The order matters. initView must create the rows and the price view before initData, because
     * setGetType writes into them, and totalPrice is computed before the coupon download that
     * later compares coupons against it.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verification_mycoupon = getString(R.string.verification_mycoupon);
        isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder", false);
        initView();
        initData();
        initMyCouponData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the screen event each time the screen becomes visible, not only on creation.
        GoogleGTM_U.sendV3Screen("mall_buy_pay");

    }


    /**
     * Reads the "data_key" detail, which must be present because it is used at once without a null
     * check. It then adds rows to contact_info_linearlayout in their on-screen order: the optional
     * delivery row with its self-pickup view, then the contact, invoice, invoice detail and
     * invoice title rows.
     */
    protected void initView() {
        setContentView(R.layout.activity_confirm_single_commodity_contact);
        TopContent_U.setTopCenterTitleTextView(this, R.string.contact_info);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        Intent intent = getIntent();
        mSingleCommodityDetailResponseData = (SingleCommodityDetailResponseData) intent.getSerializableExtra("data_key");

        deliveryList = mSingleCommodityDetailResponseData .getDelivery_channel();
        isNeedExpress = mSingleCommodityDetailResponseData .getNeed_express();

        Resources mResources = getResources();
        contact_info_linearlayout = (LinearLayout) findViewById(R.id.contact_info_linearlayout);
        mycoupon_info_linearlayout = (LinearLayout) findViewById(R.id.mycoupon_info_linearlayout);
        contact_agreement_checkBox = (CheckBox) findViewById(R.id.contact_agreement_checkBox);
        TextView contact_agreement_textView = (TextView) findViewById(R.id.contact_agreement_textView);

        contact_agreement_textView.setOnClickListener(this);

        // A non-empty "countryid" extra must be numeric, because Long.parseLong throws otherwise.
        // It starts the lookup that fills country_code.
        String country_id = getIntent().getStringExtra("countryid");

        if(!TextUtils.isEmpty(country_id))
        {
            getCountryById(Long.parseLong(country_id));
        }

        // For trade type "29" the delivery row is built only when the first payment type is
        // non-empty and not "0" and the ticket type is not "1". In every other "29" case
        // ticket_delivery_textview stays null, and later code checks for that.
        if (mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
            paymentTypes = mSingleCommodityDetailResponseData.getPayment_type().split(",");
            if (paymentTypes != null && paymentTypes.length > 0 && !TextUtils.isEmpty(paymentTypes[0])
                    && !paymentTypes[0].equals("0") && !mSingleCommodityDetailResponseData.getTicket_type().equals("1")) {
                paymentStringTypes = new String[paymentTypes.length];
                for (int i = 0; i < paymentTypes.length; i++) {
                    // A code of "1" gets the R.string.store_ziqu label; any other code gets
                    // R.string.store_kuaidi.
                    paymentStringTypes[i] = paymentTypes[i].equals("1") ? getString(R.string.store_ziqu) : getString(R.string.store_kuaidi);
                }

                View ticket_delivery_layout = getLayoutInflater().inflate(R.layout.item_ellipsize_right, null);
                ticket_delivery_layout.setBackgroundResource(R.drawable.item_rect_bg_selector);
                contact_info_linearlayout.addView(ticket_delivery_layout);

                // The divider spans the full width, is normal_line_height tall and is indented by
                // standard_margin on the left; the same divider pattern is repeated after each
                // row.
                View viewDeliveryLine = new View(this);
                viewDeliveryLine.setBackgroundColor(mResources.getColor(R.color.divide_line_color));
                LinearLayout.LayoutParams viewLineDeliveryLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        mResources.getDimensionPixelSize(R.dimen.normal_line_height));
                viewLineDeliveryLP.leftMargin = (int) mResources.getDimension(R.dimen.standard_margin);
                viewDeliveryLine.setLayoutParams(viewLineDeliveryLP);
                contact_info_linearlayout.addView(viewDeliveryLine);

                TextView ticket_delivery_title_textview = (TextView) ticket_delivery_layout.findViewById(R.id.item_user_type_textView);
                ticket_delivery_title_textview.setText(R.string.store_getType_);
                ticket_delivery_textview = (TextView) ticket_delivery_layout.findViewById(R.id.item_data_num_textView);
                // With several payment types the row shows R.string.store_youdi until the user
                // picks one; with a single type it shows that type's label.
                ticket_delivery_textview.setText(paymentTypes.length > 1 ? getString(R.string.store_youdi) : paymentStringTypes[0]);

                ticket_delivery_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGetTypePopView();
                    }
                });

                getTicketSelfView = getLayoutInflater().inflate(R.layout.contactinfo_get_ticket_self_type, null);
                getticket_type_self_address_textview = (TextView) getTicketSelfView.findViewById(R.id.getticket_type_self_address_textview);

                // The self-pickup address comes from the delivery entry with strategy key "1". If
                // several entries match, the last one wins.
                for (DeliveryInfo mDeliveryInfo : deliveryList) {
                    if (String_U.equal(mDeliveryInfo.getStrategy_key(), "1")) {
                        getticket_type_self_address_textview.setText(mDeliveryInfo.getStrategy_address());
                    }
                }

                getticket_type_self_address_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
                TextView getticket_type_self_title_textview = (TextView) getTicketSelfView.findViewById(R.id.getticket_type_self_title_textview);
                getticket_type_self_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
                contact_info_linearlayout.addView(getTicketSelfView);
                // The self-pickup view starts hidden when several types exist, or when the single
                // type is "2". setGetType reveals it after a pick of type "1".
                if (paymentTypes.length > 1) {
                    getTicketSelfView.setVisibility(View.GONE);
                } else {
                    if (paymentTypes[0].equals("2")) {
                        getTicketSelfView.setVisibility(View.GONE);
                    }
                }
            }
        }
        else if (String_U.equal(isNeedExpress, "1")) {
            View ticket_delivery_layout = getLayoutInflater().inflate(R.layout.item_ellipsize_right, null);
            ticket_delivery_layout.setBackgroundResource(R.drawable.item_rect_bg_selector);
            contact_info_linearlayout.addView(ticket_delivery_layout);

            View viewDeliveryLine = new View(this);
            viewDeliveryLine.setBackgroundColor(mResources.getColor(R.color.divide_line_color));
            LinearLayout.LayoutParams viewLineDeliveryLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mResources.getDimensionPixelSize(R.dimen.normal_line_height));
            viewLineDeliveryLP.leftMargin = (int) mResources.getDimension(R.dimen.standard_margin);
            viewDeliveryLine.setLayoutParams(viewLineDeliveryLP);
            contact_info_linearlayout.addView(viewDeliveryLine);

            TextView ticket_delivery_title_textview = (TextView) ticket_delivery_layout.findViewById(R.id.item_user_type_textView);
            ticket_delivery_title_textview.setText(R.string.store_get_ticket_type);
            ticket_delivery_textview = (TextView) ticket_delivery_layout.findViewById(R.id.item_data_num_textView);
            ticket_delivery_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!String_U.equal(mSingleCommodityDetailResponseData.getTrade_type(),"27"))
                    {
                        showGetTypePopView();
                    }

                }
            });
            getTicketSelfView = getLayoutInflater().inflate(R.layout.contactinfo_get_ticket_self_type, null);
            getticket_type_self_address_textview = (TextView) getTicketSelfView.findViewById(R.id.getticket_type_self_address_textview);
            getticket_type_self_address_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
            TextView getticket_type_self_title_textview = (TextView) getTicketSelfView.findViewById(R.id.getticket_type_self_title_textview);
            getticket_type_self_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
            contact_info_linearlayout.addView(getTicketSelfView);
        }

        View contact_name_layout = getLayoutInflater().inflate(R.layout.item_ellipsize_right, null);
        contact_name_layout.setBackgroundResource(R.drawable.item_rect_bg_selector);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the top margin separates the contact group
        // from the delivery rows above it.
        LinearLayout.LayoutParams contactNameLP = new LinearLayout.LayoutParams(-1, -2);
        contactNameLP.topMargin = mResources.getDimensionPixelSize(R.dimen.normal_line_height);
        contact_name_layout.setLayoutParams(contactNameLP);
        contact_info_linearlayout.addView(contact_name_layout);

        View viewNameLine = new View(this);
        viewNameLine.setBackgroundColor(mResources.getColor(R.color.divide_line_color));
        LinearLayout.LayoutParams viewNameLineLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mResources.getDimensionPixelSize(R.dimen.normal_line_height));
        viewNameLineLP.leftMargin = (int) mResources.getDimension(R.dimen.standard_margin);
        viewNameLine.setLayoutParams(viewNameLineLP);
        contact_info_linearlayout.addView(viewNameLine);

        TextView contact_name_title_textview = (TextView) contact_name_layout.findViewById(R.id.item_user_type_textView);
        contact_name_title_textview.setText(R.string.store_contack);
        // The tag of this view carries the chosen contact id. The default contact response and the
        // picker result both write it, and createOrder reads it as contact_id.
        contact_name_textview = (TextView) contact_name_layout.findViewById(R.id.item_data_num_textView);
        contact_name_textview.setHint(R.string.store_choice);
        contact_name_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	GoogleGTM_U.sendV3event("mall_buy", "contact_info", "choose", 0);
                String strUserId = LoginServer_U.getInstance(ConfirmSingleCommodityContactActivity.this).getUserId();
                // A user who is not logged in gets the login popup instead of the contact list.
                if (TextUtils.isEmpty(strUserId)) {
                	NewLoginPopupWindow showLoginPopwindow=new NewLoginPopupWindow(ConfirmSingleCommodityContactActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
                } else {
                    Intent intent = new Intent(ConfirmSingleCommodityContactActivity.this, FrequentContactsListActivity.class);
                    intent.putExtra("contact_tag", 2);
                    intent.putExtra("contactId", (String) contact_name_textview.getTag());
                    boolean showAddress = true;
                    // The decision rests on the displayed texts. For trade type "29" the address
                    // is hidden when the delivery text is store_ziqu3 and the invoice text is
                    // store_wuxu_, or when there is no delivery row or its text is store_ziqu1 and
                    // the invoice text is store_wuxu2. In every other case the list shows
                    // addresses.
                    if (ticket_delivery_textview != null && ticket_delivery_textview.getText().toString().equals(getString(R.string.store_ziqu3))
                            && invoice_textview != null && invoice_textview.getText().toString().equals(getString(R.string.store_wuxu_))
                            && mSingleCommodityDetailResponseData.getTrade_type().equals("29"))
                    {
                        showAddress = false; //不显示配送地址
                    } else if ((ticket_delivery_textview == null || ticket_delivery_textview.getText().toString().equals(getString(R.string.store_ziqu1)))
                            && invoice_textview != null && invoice_textview.getText().toString().equals(getString(R.string.store_wuxu2))
                            && mSingleCommodityDetailResponseData.getTrade_type().equals("29"))
                    {
                        showAddress = false; //不显示配送地址
                    }
                    intent.putExtra("show_address", showAddress);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
                }
            }
        });

        View invoice_layout = getLayoutInflater().inflate(R.layout.item_ellipsize_right, null);
        invoice_layout.setBackgroundResource(R.drawable.item_rect_bg_selector);
        LinearLayout.LayoutParams invoiceLP = new LinearLayout.LayoutParams(-1, -2);
        invoice_layout.setLayoutParams(invoiceLP);
        contact_info_linearlayout.addView(invoice_layout);

        View viewInvoiceLine = new View(this);
        viewInvoiceLine.setBackgroundColor(mResources.getColor(R.color.divide_line_color));
        LinearLayout.LayoutParams viewInvoiceLineLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mResources.getDimensionPixelSize(R.dimen.normal_line_height));
        viewInvoiceLineLP.leftMargin = (int) mResources.getDimension(R.dimen.standard_margin);
        viewInvoiceLine.setLayoutParams(viewInvoiceLineLP);
        contact_info_linearlayout.addView(viewInvoiceLine);

        TextView invoice_title_textview = (TextView) invoice_layout.findViewById(R.id.item_user_type_textView);
        invoice_title_textview.setText(R.string.store_fapiao);
        invoice_textview = (TextView) invoice_layout.findViewById(R.id.item_data_num_textView);
        {
            invoice_textview.setText(R.string.store_buxuyao_fapiao);
        }
        invoice_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the picked contact's mobile and falls back to the default contact's; the
                // value passed may still be empty or null.
                String mobile = "";
                if (mOrderContactInfo != null) {
                    mobile = mOrderContactInfo.getMobile();
                }
                if (TextUtils.isEmpty(mobile)) {
                    mobile = mContactMobile;
                }
                Intent invoiceIntent = InvoiceCategoryChoiceActivity.createIntent(ConfirmSingleCommodityContactActivity.this, false, true, mInvoiceParam, mobile);
                startActivityForResult(invoiceIntent, REQUEST_CODE_INVOICE);
            }
        });

        // Shows the commodity's invoice content. setGetType shows this row for invoice types "1"
        // and "2" only.
        invoice_detail_layout = getLayoutInflater().inflate(R.layout.item_ellipsize_right_line, null);

        TextView invoice_detail_title = (TextView) invoice_detail_layout.findViewById(R.id.item_user_type_textView);
        invoice_detail_title.setText(R.string.store_mingxi);
        TextView invoice_detail_text = (TextView) invoice_detail_layout.findViewById(R.id.item_data_num_textView);
        invoice_detail_text.setText(mSingleCommodityDetailResponseData.getInvoice_content());
        invoice_detail_text.setCompoundDrawables(null, null, null, null);

        LinearLayout.LayoutParams invoiceLineLP = new LinearLayout.LayoutParams(-1, -2);
        invoiceLineLP.topMargin = (int) mResources.getDimension(R.dimen.msg_circle_margin_top_size);
        invoice_detail_layout.setLayoutParams(invoiceLineLP);
        contact_info_linearlayout.addView(invoice_detail_layout);

        // Title input row, which setGetType makes visible only for invoice type "2".
        invoice_title_layout = getLayoutInflater().inflate(R.layout.item_input_layout, null);
        TextView invoice_title_detail_textView = (TextView) invoice_title_layout.findViewById(R.id.input_title_textView);
        invoice_title_detail_textView.setText(R.string.store_title);
        invoice_title_detail_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.small_text_size));
        invoice_title_detail_textView.setTextColor(mResources.getColor(R.color.gray_color));
        invoice_title_detail_editText = (EditText) invoice_title_layout.findViewById(R.id.input_detail_editText);
        LinearLayout layout = (LinearLayout) invoice_title_layout.findViewById(R.id.input_linearLayout);
        contact_info_linearlayout.addView(invoice_title_layout);

        // Must be looked up before initData runs, because setGetType writes the price into it.
        item_single_commodity_bootm_now_price = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);

        //提交订单
        single_commodity_detail_next = (LinearLayout) findViewById(R.id.single_commodity_detail_next);
        single_commodity_detail_next.setOnClickListener(this);
        ((TextView) findViewById(R.id.item_single_commodity_bootm_market_price)).setText(R.string.store_total);
    }

    /**
     * Receives the address check result. "1" submits using the values createOrder stored in
     * fields, "2" does nothing, and any other value is shown as the toast text. Submitting relies
     * on mDeliveryInfo, which createOrder checked before starting the check.
     */
    @Override
    public void CheckRresult(String type, DataFormateCheckResponseData myDataFormateCheckResponseData) {
        if (type.equals("1")) {
            submitOrder(user_id, item_id, contact_id, date, mDeliveryInfo.getStrategy_key(), newSku);
        } else if (!type.equals("2")) {
            Toast_U.showToast(this, type);
        }
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Only a country answer with code 100000 is used, and only its country code is kept.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof CountryByCountryIdResponseVo) {
                CountryByCountryIdResponseVo countryByCountryIdResponseVo = (CountryByCountryIdResponseVo) responseVo;
                if (countryByCountryIdResponseVo != null) {
                    Country countryDatas = countryByCountryIdResponseVo.getData();
                    if(countryDatas!=null)
                    {
                        country_code = countryDatas.getCountryCode();
                    }
                }
            }
        }
    }

    /**
     * A failed lookup leaves country_code as it was, null unless an earlier lookup succeeded.
     */
    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
    }

    /**
     * The invoice type must be set before setGetType reads it. The default contact request
     * follows, and its answer arrives later in onResponse.
     */
    protected void initData() {
        invoice = new ConfirmOrderInvoice();
        invoice.setInvoiceType("0"); // 0 无需发票 1 个人 2 公司
        setGetType();
        getDefaultContact();
    }

    /**
     * Picker rows are the delivery descriptions, or for trade type "29" the payment labels. The
     * confirmed index is applied both to deliveryList and to the payment arrays, so the rows must
     * line up with both. The picker is 35% of the screen height, for example 700 px on a 2000 px
     * screen.
     */
    protected void showGetTypePopView() {
        int size = deliveryList.size();
        String[] mDeliveryArray = new String[size];
        for (int i = 0; i < size; i++) {
            mDeliveryArray[i] = deliveryList.get(i).getStrategy_des();
        }
        if (mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
            mDeliveryArray = paymentStringTypes;
        }
        deliveryPopWindowView = WheelView_U.singleConditionPicker(this, null, mDeliveryArray, (int) (0.35f * PhoneInfo_U.getScreenHeight(this)));
        getvisa_typeWheelView = (WheelView) deliveryPopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
        TopContent_U.setPopWindowTopLeftImageView(deliveryPopWindowView).setOnClickListener(this);
        TopContent_U.setPopWindowTopRightImageView(deliveryPopWindowView).setOnClickListener(this);
        deliveryPopWindowView.show();
    }

    /**
     * Does nothing for a user who is not logged in. The answer fills the contact name, its id tag
     * and mContactMobile.
     */
    protected void getDefaultContact() {
        String strUserId = LoginServer_U.getInstance(this).getUserId();
        if (!TextUtils.isEmpty(strUserId)) {
            if (NetWorkInfo_U.isNetworkAvailable(this)) {
                showDialog();
                GetDefaultContactRequestVo mGetDefaultContactRequestVo = new GetDefaultContactRequestVo();
                UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
                mUserIdentityResponseData.setUid(strUserId);
                mGetDefaultContactRequestVo.setData(mUserIdentityResponseData);
                String url = URL_U.assemURLPlusStringAppKey(this, mGetDefaultContactRequestVo, Constants.GET_DEFAULT_CONTACT);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetDefaultContactResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            } else {
                Toast_U.showToast(this, R.string.net_work_error_str);
            }
        }
    }


    /**
     * Chooses a default only while nothing is chosen. With several strategies it takes the first
     * with key "2" and stays null if none has it; with exactly one it takes that one; with none it
     * stays null.
     */
    protected void getStrategy_key() {
        int deliverySize = deliveryList.size();
        if (mDeliveryInfo == null && deliverySize > 1) {
            for (int i = 0; i < deliverySize; i++) {
                if (String_U.equal(deliveryList.get(i).getStrategy_key(), "2")) {
                    mDeliveryInfo = deliveryList.get(i);
                    break;
                }
            }
        } else if (mDeliveryInfo == null && deliverySize == 1) {
            mDeliveryInfo = deliveryList.get(0);
        }
        Log_U.Log_v("","getStrategy_key-->> mDeliveryInfo="+mDeliveryInfo);
    }

    /**
     * Recomputes what depends on the delivery and invoice choices: the delivery label and the
     * self-pickup view, the invoice rows, totalPrice and the shown price. It runs from initData
     * and after each picker confirmation.
     */
    protected void setGetType() {
        getStrategy_key();
        if (mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
            // For trade type "29" the label changes only after the picker has been confirmed; the
            // self-pickup view is shown only for payment code "1".
            if (selectPosition != -1) {
                ticket_delivery_textview.setText(paymentStringTypes[selectPosition]);
                getTicketSelfView.setVisibility(paymentTypes[selectPosition].equals("1") ? View.VISIBLE : View.GONE);
            }
        } else if (String_U.equal(isNeedExpress, "1")) {
            // The early returns here skip the invoice rows and the price as well, so totalPrice
            // keeps its previous value, which is 0 on the first call.
            if (mDeliveryInfo == null) {
                return;
            }

            String strategy_des = mDeliveryInfo.getStrategy_des();
            String strategy_key = mDeliveryInfo.getStrategy_key();
            if (strategy_des == null && strategy_key == null) {
                return;
            }

            // For key "2" the label and the self-pickup view change only when the description is
            // non-empty. Key "1" shows the pickup address, and any other key hides the self-pickup
            // view.
            if (String_U.equal(strategy_key, "2")) {
                if (!TextUtils.isEmpty(strategy_des)) {
                    ticket_delivery_textview.setText(String_U.getSpecialSpannableString("#FFFE5858", strategy_des, 2, strategy_des.length()));
                    getTicketSelfView.setVisibility(View.GONE);
                }
            } else if (String_U.equal(strategy_key, "1")) {
                ticket_delivery_textview.setText(strategy_des);
                getTicketSelfView.setVisibility(View.VISIBLE);
                getticket_type_self_address_textview.setText(mDeliveryInfo.getStrategy_address());
            } else {
                getTicketSelfView.setVisibility(View.GONE);
            }
        }
        // Only the wheel's type "0", "1" or "2" drives these rows; a choice made in
        // InvoiceCategoryChoiceActivity does not change invoice's type.
        if (String_U.equal(invoice.getInvoiceType(), "0")) {
            GoogleGTM_U.sendV3event("mall_buy", "contact_info_invoice", "无需", 0);
            invoice_detail_layout.setVisibility(View.GONE);
            invoice_title_layout.setVisibility(View.GONE);

        } else if (String_U.equal(invoice.getInvoiceType(), "1")) {
            GoogleGTM_U.sendV3event("mall_buy", "contact_info_invoice", "个人", 0);
            invoice_detail_layout.setVisibility(View.VISIBLE);
            invoice_title_layout.setVisibility(View.GONE);
        } else if (String_U.equal(invoice.getInvoiceType(), "2")) {
            GoogleGTM_U.sendV3event("mall_buy", "contact_info_invoice", "公司", 0);
            invoice_detail_layout.setVisibility(View.VISIBLE);
            invoice_title_layout.setVisibility(View.VISIBLE);
        }

        //计算商品价格
        float orderPrice = getIntent().getFloatExtra("totalPrice", 0.00f);
        // A missing fee, the literal text "null" or an unparsable value counts as 0. With a
        // "totalPrice" extra of 120.5 and a fee of "15", totalPrice becomes 135.5 and "135.50" is
        // shown before any coupon.
        String deliveryPrice = mDeliveryInfo != null ? mDeliveryInfo.getStrategy_value() : null;
        Log_U.Log_v("","setGetType-->> orderPrice="+orderPrice+", deliveryPrice="+deliveryPrice);
        if (TextUtils.isEmpty(deliveryPrice) || String_U.equal(deliveryPrice, "null")) {
            deliveryPrice = "0";
        }

        float deliveryPriceF = 0.0f;
        try {
            deliveryPriceF = Float.parseFloat(deliveryPrice);
        } catch (Exception e) {
        }

        totalPrice = orderPrice + deliveryPriceF;
        item_single_commodity_bootm_now_price.setText(String.format("%.2f", totalPrice));
        // Reapplies the checked coupon, so the shown amount includes the discount as soon as the
        // coupon list has loaded.
        setSelectedPrice();
    }

    /**
     * Set by createOrder so that an asynchronous CheckRresult can submit with the same values.
     */
    String contact_id;
    String user_id;
    String item_id;
    String date;
    ArrayList<SingleCommodityDetailSku> newSku = new ArrayList<>();

    /**
     * Validates in this order: the address (for trade type "29" when the ticket type is not "1"),
     * the required item, date and SKUs, the agreement box, the contact and the delivery. It then
     * submits directly or first runs the server address check.
     */
    protected void createOrder() {
        Intent intent = getIntent();
        item_id = mSingleCommodityDetailResponseData.getItem_id();
        date = intent.getStringExtra("available_date");
        ArrayList<SingleCommodityDetailSku> sku = mSingleCommodityDetailResponseData.getSku();
        contact_id = (String) contact_name_textview.getTag();
        user_id = LoginServer_U.getInstance(this).getUserId();

        if (mSingleCommodityDetailResponseData.getTrade_type().equals("29") && !mSingleCommodityDetailResponseData.getTicket_type().equals("1")) {
            // The address is required when the delivery text is not store_ziqu4, or an invoice was
            // chosen and its text is not store_buxuyaofapiao. The check applies only to a contact
            // picked in the list, because mOrderContactInfo is null for the default contact.
            if ((ticket_delivery_textview != null && !ticket_delivery_textview.getText().toString().equals(getString(R.string.store_ziqu4)))
                    || (mInvoiceParam != null && !invoice_textview.getText().toString().equals(getString(R.string.store_buxuyaofapiao)))) {
                //配送
                if (mOrderContactInfo != null && TextUtils.isEmpty(mOrderContactInfo.getAddr_info().trim())) {
                    Toast_U.showToast(this, getString(R.string.store_input_address));
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(item_id) || TextUtils.isEmpty(date) || sku == null) {
            Toast_U.showToast(this, getString(R.string.store_checkinfo));
            return;
        }

        if (!contact_agreement_checkBox.isChecked()) {
            Toast_U.showToast(this, getString(R.string.store_aggrement_item));
            return;
        }

        // Keeps only SKUs whose count is above zero, so counts of "2", "0" and "" keep only the
        // first. A non-numeric count makes Integer.parseInt throw.
        newSku = new ArrayList<>();
        int iSize = sku.size();
        for (int i = 0 ; i < iSize; i ++)
        {
            SingleCommodityDetailSku mSingleCommodityDetailSku = sku.get(i);
            if (!TextUtils.isEmpty(mSingleCommodityDetailSku.getSku_count()) && Integer.parseInt(mSingleCommodityDetailSku.getSku_count()) > 0) {
                        newSku.add(mSingleCommodityDetailSku);
            }
        }

        // With no delivery strategy chosen yet, the picker opens instead of the order being
        // submitted.
        if (TextUtils.isEmpty(contact_id)) {
            Toast_U.showToast(this, getString(R.string.store_choice_contact));
        }else if (mDeliveryInfo == null) {
            showGetTypePopView();
        }else{
            DataFormate_U dataFormate_u=new DataFormate_U(this);
            String addressDetail = null;
            // Only trade type "29" with a contact picked from the list produces an address to
            // check. The server check answers in CheckRresult; without an address the order is
            // submitted at once.
            if (mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
                if (mOrderContactInfo != null) {
                    addressDetail = mOrderContactInfo.getProvince() + mOrderContactInfo.getCity() +
                            mOrderContactInfo.getCounty() + mOrderContactInfo.getAddr_info();
                }
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                ArrayList<DataFormateCheckRequestData> list=new ArrayList<>();
                DataFormateCheckRequestData data=new DataFormateCheckRequestData();
                data.setCheck_address(addressDetail);
                list.add(data);
                dataFormate_u.check(list,this);
            }else{
                submitOrder(user_id, item_id, contact_id, date, mDeliveryInfo.getStrategy_key(), newSku);
            }
        }
    }


    protected void submitOrder(String user_id,
                               String item_id,
                               String contact_id,
                               String date,
                               String delivery_type,
                               ArrayList<SingleCommodityDetailSku> sku) {
        // The enabled state of the next button allows one order request at a time. It is disabled
        // here and enabled again when the order answer or its error arrives.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            if (single_commodity_detail_next.isEnabled()) {
                single_commodity_detail_next.setEnabled(false);
                showDialog();

                final MyDialog myDialog = getmMyDialog();
                // While the dialog is showing, the back key is consumed, so the pending order
                // request cannot be abandoned by dismissing the dialog.
                myDialog.setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                boolean b = false;
                                switch (event.getKeyCode()) {
                                    case KeyEvent.KEYCODE_BACK:
                                        if (myDialog != null && myDialog.isShowing()) {
                                            b = true;
                                        }
                                        break;
                                }
                                return b;
                            }
                        }
                );
                // The filtered SKUs replace those in the detail, so createIntentToPay later passes
                // only the SKUs that were ordered.
                mSingleCommodityDetailResponseData.setSku(sku);
                // 生成门票订单
                GetConfirmSingleCommodityRequestVo mGetConfirmSingleCommodityRequestVo = new GetConfirmSingleCommodityRequestVo();
                ConfirmSingleCommodityRequestData mConfirmSingleCommodityRequestData = createRequestData(user_id, item_id, contact_id, date, delivery_type, sku);
                mGetConfirmSingleCommodityRequestVo.setData(mConfirmSingleCommodityRequestData);
                String url = URL_U.assemURLPlusStringAppKey(this, mGetConfirmSingleCommodityRequestVo, Constants.GET_CREATE_SINGLE_ORDER);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetConfirmSingleCommodityResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Copies the order fields, adding invoice fields only when an invoice was chosen. total_fee is
     * totalPrice before the coupon, for example "135.5", and the checked coupon is sent separately
     * as coupon info. For trade type "29" the payment is "1" when the delivery text equals
     * store_ziqu_1, and "2" otherwise.
     */
    @NonNull
    public ConfirmSingleCommodityRequestData createRequestData(String user_id, String item_id, String contact_id, String date, String delivery_type, ArrayList<SingleCommodityDetailSku> sku) {
        ConfirmSingleCommodityRequestData mConfirmSingleCommodityRequestData = new ConfirmSingleCommodityRequestData();
        mConfirmSingleCommodityRequestData.setAccount_id(user_id);
        mConfirmSingleCommodityRequestData.setItem_id(item_id);
        mConfirmSingleCommodityRequestData.setContact_id(contact_id);
        mConfirmSingleCommodityRequestData.setDate(date);
        mConfirmSingleCommodityRequestData.setDelivery_type(delivery_type);

        if (mInvoiceParam != null) {
            mConfirmSingleCommodityRequestData.set(mInvoiceParam);
            mConfirmSingleCommodityRequestData.setInvoice(mInvoiceParam.getInvoicetype());
            mConfirmSingleCommodityRequestData.setInvoice_title(mInvoiceParam.getInvoicetitle());
        }

        mConfirmSingleCommodityRequestData.setSku(sku);
        mConfirmSingleCommodityRequestData.setTotal_fee(""+totalPrice);
        if (mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
            if (mOrderContactInfo != null) {
                mConfirmSingleCommodityRequestData.setAddress(mOrderContactInfo.getProvince() + mOrderContactInfo.getCity() +
                        mOrderContactInfo.getCounty() + mOrderContactInfo.getAddr_info());
            }
            if (ticket_delivery_textview != null){
                mConfirmSingleCommodityRequestData.setPayment(ticket_delivery_textview.getText().toString().equals(getString(R.string.store_ziqu_1)) ? "1" : "2");
            }
        }
        if(myAllCouponlist!=null)
        {
            MyCouponData selectedMyCoupon = null;
            // The first checked coupon is the one sent; with none checked, no coupon info is
            // added.
            for(MyCouponData myCoupon:myAllCouponlist)
            {
                if(myCoupon!=null)
                {
                   if(myCoupon.isChecked())
                    {
                        selectedMyCoupon = myCoupon;
                        break;
                    }
                }
            }

            if(selectedMyCoupon!=null)
            {
                MyCouponDataRequest myCouponData = new MyCouponDataRequest();
                myCouponData.CouponCode = selectedMyCoupon.getCouponCode();
                myCouponData.CouponID = selectedMyCoupon.getCouponID();
                myCouponData.FavorMoney = selectedMyCoupon.getMoney();
                mConfirmSingleCommodityRequestData.setCouponInfo(myCouponData);
            }
            return mConfirmSingleCommodityRequestData;
        }
        return mConfirmSingleCommodityRequestData;
    }

    protected void intentToPay(ConfirmSingleCommodityResponseData mConfirmSingleCommodityResponseData) {
        Intent paymentIntent = createIntentToPay(mConfirmSingleCommodityResponseData);
        startActivity(paymentIntent);
    }

    /**
     * Builds the payment screen's order data from the server's order number and amount plus the
     * commodity detail. The trade type comes from the "traveler_status" extra, and country_code
     * may still be null if the lookup has not returned.
     */
    @NonNull
    protected Intent createIntentToPay(ConfirmSingleCommodityResponseData mConfirmSingleCommodityResponseData) {
        Intent paymentIntent = new Intent(this, PaymentMethodSelectActivity.class);
        OrderData mOrderData = new OrderData();
        mOrderData.setOrder_sn(mConfirmSingleCommodityResponseData.getOrder_sn());
        mOrderData.setAmount(mConfirmSingleCommodityResponseData.getAmount()); // 订单总价
        mOrderData.setTrade_name(mSingleCommodityDetailResponseData.getTitle()); // 产品名称
        mOrderData.setTrade_detail(mSingleCommodityDetailResponseData.getSubtitle());
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(mSingleCommodityDetailResponseData.getItem_id());
        mOrderData.setPrice(mSingleCommodityDetailResponseData.getPrice());
        mOrderData.setTrade_type(getIntent().getStringExtra("traveler_status"));
        mOrderData.setCountry_code(country_code);
        paymentIntent.putExtra("order_data", mOrderData);
        paymentIntent.putExtra("sku_list", mSingleCommodityDetailResponseData.getSku());
        return paymentIntent;
    }

    @Override
    public void onClick(View v) {
        // The popup buttons serve whichever popup is showing: the left one dismisses it, and the
        // right one applies the wheel choice and recomputes through setGetType.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.contact_agreement_textView:
                Intent intent = new Intent(this,BaChengAgreementActivity.class);
                intent.putExtra("from", getString(R.string.store_item));
                intent.putExtra("web_url",mSingleCommodityDetailResponseData.getAgreement());
                startActivity(intent);
                break;
            case R.id.single_commodity_detail_next:
            	GoogleGTM_U.sendV3event("mall_buy", "order_fill", "next", 0);
                createOrder();
                break;
            case R.id.popwindow_top_left_imageButton:
                if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
                    invoicePopWindowView.dismiss();
                }
                if (deliveryPopWindowView != null && deliveryPopWindowView.isShowing()) {
                    deliveryPopWindowView.dismiss();
                }
                break;
            case R.id.popwindow_top_right_imageButton:
                if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
                    invoicePopWindowView.dismiss();
                    invoice_textview.setText(invoiceWheelView.getCurrentItemString());
                    // Wheel positions 0, 1 and 2 map to invoice types "0", "1" and "2"; any other
                    // position leaves the type unchanged.
                    switch (invoiceWheelView.getCurrentItemIndex()) {
                        case 0:
                            invoice.setInvoiceType("0");
                            break;
                        case 1:
                            invoice.setInvoiceType("1");
                            break;
                        case 2:
                            invoice.setInvoiceType("2");
                            break;
                    }
                    setGetType();
                } else if (deliveryPopWindowView != null && deliveryPopWindowView.isShowing()) {
                    deliveryPopWindowView.dismiss();
                    // The same index selects the delivery strategy and the payment type position.
                    mDeliveryInfo = deliveryList.get(getvisa_typeWheelView.getCurrentItemIndex());
                    selectPosition = getvisa_typeWheelView.getCurrentItemIndex();
                    setGetType();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A contact result replaces mOrderContactInfo, and the tag and name change only when it is
        // non-null.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_CONTACT && data != null) {
            mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
            if (mOrderContactInfo != null) {
                contact_name_textview.setTag(mOrderContactInfo.getId());
                contact_name_textview.setText(mOrderContactInfo.getName());
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INVOICE) {
            // The invoice result replaces mInvoiceParam, and the row text changes only when it is
            // non-null.
            mInvoiceParam = InvoiceCategoryChoiceActivity.getFromIntent(data);
            if (mInvoiceParam != null) {
                invoice_textview.setText(mInvoiceParam.getShownText());
            }
        }
    }

    @Override
    public void onResponse(com.taldator.net.parent.response.ResponseVo responseVo) {
        // The dialog is dismissed for every answer, whichever request showed it.
        dismissDialog();
        if (responseVo instanceof GetDefaultContactResponseVo) {
            GetDefaultContactResponseVo mGetDefaultContactResponseVo = (GetDefaultContactResponseVo) responseVo;
            // Only code 100000 fills the default contact; any other code shows the error toast.
            if (mGetDefaultContactResponseVo.getCode() == 100000) {
                DefaultContactResponseData mDefaultContactResponseData = mGetDefaultContactResponseVo.getData();
                if (mDefaultContactResponseData != null) {
                    ContactInfo mContact = mDefaultContactResponseData.getContact();
                    if (mContact != null) {
                        contact_name_textview.setText(mContact.getName());
                        contact_name_textview.setTag(mContact.getId());
                        mContactMobile = mContact.getMobile();
                    }
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof GetConfirmSingleCommodityResponseVo) {
            GetConfirmSingleCommodityResponseVo mGetConfirmSingleCommodityResponseVo = (GetConfirmSingleCommodityResponseVo) responseVo;
            // A successful order is tracked and opens the payment screen. The next button is
            // enabled again in either case, so the user can retry.
            if (mGetConfirmSingleCommodityResponseVo.getCode() == 100000) {
                ConfirmSingleCommodityResponseData mConfirmSingleCommodityResponseData = mGetConfirmSingleCommodityResponseVo.getData();
                if (mConfirmSingleCommodityResponseData != null) {
                    XNTalker_U.tracker(mConfirmSingleCommodityResponseData.getOrder_sn(), "" + mConfirmSingleCommodityResponseData.getAmount());
                    intentToPay(mConfirmSingleCommodityResponseData); // 跳转支付页面
                }
            } else {
                toastError();
            }
            single_commodity_detail_next.setEnabled(true);
        } else if (responseVo instanceof MyCouponResponseVo) {
            int reponseCode = responseVo.getCode();
            // A failed coupon download leaves the coupon block hidden, because intMyCouponView is
            // never called.
            if (100000 == reponseCode) {
                MyCouponResponseVo myCouponResponseVo = (MyCouponResponseVo) responseVo;
                MyCouponResponse myCouponData = myCouponResponseVo.getData();
                ArrayList<MyCouponData> myCouponlist = myCouponData.getList();
                if (myCouponlist != null) {
                    intMyCouponView(getMyCouponList(myCouponlist));
                }
            }

        } else if (responseVo instanceof MyCouponExchangeResponseVo) {
            int reponseCode = responseVo.getCode();
            if (100000 == reponseCode) {
                MyCouponExchangeResponseVo mycouponExchangeResponseVo = (MyCouponExchangeResponseVo) responseVo;
                MyCouponData myCouponData = mycouponExchangeResponseVo
                        .getData();
                if(myCouponData!=null&&!TextUtils.isEmpty(myCouponData.getCouponID()))
                {
                    ArrayList<MyCouponData> newCouponList = new ArrayList<>(); // 通过类型筛选过的优惠券
                    // The exchanged coupon goes through the same rules as the list. If it is
                    // rejected, the message depends only on its start: a begin date still in the
                    // future gives store_invalidate_code, and anything else, including an
                    // unreadable date, gives store_invalidate_time2. A rejected coupon does not
                    // raise errorCount.
                    setUseCoupon(newCouponList,myCouponData);
                    if(newCouponList.size()==0)
                    {
                        Date beginDate = null;
                        Date nowDate = new Date();
                        String beginDateStr = myCouponData.getBegin();
                        if (!TextUtils.isEmpty(beginDateStr)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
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
                        if(beginDate!=null&&nowDate.before(beginDate)){
                            // 优惠券未到有效期
                            Toast_U.showToast(this,getString(R.string.store_invalidate_code));
                        }else{
                            // 优惠券不可用
                            Toast_U.showToast(this,getString(R.string.store_invalidate_time2));
                        }

                    }else{
                        // An accepted coupon is remembered, the input is cleared and the list is
                        // reloaded, and setSelectedCoupon then pre-checks the coupon.
                        Toast_U.showToast(this,getString(R.string.store_vertify_pass));
                        selectedCouponId = myCouponData.getCouponID();
                        if(input_mycoupon_editText!=null)
                        {
                            input_mycoupon_editText.setText("");
                        }
                        initMyCouponData();
                    }
                }else{
                    // An answer without a coupon ID, or with a code other than 100000, counts
                    // toward the five failures that lock the verify button.
                    errorCount++;
                }
            } else {
                errorCount++;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, com.taldator.net.parent.response.ResponseVo responseVo) {
        dismissDialog();
        // Only an order request re-enables the next button; every failure shows the same generic
        // toast.
        if (responseVo instanceof GetConfirmSingleCommodityResponseVo) {
            single_commodity_detail_next.setEnabled(true);
        }
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
    @Override
    public void onBackPressed()
    {
        // The screen closes only when the base dialog exists and is not showing, so back does
        // nothing while a request's dialog is up.
        MyDialog mDialog = getmMyDialog();
        if(mDialog!=null&&!mDialog.isShowing()) {
            super.onBackPressed();
        }
    }
}
