/*
 * Shows a coupon passed in through the intent, collects the buyer's name, phone and passport, and
 * claims the coupon either free or through a payment. A tap on the next button checks the inputs,
 * the agreement box, the payment choice and the login, then sends a get-coupon request. The
 * success response either opens the finish screen directly or starts Payment_U; its update
 * callback then sends an order-status request whose success opens the same finish screen.
 * couponId, orderId, skuId and coupon_pay_status are shared across these steps, and the first
 * response overwrites them. The agreement link fetches a web URL from the server and opens it in a
 * page activity.
 */
package com.taldator.main.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.ShoppingImageAdapter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DiscountCouponRequestData;
import com.taldator.net.request.GetDiscountCouponRequestVo;
import com.taldator.net.request.GetUpdateCouponOrderStatusRequestVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.request.UpdateCouponOrderStatusRequestData;
import com.taldator.net.response.GetDiscountCouponResponseVo;
import com.taldator.net.response.GetUpdateCouponOrderStatusResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.ShoppingCouponBaseImage;
import com.taldator.net.response.ShoppingCouponBaseResponse;
import com.taldator.net.response.ShoppingShareResonseData;
import com.taldator.net.response.ShoppingShareResonseVo;
import com.taldator.net.response.UpdateCouponOrderStatusResponseData;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;

import java.util.ArrayList;

/**
 * The activity itself is the listener for every network call, so onResponse and onErrorResponse
 * tell the requests apart only by the runtime class of the response object.
 */
public class ShoppingPayAndGetActivity extends BaseActivity implements View.OnClickListener,ResponseListener {

    private CheckBox alipay_select_checkBox;
    private CheckBox weixin_select_checkBox;
    private CheckBox agreement_select_checkBox;
    private EditText shopping_passport_editText,shopping_phone_editText,shopping_name_editText;
    private TextView nextTextView,shopping_pay_price_textview,pay_title_chinese_textView,pay_title_english_textView;
    private TextView tag_place_textView,tag_price_textView,tag_type_textView;
    /**
     * These start with the values from the couponBase extra in initData; discountCouponPay later
     * replaces couponId and coupon_pay_status with the server's values.
     */
    private String couponId,coupon_pay_status,skuId,shopSlogan;
    /**
     * Set only when a get-coupon response arrives, and read by notifyPaySuccess for the
     * order-status request.
     */
    private String orderId;
    private ViewFlow viewFlow;
    private CircleFlowIndicator indic;
    private View info_line_view,pay_info_line_view;
    /**
     * Replaced by the coupon price in initData and sent unchanged as the request price; the
     * charged amount comes from the server's total price instead.
     */
    private String price = "0";

    /**
     * First banner image URL, or empty when the coupon has no images; handed to the finish screen
     * as its order image.
     */
    private String         intentImage = "";
    private LinearLayout weixinpaylinearlayout;
    private LinearLayout zhifubaopaylinearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("shop_detail_receive");
    }

    private void initView(){
        setContentView(R.layout.activity_shopping_pay_and_get);
        //---------------------Top Content Init Start----------------------
        TopContent_U.setTopCenterTitleTextView(this, "").setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white).setOnClickListener(this);
        //---------------------Top Content Init End------------------------

        //---------------------Viewflow Banner Init Start------------------
        viewFlow = (ViewFlow)findViewById(R.id.viewflow);
        indic = (CircleFlowIndicator)findViewById(R.id.viewflowindic);
        //---------------------Viewflow Banner Init End--------------------

        tag_place_textView = (TextView) findViewById(R.id.tag_place_textView);
        tag_price_textView = (TextView) findViewById(R.id.tag_price_textView);
        tag_type_textView = (TextView) findViewById(R.id.tag_type_textView);
        pay_title_chinese_textView = (TextView) findViewById(R.id.pay_title_chinese_textView);
        pay_title_english_textView = (TextView) findViewById(R.id.pay_title_english_textView);
        shopping_pay_price_textview = (TextView) findViewById(R.id.shopping_pay_price_textview);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        shopping_name_editText = (EditText) findViewById(R.id.shopping_name_editText);
        shopping_phone_editText = (EditText) findViewById(R.id.shopping_phone_editText);
        shopping_passport_editText = (EditText) findViewById(R.id.shopping_passport_editText);
        info_line_view = findViewById(R.id.info_line_view);
        alipay_select_checkBox = (CheckBox) findViewById(R.id.alipay_select_checkBox);
        zhifubaopaylinearlayout = (LinearLayout) findViewById(R.id.zhifubaopaylinearlayout);
        weixin_select_checkBox = (CheckBox) findViewById(R.id.weixin_select_checkBox);
        weixinpaylinearlayout = (LinearLayout) findViewById(R.id.weixinpaylinearlayout);
        pay_info_line_view = findViewById(R.id.pay_info_line_view);
        agreement_select_checkBox = (CheckBox) findViewById(R.id.agreement_select_checkBox);

        nextTextView.setOnClickListener(this);
        findViewById(R.id.agreement_link_textView).setOnClickListener(this);

        // The two payment boxes exclude each other only when one is checked; unchecking one leaves
        // the other alone, so both can be unchecked, and onClick rejects that case for paid
        // coupons.
        alipay_select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    weixin_select_checkBox.setChecked(false);
                }
            }
        });

        weixin_select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    alipay_select_checkBox.setChecked(false);
                }
            }
        });
    }

    private void initData(){
        Intent intent = getIntent();
        // The couponBase extra is required, because its getters are called without a null check.
        ShoppingCouponBaseResponse mCouponInfo = (ShoppingCouponBaseResponse) intent.getSerializableExtra("couponBase");
        shopSlogan = intent.getStringExtra("shopSlogan");
        coupon_pay_status = mCouponInfo.getIsPay();
        price = mCouponInfo.getPrice();
        couponId = mCouponInfo.getCouponId();
        skuId = mCouponInfo.getSkuId();
        // A pay status of "1" hides both payment rows and their divider lines, shows the
        // free-claim label and displays 0 as the price; any other status shows the payment rows
        // and the coupon price.
        if (String_U.equal(coupon_pay_status, "1")){
            zhifubaopaylinearlayout.setVisibility(View.GONE);
            pay_info_line_view.setVisibility(View.GONE);
            weixinpaylinearlayout.setVisibility(View.GONE);
            info_line_view.setVisibility(View.GONE);
            nextTextView.setText(R.string.shopping_get_free2);
            shopping_pay_price_textview.setText("0");
        }else {
            zhifubaopaylinearlayout.setVisibility(View.VISIBLE);
            pay_info_line_view.setVisibility(View.VISIBLE);
            weixinpaylinearlayout.setVisibility(View.VISIBLE);
            nextTextView.setText(R.string.shopping_pay_now);
            shopping_pay_price_textview.setText(price);
        }
        tag_place_textView.setText(mCouponInfo.getCountryName());
        tag_price_textView.setText(mCouponInfo.getWorth());
        tag_type_textView.setText(Tools_U.getCouponTypeName(mCouponInfo.getCouponTypeId()));
        pay_title_chinese_textView.setText(mCouponInfo.getCouponTitle());
        pay_title_english_textView.setText(shopSlogan);
        ArrayList<ShoppingCouponBaseImage> imageList = mCouponInfo.getCouponImgList();
        // The image list is read once for its size: the first entry becomes intentImage, and all
        // entries become banner URLs in order.
        int iSize = imageList.size();
        if (iSize>0){
            intentImage = imageList.get(0).getCouponImg();
        }
        ArrayList<String> mBanners = new ArrayList<String>();
        for (int i = 0;i<iSize;i++){
            ShoppingCouponBaseImage mShoppingCouponBaseImage = imageList.get(i);
            mBanners.add(mShoppingCouponBaseImage.getCouponImg());
        }

        updateBanner(mBanners);

        // Fills in the phone field only when the logged-in user name passes the mobile-number
        // check; otherwise the field is left as laid out.
        String userName = LoginServer_U.getInstance(this).getUserName();
        if (String_U.isMobileNum(userName))
            shopping_phone_editText.setText(userName);
    }

    /**
     * The side buffer is set to the image count. With two or more images the indicator is attached
     * and the flow auto-advances after the selection moves. With one image or none, the indicator
     * is hidden and the flow does not auto-advance.
     */
    private void updateBanner(ArrayList<String> mBanners){
        if (mBanners!=null){
            ShoppingImageAdapter mAdapter = new ShoppingImageAdapter(this, mBanners);
            viewFlow.setAdapter(mAdapter);
            viewFlow.setmSideBuffer(mBanners.size());
            if (mBanners.size() > 1) {
                viewFlow.setFlowIndicator(indic);
                indic.requestLayout();
                viewFlow.setTimeSpan(3000l);
                viewFlow.setSelection(0);
                viewFlow.setSelection(3000);
                viewFlow.startAutoFlowTimer();
            } else {
                indic.setVisibility(View.GONE);
            }
        }
    }





    /**
     * 获取优惠券
     *
     * @param userId
     * @param userName
     * @param userPhone
     * @param userPassport
     * @param payType
     *            0表示免费，1表示付费
     */
    private void getDiscountCoupon(String userId, String userName, String userPhone,String userPassport,String payType) {
        // When offline, only a toast is shown; the button is not disabled, so the user can tap
        // again.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            // The disabled button works as a guard against double submission: it stays disabled
            // until a GetDiscountCouponResponseVo arrives at onResponse or onErrorResponse.
            if(!nextTextView.isEnabled()){
                Log_U.Log_v("", "bottom_next_linearLayout.isEnabled="
                        + nextTextView.isEnabled());
                return;
            }
            nextTextView.setEnabled(false);
            showDialog();


            GetDiscountCouponRequestVo mGetDiscountCouponRequestVo = new GetDiscountCouponRequestVo();
            DiscountCouponRequestData data = new DiscountCouponRequestData();
            data.setAccount_id(userId);
            data.setCouponId(couponId);
            // One coupon per request; the agreement flag can be fixed because onClick only calls
            // this after the agreement box is checked.
            data.setCouponNum("1");
            data.setIsAgree("1");
            data.setPayType(payType);
            data.setPrice(price);
            data.setSkuId(skuId);
            data.setUserName(userName);
            data.setUserPassport(userPassport);
            data.setUserPhone(userPhone);
            mGetDiscountCouponRequestVo.setData(data);

            // The response class given here is the one onResponse matches on, which sends the
            // result to discountCouponPay.
            String url = URL_U.assemURLPlusStringAppKey(this, mGetDiscountCouponRequestVo,Constants.GET_DISCOUNT_COUPON);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,this,GetDiscountCouponResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    private void  discountCouponPay(UpdateCouponOrderStatusResponseData discountCouponResponseData){
        if (discountCouponResponseData!=null){
            // These overwrite the fields from the intent, so the later order-status request
            // carries the server's order and coupon ids.
            orderId = discountCouponResponseData.getOrderId();
            couponId = discountCouponResponseData.getCouponId();
            coupon_pay_status = discountCouponResponseData.getIsPay();
            // The server's isPay decides the path here, not the status read from the intent: "1"
            // goes straight to the finish screen, anything else starts payment.
            if (String_U.equal(coupon_pay_status, "1")){
                getCouponSuccess(discountCouponResponseData);
            }else {
                String paymentType="";
                // The Alipay box maps to "1" and the WeChat box to "6"; if neither is checked the
                // type stays empty.
                if (alipay_select_checkBox.isChecked()){
                    paymentType = "1";
                }else if(weixin_select_checkBox.isChecked()){
                    paymentType = "6";
                }
                String source = "OrderProduct";
                String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                String productName = discountCouponResponseData.getCouponTitle();
                OrderData orderData = new OrderData();
                orderData.bMyOrderRoute = false;
                orderData.setOrder_sn(orderId);
                orderData.setSub_order_sn("");
                orderData.setTrade_name(productName);
                orderData.setTrade_detail(productName);
                orderData.setProductId(skuId);
                // The amount is the server's total price, not the price field shown on screen.
                orderData.setAmount(discountCouponResponseData.getTotalPrice());

                // Payment_U receives the order and the logged-in user id; when payment reports an
                // update, it calls the listener stored in onNotifyUpdateListener.
                Payment_U mPayment_U = new Payment_U(this, orderData, true);
                mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(this).getUserId());
                mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
            }
        }
    }

    /**
     * Runs after Payment_U reports an update and moves the flow on to confirming the order status
     * with the server.
     */
    public Payment_U.OnNotifyUpdateListener onNotifyUpdateListener=new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("ShoppingPayAndGetActivity","onUpdate ...");
            notifyPaySuccess();
        }
    };

    /**
     * Sends couponId, orderId and skuId as set by discountCouponPay; unlike getDiscountCoupon, it
     * does not check the network or disable the button.
     */
    private void notifyPaySuccess(){
        showDialog();
        GetUpdateCouponOrderStatusRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetUpdateCouponOrderStatusRequestVo();
        UpdateCouponOrderStatusRequestData data = new UpdateCouponOrderStatusRequestData();
        data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        data.setCouponId(couponId);
        data.setOrderId(orderId);
        data.setSkuId(skuId);
        mGetUpdateCouponOrderStatusRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo,Constants.GET_UPDATE_COUPON_ORDER_STATUS);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,this,GetUpdateCouponOrderStatusResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Forwards the useFlowImage and useFlowDetails extras from this activity's own intent.
     * getExtras is non-null here because initData has already required the couponBase extra. This
     * activity stays on the back stack after the finish screen opens.
     */
    private void getCouponSuccess(UpdateCouponOrderStatusResponseData data){
        Intent intent = new Intent(this,ShoppingCouponGetFinishActivity.class );
        intent.putExtra("coupon_data", data);
        intent.putExtra("pay_status", coupon_pay_status);
        intent.putExtra("useFlowImage", getIntent().getExtras().getString("useFlowImage"));
        intent.putExtra("useFlowDetails", getIntent().getExtras().getString("useFlowDetails"));
        intent.putExtra("sub_order_image",intentImage);
        intent.putExtra("sub_order_subtitle", shopSlogan);
        intent.putExtra("skuId",skuId);
        startActivity(intent);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The progress dialog is dismissed for every response type before dispatching.
        dismissDialog();
        if (responseVo instanceof GetDiscountCouponResponseVo){
            GetDiscountCouponResponseVo mGetDiscountCouponResponseVo = (GetDiscountCouponResponseVo)responseVo;
            // 100000 is the only code treated as success, for each of the three response types.
            if (mGetDiscountCouponResponseVo.getCode() == 100000){
                UpdateCouponOrderStatusResponseData discountCouponResponseData =  mGetDiscountCouponResponseVo.getData();
                discountCouponPay(discountCouponResponseData);
            }else{
                toastError();
            }
            // The button is enabled again after any get-coupon response, whether it succeeded or
            // not, and after payment has been started.
            nextTextView.setEnabled(true);
        }else if (responseVo instanceof GetUpdateCouponOrderStatusResponseVo){
            GetUpdateCouponOrderStatusResponseVo mGetUpdateCouponOrderStatusResponseVo = (GetUpdateCouponOrderStatusResponseVo) responseVo;
            if (mGetUpdateCouponOrderStatusResponseVo.getCode() == 100000){
                UpdateCouponOrderStatusResponseData discountCouponResponseData =  mGetUpdateCouponOrderStatusResponseVo.getData();
                getCouponSuccess(discountCouponResponseData);
            }else{
                toastError();
            }
        }else if (responseVo instanceof ShoppingShareResonseVo){
            ShoppingShareResonseVo mShoppingShareResonseVo = (ShoppingShareResonseVo)responseVo;
            if (mShoppingShareResonseVo.getCode() == 100000){
                ShoppingShareResonseData mShoppingShareResonseData = mShoppingShareResonseVo.getData();
                if (mShoppingShareResonseData != null){
                    Intent visa_processintent = new Intent(ShoppingPayAndGetActivity.this, BaChengAgreementActivity.class);
                    visa_processintent.putExtra("from", getString(R.string.shopping_youhuiquan_item));
                    visa_processintent.putExtra("web_url",mShoppingShareResonseData.getReadMeUrl());
                    startActivity(visa_processintent);
                }else{
                    Toast_U.showToast(this,R.string.get_data_failed_str);
                }
            }else{
                toastError();
            }
        }else{
            // Any other response type shows the generic load-failure toast.
            Toast_U.showToast(this,R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
        dismissDialog();
        // Only a failed get-coupon request enables the button again, because only that request
        // disabled it; the order-status and agreement failures leave it as it is.
        if (responseVo instanceof GetDiscountCouponResponseVo){
            nextTextView.setEnabled(true);
        }
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.nextTextView:
                String name = shopping_name_editText.getText().toString();
                String phone = shopping_phone_editText.getText().toString();
                String passport = shopping_passport_editText.getText().toString();
                // The three fields are only checked for being empty; their format is not validated
                // here.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(passport)){
                    Toast_U.showToast(this,getString(R.string.shopping_tips));
                }else {
                    if (!agreement_select_checkBox.isChecked()){
                        Toast_U.showToast(this,getString(R.string.tips2));
                    }else {
                        String payType;
                        // Only status "2" requires a payment method and sends payType "1"; any
                        // other status, including "1", sends "0".
                        if (String_U.equal(coupon_pay_status, "2")){
                            if (alipay_select_checkBox.isChecked() || weixin_select_checkBox.isChecked()){
                                payType = "1";
                            }else {
                                Toast_U.showToast(this,getString(R.string.shopping_tips3));
                                return;
                            }
                        }else {
                            payType = "0";
                        }
                        String strUserId = LoginServer_U.getInstance(this).getUserId();
                        // With no user id, the login popup is shown and no request is sent; the
                        // user must tap the button again after logging in.
                        if (TextUtils.isEmpty(strUserId)) {
                            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                            showLoginPopwindow.showLoginPopwindow();
                        } else {
                            getDiscountCoupon(strUserId,name,phone,passport,payType);
                        }
                    }
                }
                break;

            case R.id.agreement_link_textView:
                // The request class and response class here lead onResponse to the
                // ShoppingShareResonseVo branch, which opens the agreement page.
                if(NetWorkInfo_U.isNetworkAvailable(this)){
                    showDialog();
                    ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
                    String url = URL_U.assemURLMOSStringAppKey(this, shoppingMainRequestVo,Constants.GETWEIXINSHARE);
                    MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this,this,ShoppingShareResonseVo.class);
                    mUpdateResponseImpl.startNet(url);
                }else {
                    Toast_U.showToast(this,R.string.net_work_error_str);
                }
                break;

            default:
                break;
        }
    }
}
