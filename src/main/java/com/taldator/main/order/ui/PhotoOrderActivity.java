/*
 * Collects how many copies of a photo product to order and a contact for the order, shows the
 * running total, submits the order and then opens the payment screen. onCreate reads the product
 * data from the intent. initView then picks the product of type 90 and wires a text watcher that
 * recomputes button states and the total whenever the quantity text changes. A default shipping
 * contact is loaded from the server, and the user can replace it through the contact picker. Both
 * network calls report to the single onResponse, which tells them apart by response class and,
 * after a successful order, starts PaymentMethodSelectActivity.
 */
package com.taldator.main.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreatePhotoOrederRequestVo;
import com.taldator.net.request.ShippingAddressRequestVo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.GetPhotoDetailsResponseVo;
import com.taldator.net.response.GetShippingAddressResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderContactsResponseData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PhotoOrderResponseData;
import com.taldator.net.response.PhotoOrderResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ExplainActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for every tappable view and as the response listener for both
 * requests, so each callback branches on view id or response type.
 */
public class PhotoOrderActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {


    private LinearLayout servicedetail;

    private LinearLayout contactlinearlayout;
    private LinearLayout myeditlinearlayout;


    private TextView itemdatanumtextView;
    private TextView itemusertypetextView;

    /**
     * 选择联系人
     */
    private TextView contact;

    /**
     * Holds the quantity as text; the watcher, the plus/minus handler, subOder and the payment
     * hand-off all parse it, so it is the only place the count is kept.
     */
    private TextView numberedittext;

    private TextView photopricetext;
    /**
     * Shows the total with exactly two decimals; subOder sends this same text as the total fee, so
     * the shown and submitted amounts match.
     */
    private TextView bottom_next_money_textView;
    private LinearLayout bottom_next_linearLayout;
    private TextView bottom_next_button_textView;
    private HallPhotoResponseVo.DataBean mDataBean;
    /**
     * The first product in mDataBean whose type is 90; price, id and name for the order all come
     * from it.
     */
    private HallPhotoResponseVo.DataBean.ProductlistBean mPhoto;
    private ImageView addImage, lessImage;

    /**
     * Matches the contact picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;//联系人选择

    /**
     * Contact the order is placed for; null until the default address arrives or the picker
     * returns one, and submit stays disabled while it is null.
     */
    private OrderContactInfo mOrderContactInfo;

    private TextView personTxt;

    /**
     * Passed through unchanged to the payment screen.
     */
    String from = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_order);
        // Read before initView, because initView validates mDataBean and finishes the activity
        // when it is missing.
        mDataBean = (HallPhotoResponseVo.DataBean) getIntent().getSerializableExtra("photo_info");
        from = getIntent().getStringExtra("from");
        initView();
        // Started from onCreate so a default contact can be filled in without user action; the
        // progress dialog shown here is dismissed in onResponse.
        getShippingAddress();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent from onStart, so the screen is reported again each time it becomes visible.
        GoogleGTM_U.sendV3Screen("photo_buy_fill");
    }


    /**
     * 初始化view
     */
    private void initView() {
        contactlinearlayout = (LinearLayout) findViewById(R.id.contact_linearlayout);
        contact = (TextView) findViewById(R.id.contact);
        servicedetail = (LinearLayout) findViewById(R.id.service_detail);

        itemdatanumtextView = (TextView) findViewById(R.id.item_data_num_textView);
        itemusertypetextView = (TextView) findViewById(R.id.item_user_type_textView);
        personTxt = findViewById(R.id.personTxt);


        myeditlinearlayout = (LinearLayout) findViewById(R.id.myeditlinearlayout);
        addImage = (ImageView) findViewById(R.id.addImage);
        numberedittext = (TextView) findViewById(R.id.number_edit_text);
        lessImage = (ImageView) findViewById(R.id.lessImage);

        photopricetext = (TextView) findViewById(R.id.photo_price_text);
        bottom_next_money_textView = (TextView) findViewById(R.id.bottom_next_money_textView);
        bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
        bottom_next_button_textView = (TextView) findViewById(R.id.bottom_next_button_textView);
        bottom_next_button_textView.setText(R.string.photoorderactivity_submit_order);
        // Submit stays disabled until there is a contact and a quantity of at least 1. It is
        // enabled from the text watcher, the shipping-address response or the contact picker.
        bottom_next_linearLayout.setEnabled(false);
        bottom_next_linearLayout.setOnClickListener(this);
        bottom_next_money_textView.setText("0.00");

        // The title depends on the country_code extra: "TW" gets its own string, anything else or
        // a missing extra gets the generic title.
        if (String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.photoorderactivity_rutaizheng));
        } else {
            TopContent_U.setTopCenterTitleTextView(this, R.string.photo_order);
        }

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        addImage.setOnClickListener(this);
        lessImage.setOnClickListener(this);
        servicedetail.setOnClickListener(this);
        contactlinearlayout.setOnClickListener(this);

        // Starts disabled because the quantity starts at 1, the lowest allowed.
        lessImage.setEnabled(false);


        if (mDataBean == null) {
            Toast_U.showToast(this, getString(R.string.photoorderactivity_data_error));
            finish();
        } else {

            // Only the first product of type 90 is used; later ones are ignored.
            if (mDataBean != null && mDataBean.getProductlist() != null && mDataBean.getProductlist().size() > 0) {
                for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()) {
                    if (productlistBean.getType() == 90) {
                        mPhoto = productlistBean;
                        break;
                    }
                }
            }

            // Without this product there is no price to show or submit, so the screen closes and
            // returns before any watcher is attached.
            if (mPhoto == null) {
                Toast_U.showToast(this, getString(R.string.photoorderactivity_data_error));
                finish();
                return;
            }

            // The price string is shown as received, prefixed with the yuan sign.
            photopricetext.setText("¥ " + mPhoto.getPrice());
            numberedittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Minus is enabled only at 2 or more, so the buttons cannot take the count
                    // below 1. Plus is disabled once the count equals getVisa_order_peole_num; for
                    // example, with a limit of 3 it turns off at 3.
                    lessImage.setEnabled(Integer.valueOf(editable.toString()) >= 2);
                    addImage.setEnabled(Integer.valueOf(editable.toString()) != mDataBean.getVisa_order_peole_num());

                    if (mOrderContactInfo != null) {
                        // The submit button needs both a contact and a count of at least 1.
                        bottom_next_linearLayout.setEnabled(Integer.valueOf(editable.toString()) >= 1 ? true : false);
                    } else {
                        bottom_next_linearLayout.setEnabled(false);
                    }


                    int count = Integer.valueOf(editable.toString());

                    // Total is count times price; for example, 3 copies at "12.5" give 37.5, shown
                    // as "37.50".
                    bottom_next_money_textView.setText(getMoney(count * Double.valueOf(mPhoto.getPrice())));

                }
            });

            // Setting the text fires afterTextChanged, which initializes the button states and the
            // total for one copy.
            numberedittext.setText(String.valueOf(1));

        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.top_title_back_left_imageButton://返回键

                onBackPressed();
                break;

            case R.id.addImage:
            case R.id.lessImage:

                // The tapped button adds or subtracts one; the new text goes through the watcher,
                // which re-derives button states and the total.
                int num = v.getId() == R.id.addImage ? 1 :
                        -1;
                int mNum = Integer.valueOf(numberedittext.getText().toString()) + num;

                numberedittext.setText(String.valueOf(mNum));


                break;
            case R.id.service_detail://服务详情
                Intent jumpActivityIntent = new Intent(this, ExplainActivity.class);
                jumpActivityIntent.putExtra("isPhoto", true);
                jumpActivityIntent.putExtra("from", getString(R.string.photoorderactivity_service_info));
                // The description is taken from the first product in the list.
                jumpActivityIntent.putExtra("insurance_content", mDataBean.getProductlist().get(0).getDesc());
                startActivity(jumpActivityIntent);
                break;


            case R.id.contact_linearlayout:

                // Choosing a contact requires a logged-in user; otherwise the login popup is shown
                // and no picker opens.
                String userId = LoginServer_U.getInstance(this).getUserId();
                if (TextUtils.isEmpty(userId)) {
                    NewLoginPopupWindow menuWindow = new NewLoginPopupWindow(
                            this, true);
                    menuWindow.showLoginPopwindow();
                } else {

                    Intent intent1 = new Intent(this, FrequentContactsListActivity.class);
                    intent1.putExtra("contact_tag", 2);
                    // The picked contact comes back in onActivityResult under this request code.
                    startActivityForResult(intent1, REQUEST_CODE_SELECT_CONTACT);
                }

                break;

            case R.id.bottom_next_linearLayout:

                // A logged-in user submits at once; otherwise subOder runs from the popup's
                // listener once login completes.
                String userId1 = LoginServer_U.getInstance(this).getUserId();
                if (!TextUtils.isEmpty(userId1)) {
                    subOder();
                } else {
                    NewLoginPopupWindow menuWindow = new NewLoginPopupWindow(
                            this, false);
                    menuWindow.setSubOrderListener(new NewLoginPopupWindow.SubOderListener() {
                        @Override
                        public void subOrder() {
                            subOder();
                        }
                    });
                    menuWindow.showLoginPopwindow();
                }

                break;

        }


    }


    private String getMoney(double moneyNum) {
        // US symbols keep a dot as the decimal separator whatever the device locale, and the
        // pattern always gives two decimals: 5 becomes "5.00" and 0.5 becomes "0.50".
        DecimalFormat format_two = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return format_two.format(moneyNum);
    }


    //提交照片订单
    private void subOder() {

        // Repeats the contact and quantity rules as a guard, because subOder can also be reached
        // from the login popup callback.
        if (mOrderContactInfo == null) {
            Toast_U.showToast(this, getString(R.string.photoorderactivity_select_contact));

        } else if (Integer.valueOf(numberedittext.getText().toString()) < 1) {
            Toast_U.showToast(this, getString(R.string.photoorderactivity_select_fenshu));

        } else {
            // Dismissed in onResponse once the order response arrives.
            showDialog();
            String url;
            CreatePhotoOrederRequestVo createPhotoOrederRequestVo = new CreatePhotoOrederRequestVo();
            CreatePhotoOrederRequestVo.PhotoOrderRequestData photoOrderRequestData = new CreatePhotoOrederRequestVo.PhotoOrderRequestData();
            photoOrderRequestData.uid = LoginServer_U.getInstance(this).getUserId();
            photoOrderRequestData.product_id = mPhoto.getId();
            photoOrderRequestData.product_name = mPhoto.getTitle_boss();
            photoOrderRequestData.photo_number = numberedittext.getText().toString();
            photoOrderRequestData.photo_price = mPhoto.getPrice();
            // The total fee is the formatted text shown on screen, not a freshly computed number.
            photoOrderRequestData.totel_fee = bottom_next_money_textView.getText().toString();
            // Taken from the sub_order_sn extra; getStringExtra yields null when the extra is
            // absent.
            photoOrderRequestData.order_id = getIntent().getStringExtra("sub_order_sn");


            // The chosen contact is copied field by field, and its address comes from
            // getAddr_info.
            GetPhotoDetailsResponseVo.DataBean.ContactBean contactBean = new GetPhotoDetailsResponseVo.DataBean.ContactBean();

            contactBean.setName(mOrderContactInfo.getName());
            contactBean.setMobile(mOrderContactInfo.getMobile());
            contactBean.setEmail(mOrderContactInfo.getEmail());
            contactBean.setAddress(mOrderContactInfo.getAddr_info());

            photoOrderRequestData.contact = contactBean;
            createPhotoOrederRequestVo.data = photoOrderRequestData;
            url = URL_U.assemURLPlusStringAppKey(this, createPhotoOrederRequestVo, Constants.CREATE_PHOTO_ORDER);
            // Registering PhotoOrderResponseVo as the response class routes the result to the
            // order branch of onResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, createPhotoOrederRequestVo, PhotoOrderResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the contact picker is handled; other requests and
        // cancellations change nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_CONTACT) {
            if (data == null) return;
            if (resultCode != RESULT_OK) return;

            OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");

            // A result without a contact leaves the previous selection in place.
            if (mOrderContactInfo != null) {
                this.mOrderContactInfo = mOrderContactInfo;

                contact.setText(this.mOrderContactInfo.getName());
                // The button is re-evaluated against the current quantity rather than simply
                // enabled.
                bottom_next_linearLayout.setEnabled(Integer.valueOf(numberedittext.getText().toString()) >= 1);
            }


        }
    }


    /**
     * 获取默认物流地址
     */
    private void getShippingAddress() {
        showDialog();
        String url;

        final ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();

        UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
        // The user id comes from the login store at request time.
        mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this).getUserId());

        mShippingAddressRequestVo.setData(mUserIdentityResponseData);

        url = URL_U.assemURL(this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);

        // The listener rebuilds the URL the same way as above whenever the response helper asks
        // for one.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, mShippingAddressRequestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(PhotoOrderActivity.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
            }
        }, GetShippingAddressResponseVo.class);

        mMemberResponseImpl.startNet(url);

    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        // Runs for both response types, so the dialog from either request is closed here.
        dismissDialog();
        if (responseVo instanceof GetShippingAddressResponseVo) {
            GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo) responseVo;

            // Only code 100000 is handled as success; any other code shows the generic error
            // toast.
            if (mGetShippingAddressResponseVo.getCode() == 100000) {

                OrderContactsResponseData shippingAddressResponseData = mGetShippingAddressResponseVo.getData();
                if (shippingAddressResponseData != null) {//设置默认收货地址
                    ArrayList<OrderContactInfo> shippingAddressList = shippingAddressResponseData.getList();

                    if (shippingAddressList != null && shippingAddressList.size() > 0) {
                        // The first entry whose is_default is "1" becomes the contact, and the
                        // loop stops there.
                        for (OrderContactInfo shippingAddress : shippingAddressList) {
                            String isdefault = shippingAddress.getIs_default();
                            if (String_U.equal("1", isdefault)) {
                                if (shippingAddress != null) {
                                    mOrderContactInfo = shippingAddress;

                                    contact.setText(shippingAddress.getName());
                                    bottom_next_linearLayout.setEnabled(true);
                                }
                                break;
                            }
                        }


                        // When no entry is marked default and no contact is set yet, the first
                        // entry in the list is used instead.
                        if (mOrderContactInfo == null) {
                            OrderContactInfo shippingAddress = shippingAddressList.get(0);
                            if (shippingAddress != null) {
                                mOrderContactInfo = shippingAddress;
                                contact.setText(shippingAddress.getName());
                                bottom_next_linearLayout.setEnabled(true);

                            }
                        }

                    }

                }
            } else {
                toastError();
            }

        } else if (responseVo instanceof PhotoOrderResponseVo) {

            PhotoOrderResponseVo photoOrderResponseVo = (PhotoOrderResponseVo) responseVo;

            if (photoOrderResponseVo.getCode() == 100000) {

                PhotoOrderResponseData submitOrderRespones = photoOrderResponseVo.data;

                if (submitOrderRespones == null) {
                    toastError();
                } else {
                    Intent intent_payment = new Intent(this, PaymentMethodSelectActivity.class);

                    // The trade id is used as both trade id and order number, with an empty
                    // sub-order number and trade type "90", which matches the product type chosen
                    // in initView.
                    OrderData mOrderData = new OrderData();
                    mOrderData.setTrade_id(submitOrderRespones.tradeId); //trade_id
                    mOrderData.setAmount(submitOrderRespones.totalMoney);

                    mOrderData.setTrade_type("90");
                    mOrderData.setTrade_name(mPhoto.getTitle_boss());  //产品名

                    mOrderData.setOrder_sn(submitOrderRespones.tradeId);
                    mOrderData.setSub_order_sn("");

                    mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId()); //user userid
                    mOrderData.setProductId(mPhoto.getId()); //product id
                    intent_payment.putExtra("order_data", mOrderData);
                    // The quantity text is handed to the payment screen under traveler_count.
                    intent_payment.putExtra("traveler_count", numberedittext.getText().toString());
                    intent_payment.putExtra("isPhoto", true);
                    intent_payment.putExtra("from", from);


                    startActivity(intent_payment);
                }
            } else {
                toastError();
            }
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
    }
}
