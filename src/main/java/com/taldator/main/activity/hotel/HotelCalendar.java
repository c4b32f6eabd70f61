/*
 * Fills in MonthCalendar's hooks: the in and out labels come from hotel strings, and each cell the
 * base class reports as check-in, check-out or in-between is stored in the static fields. The
 * constructor's owner check keeps those fields across all the months built for one context. It
 * empties them when a different context builds a month.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.view.View;

import com.taldator.main.R;
import com.taldator.views.MonthCalendar;

import java.util.ArrayList;

/**
 * One month of the hotel date picker (see MonthCalendar): today and the days before it are greyed.
 * The check-in day (setInDay) is marked, and in "double" mode the check-out day (setOutDay) and the
 * nights between them too.
 *
 * The marked cells are kept in static fields shared by all the months of one picker screen, because
 * the screen clears and redraws them through whichever month it built last. They start empty for
 * each new screen (each new context that builds months).
 */
public class HotelCalendar extends MonthCalendar {

    /** The cell of the check-in day once a month holding it is built, else null. */
    public static View viewIn;
    /** The cell of the check-out day once a month holding it is built, else null. */
    public static View viewOut;
    /** The cells of the nights between check-in and check-out, in all months built. */
    public static ArrayList<View> scopListView = new ArrayList<View>();
    /** Identity of the context whose months the static cells belong to. */
    private static int sOwner;

    public HotelCalendar(Context context, String method) {
        super(context, method);
        synchronized (HotelCalendar.class) {
            // The context's identityHashCode tells screens apart. For example, the first month
            // built for a new screen clears the cells, while the second and third months of that
            // screen find the same owner and keep adding to them.
            if (sOwner != System.identityHashCode(context)) {
                sOwner = System.identityHashCode(context);
                viewIn = null;
                viewOut = null;
                // A fresh list replaces the old one rather than clearing it, so a reference taken
                // earlier keeps its old contents.
                scopListView = new ArrayList<View>();
            }
        }
    }

    @Override
    protected int lastClosedDayFromToday() {
        return 0;
    }

    @Override
    protected CharSequence inLabel() {
        return getContext().getString(R.string.hotelselectdateactivity_in);
    }

    @Override
    protected CharSequence outLabel() {
        return getContext().getString(R.string.hotelselectdateactivity_return_rooms);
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
        // Adds are locked on the class, the same lock the constructor holds while it swaps the
        // list.
        synchronized (HotelCalendar.class) {
            scopListView.add(cell);
        }
    }
}
