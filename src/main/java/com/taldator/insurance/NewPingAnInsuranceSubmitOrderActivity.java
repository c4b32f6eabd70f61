/*
 * Runs the order-submission screen for a travel insurance purchase. It reads the product, price,
 * traveler count and order number from the launching intent. The user then fills one insured
 * person per row, a policyholder and optional invoice details through picker activities, and the
 * form is validated and posted. Picker results come back through onActivityResult, which keeps
 * insured people in map_insured keyed by row and the policyholder in either
 * mAnInsurancepolicyholderData or starrProtectorData, depending on the isStarr path. With
 * isPinganCai, submission first posts an insure request, and only when onResponse receives an
 * apply policy number and a notice number does it post the create-order request; a successful
 * create-order response opens the payment screen.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.order.ui.WebViewWithoutTitleActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnCaiInsuredData;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.CreateAnInsuranceOrderRequestData;
import com.taldator.net.request.InsureAnInsuranceOrderRequestData;
import com.taldator.net.request.InsurePingAnInsuranceOrderRequestVo;
import com.taldator.net.request.InvoiceData;
import com.taldator.net.request.UploadPingAnInsuranceOrderRequestVo;
import com.taldator.net.response.AnInsurance;
import com.taldator.net.response.AnInsuranceInsureResponseData;
import com.taldator.net.response.AnInsuranceInsureResponseVo;
import com.taldator.net.response.CreateAnInsuranceOrderResponesDataVo;
import com.taldator.net.response.CreateAnInsuranceOrderResponseData;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.SlipSwitch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewPingAnInsuranceSubmitOrderActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * Product-variant flags read from the launching intent in onCreate. They decide which picker
     * activities open, which invoice UI shows, where the order's contact data comes from and which
     * insurance type code is sent.
     */
    private boolean isStarr;
    private boolean isShengen;
    private boolean isPinganCai;
    /**
     * Shares the invoice chooser and the clickable terms links with isPinganCai, but submits
     * straight to the create-order request with its own insurance type code.
     */
    boolean isLvyouWeishi = false;

    /**
     * Coverage start and end passed through the intent; getInsuredList copies them onto each
     * insured person when isStarr is set.
     */
    private String starTime;
    private String endTime;

    private CompanyListView lv_insured;

    private EditText et_invoice_receicer_name;
    private EditText et_invoice_detailed_address;
    private EditText et_invoice_postal_code;
    private EditText et_invoice_phone_number;
    private TextView invoice_textview;
    private TextView tv_right;
    private RelativeLayout rl_invoice_parent;

    private TextView tv_policyholder;
    private TextView tv_invoice_address;

    private CheckBox cb_agreeMent;

    private LinearLayout ll_submit_order;

    private TextView tv_insurance_price;
    private TextView tv_agreeMent_hint;
    private TextView item_pinganinsurance_bootm_yuan_symbol;

    private SlipSwitch switch_invoice;

    private LinearLayout ll_insurance_invoice_address, ll_insurance_invoice_content, ll_insurance_policyholder;

    /**
     * Insured people keyed by list row position, 0 to insurance_count - 1. Picker results fill it,
     * the adapter reads it to show each row's name, and getInsuredList reads it to build the
     * order. A row can be absent or mapped to null.
     */
    HashMap<Integer, AnInsuredData> map_insured = new HashMap<Integer, AnInsuredData>();
    private InsuredAdapter adapter;

    private String travel_start_date;
    private String insurance_total_price;
    /**
     * Number of travelers from the intent. It is both the adapter's row count and the insurance
     * count sent to the server; it defaults to 0 when the extra is absent, which leaves the list
     * empty.
     */
    private int insurance_count;
    private String insurance_visa_orderid;
    /**
     * Selected product from the intent. Its id, plan id, price and day count feed both requests,
     * and its id builds the terms links, so it must be present before any submission or link tap.
     */
    private InsuranceDetail insurance_select;

    /**
     * Invoice form values snapshotted by getInvoiceInfo when submit is pressed with the invoice
     * switch on; they stay null until then.
     */
    private String invoice_receicer_name;
    private String invoice_address;
    private String invoice_detailed_address;
    private String invoice_postal_code;
    private String invoice_phone_number;
    private TextView pingan_explain;
    private View pingan_line;

    /**
     * Policyholder chosen on the non-Starr path (result code 102 with hasDefault, or 103). Its id
     * also names the SharedPreferences file that clearAll wipes.
     */
    private PassengerInfData mAnInsurancepolicyholderData;
    /**
     * Policyholder chosen on the Starr path (result codes 1000 and 1001); when it is set,
     * submission requires both its phone and its email.
     */
    private AnInsuredData starrProtectorData;
    /**
     * Row tapped on the Starr path, remembered so the 1001 result is stored against the same row.
     */
    private int selectPosition = -1;

    /**
     * Returned by a successful insure response and sent with the create-order request that follows
     * it; only the isPinganCai path sets them.
     */
    private String applyPolicyNo;
    private String noticeNo;

    /**
     * Compared against each certificate's getId_type() to pick the policyholder's document; when
     * it is empty, a fixed priority over converted types is used instead.
     */
    private String typeID;//保存选择证件类型

    /**
     * Ids of insured people returned by the picker, each kept once; clearAll clears one
     * SharedPreferences file per id.
     */
    private ArrayList<String> listInsuredIds = new ArrayList<String>();

    /**
     * Keys removed from the per-person SharedPreferences files in clearAll.
     */
    public static final String PASSENGERTYPEID = "passengerTypeID";
    public static final String STARTDATE = "startDate";
    public static final String ENDDATE = "endDate";
    public static final String PROTECTTYPEID = "protectTypeID";

    public static final String DATA_URL = "/data/data/";
    /**
     * Two strings returned by the insured picker and handed back to it on the next pick, so values
     * chosen for one insured person carry over to the next; both slots start null.
     */
    private String[] insuranceDataArray = new String[2];
    /**
     * Invoice choice returned under result code 1002; setInvoiceInfo copies the full company
     * invoice details only when its type is 2.
     */
    protected InvoiceParam mInvoiceParam;

    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any picker result exists; on a fresh start mAnInsurancepolicyholderData is
        // still null, so the guard in clearAll skips all work.
        clearAll();

        setContentView(R.layout.activity_submit_insurance_order);
        // The flags must be read before initView, which branches on them to choose the invoice and
        // terms UI.
        isStarr = getIntent().getBooleanExtra("isStarr", false);
        starTime = getIntent().getStringExtra("starTime");
        endTime = getIntent().getStringExtra("endTime");
        isShengen = getIntent().getBooleanExtra("isShengen", false);
        isPinganCai = getIntent().getBooleanExtra("IsPinganCai", false);
        isLvyouWeishi = getIntent().getBooleanExtra("isLvyouWeishi", false);

        // Order matters: initView finds the views, setOnclick wires them, and getData then reads
        // the product and the count and attaches the adapter that depends on insurance_count.
        initView();
        setOnclick();
        getData();
    }

    /**
     * Finds every view and sets its visibility for the current product flags, so the flags from
     * onCreate must already be set.
     */
    private void initView() {
        lv_insured = (CompanyListView) findViewById(R.id.lv_insurance_insured_list);

        et_invoice_receicer_name = (EditText) findViewById(R.id.et_insurance_invoice_receiver_name);
        tv_invoice_address = (TextView) findViewById(R.id.tv_insurance_invoice_address_province);
        et_invoice_detailed_address = (EditText) findViewById(R.id.et_insurance_invoice_detailed_address_content);
        et_invoice_postal_code = (EditText) findViewById(R.id.et_insurance_invoice_postal_code);
        et_invoice_phone_number = (EditText) findViewById(R.id.et_insurance_invoice_phone_number);

        pingan_explain = (TextView) findViewById(R.id.pingan_explain);
        invoice_textview = (TextView) findViewById(R.id.invoice_textview);
        tv_right = (TextView) findViewById(R.id.tv_right);
        pingan_line = (View) findViewById(R.id.pingan_line);

        tv_policyholder = (TextView) findViewById(R.id.tv_insurance_policyholder_name);

        rl_invoice_parent = (RelativeLayout) findViewById(R.id.rl_invoice_parent);
        // Only the isPinganCai and isLvyouWeishi products get a click listener on the invoice
        // chooser row; for other products, taps on it do nothing.
        if (isPinganCai || isLvyouWeishi) {
            rl_invoice_parent.setOnClickListener(this);
        }

        cb_agreeMent = (CheckBox) findViewById(R.id.checkBox_accept_agreeMent);

        ll_submit_order = (LinearLayout) findViewById(R.id.ll_submit_order);

        tv_insurance_price = (TextView) findViewById(R.id.tv_insurance_price);
        tv_agreeMent_hint = (TextView) findViewById(R.id.tv_agreement_hint);

        switch_invoice = (SlipSwitch) findViewById(R.id.switchBtn_need_invoice);
        switch_invoice.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);

        switch_invoice.updateSwitchState(true);
        switch_invoice.setSwitchState(false);

        ll_insurance_invoice_content = (LinearLayout) findViewById(R.id.ll_insurance_invoice_content);
        ll_insurance_invoice_address = (LinearLayout) findViewById(R.id.ll_insurance_invoice_address);
        ll_insurance_policyholder = (LinearLayout) findViewById(R.id.ll_insurance_policyholder);
        item_pinganinsurance_bootm_yuan_symbol = (TextView) findViewById(R.id.item_pinganinsurance_bootm_yuan_symbol);
        // INVISIBLE hides the currency symbol for the isStarr product but keeps its space in the
        // layout.
        item_pinganinsurance_bootm_yuan_symbol.setVisibility(isStarr ? View.INVISIBLE : View.VISIBLE);

        // Two invoice styles. These products use a chooser row whose summary starts as the
        // no-invoice text and is replaced by the 1002 result; all others use the switch that
        // expands an inline address form.
        if (isPinganCai || isLvyouWeishi) {
            invoice_textview.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);

            invoice_textview.setText("无需发票");

            switch_invoice.setVisibility(View.GONE);
            pingan_explain.setVisibility(View.GONE);
        } else {
            invoice_textview.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);

            switch_invoice.setVisibility(View.VISIBLE);
            pingan_explain.setVisibility(View.VISIBLE);
        }
        // Runs after the branch above, so isStarr hides the explanation text whichever invoice
        // style is shown.
        if (isStarr) {
            pingan_explain.setVisibility(View.GONE);
            pingan_line.setVisibility(View.GONE);
        }
        TopContent_U.setTopCenterTitleTextView(this, "提交订单");
        // Depends on the flags set in onCreate, since it picks between clickable terms links and a
        // single colored phrase.
        set_agreement_blueColor();
    }

    /**
     * Wires the back button, the address, policyholder and submit rows, the insured list and the
     * invoice switch, all routed to onClick, onActivityResult or the inline listeners below.
     */
    private void setOnclick() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        ll_insurance_invoice_address.setOnClickListener(this);
        ll_insurance_policyholder.setOnClickListener(this);
        ll_submit_order.setOnClickListener(this);
        // Both branches return their result through onActivityResult. Code 1001 stores the pick at
        // selectPosition; code 102 stores it at the position echoed back as position_insured.
        lv_insured.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Starr pickers are used only when both the screen flag and the global
                // Constants.isStarrInsurances are on.
                if (isStarr && Constants.isStarrInsurances) {
                    Intent intent;
                    selectPosition = position;
                    // An empty row opens the picker to choose a person; a filled row opens the
                    // info screen with the current data so it can be edited.
                    if (map_insured.get(selectPosition) == null) {
                        intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, StarrInsuranceProtectorActivity.class);
                    } else {
                        intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, StarrInsuranceProtectorInfoActivity.class);

                    }
                    // Tag 1 marks the request as picking an insured person; the policyholder path
                    // in onClick sends tag 2.
                    intent.putExtra("aninsurance_proctector_select", map_insured.get(selectPosition));
                    intent.putExtra("aninsurance_proctector_tag", 1);
                    intent.putExtra("isShengen", isShengen);
                    intent.putExtra("country_code", getIntent().getStringExtra("country_code"));


                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, NewPingAnInsuranceProtectorActivity.class);
                    intent.putExtra("insurance_detail", insurance_select);
                    // insuranceDataArray carries the values from earlier picks, and travel_data
                    // gives the picker the trip start date.
                    intent.putExtra("insuranceDataArray", insuranceDataArray);
                    intent.putExtra("aninsurance_proctector_tag", 1);
                    intent.putExtra("position_insured", position);
                    intent.putExtra("travel_data", travel_start_date);
                    startActivityForResult(intent, 102);
                }

            }
        });
        // Only shows or hides the inline invoice form and logs the choice through GoogleGTM_U;
        // getInvoiceInfo reads the form values later, at submit time.
        switch_invoice.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    ll_insurance_invoice_content.setVisibility(View.VISIBLE);
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", "需要", 0L);
                } else {
                    GoogleGTM_U.sendV3event("insurance_buy", "contact_info_invoice", "无需", 0L);
                    ll_insurance_invoice_content.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void getData() {
        Intent intent = getIntent();

        travel_start_date = intent.getStringExtra("travel_data");
        insurance_total_price = intent.getStringExtra("insurance_totalprice");
        // The price is shown as the raw string received; it is neither formatted nor recomputed
        // here.
        tv_insurance_price.setText(insurance_total_price);
        insurance_count = intent.getIntExtra("traveler_count", 0); //总人数
        insurance_visa_orderid = intent.getStringExtra("sub_order_sn"); //订单号
        insurance_select = (InsuranceDetail) intent.getSerializableExtra("insurance_detail");


        adapter = new InsuredAdapter();
        lv_insured.setAdapter(adapter);
    }

    /**
     * 获取数据源被保险人
     */
    private ArrayList<AnInsuredData> getInsuredList(HashMap<Integer, AnInsuredData> map_insured) {
        // Returns a new list of the mapped people in the map's iteration order; an empty map gives
        // an empty list. On the isStarr path it also writes starTime and endTime onto the stored
        // objects themselves, so the change persists in map_insured.
        ArrayList<AnInsuredData> orderperson = new ArrayList<AnInsuredData>();
        if (!map_insured.isEmpty() && map_insured.size() != 0) {
            for (Map.Entry<Integer, AnInsuredData> entry : map_insured.entrySet()) {
                AnInsuredData anInsuredData = entry.getValue();
                if (isStarr) {
                    anInsuredData.setEffective_startdate(starTime);
                    anInsuredData.setEffective_enddate(endTime);
                }
                orderperson.add(anInsuredData);
            }
        }
        return orderperson;
    }

    /**
     * Builds the invoice block for the create-order request. For isPinganCai and isLvyouWeishi it
     * returns an object in both branches: full details from mInvoiceParam when its type is 2,
     * otherwise an all-empty invoice. For every other product it returns null unless the switch is
     * on, in which case it uses the values snapshotted by getInvoiceInfo.
     */
    private InvoiceData setInvoiceInfo() {
        InvoiceData invoice = null;
        if (isPinganCai || isLvyouWeishi) {
            if (mInvoiceParam != null && mInvoiceParam.getType() == 2) {
                invoice = new InvoiceData();
                invoice.setAddress(mInvoiceParam.getCompanyAddress());
                invoice.setPhone(mInvoiceParam.getTelnum());
                // The receiver name and postal code come from the fields filled by getInvoiceInfo,
                // not from mInvoiceParam.
                invoice.setUsername(invoice_receicer_name);
                invoice.setZipcode(invoice_postal_code);

                invoice.setTelnum(mInvoiceParam.getTelnum());
                invoice.setEmail(mInvoiceParam.Email);
                invoice.setInvoicetype(mInvoiceParam.invoicetype);
                invoice.setCompanyAddress(mInvoiceParam.CompanyAddress);
                invoice.setCompanyTel(mInvoiceParam.CompanyTel);
                invoice.setInvoicetitle(mInvoiceParam.invoicetitle);
                invoice.setNsnum(mInvoiceParam.Nsnum);
                invoice.setBankName(mInvoiceParam.BankName);
                invoice.setBankNum(mInvoiceParam.BankNum);

            } else {
                invoice = new InvoiceData();
                invoice.setAddress("");
                invoice.setPhone("");
                invoice.setUsername("");
                invoice.setZipcode("");
                invoice.setTelnum("");
                invoice.setEmail("");
                invoice.setInvoicetype("");
                invoice.setCompanyAddress("");
                invoice.setCompanyTel("");
                invoice.setInvoicetitle("");
                invoice.setNsnum("");
                invoice.setBankName("");
                invoice.setBankNum("");
                // Overrides the empty invoice type set above, so the type sent is "0".
                invoice.setInvoicetype("0");
            }
        } else {
            if (switch_invoice.getSwitchState()) {
                invoice = new InvoiceData();
                // Region and street are joined with a comma: a region text R and a detail text D
                // become "R,D".
                invoice.setAddress(invoice_address + "," + invoice_detailed_address);
                invoice.setPhone(invoice_phone_number);
                invoice.setUsername(invoice_receicer_name);
                invoice.setZipcode(invoice_postal_code);
            }

        }
        return invoice;
    }

    /**
     * Fills the agreement hint. For the two chooser-style products it appends three clickable
     * terms titles, each opening the same provision page with a different type parameter; for all
     * other products it colors one phrase of a string resource.
     */
    private void set_agreement_blueColor() {
        if (isPinganCai || isLvyouWeishi) {//显示投保条款的文字链接
            String hint_startString = "本人承诺投保信息真实性，理解并同意";
            tv_agreeMent_hint.setText(hint_startString);

            SpannableString clickString = new SpannableString("《保险条款》");
            clickString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, WebViewWithoutTitleActivity.class);
                    // The URL is built when the link is tapped, from the current insurance_select
                    // id, with type=rule choosing this document.
                    intent.putExtra("web_url", Constants.WEBVIEW_URL +
                            "insurance/provision?productId=" + insurance_select.getInsurance_id() + "&type=rule");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // Replaces the default link look with no underline and a fixed color.
                    ds.setColor(Color.parseColor("#7744cc"));
                }
            }, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_agreeMent_hint.append(clickString);


            SpannableString clickString2 = new SpannableString("《投保须知》");
            clickString2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, WebViewWithoutTitleActivity.class);
                    intent.putExtra("web_url", Constants.WEBVIEW_URL +
                            "insurance/provision?productId=" + insurance_select.getInsurance_id() + "&type=note");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#7744cc"));
                }
            }, 0, clickString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_agreeMent_hint.append(clickString2);

            SpannableString clickString3 = new SpannableString("《重要说明》");
            clickString3.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(NewPingAnInsuranceSubmitOrderActivity.this, WebViewWithoutTitleActivity.class);
                    intent.putExtra("web_url", Constants.WEBVIEW_URL +
                            "insurance/provision?productId=" + insurance_select.getInsurance_id() + "&type=explain");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#7744cc"));
                }
            }, 0, clickString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_agreeMent_hint.append(clickString3);

            tv_agreeMent_hint.append("的全部内容");
            // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
            tv_agreeMent_hint.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String agreement = getResources().getString(R.string.accept_opinion_book);

            String keyString_start = "我接受";
            // Colors only the first occurrence of the phrase. The span runs from start_index to
            // start_index plus the phrase length; a 3-character phrase found at index 4 spans 4 to
            // 7.
            int start_index = agreement.indexOf(keyString_start);
            int end_index = start_index + keyString_start.length();

            SpannableStringBuilder ssb = new SpannableStringBuilder(agreement);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accept_agreement_textColor)), start_index,
                    end_index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tv_agreeMent_hint.setText(ssb);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The submit case runs all validation in a fixed order and stops at
        // the first failure, with a message dialog.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.ll_insurance_policyholder:
                Intent intent_policyholder;
                // Opens the policyholder picker with tag 2; its result comes back as code 1000 on
                // the Starr path and as 103 otherwise.
                if (isStarr && Constants.isStarrInsurances) {
                    Intent intent;
                    // Same choice as for insured rows: with nothing chosen, pick someone new;
                    // otherwise edit the current policyholder.
                    if (starrProtectorData == null) {
                        intent = new Intent(this, StarrInsuranceProtectorActivity.class);
                    } else {
                        intent = new Intent(this, StarrInsuranceProtectorInfoActivity.class);
                    }
                    intent.putExtra("aninsurance_proctector_tag", 2);
                    intent.putExtra("aninsurance_proctector_select", starrProtectorData);
                    intent.putExtra("country_code", getIntent().getStringExtra("country_code"));

                    startActivityForResult(intent, 1000);
                } else {
                    intent_policyholder = new Intent(this, NewPingAnInsuranceProtectorActivity.class);
                    intent_policyholder.putExtra("insurance_detail", insurance_select);
                    intent_policyholder.putExtra("aninsurance_proctector_tag", 2);
                    startActivityForResult(intent_policyholder, 103);
                }
                break;
            case R.id.ll_submit_order:
                // Checks each row view currently attached to the list for an empty name, reading
                // the TextView that the adapter filled from map_insured.
                for (int i = 0; i < lv_insured.getChildCount(); i++) {
                    RelativeLayout item_parent_layout = (RelativeLayout) lv_insured.getChildAt(i);
                    TextView item_tv_insured_name = (TextView) item_parent_layout.findViewById(R.id.item_tv_insured_name);
                    String item_insured_name = item_tv_insured_name.getText().toString();
                    if (TextUtils.isEmpty(item_insured_name)) {
                        DialogTip("被保人不能为空");
                        return;
                    }
                }

                // isHaveSameNameInList returns false when two insured people share an id number,
                // so false here means a duplicate.
                if (isHaveSameNameInList(getInsuredList(map_insured)) == false) {
                    DialogTip("被保人不能重复，请重新填写");
                    return;
                }

                if (TextUtils.isEmpty(tv_policyholder.getText().toString())) {
                    DialogTip("投保人不能为空");
                    return;
                }

                // Only the Starr policyholder is checked here. Both values missing, then phone
                // missing, then email missing each get their own message.
                if (starrProtectorData != null) {
                    String phone = starrProtectorData.getPhone();
                    String email = starrProtectorData.getEmail();
                    if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                        DialogTip("投保人手机号码和邮箱不能为空");
                        return;
                    } else if (TextUtils.isEmpty(phone)) {
                        DialogTip("投保人手机号码不能为空");
                        return;
                    } else if (TextUtils.isEmpty(email)) {
                        DialogTip("投保人邮箱不能为空");
                        return;
                    }
                }

                // Inline invoice fields are checked only when the switch is on. Each field is
                // tested for emptiness before the postal code and mobile formats are checked, so
                // the first rule that fails sets the message.
                if (switch_invoice.getSwitchState()) {
                    getInvoiceInfo();
                    if (TextUtils.isEmpty(invoice_receicer_name)) {
                        DialogTip("请填写收件人");
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_address)) {
                        DialogTip("请选择所在地区");
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_detailed_address)) {
                        DialogTip("请填写详细地址");
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_postal_code)) {
                        DialogTip("请填写邮政编码");
                        return;
                    }
                    if (TextUtils.isEmpty(invoice_phone_number)) {
                        DialogTip("请填写手机号码");
                        return;
                    }
                    if (!String_U.IsPostalCode(invoice_postal_code)) {
                        DialogTip("请输入正确的邮政编码");
                        return;
                    }
                    if (!String_U.isMobileNum(invoice_phone_number)) {
                        DialogTip("请输入正确的手机号码");
                        return;
                    }
                }
                // getAge2 works from the Starr policyholder's birthday, and an age under 18 stops
                // submission. Any exception here is printed and the age check is passed over, so
                // submission continues.
                if (Constants.isStarrInsurances && isStarr) {
                    try {
                        if (Tools_U.getAge2(starrProtectorData.getBirthday()) < 18) {
                            DialogTip("投保人必须是年满18周岁的成年人");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The agreement checkbox is checked last, after all data checks.
                if (!cb_agreeMent.isChecked()) {
                    DialogTip("请同意百程订单条约");
                    return;
                }

                // With no logged-in user id, nothing happens and no message is shown. For
                // isPinganCai the insure request runs first and onResponse then calls
                // submit_pingan_Insurance_order. Other products submit at once, and clearAll runs
                // as soon as the request is started, without waiting for its response.
                if (!TextUtils.isEmpty(LoginServer_U.getInstance(NewPingAnInsuranceSubmitOrderActivity.this).getUserId())) {
                    if (isPinganCai) {
                        insurePinganCai();
                    } else {
                        submit_pingan_Insurance_order();
                        clearAll();
                    }
                }
                break;
            case R.id.rl_invoice_parent:
                // The chosen policyholder's mobile, or an empty string when none is chosen, is
                // handed to the invoice chooser together with the current mInvoiceParam so the
                // chooser can show the previous choice.
                String mobile = "";
                if (mAnInsurancepolicyholderData != null) {
                    mobile = mAnInsurancepolicyholderData.getMobile();
                }
                Intent invoiceIntent = InvoiceCategoryChoiceActivity.
                        createIntent(this, false, true, mInvoiceParam, mobile);
                invoiceIntent.putExtra("IS_PACX", isPinganCai);
                startActivityForResult(invoiceIntent, 1002);
                break;
            case R.id.ll_insurance_invoice_address:
                // PCDActivity returns the province, city and district names under code 101.
                Intent get_address_intent = new Intent(this, PCDActivity.class);
                startActivityForResult(get_address_intent, 101);
                break;
            default:
                break;
        }

    }

    private void getInvoiceInfo() {
        // Copies the trimmed form text into fields; the submit checks in onClick and
        // setInvoiceInfo both read these fields, so this must run before either uses them.
        invoice_receicer_name = et_invoice_receicer_name.getText().toString().trim();
        invoice_address = tv_invoice_address.getText().toString().trim();
        invoice_detailed_address = et_invoice_detailed_address.getText().toString().trim();
        invoice_postal_code = et_invoice_postal_code.getText().toString().trim();
        invoice_phone_number = et_invoice_phone_number.getText().toString().trim();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case acts only on RESULT_OK with non-null data, so a cancelled picker leaves the
        // screen unchanged.
        switch (requestCode) {
            case 101:
                if (data != null && resultCode == RESULT_OK) {
                    String province = data.getStringExtra("province_name");
                    String cityName = data.getStringExtra("city_name");
                    String districtName = data.getStringExtra("districts_name");
                    // The parts are joined with no separator: province P, city C and district D
                    // show as "PCD".
                    String total_address = province + cityName + districtName;
                    tv_invoice_address.setText(total_address);
                }
                break;
            case 102:
                if (data != null && resultCode == RESULT_OK) {
                    AnInsuredData insuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_insured_select");
                    String insuredID = data.getStringExtra("insuredID");
                    // Records the person's id once so clearAll can later clear that person's
                    // SharedPreferences file.
                    if (!listInsuredIds.contains(insuredID)) {
                        listInsuredIds.add(insuredID);
                    }
                    String[] myInsuranceDataArray = data.getStringArrayExtra("insuranceDataArray");
                    // Only the first two entries are copied, into the fixed two-slot array.
                    if (myInsuranceDataArray != null) {
                        insuranceDataArray[0] = myInsuranceDataArray[0];
                        insuranceDataArray[1] = myInsuranceDataArray[1];
                    }
                    boolean hasDefault = data.getBooleanExtra("hasDefault", false);
                    // hasDefault means the pick also supplies the policyholder. It replaces
                    // mAnInsurancepolicyholderData and typeID and prefills the invoice receiver
                    // name and phone.
                    if (hasDefault) {
                        typeID = data.getStringExtra("typeID");
                        mAnInsurancepolicyholderData = (PassengerInfData) data.getSerializableExtra("PassengerInfData");

                        if (mAnInsurancepolicyholderData != null) {
                            et_invoice_receicer_name.setText(mAnInsurancepolicyholderData.getName());
                            et_invoice_phone_number.setText(mAnInsurancepolicyholderData.getPhone());
                            tv_policyholder.setText(mAnInsurancepolicyholderData.getName());
                        }
                    }
                    int tag_position = data.getIntExtra("position_insured", -1);
                    // The row index echoed back by the picker decides which row the person fills;
                    // a null person leaves the map unchanged.
                    if (insuredData != null) {
                        map_insured.put(tag_position, insuredData);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 103:
                if (data != null && resultCode == RESULT_OK) {
                    typeID = data.getStringExtra("typeID");
                    // Replaces the policyholder and its chosen document type; the name also fills
                    // the invoice receiver field and the policyholder label.
                    mAnInsurancepolicyholderData = (PassengerInfData) data.getSerializableExtra("aninsurance_proctector_select");

                    if (mAnInsurancepolicyholderData != null) {
                        et_invoice_receicer_name.setText(mAnInsurancepolicyholderData.getName());
                        et_invoice_phone_number.setText(mAnInsurancepolicyholderData.getPhone());
                        tv_policyholder.setText(mAnInsurancepolicyholderData.getName());
                    }
                }
                break;
            case 1000:
                if (data != null && resultCode == RESULT_OK) {
                    starrProtectorData = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");
                    // A null pick clears the Starr policyholder and the prefilled texts, so an
                    // emptied selection also empties the form.
                    if (starrProtectorData != null) {

                        et_invoice_receicer_name.setText(starrProtectorData.getName_cn());
                        et_invoice_phone_number.setText(starrProtectorData.getPhone());
                        tv_policyholder.setText(starrProtectorData.getName_cn());
                    } else {
                        starrProtectorData = null;

                        et_invoice_receicer_name.setText("");
                        et_invoice_phone_number.setText("");
                        tv_policyholder.setText("");

                    }
                }
                break;
            case 1001:
                if (data != null && resultCode == RESULT_OK) {
                    AnInsuredData insuredData = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");
                    boolean hasDefault = data.getBooleanExtra("hasDefault", false);
                    // With hasDefault, the insured person also becomes the Starr policyholder.
                    if (hasDefault && insuredData != null) {
                        starrProtectorData = insuredData;
                        if (starrProtectorData != null) {

                            et_invoice_receicer_name.setText(starrProtectorData.getName_cn());
                            et_invoice_phone_number.setText(starrProtectorData.getPhone());
                            tv_policyholder.setText(starrProtectorData.getName_cn());
                        }
                    }

                    // A null result stores null at the row; getView then shows an empty name,
                    // which the submit check reports.
                    if (insuredData != null) {
                        map_insured.put(selectPosition, insuredData);
                        adapter.notifyDataSetChanged();

                    } else {
                        map_insured.put(selectPosition, null);
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case 1002:
                if (data != null && resultCode == RESULT_OK) {
                    // The chooser's display text replaces the summary shown on the invoice row.
                    mInvoiceParam = InvoiceCategoryChoiceActivity.getFromIntent(data);
                    if (mInvoiceParam != null) {
                        invoice_textview.setText(mInvoiceParam.getShownText());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds and posts the create-order request. The loading dialog is shown first and dismissed
     * here only when there is no network; otherwise onResponse or onErrorResponse dismisses it.
     */
    private void submit_pingan_Insurance_order() {
        showDialog();

        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            dismissDialog();
        } else {
            UploadPingAnInsuranceOrderRequestVo mUploadPingAnInsuranceOrderRequestVo = new UploadPingAnInsuranceOrderRequestVo();
            CreateAnInsuranceOrderRequestData anInsuranceOrderRequestData = new CreateAnInsuranceOrderRequestData();
            anInsuranceOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            // Each product flag sets its own insurance type code and plan id; when none of the
            // flags is set, no type or plan id is sent.
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setInsuranceType("4");
                anInsuranceOrderRequestData.setPlanid(insurance_select.getPlanid());
            }
            if (isPinganCai) {
                // These values exist only after the insure response on the isPinganCai path.
                anInsuranceOrderRequestData.setApplyPolicyNo(applyPolicyNo);
                anInsuranceOrderRequestData.setNoticeNo(noticeNo);
                anInsuranceOrderRequestData.setInsuranceType("5");
                anInsuranceOrderRequestData.setPlanid(insurance_select.getPlanid());
            }

            if (isLvyouWeishi) {
                anInsuranceOrderRequestData.setInsuranceType("6");
                anInsuranceOrderRequestData.setPlanid(insurance_select.getPlanid());
            }

            anInsuranceOrderRequestData.setInsurance_id(insurance_select.getInsurance_id());
            anInsuranceOrderRequestData.setVisa_order_id(insurance_visa_orderid);
            // The count is sent as a string, so 3 becomes "3".
            anInsuranceOrderRequestData.setInsurance_count(insurance_count + "");
            anInsuranceOrderRequestData.setInsurance_price(insurance_select.getPrice());
            anInsuranceOrderRequestData.setInsurance_total_price(insurance_total_price);

            // Starr branches read starrProtectorData; the others read
            // mAnInsurancepolicyholderData, which the PingAn picker sets unless isStarr and
            // Constants.isStarrInsurances are both on.
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_name(starrProtectorData.getName_cn());
            } else {
                anInsuranceOrderRequestData.setContact_name(mAnInsurancepolicyholderData.getName());
            }
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_mobile(starrProtectorData.getPhone());
            } else {
                anInsuranceOrderRequestData.setContact_mobile(mAnInsurancepolicyholderData.getMobile());
            }
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_email(starrProtectorData.getEmail());
            } else {
                anInsuranceOrderRequestData.setContact_email(mAnInsurancepolicyholderData.getEmail());
            }
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_sex(starrProtectorData.getSex());

            } else {
                // The policyholder's sex is stored as text and parsed to an int here.
                anInsuranceOrderRequestData.setContact_sex(Integer.parseInt(mAnInsurancepolicyholderData.getSex()));

            }

            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_birthday(starrProtectorData.getBirthday());
            } else {
                anInsuranceOrderRequestData.setContact_birthday(mAnInsurancepolicyholderData.getBirthday());
            }
            if (isStarr && Constants.isStarrInsurances) {
                // The English name falls back to the two pinyin parts joined without a space:
                // ZHANG and SAN give ZHANGSAN.
                if (!TextUtils.isEmpty(starrProtectorData.getName_en())) {
                    anInsuranceOrderRequestData.setContact_name_en(starrProtectorData.getName_en());
                } else {
                    anInsuranceOrderRequestData.setContact_name_en(starrProtectorData.getPy_fname() + starrProtectorData.getPy_lname());
                }
            } else {
                // Same fallback for the non-Starr policyholder: the spelled name if present,
                // otherwise E_xing followed directly by E_name.
                if (!TextUtils.isEmpty(mAnInsurancepolicyholderData.getName_spell())) {
                    anInsuranceOrderRequestData.setContact_name_en(mAnInsurancepolicyholderData.getName_spell());
                } else {
                    anInsuranceOrderRequestData.setContact_name_en(mAnInsurancepolicyholderData.getE_xing() + mAnInsurancepolicyholderData.getE_name());
                }
            }
            if (isStarr && Constants.isStarrInsurances) {
                anInsuranceOrderRequestData.setContact_id_type(starrProtectorData.getId_type());
                anInsuranceOrderRequestData.setContact_id_number(starrProtectorData.getId_number());
            } else {
                //按typeID匹配证件，未选择时按默认顺序选取
                ArrayList<PassengerInfDataCards> Certificates = mAnInsurancepolicyholderData.getCertificates();
                if (!TextUtils.isEmpty(typeID)) {
                    // The first certificate whose type equals typeID supplies the id number and,
                    // after conversion, the id type; if no certificate matches, neither is set.
                    for (int i = 0; i < Certificates.size(); i++) {
                        PassengerInfDataCards card = Certificates.get(i);
                        String tempTypeID = card.getId_type();
                        if (String_U.equal(tempTypeID, typeID)) {
                            anInsuranceOrderRequestData.setContact_id_number(card.getId_num());
                            // Overwrites the field typeID with its converted code. Any later
                            // lookup, including a repeated run of this method,
                            // compares card.getId_type() against the converted value rather than
                            // the type returned with the policyholder.
                            typeID = Tools_U.passengerType2PingAn(typeID);
                            if (String_U.String2Int(typeID)) {
                                anInsuranceOrderRequestData.setContact_id_type(Integer.parseInt(typeID));
                            }
                            break;
                        }
                    }
                } else {
                    // With no chosen type, certificates are keyed by converted type, and the first
                    // type present in the order 2, 1, 3, 5, 6, 9 wins. When none of these is
                    // present, mId_num and mId_type stay empty strings.
                    HashMap<String, String> pingAnMap = getMap(Certificates, false);
                    String mId_type = "";
                    String mId_num = "";
                    if (pingAnMap.containsKey("2")) {
                        mId_num = pingAnMap.get("2");
                        mId_type = "2";
                    } else if (pingAnMap.containsKey("1")) {
                        mId_num = pingAnMap.get("1");
                        mId_type = "1";
                    } else if (pingAnMap.containsKey("3")) {
                        mId_num = pingAnMap.get("3");
                        mId_type = "3";
                    } else if (pingAnMap.containsKey("5")) {
                        mId_num = pingAnMap.get("5");
                        mId_type = "5";
                    } else if (pingAnMap.containsKey("6")) {
                        mId_num = pingAnMap.get("6");
                        mId_type = "6";
                    } else if (pingAnMap.containsKey("9")) {
                        mId_num = pingAnMap.get("9");
                        mId_type = "9";
                    }
                    anInsuranceOrderRequestData.setContact_id_number(mId_num);
                    if (String_U.String2Int(mId_type)) {
                        anInsuranceOrderRequestData.setContact_id_type(Integer.parseInt(mId_type));
                    }
                }
            }
            anInsuranceOrderRequestData.setDay(insurance_select.getDay());
            // Fixed channel and source values sent with every create-order request; Chaneiterm is
            // passed through from the intent.
            anInsuranceOrderRequestData.setOrderchn("834");
            anInsuranceOrderRequestData.setOrderfrom("12");
            anInsuranceOrderRequestData.setChaneiterm(getIntent().getStringExtra("Chaneiterm"));
            ArrayList<AnInsuredData> orderlist = getInsuredList(map_insured);
            anInsuranceOrderRequestData.setOrderperson(orderlist);
            // The invoice is null for non-chooser products when the switch is off.
            anInsuranceOrderRequestData.setInvoice(setInvoiceInfo());
            mUploadPingAnInsuranceOrderRequestVo.setData(anInsuranceOrderRequestData);

            // The response class passed here is the one onResponse tests with instanceof, which is
            // how it tells create-order results from insure results.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, CreateAnInsuranceOrderResponesDataVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mUploadPingAnInsuranceOrderRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.INSURANCE_CREATEANINSURANCEORDER_URL, postMap);
        }
    }

    /**
     * Posts the insure request that comes before order creation on the isPinganCai path. It sends
     * the policyholder and every insured person, with document types padded to two digits by
     * convertDataToInsure. A success response that carries both numbers makes onResponse call
     * submit_pingan_Insurance_order.
     */
    private void insurePinganCai() {
        showDialog();
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            dismissDialog();
        } else {
            InsurePingAnInsuranceOrderRequestVo mUploadPingAnInsuranceOrderRequestVo = new InsurePingAnInsuranceOrderRequestVo();
            InsureAnInsuranceOrderRequestData anInsuranceOrderRequestData = new InsureAnInsuranceOrderRequestData();
            anInsuranceOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            anInsuranceOrderRequestData.setProduct_id(insurance_select.getInsurance_id());
            // True whenever this runs, since onClick calls this method only when isPinganCai is
            // set.
            if (isPinganCai) {
                anInsuranceOrderRequestData.setInsuranceType("5");
                anInsuranceOrderRequestData.setPlanid(insurance_select.getPlanid());
            }
            anInsuranceOrderRequestData.setInsurance_count(insurance_count + "");
            anInsuranceOrderRequestData.setContact_name(mAnInsurancepolicyholderData.getName());
            anInsuranceOrderRequestData.setContact_sex(Integer.parseInt(mAnInsurancepolicyholderData.getSex()));
            anInsuranceOrderRequestData.setContact_birthday(mAnInsurancepolicyholderData.getBirthday());

            //按typeID匹配证件，未选择时按默认顺序选取
            ArrayList<PassengerInfDataCards> Certificates = mAnInsurancepolicyholderData.getCertificates();
            if (!TextUtils.isEmpty(typeID)) {
                for (int i = 0; i < Certificates.size(); i++) {
                    PassengerInfDataCards card = Certificates.get(i);
                    String tempTypeID = card.getId_type();
                    if (String_U.equal(tempTypeID, typeID)) {
                        anInsuranceOrderRequestData.setContact_id_number(card.getId_num());
                        // Converts typeID to its code without changing the field, so
                        // submit_pingan_Insurance_order, which runs next in this flow, still
                        // matches cards against the chosen type.
                        String pingAnTypeID = Tools_U.passengerType2PingAn(typeID);
                        if (String_U.String2Int(pingAnTypeID)) {
                            // The same padded code goes to both the certificate type and the
                            // contact id type; a converted "1" is sent as "01".
                            anInsuranceOrderRequestData.setCertificateType(convertDataToInsure(pingAnTypeID));
                            anInsuranceOrderRequestData.setContact_id_type(convertDataToInsure(pingAnTypeID));
                        }
                        break;
                    }
                }
            } else {
                HashMap<String, String> pingAnMap = getMap(Certificates, false);
                String mId_type = "";
                String mId_num = "";
                if (pingAnMap.containsKey("2")) {
                    mId_num = pingAnMap.get("2");
                    mId_type = "2";
                } else if (pingAnMap.containsKey("1")) {
                    mId_num = pingAnMap.get("1");
                    mId_type = "1";
                } else if (pingAnMap.containsKey("3")) {
                    mId_num = pingAnMap.get("3");
                    mId_type = "3";
                } else if (pingAnMap.containsKey("5")) {
                    mId_num = pingAnMap.get("5");
                    mId_type = "5";
                } else if (pingAnMap.containsKey("6")) {
                    mId_num = pingAnMap.get("6");
                    mId_type = "6";
                } else if (pingAnMap.containsKey("9")) {
                    mId_num = pingAnMap.get("9");
                    mId_type = "9";
                }
                // The fallback number may be empty; the type fields are set only when
                // String_U.String2Int accepts mId_type.
                anInsuranceOrderRequestData.setContact_id_number(mId_num);

                if (String_U.String2Int(mId_type)) {
                    anInsuranceOrderRequestData.setCertificateType(convertDataToInsure(mId_type));
                    anInsuranceOrderRequestData.setContact_id_type(convertDataToInsure(mId_type));
                }
            }
            // fname and lname take the policyholder's E_xing and E_name respectively.
            anInsuranceOrderRequestData.setContact_fname(mAnInsurancepolicyholderData.getE_xing());
            anInsuranceOrderRequestData.setContact_lname(mAnInsurancepolicyholderData.getE_name());
            ArrayList<AnInsuredData> orderlist = getInsuredList(map_insured);
            ArrayList<AnCaiInsuredData> dataArrayList = new ArrayList<>();
            if (orderlist != null) {
                for (int i = 0; i < orderlist.size(); i++) {
                    AnCaiInsuredData insuredData = new AnCaiInsuredData();
                    // The insured person's int id type is turned into text and padded, so 2
                    // becomes "02", while a value of 10 or more passes unchanged.
                    insuredData.setId_type(convertDataToInsure(orderlist.get(i).getId_type() + ""));
                    insuredData.setBirthday(orderlist.get(i).getBirthday());
                    insuredData.setEffective_enddate(orderlist.get(i).getEffective_enddate());
                    insuredData.setEffective_startdate(orderlist.get(i).getEffective_startdate());
                    insuredData.setName_cn(orderlist.get(i).getName_cn());
                    insuredData.setPy_fname(orderlist.get(i).getPy_fname());
                    insuredData.setPy_lname(orderlist.get(i).getPy_lname());
                    insuredData.setEmail(orderlist.get(i).getEmail());
                    insuredData.setSex(orderlist.get(i).getSex());
                    insuredData.setId_number(orderlist.get(i).getId_number());
                    // Every insured person gets the same country name, from the intent extra.
                    insuredData.setCountryName(getIntent().getStringExtra("country"));
                    dataArrayList.add(insuredData);
                }
            }
            anInsuranceOrderRequestData.setOrderperson(dataArrayList);
            mUploadPingAnInsuranceOrderRequestVo.setData(anInsuranceOrderRequestData);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, AnInsuranceInsureResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mUploadPingAnInsuranceOrderRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.INSURANCE_INSUARE_URL, postMap);
        }
    }

    /**
     * One row per traveler. The row count comes from insurance_count rather than from map_insured,
     * so rows exist before anyone is picked. The item and the id are just the row position, and a
     * row's person is looked up in map_insured by that position.
     */
    private class InsuredAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public InsuredAdapter() {
            inflater = LayoutInflater.from(NewPingAnInsuranceSubmitOrderActivity.this);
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
        public View getView(int position, View convertView, ViewGroup group) {
            InsuredViewHolder holder = null;
            // Usual view-holder reuse: a new row is inflated and tagged once, and recycled rows
            // reuse the tagged holder.
            if (convertView == null) {
                holder = new InsuredViewHolder();
                convertView = inflater.inflate(R.layout.item_insurance_insured, null);
                holder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
                holder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);
                convertView.setTag(holder);
            } else {
                holder = (InsuredViewHolder) convertView.getTag();
            }
            // While nothing is picked, each row shows its ordinal label, so position 0 shows the
            // label with 1; once any person is picked, rows update only the name text.
            if (map_insured.size() != 0) {
                AnInsuredData item_model = map_insured.get(position);
                if (item_model != null) {
                    holder.tv_insured_name.setText(item_model.getName_cn());

                } else {
                    holder.tv_insured_name.setText("");
                }
            } else {
                holder.tv_rank_insured.setText("第" + (position + 1) + "位被保人");
                holder.tv_insured_name.setText("");
            }
            return convertView;
        }

        private class InsuredViewHolder {
            TextView tv_rank_insured;
            TextView tv_insured_name;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dismisses the loading dialog first, then branches on the response type; code 100000
        // counts as success for both requests.
        dismissDialog();
        if (responseVo instanceof CreateAnInsuranceOrderResponesDataVo) {
            CreateAnInsuranceOrderResponesDataVo anInsuranceOrderResponetVo = ((CreateAnInsuranceOrderResponesDataVo) responseVo);
            if (anInsuranceOrderResponetVo.getCode() == 100000) {
                CreateAnInsuranceOrderResponseData submitOrderRespones = anInsuranceOrderResponetVo.getData();
                // A success code without data is treated as an error. Success with data but
                // without an insurance object ends with no navigation and no message.
                if (submitOrderRespones == null) {
                    toastError();
                    return;
                }
                AnInsurance anInsurance = submitOrderRespones.getInsurance();
                if (anInsurance != null) {

                    Intent intent_payment = new Intent(this, PaymentMethodSelectActivity.class);

                    // XNTalker_U.tracker gets the new order id and total price before the payment
                    // screen opens.
                    XNTalker_U.tracker(anInsurance.getOrder_id(), anInsurance.getTotalprice());

                    OrderData mOrderData = new OrderData();
                    mOrderData.setTrade_id(anInsurance.getOrder_id());
                    mOrderData.setAmount(anInsurance.getTotalprice());
                    // The trade type and the empty sub order number are fixed values here;
                    // isPinganCai also marks the order with a fixed tag string.
                    mOrderData.setTrade_type("21");
                    mOrderData.setInsuranceType(insurance_select.getInsuranceType());
                    mOrderData.setTrade_name(anInsurance.getName());
                    mOrderData.setOrder_sn(anInsurance.getOrder_id());
                    mOrderData.setSub_order_sn("");
                    mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
                    mOrderData.setProductId(insurance_select.getInsurance_id());
                    if (isPinganCai) {
                        mOrderData.setPingAnCai("pingancaixian");
                    }

                    intent_payment.putExtra("order_data", mOrderData);
                    intent_payment.putExtra("traveler_count", anInsurance.getCount());
                    startActivity(intent_payment);
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof AnInsuranceInsureResponseVo) {
            AnInsuranceInsureResponseVo anInsuranceInsureResponesVo = ((AnInsuranceInsureResponseVo) responseVo);
            if (anInsuranceInsureResponesVo.getCode() == 100000) {
                AnInsuranceInsureResponseData data = anInsuranceInsureResponesVo.getData();
                // Both numbers are needed because submit_pingan_Insurance_order sends them with
                // the create-order request; if either is missing, a failure dialog shows instead.
                if (data != null && data.getApplyPolicyNo() != null && data.getNoticeNo() != null) {
                    applyPolicyNo = data.getApplyPolicyNo();
                    noticeNo = data.getNoticeNo();
                    // Starts the second request; clearAll then runs without waiting for its
                    // response.
                    submit_pingan_Insurance_order();
                    clearAll();
                } else {
                    showErrorDialog("投保失败，请检查您的信息是否正确！");
                }
            } else {
                // On a failure code the server's result message is preferred, then the response
                // message; showErrorDialog falls back to a default text when that is empty.
                AnInsuranceInsureResponseData data = anInsuranceInsureResponesVo.getData();
                if (data != null) {
                    showErrorDialog(data.getResultMessage());
                } else {
                    showErrorDialog(responseVo.getMessage());
                }
            }
        }
    }

    /**
     * Pads a single digit from 0 to 9 with a leading zero, so "5" becomes "05"; any other text,
     * such as "12" or "", is returned unchanged. A null argument throws, because equals is called
     * on it.
     */
    private String convertDataToInsure(String temp) {
        if (temp.equals("0")) {
            temp = "00";
        } else if (temp.equals("1")) {
            temp = "01";
        } else if (temp.equals("2")) {
            temp = "02";
        } else if (temp.equals("3")) {
            temp = "03";
        } else if (temp.equals("4")) {
            temp = "04";
        } else if (temp.equals("5")) {
            temp = "05";
        } else if (temp.equals("6")) {
            temp = "06";
        } else if (temp.equals("7")) {
            temp = "07";
        } else if (temp.equals("8")) {
            temp = "08";
        } else if (temp.equals("9")) {
            temp = "09";
        }
        return temp;
    }

    /**
     * Shows a one-button dialog with the given message, or a default retry text when the message
     * is empty; the button only dismisses it.
     */
    public void showErrorDialog(String text) {
        final MyDialog dialog = new MyDialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_insurance_insure_failed_layout);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        if (TextUtils.isEmpty(text)) {
            tv_message.setText("投保失败，请重试！");
        } else {
            tv_message.setText(text);
        }
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // A network failure of either request ends the same way: the dialog is dismissed and a
        // generic error toast appears, with no retry.
        dismissDialog();
        toastError();
    }

    private void DialogTip(String tip) {
        // Shows a validation message in which both buttons only dismiss; an empty tip falls back
        // to a generic cannot-be-empty text.
        MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", TextUtils.isEmpty(tip) ? "此项内容不能为空" : tip, "确定", "");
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
     * 判断被保险人证件是否有重复
     */
    private boolean isHaveSameNameInList(ArrayList<AnInsuredData> list) {

        // Returns true when all id numbers are distinct and false at the first repeated pair,
        // comparing each pair once. For ids A, B, A, i=0 meets j=2 and returns false; an empty
        // list returns true.
        boolean isHaveSate = true;

        if (list.size() == 0 || list.isEmpty()) {
            return isHaveSate;
        } else {

            for (int i = 0; i < list.size() - 1; i++) {
                String temp = list.get(i).getId_number();
                for (int j = i + 1; j < list.size(); j++) {
                    if (temp.equals(list.get(j).getId_number())) {
                        isHaveSate = false;
                        return isHaveSate;
                    }
                }
            }
        }
        return isHaveSate;
    }

    private HashMap<String, String> getMap(ArrayList<PassengerInfDataCards> certificates, boolean passengerType) {
        // Maps document type to document number for the policyholder's cards. With passengerType
        // false, the key is the type converted by Tools_U.passengerType2PingAn, and both callers
        // here pass false. A later card with the same key overwrites an earlier one, and null
        // certificates give an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        if (certificates != null) {
            for (int i = 0; i < certificates.size(); i++) {
                PassengerInfDataCards card = certificates.get(i);
                if (passengerType) {//使用原来的passengerType
                    map.put(card.getId_type(), card.getId_num());
                } else {//传递给保险公司的对应的type
                    String type = Tools_U.passengerType2PingAn(card.getId_type());
                    map.put(type, card.getId_num());
                }
            }
        }
        return map;
    }

    @Override
    protected void onDestroy() {
        // clearAll runs again on destroy, so the per-person files are cleared even when no order
        // was submitted.
        clearAll();
        super.onDestroy();
    }

    private void clearAll() {
        // Clears the policyholder's file, named by its id plus "protector", and one file per id in
        // listInsuredIds. Nothing happens until a non-Starr policyholder is set, because the guard
        // needs mAnInsurancepolicyholderData.
        if (listInsuredIds != null && mAnInsurancepolicyholderData != null) {
            //清除证件类型
            SharedPreferences sp = getSharedPreferences(mAnInsurancepolicyholderData.getId() + "protector", NewPingAnInsuranceSubmitOrderActivity.this.MODE_PRIVATE);
            SharedPreferences.Editor protect_editor = sp.edit();
            protect_editor.remove(PROTECTTYPEID);
            protect_editor.clear();
            // Each editor removes the known keys and then clears the whole file; commit writes
            // synchronously before the next file is opened.
            protect_editor.commit();
            int size = listInsuredIds.size();

            for (int i = 0; i < size; i++) {
                String insuredID = listInsuredIds.get(i);
                SharedPreferences insuredSP = getSharedPreferences(insuredID, NewPingAnInsuranceSubmitOrderActivity.this.MODE_PRIVATE);
                SharedPreferences.Editor insured_editor = insuredSP.edit();
                insured_editor.remove(PASSENGERTYPEID);
                insured_editor.remove(STARTDATE);
                insured_editor.remove(ENDDATE);
                insured_editor.clear();
                insured_editor.commit();
            }

        }
    }

    private String getStarrEndTime(String startTime, String days) {
        String s = startTime + " 00:00:00";
        if (isShengen || String_U.equal(getIntent().getStringExtra("country_code"), "TW")) {
            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);

                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, Integer.valueOf(days));
                    calendar.add(Calendar.SECOND, -1);

                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (String_U.equal(days, "90") || String_U.equal(days, "183")) {
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.SECOND, -1);

                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date date = mSimpleDateFormat.parse(s);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, 100);
                    calendar.add(Calendar.SECOND, -1);

                    return mSimpleDateFormat.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }
}
