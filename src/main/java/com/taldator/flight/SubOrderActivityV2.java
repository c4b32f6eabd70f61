/*
 * Runs the order-filling screen for a chosen flight: it builds placeholder passengers from the
 * search counts, and collects a contact, an invoice choice and acceptance of the notices. It then
 * verifies the flight with the server and, if that passes, submits the order. onCreate calls
 * initView, which inflates the invoice block, before initData, which hides part of that block and
 * shows the invoice text. Passengers, the contact and the invoice are filled through child screens
 * whose results arrive in onActivityResult under separate request codes. onResponse chains the two
 * network calls: a verify response with a session id triggers subimitOrder, and a successful
 * submit opens the payment screen.
 */
package com.taldator.flight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactData;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.InvoiceInfo;
import com.taldator.net.request.SubmitFlightOrderRequestData;
import com.taldator.net.request.SubmitFlightOrderRequestData2;
import com.taldator.net.request.SubmitFlightOrderRequestVo;
import com.taldator.net.request.SubmitFlightOrderRequestVo2;
import com.taldator.net.response.FlightRule;
import com.taldator.net.response.FlightSubOrderResponseData;
import com.taldator.net.response.FlightSubOrderResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.RoutingData2;
import com.taldator.net.response.VerifyFlightResponseData;
import com.taldator.net.response.VerifyFlightResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SubOrderActivityV2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {
    /**
     * Request code for the frequent-contacts screen; onActivityResult matches on it to take the
     * chosen contact.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    private GetFlightSearchRequestData search_condition;
    private CompanyListView lv_flight_pedes_list;
    private FlightAdapter flightAdapter;
    private LinearLayout ll_flight_contact, ll_submit_order;
    /**
     * Contact chosen on the contacts screen; subimitOrder copies its name, email and mobile into
     * the order, and the invoice screen gets its mobile.
     */
    private OrderContactInfo mmOrderContactInfo;
    /**
     * Id of the chosen contact; the submit click refuses to continue while this is empty.
     */
    private String contact_id;
    /**
     * One entry per traveller, adults first and then children, in the order initData creates them;
     * list positions are the "position_travel" values passed to and from the passenger screen.
     */
    private ArrayList<FlightPassenagerData> PassengerarrayList;
    private TextView tv_tv_flight_contact_name;
    private CheckBox contact_agreement_checkBox;
    private View coverView;
    private LinearLayout destination_dilaog_layout;
    private TextView tv_pricenote;
    private TextView tv_insurance_price;
    private LinearLayout child_layout;
    /**
     * Child count parsed from the search condition; a value of zero or less hides the child price
     * row.
     */
    private int ChildNum;
    private int adultNum;
    private LinearLayout adult_layout;
    private ImageView img_pricenote_arrow;
    private String childPriceTax;
    private String adultPriceTax;
    /**
     * Passenger last tapped in the list; passenger results from the edit screen or onNewIntent are
     * applied only while this is non-null.
     */
    private FlightPassenagerData passengerData;
    /**
     * Total order amount in whole units, computed once in getpriceNoteLayout and later sent as
     * invoice money, tracked and passed to the payment screen.
     */
    private int orderPrice;
    /**
     * Slide animations for the price-detail sheet; the out animation also hides the sheet when it
     * ends.
     */
    private Animation downInAnimation, downOutAnimation;
    private LinearLayout price_note_layout;
    /**
     * Date string captured in onStart; the submit click compares it with Tools_U.getAfterMInDate()
     * to detect a page that has been open too long.
     */
    private String currentStr;
    private LinearLayout rl_invoice_layout;
    private TextView invoice_content;
    private View invoice_flight_gettype_include, invoice_detail_include, invoice_title_detail_include, invoice_gettype_include;

    private WheelView invoiceWheelView;
    private EditText edt_get_mobile, edt_get_name, getvisa_type_self_address_textview, invoice_title_detail_editText;

    private TextView tv_lidianchi;
    private String shareUrl;
    private String flight_type = "0";
    /**
     * Flight passed in as "selected_flight"; subimitOrder takes its third-party request time,
     * routing JSON and rule from here.
     */
    private RoutingData mSelectd_flight_data;
    /**
     * Current invoice choice; starts as InvoiceParam.createDefault() and is replaced by the result
     * of the invoice screen.
     */
    private InvoiceParam mInvoiceParam;

    /**
     * Request code for the invoice category screen.
     */
    private final int req_code_invoice = 1242;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both animations run 300 ms, so the sheet slides in and out at the same speed.
        downInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        downInAnimation.setDuration(300);

        downOutAnimation = Animation_U.fromDownOutAmination(this);
        downOutAnimation.setDuration(300);
        // The sheet is hidden in onAnimationEnd rather than when the animation starts, so it stays
        // visible while sliding out; the cover click relies on this to make the sheet disappear.
        downOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resets the arrow to point down once the sheet is closed.
                img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
                destination_dilaog_layout.setVisibility(View.GONE);
            }
        });
        // The layout must be set before initView and initData, because both look up views by id.
        setContentView(R.layout.activity_submit_flight_order_v2);
        initView();
        initData();
    }

    /**
     * Sets up the title bar, looks up the views that later steps use and wires click handlers to
     * this activity's onClick.
     */
    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, "提交订单");
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.icon_flight_passenger_tips).setOnClickListener(this);//右边图片
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);//左边图片
        adult_layout = (LinearLayout) findViewById(R.id.adult_layout);
        child_layout = (LinearLayout) findViewById(R.id.child_layout);
        tv_lidianchi = (TextView) findViewById(R.id.tv_lidianchi);
        tv_lidianchi.setOnClickListener(this);

        destination_dilaog_layout = (LinearLayout) findViewById(R.id.destination_dilaog_layout);
        coverView = (View) findViewById(R.id.coverView);

        tv_tv_flight_contact_name = (TextView) findViewById(R.id.tv_tv_flight_contact_name);
        // rl_invoice_layout must be found before initInvoice runs, since initInvoice appends the
        // inflated invoice block to it.
        rl_invoice_layout = (LinearLayout) findViewById(R.id.rl_invoice_layout);
        initInvoice();

        ll_flight_contact = (LinearLayout) findViewById(R.id.ll_flight_contact);
        ll_flight_contact.setOnClickListener(this);

        tv_pricenote = (TextView) findViewById(R.id.tv_pricenote);
        tv_pricenote.setOnClickListener(this);

        price_note_layout = (LinearLayout) findViewById(R.id.price_note_layout);
        price_note_layout.setOnClickListener(this);

        img_pricenote_arrow = (ImageView) findViewById(R.id.img_pricenote_arrow);

        ll_submit_order = (LinearLayout) findViewById(R.id.ll_submit_order);
        ll_submit_order.setOnClickListener(this);

        contact_agreement_checkBox = (CheckBox) findViewById(R.id.contact_agreement_checkBox);
        // The notice sentence gets clickable parts; without LinkMovementMethod on the next line
        // the ClickableSpans would not receive taps.
        tv_lidianchi.setText(getClickableSpan());
        tv_lidianchi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement sentence with two purple, clickable phrases, each opening the in-app
     * web view on its own notice page with "?flag=1" appended to the URL.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubOrderActivityV2.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", "须知");
                String url = Constants.WEBVIEW_URL + "flightXuzhi";
                url += "?flag=1";
                intent.putExtra("web_url", url);
                startActivity(intent);
            }
        };
        View.OnClickListener listener1 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubOrderActivityV2.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", "锂电池须知");
                String url = Constants.WEBVIEW_URL + "flightDianchi";
                url += "?flag=1";
                intent.putExtra("web_url", url);
                startActivity(intent);
            }
        };

        // Span offsets are computed with indexOf on str but applied to the SpannableString, so the
        // two literals must stay identical for the offsets to land on the right characters.
        String str = "我已阅读并同意关于民航乘客携带锂电池及危险品乘机的限制和网上预约须知。";
        SpannableString spanableInfo = new SpannableString("我已阅读并同意关于民航乘客携带锂电池及危险品乘机的限制和网上预约须知。");
        String txt = "关于民航乘客携带锂电池及危险品乘机的限制";
        // The end offset is start plus the phrase length, so the span covers exactly the phrase;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        int start = str.indexOf(txt);
        int end = start + txt.length();
        spanableInfo.setSpan(new Clickable(listener1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan purpleSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.purple_color_flight));
        spanableInfo.setSpan(purpleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This phrase, including the final full stop, is the last part of the sentence, so its
        // span ends exactly at the string's length.
        txt = "网上预约须知。";
        start = str.indexOf(txt);
        end = start + txt.length();
        spanableInfo.setSpan(new Clickable(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        purpleSpan = new ForegroundColorSpan(getResources().getColor(R.color.purple_color_flight));
        spanableInfo.setSpan(purpleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    /**
     * Reads the search condition and selected flight from the intent and does all passenger setup
     * only when a search condition is present; without it the list, counts and prices stay unset.
     */
    private void initData() {
        search_condition = (GetFlightSearchRequestData) this.getIntent().getSerializableExtra("searchCondition_data");
        mSelectd_flight_data = (RoutingData) this.getIntent().getSerializableExtra("selected_flight");
        if (search_condition != null) {
            // Hides the invoice detail and title rows and shows the default invoice text;
            // invoice_content and these views exist only because initInvoice ran earlier in
            // initView.
            invoice_detail_include.setVisibility(View.GONE);
            invoice_title_detail_include.setVisibility(View.GONE);
            mInvoiceParam = InvoiceParam.createDefault();
            updateInvoiceShown();
            lv_flight_pedes_list = (CompanyListView) findViewById(R.id.lv_flight_pedes_list);
            PassengerarrayList = new ArrayList<FlightPassenagerData>();

            // The counts must be parsed before getpriceNoteLayout, which multiplies them by the
            // per-person prices.
            adultNum = String_U.string2Int(search_condition.getAdultNumber());
            ChildNum = String_U.string2Int(search_condition.getChildNumber());


            if (ChildNum <= 0) {
                child_layout.setVisibility(View.GONE);
            } else {
                child_layout.setVisibility(View.VISIBLE);
            }
            getpriceNoteLayout();

            // Creates one blank adult per counted adult with default nationality, issue place,
            // gender and card type; the empty name is what the submit check later rejects. For 2
            // adults and 1 child the list holds adults at 0 and 1 and the child at 2.
            for (int i = 0; i < adultNum; i++) {
                FlightPassenagerData person = new FlightPassenagerData();
                person.setName("");
                person.setNationality("CN");
                person.setNationality_name("中国");
                person.setCarplace_name("中国");
                person.setCardIssuePlace("CN");
                person.setGender("M");
                // Age type "0" marks an adult and "1" a child; the adapter uses it to pick the row
                // hint.
                person.setAgeType("0");//成人 1为儿童
                person.setCardType("PP");
                PassengerarrayList.add(person);
            }
            if (ChildNum > 0) {
                for (int i = 0; i < ChildNum; i++) {
                    FlightPassenagerData person = new FlightPassenagerData();
                    person.setName("");
                    person.setAgeType("1");//成人 1为儿童
                    person.setNationality("CN");
                    person.setNationality_name("中国");
                    person.setCarplace_name("中国");
                    person.setCardIssuePlace("CN");
                    person.setCardType("PP");
                    person.setGender("M");
                    PassengerarrayList.add(person);
                }
            }

            if (PassengerarrayList != null) {
                if (flightAdapter == null) {
                    // The adapter holds this same list object, so later set() calls on
                    // PassengerarrayList followed by notifyDataSetChanged update the rows.
                    flightAdapter = new FlightAdapter(this, PassengerarrayList);
                    lv_flight_pedes_list.setAdapter(flightAdapter);
                } else {
                    flightAdapter.updateAdapter(PassengerarrayList);
                }
            }
            lv_flight_pedes_list.setOnItemClickListener(this);
        }
    }

    /**
     * Fills the price-detail sheet from the "flight_routing" extra: base fare and tax per adult
     * and per child, the head counts, and the total. The total is childCount times the child price
     * with tax plus adultCount times the adult price with tax, each run through Tools_U.GetMoney
     * and parsed as an int. For example, 2 adults at 1000 and 1 child at 600 give 1*600 + 2*1000 =
     * 2600, which is shown in tv_insurance_price.
     */
    private void getpriceNoteLayout() {
        RoutingData routingData = (RoutingData) this.getIntent().getSerializableExtra("flight_routing");
        TextView tv_adult_price = (TextView) findViewById(R.id.tv_adult_price);
        TextView tv_adult_num = (TextView) findViewById(R.id.tv_adult_num);
        TextView tv_adult_shuiprice = (TextView) findViewById(R.id.tv_adult_shuiprice);
        TextView tv_adult_shuinum = (TextView) findViewById(R.id.tv_adult_shuinum);
        TextView tv_child_price = (TextView) findViewById(R.id.tv_child_price);
        TextView tv_child_num = (TextView) findViewById(R.id.tv_child_num);
        TextView tv_child_shuiprice = (TextView) findViewById(R.id.tv_child_shuiprice);
        TextView tv_child_shuinum = (TextView) findViewById(R.id.tv_child_shuinum);

        if (routingData != null) {

            childPriceTax = routingData.getChildPriceTax();
            String childPriceNoTax = routingData.getChildPriceNoTax();
            String childTax = routingData.getChildTax();

            adultPriceTax = routingData.getAdultPriceTax();
            String adultPriceNoTax = routingData.getAdultPriceNoTax();
            String adultTax = routingData.getAdultTax();

            tv_adult_price.setText("￥" + adultPriceNoTax);
            tv_adult_shuiprice.setText("￥" + adultTax);
            tv_child_price.setText("￥" + childPriceNoTax);
            tv_child_shuiprice.setText("￥" + childTax);
        }
        // childPriceTax and adultPriceTax are set only inside the routing block above, so these
        // parses depend on the "flight_routing" extra being present.
        int childsingle = Integer.parseInt(Tools_U.GetMoney(childPriceTax));
        int adultsingle = Integer.parseInt(Tools_U.GetMoney(adultPriceTax));

        orderPrice = ChildNum * childsingle + adultNum * adultsingle;

        tv_adult_num.setText("X" + adultNum + "人");
        tv_adult_shuinum.setText("X" + adultNum + "人");
        tv_child_num.setText("X" + ChildNum + "人");
        tv_child_shuinum.setText("X" + ChildNum + "人");

        tv_insurance_price = (TextView) findViewById(R.id.tv_insurance_price);
        // The total is stored as text in this view; subimitOrder reads the text back as the
        // invoice amount.
        tv_insurance_price.setText(orderPrice + "");
    }

    /**
     * Inflates the invoice block and keeps its parts in fields: the clickable invoice row, the
     * pickup-contact and address inputs, the fixed detail row and the title input. It then appends
     * the block to rl_invoice_layout.
     */
    private void initInvoice() {
        View invoice_layout = (View) getLayoutInflater().inflate(R.layout.flight_contactinfo_invoice, null);

        View invoice_title_include = invoice_layout.findViewById(R.id.invoice_title_include);
        invoice_title_include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no contact has been chosen yet, the invoice screen gets an empty mobile.
                String mobile = "";
                if (null != mmOrderContactInfo) {
                    mobile = mmOrderContactInfo.getMobile();
                }
                // The invoice screen starts from the current mInvoiceParam, so reopening it shows
                // the previous choice; its result comes back under req_code_invoice.
                Intent intent = InvoiceCategoryChoiceActivity.createIntent(SubOrderActivityV2.this, false, true, mInvoiceParam, mobile);
                startActivityForResult(intent, req_code_invoice);
            }
        });

        ((TextView) invoice_title_include.findViewById(R.id.item_user_type_textView)).setText("发票");
        invoice_content = (TextView) invoice_title_include.findViewById(R.id.item_data_num_textView);
        // The hint shows only while the text is empty, that is, while the invoice param gives no
        // shown text.
        invoice_content.setHint("无需");

        //发票索取方式
        invoice_flight_gettype_include = invoice_layout.findViewById(R.id.invoice_flight_gettype_include);
        edt_get_name = (EditText) invoice_flight_gettype_include.findViewById(R.id.edt_get_name);
        edt_get_mobile = (EditText) invoice_flight_gettype_include.findViewById(R.id.edt_get_mobile);
        // This address field is also read by subimitOrder as the order contact's address.
        getvisa_type_self_address_textview = (EditText) invoice_flight_gettype_include.findViewById(R.id.getvisa_type_self_address_textview);

        //发票明细
        invoice_detail_include = invoice_layout.findViewById(R.id.invoice_detail_include);
        ((TextView) invoice_detail_include.findViewById(R.id.item_user_type_textView)).setText("发票明细");
        TextView invoice_detail_text = ((TextView) invoice_detail_include.findViewById(R.id.item_data_num_textView));
        invoice_detail_text.setTextColor(getResources().getColor(R.color.gray_color));
        invoice_detail_text.setText("机票费");
        // Removes the compound drawables so the fixed detail row looks non-interactive.
        invoice_detail_text.setCompoundDrawables(null, null, null, null);

        //发票抬头
        invoice_title_detail_include = invoice_layout.findViewById(R.id.invoice_title_detail_include);
        ((TextView) invoice_title_detail_include.findViewById(R.id.input_title_textView)).setText("发票抬头");
        invoice_title_detail_editText = (EditText) invoice_title_detail_include.findViewById(R.id.input_detail_editText);
        invoice_title_detail_editText.setHint("发票抬头必须为个人姓名或公司名称");

        //领取方式
        invoice_gettype_include = invoice_layout.findViewById(R.id.invoice_gettype_include);

        rl_invoice_layout.addView(invoice_layout);
    }


    /**
     * Handles the three child-screen results. A contact result stores the contact and its id. A
     * passenger result (code 101) replaces the passenger at the returned position after a
     * duplicate-mobile check. An invoice result replaces mInvoiceParam and refreshes its text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CONTACT) {
            // A missing result intent leaves the current contact unchanged.
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
                if (mOrderContactInfo != null) {
                    mmOrderContactInfo = mOrderContactInfo;
                    contact_id = mOrderContactInfo.getId();
                    tv_tv_flight_contact_name.setText(mOrderContactInfo.getName());
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    FlightPassenagerData mOrderContactInfo = (FlightPassenagerData) data.getSerializableExtra("flight_passenger");
                    int tag_position = data.getIntExtra("position_travel", -1);
                    // passengerData is set by onItemClick, so results are applied only after a row
                    // has been tapped in this activity instance.
                    if (passengerData != null) {
                        for (int i = 0; i < PassengerarrayList.size(); i++) {
                            // Rejects a mobile already used by another passenger; the passenger's
                            // own position is skipped so resaving an unchanged number works.
                            // Editing position 1 with the same mobile as position 0 shows "第1个乘机人"
                            // and leaves the list as it was.
                            if (mOrderContactInfo.getPassengerMobile().equals(PassengerarrayList.get(i).getPassengerMobile()) && tag_position != i) {
                                DialogTip("当前手机号与第" + String.valueOf(i + 1) + "个乘机人重复，请重新填写");
                                return;
                            }
                        }
                        // The returned object replaces the entry at the position the edit screen
                        // echoed back, and the adapter redraws from the shared list.
                        PassengerarrayList.set(tag_position, mOrderContactInfo);
                        passengerData = mOrderContactInfo;
                        flightAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == req_code_invoice) {
            if (data != null && resultCode == RESULT_OK) {
                InvoiceParam param = InvoiceCategoryChoiceActivity.getFromIntent(data);
                // A null parse result keeps the previous invoice choice.
                if (param != null) {
                    mInvoiceParam = param;
                    updateInvoiceShown();
                }
            }
        }
    }

    private void updateInvoiceShown() {
        invoice_content.setText(mInvoiceParam.getShownText());
    }

    /**
     * Applies a passenger delivered by a new intent to the re-used activity, replacing the entry
     * at "position_travel" as onActivityResult does, but without the duplicate-mobile check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FlightPassenagerData mOrderContactInfo = (FlightPassenagerData) intent.getSerializableExtra("flight_passenger");
        int tag_position = intent.getIntExtra("position_travel", -1);
        if (passengerData != null) {
            PassengerarrayList.set(tag_position, mOrderContactInfo);
            passengerData = mOrderContactInfo;
            flightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recorded on every start, so returning from a child screen also refreshes the time used
        // by the staleness check on submit.
        currentStr = Tools_U.getCurrentDateStr();
        GoogleGTM_U.sendV3Screen("flight_buy_fill");    //谷歌统计
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FlightAdapter flightAdapter = (FlightAdapter) parent.getAdapter();
        // Remembering the tapped passenger is what lets onActivityResult and onNewIntent apply the
        // edited data.
        passengerData = (FlightPassenagerData) flightAdapter.getItem(position);
        GoogleGTM_U.sendV3event("flight_buy", "flight_info", "opportunity _" + position, 0L); //谷歌统计
        Intent intent = new Intent(this, FlightPassengerInformationActivity.class);
        intent.putExtra("flight_passenger", passengerData);
        intent.putExtra("searchCondition_data", (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data"));
        intent.putExtra("position_travel", position);
        startActivityForResult(intent, 101);
    }

    /**
     * Shows a two-label tip dialog. With an empty right label the left button is labelled "确认";
     * otherwise the right label is used and the left one left empty. A left click dismisses and
     * goes back to the flight search list; a right click only dismisses.
     */
    private void showTip(String tips, String right) {
        String str_right = "";
        String str_left = "";
        if (TextUtils.isEmpty(right)) {
            str_left = "确认";
        } else {
            str_right = right;
        }
        final MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, str_left, str_right);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(SubOrderActivityV2.this, FlightSearchListActivity.class);
                intent.putExtra("searchCondition_data", (GetFlightSearchRequestData) SubOrderActivityV2.this.getIntent().getSerializableExtra("searchCondition_data"));
                // SINGLE_TOP with CLEAR_TOP reuses an existing search list below this screen and
                // removes the activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    private void showNote(String tips) {

        final MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, "是，重新查询", "不，修改人数");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
            }
        });
    }

    /**
     * Shows a one-button hint; an empty tip falls back to the "此项内容不能为空" text, and either button
     * just dismisses it.
     */
    private void DialogTip(String tip) {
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
     * Routes every click registered in initView: back, the tips icon, the price sheet toggle, the
     * cover, submit and contact selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                phonetipsDialog();
                break;
            case R.id.price_note_layout:
            case R.id.tv_pricenote:
                // Opening turns the arrow up, shows the dimming cover and slides the sheet in.
                if (!destination_dilaog_layout.isShown()) {

                    img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_up);
                    coverView.setVisibility(View.VISIBLE);
                    destination_dilaog_layout.setVisibility(View.VISIBLE);

                    destination_dilaog_layout.startAnimation(downInAnimation);
                } else {

                    img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
                    coverView.setVisibility(View.GONE);
                    // On close the sheet is set GONE before the out animation starts; the
                    // animation's end listener then sets GONE again and resets the arrow.
                    destination_dilaog_layout.setVisibility(View.GONE);

                    destination_dilaog_layout.startAnimation(downOutAnimation);
                }
                break;
            case R.id.coverView:
                // Tapping the cover hides only the cover; the sheet disappears when
                // downOutAnimation finishes.
                if (destination_dilaog_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_dilaog_layout.startAnimation(downOutAnimation);

                }
                break;
            case R.id.ll_submit_order:
                // Checks run in order: page staleness, chosen contact, agreement box, then a
                // non-empty name for each passenger. The first failing check shows its message and
                // stops; only when all pass is the flight verified.
                if (String_U.equal(currentStr, Tools_U.getAfterMInDate())) {
                    // The empty second argument makes this a left-button tip, whose click returns
                    // to the search list.
                    showTip("很抱歉，您的停留时间过长，航班及价格可能发生变动，正在重新！", "");
                    return;
                }
                GoogleGTM_U.sendV3event("flight_buy", "next", "next", 0L);//谷歌统计

                if (TextUtils.isEmpty(contact_id)) {
                    Toast_U.showToast(this, "请选择联系人");
                    return;
                }

                if (!contact_agreement_checkBox.isChecked()) {
                    // Passing "确认" as the right label makes this tip's button only dismiss it, so
                    // the user stays on the form to tick the box.
                    showTip("提交订单前请确认已阅读并同意关于民航乘客携带锂电池及危险品乘机的限制和网上预订须知。", "确认");
                    return;
                }
                // Names start empty in initData, so any passenger not yet edited stops the submit.
                for (int i = 0; i < PassengerarrayList.size(); i++) {
                    FlightPassenagerData data = PassengerarrayList.get(i);
                    if (TextUtils.isEmpty(data.getName())) {
                        DialogTip("出行人不能为空");
                        return;
                    }
                }
                verifyFlight();
                break;
            case R.id.ll_flight_contact:
                GoogleGTM_U.sendV3event("flight_buy", "flight_info", "choose", 0L); //谷歌统计
                // Without a logged-in user id a login popup is shown instead of the contacts list.
                String strUserId = LoginServer_U.getInstance(this).getUserId();
                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                    // The contacts list returns its choice under REQUEST_CODE_SELECT_CONTACT,
                    // handled in onActivityResult.
                    contactsintent.putExtra("contact_tag", 2);
                    startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                }
                break;
            case R.id.tv_tuigainote:
                final MyDialog dialog = Dialog_U.FlightshowHintDialog(this, "sdskdhskdksd");
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 验证航班
     */
    private void verifyFlight() {
        // Checks the network, shows the loading dialog and posts a verify request. The request
        // carries the class, head counts, trip type and a routing holding only the data and
        // segments of the "flight_routing" extra. The reply comes back to onResponse as a
        // VerifyFlightResponseVo.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            this.showDialog();
            final MyDialog myDialog = this.getmMyDialog();
            // 加载中屏蔽返回键
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    boolean dealed = false;
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                            if (myDialog != null && myDialog.isShowing()) {
                                dealed = true;
                            }

                            break;

                        default:
                            break;
                    }
                    return dealed;
                }
            });

            SubmitFlightOrderRequestVo submitFlightOrderRequestVo = new SubmitFlightOrderRequestVo();
            SubmitFlightOrderRequestData submitFlightOrderRequestData = new SubmitFlightOrderRequestData();

            submitFlightOrderRequestData.setFlightclass(search_condition.getFlightclass());
            submitFlightOrderRequestData.setAdultNumber(adultNum + "");
            submitFlightOrderRequestData.setChildNumber(ChildNum + "");
            submitFlightOrderRequestData.setTripType(search_condition.getTripType());
            RoutingData data = (RoutingData) getIntent().getSerializableExtra("flight_routing");
            RoutingData routingData = new RoutingData();
            routingData.setData(data.getData());
            routingData.setFromSegments(data.getFromSegments());
            routingData.setRetSegments(data.getRetSegments());
            submitFlightOrderRequestData.setRouting(routingData);
            submitFlightOrderRequestVo.setData(submitFlightOrderRequestData);
            String orgUrl = Constants.FLIGHT_VERIFY_FLIGHT;
            // The response class passed here is what onResponse uses, via instanceof, to tell this
            // reply from the submit reply.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VerifyFlightResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, submitFlightOrderRequestVo);
            mUpdateResponseImpl.startNetPost(orgUrl, postMap);
        }
    }

    /**
     * 提交机票订单
     */
    private void subimitOrder() {
        // Builds and posts the full order; it is reached only from onResponse after a verify reply
        // with a session id. The reply is handled in onResponse as a FlightSubOrderResponseVo.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            this.showDialog();
            final MyDialog myDialog = this.getmMyDialog();
            // 加载中屏蔽返回键
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    boolean dealed = false;
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                            if (myDialog != null && myDialog.isShowing()) {
                                dealed = true;
                            }

                            break;

                        default:
                            break;
                    }
                    return dealed;
                }
            });
            // The second request type carries more than the verify request: user id, city and
            // country names, the full price breakdown, rules, passengers, contact and invoice.
            SubmitFlightOrderRequestVo2 submitFlightOrderRequestVo = new SubmitFlightOrderRequestVo2();
            SubmitFlightOrderRequestData2 submitFlightOrderRequestData = new SubmitFlightOrderRequestData2();
            submitFlightOrderRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
            submitFlightOrderRequestData.setFlightclass(search_condition.getFlightclass());
            submitFlightOrderRequestData.setFromCityName(search_condition.getFromCityName());
            submitFlightOrderRequestData.setToCityName(search_condition.getToCityName());
            submitFlightOrderRequestData.setToCountryName(getIntent().getStringExtra("toCountryName"));
            submitFlightOrderRequestData.setAdultNumber(adultNum + "");
            submitFlightOrderRequestData.setChildNumber(ChildNum + "");

            RoutingData data = (RoutingData) getIntent().getSerializableExtra("flight_routing");
            RoutingData2 routingData = new RoutingData2();
            routingData.setData(data.getData());
            routingData.setFromSegments(data.getFromSegments());
            routingData.setRetSegments(data.getRetSegments());
            routingData.setAdultPrice(data.getAdultPrice());
            routingData.setAdultPriceTax(data.getAdultPriceTax());
            routingData.setAdultPriceNoTax(data.getAdultPriceNoTax());
            routingData.setAdultTax(data.getAdultTax());
            routingData.setAdultTaxType(data.getAdultTaxType());
            routingData.setApplyType(data.getApplyType());
            routingData.setChildPrice(data.getChildPrice());
            routingData.setChildPriceTax(data.getChildPriceTax());
            routingData.setChildPriceNoTax(data.getChildPriceNoTax());
            routingData.setChildTax(data.getChildTax());
            routingData.setChildTaxType(data.getChildTaxType());
            routingData.setMakeUpType(data.getMakeUpType());
            routingData.setMakeUpValue(data.getMakeUpValue());
            routingData.setTotalMoney(data.getTotalMoney());
            routingData.setCostMoney(data.getCostMoney());

            // These two values come from the "selected_flight" extra, not from "flight_routing".
            routingData.setThirdPartyAPIRequestTime(mSelectd_flight_data.getThirdPartyAPIRequestTime());
            routingData.setJsonThirdPartyAPIRooting(mSelectd_flight_data.getJsonThirdPartyAPIRooting());

            FlightRule mRule = (FlightRule) this.getIntent().getSerializableExtra("request_rule");
            // When a "request_rule" extra exists, its ticket, change and refund data are written
            // onto the rule taken from the selected flight, and that rule is attached; otherwise
            // no rule is set here.
            if (mRule != null) {
                FlightRule rule = mSelectd_flight_data.getRule();
                rule.setTicketRuleResBC(mRule.getTicketRuleResBC());
                rule.setTicketRuleRes(mRule.getTicketRuleRes());
                rule.setChangesInfoList(mRule.getChangesInfoList());
                rule.setRefundInfoList(mRule.getRefundInfoList());
                routingData.setRule(rule);
            }

            submitFlightOrderRequestData.setRouting(routingData);
            ArrayList<FlightPassenagerData> list = new ArrayList<>();
            // Dashes are stripped from dates, for example "1990-01-05" becomes "19900105". Because
            // the same objects are added to the new list, the entries in PassengerarrayList are
            // changed too.
            for (FlightPassenagerData item : PassengerarrayList) {
                item.setBirthday(item.getBirthday().replace("-", ""));
                item.setCardExpired(item.getCardExpired().replace("-", ""));
                list.add(item);
            }

            submitFlightOrderRequestData.setPassengers(list);
            ContactData contactData = new ContactData();
            // Name, email and mobile come from the chosen contact, which the submit click has
            // required; the address comes from the invoice address input and the postcode is a
            // fixed value.
            contactData.setName(mmOrderContactInfo.getName());
            contactData.setAddress(getvisa_type_self_address_textview.getText().toString());
            contactData.setPostcode("100010");
            contactData.setEmail(mmOrderContactInfo.getEmail());
            contactData.setMobile(mmOrderContactInfo.getMobile());
            submitFlightOrderRequestData.setContact(contactData);

            // The invoice amount is the total text shown in tv_insurance_price, i.e. orderPrice
            // from getpriceNoteLayout.
            mInvoiceParam.setInvoiceMoney(tv_insurance_price.getText() + "");
            InvoiceInfo invoiceInfo = new InvoiceInfo();
            invoiceInfo.set(mInvoiceParam);
            submitFlightOrderRequestData.setInvoice(invoiceInfo);
            submitFlightOrderRequestVo.setData(submitFlightOrderRequestData);

            String orgUrl = Constants.FLIGHT_SUBMITORDER;
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, FlightSubOrderResponseVo.class, 2);
            URL_U.assemURLPlusStringAppKey(this, submitFlightOrderRequestVo, orgUrl, 2);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, submitFlightOrderRequestVo, 2);
            mUpdateResponseImpl.startNetPost(orgUrl, postMap);
        }
    }

    /**
     * Any network failure for either request closes the loading dialog and shows the generic
     * network error.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.net_work_error_str);
    }

    /**
     * Closes the loading dialog, then branches on the response class: a submit reply or a verify
     * reply.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof FlightSubOrderResponseVo) {
            // Code 100000 is the success code for both requests; a success with null data does
            // nothing further here.
            if (100000 == responseVo.getCode()) {
                FlightSubOrderResponseVo flightSubOrderResponseVo = (FlightSubOrderResponseVo) responseVo;
                FlightSubOrderResponseData data = flightSubOrderResponseVo.getData();
                if (data != null) {
                    XNTalker_U.tracker(data.getOrderNo(), orderPrice + "");
                    Toast_U.showLong(this, "订单成功");
                    // The payment screen receives the order data, the original routing and search
                    // condition, the computed total as a string and the "productId" extra passed
                    // into this screen.
                    Intent paymentintent = new Intent(this, FlightPaySelectActivity.class);
                    paymentintent.putExtra("order_data", data);
                    paymentintent.putExtra("flight_routing", this.getIntent().getSerializableExtra("flight_routing"));
                    paymentintent.putExtra("searchCondition_data", search_condition);
                    paymentintent.putExtra("orderprice", orderPrice + "");
                    paymentintent.putExtra("productId", getIntent().getStringExtra("productId"));
                    startActivity(paymentintent);
                }
            } else {
                int errorCode = responseVo.getCode();
                // Codes -2, -4 and -5 report a price change, -3 sold-out seats and -3012 changed
                // flight data; each shows a left-button tip that returns to the search list. Other
                // codes show nothing.
                switch (errorCode) {
                    case -2:
                    case -4:
                    case -5:
                        showTip("很抱歉，目前机票价格有变请重新选择航班！", "");
                        break;
                    case -3:
                        showTip("很抱歉，舱位已售完请重新选择航班！", "");
                        break;
                    case -3012:
                        showTip("很抱歉，航班信息有变请重新选择航班！", "");
                        break;
                    default:
                        break;
                }
            }
        } else if (responseVo instanceof VerifyFlightResponseVo) {
            if (100000 == responseVo.getCode()) {
                VerifyFlightResponseVo verifyFlightResponseVo = (VerifyFlightResponseVo) responseVo;
                VerifyFlightResponseData data = verifyFlightResponseVo.getData();

                // A verify success without a session id is treated like a failure; the tip sends
                // the user back to the search list.
                if (data.getSessionId() == null || TextUtils.isEmpty(data.getSessionId())) {
                    showTip("航班可能有变化，为您重新查询！", "");
                } else {
                    // Starting the submit here makes the two requests strictly sequential: the
                    // order is posted only after a verify reply carrying a session id.
                    subimitOrder();
                }
            } else {
                showTip("航班可能有变化，为您重新查询！", "");
            }

        }
    }

    /**
     * Adapter for the passenger list, reading from the list it was given so that changes to that
     * list appear after notifyDataSetChanged.
     */
    private class FlightAdapter extends BaseAdapter {

        /**
         * Caches a row's two TextViews in the row's tag so recycled rows skip findViewById.
         */
        private class DuJiaViewHolder {
            TextView tv_rank_insured;
            TextView tv_insured_name;
        }

        private ArrayList<FlightPassenagerData> mArrayList;
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public FlightAdapter(Context context, ArrayList<FlightPassenagerData> arrayList) {
            super();
            this.mArrayList = arrayList;
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Swaps in a new list and redraws.
         */
        public void updateAdapter(ArrayList<FlightPassenagerData> data) {
            this.mArrayList = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public FlightPassenagerData getItem(int position) {
            // Positions past the end give null instead of an IndexOutOfBoundsException.
            return mArrayList != null && position < mArrayList.size() ? mArrayList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DuJiaViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new DuJiaViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flight_passenger, parent, false);
                viewHolder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
                viewHolder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (DuJiaViewHolder) convertView.getTag();
            }
            // Every row is labelled "第N乘机人" with N = position + 1; the empty name shows the hint
            // "成人" for age type "0" and "儿童" otherwise until a name is filled in.
            if (mArrayList != null && position < mArrayList.size()) {
                FlightPassenagerData passengerData = (FlightPassenagerData) mArrayList.get(position);
                if (passengerData != null) {
                    viewHolder.tv_insured_name.setText(passengerData.getName());
                    if (passengerData.getAgeType().equals("0")) {
                        viewHolder.tv_rank_insured.setText("第" + (position + 1) + "乘机人");
                        viewHolder.tv_insured_name.setHint("成人");
                    } else {
                        viewHolder.tv_rank_insured.setText("第" + (position + 1) + "乘机人");
                        viewHolder.tv_insured_name.setHint("儿童");
                    }
                } else {
                    viewHolder.tv_insured_name.setText("");
                }
            } else {
                viewHolder.tv_insured_name.setText("");
            }
            return convertView;
        }
    }

    /**
     * Builds the phone-number tip view, with the rule that each passenger needs a different
     * mobile, and hands it to Dialog_U.itofferDialog; the confirm text dismisses the returned
     * dialog.
     */
    private void phonetipsDialog() {
        View inflate = View.inflate(this, R.layout.fee_info_detail, null);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        TextView value = (TextView) inflate.findViewById(R.id.value);
        TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
        title.setText("温馨提示");
        value.setText("应航空公司要求，订单中有几名乘机人，就需要输入几个手机号，所有手机号不能是同一个号码。如乘机人为一名成人携带1名或多名儿童出游，没有手机号的儿童需输入其他家长的手机号，而且不能与乘机人的手机号重复。");
        Dialog dialog = Dialog_U.itofferDialog(this, inflate);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ClickableSpan that forwards taps to a View.OnClickListener and drops the default underline,
     * so the linked phrases are marked only by the purple colour span.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
