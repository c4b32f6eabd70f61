/*
 * Shows months as list rows. init turns a minimum and maximum date into MonthDescriptors, and
 * rebuildCells turns each of these into weeks of MonthCellDescriptors, stored in cells at the same
 * index as months. The FluentInitializer chained after init sets the mode and the selected or
 * highlighted dates; each of its calls rebuilds every grid and notifies the adapter. On each bind,
 * MonthAdapter hands a MonthView its month, its weeks and the dates and lists stored through the
 * setters. init must run first: validateAndUpdate does nothing while minCal is null.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.taldator.bean.TicketCalender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A scrolling list of months from a first to a last date, each a MonthView. A month's grid runs
 * whole weeks (first day of the week of the locale's calendar) from the week of its 1st to the
 * week of its last day; the days of the months around it fill those weeks. A day can be chosen
 * when it lies in the month shown and between the first date and the last date (exclusive).
 * Taps go to the MonthView.Listener given to init.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        /** One day at a time. */
        SINGLE,
        /** Several days. */
        MULTIPLE,
        /** A first and a last day with the days between them. */
        RANGE
    }

    /**
     * Parallel lists: cells.get(i) holds the weeks of months.get(i), and rebuildCells keeps them
     * the same length.
     */
    private final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>();
    private final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<List<List<MonthCellDescriptor>>>();
    /**
     * Dates are kept as given, times included; comparisons go by day, through sameDate or through
     * the midnight copies made by minOf and maxOf.
     */
    private final List<Date> selectedDates = new ArrayList<Date>();
    private final List<Date> highlightedDates = new ArrayList<Date>();
    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * The title of each month, year then two-digit month, formatted with the CHINA locale whatever
     * the device's locale.
     */
    private final DateFormat monthNameFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    private final DateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.CHINA);
    /**
     * Read once when the view is made; every grid's today flag is compared against this same
     * instant.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Midnight of minDate and maxDate. minCal stays null until init, and validateAndUpdate checks
     * for that.
     */
    private Calendar minCal;
    private Calendar maxCal;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private MonthView.Listener listener;

    /**
     * startDate through dates_list are not read here; MonthAdapter copies them into each MonthView
     * it binds.
     */
    private Date startDate;
    private Date endDate;
    private Date selectDate;
    private Date invateViewstartDate;
    private Date invateViewendDate;
    private Date invateViewSelectStartDate;
    private Date invateViewSelectEndDate;
    private ArrayList<TicketCalender> calenderList;
    private ArrayList<Date> dates_list;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
    }

    /**
     * Shows the months from minDate to maxDate (maxDate's month included unless maxDate is its
     * 1st); taps go to the listener.
     */
    public FluentInitializer init(MonthView.Listener listener, Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null.");
        }
        // Equal dates pass this check, and the month loop still adds one month for them.
        if (minDate.after(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate.");
        }
        this.listener = listener;
        // init resets the mode and both date lists, so inMode and the with… calls must come after
        // it.
        selectionMode = SelectionMode.SINGLE;
        selectedDates.clear();
        highlightedDates.clear();
        minCal = Calendar.getInstance();
        minCal.setTime(minDate);
        setMidnight(minCal);
        maxCal = Calendar.getInstance();
        maxCal.setTime(maxDate);
        setMidnight(maxCal);

        months.clear();
        // The first day of minDate's month, at midnight because minCal already is.
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) maxCal.clone();
        // maxDate itself cannot be chosen, so a maxDate on the 1st adds no month.
        last.add(Calendar.DAY_OF_MONTH, -1);
        // Adds a month for each 1st up to last. With minDate 15 Mar and maxDate 1 May, last is 30
        // Apr: March and April are added, and 1 May ends the loop. A maxDate of 2 May would add
        // May as well. The isEmpty test keeps one month when minDate and maxDate are the same 1st.
        while (!month.after(last) || months.isEmpty()) {
            months.add(new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(),
                    monthNameFormat.format(month.getTime())));
            month.add(Calendar.MONTH, 1);
        }
        rebuildCells();
        // The adapter is set only the first time; later init calls reuse it.
        if (getAdapter() == null) {
            setAdapter(adapter);
        }
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            // Only getMonthCells reads the mode, to place the range marks, so the grids are
            // rebuilt.
            selectionMode = mode;
            validateAndUpdate();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            // A null date keeps the current selection but still rebuilds.
            if (date != null) {
                selectedDates.clear();
                selectedDates.add(date);
            }
            validateAndUpdate();
            return this;
        }

        /** The chosen days, and days to be highlighted; either may be null. */
        public FluentInitializer withSelectedDates(Collection<Date> dates, Collection<Date> highlighted, Date scrollTo) {
            // Both lists are replaced, not added to; a null argument empties its list.
            selectedDates.clear();
            if (dates != null) {
                selectedDates.addAll(dates);
            }
            highlightedDates.clear();
            if (highlighted != null) {
                highlightedDates.addAll(highlighted);
            }
            validateAndUpdate();
            // The scroll comes after the rebuild, so the list already holds the new grids.
            if (scrollTo != null) {
                scrollToDate(scrollTo);
            }
            return this;
        }
    }

    private void scrollToDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Goes to the first row whose month and year match; a date outside the months shown leaves
        // the position unchanged.
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getMonth() == cal.get(Calendar.MONTH) && months.get(i).getYear() == cal.get(Calendar.YEAR)) {
                setSelection(i);
                return;
            }
        }
    }

    /** Builds the month grids again from the current dates and redraws. */
    public void validateAndUpdate() {
        // Before init there are no months and no bounds, so there is nothing to build.
        if (minCal == null) {
            return;
        }
        rebuildCells();
        adapter.notifyDataSetChanged();
    }

    private void rebuildCells() {
        cells.clear();
        for (MonthDescriptor month : months) {
            cells.add(getMonthCells(month));
        }
    }

    /** The weeks of a month's grid, each seven day cells. */
    List<List<MonthCellDescriptor>> getMonthCells(MonthDescriptor month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(month.getDate());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        setMidnight(cal);
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        // Steps back from the 1st to the first day of its week. A Wednesday 1st (DAY_OF_WEEK 4)
        // with Sunday as first day (1) gives (4 - 1 + 7) % 7 = 3, so the grid starts three days
        // earlier, on the Sunday.
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -offset);

        // Worked out once per month rather than per day; both are null when nothing is selected.
        Calendar minSelectedCal = minOf(selectedDates);
        Calendar maxSelectedCal = maxOf(selectedDates);
        List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
        // A new week starts while the day lies before the month after the shown one. The year
        // tests cover December, whose MONTH never reaches 12 (the next January ends the loop by
        // its larger year), and January, whose leading December days have a smaller year. For
        // March, weeks start until a week's first day falls in April, which gives four to six
        // weeks.
        while ((cal.get(Calendar.MONTH) < month.getMonth() + 1 || cal.get(Calendar.YEAR) < month.getYear())
                && cal.get(Calendar.YEAR) <= month.getYear()) {
            List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
            for (int c = 0; c < 7; c++) {
                Date date = cal.getTime();
                boolean isCurrentMonth = cal.get(Calendar.MONTH) == month.getMonth();
                // The selected and selectable marks go only to days of the shown month; the today
                // and highlighted marks also reach the days that fill the first and last weeks.
                boolean isSelected = isCurrentMonth && containsDate(selectedDates, cal);
                // minDate's day can be chosen and maxDate's day cannot, since cal and both bounds
                // are at midnight.
                boolean isSelectable = isCurrentMonth && !cal.before(minCal) && cal.before(maxCal);
                boolean isToday = sameDate(cal, today);
                boolean isHighlighted = containsDate(highlightedDates, cal);
                MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
                // Range marks need RANGE mode and at least two dates. The earliest day is FIRST,
                // the latest is LAST, and days strictly between are MIDDLE, filler days of the
                // neighbouring months included. If every selected date falls on one day, that day
                // is FIRST.
                if (selectionMode == SelectionMode.RANGE && selectedDates.size() > 1 && minSelectedCal != null) {
                    if (sameDate(minSelectedCal, cal)) {
                        rangeState = MonthCellDescriptor.RangeState.FIRST;
                    } else if (sameDate(maxSelectedCal, cal)) {
                        rangeState = MonthCellDescriptor.RangeState.LAST;
                    } else if (cal.after(minSelectedCal) && cal.before(maxSelectedCal)) {
                        rangeState = MonthCellDescriptor.RangeState.MIDDLE;
                    }
                }
                week.add(new MonthCellDescriptor(date, isCurrentMonth, isSelectable, isSelected, isToday,
                        isHighlighted, cal.get(Calendar.DAY_OF_MONTH), rangeState));
                // cal moves one day per cell, so each week begins on the day after the previous
                // week's last day.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(week);
        }
        return weeks;
    }

    private static void setMidnight(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The same calendar day whatever the time: 10:00 and 23:59 on one day match.
     */
    private static boolean sameDate(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * One Calendar is reused for the whole loop; null entries are skipped.
     */
    private static boolean containsDate(List<Date> dates, Calendar cal) {
        Calendar other = Calendar.getInstance();
        for (Date date : dates) {
            if (date == null) {
                continue;
            }
            other.setTime(date);
            if (sameDate(other, cal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The earliest non-null date, moved to midnight of its day, or null for an empty or all-null
     * list. maxOf does the same with the latest date.
     */
    private static Calendar minOf(List<Date> dates) {
        Calendar min = null;
        for (Date date : dates) {
            if (date != null && (min == null || date.before(min.getTime()))) {
                min = Calendar.getInstance();
                min.setTime(date);
            }
        }
        if (min != null) {
            setMidnight(min);
        }
        return min;
    }

    private static Calendar maxOf(List<Date> dates) {
        Calendar max = null;
        for (Date date : dates) {
            if (date != null && (max == null || date.after(max.getTime()))) {
                max = Calendar.getInstance();
                max.setTime(date);
            }
        }
        if (max != null) {
            setMidnight(max);
        }
        return max;
    }

    public Date getSelectDate() {
        return selectDate;
    }

    /** The day drawn as chosen (null for none). */
    public void setSelectDate(Date selectDate) {
        // Only stored: it reaches a MonthView at that view's next bind, for example after
        // validateAndUpdate.
        this.selectDate = selectDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setInvateViewstartDate(Date date) {
        this.invateViewstartDate = date;
    }

    public void setInvateViewendDate(Date date) {
        this.invateViewendDate = date;
    }

    public void setInvateViewSelectStartDate(Date date) {
        this.invateViewSelectStartDate = date;
    }

    public void setInvateViewSelectEndDate(Date date) {
        this.invateViewSelectEndDate = date;
    }

    /** Days with a price: only these can be chosen. */
    public void setCalender_list(ArrayList<TicketCalender> calenderList) {
        this.calenderList = calenderList;
    }

    /** Days that can be chosen, in order; the last is the last available day. */
    public void setDates_list(ArrayList<Date> dates_list) {
        this.dates_list = dates_list;
    }

    private class MonthAdapter extends BaseAdapter {
        private final LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public boolean isEnabled(int position) {
            // Only the day cells react to taps.
            return false;
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row this adapter returns is a MonthView, so the cast holds. A new view gets
            // the listener and today only at creation, while the fields below are copied on every
            // bind so that a reused view shows the current values.
            MonthView monthView = (MonthView) convertView;
            if (monthView == null) {
                monthView = MonthView.create(parent, inflater, weekdayNameFormat, listener, today);
            }
            monthView.startDate = startDate;
            monthView.endDate = endDate;
            monthView.selectDate = selectDate;
            monthView.invateViewstartDate = invateViewstartDate;
            monthView.invateViewendDate = invateViewendDate;
            monthView.invateViewSelectStartDate = invateViewSelectStartDate;
            monthView.invateViewSelectEndDate = invateViewSelectEndDate;
            monthView.calenderList = calenderList;
            monthView.dates_list = dates_list;
            monthView.init(months.get(position), cells.get(position), false);
            return monthView;
        }
    }
}
