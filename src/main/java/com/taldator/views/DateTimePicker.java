/*
 * Builds a row of NumberPickers for picking a date and time around a starting date. The day wheel
 * holds 731 preformatted labels whose index is an offset in days from mBaseDate, which never
 * changes after construction. Any turn of a wheel rebuilds mDate from mBaseDate plus that offset,
 * with the hour and minute wheels, and then tells the listener if there is one. A hidden wheel
 * keeps its starting value, so it stays at the given day or time.
 */
package com.taldator.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Three wheels: the day (a year either side of the given date, shown as "MM月dd日 周x"), the hour
 * (0-23) and the minute (0-59). Type "1" shows the hour and minute only, type "2" the day only;
 * no type shows all three. Each turn of a wheel reports the whole date and time, month counted
 * from 0 as Calendar counts it.
 */
public class DateTimePicker extends FrameLayout {

    /**
     * 365 days before and after give 731 entries, with index 365 on the given date itself.
     */
    private static final int DAYS_EACH_SIDE = 365;

    /**
     * mBaseDate is the fixed anchor the day offset counts from; mDate holds the current selection
     * that is reported.
     */
    private final Calendar mBaseDate = Calendar.getInstance();
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker mDaySpinner;
    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;
    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public DateTimePicker(Context context, Date defaultDate) {
        this(context, defaultDate, null);
    }

    public DateTimePicker(Context context, Date defaultDate, String type) {
        super(context);
        mDate.setTime(defaultDate);
        mBaseDate.setTime(defaultDate);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDaySpinner = new NumberPicker(context);
        String[] days = new String[DAYS_EACH_SIDE * 2 + 1];
        // Locale.CHINA makes EEE give the weekday in Chinese.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // Entry i is defaultDate moved by i-365 days; day is reset each pass so every offset is
        // counted from the same date.
        for (int i = 0; i < days.length; i++) {
            day.setTime(defaultDate);
            day.add(Calendar.DAY_OF_YEAR, i - DAYS_EACH_SIDE);
            days[i] = format.format(day.getTime());
        }
        mDaySpinner.setMinValue(0);
        mDaySpinner.setMaxValue(days.length - 1);
        mDaySpinner.setDisplayedValues(days);
        // Starts on the given date.
        mDaySpinner.setValue(DAYS_EACH_SIDE);
        // Wrapping is off so the last day does not roll round onto the first.
        mDaySpinner.setWrapSelectorWheel(false);

        mHourSpinner = new NumberPicker(context);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setValue(mDate.get(Calendar.HOUR_OF_DAY));

        mMinuteSpinner = new NumberPicker(context);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setValue(mDate.get(Calendar.MINUTE));

        // The day wheel takes twice the weight of each time wheel.
        if (!"1".equals(type)) {
            row.addView(mDaySpinner, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        }
        if (!"2".equals(type)) {
            row.addView(mHourSpinner, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(mMinuteSpinner, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        // One listener serves all three wheels, since any change rebuilds the whole date.
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDate();
                onDateTimeChanged();
            }
        };
        mDaySpinner.setOnValueChangedListener(changed);
        mHourSpinner.setOnValueChangedListener(changed);
        mMinuteSpinner.setOnValueChangedListener(changed);
    }

    private void updateDate() {
        // A clone is moved so mBaseDate stays the anchor for later turns.
        Calendar day = (Calendar) mBaseDate.clone();
        day.add(Calendar.DAY_OF_YEAR, mDaySpinner.getValue() - DAYS_EACH_SIDE);
        // If the base is 1 January and the day wheel reads 364, the clone lands on 31 December of
        // the year before; seconds keep whatever mDate already held.
        mDate.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                mHourSpinner.getValue(), mMinuteSpinner.getValue());
    }

    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            // Month comes straight from Calendar, so January is 0.
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH), mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE));
        }
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        mOnDateTimeChangedListener = listener;
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute);
    }
}
