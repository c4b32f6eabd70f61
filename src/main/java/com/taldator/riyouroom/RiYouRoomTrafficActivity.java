/*
 * Shows a form of cruise and flight traffic details for one order, loads any saved values from the
 * server, and submits the form back. initView reads two intent extras: a per-field display
 * configuration and the order. initData first shows or hides each row from that configuration,
 * then requests the order's saved data. onResponse sends the saved data to updateView, which fills
 * the fields and locks the form if any visible row already has text. The bottom button runs
 * SubmitDialog, which checks every visible row and then posts through CreateSingleTourTraveller. A
 * reply of "1" leads to goToActivity, which moves on to the next screen or goes back.
 */
package com.taldator.riyouroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateSingleTourTravellerRequestData;
import com.taldator.net.request.CreateSingleTourTravellerRequestVo;
import com.taldator.net.request.RiYouRoomRequestData;
import com.taldator.net.request.RiYouRoomRequestVo;
import com.taldator.net.response.BusInformation;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.GetTradeInfoForTourResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RiYouRoomTrafficActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Display configuration from the "riyou_traveltourradio" extra. Its traffic info holds one
     * flag string per row, and null or "0" hides that row. Whether it has foreign_traveller and
     * confirm_info parts decides navigation after submit and how last_submit, confirm info and
     * orderids are filled.
     */
    private TravellerRourRadioResponseVoData getTravellerTourRadioData;

    private LinearLayout
            riyou_voyagedate_layout,//出发日期
            riyou_voyagenum_layout,//邮轮名称
            riyou_ship_start_layout,//起始码头
            riyou_ship_arrival_layout,
            riyou_reservation_layout,
            riyou_departure_flight_num_layout,//去程航班号
            riyou_departure_go_city_layout,//去程出发城市
            riyou_departure_go_time_layout,//去程 出发时间
            riyou_departure_back_city_layout,//回程出发城市
            riyou_departure_back_time_layout,//回程出发时间
            riyou_arrival_flight_num_layout,//回程航班号
            riyou_arrival_go_city_layout,//回程出发城市
            riyou_arrival_go_time_layout,//回程出发时间
            riyou_arrival_back_city_layout,//回程到达城市
            riyou_arrival_back_time_layout//回程到达时间
            ;

    private TextView


            tv_riyou_voyage_date,//出发日期

            tv_ship_start,//起始码头
            tv_ship_arrival,//到达码头
            tv_reservation_name,//预订人姓名

            tv_departure_go_time,//去程 出发时间

            tv_departure_back_time,//回程出发时间

            tv_arrival_go_time_time,//回程出发时间

            tv_arrival_back_time,//回程到达时间

            msg_note//底部提示语
            ;

    private EditText
            edt_voyage_num,//邮轮名称
            edt_departure_flight_num,//去程航班号
            edt_departure_go_city,//去程出发城市
            edt_departure_back_city,//回程出发城市
            edt_arrival_flight_num,//回程航班号
            edt_arrival_go_city,//回程出发城市
            edt_arrival_back_city//回程到达城市
            ;

    private Button bottom_button;//底部提交按钮

    /**
     * Order from the "riyou_order" extra. getTradeInfoForTour reads its trade and product ids
     * without a null check, so the extra must be present. A successful trade-info reply replaces
     * it with the server's copy, and the submit request reads it again.
     */
    private GetTradeInfoForTourResponseData tradeInfoForDestinationData;

    /**
     * Booker whose name and certificates fill the reservation fields on submit. updateView
     * rebuilds it from saved data, and a pick returned for request 1103 replaces it. When it is
     * null, submit leaves every reservation field unset.
     */
    private PassengerInfData TravelData;

    /**
     * Set to false by updateView once saved data exist. After that, tapping the booker name opens
     * a read-only view instead of the passenger picker.
     */
    private boolean editable = true;//true 编辑状态; false 非编辑状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData: getViewContent and getTradeInfoForTour read the views
        // and extras that initView assigns.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_riyouroom_traffic_layout);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.traffic_info));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // Either extra may be absent. getViewContent checks for null, but the trade-info request
        // does not.
        getTravellerTourRadioData = (TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
        tradeInfoForDestinationData = (GetTradeInfoForTourResponseData) getIntent().getSerializableExtra("riyou_order");

        msg_note = (TextView) findViewById(R.id.msg_note);

        riyou_voyagedate_layout = (LinearLayout)findViewById(R.id.riyou_voyagedate_layout);
        tv_riyou_voyage_date = (TextView)findViewById(R.id.tv_riyou_voyage_date);

        riyou_voyagenum_layout = (LinearLayout)findViewById(R.id.riyou_voyagenum_layout);
        edt_voyage_num = (EditText)findViewById(R.id.edt_voyage_num);

        riyou_ship_start_layout = (LinearLayout)findViewById(R.id.riyou_ship_start_layout);
        tv_ship_start = (TextView)findViewById(R.id.tv_ship_start);

        riyou_ship_arrival_layout = (LinearLayout)findViewById(R.id.riyou_ship_arrival_layout);
        tv_ship_arrival = (TextView)findViewById(R.id.tv_ship_arrival);

        riyou_reservation_layout = (LinearLayout)findViewById(R.id.riyou_reservation_layout);
        tv_reservation_name = (TextView)findViewById(R.id.tv_reservation_name);

        riyou_departure_flight_num_layout = (LinearLayout)findViewById(R.id.riyou_departure_flight_num_layout);
        edt_departure_flight_num = (EditText)findViewById(R.id.edt_departure_flight_num);

        riyou_departure_go_city_layout = (LinearLayout)findViewById(R.id.riyou_departure_go_city_layout);
        edt_departure_go_city = (EditText)findViewById(R.id.edt_departure_go_city);

        riyou_departure_go_time_layout = (LinearLayout)findViewById(R.id.riyou_departure_go_time_layout);
        tv_departure_go_time = (TextView)findViewById(R.id.tv_departure_go_time);

        riyou_departure_back_city_layout = (LinearLayout)findViewById(R.id.riyou_departure_back_city_layout);
        edt_departure_back_city = (EditText)findViewById(R.id.edt_departure_back_city);

        riyou_departure_back_time_layout = (LinearLayout)findViewById(R.id.riyou_departure_back_time_layout);
        tv_departure_back_time = (TextView)findViewById(R.id.tv_departure_back_time);

        riyou_arrival_flight_num_layout = (LinearLayout)findViewById(R.id.riyou_arrival_flight_num_layout);
        edt_arrival_flight_num = (EditText)findViewById(R.id.edt_arrival_flight_num);

        riyou_arrival_go_city_layout = (LinearLayout)findViewById(R.id.riyou_arrival_go_city_layout);
        edt_arrival_go_city = (EditText)findViewById(R.id.edt_arrival_go_city);

        riyou_arrival_go_time_layout = (LinearLayout)findViewById(R.id.riyou_arrival_go_time_layout);
        tv_arrival_go_time_time = (TextView)findViewById(R.id.tv_arrival_go_time_time);

        riyou_arrival_back_city_layout = (LinearLayout)findViewById(R.id.riyou_arrival_back_city_layout);
        edt_arrival_back_city = (EditText)findViewById(R.id.edt_arrival_back_city);

        riyou_arrival_back_time_layout = (LinearLayout)findViewById(R.id.riyou_arrival_back_time_layout);
        tv_arrival_back_time = (TextView)findViewById(R.id.tv_arrival_back_time);

        bottom_button = (Button)findViewById(R.id.bottom_button);
        // Only the picker-style TextViews and the button get click handling. The EditText rows
        // take typed input directly.
        bottom_button.setOnClickListener(this);
        tv_ship_arrival.setOnClickListener(this);
        tv_riyou_voyage_date.setOnClickListener(this);
        tv_ship_start.setOnClickListener(this);
        tv_arrival_back_time.setOnClickListener(this);
        tv_arrival_go_time_time.setOnClickListener(this);
        tv_departure_back_time.setOnClickListener(this);
        tv_departure_go_time.setOnClickListener(this);
        tv_reservation_name.setOnClickListener(this);
    }

    private void initData() {
        // Row visibility must be set before the reply arrives. isEmptyTrafficInfo and SubmitDialog
        // both skip rows that are not shown.
        getViewContent();
        getTradeInfoForTour();
    }

    /** 请求交易配置*/
    private void getTradeInfoForTour() {
        // This loading dialog is closed by dismissDialog in onResponse or onErrorResponse,
        // whichever the request ends in.
        showDialog();
        RiYouRoomRequestVo riyouRequestVo = new RiYouRoomRequestVo();
        RiYouRoomRequestData riyouData = new RiYouRoomRequestData();
        riyouData.setTrade_id(tradeInfoForDestinationData.getTrade_id());
        riyouData.setProduct_id(tradeInfoForDestinationData.getProduct_id());
        // The logged-in user's id goes with the trade and product ids so the server can find this
        // user's saved traffic data.
        riyouData.setUid(LoginServer_U.getInstance(this).getUserId());
        riyouRequestVo.setData(riyouData);

        String url = URL_U.assemURLPlusStringAppKey(this, riyouRequestVo, Constants.RIYOUROOM_GETTRADEINFOFORTOUR_URL);
        // The response class given here is what onResponse checks with instanceof to tell this
        // reply from the submit reply.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,this, GetTradeInfoForTourResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void getViewContent() {
        // If the configuration or its traffic part is missing, nothing is changed and every row
        // keeps the visibility set in the layout.
        if(getTravellerTourRadioData != null && getTravellerTourRadioData.getTraffic_info() != null){
            RiYouRoomTrafficInfo traffictradio = getTravellerTourRadioData.getTraffic_info();
            onoffView(riyou_voyagedate_layout,traffictradio.getShip_date());
            onoffView(riyou_voyagenum_layout,traffictradio.getShip_num());
            onoffView(riyou_ship_start_layout,traffictradio.getShip_start());
            onoffView(riyou_ship_arrival_layout,traffictradio.getShip_arrival());
            // The booker row is shown when any of the five reservation flags is set. For example,
            // taiwan "0" and passport "1" still show it, because getFlag("1") is true.
            if(getFlag(traffictradio.getReservation_taiwan()) ||
                    getFlag(traffictradio.getReservation_gangao()) ||
                    getFlag(traffictradio.getReservation_passport()) ||
                    getFlag(traffictradio.getReservation_name_cn()) ||
                    getFlag(traffictradio.getReservation_name_en())){
                riyou_reservation_layout.setVisibility(View.VISIBLE);
            }else{
                riyou_reservation_layout.setVisibility(View.GONE);
            }
            onoffView(riyou_departure_flight_num_layout,traffictradio.getDeparture_flight_num());
            onoffView(riyou_departure_go_city_layout,traffictradio.getDeparture_go_city());
            onoffView(riyou_departure_go_time_layout,traffictradio.getDeparture_go_time());
            onoffView(riyou_departure_back_city_layout,traffictradio.getDeparture_back_city());
            onoffView(riyou_departure_back_time_layout,traffictradio.getDeparture_back_time());
            onoffView(riyou_arrival_flight_num_layout,traffictradio.getArrival_flight_num());
            onoffView(riyou_arrival_go_city_layout,traffictradio.getArrival_go_city());
            onoffView(riyou_arrival_go_time_layout,traffictradio.getArrival_go_time());
            onoffView(riyou_arrival_back_city_layout,traffictradio.getArrival_back_city());
            onoffView(riyou_arrival_back_time_layout,traffictradio.getArrival_back_time());
        }
    }

    /**
     * 更新页面显示内容--》》》
     */
    private void updateView() {
        // Called only after a successful trade-info reply with non-null data. It overwrites
        // whatever the user had typed in every field.
        if (tradeInfoForDestinationData != null) {
            RiYouRoomTrafficInfo trafficInfo = tradeInfoForDestinationData
                    .getTraffic_info();
            if (trafficInfo != null) {
                // The server's "yyyy/MM/dd HH:mm:ss" ship date is shown in "yyyy-MM-dd" form. That
                // shown text is what submit later sends.
                tv_riyou_voyage_date.setText(Date_U.getStringData(
                        trafficInfo.getShip_date(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy-MM-dd"));
                tv_ship_arrival.setText(trafficInfo
                        .getShip_arrival());
                tv_ship_start.setText(trafficInfo
                        .getShip_start());
                edt_voyage_num.setText(trafficInfo
                        .getShip_num());
                tv_reservation_name.setText(trafficInfo
                        .getReservation_name_cn());

                // A fresh booker is built from the saved fields, replacing any earlier pick.
                TravelData = new PassengerInfData();
                TravelData.setName(trafficInfo
                        .getReservation_name_cn());
                // The saved English name is split at each capital letter. Two or more pieces give
                // a surname from the first and a given name from the second: "AbCd" gives surname
                // "Ab" and given name "Cd". One piece becomes the given name only. A null or empty
                // name leaves both parts "".
                String[] name = getSplitNameEn(trafficInfo
                        .getReservation_name_en());
                String namexing = "";
                String nameen = "";
                if (name != null) {
                    switch (name.length) {
                        case 0:
                            nameen = trafficInfo.getReservation_name_en();
                            break;
                        case 1:
                            nameen = name[0];
                            break;
                        default:
                            namexing = name[0];
                            nameen = name[1];
                            break;
                    }
                }

                TravelData.setE_name(nameen);
                TravelData.setE_xing(namexing);

                // Each certificate number is stored under a type code: "2" for passport, "5" for
                // taiwan, "6" for gangao. CreateSingleTourTraveller matches the same codes to put
                // each number back into its field.
                ArrayList<PassengerInfDataCards> idcardlist = new ArrayList<>();
                PassengerInfDataCards item = new PassengerInfDataCards();
                item.setId_type("2");
                item.setId_num(trafficInfo
                        .getReservation_passport());
                idcardlist.add(item);

                PassengerInfDataCards item1 = new PassengerInfDataCards();
                item1.setId_type("5");
                item1.setId_num(trafficInfo
                        .getReservation_taiwan());
                idcardlist.add(item1);

                PassengerInfDataCards item2 = new PassengerInfDataCards();
                item2.setId_type("6");
                item2.setId_num(trafficInfo
                        .getReservation_gangao());
                idcardlist.add(item2);
                TravelData.setCertificates(idcardlist);

                edt_departure_flight_num.setText(trafficInfo
                        .getDeparture_flight_num());
                edt_departure_back_city.setText(trafficInfo
                        .getDeparture_back_city());
                edt_departure_go_city.setText(trafficInfo
                        .getDeparture_go_city());
                tv_departure_back_time.setText(trafficInfo
                        .getDeparture_back_time());
                tv_departure_go_time.setText(trafficInfo
                        .getDeparture_go_time());

                edt_arrival_back_city.setText(trafficInfo
                        .getArrival_back_city());
                edt_arrival_flight_num.setText(trafficInfo
                        .getArrival_flight_num());
                edt_arrival_go_city.setText(trafficInfo
                        .getArrival_go_city());
                tv_arrival_back_time.setText(trafficInfo
                        .getArrival_back_time());
                tv_arrival_go_time_time.setText(trafficInfo
                        .getArrival_go_time());
                // A single visible row that already holds text locks the whole form. The editable
                // fields are disabled, the pickers stop responding, and the note and submit button
                // are hidden. The booker name stays clickable, so it opens the read-only view.
                if (!isEmptyTrafficInfo()) {
                    tv_riyou_voyage_date.setClickable(false);
                    edt_arrival_back_city.setEnabled(false);
                    edt_departure_go_city.setEnabled(false);
                    edt_departure_back_city.setEnabled(false);
                    edt_arrival_go_city.setEnabled(false);
                    edt_arrival_flight_num.setEnabled(false);
                    edt_voyage_num.setEnabled(false);
                    edt_departure_flight_num.setEnabled(false);
                    tv_ship_arrival.setClickable(false);
                    tv_ship_start.setClickable(false);
                    tv_departure_go_time.setClickable(false);
                    tv_arrival_back_time.setClickable(false);
                    tv_arrival_go_time_time.setClickable(false);
                    tv_departure_back_time.setClickable(false);
                    editable = false;
                    msg_note.setText("");
                    msg_note.setVisibility(View.GONE);
                    bottom_button.setVisibility(View.GONE);
                }else {
                    // With all visible rows blank, the form stays open for input and the submit
                    // button is shown.
                    bottom_button.setVisibility(View.VISIBLE);
                    editable = true;
                }
            }
        }
    }

    /**
     * Returns true only when every row is either hidden or blank. The && chain stops at the first
     * row that is shown and filled, and that row makes the result false.
     */
    private boolean isEmptyTrafficInfo(){
        if( getCheck(riyou_voyagedate_layout,tv_riyou_voyage_date) &&
                getCheck(riyou_voyagenum_layout,edt_voyage_num)&&
                getCheck(riyou_ship_start_layout,tv_ship_start)&&
                getCheck(riyou_ship_arrival_layout,tv_ship_arrival)&&
                getCheck(riyou_reservation_layout,tv_reservation_name)&&
                getCheck(riyou_departure_flight_num_layout,edt_departure_flight_num)&&
                getCheck(riyou_departure_go_city_layout,edt_departure_go_city)&&
                getCheck(riyou_departure_go_time_layout,tv_departure_go_time)&&
                getCheck(riyou_departure_back_city_layout,edt_departure_back_city)&&
                getCheck(riyou_departure_back_time_layout,tv_departure_back_time)&&
                getCheck(riyou_arrival_flight_num_layout,edt_arrival_flight_num)&&
                getCheck(riyou_arrival_go_city_layout,edt_arrival_go_city)&&
                getCheck(riyou_arrival_go_time_layout,tv_arrival_go_time_time)&&
                getCheck(riyou_arrival_back_city_layout,edt_arrival_back_city)&&
                getCheck(riyou_arrival_back_time_layout,tv_arrival_back_time)){
            return true;
        }else {
            return false;
        }
    }

    private boolean getCheck(LinearLayout  layout,View view){
        // This local variable hides the field of the same name; only the return value matters
        // here. Hidden rows, and shown rows with empty text, return true.
        boolean editable = true;
        String text = "";
        // isShown is also false when an ancestor view is not visible, so rows inside a hidden
        // container count as empty.
        if(layout.isShown()){
            if(view instanceof TextView){
                text = ((TextView) view).getText().toString();
            } else if(view instanceof EditText){
                text = ((EditText) view).getText().toString();
            }
            if (!TextUtils.isEmpty(text)) {
                editable = false;
            }
        }
        return editable;

    }

    private String[] getSplitNameEn(String en) {

        // Null and empty input both return null, which updateView treats as "no English name".
        if (en == null) {
            return null;

        }else if(TextUtils.isEmpty(en)){
            return null;

        }else {
            // The lookbehind stops a split before the first character, and the lookahead keeps
            // each capital at the start of its piece. "AbCd" gives ["Ab", "Cd"].
            return en.split("(?<!^)(?=[A-Z])");

        }

    }

    private boolean getFlag(String flag){
        boolean onoffflag = false;

        // Any non-null value other than "0" counts as on, including "1" and the empty string. Null
        // and "0" are off.
        if(flag!=null&&!flag.equals("0")){
            return true;
        }

        return onoffflag;
    }

    private void onoffView(LinearLayout layout_id,String flag){

        // Uses the same rule as getFlag: a null or "0" flag hides the row, and any other value
        // shows it.
        if(flag != null){
            if(flag.equals("0")){
                layout_id.setVisibility(View.GONE);
            }else {
                layout_id.setVisibility(View.VISIBLE);
            }
        }else {
            layout_id.setVisibility(View.GONE);
        }

    }

    private void goToActivity() {
        // Runs only after a successful submit. If the configuration is null, nothing happens and
        // this screen stays open.
        if(getTravellerTourRadioData != null){
            // A foreign_traveller part means another step follows. The next screen gets both
            // extras, and this one is closed so back does not return to it.
            if(getTravellerTourRadioData.getForeign_traveller() != null){
                Intent intent = new Intent(RiYouRoomTrafficActivity.this, RiYouRoomPersonActivity.class);
                intent.putExtra("riyou_order", tradeInfoForDestinationData);
                intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                startActivity(intent);
                finish();
            }else {
                // Going through onBackPressed sends the refresh broadcast before this screen
                // closes.
                onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 1103 is the request code onClick uses to open the passenger picker. Cancelled
            // results, or results without data, leave the current booker as it was.
            case 1103:
                if(data!=null&&resultCode==RESULT_OK){
                    data.getIntExtra("position_travel",-1);//返回的位置
                    // If the returned intent lacks this extra, TravelData becomes null and the
                    // shown name stays unchanged. Submit would then send no reservation fields.
                    TravelData = (PassengerInfData) data
                            .getSerializableExtra("jiesongjiroom_person_select");

                    if(TravelData!=null){
                        tv_reservation_name.setText(TravelData.getName());
                    }

                }
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Replies are told apart by class. For both kinds, 100000 is the only code acted on, and
        // any other code closes the loading dialog without further feedback.
        if(responseVo instanceof GetTradeInfoForTourResponseVo){
            if (100000 == responseVo.getCode()){
                GetTradeInfoForTourResponseVo getTradeInfoForDestinationResponseVo = (GetTradeInfoForTourResponseVo) responseVo;
                tradeInfoForDestinationData = getTradeInfoForDestinationResponseVo.getData();
                if(tradeInfoForDestinationData != null){
                    updateView();
                }
            }
        }else if(responseVo instanceof RiYouResponseVo){
            if (100000 == responseVo.getCode()){
                RiYouResponseVo mResponseVo = (RiYouResponseVo)responseVo;
                // The submit reply's data must equal "1" to count as success and trigger
                // navigation. Any other value shows the error toast and the user stays on the
                // form.
                if(mResponseVo.getData().equals("1")){
                    Toast_U.showLong(this, getString(R.string.success_2));
                    goToActivity();
                }else {
                    toastError();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // One handler serves both requests, so a failed submit and a failed load show the same
        // generic toast.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    private void SubmitDialog(){

        // Rows are checked top to bottom, and the first shown row with empty text stops the submit
        // with a tip dialog. Hidden rows are never required.
        if(riyou_voyagedate_layout.isShown()){
            String text = tv_riyou_voyage_date.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }

        }

        if(riyou_voyagenum_layout.isShown()){
            String text = edt_voyage_num.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_ship_start_layout.isShown()){
            String text = tv_ship_start.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_ship_arrival_layout.isShown()){
            String text = tv_ship_arrival.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_reservation_layout.isShown()){

            String text = tv_reservation_name.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_departure_flight_num_layout.isShown()){
            String text = edt_departure_flight_num.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_departure_go_city_layout.isShown()){
            String text = edt_departure_go_city.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_departure_go_time_layout.isShown()){
            String text = tv_departure_go_time.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_departure_back_city_layout.isShown()){
            String text = edt_departure_back_city.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_departure_back_time_layout.isShown()){
            String text = tv_departure_back_time.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_arrival_flight_num_layout.isShown()){
            String text = edt_arrival_flight_num.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_arrival_go_city_layout.isShown()){
            String text = edt_arrival_go_city.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_arrival_go_time_layout.isShown()){
            String text = tv_arrival_go_time_time.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_arrival_back_city_layout.isShown()){
            String text = edt_arrival_back_city.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        if(riyou_arrival_back_time_layout.isShown()){
            String text = tv_arrival_back_time.getText().toString();
            if(TextUtils.isEmpty(text)){
                DialogTip(getString(R.string.infi_is_null_));
                return;
            }
        }

        // 提交前，弹提示框
        final MyDialog dialog = Dialog_U.riYoushowHintDialog(
                RiYouRoomTrafficActivity.this,
                getString(R.string.tips_),
                getString(R.string.info_),
                getString(R.string.sureCommit),
                getString(R.string.seeagain));
        dialog.show();
        // Only the left button submits. It starts the request before dismissing, and the right
        // button just closes the dialog.
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                CreateSingleTourTraveller();

                dialog.dismiss();
            }
        });
    }

    /**
     * 提交填写
     */
    private void CreateSingleTourTraveller() {
        // Closed by onResponse or onErrorResponse once the post finishes.
        showDialog();

        CreateSingleTourTravellerRequestVo createSingleTourTravellerRequestVo = new CreateSingleTourTravellerRequestVo();
        CreateSingleTourTravellerRequestData requestdata = new  CreateSingleTourTravellerRequestData();
        requestdata.setProduct_id(tradeInfoForDestinationData.getProduct_id());
        requestdata.setTrade_id(tradeInfoForDestinationData.getTrade_id());
        BusInformation bus = tradeInfoForDestinationData.getBus_information();

        // last_submit is "0" when the foreign_traveller step still follows, the same case in which
        // goToActivity opens the person screen. Otherwise it is "1".
        if(getTravellerTourRadioData.getForeign_traveller() != null){
            requestdata.setLast_submit("0");
        }else {
            requestdata.setLast_submit("1");
        }
        requestdata.setStep_name(getString(R.string.traffic_info2));
        requestdata.setGreate_type("1");
        String babyCount = "0";
        // The baby count falls back to "0" when the bus information, or its count, is missing or
        // empty.
        if(bus != null&& bus.getBaby_count() !=null&&!TextUtils.isEmpty(bus.getBaby_count())){
            babyCount = bus.getBaby_count();
        }
        requestdata.setBaby_count(babyCount);

        // Without a confirm part in the configuration, the order's confirm info is sent with its
        // orderids blanked. This changes the object still held in tradeInfoForDestinationData.
        if(getTravellerTourRadioData.getConfirm_info() == null){
            RiYouRoomConfirmInfo confirm = tradeInfoForDestinationData.getConfirm_info();
            if (confirm != null) {
                confirm.setOrderids("");
            }
            requestdata.setConfirm_info(confirm);
        }else {
            requestdata.setConfirm_info(tradeInfoForDestinationData.getConfirm_info());
        }

        RiYouRoomTrafficInfo riYouRoomTrafficInfo = new RiYouRoomTrafficInfo();

        String passport = "";
        String tw = "";
        String ganggao = "";

        // Reservation fields are filled only for a non-null booker. Each certificate goes back to
        // its field by type code, and codes other than "2", "5" and "6" are ignored. When a code
        // repeats, the later entry wins.
        if(TravelData!=null){
        riYouRoomTrafficInfo.setReservation_name_cn(TravelData.getName());

            ArrayList<PassengerInfDataCards> idcardlist = TravelData
                    .getCertificates();
            if (idcardlist != null && idcardlist.size() > 0) {
                for (PassengerInfDataCards passengerInfDataCards : idcardlist) {
                    if (passengerInfDataCards.getId_type().equals("2")) {

                        passport = passengerInfDataCards
                                .getId_num();
                    } else if (passengerInfDataCards.getId_type()
                            .equals("5")) {

                        tw = passengerInfDataCards.getId_num();
                    } else if (passengerInfDataCards.getId_type()
                            .equals("6")) {

                        ganggao = passengerInfDataCards.getId_num();

                    }
                }
            }


        riYouRoomTrafficInfo.setReservation_gangao(ganggao);
        // Surname and given name are joined with no separator, undoing the split in updateView:
        // "Ab" and "Cd" become "AbCd". A null part counts as "".
        riYouRoomTrafficInfo.setReservation_name_en((TravelData.getE_xing() == null ? "" : TravelData.getE_xing())
                + (TravelData.getE_name() == null ? "" : TravelData.getE_name()));
        riYouRoomTrafficInfo.setReservation_passport(passport);
        riYouRoomTrafficInfo.setReservation_taiwan(tw);
        }

        // With a confirm part, orderids come from the order's confirm info, then from its traffic
        // info if that is absent, and otherwise are "". Without a confirm part they are always "".
        if(getTravellerTourRadioData.getConfirm_info() != null){
            if(tradeInfoForDestinationData.getConfirm_info() != null){
                RiYouRoomConfirmInfo confirmInfo = tradeInfoForDestinationData.getConfirm_info();
                riYouRoomTrafficInfo.setOrderids(confirmInfo.getOrderids());
            }else if(tradeInfoForDestinationData.getTraffic_info() != null){
                riYouRoomTrafficInfo.setOrderids(tradeInfoForDestinationData.getTraffic_info().getOrderids());
            }else{
                riYouRoomTrafficInfo.setOrderids("");
            }

        } else{
            riYouRoomTrafficInfo.setOrderids("");
        }
        // Every row's current text is sent, hidden rows included. Those usually hold whatever
        // updateView loaded or an empty string.
        riYouRoomTrafficInfo.setShip_date(tv_riyou_voyage_date.getText().toString());
        riYouRoomTrafficInfo.setShip_num(edt_voyage_num.getText().toString());
        riYouRoomTrafficInfo.setShip_start(tv_ship_start.getText().toString());
        riYouRoomTrafficInfo.setShip_arrival(tv_ship_arrival.getText().toString());
        riYouRoomTrafficInfo.setDeparture_flight_num(edt_departure_flight_num.getText().toString());
        riYouRoomTrafficInfo.setDeparture_back_city(edt_departure_back_city.getText().toString());
        riYouRoomTrafficInfo.setDeparture_back_time(tv_departure_back_time.getText().toString());
        riYouRoomTrafficInfo.setDeparture_go_city(edt_departure_go_city.getText().toString());
        riYouRoomTrafficInfo.setDeparture_go_time(tv_departure_go_time.getText().toString());

        riYouRoomTrafficInfo.setArrival_flight_num(edt_arrival_flight_num.getText().toString());
        riYouRoomTrafficInfo.setArrival_back_city(edt_arrival_back_city.getText().toString());
        riYouRoomTrafficInfo.setArrival_back_time(tv_arrival_back_time.getText().toString());
        riYouRoomTrafficInfo.setArrival_go_city(edt_arrival_go_city.getText().toString());
        riYouRoomTrafficInfo.setArrival_go_time(tv_arrival_go_time_time.getText().toString());
        requestdata.setTraffic_info(riYouRoomTrafficInfo);
        // The order's traveller info is passed through unchanged, and no traveller is marked for
        // deletion.
        requestdata.setTraveller_info(tradeInfoForDestinationData.getTraveller_info());
        requestdata.setDel_traveller_id("");
        createSingleTourTravellerRequestVo.setData(requestdata);

        // Unlike the load request, this one is a POST with form fields. Its reply class is what
        // onResponse matches to the submit branch.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, RiYouResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, createSingleTourTravellerRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.CREATESINGLETOURTRAVELLER, postMap);
    }

    /**
     * 弹提示框
     */
    private void DialogTip(String tip) {
        // An empty message is replaced by a fallback resource string, so the dialog never shows
        // blank text.
        if(TextUtils.isEmpty(tip)){
            tip = getString(R.string.this_isnull);
        }
        final MyDialog dialog = Dialog_U.showHintDialog(
                RiYouRoomTrafficActivity.this,
                getString(R.string.xoiapnba),
                tip,
                getString(R.string.sure6),
                "");
        dialog.show();
        // Both buttons only dismiss the dialog. The right button's label is passed as "".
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
    public void onBackPressed() {
        // The "refreshRiYouRoomData" broadcast goes out on every exit through back: the title-bar
        // button, the system key and goToActivity.
        sendBroadcast(new Intent("refreshRiYouRoomData"));
        super.onBackPressed();
    }


    /**
     * 选择日期联动效果
     */
    public void showTimeDialog(final int flag) {
        new Date();

        final DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(RiYouRoomTrafficActivity.this, System.currentTimeMillis(), new Date());
        dialog.show();
        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                // The view is looked up again by id when confirmed, so any TextView in this layout
                // can be the target.
                TextView textView = (TextView)findViewById(flag);
                textView.setText(getStringDate(date));
                dialog.dismiss();
            }
        });
    }

    /**
     * Time-only picker used for the ship start and arrival rows. The picked value is written as
     * "HH:mm", e.g. 9:05 local time becomes "09:05".
     */
    public void showFlightTimeDialog(final int flag) {
        new Date();

        final DateTimePickerDialog dialog = Dialog_U.showTimePickerDialog(RiYouRoomTrafficActivity.this, System.currentTimeMillis(), new Date());
        dialog.show();
        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                TextView textView = (TextView)findViewById(flag);
                textView.setText(getStringTime(date));
                dialog.dismiss();
            }
        });
    }


    /**
     * The epoch milliseconds are formatted in the device's default time zone. A new formatter is
     * built on each call.
     */
    public static String getStringDate(Long date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String dateString = formatter.format(date);

        return dateString;
    }

    public static String getStringTime(Long date) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        String dateString = formatter.format(date);

        return dateString;
    }


    /**
     * 选择日期
     */
    private String selectFlightDate(String defaultDateStr,final TextView textView ){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date());


        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(RiYouRoomTrafficActivity.this,
                defaultDateStr, 1900, Integer.parseInt(date) + 10,
                (int)(PhoneInfo_U.getScreenHeight(RiYouRoomTrafficActivity.this) * 0.4f));

        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        // The left image cancels and the right image confirms.
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });

        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();
                // The three wheel strings are joined as they are, and getStrDate then turns the 年
                // and 月 markers into "-" and drops 日.
                String dateStr = year + month + date;

                textView.setText(getStrDate(dateStr));
                datePopWindow.dismiss();
            }
        });

        datePopWindow.show();
        return date;
    }

    /**
     * 获取当前时间
     */
    private String getCurrentDate() {

        // Today's date in "yyyy-MM-dd", used as the picker's starting value when the ship date is
        // blank.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = df.format(new Date());
        return date;
    }

    /**
     * 获取转化格式后的日期
     */
    private String getStrDate(String strDate) {
        // Null or empty input is returned unchanged. Otherwise 年 and 月 become "-" and 日 is
        // removed.
        if (!TextUtils.isEmpty(strDate)) {
            strDate = strDate.replace("年", "-");
            strDate = strDate.replace("月", "-");
            strDate = strDate.replace("日", "");
        }
        return strDate;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.tv_riyou_voyage_date:
                // The current ship date seeds the picker. Localized year, month and day words are
                // changed the same way getStrDate does, and a blank date starts at today.
                String birthDateStr = tv_riyou_voyage_date.getText().toString();
                if (TextUtils.isEmpty(birthDateStr)) {// 日期为空时取当前日期
                    birthDateStr = getCurrentDate();
                } else {
                    birthDateStr = birthDateStr.replace(getString(R.string.year8), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.month_8), "-");
                    birthDateStr = birthDateStr.replace(getString(R.string.day_8), "");
                }

                selectFlightDate(birthDateStr, tv_riyou_voyage_date);

                break;

            // Despite the row names, ship start and arrival use the time-only picker and hold
            // "HH:mm" values.
            case R.id.tv_ship_start:
                showFlightTimeDialog(R.id.tv_ship_start);
                break;


            case R.id.tv_ship_arrival:
                showFlightTimeDialog(R.id.tv_ship_arrival);
                break;
            case R.id.tv_reservation_name:
                // In edit mode, the passenger list opens for request 1103 and onActivityResult
                // takes the pick. When locked, the current booker opens on a read-only screen with
                // ismodify false.
                if(editable){
                    Intent i = new Intent(this,RiYouRoomPassengerListActivity.class);
                    i.putExtra("cantact_tag", "1");
                    i.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                    startActivityForResult(i, 1103);
                }else {
                    Intent i = new Intent(this,RiYouRoomReservationActivity.class);
                    i.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                    i.putExtra("jiesongji_passgenger", TravelData);
                    i.putExtra("contact_title", getString(R.string.see_booking));
                    i.putExtra("ismodify", false);
                    startActivity(i);
                }
                break;
            // The four flight time rows use the full date-time picker, and each writes into the
            // view whose id it passes.
            case R.id.tv_departure_go_time:
                showTimeDialog(R.id.tv_departure_go_time);
                break;
            case R.id.tv_departure_back_time:
                showTimeDialog(R.id.tv_departure_back_time);
                break;
            case R.id.tv_arrival_go_time_time:
                showTimeDialog(R.id.tv_arrival_go_time_time);
                break;
            case R.id.tv_arrival_back_time:
                showTimeDialog(R.id.tv_arrival_back_time);
                break;
        }
    }
}
