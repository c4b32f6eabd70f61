/*
 * Adapts MonthCalendar to WiFi rental dates. It supplies the count of closed days after today and
 * the two day labels from string resources. It also has callbacks that record each marked cell
 * into the static fields, so the picker screen can reach those cells later.
 */
package com.taldator.wifi;

import android.content.Context;
import android.view.View;

import com.taldator.main.R;
import com.taldator.views.MonthCalendar;

import java.util.ArrayList;

/**
 * One month of the WiFi rental date picker (see MonthCalendar): the days up to the first one that
 * can be picked (today, or today plus setDelayDay's days) are greyed. The pick-up day (setInDay) is
 * marked, and in "double" mode the return day (setOutDay) and the days between them too.
 *
 * The marked cells are kept in static fields shared by all the months of one picker screen, because
 * the screen clears and redraws them through whichever month it built last. They start empty for
 * each new screen (each new context that builds months).
 */
public class WifiCalendar extends MonthCalendar {

    /** The cell of the pick-up day once a month holding it is built, else null. */
    public static View viewIn;
    /** The cell of the return day once a month holding it is built, else null. */
    public static View viewOut;
    /** The cells of the days between pick-up and return, in all months built. */
    public static ArrayList<View> scopListView = new ArrayList<View>();
    /** Identity of the context whose months the static cells belong to. */
    private static int sOwner;

    /**
     * -1 means unset; lastClosedDayFromToday treats it the same as zero or any other negative,
     * giving today.
     */
    private int mDelayDay = -1;

    public WifiCalendar(Context context, String method) {
        super(context, method);
        // Locked on the class so two months built on different threads cannot interleave the owner
        // check with the reset; onScopeDay takes the same lock when it adds to the list.
        synchronized (WifiCalendar.class) {
            // Only the first month built for a given context resets the shared cells, and later
            // months of that screen add to them. The list is replaced rather than cleared, so a
            // reference taken from the old list keeps its contents.
            if (sOwner != System.identityHashCode(context)) {
                sOwner = System.identityHashCode(context);
                viewIn = null;
                viewOut = null;
                scopListView = new ArrayList<View>();
            }
        }
    }

    /**
     * Days from today before the first day that can be picked; a negative count leaves today as the
     * last day that cannot. Set before setTheDay.
     */
    public void setDelayDay(int delayDay) {
        mDelayDay = delayDay;
    }

    @Override
    protected int lastClosedDayFromToday() {
        // For example, a delay of 3 returns 3, while -1 or 0 returns 0.
        return mDelayDay > 0 ? mDelayDay : 0;
    }

    @Override
    protected CharSequence inLabel() {
        return getContext().getString(R.string.wifi_date_act_qujian);
    }

    @Override
    protected CharSequence outLabel() {
        return getContext().getString(R.string.wifi_date_act_songjian);
    }

    @Override
    protected void onInDay(View cell) {
        viewIn = cell;
    }

    @Override
    protected void onOutDay(View cell) {
        viewOut = cell;
    }

    @Override
    protected void onScopeDay(View cell) {
        synchronized (WifiCalendar.class) {
            scopListView.add(cell);
        }
    }
}
