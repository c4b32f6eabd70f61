/*
 * Collects invoice details for one order and submits them as an electronic invoice application.
 * onCreate reads a trade id, a creation time and a ReceiptDataInfo from the launching Intent,
 * which createintent builds, and initView binds the layout and wires the listeners. Two radio
 * groups keep choosePersonOrCompany, receiptType and invoiceItem in step with the checked buttons.
 * On submit, onClick picks the person or company check; only when its required fields are
 * non-empty does initData build the request and start the network call. onResponse or
 * onErrorResponse then closes the loading dialog, and a response code of 1 opens
 * ReceiptOrderDetailsActivity and finishes this screen.
 */
package com.taldator.main.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.StringUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ReceiptApplyRequestData;
import com.taldator.net.request.ReceiptApplyRequestVo;
import com.taldator.net.response.ReceiptApplyResponseVo;
import com.taldator.net.response.ReceiptDataInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

//发票申请个人页
public class ReceiptApplyPersonActivity extends BaseActivity implements OnClickListener, ResponseListener {

    /**
     * Section containers. The person and company branches of onClick set their visibility, so a
     * section hidden there still keeps any text typed into its fields.
     */
    private LinearLayout ll_receipt_person;
    private LinearLayout ll_receipt_company;
    private LinearLayout ll_receipt_taitou;
    private LinearLayout ll_shoupiao_phone_email;
    private LinearLayout ll_receipt_company_info;
    /**
     * Submit area. Its click goes to onClick, which uses choosePersonOrCompany to pick the
     * validation path.
     */
    private RelativeLayout relative_receipt_submit;
    private RadioButton radio_receipt_person;
    private RadioButton radio_receipt_company;
    private RadioGroup radio_grou_person_company;
    /**
     * Its checked button decides the invoiceItem code that initData sends.
     */
    private RadioGroup radio_group_type;
    private RadioButton radio_receipt_visa;//签证
    private RadioButton radio_receipt_group;//团费
    private RadioButton radio_receipt_travel;//旅拍
    private RadioButton radio_receipt_travel_hotel;//住宿
    /**
     * Input fields. They are read as plain text by the validators and by initData, with no
     * trimming.
     */
    private EditText edit_receipt_taitou;
    private EditText receipt_edit_nashui_sn;
    private EditText receipt_edit_company_address;
    private EditText receipt_edit_company_phone;
    private EditText receipt_edit_bank_name;
    private EditText receipt_edit_bank_acount;
    private EditText receipt_edit_person_phone;
    private EditText receipt_edit_company_email;
    private TextView text_what_receipt;//什么是电子发票？
    /**
     * Holds the most recently created prompt dialog. Each dialog helper overwrites it, and the
     * confirm handlers dismiss whatever it refers to at the time of the click.
     */
    Dialog dialog;//弹框

    /**
     * Set only by the radio_grou_person_company listener and read by onClick on submit. Its false
     * start value sends submits down the person check until the company button is checked.
     */
    private boolean choosePersonOrCompany = false;//false是个人，true是企业
    /**
     * Sent as invoicetype. The listener writes "1" for the person button and "2" for the company
     * button, and the default "1" agrees with choosePersonOrCompany starting false.
     */
    private String receiptType="1";
    /**
     * The default equals the code the listener assigns for radio_receipt_visa, so a submit with
     * that group untouched sends "6".
     */
    private String invoiceItem="6";

    /**
     * Shown in the header, sent as the trade id in the request, and passed with createTime to
     * ReceiptOrderDetailsActivity after a successful apply.
     */
    private String tradeId;
    private String createTime;
    /**
     * Source of the invoice amount in initData. The user never enters the amount.
     */
    private ReceiptDataInfo mReceiptDataInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeId = getIntent().getStringExtra("tradeId");
        createTime = getIntent().getStringExtra("createTime");
        // The key "data" must match the one written in createintent. mReceiptDataInfo is later
        // read for the paid money, so it has to be present when submitting.
        mReceiptDataInfo=(ReceiptDataInfo)getIntent().getExtras().getSerializable("data");
        // initView must run before the two setText calls, because text_sub_order_num and
        // text_sub_order_time are only assigned inside it; reversing the order would throw a
        // NullPointerException.
        initView();
        text_sub_order_num.setText(tradeId);
        text_sub_order_time.setText(createTime);
    }

    /**
     * Builds the explicit Intent that starts this screen. The keys "tradeId", "createTime" and
     * "data" are the ones onCreate reads back, and the last is read with getSerializable.
     */
    public static Intent createintent(Context context, String tradeId, String createTime, ReceiptDataInfo mReceiptDataInfo) {
        Intent mintent = new Intent();
        mintent.setClass(context, ReceiptApplyPersonActivity.class);
        mintent.putExtra("tradeId", tradeId);
        mintent.putExtra("createTime", createTime);
        mintent.putExtra("data",mReceiptDataInfo);
        return mintent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen from another activity reports the
        // screen again.
        GoogleGTM_U.sendV3Screen("my_invoice_apply_details");

    }

    /**
     * setContentView comes first because every findViewById call below, and those in
     * initStarSymbol, search the layout it inflates.
     */
    private void initView() {
        setContentView(R.layout.activity_receipt_apply_person);
        TopContent_U.setTopCenterTitleTextView(this, R.string.receipt_top_center_title);
        // The top-left image delegates to onBackPressed, so it acts exactly like the system back
        // key.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ReceiptApplyPersonActivity.this.onBackPressed();

            }
        });

        // Runs after setContentView so that its label lookups succeed.
        initStarSymbol();

        ll_receipt_company_info = (LinearLayout)findViewById(R.id.ll_receipt_company_info);
        ll_shoupiao_phone_email = (LinearLayout) findViewById(R.id.ll_shoupiao_phone_email);

        relative_receipt_submit = (RelativeLayout) findViewById(R.id.relative_receipt_submit);
        relative_receipt_submit.setOnClickListener(this);

        text_visa_country = (TextView) findViewById(R.id.text_visa_country);
        // Hidden on every entry to this screen; nothing in this class shows it again.
        text_visa_country.setVisibility(View.GONE);

        text_sub_order_num = (TextView) findViewById(R.id.text_sub_order_num);
        text_sub_order_time = (TextView) findViewById(R.id.text_sub_order_time);

        radio_group_type = (RadioGroup)findViewById(R.id.radio_group_type);
        // Maps the checked button to invoiceItem: group gives "1", travel "7", visa "6",
        // travel_hotel "10". An id matching none keeps the previous value. The radio_receipt_*
        // fields are assigned near the end of initView, which is fine because the listener only
        // fires on later check changes.
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(radio_receipt_group.getId()==checkedId){
                    invoiceItem="1";
                }
                if(radio_receipt_travel.getId()==checkedId){
                    invoiceItem="7";
                }
                if(radio_receipt_visa.getId()==checkedId){
                    invoiceItem="6";
                }
                if(radio_receipt_travel_hotel.getId()==checkedId){
                    invoiceItem="10";
                }
            }
        });

        radio_receipt_person = (RadioButton) findViewById(R.id.radio_receipt_person);
        // These buttons get two listeners. The click in onClick changes section visibility, while
        // the group listener below updates the state fields.
        radio_receipt_person.setOnClickListener(this);
        radio_receipt_company = (RadioButton) findViewById(R.id.radio_receipt_company);
        radio_receipt_company.setOnClickListener(this);


        radio_grou_person_company = (RadioGroup) findViewById(R.id.radio_grou_person_company);
        // Writes receiptType and choosePersonOrCompany together, so the request type and the
        // validation path cannot drift apart.
        radio_grou_person_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(radio_receipt_person.getId()==checkedId){
                    choosePersonOrCompany = false;
                    receiptType="1";
                }
                if (radio_receipt_company.getId()==checkedId) {
                    receiptType="2";
                    choosePersonOrCompany = true;
                }

            }
        });

        ll_receipt_person = (LinearLayout) findViewById(R.id.ll_receipt_person);
        ll_receipt_company = (LinearLayout) findViewById(R.id.ll_receipt_company);
        ll_receipt_taitou = (LinearLayout) findViewById(R.id.ll_receipt_taitou);

        text_what_receipt = (TextView) findViewById(R.id.text_what_receipt);
        text_what_receipt.setOnClickListener(this);

        edit_receipt_taitou = (EditText) findViewById(R.id.edit_receipt_taitou);

        receipt_edit_nashui_sn = (EditText) findViewById(R.id.receipt_edit_nashui_sn);

        receipt_edit_company_address = (EditText) findViewById(R.id.receipt_edit_company_address);

        receipt_edit_company_phone = (EditText) findViewById(R.id.receipt_edit_company_phone);

        receipt_edit_bank_name = (EditText) findViewById(R.id.receipt_edit_bank_name);

        receipt_edit_bank_acount = (EditText) findViewById(R.id.receipt_edit_bank_acount);

        receipt_edit_person_phone = (EditText) findViewById(R.id.receipt_edit_person_phone);

        receipt_edit_company_email = (EditText) findViewById(R.id.receipt_edit_company_email);

        radio_receipt_visa = (RadioButton)findViewById(R.id.radio_receipt_visa);
        radio_receipt_group = (RadioButton)findViewById(R.id.radio_receipt_group);
        radio_receipt_travel = (RadioButton)findViewById(R.id.radio_receipt_travel);
        radio_receipt_travel_hotel = (RadioButton)findViewById(R.id.radio_receipt_travel_hotel);

    }

    /**
     * Reached only from the validators, after the required fields are non-empty. When no network
     * is available it just shows the error toast and shows no loading dialog.
     */
    private void initData() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // The loading dialog shown here is dismissed in onResponse or onErrorResponse.
            showDialog();
            ReceiptApplyRequestVo receiptApplyRequestVo = new ReceiptApplyRequestVo();

            ReceiptApplyRequestData data = new ReceiptApplyRequestData();
            data.setTradeID(tradeId);
            // Telnum is taken from the recipient phone field.
            data.setTelnum(receipt_edit_person_phone.getText().toString());

            data.setEmail(receipt_edit_company_email.getText().toString());//发票接收邮箱
            // type is always sent as "1". The person or company choice travels in invoicetype
            // instead.
            data.setType("1");
            // The company fields are sent in person mode too, with whatever text they hold, often
            // empty, since switching modes only hides them.
            data.setNsnum(receipt_edit_nashui_sn.getText().toString());//納稅人識別號
            data.setCompanyAddress(receipt_edit_company_address.getText().toString());//公司/集體地址
            data.setCompanyTel(receipt_edit_company_phone.getText().toString());//公司/集體電話
            data.setBankNum(receipt_edit_bank_acount.getText().toString());//開戶行賬号
            data.setBankName(receipt_edit_bank_name.getText().toString());//開戶行名稱
            data.setInvoicetype(receiptType);
            // With an empty title the fixed text "个人" is sent. In person mode the title row is
            // hidden, so this is the usual case unless text typed before switching remains.
            // Company mode never gets here with an empty title because CheckComInputInfo requires
            // one.
            if(TextUtils.isEmpty(edit_receipt_taitou.getText().toString())||edit_receipt_taitou.getText().toString().equals("")){
                data.setInvoicetitle("个人");
            }else {
                data.setInvoicetitle(edit_receipt_taitou.getText().toString());//发票抬头
            }
            data.setInvoieitem(invoiceItem);
            data.setInvoiceMoney(mReceiptDataInfo.getPaidMoney());
            receiptApplyRequestVo.setData(data);

            // startNet receives only this URL, so everything the server gets from
            // receiptApplyRequestVo is assembled into it here.
            String url = URL_U.assemURLPlusStringAppKey(ReceiptApplyPersonActivity.this, receiptApplyRequestVo, Constants.APPLY_ELECTRONICS_INVOICE, 2);
            // Passing this as listener and ReceiptApplyResponseVo as the target class routes the
            // result into onResponse or onErrorResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(ReceiptApplyPersonActivity.this, this,
                    ReceiptApplyResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else
            toastError();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dismissing first closes the loading dialog that initData opened, whatever the response
        // holds.
        dismissDialog();
        ReceiptApplyResponseVo receipt = (ReceiptApplyResponseVo) responseVo;
        if (responseVo instanceof ReceiptApplyResponseVo) {
            // Code 1 opens the detail screen and then finishes this one, so back from the details
            // skips the form. Any other code shows the error toast and keeps the input for a
            // retry.
            if (receipt.getCode() == 1) {
                IntentToReceiptDetail();
                finish();
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // On a network failure the form stays open with its input, so the user can press submit
        // again.
        dismissDialog();
        toastError();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two ifs test opposite values of the same boolean, so exactly one validator runs
            // for each tap.
            case R.id.relative_receipt_submit://提交
                if (choosePersonOrCompany == false) {
                    checkPersonPhoneEmail();
                }
                if (choosePersonOrCompany == true) {
                    CheckComInputInfo();
                }
                break;

            case R.id.text_what_receipt://什么是电子发票
                what_is_elecreceipt();
                break;

            // Sets the check explicitly, then hides the title and company info sections while
            // keeping the phone and email section visible.
            case R.id.radio_receipt_person://个人
                radio_receipt_person.setChecked(true);
                ll_receipt_taitou.setVisibility(View.GONE);
                ll_shoupiao_phone_email.setVisibility(View.VISIBLE);
                ll_receipt_company_info.setVisibility(View.GONE);//公司信息
                ll_receipt_company.setVisibility(View.VISIBLE);
                break;
            // Company mode shows all four sections. The state change itself comes from the radio
            // group listener.
            case R.id.radio_receipt_company://公司
                ll_receipt_taitou.setVisibility(View.VISIBLE);
                ll_receipt_company_info.setVisibility(View.VISIBLE);
                ll_receipt_company.setVisibility(View.VISIBLE);
                ll_shoupiao_phone_email.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Passes the same tradeId and createTime that this screen received, so the detail screen opens
     * on the same order.
     */
    private void IntentToReceiptDetail() {

        Intent intent = ReceiptOrderDetailsActivity.createIntent(ReceiptApplyPersonActivity.this, tradeId, createTime);
        startActivity(intent);
    }

    /**
     * The event is sent on every tap, even when validation fails. Email is checked before phone,
     * and only the first empty one gets a toast. Only emptiness is tested, so a value of "  "
     * passes.
     */
    private void checkPersonPhoneEmail() {
        //GTM
        GoogleGTM_U.sendV3event("my_invoice_apply_details", "my_invoice_apply_details_submit", "submit", (long) 0);
        if (TextUtils.isEmpty(receipt_edit_company_email.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, "请填写收票人邮箱");
        } else if (TextUtils.isEmpty(receipt_edit_person_phone.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, "请填写收票人手机号");
        } else {
            initData();
        }
    }

    /**
     * Fixed order: title, then the nashui sn (both through dialogs), then email and phone (through
     * toasts). With both title and email empty, only the title dialog appears, and a later tap
     * reports the email.
     */
    private void CheckComInputInfo() {
        //GTM
        GoogleGTM_U.sendV3event("my_invoice_apply_details", "my_invoice_apply_details_submit", "submit", (long) 0);
        if (TextUtils.isEmpty(edit_receipt_taitou.getText().toString())) {
            checkReceiptTaitou();
        } else if (TextUtils.isEmpty(receipt_edit_nashui_sn.getText().toString())) {
            checkReceiptNashui();
        } else if (TextUtils.isEmpty(receipt_edit_company_email.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, "请填写收票人邮箱");
        } else if (TextUtils.isEmpty(receipt_edit_person_phone.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, "请填写收票人手机号");
        } else {
            initData();
        }
    }

    /**
     * Format checks only, with no submit. The first failing check shows its toast, and when every
     * check passes nothing happens. Any space in the nashui sn fails, so "91 3" is rejected.
     */
    private void checkInputYesOrNo() {
        if (!StringUtils.isLegalNum(receipt_edit_person_phone.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, R.string.receipt_apply_phone_yes_no);
        } else if (!StringUtils.isLegalEMailAddr(receipt_edit_company_email.getText().toString())) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, R.string.invoice_invalidate_email);
        } else if (receipt_edit_nashui_sn.getText().toString().contains(" ")) {
            Toast_U.showToast(ReceiptApplyPersonActivity.this, R.string.invoice_invalidate_shibiehao);
        }
    }

//=============================星号显示===========================================================================

    private TextView text_visa_country;//签证地区
    private TextView text_sub_order_num;//子订单号
    private TextView text_sub_order_time;//下单时间

    private TextView receipt_text_taitou;//抬头名称
    /**
     * Only receipt_invoiceChoiceText1 gets the red first character; the other four are only looked
     * up.
     */
    private TextView receipt_invoiceChoiceText1;
    private TextView receipt_invoiceChoiceText2;
    private TextView receipt_invoiceChoiceText3;
    private TextView receipt_invoiceChoiceText4;
    private TextView receipt_invoiceChoiceText5;

    /**
     * Looks up labels in the layout set by initView and passes each required one to set, which
     * colours its first character.
     */
    private void initStarSymbol() {

        //抬头名称
        receipt_text_taitou = (TextView) findViewById(R.id.receipt_text_taitou);
        set(receipt_text_taitou);

        receipt_invoiceChoiceText1 = (TextView) findViewById(R.id.receipt_invoiceChoiceText1);
        set(receipt_invoiceChoiceText1);

        receipt_invoiceChoiceText2 = (TextView) findViewById(R.id.receipt_invoiceChoiceText2);
        receipt_invoiceChoiceText3 = (TextView) findViewById(R.id.receipt_invoiceChoiceText3);
        receipt_invoiceChoiceText4 = (TextView) findViewById(R.id.receipt_invoiceChoiceText4);
        receipt_invoiceChoiceText5 = (TextView) findViewById(R.id.receipt_invoiceChoiceText5);
        //收票邮箱
        TextView tv_receipt_email = (TextView) findViewById(R.id.tv_receipt_email);
        set(tv_receipt_email);
        //收票手机号
        TextView tv_receipt_phone = (TextView) findViewById(R.id.tv_receipt_phone);
        set(tv_receipt_phone);

    }

    // 首字符（星号）标红
    public void set(TextView tv) {
        // Precondition: the label must hold at least one character, because setSpan over 0..1 on
        // an empty builder throws IndexOutOfBoundsException. For "*邮箱" only "*" turns red.
        // Rebuilding from toString drops any earlier spans on the label.
        SpannableStringBuilder style = new SpannableStringBuilder(tv.getText().toString());
        style.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(style);
    }

    //---------------什么是电子发票---------------------------------------------------------------

    private void what_is_elecreceipt() {
        // A new Dialog is made on every tap, and the dialog field is overwritten each time.
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_tips_layout, null);
        dialog.setCanceledOnTouchOutside(true);
        // A tap outside cancels the dialog. This handler resets the activity window alpha to 1 and
        // dismisses through the callback's own parameter.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getWindow()
                        .getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
                dialog.dismiss();

            }
        });

        // show comes before setContentView and before resizing, so the dialog window exists when
        // its attributes are changed below.
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        // Keeps the activity window fully opaque behind the dialog.
        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        lp1.alpha = 1f;
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes the dialog from the screen size. On a 1080x1920 screen it comes out 864 wide and
        // 422 tall, since 1920*0.22 is 422.4 and the cast truncates.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.22);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Reuses receipt_nashui_sn_layout and puts the missing field's name in text_check_conent.
     * Because setCancelable(false) blocks back and outside taps, only btn_sure closes it.
     */
    private void checkReceiptTaitou() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("发票抬头");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the activity alpha before dismissing through the dialog field, which
                // still points to this dialog unless another helper ran in between.
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        // Reads the activity window attributes and writes them back unchanged.
        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On a 1080x1920 screen the size is 864x384, lower than the 422 used by
        // what_is_elecreceipt.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same dialog as checkReceiptTaitou, labelled "纳税人识别号"; CheckComInputInfo shows it when
     * receipt_edit_nashui_sn is empty.
     */
    private void checkReceiptNashui() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("纳税人识别号");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same prompt dialog as checkReceiptTaitou, with "公司地址" as the label text.
     */
    private void checkComAddr() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("公司地址");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same prompt dialog as checkReceiptTaitou, with "公司电话" as the label text.
     */
    private void checkComPhone() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("公司电话");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same prompt dialog as checkReceiptTaitou, with "开户行名称" as the label text.
     */
    private void checkBankName() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("开户行名称");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same prompt dialog as checkReceiptTaitou, with "开户行账号" as the label text.
     */
    private void checkBankAcount() {
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = this.getLayoutInflater().inflate(R.layout.receipt_nashui_sn_layout, null);
        TextView textview = (TextView) dialogview.findViewById(R.id.text_check_conent);
        textview.setText("开户行账号");

        TextView btn_sure = (TextView) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }
}
