package com.taldator.main.activity.hotel;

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
 * One month of the hotel date picker: its title, the week-day header and a grid of day cells (Sunday
 * first; the cells before the 1st stay blank). A tap on a day cell reports that day as "yyyy-MM-dd";
 * today and the days before it are greyed. The check-in day (setInDay) is marked, and in "double"
 * mode the check-out day (setOutDay) and the nights between them too.
 *
 * The marked cells are kept in static fields shared by all the months of one picker screen, because
 * the screen clears and redraws them through whichever month it built last. They start empty for
 * each new screen (each new context that builds months).
 */
public class HotelCalendar extends LinearLayout {

    private static final int MARK_COLOR = Color.parseColor("#7744cc");
    private static final int SCOPE_COLOR = Color.parseColor("#E6DDF7");
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** The cell of the check-in day once a month holding it is built, else null. */
    public static View viewIn;
    /** The cell of the check-out day once a month holding it is built, else null. */
    public static View viewOut;
    /** The cells of the nights between check-in and check-out, in all months built. */
    public static ArrayList<View> scopListView = new ArrayList<View>();
    /** Identity of the context whose months the static cells belong to. */
    private static int sOwner;

    /** "double" picks check-in and check-out; anything else picks one day. */
    public String method;

    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private String mInDay = "";
    private String mOutDay = "";
    private OnDaySelectListener mOnDaySelectListener;
    private final TextView mTitleView;
    private final GridLayout mDayGrid;

    public HotelCalendar(Context context, String method) {
        super(context);
        synchronized (HotelCalendar.class) {
            if (sOwner != System.identityHashCode(context)) {
                sOwner = System.identityHashCode(context);
                viewIn = null;
                viewOut = null;
                scopListView = new ArrayList<View>();
            }
        }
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

    /** The check-in day, "yyyy-MM-dd"; set before setTheDay. */
    public void setInDay(String inDay) {
        mInDay = inDay == null ? "" : inDay;
    }

    /** The check-out day, "yyyy-MM-dd"; set before setTheDay. */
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
                dayView.setTextColor(theDay.compareTo(today) <= 0 ? Color.LTGRAY : Color.BLACK);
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
        boolean twoDays = "double".equals(method);
        if (theDay.equals(mInDay)) {
            viewIn = cell;
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            if (twoDays) {
                markView.setText(R.string.hotelselectdateactivity_in);
            }
        } else if (twoDays && theDay.equals(mOutDay)) {
            viewOut = cell;
            cell.setBackgroundColor(MARK_COLOR);
            dayView.setTextColor(Color.WHITE);
            markView.setText(R.string.hotelselectdateactivity_return_rooms);
        } else if (twoDays && mInDay.length() > 0 && mOutDay.length() > 0
                && theDay.compareTo(mInDay) > 0 && theDay.compareTo(mOutDay) < 0) {
            cell.setBackgroundColor(SCOPE_COLOR);
            synchronized (HotelCalendar.class) {
                scopListView.add(cell);
            }
        }
    }

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String theday);
    }
}
