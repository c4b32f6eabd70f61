/*
 * Collects passenger, contact and invoice details for a chosen flight and submits the order in two
 * network steps. onCreate builds the views, then seeds one blank passenger per adult and child
 * from the search criteria in the launching Intent; the price panel reads the routing extra passed
 * alongside it. Tapping submit runs local checks, then a verification request; only a successful
 * verification with a non-empty session id starts the order request, and a successful order opens
 * the payment screen. Both requests answer through onResponse, which tells them apart by response
 * class. The invoice picker, passenger editor and contact list feed back through onClick and
 * onActivityResult.
 */
package com.taldator.flight;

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
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.ConfirmOrderInvoice;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactData;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.InvoiceInfo;
import com.taldator.net.request.SubmitFlightOrderRequestData;
import com.taldator.net.request.SubmitFlightOrderRequestVo;
import com.taldator.net.response.FlightSubOrderResponseData;
import com.taldator.net.response.FlightSubOrderResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.RoutingData;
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
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click, list-item and network-response listener for this screen, so every control
 * tap and both request results land in the methods below.
 */
public class SubOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {

    /**
     * Created once in initData over the shared passenger list; onItemClick reads rows back through
     * it.
     */
    private FlightAdapter flightAdapter;
    private CompanyListView lv_flight_pedes_list;
    /**
     * Request code for the contact list; passenger edits use the literal 101 instead, and
     * onActivityResult branches on these two values.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;


    private TextView tv_tv_flight_contact_name;

    private LinearLayout ll_flight_contact;
    private LinearLayout ll_submit_order;

    private EditText edt_get_name, edt_get_mobile;
    private LinearLayout rl_invoice_layout;
    /**
     * Holds the invoice kind as a string code: "0" none, "1" personal, "2" company. initData sets
     * it to "0", and only the picker's confirm button changes it.
     */
    private ConfirmOrderInvoice invoice; // 发票数据

    private PopupWindowsView invoicePopWindowView; // 发票选择dialog
    private WheelView invoiceWheelView; // 发票方式
    private TextView tv_pricenote;  //价格说明
    private TextView tv_lidianchi; //锂电池
    private GetFlightSearchRequestData search_condition;
    private LinearLayout price_note_layout; //价格说明框
    private LinearLayout  destination_dilaog_layout; //目的地层
    private Animation downInAnimation, downOutAnimation;
    private View coverView;
    private TextView invoice_content;
    private LinearLayout adult_layout;
    private LinearLayout child_layout;
    /**
     * Counts parsed from the search criteria; they size the passenger list, the price total and
     * both request bodies.
     */
    private int adultNum;
    private int ChildNum;
    /**
     * Tax-inclusive per-adult and per-child prices, copied from the routing extra in
     * getpriceNoteLayout before the total is computed.
     */
    private String adultPriceTax;
    private String childPriceTax;
    /**
     * The passenger most recently opened for editing; onActivityResult applies an edit result only
     * while this is non-null.
     */
    private FlightPassenagerData passengerData;
    /**
     * Adults fill the first adultNum slots and children the rest, so a list index equals the row
     * position shown and the position sent to the passenger editor.
     */
    private ArrayList<FlightPassenagerData> PassengerarrayList;
    /**
     * Whole-number order total computed once in getpriceNoteLayout and forwarded to the payment
     * screen as a string.
     */
    private int orderPrice;
    /**
     * Full contact chosen in the contact list; subimitOrder reads its name, email and mobile, and
     * contact_id is set at the same time.
     */
    private OrderContactInfo mmOrderContactInfo; //选择联系人
    private TextView tv_insurance_price;
    /**
     * Date string captured on every onStart; submit compares it with Tools_U.getAfterMInDate() to
     * decide whether to send the user back to search.
     */
    private String currentStr;
    private String flight_type="0";
    private EditText getvisa_type_self_address_textview;
    private ImageView img_pricenote_arrow;
    private CheckBox contact_agreement_checkBox;
    /**
     * Invoice sub-sections that setGetType shows or hides; initInvoice must create them before
     * initData calls setGetType.
     */
    private View invoice_flight_gettype_include,invoice_detail_include,invoice_gettype_include,invoice_title_detail_include;
    private EditText invoice_title_detail_editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both slide animations last 300 ms; only the exit one has a listener, and that listener
        // does the final hide when the animation ends.
        downInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        downInAnimation.setDuration(300);
        downOutAnimation = Animation_U.fromDownOutAmination(this);
        downOutAnimation.setDuration(300);
        downOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
                destination_dilaog_layout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // setContentView must come before initView and initData, because both look up views in
        // this layout.
        setContentView(R.layout.activity_submit_flight_order);

        // initView must run first: initInvoice inside it creates the invoice sub-views that
        // initData hides and setGetType toggles.
        initView();
        initData();
    }


    /**
     * Binds the header, price panel, contact row, submit button and agreement text, and registers
     * this activity as their click listener.
     */
    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, "提交订单");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        adult_layout = (LinearLayout) findViewById(R.id.adult_layout);
        child_layout = (LinearLayout) findViewById(R.id.child_layout);
        tv_lidianchi=(TextView)findViewById(R.id.tv_lidianchi);
        tv_lidianchi.setOnClickListener(this);
        destination_dilaog_layout = (LinearLayout) findViewById(R.id.destination_dilaog_layout);
        coverView = findViewById(R.id.coverView);

        tv_tv_flight_contact_name = (TextView) findViewById(R.id.tv_tv_flight_contact_name);
        rl_invoice_layout = (LinearLayout) findViewById(R.id.rl_invoice_layout);

        // The invoice block is appended to rl_invoice_layout, so that container has to be looked
        // up first.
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
        contact_agreement_checkBox=(CheckBox)findViewById(R.id.contact_agreement_checkBox);
        // The span text needs LinkMovementMethod; without it the ClickableSpan regions would not
        // receive taps.
        tv_lidianchi.setText(getClickableSpan());
        tv_lidianchi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement sentence with two tappable, colored phrases, each opening a web page at
     * a path under Constants.WEBVIEW_URL with flag=1 appended. The two listeners differ only in
     * the title extra and the page path.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubOrderActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", "须知");
                String url_str = Constants.WEBVIEW_URL + "flightXuzhi";
                url_str += "?flag=1";
                intent.putExtra("web_url", url_str);
                startActivity(intent);
            }
        };
        View.OnClickListener l1 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubOrderActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", "锂电池须知");
                String url_str = Constants.WEBVIEW_URL + "flightDianchi";
                url_str += "?flag=1";
                intent.putExtra("web_url", url_str);
                startActivity(intent);
            }
        };

        String str = "我已阅读并同意关于民航乘客携带锂电池及危险品乘机的限制和网上预约须知。";
        SpannableString spanableInfo = new SpannableString(str);
        int start = 0;
        int end = 0;
        String txt = "关于民航乘客携带锂电池及危险品乘机的限制";
        // Each range comes from indexOf on the full sentence: a phrase found at index 7 with 20
        // characters gets spans over [7, 27). A phrase that no longer appears verbatim in the
        // sentence makes indexOf return -1, which breaks the range, so edit the sentence and the
        // phrases together.
        start = str.indexOf(txt);
        end = start + txt.length();
        spanableInfo.setSpan(new Clickable(l1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range gets a click span and a color span; Clickable draws no underline and no
        // link color, so this color span is what marks the phrase as a link.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.purple_color_flight));
        spanableInfo.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This phrase includes the closing full stop, so its range runs to the end of the
        // sentence.
        String txt1 = "网上预约须知。";
        start = str.indexOf(txt1);
        end = start + txt1.length();
        spanableInfo.setSpan(new Clickable(l), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.purple_color_flight));
        spanableInfo.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    //含有超链接
    class Clickable extends ClickableSpan implements
            View.OnClickListener {
        /**
         * Listener supplied by getClickableSpan; it decides which page the tap opens.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            // Forwards the span tap to the wrapped listener.
            mListener.onClick(view);
        }

        /**
         * Does not call the ClickableSpan default, so neither the default link color nor the
         * underline is applied; the phrase color comes only from the ForegroundColorSpan.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去除超链接的下划线
        }
    }
    /**
     * Does its work only when the launching Intent carries the search criteria; without them the
     * passenger list, invoice default and price panel stay unset.
     */
    private void initData() {
        search_condition = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");
        if(search_condition!=null) {
            invoice_detail_include.setVisibility(View.GONE);
            invoice_title_detail_include.setVisibility(View.GONE);
            // Starts with invoice type "0" (none) and applies it, so only the invoice title row is
            // visible at first.
            invoice = new ConfirmOrderInvoice();
            invoice.setInvoiceType("0");
            setGetType();
            lv_flight_pedes_list = (CompanyListView) findViewById(R.id.lv_flight_pedes_list);
            PassengerarrayList = new ArrayList<FlightPassenagerData>();
            // String_U.string2Int converts the counts; for example adultNumber "2" and childNumber
            // "1" yield three blank rows, two adults followed by one child.
            adultNum = String_U.string2Int(search_condition.getAdultNumber());
            ChildNum = String_U.string2Int(search_condition.getChildNumber());
            // The children's price rows appear only when at least one child is booked.
            if (ChildNum <= 0) {
                child_layout.setVisibility(View.GONE);
            } else {
                child_layout.setVisibility(View.VISIBLE);
            }
            // Must run after adultNum and ChildNum are set, because it multiplies them into
            // orderPrice.
            getpriceNoteLayout();
            // Each blank adult defaults to nationality and issuing place CN, gender M and card
            // type PP, with an empty name that submit rejects until the passenger editor fills it.
            for (int i = 0; i < adultNum; i++) {
                FlightPassenagerData person = new FlightPassenagerData();
                person.setName("");
                person.setNationality("CN");
                person.setNationality_name("中国");
                person.setCarplace_name("中国");
                person.setCardIssuePlace("CN");
                person.setGender("M");
                person.setAgeType("0");
                person.setCardType("PP");
                PassengerarrayList.add(person);
            }
            if (ChildNum > 0) {
                // Children get ageType "1", which the adapter turns into the child hint.
                for (int i = 0; i < ChildNum; i++) {
                    FlightPassenagerData person = new FlightPassenagerData();
                    person.setName("");
                    person.setAgeType("1");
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
                // The adapter keeps a reference to PassengerarrayList, so later in-place edits to
                // the list show up after notifyDataSetChanged.
                if (flightAdapter == null) {
                    flightAdapter = new FlightAdapter(this, PassengerarrayList);
                    lv_flight_pedes_list.setAdapter(flightAdapter);
                } else {
                    flightAdapter.updateAdapter(PassengerarrayList);
                }
            }
            // Row taps open the passenger editor through onItemClick.
            lv_flight_pedes_list.setOnItemClickListener(this);
        }

    }

    /**
     * Fills the fare and tax rows from the routing extra and computes orderPrice from the
     * tax-inclusive prices.
     */
    private void getpriceNoteLayout(){
        RoutingData routingData = (RoutingData) getIntent().getSerializableExtra("flight_routing");
        TextView tv_adult_price  = (TextView) findViewById(R.id.tv_adult_price);

        TextView tv_adult_num = (TextView) findViewById(R.id.tv_adult_num);
        TextView tv_adult_shuiprice = (TextView) findViewById(R.id.tv_adult_shuiprice);
        TextView tv_adult_shuinum = (TextView) findViewById(R.id.tv_adult_shuinum);

        TextView tv_child_price = (TextView) findViewById(R.id.tv_child_price);

        TextView tv_child_num = (TextView) findViewById(R.id.tv_child_num);
        TextView tv_child_shuiprice = (TextView) findViewById(R.id.tv_child_shuiprice);
        TextView tv_child_shuinum = (TextView) findViewById(R.id.tv_child_shuinum);
        if(routingData!=null){
            childPriceTax =routingData.getChildPriceTax();
            String childPriceNoTax=routingData.getChildPriceNoTax();
            String childTax=routingData.getChildTax();
            adultPriceTax =routingData.getAdultPriceTax();
            String adultPriceNoTax=routingData.getAdultPriceNoTax();
            String adultTax=routingData.getAdultTax();
            tv_adult_price.setText("￥"+adultPriceNoTax);
            tv_adult_shuiprice.setText("￥"+adultTax);

            tv_child_price.setText("￥"+childPriceNoTax);
            tv_child_shuiprice.setText("￥"+childTax);
        }

        // The tax-inclusive strings go through Tools_U.GetMoney and then Integer.parseInt, so they
        // must reduce to whole-number text; for example 2 adults at 1200 and 1 child at 900 give
        // orderPrice = 2*1200 + 1*900 = 3300.
        int childsingle =Integer.parseInt(Tools_U.GetMoney(childPriceTax));
        int adultsingle =Integer.parseInt(Tools_U.GetMoney(adultPriceTax));
        orderPrice =  ChildNum  * childsingle + adultNum* adultsingle;
        // The fare row and the tax row share the same headcount, shown as for example "X2人".
        tv_adult_num.setText("X"+adultNum+"人");
        tv_adult_shuinum.setText("X"+adultNum+"人");
        tv_child_num.setText("X"+ChildNum+"人");
        tv_child_shuinum.setText("X"+ChildNum+"人");
        tv_insurance_price = (TextView) findViewById(R.id.tv_insurance_price);
        tv_insurance_price.setText(""+orderPrice);
    }
    /**发票部分
     * */
    private void initInvoice() {
        // Inflates the invoice block without a parent and appends it to rl_invoice_layout at the
        // end; all invoice sub-views are looked up inside this block, not in the activity.
        View invoice_layout = getLayoutInflater().inflate(R.layout.flight_contactinfo_invoice, null);

        // 发票方式
        View invoice_title_include = (View) invoice_layout.findViewById(R.id.invoice_title_include);
        // Each tap builds a new wheel picker sized to 35% of the screen height. Its header buttons
        // route back to onClick, where the right button applies the selection and the left one
        // only closes.
        invoice_title_include.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                invoicePopWindowView = WheelView_U.singleConditionPicker(SubOrderActivity.this, null, new String[]{"无需", "个人", "公司"}, (int) (PhoneInfo_U.getScreenHeight(SubOrderActivity.this) * 0.35f));
                invoiceWheelView = (WheelView) invoicePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);

                TopContent_U.setPopWindowTopLeftImageView(invoicePopWindowView).setOnClickListener(SubOrderActivity.this);
                TopContent_U.setPopWindowTopRightImageView(invoicePopWindowView).setOnClickListener(SubOrderActivity.this);

                invoicePopWindowView.show();
            }
        });
        ((TextView) invoice_title_include.findViewById(R.id.item_user_type_textView)).setText("发票");
        invoice_content =(TextView) invoice_title_include
                .findViewById(R.id.item_data_num_textView);
        // The hint "无需" matches the default invoice type "0" until a selection sets real text.
        invoice_content.setHint("无需");
///地址
        invoice_flight_gettype_include = (View) invoice_layout.findViewById(R.id.invoice_flight_gettype_include);
        edt_get_name = (EditText) invoice_flight_gettype_include.findViewById(R.id.edt_get_name);
        edt_get_mobile = (EditText) invoice_flight_gettype_include.findViewById(R.id.edt_get_mobile);
        getvisa_type_self_address_textview = (EditText) invoice_flight_gettype_include
                .findViewById(R.id.getvisa_type_self_address_textview);

        ///明细
        invoice_detail_include = (View) invoice_layout.findViewById(R.id.invoice_detail_include);
        ((TextView) invoice_detail_include.findViewById(R.id.item_user_type_textView)).setText("发票明细");
        TextView invoice_detail_text =(TextView) invoice_detail_include
                .findViewById(R.id.item_data_num_textView);
        // The detail row shows fixed gray text with no trailing drawable, so it reads as
        // information rather than as a selectable row.
        invoice_detail_text.setTextColor(getResources().getColor(R.color.gray_color));
        invoice_detail_text.setText("机票费");
        invoice_detail_text.setCompoundDrawables(null, null,
                null, null);
///抬头填写
        invoice_title_detail_include = (View) invoice_layout.findViewById(R.id.invoice_title_detail_include);
        ((TextView) invoice_title_detail_include.findViewById(R.id.input_title_textView)).setText("发票抬头");
        invoice_title_detail_editText=(EditText) invoice_title_detail_include
                .findViewById(R.id.input_detail_editText);
        // The title input matters only for company invoices; submit checks it when the type is
        // "2".
        invoice_title_detail_editText.setHint("发票抬头必须为个人姓名或公司名称");
///中国邮政 - 快递
        invoice_gettype_include = (View) invoice_layout.findViewById(R.id.invoice_gettype_include);
        // Appending last means every sub-view field is assigned before the block becomes visible.
        rl_invoice_layout.addView(invoice_layout);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A contact result stores both the full contact, used for the order's contact fields, and
        // its id, which submit checks for emptiness.
        if (requestCode == REQUEST_CODE_SELECT_CONTACT && data != null && resultCode == RESULT_OK) {
            OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
            if (mOrderContactInfo != null) {
                mmOrderContactInfo = mOrderContactInfo;
                contact_id = mOrderContactInfo.getId();
                tv_tv_flight_contact_name.setText(mOrderContactInfo.getName());
            }
        }
        // A passenger edit result replaces the list entry at the index echoed back as
        // position_travel, which onItemClick sent out; the adapter shares this list, so
        // notifyDataSetChanged redraws the edited row.
        if(requestCode==101 &&  resultCode == RESULT_OK && data != null ){
            FlightPassenagerData mOrderContactInfo = (FlightPassenagerData) data.getSerializableExtra("flight_passenger");
            int tag_position= data.getIntExtra("position_travel",-1);
            if (passengerData != null) {
                PassengerarrayList.set(tag_position,mOrderContactInfo);
                passengerData=mOrderContactInfo;
                flightAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every return to the screen, so the staleness check in onClick starts from
        // the latest onStart.
        currentStr = Tools_U.getCurrentDateStr();
        // Reports a screen view for the booking-form step.
        GoogleGTM_U.sendV3Screen("flight_buy_fill");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Reads the row through the list's adapter and keeps it in passengerData, which
         // onActivityResult requires to be non-null before it applies an edit.
         FlightAdapter flightAdapter = (FlightAdapter) parent.getAdapter();
        passengerData = flightAdapter.getItem(position);
        GoogleGTM_U.sendV3event("flight_buy", "flight_info", "opportunity _" + position, 0L);
        Intent intent = new Intent(this, AddFlightPersonActivity.class);
        intent.putExtra("flight_passenger", passengerData );
        intent.putExtra("searchCondition_data", (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data"));
        // The position goes to the editor and comes back with the result so the same list slot is
        // replaced.
        intent.putExtra("position_travel", position);
        startActivityForResult(intent, 101);

    }
    /**
     * @Desc: 发票配送方式
     **/
    private void setGetType() {
        // The delivery-method section is hidden for every type. The other three follow the code:
        // "0" hides all of them, "1" shows the details and the address form, and "2" also shows
        // the title input. Any other code leaves their visibility as it was.
        invoice_gettype_include.setVisibility(View.GONE);
        if (String_U.equal(invoice.getInvoiceType(), "0")) {
            invoice_detail_include.setVisibility(View.GONE);
            invoice_title_detail_include.setVisibility(View.GONE);
            invoice_flight_gettype_include.setVisibility(View.GONE);
        } else if (String_U.equal(invoice.getInvoiceType(), "1")) {
            invoice_detail_include.setVisibility(View.VISIBLE);
            invoice_title_detail_include.setVisibility(View.GONE);
            invoice_flight_gettype_include.setVisibility(View.VISIBLE);
        } else if (String_U.equal(invoice.getInvoiceType(), "2")) {
            invoice_detail_include.setVisibility(View.VISIBLE);
            invoice_title_detail_include.setVisibility(View.VISIBLE);
            invoice_flight_gettype_include.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty right label gives the dialog a left label of "确认" and no right label; tapping left
     * returns to FlightSearchListActivity with the search criteria, and CLEAR_TOP|SINGLE_TOP
     * reuses that screen and removes the ones above it. A non-empty right label leaves the left
     * label empty, and the right button only dismisses. The agreement reminder passes "确认" and
     * just closes; response errors pass "" and send the user back to search.
     */
    private void showTip(String tips,String right){
        String str_left = "",str_right="";
        if (TextUtils.isEmpty(right)) str_left = "确认";
        else str_right = right;
        MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, str_left, str_right);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
//                返回搜索列表
                dialog.dismiss();
                Intent intent = new Intent(SubOrderActivity.this, FlightSearchListActivity.class);
                intent.putExtra("searchCondition_data", (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    private void showNote(String tips){
        MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, "是，重新查询", "不，修改人数");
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

    private void DialogTip(String tip){
        // An empty tip falls back to the generic "此项内容不能为空" text; both buttons only dismiss.
        MyDialog dialog = Dialog_U.showHintDialog(SubOrderActivity.this, "小百提示", TextUtils.isEmpty(tip) ? "此项内容不能为空" : tip, "确定", "");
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
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_pricenote:
            case R.id.price_note_layout:
                // Opening shows the cover and panel and then slides the panel in. Closing hides
                // the panel and resets the arrow at once, then plays the slide-out, whose end
                // listener repeats the hide.
                if (!destination_dilaog_layout.isShown()) {
                    img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_up);
                    coverView.setVisibility(View.VISIBLE);
                    destination_dilaog_layout.setVisibility(View.VISIBLE);
                    destination_dilaog_layout.startAnimation(downInAnimation);
                } else {
                    img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
                    coverView.setVisibility(View.GONE);
                    destination_dilaog_layout.setVisibility(View.GONE);
                    destination_dilaog_layout.startAnimation(downOutAnimation);
                }
                break;
            case R.id.coverView:
                // Tapping the cover hides the cover and starts the slide-out; the panel itself is
                // hidden by the animation's end listener.
                if (destination_dilaog_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_dilaog_layout.startAnimation(downOutAnimation);
                }
                break;
            case R.id.ll_submit_order:
                // When the onStart date string equals Tools_U.getAfterMInDate(), submit shows the
                // changed-flight tip with an empty right label, so confirming returns to search
                // instead of ordering.
                if (String_U.equal(currentStr, Tools_U.getAfterMInDate())) {
                     showTip("很抱歉，您的停留时间过长，航班及价格可能发生变动，正在重新！", "");
				} else {
                    GoogleGTM_U.sendV3event("flight_buy", "next", "next", 0L);
                    // Checks run in order and stop at the first failure: every passenger named, a
                    // contact chosen, a title for a company invoice, an address for any invoice,
                    // and then the agreement box. verifyFlight, the start of the network chain,
                    // runs only after all of them pass.
                    for (int i = 0; i < PassengerarrayList.size(); i++) {
                        FlightPassenagerData data = PassengerarrayList.get(i);
                        if (TextUtils.isEmpty(data.getName())) {
                            DialogTip("出行人不能为空");
                            return;
                        }
                    }
                      if (TextUtils.isEmpty(contact_id)) {
                            Toast_U.showToast(this, "请选择联系人");
                            return;
                      }
                    if (invoice != null) {
                        // A company invoice is checked for its title first, and any invoice other
                        // than none is then checked for an address, so a company invoice missing
                        // both reports the title.
                        if (String_U.equal(invoice.getInvoiceType(), "2") && TextUtils.isEmpty(invoice_title_detail_editText.getText().toString())) {
                            DialogTip("请填写公司发票抬头");
                            return;
                        } else if (!String_U.equal(invoice.getInvoiceType(), "0") && TextUtils.isEmpty(getvisa_type_self_address_textview.getText().toString())) {
                            DialogTip("请填写收件人地址");
                            return;
                        }
                    }

                      // Passing "确认" as the right label makes this reminder dismiss-only instead
                      // of returning to search.
                      if (!contact_agreement_checkBox.isChecked()) {
                           showTip("提交订单前请确认已阅读并同意关于民航乘客携带锂电池及危险品乘机的限制和网上预订须知。", "确认");
                                    return;
                      }

                      verifyFlight();

                }
                break;
            case R.id.ll_flight_contact:
                GoogleGTM_U.sendV3event("flight_buy", "flight_info", "choose", 0L);
                // With no logged-in user id a login popup opens instead of the contact list;
                // otherwise the list opens with contact_tag 2, and its result returns under
                // REQUEST_CODE_SELECT_CONTACT.
                String strUserId = LoginServer_U.getInstance(this).getUserId();
                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                    contactsintent.putExtra("contact_tag", 2);
                    startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                }
                break;
            case R.id.tv_tuigainote:
                MyDialog dialog = Dialog_U.FlightshowHintDialog(this, "sdskdhskdksd");
                dialog.show();
                break;
            case R.id.top_title_right_imageButton:
                String productId = getIntent().getStringExtra("productId");
                // The share link is built from the productId extra; each share option's handler
                // only dismisses the dialog.
                shareUrl = Constants.WEBVIEW_URL + "group/product-detail/" + productId;
                final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
                shareDialog.show();
                shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnWeiXinClickListener(ShareDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnWeiBoClickListener(ShareDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnFriendClickListener(ShareDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.popwindow_top_left_imageButton:// 左上角
                // The left header button closes the picker without changing the invoice.
                if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
                    invoicePopWindowView.dismiss();
                }
                break;
            case R.id.popwindow_top_right_imageButton:// 右上角
                if (invoicePopWindowView != null && invoicePopWindowView.isShowing()) {
                    invoicePopWindowView.dismiss();
                    // Confirming copies the wheel label and maps its index to the invoice code, 0
                    // "无需" to "0", 1 "个人" to "1" and 2 "公司" to "2", then setGetType updates which
                    // sections show.
                    invoice_content.setText(invoiceWheelView.getCurrentItemString());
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
                }
                break;
        }

    }
    /**
     * Adapter over the passenger list; updateAdapter swaps the list reference and redraws. Each
     * row shows "第N乘机人" with N = position + 1, plus the name; when the name is empty, the hint
     * says adult or child according to ageType.
     */
    private class FlightAdapter extends BaseAdapter {

        private ArrayList<FlightPassenagerData> mArrayList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public FlightAdapter(Context context, ArrayList<FlightPassenagerData> arrayList) {
            mArrayList = arrayList;
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateAdapter(ArrayList<FlightPassenagerData> arrayList) {
            mArrayList = arrayList;
            notifyDataSetChanged();

        }
        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public FlightPassenagerData getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return mArrayList != null && position < mArrayList.size() ? mArrayList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DuJiaViewHolder holder = null;

            // Reuses recycled rows through the holder stored in the view tag, so lookups by id
            // happen only when a row is first inflated.
            if (convertView == null) {
                holder = new DuJiaViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flight_passenger, parent, false);
                holder.tv_rank_insured = (TextView) convertView.findViewById(R.id.item_tv_rank_insured);
                holder.tv_insured_name = (TextView) convertView.findViewById(R.id.item_tv_insured_name);
                convertView.setTag(holder);
            } else {
                holder = (DuJiaViewHolder) convertView.getTag();
            }
            if (mArrayList != null && position < mArrayList.size()) {
                FlightPassenagerData passengerData = mArrayList.get(position);
                 if (passengerData != null) {
                 holder.tv_insured_name.setText(passengerData.getName());
                     // ageType "0" means adult; any other value gets the child hint, and both
                     // branches use the same rank label.
                     if(passengerData.getAgeType().equals("0")){
                         holder.tv_rank_insured.setText("第" + (position + 1) + "乘机人");
                         holder.tv_insured_name.setHint("成人");
                     }else{
                         holder.tv_rank_insured.setText("第" + (position + 1) + "乘机人");
                         holder.tv_insured_name.setHint("儿童");
                     }
                    } else {
                        // Clears the name on a recycled row so text from its previous position
                        // does not linger.
                        holder.tv_insured_name.setText("");
                    }
             } else {
                holder.tv_insured_name.setText("");
             }

           return convertView;

        }

        private class DuJiaViewHolder {
            TextView tv_rank_insured, tv_insured_name;
        }
    }
    /**
     * Id of the chosen contact; submit refuses to continue while it is empty.
     */
    private String contact_id;
    /**
     * Share link built in onClick for the share dialog.
     */
    private String shareUrl;

    /**
     * 验证航班价格
     */
    private void verifyFlight(){
        // With no network, a toast is shown and the method returns before the progress dialog
        // appears.
        if(!NetWorkInfo_U.isNetworkAvailable(this)){
            Toast_U.showToast(this,R.string.net_work_error_str);
            return ;
        }
        // Shows the progress dialog and swallows Back while it is showing, so the user cannot
        // dismiss it mid-request; onResponse and onErrorResponse both close it.
        showDialog();
        final
        MyDialog myDialog = getmMyDialog();
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey (DialogInterface dialogInterface,int keyCode,KeyEvent event){
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if(myDialog !=null && myDialog.isShowing()){
                            return true ;
                        }
                }
                return false;
            }
        });
        // Verification sends only the cabin class, headcounts and the routing's data and segments,
        // copied into a new RoutingData rather than sending the whole routing extra.
        SubmitFlightOrderRequestVo submitFlightOrderRequestVo=new SubmitFlightOrderRequestVo();
        SubmitFlightOrderRequestData submitFlightOrderRequestData=new SubmitFlightOrderRequestData();
        submitFlightOrderRequestData.setFlightclass(search_condition.getFlightclass());
        submitFlightOrderRequestData.setAdultNumber(adultNum+"");
        submitFlightOrderRequestData.setChildNumber(ChildNum+"");
        RoutingData data=(RoutingData) getIntent().getSerializableExtra("flight_routing");
        RoutingData routingData =new RoutingData();
        routingData.setData(data.getData());
        routingData.setFromSegments(data.getFromSegments());
        routingData.setRetSegments(data.getRetSegments());
        submitFlightOrderRequestData.setRouting(routingData);
        submitFlightOrderRequestVo.setData(submitFlightOrderRequestData);
        String orgUrl = Constants.FLIGHT_VERIFY_FLIGHT;
        // The response is parsed as VerifyFlightResponseVo, and onResponse uses that class to tell
        // this reply from the order reply.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VerifyFlightResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, submitFlightOrderRequestVo);
        mUpdateResponseImpl.startNetPost(orgUrl, postMap);

    }

    /**
     * 提交请求机票订单接口
     */
    private void subimitOrder(){
        if(!NetWorkInfo_U.isNetworkAvailable(this)){
            Toast_U.showToast(this,R.string.net_work_error_str);
            return ;
        }
        showDialog();
        final
        MyDialog myDialog = getmMyDialog();
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey (DialogInterface dialogInterface,int keyCode,KeyEvent event){
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if(myDialog !=null && myDialog.isShowing()){
                            return true ;
                        }
                }
                return false;
            }
        });
        SubmitFlightOrderRequestVo submitFlightOrderRequestVo=new SubmitFlightOrderRequestVo();
        SubmitFlightOrderRequestData submitFlightOrderRequestData=new SubmitFlightOrderRequestData();
        // The order is tied to the logged-in user id; the contact picker already required a login
        // before a contact could be chosen.
        submitFlightOrderRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        submitFlightOrderRequestData.setFlightclass(search_condition.getFlightclass());
        submitFlightOrderRequestData.setFromCityName(search_condition.getFromCityName());
        submitFlightOrderRequestData.setToCityName(search_condition.getToCityName());
        submitFlightOrderRequestData.setToCountryName(getIntent().getStringExtra("toCountryName"));
        submitFlightOrderRequestData.setAdultNumber(adultNum+"");
        submitFlightOrderRequestData.setChildNumber(ChildNum+"");
        // Unlike verification, the order copies every price, tax and make-up field of the routing
        // as well as its data and segments.
        RoutingData data=(RoutingData) getIntent().getSerializableExtra("flight_routing");
        RoutingData routingData =new RoutingData();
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
        submitFlightOrderRequestData.setRouting(routingData);


        // Dates lose their dashes before sending, so "1990-01-02" becomes "19900102". The items
        // are changed in place, so the list keeps the stripped form; a repeat submit removes
        // nothing further. Both birthday and card expiry must be non-null at this point.
        ArrayList<FlightPassenagerData> list = new ArrayList<>();
        for (FlightPassenagerData item : PassengerarrayList){
            item.setBirthday(item.getBirthday().replace("-",""));
            item.setCardExpired(item.getCardExpired().replace("-",""));
            list.add(item);
        }

        submitFlightOrderRequestData.setPassengers(list);

        ContactData contactData=new ContactData();
        // Name, email and mobile come from the chosen contact; the address comes from the invoice
        // address field even when no invoice is requested.
        contactData.setName(mmOrderContactInfo.getName());
        contactData.setAddress(getvisa_type_self_address_textview.getText().toString());
        contactData.setPostcode("100010");
        contactData.setEmail(mmOrderContactInfo.getEmail());
        contactData.setMobile(mmOrderContactInfo.getMobile());
        submitFlightOrderRequestData.setContact(contactData);
        InvoiceInfo invoiceInfo = null;
        // An invoice is attached only for types "1" and "2"; type "0" sends null. Personal
        // invoices use the title "个人", company invoices use the typed title, and both use a fixed
        // content and send type "2" with the typed address.
        if (invoice != null&&(String_U.equal(invoice.getInvoiceType(), "2")||String_U.equal(invoice.getInvoiceType(), "1"))) {
            invoiceInfo = new InvoiceInfo();
            if (String_U.equal(invoice.getInvoiceType(), "2")) {
                invoiceInfo.setInvoiceTitle(invoice_title_detail_editText.getText().toString());
            } else if (String_U.equal(invoice.getInvoiceType(), "1")) {
                invoiceInfo.setInvoiceTitle("个人");
            }
            invoiceInfo.setInvoiceType(invoice.getInvoiceType());
            invoiceInfo.setInvoiceContent("旅游机票");
            invoiceInfo.setInvoiceSendType("2");
            invoiceInfo.setInvoiceAddress(getvisa_type_self_address_textview.getText().toString() );
        }
        submitFlightOrderRequestData.setInvoice(invoiceInfo);
        submitFlightOrderRequestVo.setData(submitFlightOrderRequestData);
        String orgUrl = Constants.FLIGHT_SUBMITORDER;
        // The order reply is parsed as FlightSubOrderResponseVo, the class onResponse checks
        // first.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, FlightSubOrderResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, submitFlightOrderRequestVo);
        mUpdateResponseImpl.startNetPost(orgUrl, postMap);

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every reply closes the progress dialog first, whichever request it answers.
        dismissDialog();


        if(responseVo instanceof FlightSubOrderResponseVo) {
            // Code 100000 is treated as success for both requests.
            if (100000 == responseVo.getCode()) {
                FlightSubOrderResponseVo flightSubOrderResponseVo =(FlightSubOrderResponseVo)responseVo;
                FlightSubOrderResponseData data =flightSubOrderResponseVo.getData();
                // A successful order with data opens the payment screen with the order data,
                // routing, search criteria, orderPrice and productId; this screen is not finished.
                if (data != null) {
                    Toast_U.showLong(this,"订单成功");
                    Intent paymentIntent = new Intent(this, FlightPaySelectActivity.class);
                    paymentIntent.putExtra("order_data", data);
                    paymentIntent.putExtra("flight_routing",getIntent().getSerializableExtra("flight_routing"));
                    paymentIntent.putExtra("searchCondition_data",search_condition);
                    paymentIntent.putExtra("orderprice",orderPrice+"");
                    paymentIntent.putExtra("productId",getIntent().getStringExtra("productId"));
                    startActivity(paymentIntent);
                }
            } else {
                int code=responseVo.getCode();
                // -2, -4 and -5 show the price-change tip, -3 the sold-out tip, and -3012 the
                // flight-changed tip, each with an empty right label so confirming returns to
                // search. -1, -9 and any other code show nothing further.
                switch (code) {
						case -1:
							break;
						case -2: // 航班停飞
						case -4: // 不允许销售
						case -5: //由于价格波动,金额有所改变
                            showTip("很抱歉，目前机票价格有变请重新选择航班！","");
						    break;
						case -3: // 没有舱位
                            showTip("很抱歉，舱位已售完请重新选择航班！","");
						    break;
						case -3012:
                            showTip("很抱歉，航班信息有变请重新选择航班！","");
						    break;
						case -9: // 其他错误
						    break;
						default:
						    break;
					}
            }
        }else if(responseVo instanceof  VerifyFlightResponseVo){
            if (100000 == responseVo.getCode()) {
                VerifyFlightResponseVo verifyFlightResponseVo=(VerifyFlightResponseVo) responseVo;
                VerifyFlightResponseData data=verifyFlightResponseVo.getData();
                // The order is submitted only when the verification reply carries a non-empty
                // session id; a missing id or a non-success code shows the re-search tip instead.
                if(data.getSessionId()!=null && !TextUtils.isEmpty(data.getSessionId())){
                    subimitOrder();
                }else{
                    showTip("航班可能有变化，为您重新查询！","");
                }

            }else{
                showTip("航班可能有变化，为您重新查询！","");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // A transport failure for either request closes the progress dialog and shows the
        // network-error toast; the form stays as it was, so the user can tap submit again.
        dismissDialog();
        Toast_U.showToast(this, R.string.net_work_error_str);
    }

}
