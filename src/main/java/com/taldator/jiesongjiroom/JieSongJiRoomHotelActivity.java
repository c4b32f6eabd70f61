/*
 * Shows and submits the hotel details for one airport pickup or drop-off order, taking the order
 * and an optional set of field-visibility flags from the launching Intent. If the flags are
 * missing they are fetched from the server, and the order details are always fetched again. Each
 * response lands in onResponse, stores its data and reruns getViewContent. That method hides
 * fields by flag, fills them from the order and locks the form when a shown field already holds
 * text. On submit the visible fields are checked, the user confirms, and one record per traveller
 * is posted; success leads to a countdown and then back navigation.
 */
package com.taldator.jiesongjiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.JieSongJiCreateTravellerRequestVo;
import com.taldator.net.request.JieSongJiTravelData;
import com.taldator.net.request.JieSongjiRequestData;
import com.taldator.net.request.JisongjiProcessRequestVo;
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.FlightInfomationModel;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.GetTradeInfoForDestinationResponseVo;
import com.taldator.net.response.HotelInfomationModel;
import com.taldator.net.response.Hotel_Information;
import com.taldator.net.response.JieSongJiResponseData;
import com.taldator.net.response.JieSongJiResponseVo;
import com.taldator.net.response.TravellerModel;
import com.taldator.net.response.TravellerRadioResponseVo;
import com.taldator.net.response.TravellerRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.ShowCountdownDialog;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 酒店信息
 */
public class JieSongJiRoomHotelActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Order detail passed in as the "jiesongji_order" extra and later replaced by the server copy.
     * initData and getTradeInfoForDestination read it without a null check, so the launching
     * screen must supply it.
     */
    private GetTradeInfoForDestinationResponseData      getTradeInfoForDestinationResponseData;              //前画面订单详情
    /**
     * Per-field visibility flags. They come from the "jiesongji_travelradio" extra or from a
     * TravellerRadioResponseVo, and stay null until one of those supplies them.
     */
    private TravellerRadioResponseVoData                TravellerRadioData;                                  // 旅客信息
    private Button                                      bottom_button;
    private LinearLayout                                hotel_name_cn_layout, hotel_name_en_layout;          //布局
    private LinearLayout                                hotel_address_layout, expect_departure_time_layout, hotel_tel_layout;
    private EditText                                    edt_hotel_name, edt_hotel_en;                        //内容
    private EditText                                    edt_hotel_address, edt_hotel_tel;
    private TextView                                    tv_hotel_expect_departure_time;
    /**
     * Use date copied from the order in getViewContent; StringConvertDate reads it to choose the
     * picker's starting time.
     */
    private String                                      departure_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData can call getViewContent at once, and that
        // writes into the views looked up here.
        initView();
        initData();

    }

    /******************************************************* initialization start *******************************************************/
    private void initView() {
        setContentView(R.layout.activity_jiesongjiroom_hotel_layout);
        TopContent_U.setTopCenterTitleTextView(this, "酒店信息");

        getTradeInfoForDestinationResponseData = (GetTradeInfoForDestinationResponseData) getIntent().getSerializableExtra("jiesongji_order");
        TravellerRadioData = (TravellerRadioResponseVoData) getIntent().getSerializableExtra("jiesongji_travelradio");

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // The right-hand icon opens customer chat through onClick.
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);

        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);

        hotel_name_cn_layout = (LinearLayout) findViewById(R.id.hotel_name_cn_layout);
        hotel_name_en_layout = (LinearLayout) findViewById(R.id.hotel_name_en_layout);
        hotel_address_layout = (LinearLayout) findViewById(R.id.hotel_address_layout);
        expect_departure_time_layout = (LinearLayout) findViewById(R.id.expect_departure_time_layout);
        hotel_tel_layout = (LinearLayout) findViewById(R.id.hotel_tel_layout);

        edt_hotel_name = (EditText) findViewById(R.id.edt_hotel_name);
        edt_hotel_en = (EditText) findViewById(R.id.edt_hotel_en);
        edt_hotel_address = (EditText) findViewById(R.id.edt_hotel_address);
        edt_hotel_tel = (EditText) findViewById(R.id.edt_hotel_tel);

        tv_hotel_expect_departure_time = (TextView) findViewById(R.id.tv_hotel_expect_departure_time);

        // The expected departure time is chosen with a date-time picker, not typed, so only the
        // TextView gets a click listener.
        tv_hotel_expect_departure_time.setOnClickListener(this);
    }

    private void initData() {

        // With flags supplied by the Intent the form can be laid out now. Otherwise they are
        // requested, and layout happens when the TravellerRadioResponseVo arrives.
        if (TravellerRadioData != null) {
            getViewContent();
        } else {
            showDialog();
            JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
            JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
            jiesongjiData.product_id = getTradeInfoForDestinationResponseData.getProduct_id();
            jisongjiProcessRequestVo.setData(jiesongjiData);

            // Flag request keyed only by product id, sent as a GET built from the request object
            // and the app key.
            String url = URL_U.assemURLPlusStringAppKey(this, jisongjiProcessRequestVo, Constants.GETTRAVELLERRADIO);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravellerRadioResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
        // Runs whether or not flags were supplied, so the fields always end up showing the
        // server's current order data.
        getTradeInfoForDestination();

    }

    /**
     * 获取订单详情
     */
    private void getTradeInfoForDestination() {
        // The loading dialog may already be up from initData; every response or error calls
        // dismissDialog.
        showDialog();
        JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
        JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
        // The operator is the logged-in user, so this request depends on an active login.
        jiesongjiData.operator_id = LoginServer_U.getInstance(this).getUserId();
        jiesongjiData.order_id = getTradeInfoForDestinationResponseData.getOrder_id();
        jiesongjiData.trade_type = getTradeInfoForDestinationResponseData.getProduct_type();
        jisongjiProcessRequestVo.setData(jiesongjiData);
        String url = URL_U.assemURLPlusStringAppKey(this,jisongjiProcessRequestVo,Constants.GETTRADEINFOFORDESTINATION);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,GetTradeInfoForDestinationResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Can run several times: from initData and after each of the two responses. It applies the
     * flags first and then fills the fields from the order, so the second response to arrive
     * completes the layout.
     */
    private void getViewContent() {
        if (TravellerRadioData != null && TravellerRadioData.getHotel_info() != null ) {
            Hotel_Information hotelradio = TravellerRadioData.getHotel_info();

            // Each flag decides whether its row shows: null or "0" hides it, any other value shows
            // it.
            onoffView(hotel_name_cn_layout, hotelradio.getHotel_name_cn());
            onoffView(hotel_name_en_layout, hotelradio.getHotel_name_en());
            onoffView(hotel_address_layout, hotelradio.getHotel_address());
            onoffView(hotel_tel_layout, hotelradio.getHotel_tel());
            onoffView(expect_departure_time_layout, hotelradio.getExpect_departure_time());
        }
        if (getTradeInfoForDestinationResponseData != null) {
            departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();

            HotelInfomationModel hotel = getTradeInfoForDestinationResponseData.getHotel_info();
            if (hotel != null) {
                // Overwrites whatever the user has typed each time this method runs.
                edt_hotel_name.setText(hotel.getHotel_name_cn());
                edt_hotel_address.setText(hotel.getHotel_address());
                edt_hotel_en.setText(hotel.getHotel_name_en());
                edt_hotel_tel.setText(hotel.getHotel_tel());
                tv_hotel_expect_departure_time.setText(getTradeInfoForDestinationResponseData.getExpect_departure_time());
                // Runs after the texts and visibility are set, because checkEditable reads both.
                // Once any shown field has content, all four inputs are disabled and the submit
                // button is hidden, so a filled form can't be sent again.
                if (!checkEditable()) {
                    edt_hotel_name.setEnabled(false);
                    edt_hotel_address.setEnabled(false);
                    edt_hotel_en.setEnabled(false);
                    edt_hotel_tel.setEnabled(false);
                    bottom_button.setVisibility(View.GONE);
                } else {
                    bottom_button.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    /**
     * 判断输入框是否可编辑
     */
    private boolean checkEditable() {
        // Starts editable and turns false as soon as one shown row has text. For example, a
        // visible Chinese-name row holding a hotel name locks the form even if every other field
        // is empty. A hidden row never locks it.
        boolean editable = true;

        if (hotel_name_cn_layout.isShown() && !TextUtils.isEmpty(edt_hotel_name.getText().toString()))
            editable = false;

        if (hotel_name_en_layout.isShown() && !TextUtils.isEmpty(edt_hotel_en.getText().toString()))
            editable = false;
        if (hotel_address_layout.isShown() && !TextUtils.isEmpty(edt_hotel_address.getText().toString()))
            editable = false;
        if (hotel_tel_layout.isShown() && !TextUtils.isEmpty(edt_hotel_tel.getText().toString()))
            editable = false;
        if (expect_departure_time_layout.isShown() && !TextUtils.isEmpty(tv_hotel_expect_departure_time.getText().toString())
                )

            editable = false;

        return editable;
    }

    /**
     * Flag rule: null or "0" gives GONE; "1" or any other string gives VISIBLE.
     */
    private void onoffView(LinearLayout layout_id, String flag) {
        if (flag != null) {
            if (flag.equals("0"))
                layout_id.setVisibility(View.GONE);
            else
                layout_id.setVisibility(View.VISIBLE);
        } else
            layout_id.setVisibility(View.GONE);
    }
    /******************************************************* initialization end *******************************************************/

    /******************************************************* click start *******************************************************/

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the submit button, the back arrow, the chat icon and the time
        // field.
        switch (v.getId()) {
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                // Sets the chat context before opening it. Constants.ChatIsOpenLogin chooses
                // between the Utils launcher and starting ChatActivity directly.
                XNTalker_U.noProductParams(this,"shouhou","");
                if (Constants.ChatIsOpenLogin) {
			        Utils.startChatActivity(this);
                } else {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                break;
            case R.id.tv_hotel_expect_departure_time:
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 将yyyy/MM/dd HH:mm:ss  格式的字符串转为date
     */
    private Date StringConvertDate() {
        // Turns slashes into dashes, so a value in yyyy/MM/dd HH:mm:ss parses with the dashed
        // pattern. A null or empty value, or a parse failure, leaves the current time in place.
        String strdate = departure_time;
        Date date = new Date();
        if (strdate != null && !TextUtils.isEmpty(strdate)) {
            strdate = strdate.replace("/", "-");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = sdf.parse(strdate);
            } catch (ParseException e) {
                // 解析失败时使用当前时间
            }
        }

        return date;
    }

    public void showTimeDialog() {
        Date date = StringConvertDate();

        // Passes the current time and the parsed use date; how the picker uses each one is up to
        // Dialog_U.
        DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, System.currentTimeMillis(), date);

        dialog.show();

        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                // The chosen millis are written as yyyy-MM-dd HH:mm:ss. compare_date reads this
                // format at submit, and the same text is sent as hopestarttime.
                tv_hotel_expect_departure_time.setText(getStringDate(date));
                dialog.dismiss();
            }
        });
    }

    /**
     * Format accepts the boxed Long as a Number of epoch milliseconds.
     */
    public static String getStringDate(Long date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);

        return dateString;
    }

    /**
     * Returns 1, -1 or 0 by calendar day. The pattern holds only the date, and
     * DateFormat.parse(String) ignores trailing text, so the time part is dropped. For example,
     * 08:00 and 20:00 on the same day give 0. Slashes are turned into dashes so the order's format
     * and the picker's format both parse. If parsing fails, the stack trace is printed and 0 is
     * returned, which counts as the same day.
     */
    public int compare_date(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (date1 != null && date2 != null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)) {
            date1 = date1.replace("/", "-");
        }
        date2 = date2.replace("/", "-");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    private void DialogTip(String tip) {

        // Hint dialog with a single confirm button; an empty tip falls back to the default "cannot
        // be empty" message.
        MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", !TextUtils.isEmpty(tip) ? tip : "此项内容不能为空", "确定", "");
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
     * 提交之前检测是否合法
     */
    private void SubmitDialog() {

        // Local copy read straight from the order; it shadows the field of the same name.
        String departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();

        // The fields are checked in a fixed order. The first shown field that is empty raises the
        // tip and stops the submit; hidden fields are never required.
        if (hotel_name_cn_layout.isShown() && TextUtils.isEmpty(edt_hotel_name.getText().toString())) {

            DialogTip("信息不能为空");
        } else if (hotel_name_en_layout.isShown() && TextUtils.isEmpty(edt_hotel_en.getText().toString())) {

            DialogTip("信息不能为空");
        } else if (hotel_address_layout.isShown() && TextUtils.isEmpty(edt_hotel_address.getText().toString())) {

            DialogTip("信息不能为空");
        } else if (hotel_tel_layout.isShown() && TextUtils.isEmpty(edt_hotel_tel.getText().toString())) {

            DialogTip("信息不能为空");
        } else if (expect_departure_time_layout.isShown()) {
            if (TextUtils.isEmpty(tv_hotel_expect_departure_time.getText().toString())) {
                DialogTip("信息不能为空");
            } else {
                // Any non-zero result means the picked day differs from the use date, whether
                // earlier or later.
                int flag = compare_date(departure_time, tv_hotel_expect_departure_time.getText().toString());
                if (flag != 0) {
                    DialogTip("期望出发日期与使用日期不符");
                } else {
                    // Only the left-button callback submits; the right one just closes the dialog.
                    MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", "“提交后“酒店信息”将不能修改，是否确认提交？", "确定", "取消");
                    dialog.show();

                    dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void setOnRightClickListener(MyDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void setOnLeftClickListener(MyDialog dialog) {
                            submitHotelData();
                            dialog.dismiss();
                        }
                    });

                }
            }
        } else {
            // With the time row hidden, the date check is skipped and the user goes straight to
            // the confirm dialog.
            MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", "“提交后“酒店信息”将不能修改，是否确认提交？", "确定", "取消");
            dialog.show();

            dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                @Override
                public void setOnRightClickListener(MyDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void setOnLeftClickListener(MyDialog dialog) {
                    submitHotelData();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 2015/10/16 10:18:38 字符串转2015-10-16
     */
    public static String getDateStr(String str) {
        // Uses Date_U to reformat a yyyy/MM/dd HH:mm:ss string as yyyy-MM-dd; null or empty input
        // gives an empty string.
        if (str != null && !TextUtils.isEmpty(str)) {
            return Date_U.getStringData(str, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        } else
            return "";
    }


    /**
     * 2015/10/16 10:18:38 字符串转换10:18:38
     */
    private static String getTimeStr(String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            // Reformats to yyyy-MM-dd HH:mm:ss and keeps characters 11 to 18, the HH:mm:ss part
            // (index 10 is the space). This needs the Date_U result to be at least 19 characters
            // long.
            return Date_U.getStringData(str, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss").substring(11, 19);
        } else
            return "";
    }

    /**
     * 将null值转换成空字符串
     */
    private static String convertStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 提交到行程
     */
    protected void submitHotelData() {
        // The loading dialog is shown before the network check, so the offline branch has to
        // dismiss it itself.
        showDialog();
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            dismissDialog();
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            JieSongJiCreateTravellerRequestVo mRequestVo = new JieSongJiCreateTravellerRequestVo();
            // The trade id and the use date are set once on the request; everything else goes into
            // the per-traveller records.
            mRequestVo.setTrade_id(getTradeInfoForDestinationResponseData.getTrade_id());
            mRequestVo.setUse_date(getTradeInfoForDestinationResponseData.getDeparture_time());
            //提交的行程数据
            ArrayList<JieSongJiTravelData> travellers = new ArrayList<>();
            //旅客信息
            ArrayList<TravellerModel> personList = getTradeInfoForDestinationResponseData.getTraveller_list();
            //航班信息

            FlightInfomationModel flight = getTradeInfoForDestinationResponseData.getFlight_information();
            // A missing flight is replaced by an empty model so its getters can still be called.
            // convertStr and the date helpers turn null strings into empty ones.
            if (flight == null)
                flight = new FlightInfomationModel();
            // Builds one record per traveller, so personList must be non-null. Order-level values
            // such as flight, hotel and car are repeated in every record.
            for (int i = 0; i < personList.size(); i++) {
                TravellerModel passenger = personList.get(i);
                JieSongJiTravelData travel = new JieSongJiTravelData();
                // Product type "1" puts the hotel form and counts into the outbound ("go") fields
                // and blanks the return ("back") fields. Any other value does the reverse and also
                // sets jsj_cartime, so the same form fills different fields depending on the type.
                if (getTradeInfoForDestinationResponseData.getProduct_type().equals("1")) { // 接机
                    travel.setDeparture_airport(convertStr(flight.getDestination_airport()));                                        //接机地点
                    travel.setDeparture_arrive_address("");                                                                            //送机目的地
                    travel.setDeparture_arrive_date(getDateStr(flight.getArrival_time()));                                            //(航班)到达时间（抵达时间）
                    travel.setDeparture_date(getDateStr(flight.getDeparture_time()));                                                //(航班)出发时间
                    travel.setDeparture_time(getTimeStr(flight.getDeparture_time()));
                    travel.setDeparture_arrive_time(getTimeStr(flight.getArrival_time()));                                            //(航班)到达时间
                    travel.setGoback_date(getDateStr(flight.getDeparture_time()));                                                //(返程用车)出发返程接/送机-取车/用车时间（用车时间）
                    travel.setGoback_num(convertStr(flight.getFlight_num()));                                                                //(返程用车)出发返程接/送机-航班号（用车航班号）
                    travel.setGoback_time(getTimeStr(flight.getDeparture_time()));                                                    //(返程用车)出发返程接/送机-航班出发时间（用车开始时间）
                    travel.setGoback_airport(convertStr(flight.getDeparture_airport()));                                                                    //(返程用车)出发返程接/送机-出发地（用车出发地点）
                    travel.setDeparture_num(convertStr(flight.getFlight_num()));                                                                        //(去程用车)去程接/送机-航班号（用车航班号）


                    // The person count is the traveller list size, so three travellers put "3" in
                    // each of the three records.
                    travel.setGo_luggage_num(getTradeInfoForDestinationResponseData.getLuggage_count());                            //(去程用车)去程接/送机--行李数
                    travel.setGo_person_num("" + personList.size());                                            //(去程用车)去程接/送机--人数

                    travel.setHotel_address(edt_hotel_address.getText().toString());                                                    //去程-酒店地址
                    travel.setHotel_name(edt_hotel_name.getText().toString());                                                       //去程-酒店名
                    travel.setHotel_tel(edt_hotel_tel.getText().toString());                                                        //去程-酒店电话
                    travel.setHotel_nameen(edt_hotel_en.getText().toString());                                                    //去程-酒店英文名

                    travel.setBack_hotel_address("");                                                                            //返程-酒店地址
                    travel.setBack_hotel_name("");                                                                            //返程-酒店名
                    travel.setBack_hotel_tel("");                                                                                //返程-酒店电话
                    travel.setBack_hotel_nameen("");                                                                        //返程-酒店英文名
                    travel.setGoback_caraddress("");                                                                        //(返程用车)出发返程接/送机-送机地点（送机地点）
                    travel.setBack_luggage_num("");                                                                            //(返程用车)出发返程接/送机--行李数
                    travel.setBack_person_num("");                                                                            //(返程用车)出发返程接/送机--人数
                } else {// 送机
                    travel.setGoback_airport(convertStr(flight.getDeparture_airport()));                                                                //(返程用车)出发返程接/送机-送机地点（送机地点）
                    travel.setGoback_caraddress("");
                    travel.setDeparture_airport("");                                                                                            //接机地点
                    travel.setDeparture_arrive_address("");                                                                    //送机目的地
                    travel.setDeparture_num(convertStr(flight.getFlight_num()));
                    travel.setDeparture_arrive_date(getDateStr(flight.getArrival_time()));        //（航班）到达时间（抵达时间）
                    travel.setDeparture_date(getDateStr(flight.getDeparture_time()));                //（航班）出发时间
                    travel.setDeparture_time(getTimeStr(flight.getDeparture_time()));
                    travel.setDeparture_arrive_time(getTimeStr(flight.getArrival_time()));                                             //（航班）到达时间
                    travel.setGoback_date(getDateStr(flight.getDeparture_time()));                                                    //（返程用车）出发返程接/送机--取车/用车时间
                    travel.setGoback_num(convertStr(flight.getFlight_num()));                                                                            //（返程用车）出发返程接/送机-航班号（用车航班号）
                    travel.setGoback_time(getTimeStr(flight.getDeparture_time()));                                                    //（返程用车）出发返程接/送机-航班时间（用车时间）

                    // The return-leg counts use the same sources as the outbound counts in the
                    // type "1" branch.
                    travel.setBack_luggage_num(getTradeInfoForDestinationResponseData.getLuggage_count());                                    //（返程用车）出发返程接/送机    --行李数
                    travel.setBack_person_num("" + personList.size());                                                    //（返程用车）出发返程接/送机--人数

                    travel.setBack_hotel_address(edt_hotel_address.getText().toString());                                                //返程-酒店地址
                    travel.setBack_hotel_name(edt_hotel_name.getText().toString());                                                    //返程-酒店名
                    travel.setBack_hotel_tel(edt_hotel_tel.getText().toString());                                                        //返程-酒店电话
                    travel.setBack_hotel_nameen(edt_hotel_en.getText().toString());                                                //返程-酒店英文名

                    travel.setHotel_address("");                                                                        //去程-酒店地址
                    travel.setHotel_name("");                                                                        //去程-酒店名
                    travel.setHotel_tel("");                                                                            //去程-酒店电话
                    travel.setHotel_nameen("");                                                                    //去程-酒店英文名
                    travel.setGo_luggage_num("");                                                                        //（去程用车）去程接/送机--行李数
                    travel.setGo_person_num("");                                                                        //（去程用车）去程接/送机--人数
                    // The raw flight departure string is sent unformatted, unlike the split date
                    // and time fields above.
                    travel.setJsj_cartime(convertStr(flight.getDeparture_time()));                                                        //送机用车时间
                }
                // Holds either the picker's yyyy-MM-dd HH:mm:ss text or the value the server put
                // in the field.
                travel.setHopestarttime(tv_hotel_expect_departure_time.getText().toString());                                        //期望出发时间
                travel.setBirthday(passenger.getTraveller_birthday());                                             //旅客生日
                travel.setCarUsedType(getTradeInfoForDestinationResponseData.getCar_type_id());
                //车型
                travel.setClient_code("" + (i + 1));
                travel.setClientid(passenger.getTraveller_id());                                                                //旅客id
                travel.setEmail(passenger.getTraveller_email());                                                    //旅客邮箱
                travel.setFocusaddress("");                                                                        //出差目的地
                // The document type is fixed at "2", and the passport number is also sent as the
                // id card number.
                travel.setId_type("2");                                                                                //证件类型

                // Car type "1" takes the adult count from car_number and sends "0" children and
                // babies. Any other type reads all three counts from the bus information.
                if (getTradeInfoForDestinationResponseData.getCar_type().equals("1")) {// 1为轿车，否则为巴士

                    travel.setJsj_adult(getTradeInfoForDestinationResponseData.getCar_number());//成人
                    travel.setJsj_baby("0");                                    //婴儿
                    travel.setJsj_child("0");                                            //儿童
                } else {                                                            //巴士
                    BusInfo Bus = getTradeInfoForDestinationResponseData.getBus_information();
                    travel.setJsj_adult(Bus.getAdult_count());//成人
                    travel.setJsj_baby(Bus.getBabies_count());                        //婴儿
                    travel.setJsj_child(Bus.getChild_count());                        //儿童
                }
                travel.setStep_name("酒店信息");
                travel.setOrderbaseid(getTradeInfoForDestinationResponseData.getOrder_id());                    //订单号
                travel.setOverseastel(passenger.getTraveller_foreign_tel());                            //海外电话
                travel.setPassport_num(passenger.getTraveller_passport_num());                        //护照
                travel.setId_card(passenger.getTraveller_passport_num());
                travel.setProductid(getTradeInfoForDestinationResponseData.getProduct_id());                    //产品id
                // Sex defaults to "1" and becomes "2" only when the traveller's sex is exactly
                // "女"; an empty value keeps "1".
                String strsex = "1";
                if (!TextUtils.isEmpty(passenger.getTraveller_sex())) {
                    if (passenger.getTraveller_sex().equals("女"))
                        strsex = "2";
                }
                travel.setSex(strsex);                                                    //性别
                // The product type travels unchanged, so the server sees the same pickup or
                // drop-off choice used above.
                travel.setSku_pickuptype(getTradeInfoForDestinationResponseData.getProduct_type());            //1:接机，否则送机
                travel.setTel(passenger.getTraveller_domestic_tel());                                                //国内电话
                travel.setTickets_hotel_address("");
                travel.setTickets_hotel_name("");
                travel.setTickets_hotel_tel("");

                travel.setTraveller_name(passenger.getTraveller_name_cn());                                    //旅客姓名
                travel.setPyname(passenger.getTraveller_name_en());
                travel.setType("1");                                                        //行程类型
                travellers.add(travel);
            }
            mRequestVo.setTravellers(travellers);
            // Posted to a fixed host URL with parameters built from the request and the app key.
            // The result returns to onResponse as a JieSongJiResponseVo.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, JieSongJiResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.HOST_JIESONGJI_CREATETRAVEL_URL, postMap);
        }
    }

    protected void GotoActivity() {
        // Countdown dialog started at 6. When it finishes it calls onBackPressed, which also sends
        // the refresh broadcast.
        final ShowCountdownDialog dialog = Dialog_U.showCountdownDialog(this, "", 6);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new ShowCountdownDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnFinishListener(ShowCountdownDialog dialog) {
                onBackPressed();
            }
        });

    }
    /******************************************************* click end *******************************************************/

    /**
     * 服务器返回数据监听
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // All three requests share this callback, told apart by response type. The loading dialog
        // is dismissed before any branch runs.
        dismissDialog();
        if (responseVo instanceof JieSongJiResponseVo) {  // 向行程提交酒店信息
            JieSongJiResponseVo mResponseVo = (JieSongJiResponseVo) responseVo;
            JieSongJiResponseData data = mResponseVo.getData();

            if (data != null) {
                // Success needs non-null data, code 100000 and result "1". Any other case shows a
                // failure toast and keeps the user on the screen.
                if (mResponseVo.getCode() == 100000) {

                    if (data.getResult().equals("1")) {
                        Toast_U.showLong(this, "更新成功！");
                        GotoActivity();
                    } else {
                        Toast_U.showLong(this, "更新失败！");
                    }
                } else {
                    Toast_U.showLong(this, "更新失败！");
                }

            } else {
                toastError();
            }
        } else if (responseVo instanceof TravellerRadioResponseVo) {
            if (100000 == responseVo.getCode()) {
                TravellerRadioResponseVo travellerRadioResponseVo = (TravellerRadioResponseVo) responseVo;
                // Stores the data and lays the form out again, so these visibility flags take
                // effect whichever response arrives first.
                TravellerRadioData = travellerRadioResponseVo.getData();
                getViewContent();
            }

        } else if (responseVo instanceof GetTradeInfoForDestinationResponseVo) {
            // The server copy replaces the Intent copy only when the code is 100000 and the data
            // is present. Otherwise the fields keep whatever the Intent supplied.
            if (100000 == responseVo.getCode()) {
                GetTradeInfoForDestinationResponseVo getTradeInfoForDestinationResponseVo = (GetTradeInfoForDestinationResponseVo) responseVo;
                GetTradeInfoForDestinationResponseData serverData = getTradeInfoForDestinationResponseVo.getData();
                if (serverData != null) {
                    getTradeInfoForDestinationResponseData = serverData;
                    getViewContent();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Sent on every exit through back, both from the arrow and after the post-submit
        // countdown, so listeners can reload their data.
        sendBroadcast(new Intent("refreshJieSongJiRoomData"));
        super.onBackPressed();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Any network failure from the three requests gets the same generic toast, and the loading
        // dialog is dismissed.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
}
