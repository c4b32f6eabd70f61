/*
 * Shows a twelve-month calendar for picking one date or a pair of dates, and returns the choice as
 * "yyyy-MM-dd" strings under KEY_IN and KEY_OUT with RESULT_OK. A caller builds the launch Intent
 * with one of the createIntent overloads. onCreate reads the preset dates, mode flag, delay and
 * minimum-day extras and fills the header. init then builds one WifiCalendar per month on a worker
 * thread and hands them to mHandler, which attaches them on the main thread. Each calendar reports
 * taps to onDaySelectListener, which checks the tap against a cutoff day, the in-date and the
 * minimum span, then either records an in-date and waits or sets the result and finishes;
 * selection state is shared through the inday/outday fields and the static WifiCalendar.viewIn and
 * viewOut.
 */
package com.taldator.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WifiSelectDateActivity extends BaseActivity implements WifiCalendar.OnDaySelectListener,
                                                                    View.OnClickListener{
    /**
     * Public because the same keys name both the launch extras and the result extras read back by
     * the caller.
     */
    public static final String KEY_IN="dateIn";
    public static final String KEY_OUT="dateOut";
    private static final String KEY_FLAG="flag";
    private static final String KEY_DELAY_DAY="KEY_DELAY_DAY";
    private static final String KEY_MIN_DAY="KEY_MIN_DAY";
    long millisPerDay=1000*60*60*24;
    
    private List<String> listDate;
    Date date;
    LinearLayout calendarContainer;
    private LinearLayout.LayoutParams params;
    SimpleDateFormat yearFormat,dayFormat;
    private List<View> views;
    /**
     * Reassigned for each month in init, so once loading ends it refers to the last month's
     * WifiCalendar; onDaySelectListener reads method and scopListView from that one instance.
     */
    WifiCalendar calendar;
    SimpleDateFormat simpleDateFormat;
    /**
     * Dates picked in this screen. sp_inday and sp_outday hold the dates passed in the launch
     * Intent, and onCreate turns them from null into empty strings.
     */
    private String inday ;
    private String outday;
    String nowday;
    private String sp_inday ;
    private String sp_outday ;
    private int minDay;//最小天数
    /**
     * Replaced in onCreate by the KEY_FLAG extra. "double" picks a range; any other value picks a
     * single date.
     */
    private String methodType="doudle";
    
    /**
     * Set only in onCreate, and stays null when no minimum applies or the preset in-date fails to
     * parse.
     */
    private Calendar minDayCalendar;
    private int delayDay = -1;//从当天向后推算的天数
    
    private ImageButton mImageButton;
    
    private TextView mInRoomDate;
    private TextView mInRoomWeek;
    private TextView mOutRoomDate;
    private TextView mOutRoomWeek;
    private TextView mBetweenDays;
    
    /**
     * type = double 多选
     * type = single 单选
     * @param delaydays 从当天向后推算的天数
     */
    public static Intent createIntent(Context context, String startDate, String endDate, int delaydays, boolean isDouble){
    	// Range or single mode with a preset start and end; delaydays becomes the tap cutoff only
    	// when it is positive.
    	Intent intent = new Intent(context, WifiSelectDateActivity.class);
    	intent.putExtra(KEY_IN, startDate);
    	intent.putExtra(KEY_OUT, endDate);
    	intent.putExtra(KEY_FLAG, isDouble ? "double":"single");
    	intent.putExtra(KEY_DELAY_DAY, delaydays);
    	return intent;
    }
    /**
     * @param inDate 初始日期
     * @param minOutDay 最小天数
     */
    public static Intent createIntent(Context context, String inDate,  String minOutDate, boolean isDouble , int minOutDay){
        // Sets a minimum span instead of a delay, so the tap cutoff stays today. With a non-empty
        // inDate, minOutDay yields minDayCalendar in onCreate.
        Intent intent = new Intent(context, WifiSelectDateActivity.class);
        intent.putExtra(KEY_IN, inDate);
        intent.putExtra(KEY_OUT, minOutDate);
        intent.putExtra(KEY_FLAG, isDouble ? "double":"single");
        intent.putExtra(KEY_MIN_DAY, minOutDay);
        return intent;
    }
    /**
     * @param delaydays 从当天向后推算的天数
     */
    public static Intent createIntent(Context context, String startDate,   int delaydays){
        // Always single mode with no KEY_OUT extra, so sp_outday ends up empty.
        Intent intent = new Intent(context, WifiSelectDateActivity.class);
        intent.putExtra(KEY_IN, startDate);
        intent.putExtra(KEY_FLAG,  "single");
        intent.putExtra(KEY_DELAY_DAY, delaydays);
        return intent;
    }
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_calendar_layout);
        minDay = getIntent().getIntExtra(KEY_MIN_DAY,0);
        sp_inday = getIntent().getStringExtra(KEY_IN);
        sp_outday = getIntent().getStringExtra(KEY_OUT);
        // Only positive values are kept. Zero or an absent extra leaves -1, which makes today the
        // cutoff for taps in onDaySelectListener.
        int tempDelayday = getIntent().getIntExtra(KEY_DELAY_DAY,-1);
        if(tempDelayday>0){
            delayDay = tempDelayday;
        }
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // A minimum applies only when minDay is nonzero and an in-date was passed. If parsing
        // fails, minDayCalendar stays null and the check in onDaySelectListener is skipped.
        if(minDay!=0&&!TextUtils.isEmpty(sp_inday)){
            try {
                Date minDate = simpleDateFormat.parse(sp_inday);
                minDayCalendar = Calendar.getInstance();
                minDayCalendar.setTime(minDate);
                minDayCalendar.set(Calendar.HOUR_OF_DAY,0);
                minDayCalendar.set(Calendar.MINUTE,0);
                minDayCalendar.set(Calendar.SECOND,0);
                minDayCalendar.set(Calendar.MILLISECOND,0);
                // The earliest return day when a fixed in-date is given is sp_inday plus minDay-1
                // days. For example, in-day the 1st with minDay 3 gives the 3rd. Time fields are
                // zeroed so the comparison in onDaySelectListener is against midnight.
                minDayCalendar.add(Calendar.DAY_OF_MONTH,minDay-1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        findViewById(R.id.navication).setVisibility(View.GONE);
        // Must run before the header TextViews are filled below.
        initView();
        methodType = getIntent().getStringExtra(KEY_FLAG);
        String title = "日期选择";
        TopContent_U.setTopCenterTitleTextView(this, title);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        // Null extras become empty strings, so the header, init and onDaySelectListener can
        // compare against "" without null checks.
        if(sp_inday == null){
        	sp_inday = "";
        }
        
        if(sp_outday == null){
        	sp_outday = "";
        }
        mInRoomDate.setText(Date_U.getStringData(sp_inday, "yyyy-MM-dd", "MM月dd日"));
        mInRoomWeek.setText(Tools_U.getWeekByDateStr(sp_inday));
        mOutRoomDate.setText(Date_U.getStringData(sp_outday, "yyyy-MM-dd", "MM月dd日"));
        mOutRoomWeek.setText(Tools_U.getWeekByDateStr(sp_outday));
        // getBetweenDays throws ParseException when either date is empty; the exception is only
        // logged, and the count label is left unchanged.
        try {
        	mBetweenDays.setText(String.valueOf(getBetweenDays()));
		} catch (Exception e) {
			e.printStackTrace();
		}
        

        if(TextUtils.equals("double",methodType)){
            // In range mode with only an in-date preset, inday starts as that date.
            if(!TextUtils.isEmpty(sp_inday)&& TextUtils.isEmpty(sp_outday)){
                inday = sp_inday;
            }
        }
        // Today as "yyyy-MM-dd"; this is the tap cutoff when no positive delay was given.
        nowday = simpleDateFormat.format(new Date());
        yearFormat = new SimpleDateFormat("yyyy");
        dayFormat = new SimpleDateFormat("dd");
        
        calendarContainer = (LinearLayout) findViewById(R.id.ll);
        // init's worker thread reads simpleDateFormat, methodType, sp_inday, sp_outday and
        // delayDay, so all of them must be set before this call.
        init();
    }
    
    /**
     * Divides the millisecond difference by 86,400,000, so in-day the 1st and out-day the 4th give
     * 3. An empty date makes parse throw before the ternary is reached.
     */
    private long getBetweenDays() throws ParseException{
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	long inRoom = df.parse(sp_inday).getTime();
    	long outRoom = df.parse(sp_outday).getTime();
    	return !TextUtils.isEmpty(String.valueOf(sp_inday)) && !TextUtils.isEmpty(String.valueOf(sp_outday)) ?  (outRoom - inRoom)/86400000 : 0;
    }

    private void initView() {
    	mInRoomDate = (TextView) findViewById(R.id.inroom_date);
    	mInRoomWeek = (TextView) findViewById(R.id.inroom_week);
    	mOutRoomDate = (TextView) findViewById(R.id.outroom_date);
    	mOutRoomWeek = (TextView) findViewById(R.id.outroom_week);
    	mBetweenDays = (TextView) findViewById(R.id.between_days);
	}

	/**
	 * Created with no Looper while the Activity is constructed, so it runs on the main thread.
	 * Message 1 attaches the month views from init's worker thread to the container in list order.
	 */
	private Handler mHandler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                for (View view : views) {
                    calendarContainer.addView(view);
                }
            }
        }

    };
    
    private void init() {
        showDialog();
        listDate = getDateList();

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        views = new ArrayList<View>();
        // Each month's WifiCalendar is built and set up off the main thread and only collected
        // into views; attaching them is left to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listDate.size(); i++) {
                    calendar = new WifiCalendar(WifiSelectDateActivity.this, methodType);

                    calendar.setLayoutParams(params);
                    Date date = null;
                    try {
                        date = (Date) simpleDateFormat.parse(listDate.get(i));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Preset dates are passed only when non-empty, so each month can mark them.
                    if (!"".equals(sp_inday)) {
                        calendar.setInDay(sp_inday);
                    }
                    if (!"".equals(sp_outday)) {
                        calendar.setOutDay(sp_outday);
                    }
                    calendar.setDelayDay(delayDay);
                    calendar.setTheDay(date);
                    calendar.setOnDaySelectListener(WifiSelectDateActivity.this);
                    views.add(calendar);
                }
                mHandler.sendEmptyMessage(1);
                // Posted through mHandler so the dialog opened by showDialog is dismissed on the
                // main thread, one second after the views are queued.
                mHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        dismissDialog();
                    }
                },1000);

            }
        }).start();

    }

    @Override
    public void onDaySelectListener(View view, String date) {
        // If a date fails to parse, the exception is only logged and the tap goes on to the checks
        // below without the cutoff being applied.
        try {
            //如果选择的日期不晚于限定日期，则不是有效日期，不响应点击事件
            if(  simpleDateFormat.parse(date).getTime() <=simpleDateFormat.parse(delayDay<0?nowday:Date_U.getCurrentTimeNextDay(delayDay)).getTime()){
                return;
            }
            long l = (simpleDateFormat.parse(date).getTime() - simpleDateFormat.parse(nowday).getTime())/ millisPerDay;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All months are built with the same methodType, so the last calendar's method matches the
        // screen's mode.
        if(calendar.method.equals("double")){
            // With a preset in-date, a single tap picks the out-date. A date before sp_inday, or
            // before minDayCalendar when a minimum is set, gets a toast and is ignored.
            // minDayCalendar is compared at midnight.
            if(!sp_inday.isEmpty()){
                try {
                    if(simpleDateFormat.parse(date).getTime()<simpleDateFormat.parse(sp_inday).getTime()){
                        Toast.makeText(this,R.string.wifi_date_act_qujian_before,Toast.LENGTH_SHORT).show();
                        return;
                    }else if(minDayCalendar!=null){
                        String minDate = simpleDateFormat.format(minDayCalendar.getTime());
                        if(simpleDateFormat.parse(date).getTime()<minDayCalendar.getTimeInMillis()){
                            Toast.makeText(this,getString(R.string.wifi_date_act_songjian_before)+minDate,Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Removes the leading zero from the day label, so "05" becomes "5". Only days
                // below 10 are changed, since replacing "0" in "10", "20" or "30" would remove a
                // real digit.
                String dateDay = date.split("-")[2];

                if (Integer.parseInt(dateDay)<10){
                    dateDay = date.split("-")[2].replace("0","");
                }
                TextView textDayView = (TextView) view.findViewById(R.id.tv_calendar_day);
                TextView textView = (TextView) view.findViewById(R.id.tv_calendar);
                view.setBackgroundColor(Color.parseColor("#7744cc"));
                textDayView.setTextColor(Color.WHITE);
                textDayView.setText(dateDay);
                textView.setText(R.string.wifi_date_act_songjian);
                outday = date;
                Intent intent = new Intent();
                intent.putExtra(KEY_IN, sp_inday);
                intent.putExtra(KEY_OUT, outday);
                setResult(RESULT_OK, intent);
                finish();

            }else{
                // With no preset in-date, the first tap picks the in-date and a later tap picks
                // the out-date. Highlights for a preset out-date and the last calendar's range
                // cells are cleared before the tapped cell is marked.
                if (!"".equals(sp_inday)) {
                    WifiCalendar.viewIn.setBackgroundColor(Color.WHITE);
                    ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
                    ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar)).setText("");
                }
                if (!"".equals(sp_outday)) {
                    WifiCalendar.viewOut.setBackgroundColor(Color.WHITE);
                    ((TextView) WifiCalendar.viewOut.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
                    ((TextView) WifiCalendar.viewOut.findViewById(R.id.tv_calendar)).setText("");
                }
                if (calendar.scopListView != null) {
                    if (calendar.scopListView.size() > 0) {
                        for (int i = 0; i < calendar.scopListView.size(); i++) {
                            calendar.scopListView.get(i).setBackgroundColor(Color.WHITE);
                        }
                    }
                }
                String dateDay = date.split("-")[2];
                if (Integer.parseInt(dateDay) < 10) {
                    dateDay = date.split("-")[2].replace("0", "");
                }
                TextView textDayView = (TextView) view.findViewById(R.id.tv_calendar_day);
                TextView textView = (TextView) view.findViewById(R.id.tv_calendar);
                view.setBackgroundColor(Color.parseColor("#7744cc"));
                textDayView.setTextColor(Color.WHITE);
                // First tap: the cell is labeled, a toast asks for the second date, and inday is
                // set. The screen stays open.
                if (null == inday || inday.equals("")) {
                    textDayView.setText(dateDay);
                    textView.setText(R.string.wifi_date_act_qujian);
                    Toast_U.showLong(this, getString(R.string.wifi_date_act_songjian_date));
                    inday = date;
                } else {
                    textView.setText(R.string.wifi_date_act_qujian);
                    // Tapping the in-date again changes only this cell's label and keeps the
                    // screen open.
                    if (!inday.equals(date)) {
                        try {
                            // An out-date before inday is refused. The in-date cell's highlight is
                            // restored, the tapped cell is cleared and inday is kept, so the next
                            // tap is again judged as an out-date.
                            if (simpleDateFormat.parse(date).getTime() < simpleDateFormat.parse(inday).getTime()) {
                                WifiCalendar.viewIn.setBackgroundColor(Color.parseColor("#7744cc"));
                                ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.WHITE);
                                ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar)).setText(R.string.wifi_date_act_qujian);
                                view.setBackgroundColor(Color.WHITE);
                                textDayView.setTextColor(getResources().getColor(R.color.text_middle_black_color));
                                Toast.makeText(this, getString(R.string.wifi_date_act_qujian_before), Toast.LENGTH_SHORT).show();
                                return;
                            } else if (minDay != 0) {

                                // Here the earliest out-date is inday plus minDay days, one day
                                // later than minDayCalendar's rule. For example, in-day the 1st
                                // with minDay 3 gives the 4th, so a tap on the 3rd is refused with
                                // the date in the toast.
                                Date minDate = simpleDateFormat.parse(inday);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(minDate);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                calendar.add(Calendar.DAY_OF_MONTH, minDay);
                                String minDateStr = simpleDateFormat.format(calendar.getTime());

                                if (simpleDateFormat.parse(date).getTime() < calendar.getTimeInMillis()) {
                                    WifiCalendar.viewIn.setBackgroundColor(Color.parseColor("#7744cc"));
                                    ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.WHITE);
                                    ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar)).setText(R.string.wifi_date_act_qujian);
                                    view.setBackgroundColor(Color.WHITE);
                                    textDayView.setTextColor(getResources().getColor(R.color.text_middle_black_color));
                                    Toast.makeText(this, getString(R.string.wifi_date_act_songjian_before) + minDateStr, Toast.LENGTH_SHORT).show();
                                    return;

                                }
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();

                        }
                        // Accepted out-date: the cell is relabeled, and both picked dates are
                        // returned.
                        textDayView.setText(dateDay);
                        textView.setText(R.string.wifi_date_act_songjian);
                        outday = date;
                        Intent intent = new Intent();
                        intent.putExtra(KEY_IN, inday);
                        intent.putExtra(KEY_OUT, outday);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }else{
            // Single mode: onCreate presets inday only in double mode, so inday is still empty
            // here. The tapped date is returned as KEY_IN with an empty KEY_OUT on the first tap.
            if (!"".equals(sp_inday)) {
                WifiCalendar.viewIn.setBackgroundColor(Color.WHITE);
                ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
                ((TextView) WifiCalendar.viewIn.findViewById(R.id.tv_calendar)).setText("");
            }
            String dateDay = date.split("-")[2];
            if (Integer.parseInt(dateDay)<10){
                dateDay = date.split("-")[2].replace("0","");
            }
            TextView textDayView = (TextView) view.findViewById(R.id.tv_calendar_day);
            TextView textView = (TextView) view.findViewById(R.id.tv_calendar);
            view.setBackgroundColor(Color.parseColor("#7744cc"));
            textView.setText(R.string.wifi_date_act_qujian);
            textDayView.setTextColor(Color.WHITE);

            if (null == inday || inday.equals("")) {
                textDayView.setText(dateDay);
                inday = date;
            }
            outday = "";
            Intent intent = new Intent();
            intent.putExtra(KEY_IN, inday);
            intent.putExtra(KEY_OUT, outday);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
/**
 * 从现在的时间开始，往后推11个月
 */

    @SuppressLint("SimpleDateFormat")
    public List<String> getDateList() {
        // Builds 12 strings: today, then the same day in each of the next 11 months. Calendar.add
        // clamps to the month's end, so starting on the 31st the next entry falls on that month's
        // last day, and later entries keep the smaller day; each entry still falls in its own
        // month.
        List<String> list = new ArrayList<String>();
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        list.add(simpleDateFormat.format(date));
        for (int i = 0; i < 11; i++) {
            calendar.add(Calendar.MONTH, 1);
            list.add(simpleDateFormat.format(calendar.getTime()));
        }
        return list;
    }

    /**
     * Pads a month number to two digits: 3 gives "03" and 12 gives "12".
     */
    public String getMon(int mon) {
        String month ;
        if (mon < 10) {
            month = "0" + mon;
        } else {
            month = "" + mon;
        }
        return month;
    }

    /**
     * Counts whole days from early to late after moving both to midnight. For example, the 1st at
     * 18:00 and the 4th at 09:00 give 3. Milliseconds are not cleared, but dividing by 1000 in the
     * conversion to seconds drops them. A late date before early gives a negative count.
     */
    public int daysBetween(Date early, Date late) {

        java.util.Calendar calst = java.util.Calendar.getInstance();
        java.util.Calendar caled = java.util.Calendar.getInstance();
        calst.setTime(early);
        caled.setTime(late);
        // 设置时间为0时
        calst.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calst.set(java.util.Calendar.MINUTE, 0);
        calst.set(java.util.Calendar.SECOND, 0);
        caled.set(java.util.Calendar.HOUR_OF_DAY, 0);
        caled.set(java.util.Calendar.MINUTE, 0);
        caled.set(java.util.Calendar.SECOND, 0);
        // 得到两个日期相差的天数
        int days = ((int) (caled.getTime().getTime() / 1000) - (int) (calst
                .getTime().getTime() / 1000)) / 3600 / 24;
        return days;
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_title_back_left_imageButton:
                // Single mode closes without setting a result.
                if(!methodType.equals("double")){
                    super.onBackPressed();
                }else{
                    // In range mode, a tapped in-date with no out-date yet is returned with an
                    // empty KEY_OUT, but only when the launch gave both dates or neither. With
                    // just one preset date, the screen closes without a result.
                    if(TextUtils.isEmpty(sp_inday)&&TextUtils.isEmpty(sp_outday)){
                        if(inday!=null&&!TextUtils.isEmpty(inday)){
                            Intent intent = new Intent();
                            intent.putExtra(KEY_IN, inday);
                            outday="";
                            intent.putExtra(KEY_OUT, outday);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            super.onBackPressed();
                        }
                    }else if(!TextUtils.isEmpty(sp_inday)&&!TextUtils.isEmpty(sp_outday)){
                        if(inday!=null&&!TextUtils.isEmpty(inday)){
                            Intent intent = new Intent();
                            intent.putExtra(KEY_IN, inday);
                            outday="";
                            intent.putExtra(KEY_OUT, outday);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            super.onBackPressed();
                        }
                    }else{
                        super.onBackPressed();
                    }
                }
                break;
        }
    }
}
