/*
 * Shows the booking-info screen for a day-tour order and lets the user pick a use date and submit
 * it. The order, the traveller template, an edit flag and a fill mode arrive as intent extras.
 * initData uses the mode and flag to decide whether the date can be changed and the submit button
 * shown. Submitting asks for confirmation, posts the date, passenger counts and first foreign
 * contact, then waits for onResponse. On success it either opens the traveller fill-in screen,
 * when the template has groups, or posts an event and goes back.
 */
package com.taldator.riyouroomv2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketActivityUtils;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerData;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerRequestVo;
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.CreateSingleTicketTravellerResponseVo;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.riyouroomv2.response.DayTourOrderDetailRespData;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayTourRoomBookingInfoActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private Button bottom_button;
    private TextView tv_book_productname,tv_book_usedate;
    private String useDate = "";
    private String productname;
    private DayTourOrderDetailRespData mOrderInfo;
    /**
     * Intent flag: when false and the date is not being filled for the first time, the date is
     * read-only and the submit button is hidden.
     */
    private boolean mCanEidt;
    /**
     * Fill mode from the intent, 0 if absent: 1000 allows a first fill when the order has no date,
     * 2000 allows editing an existing date, and any other value leaves the screen read-only.
     */
    private int fillIn;
    private LinearLayout mSkuLayout;

    private String deadLine = null;//可选日期的最早天数偏移，为空时使用订单的 use_date_frame

    private TextView mTvShownText;

    private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the intent is read so initData can fill them; the activity is
        // registered with TicketActivityUtils before the null check, and onDestroy removes it on
        // every path, including the early finish.
        initView();
        resolveIntent();
        TicketActivityUtils.getInstance().Add(this);
        if(mOrderInfo == null){
            ToastUtils.toastDetails(this,"order info can not be null");
            finish();
        }else{
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TicketActivityUtils.getInstance().Remove(this);
    }

    private void resolveIntent(){
        mOrderInfo = (DayTourOrderDetailRespData) getIntent().getSerializableExtra("key_order_info");
        mTemplateDetailInfo = (TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData) getIntent().getSerializableExtra("key_template_info");
        mCanEidt = getIntent().getBooleanExtra("key_can_edit",false);
        fillIn = getIntent().getIntExtra("key_fill_or_update",0);
    }

    /**
     * Builds the launch intent; the extra keys must match those read in resolveIntent, and both
     * Serializable payloads travel inside the intent.
     */
    public static Intent createIntent(Context activity,DayTourOrderDetailRespData orderDetailInfo,TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo,boolean canEdit,int fillIn){
        Intent intent = new Intent(activity,DayTourRoomBookingInfoActivity.class);
        intent.putExtra("key_order_info",orderDetailInfo);
        intent.putExtra("key_template_info",templateDetailInfo);
        intent.putExtra("key_can_edit",canEdit);
        intent.putExtra("key_fill_or_update",fillIn);
        return intent;
    }

    private void initView() {
        setContentView(R.layout.activity_daytour_book_layout);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string._make_info_str));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(this,R.drawable.tq_icon_black).setOnClickListener(this);
        bottom_button = (Button)findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);
        tv_book_productname = (TextView) findViewById(R.id.tv_book_productname);
        tv_book_usedate = (TextView)findViewById(R.id.tv_book_usedate);
        mTvShownText = (TextView)findViewById(R.id.BookingInfoDateArrive);
        mSkuLayout = (LinearLayout)findViewById(R.id.dayTourSkuInfo);
    }

    private void setUseDateClickEvent(){
        tv_book_usedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With a date already set, the picker opens on the day after the order's use date
                // unless the out status is "2"; if parsing fails the current label text stays the
                // default.
                if(!TextUtils.isEmpty(useDate)){
                    String user_data_start = tv_book_usedate.getText().toString();
                    if(!"2".equals(mOrderInfo.getOut_status())){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            long start_data = format.parse(mOrderInfo.getUse_date()).getTime();
                            long nowday = start_data + 24 * 60 * 60 * 1000;
                            user_data_start = format.format(new Date(nowday));
                        } catch (Exception e) {
                        }
                    }

                    selectUseDate(user_data_start,tv_book_usedate,mTvShownText.getText().toString());
                }else {
                    Date date = new Date();
                    // After 16:59 the earliest allowed day moves to two days ahead, otherwise one;
                    // deadLine carries that offset into the picker's validation.
                    if (date.getHours()> 16) {
                        deadLine = "2";
                        selectUseDate(Date_U.getCurrentTimeNextDay(2), tv_book_usedate, mTvShownText.getText().toString());
                    }else {
                        deadLine = "1";
                        selectUseDate(Date_U.getCurrentTimeNextDay(1), tv_book_usedate, mTvShownText.getText().toString());
                    }
                }
            }
        });
    }

    private void initData() {
        productname = "";
        useDate = mOrderInfo.getUse_date();
        // Converts the server form yyyy/MM/dd HH:mm:ss to yyyy-MM-dd, the form the picker produces
        // and the submit sends.
        useDate = Date_U.getStringData(useDate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        productname = mOrderInfo.getProduct_name();
        BusInfo bus = mOrderInfo.getBus_information();
        if (bus != null) {
            // Passenger total is the sum of adult, child and baby counts; a missing or non-numeric
            // count counts as 0, e.g. "2", "1", "" gives 3.
            select_personNum = string2Int(bus.getAdult_count()) + string2Int(bus.getChild_count()) + string2Int(bus.getBabies_count());
        }
        else {
            select_personNum = 0;
        }
        tv_book_productname.setText(productname);

        // The checks run in order, so mode 1000 with an empty date stays editable even when the
        // edit flag is false; every other case needs the flag and mode 2000 to be editable.
        if (TextUtils.isEmpty(useDate)&&fillIn == 1000) {
            setUseDateClickEvent();
            tv_book_usedate.setText(useDate);
            tv_book_usedate.setClickable(true);
        } else if (!mCanEidt) {
            tv_book_usedate.setClickable(false);
            tv_book_usedate.setCompoundDrawables(null, null, null, null);
            bottom_button.setVisibility(View.GONE);
            tv_book_usedate.setText(useDate);
        } else if (fillIn == 2000) {
            setUseDateClickEvent();
            tv_book_usedate.setText(useDate);
            tv_book_usedate.setClickable(true);
        } else {
            tv_book_usedate.setClickable(false);
            tv_book_usedate.setCompoundDrawables(null, null, null, null);
            bottom_button.setVisibility(View.GONE);
            tv_book_usedate.setText(useDate);
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> skuInfo = mOrderInfo.getSku_info();
        if(skuInfo != null && skuInfo.size() > 0){
            mSkuLayout.setVisibility(View.VISIBLE);
            // Rows are cleared first so a repeat call does not duplicate them; each SKU gets one
            // inflated row showing its name and count.
            mSkuLayout.removeAllViews();
            for (GetTicketHallOrderDeTAIlResponseData.SkuInfo info: skuInfo){
                View view = layoutInflater.inflate(R.layout.day_tour_booking_sku_item,null);
                String sku_name = info.getSku_name();
                String sku_num = info.getSku_num();
                TextView tvName = (TextView)view.findViewById(R.id.skuItemName);
                TextView tvNumber = (TextView)view.findViewById(R.id.skuItemNumber);
                tvName.setText(sku_name + "：");
                tvNumber.setText(sku_num + "人");
                mSkuLayout.addView(view);
            }
        }else {
            mSkuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares only the DAY_OF_YEAR fields, so two dates on days 3 and 10 give 7 whichever is
     * passed first.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        aCalendar.setTime(oDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);

        return Math.abs(day2 - day1);
    }

    /**
     * Returns 0 for null, empty or non-numeric input instead of throwing.
     */
    private int string2Int(String str) {

        int i = 0;

        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_button:
                // The date is taken from the label, which only the picker writes, so the submitted
                // value is the last accepted selection.
                useDate = tv_book_usedate.getText().toString();
                if (TextUtils.isEmpty(useDate)) {
                    Toast_U.showToast(this,getString(R.string._user_date_no_null));
                    return;
                }
                SubmitDialog();
            break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
            break;
            case R.id.top_title_right_imageButton:
                // Top-right icon opens the customer-service chat, through the login-aware helper
                // when Constants.ChatIsOpenLogin is set, otherwise directly.
                XNTalker_U.noProductParams(this, "shouhou", "");

                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(this);
                } else {
                    Intent talkerChatActivity = new Intent(this, ChatActivity.class);
                    startActivity(talkerChatActivity);
                }
            break;
            default:
            break;
        }
    }

    /**
     * 获取当前日期字符串
     * @return : 返回当前日期 格式是yyyy-MM-dd
     */
    private String getCurrentDateStr() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = dateFormat.format(now);
        return currentDateStr;
    }

    /**
     * Opens a wheel picker spanning this year and next, sized to 40% of screen height, titled with
     * info; the confirm button validates and writes the chosen date into textView. Returns the
     * current year as four digits.
     */
    private String selectUseDate(String DefaultDate,final TextView textView,String info) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new java.util.Date());

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        int ScreenHeiht = PhoneInfo_U.getScreenHeight(this);
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, DefaultDate, year, year + 1, (int) (ScreenHeiht * 0.4f));

        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopWindow.dismiss();
            }
        });

        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();

                // Wheel items carry 年, 月 and 日 suffixes; replacing them yields yyyy-MM-dd, e.g.
                // 2025年+03月+07日 becomes 2025-03-07.
                String useDate = (year+month+date).replace("年", "-").replace("月", "-").replace("日", "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    int frame ;
                    // The earliest allowed moment is now plus (frame-1) days, compared with the
                    // chosen day's midnight: frame 1 rejects today because its midnight has
                    // passed, frame 0 allows today, frame 2 needs at least the day after tomorrow.
                    // deadLine, when set, overrides the order's use_date_frame, which counts as 0
                    // when empty.
                    if (deadLine != null) {
                        frame = Integer.parseInt(deadLine);
                        long selectTime = format.parse(useDate).getTime();
                        long nowTime = System.currentTimeMillis() + 86400000L*(frame-1);
                        if (selectTime < nowTime) {
                            ToastUtils.toastDetails(DayTourRoomBookingInfoActivity.this, "请选择"+format.format(new Date(nowTime))+"以后的日期");
                            return;
                        }
                    } else {
                        frame = Integer.parseInt(TextUtils.isEmpty(mOrderInfo.getUse_date_frame())? "0" : mOrderInfo.getUse_date_frame());
                        long selectTime = format.parse(useDate).getTime();
                        long nowTime = System.currentTimeMillis() + 86400000L*(frame-1);
                        if (selectTime < nowTime) {
                            ToastUtils.toastDetails(DayTourRoomBookingInfoActivity.this, "请选择"+format.format(new Date(nowTime))+"以后的日期");
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The override is cleared only after a date is accepted; cancelling keeps it for
                // the next open.
                deadLine = null;
                textView.setText(useDate);
                datePopWindow.dismiss();
            }
        });
        datePopWindow.show();
        return date;
    }

    /**
     * Only the left button submits; the right button just closes the dialog.
     */
    private void SubmitDialog() {

        MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.subdujiaorderactivity_bye_notice),getString(R.string._shifou_sure_submit), getString(R.string.subdujiaorderactivity_sure), getString(R.string.applychangedateactivity_cancel));
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                submitOrderData();
                dialog.dismiss();
            }
        });
    }

    /**
     * Set from the bus information in initData.
     */
    private int select_personNum = 0;

    protected void submitOrderData() {
        // The loading dialog shown here is closed in onResponse or onErrorResponse.
        showDialog();
        CreateSingleTicketTravellerRequestVo requestVo = new CreateSingleTicketTravellerRequestVo();
        CreateSingleTicketTravellerData data = new CreateSingleTicketTravellerData();
        data.setTrade_id(mOrderInfo.getTrade_id());
        data.setProduct_id(mOrderInfo.getProduct_id());
        data.setUse_date(useDate);
        // Mode 1000 marks the request as a first fill.
        if (fillIn == 1000) {
            data.setGreate_type("1");

        }

        // With no template groups no traveller page follows, so this request is flagged as the
        // last submission.
        if(!isHaveTemplete()){
            data.setLast_submit("1");
        }

        BusInfo bus_information = mOrderInfo.getBus_information();
        if (bus_information != null) {
            data.setAdult_count(bus_information.getAdult_count()); //人数
            data.setChild_count(bus_information.getChild_count());
            data.setBaby_count(bus_information.getBaby_count());
        }
        // getParam never returns null; name and phone stay null when no foreign traveller entry
        // exists.
        Params params = getParam();
        if (params != null) {
            data.setForeign_contact_name(params.getName()); //联系人
            data.setForeign_contact_tel(params.getPhone());
        }

        data.setTraveller_tour_info(mOrderInfo.getTraveller_tour_info());
        requestVo.setData(data);
        // The request is signed and posted to CREATE_DAY_TOUR_TRAVELLER; the result comes back to
        // this activity as a ResponseListener.
        URL_U.assemURLPlusStringAppKey(mActivity, requestVo, Constants.CREATE_DAY_TOUR_TRAVELLER);
        HashMap<String, String> stringStringHashMap = URL_U.assemURLPlusStringAppKeyPostData(mActivity, requestVo);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, CreateSingleTicketTravellerResponseVo.class);
        mUpdateResponseImpl.startNetPost(Constants.CREATE_DAY_TOUR_TRAVELLER, stringStringHashMap);
    }

    /**
     * Takes the contact from the first map in the "foreign_traveller" list, using its "cnname" and
     * "overseasphone" keys.
     */
    private Params getParam() {
        Params params = new Params();
        if (mOrderInfo != null) {
            Map<String, List<Map<String, String>>> traveller_info = mOrderInfo.getTraveller_tour_info();
            if (traveller_info != null) {
                List<Map<String, String>> foreign_traveller = traveller_info.get("foreign_traveller");
                if (foreign_traveller != null && foreign_traveller.size() > 0) {
                    Map<String, String> map = foreign_traveller.get(0);
                    params.setName(map.get("cnname"));
                    params.setPhone(map.get("overseasphone"));
                }
            }
        }
        return params;
    }

    /**
     * Holds the contact name and phone; setters return this so calls can be chained.
     */
    public static class Params implements Serializable{

        public String name,phone;

        public String getName() {
            return name;
        }

        public Params setName(String name) {
            this.name = name;
            return this;
        }
        public String getPhone() {
            return phone;
        }

        public Params setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        String data = "0";
        // Success needs both code 100000 and a data value of "1"; any other code, response type or
        // data leaves "0" and shows the failure toast.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof CreateSingleTicketTravellerResponseVo) {
                data = ((CreateSingleTicketTravellerResponseVo)responseVo).getData();
            }
        }
        if ("1".equals(data)){
            intent2NextPager();
        }else{
            Toast_U.showToast(mActivity, getString(R.string.transfer_submit_data_filed));
        }
    }

    /**
     * With template groups the order's date is replaced by the submitted one before the traveller
     * screen opens, with a read-only flag that is the inverse of the edit flag; without groups a
     * type-6 CommonEvent is posted and the screen closes.
     */
    private void intent2NextPager(){

        if(isHaveTemplete()){
            if(!TextUtils.isEmpty(useDate)){
                mOrderInfo.setUse_date(useDate);//重新set一次日期为填写的预定日期。
            }
            startActivity(DayTourFillInTravellerActivity.createIntent(this,mTemplateDetailInfo.getGroupList(),mOrderInfo,"",!mCanEidt,fillIn));
        }else {
            BusProvider.getInstance().post(new CommonEvent<Object>().setType(6));
            onBackPressed();
        }
    }

    /**
     * True only when template info exists and has at least one group; it decides both the
     * last-submit flag and the next screen.
     */
    private boolean isHaveTemplete(){
        boolean value = false;

        if(mTemplateDetailInfo != null){
            List<GroupList> groupList = mTemplateDetailInfo.getGroupList();
            if(groupList != null && groupList.size() > 0){
                value = true;
            }
        }
        return value;
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network failure closes the loader and shows a generic toast; the user stays on the
        // screen and can submit again.
        dismissDialog();
        Toast_U.showToast(this,R.string.get_data_failed_str);
    }
}
