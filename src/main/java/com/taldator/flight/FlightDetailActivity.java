/*
 * Shows one selected flight routing in detail: the outbound and optional return legs, transfer
 * stops, price and cabin class. From this screen the user can open the refund, change and baggage
 * rules or go on to order. onCreate binds the views, reads the routing and search condition from
 * the launching Intent, fills the screen through bindDataView, and posts a rule request whose
 * reply sets mRule. The next button posts a verification request once a user id exists; a success
 * carrying a session id starts SubOrderActivityV2, while a non-success code or a missing session
 * id offers a return to FlightSearchListActivity. Both network replies come back through
 * onResponse or onErrorResponse, which tell them apart by response class.
 */
package com.taldator.flight;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.flight.req.FlightGetRuleReqVo;
import com.taldator.flight.resp.FlightGetRuleRespVo;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.SubmitFlightOrderRequestData;
import com.taldator.net.request.SubmitFlightOrderRequestVo;
import com.taldator.net.response.FlightBaggageInfo;
import com.taldator.net.response.FlightRule;
import com.taldator.net.response.FlightServiceFee;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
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
import com.taldator.utils.Utils;
import com.taldator.views.MyDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as click listener for its own views and as ResponseListener for both of its network
 * requests, so every reply, whether the rule lookup or the flight verification, comes through the
 * same two callbacks.
 */
public class FlightDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener{


    /**
     * View references looked up once in initView; all later methods write into these fields and
     * expect initView to have run first.
     */
    private TextView tv_price_note, slideText, tv_price, item_bootm_flightType, nextTextView, tv_tuigainote;
    private ImageView img_qu_icon, flight_gray_arrow_img;
    private LinearLayout  frame_ret_layout, frame_dep_layout, dep_transfer_layout, ret_transfer_layout,
            slide_layout, tuigai_layout, dep_trans_airplane_layout, arr_trans_airplane_layout;
    private LinearLayout flight_arr_layout, flight_dep_layout;
    private ImageView img_dep_carrier, img_ret_carrier, img_dep_trans_airplane_carrier, ret_img_ret_carrier;

    private TextView tv_dep_note, tv_dep_time_note, tv_dep_carrierName, tv_ret_carrierName, tv_dep_time, tv_dep_airplane, tv_dep_transfer_begin_time;
    private TextView dep_transfer_airplane, tv_dep_transfer_citynam, tv_dep_transfer_time, tv_dep_transfer_end_time, tv_dep_transfer_airplane, tv_dep_back_time;
    private TextView tv_dep_end_airplane, flight_ret_note, tv_ret_time, tv_back_time;
    private TextView tv_back_begin_airplane, tv_ret_transfer_begin_time, tv_ret_transfer_begin_airplane, tv_back_transfer_cityname;
    private TextView tv_back_transfer_time, tv_ret_transfer_end_time, tv_back_transfer_end_airplane, tv_back_dep_time, tv_back_airplane;
    private TextView tv_dep_date, tv_dep_back_date, tv_back_date, tv_back_dep_date;
    private TextView tv_dep_trans_airplane_carrierName, tv_trans_ret_carrierName;
    private TextView top_title_center1_textView, top_title_back_textView;
    /**
     * Stop-city labels: the first two serve the first and second outbound segments, and the two
     * "fan" labels serve the first and second return segments. This code only ever makes them
     * visible, never hides them.
     */
    private TextView flight_stop, flight_stop_2, flight_fan_stop, flight_fan_stop_2;

    /**
     * Search parameters from the "searchCondition_data" extra; supplies the city names, dates,
     * cabin class and passenger counts used throughout.
     */
    private GetFlightSearchRequestData search_condition;
    /**
     * Routing the user picked, from the "selected_flight" extra; it provides segments, prices, tax
     * and the embedded rule request string.
     */
    private RoutingData selectd_flight_data;
    /**
     * flight_type is "0" for a round trip and "1" for one way, and is assigned only when both
     * extras are present. tripType is copied from the routing, where "1" means a direct flight.
     */
    private String flight_type, tripType;
    /**
     * Refund, change and baggage rule returned by the rule request. It stays null until a reply
     * with code 100000 arrives, and it is forwarded to the order screen as "request_rule".
     */
    private FlightRule mRule;


    /**
     * Image loader used by bindDataView to fetch carrier logos into ImageViews, with a default
     * drawable as placeholder.
     */
    private DataTransfer mDataTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before initData runs, because bindDataView, reached from initData, uses it to
        // request logos.
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        // Views must be found before initData, since initData writes text and visibility into them
        // straight away.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name to analytics on every start, including returns to this screen
        // from the order page.
        GoogleGTM_U.sendV3Screen("flight_detail");
    }

    /**
     * Inflates the layout and caches every view. It wires clicks for the back image, the next
     * button, the rule note, the slide toggle and the rule layout to this activity's onClick.
     */
    private void initView() {
        setContentView(R.layout.flight_detail_layout);
        TopContent_U.setTopLeftImageView(FlightDetailActivity.this).setOnClickListener(this);

        // The center title later shows the departure city and this second title the arrival city,
        // both taken from the search condition.
        top_title_center1_textView = (TextView) findViewById(R.id.top_title_center1_textView);
        top_title_back_textView = (TextView) findViewById(R.id.top_title_back_textView);
        tv_price_note = (TextView) findViewById(R.id.tv_price_note);
        tv_price = (TextView) findViewById(R.id.tv_price);
        item_bootm_flightType = (TextView) findViewById(R.id.item_bootm_flightType);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        nextTextView.setOnClickListener(this);
        tv_tuigainote = (TextView) findViewById(R.id.tv_tuigainote);
        tv_tuigainote.setOnClickListener(this);

        flight_gray_arrow_img = (ImageView) findViewById(R.id.flight_gray_arrow_img);
        slide_layout = (LinearLayout) findViewById(R.id.slide_layout);
        slideText = (TextView) findViewById(R.id.slide_text);
        slide_layout.setOnClickListener(this);
        img_qu_icon = (ImageView) findViewById(R.id.img_qu_icon);
        frame_ret_layout = (LinearLayout) findViewById(R.id.frame_ret_layout);
        frame_dep_layout = (LinearLayout) findViewById(R.id.frame_dep_layout);
        dep_transfer_layout = (LinearLayout) findViewById(R.id.dep_transfer_layout);
        ret_transfer_layout = (LinearLayout) findViewById(R.id.ret_transfer_layout);
        flight_dep_layout = (LinearLayout) findViewById(R.id.flight_dep_layout);
        flight_arr_layout = (LinearLayout) findViewById(R.id.flight_arr_layout);
        img_dep_carrier = (ImageView) findViewById(R.id.img_dep_carrier);
        img_ret_carrier = (ImageView) findViewById(R.id.img_ret_carrier);

        tv_dep_note = (TextView) findViewById(R.id.tv_dep_note);
        tv_dep_time_note = (TextView) findViewById(R.id.tv_dep_time_note);
        tv_dep_carrierName = (TextView) findViewById(R.id.tv_dep_carrierName);
        tv_ret_carrierName = (TextView) findViewById(R.id.tv_ret_carrierName);

        tv_dep_time = (TextView) findViewById(R.id.tv_dep_time);
        tv_dep_airplane = (TextView) findViewById(R.id.tv_dep_airplane);
        tv_dep_transfer_begin_time = (TextView) findViewById(R.id.tv_dep_transfer_begin_time);
        dep_transfer_airplane = (TextView) findViewById(R.id.dep_transfer_airplane);
        tv_dep_transfer_citynam = (TextView) findViewById(R.id.tv_dep_transfer_citynam);
        tv_dep_transfer_time = (TextView) findViewById(R.id.tv_dep_transfer_time);
        tv_dep_transfer_end_time = (TextView) findViewById(R.id.tv_dep_transfer_end_time);
        tv_dep_transfer_airplane = (TextView) findViewById(R.id.tv_dep_transfer_airplane);
        tv_dep_back_time = (TextView) findViewById(R.id.tv_dep_back_time);
        tv_dep_end_airplane = (TextView) findViewById(R.id.tv_dep_end_airplane);

        flight_ret_note = (TextView) findViewById(R.id.flight_ret_note);
        tv_ret_time = (TextView) findViewById(R.id.tv_ret_time);
        tv_back_time = (TextView) findViewById(R.id.tv_back_time);
        tv_back_begin_airplane = (TextView) findViewById(R.id.tv_back_begin_airplane);

        tv_ret_transfer_begin_time = (TextView) findViewById(R.id.tv_ret_transfer_begin_time);
        tv_ret_transfer_begin_airplane = (TextView) findViewById(R.id.tv_ret_transfer_begin_airplane);
        tv_back_transfer_cityname = (TextView) findViewById(R.id.tv_back_transfer_cityname);
        tv_back_transfer_time = (TextView) findViewById(R.id.tv_back_transfer_time);
        tv_ret_transfer_end_time = (TextView) findViewById(R.id.tv_ret_transfer_end_time);
        tv_back_transfer_end_airplane = (TextView) findViewById(R.id.tv_back_transfer_end_airplane);
        tv_back_dep_time = (TextView) findViewById(R.id.tv_back_dep_time);
        tv_back_airplane = (TextView) findViewById(R.id.tv_back_airplane);
        tuigai_layout = (LinearLayout) findViewById(R.id.tuigai_layout);
        tuigai_layout.setOnClickListener(this);
        tv_dep_date = (TextView) findViewById(R.id.tv_dep_date);
        tv_dep_back_date = (TextView) findViewById(R.id.tv_dep_back_date);
        tv_back_date = (TextView) findViewById(R.id.tv_back_date);
        tv_back_dep_date = (TextView) findViewById(R.id.tv_back_dep_date);

        dep_trans_airplane_layout = (LinearLayout) findViewById(R.id.dep_trans_airplane_layout);
        img_dep_trans_airplane_carrier = (ImageView) findViewById(R.id.img_dep_trans_airplane_carrier);
        tv_dep_trans_airplane_carrierName = (TextView) findViewById(R.id.tv_dep_trans_airplane_carrierName);

        arr_trans_airplane_layout = (LinearLayout) findViewById(R.id.arr_trans_airplane_layout);
        ret_img_ret_carrier = (ImageView) findViewById(R.id.ret_img_ret_carrier);
        tv_trans_ret_carrierName = (TextView) findViewById(R.id.tv_trans_ret_carrierName);

        flight_stop = (TextView) findViewById(R.id.flight_stop);
        flight_stop_2 = (TextView) findViewById(R.id.flight_stop_2);
        flight_fan_stop = (TextView) findViewById(R.id.flight_fan_stop);
        flight_fan_stop_2 = (TextView) findViewById(R.id.flight_fan_stop_2);
    }

    /**
     * Reads both extras and, only when both are present, sets trip type and visibility, binds
     * segments and price, and starts the rule request. If either extra is missing, the screen
     * stays unfilled and no request is sent.
     */
    private void initData() {
        selectd_flight_data = (RoutingData) getIntent().getSerializableExtra("selected_flight");
        search_condition = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");

        if (null != search_condition && null != selectd_flight_data) {
            top_title_center1_textView.setText(search_condition.getFromCityName());
            top_title_back_textView.setText(search_condition.getToCityName());

            // A non-empty return date marks a round trip: retDate "2018-03-20" gives "0", while
            // null or "" gives "1".
            if (null != search_condition.getRetDate() && !TextUtils.isEmpty(search_condition.getRetDate())) {
                flight_type = "0";//往返
            } else {
                flight_type = "1";//单程
            }

            // The return block is shown only for a round trip; one-way also hides the img_qu_icon
            // marker.
            if (flight_type.equals("0")) {
                flight_arr_layout.setVisibility(View.VISIBLE);
            } else {
                img_qu_icon.setVisibility(View.GONE);
                flight_arr_layout.setVisibility(View.GONE);
            }

            tripType = selectd_flight_data.getTripType();//1直飞

            // Direct routings hide every transfer row. Otherwise both outbound and return transfer
            // rows are made visible, and for one-way the return rows stay unseen because their
            // parent flight_arr_layout is gone.
            if (tripType.equals("1")) {//直飞
                dep_transfer_layout.setVisibility(View.GONE);
                dep_trans_airplane_layout.setVisibility(View.GONE);
                arr_trans_airplane_layout.setVisibility(View.GONE);
                ret_transfer_layout.setVisibility(View.GONE);
            } else {//往返或者单程中转
                dep_transfer_layout.setVisibility(View.VISIBLE);
                dep_trans_airplane_layout.setVisibility(View.VISIBLE);
                arr_trans_airplane_layout.setVisibility(View.VISIBLE);
                ret_transfer_layout.setVisibility(View.VISIBLE);
            }

            // Called only inside the null guard, since bindDataView dereferences both
            // search_condition and selectd_flight_data without checking.
            bindDataView();

            // When the extra is absent the default is true, so the tax-inclusive total is shown.
            boolean isTax = getIntent().getBooleanExtra("isTax", true);

            // Tax-inclusive mode shows the routing's total money string as it is, without
            // recomputing it from passenger counts.
            if (isTax) {
                tv_price_note.setText("含税价");
                tv_price.setText(selectd_flight_data.getTotalMoney());
            } else {
                // Tax is per-person tax times headcount for children plus adults. For example,
                // childTax "100" with 1 child and adultTax "200" with 2 adults gives 100*1 + 200*2
                // = 500. string2Int turns null, empty or unparsable values into 0, so such a term
                // adds nothing.
                int taxPrice = string2Int(selectd_flight_data.getChildTax()) * string2Int(search_condition.getChildNumber()) + string2Int(selectd_flight_data.getAdultTax()) * string2Int(search_condition.getAdultNumber());
                // Same formula for the untaxed fare: childPriceNoTax 800 with 1 child and
                // adultPriceNoTax 1000 with 2 adults gives 2800, shown as the price while the 500
                // tax goes into the note.
                int orderPice = string2Int(selectd_flight_data.getChildPriceNoTax()) * string2Int(search_condition.getChildNumber()) + string2Int(selectd_flight_data.getAdultPriceNoTax()) * string2Int(search_condition.getAdultNumber());
                tv_price_note.setText("税费￥" + taxPrice);
                tv_price.setText(orderPice + "");
            }

            item_bootm_flightType.setText(Tools_U.getFlightClassName(search_condition.getFlightclass()));

            // The rule request starts last. Its progress dialog is closed in onResponse or
            // onErrorResponse, and either path runs checkRule.
            getEditRule();

        }

    }

    /**
     * Builds and posts the rule lookup. It is called once from initData and again each time the
     * user taps retry in checkRule's dialog, each call showing the progress dialog anew.
     */
    private void getEditRule() {
        showDialog();

        FlightGetRuleReqVo vo = new FlightGetRuleReqVo();
        FlightGetRuleReqVo.FlightGetRuleReqData data = new FlightGetRuleReqVo.FlightGetRuleReqData();

        data.setToCountryName(getIntent().getStringExtra("toCountryName"));
        data.setFlightclass(search_condition.getFlightclass());
        // TextUtils.isEmpty treats null as empty, so a missing return date sends "0" and any
        // non-empty date sends "1".
        data.setHasReturn(TextUtils.isEmpty(search_condition.getRetDate()) ? "0" : "1");
        // The routing carries the rule request URL-encoded; it is decoded as UTF-8 before sending.
        // If that charset is reported unsupported, the raw encoded string is sent instead.
        try {
            data.setTicketRuleRQ(URLDecoder.decode(selectd_flight_data.getRule().getTicketRuleRQ(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data.setTicketRuleRQ(selectd_flight_data.getRule().getTicketRuleRQ());
        }
        // The carrier code comes from the first outbound segment only. When there are no outbound
        // segments the carrier field is left unset.
        ArrayList<SegmentData> fromSegments = selectd_flight_data.getFromSegments();
        String carrier;
        if (null != fromSegments && fromSegments.size() > 0) {
            SegmentData segmentData = fromSegments.get(0);
            carrier = segmentData.getCarrier();
            data.setCarrier(carrier);
        }

        vo.setData(data);

        URL_U.assemURLPlusStringAppKey(FlightDetailActivity.this, vo, Constants.FLIGHT_GET_RULE, 1);

        // Replies are parsed into FlightGetRuleRespVo and delivered to this activity's onResponse,
        // or onErrorResponse on failure, where the class check routes them.
        UpdateResponseImpl mGeneralResponseImplDestinationList = new UpdateResponseImpl(FlightDetailActivity.this, this, FlightGetRuleRespVo.class);

        HashMap<String, String> stringStringHashMap = URL_U.assemURLPlusStringAppKeyPostData(FlightDetailActivity.this, vo, 2);

        // The post map built just above from the same request object is sent to the rule endpoint.
        mGeneralResponseImplDestinationList.startNetPost(Constants.FLIGHT_GET_RULE, stringStringHashMap);
    }

    /**
     * Fills the outbound block and, when return segments exist, the return block. In each block
     * the first segment supplies departure and first-leg details and the last segment supplies the
     * onward leg and final arrival. With a single segment, first and last are the same segment.
     */
    private void bindDataView() {
        ArrayList<SegmentData> fromsegment = selectd_flight_data.getFromSegments();
        ArrayList<SegmentData> retsegment = selectd_flight_data.getRetSegments();

        if (null != fromsegment && fromsegment.size() > 0) {
            // Header reads search date, weekday, then from-city "——" to-city, all taken from the
            // search condition rather than the segments.
            String dep_note = (search_condition.getFromDate()) + " " + Tools_U.getWeekByDateStr(search_condition.getFromDate()) + " " + search_condition.getFromCityName() + "——" + search_condition.getToCityName();
            tv_dep_note.setText(dep_note);
            // Three lines: the carrier name passed through subStringCN with a limit of 16, the
            // flight number, and the cabin class name.
            tv_dep_carrierName.setText(Tools_U.subStringCN(Tools_U.GetFlightCarrierName(fromsegment.get(0).getCarrierName()), 16) + "\n" + fromsegment.get(0).getFlightNumber() + "\n" + Tools_U.getFlightClassName(search_condition.getFlightclass()));

            // The logo URL is the carrier code of the first segment plus ".png" on a fixed logo
            // path.
            String imageUrl = "http://static.travel-company.example/images/flight_company_logo/" + fromsegment.get(0).getCarrier() + ".png";

            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = "http://a";
            }

            // 此处是去网络获取显示图片
            mDataTransfer.requestImage(img_dep_carrier, imageUrl, R.drawable.default_order_list,
                    ImageView.ScaleType.CENTER_CROP);

            String imageUrl1;
            // The second logo uses the carrier of the last outbound segment and fills the
            // onward-leg carrier block, which is visible only for non-direct routings.
            imageUrl1 = "http://static.travel-company.example/images/flight_company_logo/" + fromsegment.get(fromsegment.size() - 1).getCarrier() + ".png";

            if(TextUtils.isEmpty(imageUrl1)){
                imageUrl1 = "http://a";
            }

            // 此处是去网络获取显示图片
            mDataTransfer.requestImage(img_dep_trans_airplane_carrier, imageUrl1, R.drawable.default_order_list,
                    ImageView.ScaleType.CENTER_CROP);

            // Same layout as the first carrier block, except that the aircraft code follows the
            // flight number after a space.
            tv_dep_trans_airplane_carrierName.setText(Tools_U.subStringCN(Tools_U.GetFlightCarrierName(fromsegment.get(fromsegment.size() - 1).getCarrierName()), 16) + "\n" + fromsegment.get(fromsegment.size() - 1).getFlightNumber() + " " + fromsegment.get(fromsegment.size() - 1).getAircraftCode() + "\n" + Tools_U.getFlightClassName(search_condition.getFlightclass()));

            // getDateStr keeps only the hour and minute: "201803150830" is shown as "08:30".
            tv_dep_time.setText(getDateStr(fromsegment.get(0).getDepTime()));
            tv_dep_time_note.setText(Tools_U.GetDurationTime(selectd_flight_data.getFromDurationTotal()));
            tv_dep_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(0).getDepAirport() + " " + fromsegment.get(0).getDepAirportName()));

            // The first segment's arrival time and airport are where the transfer stop begins.
            tv_dep_transfer_begin_time.setText(getDateStr(fromsegment.get(0).getArrTime()));
            dep_transfer_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(0).getArrAirport() + " " + fromsegment.get(0).getArrAirportName()));

            // The transfer city is filled only for multi-segment lists; with one segment the label
            // below reads just "中转".
            String city = "";
            if (fromsegment.size() > 1)
                city = fromsegment.get(0).getArrCityName();

            // A stop label appears only when the first segment lists stop cities.
            if (null != fromsegment.get(0) && !TextUtils.isEmpty(fromsegment.get(0).getStopCitiesName())) {
                flight_stop.setVisibility(View.VISIBLE);
                flight_stop.setText("经停 " + fromsegment.get(0).getStopCitiesName());
            }

            // For a one-segment list get(1) throws IndexOutOfBoundsException. The catch swallows
            // it, so the second stop label keeps its layout visibility.
            try {
                if (null != fromsegment.get(1) && !TextUtils.isEmpty(fromsegment.get(1).getStopCitiesName())) {
                    flight_stop_2.setVisibility(View.VISIBLE);
                    flight_stop_2.setText("经停 " + fromsegment.get(1).getStopCitiesName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With more than one segment, both stop labels get margins of 10dp and -2dp, converted
            // to pixels through Density_U.
            if (fromsegment.size() > 1) {
                Utils.setMargins(flight_stop, Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
                Utils.setMargins(flight_stop_2, Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
            }

            tv_dep_transfer_citynam.setText(city + "中转");
            // The layover runs from the first segment's arrival to the last segment's departure.
            // For example, 201803151030 to 201803151200 gives "1小时30分0秒". With three or more
            // segments, the intermediate legs are not counted separately.
            tv_dep_transfer_time.setText("停留时长：" + GetBetweenTime(fromsegment.get(0).getArrTime(), fromsegment.get(fromsegment.size() - 1).getDepTime()));
            tv_dep_transfer_end_time.setText(getDateStr(fromsegment.get(fromsegment.size() - 1).getDepTime()));
            tv_dep_transfer_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(fromsegment.size() - 1).getDepAirport() + " " + fromsegment.get(fromsegment.size() - 1).getDepAirportName()));

            // Compares the outbound departure day with the final arrival day. When they differ,
            // the arrival date is shown as MM/dd next to the time; otherwise the date view is made
            // INVISIBLE, which keeps its space in the layout.
            if (isSecondDay(fromsegment.get(0).getDepTime(), fromsegment.get(fromsegment.size() - 1).getArrTime())) {
                tv_dep_back_date.setVisibility(View.VISIBLE);
                tv_dep_back_date.setText(getDateTimeStr(fromsegment.get(fromsegment.size() - 1).getArrTime()));
                tv_dep_back_time.setText(getDateStr(fromsegment.get(fromsegment.size() - 1).getArrTime()));

            } else {
                tv_dep_back_date.setVisibility(View.INVISIBLE);
                tv_dep_back_time.setText(getDateStr(fromsegment.get(fromsegment.size() - 1).getArrTime()));
            }

            // The final arrival airport is taken from the last outbound segment.
            tv_dep_end_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(fromsegment.size() - 1).getArrAirport() + " " + fromsegment.get(fromsegment.size() - 1).getArrAirportName()));

        }


        // The return block mirrors the outbound logic on retsegment, using the return date from
        // the search condition.
        if (null != retsegment && retsegment.size() > 0) {
            // Unlike the outbound header, the city names come from the segments: the first return
            // segment's departure city and the last return segment's arrival city.
            String ret_note = (search_condition.getRetDate()) + " " + Tools_U.getWeekByDateStr(search_condition.getRetDate()) + " " + retsegment.get(0).getDepCityName() + "——" + retsegment.get(retsegment.size() - 1).getArrCityName();
            flight_ret_note.setText(ret_note);
            tv_ret_time.setText(Tools_U.GetDurationTime(selectd_flight_data.getRetDurationTotal()));
            tv_ret_carrierName.setText(Tools_U.subStringCN(Tools_U.GetFlightCarrierName(retsegment.get(0).getCarrierName()), 16) + "\n" + retsegment.get(0).getFlightNumber() + "\n" + Tools_U.getFlightClassName(search_condition.getFlightclass()));

            // The logo for the first return carrier is built the same way as the outbound ones.
            String imageUrl2 = "http://static.travel-company.example/images/flight_company_logo/" + retsegment.get(0).getCarrier() + ".png";

            if(TextUtils.isEmpty(imageUrl2)){
                imageUrl2 = "http://a";
            }

            // 此处是去网络获取显示图片
            mDataTransfer.requestImage(img_ret_carrier, imageUrl2, R.drawable.default_order_list,
                    ImageView.ScaleType.CENTER_CROP);

            // The return departure time comes from the first return segment, formatted HH:mm.
            tv_back_time.setText(getDateStr(retsegment.get(0).getDepTime()));

            String imageUrl3;
            // The onward return leg logo uses the carrier of the last return segment.
            imageUrl3 = "http://static.travel-company.example/images/flight_company_logo/" + retsegment.get(retsegment.size() - 1).getCarrier() + ".png";

            if(TextUtils.isEmpty(imageUrl3)){
                imageUrl3 = "http://a";
            }

            // 此处是去网络获取显示图片
            mDataTransfer.requestImage(ret_img_ret_carrier, imageUrl3, R.drawable.default_order_list,
                    ImageView.ScaleType.CENTER_CROP);

            tv_trans_ret_carrierName.setText(Tools_U.subStringCN(Tools_U.GetFlightCarrierName(retsegment.get(retsegment.size() - 1).getCarrierName()), 16) + "\n" + retsegment.get(retsegment.size() - 1).getFlightNumber() + " " + retsegment.get(retsegment.size() - 1).getAircraftCode() + "\n" + Tools_U.getFlightClassName(search_condition.getFlightclass()));

            // The return departure airport is shown as code plus name of the first return segment.
            tv_back_begin_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(0).getDepAirport() + " " + retsegment.get(0).getDepAirportName()));

            tv_ret_transfer_begin_time.setText(getDateStr(retsegment.get(0).getArrTime()));

            tv_ret_transfer_begin_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(0).getArrAirport() + " " + retsegment.get(0).getArrAirportName()));

            // Left empty for single-segment returns, as in the outbound block.
            String city = "";

            if (retsegment.size() > 1)
                city = retsegment.get(0).getArrCityName();

            if (null != retsegment.get(0) && !TextUtils.isEmpty(retsegment.get(0).getStopCitiesName())) {
                flight_fan_stop.setVisibility(View.VISIBLE);
                flight_fan_stop.setText("经停 " + retsegment.get(0).getStopCitiesName());
            }

            // A one-segment return list throws here; the exception is caught and the second return
            // stop label is left as it was.
            try {
                if (null != retsegment.get(1) && !TextUtils.isEmpty(retsegment.get(1).getStopCitiesName())) {
                    flight_fan_stop_2.setVisibility(View.VISIBLE);
                    flight_fan_stop_2.setText("经停 " + retsegment.get(1).getStopCitiesName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same margin adjustment as outbound, applied to the return stop labels when there
            // is a transfer.
            if (retsegment.size() > 1) {
                Utils.setMargins(flight_fan_stop, Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
                Utils.setMargins(flight_fan_stop_2, Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
            }

            tv_back_transfer_cityname.setText(city + "中转");
            // The return layover runs from the first return arrival to the last return departure.
            tv_back_transfer_time.setText("停留时长：" + GetBetweenTime(retsegment.get(0).getArrTime(), retsegment.get(retsegment.size() - 1).getDepTime()));
            tv_ret_transfer_end_time.setText(getDateStr(retsegment.get(retsegment.size() - 1).getDepTime()));
            tv_back_transfer_end_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(retsegment.size() - 1).getDepAirport() + " " + retsegment.get(retsegment.size() - 1).getDepAirportName()));
            // A day change between the first return departure and the last return arrival shows
            // the MM/dd arrival date; otherwise the view is hidden but keeps its space.
            if (isSecondDay(retsegment.get(0).getDepTime(), retsegment.get(retsegment.size() - 1).getArrTime())) {
                tv_back_dep_date.setVisibility(View.VISIBLE);
                tv_back_dep_date.setText(getDateTimeStr(retsegment.get(retsegment.size() - 1).getArrTime()));
                tv_back_dep_time.setText(getDateStr(retsegment.get(retsegment.size() - 1).getArrTime()));

            } else {
                tv_back_dep_date.setVisibility(View.INVISIBLE);
                tv_back_dep_time.setText(getDateStr(retsegment.get(retsegment.size() - 1).getArrTime()));
            }

            tv_back_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(retsegment.size() - 1).getArrAirport() + " " + retsegment.get(retsegment.size() - 1).getArrAirportName()));

        }

    }

    /**
     * Characters 4 to 8 of a yyyyMMddHHmm string are MMdd. For example, "201803152350" versus
     * "201803160130" compares "0315" with "0316" and returns true. Both strings need at least 8
     * characters.
     */
    private boolean isSecondDay(String deptime, String arrTime) {
        String strDepday = deptime.substring(4, 8);
        String strArrday = arrTime.substring(4, 8);
        if (!String_U.equal(strDepday, strArrday)) {
            return true;
        }
        return false;
    }

    /**
     * Converts both timestamps to "yyyy-MM-dd HH:mm", parses them, and renders the gap as days,
     * hours and minutes. Both inputs must parse for the subtraction to work.
     */
    private String GetBetweenTime(String beginDate, String enddate) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date begin;
        try {
            begin = dfs.parse(convertDateStr(beginDate));
        } catch (ParseException e) {
            begin = null;
            e.printStackTrace();
        }
        Date end;
        try {
            end = dfs.parse(convertDateStr(enddate));
        } catch (ParseException e) {
            end = null;
            e.printStackTrace();
        }

        // Date.getTime is in milliseconds, so dividing by 1000 gives whole seconds.
        long between = (end.getTime() - begin.getTime()) / 1000;//除以1000是为了转换成秒

        // Worked example: a gap of 26h15m is 94500 s, which gives day1 = 1, hour1 = 94500 % 86400
        // / 3600 = 2 and minute1 = 8100 % 3600 / 60 = 15.
        long day1 = between / (24 * 3600);
        long hour1 = between % (24 * 3600) / 3600;
        long minute1 = between % 3600 / 60;
        long second1 = between % 60 / 60;

        // The largest non-zero unit picks the format; the example above yields "1天2小时15分0秒".
        if (day1 > 0)
            return "" + day1 + "天" + hour1 + "小时" + minute1 + "分" + second1 + "秒";

        if (hour1 > 0)
            return hour1 + "小时" + minute1 + "分" + second1 + "秒";

        // For a gap under one minute, minute1 is 0, both remaining checks fail, and the empty
        // string is returned.
        if (minute1 > 0)
            return minute1 + "分" + second1 + "秒";

        if (minute1 > 0)
            return second1 + "秒";
        return "";
    }


    /**
     * Turns yyyyMMddHHmm into the pattern GetBetweenTime parses: "201803150830" becomes
     * "2018-03-15 08:30". Null or empty input gives "", and non-empty input needs at least 12
     * characters.
     */
    private String convertDateStr(String date) {
        String strTime = "";
        if (null != date && !TextUtils.isEmpty(date)) {
            String strYear = date.substring(0, 4);
            String strMonth = date.substring(4, 6);
            String strDay = date.substring(6, 8);
            String strHour = date.substring(8, 10);
            String strMiu = date.substring(10, 12);
            strTime = strYear + "-" + strMonth + "-" + strDay + " " + strHour + ":" + strMiu;
        }
        return strTime;
    }

    /**
     * Lenient integer parse: "2" gives 2, while null, "" or "abc" give 0, because the parse
     * exception is swallowed.
     */
    private int string2Int(String str) {
        int strTempInt = 0;
        if (null != str && !TextUtils.isEmpty(str)) {
            try {
                strTempInt = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return strTempInt;

    }

    /**
     * Reads characters 8 to 12 as HH and mm; the input must have at least 12 characters.
     */
    private String getDateStr(String date) {
        String strHour = date.substring(8, 10);
        String strMiu = date.substring(10, 12);
        return strHour + ":" + strMiu;
    }

    /**
     * Reads the month and day: "201803160130" gives "03/16".
     */
    private String getDateTimeStr(String date) {
        String strMonth = date.substring(4, 6);
        String strDay = date.substring(6, 8);
        return strMonth + "/" + strDay;
    }

    /**
     * Shows the refund, change, no-show, service-fee and baggage dialog. Each text starts as "无"
     * and is overwritten only from parts of mRule that exist, so the dialog still opens with
     * defaults when the rule never loaded.
     */
    private void TuiGaiDialogShow() {
        String refund_note = "无";
        String change_note = "无";
        String no_show = "无";
        String service_note = "无";
        ArrayList<FlightBaggageInfo> baggageInfos = null;

        // Skipping this block when mRule is null also skips baggage, so the luggage list then
        // stays empty.
        if (null != mRule) {
            FlightRule.TicketRuleResBC resBC = mRule.getTicketRuleResBC();
            if (null != resBC) {
                refund_note = resBC.getRefundRules();
                no_show = resBC.getNoshowRules();
                change_note = resBC.getEndorseRules();
            }
            FlightServiceFee flightServiceFee = mRule.getServiceFee();
            // Service text is built from the per-carrier fees. For example, refund fee "100" and
            // an empty revalidation fee give "退票需另加收服务费￥100/人；\n改期需另加收服务费 无".
            if (null != flightServiceFee) {
                service_note = "";
                String refundFee = flightServiceFee.getRefundFeeByCarrier();
                if (null != refundFee && !TextUtils.isEmpty(refundFee)) {
                    service_note = service_note + "退票需另加收服务费￥" + refundFee + "/人；\n";
                } else {
                    service_note = service_note + "退票需另加收服务费 无";
                }

                String revalidationFee = flightServiceFee.getRevalidationFeeByCarrier();
                if (null != revalidationFee && !TextUtils.isEmpty(revalidationFee)) {
                    service_note = service_note + "改期需另加收服务费￥" + revalidationFee + "/人；";
                } else {
                    service_note = service_note + "改期需另加收服务费 无";
                }
            }

            // Baggage comes from the loaded rule first, falling back to the routing's own rule
            // when that list is null or empty. If the fallback throws, baggageInfos keeps its
            // earlier value.
            baggageInfos = mRule.getBaggageInfoList();

            try {
                if (null == baggageInfos || baggageInfos.size() == 0) {
                    baggageInfos = selectd_flight_data.getRule().getBaggageInfoList();
                }
            }catch (Exception e){

            }
        }

        // Outbound segments come before return segments, so baggage item n lines up with the nth
        // leg in that order.
        ArrayList<SegmentData> segmentDatas = new ArrayList<SegmentData>();

        if (null != selectd_flight_data.getFromSegments()) {
            segmentDatas.addAll(selectd_flight_data.getFromSegments());
        }

        if (null != selectd_flight_data.getRetSegments()) {
            segmentDatas.addAll(selectd_flight_data.getRetSegments());
        }

        // The dialog is shown before its text views are filled; they are looked up inside the
        // dialog's own view tree.
        final MyDialog dialog = Dialog_U.FlightshowHintDialog(FlightDetailActivity.this, "");
        dialog.show();

        TextView tv_refud_desc = (TextView) dialog.findViewById(R.id.tv_refud_desc);
        tv_refud_desc.setText(refund_note);

        TextView tv_noshow_desc = (TextView) dialog.findViewById(R.id.tv_noshow_desc);
        tv_noshow_desc.setText(no_show);

        TextView tv_change_desc = (TextView) dialog.findViewById(R.id.tv_change_desc);
        tv_change_desc.setText(change_note);

        TextView tv_service_desc = (TextView) dialog.findViewById(R.id.tv_service_desc);
        tv_service_desc.setText(service_note);

        LinearLayout luggage_layout = (LinearLayout) dialog.findViewById(R.id.luggage_layout);

        // Rows are numbered from 1. A baggage item whose number exceeds the segment count gets no
        // row: three items for two segments show "第1程" and "第2程" only.
        if (null != baggageInfos && baggageInfos.size() > 0) {
            int postion = 1;
            for (FlightBaggageInfo item : baggageInfos) {
                View travelerView = LayoutInflater.from(FlightDetailActivity.this).inflate(R.layout.item_tuigai_baggage_dialog, null);
                TextView tv_adultBaggage = (TextView) travelerView.findViewById(R.id.tv_adultBaggage);
                TextView tv_city = (TextView) travelerView.findViewById(R.id.tv_city);
                TextView tv_segmentNo = (TextView) travelerView.findViewById(R.id.tv_segmentNo);

                if (postion <= segmentDatas.size()) {
                    tv_segmentNo.setText("第" + postion + "程");
                    SegmentData datta = segmentDatas.get(postion - 1);
                    if (null != datta) {
                        tv_city.setText(datta.getDepCityName() + "——" + datta.getArrCityName());
                    }

                    String childBaggage = item.getChildBaggage();
                    // The child allowance is appended only when it is non-empty; otherwise only
                    // the adult allowance is listed.
                    if (!TextUtils.isEmpty(childBaggage)) {
                        tv_adultBaggage.setText("成人：" + item.getAdultBaggage() + " 儿童： " + childBaggage);
                    } else {
                        tv_adultBaggage.setText("成人：" + item.getAdultBaggage());
                    }

                    // Height 0 with weight 1 makes the rows share luggage_layout's height equally.
                    luggage_layout.addView(travelerView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                }

                postion++;
            }
        }

    }


    /**
     * With no network it only shows a toast. Otherwise it opens the progress dialog, blocks its
     * back key, and posts the chosen routing for verification; the result arrives as
     * VerifyFlightResponseVo.
     */
    private void verifyFlight() {
        if (!NetWorkInfo_U.isNetworkAvailable(FlightDetailActivity.this)) {
            Toast_U.showToast(FlightDetailActivity.this, R.string.net_work_error_str);
        } else {

            showDialog();
            MyDialog myDialog = getmMyDialog();

            // Returning true for BACK while the dialog is showing consumes the key, so the user
            // cannot cancel the dialog mid-request. Other keys return false and are handled
            // normally.
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    boolean flags = false;

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_BACK:
                            if (null != myDialog && myDialog.isShowing()) {
                                flags = true;
                            }
                            break;

                        default:
                            break;
                    }

                    return flags;
                }
            });

            SubmitFlightOrderRequestVo submitFlightOrderRequestVo = new SubmitFlightOrderRequestVo();
            SubmitFlightOrderRequestData submitFlightOrderRequestData = new SubmitFlightOrderRequestData();
            submitFlightOrderRequestData.setFlightclass(search_condition.getFlightclass());
            submitFlightOrderRequestData.setAdultNumber(search_condition.getAdultNumber());
            submitFlightOrderRequestData.setChildNumber(search_condition.getChildNumber());

            RoutingData data = selectd_flight_data;

            // A fresh RoutingData carrying only the selected routing's data plus its outbound and
            // return segment lists; other routing fields are not set on the submitted object.
            RoutingData routingData = new RoutingData();
            routingData.setData(data.getData());
            routingData.setFromSegments(data.getFromSegments());
            routingData.setRetSegments(data.getRetSegments());
            submitFlightOrderRequestData.setRouting(routingData);
            submitFlightOrderRequestVo.setData(submitFlightOrderRequestData);

            String orgUrl = Constants.FLIGHT_VERIFY_FLIGHT;
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(FlightDetailActivity.this, this, VerifyFlightResponseVo.class);
            // The reply is parsed as VerifyFlightResponseVo and handled by the first branch of
            // onResponse.
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(FlightDetailActivity.this, submitFlightOrderRequestVo);
            mUpdateResponseImpl.startNetPost(orgUrl, postMap);

        }
    }

    /**
     * Dispatches all clicks registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton://返回
                onBackPressed();
                break;
            case R.id.nextTextView: //下一步 提交订单
                // An empty user id means no login, so the login popup opens and verification waits
                // for a later tap.
                String strUserId = LoginServer_U.getInstance(FlightDetailActivity.this).getUserId();
                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(FlightDetailActivity.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    verifyFlight();
                }
                break;
            case R.id.slide_layout:

                GoogleGTM_U.sendV3event("flight", "flight_detail","机票商品详情_查看详细行程",
                        (long) 0);

                // Round trip: both frames collapse only when both are currently shown; if either
                // is hidden, both are expanded. isShown also reflects ancestor visibility. One-way
                // toggles only the outbound frame.
                if (flight_type.equals("0")) {
                    if (frame_dep_layout.isShown() && frame_ret_layout.isShown()) {
                        frame_dep_layout.setVisibility(View.GONE);
                        frame_ret_layout.setVisibility(View.GONE);
                        slideText.setText("查看详细行程");
                        flight_gray_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                    } else {
                        frame_dep_layout.setVisibility(View.VISIBLE);
                        frame_ret_layout.setVisibility(View.VISIBLE);
                        flight_gray_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
                        slideText.setText("收起行程");
                    }
                } else {
                    if (frame_dep_layout.isShown()) {
                        frame_dep_layout.setVisibility(View.GONE);
                        flight_gray_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                        slideText.setText("查看详细行程");
                    } else {
                        frame_dep_layout.setVisibility(View.VISIBLE);
                        flight_gray_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
                        slideText.setText("收起行程");
                    }
                }
                break;

            // The rule row and the rule note open the same dialog.
            case R.id.tuigai_layout:
            case R.id.tv_tuigainote:

                GoogleGTM_U.sendV3event("flight", "flight_Refund policy", "机票商品详情_退改详情",
                        (long) 0);

                TuiGaiDialogShow();
                break;
            default:
                break;
        }
    }


    /**
     * With an empty right text, only a left "确认" label is set; otherwise the given right text is
     * set and the left label is left empty. Every call in this activity passes "", so the left
     * button is the one offered.
     */
    private void showTip(String tips, String right) {
        String str_left;
        String str_right = "";
        if (TextUtils.isEmpty(right)) {
            str_left = "确认";
        } else {
            str_right = right;
            str_left = "";
        }
        final MyDialog dialog = Dialog_U.FlightTipshowDialog(this, tips, str_left, str_right);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        // Returns to the search list with the original search condition. CLEAR_TOP
                        // plus SINGLE_TOP reuse an existing list instance in the task and remove
                        // the activities above it, and finish closes this screen as well.
                        dialog.dismiss();
                        Intent intent = new Intent(FlightDetailActivity.this,
                                FlightSearchListActivity.class);
                        intent.putExtra("searchCondition_data",
                                                (GetFlightSearchRequestData) getIntent().getSerializableExtra(
                                                        "searchCondition_data"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Tells the two requests apart by response class; both branches dismiss the progress dialog.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof VerifyFlightResponseVo) {
            dismissDialog();
            // Code 100000 is treated as success, as in the rule branch below.
            if (100000 == responseVo.getCode()) {
                VerifyFlightResponseVo verifyFlightResponseVo = (VerifyFlightResponseVo) responseVo;
                VerifyFlightResponseData data = verifyFlightResponseVo.getData();
                // A success reply without a session id is handled like a failure: the user is
                // offered a new search.
                if (null == data.getSessionId() || TextUtils.isEmpty(data.getSessionId())) {

                    showTip("航班可能有变化，为您重新查询！", "");

                } else {

                    Intent intent_to_subOrder = new Intent(FlightDetailActivity.this,
                            SubOrderActivityV2.class);

                    // mRule may still be null here if the rule lookup failed and the user
                    // dismissed the retry prompt.
                    intent_to_subOrder.putExtra("request_rule", mRule);
                    intent_to_subOrder.putExtra("selected_flight", selectd_flight_data);
                    intent_to_subOrder.putExtra("searchCondition_data",
                            (GetFlightSearchRequestData) getIntent().getSerializableExtra(
                                    "searchCondition_data"));

                    // The same routing is also sent under "flight_routing", alongside
                    // "selected_flight", together with the destination country name received by
                    // this screen.
                    intent_to_subOrder.putExtra("flight_routing", selectd_flight_data);
                    intent_to_subOrder.putExtra("toCountryName", getIntent().getStringExtra("toCountryName"));

                    startActivity(intent_to_subOrder);
                }
            } else {

                showTip("航班可能有变化，为您重新查询！", "");

            }
        }else if (responseVo instanceof FlightGetRuleRespVo){

            // The progress dialog is dismissed for every code, and mRule replaced only on code
            // 100000. For any other code, mRule keeps its earlier value and checkRule decides
            // whether to offer a retry.
            dismissDialog();
            if (responseVo.getCode() == 100000) {
                FlightGetRuleRespVo respVo = (FlightGetRuleRespVo) responseVo;
                mRule = respVo.getData();
            }

            checkRule();

        }

    }



    /**
     * Does nothing once mRule is set. Otherwise it shows a prompt whose left button runs
     * getEditRule again and whose right button just closes the prompt. Each failed retry reaches
     * this method again, so the prompt keeps reappearing until a rule loads or the user dismisses
     * it.
     */
    void checkRule() {
        if (mRule == null) {
            final MyDialog myDialog = Dialog_U.showHintDialog(FlightDetailActivity.this, "温馨提示", "由于未查询到退改信息，会对下单造成影响，点击重新查询", "重新查询", null);
            myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                @Override
                public void setOnLeftClickListener(MyDialog dialog) {
                    getEditRule();
                    myDialog.dismiss();
                }

                @Override
                public void setOnRightClickListener(MyDialog dialog) {
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }
    }

    /**
     * Network failures close the progress dialog for both requests, but only a failed rule lookup
     * leads to the retry prompt. A failed verification just closes the dialog, with no message.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof FlightGetRuleRespVo){
            checkRule();
        }
    }

}
