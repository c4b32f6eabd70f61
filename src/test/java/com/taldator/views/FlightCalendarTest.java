/*
 * Builds one month of FlightCalendar in round-trip mode ("double") and in one-way mode ("single"),
 * then checks the day grid and the marked days. The in and out days are set before setTheDay. The
 * grid, viewIn, viewOut and scopListView are read only after setTheDay. The grid is the calendar's
 * third child, and each cell holds a TextView with id tv_calendar_day, which the text helper
 * reads.
 */
package com.taldator.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

/** One month of the flight date picker as FlightSelectDateActivity builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightCalendarTest {

    @Test
    public void theMonthStartsOnItsWeekdayAndMarksTheTripDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightCalendar calendar = new FlightCalendar(activity, "double");
        calendar.setInDay("2026-04-08");
        calendar.setOutDay("2026-04-11");
        final String[] picked = new String[1];
        calendar.setOnDaySelectListener(new FlightCalendar.OnDaySelectListener() {
            @Override
            public void onDaySelectListener(View view, String theday) {
                picked[0] = theday;
            }
        });
        // GregorianCalendar counts months from zero, so 3 is April. The one-way case below passes
        // the 1st and gets the same month.
        calendar.setTheDay(new GregorianCalendar(2026, 3, 20).getTime());

        // 1 April 2026 is a Wednesday: three blank cells (Sun, Mon, Tue), then 30 days.
        ViewGroup grid = (ViewGroup) calendar.getChildAt(2);
        // Three leading blanks plus April's 30 days give 33 cells. Day d therefore sits at index d
        // + 2: the 1st at 3 and the 30th at 32.
        assertEquals(3 + 30, grid.getChildCount());
        assertEquals("", text(grid.getChildAt(2)));
        assertEquals("1", text(grid.getChildAt(3)));
        assertEquals("30", text(grid.getChildAt(32)));

        // Departure on the 8th, return on the 11th, the 9th and 10th between them.
        assertNotNull(calendar.viewIn);
        assertEquals("8", text(calendar.viewIn));
        assertEquals("11", text(calendar.viewOut));
        assertEquals(2, calendar.scopListView.size());

        // Index 3 + 14 = 17 is day 15 by the d + 2 rule, and the listener receives it in
        // yyyy-MM-dd form.
        grid.getChildAt(3 + 14).performClick();
        assertEquals("2026-04-15", picked[0]);
        // Index 0 is a leading blank. After clicking it, picked must still hold the 15th.
        grid.getChildAt(0).performClick();
        assertEquals("a blank cell is no day", "2026-04-15", picked[0]);

        // A one-way month marks no return day.
        FlightCalendar single = new FlightCalendar(activity, "single");
        single.setInDay("2026-04-08");
        single.setOutDay("2026-04-11");
        // The one-way calendar gets the same in and out days as the round-trip one, so a null
        // viewOut here comes from the mode alone.
        single.setTheDay(new GregorianCalendar(2026, 3, 1).getTime());
        assertNull(single.viewOut);
    }

    private static String text(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_calendar_day)).getText().toString();
    }
}
