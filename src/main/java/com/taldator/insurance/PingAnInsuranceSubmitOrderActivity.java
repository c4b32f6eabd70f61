/*
 * Gathers what is needed to buy one insurance product for a visa order, checks it, posts a
 * create-order request and, on a success code, opens the payment screen. onCreate reads the
 * product, traveler count, total price, travel date and sub order number from the launching
 * intent, and the count sets how many insured rows the list shows. Tapping a row, the policyholder
 * line or the address line starts another screen with request code 102, 103 or 101.
 * onActivityResult stores what comes back in map_insured, mAnInsurancepolicyholderData or the
 * address text. The submit click validates in a fixed order and stops at the first failure with a
 * dialog, then calls submit_pingan_Insurance_order, whose reply arrives in onResponse or
 * onErrorResponse.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.CreateAnInsuranceOrderRequestData;
import com.taldator.net.request.InvoiceData;
import com.taldator.net.request.UploadPingAnInsuranceOrderRequestVo;
import com.taldator.net.response.AnInsurance;
import com.taldator.net.response.CreateAnInsuranceOrderResponesDataVo;
import com.taldator.net.response.CreateAnInsuranceOrderResponseData;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.SlipSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 平安保险提交订单页面
 */
public class PingAnInsuranceSubmitOrderActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * 保单人名称，联系人信息，发票信息相关控件
     */
    private LinearLayout ll_insurance_policyholder;  //保单人布局信息
    /**
     * Set only from a non-null 103 result, and that same step is the only place this code fills
     * tv_policyholder, so a non-empty policyholder name at submit means this field is already set.
     */
    private PassengerInfData  mAnInsurancepolicyholderData;        // 保单人信息
    private TextView tv_policyholder; //保单人

    private EditText et_invoice_receicer_name; //发票收件人
    private TextView tv_invoice_address; //所在地区
    private EditText et_invoice_detailed_address;//详细地址
    private EditText et_invoice_postal_code;//邮政编码
    private EditText et_invoice_phone_number;//手机号码

    /**
     * 人数相关变量
     */
    private CompanyListView lv_insured; //被保险人列表
    /**
     * Read once from the intent extra traveler_count, defaulting to 0; it is both the adapter's
     * row count and the count sent in the order, so with 0 the list is empty and no insured row
     * has to be filled.
     */
    private int insurance_count; //被保人数
    private InsuredAdapter adapter;
    /**
     * Chosen insured keyed by list row position from the 102 result; a row with no entry shows an
     * empty name, and picking again for the same row replaces the earlier entry.
     */
    HashMap<Integer,AnInsuredData> map_insured=new HashMap<Integer,AnInsuredData>();

    /**
     * 保险相关信息
     */
    private InsuranceDetail insurance_select;
    private String insurance_visa_orderid; //当前签证订单id
    private String travel_start_date; //旅行出发时间


    private CheckBox cb_agreeMent;  //同意协议
    private SlipSwitch switch_invoice;  //是否需要返回发票
    /**
     * These five fields are filled only by getInvoiceInfo during a submit with the invoice switch
     * on, and setInvoiceInfo reads them only in that same case.
     */
    private String invoice_receicer_name; //发票收件人姓名
    private String invoice_address;  //收件人地址（省市区）
    private String invoice_detailed_address; //发票详细地址
    private String invoice_postal_code;   //发票邮政编码
    private String invoice_phone_number;  //发票收件人电话号

    private TextView tv_insurance_price;  //总金额
    /**
     * Taken as a string from the intent, shown as is and sent unchanged as the order total; no sum
     * is computed in this class.
     */
    private String insurance_total_price;//总金额

    private LinearLayout ll_insurance_invoice_content;// 需要邮寄发票时，显示邮寄发票内容
    private LinearLayout ll_insurance_invoice_address;//--收件地址
    private LinearLayout ll_submit_order;//提交订单
    private TextView tv_agreeMent_hint;   //同意声明提示

    /**
     * The order matters: initView finds the views that setOnclick and getData then use, and
     * getData attaches the adapter only after insurance_count is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_insurance_order);
        initView();
        setOnclick();
        getData();
    }

    private void initView() {
        lv_insured=(CompanyListView)findViewById(R.id.lv_insurance_insured_list);  //被保人列表
        et_invoice_receicer_name=(EditText) findViewById(R.id.et_insurance_invoice_receiver_name);
        tv_invoice_address=(TextView) findViewById(R.id.tv_insurance_invoice_address_province);
        et_invoice_detailed_address=(EditText) findViewById(R.id.et_insurance_invoice_detailed_address_content);
        et_invoice_postal_code=(EditText) findViewById(R.id.et_insurance_invoice_postal_code);
        et_invoice_phone_number=(EditText) findViewById(R.id.et_insurance_invoice_phone_number);
        tv_policyholder=(TextView) findViewById(R.id.tv_insurance_policyholder_name); //保单人信息
        cb_agreeMent=(CheckBox)findViewById(R.id.checkBox_accept_agreeMent);
        ll_submit_order=(LinearLayout)findViewById(R.id.ll_submit_order);
        tv_insurance_price=(TextView)findViewById(R.id.tv_insurance_price);
        tv_agreeMent_hint=(TextView)findViewById(R.id.tv_agreement_hint);
        switch_invoice=(SlipSwitch)findViewById(R.id.switchBtn_need_invoice);
        switch_invoice.setImageResource(R.drawable.switch_on,R.drawable.switch_off, R.drawable.switch_circle); //设置开关开合图片
        switch_invoice.updateSwitchState(true);  //更新开关状态
        switch_invoice.setSwitchState(false);
        ll_insurance_invoice_content=(LinearLayout)findViewById(R.id.ll_insurance_invoice_content);// 需要邮寄发票时，显示邮寄发票内容
        ll_insurance_invoice_address=(LinearLayout)findViewById(R.id.ll_insurance_invoice_address);//收件地址
        ll_insurance_policyholder=(LinearLayout)findViewById(R.id.ll_insurance_policyholder);//保单人
        TopContent_U.setTopCenterTitleTextView(this,getString(R.string.pinganinsurancesubmitorderactivity_submit_order));
        // Runs last in initView because it writes into tv_agreeMent_hint, which must already be
        // found.
        set_agreement_blueColor();
    }

    private void setOnclick() {
        // Back, address, policyholder and submit clicks all go to the one onClick switch, keyed by
        // view id.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        ll_insurance_invoice_address.setOnClickListener(this);
        ll_insurance_policyholder.setOnClickListener(this);
        ll_submit_order.setOnClickListener(this);
        lv_insured.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //点击列表，跳转添加被保人

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(
                        PingAnInsuranceSubmitOrderActivity.this,
                        PingAnInsuranceProtectorActivity.class);
                intent.putExtra("insurance_detail",insurance_select);
                // Tag 1 marks an insured pick, while the policyholder click uses tag 2; the row
                // position is sent out and comes back in the 102 result, which is how
                // onActivityResult knows which row to fill.
                intent.putExtra("aninsurance_proctector_tag", 1);
                intent.putExtra("position_insured", position);
                intent.putExtra("travel_data", travel_start_date);
                startActivityForResult(intent, 102);
            }
        });
        switch_invoice.setOnSwitchListener(new SlipSwitch.OnSwitchListener()  //监听是否需要发票的按钮
        {
            @Override
            public void onSwitched(boolean isSwitchOn)
            {
                // Only shows or hides the invoice block and logs an event; at submit the choice is
                // read again through getSwitchState, not from this callback.
                if(isSwitchOn){
                    ll_insurance_invoice_content.setVisibility(View.VISIBLE); //是-显示发票信息，否则隐藏发票信息
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", getString(R.string.pinganinsurancesubmitorderactivity_need),0L);
                }else{
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", getString(R.string.pinganinsurancesubmitorderactivity_not_need),0L);
                    ll_insurance_invoice_content.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void getData(){
        Intent intent = getIntent();
        travel_start_date=intent.getStringExtra("travel_data");
        insurance_total_price=intent.getStringExtra("insurance_totalprice");
        tv_insurance_price.setText(insurance_total_price);
        insurance_count = intent.getIntExtra("traveler_count", 0);
        insurance_visa_orderid = intent.getStringExtra("sub_order_sn");
        // insurance_select supplies id, price and day when the order is built, and is passed to
        // every picker screen.
        insurance_select = (InsuranceDetail) intent.getSerializableExtra("insurance_detail");
        // Attaching the adapter makes the list ask getCount, which returns insurance_count
        // directly, so the count must be set first.
        adapter=new InsuredAdapter();
        lv_insured.setAdapter(adapter);
    }

    /**
     * 把被保人转为list对象
     */
    private ArrayList<AnInsuredData> getInsuredList(HashMap<Integer,AnInsuredData> map_insured){
        // HashMap gives no order guarantee, so the list holds one entry per picked row but not
        // necessarily in row order; an empty map gives an empty list.
        ArrayList<AnInsuredData>  orderperson=new ArrayList<AnInsuredData>();
        if(!map_insured.isEmpty()&&map_insured.size()!=0){
            for(Map.Entry<Integer,AnInsuredData> entry: map_insured.entrySet()){
                orderperson.add(entry.getValue());
            }
        }
        return orderperson;
    }

    /**
     * 生成发票信息
     */
    private InvoiceData setInvoiceInfo(){
        InvoiceData invoice=null;
        // Returns null when the switch is off, so no invoice is sent; otherwise the address joins
        // region text and detail with a comma, e.g. region R and detail D give "R,D".
        if(switch_invoice.getSwitchState()){
            invoice=new InvoiceData();
            invoice.setAddress(invoice_address+","+invoice_detailed_address);
            invoice.setPhone(invoice_phone_number);
            invoice.setUsername(invoice_receicer_name);
            invoice.setZipcode(invoice_postal_code);
        }
        return invoice;
    }

    /**
     *设置协议文字蓝色
     */
    private void set_agreement_blueColor(){
        String agreement=getResources().getString(R.string.accept_opinion_book);
        // The highlighted phrase must occur inside the agreement text; indexOf returns -1
        // otherwise, and SpannableStringBuilder rejects a span that starts at -1. If the phrase
        // sits at index 3 with length 6, the span covers 3 up to 9.
        int start_index = agreement.indexOf(getString(R.string.pinganinsurancesubmitorderactivity_i_agree));
        int end_index = start_index + getString(R.string.pinganinsurancesubmitorderactivity_i_agree).length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreement);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the color, but not
        // text inserted at its start.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.accept_agreement_textColor)), start_index, end_index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreeMent_hint.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:  // 返回键
                // Back arrow behaves like the system back key.
                onBackPressed();
                break;
            case R.id.ll_insurance_policyholder:  //添加保单人
                Intent intent_policyholder = new Intent(this,PingAnInsuranceProtectorActivity.class);
                intent_policyholder.putExtra("insurance_detail",insurance_select);
                intent_policyholder.putExtra("aninsurance_proctector_tag", 2);
                // Result returns under 103 and fills the policyholder name.
                startActivityForResult(intent_policyholder, 103);
                break;
            case R.id.ll_submit_order: //提交订单
                // Scans the row views the list currently holds and reads their name text, which
                // the adapter leaves empty for rows with no entry in map_insured; the first empty
                // name stops the submit.
                for(int i=0;i<lv_insured.getChildCount();i++){
                    TextView item_tv_insured_name=(TextView) ((RelativeLayout)lv_insured.getChildAt(i)).findViewById(R.id.item_tv_insured_name);
                    String item_insured_name=item_tv_insured_name.getText().toString();
                    if(TextUtils.isEmpty(item_insured_name)){
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_beibaoren_required));
                        return;
                    }
                }
                // isHaveSameNameInList returns false when two picks share a getName_cn value, so
                // this negation fires on a duplicate.
                if(!isHaveSameNameInList(getInsuredList(map_insured))){
                    DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_beibaoren_refillin));
                    return;
                }
                // Policyholder text is filled only from a non-null 103 result, so passing this
                // check also means the policyholder fields read in submit_pingan_Insurance_order
                // are present.
                if (TextUtils.isEmpty(tv_policyholder.getText().toString())) {
                    DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_toubaoren_required));
                    return;
                }
                if(switch_invoice.getSwitchState()){  //需要发票？进行非空判断
                    // Must run before the checks below, since they test the trimmed copies it
                    // takes from the inputs, and setInvoiceInfo later reads the same copies.
                    getInvoiceInfo();
                    if (TextUtils.isEmpty(invoice_receicer_name)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_fillin_shoujianren));
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_address)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_select_diqu));
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_detailed_address)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_fillin_address));
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_postal_code)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_fillin_youzhengbianma));
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_phone_number)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_fillin_phone));
                        return;
                    }
                    // Format checks come after the emptiness checks, so an empty postal code or
                    // phone gets the fill-in message rather than the format message.
                    if (!String_U.IsPostalCode(invoice_postal_code)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_youzhengbianam_right));
                        return;
                    }
                    if (!String_U.isMobileNum(invoice_phone_number)) {
                        DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_right_phone));
                        return;
                    }
                }
                if(!cb_agreeMent.isChecked()){
                    DialogTip(getString(R.string.pinganinsurancesubmitorderactivity_please_agree));
                    return;
                }
                // With no logged-in user id the click ends here with no dialog and no request.
                if(!TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())){  //非空
                    submit_pingan_Insurance_order();
                }
                break;
            case R.id.ll_insurance_invoice_address: //收件地址
                Intent get_address_intent=new Intent(this, PCDActivity.class);
                // Chosen region returns under 101 and is written into tv_invoice_address.
                startActivityForResult(get_address_intent, 101);
                break;
            default:
                break;
        }
    }

    /**
     * 获取发票信息
     */
    private void getInvoiceInfo(){
        invoice_receicer_name=et_invoice_receicer_name.getText().toString().trim();
        invoice_address=tv_invoice_address.getText().toString().trim();
        invoice_detailed_address=et_invoice_detailed_address.getText().toString().trim();
        invoice_postal_code=et_invoice_postal_code.getText().toString().trim();
        invoice_phone_number=et_invoice_phone_number.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: // 发票地址
                // The region text is the three names joined with no separator; a missing extra
                // turns into the text "null" through string concatenation.
                if (data != null && resultCode == RESULT_OK) {
                    String province = data.getStringExtra("province_name");
                    String cityName = data.getStringExtra("city_name");
                    String districtName = data.getStringExtra("districts_name");
                    tv_invoice_address.setText(province + cityName + districtName);
                }
                break;
            case 102: // 被保人
                if (data != null && resultCode == RESULT_OK) {
                    AnInsuredData insuredData=(AnInsuredData)data.getSerializableExtra("aninsurance_insured_select");
                    // -1 is the default when the extra is absent; the pick is stored under
                    // whatever key comes back, and notifyDataSetChanged redraws the rows so the
                    // name appears.
                    int tag_position=data.getIntExtra("position_insured", -1);
                    if(insuredData!=null){
                        map_insured.put(tag_position, insuredData);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 103: // 保单人
                if (data != null && resultCode == RESULT_OK) {
                    // A null result leaves the earlier policyholder and its shown name untouched.
                    mAnInsurancepolicyholderData = (PassengerInfData) data.getSerializableExtra("aninsurance_proctector_select");
                    if (mAnInsurancepolicyholderData != null) {
                        tv_policyholder.setText(mAnInsurancepolicyholderData.getName());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交平安保险订单
     */
    private void submit_pingan_Insurance_order(){
        // The loading dialog is shown first and closed on every exit: here when there is no
        // network, or later in onResponse or onErrorResponse.
        showDialog(); // 显示加载动画
        if (!NetWorkInfo_U.isNetworkAvailable(this)) { // 判断网络
            dismissDialog(); // 关闭加载动画
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            UploadPingAnInsuranceOrderRequestVo mUploadPingAnInsuranceOrderRequestVo = new UploadPingAnInsuranceOrderRequestVo();
            CreateAnInsuranceOrderRequestData anInsuranceOrderRequestData = new CreateAnInsuranceOrderRequestData();
            anInsuranceOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            anInsuranceOrderRequestData.setInsurance_id(insurance_select.getInsurance_id());
            anInsuranceOrderRequestData.setVisa_order_id(insurance_visa_orderid);
            // The count goes out as text, e.g. 3 travelers become "3".
            anInsuranceOrderRequestData.setInsurance_count("" + insurance_count);
            anInsuranceOrderRequestData.setInsurance_price(insurance_select.getPrice());
            anInsuranceOrderRequestData.setInsurance_total_price(insurance_total_price);
            // Every contact field comes from the policyholder; sex and id type go through
            // Integer.parseInt, which throws NumberFormatException on non-numeric text, and only
            // the first certificate in the list is used.
            anInsuranceOrderRequestData.setContact_name(mAnInsurancepolicyholderData.getName());
            anInsuranceOrderRequestData.setContact_mobile(mAnInsurancepolicyholderData.getMobile());
            anInsuranceOrderRequestData.setContact_email(mAnInsurancepolicyholderData.getEmail());
            anInsuranceOrderRequestData.setContact_sex(Integer.parseInt(mAnInsurancepolicyholderData.getSex()));
            anInsuranceOrderRequestData.setContact_birthday(mAnInsurancepolicyholderData.getBirthday());
            anInsuranceOrderRequestData.setContact_name_en(mAnInsurancepolicyholderData.getName_spell());
            anInsuranceOrderRequestData.setContact_id_type(Integer.parseInt(mAnInsurancepolicyholderData.getCertificates().get(0).getId_type()));
            anInsuranceOrderRequestData.setContact_id_number(mAnInsurancepolicyholderData.getCertificates().get(0).getId_num());
            anInsuranceOrderRequestData.setDay(insurance_select.getDay());
            // Channel and source values come from string resources rather than literals.
            anInsuranceOrderRequestData.setOrderchn(getString(R.string.pinganinsurancesubmitorderactivity_zero));
            anInsuranceOrderRequestData.setOrderfrom(getString(R.string.pinganinsurancesubmitorderactivity_twelve));
            // Insured entries come from map_insured, and the invoice is null when the switch is
            // off.
            anInsuranceOrderRequestData.setOrderperson(getInsuredList(map_insured));
            anInsuranceOrderRequestData.setInvoice(setInvoiceInfo());
            mUploadPingAnInsuranceOrderRequestVo.setData(anInsuranceOrderRequestData);
            // UpdateResponseImpl gets this activity as listener and
            // CreateAnInsuranceOrderResponesDataVo as the type to parse into, which is the type
            // onResponse checks for.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CreateAnInsuranceOrderResponesDataVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this,mUploadPingAnInsuranceOrderRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.INSURANCE_CREATEANINSURANCEORDER_URL, postMap);
        }
    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog(); // 关闭加载动画
        // Only the order-creation reply type is handled; any other response type is dropped after
        // the dialog closes.
        if (responseVo instanceof CreateAnInsuranceOrderResponesDataVo) {
            CreateAnInsuranceOrderResponesDataVo anInsuranceOrderResponetVo = (CreateAnInsuranceOrderResponesDataVo) responseVo;
            // 100000 is the success code here; any other code shows the error toast.
            if (anInsuranceOrderResponetVo.getCode() == 100000) {
                CreateAnInsuranceOrderResponseData submitOrderRespones=anInsuranceOrderResponetVo.getData();
                if(submitOrderRespones==null){
                    toastError();
                }else{
                    AnInsurance anInsurance=submitOrderRespones.getInsurance();//保险提交成功，跳转到支付界面
                    // A success reply whose insurance is null opens nothing and shows no message.
                    if(anInsurance!=null){
                        Intent intent_payment=new Intent(this, PaymentMethodSelectActivity.class);
                        OrderData mOrderData=new OrderData();
                        // The returned order id fills both trade id and order number, and the sub
                        // order number is left empty.
                        mOrderData.setTrade_id(anInsurance.getOrder_id());
                        mOrderData.setAmount(anInsurance.getTotalprice());
                        mOrderData.setTrade_type("21");    //21--代表保险
                        mOrderData.setTrade_name(anInsurance.getName());
                        mOrderData.setOrder_sn(anInsurance.getOrder_id());
                        mOrderData.setSub_order_sn("");
                        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
                        mOrderData.setProductId(insurance_select.getInsurance_id());
                        intent_payment.putExtra("order_data", mOrderData);
                        // Traveler count for the payment screen comes from the reply, not from
                        // insurance_count.
                        intent_payment.putExtra("traveler_count", anInsurance.getCount());
                        startActivity(intent_payment);
                    }
                }
            } else {
                toastError(); // 提示错误消息
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network failures close the loading dialog and show the same toast as a non-success code.
        dismissDialog(); // 关闭加载动画
        toastError();
    }

    /**
     * 错误提示dialog
     */
    private void DialogTip(String tip) {
        // An empty tip falls back to a generic message so the dialog never shows blank text.
        if (TextUtils.isEmpty(tip)) {
            tip = getString(R.string.pinganinsurancesubmitorderactivity_cant_null);
        }

        MyDialog dialog = Dialog_U.showHintDialog(PingAnInsuranceSubmitOrderActivity.this, getString(R.string.pinganinsurancesubmitorderactivity_xiaobai_notice), tip, getString(R.string
                .pinganinsurancesubmitorderactivity_sure), "");
        dialog.show();
        // Both buttons only dismiss the dialog; the user stays on the form to correct the field.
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
     * 判断被保人列表是否有同名，true--没有，false--有，（用于提交判断，有同名，重新填写）
     */
    private boolean isHaveSameNameInList(ArrayList<AnInsuredData> list){
        // Returns true when no two entries share a getName_cn value and false otherwise, comparing
        // each pair once; e.g. names A, B, A: i=0 meets j=2 and returns false. An empty list
        // returns true.
        if(list.size()==0||list.isEmpty()){
            return true;
        }else{
            for(int i=0;i<list.size()-1;i++){
                String temp=list.get(i).getName_cn();
                for(int j=i+1;j<list.size();j++){
                    if(temp.equals(list.get(j).getName_cn())){
                        return false;
                    }
                }
            }
            return true;
        }
    }


    /**
     * Rows come only from insurance_count; items are just positions, and getView looks the names
     * up in map_insured.
     */
    private class InsuredAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public InsuredAdapter() {
            inflater = LayoutInflater.from(PingAnInsuranceSubmitOrderActivity.this);
        }

        @Override
        public int getCount() {
            return insurance_count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InsuredViewHolder holder = null;
            // A recycled view already carries its holder in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new InsuredViewHolder();
                // Inflating with a null parent means the list does not supply layout params to the
                // item's root.
                convertView = inflater.inflate(R.layout.item_insurance_insured, null);
                holder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
                holder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);

                convertView.setTag(holder);
            } else {
                holder = (InsuredViewHolder) convertView.getTag();
            }
            // The rank label is written for every row. Rows without a chosen insured get an
            // empty name, so a recycled view never keeps another row's text.
            if(map_insured.size()!=0){
                AnInsuredData item_model=map_insured.get(position);
                // The label is the prefix string, the 1-based row number and the suffix string,
                // e.g. position 0 shows number 1.
                holder.tv_rank_insured.setText(getString(R.string.pinganinsurancesubmitorderactivity_di)+(position+1)+getString(R.string.pinganinsurancesubmitorderactivity_wei_beibaoren));
                if(item_model!=null){
                    holder.tv_insured_name.setText(item_model.getName_cn());
                }else{
                    holder.tv_insured_name.setText("");
                }
            }else{
                holder.tv_rank_insured.setText(getString(R.string.pinganinsurancesubmitorderactivity_di)+(position+1)+getString(R.string.pinganinsurancesubmitorderactivity_wei_beibaoren));
                holder.tv_insured_name.setText("");
            }
            return convertView;
        }

        private class InsuredViewHolder {
            TextView tv_rank_insured;  //第？位被保人
            TextView tv_insured_name; //被保人姓名
        }
    }
}
