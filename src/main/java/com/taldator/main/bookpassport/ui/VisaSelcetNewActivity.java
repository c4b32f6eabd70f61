/*
 * Shows a date picker screen whose setup and click handling depend on the launching intent's
 * action, and returns or forwards the chosen date. initData, run shortly after onCreate, picks one
 * of three calendar setups: bookable dates for order or ticket flows, an interview window where
 * the user picks a start and end, or a plain visa calendar bounded by optional start and end
 * strings. Every cell tap arrives in handleClick and goes through setDataClick, which forwards to
 * FillOrderActivity, updates the interview range, or sets result 102. In the order-details flow
 * the tap is first confirmed and sent to the server, and onResponse replays it once the server
 * accepts.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.TicketCalender;
import com.taldator.library.dateview.CalendarPickerView;
import com.taldator.library.dateview.MonthCellDescriptor;
import com.taldator.library.dateview.MonthView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopstore.ui.FillOrderActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VisaSelcetNewActivity extends BaseActivity implements View.OnClickListener,MonthView.Listener,ResponseListener{
    /**
     * Pattern used for every date string this screen parses or formats, so intent extras and
     * results must also use year-month-day with dashes.
     */
    private static final String DATEFRAMET = "yyyy-MM-dd";
    private CalendarPickerView mCalendarListview;
    private boolean mIsUrgent;//是否是加急日期的标识
    /**
     * Last clicked date in DATEFRAMET form, set by setDataClick before any routing.
     */
    private String mCurrentSelectDate;
    /**
     * Day-of-month numbers that count as urgent; setDataClick checks the clicked day against them
     * only when the array exists.
     */
    private Integer[] mUrgentArr;
    /**
     * Cell waiting on the server's answer in the order-details flow; onResponse replays it on
     * success, and it stays set after a failure.
     */
    private MonthCellDescriptor mCell;
    /**
     * Raw list from the intent, kept so the SingleCommodityDetailsActivity path can pass it on to
     * FillOrderActivity unchanged.
     */
    private ArrayList<DatesArray> dates_list;
    private ArrayList<Date> dates_array;//可选择的日期数组

    /*面试日期*/
    private String inverViewDateStart;//startTime
    /**
     * End of the interview window as a string; together with inverViewDateStart, a non-empty value
     * selects the range-picking behaviour in setDataClick.
     */
    private String inverViewDateEnd;//endTime
    /**
     * Chosen interview range; start is filled first, and end stays null until a second tap.
     */
    private String inverViewDateSelectStart;
    private String inverViewDateSelectEnd;
    /**
     * Optional bounds for the plain visa and ticket calendars, read from the intent as endDateStr
     * and startStr.
     */
    private String endDateStr;
    private String startDateStr;

    private ArrayList<TicketCalender> calenderList;
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData runs on the main thread about 40 ms after onCreate returns, so all calendar
        // setup happens after the content view is in place.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 40);
    }

    private void initView() {
        setContentView(R.layout.activity_visa_selectnew);
        TextView titlelTextView = TopContent_U.setTopCenterTitleTextView(this, R.string.date_select);
        titlelTextView.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white).setOnClickListener(this);
        TopContent_U.setTopTitleBackgroundColor(this,getResources().getColor(R.color.light_purple_color));
        TopContent_U.setBottomLineView(this, false);
    }

    /**
     * The action string chooses the mode: fill-order and commodity-detail actions use a list of
     * bookable dates, ticketselectDate uses a ticket calendar, and any other action falls into
     * interview or plain visa mode.
     */
    private void initData() {
        LinearLayout textTopLinearLayout = (LinearLayout) findViewById(R.id.textTopLinearLayout);
        String action = getIntent().getAction();
        if ("fillorderActivity".equals(action)||
                "SingleCommodityDetailsActivity".equals(action)) {
            textTopLinearLayout.setVisibility(View.GONE);
            // Only each entry's start date is kept; getFormatDate yields null for an empty or
            // unparsable string, and initFillOrderView checks for that null in the first and last
            // entries.
            dates_list = (ArrayList<DatesArray>) getIntent().getSerializableExtra("dates_array");
            if(dates_list!=null){
                int size = dates_list.size();
                dates_array = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DatesArray dataArray = dates_list.get(i);
                    Date startDate = getFormatDate(dataArray.getStart_date(),DATEFRAMET);
                    dates_array.add(startDate);

                }
            }
            initFillOrderView();
        } else if("ticketselectDate".equals(action)){
            calenderList = (ArrayList<TicketCalender>) getIntent().getExtras().getSerializable("calender_array");
            endDateStr = getIntent().getStringExtra("endDateStr");
            startDateStr = getIntent().getStringExtra("startStr");
            initFillOrderView();
        }else {
            // A missing extra reads as 0; interview mode is taken only when Date_U.getEndDate
            // gives non-empty strings for both values.
            long datestartlong = getIntent().getLongExtra("inverViewDateStart", 0);//startTime
            long dateendlong = getIntent().getLongExtra("inverViewDateEnd", 0);//endTime
            inverViewDateStart = Date_U.getEndDate(datestartlong);
            inverViewDateEnd = Date_U.getEndDate(dateendlong);
            if (!TextUtils.isEmpty(inverViewDateStart) && !TextUtils.isEmpty(inverViewDateEnd)){
                textTopLinearLayout.setVisibility(View.VISIBLE);
                TextView titleTopTextView = (TextView) findViewById(R.id.titleTopTextView);
                titleTopTextView.setText(getString(R.string.visaselcetnewactivity_muqian)+inverViewDateStart+getString(R.string.visaselcetnewactivity_yueman));
                inverViewDateSelectStart = getIntent().getStringExtra("inverViewDateSelectStart");
                inverViewDateSelectEnd = getIntent().getStringExtra("inverViewDateSelectEnd");
                TopContent_U.setTopCenterTitleTextView(this, getString(R.string.visaselcetnewactivity_mianshi_time));
                TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
                TopContent_U.setTopRightTitleTextView(this, getString(R.string.visaselcetnewactivity_sure)).setOnClickListener(this);
                initInterView();
            }else {
                textTopLinearLayout.setVisibility(View.GONE);
                Bundle extras = getIntent().getExtras();
                if(extras!=null){
                    // no_handle_days defaults to 0 when absent, which makes the preselected range
                    // in initDateViews start and end today.
                    int no_handle_days = extras.getInt("no_handle_days");
                    int urgent_handle_days = 0;
                    endDateStr = extras.getString("endDateStr");
                    startDateStr = extras.getString("startStr");
                    if (urgent_handle_days > 0) {
                        mUrgentArr = new Integer[urgent_handle_days];
                    }
                    String[] urgent_money_arr = extras.getStringArray("urgent_money_arr");
                    initDateViews(no_handle_days, urgent_handle_days, urgent_money_arr);
                }
            }
        }
    }

    /**
     * Sets up the plain visa calendar from today up to one month and one day past endDateStr when
     * that date is in the future, otherwise one month from now. For example, an end date on day 10
     * gives a last visible day of day 11 of the following month; Calendar clamps the day if the
     * month is shorter.
     */
    private void initDateViews(int no_handle_days,int urgent_handle_days,String[] urgent_money_arr){
        ArrayList<Date> startdarkDateList = new ArrayList<>();
        mCalendarListview = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar nextYear = Calendar.getInstance();
        Date todayDate = new Date();
        if(!TextUtils.isEmpty(endDateStr)){
            Date endDate = getFormatDate(endDateStr,DATEFRAMET);
            if(endDate.after(todayDate)){
                nextYear.setTime(endDate);
                nextYear.add(Calendar.DAY_OF_MONTH, 1);
                nextYear.add(Calendar.MONTH, 1);
                mCalendarListview.setEndDate(endDate);
            }else{
                nextYear.add(Calendar.MONTH, 1);
            }
        }else{
            nextYear.add(Calendar.MONTH, 1);
        }

        // A previously chosen date from the caller is handed back to the picker so it can show it;
        // an empty extra clears the selection.
        String current_select_date = getIntent().getStringExtra("current_select_date");
        if(TextUtils.isEmpty(current_select_date)){
            mCalendarListview.setSelectDate(null);
        }else{
            mCalendarListview.setSelectDate(getFormatDate(current_select_date,DATEFRAMET));
        }

        if(!TextUtils.isEmpty(startDateStr)){
            mCalendarListview.setStartDate(getFormatDate(startDateStr,DATEFRAMET));
        }else{
            mCalendarListview.setStartDate(null);
        }
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_MONTH, 0);
        startdarkDateList.add(today.getTime());
        // The second entry is today plus no_handle_days plus urgent_handle_days, e.g. 5 days gives
        // today and five days later, and the pair is passed as the selected range.
        today.add(Calendar.DAY_OF_MONTH, no_handle_days + urgent_handle_days);
        startdarkDateList.add(today.getTime());
        mCalendarListview.init(this, todayDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).
                withSelectedDates(startdarkDateList,null,null);

        // validateAndUpdate is posted 300 ms after init, the same ordering used by the other two
        // setup methods.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mCalendarListview.validateAndUpdate();
            }
        }, 300);

    }

    /**
     * Builds the interview calendar starting at the window start and ending one month and one day
     * after the window end. It also restores any range the caller passed in, so a second visit
     * shows the earlier pick.
     */
    private void initInterView() {
        mCalendarListview = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar todayCal = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        if(!TextUtils.isEmpty(inverViewDateStart)){
            Date startDate = getFormatDate(inverViewDateStart,DATEFRAMET);
            mCalendarListview.setInvateViewstartDate(startDate);
            todayCal.setTime(startDate);
        }
        if(!TextUtils.isEmpty(inverViewDateEnd)){
            Date endDate = getFormatDate(inverViewDateEnd,DATEFRAMET);
            mCalendarListview.setInvateViewendDate(endDate);
            nextYear.setTime(endDate);
            nextYear.add(Calendar.DAY_OF_MONTH, 1);
            nextYear.add(Calendar.MONTH, 1);
        }
        // The stored range is restored only when both ends are present; a half-filled range from
        // the intent is not shown.
        if(!TextUtils.isEmpty(inverViewDateSelectStart) && !TextUtils.isEmpty(inverViewDateSelectEnd)){
            Date startSelectedDate = getFormatDate(inverViewDateSelectStart,DATEFRAMET);
            mCalendarListview.setInvateViewSelectStartDate(startSelectedDate);
            Date endSelectedDate = getFormatDate(inverViewDateSelectEnd,DATEFRAMET);
            mCalendarListview.setInvateViewSelectEndDate(endSelectedDate);
        }

        mCalendarListview.init(this, todayCal.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                mCalendarListview.validateAndUpdate();
            }
        }, 300);

    }

    /**
     * Bounds come from the first and last entries of whichever list is present, so the list's
     * order decides the visible span. Bookable dates take precedence over the ticket calendar.
     * With neither list, both calendars stay at the current time.
     */
    private void initFillOrderView() {
        mCalendarListview = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar todayCal = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        Date first_start_date = null;
        Date last_end_date = null;
        if (dates_array == null || dates_array.size() == 0) {
            //机票
            if(calenderList != null && calenderList.size()>0){
                first_start_date = calenderList.get(0).getDate();
                last_end_date = calenderList.get(calenderList.size()-1).getDate();
                mCalendarListview.setCalender_list(calenderList);

                if(first_start_date!=null){
                    todayCal.setTime(first_start_date);
                }
                if(last_end_date!=null){
                    nextYear.setTime(last_end_date);
                    // Same widening as the other modes: last date plus one day plus one month, so
                    // the final bookable month is fully visible.
                    nextYear.add(Calendar.DAY_OF_MONTH, 1);
                    nextYear.add(Calendar.MONTH, 1);
                }
            }
        }else {
            //其他类型
            first_start_date = dates_array.get(0);
            last_end_date = dates_array.get(dates_array.size() - 1);
            mCalendarListview.setDates_list(dates_array);
            if(first_start_date!=null){
                todayCal.setTime(first_start_date);
            }
            if(last_end_date!=null){
                nextYear.setTime(last_end_date);
                nextYear.add(Calendar.DAY_OF_MONTH, 1);
                nextYear.add(Calendar.MONTH, 1);
            }
        }



        String current_select_date = getIntent().getStringExtra("current_select_date");
        if(TextUtils.isEmpty(current_select_date)){
            mCalendarListview.setSelectDate(null);
        }else{
            mCalendarListview.setSelectDate(getFormatDate(current_select_date,DATEFRAMET));

        }
        // init runs after the lists and the selected date are handed to the picker, so they are in
        // place when the calendar is built.
        mCalendarListview.init(this, todayCal.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);


        new Handler().postDelayed(new Runnable() {
            public void run() {
                mCalendarListview.validateAndUpdate();
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_left_textView:
                onBackPressed();
                break;
            // Confirm button of interview mode: a result is set only once both ends are chosen,
            // with code 101 and both strings, otherwise a toast names the missing end.
            case R.id.top_title_right_textView:
                if (TextUtils.isEmpty(inverViewDateSelectStart)) {
                    Toast_U.showToast(this, getString(R.string.visaselcetnewactivity_start_time));
                } else if (TextUtils.isEmpty(inverViewDateSelectEnd)) {
                    Toast_U.showToast(this, getString(R.string.visaselcetnewactivity_finish_time));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("inverViewDateSelectStart", inverViewDateSelectStart);
                    intent.putExtra("inverViewDateSelectEnd", inverViewDateSelectEnd);
                    setResult(101, intent);
                    ActivityUtils.getInstance().delAppInstanceByAnim(VisaSelcetNewActivity.this);
                }
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void handleClick(MonthCellDescriptor cell) {
        String action = getIntent().getAction();
        if ("com.taldator.main.order.ui.OrderInfoDetailsNew2Activity".equals(action)) {
            showModifyDateDialog(cell);
        } else {
            setDataClick(cell);
        }
    }

    private void showModifyDateDialog(final MonthCellDescriptor cell) {
        Date clickedDate = cell.getDate();
        // Formatting then parsing drops the time of day, so the comparison with the picker's
        // selected date is by calendar day only; tapping the already selected day skips the dialog
        // and the server call.
        final String currentSelectDate = getFormatStr(clickedDate,DATEFRAMET);
        if(getFormatDate(currentSelectDate,DATEFRAMET).equals(mCalendarListview.getSelectDate())){
            setDataClick(cell);
        }else{
            final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
            myDialog.show();
            myDialog.setContentView(R.layout.mydialog_twobutton_layout);
            TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);

            contentTextView.setText(getString(R.string.visaselcetnewactivity_shengxiaoriqi)+currentSelectDate+"？");
            myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    // The cell is stored before the request starts because onResponse has no other
                    // way to know which tap to replay.
                    mCell = cell;
                    modifyDate(currentSelectDate);
                }
            });
        }
    }

    /**
     * Sends the new insurance start date for this trade and sub-order with the logged-in user's
     * id. showDialog here is matched by dismissDialog in both onResponse and onErrorResponse, and
     * those two callbacks receive the result because this activity is passed as the listener.
     */
    private void modifyDate(String currentSelectDate) {
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo() ;
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId ();
        orderDetailListRequestData.trade_id = getIntent().getStringExtra("tradeId");
        orderDetailListRequestData.order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.insurance_start = currentSelectDate;
        getOrderDetailListRequestVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this,getOrderDetailListRequestVo,Constants.MODIFY_INSURANCE_TIME_EXTEND_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void setDataClick(MonthCellDescriptor cell) {
        final Date clickedDate = cell.getDate();
        // The flag ends true only if some entry equals the clicked day of month, because the break
        // skips the reset; with no match, each pass leaves it false.
        if (mUrgentArr != null) {
            for (int i = 0, len = mUrgentArr.length; i < len; i++) {
                int urgentNum = mUrgentArr[i];

                if (urgentNum == clickedDate.getDate()) {
                    mIsUrgent = true;
                    break;
                }
                mIsUrgent = false;
            }
        }
        mCurrentSelectDate = getFormatStr(clickedDate,DATEFRAMET);

        // The commodity flow forwards its own extras, the chosen date and the original dates list
        // to FillOrderActivity, then finishes instead of returning a result.
        if ("SingleCommodityDetailsActivity".equals(getIntent().getAction())) {
            Intent intent = new Intent(this, FillOrderActivity.class);
            intent.putExtra("isShoppingCarOrder",getIntent().getBooleanExtra("isShoppingCarOrder",false));
            intent.putExtra("data_key",getIntent().getSerializableExtra("data_key"));
            intent.putExtra("current_select_date",mCurrentSelectDate);
            intent.putExtra("traveler_status",getIntent().getStringExtra("traveler_status"));
            intent.putExtra("countryid",getIntent().getStringExtra("countryid"));
            intent.putExtra("dates_array", dates_list);
            startActivity(intent);
            finish();
        } else if(!TextUtils.isEmpty(inverViewDateStart) && !TextUtils.isEmpty(inverViewDateEnd)){
            if (TextUtils.isEmpty(inverViewDateSelectStart)) {
                inverViewDateSelectStart = mCurrentSelectDate;
            } else if (TextUtils.isEmpty(inverViewDateSelectEnd)) {
                Date selectDateStart = getFormatDate(inverViewDateSelectStart, DATEFRAMET);
                if(clickedDate.before(selectDateStart)){
                    inverViewDateSelectEnd = inverViewDateSelectStart;
                    inverViewDateSelectStart = mCurrentSelectDate;
                }else{
                    inverViewDateSelectEnd = mCurrentSelectDate;
                }
            } else {
                inverViewDateSelectStart = mCurrentSelectDate;
                inverViewDateSelectEnd = null;
            }
            mCalendarListview.setInvateViewSelectStartDate(getFormatDate(inverViewDateSelectStart,DATEFRAMET));
            // A null end string parses to null, which clears the end mark on the picker after the
            // cycle resets.
            mCalendarListview.setInvateViewSelectEndDate(getFormatDate(inverViewDateSelectEnd,DATEFRAMET));
            mCalendarListview.validateAndUpdate();
        }else  if("VisaRoom3Activity".equals(getIntent().getAction())){
            stepIntoVisainfoActivityDialog(mCurrentSelectDate);
        }else{
            stepIntoVisainfoActivity(mCurrentSelectDate);
        }
    }


    @SuppressLint("SimpleDateFormat")
    private String getFormatStr(Date date,String dateFrame){
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFrame);
        String currentSelectDate = dateFormat.format(date);
        return currentSelectDate;
    }

    @SuppressLint("SimpleDateFormat")
    private Date getFormatDate(String str,String dateFrame){
        Date date=null;
        if (!TextUtils.isEmpty(str)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFrame);
            try {
                date = dateFormat.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Result 102 carries the chosen date and the urgent flag set by the last setDataClick run.
     */
    private void stepIntoVisainfoActivity(String currentSelectDate) {
        Intent intent = new Intent();
        intent.putExtra("current_select_date", currentSelectDate);
        intent.putExtra("is_urgent_date", mIsUrgent);
        setResult(102, intent);
        ActivityUtils.getInstance().delAppInstanceByAnim(VisaSelcetNewActivity.this);
    }

    private void stepIntoVisainfoActivityDialog(final String currentSelectDate) {
        MyDialog dialog = Dialog_U.showHintDialog(this,getString(R.string.visaselcetnewactivity_zhongyaotishi), "[" + currentSelectDate +getString(R.string.visaselcetnewactivity_qingqueren), getString(R.string.visaselcetnewactivity_sure), getString(R.string.visaselcetnewactivity_cancle),2);
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("current_select_date", currentSelectDate);
                intent.putExtra("is_urgent_date", mIsUrgent);
                setResult(102, intent);
                ActivityUtils.getInstance().delAppInstanceByAnim(VisaSelcetNewActivity.this);
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    protected void onDestroy() {
        // Asks DataTransfer to cancel pending requests for this activity before it is destroyed,
        // which covers a modify-date request still in flight.
        DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }




    /*****************************************
     * Listener
     **************************************/
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Code 100000 counts as success; the stored cell is then replayed through setDataClick, so
        // the screen finishes the same way as a tap that needs no confirmation.
        if (responseVo.getCode() == 100000) {
            if(mCell!=null) {
                setDataClick(mCell);
            }
        } else {
            // Any other code shows the server's message and leaves the selection unchanged, so the
            // user can tap again.
            Toast_U.showToast(this, responseVo.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        dismissDialog();
        // Network failures show a fixed message instead of the server's, and mCell stays as it was
        // until the next confirmed tap replaces it.
        Toast_U.showToast(this, getString(R.string.visaselcetnewactivity_xiugai_error));
    }

}
