/*
 * Builds one month's day grid in code. The constructor lays out a title, a fixed Sunday-first
 * week-day row and an empty seven-column GridLayout, and setTheDay fills the grid. Every date is
 * handled as a zero-padded "yyyy-MM-dd" string, so plain string comparison orders days correctly
 * for greying, marking and the range between the two picked days. method, setInDay and setOutDay
 * must be set before setTheDay, because marks are applied only while cells are built. The subclass
 * hooks fire during that build.
 */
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One month of a date picker (flight, hotel, WiFi): its title, the week-day header and a grid of
 * day cells (Sunday first; the cells before the 1st stay blank). A tap on a day cell reports that
 * day as "yyyy-MM-dd"; the days up to the last closed one are greyed. The first day (setInDay) is
 * marked, and in "double" mode the second day (setOutDay) and the days between them too; the
 * subclass names the two marks and keeps the marked cells for its screen.
 */
public abstract class MonthCalendar extends LinearLayout {

    private static final int MARK_COLOR = Color.parseColor("#7744cc");
    private static final int SCOPE_COLOR = Color.parseColor("#E6DDF7");
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** "double" picks two days; anything else picks one day. */
    public String method;

    /**
     * A fixed locale gives the same digits on every device, so the built strings can be compared
     * with the ones given to setInDay and setOutDay.
     */
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Null inputs are stored as empty, and the range check in markDay requires both days to be
     * non-empty.
     */
    private String mInDay = "";
    private String mOutDay = "";
    private OnDaySelectListener mOnDaySelectListener;
    private final TextView mTitleView;
    private final GridLayout mDayGrid;

    protected MonthCalendar(Context context, String method) {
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
            // Weight 1 with width 0 gives each of the seven labels an equal share of the row,
            // lining them up with the grid's weighted columns.
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDayGrid = new GridLayout(context);
        mDayGrid.setColumnCount(7);
        addView(mDayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The first day, "yyyy-MM-dd"; set before setTheDay. */
    public void setInDay(String inDay) {
        mInDay = inDay == null ? "" : inDay;
    }

    /** The second day, "yyyy-MM-dd"; set before setTheDay. */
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
        // A null day leaves the calendar at the current time, so the current month is built.
        Calendar month = Calendar.getInstance();
        if (day != null) {
            month.setTime(day);
        }
        // Moving to the 1st gives the weekday the grid starts on; the same Calendar then walks
        // through the days of the month in the loop below.
        month.set(Calendar.DAY_OF_MONTH, 1);
        mTitleView.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));
        // Old cells are cleared first, so the grid only ever holds one month.
        mDayGrid.removeAllViews();
        onNewMonth();

        // Example: a month whose 1st is a Wednesday gives DAY_OF_WEEK 4 minus SUNDAY 1, so 3 blank
        // cells come before day 1.
        int leadingBlanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar cutoff = Calendar.getInstance();
        // With lastClosedDayFromToday() returning -1, cutoff is yesterday, so yesterday and every
        // earlier day get grey text.
        cutoff.add(Calendar.DAY_OF_MONTH, lastClosedDayFromToday());
        String lastClosedDay = mDayFormat.format(cutoff.getTime());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Cells run left to right in rows of seven: cell i sits at row i / 7, column i % 7, so
        // with 3 blanks day 8 is cell 10, at row 1, column 3.
        for (int i = 0; i < leadingBlanks + daysInMonth; i++) {
            View cell = inflater.inflate(R.layout.flight_calendar_day_item, mDayGrid, false);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 7), GridLayout.spec(i % 7, 1f));
            // Width 0 with column weight 1 lets the seven columns share the grid's width equally.
            lp.width = 0;
            // Blank cells keep the inflated layout but get no text, tag or click listener.
            if (i >= leadingBlanks) {
                int dayOfMonth = i - leadingBlanks + 1;
                month.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                final String theDay = mDayFormat.format(month.getTime());
                TextView dayView = (TextView) cell.findViewById(R.id.tv_calendar_day);
                TextView markView = (TextView) cell.findViewById(R.id.tv_calendar);
                dayView.setText(String.valueOf(dayOfMonth));
                // Greying is set before markDay so that a marked day's text can be overridden to
                // white.
                dayView.setTextColor(theDay.compareTo(lastClosedDay) <= 0 ? Color.LTGRAY : Color.BLACK);
                // Each day cell carries its date string as its tag, so code holding the cell can
                // read its day back.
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
        // Outside "double" mode only the first day is marked, and it gets no label.
        boolean twoDays = "double".equals(method);
        // The first day is tested before the second, so if both are the same date only the
        // first-day mark applies.
        if (theDay.equals(mInDay)) {
            onInDay(cell);
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            if (twoDays) {
                markView.setText(inLabel());
            }
        } else if (twoDays && theDay.equals(mOutDay)) {
            onOutDay(cell);
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            markView.setText(outLabel());
        } else if (twoDays && mInDay.length() > 0 && mOutDay.length() > 0
                && theDay.compareTo(mInDay) > 0 && theDay.compareTo(mOutDay) < 0) {
            // Only days strictly between a set first and second day are shaded; if the second day
            // sorts before the first, no day passes both tests and nothing is shaded.
            cell.setBackgroundColor(SCOPE_COLOR);
            onScopeDay(cell);
        }
    }

    /** Called as a month starts to be built, before its cells are marked. */
    protected void onNewMonth() {
    }

    /** Days from today to the last day that cannot be picked (-1: yesterday, 0: today). */
    protected abstract int lastClosedDayFromToday();

    /** The mark on the first day in "double" mode. */
    protected abstract CharSequence inLabel();

    /** The mark on the second day. */
    protected abstract CharSequence outLabel();

    /** The cell of the first day, as it is built. */
    protected abstract void onInDay(View cell);

    /** The cell of the second day, as it is built. */
    protected abstract void onOutDay(View cell);

    /** A cell of a day between the two, as it is built. */
    protected abstract void onScopeDay(View cell);

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String theday);
    }
}
