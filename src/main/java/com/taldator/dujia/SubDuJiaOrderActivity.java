/*
 * Runs the order-submission screen for a tour product whose booking data arrives in the launching
 * intent, and turns the user's choices into one order request. onCreate parses the price, builds
 * one empty traveler slot per counted person, adds the invoice and coupon sections, and asks the
 * server for the user's coupons. The contact, traveler and invoice pickers are separate
 * activities; their results come back through onActivityResult and fill shared fields
 * (mmOrderContactInfo, the PassengerData slots, mInvoiceParam). Coupon-list, coupon-redemption and
 * order-creation replies all land in onResponse, where coupons are filtered by setUseCoupon and
 * the order reply opens either a confirmation screen or a payment screen. At most one coupon is
 * checked at a time, and its money is taken off myTotalPrice to give the price shown and sent with
 * the order.
 */
package com.taldator.dujia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.JsonBean.DuJiaZiYouSubBean;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactData;
import com.taldator.net.request.CouponInfo;
import com.taldator.net.request.CreateDuJiaOrderRequestData;
import com.taldator.net.request.CreateDuJiaOrderRequestVo;
import com.taldator.net.request.InvoiceInfo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.PreferInfoData;
import com.taldator.net.request.tripPersonData;
import com.taldator.net.response.DuJiaSubOrderResponseData;
import com.taldator.net.response.DuJiaSubOrderResponseVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.MyCouponExchangeResponseVo;
import com.taldator.net.response.MyCouponResponse;
import com.taldator.net.response.MyCouponResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.personTypeData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One listener object serves every request made here, so onResponse tells the three reply kinds
 * apart only by the class of the ResponseVo it receives.
 */
public class SubDuJiaOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,ResponseListener {

    private LinearLayout ll_dujia_contact;

    private TextView tv_tv_dujia_contact_name;

    private LinearLayout rl_invoice_layout;

    private LinearLayout ll_dujia_coupon_content;

    private TextView tv_insurance_price;

    private CheckBox contact_agreement_checkBox;
    private LinearLayout ll_submit_order;
    private TextView nextTextView;

    /**
     * Each picker has its own request code (this one, 101 for travelers and req_invoice for
     * invoices), which is how onActivityResult knows which kind of result it holds.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    /**
     * Countdown length for the locked redeem button; runnable lowers timer once per 1000 ms tick.
     */
    private static final int TOTAL_TIME = 90;
    private int timer = TOTAL_TIME;
    /**
     * Counts failed redemption replies; once it exceeds 4, the next redeem tap locks the button
     * for the countdown and sets it back to zero.
     */
    private int errorCount = 0;

    /**
     * Set only when the contact picker returns a contact; submitting is refused while it is empty.
     */
    private String contact_id;

    private TextView invoice_content;
    private EditText invoice_title_detail_editText;
    private EditText address_detail_editText;
    private WheelView invoiceWheelView;
    private View invoice_gettype_include;
    private View invoice_detail_include;
    private View invoice_title_detail_include;

    /**
     * Format string that takes the remaining timer value, read in initView and used by
     * setSendSmsButtonEnabled.
     */
    private String verification_mycoupon;

    private EditText input_mycoupon_editText;
    private TextView mycoupon_button;
    /**
     * The inflated coupon section, created in initCoupon; intMyCouponView later looks up the
     * coupon list view and divider line inside it.
     */
    private View mycoupon_layout = null;

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity; it
     * runs the countdown ticks.
     */
    private Handler handler = new Handler();

    private  Intent intent_data;
    private  String ProductType;

    /**
     * One entry per traveler slot, in person-type order. The adapter rows and createOrderData read
     * the same objects, so filling a slot in onActivityResult updates both.
     */
    private ArrayList<PassengerData> PassengerarrayList;

    private DuJiaAdapter dujiaAdapter;

    private CompanyListView lv_dujia_pedes_list;


    /**
     * Fixed id given to the coupon layout so that initCoupon can find a section it already added
     * instead of adding a second one.
     */
    private final int couponviewid = 199999;

    /**
     * Booking data passed in by the previous screen; when it is null, onCreate builds no views and
     * starts no request.
     */
    private DuJiaZiYouSubBean duJiaZiYouSubBean;

    /**
     * Contact returned by the contact picker; it supplies the order's contact fields and the
     * mobile number passed to the invoice screen.
     */
    private  OrderContactInfo mmOrderContactInfo;

    /**
     * The traveler slot last tapped in onItemClick, filled in place when the traveler picker
     * returns.
     */
    private  PassengerData passengerData;

    private int req_invoice = 1513;

    /**
     * Starts as InvoiceParam.createDefault() in initData, is replaced by each invoice-picker
     * result, and is copied into the order's InvoiceInfo.
     */
    private InvoiceParam mInvoiceParam;

    /**
     * ID of a freshly redeemed coupon, re-checked by setSelectedCoupon when the list reloads;
     * tapping any coupon checkbox sets it to an empty string.
     */
    private  String selectedCouponId;

    /**
     * Eligible coupons after filtering, with the checked flag marking the selection. It stays null
     * until the first coupon-list reply, and while null the order is sent with the zero discount
     * resource.
     */
    private  ArrayList<MyCouponData> myAllCouponlist;

    /**
     * Price before any coupon. It is the base for each coupon's lower limit and for the price
     * shown after a coupon is taken off.
     */
    private float myTotalPrice;

    private View address_layout;

    private TextView address_province_text;

    /**
     * Setup order matters: initView adds the invoice section whose views initData hides and fills,
     * and initCoupon creates mycoupon_layout before the coupon-list reply needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_dujia_order);

        intent_data=getIntent();
        // The value "1" selects the branches that report under DIY_tour_buy and send flight, hotel
        // and back-date fields; other values take the package branches.
        ProductType = intent_data.getStringExtra("fromType");

        duJiaZiYouSubBean=(DuJiaZiYouSubBean)intent_data.getSerializableExtra("duJiaZiYouSubBean");

        if(duJiaZiYouSubBean!=null){

            if(duJiaZiYouSubBean!=null){
                // getShouldPay must hold a string that Float.parseFloat accepts, because no
                // exception is caught here.
                myTotalPrice=Float.parseFloat(duJiaZiYouSubBean.getShouldPay());
            }else{
                myTotalPrice=0;
            }

            initView();
            initData();
            initCoupon();

            // Starts the request for the user's coupons; its reply is handled in onResponse.
            initMyCouponData();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("DIY_tour_buy");
    }

    /**
     * Adds up personCount over all person types, skipping null entries and counts that
     * String_U.String2Int rejects. For example, counts "2", "1" and "x" give 3.
     */
    private int getpersonNum(){

        int personNum=0;

        if(duJiaZiYouSubBean!=null){

            ArrayList<personTypeData> personTypes= duJiaZiYouSubBean.getPersonType();

            if(personTypes!=null && personTypes.size()>0){

                for (int i=0;i<personTypes.size();i++){

                    personTypeData person=personTypes.get(i);

                    if(person!=null){

                        String strNum=person.getPersonCount();

                        if(String_U.String2Int(strNum)){

                            int count=Integer.parseInt(strNum);

                            personNum=personNum+count;

                        }

                    }
                }
            }
        }

        return personNum;
    }


    private void initView(){
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.submit_order));

        ll_dujia_contact = (LinearLayout) findViewById(R.id.ll_dujia_contact);
        ll_dujia_contact.setOnClickListener(this);
        tv_tv_dujia_contact_name = (TextView) findViewById(R.id.tv_tv_dujia_contact_name);

        rl_invoice_layout = (LinearLayout) findViewById(R.id.rl_invoice_layout);
        ll_dujia_coupon_content = (LinearLayout) findViewById(R.id.ll_dujia_coupon_content);
        tv_insurance_price = (TextView) findViewById(R.id.tv_insurance_price);
        contact_agreement_checkBox = (CheckBox) findViewById(R.id.contact_agreement_checkBox);
        TextView contact_agreement_textView = (TextView) findViewById(R.id.contact_agreement_textView);
        contact_agreement_textView.setOnClickListener(this);


        ll_submit_order = (LinearLayout) findViewById(R.id.ll_submit_order);
        ll_submit_order.setOnClickListener(this);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        nextTextView.setOnClickListener(this);

        // This total becomes the adapter's row count, worked out from the same person types as the
        // slot list, so normally every row has a slot.
        int count=getpersonNum();

        lv_dujia_pedes_list = (CompanyListView) findViewById(R.id.lv_dujia_pedes_list);

        // The adapter is built only once, so running initView again does not rebuild the traveler
        // slots.
        if(null==dujiaAdapter&&count!=-1){

            // Expands each person type into personCount slots tagged with its key. For example,
            // one type with count 2 followed by one with count 1 gives three slots in that order.
            PassengerarrayList=new ArrayList<>();

            ArrayList<personTypeData> personTypes= duJiaZiYouSubBean.getPersonType();

            if(personTypes!=null && personTypes.size()>0){

                for (int i=0;i<personTypes.size();i++){

                    personTypeData person=personTypes.get(i);

                    if(person!=null){

                        String strNum=person.getPersonCount();

                        if(String_U.String2Int(strNum)){

                            int personcount=Integer.parseInt(strNum);

                            for (int j=0;j<personcount;j++){
                                PassengerData passengerData=new PassengerData();

                                passengerData.setPersonkey(person.getPersonKey());
                                PassengerarrayList.add(passengerData);
                            }
                        }
                    }
                }
            }


            // Row count and slot list are passed separately; if a row index goes past the list,
            // its row simply shows an empty name.
            dujiaAdapter = new DuJiaAdapter(count, PassengerarrayList);
            lv_dujia_pedes_list.setAdapter(dujiaAdapter);

            lv_dujia_pedes_list.setOnItemClickListener(this);
        }

        // Adds the invoice section now so that initData, called right after initView, can hide its
        // detail rows.
        initInvoice();

        // Shows the undiscounted price with two decimals before any coupon is known, for example
        // 1299.5 becomes "1299.50" before String_U.cutLitle is applied.
        tv_insurance_price.setText(String_U.cutLitle(String.format("%.2f",myTotalPrice)));

        verification_mycoupon = getString(R.string.verification_mycoupon);

    }

    /**
     * Asks for every coupon of the logged-in user with a GET request. The reply becomes a
     * MyCouponResponseVo in onResponse; this runs on create and again after each successful
     * redemption.
     */
    private void initMyCouponData(){
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();

        myCouponRequestData.uid=LoginServer_U.getInstance(SubDuJiaOrderActivity.this).getUserId();

        myCouponVo.data=myCouponRequestData;

        String url = URL_U.assemURLPlusStringAppKey(SubDuJiaOrderActivity.this,
                myCouponVo , Constants.MEMBER_GETALLCOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,
                this, MyCouponResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * Dispatches by view id. The submit buttons run their checks in a fixed order: traveler names,
     * contact, agreement checkbox, then login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.contact_agreement_textView:

                String baChengAgreementUrl;

                // Type "1" opens terms page 1 and every other type opens page 2, both with flag=1.
                if (ProductType.equals("1")) {
                    baChengAgreementUrl = Constants.WEBVIEW_URL + "package/tk/1?flag=1";
                } else {
                    baChengAgreementUrl = Constants.WEBVIEW_URL + "package/tk/2?flag=1";
                }

                Intent intent = new Intent(SubDuJiaOrderActivity.this, BaChengAgreementActivity.class);
                intent.putExtra("from", getString(R.string.order_terms));
                intent.putExtra("web_url", baChengAgreementUrl);
                startActivity(intent);

                break;
            case R.id.nextTextView:
            case R.id.ll_submit_order:

                if (ProductType.equals("1")) {
                    // Analytics event; the category name changes with the product type, as in the
                    // other tracking calls below.
                    GoogleGTM_U.sendV3event("DIY_tour_buy", "contact_info", "next", 0l);

                } else {
                    GoogleGTM_U.sendV3event("package_tour_buy", "contact_info", "next", 0l);

                }

                // Reads the name shown in each traveler row the list view currently holds as a
                // child, not the slot objects. The first empty name opens a hint dialog and stops
                // the submit.
                for (int i = 0; i < lv_dujia_pedes_list.getChildCount(); i++) {
                    RelativeLayout person_layout1 = (RelativeLayout) lv_dujia_pedes_list.getChildAt(i);

                    TextView item_tv_insured_name = (TextView) person_layout1.findViewById(R.id.item_tv_insured_name);
                    String item_insured_name = item_tv_insured_name.getText().toString();
                    if (TextUtils.isEmpty(item_insured_name)) {
                        DialogTip(getString(R.string.traveler_can_not_be_null));
                        return;
                    }
                }


                if(TextUtils.isEmpty(contact_id)){
                    Toast_U.showToast(SubDuJiaOrderActivity.this, getString(R.string.please_choose_contactor));
                    return;
                }
                if (!contact_agreement_checkBox.isChecked()) {
                    DialogTip(getString(R.string.please_agree_taldator));
                    return;
                }
                // A logged-out user gets the login popup instead of a submit, and the checks above
                // must be passed again afterwards.
                String id = LoginServer_U.getInstance(this).getUserId();
                if (!TextUtils.isEmpty(id)) {
                    submitOrder(ProductType);
                } else {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }

                break;
            case R.id.ll_dujia_contact:

                if (ProductType.equals("1")) {
                    GoogleGTM_U.sendV3event("DIY_tour_buy", "contact_info", "choose", 0l);

                } else {
                    GoogleGTM_U.sendV3event("package_tour_buy", "contact_info", "choose", 0l);

                }

                // Choosing a contact needs a logged-in user, because the contact list belongs to
                // that account.
                String strUserId = LoginServer_U.getInstance(this).getUserId();

                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                    return;
                }

                Intent contactsintent = new Intent(SubDuJiaOrderActivity.this, FrequentContactsListActivity.class);

                // Sends contact_tag 2 to the contact list screen; its result comes back under
                // REQUEST_CODE_SELECT_CONTACT.
                contactsintent.putExtra("contact_tag", 2);

                startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);

                break;
            case R.id.popwindow_top_right_imageButton:
                invoice_content.setText(invoiceWheelView.getCurrentItemString());

                if (ProductType.equals("1")) {
                    GoogleGTM_U.sendV3event("DIY_tour_buy", "contact_info_invoice", invoiceWheelView.getCurrentItemString(), 0l);
                } else {
                    GoogleGTM_U.sendV3event("package_tour_buy", "contact_info_invoice", invoiceWheelView.getCurrentItemString(), 0l);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the current invoice choice's text in the invoice row, so mInvoiceParam must already be
     * set when this runs.
     */
    private void update() {
        invoice_content.setText(mInvoiceParam.getShownText());
    }

    /**
     * Without a network it only shows a toast. Otherwise it shows the progress dialog, builds the
     * request from the current screen state and POSTs it; onResponse or onErrorResponse then
     * dismisses the dialog.
     */
    private void submitOrder(String ProductType) {

        if(!NetWorkInfo_U.isNetworkAvailable(this)){
            Toast_U.showToast(this, R.string.net_work_error_str);
        }else{

            showDialog();
            final MyDialog myDialog =getmMyDialog();
            // Returning true for BACK while the dialog shows consumes the key, so the progress
            // dialog cannot be dismissed while the order request is in flight.
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
                    boolean flag = false;
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                            if (null != myDialog && myDialog.isShowing()) {
                                flag = true;
                            }
                            break;
                        default:
                            break;
                    }
                    return flag;
                }
            });

            CreateDuJiaOrderRequestVo mCreateDuJiaOrderRequestVo=new CreateDuJiaOrderRequestVo();

            CreateDuJiaOrderRequestData mCreateDuJiaOrderRequestData=createOrderData(ProductType);

            mCreateDuJiaOrderRequestVo.setData(mCreateDuJiaOrderRequestData);

            // Type "2" switches to the group-order URL; every other type uses the free-order URL.
            String orgUrl = Constants.CREATEFREEORDERV2_URL;
            // 参团
            if (ProductType.equals("2")) {
                orgUrl = Constants.CREATEGROUPORDER_URL;
            }
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,
                    this, DuJiaSubOrderResponseVo.class);

            // URL_U turns the request VO into the form fields for the POST, including the app key.
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mCreateDuJiaOrderRequestVo);

            mUpdateResponseImpl.startNetPost(orgUrl, postMap);
        }
    }


    /**
     * Copies the booking, travelers, contact, invoice and coupon into one request; returns null
     * when no booking data was passed in.
     */
    private CreateDuJiaOrderRequestData createOrderData(String productType){

        if(duJiaZiYouSubBean==null){
            return null;
        }

        CreateDuJiaOrderRequestData mCreateDuJiaOrderRequestData=new CreateDuJiaOrderRequestData();

        mCreateDuJiaOrderRequestData.setAccount_id(LoginServer_U.getInstance(SubDuJiaOrderActivity.this).getUserId());

        String productId=duJiaZiYouSubBean.getProductId();

        mCreateDuJiaOrderRequestData.setProductId(productId);
        // The amount due is read from the shown price text, so it already has the selected coupon
        // taken off and is formatted by the same code as the display.
        mCreateDuJiaOrderRequestData.setShouldPay(tv_insurance_price.getText().toString());

        mCreateDuJiaOrderRequestData.setGoDate(duJiaZiYouSubBean.getGoDate());
        mCreateDuJiaOrderRequestData.setPersonType(duJiaZiYouSubBean.getPersonType());

        // Only type "1" carries back date, air group, hotel and optional products; other types
        // send the room description instead.
        if(productType.equals("1")){

            mCreateDuJiaOrderRequestData.setBackDate(duJiaZiYouSubBean.getBackDate());

            mCreateDuJiaOrderRequestData.setAirGroupId(duJiaZiYouSubBean.getAirGroupId());
            mCreateDuJiaOrderRequestData.setHotelId(duJiaZiYouSubBean.getHotelId());
            mCreateDuJiaOrderRequestData.setOptproductsList(duJiaZiYouSubBean.getOptproductsList());

        }else{
            mCreateDuJiaOrderRequestData.setRoomDesc(duJiaZiYouSubBean.getRoomDesc());

        }

        // Every non-null slot becomes a trip person with its person key; a slot the user never
        // filled still produces an entry whose other fields were never set.
        ArrayList<tripPersonData> tripPersons=new ArrayList<>();
        if(PassengerarrayList!=null && PassengerarrayList.size()>0){

            for (int i=0;i<PassengerarrayList.size();i++){

                PassengerData array_element=PassengerarrayList.get(i);

                if(array_element!=null){
                    tripPersonData PersonData=new tripPersonData();

                    PersonData.setEmail(array_element.getEmail());
                    PersonData.setMobile(array_element.getMobile());
                    PersonData.setName(array_element.getName());
                    PersonData.setPersonId(array_element.getId());
                    PersonData.setPy_name(array_element.getE_name());
                    PersonData.setPersonType(array_element.getPersonkey());

                    tripPersons.add(PersonData);
                }
            }
        }

        mCreateDuJiaOrderRequestData.setTripPersons(tripPersons);

        // A ContactData is always attached; it is filled only when a contact was picked, which the
        // submit checks already require.
        ContactData contanct=new ContactData();

        if(mmOrderContactInfo!=null){
            contanct.setContactId(mmOrderContactInfo.getId());
            contanct.setContactName(mmOrderContactInfo.getName());
            contanct.setEmail(mmOrderContactInfo.getEmail());
            contanct.setMobile(mmOrderContactInfo.getMobile());
            contanct.setAddress(mmOrderContactInfo.getAddr_info());
        }

        mCreateDuJiaOrderRequestData.setContact(contanct);

        // If the user never opened the invoice picker, this carries the default parameters set in
        // initData.
        InvoiceInfo dujiaInvoice=new InvoiceInfo();

        dujiaInvoice.set(mInvoiceParam);

        mCreateDuJiaOrderRequestData.setInvoice(dujiaInvoice);

        // A discount is sent only when the coupon list has loaded and one coupon is checked. Type
        // "1" fills CouponInfo through setFavorMoney and setCouponID, while other types use
        // setCouponId, setCouponPrice and a count from the subdujiaorderactivity_number_one
        // resource. Both send the coupon money as favMoney.
        if(myAllCouponlist!=null){

            MyCouponData selectedMyCoupon = getMyCouponData();

            if(selectedMyCoupon !=null){

                PreferInfoData preferInfo=new PreferInfoData();

                if(productType.equals("1")){

                    CouponInfo couponModel=new CouponInfo();


                    couponModel.setFavorMoney(selectedMyCoupon.getMoney());
                    couponModel.setCouponCode(selectedMyCoupon.getCouponCode());
                    couponModel.setCouponID(selectedMyCoupon.getCouponID());

                    preferInfo.setCoupon(couponModel);

                    mCreateDuJiaOrderRequestData.setPreferInfo(preferInfo);

                    mCreateDuJiaOrderRequestData.setFavMoney(selectedMyCoupon.getMoney());


                }else{
                    CouponInfo coupon=new CouponInfo();

                    coupon.setCouponId(selectedMyCoupon.getCouponID());
                    coupon.setCouponPrice(selectedMyCoupon.getMoney());
                    coupon.setCouponCode(selectedMyCoupon.getCouponCode());
                    coupon.setCount(getString(R.string.subdujiaorderactivity_number_one));

                    preferInfo.setCoupon(coupon);

                    mCreateDuJiaOrderRequestData.setPreferInfo(preferInfo);

                    mCreateDuJiaOrderRequestData.setFavMoney(selectedMyCoupon.getMoney());
                }
            }else{
                // No checked coupon, or the list never loaded, sends the
                // subdujiaorderactivity_number_zero resource as favMoney.
                mCreateDuJiaOrderRequestData.setFavMoney(getString(R.string.subdujiaorderactivity_number_zero));
            }
        }else{
            mCreateDuJiaOrderRequestData.setFavMoney(getString(R.string.subdujiaorderactivity_number_zero));
        }

        return mCreateDuJiaOrderRequestData;
    }

    /**
     * Remembers the tapped slot and opens the traveler list with request code 101; the chosen
     * traveler is written into that slot when it returns.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

        if (ProductType.equals("1")) {
            GoogleGTM_U.sendV3event("DIY_tour_buy", "contact_info", "traveler_" + position, 0l);

        } else {
            GoogleGTM_U.sendV3event("package_tour_buy", "contact_info", "traveler_" + position, 0l);

        }
        DuJiaAdapter dujiaAdapter = (DuJiaAdapter) parent.getAdapter();

       // getItem gives null for a row past the end of the slot list, and then the returned
       // traveler is ignored.
       passengerData = dujiaAdapter.getItem(position);

        Intent intent = new Intent(SubDuJiaOrderActivity.this, TraverInformationListActivity.class);

        startActivityForResult(intent, 101);
    }

    /**
     * Dispatches by request code. Each branch needs a non-null intent; the traveler and contact
     * branches also need RESULT_OK, as does the invoice branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            PassengerInfData mOrderContactInfo = (PassengerInfData) data.getSerializableExtra("contact_select");
            if (passengerData != null) {

                // Writes into the same PassengerData held in PassengerarrayList, so the order data
                // changes too; the refresh redraws the row's name.
                passengerData.setId(mOrderContactInfo.getId());
                passengerData.setName(mOrderContactInfo.getName());
                passengerData.setMobile(mOrderContactInfo.getMobile());
                passengerData.setEmail(mOrderContactInfo.getEmail());

                dujiaAdapter.notifyDataSetChanged();

            }
        } else if (requestCode == REQUEST_CODE_SELECT_CONTACT && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                if(mOrderContactInfo!=null){
                    // Keeps the whole contact for the order fields and its id as the submit gate.
                    mmOrderContactInfo=mOrderContactInfo;

                    contact_id=mOrderContactInfo.getId();

                    tv_tv_dujia_contact_name.setText(mOrderContactInfo.getName());
                }
            }
        }else if(requestCode == req_invoice && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // A null result leaves the previous invoice choice in place.
                InvoiceParam fromIntent = InvoiceCategoryChoiceActivity.getFromIntent(data);
                if (fromIntent != null) {
                    mInvoiceParam = fromIntent;
                    update();
                }
            }
        }
    }

    /**
     * Inflates the invoice section and wires its title row to open the invoice picker. The picker
     * receives the current invoice parameters and the contact's mobile, or an empty string when no
     * contact is set yet.
     */
    private void initInvoice() {

        View invoice_layout = getLayoutInflater().inflate(R.layout.contactinfo_invoice, null);

        View invoice_title_include = invoice_layout.findViewById(R.id.invoice_title_include);
        invoice_title_include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile="";
                // The mobile is read at click time, so a contact picked after the screen opened is
                // still passed on.
                if (mmOrderContactInfo!=null)
                    mobile = mmOrderContactInfo.getMobile();
                Intent intent = InvoiceCategoryChoiceActivity.createIntent(SubDuJiaOrderActivity.this, false, true,mInvoiceParam,mobile);
                startActivityForResult(intent, req_invoice);
            }
        });

        TextView invoice_title = (TextView) invoice_title_include.findViewById(R.id.item_user_type_textView);
        invoice_title.setText(R.string.subdujiaorderactivity_invoice);

        invoice_content = (TextView) invoice_title_include.findViewById(R.id.item_data_num_textView);
        invoice_content.setHint(R.string.subdujiaorderactivity_not_need);

        invoice_detail_include = invoice_layout.findViewById(R.id.invoice_detail_include);
        TextView invoice_detail_title = (TextView) invoice_detail_include.findViewById(R.id.item_user_type_textView);
        invoice_detail_title.setText(R.string.subdujiaorderactivity_invoice_info);

        TextView invoice_detail_text = (TextView) invoice_detail_include.findViewById(R.id.item_data_num_textView);
        invoice_detail_text.setTextColor(this.getResources().getColor(R.color.gray_color));
        invoice_detail_text.setText(R.string.subdujiaorderactivity_package_fee);
        // Removing the compound drawables leaves the detail row without the icons its shared item
        // layout may carry.
        invoice_detail_text.setCompoundDrawables(null, null, null, null);


        invoice_title_detail_include = invoice_layout.findViewById(R.id.invoice_title_detail_include);
        TextView invoice_title_detail_title = (TextView) invoice_title_detail_include.findViewById(R.id.input_title_textView);
        invoice_title_detail_title.setText(R.string.subdujiaorderactivity_invoice_title);

        invoice_title_detail_editText = (EditText) invoice_title_detail_include.findViewById(R.id.input_detail_editText);
        invoice_title_detail_editText.setHint(R.string.subdujiaorderactivity_title_must_be_this);

        invoice_gettype_include = invoice_layout.findViewById(R.id.invoice_gettype_include);

        // rl_invoice_layout must already be found in initView before this runs.
        rl_invoice_layout.addView(invoice_layout);
    }

    /**
     * Depends on initInvoice having run, since it hides the detail rows that method found and
     * update writes into invoice_content.
     */
    private void initData() {

        invoice_detail_include.setVisibility(View.GONE);
        invoice_title_detail_include.setVisibility(View.GONE);

        mInvoiceParam= InvoiceParam.createDefault();

        update();


    }

    /**
     * Shows a hint dialog with one confirm label; an empty tip is replaced by a default message,
     * and both buttons only dismiss it.
     */
    private void DialogTip(String tip) {
        if (TextUtils.isEmpty(tip))
            tip = getString(R.string.subdujiaorderactivity_this_can_not_be_null);
        MyDialog dialog = Dialog_U.showHintDialog(SubDuJiaOrderActivity.this, getString(R.string.subdujiaorderactivity_bye_notice),
                tip, getString(R.string.subdujiaorderactivity_sure), "");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 100000 is the success code for all three reply kinds; other codes go to toasts, or to the
     * error counter for redemptions.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {

        if (responseVo instanceof MyCouponResponseVo) {

            // A coupon list passes through the eligibility filter before it is shown; a null list
            // leaves the coupon section as it was.
            if (100000 == responseVo.getCode()) {
                MyCouponResponseVo myCouponResponseVo = (MyCouponResponseVo) responseVo;

               MyCouponResponse myCouponData = myCouponResponseVo.getData();

                ArrayList<MyCouponData> myCouponlist = myCouponData.getList();

                if (myCouponlist != null) {

                    myCouponlist=getMyCouponList(myCouponlist);
                    intMyCouponView(myCouponlist);
                }

            } else {
                toastError();
            }

        } else if (responseVo instanceof DuJiaSubOrderResponseVo) {

            // The progress dialog opened by submitOrder is closed before the outcome is handled,
            // on success and failure alike.
            dismissDialog();

            if (100000 == responseVo.getCode()) {

                DuJiaSubOrderResponseVo mDuJiaSubOrderResponseVo=(DuJiaSubOrderResponseVo) responseVo;

                DuJiaSubOrderResponseData  mOrderResponseData=mDuJiaSubOrderResponseVo.getData();

                if(mOrderResponseData!=null){

                    // Passes the trade number and order price to XNTalker_U.tracker once an order
                    // is created.
                    XNTalker_U.tracker(mOrderResponseData.getTradeNo(), mOrderResponseData.getOrderPrice());

                    // Type "1" takes the confirm flag from the booking data, and other types take
                    // it from the order reply. A non-null flag that differs from the
                    // subdujiaorderactivity_number_zero resource opens BookSuccessActivity;
                    // otherwise DuJiaPaySelectActivity opens, and both get the same three extras.
                    if(ProductType.equals("1")){

                        if(duJiaZiYouSubBean.getIsNeedConfirm()!=null && !String_U.equal( duJiaZiYouSubBean.getIsNeedConfirm(),getString(R.string.subdujiaorderactivity_number_zero))){
                            Intent booksuccessIntent=new Intent(this,BookSuccessActivity.class);
                            booksuccessIntent.putExtra("order_data",mOrderResponseData);
                            booksuccessIntent.putExtra("trade_type", ProductType);

                            booksuccessIntent.putExtra("productId", getIntent().getStringExtra("productId"));

                            startActivity(booksuccessIntent);
                        }else{
                            Intent paymentIntent=new Intent(this,DuJiaPaySelectActivity.class);

                            paymentIntent.putExtra("order_data",mOrderResponseData);
                            paymentIntent.putExtra("trade_type",ProductType);

                            paymentIntent.putExtra("productId", getIntent().getStringExtra("productId"));

                            startActivity(paymentIntent);
                        }

                    }else{

                        if(mOrderResponseData.getIsneedconfirm()!=null && !String_U.equal(     mOrderResponseData.getIsneedconfirm(),getString(R.string.subdujiaorderactivity_number_zero)) ){

                            Intent booksuccessIntent=new Intent(this,BookSuccessActivity.class);

                            booksuccessIntent.putExtra("order_data",mOrderResponseData);
                            booksuccessIntent.putExtra("trade_type", ProductType);

                            booksuccessIntent.putExtra("productId", getIntent().getStringExtra("productId"));

                            startActivity(booksuccessIntent);

                        }else{

                            Intent paymentIntent=new Intent(this,DuJiaPaySelectActivity.class);
                            paymentIntent.putExtra("order_data",mOrderResponseData);
                            paymentIntent.putExtra("trade_type",ProductType);
                            paymentIntent.putExtra("productId", getIntent().getStringExtra("productId"));
                            startActivity(paymentIntent);
                        }
                    }

                }else{
                    toastError();

                }

            } else {

                // Only type "2" maps failure codes to specific messages (-4, -1 and -6); any other
                // code, and every failure for other types, gets a generic message.
                if (ProductType.equals("2")) {

                    if (responseVo.getCode() == -4) {
                        Toast_U.showToast(this, getString(R.string.subdujiaorderactivity_have_no_stock));

                    } else if (responseVo.getCode() == -1) {
                        Toast_U.showToast(this, getString(R.string.subdujiaorderactivity_error));

                    } else if (responseVo.getCode() == -6) {
                        Toast_U.showToast(this, getString(R.string.subdujiaorderactivity_price_error));
                    } else {
                        Toast_U.showToast(this, getString(R.string.subdujiaorderactivity_place_order_faild));

                    }
                } else {
                    toastError();

                }
            }

        } else if (responseVo instanceof MyCouponExchangeResponseVo) {
            // A redeemed coupon is run through the same eligibility filter as listed coupons,
            // using a new one-item list to see whether it passes.
            if (100000 == responseVo.getCode()) {
                MyCouponExchangeResponseVo myCouponExchangeResponseVo = (MyCouponExchangeResponseVo) responseVo;
                MyCouponData myCouponData = myCouponExchangeResponseVo.getData();
                if (myCouponData != null && !TextUtils.isEmpty(myCouponData.getCouponID())) {

                    ArrayList<MyCouponData> newCouponList = new ArrayList<MyCouponData>();
                    setUseCoupon(newCouponList, myCouponData);

                    if (newCouponList.size() == 0) {
                        // The start date is tried as yyyy-MM-dd, then converted from yyyy/MM/dd
                        // through Date_U and tried again; if both fail, startDate stays null.
                        String begin = myCouponData.getBegin();

                        Date startDate = null;

                        Date dt = new java.util.Date();
                        if (!TextUtils.isEmpty(begin)) {
                            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                            try {
                                startDate = sdf.parse(begin);
                            } catch (ParseException e) {
                                begin = Date_U.getStringData(begin, "yyyy/MM/dd", "yyyy-MM-dd");
                                try {
                                    startDate = sdf.parse(begin);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }


                        // A start date still in the future gets its own message; any other reason
                        // for failing the filter gets the general message.
                        if (startDate != null && dt.before(startDate)) {
                            Toast_U.showToast(SubDuJiaOrderActivity.this, getString(R.string.subdujiaorderactivity_this_date_can_not_buy));
                        } else {
                            Toast_U.showToast(SubDuJiaOrderActivity.this, getString(R.string.subdujiaorderactivity_can_not_buy));
                        }
                    } else {
                        Toast_U.showToast(SubDuJiaOrderActivity.this, getString(R.string.subdujiaorderactivity_through_confirm));

                        // Remembering the id and reloading the list makes setSelectedCoupon check
                        // the redeemed coupon once it comes back.
                        selectedCouponId = myCouponData.getCouponID();

                        if (input_mycoupon_editText != null) {
                            input_mycoupon_editText.setText("");
                        }
                        initMyCouponData();
                    }
                } else {
                    // A success code without a coupon ID still counts toward the redemption lock,
                    // but no toast is shown.
                    errorCount++;

                }
            } else {
                errorCount++;
                toastError();
            }
        }
    }

    /**
     * Reuses a coupon section already found under couponviewid, or inflates and adds one. It then
     * wires the header to show or hide the coupon list and the redeem button to send a code.
     */
    private void initCoupon() {
        View couponView = ll_dujia_coupon_content.findViewById(couponviewid);

        if (couponView == null) {
            mycoupon_layout = getLayoutInflater().inflate(R.layout.contactinfo_mycoupon, null);
            mycoupon_layout.setId(couponviewid);
            ll_dujia_coupon_content.addView(mycoupon_layout);
        }else{
            mycoupon_layout=couponView;
        }

        LinearLayout mycouponTitlelinearlayout = (LinearLayout) mycoupon_layout.findViewById
                (R.id.mycouponTitlelinearlayout);

        mycouponTitlelinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LinearLayout mycouponlinearlayout = (LinearLayout) mycoupon_layout.findViewById(R.id.mycouponlinearlayout);
                ImageView showcouponimg = (ImageView) mycoupon_layout.findViewById(R.id.showcouponimg);
                // isShown is true only when the list and all its ancestors are visible, so the
                // header tap hides it in that case and shows it otherwise.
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


        mycoupon_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Reports under package_tour_buy whatever the product type is.
                GoogleGTM_U.sendV3event("package_tour_buy", "contact_info", "coupon", 0l);

                String id = LoginServer_U.getInstance(SubDuJiaOrderActivity.this).getUserId();

                if (!TextUtils.isEmpty(id)) {

                    String couponCode = input_mycoupon_editText.getText().toString();

                    if (!TextUtils.isEmpty(couponCode)) {

                        EditText_U.hiddenSoftKeyBoard(input_mycoupon_editText);
                        // The countdown is reset on every tap. After more than 4 failures the
                        // button is locked and the counter cleared, but the code entered on this
                        // tap is still sent.
                        timer = TOTAL_TIME;
                        if (errorCount > 4) {
                            setSendSmsButtonEnabled(false);
                            errorCount = 0;
                        }
                        exChangeMyCouponData(couponCode);
                    } else {

                        Toast_U.showToast(SubDuJiaOrderActivity.this, getString(R.string.subdujiaorderactivity_please_fill_in_redeem_code));
                    }



                } else {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(SubDuJiaOrderActivity.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                }

            }
        });
    }

    /**
     * Passing true restores the label and background and cancels any pending tick; passing false
     * shows the remaining timer and schedules the next tick 1000 ms later.
     */
    private void setSendSmsButtonEnabled(boolean enabled) {

        if (mycoupon_button != null) {
            mycoupon_button.setEnabled(enabled);
            if (enabled) {
                handler.removeCallbacks(runnable);
                mycoupon_button.setText(R.string.subdujiaorderactivity_confirm);
                mycoupon_button.setBackgroundResource(R.drawable.button_purple_down_bottom_selector);
            } else {
                mycoupon_button.setText(String.format(verification_mycoupon, timer));
                mycoupon_button.setBackgroundResource(R.color.enable_color);
                handler.postDelayed(runnable, 1000);
            }
        }

    }

    /**
     * Each tick lowers timer and stays locked while it is 0 or above. Starting from 90, the button
     * shows 90 down to 0 and unlocks on the tick that reaches -1, about 91 seconds after locking.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            timer--;
            setSendSmsButtonEnabled(timer < 0);
        }

    };

    /**
     * Sends the user id and the typed code as a GET request; the reply is handled as
     * MyCouponExchangeResponseVo in onResponse.
     */
    private void exChangeMyCouponData(String couponCode) {
        OrderDetailListRequestVo myCouponVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData myCouponRequestData = new OrderDetailListRequestData();

        myCouponRequestData.uid=LoginServer_U.getInstance(SubDuJiaOrderActivity.this).getUserId();
        myCouponRequestData.CouponCode=couponCode;

        myCouponVo.data=myCouponRequestData;

        String url = URL_U.assemURLPlusStringAppKey(SubDuJiaOrderActivity.this, myCouponVo, Constants.MEMBER_ACTIVATECOUPON);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,
                MyCouponExchangeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Stores the filtered list as the one createOrderData and setSelectedPrice read. It hides the
     * divider when the list is empty, checks the remembered coupon, creates the adapter or swaps
     * its data, then recalculates the price.
     */
    private void intMyCouponView(ArrayList<MyCouponData> myCouponlist) {

        myAllCouponlist=myCouponlist;

        if(myCouponlist.size()==0){
            mycoupon_layout.findViewById(R.id.contact_line_view).setVisibility(View.GONE);
        }

        CompanyListView mycoupon_listview = (CompanyListView) mycoupon_layout.findViewById(R.id.mycoupon_listview);
        MyCouponAdapter myCouponAdapter = (MyCouponAdapter) mycoupon_listview.getAdapter();
        // Runs before the adapter is built or updated, so the remembered coupon's row draws as
        // checked.
        setSelectedCoupon(myCouponlist);

        if (myCouponAdapter == null) {

            MyCouponAdapter couponAdapter = new MyCouponAdapter(SubDuJiaOrderActivity.this, myCouponlist);
            mycoupon_listview.setAdapter(couponAdapter);
        } else {
            myCouponAdapter.updateData(myCouponlist);
        }

        // Redraws the shown price, so a coupon checked after a reload is taken off at once.
        setSelectedPrice();
    }

    /**
     * Returns a new list of the non-null coupons that pass setUseCoupon, in their original order;
     * the input list is not changed.
     */
    private ArrayList<MyCouponData> getMyCouponList(ArrayList<MyCouponData> myCouponlist){

        ArrayList<MyCouponData> newCouponList = new ArrayList<MyCouponData>();

        final int size = myCouponlist.size();

        for (int i = 0; i < size; i++) {

            MyCouponData myCouponData = myCouponlist.get(i);

            if (myCouponData != null) {
                setUseCoupon(newCouponList, myCouponData);
            }
        }

        return newCouponList;

    }

    /**
     * Checks only the first coupon whose ID equals selectedCouponId; an empty id matches no coupon
     * unless a coupon ID is itself empty.
     */
    private void setSelectedCoupon(ArrayList<MyCouponData> myCouponlist){
        if(myCouponlist!=null){
            for (MyCouponData myCouponData:myCouponlist){

                if(myCouponData.getCouponID().equals(selectedCouponId)){
                    myCouponData.setChecked(true);
                    break;
                }

            }

        }
    }

    /**
     * Adds the coupon to the list only when its status equals the
     * subdujiaorderactivity_number_zero resource, its start date parsed and is not after now, and
     * the rule chosen by ConditionLimitStatus passes. Those rules are price only, product type
     * plus country, or product code. When begin is empty or cannot be parsed, startDate stays null
     * and the coupon is never added.
     */
    private void setUseCoupon(ArrayList<MyCouponData> newCouponList, MyCouponData myCouponData) {

        String begin = myCouponData.getBegin();
        Date startDate = null;

        Date dt = new java.util.Date();
        if (!TextUtils.isEmpty(begin)) {

            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");

            try {
                startDate = sdf.parse(begin);
            } catch (ParseException e) {

                begin = Date_U.getStringData(begin, "yyyy/MM/dd", "yyyy-MM-dd");

                try {
                    startDate = sdf.parse(begin);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }

        // 1.是否可用
        String status = myCouponData.getStatus();

        // 2.是否有所有条件
        String ConditionLimitStatus = myCouponData.getConditionLimitStatus();

        // Any other status skips all the checks below, so the coupon is left out.
        if (getString(R.string.subdujiaorderactivity_number_zero).equals(status)) {

            // 2.1所有条件
            if (getString(R.string.subdujiaorderactivity_number_zero).equals(ConditionLimitStatus)) {
                String lowerLimitStr = myCouponData.getLowerLimit();
                float lowerLimit = 0;

                // An empty lower limit means no price floor, and a limit that cannot be parsed
                // counts as 0. For example, with limit "500" a total of 499.5 is left out while
                // 500 passes.
                if (!TextUtils.isEmpty(lowerLimitStr)) {
                    try {
                        lowerLimit = Float.parseFloat(lowerLimitStr);
                    } catch (Exception e) {
                    }

                    if (myTotalPrice >= lowerLimit) {
                        if (startDate != null) {
                            if (dt.after(startDate) || dt.equals(startDate)) {
                                newCouponList.add(myCouponData);
                            }
                        }
                    }
                } else {

                    if (startDate != null) {
                        if (dt.after(startDate) || dt.equals(startDate)) {
                            newCouponList.add(myCouponData);
                        }
                    }
                }
            } else if (getString(R.string.subdujiaorderactivity_number_one).equals(ConditionLimitStatus)) {

                // 2.2国家条件
                String CountryLimitStatus = myCouponData.getCountryLimitStatus();
                // Comma-separated lists split into arrays; an empty string leaves the array null,
                // which makes every check that needs the list fail.
                String productTypes = myCouponData.getProductTypes();
                String[] productTypesArray = null;
                if (!TextUtils.isEmpty(productTypes)) {
                    productTypesArray = productTypes.split(",");
                }

                String countryCodes = myCouponData.getCountryCodes();
                String[] CountryCodeArray = null;
                if (!TextUtils.isEmpty(countryCodes)) {
                    CountryCodeArray = countryCodes.split(",");
                }
                if (getString(R.string.subdujiaorderactivity_number_zero).equals(CountryLimitStatus)) {
                    // 2.2.1该国家或地区下某产品类型
                    String typeStr;
                    // The product-type code the coupon must list is the
                    // subdujiaorderactivity_number_three resource when ProductType equals the
                    // subdujiaorderactivity_number_one resource, and the
                    // subdujiaorderactivity_number_two resource otherwise.
                    if (String_U.equal(ProductType, getString(R.string.subdujiaorderactivity_number_one))) {
                        typeStr = getString(R.string.subdujiaorderactivity_number_three);
                    } else {
                        typeStr = getString(R.string.subdujiaorderactivity_number_two);
                    }
                    // In this branch the lower limit is parsed even when empty; the parse fails,
                    // the limit stays 0 and only the date check remains.
                    if (productTypesArray != null && arrayIsExist(productTypesArray, typeStr)) {
                        String lowerLimitStr = myCouponData.getLowerLimit();
                        float lowerLimit = 0;

                        try {
                            lowerLimit = Float.parseFloat(lowerLimitStr);
                        } catch (Exception e) {
                        }

                        if (myTotalPrice >= lowerLimit) {
                            if (startDate != null) {
                                if (dt.after(startDate) || dt.equals(startDate)) {
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }
                    }
                } else if (getString(R.string.subdujiaorderactivity_number_one).equals(CountryLimitStatus)) {
                    // 2.2.2该国家或地区某产品类型
                    String nowCountryid = getIntent().getStringExtra("countryid");
                    String typeStr;
                    if (String_U.equal(ProductType, getString(R.string.subdujiaorderactivity_number_one))) {
                        typeStr = getString(R.string.subdujiaorderactivity_number_three);
                    } else {
                        typeStr = getString(R.string.subdujiaorderactivity_number_two);
                    }
                    // Needs both the product type and the intent's "countryid" extra to be in the
                    // coupon's lists; a missing countryid never matches.
                    if (productTypesArray != null && arrayIsExist(productTypesArray, typeStr) && CountryCodeArray != null
                            && arrayIsExist(CountryCodeArray, nowCountryid)) {
                        String lowerLimitStr = myCouponData.getLowerLimit();
                        float lowerLimit = 0;
                        if (!TextUtils.isEmpty(lowerLimitStr)) {
                            try {
                                lowerLimit = Float.parseFloat(lowerLimitStr);
                            } catch (Exception e) {
                            }

                            if (myTotalPrice >= lowerLimit) {
                                if (startDate != null) {
                                    if (dt.after(startDate) || dt.equals(startDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        } else {

                            if (startDate != null) {
                                if (dt.after(startDate) || dt.equals(startDate)) {
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }
                    }
                } else if (getString(R.string.subdujiaorderactivity_number_two).equals(CountryLimitStatus)) {
                    // 2.2.3该国家或地区以外的某产品类型
                    String nowCountryid = getIntent().getStringExtra("countryid");
                    String typeStr;
                    if (String_U.equal(ProductType, getString(R.string.subdujiaorderactivity_number_one))) {
                        typeStr = getString(R.string.subdujiaorderactivity_number_three);
                    } else {
                        typeStr = getString(R.string.subdujiaorderactivity_number_two);
                    }
                    // Here the country must be absent from the coupon's list, but the list itself
                    // must be present, so a coupon with no country codes is left out.
                    if (productTypesArray != null && arrayIsExist(productTypesArray, typeStr) && CountryCodeArray != null
                            && !arrayIsExist(CountryCodeArray, nowCountryid)) {
                        String lowerLimitStr = myCouponData.getLowerLimit();
                        float lowerLimit = 0;
                        if (!TextUtils.isEmpty(lowerLimitStr)) {
                            try {
                                lowerLimit = Float.parseFloat(lowerLimitStr);
                            } catch (Exception e) {
                            }

                            if (myTotalPrice >= lowerLimit) {
                                if (startDate != null) {
                                    if (dt.after(startDate) || dt.equals(startDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        } else {

                            if (startDate != null) {
                                if (dt.after(startDate) || dt.equals(startDate)) {
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }
                    }
                }
            } else if (getString(R.string.subdujiaorderactivity_number_two).equals(ConditionLimitStatus)) {

                // 2.3产品条件
                String ProductLimitStatus = myCouponData.getProductLimitStatus();
                String productCodes = myCouponData.getProductCodes();
                String[] productCodesArray = null;
                if (!TextUtils.isEmpty(productCodes)) {
                    productCodesArray = productCodes.split(",");
                }
                if (getString(R.string.subdujiaorderactivity_number_one).equals(ProductLimitStatus)) {
                    // 2.3.1该产品
                    String products_id = duJiaZiYouSubBean.getProductId();
                    // The current product id must be among the coupon's product codes.
                    if (productCodesArray != null && arrayIsExist(productCodesArray, products_id)) {
                        String lowerLimitStr = myCouponData.getLowerLimit();
                        float lowerLimit = 0;
                        if (!TextUtils.isEmpty(lowerLimitStr)) {
                            try {
                                lowerLimit = Float.parseFloat(lowerLimitStr);
                            } catch (Exception e) {
                            }

                            if (myTotalPrice >= lowerLimit) {
                                if (startDate != null) {
                                    if (dt.after(startDate) || dt.equals(startDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        } else {

                            if (startDate != null) {
                                if (dt.after(startDate) || dt.equals(startDate)) {
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }
                    }
                } else if (getString(R.string.subdujiaorderactivity_number_two).equals(ProductLimitStatus)) {
                    // 2.3.2不是该产品
                    String products_id = duJiaZiYouSubBean.getProductId();
                    // The current product id must not be among the codes, yet a coupon with no
                    // codes at all is still left out.
                    if (productCodesArray != null && !arrayIsExist(productCodesArray, products_id)) {
                        String lowerLimitStr = myCouponData.getLowerLimit();
                        float lowerLimit = 0;
                        if (!TextUtils.isEmpty(lowerLimitStr)) {
                            try {
                                lowerLimit = Float.parseFloat(lowerLimitStr);
                            } catch (Exception e) {
                            }

                            if (myTotalPrice >= lowerLimit) {
                                if (startDate != null) {
                                    if (dt.after(startDate) || dt.equals(startDate)) {
                                        newCouponList.add(myCouponData);
                                    }
                                }
                            }
                        } else {

                            if (startDate != null) {
                                if (dt.after(startDate) || dt.equals(startDate)) {
                                    newCouponList.add(myCouponData);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every failed request, including coupon requests that never opened a progress
     * dialog; it closes any dialog and shows the generic error.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }

    /**
     * Exact, case-sensitive match against each entry; a null str never matches, because
     * equals(null) is false.
     */
    private boolean arrayIsExist(String[] productTypesArray, String str) {
        if (productTypesArray != null) {
            int size = productTypesArray.length;
            for (int i = 0; i < size; i++) {
                if (productTypesArray[i].equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first checked coupon, or null when none is checked or the list has not loaded.
     */
    private MyCouponData getMyCouponData() {

        if (myAllCouponlist != null) {
            for(MyCouponData myCoupon:myAllCouponlist){
                if (myCoupon != null && myCoupon.isChecked()) {
                    return myCoupon;
                }
            }

        }
        return null;
    }

    /**
     * Shows myTotalPrice minus the checked coupon's money, or the full price when none is checked,
     * and does nothing before the list loads. For example, 1000 minus "150" gives "850.00" before
     * String_U.cutLitle; money that cannot be parsed counts as 0.
     */
    private void setSelectedPrice() {

        if (myAllCouponlist != null) {

            MyCouponData mySelectedCouponData = null;
            for (MyCouponData myCouponData : myAllCouponlist) {
                if (myCouponData != null && myCouponData.isChecked()) {
                    mySelectedCouponData = myCouponData;
                    break;
                }
            }


            if (mySelectedCouponData != null) {
                float mMoney = 0;
                try {
                    mMoney = Float.parseFloat(mySelectedCouponData.getMoney());
                } catch (Exception e) {
                }

                float totalPrice= myTotalPrice - mMoney;

                tv_insurance_price.setText(String_U.cutLitle(String.format("%.2f",totalPrice)));
            }else{
                tv_insurance_price.setText(String_U.cutLitle(String.format("%.2f",myTotalPrice)));
            }
        }
    }


    /**
     * Row count is fixed when the adapter is built and is not read from the list, so it must match
     * the number of slots created in initView.
     */
    private class DuJiaAdapter extends BaseAdapter {

        private int mCount;
        private ArrayList<PassengerData> mArrayList;
        private LayoutInflater inflater = LayoutInflater.from(SubDuJiaOrderActivity.this);

        public DuJiaAdapter(int count, ArrayList<PassengerData> arrayList) {
            this.mCount = count;
            this.mArrayList=arrayList;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public PassengerData getItem(int position) {
            // Gives null for a position past the list, which onItemClick and onActivityResult then
            // leave alone.
            return mArrayList != null && position < mArrayList.size() ? mArrayList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DuJiaViewHolder holder = null;
            if (convertView == null) {
                holder = new DuJiaViewHolder();
                convertView = inflater.inflate(R.layout.item_insurance_insured, null);
                holder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
                holder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);

                convertView.setTag(holder);
            } else {
                holder = (DuJiaViewHolder) convertView.getTag();
            }

            if (mArrayList != null && position < mArrayList.size()) {
                PassengerData passengerData = mArrayList.get(position);

                if (passengerData != null) {

                    holder.tv_insured_name.setText(passengerData.getName());

                    // A person key equal to the number_one resource gets the adult label and every
                    // other key the child label. The label joins the di resource, the 1-based
                    // position and that suffix.
                    if (passengerData.getPersonkey().equals(getString(R.string.number_one))) {
                        holder.tv_rank_insured.setText(getString(R.string.di) + (position + 1) + getString(R.string.traveler_adult));
                    } else {
                        holder.tv_rank_insured.setText(getString(R.string.di) + (position + 1) + getString(R.string.traveler_child));
                    }
                } else {
                    // Rows whose slot is missing or past the list show an empty name, which the
                    // submit check reports as a missing traveler.
                    holder.tv_insured_name.setText("");
                }
            } else {
                holder.tv_insured_name.setText("");
            }

            return convertView;
        }

        private class DuJiaViewHolder {
            TextView tv_rank_insured;
            TextView tv_insured_name;
        }
    }

    /**
     * Lists the eligible coupons, each with its checkbox. Tapping a checkbox keeps at most one
     * coupon checked and updates the shown price straight away.
     */
    private class MyCouponAdapter extends BaseAdapter {

        private ArrayList<MyCouponData> myCouponDataList;
        private Context mContext;
        private LayoutInflater inflater = null;

        public MyCouponAdapter(Context context, ArrayList<MyCouponData> myCouponDataList) {
            super();

            this.mContext = context;
            inflater = LayoutInflater.from(context);

            this.myCouponDataList = myCouponDataList;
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
            if (null == view) {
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

            final MyCouponData myCouponData = this.getItem(position);

            if (myCouponData != null) {

                float monetyF = 0;
                try {
                    monetyF = Float.parseFloat(myCouponData.getMoney());
                } catch (Exception e) {
                }
                // The amount is cut to its integer part for display, for example "99.9" shows as
                // 99; money that cannot be parsed shows 0.
                viewHolder.price_textview.setText("" + (int) monetyF);
                viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
                viewHolder.mycoupon_date_textview.setText(getString(R.string.subdujiaorderactivity_live_time) + myCouponData.getEnd());
                viewHolder.select_checkBox.setChecked(myCouponData.isChecked());

                viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A manual tap drops the remembered redeemed coupon, so the next reload
                        // does not check it again. Every other coupon is then unchecked and this
                        // one is toggled, so tapping the checked coupon leaves none selected.
                        selectedCouponId="";
                        updateDataCheckAll(myCouponData);
                        myCouponData.setChecked(!myCouponData.isChecked());
                        // The price is recalculated before the redraw so the total matches the new
                        // checkbox state.
                        setSelectedPrice();
                        notifyDataSetChanged();
                    }
                });

            }
            return view;
        }

        /**
         * A null list is ignored and the current rows stay; otherwise the adapter adopts the given
         * list object.
         */
        private  void updateData(ArrayList<MyCouponData> couponDataList) {
            if (couponDataList != null) {
                myCouponDataList=couponDataList;
                notifyDataSetChanged();
            }
        }

        /**
         * Compares by reference, so only the exact object passed in keeps its checked state; every
         * other entry is unchecked.
         */
        private void updateDataCheckAll(MyCouponData couponData) {
            if (myCouponDataList != null) {
                for(MyCouponData myCouponData:myCouponDataList){
                    if(couponData!=myCouponData){
                        myCouponData.setChecked(false);
                    }

                }
            }
        }

        private class ViewHolder {
            private CheckBox select_checkBox;
            private TextView price_textview;
            private TextView mycoupon_date_textview;
            private TextView mycoupon_desc_textview;
        }
    }
}
