/*
 * Lets the user pick a hotel check-in date or, when the flag is "double", a check-in and then a
 * check-out date, and returns the choice as yyyy-MM-dd strings in the "dateIn" and "dateOut"
 * result extras. onCreate reads the mode and any earlier dates from the intent and fills the
 * summary header. init then builds one HotelCalendar for each of twelve dates on a worker thread,
 * and mHandler attaches them on the main thread. Each tapped day reaches onDaySelectListener,
 * which restyles cells through the last calendar built and finishes with a result once the
 * selection is complete. onClick decides whether a half-finished double selection is still
 * returned when the screen is closed.
 */
package com.taldator.main.activity.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * 选择入离店时间
 */


public class HotelSelectDateActivity extends BaseActivity implements HotelCalendar.OnDaySelectListener, View.OnClickListener {
    private TextView mInRoomDate;
    private TextView mInRoomWeek;
    private TextView mOutRoomDate;
    private TextView mOutRoomWeek;
    private TextView mBetweenDays;// 入离店日期间隔

    LinearLayout dayContainer;
    String nowday;//当前系统时间
    /**
     * inday and outday hold what is picked on this screen and are what the result carries;
     * sp_inday and sp_outday hold the caller's dates and are empty strings when absent.
     */
    private String inday;
    private String outday;
    private String sp_inday;
    private String sp_outday;

    /**
     * Milliseconds in one day, 86,400,000, used to turn a millisecond gap into whole days.
     */
    long dayMillis = 24 * 60 * 60 * 1000;
    SimpleDateFormat yearFormat, dayFormat, simpleDateFormat;
    /**
     * Filled on the worker thread in init with one calendar per entry of listDate, then attached
     * in order by mHandler.
     */
    List<View> views;
    private List<String> listDate;
    LinearLayout.LayoutParams params;
    Date date;
    /**
     * Reassigned for every date in init, so after loading it refers to the last calendar built;
     * onDaySelectListener reads its method, viewIn and viewOut.
     */
    HotelCalendar hotelCalendar;
    private String methodType = "doudle";

    private ImageButton mImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_calendar_layout);
        initView();

        // Replaces the default with the caller's flag; only the value "double" selects the
        // two-step title, and any other value, including a missing extra, keeps the single-date
        // title.
        methodType = getIntent().getStringExtra("flag");
        String titleStrng= getString(R.string.hotelselectdateactivity_select_date);
        if (TextUtils.equals("double", methodType)) {
            titleStrng=getString(R.string.hotelselectdateactivity_in_return_date);
        }

        TopContent_U.setTopCenterTitleTextView(this,titleStrng);
        mImageButton = TopContent_U.setTopRightImageViewByRes(this,R.drawable.icon_cancel_xhdpi);
        mImageButton.setOnClickListener(this);

        sp_inday = getIntent().getStringExtra("dateIn");
        sp_outday = getIntent().getStringExtra("dateOut");

        // Absent extras become empty strings so the later "".equals and isEmpty checks treat them
        // as no date.
        if (sp_inday == null) {
            sp_inday = "";
        }
        if (sp_outday == null) {
            sp_outday = "";
        }

        mInRoomDate.setText(Date_U.getStringData(sp_inday,"yyyy-MM-dd","MM月dd日"));
        mInRoomWeek.setText(Tools_U.getWeekByDateStr(sp_inday));

        mOutRoomDate.setText(Date_U.getStringData(sp_outday,"yyyy-MM-dd","MM月dd日"));
        mOutRoomWeek.setText(Tools_U.getWeekByDateStr(sp_outday));

        // When either date is empty, parsing inside getBetweenDays throws, the catch swallows it,
        // and the night count keeps its layout text.
        try {
            mBetweenDays.setText(String.valueOf(getBetweenDays()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A check-in without a check-out is carried into inday, so the next valid tap in double
        // mode is taken as the check-out date.
        if (TextUtils.equals("double", methodType)) {//双选
            if (!TextUtils.isEmpty(sp_inday)) {
                if (TextUtils.isEmpty(sp_outday)) {
                    inday = sp_inday;
                }
            }
        }
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today as yyyy-MM-dd, the lower bound that onDaySelectListener compares each tap against.
        nowday = simpleDateFormat.format(new Date());
        yearFormat = new SimpleDateFormat("yyyy");
        dayFormat = new SimpleDateFormat("dd");
        dayContainer = (LinearLayout) findViewById(R.id.ll);
        init();
    }

    // 底部弹出
    private void initWindow()
    {
        // Pins the window to the bottom of the screen at full width and a fixed dimen_680dp
        // height, with no window background drawable.
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = (int) getResources().getDimension(R.dimen.dimen_680dp);
        params.width = LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
    }

    /**
     * Parses both caller dates with the yyyy-MM-dd pattern and divides the millisecond gap by one
     * day, so dates three days apart give 3. An empty date makes parse throw ParseException, which
     * the caller catches.
     */
    private long getBetweenDays() throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long inRoomLong = df.parse(sp_inday).getTime();
        long outRoomLong = df.parse(sp_outday).getTime();
        if (TextUtils.isEmpty(String.valueOf(sp_inday)) || TextUtils.isEmpty(String.valueOf(sp_outday))) {
            return 0;
        }
        return (outRoomLong - inRoomLong) / (24 * 60 * 60 * 1000);
    }

    private void initView()
    {
        // Must run after setContentView, since these lookups search the inflated
        // hotel_calendar_layout.
        mInRoomDate = (TextView) findViewById(R.id.inroom_date);
        mInRoomWeek = (TextView) findViewById(R.id.inroom_week);
        mOutRoomDate = (TextView) findViewById(R.id.outroom_date);
        mOutRoomWeek = (TextView) findViewById(R.id.outroom_week);

        mBetweenDays = (TextView) findViewById(R.id.between_days);

    }

    /**
     * Builds the date list, then creates one HotelCalendar per date on a background thread. Each
     * calendar gets the caller's dates so it can mark them and registers this activity as its day
     * listener.
     */
    private void init()
    {
        showDialog();

        listDate = getDateList();
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        views = new ArrayList<View>();
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < listDate.size(); i++) {
                    hotelCalendar = new HotelCalendar(HotelSelectDateActivity.this, methodType);
                    hotelCalendar.setLayoutParams(params);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(listDate.get(i));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Empty caller dates are not passed on, so that calendar gets no check-in or
                    // check-out to mark.
                    if (!"".equals(sp_inday)) {
                        hotelCalendar.setInDay(sp_inday);
                    }
                    if (!"".equals(sp_outday)) {
                        hotelCalendar.setOutDay(sp_outday);
                    }
                    hotelCalendar.setTheDay(date);

                    hotelCalendar.setOnDaySelectListener(HotelSelectDateActivity.this);
                    views.add(hotelCalendar);
                }
                // The views are attached through mHandler so addView runs on the main thread, only
                // after the loop has filled the views list.
                mHandler.sendEmptyMessage(1);

                // The dialog opened by showDialog at the start of init is dismissed one second
                // after the attach message is queued.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1000);
            }
        }).start();

    }

    /**
     * Receives the tapped cell and its yyyy-MM-dd date, and ignores taps on today or earlier. In
     * single mode the first tap is returned at once. In double mode the first tap becomes check-in
     * and a later one becomes check-out, after which the activity finishes with both dates.
     */
    @Override
    public void onDaySelectListener(View view, String ondate) {
        try {
            if (simpleDateFormat.parse(ondate).getTime() > simpleDateFormat.parse(nowday).getTime()) {
                long temp = (simpleDateFormat.parse(ondate).getTime() - simpleDateFormat.parse(nowday).getTime()) / dayMillis;
            }
            else {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The mode is read from the calendar instance rather than methodType; each HotelCalendar
        // was constructed with methodType.
        if (!hotelCalendar.method.equals("double")) {//单选

            // Clears the styling of the caller's check-in cell before the new cell is highlighted.
            if (!"".equals(sp_inday)) {
                hotelCalendar.viewIn.setBackgroundColor(Color.WHITE);
                ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
                ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar)).setText("");
            }

            // Gives the day of month without a leading zero: a day part of 07 becomes 7, while 10
            // and above are kept as they are.
            String nowDay = ondate.split("-")[2];
            if (Integer.parseInt(nowDay) < 10) {
                nowDay = ondate.split("-")[2].replace("0", "");
            }
            TextView text = (TextView) view.findViewById(R.id.tv_calendar_day);
            TextView textTs = (TextView) view.findViewById(R.id.tv_calendar);

            view.setBackgroundColor(Color.parseColor("#7744cc"));// 选中的背景颜色
            text.setTextColor(Color.WHITE);
            // In single mode, a tap when inday is empty shows the day number and records the
            // tapped date as inday.
            if (inday != null && !inday.equals("")) {

            }
            else {
                // 单选

                text.setText(nowDay);

                inday = ondate;

            }

            // Single selection always returns an empty check-out.
            outday = "";
            Intent intent = new Intent();
            intent.putExtra("dateIn", inday);
            intent.putExtra("dateOut", outday);

            setResult(Activity.RESULT_OK, intent);
            finish();

        }
        else {//双选

            if (!"".equals(sp_inday)) {
                hotelCalendar.viewIn.setBackgroundColor(Color.WHITE);
                ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
                ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar)).setText("");
            }
            if (!"".equals(sp_outday)) {
                hotelCalendar.viewOut.setBackgroundColor(Color.WHITE);
                ((TextView) hotelCalendar.viewOut.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
                ((TextView) hotelCalendar.viewOut.findViewById(R.id.tv_calendar)).setText("");
            }
            // Clears the highlight on every cell listed in HotelCalendar's static scopListView
            // before a new range is picked.
            if (HotelCalendar.scopListView != null && HotelCalendar.scopListView.size() > 0) {
                for (int i = 0; i < HotelCalendar.scopListView.size(); i++) {
                    HotelCalendar.scopListView.get(i).setBackgroundColor(Color.WHITE);
                }
            }
            String nowDay = ondate.split("-")[2];
            if (Integer.parseInt(nowDay) < 10) {
                nowDay = ondate.split("-")[2].replace("0", "");
            }
            TextView textDay = (TextView) view.findViewById(R.id.tv_calendar_day);
            TextView textTs = (TextView) view.findViewById(R.id.tv_calendar);

            view.setBackgroundColor(Color.parseColor("#7744cc"));// 选中的背景颜色
            textDay.setTextColor(Color.WHITE);
            // A check-in is already chosen, so this tap is the candidate check-out; tapping the
            // check-in date again leaves it selected and closes nothing.
            if (inday != null && !inday.equals("")) {
                textTs.setText(getString(R.string.hotelselectdateactivity_in));

                if (!inday.equals(ondate)) {

                    try {
                        // A check-out earlier than check-in is rejected: the check-in cell is
                        // highlighted again, the tapped cell is restored and a message is shown.
                        // inday is kept so the user can tap again.
                        if (simpleDateFormat.parse(ondate).getTime() < simpleDateFormat.parse(inday).getTime()) {
                            hotelCalendar.viewIn.setBackgroundColor(Color.parseColor("#7744cc"));// 选中的背景颜色
                            ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.WHITE);
                            ((TextView) hotelCalendar.viewIn.findViewById(R.id.tv_calendar)).setText(getString(R.string.hotelselectdateactivity_in));
                            view.setBackgroundColor(Color.WHITE);
                            textDay.setTextColor(getResources().getColor(R.color.text_middle_black_color));
                            Toast.makeText(this, R.string.hotelselectdateactivity_return_day_cant_later_than_in_date, Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    textDay.setText(nowDay);
                    textTs.setText(R.string.hotelselectdateactivity_return_rooms);
                    // A valid later date completes the pair, which is returned before the screen
                    // closes.
                    outday = ondate;
                    Intent intent = new Intent();
                    intent.putExtra("dateIn", inday);
                    intent.putExtra("dateOut", outday);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            else {
                // First tap in double mode: label it as check-in, prompt for the return date and
                // keep it in inday.
                textDay.setText(nowDay);
                textTs.setText(R.string.hotelselectdateactivity_in);
                Toast_U.showLong(this, getString(R.string.hotelselectdateactivity_return_date));
                inday = ondate;

            }

        }
    }

    /**
     * 返回一个日期列表
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public List<String> getDateList() {
        // Returns twelve yyyy-MM-dd strings: today, then eleven more, each one month after the
        // previous on the same Calendar. Starting on the 15th gives the 15th of each following
        // month. Starting on the 31st, Calendar clamps a short month to its last day, and later
        // steps keep that smaller day.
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
     * Pads a month number to two digits: 5 gives "05" and 12 gives "12".
     */
    public String getMon(int xiao) {
        String mon = "";
        if (xiao < 10) {
            mon = "0" + xiao;
        }
        else {
            mon = xiao + "";
        }
        return mon;
    }

    /**
     * 计算两个日期相差的天数
     */

    public int daysBetween(Date early, Date late) {
        // Both dates are moved to midnight, and the leftover milliseconds are dropped by the
        // division to seconds, so the result counts calendar days. For example, 23:00 on one day
        // to 01:00 two days later gives 2. The seconds are cast to int before subtracting.
        Calendar calst = Calendar.getInstance();
        Calendar caled = Calendar.getInstance();

        calst.setTime(early);
        caled.setTime(late);
        // 设置时间为0时
        calst.set(Calendar.HOUR_OF_DAY, 0);
        calst.set(Calendar.MINUTE, 0);
        calst.set(Calendar.SECOND, 0);
        caled.set(Calendar.HOUR_OF_DAY, 0);
        caled.set(Calendar.MINUTE, 0);
        caled.set(Calendar.SECOND, 0);
        // 得到两个日期相差的天数
        int days = ((int) (caled.getTime().getTime() / 1000) - (int) (calst.getTime().getTime() / 1000)) / 3600 / 24;
        return days;

    }

    /*
     * 按返回键
     */
    @Override
    public void onClick(View v) {
        // The back button and the right-hand close button both land here.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
            case R.id.top_title_right_imageButton:
                if (!methodType.equals("double")) {//单选
                    super.onBackPressed();
                }
                else {//双选

                    // When the caller passed no dates or passed both, a check-in picked on this
                    // screen is returned with an empty check-out. If nothing was picked, the
                    // screen closes through onBackPressed.
                    if (TextUtils.isEmpty(sp_inday) && (TextUtils.isEmpty(sp_outday))) {
                        // 第一次 未选择完成
                        if (inday != null && !TextUtils.isEmpty(inday)) {
                            Intent intent = new Intent();
                            intent.putExtra("dateIn", inday);
                            outday = "";
                            intent.putExtra("dateOut", outday);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        else {
                            super.onBackPressed();
                        }
                    }
                    else if ((!(TextUtils.isEmpty(sp_inday))) && (!(TextUtils.isEmpty(sp_outday)))) {
                        // 非第一次 未修改完成

                        if (inday != null && !TextUtils.isEmpty(inday)) {
                            Intent intent = new Intent();
                            intent.putExtra("dateIn", inday);
                            outday = "";
                            intent.putExtra("dateOut", outday);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        else {
                            super.onBackPressed();
                        }
                    }
                    else {
                        // A caller check-in without a check-out ends here and closes without
                        // setting a result.
                        super.onBackPressed();
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Calls through unchanged, so a plain finish skips the custom transition used by
        // finishWithAnim.
        super.finish();
    }

    public void finishWithAnim() {

        super.finish();
        // Follows finish so the from_bottom_out_only exit animation applies to this closing.
        overridePendingTransition(R.anim.login_no_anim, R.anim.from_bottom_out_only);
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's Looper, where adding views is allowed. Message 1 attaches the month
     * calendars in list order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                for (View view : views) {
                    dayContainer.addView(view);
                }
            }
        }
    };
}
