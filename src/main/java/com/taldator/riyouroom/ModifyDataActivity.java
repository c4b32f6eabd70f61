/*
 * Shows a booked tour order's details and lets the user view or edit them: travel dates, shuttle
 * choice, pick-up and drop-off hotels, ship and flight data, the booking person, and the adult and
 * infant traveller lists. Two serialized intent extras drive it. The product configuration decides
 * which rows exist: a row is shown when its configured value is non-null and not "0". The order
 * data fills those rows with current values. onCreate must run its setup steps in a fixed order
 * because each step reads fields that the previous one sets. Submitting validates every visible
 * field, computes a changed flag against the order, writes the values back into the order's info
 * objects and posts them with the travellers and the deleted traveller ids.
 */
package com.taldator.riyouroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateSingleTourTravellerRequestData;
import com.taldator.net.request.CreateSingleTourTravellerRequestVo;
import com.taldator.net.response.BusInformation;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.SkuData;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SelectNumDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own click listener for the section headers, the submit button, the back button and
 * both buttons of the baby-count popup. It also receives the reply to the submit request.
 */
public class ModifyDataActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Outer containers of the confirmation, foreign-traveller and traffic sections.
     * setUnitWidgetShow hides a whole section when the product configuration has nothing for it.
     */
    private LinearLayout   riyou_confirm_layout;
    private LinearLayout   riyou_person_layout;
    private LinearLayout   riyou_traffic_layout;
    /**
     * Header of the collapsible confirmation section. onClick toggles the body below it and swaps
     * the arrow image to match the open or closed state.
     */
    private LinearLayout   riyouTtileLinearlayout;
    private ImageView      riyou_gray_arrow_img;
    private LinearLayout   riyouContentLinearlayout;

    //	阳光度假确认出行信息
    private LinearLayout   riyouusedatelinearlayout;
    /**
     * Each row here is a container, a divider view and a value view. onoffView shows or hides the
     * container and its divider together, so the two never disagree.
     */
    private View           riyouusedatelineview;
    private TextView       riyouusedatetextview;
    private LinearLayout   riyoubackdatelinearlayout;
    private View           riyoubackdatelineview;
    private TextView       riyoubackdatetextview;
    private LinearLayout   riyoueventdatelinearlayout;
    private View           riyoueventdatelineview;
    private TextView       riyoueventdatetextview;
    /**
     * Wheel inside the baby-count popup. It is looked up again each time the popup opens and read
     * when the popup's confirm button is pressed.
     */
    private WheelView mWheelView;
    private LinearLayout   riyoujiejiservicelinearlayout;
    private View           riyoujiejiservicelineview;
    private TextView       riyoujiejiservicetextview;

    //    接机酒店
    private LinearLayout   pick_hotel_layout;
    private LinearLayout   riyoujiejihotlenamelinearlayout;
    private View           riyoujiejihotlenameview;
    private EditText       riyoujiejihotlenameEdit;
    private LinearLayout   riyoujiejihotlenameEnlinearlayout;
    private View           riyoujiejihotlenameEnlineview;
    private EditText       riyoujiejihotlenameEnEdit;
    private LinearLayout   riyoujiejihotleAddresslinearlayout;
    private View           riyoujiejihotleAddresslineview;
    private EditText       riyoujiejihotleAddressEdit;
    private LinearLayout   riyoujiejihotlePhoneLinearlayout;
    private View           riyoujiejihotlePhonelineview;
    private EditText       riyoujiejihotlePhoneEdit;

    //	送机酒店
    private LinearLayout   send_hotel_layout;
    private LinearLayout   riyoubackhotlenamelinearlayout;
    private View           riyoubackhotlenamelineview;
    private EditText       riyoubackhotlenameEdit;
    private LinearLayout   riyoubackhotlenameEnLinearlayout;
    private View           riyoubackhotlenameEnlineview;
    private EditText       riyoubackhotlenameEnEdit;
    private LinearLayout   riyoubackhotleAddressLinearlayout;
    private View           riyoubackhotleAddresslineview;
    private EditText       riyoubackhotleAddressEdit;
    private LinearLayout   riyoubackhotlePhoneLinearlayout;
    private View           riyoubackhotlePhonelineview;
    private EditText       riyoubackhotlePhoneEdit;

    //	到岛酒店
    private LinearLayout   riyouDaohotleLinearlayout;
    /**
     * Island hotel name input. It is hidden for the designated-point transfer option and otherwise
     * follows the configuration.
     */
    private EditText       riyouDaohotleEdit;

//	阳光度假交通信息
    private LinearLayout   trafficTitleLinearlayout;
    private ImageView      traffic_arrow_img;
    private LinearLayout   trafficContentLinearlayout;

    //	阳光度假邮轮
    private LinearLayout   sailingDateLinearlayout;
    /**
     * Ship rows. The date row uses the wheel date picker, and the number row is free text.
     */
    private View           sailingDatelineview;
    private TextView       sailingDateTextView;
    private LinearLayout   sailingNumberLinearlayout;
    private View           sailingNumberlineview;
    private EditText       sailingNumberEdit;
    /**
     * The airstarttime and airendtime rows hold the traffic info's ship_start and ship_arrival
     * values and use the time-only picker.
     */
    private LinearLayout   airstarttimeLinearlayout;
    private View           airstarttimelineview;
    private TextView       airstarttimetextview;
    private LinearLayout   airendtimeLinearlayout;
    private View           airendtimelineview;
    private TextView       airendtimetextview;
//	阳光度假机票
    private LinearLayout   personlinearlayout;
    /**
     * Booking-person row. In read-only mode it opens a detail screen; in edit mode it opens a
     * passenger picker whose result, under request 1103, replaces the booking person.
     */
    private View           personlineview;
    private TextView       persontextview;
    /**
     * Outbound flight rows map to the departure_* traffic fields, and the back* rows below map to
     * the arrival_* fields. Their time rows use the date-and-time picker.
     */
    private LinearLayout   goAirNumberLinearlayout;
    private View           goAirNumberlineview;
    private EditText       goAirNumberEdit;
    private LinearLayout   goAirCityLinearlayout;
    private View           goAirCitylineview;
    private EditText       goAirCityEdit;
    private LinearLayout   goAirtimeLinearlayout;
    private View           goAirtimelineview;
    private TextView       goAirtimetextview;
    private LinearLayout   goAirAddressLinearlayout;
    private View           goAirAddresslineview;
    private EditText       goAirAddressEdit;
    private LinearLayout   goAirendLinearlayout;
    private View           goAirendlineview;
    private TextView       goAirendtextview;
    private LinearLayout   backAirNumberLinearlayout;
    private View           backAirNumberlineview;
    private EditText       backAirNumberEdit;
    private LinearLayout   backAirStrtCityLinearlayout;
    private View           backAirStrtCitylineview;
    private EditText       backAirStrtCityEdit;
    private LinearLayout   backAirStartTimeLinearlayout;
    private View           backAirStartTimelineview;
    private TextView       backAirStartTimetextview;
    private LinearLayout   backAirEndCityLinearlayout;
    private View           backAirEndCitylineview;
    private EditText       backAirEndCityEdit;
    private LinearLayout   backAirEndTimeLinearlayout;
    private TextView       backAirEndTimetextview;

    //成人宝宝列表
    private CompanyListView riyouroom_baby_list_listview;

    /**
     * Adult traveller list, bound to personList through mShippingAddressAdapter in initView.
     */
    private CompanyListView riyouroom_passenger_list_listview;

    /**
     * Header, body and arrow of the collapsible traveller section toggled in onClick.
     */
    private LinearLayout  contact_title_linearlayout;
    private ImageView     contact_arrow_img;
    private LinearLayout  contact_content_linearlayout;

    /**
     * Baby-count popup, created anew on every open. The shared onClick checks that it exists and
     * is showing before acting on its buttons.
     */
    private PopupWindowsView numpicker;

    /**
     * Choices offered by the baby-count wheel, from zero to ten infants.
     */
    private String []    numberArr       = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Transfer options listed by selectService. It starts empty and only getServiceItem fills it,
     * so when none of its branches assigns a list the picker has nothing to offer.
     */
    private String []    ServiceArray      = new String[]{};

    /**
     * Top banner: edit hint, read-only notice, or the order's audit failure reason in red.
     */
    private TextView msg_success;

    /**
     * Adapter over personList. It holds that same list instance, so code changes personList
     * directly and then calls notifyDataSetChanged to redraw.
     */
    private RiYouPassagengerAdapter mShippingAddressAdapter;
    /**
     * Adult rows. Index 0 is the default contact and no path in this class gives it a delete icon.
     */
    private ArrayList<PassengerInfData>  personList = new ArrayList<>(); //成人列表
    private ArrayList<PassengerInfData> babyList=new ArrayList<>(); //宝宝列表
    /**
     * Server ids of travellers removed through a row's delete icon. They are joined with commas in
     * submitData; rows with a blank id are not recorded.
     */
    private ArrayList<String> del_traveller_id=new ArrayList<>();

    /**
     * Product configuration that decides which rows exist and which transfer options apply. When
     * it is null, most layout setup is skipped and the service and event rows stay inert.
     */
    private TravellerRourRadioResponseVoData             getTravellerTourRadioData;
    /**
     * Order being shown. submitData edits its confirm and traffic info objects in place and sends
     * them back.
     */
    private GetTradeInfoForTourResponseData tradeInfoForDestinationData;

    /**
     * Transfer code the product allows, copied from the configuration in setUnitWidgetShow.
     * getServiceItem, changeItem and GetService all branch on it, so it must be set before any of
     * them runs.
     */
    private String   transfer_service;

    /**
     * True when the configuration has an other-traveller entry. Only then are all stored adults
     * listed, padded to travellerNum and count-checked on submit; otherwise only the first adult
     * is kept.
     */
    private boolean other=false;
    private TextView      tv_babySelect; //点击选择宝宝
    private TextView      tv_baby;//宝宝；
    private LinearLayout  baby_layout;  //宝宝布局
    private TextView      tv_baby_tip; //宝宝提示；

    /**
     * Adapter over babyList, holding the same list instance the activity changes.
     */
    private RiYouBabyAdapter mBabyAdapter;


    /**
     * Total travellers ordered, the sum of every SKU's sku_num. For example, SKU counts "2" and
     * "1" give 3, and an unparsable count adds 0.
     */
    private int travellerNum;
    /**
     * Infant count currently chosen. It starts from the order's bus information and changes
     * through the baby-count picker.
     */
    private int select_bayenum;

    /**
     * initView reads isModify and notitle, which initData sets. setViewDate calls getServiceItem,
     * which reads transfer_service set by setUnitWidgetShow. updateBabyView prints select_bayenum,
     * which updateTravellerView computes. Reordering these calls breaks those reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        setUnitWidgetShow();
        setViewDate();
        updateTravellerView();
        updateBabyView();
    }

    private void initData() {
        // Either extra may be missing, leaving the field null. isModify defaults to true and
        // notitle to false when the caller does not pass them.
        getTravellerTourRadioData = (TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
        tradeInfoForDestinationData = (GetTradeInfoForTourResponseData) getIntent().getSerializableExtra("riyou_order");
        isModify=getIntent().getBooleanExtra("isModify",true);
        notitle=getIntent().getBooleanExtra("notitle",false);
    }

    private void initView() {

        // Inflating the layout must come first, because every findViewById below depends on it.
        setContentView(R.layout.activity_riyou_modify);
        String title=getString(R.string.riyou_edit_info);
        // The title switches to the show-info string in read-only mode.
        if (!isModify)
            title=getString(R.string.riyou_show_info);
        TopContent_U.setTopCenterTitleTextView(this, title);
        // The back image routes to this class's onClick, which calls onBackPressed.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

//		设置修改信息

        msg_success=(TextView)findViewById(R.id.msg_success);
        // Edit mode shows the what-can-be-edited hint. Read-only mode either hides the banner,
        // when notitle is set, or says nothing can be edited. setViewDate may later replace this
        // with an audit failure reason.
        if(isModify){
            msg_success.setText(R.string.riyou_what_can_edit);
        }else{
            if(notitle){
                msg_success.setVisibility(View.GONE);
            }else{
                msg_success.setText(R.string.riyou_canNotBeEdit);
            }

        }


//		显示部分
        riyou_confirm_layout=(LinearLayout)findViewById(R.id.riyou_confirm_layout);
        riyou_person_layout=(LinearLayout)findViewById(R.id.riyou_person_layout);
        riyou_traffic_layout=(LinearLayout)findViewById(R.id.riyou_traffic_layout);

//		确认出行信息标题
        riyouTtileLinearlayout=(LinearLayout)findViewById(R.id.riyouTtileLinearlayout);
        // The header is clickable; onClick's riyouTtileLinearlayout case flips the body's
        // visibility.
        riyouTtileLinearlayout.setOnClickListener(this);
        riyou_gray_arrow_img=(ImageView)findViewById(R.id.riyou_gray_arrow_img);
//		确认出行信息内容
        riyouContentLinearlayout=(LinearLayout)findViewById(R.id.riyouContentLinearlayout);
//		出游日期
        riyouusedatelinearlayout=(LinearLayout)findViewById(R.id.riyouusedatelinearlayout);
        riyouusedatelineview=(View)findViewById(R.id.riyouusedatelineview);
        riyouusedatetextview=(TextView)findViewById(R.id.riyouusedatetextview);
        // Date rows open the wheel date picker, which writes its year-month-day string back into
        // the same text view.
        riyouusedatelinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                   setPopWindowDate(riyouusedatetextview);
            }
        });
//		返程日期
        riyoubackdatelinearlayout=(LinearLayout)findViewById(R.id.riyoubackdatelinearlayout);
        riyoubackdatelineview=(View)findViewById(R.id.riyoubackdatelineview);
        riyoubackdatetextview=(TextView)findViewById(R.id.riyoubackdatetextview);
        riyoubackdatelinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setPopWindowDate(riyoubackdatetextview);
            }
        });
//		乘坐班次
        riyoueventdatelinearlayout=(LinearLayout)findViewById(R.id.riyoueventdatelinearlayout);
        riyoueventdatelineview=(View)findViewById(R.id.riyoueventdatelineview);
        riyoueventdatetextview=(TextView)findViewById(R.id.riyoueventdatetextview);
        riyoueventdatelinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offers the configured number_time list as choices. A missing list gives an empty
                // dialog, and with no configuration the click does nothing.
                if(getTravellerTourRadioData!=null){
                    ArrayList<String> number_time_list = getTravellerTourRadioData.getNumber_time();
                    String[] number_time_array;
                    if(number_time_list!=null){
                        // Converts the list to an array because the selection dialog takes a
                        // String array.
                        number_time_array=number_time_list.toArray(new String[number_time_list.size()]);
                    }else{
                        number_time_array=new String[]{};
                    }
                    setSelectedArrayData(riyoueventdatetextview,number_time_array);
                }
            }
        });
//		接机或者送机服务
        riyoujiejiservicelinearlayout=(LinearLayout)findViewById(R.id.riyoujiejiservicelinearlayout);
        riyoujiejiservicelineview=(View)findViewById(R.id.riyoujiejiservicelineview);
        riyoujiejiservicetextview=(TextView)findViewById(R.id.riyoujiejiservicetextview);
        // Opens the transfer picker. The chosen label also drives which hotel groups are visible.
        riyoujiejiservicelinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                selectService(riyoujiejiservicetextview);
            }
        });
        // Group containers are looked up once here and toggled later by changeItem and
        // getServiceItem.
        pick_hotel_layout=(LinearLayout)findViewById(R.id.pick_hotel_layout);
        send_hotel_layout=(LinearLayout)findViewById(R.id.send_hotel_layout);
        riyoujiejihotlenamelinearlayout=(LinearLayout)findViewById(R.id.riyoujiejihotlenamelinearlayout);
        riyoujiejihotlenameview=(View)findViewById(R.id.riyoujiejihotlenameview);
        riyoujiejihotlenameEdit=(EditText)findViewById(R.id.riyoujiejihotlenameEdit);

        riyoujiejihotlenameEnlinearlayout=(LinearLayout)findViewById(R.id.riyoujiejihotlenameEnlinearlayout);
        riyoujiejihotlenameEnlineview=(View)findViewById(R.id.riyoujiejihotlenameEnlineview);
        riyoujiejihotlenameEnEdit=(EditText)findViewById(R.id.riyoujiejihotlenameEnEdit);

        riyoujiejihotleAddresslinearlayout=(LinearLayout)findViewById(R.id.riyoujiejihotleAddresslinearlayout);
        riyoujiejihotleAddresslineview=(View)findViewById(R.id.riyoujiejihotleAddresslineview);
        riyoujiejihotleAddressEdit=(EditText)findViewById(R.id.riyoujiejihotleAddressEdit);
        riyoujiejihotlePhoneLinearlayout=(LinearLayout)findViewById(R.id.riyoujiejihotlePhoneLinearlayout);
        riyoujiejihotlePhonelineview=(View)findViewById(R.id.riyoujiejihotlePhonelineview);
        riyoujiejihotlePhoneEdit=(EditText)findViewById(R.id.riyoujiejihotlePhoneEdit);

        riyoubackhotlenamelinearlayout=(LinearLayout)findViewById(R.id.riyoubackhotlenamelinearlayout);
        riyoubackhotlenamelineview=(View)findViewById(R.id.riyoubackhotlenamelineview);
        riyoubackhotlenameEdit=(EditText)findViewById(R.id.riyoubackhotlenameEdit);
        riyoubackhotlenameEnLinearlayout=(LinearLayout)findViewById(R.id.riyoubackhotlenameEnLinearlayout);
        riyoubackhotlenameEnlineview=(View)findViewById(R.id.riyoubackhotlenameEnlineview);
        riyoubackhotlenameEnEdit=(EditText)findViewById(R.id.riyoubackhotlenameEnEdit);
        riyoubackhotleAddressLinearlayout=(LinearLayout)findViewById(R.id.riyoubackhotleAddressLinearlayout);
        riyoubackhotleAddresslineview=(View)findViewById(R.id.riyoubackhotleAddresslineview);
        riyoubackhotleAddressEdit=(EditText)findViewById(R.id.riyoubackhotleAddressEdit);
        riyoubackhotlePhoneLinearlayout=(LinearLayout)findViewById(R.id.riyoubackhotlePhoneLinearlayout);
        riyoubackhotlePhonelineview=(View)findViewById(R.id.riyoubackhotlePhonelineview);
        riyoubackhotlePhoneEdit=(EditText)findViewById(R.id.riyoubackhotlePhoneEdit);

        riyouDaohotleLinearlayout=(LinearLayout)findViewById(R.id.riyouDaohotleLinearlayout);
        riyouDaohotleEdit=(EditText)findViewById(R.id.riyouDaohotleEdit);

//		点击展开交通信息
        trafficTitleLinearlayout=(LinearLayout)findViewById(R.id.trafficTitleLinearlayout);
        // Traffic header toggles its body through onClick.
        trafficTitleLinearlayout.setOnClickListener(this);
        traffic_arrow_img=(ImageView)findViewById(R.id.traffic_arrow_img);
        trafficContentLinearlayout=(LinearLayout)findViewById(R.id.trafficContentLinearlayout);

        sailingDateLinearlayout=(LinearLayout)findViewById(R.id.sailingDateLinearlayout);
        sailingDatelineview=(View)findViewById(R.id.sailingDatelineview);
        sailingDateTextView=(TextView)findViewById(R.id.sailingDateTextView);
        // Ship date uses the same wheel picker as the travel dates. It is shown as yyyy-MM-dd and
        // compared in that form in submitData.
        sailingDateLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setPopWindowDate(sailingDateTextView);
            }
        });
        sailingNumberLinearlayout=(LinearLayout)findViewById(R.id.sailingNumberLinearlayout);
        sailingNumberlineview=(View)findViewById(R.id.sailingNumberlineview);
        sailingNumberEdit=(EditText)findViewById(R.id.sailingNumberEdit);
        airstarttimeLinearlayout=(LinearLayout)findViewById(R.id.airstarttimeLinearlayout);
        airstarttimelineview=(View)findViewById(R.id.airstarttimelineview);
        airstarttimetextview=(TextView)findViewById(R.id.airstarttimetextview);
        // Ship departure and arrival use the time-only picker, writing HH:mm.
        airstarttimeLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFlightTimeDialog(airstarttimetextview);
            }
        });
        airendtimeLinearlayout=(LinearLayout)findViewById(R.id.airendtimeLinearlayout);
        airendtimelineview=(View)findViewById(R.id.airendtimelineview);
        airendtimetextview=(TextView)findViewById(R.id.airendtimetextview);
        airendtimeLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFlightTimeDialog(airendtimetextview);
            }
        });

        personlinearlayout=(LinearLayout)findViewById(R.id.personlinearlayout);
        personlineview=(View)findViewById(R.id.personlineview);
        persontextview=(TextView)findViewById(R.id.persontextview);
        personlinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read-only mode passes TravelData, built from the order in setViewDate, to a
                // detail screen and expects no result.
                if(!isModify){
                    Intent i=new Intent(ModifyDataActivity.this,RiYouRoomReservationActivity.class);
                    i.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                    i.putExtra("jiesongji_passgenger",TravelData);
                    i.putExtra("contact_title",getString(R.string.riyou_show_booking_person));
                    i.putExtra("ismodify",false);
                    startActivity(i);
                }else{
                    // Edit mode opens a passenger picker; onActivityResult's case 1103 stores its
                    // choice in ResverNameData.
                    Intent i=new Intent(ModifyDataActivity.this,RiYouRoomPassengerListActivity.class);
                    i.putExtra("cantact_tag","1");
                    i.putExtra("riyou_traveltourradio",getTravellerTourRadioData);
                    startActivityForResult(i,1103);
                }

            }
        });
        /**
         * 去程航班
         */
        goAirNumberLinearlayout=(LinearLayout)findViewById(R.id.goAirNumberLinearlayout);
        goAirNumberlineview=(View)findViewById(R.id.goAirNumberLinearlayout);
        goAirNumberEdit=(EditText)findViewById(R.id.goAirNumberEdit);
        goAirCityLinearlayout=(LinearLayout)findViewById(R.id.goAirCityLinearlayout);
        goAirCitylineview=(View)findViewById(R.id.goAirCitylineview);
        goAirCityEdit=(EditText)findViewById(R.id.goAirCityEdit);
        goAirtimeLinearlayout=(LinearLayout)findViewById(R.id.goAirtimeLinearlayout);
        goAirtimelineview=(View)findViewById(R.id.goAirtimelineview);

        goAirtimetextview=(TextView)findViewById(R.id.goAirtimetextview);
        // Flight time rows use the date-and-time picker, writing yyyy-MM-dd HH:mm.
        goAirtimeLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimeDialog(goAirtimetextview);
            }
        });

        goAirAddressLinearlayout=(LinearLayout)findViewById(R.id.goAirAddressLinearlayout);
        goAirAddresslineview=(View)findViewById(R.id.goAirAddresslineview);
        goAirAddressEdit=(EditText)findViewById(R.id.goAirAddressEdit);
        goAirendLinearlayout=(LinearLayout)findViewById(R.id.goAirendLinearlayout);
        goAirendlineview=(View)findViewById(R.id.goAirendlineview);
        goAirendtextview=(TextView)findViewById(R.id.goAirendtextview);
        goAirendLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimeDialog(goAirendtextview);
            }
        });

//		 返程航班
        backAirNumberLinearlayout=(LinearLayout)findViewById(R.id.backAirNumberLinearlayout);
        backAirNumberlineview=(View)findViewById(R.id.backAirNumberlineview);
        backAirNumberEdit=(EditText)findViewById(R.id.backAirNumberEdit);
        backAirStrtCityLinearlayout=(LinearLayout)findViewById(R.id.backAirStrtCityLinearlayout);
        backAirStrtCitylineview=(View)findViewById(R.id.backAirStrtCitylineview);
        backAirStrtCityEdit=(EditText)findViewById(R.id.backAirStrtCityEdit);
        backAirStartTimeLinearlayout=(LinearLayout)findViewById(R.id.backAirStartTimeLinearlayout);
        backAirStartTimelineview=(View)findViewById(R.id.backAirStartTimelineview);
        backAirStartTimetextview=(TextView)findViewById(R.id.backAirStartTimetextview);
        backAirStartTimeLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimeDialog(backAirStartTimetextview);
            }
        });

        backAirEndCityLinearlayout=(LinearLayout)findViewById(R.id.backAirEndCityLinearlayout);
        backAirEndCitylineview=(View)findViewById(R.id.backAirEndCitylineview);
        backAirEndCityEdit=(EditText)findViewById(R.id.backAirEndCityEdit);
        backAirEndTimeLinearlayout=(LinearLayout)findViewById(R.id.backAirEndTimeLinearlayout);
        backAirEndTimetextview=(TextView)findViewById(R.id.backAirEndTimetextview);
        backAirEndTimeLinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               showTimeDialog(backAirEndTimetextview);
            }
        });
        // Submit button, handled in onClick and hidden in read-only mode by setViewDate.
        findViewById(R.id.bottom_button).setOnClickListener(this);

//		整体布局的点击展开
        contact_title_linearlayout=(LinearLayout)findViewById(R.id.contact_title_linearlayout);
        // Traveller-section header toggles its body through onClick.
        contact_title_linearlayout.setOnClickListener(this);
        contact_content_linearlayout=(LinearLayout)findViewById(R.id.contact_content_linearlayout);
        contact_arrow_img=(ImageView)findViewById(R.id.contact_arrow_img);

        // Infant list, count label, section container and memo text.
        riyouroom_baby_list_listview = (CompanyListView) findViewById(R.id.riyouroom_baby_list_listview);
        tv_babySelect = (TextView) findViewById(R.id.tv_babySelect);
        tv_baby = (TextView) findViewById(R.id.tv_baby);
        baby_layout = (LinearLayout) findViewById(R.id.baby_layout);
        tv_baby_tip = (TextView) findViewById(R.id.tv_baby_tip);


        riyouroom_passenger_list_listview = (CompanyListView) findViewById(R.id.riyouroom_passenger_list_listview);

        // Both adapters receive the activity's own lists, so later adds, removes and sets only
        // need notifyDataSetChanged.
        mShippingAddressAdapter = new RiYouPassagengerAdapter(ModifyDataActivity.this, personList);
        riyouroom_passenger_list_listview.setAdapter(mShippingAddressAdapter);

        mBabyAdapter = new RiYouBabyAdapter(ModifyDataActivity.this, babyList);
        riyouroom_baby_list_listview.setAdapter(mBabyAdapter);


        // Both the row and its label open the baby-count picker. setViewDate disables both in
        // read-only mode.
        findViewById(R.id.select_baby_relativelayout).setOnClickListener(this);
        tv_babySelect.setOnClickListener(this);

    }

    /**
     * 选择接送服务
     * @param textview
     *
     */
    private void selectService(final TextView textview ) {
        // Lists ServiceArray in a popup. The picked label is shown and passed to changeItem. At
        // submit time GetService maps the label text back to a code.
        PopWindowDailog_U.showPersonSelectPrice(ModifyDataActivity.this, getString(R.string.riyou_choice_service_type), ServiceArray, new PopWindowDailog_U.DialogOnItemClickListener() {
            @Override
            public void onItem(int which) {
                textview.setText(ServiceArray[which]);
                changeItem(ServiceArray[which]);
            }
        });
    }
    /**
     * Shows or hides the pick-up and drop-off hotel groups for the label just picked, read against
     * the product's transfer code. Labels are matched against string resources, so a label that
     * matches none of the checked strings hides both groups.
     */
    private void changeItem(String item){
        // A null or empty label leaves the groups unchanged.
        if(item==null||TextUtils.isEmpty(item)){
            return;
        }
        /*0自行往返  1只接 2只送 3接送巴岛  4接送不巴岛 5指定点接送*/
        if(transfer_service.equals("3")){
            if(String_U.equal(item, getString(R.string.riyou_just_jie))){
                pick_hotel_layout.setVisibility(View.VISIBLE);
                send_hotel_layout.setVisibility(View.GONE);
            }else if(String_U.equal(item, getString(R.string.riyou_just_song))){
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.VISIBLE);
                riyoubackhotlenameEdit.setEnabled(true);
                riyoubackhotlenameEnEdit.setEnabled(true);
                riyoubackhotleAddressEdit.setEnabled(true);
                riyoubackhotlePhoneEdit.setEnabled(true);
            }else if(String_U.equal(item, getString(R.string.riyou_jiesong))){
                pick_hotel_layout.setVisibility(View.VISIBLE);
                send_hotel_layout.setVisibility(View.VISIBLE);
                // 接送都选时，送机酒店信息跟随接机酒店信息
                if(riyoujiejihotleAddresslinearlayout.isShown()&&riyoubackhotleAddressLinearlayout.isShown()){
                    riyoujiejihotleAddressEdit.addTextChangedListener(new textChange());
                    riyoubackhotleAddressEdit.setEnabled(false);
                }
                if(riyoujiejihotlePhoneLinearlayout.isShown()&&riyoubackhotlePhoneLinearlayout.isShown()){
                    riyoujiejihotlePhoneEdit.addTextChangedListener(new textChange());
                    riyoubackhotlePhoneEdit.setEnabled(false);
                }
                if(riyoujiejihotlenamelinearlayout.isShown()&&riyoubackhotlenamelinearlayout.isShown()){
                    riyoujiejihotlenameEdit.addTextChangedListener(new textChange());
                    riyoubackhotlenameEdit.setEnabled(false);
                }
                if(riyoujiejihotlenameEnlinearlayout.isShown()&&riyoubackhotlenameEnLinearlayout.isShown()){
                    riyoujiejihotlenameEnEdit.addTextChangedListener(new textChange());
                    riyoubackhotlenameEnEdit.setEnabled(false);
                }
            }else{
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.GONE);
            }
        }else if(transfer_service.equals("4")){
            if(String_U.equal(item, getString(R.string.riyou_just_jie))){
                pick_hotel_layout.setVisibility(View.VISIBLE);
                send_hotel_layout.setVisibility(View.GONE);
            }else if(String_U.equal(item, getString(R.string.riyou_just_song))){
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.VISIBLE);
                riyoubackhotlenameEdit.setEnabled(true);
                riyoubackhotlenameEnEdit.setEnabled(true);
                riyoubackhotleAddressEdit.setEnabled(true);
                riyoubackhotlePhoneEdit.setEnabled(true);
            }else if(String_U.equal(item, getString(R.string.neet_jiesong))){
                pick_hotel_layout.setVisibility(View.VISIBLE);
                send_hotel_layout.setVisibility(View.VISIBLE);
                // 接送都选时，送机酒店信息跟随接机酒店信息
                if(riyoujiejihotleAddresslinearlayout.isShown()&&riyoubackhotleAddressLinearlayout.isShown()){
                    riyoujiejihotleAddressEdit.addTextChangedListener(new textChange());
                    riyoubackhotleAddressEdit.setEnabled(false);
                }
                if(riyoujiejihotlePhoneLinearlayout.isShown()&&riyoubackhotlePhoneLinearlayout.isShown()){
                    riyoujiejihotlePhoneEdit.addTextChangedListener(new textChange());
                    riyoubackhotlePhoneEdit.setEnabled(false);
                }
                if(riyoujiejihotlenamelinearlayout.isShown()&&riyoubackhotlenamelinearlayout.isShown()){
                    riyoujiejihotlenameEdit.addTextChangedListener(new textChange());
                    riyoubackhotlenameEdit.setEnabled(false);
                }
                if(riyoujiejihotlenameEnlinearlayout.isShown()&&riyoubackhotlenameEnLinearlayout.isShown()){
                    riyoujiejihotlenameEnEdit.addTextChangedListener(new textChange());
                    riyoubackhotlenameEnEdit.setEnabled(false);
                }
            }else{
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.GONE);
            }
        }else if(transfer_service.equals("1")){
            if(String_U.equal(item, getString(R.string.just_jie))){
                pick_hotel_layout.setVisibility(View.VISIBLE);
                send_hotel_layout.setVisibility(View.GONE);
            }else{
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.GONE);
            }
        }else if(transfer_service.equals("2")){
            if(String_U.equal(item, getString(R.string.just_song))){
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.VISIBLE);
                riyoubackhotlenameEdit.setEnabled(true);
                riyoubackhotlenameEnEdit.setEnabled(true);
                riyoubackhotleAddressEdit.setEnabled(true);
                riyoubackhotlePhoneEdit.setEnabled(true);
            }else{
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 接送信息布局
     * @param riYouRoomConfirmInfo
     */
    private void getServiceItem(RiYouRoomConfirmInfo riYouRoomConfirmInfo) {
        // Prefers the transfer code stored on the order and falls back to the product's code when
        // the order has none.
        String service=riYouRoomConfirmInfo.getTransfer_service();
        if(service==null||TextUtils.isEmpty(service))
            service=transfer_service;
        // A null code from both sources leaves every widget untouched.
        if(service!=null){
            // A product code of 0 fixes the label to self-arranged, makes the row unclickable and
            // hides both groups. ServiceArray stays as it was.
            if(String_U.equal(transfer_service, "0")){
                //只可以改为自行往返
                riyoujiejiservicetextview.setText(R.string.zixingwangfan);
//		    		如果以前是自行往返则不可以改，如果以前为其他类型则可以改成自行往返
                if(transfer_service.equals("0")){
                    riyoujiejiservicelinearlayout.setClickable(false);
                }
                pick_hotel_layout.setVisibility(View.GONE);
                send_hotel_layout.setVisibility(View.GONE);
            }else{
                // For other product codes, the order's code sets the initial label and hotel
                // groups, and the product code decides which options ServiceArray offers. For
                // example, product code 1 with order code 0 offers only the self and pick-up
                // options.
                RiYouRoomConfirmInfo confirm_info = getTravellerTourRadioData.getConfirm_info();
                if(String_U.equal(service, "0")){//自行往返
                    riyoujiejiservicetextview.setText(R.string.zixingwangfan);
                    pick_hotel_layout.setVisibility(View.GONE);
                    send_hotel_layout.setVisibility(View.GONE);
                    if(String_U.equal(transfer_service, "3")){//接送巴岛
                        // Product codes 3 and 4 both offer all four options. Codes 1 and 2 offer
                        // self plus their single direction.
                        ServiceArray = new String[]{getString(R.string.riyou_by_self_),getString(R.string.riyou_just_jie),getString(R.string.riyou_just_song),getString(R.string.neet_jiesong)};
                    }else if(String_U.equal(transfer_service, "4")){//接送不巴岛
                        ServiceArray = new String[]{getString(R.string.riyou_by_self_),getString(R.string.riyou_just_jie),getString(R.string.riyou_just_song),getString(R.string.neet_jiesong)};
                    }else if(String_U.equal(transfer_service, "1")){//只接
                        ServiceArray = new String[]{getString(R.string.riyou_by_self_),getString(R.string.riyou_just_jie)};
                    }else if(String_U.equal(transfer_service, "2")){//只送
                        ServiceArray = new String[]{getString(R.string.riyou_by_self_),getString(R.string.riyou_just_song)};
                    }
                }else if(String_U.equal(service, "3")){//接送巴岛
                    riyoujiejiservicetextview.setText(getString(R.string.neet_jiesong));
                    // Re-enables clicks in case an earlier configuration had made the row
                    // unclickable.
                    riyoujiejiservicelinearlayout.setClickable(true);
                    ServiceArray = new String[]{getString(R.string.riyou_by_self_),getString(R.string.riyou_just_jie),getString(R.string.riyou_just_song),getString(R.string.neet_jiesong)};
                    pick_hotel_layout.setVisibility(View.VISIBLE);
                    send_hotel_layout.setVisibility(View.VISIBLE);
                    // Linking here follows which fields the product configuration defines, whereas
                    // changeItem follows what is visible on screen.
                    if(confirm_info!=null){
                        // 接送都有时，送机酒店信息跟随接机酒店信息
                        if(confirm_info.getPick_human_hotel_address()!=null&&confirm_info.getSend_human_hotel_address()!=null){
                            riyoujiejihotleAddressEdit.addTextChangedListener(new textChange());
                            riyoubackhotleAddressEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_phone()!=null&&confirm_info.getSend_human_hotel_phone()!=null){
                            riyoujiejihotlePhoneEdit.addTextChangedListener(new textChange());
                            riyoubackhotlePhoneEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_cn()!=null&&confirm_info.getSend_human_hotel_cn()!=null){
                            riyoujiejihotlenameEdit.addTextChangedListener(new textChange());
                            riyoubackhotlenameEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_en()!=null&&confirm_info.getSend_human_hotel_en()!=null){
                            riyoujiejihotlenameEnEdit.addTextChangedListener(new textChange());
                            riyoubackhotlenameEnEdit.setEnabled(false);
                        }
                    }
                }else if(String_U.equal(service, "4")){//接送不巴岛
                    // Order code 4 uses a different set of string resources for its label and
                    // options than code 3.
                    riyoujiejiservicetextview.setText(R.string.riyou_jiesongba);
                    riyoujiejiservicelinearlayout.setClickable(true);
                    ServiceArray = new String[]{getString(R.string.ziXingWangFan),getString(R.string.jie),getString(R.string.song),getString(R.string.riyou_jiesong)};
                    pick_hotel_layout.setVisibility(View.VISIBLE);
                    send_hotel_layout.setVisibility(View.VISIBLE);
                    if(confirm_info!=null){
                        // 接送都有时，送机酒店信息跟随接机酒店信息
                        if(confirm_info.getPick_human_hotel_address()!=null&&confirm_info.getSend_human_hotel_address()!=null){
                            riyoujiejihotleAddressEdit.addTextChangedListener(new textChange());
                            riyoubackhotleAddressEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_phone()!=null&&confirm_info.getSend_human_hotel_phone()!=null){
                            riyoujiejihotlePhoneEdit.addTextChangedListener(new textChange());
                            riyoubackhotlePhoneEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_cn()!=null&&confirm_info.getSend_human_hotel_cn()!=null){
                            riyoujiejihotlenameEdit.addTextChangedListener(new textChange());
                            riyoubackhotlenameEdit.setEnabled(false);
                        }
                        if(confirm_info.getPick_human_hotel_en()!=null&&confirm_info.getSend_human_hotel_en()!=null){
                            riyoujiejihotlenameEnEdit.addTextChangedListener(new textChange());
                            riyoubackhotlenameEnEdit.setEnabled(false);
                        }
                    }
                }else if(String_U.equal(service, "1")){//接
                    // Order code 1 shows only the pick-up group. The options depend on the product
                    // code and keep their previous value when that code is not 1, 3 or 4.
                    riyoujiejiservicetextview.setText(getString(R.string.riyou_just_jie));
                    riyoujiejiservicelinearlayout.setClickable(true);
                    if(String_U.equal(transfer_service, "3")||String_U.equal(transfer_service, "4")){
                        ServiceArray = new String[]{getString(R.string.zixingwangfan),getString(R.string.riyou_just_jie),getString(R.string.riyou_just_song),getString(R.string.neet_jiesong)};

                    }else if(String_U.equal(transfer_service, "1")){
                        ServiceArray = new String[]{getString(R.string.zixingwangfan),getString(R.string.riyou_just_jie)};
                    }
                    pick_hotel_layout.setVisibility(View.VISIBLE);
                    send_hotel_layout.setVisibility(View.GONE);
                }else if(String_U.equal(service, "2")){//送
                    // Order code 2 shows only the drop-off group. The options keep their previous
                    // value when the product code is not 2, 3 or 4.
                    riyoujiejiservicetextview.setText(getString(R.string.riyou_just_song));
                    riyoujiejiservicelinearlayout.setClickable(true);
                    if(String_U.equal(transfer_service, "3")||String_U.equal(transfer_service, "4")){
                        ServiceArray = new String[]{getString(R.string.zixingwangfan),getString(R.string.riyou_just_jie),getString(R.string.riyou_just_song),getString(R.string.neet_jiesong)};

                    }else if(String_U.equal(transfer_service, "2")){
                        ServiceArray = new String[]{getString(R.string.zixingwangfan),getString(R.string.riyou_just_song)};
                    }
                    pick_hotel_layout.setVisibility(View.GONE);
                    send_hotel_layout.setVisibility(View.VISIBLE);
                }else if(service.equals("5")){
                    // Designated-point transfer offers only itself and hides both hotel groups and
                    // the island hotel row.
                    riyoujiejiservicetextview.setText(R.string._jiesong_point);
                    riyoujiejiservicelinearlayout.setClickable(true);
                    ServiceArray = new String[]{getString(R.string._jiesong_point)};
                    pick_hotel_layout.setVisibility(View.GONE);
                    send_hotel_layout.setVisibility(View.GONE);
                    riyouDaohotleLinearlayout.setVisibility(View.GONE);
                }else{//未定
                    // Any unknown order code falls back to the self-arranged label with both
                    // groups hidden.
                    riyoujiejiservicetextview.setText(R.string.zixingwangfan);
                    if(String_U.equal(transfer_service, "0")){
                        riyoujiejiservicelinearlayout.setClickable(false);
                    }
                    pick_hotel_layout.setVisibility(View.GONE);
                    send_hotel_layout.setVisibility(View.GONE);
                }
            }
        }

    }



    /**
     * 选择时间日期
     * @param datetextview
     */
    private void setPopWindowDate(TextView datetextview) {
        // Seeds the three-wheel picker with the text already in the view.
        String defaultDateStr = datetextview.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new java.util.Date());
        // The year range runs from 1900 to the current year plus ten, so with current year Y the
        // last choice is Y+10. The popup takes 40% of screen height, for example 800 px on a 2000
        // px screen.
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(ModifyDataActivity.this, defaultDateStr, 1900, Integer.parseInt(date) + 10, (int) (PhoneInfo_U.getScreenHeight(this)*0.4f));

        //获取日期选择窗口中的3个wheel组件
        WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each wheel item carries a suffix string. Concatenating the three items and
                // replacing the year and month suffixes with "-" while dropping the day suffix
                // yields, for example, "Y-M-D".
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();
                String dateStr = year + month + date;
                dateStr = dateStr.replace(getString(R.string.year), "-");
                dateStr = dateStr.replace(getString(R.string.month), "-");
                dateStr = dateStr.replace(getString(R.string.day), "");

                // Only confirm writes back; the left button just closes the popup and keeps the
                // old text.
                datetextview.setText(dateStr);
                datePopWindow.dismiss();
            }
        });
        datePopWindow.show();
    }
    /**
     * Opens a date-and-time picker starting at the current moment. Confirm writes the picked
     * instant through getStringDate; cancel leaves the text unchanged.
     */
    public void showTimeDialog(final TextView textView) {
        Date date = new Date();
        DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, System.currentTimeMillis(),date);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                textView.setText(getStringDate(date));
                dialog.dismiss();
            }
        });
    }
    /**
     * Same flow with the time-only picker, writing through getStringTime.
     */
    public void showFlightTimeDialog(final TextView textView) {
        Date date = new Date();
        DateTimePickerDialog dialog = Dialog_U.showTimePickerDialog(this, System.currentTimeMillis(),date);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
                textView.setText(getStringTime(date));
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the device's default time zone. For example,
     * an instant at 14:05 local time gives "14:05".
     */
    public static String getStringTime(Long date){
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the default time zone. The same 14:05
     * instant gives the date followed by " 14:05".
     */
    public static String getStringDate(Long date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }
    /**
     * 选中地点
     * @param tv_number_time
     * @param NumerArray
     */
    private void setSelectedArrayData(final TextView tv_number_time, String[] NumerArray) {
        // Shows the options in a selection dialog. Only the right button copies the picked value
        // into the text view; the left one just closes.
        SelectNumDialog dialog = Dialog_U.riYouSelectNumDialog(ModifyDataActivity.this, getString(R.string.riyou_choice_place), "", NumerArray);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog,String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog,String currentNum) {
                dialog.dismiss();
                tv_number_time.setText(currentNum);
            }
        });
    }
    /**
     * 布局显示控制；
     */
    private void setUnitWidgetShow() {
        // Reads only the product configuration. Each onoffView call treats a configured value as a
        // switch: null or "0" hides the row, anything else shows it. It also captures
        // transfer_service, which later steps need.
        if(getTravellerTourRadioData!=null){
            //将接送方式传递进去
            transfer_service = getTravellerTourRadioData.getTransfer_service();

            // The confirmation rows are switched by the configured values, not by the order's
            // data.
            RiYouRoomConfirmInfo confirm_info = getTravellerTourRadioData.getConfirm_info();
            if(confirm_info!=null){
                // 返程时间
                onoffView(riyoubackdatelinearlayout, riyoubackdatelineview, confirm_info.getBack_date());
                // The event row appears whenever a number_time list exists, even an empty one.
                if(getTravellerTourRadioData.getNumber_time() != null){
                    onoffView(riyoueventdatelinearlayout, riyoueventdatelineview, "1");
                }else{
                    onoffView(riyoueventdatelinearlayout, riyoueventdatelineview, "0");
                }
                // The service row depends only on whether the product has a transfer code. Its
                // label is set later by getServiceItem.
                if(getTravellerTourRadioData.getTransfer_service()!=null){
                    riyoujiejiservicelinearlayout.setVisibility(View.VISIBLE);
                    riyoujiejiservicelineview.setVisibility(View.VISIBLE);
                }else{
                    riyoujiejiservicelinearlayout.setVisibility(View.GONE);
                    riyoujiejiservicelineview.setVisibility(View.GONE);
                }
                //接机酒店；
                onoffView(riyoujiejihotlenamelinearlayout, riyoujiejihotlenameview, confirm_info.getPick_human_hotel_cn());
                onoffView(riyoujiejihotlenameEnlinearlayout, riyoujiejihotlenameEnlineview, confirm_info.getPick_human_hotel_en());
                onoffView(riyoujiejihotleAddresslinearlayout, riyoujiejihotleAddresslineview, confirm_info.getPick_human_hotel_address());
                onoffView(riyoujiejihotlePhoneLinearlayout, riyoujiejihotlePhonelineview, confirm_info.getPick_human_hotel_phone());
                //送机酒店；
                onoffView(riyoubackhotlenamelinearlayout, riyoubackhotlenamelineview, confirm_info.getSend_human_hotel_cn());
                onoffView(riyoubackhotlenameEnLinearlayout, riyoubackhotlenameEnlineview, confirm_info.getSend_human_hotel_en());
                onoffView(riyoubackhotleAddressLinearlayout, riyoubackhotleAddresslineview, confirm_info.getSend_human_hotel_address());
                onoffView(riyoubackhotlePhoneLinearlayout, riyoubackhotlePhonelineview, confirm_info.getSend_human_hotel_phone());
                //到达岛宿酒店；
                onoffView(riyouDaohotleLinearlayout, null, confirm_info.getIsland_hotel_name());
            }else{
                // Without confirmation configuration the whole confirmation section is hidden.
                riyou_confirm_layout.setVisibility(View.GONE);
            }

            RiYouRoomTrafficInfo traffic_info = getTravellerTourRadioData.getTraffic_info();
            if(traffic_info!=null){
                // With traffic data but no confirmation data, the traffic body starts expanded and
                // its arrow points down.
                if(confirm_info==null){
                    trafficContentLinearlayout.setVisibility(View.VISIBLE);
                    traffic_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                }
//			邮轮
                onoffView(sailingDateLinearlayout, sailingDatelineview, traffic_info.getShip_date());
                onoffView(sailingNumberLinearlayout, sailingNumberlineview, traffic_info.getShip_num());
                onoffView(airstarttimeLinearlayout, airstarttimelineview, traffic_info.getShip_start());
                onoffView(airendtimeLinearlayout, airendtimelineview, traffic_info.getShip_arrival());

                // The booking-person row is switched by the configured Chinese reservation name.
                onoffView(personlinearlayout, personlineview, traffic_info.getReservation_name_cn());
                onoffView(goAirNumberLinearlayout, goAirNumberlineview, traffic_info.getDeparture_flight_num());
                onoffView(goAirCityLinearlayout, goAirCitylineview, traffic_info.getDeparture_go_city());
                onoffView(goAirtimeLinearlayout, goAirtimelineview, traffic_info.getDeparture_go_time());
                onoffView(goAirAddressLinearlayout, goAirAddresslineview, traffic_info.getDeparture_back_city());
                onoffView(goAirendLinearlayout, goAirendlineview, traffic_info.getDeparture_back_time());
                onoffView(backAirNumberLinearlayout, backAirNumberlineview, traffic_info.getArrival_flight_num());
                onoffView(backAirStrtCityLinearlayout, backAirStrtCitylineview, traffic_info.getArrival_go_city());
                onoffView(backAirStartTimeLinearlayout, backAirStartTimelineview, traffic_info.getArrival_go_time());
                onoffView(backAirEndCityLinearlayout, backAirEndCitylineview, traffic_info.getArrival_back_city());
                onoffView(backAirEndTimeLinearlayout, null, traffic_info.getArrival_back_time());
            }else{
                // Without traffic configuration the whole traffic section is hidden.
                riyou_traffic_layout.setVisibility(View.GONE);
            }
            RiYouRoomTraveller riYouRoomTraveller = getTravellerTourRadioData.getForeign_traveller();
            // No foreign-traveller entry hides the traveller section. Otherwise, when neither
            // other section exists, the traveller body starts expanded.
            if(riYouRoomTraveller == null){
                // 专门放置外籍预订人数据
                riyou_person_layout.setVisibility(View.GONE);
            }else if(confirm_info==null&&traffic_info==null){
                contact_content_linearlayout.setVisibility(View.VISIBLE);
                contact_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
            }
        }
    }
    /**
     * Booking person picked through request 1103. When it is set, submitData also sends its
     * English name and certificate numbers; otherwise only the displayed Chinese name is updated.
     */
    PassengerInfData                 ResverNameData = null;
    /**
     * Booking person rebuilt from the order's traffic info and passed to the read-only detail
     * screen. It stays null when the order has no traffic info.
     */
    PassengerInfData TravelData;
    private void setViewDate(){
        // Fills rows from the order. Visibility was already decided by setUnitWidgetShow, so
        // hidden rows are filled too but are skipped by validation and submission.
        if(tradeInfoForDestinationData!=null){
            String msg = tradeInfoForDestinationData.getAuditlostcause();
            // A non-empty audit failure reason replaces the banner text in red and forces it
            // visible, even when notitle hid it.
            if(msg!=null&&!TextUtils.isEmpty(msg)){
                msg_success.setTextColor(getResources().getColor(R.color.welcome_visahome_red));
                msg_success.setText(msg);
                msg_success.setVisibility(View.VISIBLE);
            }
            //  顯示确认出行信息
            RiYouRoomConfirmInfo confirm_info = tradeInfoForDestinationData.getConfirm_info();
            if(confirm_info!=null){
                // Stored dates arrive as yyyy/MM/dd HH:mm:ss and are shown as yyyy-MM-dd.
                // submitData reformats the stored value the same way before comparing.
                riyouusedatetextview.setText(getDateStr(confirm_info.getUse_date()));
                riyoubackdatetextview.setText(getDateStr(confirm_info.getBack_date()));
                riyoueventdatetextview.setText(confirm_info.getNumber_time());
                //切换接送方式；
                getServiceItem(confirm_info);

                // getServiceItem may already have attached textChange watchers to the pick-up
                // inputs, so these calls also copy pick-up text into the drop-off inputs. The
                // drop-off calls that follow then overwrite that copy with the order's own
                // drop-off values.
                riyoujiejihotlenameEdit.setText(confirm_info.getPick_human_hotel_cn());
                riyoujiejihotlenameEnEdit.setText(confirm_info.getPick_human_hotel_en());
                riyoujiejihotleAddressEdit.setText(confirm_info.getPick_human_hotel_address());
                riyoujiejihotlePhoneEdit.setText(confirm_info.getPick_human_hotel_phone());
                riyoubackhotlenameEdit.setText(confirm_info.getSend_human_hotel_cn());
                riyoubackhotlenameEnEdit.setText(confirm_info.getSend_human_hotel_en());
                riyoubackhotleAddressEdit.setText(confirm_info.getSend_human_hotel_address());
                riyoubackhotlePhoneEdit.setText(confirm_info.getSend_human_hotel_phone());
                riyouDaohotleEdit.setText(confirm_info.getIsland_hotel_name());
            }

            RiYouRoomTrafficInfo traffic_info = tradeInfoForDestinationData.getTraffic_info();
            if(traffic_info!=null){
                // Ship date uses the same reformatting as the confirmation dates.
                sailingDateTextView.setText(Date_U.getStringData(traffic_info.getShip_date(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"));
                sailingNumberEdit.setText(traffic_info.getShip_num());
                airstarttimetextview.setText(traffic_info.getShip_start());
                airendtimetextview.setText(traffic_info.getShip_arrival());
                // The read-only booking person is rebuilt each time from the order's reservation
                // fields.
                TravelData=new PassengerInfData();
                TravelData.setName(traffic_info.getReservation_name_cn());
                // The English name is split at capital letters into surname and given name. For
                // example, "AbCd" gives surname "Ab" and name "Cd", a single part such as "abcd"
                // becomes the name only, and parts after the second are dropped.
                String []name=getSplitNameEn(traffic_info.getReservation_name_en());
                String namexing="";
                String nameen="";
                if(name!=null){
                    int size=name.length;
                    if(size==0){
                        nameen=traffic_info.getReservation_name_en();
                    }else if(size==1){
                        nameen=name[0];
                    }else{
                        namexing=name[0];
                        nameen=name[1];
                    }
                }
                TravelData.setE_name(nameen);
                TravelData.setE_xing(namexing);
                // Certificates are typed entries: type 2 holds the passport number, 5 the taiwan
                // value and 6 the gangao value. These are the same codes submitData reads back
                // from ResverNameData.
                ArrayList<PassengerInfDataCards> idcardlist=new ArrayList<>();
                PassengerInfDataCards item=new PassengerInfDataCards();
                item.setId_type("2");
                item.setId_num(traffic_info.getReservation_passport());
                idcardlist.add(item);
                PassengerInfDataCards item1=new PassengerInfDataCards();
                item1.setId_type("5");
                item1.setId_num(traffic_info.getReservation_taiwan());
                idcardlist.add(item1);
                PassengerInfDataCards item2=new PassengerInfDataCards();
                item2.setId_type("6");
                item2.setId_num(traffic_info.getReservation_gangao());
                idcardlist.add(item2);
                TravelData.setCertificates(idcardlist);
                persontextview.setText(traffic_info.getReservation_name_cn());
                goAirNumberEdit.setText(traffic_info.getDeparture_flight_num());
                goAirCityEdit.setText(traffic_info.getDeparture_go_city());
                goAirtimetextview.setText(traffic_info.getDeparture_go_time());
                goAirAddressEdit.setText(traffic_info.getDeparture_back_city());
                goAirendtextview.setText(traffic_info.getDeparture_back_time());
                backAirNumberEdit.setText(traffic_info.getArrival_flight_num());
                backAirStrtCityEdit.setText(traffic_info.getArrival_go_city());
                backAirStartTimetextview.setText(traffic_info.getArrival_go_time());
                backAirEndCityEdit.setText(traffic_info.getArrival_back_city());
                backAirEndTimetextview.setText(traffic_info.getArrival_back_time());
            }
        }
        // Read-only mode makes every row unclickable, disables every input, blocks the baby-count
        // picker and hides submit. Only the section headers, the booking-person row and the list
        // rows still respond.
        if(!isModify){
            riyouusedatelinearlayout.setClickable(false);
            riyoubackdatelinearlayout.setClickable(false);
            riyoueventdatelinearlayout.setClickable(false);
            riyoujiejiservicelinearlayout.setClickable(false);
            riyoujiejihotlenameEdit.setEnabled(false);
            riyoujiejihotlenameEnEdit.setEnabled(false);
            riyoujiejihotleAddressEdit.setEnabled(false);
            riyoujiejihotlePhoneEdit.setEnabled(false);
            riyoubackhotlenameEdit.setEnabled(false);
            riyoubackhotlenameEnEdit.setEnabled(false);
            riyoubackhotleAddressEdit.setEnabled(false);
            riyoubackhotlePhoneEdit.setEnabled(false);
            riyouDaohotleEdit.setEnabled(false);
            //邮轮不可编辑
            sailingDateLinearlayout.setClickable(false);
            sailingNumberEdit.setEnabled(false);
            airstarttimeLinearlayout.setClickable(false);
            airendtimeLinearlayout.setClickable(false);
            goAirNumberEdit.setEnabled(false);
            goAirCityEdit.setEnabled(false);
            goAirtimeLinearlayout.setClickable(false);
            goAirAddressEdit.setEnabled(false);
            goAirendLinearlayout.setClickable(false);
            backAirNumberEdit.setEnabled(false);
            backAirStrtCityEdit.setEnabled(false);
            backAirStartTimeLinearlayout.setClickable(false);
            backAirEndCityEdit.setEnabled(false);
            backAirEndTimeLinearlayout.setClickable(false);
            tv_babySelect.setClickable(false);
            //不可编辑状态，不允许选取宝宝人数；
            findViewById(R.id.select_baby_relativelayout).setClickable(false);
            findViewById(R.id.bottom_button).setVisibility(View.GONE);
        }

    }
    private String GetService(String item){
        if(item!=null){
            // Maps a displayed label back to a transfer code by substring checks in a fixed order:
            // self, designated point, combined, drop-off only, pick-up only. The order matters
            // when one label's text contains another's.
            if(item.contains(getString(R.string.riyou_byself))){
                return "0";
            }
            else if(item.contains(getString(R.string.riyou_zhidingdidian_jiesong))){
                return  "5";
            }
            else if(item.contains(getString(R.string.riyou_jiesong1))){
                // The combined label yields 3 when the product code is 3 and 4 otherwise.
                if(transfer_service.equals("3"))
                    return  "3";
                else
                    return  "4";
            }
            else if(item.contains(getString(R.string.riyou_zhixusong))){
                return  "2";
            }
            else if(item.contains(getString(R.string.riyou_zhixujie_))){
                return  "1";
            }
            else
                return  "0";
        }
        else
            return  "0";
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes match the requests sent by the booking-person row (1103), the infant rows
        // (1104) and the adult rows (1105). Results without data or not RESULT_OK are ignored.
        switch(requestCode) {
            case 1103:
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The booking person has no list position, so the value read here is
                        // discarded.
                        data.getIntExtra("position_travel", -1);
                        // This local shadows the TravelData field, which keeps the booking person
                        // built from the order.
                        PassengerInfData TravelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");

                        if(TravelData!=null){
                            // Only the name is shown. The full record waits in ResverNameData
                            // until submitData reads its English name and certificates.
                            ResverNameData=TravelData;//预定人信息
                            persontextview.setText(TravelData.getName());
                        }
                    }
                }
                break;
            case 1104://从成人添加宝宝列表
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Replaces the row at the position the adapter sent when launching the
                        // picker, so the result must carry that position back.
                        int tag_position = data.getIntExtra("position_travel", -1);
                        PassengerInfData TravelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
                        if(TravelData!=null){
                            // The row object is replaced as a whole, so delete flags set on the
                            // old object are not carried over.
                            babyList.set(tag_position,TravelData);
                            mBabyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 1105://从成人添加列表
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        int tag_position = data.getIntExtra("position_travel", -1);
                        PassengerInfData TravelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
                        if(TravelData!=null){
                            // Same replacement for adults, keeping the list size and therefore the
                            // count check unchanged.
                            personList.set(tag_position,TravelData);
                            mShippingAddressAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_button:
                // Validation runs first; the request is only sent after the confirmation dialog.
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.select_baby_relativelayout://选择宝宝人数；
            case R.id.tv_babySelect://选择宝宝人数；
                // Opens the count wheel seeded with the current select_bayenum, at 40% of screen
                // height. Its two popup buttons are routed back to this method under the popwindow
                // ids.
                numpicker = WheelView_U.singleConditionPicker(this, select_bayenum + "", numberArr, (int) (PhoneInfo_U.getScreenHeight(ModifyDataActivity.this) * 0.4f));
                mWheelView = (WheelView) numpicker.findViewById(R.id.element_picker_country_layout_wheelView);
                TopContent_U.setPopWindowTopLeftImageView(numpicker).setOnClickListener(this);
                TopContent_U.setPopWindowTopRightImageView(numpicker).setOnClickListener(this);
                TopContent_U.setPopWindowTopCenterTitleTextView(numpicker, getString(R.string.riyou_chlice_babies));
                numpicker.show();
                break;
            case R.id.riyouTtileLinearlayout:{
                //展开确认出行信息
                if(riyouContentLinearlayout.isShown()){
                    riyouContentLinearlayout.setVisibility(View.GONE);
                    riyou_gray_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
                }else{
                    riyouContentLinearlayout.setVisibility(View.VISIBLE);
                    riyou_gray_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                }

            }
            break;
            case R.id.trafficTitleLinearlayout:{//展开交通信息；
                if(trafficContentLinearlayout.isShown()){
                    trafficContentLinearlayout.setVisibility(View.GONE);
                    traffic_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
                }else{
                    trafficContentLinearlayout.setVisibility(View.VISIBLE);
                    traffic_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                }
            }
            break;
            case R.id.contact_title_linearlayout:{//展开整体布局；
                if(contact_content_linearlayout.isShown()){
                    contact_content_linearlayout.setVisibility(View.GONE);
                    contact_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
                }else{
                    contact_content_linearlayout.setVisibility(View.VISIBLE);
                    contact_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
                }
            }
            break;
            case R.id.popwindow_top_left_imageButton://取消；
                // Cancel only closes the picker; select_bayenum and babyList stay as they were.
                if (numpicker != null && numpicker.isShowing()) {
                    numpicker.dismiss();
                }
                break;
            case R.id.popwindow_top_right_imageButton:{//设置；
                if (numpicker != null && numpicker.isShowing()) {
                    numpicker.dismiss();
                    // The label here is the count plus a literal suffix, while updateBabyView
                    // builds it from a string resource.
                    tv_babySelect.setText(mWheelView.getCurrentItemString() + "人");
                    // The count must be recorded before getBabyList, because delBabyPerson later
                    // compares babyList's size with select_bayenum.
                    select_bayenum=string2Int(mWheelView.getCurrentItemString());
                    getBabyList(string2Int(mWheelView.getCurrentItemString()));
                }
            }
            break;
        }

    }
    @Override
    public void onResponse(ResponseVo response) {
        // Only a RiYouResponseVo with code 100000 is handled. Any other code or response type
        // produces no feedback here.
        if(response instanceof RiYouResponseVo){//修改信息
            if (100000 == response.getCode()) {
                RiYouResponseVo mResponseVo = (RiYouResponseVo) response;
                // Data "1" means the update was accepted: the screen shows success, broadcasts
                // refreshRiYouRoomData and closes. Any other data shows the generic error toast.
                if(mResponseVo.getData().equals("1")){
                    Toast_U.showLong(this, getString(R.string.riyou_success));
                    Intent intent = new Intent("refreshRiYouRoomData");
                    sendBroadcast(intent);
                    finish();
                }else{
                    toastError();
                }
            }
        }
    }
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {

    }
    /**
     * 显示和隐藏控件
     *
     * @param layout_id
     * @param flag
     */
    private void onoffView(LinearLayout layout_id,View lineView, String flag) {
        // Shows or hides a row and its optional divider together. Null or "0" hides; any other
        // value, including an empty string, shows. A null divider is allowed for rows without one.
        if (flag == null) {
            if(lineView != null){
                lineView.setVisibility(View.GONE);
            }
            layout_id.setVisibility(View.GONE);
        } else {
            if(flag.equals("0")){
                if(lineView != null){
                    lineView.setVisibility(View.GONE);
                }
                layout_id.setVisibility(View.GONE);
            }else{
                if(lineView != null){
                    lineView.setVisibility(View.VISIBLE);
                }
                layout_id.setVisibility(View.VISIBLE);
            }
        }
    }
    private void updateTravellerView() {
        // Builds personList from the order. Type "4" travellers are infants left to
        // updateBabyView, travellers with a null type are skipped entirely, and the rest are
        // adults.
        if(tradeInfoForDestinationData!=null){
            //总人数

            travellerNum=0;
            // Sums the SKU counts through string2Int, so a bad or missing count contributes 0. For
            // example, "2", "x" and "1" total 3.
            ArrayList<SkuData> skuDatas = tradeInfoForDestinationData.getSku_info();
            if(skuDatas !=null&&skuDatas.size()>0){
                for (SkuData skuData : skuDatas) {
                    travellerNum=travellerNum+string2Int(skuData.getSku_num());
                }
            }

            BusInformation bus = tradeInfoForDestinationData.getBus_information();
            if(bus!=null){
                // The infant count starts from the order's bus information and is 0 without it.
                select_bayenum=string2Int(bus.getBaby_count());
            }else{
                select_bayenum=0;
            }

            //其他预订人

            if(getTravellerTourRadioData!=null){
                RiYouRoomTraveller mOther_traveller = getTravellerTourRadioData.getOther_traveller();
                // A configuration without an other-traveller entry limits the list to the single
                // lead traveller.
                if(mOther_traveller==null){
                    other=false;
                }else{
                    other=true;
                }
            }


            //总的数据；
            ArrayList<RiYouRoomTraveller> travellers = tradeInfoForDestinationData.getTraveller_info();
            //成人的数据列表；
            ArrayList<RiYouRoomTraveller> traveller_list = new ArrayList<>();
            if(travellers != null && travellers.size() != 0){
                for (int i = 0; i < travellers.size(); i++) {
                    RiYouRoomTraveller item = travellers.get(i);
                    if(item.getTraveller_type() != null){
                        if(!item.getTraveller_type().equals("4")){
                            traveller_list.add(item);
                        }
                    }
                }
                if(traveller_list.size() > 0){
                    // When the stored adults differ in number from the ordered count, rows after
                    // the first start with delete icons. getPersonList then clears or keeps those
                    // flags depending on whether rows must go.
                    if(traveller_list.size() != travellerNum){

                        // Without the other-traveller option only the first adult, marked foreign,
                        // is kept and no count adjustment happens.
                        if(!other){
                            personList.add(createpersonData(traveller_list.get(0),false,true));
                        }else{

                            for (int i = 0; i < traveller_list.size(); i++) {
                                if(i > 0){
                                    personList.add(createpersonData(traveller_list.get(i), true,false));
                                }else{
                                    personList.add(createpersonData(traveller_list.get(0), false,true));
                                }
                            }
                            // Pads with blank rows up to travellerNum or asks for surplus rows to
                            // be deleted. For example, 2 stored adults and travellerNum 4 add 2
                            // blank rows.
                            getPersonList(travellerNum);
                        }
                    }else{

                        // When counts match, every row starts without a delete icon, and
                        // getPersonList's equal branch keeps it that way.
                        if(!other){
                            personList.add(createpersonData(traveller_list.get(0), false,true));
                        }else{

                            for (int i = 0; i < traveller_list.size(); i++) {
                                if(i > 0){
                                    personList.add(createpersonData(traveller_list.get(i), false,false));
                                }else{
                                    personList.add(createpersonData(traveller_list.get(0), false,true));
                                }
                            }
                            getPersonList(travellerNum);

                        }
                    }
                }else {
                    // No stored adults at all falls back to blank rows from initAdult.
                    initAdult();
                }
            }else{

                initAdult();
            }
        }
    }
    private void initAdult() {


        // Without the other-traveller option a single blank, foreign-flagged row is created.
        // Otherwise travellerNum blank rows are created with only the first foreign-flagged, and
        // travellerNum 0 leaves the list empty.
        if(!other){
            personList.add(createpersonData(null, false,true));
        }else{

            for (int i = 0; i < travellerNum; i++) {
                if(i > 0){
                    PassengerInfData data=new PassengerInfData();
                    data.setName("");
                    data.setDeliconflag(false);
                    data.setForeign(false);
                    personList.add(data);
                }else{
                    PassengerInfData data=new PassengerInfData();
                    data.setName("");
                    data.setDeliconflag(false);
                    data.setForeign(true);
                    personList.add(data);
                }
            }
        }
        // The adapter is refreshed here because initAdult can run after the list was first bound.
        mShippingAddressAdapter.notifyDataSetChanged();
    }
    private void updateBabyView() {
        // The infant section appears only when the configuration has a baby-traveller entry.
        // Without a configuration it keeps its layout default and no infants are loaded.
        boolean isLayoutShow=false;
        // The count label is set even when the section ends up hidden.
        tv_babySelect.setText(select_bayenum + getString(R.string.riyou_ren));//设置宝宝人数；

        //宝宝

        if(getTravellerTourRadioData!=null){
            RiYouRoomTraveller mBaby_traveller = getTravellerTourRadioData.getBaby_traveller();
            if(mBaby_traveller==null){
                baby_layout.setVisibility(View.GONE);
                isLayoutShow=false;
            }else{
                baby_layout.setVisibility(View.VISIBLE);
                isLayoutShow=true;
            }
        }
        if(isLayoutShow&&tradeInfoForDestinationData!=null){
            String note = tradeInfoForDestinationData.getBabymemo();
            // The order's baby memo is shown after a prefix string, or a default hint when the
            // memo is empty.
            if(note != null && !TextUtils.isEmpty(note)){
                tv_baby_tip.setText(getString(R.string.yinger)+note);
            }else{
                tv_baby_tip.setText(R.string.riyou_yinger_);
            }

            //总的数据；
            ArrayList<RiYouRoomTraveller> travellers = tradeInfoForDestinationData.getTraveller_info();
            //宝宝的数据列表；
            ArrayList<RiYouRoomTraveller> baby_list = new ArrayList<>();
            // Only travellers of type "4" become infant rows, in their stored order.
            if(travellers != null && travellers.size() != 0){
                for (int i = 0; i < travellers.size(); i++) {
                    RiYouRoomTraveller item = travellers.get(i);
                    if(item.getTraveller_type() != null){
                        if(item.getTraveller_type().equals("4")){
                            baby_list.add(item);
                        }
                    }
                }

                //初始化宝宝数据；
                initBaby(baby_list);
            }else{


               initBaby(baby_list);
            }
        }
    }

    private void initBaby(ArrayList<RiYouRoomTraveller> list ) {
        // Appends infants without delete icons. An empty list only refreshes, leaving babyList
        // empty until a count is picked.
        if(list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                babyList.add(createpersonData(list.get(i),false,false));
            }
        }
        mBabyAdapter.notifyDataSetChanged();
    }
    /**
     * 将String类型转换为int类型
     * @param str
     * @return
     */
    private int string2Int(String str) {
        // Returns 0 for null, empty or non-numeric text. For example, "3" gives 3 and "3a" gives
        // 0, so count arithmetic built on it never throws.
        int i = 0;
        if(str != null && !TextUtils.isEmpty(str)){
            try {
                i = Integer.parseInt(str);
            }catch (Exception e){ }
        }
        return i;
    }
    //获取成人数据适配器；
    protected void getPersonList(int seletednum){
        // Reconciles personList with the required adult count. If more are required, blank
        // non-foreign rows are appended. If fewer are required, edit mode asks for the difference
        // to be removed and flags every row but the first, while read-only mode just clears flags.
        // For example, 5 rows with 3 required in edit mode prompt to delete 2.
        if(seletednum>=personList.size()){
            for (int i = 0; i < personList.size(); i++) {
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(false);
                }
            }
            // Padding count is the shortfall, so a required count equal to the size adds nothing
            // and only clears flags.
            int newitemscount=seletednum-personList.size();
            for (int i = 0; i <newitemscount; i++) {
                PassengerInfData data=new PassengerInfData();
                data.setName("");
                data.setDeliconflag(false);
                data.setForeign(false);
                personList.add(data);
            }
            mShippingAddressAdapter.notifyDataSetChanged();
        }else if(seletednum<personList.size()){
            if(isModify){
                // The prompt shows the surplus; delPerson later clears the icons once enough rows
                // are gone.
                int delcount=personList.size()-seletednum;
                Toast_U.showToast(ModifyDataActivity.this, getString(R.string.pleasedel)+delcount+getString(R.string.gechuxingren));
                for (int i = 0; i < personList.size(); i++) {
                    if(i>0){
                        personList.get(i).setDeliconflag(true);
                    }
                }
            }else{
                // Read-only mode never offers deletion, even when rows exceed the count.
                for (int i = 0; i < personList.size(); i++) {
                    if(i>0){
                        PassengerInfData data=personList.get(i);
                        data.setDeliconflag(false);
                    }
                }
            }

            mShippingAddressAdapter.notifyDataSetChanged();
        }else{
            for (int i = 0; i < personList.size(); i++) {
                if(i>0){
                    PassengerInfData data=personList.get(i);
                    data.setDeliconflag(false);
                }
            }
            mShippingAddressAdapter.notifyDataSetChanged();
        }
    }
    private PassengerInfData createpersonData(RiYouRoomTraveller item, boolean deliconflag, boolean foregin) {
        // Converts a server traveller into the row model used by the adapters and picker screens.
        // With no record it returns a blank row with empty name and uid. The delete and foreign
        // flags are set in both cases.
        PassengerInfData data=new PassengerInfData();
        if(item != null){
            data.setName(item.getTraveller_name_cn());
            data.setEmergency_tel(item.getTraveller_domestic_emergency_tel());
            // Uses the same capital-letter split and size rules as the booking person in
            // setViewDate.
            String []name=getSplitNameEn(item.getTraveller_name_en());
            String namexing="";
            String nameen="";
            if(name!=null){
                int size=name.length;
                if(size==0){
                    nameen=item.getTraveller_name_en();
                }else if(size==1){
                    nameen=name[0];
                }else{
                    namexing=name[0];
                    nameen=name[1];
                }
            }
            // The traveller type is kept so submitData can send it back unchanged.
            data.setTraveller_type(item.getTraveller_type());
            data.setE_xing(namexing);
            data.setE_name(nameen);
            data.setBirthday(item.getTraveller_birthday());
            // Sex defaults to "1" when missing. Text equal to the nan string gives "1" and any
            // other text gives "2".
            String sex="1";
            if(item.getTraveller_sex()!=null){
                if(item.getTraveller_sex().equals(getString(R.string.nan))){//男
                    sex="1";
                }else{
                    sex="2";
                }
            }
            data.setSex(sex);
            data.setEmail(item.getTraveller_email());
            data.setMobile(item.getTraveller_domestic_tel());
            data.setPhone(item.getTraveller_foreign_tel());
            data.setTraveller_height(item.getTraveller_height());
            data.setTraveller_weight(item.getTraveller_weight());
            data.setTraveller_shoe_size(item.getTraveller_shoe_size());
            data.setTraveller_wechat(item.getTraveller_wechat());
            data.setCountry(item.getTraveller_nationality_name());

            // Only the passport, with its expiry, becomes a certificate of type 2. submitData
            // looks for exactly this type.
            ArrayList<PassengerInfDataCards> idcardlist=new ArrayList<>();
            PassengerInfDataCards item_card=new PassengerInfDataCards();
            item_card.setId_type("2");
            item_card.setId_num(item.getTraveller_passport());
            item_card.setExpiredate(item.getTraveller_passport_effective());
            idcardlist.add(item_card);
            // The server id goes into travel_id, which the delete icons record and submitData
            // sends back.
            data.setTravel_id(item.getTraveller_id());
            data.setId("");
            data.setTraveller_entry_img(item.getTraveller_entry_img());
            data.setCertificates(idcardlist);
            data.setDeliconflag(deliconflag);
            data.setForeign(foregin);
        }else{
            data.setName("");
            data.setDeliconflag(deliconflag);
            data.setForeign(foregin);
            data.setUid("");
        }
        return data;
    }
    private String[] getSplitNameEn(String en) {
        // Splits before every capital letter except the first character, using a lookbehind that
        // excludes the string start and a lookahead for A-Z. For example, "AbCd" gives ["Ab","Cd"]
        // and "ABC" gives ["A","B","C"]. Null or empty input returns null.
        String[] strings=null;
        if(en!=null&&!TextUtils.isEmpty(en)){
            strings=en.split("(?<!^)(?=[A-Z])");
        }
        return strings;
    }
    private void delPerson() {
        // Runs after a row was removed. Once the list is back at travellerNum, icons are cleared
        // so no more rows can be removed; otherwise they stay for the remaining surplus. For
        // example, 5 rows for 3 required need two deletions before the icons vanish.
        if(personList.size()==travellerNum){
            for (int i = 0; i < personList.size(); i++) {
                if(i>0){
                    personList.get(i).setDeliconflag(false);
                }

            }

            mShippingAddressAdapter.notifyDataSetChanged();
        }else{
            mShippingAddressAdapter.notifyDataSetChanged();
        }

    }
    private void delBabyPerson() {
        // Same rule for infants against select_bayenum. Here the first row is cleared as well,
        // since infants have no default contact.
        if(babyList.size()==select_bayenum){
            for (int i = 0; i < babyList.size(); i++) {
                babyList.get(i).setDeliconflag(false);
            }
            mBabyAdapter.notifyDataSetChanged();
        }else{
            mBabyAdapter.notifyDataSetChanged();
        }
    }
    //获取宝宝数据；
    private void getBabyList(int seletednum) {
        // Resizes babyList to the picked count. An empty list is simply filled with that many
        // blank rows, so picking 0 on an empty list adds nothing.
        if(babyList==null||babyList.size()==0){
            for (int i = 0; i < seletednum; i++) {
                PassengerInfData data=new PassengerInfData();
                data.setName("");
                data.setDeliconflag(false);
                data.setForeign(false);
                babyList.add(data);
            }
            mBabyAdapter.notifyDataSetChanged();
            return;
        }

        // A count at least the size clears every icon and pads with blank rows, so equal counts
        // only clear icons.
        if(seletednum>=babyList.size()){
            int newitemscount=seletednum-babyList.size();
            for (int i = 0; i <babyList.size(); i++) {
                PassengerInfData data=babyList.get(i);
                data.setDeliconflag(false);
            }
            for (int i = 0; i <newitemscount; i++) {
                PassengerInfData data=new PassengerInfData();
                data.setName("");
                data.setDeliconflag(false);
                data.setForeign(false);
                babyList.add(data);
            }
            mBabyAdapter.notifyDataSetChanged();
        }else if(seletednum<babyList.size()){
            // A smaller count shows how many to delete and flags every row, the first included.
            // For example, 3 infants with count 1 ask for 2 deletions, and delBabyPerson clears
            // the icons once 1 row remains.
            int delcount=babyList.size()-seletednum;
            Toast_U.showToast(ModifyDataActivity.this, getString(R.string.riyou_please_del)+delcount+getString(R.string.ge_yinger));

            for (int i = 0; i < babyList.size(); i++) {
                babyList.get(i).setDeliconflag(true);
            }
            mBabyAdapter.notifyDataSetChanged();
        }
    }
    private String getDateStr(String date) {
        // Reformats a stored yyyy/MM/dd HH:mm:ss value into the yyyy-MM-dd form shown in the date
        // rows.
        return Date_U.getStringData(date, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
    }
    private String getDateTimeStr(String date) {
        return Date_U.getStringData(date, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }
    /**
     * 宝宝列表适配器
     *
     */
    private class RiYouBabyAdapter extends BaseAdapter {
        /**
         * Holds babyList itself, not a copy, so the activity's changes show after
         * notifyDataSetChanged.
         */
        private ArrayList<PassengerInfData> mData;
        private Context                           mContext;
        private LayoutInflater                    mLayoutInflater;


        public RiYouBabyAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }

        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }
        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Rows are recycled through the holder stored as the view's tag. The note, label, name,
         * icon and listeners are reset on every bind, so a reused view shows the current row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RiYouBabyViewHolder viewHolder ;
            if (convertView == null) {
                viewHolder = new RiYouBabyViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.del_icon = (ImageView) convertView.findViewById(R.id.del_icon);
                viewHolder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RiYouBabyViewHolder) convertView.getTag();
            }
            viewHolder.tv_note.setVisibility(View.GONE);
            // The label embeds the one-based index, for example position 0 shows 1, between two
            // string resources.
            viewHolder.tv_info.setText(getString(R.string.didi1)+(position+1)+getString(R.string.weiyinger));
            final PassengerInfData mInfo = getItem(position);
            if (mInfo != null) {
                viewHolder.tv_name.setText(mInfo.getName());
                if(mInfo.isDeliconflag()){
                    viewHolder.del_icon.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.del_icon.setVisibility(View.GONE);
                }
            }
            // Records the removed infant's server id for del_traveller_id, removes the row by its
            // bound position, and lets delBabyPerson decide whether icons remain.
            viewHolder.del_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mInfo.getTravel_id() != null && !TextUtils.isEmpty(mInfo.getTravel_id())){
                        del_traveller_id.add(mInfo.getTravel_id());
                    }
                    babyList.remove(position);
                    delBabyPerson();
                }
            });
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode opens the infant picker for a replacement under request 1104.
                    // Read-only mode opens a detail screen with the row's data and expects no
                    // result.
                    if(isModify){
                        Intent intent = new Intent(ModifyDataActivity.this,RiYouRoomBabyListActivity.class);
                        intent.putExtra("position_travel", position);
                        intent.putExtra("isforeign_traveller", mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                        intent.putExtra("travel_id", mInfo.getTravel_id());
                        startActivityForResult(intent, 1104);
                    }else{
                        Intent intent = new Intent(ModifyDataActivity.this,RiYouRoomBabyActivity.class);
                        intent.putExtra("position_travel", position);
                        intent.putExtra("isforeign_traveller", mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                        intent.putExtra("riyou_passgenger", mInfo);
                        intent.putExtra("contact_title",getString(R.string.yingerinfo));
                        intent.putExtra("ismodify", isModify);
                        intent.putExtra("travel_id", mInfo.getTravel_id());
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }
    }

    private class RiYouPassagengerAdapter extends BaseAdapter {
        /**
         * Holds personList itself, not a copy, just as the infant adapter holds babyList.
         */
        private ArrayList<PassengerInfData> mData;
        private Context                           mContext;
        private LayoutInflater                    mLayoutInflater;
        public RiYouPassagengerAdapter(Context context, ArrayList<PassengerInfData> data) {
            mContext = context;
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }
        public void updateAdapter(ArrayList<PassengerInfData> data) {
            mData = data;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mData.size();
        }
        @Override
        public PassengerInfData getItem(int position) {
            return mData.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RiYouPassengerViewHolder viewHolder ;
            if (convertView == null) {
                viewHolder = new RiYouPassengerViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.del_icon = (ImageView) convertView.findViewById(R.id.del_icon);
                viewHolder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RiYouPassengerViewHolder) convertView.getTag();
            }
            // The first row is the default contact: it shows a note and starts without a delete
            // icon. The flag check below could show the icon, but getPersonList and delPerson
            // never flag index 0.
            if(position==0){
                viewHolder.del_icon.setVisibility(View.GONE);
                viewHolder.tv_note.setVisibility(View.VISIBLE);
                viewHolder.tv_note.setText(R.string.default_contact);
            }else{
                viewHolder.tv_note.setVisibility(View.GONE);
            }

            // The label embeds the one-based traveller index, for example position 2 shows 3.
            viewHolder.tv_info.setText(getString(R.string.didi)+(position+1)+getString(R.string.chuxingren));
            final PassengerInfData mInfo = getItem(position);
            if (mInfo != null) {
                viewHolder.tv_name.setText(mInfo.getName());
                if(mInfo.isDeliconflag()){
                    viewHolder.del_icon.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.del_icon.setVisibility(View.GONE);
                }
            }
            viewHolder.del_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing a row records its server id, if any, for deletion on submit and
                    // then re-checks the count through delPerson.
                    if(mInfo.getTravel_id() != null && !TextUtils.isEmpty(mInfo.getTravel_id())){
                        del_traveller_id.add(mInfo.getTravel_id());
                    }
                    personList.remove(position);
                    delPerson();
                }
            });
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode opens the passenger picker under request 1105; read-only mode
                    // opens the detail screen.
                    if(isModify){
                        Intent intent = new Intent(ModifyDataActivity.this,RiYouRoomPassengerListActivity.class);
                        intent.putExtra("position_travel", position);
                        intent.putExtra("isforeign_traveller", mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                        intent.putExtra("travel_id", mInfo.getTravel_id());
                        startActivityForResult(intent, 1105);
                    }else{
                        Intent intent = new Intent(ModifyDataActivity.this,RiYouRoomPassengerActivity.class);
                        intent.putExtra("position_travel", position);
                        intent.putExtra("isforeign_traveller", mInfo.isForeign());
                        intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
                        intent.putExtra("jiesongji_passgenger", mInfo);
                        intent.putExtra("contact_title",getString(R.string.chuxingrenxinxi));
                        intent.putExtra("ismodify", isModify);
                        intent.putExtra("travel_id", mInfo.getTravel_id());
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }
    }
    /**
     * Cached row views for the adult list; the infant holder below has the same shape.
     */
    private	static class RiYouPassengerViewHolder {
        public TextView tv_name; // Name
        public TextView tv_info;
        public TextView tv_note;
        public ImageView del_icon;
    }
    private	static class RiYouBabyViewHolder {
        public TextView tv_name; // Name
        public TextView tv_info;
        public TextView tv_note;
        public ImageView del_icon;
    }
    /**
     * 提交保存信息
     */
    private void SubmitDialog(){
//		首先检测是否为空；确认出行信息不为空  出游日期，返程日期，乘坐班次，接送方式
        String use_date=riyouusedatetextview.getText().toString();
        String back_date=riyoubackdatetextview.getText().toString();
        String number_time=riyoueventdatetextview.getText().toString();
        String transfer_service=riyoujiejiservicetextview.getText().toString();
        String pick_human_hotel_cn=riyoujiejihotlenameEdit.getText().toString();
        String pick_human_hotel_en=riyoujiejihotlenameEnEdit.getText().toString();
        String pick_human_hotel_address=riyoujiejihotleAddressEdit.getText().toString();
        String pick_human_hotel_phone=riyoujiejihotlePhoneEdit.getText().toString();
        String send_human_hotel_cn=riyoubackhotlenameEdit.getText().toString();
        String send_human_hotel_en=riyoubackhotlenameEnEdit.getText().toString();
        String send_human_hotel_address=riyoubackhotleAddressEdit.getText().toString();
        String send_human_hotel_phone=riyoubackhotlePhoneEdit.getText().toString();
        String ssland_hotel_name=riyouDaohotleEdit.getText().toString();
        // Checks run in screen order and stop at the first empty required value, which DialogTip
        // reports. A field counts as required only while isShown is true, so rows hidden by
        // configuration and every row of a collapsed section are skipped.
        if(riyouusedatetextview.isShown()&&TextUtils.isEmpty(use_date)){
            DialogTip(getString(R.string.riyou_invalidate_usedate));
        }else if(riyoubackdatetextview.isShown()&&TextUtils.isEmpty(back_date)){
            DialogTip(getString(R.string.riyou_invalidate_backdate));
        }else if(riyoueventdatetextview.isShown()&&TextUtils.isEmpty(number_time)){
            DialogTip(getString(R.string.riyou_invalidate_changci));
        }else if(riyoujiejiservicetextview.isShown()&&TextUtils.isEmpty(transfer_service)){
            DialogTip(getString(R.string.riyou_invalidate_changci));
        }else if(riyoujiejihotlenameEdit.isShown()&&TextUtils.isEmpty(pick_human_hotel_cn)){
            DialogTip(getString(R.string.riyou_invalidate_hotel_namecn));
        }else if(riyoujiejihotlenameEnEdit.isShown()&&TextUtils.isEmpty(pick_human_hotel_en)){
            DialogTip(getString(R.string.riyou_invalidate_hotel_nameen));
        }else if(riyoujiejihotleAddressEdit.isShown()&&TextUtils.isEmpty(pick_human_hotel_address)){
            DialogTip(getString(R.string.riyou_invalidate_hoteladdress));
        }else if(riyoujiejihotlePhoneEdit.isShown()&&TextUtils.isEmpty(pick_human_hotel_phone)){
            DialogTip(getString(R.string.riyou_invalidate_hotelmobile_));
        }else if(riyoubackhotlenameEdit.isShown()&&TextUtils.isEmpty(send_human_hotel_cn)){
            DialogTip(getString(R.string.riyou_invalidate_backhotelnamecn));
        }else if(riyoubackhotlenameEnEdit.isShown()&&TextUtils.isEmpty(send_human_hotel_en)){
            DialogTip(getString(R.string.riyou_invalidate_bacnameen));
        }else if(riyoubackhotleAddressEdit.isShown()&&TextUtils.isEmpty(send_human_hotel_address)){
            DialogTip(getString(R.string.riyou_invalidate_hoteladdressen));
        }else if(riyoubackhotlePhoneEdit.isShown()&&TextUtils.isEmpty(send_human_hotel_phone)){
            DialogTip(getString(R.string.riyou_invalidate_backmobile));
        }else if(riyouDaohotleEdit.isShown()&&TextUtils.isEmpty(ssland_hotel_name)){
            DialogTip(getString(R.string.riyou_invalidate_islandhotel));
        }
//			检测交通信息
        else{
            // Traffic checks run only after every confirmation check passed, under the same
            // isShown rule.
            String ship_date=sailingDateTextView.getText().toString();
            String ship_num=sailingNumberEdit.getText().toString();
            String ship_start=airstarttimetextview.getText().toString();
            String ship_arrival=airendtimetextview.getText().toString();
            String reservation_name_cn=persontextview.getText().toString();
            String departure_flight_num=goAirNumberEdit.getText().toString();
            String departure_go_city=goAirCityEdit.getText().toString();
            String departure_go_time=goAirtimetextview.getText().toString();
            String departure_back_city=goAirAddressEdit.getText().toString();
            String departure_back_time=goAirendtextview.getText().toString();
            String arrival_flight_num=backAirNumberEdit.getText().toString();
            String arrival_go_city=backAirStrtCityEdit.getText().toString();
            String arrival_go_time=backAirStartTimetextview.getText().toString();
            String arrival_back_city=backAirEndCityEdit.getText().toString();
            String arrival_back_time=backAirEndTimetextview.getText().toString();
            if(sailingDateTextView.isShown()&&TextUtils.isEmpty(ship_date)){
                DialogTip(getString(R.string.riyou_invalidate_chuanci));
            }else if(sailingNumberEdit.isShown()&&TextUtils.isEmpty(ship_num)){
                DialogTip(getString(R.string.riyou_invalidate_chuanci2));
            }else if(airstarttimetextview.isShown()&&TextUtils.isEmpty(ship_start)){
                DialogTip(getString(R.string.riyou_invalidate_qhangshijian));
            }else if(airendtimetextview.isShown()&&TextUtils.isEmpty(ship_arrival)){
                DialogTip(getString(R.string.riyou_invalidate_didashijian));
            }else if(persontextview.isShown()&&TextUtils.isEmpty(reservation_name_cn)){
                DialogTip(getString(R.string.riyou_invalidate_dingfangren));
            }else if(goAirNumberEdit.isShown()&&TextUtils.isEmpty(departure_flight_num)){
                DialogTip(getString(R.string.riyou_invalidate_quchenghangban));
            }else if(goAirCityEdit.isShown()&&TextUtils.isEmpty(departure_go_city)){
                DialogTip(getString(R.string.riyou_invalidate_qifeichangshi));
            }else if(goAirtimetextview.isShown()&&TextUtils.isEmpty(departure_go_time)){
                DialogTip(getString(R.string.riyou_invalidate_qifeishijian));
            }else if(goAirAddressEdit.isShown()&&TextUtils.isEmpty(departure_back_city)){
                DialogTip(getString(R.string.riyou_invalidate_huichengcity_));
            }else if(goAirendtextview.isShown()&&TextUtils.isEmpty(departure_back_time)){
                DialogTip(getString(R.string.riyou_invalidate_huichengshijian));
            }else if(backAirNumberEdit.isShown()&&TextUtils.isEmpty(arrival_flight_num)){
                DialogTip(getString(R.string.riyou_invalidate_huichenghangban));
            }else if(backAirStrtCityEdit.isShown()&&TextUtils.isEmpty(arrival_go_city)){
                DialogTip(getString(R.string.riyou_invalidate_huichengcity));
            }else if(backAirStartTimetextview.isShown()&&TextUtils.isEmpty(arrival_go_time)){
                DialogTip(getString(R.string.riyou_invalidate_huicehngshijian));
            }else if(backAirEndCityEdit.isShown()&&TextUtils.isEmpty(arrival_back_city)){
                DialogTip(getString(R.string.riyou_invalidate_huichengcity2_));
            }else if(backAirEndTimetextview.isShown()&&TextUtils.isEmpty(arrival_back_time)){
                DialogTip(getString(R.string.riyou_invalidate_huichengluodishijian));
            }else{//成人，宝宝检测；
                // The adult count is enforced only with the other-traveller option. For example,
                // travellerNum 3 with 4 rows left blocks submission until one row is deleted.
                if(other){
                    if(personList.size()!=travellerNum){   // 旅客数量
                        DialogTip(getString(R.string.riyou_invalidate_personcount));
                        return;
                    }
                }

                // Every adult and every infant row needs a non-empty name, so blank padding rows
                // must be filled through the pickers first.
                for (int i = 0; i < personList.size(); i++) {
                    PassengerInfData data=personList.get(i);
                    if(TextUtils.isEmpty(data.getName())){
                        DialogTip(getString(R.string.riyou_invalidate_chuxingren));
                        return  ;
                    }
                }
                for (int i = 0; i < babyList.size(); i++) {
                    PassengerInfData data=babyList.get(i);
                    if(TextUtils.isEmpty(data.getName())){
                        DialogTip(getString(R.string.riyou_invalidate_yinger));
                        return  ;
                    }
                }

                // Final confirmation dialog: the left button submits and the right one only
                // closes.
                MyDialog dialog = Dialog_U.riYoushowHintDialog(ModifyDataActivity.this, getString(R.string.riyou_tips), getString(R.string.riyou_fill), getString(R.string.riyou_summit), getString(R.string.riyou_seeagain));
                dialog.show();
                dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        submitData();
                        dialog.dismiss();
                    }
                });
            }
        }
    }
    /**
     * 提交数据
     */
    private void submitData() {
        // Builds and posts the update request. For each shown confirmation or traffic field it
        // compares the entered text with the order's stored value and sets hasBeenChanged to "1"
        // on any difference or missing original. It writes the new text into the order object
        // itself, so the in-memory order changes before the server answers. Hidden fields keep
        // their stored values.
        showDialog();
        CreateSingleTourTravellerRequestVo createSingleTourTravellerRequestVo=new CreateSingleTourTravellerRequestVo();
        CreateSingleTourTravellerRequestData requestdata=new CreateSingleTourTravellerRequestData();
        requestdata.setProduct_id(tradeInfoForDestinationData.getProduct_id());
        requestdata.setTrade_id(tradeInfoForDestinationData.getTrade_id());
        // These request fields are always sent empty from this screen.
        requestdata.setGreate_type("");
        requestdata.setLast_submit("");
        requestdata.setStep_name("");

        // Starts at "0" and only ever becomes "1". Any single differing field marks the whole
        // submission as changed.
        String hasBeenChanged="0";
        RiYouRoomConfirmInfo confirm_info=tradeInfoForDestinationData.getConfirm_info();
        if(confirm_info!=null){
            if(riyouusedatetextview.isShown()){
                String use_date=riyouusedatetextview.getText().toString();
                if(confirm_info.getUse_date()!=null){
                    // The stored date is reduced to yyyy-MM-dd before comparison. A text matching
                    // the stored day in exactly that form counts as unchanged; any other spelling
                    // counts as a change.
                    String musedate = Date_U.getStringData(confirm_info.getUse_date(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd");
                    if(!String_U.equal(musedate, use_date)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                confirm_info.setUse_date(use_date);
            }
            if(riyoubackdatetextview.isShown()){
                String back_date=riyoubackdatetextview.getText().toString();
                if(confirm_info.getBack_date()!=null){
                    String mback_date = Date_U.getStringData(confirm_info.getBack_date(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd");
                    if(!mback_date.equals(back_date)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                confirm_info.setBack_date(back_date);
            }
            if(riyoueventdatetextview.isShown()){
                String number_time=riyoueventdatetextview.getText().toString();
                if(confirm_info.getNumber_time()!=null){
                    if(!confirm_info.getNumber_time().equals(number_time)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                confirm_info.setNumber_time(number_time);
            }
            if(riyoujiejiservicetextview.isShown()){
                // This local shadows the transfer_service field. GetService still reads the field,
                // meaning the product's code, to choose between 3 and 4.
                String transfer_service=riyoujiejiservicetextview.getText().toString();
                if(confirm_info.getTransfer_service()!=null){
                    if(!confirm_info.getTransfer_service().equals(GetService(transfer_service))){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                // The stored value is the code from GetService, not the label text, so the
                // comparison above is code against code.
                confirm_info.setTransfer_service(GetService(transfer_service));
            }
            if(riyoujiejihotlenameEdit.isShown()){
                String pick_human_hotel_cn=riyoujiejihotlenameEdit.getText().toString();
                if(confirm_info.getPick_human_hotel_cn()!=null){
                    if(!confirm_info.getPick_human_hotel_cn().equals(pick_human_hotel_cn)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setPick_human_hotel_cn(pick_human_hotel_cn);
            }
            if(riyoujiejihotlenameEnEdit.isShown()){
                String pick_human_hotel_en=riyoujiejihotlenameEnEdit.getText().toString();
                if(confirm_info.getPick_human_hotel_en()!=null){
                    if(!confirm_info.getPick_human_hotel_en().equals(pick_human_hotel_en)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setPick_human_hotel_en(pick_human_hotel_en);
            }
            if(riyoujiejihotleAddressEdit.isShown()){
                String pick_human_hotel_address=riyoujiejihotleAddressEdit.getText().toString();
                if(confirm_info.getPick_human_hotel_address()!=null){
                    if(!confirm_info.getPick_human_hotel_address().equals(pick_human_hotel_address)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                confirm_info.setPick_human_hotel_address(pick_human_hotel_address);
            }
            if(riyoujiejihotlePhoneEdit.isShown()){
                String pick_human_hotel_phone=riyoujiejihotlePhoneEdit.getText().toString();
                if(confirm_info.getPick_human_hotel_phone()!=null){
                    if(!confirm_info.getPick_human_hotel_phone().equals(pick_human_hotel_phone)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setPick_human_hotel_phone(pick_human_hotel_phone);
            }
            if(riyoubackhotlenameEdit.isShown()){
                String send_human_hotel_cn=riyoubackhotlenameEdit.getText().toString();
                if(confirm_info.getSend_human_hotel_cn()!=null){
                    if(!confirm_info.getSend_human_hotel_cn().equals(send_human_hotel_cn)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setSend_human_hotel_cn(send_human_hotel_cn);
            }
            if(riyoubackhotlenameEnEdit.isShown()){
                String send_human_hotel_en=riyoubackhotlenameEnEdit.getText().toString();
                if(confirm_info.getSend_human_hotel_en()!=null){
                    if(!confirm_info.getSend_human_hotel_en().equals(send_human_hotel_en)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setSend_human_hotel_en(send_human_hotel_en);
            }
            if(riyoubackhotleAddressEdit.isShown()){
                String send_human_hotel_address=riyoubackhotleAddressEdit.getText().toString();
                if(confirm_info.getSend_human_hotel_address()!=null){
                    if(!confirm_info.getSend_human_hotel_address().equals(send_human_hotel_address)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setSend_human_hotel_address(send_human_hotel_address);
            }
            if(riyoubackhotlePhoneEdit.isShown()){
                String send_human_hotel_phone=riyoubackhotlePhoneEdit.getText().toString();
                if(confirm_info.getSend_human_hotel_phone()!=null){
                    if(!confirm_info.getSend_human_hotel_phone().equals(send_human_hotel_phone)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setSend_human_hotel_phone(send_human_hotel_phone);
            }
            if(riyouDaohotleEdit.isShown()){
                String island_hotel_name=riyouDaohotleEdit.getText().toString();
                if(confirm_info.getIsland_hotel_name()!=null){
                    if(!confirm_info.getIsland_hotel_name().equals(island_hotel_name)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                confirm_info.setIsland_hotel_name(island_hotel_name);
            }
        }
        RiYouRoomTrafficInfo traffic_info=tradeInfoForDestinationData.getTraffic_info();
        // Traffic fields follow the same compare-then-overwrite pattern as the confirmation
        // fields.
        if(traffic_info!=null){
            if(sailingDateTextView.isShown()){
                String ship_date=sailingDateTextView.getText().toString();
                if(traffic_info.getShip_date()!=null){
                    if(!Date_U.getStringData(traffic_info.getShip_date(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd").equals(ship_date)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setShip_date(ship_date);
            }
            if(sailingNumberEdit.isShown()){
                String ship_num=sailingNumberEdit.getText().toString();
                if(traffic_info.getShip_num()!=null){
                    if(!traffic_info.getShip_num().equals(ship_num)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                traffic_info.setShip_num(ship_num);
            }
            if(airstarttimetextview.isShown()){
                String ship_start=airstarttimetextview.getText().toString();
                if(traffic_info.getShip_start()!=null){
                    if(!traffic_info.getShip_start().equals(ship_start)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                traffic_info.setShip_start(ship_start);
            }
            if(airendtimetextview.isShown()){
                String ship_arrival=airendtimetextview.getText().toString();
                if(traffic_info.getShip_arrival()!=null){
                    if(!traffic_info.getShip_arrival().equals(ship_arrival)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setShip_arrival(ship_arrival);
            }
            if(persontextview.isShown()){
                String reservation_name_cn=persontextview.getText().toString();
                if(traffic_info.getReservation_name_cn()!=null){
                    if(!traffic_info.getReservation_name_cn().equals(reservation_name_cn)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                // Runs only when a new booking person was picked. Otherwise only the Chinese name
                // below is written and the stored English name and certificate numbers stay.
                if(ResverNameData!=null){
                    String passport="";
                    String tw="";
                    String ganggao="";
                    // The English name is surname plus given name with no separator, the reverse
                    // of the split in setViewDate. For example, "Ab" and "Cd" give "AbCd".
                    String namen=(ResverNameData.getE_xing()==null?"":ResverNameData.getE_xing())+(ResverNameData.getE_name()==null?"":ResverNameData.getE_name());
                    if(namen==null){
                        namen="";
                    }
                    ArrayList<PassengerInfDataCards> idcardlist=ResverNameData.getCertificates();
                    if(idcardlist!=null&&idcardlist.size()>0){
                        for (PassengerInfDataCards passengerInfDataCards : idcardlist) {
                            // Certificate types 2, 5 and 6 fill passport, taiwan and gangao. A
                            // missing type leaves an empty string, which then replaces the stored
                            // value.
                            if(passengerInfDataCards.getId_type().equals("2")){
                                passport=passengerInfDataCards.getId_num();
                            }else if(passengerInfDataCards.getId_type().equals("5")){
                                tw=passengerInfDataCards.getId_num();
                            }else if(passengerInfDataCards.getId_type().equals("6")){
                                ganggao=passengerInfDataCards.getId_num();
                            }
                        }
                    }
                    if(traffic_info.getReservation_name_en()!=null){
                        if(!traffic_info.getReservation_name_en().equals(namen)){
                            hasBeenChanged="1";
                        }
                    }else{
                        hasBeenChanged="1";
                    }
                    if(traffic_info.getReservation_passport()!=null  ){
                        if(!traffic_info.getReservation_passport().equals(passport)){
                            hasBeenChanged="1";
                        }
                    }else{
                        hasBeenChanged="1";
                    }
                    if(traffic_info.getReservation_gangao()!=null){
                        if(!traffic_info.getReservation_gangao().equals(ganggao)){
                            hasBeenChanged="1";
                        }
                    }else{
                        hasBeenChanged="1";
                    }
                    if(traffic_info.getReservation_taiwan()!=null){
                        if(!traffic_info.getReservation_taiwan().equals(tw)){
                            hasBeenChanged="1";
                        }
                    }else{
                        hasBeenChanged="1";
                    }

                    // The new values are written only after all four comparisons, so each
                    // comparison sees the order's original value.
                    traffic_info.setReservation_taiwan(tw);
                    traffic_info.setReservation_passport(passport);
                    traffic_info.setReservation_gangao(ganggao);
                    traffic_info.setReservation_name_en(namen);
                }
                // The displayed Chinese name is written whether or not a new person was picked.
                traffic_info.setReservation_name_cn(reservation_name_cn);
            }
            if(goAirNumberEdit.isShown()){
                String departure_flight_num=goAirNumberEdit.getText().toString();
                if(traffic_info.getDeparture_flight_num()!=null){
                    if(!traffic_info.getDeparture_flight_num().equals(departure_flight_num)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setDeparture_flight_num(departure_flight_num);
            }
            if(goAirCityEdit.isShown()){
                String departure_go_city=goAirCityEdit.getText().toString();
                if(traffic_info.getDeparture_go_city()!=null){
                    if(!traffic_info.getDeparture_go_city().equals(departure_go_city)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                traffic_info.setDeparture_go_city(departure_go_city);
            }
            if(goAirtimetextview.isShown()){
                String departure_go_time=goAirtimetextview.getText().toString();
                if(traffic_info.getDeparture_go_time()!=null){
                    if(!traffic_info.getDeparture_go_time().equals(departure_go_time)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setDeparture_go_time(departure_go_time);
            }
            if(goAirAddressEdit.isShown()){
                String departure_back_city=goAirAddressEdit.getText().toString();
                if(traffic_info.getDeparture_back_city()!=null){
                    if(!traffic_info.getDeparture_back_city().equals(departure_back_city)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setDeparture_back_city(departure_back_city);
            }
            if(goAirendtextview.isShown()){
                String departure_back_time=goAirendtextview.getText().toString();
                if(traffic_info.getDeparture_back_time()!=null){
                    if(!traffic_info.getDeparture_back_time().equals(departure_back_time)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setDeparture_back_time(departure_back_time);
            }

            if(backAirNumberEdit.isShown()){
                String arrival_flight_num=backAirNumberEdit.getText().toString();
                if(traffic_info.getArrival_flight_num()!=null){
                    if(!traffic_info.getArrival_flight_num().equals(arrival_flight_num)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setArrival_flight_num(arrival_flight_num);
            }
            if(backAirStrtCityEdit.isShown()){
                String arrival_go_city=backAirStrtCityEdit.getText().toString();
                if(traffic_info.getArrival_go_city()!=null){
                    if(!traffic_info.getArrival_go_city().equals(arrival_go_city)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }

                traffic_info.setArrival_go_city(arrival_go_city);
            }
            if(backAirStartTimetextview.isShown()){
                String arrival_go_time=backAirStartTimetextview.getText().toString();
                if(traffic_info.getArrival_go_time()!=null){
                    if(!traffic_info.getArrival_go_time().equals(arrival_go_time)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setArrival_go_time(arrival_go_time);
            }
            if(backAirEndCityEdit.isShown()){
                String arrival_back_city=backAirEndCityEdit.getText().toString();
                if(traffic_info.getArrival_back_city()!=null){
                    if(!traffic_info.getArrival_back_city().equals(arrival_back_city)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setArrival_back_city(arrival_back_city);
            }
            if(backAirEndTimetextview.isShown()){
                String arrival_back_time=backAirEndTimetextview.getText().toString();
                if(traffic_info.getArrival_back_time()!=null){
                    if(!traffic_info.getArrival_back_time().equals(arrival_back_time)){
                        hasBeenChanged="1";
                    }
                }else{
                    hasBeenChanged="1";
                }
                traffic_info.setArrival_back_time(arrival_back_time);
            }

        }
        // The mutated order objects are sent as they are, including null when the order had no
        // such info.
        requestdata.setConfirm_info(confirm_info);
        requestdata.setTraffic_info(traffic_info);
        // Tells the server whether any confirmation or traffic field differs from the order.
        requestdata.setConfirm_traffic(hasBeenChanged);
        // Infant count sent is the number of infant rows, not select_bayenum, so rows still
        // awaiting deletion are counted.
        String babyCount="0";
        if(babyList!=null){
            babyCount=babyList.size()+"";
        }
        requestdata.setBaby_count(babyCount);
        // Adults come first, then infants, each converted back into a server record. Ids that are
        // null, empty or "0" are sent as "0".
        ArrayList<RiYouRoomTraveller> traveller_info=new ArrayList<>();
        for (PassengerInfData item : personList) {
            RiYouRoomTraveller data=new RiYouRoomTraveller();
            data.setTraveller_type(item.getTraveller_type());
            if(item.getTravel_id()==null||TextUtils.isEmpty(item.getTravel_id())||item.getTravel_id().equals("0")){
                data.setTraveller_id("0");
            }else{
                data.setTraveller_id(item.getTravel_id());
            }
            data.setTraveller_name_cn(item.getName());
            // The English name is rebuilt by joining surname and given name with no space.
            data.setTraveller_name_en(item.getE_xing()+item.getE_name());
            data.setTraveller_sex(item.getSex());
            data.setTraveller_nationality_name(item.getCountry());
            data.setTraveller_nationality("");
            data.setTraveller_entry_img(item.getTraveller_entry_img());
            data.setTraveller_foreign_tel(item.getPhone());
            data.setTraveller_shoe_size(item.getTraveller_shoe_size());
            data.setTraveller_height(item.getTraveller_height());
            data.setTraveller_wechat(item.getTraveller_wechat());
            data.setTraveller_weight(item.getTraveller_weight());
            data.setTraveller_email(item.getEmail());
            data.setTraveller_domestic_tel(item.getMobile());
            data.setTraveller_birthday(item.getBirthday());
            // The id type is always 2, matching the passport certificate looked up below.
            data.setId_type("2");
            ArrayList<PassengerInfDataCards> idcardlist=item.getCertificates();
            String traveller_passport_num="";
            String endDate="2020-01-01";
            // Takes the first type-2 certificate's number and expiry. Without one, the number
            // stays empty and the expiry keeps the fixed default above.
            if(idcardlist!=null&&idcardlist.size()>0){
                for (PassengerInfDataCards passengerInfDataCards : idcardlist) {
                    if(passengerInfDataCards.getId_type().equals("2")){//护照
                        traveller_passport_num=passengerInfDataCards.getId_num();
                        endDate=passengerInfDataCards.getExpiredate();
                        break;
                    }
                }
            }

            data.setTraveller_passport(traveller_passport_num);
            data.setTraveller_passport_effective(endDate);
            traveller_info.add(data);
        }
        if(babyList!=null){
            for (PassengerInfData item : babyList) {
                RiYouRoomTraveller data=new RiYouRoomTraveller();
                data.setTraveller_type(item.getTraveller_type());
                if(item.getTravel_id()==null||TextUtils.isEmpty(item.getTravel_id())||item.getTravel_id().equals("0")){
                    data.setTraveller_id("0");
                }else{
                    data.setTraveller_id(item.getTravel_id());
                }
                data.setTraveller_name_cn(item.getName());
                data.setTraveller_name_en(item.getE_xing()+item.getE_name());
                data.setTraveller_sex(item.getSex());
                data.setTraveller_nationality_name(item.getCountry());
                data.setTraveller_nationality("");
                data.setTraveller_entry_img(item.getTraveller_entry_img());
                data.setTraveller_foreign_tel(item.getPhone());
                data.setTraveller_shoe_size(item.getTraveller_shoe_size());
                data.setTraveller_height(item.getTraveller_height());
                data.setTraveller_wechat(item.getTraveller_wechat());
                data.setTraveller_weight(item.getTraveller_weight());
                data.setTraveller_email(item.getEmail());
                data.setTraveller_domestic_tel(item.getMobile());
                data.setTraveller_birthday(item.getBirthday());
                data.setId_type("2");
                ArrayList<PassengerInfDataCards> idcardlist=item.getCertificates();
                String traveller_passport_num="";
                String endDate="2020-01-01";
                if(idcardlist!=null&&idcardlist.size()>0){
                    for (PassengerInfDataCards passengerInfDataCards : idcardlist) {
                        if(passengerInfDataCards.getId_type().equals("2")){//护照
                            traveller_passport_num=passengerInfDataCards.getId_num();
                            endDate=passengerInfDataCards.getExpiredate();
                            break;
                        }
                    }
                }

                data.setTraveller_passport(traveller_passport_num);
                data.setTraveller_passport_effective(endDate);
                traveller_info.add(data);
            }
        }
        // The same list carries both adults and infants; the server tells them apart by traveller
        // type.
        requestdata.setTraveller_info(traveller_info); //成人和宝宝数据；
        String str="";
        // Joins removed ids with commas and strips the trailing one. For example, ids 12 and 34
        // give "12,34"; with none the field is an empty string.
        if(del_traveller_id!=null&&del_traveller_id.size()>0){
            StringBuffer sb=new StringBuffer();
            for (int i = 0; i < del_traveller_id.size(); i++) {
                sb.append(del_traveller_id.get(i)+",");
            }
            str = sb.toString() ;
            str=str.substring(0, str.length()-1);
        }


        requestdata.setDel_traveller_id(str); //删除的出行人id；

        createSingleTourTravellerRequestVo.setData(requestdata);
        UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(this,this, RiYouResponseVo.class);
        // Request data is assembled into POST parameters by URL_U together with the app key.
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this,createSingleTourTravellerRequestVo);
        // Posts to the update endpoint with this activity as listener, so the reply arrives in
        // onResponse parsed as RiYouResponseVo.
        mUpdateResponseImpl.startNetPost(Constants.CREATESINGLETOURTRAVELLER, postMap);
    }
    private void DialogTip(String string) {
//		自定义默认值
        if(TextUtils.isEmpty(string))string=getString(R.string.riyou_cannotbenull);
        // Single-button hint dialog; both callbacks only close it.
        MyDialog dialog = Dialog_U.showHintDialog(ModifyDataActivity.this, getString(R.string.riyou_xiaobaitishi), string, getString(R.string.riyou_invalidate_sure), "");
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
     * In read-only mode, true hides the top banner instead of showing the cannot-be-edited notice.
     * initData sets it from the intent.
     */
    boolean notitle;
    /**
     * Edit-mode flag. False disables every input, hides submit, blocks the baby-count picker, and
     * sends row clicks to detail screens instead of pickers.
     */
    boolean isModify = true;
    /**
     * Watcher attached to pick-up hotel inputs. On any change it copies each non-empty pick-up
     * value (name, address, English name, phone) into the matching drop-off input, so one watcher
     * keeps all four pairs in step. Clearing a pick-up input leaves its drop-off copy unchanged.
     */
    public class textChange implements TextWatcher{

        @Override
        public void afterTextChanged(Editable arg0) {
            // Empty pick-up text is skipped, so a drop-off input keeps the last non-empty value it
            // received.
            if(riyoubackhotlenameEdit !=null&&riyoujiejihotlenameEdit.getText().toString().length()>0){
                riyoubackhotlenameEdit.setText(riyoujiejihotlenameEdit.getText().toString());
            }
            if(riyoubackhotleAddressEdit!=null&&riyoujiejihotleAddressEdit.getText().toString().length()>0){
                riyoubackhotleAddressEdit.setText(riyoujiejihotleAddressEdit.getText().toString());
            }
            if(riyoubackhotlenameEnEdit!=null&&riyoujiejihotlenameEnEdit.getText().toString().length()>0){
                riyoubackhotlenameEnEdit.setText(riyoujiejihotlenameEnEdit.getText().toString());
            }
            if(riyoubackhotlePhoneEdit!=null&&riyoujiejihotlePhoneEdit.getText().toString().length()>0){
                riyoubackhotlePhoneEdit.setText(riyoujiejihotlePhoneEdit.getText().toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                  int arg3) {
        }
    }
}
