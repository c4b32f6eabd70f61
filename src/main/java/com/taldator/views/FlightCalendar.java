package com.taldator.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One month of the flight date picker: its title, the week-day header and a grid of day cells
 * (Sunday first; the cells before the 1st stay blank). A tap on a day cell reports that day as
 * "yyyy-MM-dd". The departure day (setInDay) and return day (setOutDay) are marked; in a round
 * trip ("double") the days between them are tinted.
 */
public class FlightCalendar extends LinearLayout {

    private static final int MARK_COLOR = Color.parseColor("#7744cc");
    private static final int SCOPE_COLOR = Color.parseColor("#E6DDF7");
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** "double" for a round trip; anything else picks one day. */
    public String method;
    /** The cell of the departure day when it falls in this month, else null. */
    public View viewIn;
    /** The cell of the return day when it falls in this month, else null. */
    public View viewOut;
    /** The cells between the departure and return days in this month. */
    public ArrayList<View> scopListView = new ArrayList<View>();

    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private String mInDay = "";
    private String mOutDay = "";
    private OnDaySelectListener mOnDaySelectListener;
    private final TextView mTitleView;
    private final GridLayout mDayGrid;

    public FlightCalendar(Context context, String method) {
        super(context);
        this.method = method == null ? "" : method;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, 20, 0, 20);
        mTitleView.setTextColor(Color.BLACK);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(day);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDayGrid = new GridLayout(context);
        mDayGrid.setColumnCount(7);
        addView(mDayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The departure day, "yyyy-MM-dd"; set before setTheDay. */
    public void setInDay(String inDay) {
        mInDay = inDay == null ? "" : inDay;
    }

    /** The return day, "yyyy-MM-dd"; set before setTheDay. */
    public void setOutDay(String outDay) {
        mOutDay = outDay == null ? "" : outDay;
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        mOnDaySelectListener = listener;
    }

    /**
     * Builds the month that contains the given day.
     */
    public void setTheDay(Date day) {
        Calendar month = Calendar.getInstance();
        if (day != null) {
            month.setTime(day);
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        mTitleView.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));

        mDayGrid.removeAllViews();
        viewIn = null;
        viewOut = null;
        scopListView.clear();

        int leadingBlanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        String today = mDayFormat.format(new Date());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < leadingBlanks + daysInMonth; i++) {
            View cell = inflater.inflate(R.layout.flight_calendar_day_item, mDayGrid, false);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 7), GridLayout.spec(i % 7, 1f));
            lp.width = 0;
            if (i >= leadingBlanks) {
                int dayOfMonth = i - leadingBlanks + 1;
                month.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                final String theDay = mDayFormat.format(month.getTime());
                TextView dayView = (TextView) cell.findViewById(R.id.tv_calendar_day);
                TextView markView = (TextView) cell.findViewById(R.id.tv_calendar);
                dayView.setText(String.valueOf(dayOfMonth));
                dayView.setTextColor(theDay.compareTo(today) < 0 ? Color.LTGRAY : Color.BLACK);
                cell.setTag(theDay);
                markDay(cell, dayView, markView, theDay);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDaySelectListener != null) {
                            mOnDaySelectListener.onDaySelectListener(v, theDay);
                        }
                    }
                });
            }
            mDayGrid.addView(cell, lp);
        }
    }

    private void markDay(View cell, TextView dayView, TextView markView, String theDay) {
        boolean roundTrip = "double".equals(method);
        if (theDay.equals(mInDay)) {
            viewIn = cell;
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            if (roundTrip) {
                markView.setText("去程");
            }
        } else if (roundTrip && theDay.equals(mOutDay)) {
            viewOut = cell;
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            markView.setText("返程");
        } else if (roundTrip && mInDay.length() > 0 && mOutDay.length() > 0
                && theDay.compareTo(mInDay) > 0 && theDay.compareTo(mOutDay) < 0) {
            cell.setBackgroundColor(SCOPE_COLOR);
            scopListView.add(cell);
        }
    }

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String theday);
    }
}
