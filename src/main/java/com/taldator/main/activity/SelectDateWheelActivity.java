/*
 * Shows a transparent year, month and day picker built from three wheels, and returns the chosen
 * date as text extras. Launch extras give the starting year, month and day, each defaulting to
 * today, and a flag that turns off the past-date check. The year wheel is filled first, which
 * turns valueYear from a year number into a wheel index. The month index and the day list follow,
 * and picking a year or month rebuilds the day list through onItemSelected so its length fits that
 * month. On confirm, comparpeToDate decides whether the date is returned or a dialog showing
 * today's date appears instead.
 */
package com.taldator.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.view.dialog.NTDialog;
import com.taldator.main.view.wheel.AbstractWheelView;
import com.taldator.main.view.wheel.OnWheelSelectedListener;
import com.taldator.main.view.wheel.adapter.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectDateWheelActivity extends TransparentBaseActivity implements OnWheelSelectedListener, View.OnClickListener {
    public static final String KEY_VAL_YEAR = "key_val_year";
    public static final String KEY_VAL_MONTH = "key_val_month";
    public static final String KEY_VAL_DAY = "key_val_day";
    public static final String KEY_BOO_LIMIT = "KEY_booleanLimit";
    public static final int REQ_FOR_TIME = 274;
    private static final String STAT_NAME = "行程定制-选择出发城市或者出发时间";

    /**
     * Holds the year number taken from the intent until initDataForYear replaces it with a wheel
     * index.
     */
    private int valueYear = 0;//当前年的位置索引

    private String[] datasForYears;//用于显示的年的数据

    private int valueMonth;//当前月的位置索引

    private String[] datasForMonths;//用于显示的月的数据

    /**
     * One-based day of the month from the launch intent. The day wheel writes selectedIndexDay
     * instead, so this keeps its launch value.
     */
    private int valueDay;

    private String[] datasForDays;

    private AbstractWheelView mWheelViewYear;
    private AbstractWheelView mWheelViewMonth;
    private AbstractWheelView mWheelViewDay;
    private View mPopuViewCancle;

    private int selectedIndexMonth = 0;//记录用户在弹窗中选中的月份的位置索引

    private int selectedIndexDay = 0;//记录用户在弹窗中选中的日期的位置索引

    /**
     * Assigned only in comparpeToDate. onCreate uses a local of the same name, which only supplies
     * the defaults.
     */
    private CalendarData todayDate;

    /**
     * When true, comparpeToDate accepts any date, including past ones.
     */
    private boolean mIsLimit;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.acticity_popup);

        CalendarData todayDate = CalendarUtils.getTodayFormat(System.currentTimeMillis());

        valueYear = getIntent().getIntExtra(KEY_VAL_YEAR, Integer.valueOf(todayDate.getYear()));

        valueMonth = getIntent().getIntExtra(KEY_VAL_MONTH, Integer.valueOf(todayDate.getMonth()));

        valueDay = getIntent().getIntExtra(KEY_VAL_DAY, Integer.valueOf(todayDate.getDay()));

        mIsLimit = getIntent().getBooleanExtra(KEY_BOO_LIMIT, false);

        initViews();
    }

    private void initViews() {
        mWheelViewYear = (AbstractWheelView) findViewById(R.id.activity_popup_wheelYear);
        mWheelViewYear.setWheelBGResource(R.drawable.weel_view_bg);
        mWheelViewYear.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        mWheelViewYear.addSelectListener(this);
        mWheelViewYear.setShowShadow(false);

        mWheelViewMonth = (AbstractWheelView) findViewById(R.id.activity_popup_wheelMonth);
        mWheelViewMonth.setWheelBGResource(R.drawable.weel_view_bg);
        mWheelViewMonth.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        mWheelViewMonth.addSelectListener(this);
        mWheelViewMonth.setCyclic(true);
        mWheelViewMonth.setShowShadow(false);

        mWheelViewDay = (AbstractWheelView) findViewById(R.id.activity_popup_wheelDay);
        mWheelViewDay.setWheelBGResource(R.drawable.weel_view_bg);
        mWheelViewDay.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        mWheelViewDay.addSelectListener(this);
        mWheelViewDay.setCyclic(true);
        mWheelViewDay.setShowShadow(false);
        mWheelViewDay.setVisibleItems(10);
        findViewById(R.id.actPopuExit).setOnClickListener(this);
        findViewById(R.id.actPopuSure).setOnClickListener(this);
        mPopuViewCancle = findViewById(R.id.activity_popu_view);
        mPopuViewCancle.setOnClickListener(this);

        // The year wheel is filled before the month wheel. The day list is built after both, and
        // rebuilt in onItemSelected after a year or month is picked.
        initDataForYear();//初始化年的数据
        initDataForMonth();//初始化月的数据
        initDataForDay();

    }

    /**
     * 初始化月份数据
     */
    private void initDataForMonth() {
        // The labels run from "1" to "12", so valueMonth 3 selects index 2. A month outside 1 to
        // 12 matches no label and leaves selectedIndexMonth as it was, which is 0 on the first
        // call.
        datasForMonths = new String[12];

        for (int i = 0; i < datasForMonths.length; i++) {
            datasForMonths[i] = String.valueOf((i + 1));
            if (datasForMonths[i].equals("" + valueMonth)) {
                selectedIndexMonth = i;
            }
        }
        ArrayWheelAdapter<String> viewAdapter = new ArrayWheelAdapter<>(mContext,
                datasForMonths);
        viewAdapter.setTextSize(20);
        viewAdapter.setTextColor(Color.parseColor("#535353"));
        mWheelViewMonth.setViewAdapter(viewAdapter);
        mWheelViewMonth.setCurrentItem(selectedIndexMonth);
    }

    /**
     * 初始化年份数据
     */
    private void initDataForYear() {
        // Thirty labels from "2011" to "2040", so index = year - 2011 (2024 is index 13). A year
        // outside that range matches no label and selects the first year.
        datasForYears = new String[30];
        int selectedIndexYear = 0;

        for (int i = 0; i < datasForYears.length; i++) {
            datasForYears[i] = String.valueOf((i + 2011));
            if (datasForYears[i].equals("" + valueYear)) {
                selectedIndexYear = i;
            }
        }
        // From here on, valueYear is a wheel index: a launch year of 2024 becomes 13.
        valueYear = selectedIndexYear;
        ArrayWheelAdapter<String> viewAdapter = new ArrayWheelAdapter<String>(mContext,
                datasForYears);
        viewAdapter.setTextSize(20);
        viewAdapter.setTextColor(Color.parseColor("#535353"));
        mWheelViewYear.setViewAdapter(viewAdapter);
        mWheelViewYear.setCurrentItem(valueYear);
    }

    /**
     * 计算当前月的天数并显示
     */
    private void initDataForDay() {
        // datasForYears is indexed by valueYear, so valueYear must already hold a wheel index, as
        // set in initDataForYear and onItemSelected.
        int days = CalendarUtils.getDays(datasForYears[valueYear], datasForMonths[selectedIndexMonth]);

        datasForDays = new String[days];
        for (int i = 0; i < datasForDays.length; i++) {
            datasForDays[i] = String.valueOf((i + 1));
        }
        ArrayWheelAdapter<String> viewAdapter = new ArrayWheelAdapter<String>(mContext,
                datasForDays);
        viewAdapter.setTextSize(20);
        viewAdapter.setTextColor(Color.parseColor("#535353"));
        mWheelViewDay.setViewAdapter(viewAdapter);

        // Turns the one-based day into a zero-based index: day 15 gives 14.
        int valueIndex = valueDay - 1; // 当前天数的位置索引

        mWheelViewDay.setCurrentItem(valueIndex);


        // The wheel was already set with the raw index; this keeps the stored index inside the
        // array. A negative index becomes 0. An index past the month end has the month length
        // taken off: day 31 in a 30-day month gives 30 - 30 = 0.
        if (valueIndex < 0) {
            selectedIndexDay = 0;
        } else if (valueIndex >= days) {
            selectedIndexDay = valueIndex - days;
        } else {
            selectedIndexDay = valueIndex;
        }
    }

    @Override
    public String getStatPageName() {
        return STAT_NAME;
    }


    @Override
    public void onItemSelected(AbstractWheelView wheel, int itemIndex) {
        switch (wheel.getId()) {
            case R.id.activity_popup_wheelYear:

                // valueYear holds the wheel position, not the year number.
                valueYear = itemIndex;
                // Scrolls the month wheel to its current index with animation, then
                // initDataForMonth rebuilds its labels from valueMonth and selects again.
                mWheelViewMonth.setCurrentItem(selectedIndexMonth, true);
                initDataForMonth();
                initDataForDay();

                break;
            case R.id.activity_popup_wheelMonth:
                selectedIndexMonth = itemIndex;
                // Kept one-based so that a later year change, through initDataForMonth, selects
                // this same month again.
                valueMonth = itemIndex + 1;
                initDataForDay();
                break;

            case R.id.activity_popup_wheelDay:
                // Only records the index; no other wheel depends on the day.
                selectedIndexDay = itemIndex;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actPopuExit:
            case R.id.activity_popu_view:
                // Both dismiss paths clear the backdrop colour and close without a result of their
                // own.
                mPopuViewCancle.setBackgroundColor(Color.TRANSPARENT);
                finish();
                break;
            case R.id.actPopuSure:
                if (comparpeToDate()) {
                    Intent data = new Intent();

                    // The extras carry the wheel labels as strings, such as "2024", "3" and "5",
                    // not ints.
                    data.putExtra(KEY_VAL_YEAR, datasForYears[valueYear]);
                    data.putExtra(KEY_VAL_MONTH, datasForMonths[selectedIndexMonth]);
                    data.putExtra(KEY_VAL_DAY, datasForDays[selectedIndexDay]);

                    setResult(RESULT_CANCELED, data);
                    mPopuViewCancle.setBackgroundColor(Color.TRANSPARENT);
                    finish();
                } else {

                    // comparpeToDate has just refreshed the todayDate field, which the message
                    // below reads. The listener does nothing on OK or cancel, so the picker stays
                    // open.
                    NTDialog mNTDialog = new NTDialog(mContext, getResources().getString(R.string.dialog_journey_save_known));
                    mNTDialog.setAlertDialogListener(new NTDialog.AlertDialogListener() {

                        @Override
                        public void onOK() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                    mNTDialog.show(getResources().getString(R.string.dialog_day_select1) + todayDate.getYear() + "-" + todayDate.getMonth() + "-" + todayDate.getDay() + getResources().getString(R.string.dialog_day_select2));
                }
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public boolean comparpeToDate() {

        boolean result = true;
        if (!mIsLimit) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Also refreshes the field that onClick's dialog message shows.
            todayDate = CalendarUtils.getTodayFormat(System.currentTimeMillis());
            try {
                Date dateNow = (Date) formatter.parse(todayDate.getYear() + "-" + todayDate.getMonth() + "-" + todayDate.getDay());
                Date dateSelect = (Date) formatter.parse(datasForYears[valueYear] + "-" + datasForMonths[selectedIndexMonth] + "-" + datasForDays[selectedIndexDay]);
                int compareToRuselt = dateNow.compareTo(dateSelect);
                if (compareToRuselt == 1) {
                    result = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

}
