/*
 * Builds a CalendarPickerView on a bare activity, gives it a range that spans two months, and
 * checks its week cells. It checks which of those cells can be chosen and what a tap on a cell
 * reports. The default locale is switched to US before each test so that weeks start on Sunday,
 * and restored afterwards.
 */
package com.taldator.library.dateview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/** The month grids of the visa and insurance date pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarPickerViewTest {

    private Locale saved;

    @Before
    public void sundayFirst() {
        saved = Locale.getDefault();
        // Locale.US makes Sunday the first day of the week, which all the week counts below depend
        // on.
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    /**
     * The month is zero-based, as in Calendar, so day(y, 1, 1) is the first of February.
     */
    private static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m, d).getTime();
    }

    @Test
    public void eachMonthRunsWholeWeeksAndOnlyItsDaysInRangeCanBeChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarPickerView picker = new CalendarPickerView(activity, null);
        // A one-element array lets the anonymous listener store the clicked cell.
        final MonthCellDescriptor[] clicked = new MonthCellDescriptor[1];
        MonthView.Listener listener = new MonthView.Listener() {
            @Override
            public void handleClick(MonthCellDescriptor cell) {
                clicked[0] = cell;
            }
        };
        // 3 Feb 2026 to 15 Mar 2026: two months.
        picker.init(listener, day(2026, Calendar.FEBRUARY, 3), day(2026, Calendar.MARCH, 15));
        // The adapter has one page per month in the range.
        assertEquals(2, picker.getAdapter().getCount());

        // February 2026 starts on a Sunday and has 28 days: exactly four weeks.
        List<List<MonthCellDescriptor>> feb = picker.getMonthCells(new MonthDescriptor(Calendar.FEBRUARY, 2026, day(2026, 1, 1), ""));
        // The month starts on a Sunday and has 28 days, so it fills 28 / 7 = 4 week rows.
        assertEquals(4, feb.size());
        assertEquals(1, feb.get(0).get(0).getValue());
        // Row 0, cell 1 is the 2nd, one day before the range starts on the 3rd. Cell 2 is the 3rd
        // itself, so the start day is included.
        assertFalse("before the first date", feb.get(0).get(1).isSelectable());
        assertTrue(feb.get(0).get(2).isSelectable());

        // March 2026 (Sunday the 1st, 31 days) needs five weeks; the last week ends on 4 April,
        // which belongs to the next month.
        List<List<MonthCellDescriptor>> mar = picker.getMonthCells(new MonthDescriptor(Calendar.MARCH, 2026, day(2026, 2, 1), ""));
        // The month starts on a Sunday and has 31 days, which is 4 × 7 + 3. The fifth row holds
        // the 29th to the 31st and then the 1st to the 4th of the next month.
        assertEquals(5, mar.size());
        MonthCellDescriptor april4 = mar.get(4).get(6);
        assertEquals(4, april4.getValue());
        assertFalse(april4.isCurrentMonth());
        assertFalse(april4.isSelectable());
        // Row 2, cell 0 is the Sunday after the 1st and the 8th, which is the 15th, the range's
        // end.
        assertFalse("the last date is excluded", mar.get(2).get(0).isSelectable());

        // The month view shows as many week rows as the month needs, and a tap reports its day.
        FrameLayout parent = new FrameLayout(activity);
        MonthView febView = (MonthView) picker.getAdapter().getView(0, null, parent);
        // The grid's week rows start at child 1, so children 1 to 4 are February's four weeks and
        // child 5 is hidden.
        assertEquals(View.VISIBLE, febView.grid.getChildAt(4).getVisibility());
        assertEquals(View.GONE, febView.grid.getChildAt(5).getVisibility());
        // Child 2 is February's second week, Sunday the 8th to Saturday the 14th, so cell 3 is
        // Wednesday the 11th.
        CalendarRowView secondWeek = (CalendarRowView) febView.grid.getChildAt(2);
        secondWeek.getChildAt(3).performClick();
        assertEquals(day(2026, Calendar.FEBRUARY, 11), clicked[0].getDate());
    }
}
