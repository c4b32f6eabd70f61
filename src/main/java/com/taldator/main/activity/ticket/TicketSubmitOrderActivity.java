/*
 * Lets a user review one or more ticket SKUs of a product, change each SKU's use date and count,
 * and then either submit an order or add the selection to a shopping cart. All parts share the SKU
 * list selectedList: the screen, both adapters and every request read it, and edits change its
 * entries in place. price holds the amount payable after the coupon discount mPriceDifference. It
 * is rebuilt from each SKU's usePrice × usecount whenever the list, a date or a count changes.
 * Stock limits arrive asynchronously into map, keyed by SKU id, from a stock query sent on start,
 * after the add-more screen returns, and again on submission. Submitting runs a chain of requests
 * through onResponse: stock query, then stock check, then order creation, then the payment screen.
 */
package com.taldator.main.activity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.TicketCalender;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CheckTicketStockRequestData;
import com.taldator.net.request.CheckTicketStockRequestVo;
import com.taldator.net.request.CheckTicketStockSku;
import com.taldator.net.request.GetTicketStockBySKU;
import com.taldator.net.request.GetTicketStockBySkuIdRequestData;
import com.taldator.net.request.GetTicketStockBySkuIdRequestVo;
import com.taldator.net.request.Sku;
import com.taldator.net.request.SubTicketOrderRequestData;
import com.taldator.net.request.SubTicketOrderRequestVo;
import com.taldator.net.request.TicketCouPonInfo;
import com.taldator.net.request.shoppingcar.ShoppingCarAddBean;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestVo;
import com.taldator.net.response.CheckTicketStockResponseData;
import com.taldator.net.response.CheckTicketStockResponseVo;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.GetSingleTicketResponseData;
import com.taldator.net.response.GetTicketStockBySkuIdResponseData;
import com.taldator.net.response.GetTicketStockBySkuIdResponseVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.NewOrderItemData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.Stock_info;
import com.taldator.net.response.SubTicketOrderResponseData;
import com.taldator.net.response.SubTicketOrderResponseVo;
import com.taldator.net.response.getSingleTicketSKU;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarAddResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.PopupWindowsView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the click listener for most views, as the response listener for every
 * request it starts, and as the coupon-change listener of the coupon view, so these three
 * callbacks drive the state changes below.
 */
public class TicketSubmitOrderActivity extends BaseActivity implements OnClickListener, ResponseListener, CouponView.OnCouponChangeListener {
    private LinearLayout         ll_contact_post;
    private LinearLayout         ll_ziqu_address, ll_kuaid_post;
    private RelativeLayout       re_contact_choose;
    private TextView             txt_contact_choose;
    private ListView             mListView;
    private LinearLayout         rl_txv_buy_other_ticket;
    private TextView             txv_buy_other_ticket;
    private listAdapter          mListAdapter;
    private CouponView           mCouponLinear;

    /**
     * Delete-confirmation dialog; a new one is created on each delete tap, and the confirm and
     * cancel handlers dismiss whatever instance this field holds at that moment.
     */
    Dialog                       dialog;

    private LinearLayout         bottom_next_linearLayout;
    private RelativeLayout       rootView;
    /**
     * Index of the delivery option last confirmed in the picker, -1 until one is chosen; its value
     * at construction time is handed to the list adapter as a string.
     */
    private int                  selectPosition = -1;
    /**
     * Flipped on each tap of the bottom checkbox; both branches call the same popup method, which
     * opens or closes the popup based on the popup's own state.
     */
    private boolean              checkNo = false;

    private static final int     REQUEST_CODE_SELECT_CONTACT = 1212;
    private SingleCommodityDetailResponseData             mSingleCommodityDetailResponseData;
    private String               mContactMobile;
    private WheelView            getvisa_typeWheelView;
    private PopupWindowsView     deliveryPopWindowView;
    private ArrayList<DeliveryInfo>          deliveryList;
    /**
     * Latest stock data per SKU id. A lookup returns null for a SKU missing from the response, and
     * the checks below treat a null entry as having no limit.
     */
    Map<String, Stock_info> map = new HashMap<String, Stock_info>();
    private TextView             txt_peisong_choose;
    private LinearLayout         ll_peisong_post;
    private LinearLayout         ll_fapiao;
    private DeliveryInfo mDeliveryInfo;
    /**
     * Amount payable after the coupon discount. It is rebuilt as the sum of usePrice × usecount
     * over selectedList minus mPriceDifference, and the plus and minus buttons move it by one unit
     * price at a time. Example: SKUs at 50.0 × 2 and 30.0 × 1 with a discount of 10 give 120.0.
     */
    double price = 0;
    /**
     * Coupon discount, set only by onCouponChange as total minus payable, and 0 until a coupon is
     * chosen; adding it back to price gives the undiscounted total sent to the coupon view and
     * used as the order's total fee.
     */
    private double mPriceDifference = 0;
    private TextView             txt_fapiao;
    /**
     * Invoice choice; it starts as a blank InvoiceParam so the invoice screen and the order
     * request have an object to read, and it is replaced by the invoice screen's result.
     */
    private InvoiceParam mInvoiceParam;
    /**
     * Contact picked from the contact list; creatSingleTicket reads its id, name, mobile, email
     * and address parts.
     */
    private OrderContactInfo mOrderContactInfo;
    private static final int     REQUEST_CODE_INVOICE = 1001;
    GetSingleTicketResponseData ticketResponseData;
    /**
     * SKUs in the order. onCreate fills the list from the ticket data, the add-more screen
     * replaces its contents, and the delete button removes rows. Use date, unit price and count
     * are stored as strings on each entry and edited in place.
     */
    private ArrayList<getSingleTicketSKU> selectedList;
    private CheckBox             contact_agreement_checkBox;
    /**
     * Formats amounts with two decimals and US symbols, so the separator is a dot in every locale,
     * e.g. 241.5 becomes "241.50".
     */
    DecimalFormat              df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    private String               productid;
    private TextView             bottom_next_money;
    private TextView bottom_next_textView;
    private CheckBox             ck_bottom_checkbox;
    PopupWindow          popupWindow;
    private PopAdater            popAdater;
    /**
     * Row whose date cell was tapped last; the date picker's result in onActivityResult is applied
     * to this row.
     */
    private int clickposition;
    /**
     * True while a submit is pending. The stock reply it triggers then moves on to
     * checkTicketStock instead of re-pricing the list, and the flag is cleared at that point.
     */
    private boolean              isSubmit    = false;
    private String skuId;
    String useTime = "";
    /**
     * Delivery type sent with the order: "2" after the first picker option is confirmed, "1" after
     * the second, and "1" before any choice.
     */
    private String delevertype = "1";
    private boolean isSubmitGoing = false;
    /**
     * Cart mode, read from the "isShoppingCarOrder" extra and false when that extra is absent; it
     * hides the ordering rows and makes the bottom button add to the cart.
     */
    private boolean isShoppingCar = false;
    /**
     * Coupon last reported by the coupon view; when not null, its code and id go into the order
     * request.
     */
    private MyCouponData mMyCouponData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_ticket_order);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketSubmitOrderActivity.this.onBackPressed();
            }
        });
        // Product detail passed under "data_key"; ChooseContact reads its trade type.
        mSingleCommodityDetailResponseData = (SingleCommodityDetailResponseData) getIntent().getSerializableExtra("data_key");
        // Ticket data passed under "data"; the initial SKU list, the add-more screen and the notes
        // link all read its categories.
        ticketResponseData=(GetSingleTicketResponseData) getIntent().getExtras().getSerializable("data");
        selectedList=new ArrayList<getSingleTicketSKU>();
        // Id of the SKU chosen on the previous screen; only SKUs with this id are preselected.
        skuId=getIntent().getStringExtra("skuId");
        productid=getIntent().getStringExtra("productid");
        isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder", false);
        // Scans every category's SKU list and keeps each SKU whose id equals skuId. A SKU with a
        // null id is skipped before the comparison.
        for (int i=0;i<ticketResponseData.getCategory_list().size();i++){
            for (int j=0;j<ticketResponseData.getCategory_list().get(i).getSku_list().size();j++){
                if(ticketResponseData.getCategory_list().get(i).getSku_list().get(j).getId()!=null&&ticketResponseData.getCategory_list().get(i).getSku_list().get(j).getId().equals(skuId)){
                    selectedList.add(ticketResponseData.getCategory_list().get(i).getSku_list().get(j));
                }
            }
        }
        for (int i=0;i<selectedList.size();i++){
            // A missing minimum count is stored as "0" so later Integer parsing of it works.
            if (selectedList.get(i).getUnit_min()==null||selectedList.get(i).getUnit_min().equals("")){
                selectedList.get(i).setUnit_min("0");
            }
            // A count of "0" is raised to the minimum, e.g. unit_min "2" makes the starting count
            // 2.
            if (selectedList.get(i).getUsecount()!=null&&selectedList.get(i).getUsecount().equals("0")){
                selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
            }
            // Defaults the use date to the first calendar entry, converted from the calendar's
            // slash pattern to yyyy-MM-dd, and takes that entry's price as the unit price; this
            // needs at least one calendar entry.
            selectedList.get(i).setUsedate(Date_U.getStringData(selectedList.get(i).getCalendar().get(0).getDate(),"yyyy/MM/dd HH:mm:SS","yyyy-MM-dd"));
            selectedList.get(i).setUsePrice(selectedList.get(i).getCalendar().get(0).getPrice());
            if (selectedList.get(i).getUsePrice()!=null&&!selectedList.get(i).getUsePrice().equals("")){
                // Adds unit price × count, e.g. "120.5" × "2" adds 241.0; a SKU without a unit
                // price adds nothing.
                price += Double.parseDouble(selectedList.get(i).getUsePrice()) * Double.parseDouble(selectedList.get(i).getUsecount());
            }
        }

        mInvoiceParam = new InvoiceParam();
        // Views are bound in initView, so it must run before bottom_next_money and mCouponLinear
        // are used just below.
        initView();
        // Takes off the current discount, which is 0 on first start, and passes the result through
        // float, as the other recomputations do.
        price = (float) (price - mPriceDifference);
        // The coupon view works from the undiscounted total, price plus the discount.
        mCouponLinear.setMyTotalPrice(price + mPriceDifference);
        bottom_next_money.setText(df.format(price));
        // Fetches stock limits for the selected SKUs. The reply fills map and may remove sold-out
        // calendar dates and reset prices.
        getTicketStockBySkuID();
    }

    private void initView() {

        // Cart mode uses its own title text; the normal title comes from a string resource.
        if (isShoppingCar) {
            TopContent_U.setTopCenterTitleTextView(this , "选择套餐");
        } else {
            TopContent_U.setTopCenterTitleTextView(this , R.string.submit_order);
        }
        contact_agreement_checkBox = (CheckBox) findViewById(R.id.contact_agreement_checkBox);
         TextView text_contact_agreement=(TextView) findViewById(R.id.text_contact_agreement);
        text_contact_agreement.setOnClickListener(this);
        bottom_next_linearLayout = (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
        rootView = (RelativeLayout) findViewById(R.id.rootview);

        bottom_next_textView=(TextView) findViewById(R.id.bottom_next_textView);
        bottom_next_textView.setOnClickListener(this);

        mListView=(ListView) findViewById(R.id.ll_listview_suborder);
        mListAdapter = new listAdapter(selectedList, String.valueOf(selectPosition), clickposition);
        mListView.setAdapter(mListAdapter);
        ll_contact_post=(LinearLayout) findViewById(R.id.ll_contact_post);
        bottom_next_money = (TextView) findViewById(R.id.bottom_next_money);
        txv_buy_other_ticket=(TextView) findViewById(R.id.txv_buy_other_ticket);
        rl_txv_buy_other_ticket=(LinearLayout) findViewById(R.id.rl_txv_buy_other_ticket);
        rl_txv_buy_other_ticket.setOnClickListener(this);
        txv_buy_other_ticket.setOnClickListener(this);
        // Hides the buy-other-tickets row if any selected SKU has type "2".
        for (int i=0;i<selectedList.size();i++){
            if (selectedList.get(i).getType()!=null&&selectedList.get(i).getType().toString().equals("2")){
                rl_txv_buy_other_ticket.setVisibility(View.GONE);
            }
        }
        // Products whose channel is "100" also hide that row.
        if (ticketResponseData.getProd_channel()!=null&&ticketResponseData.getProd_channel().equals("100")){
            rl_txv_buy_other_ticket.setVisibility(View.GONE);
        }
        re_contact_choose=(RelativeLayout) findViewById(R.id.re_contact_choose);
        txt_contact_choose=(TextView) findViewById(R.id.txt_contact_choose);
        re_contact_choose.setOnClickListener(this);
        txt_contact_choose.setOnClickListener(this);
        ck_bottom_checkbox=(CheckBox) findViewById(R.id.ck_bottom_checkbox);
        ck_bottom_checkbox.setOnClickListener(this);
        ll_ziqu_address=(LinearLayout) findViewById(R.id.ll_ziqu_address);
        ll_kuaid_post=(LinearLayout) findViewById(R.id.ll_kuaid_post);
        ll_peisong_post=(LinearLayout) findViewById(R.id.ll_peisong_post);
        txt_peisong_choose=(TextView) findViewById(R.id.txt_peisong_choose);
        ll_peisong_post.setOnClickListener(this);
        txt_peisong_choose.setOnClickListener(this);
        // Needs ll_peisong_post and ll_ziqu_address bound first, because it sets their visibility.
        checkpeisong();
        // Two fixed delivery options. Their order matters: the picker's wheel index is used
        // directly as an index into this list, and the confirm handler compares the chosen
        // description with the first option's text.
        deliveryList=new ArrayList<DeliveryInfo>();
        DeliveryInfo deliveryInfo1=new DeliveryInfo();
        deliveryInfo1.setStrategy_des("快递");
        DeliveryInfo deliveryInfo2=new DeliveryInfo();
        deliveryInfo2.setStrategy_des("自取");
        deliveryList.add(deliveryInfo1);
        deliveryList.add(deliveryInfo2);
        ll_fapiao=(LinearLayout) findViewById(R.id.ll_fapiao);
        txt_fapiao=(TextView) findViewById(R.id.txt_fapiao);
        ll_fapiao.setOnClickListener(this);
        txt_fapiao.setOnClickListener(this);

        // In cart mode the coupon view is still bound, so later price updates can call it, but it
        // is hidden and this activity is not registered as its listener.
        if (isShoppingCar) {
            ck_bottom_checkbox.setVisibility(View.GONE);
            bottom_next_textView.setText("确定");
            ll_peisong_post.setVisibility(View.GONE);
            ll_contact_post.setVisibility(View.GONE);
            ll_fapiao.setVisibility(View.GONE);
            mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
            mCouponLinear.setVisibility(View.GONE);
            rl_txv_buy_other_ticket.setVisibility(View.GONE);
        } else {
            mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
            // Hands the current total to the coupon view and registers for coupon changes, which
            // arrive in onCouponChange.
            mCouponLinear.setMyTotalPrice(price);
            mCouponLinear.setOnCouponChangeListener(this);
            mCouponLinear.setBaseActivity(this);
        }
    }
    /**
     * Shows the delivery row as soon as one SKU has bevirtual "2" and stops scanning. Each earlier
     * SKU with another non-null value hides both the delivery row and the pickup address. SKUs
     * with a null value change nothing. For values "1" then "2", the row ends visible and the
     * pickup address hidden. If every value is null, both keep their previous visibility.
     */
    public void checkpeisong(){
        for (int j=0;j<selectedList.size();j++){
            if (selectedList.get(j).getBevirtual()!=null) {
                if (selectedList.get(j).getBevirtual().toString().equals("2")) {
                    ll_peisong_post.setVisibility(View.VISIBLE);
                    break;
                }else {
                    ll_peisong_post.setVisibility(View.GONE);
                    ll_ziqu_address.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reply of the add-more screen, started with request 101, when it returns result code 103.
        // The returned list replaces the contents of selectedList and the total is rebuilt from
        // zero.
        if (requestCode == 101&&resultCode==103) {
            price = 0;
            selectedList.clear();
            Bundle bundle=data.getExtras();
            selectedList.addAll((ArrayList<getSingleTicketSKU>)bundle.getSerializable("selectedList"));
            for (int i=0;i<selectedList.size();i++){
                if (selectedList.get(i).getUnit_min()==null||selectedList.get(i).getUnit_min().equals("")){
                    selectedList.get(i).setUnit_min("0");
                }
                if (selectedList.get(i).getUsecount()!=null&&selectedList.get(i).getUsecount().equals("0")){
                    selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
                }
                // Only rows still lacking a use date get the first calendar date and price, so
                // dates chosen earlier survive the round trip.
                if (selectedList.get(i).getUsedate()==null||selectedList.get(i).getUsedate().equals("")){
                    selectedList.get(i).setUsedate(Date_U.getStringData(selectedList.get(i).getCalendar().get(0).getDate(),"yyyy/MM/dd HH:mm:SS","yyyy-MM-dd"));
                    selectedList.get(i).setUsePrice(selectedList.get(i).getCalendar().get(0).getPrice());
                }
                if (selectedList.get(i).getUsePrice()!=null&&!selectedList.get(i).getUsePrice().equals("")){
                    price += Double.parseDouble(selectedList.get(i).getUsePrice()) * Double.parseDouble(selectedList.get(i).getUsecount());
                }
            }
            // Re-evaluates delivery visibility, since the new list may add or remove SKUs with
            // bevirtual "2".
            checkpeisong();
            mListAdapter.update(selectedList);
            price = (float) (price - mPriceDifference);
            mCouponLinear.setMyTotalPrice(price + mPriceDifference);
            bottom_next_money.setText(df.format(price));
            // Newly added SKUs need their own stock data, so the stock query is sent again.
            getTicketStockBySkuID();
        }


        // Contact result. The contact id is kept as the text view's tag, and ChooseContact sends
        // it back as "contactId" on the next visit.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_CONTACT&&data!=null){
            mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");

            if (mOrderContactInfo != null) {
                txt_contact_choose.setTag(mOrderContactInfo.getId());
                txt_contact_choose.setText(mOrderContactInfo.getName());
            }
        }
        // Date picker reply for the row in clickposition. It is handled for any result code; when
        // data is null, nothing below runs.
        if (requestCode ==103) {
            String datestr="";
            if(data!=null){
                datestr=data.getStringExtra("current_select_date");
            }
           Date date1 = null;
            if(data!=null&&!data.equals("")){
                // Keeps only the text before the first space, the yyyy-MM-dd part, as the row's
                // use date.
                selectedList.get(clickposition).setUsedate(data.getStringExtra("current_select_date").split(" ")[0]);
                mListAdapter.update(selectedList);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                try {
                    date1 = sdf.parse(datestr);
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                // Sets the row's unit price from the calendar entry whose date matches the picked
                // day; if several entries match, the last one wins.
                for (int i = 0; i < selectedList.get(clickposition).getCalendar().size(); i++) {

                    try {
                        if(selectedList.get(clickposition).getCalendar().get(i).getDate()!=null) {
                            Date date2 = sdf2.parse(selectedList.get(clickposition).getCalendar().get(i).getDate());
                            if (date1.compareTo(date2) == 0) {
                                selectedList.get(clickposition).setUsePrice(selectedList.get(clickposition).getCalendar().get(i).getPrice());
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Rebuilds the total over every row. A row that already has a count just adds
                // price × count. A row with no count is reset to its minimum and then clamped by
                // the stock data below.
                price = 0;
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).getUsecount()!=null&&!selectedList.get(i).getUsecount().equals("")) {
                        if (selectedList.get(i).getUsePrice() != null && !selectedList.get(i).getUsePrice().equals("")) {
                            price += Double.parseDouble(selectedList.get(i).getUsePrice()) * Double.parseDouble(selectedList.get(i).getUsecount());
                        }
                        mListAdapter.update(selectedList);

                    } else {
                        selectedList.get(i).setUsecount("0");
                        if (selectedList.get(i).getUnit_min() == null || selectedList.get(i).getUnit_min().equals("")) {
                            selectedList.get(i).setUnit_min("0");
                        }
                        // With the count now "0", this raises it to unit_min, where a blank
                        // minimum has just become "0".
                        if (selectedList.get(i).getUsecount() != null && selectedList.get(i).getUsecount().equals("0")) {
                            selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
                        } else if (Integer.parseInt(selectedList.get(i).getUsecount()) < Integer.parseInt(selectedList.get(i).getUnit_min())) {
                            selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
                        }
                        // Clamps the count by stock when the picked date lies inside the stock's
                        // unit date range, or when no range is given. The cap is the smaller of
                        // stock and unit_max, e.g. stock 5, unit_max 3 and count 4 give 3. If
                        // either value is zero or less, the count becomes "0".
                        Stock_info stockInfo = map.get(selectedList.get(i).getId());
                        if (stockInfo != null) {
                            if (!TextUtils.isEmpty(stockInfo.getUnit_start_date()) && !TextUtils.isEmpty(stockInfo.getUnit_end_date())) {
                                try {
                                    if (!(date1.before(sdf.parse(stockInfo.getUnit_start_date())) || (date1.after(sdf.parse(stockInfo.getUnit_end_date()))))) {
                                        if (Integer.parseInt(stockInfo.getStock()) > 0 && Integer.parseInt(map.get(selectedList.get(i).getId()).getUnit_max()) > 0) {
                                            int min = Math.min(Integer.parseInt(map.get(selectedList.get(i).getId()).getStock()), Integer.parseInt(map.get(selectedList.get(i).getId()).getUnit_max()));
                                            if (min < Integer.parseInt(selectedList.get(i).getUsecount())) {
                                                selectedList.get(i).setUsecount(String.valueOf(min));
                                            }
                                        } else {
                                            selectedList.get(i).setUsecount("0");
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (Integer.parseInt(stockInfo.getStock()) > 0 && Integer.parseInt(map.get(selectedList.get(i).getId()).getUnit_max()) > 0) {
                                    int min = Math.min(Integer.parseInt(map.get(selectedList.get(i).getId()).getStock()), Integer.parseInt(map.get(selectedList.get(i).getId()).getUnit_max()));
                                    if (min < Integer.parseInt(selectedList.get(i).getUsecount())) {
                                        selectedList.get(i).setUsecount(String.valueOf(min));
                                    }
                                } else {
                                    selectedList.get(i).setUsecount("0");
                                }
                            }
                        }
                        if (selectedList.get(i).getUsePrice()!=null&&!selectedList.get(i).getUsePrice().equals("")){
                            price += Double.parseDouble(selectedList.get(i).getUsePrice()) * Double.parseDouble(selectedList.get(i).getUsecount());
                        }
                        mListAdapter.update(selectedList);
                    }
                }
                // In this path the coupon view gets the sum before the discount is taken off, the
                // same value as price + mPriceDifference elsewhere.
                mCouponLinear.setMyTotalPrice(price);
                price = (float) (price - mPriceDifference);
                bottom_next_money.setText(df.format(price));
            }
        }
        // Invoice result: replaces the invoice choice and shows its summary text in the invoice
        // row.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INVOICE) {
            mInvoiceParam = InvoiceCategoryChoiceActivity.getFromIntent(data);
            if (mInvoiceParam != null) {
                txt_fapiao.setText(mInvoiceParam.getShownText());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the launch intent with the ticket data, product id and chosen SKU id; intents built
     * here leave cart mode off.
     */
    public static Intent createIntent(Context context, GetSingleTicketResponseData data,String productid,String skuId) {
        Intent intent = new Intent(context, TicketSubmitOrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("productid", productid);
        intent.putExtra("skuId", skuId);
        return intent;
    }

    /**
     * Opens the add-more screen with the current selection under request code 101; its reply is
     * handled in onActivityResult when it returns result code 103.
     */
    private void IntentToBuyOtherTicket()  {
        Intent intent = TicketAddMoreTicketActivity.createIntent(this, ticketResponseData, productid, selectedList);
        startActivityForResult(intent, 101);
    }

    /**
     * Passes a mobile number to the invoice screen: the selected contact's mobile, or
     * mContactMobile when no contact is set or that mobile is empty.
     */
    private void IntentToInvoice() {
        String mobile = "";
        if(mOrderContactInfo !=null){
            mobile = mOrderContactInfo.getMobile();
        }
        if(TextUtils.isEmpty(mobile)){
            mobile = mContactMobile;
        }
        Intent intent = InvoiceCategoryChoiceActivity.createIntent(this, false, true,mInvoiceParam,mobile);
        intent.putExtra("ticket","ticket");
        startActivityForResult(intent,REQUEST_CODE_INVOICE);
    }

    @Override
    public void onClick(View v) {
        // Each row and its text view share one action, so a tap on either opens the same screen or
        // picker.
        switch (v.getId()) {
            case R.id.rl_txv_buy_other_ticket:
                IntentToBuyOtherTicket();
                break;
            case R.id.txv_buy_other_ticket:
                IntentToBuyOtherTicket();
                break;
            /**
             * 选择联系人点击事件
             */
            case R.id.re_contact_choose:
                ChooseContact();

                break;
            case R.id.txt_contact_choose:
                ChooseContact();
                break;
            /**
             * 配送选项点击事件
             */
            case R.id.ll_peisong_post:
                showGetTypePopView();
                break;
            case R.id.txt_peisong_choose:
               showGetTypePopView();
                break;
            case R.id.ll_fapiao:
                IntentToInvoice();
                break;
            case R.id.txt_fapiao:
                IntentToInvoice();
                break;
            case R.id.text_contact_agreement:
                // Opens the agreement page in the in-app web screen, passing the store_item string
                // under "from" and the page under "web_url".
                String url = Constants.WEBVIEW_URL + "newagreement?flag=1";
                Intent intent = new Intent();
                intent.setClass(TicketSubmitOrderActivity.this, BaChengAgreementActivity.class);
                intent.putExtra("from", getString(R.string.store_item));
                intent.putExtra("web_url", url);
                startActivity(intent);
                break;
            // Both branches open or close the fee popup the same way; only checkNo differs.
            case R.id.ck_bottom_checkbox:
                if (checkNo){
                    showPopupwindow();
                    checkNo=false;
                }else {
                    showPopupwindow();
                    checkNo=true;
                }
                break;
            case R.id.bottom_next_textView:
                // Every SKU needs a use date before either the cart request or order submission.
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).getUsedate() == null) {
                        Toast_U.showToast(this, R.string.ticket_choose_time);
                        return;
                    }
                }
                // Cart mode skips the contact, agreement, stock and booking-time checks and sends
                // the cart request right away.
                if (isShoppingCar) {
                    addShoppingCar();
                } else {
                    // An empty contact text means no contact was picked, and creatSingleTicket
                    // needs one.
                    if (TextUtils.isEmpty(txt_contact_choose.getText().toString())) {
                        Toast_U.showToast(this, R.string.please_choose_contactor);
                        return;
                    }
                    if (!contact_agreement_checkBox.isChecked()) {
                        Toast_U.showToast(this, getString(R.string.store_aggrement_item));
                        return;
                    }
                    for (int i = 0; i < selectedList.size(); i++) {
                        Stock_info info = map.get(selectedList.get(i).getId());
                        // Rejects a SKU whose cached unit_max is zero or less; a SKU without stock
                        // data passes this check.
                        if (info != null && info.getUnit_max() != null && !info.getUnit_max().equals("")) {
                            if (Integer.parseInt(info.getUnit_max()) <= 0) {
                                Toast_U.showToast(this, "库存不足，请重新选择");
                                return;
                            }
                        }
                        // A count below the minimum is rejected, e.g. count 1 with unit_min 2; a
                        // blank minimum skips this check.
                        if(!TextUtils.isEmpty(selectedList.get(i).getUnit_min()) && Integer.parseInt(selectedList.get(i).getUsecount()) < Integer.parseInt(selectedList.get(i).getUnit_min())) {
                            Toast_U.showToast(this, "购买数量小于该商品最低购买数量");
                            return;
                        }
                        // Advance-booking rule: daysBetween(today, use date) must be at least
                        // advance_book_day. When the two are equal, a cut-off time other than
                        // "0:0" also applies, e.g. a cut-off of "17:30" rejects a submit at 18:05.
                        // Any exception in this block is only logged, so that SKU passes.
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = new Date();
                            Date useDate = sdf.parse(selectedList.get(i).getUsedate());
                            int day = Date_U.daysBetween(date, useDate);
                            if (day < Integer.parseInt(selectedList.get(i).getAdvance_book_day())) {
                                Toast_U.showToast(this, "库存不足，请重新选择");
                                return;
                            } else if (day == Integer.parseInt(selectedList.get(i).getAdvance_book_day())) {
                                if (!selectedList
                                        .get(i).getAdvance_book_time().equals("0:0")) {
                                    String update_date_frame_i = selectedList.get(i).getAdvance_book_time();
                                    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
                                    long setTime = formatTime.parse(update_date_frame_i).getTime();
                                    // Formats the current time as HH:mm and parses it back, so
                                    // both values share the same base day and only the clock times
                                    // are compared.
                                    long time2 = formatTime.parse(formatTime.format(new Date(System.currentTimeMillis()))).getTime();
                                    if (time2 > setTime) {
                                        Toast_U.showToast(this, "库存不足，请重新选择");
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Starts the submit chain: a fresh stock query whose reply, seeing isSubmit,
                    // calls checkTicketStock, whose success in turn calls creatSingleTicket. The
                    // button stays unclickable until a reply handler re-enables it.
                    isSubmit = true;
                    bottom_next_textView.setClickable(false);
                    getTicketStockBySkuID();

                }
            break;
            // Cancel on the delivery picker closes it without changing the current choice.
            case R.id.popwindow_top_left_imageButton:
           	 if (null != deliveryPopWindowView && deliveryPopWindowView.isShowing()) {
                    deliveryPopWindowView.dismiss();
                }
               break;
            // Confirm on the picker: the wheel index picks the entry from deliveryList and its
            // description is shown. The first option sets type "2" and shows the express block;
            // the other option sets type "1" and shows the pickup address.
            case R.id.popwindow_top_right_imageButton:
            	 if (null != deliveryPopWindowView && deliveryPopWindowView.isShowing()) {
                            deliveryPopWindowView.dismiss();
                            mDeliveryInfo = deliveryList.get(getvisa_typeWheelView.getCurrentItemIndex());
                            selectPosition = getvisa_typeWheelView.getCurrentItemIndex();
                            txt_peisong_choose.setText(mDeliveryInfo.getStrategy_des());
                            if (mDeliveryInfo.getStrategy_des().equals("快递")) {
                            	delevertype = "2";
                                ll_kuaid_post.setVisibility(View.VISIBLE);
                                ll_ziqu_address.setVisibility(View.GONE);
                            } else {
                            	delevertype = "1";
                                ll_kuaid_post.setVisibility(View.GONE);
                                ll_ziqu_address.setVisibility(View.VISIBLE);
                            }

            	 }
        }
    }

    /**
     * Adds through BigDecimal values built from each double's string form, so 0.1 + 0.2 gives 0.3
     * instead of the plain double sum 0.30000000000000004.
     */
    public static double add(double d1,double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));  //将double转换成BigDecimal类型的数字
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();//BigDecimal转换成double类型的数字
    }
    /**
     * 创建订单
     */
    public void creatSingleTicket() {
        bottom_next_textView.setClickable(false);
        showDialog();
        // When offline, only a toast is shown. Otherwise the order request is built from the
        // contact, delivery, invoice, SKU and coupon data.
        if(NetWorkInfo_U.isNetworkAvailable(this)){
            SubTicketOrderRequestVo subticketrequestvo = new SubTicketOrderRequestVo();
            SubTicketOrderRequestData data = new SubTicketOrderRequestData();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setProduct_id(productid);
            // Needs mOrderContactInfo to be set; the non-empty contact text checked in onClick
            // comes from it.
            data.setContact_id(mOrderContactInfo.getId());
            data.setContact_name(mOrderContactInfo.getName());
            data.setContact_mobile(mOrderContactInfo.getMobile());
            data.setContact_email(mOrderContactInfo.getEmail());
            // Runs over every SKU, and each pass overwrites the delivery type, so the last SKU
            // decides. For a SKU with bevirtual "2", a blank delevertype falls back to "1".
            for (int i=0;i<selectedList.size();i++){
                if (selectedList.get(i).getBevirtual().equals("2")){
                    if (delevertype!=null&&!delevertype.equals("")){
                        data.setDelivery_type(delevertype);
                    }else {
                        data.setDelivery_type("1");
                    }
                }else{
                    data.setDelivery_type(delevertype);
                }
            }
            // The address is province, city and detail joined without separators.
            data.setContact_address(mOrderContactInfo.getProvince()+mOrderContactInfo.getCity()+mOrderContactInfo.getAddr_info());
            data.setInvoice(mInvoiceParam.getInvoicetype());
            // An invoice type whose string form is empty is sent as "0".
            if (String.valueOf(mInvoiceParam.getType()).equals("")){
                data.setType("0");
            }else{
                data.setType(String.valueOf(mInvoiceParam.getType()));
            }
            data.setInvoice_title(mInvoiceParam.getInvoicetitle());
            data.setTelnum(mInvoiceParam.getTelnum());
            data.setEmail(mInvoiceParam.getEmail());
            data.setNsnum(mInvoiceParam.getNsnum());
            data.setCompanyAddress(mInvoiceParam.getCompanyAddress());
            data.setCompanyTel(mInvoiceParam.getCompanyTel());
            data.setBankName(mInvoiceParam.getBankName());
            data.setBankNum(mInvoiceParam.getBankNum());
            // The total fee is the undiscounted amount, price plus mPriceDifference: a payable 200
            // with 20 off sends "220.00".
            data.setTotal_fee(df.format(price + mPriceDifference));
            data.setUtm_source("834");
            List<Sku> skulist = new ArrayList<Sku>();
            for (int i=0;i<selectedList.size();i++){
                Sku msku=new Sku();
                msku.setSku_id(selectedList.get(i).getId());
                msku.setSku_type(selectedList.get(i).getType());
                msku.setSku_count(selectedList.get(i).getUsecount());
                msku.setUsedate(selectedList.get(i).getUsedate());
                skulist.add(msku);
            }
            data.setSku(skulist);
            // Coupon info is attached to every order request; it is filled only when a coupon is
            // chosen, with the discount as the favor money.
            TicketCouPonInfo couPonInfo = new TicketCouPonInfo();
            if (mMyCouponData != null) {
                couPonInfo.setCouponCode(mMyCouponData.getCouponCode());
                couPonInfo.setCouponID(mMyCouponData.getCouponID());
                couPonInfo.setFavorMoney(String.valueOf(mPriceDifference));
            }
            data.setCouponInfo(couPonInfo);
            subticketrequestvo.setData(data);
            // The URL is built from the request object and the order endpoint; the reply returns
            // to onResponse as a SubTicketOrderResponseVo.
            String url = URL_U.assemURLPlusStringAppKey(this, subticketrequestvo, Constants.CREATESINGLETICKETORDER);
            UpdateResponseImpl mupdateresponseimpl = new UpdateResponseImpl(this, this, SubTicketOrderResponseVo.class, 2);
            mupdateresponseimpl.startNet(url);
        }else {
            Toast_U.showToast(this,R.string.phone_card_new_null);
        }
    }
    /**
     * Second step of submit: it checks counts locally against map, then asks the server to confirm
     * stock for each SKU's id, type, count and use date.
     */
    public void checkTicketStock(){
        bottom_next_textView.setClickable(false);
        showDialog();
        if(NetWorkInfo_U.isNetworkAvailable(this)){
            CheckTicketStockRequestVo checkTicketStockRequestVo=new CheckTicketStockRequestVo();
            CheckTicketStockRequestData data=new CheckTicketStockRequestData();
            data.setProduct_id(productid);
            ArrayList<CheckTicketStockSku> mcheckstockList=new ArrayList<CheckTicketStockSku>();
            for (int i=0;i<selectedList.size();i++){
                Stock_info info = map.get(selectedList.get(i).getId());
                if (info != null && info.getUnit_max() != null && !info.getUnit_max().equals("")) {
                    // Rejects a SKU when unit_max is zero or less, or smaller than the count (e.g.
                    // unit_max "2" with count "3"); the toast names the count.
                    if (Integer.parseInt(info.getUnit_max()) <= 0 || Integer.parseInt(info.getUnit_max()) < Integer.parseInt(selectedList.get(i).getUsecount()) ) {
                        dismissDialog();
                        Toast_U.showToast(mActivity,"日期库存不足"+selectedList.get(i).getUsecount()+"张，请选择其他使用日期");
                        return;
                    }
                }
                CheckTicketStockSku checksku=new CheckTicketStockSku();
                checksku.setSku_type(selectedList.get(i).getType());
                checksku.setSku_id(selectedList.get(i).getId());
                checksku.setSku_count(selectedList.get(i).getUsecount());
                checksku.setUsedate(selectedList.get(i).getUsedate());
                mcheckstockList.add(checksku);
                // A zero count stops the request with a minimum-count message. The SKU has already
                // been added to the list, but nothing is sent.
                if (selectedList.get(i).getUsecount().equals("0")){
                    dismissDialog();
                    Toast_U.showToast(mActivity,"未达到最低购买数量！");
                    return;
                }
            }
            data.setSku(mcheckstockList);
            checkTicketStockRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, checkTicketStockRequestVo, Constants.CHECKTICKETSTOCK);
            UpdateResponseImpl mupdateresponseimpl = new UpdateResponseImpl(this, this, CheckTicketStockResponseVo.class, 2);
            mupdateresponseimpl.startNet(url);
        }else {
            // Offline: the dialog closes and the button becomes usable again.
            dismissDialog();
            bottom_next_textView.setClickable(true);
            Toast_U.showToast(this,R.string.phone_card_new_null);
        }
    }
    /**
     * Queries stock for every selected SKU id; onResponse stores the reply in map.
     */
    private void getTicketStockBySkuID(){
        showDialog();
        if(NetWorkInfo_U.isNetworkAvailable(this)){
            GetTicketStockBySkuIdRequestVo getTicketStockBySkuIdRequestVo=new GetTicketStockBySkuIdRequestVo();
            GetTicketStockBySkuIdRequestData data=new GetTicketStockBySkuIdRequestData();
            data.setProduct_id(productid);
            ArrayList<GetTicketStockBySKU> skulist=new ArrayList<GetTicketStockBySKU>();
            for (int i=0;i<selectedList.size();i++){
                GetTicketStockBySKU getTicketStockBySKU=new GetTicketStockBySKU();
                getTicketStockBySKU.setSku_id(selectedList.get(i).getId());
                // The request carries a single type, so each pass overwrites it and the last SKU's
                // type is sent.
                data.setType(selectedList.get(i).getType());
                skulist.add(getTicketStockBySKU);
            }
            data.setSku(skulist);
            getTicketStockBySkuIdRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, getTicketStockBySkuIdRequestVo, Constants.GETTICKETSTOCKBYSKUID);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, GetTicketStockBySkuIdResponseVo.class);
            updateResponse.startNet(url);

        }else {
            dismissDialog();
            // Offline also cancels a pending submit, so a later stock reply does not start
            // checkTicketStock.
            isSubmit = false;
            bottom_next_textView.setClickable(true);
            Toast_U.showToast(this,R.string.phone_card_new_null);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Dispatches on the response's runtime class; in each branch a code of 100000 counts as
        // success.
        if (responseVo instanceof CheckTicketStockResponseVo) {
            bottom_next_textView.setClickable(true);
            dismissDialog();
            CheckTicketStockResponseVo checkticketresponse=(CheckTicketStockResponseVo)responseVo;
            if (checkticketresponse.getCode() == 100000){
                CheckTicketStockResponseData data=checkticketresponse.getData();
                if (data!=null){
                    // Status "1" confirms stock and moves on to creating the order; any other
                    // status shows the same message resource used for the offline case.
                    if (data.getStatus()!=null&&data.getStatus().equals("1")) {
                        creatSingleTicket();
                    } else {
                        Toast_U.showToast(this, R.string.phone_card_new_null);
                    }
                }
            }
        }else if (responseVo instanceof SubTicketOrderResponseVo){
            dismissDialog();
            bottom_next_textView.setClickable(true);
            SubTicketOrderResponseVo subticketresponsevo=(SubTicketOrderResponseVo)responseVo;
            // On success, the server's order data opens the payment screen; any other code is
            // reported as out of stock.
            if (subticketresponsevo.getCode()==100000){
                SubTicketOrderResponseData data=subticketresponsevo.getData();
                if (data!=null){
                    IntentToPayment(data);
                }
            }else {
                Toast_U.showToast(mActivity, "库存不足，请重新选择");
            }

        }else if (responseVo instanceof GetTicketStockBySkuIdResponseVo){
            // Rebuilt on every stock response, keyed by SKU id. It is empty until the first
            // response arrives, and every map.get in this class depends on that first response.
            map = new HashMap<String, Stock_info>();
            dismissDialog();
            GetTicketStockBySkuIdResponseVo getTicketStockBySkuIdResponseVo=(GetTicketStockBySkuIdResponseVo)responseVo;
            // A non-success code leaves map empty, so later lookups find no limits.
            if (getTicketStockBySkuIdResponseVo.getCode()==100000){
                GetTicketStockBySkuIdResponseData data=getTicketStockBySkuIdResponseVo.getData();
                if (data!=null){
                    if (data.getStock_info()!=null){
                        for (int i=0;i<data.getStock_info().size();i++){
                            map.put(data.getStock_info().get(i).getSku_id(),data.getStock_info().get(i));
                        }
                    }
                    // Outside a submit, the reply re-prices the list: sold-out dates are dropped,
                    // missing use dates are filled in, and the total is rebuilt.
                    if (!isSubmit) {
                        price = 0;
                        for (int i = 0; i < selectedList.size(); i++){
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:SS");
                            Stock_info info = map.get(selectedList.get(i).getId());
                            // Pruning applies only when stock and unit_max are present, unit_max
                            // is zero or less, and both range dates are given.
                            if (info!=null&&!TextUtils.isEmpty(info.getStock()) && !TextUtils.isEmpty(info.getUnit_max()) && Integer.parseInt(info.getUnit_max()) <= 0 && !TextUtils.isEmpty(info.getUnit_start_date()) && !TextUtils.isEmpty(info.getUnit_end_date())) {
                                try {
                                    // drop the dates inside the sold-out range
                                    for (int j = 0; j < selectedList.get(i).getCalendar().size(); j++) {
                                        if (!sdf.parse(selectedList.get(i).getCalendar().get(j).getDate()).before(simpleDateFormat.parse(info.getUnit_start_date())) && !sdf.parse(selectedList.get(i).getCalendar().get(j).getDate()).after(simpleDateFormat.parse(info.getUnit_end_date()))) {
                                            selectedList.get(i).getCalendar().remove(j);
                                            // Stepping j back after a removal keeps the entry that
                                            // moved into slot j from being skipped.
                                            j--;
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A row that has no use date gets the first remaining calendar date
                            // and its price.
                            if (selectedList.get(i).getUsedate() == null || selectedList.get(i).getUsedate().equals("")) {
                                selectedList.get(i).setUsedate(Date_U.getStringData(selectedList.get(i).getCalendar().get(0).getDate(), "yyyy/MM/dd HH:mm:SS", "yyyy-MM-dd"));
                                selectedList.get(i).setUsePrice(selectedList.get(i).getCalendar().get(0).getPrice());

                            }
                            if (selectedList.get(i).getUsePrice() != null&&!selectedList.get(i).getUsePrice().equals("") ) {
                                price+=Double.parseDouble(selectedList.get(i).getUsePrice()) * Double.parseDouble(selectedList.get(i).getUsecount());
                            }
                        }
                        mListAdapter.update(selectedList);
                        price = (float) (price - mPriceDifference);
                        mCouponLinear.setMyTotalPrice(price + mPriceDifference);
                        bottom_next_money.setText(df.format(price));
                    }
                }
            }else {
                Toast_U.showToast(this, R.string.phone_card_new_null);
            }
            // The button is re-enabled whatever the code was. A pending submit continues to
            // checkTicketStock even after a non-success reply, using whatever map now holds.
            bottom_next_textView.setClickable(true);
            if (isSubmit){
                checkTicketStock();
                isSubmit =false;
            }
        } else if (responseVo instanceof ShoppingCarAddResponseVo) {
            ShoppingCarAddResponseVo responseVo1 = (ShoppingCarAddResponseVo) responseVo;
            if (responseVo1.getCode() == 100000) {
                // Success needs a cart id in the data; the user then goes to the main tab screen
                // with tab index 3.
                if(responseVo1.getData() != null && responseVo1.getData().getShopingcartid() != null && !responseVo1.getData().equals("")){
                    Toast_U.showToast(mActivity,"加入购物车成功！");
                    Intent intent = new Intent(this , NewMainTabFragmentActivity.class);
                    intent.putExtra("keyTabIndex", 3);
                    startActivity(intent);
                } else {
                    Toast_U.showToast(mActivity,"加入购物车失败！");
                }
            } else {
                // A non-success code shows the server's message.
                Toast_U.showToast(mActivity,responseVo1.getMessage());
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, responseVo.getMessage());
        bottom_next_textView.setClickable(true);
        if (responseVo instanceof GetTicketStockBySkuIdResponseVo){
            if (isSubmit){
                checkTicketStock();
                isSubmit =false;
            }
        }
    }

    /**
     * Builds the payment screen's input from the created order: one SKU row and one order item per
     * selected SKU, with carriage returns, newlines and tabs in names replaced by spaces.
     */
    private void IntentToPayment(SubTicketOrderResponseData mdata) {
        Intent intent = new Intent(this, PaymentMethodSelectActivity.class);
        double price=0;

        OrderData mOrderData = new OrderData();
        ArrayList<SingleCommodityDetailSku> mSingleCommoditySkuList = new ArrayList<SingleCommodityDetailSku>();
        ArrayList<NewOrderItemData> tempList = new ArrayList<NewOrderItemData>();
        for (int i = 0; i < selectedList.size(); i++) {
            NewOrderItemData data = new NewOrderItemData();
            price += Double.parseDouble(selectedList.get(i).getPrice());
            data.setProdname(selectedList.get(i).getSku_name().replaceAll("\r|\n|\t", " "));
            data.setProdid(productid);
            data.setProdtype(selectedList.get(i).getType());
            data.setOrderid(mOrderData.getOrder_id());
            tempList.add(data);
            SingleCommodityDetailSku sku=new SingleCommodityDetailSku();
            sku.setSku_count(selectedList.get(i).getUsecount());
            sku.setSku_desc(selectedList.get(i).getSku_name().replaceAll("\r|\n|\t", " "));
            sku.setSku_price(selectedList.get(i).getPrice());
            sku.setSku_isdep("1");
            mSingleCommoditySkuList.add(sku);
        }
        intent.putExtra("sku_list", mSingleCommoditySkuList);
        // Trade type "29" is set if any SKU has a non-null type.
        for (int j = 0; j < selectedList.size(); j++) {
            if (selectedList.get(j).getType()!=null) {
                mOrderData.setTrade_type("29");
            }
        }
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(productid);
        // The server's order_sn serves as order number, trade id and order id.
        mOrderData.setOrder_sn(mdata.getOrder_sn());
        mOrderData.setTrade_name(ticketResponseData.getProduct_name());
        mOrderData.setTrade_id(mdata.getOrder_sn());
        mOrderData.setOrder_id(mdata.getOrder_sn());
        mOrderData.setOrders(tempList);
        double amount = 0;
        String strAmount = mdata.getAmount();
        Double amount_double = Double.valueOf(strAmount.toString());
        // The amount is formatted to two decimals, e.g. "88.5" becomes "88.50".
        String Amount_price = String.format("%.2f", amount_double);
        mOrderData.setAmount(Amount_price);
        intent.putExtra("order_data", mOrderData);
        startActivity(intent);
    }
    public void ChooseContact() {
        // With an empty user id, the login popup opens instead of the contact list.
        String strUserId=LoginServer_U.getInstance(this).getUserId();
        if(TextUtils.isEmpty(strUserId)){
            NewLoginPopupWindow loginPopupWindow=new NewLoginPopupWindow(this, true);
            loginPopupWindow.showLoginPopwindow();
        }else {
            Intent intent = new Intent(this, FrequentContactsListActivity.class);
            intent.putExtra("contact_tag", 2);

            // The tag holds the id of the contact picked earlier, or null before any pick, and is
            // sent as "contactId".
            intent.putExtra("contactId", (String) txt_contact_choose.getTag());
            boolean showAddress = true;
            // The address is hidden in two cases, both requiring trade type "29": contact text
            // equals store_ziqu3 and invoice text equals store_wuxu_, or contact text equals
            // store_ziqu1 and invoice text equals store_wuxu2.
            if (txt_contact_choose != null && txt_contact_choose.getText().toString().equals(getString(R.string.store_ziqu3)) && txt_fapiao != null && txt_fapiao.getText().toString().equals(getString(R.string.store_wuxu_)) && mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
                showAddress = false;
            } else if ((txt_contact_choose == null || txt_contact_choose.getText().toString().equals(getString(R.string.store_ziqu1))) && txt_fapiao != null && txt_fapiao.getText().toString().equals(getString(R.string.store_wuxu2)) && mSingleCommodityDetailResponseData.getTrade_type().equals("29")) {
                showAddress = false;
            }
            intent.putExtra("show_address", showAddress);
            startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
        }
    }
    private void showGetTypePopView() {
        // Builds the picker labels in deliveryList order, so the wheel index maps straight back to
        // an entry. The picker is 35% of the screen height, e.g. 700 px on a 2000 px screen, and
        // its top buttons are routed to onClick.
        int size  = deliveryList.size();
    	String[] strArrStrategy_des = new String[size];
    	for (int i = 0; i < size; i++) {
    		strArrStrategy_des[i] = deliveryList.get(i).getStrategy_des();
		}
    	deliveryPopWindowView = WheelView_U.singleConditionPicker(this, null, strArrStrategy_des,(int) (PhoneInfo_U.getScreenHeight(this) * 0.35f));
        getvisa_typeWheelView = (WheelView) deliveryPopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);
        TopContent_U.setPopWindowTopLeftImageView(deliveryPopWindowView).setOnClickListener(this);
        TopContent_U.setPopWindowTopRightImageView(deliveryPopWindowView).setOnClickListener(this);
        deliveryPopWindowView.show();
    }
    private void useCoupon(float allCost) {
        // Gives the coupon view a new total to work from.
        mCouponLinear.setMyTotalPrice(allCost);
    }


    @Override
    public void onCouponChange(double applyPayPrice,double totalPrice, MyCouponData couponData) {
        mMyCouponData = couponData;
        mPriceDifference = totalPrice - applyPayPrice;
        price = (float)applyPayPrice;
        bottom_next_money.setText(String_U.endWithTwoZero(df.format(price)));
    }

    /**
     * Takes the text before the first space and turns slashes into dashes, so "yyyy/MM/dd
     * HH:mm"-shaped text becomes "yyyy-MM-dd"-shaped. Calls that pass a resource id still go to
     * the int overload.
     */
    private String getString(String str) {
        String[] temp = str.split(" ");
        return temp!=null?temp[0].replace("/", "-"):null;
    }
    private void showPopupwindow() {

        // A tap while the fee popup is showing closes it; otherwise a new popup is built and shown
        // above the bottom bar.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow = new PopupWindow(TicketSubmitOrderActivity.this);

            View view = getLayoutInflater().inflate(R.layout.ticket_fee_explain_pop_layout, null);
            ListView lv_construction = (ListView) view.findViewById(R.id.lv_construction);
            TextView view1 = (TextView) view.findViewById(R.id.tv_youhui);
            TextView tv_youhui_price = (TextView) view.findViewById(R.id.tv_youhui_price);
            LinearLayout ll_youhui_layout = (LinearLayout) view.findViewById(R.id.ll_youhui_layout);
            // The discount row is shown only when there is a coupon discount.
            if(mPriceDifference == 0d){
                ll_youhui_layout.setVisibility(View.GONE);
            } else {
                ll_youhui_layout.setVisibility(View.VISIBLE);
            }
            tv_youhui_price.setText("-￥"+String_U.endWithTwoZero(String.valueOf(mPriceDifference)));
            popupWindow.setOutsideTouchable(false);
            popAdater = new PopAdater();
            lv_construction.setAdapter(popAdater);
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);

            int[] location = new int[2];
            // Gets the screen position of the bottom bar; its y value is the bottom edge the popup
            // is placed against.
            bottom_next_linearLayout.getLocationOnScreen(location);

            view.measure(0, 0);
            int height1 = view.getMeasuredHeight();
            int height2 = lv_construction.getMeasuredHeight();
            int l = 0;
            for (int i=0;i<selectedList.size();i++){
                if (selectedList.get(i).getUsePrice()!=null&&!selectedList.get(i).getUsePrice().equals("")){
                    l++;
                }
            }

            // Treats the list's measured height as one row and adds a row for each priced SKU
            // beyond the first: 300 + 2 × 80 = 460 for three priced SKUs, so with the bar at y
            // 1800 the popup starts at 1340.
            int height = height1+(l-1)*height2;

            bottom_next_linearLayout.measure(0,0);
            bottom_next_linearLayout.getMeasuredHeight();
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, location[1] - height);



        }
    }
    /**
     * Fee breakdown rows, one per selected SKU: unit price × count and the SKU name on one line. A
     * row without a unit price hides its detail layout.
     */
    private class PopAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedList.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;

            if (mViewHolder == null) {
                mViewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.fee_construction_layout, null);
                mViewHolder.tv_fee = (TextView) convertView.findViewById(R.id.tv_fee);
                mViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                mViewHolder.newFillVisaPriceDetailLayout = (LinearLayout) convertView.findViewById(R.id.newFillVisaPriceDetailLayout);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            getSingleTicketSKU mValue = selectedList.get(position);
            if (selectedList.get(position).getUsePrice()==null||TextUtils.isEmpty(selectedList.get(position).getUsePrice().toString())){
                mViewHolder.newFillVisaPriceDetailLayout.setVisibility(View.GONE);
            }
            mViewHolder.tv_fee.setText("￥"+selectedList.get(position).getUsePrice()+" × "+selectedList.get(position).getUsecount());
            mViewHolder.tv_title.setText(mValue.getSku_name().replaceAll("\r|\n|\t", " "));
            return convertView;
        }

        class ViewHolder {
            TextView tv_fee;
            TextView tv_title;
            LinearLayout newFillVisaPriceDetailLayout;

        }
    }
    /**
     * Rows for the selected SKUs with date, count controls, delete and notes links; their click
     * handlers edit selectedList and price directly.
     */
    class listAdapter extends BaseAdapter {
        private ArrayList<getSingleTicketSKU> mValues;
        String item;
        /**
         * Category index of the SKU whose notes link was tapped last; the notes handler sets it
         * before building the URL.
         */
        private int mItem;
        public listAdapter(ArrayList<getSingleTicketSKU> mValues,
                           String mPosition,int item) {
            this.mValues = mValues;
            this.item = mPosition;
            this.mItem =  item;
        }

        /**
         * Takes the new list and refreshes the ListView through mListAdapter.
         */
        public void update(ArrayList<getSingleTicketSKU> mValues) {
            this.mValues = mValues;
            mListAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;

            if (mViewHolder == null) {
                mViewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.item_sub_order_ticket, null);
                mViewHolder.txv_ticket_title = (TextView) convertView
                        .findViewById(R.id.txv_ticket_title);
                mViewHolder.txv_buy_know = (TextView) convertView
                        .findViewById(R.id.txv_buy_know);
                mViewHolder.txv_buy_delete = (TextView) convertView
                        .findViewById(R.id.txv_buy_delete);
                mViewHolder.ticket_time_txv = (TextView) convertView
                        .findViewById(R.id.ticket_time_txv);
                mViewHolder.ticket_time_txt_right = (TextView) convertView
                        .findViewById(R.id.ticket_time_txt_right);
                mViewHolder.txv_buy_count = (TextView) convertView
                        .findViewById(R.id.txv_buy_count);
                mViewHolder.add_img = (TextView) convertView
                        .findViewById(R.id.add_img);
                mViewHolder.reduce_img = (TextView) convertView
                        .findViewById(R.id.reduce_img);
                mViewHolder.txv_number_total = (TextView) convertView.findViewById(R.id.txv_number_total);
                mViewHolder.view_strok_gray = convertView.findViewById(R.id.view_strok_gray);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Delete shows only when there is more than one SKU, so the last SKU cannot be
            // removed.
            if(selectedList.size()>1){
                mViewHolder.txv_buy_delete.setVisibility(View.VISIBLE);
                mViewHolder.view_strok_gray.setVisibility(View.VISIBLE);
            }else if(selectedList.size()==1){
                mViewHolder.txv_buy_delete.setVisibility(View.GONE);
                mViewHolder.view_strok_gray.setVisibility(View.GONE);
            }


            final getSingleTicketSKU mValue = mValues.get(position);
            if (mValue.getSku_name()!=null&&!mValue.getSku_name().equals("")) {
                mViewHolder.txv_ticket_title.setText(mValue.getSku_name());
                mListAdapter.notifyDataSetChanged();
            }else {
                mViewHolder.txv_ticket_title.setText( "--");
            }
            mViewHolder.txv_number_total.setText(mValue.getUsecount());

            mViewHolder.ticket_time_txt_right.setText(mValue.getUsedate());
            // Tapping the date opens the date picker for this row with its bookable calendar.
            mViewHolder.ticket_time_txt_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickposition = position;
                    Intent vintent=new Intent(TicketSubmitOrderActivity.this,VisaSelcetNewActivity.class);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:SS");
                    vintent.setAction("ticketselectDate");
                    ArrayList<TicketCalender> calenderArrayList = new ArrayList<TicketCalender>();
                    String str = "";
                    int i1 = 0;
                    // Builds the picker's calendar. An entry whose date equals the last kept
                    // non-null date is dropped. Each kept entry carries its price as the
                    // description.
                    while (i1 < mValue.getCalendar().size()) {
                        Stock_info info = map.get(mValue.getId());
                        if (info!=null&&!TextUtils.isEmpty(info.getStock()) && Integer.parseInt(info.getUnit_max()) <=0) {
                            if (TextUtils.isEmpty(info.getUnit_start_date()) || TextUtils.isEmpty(info.getUnit_end_date())) {

                            } else {
                                try {
                                    // skip the dates inside the sold-out range
                                    if (!sdf.parse(mValue.getCalendar().get(i1).getDate()).before(simpleDateFormat.parse(info.getUnit_start_date())) && !sdf.parse(mValue.getCalendar().get(i1).getDate()).after(simpleDateFormat.parse(info.getUnit_end_date()))) {
                                        i1++;
                                        continue;
                                    }
                                } catch (ParseException e) {
                                   e.printStackTrace();
                                }
                            }

                        }
                            TicketCalender calender = new TicketCalender();
                            if (mValue.getCalendar().get(i1).getDate() != null) {
                                if (mValue.getCalendar().get(i1).getDate().equals(str)) {
                                    i1++;
                                    continue;
                                }
                                str = mValue.getCalendar().get(i1).getDate();
                            }
                            calender.setDescription(mValue.getCalendar().get(i1).getPrice());
                            // A null date leaves the current time; so does a date that fails to
                            // parse.
                            Date date = new Date();
                            try {
                                if (mValue.getCalendar().get(i1).getDate() != null) {
                                    date = sdf.parse(mValue.getCalendar().get(i1).getDate());
                                }

                            } catch (ParseException e) {

                                e.printStackTrace();
                            }
                            calender.setDate(date);
                            calenderArrayList.add(calender);
                        i1++;
                    }
                    TicketCalender temp;
                    // Bubble sort by date, ascending, so the picker gets the dates in order.
                    for (int i = 0; i < calenderArrayList.size() - 1; i++) {
                        for (int j = 0; j < calenderArrayList.size() - 1 - i; j++) {
                            if (calenderArrayList.get(j).getDate().after(calenderArrayList.get(j + 1).getDate())) {
                                temp = calenderArrayList.get(j);
                                calenderArrayList.set(j, calenderArrayList.get(j + 1));
                                calenderArrayList.set(j + 1, temp);
                            }
                        }
                    }
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("calender_array", calenderArrayList);
                    vintent.putExtras(bundle);
                    // Request 103 sends the chosen date back to onActivityResult, where it is
                    // applied to clickposition.
                    startActivityForResult(vintent, 103);
                }
            });
            // Without a use date, the plus button is disabled.
            if(TextUtils.isEmpty(selectedList.get(position).getUsedate())||selectedList.get(position).getUsedate().toString().equals("")||selectedList.get(position).getUsedate()==null){
                mViewHolder.add_img.setEnabled(false);
            }
            mViewHolder.add_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number=0;
                    try{
                        // The count falls back to 0 if it is not an integer.
                        number=Integer.parseInt(selectedList.get(position).getUsecount());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Stock_info info = map.get(selectedList.get(position).getId());
                    // The upper limit starts at 10000. Stock and then unit_max replace it, so
                    // unit_max wins when both exist: stock 8 with unit_max 5 allows 5. When
                    // unit_max is zero or less and a range bound is missing, or the date lies
                    // outside the range, the default stays.
                    int stock = 10000;
                    int max = 10000;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    if (info != null && !TextUtils.isEmpty(info.getStock()) && Integer.parseInt(info.getUnit_max()) <= 0) {
                        if(TextUtils.isEmpty(info.getUnit_start_date()) || TextUtils.isEmpty(info.getUnit_end_date())) {
                        }else{
                            try {
                                // the stock limits only apply inside the restricted date range
                                if (!simpleDateFormat.parse(selectedList.get(position).getUsedate()).before(simpleDateFormat.parse(info.getUnit_start_date())) && !simpleDateFormat.parse(selectedList.get(position).getUsedate()).after(simpleDateFormat.parse(info.getUnit_end_date()))) {
                                    if (info != null && info.getStock() != null && !info.getStock().equals("")) {
                                        stock = Integer.parseInt(info.getStock());
                                    }
                                    if (info != null && info.getUnit_max() != null && !info.getUnit_max().equals("")) {
                                        stock = Integer.parseInt(info.getUnit_max());
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (info != null && info.getStock() != null && !info.getStock().equals("")) {
                            stock = Integer.parseInt(info.getStock());
                        }

                        if (info != null && info.getUnit_max() != null && !info.getUnit_max().equals("")) {
                            stock = Integer.parseInt(info.getUnit_max());
                        }
                    }
                    // Each step adds one unit price to price and gives the coupon view the
                    // undiscounted total.
                    if (number < stock && number < max) {
                        number++;
                        price+=Double.parseDouble(selectedList.get(position).getUsePrice());
                        mCouponLinear.setMyTotalPrice(price + mPriceDifference);
                        bottom_next_money.setText(df.format(price));
                        selectedList.get(position).setUsecount(String.valueOf(number));
                        mListAdapter.update(selectedList);
                    } else {
                        Toast_U.showToast(TicketSubmitOrderActivity.this, "您选择的已经是最大购买数量！");
                    }
                }
            });

            mViewHolder.reduce_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number=0;
                    try{
                        number=Integer.parseInt(selectedList.get(position).getUsecount());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A blank minimum is stored as "0"; the count can drop to unit_min but not
                    // below it.
                    if (TextUtils.isEmpty(selectedList.get(position).getUnit_min())){
                        selectedList.get(position).setUnit_min("0");
                    }
                    if (number > Integer.parseInt(selectedList.get(position).getUnit_min())) {
                        number--;
                        price-=Double.parseDouble(selectedList.get(position).getUsePrice());
                        mCouponLinear.setMyTotalPrice(price + mPriceDifference);
                        bottom_next_money.setText(df.format(price));
                        selectedList.get(position).setUsecount(String.valueOf(number));
                        mListAdapter.update(selectedList);
                    } else {
                        Toast_U.showToast(mActivity, "您选择的已经是最小购买数量！");
                    }
                }
            });

            mViewHolder.txv_buy_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows a confirmation dialog sized to 80% of screen width and 22% of screen
                    // height (864 × 440 on 1080 × 2000). The activity window is dimmed to 0.7
                    // alpha, and both buttons restore full alpha.
                    dialog = new Dialog(TicketSubmitOrderActivity.this, R.style.Theme_Transparent);
                    final View dialogview = getLayoutInflater().inflate(R.layout.ticket_item_delete, null);
                    Button btn_sure=(Button) dialogview.findViewById(R.id.btn_sure);
                    btn_sure.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LayoutParams lp1 = getWindow().getAttributes();
                            lp1.alpha = 1.0f;
                            getWindow().setAttributes(lp1);
                            dialog.dismiss();
                                // Confirm removes this row, re-checks delivery visibility and
                                // rebuilds the total. In this path a blank minimum becomes "1",
                                // and a count below the minimum is raised to it.
                                selectedList.remove(position);
                                mListAdapter.update(selectedList);
                                checkpeisong();
                                price=0;
                                for (int i=0;i<selectedList.size();i++){
                                    if (selectedList.get(i).getUnit_min()==null||selectedList.get(i).getUnit_min().equals("")){
                                        selectedList.get(i).setUnit_min("1");
                                    }
                                    if(selectedList.get(i).getUsecount()==null){
                                        selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
                                    }else if (Integer.parseInt(selectedList.get(i).getUsecount())<Integer.parseInt(selectedList.get(i).getUnit_min())){
                                        selectedList.get(i).setUsecount(selectedList.get(i).getUnit_min());
                                    }
                                    if (selectedList.get(i).getUsePrice()!=null&&!selectedList.get(i).getUsePrice().equals("")){
                                        price+=Double.parseDouble(selectedList.get(i).getUsePrice())*Double.parseDouble(selectedList.get(i).getUsecount());
                                    }
                                    mListAdapter.update(selectedList);
                                }
                            // The total is rebuilt from scratch; the coupon view gets the
                            // undiscounted sum and price then has mPriceDifference taken off.
                            Double allPrice = 0.0;
                            Double totalprice=price;
                            mCouponLinear.setMyTotalPrice(totalprice);
                            price = (float) (price - mPriceDifference);
                            bottom_next_money.setText(df.format(price));
                        }
                    });
                    Button btn_quxiao=(Button) dialogview.findViewById(R.id.btn_quxiao);
                    btn_quxiao.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LayoutParams lp1 = getWindow().getAttributes();
                            lp1.alpha = 1.0f;
                            getWindow().setAttributes(lp1);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setContentView(dialogview);
                    DisplayMetrics d = getResources().getDisplayMetrics();
                    Window dialogWindow = dialog.getWindow();
                    LayoutParams lp1 = getWindow().getAttributes();
                    lp1.alpha = 0.7f;
                    getWindow().setAttributes(lp1);
                    LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.width = (int) (d.widthPixels * 0.8);
                    lp.height = (int) (d.heightPixels * 0.22);

                    dialogWindow.setAttributes(lp);
                }
            });
            mViewHolder.txv_buy_know.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Finds the category whose SKU list holds this SKU's id; with several matches,
                    // the last one wins.
                    if (ticketResponseData.getCategory_list()!=null&&ticketResponseData.getCategory_list().size()>0){
                        for (int i=0;i<ticketResponseData.getCategory_list().size();i++){
                            for (int j=0; j<ticketResponseData.getCategory_list().get(i).getSku_list().size();j++){
                                if (ticketResponseData.getCategory_list().get(i).getSku_list().get(j).getId().equals(mValue.getId())){
                                    mItem=i;
                                }
                            }
                        }
                    }
                    String s="http://m.test.example/tickets/sku1_0_note?type=sku_notes&cat_listKey="+String.valueOf(mItem)+"&sku_list_key="+String.valueOf(mValue.getPosition())+"&pid="+productid;
                    // The notes page URL carries the category index, the SKU's position and the
                    // product id.
                    String url = Constants.WEBVIEW_URL + "tickets/note?type=sku_notes&cat_key="+String.valueOf(mItem)+"&sku_list_key="+String.valueOf(mValue.getPosition())+"&pid="+productid;
                    Intent intent = TicketRullWebDetailActivity.createIntent(TicketSubmitOrderActivity.this, url, "购买须知");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView txv_ticket_title;
            TextView txv_buy_know;
            TextView txv_buy_delete;
            TextView ticket_time_txv;
            TextView ticket_time_txt_right;
            TextView txv_buy_count;
            TextView add_img;
            TextView reduce_img;
            TextView           txv_number_total;
            View view_strok_gray;


        }
    }

    /**
     * 添加购物车
     */
    private void addShoppingCar() {
        // Sends one entry per SKU with its id, type, use date and count, plus platform, product
        // and user id; onResponse handles the reply.
        ShoppingCarAddRequestVo requestVo = new ShoppingCarAddRequestVo();
        ShoppingCarAddRequestData data = new ShoppingCarAddRequestData();
        data.setPlatform("android");
        data.setProd_id(productid);
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        ArrayList<ShoppingCarAddBean> list = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            ShoppingCarAddBean bean = new ShoppingCarAddBean();
            bean.setSkuid(selectedList.get(i).getId());
            bean.setSku_type(selectedList.get(i).getType());
            bean.setUsedate(selectedList.get(i).getUsedate());
            bean.setCustcount(selectedList.get(i).getUsecount());
            list.add(bean);
        }
        data.setSkuinfo(list);
        requestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SHOPPINGCAR_ADD);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarAddResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
}
