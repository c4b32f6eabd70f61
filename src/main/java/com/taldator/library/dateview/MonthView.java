/*
 * Lays out one calendar month as a title plus a grid whose first row holds weekday names and whose
 * next six rows hold day cells. create inflates the layout, fills the weekday header from a
 * Calendar it temporarily changes, and stores the click listener; onFinishInflate binds title and
 * grid during that inflation. init then walks the cell descriptors row by row and styles each day:
 * text, colour, background, enablement, clickability and visibility. It reads these from
 * package-level fields: selectDate, the startDate/endDate window, the invateView range dates,
 * calenderList prices or dates_list availability. Those fields must be set before init is called,
 * since init only reads them.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.bean.TicketCalender;
import com.taldator.main.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Renders a single month, with a title and a grid of individual cell views.
 */
public class MonthView extends LinearLayout {
    /**
     * startDate and endDate bound the clickable window, but only when the invateView range is not
     * active, calenderList is null or empty, and dates_list is null.
     */
    Date startDate;
    Date endDate;
    /**
     * A selectable cell whose date equals selectDate gets the filled purple circle with white
     * text; the today label keeps that white colour.
     */
    Date selectDate;

    /**
     * When both invateViewstartDate and invateViewendDate are non-null, init uses range mode: days
     * outside them are disabled, and the two Select dates mark the chosen span and its endpoints.
     */
    Date invateViewstartDate;
    Date invateViewSelectStartDate;
    Date invateViewSelectEndDate;
    Date invateViewendDate;
    private static final String DATEFRAMET = "yyyy-MM-dd";
    /**
     * Parses yyyy-MM-dd strings for getFormatDate; it is a per-instance SimpleDateFormat built
     * with the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFRAMET);
    LunarCalendar lunarCalendar = new LunarCalendar();

    /**
     * Provides a way to indirectly listen for cell click events.
     */
    public interface Listener {
        void handleClick(MonthCellDescriptor cell);
    }

    TextView title;
    CalendarGridView grid;
    /**
     * Assigned only by create, then handed to every week row in init.
     */
    private Listener listener;
    /**
     * When non-empty, and range mode is off, only days with an entry of exactly equal date are
     * enabled, and each shows that entry's price. This list takes precedence over dates_list.
     */
    ArrayList<TicketCalender> calenderList;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates R.layout.month, which runs onFinishInflate and binds title and grid, then writes a
     * short weekday label into each of the seven header cells, starting at the calendar's first
     * day of the week. The passed Calendar is changed while iterating and is set back to its
     * original day of week at the end.
     */
    public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
                                   final Listener listener, Calendar today) {
        final MonthView view = (MonthView) inflater.inflate(R.layout.month, parent, false);
        final int originalDayOfWeek = today.get(Calendar.DAY_OF_WEEK);
        final int firstDayOfWeek = today.getFirstDayOfWeek();

        // Child 0 of the grid is the header row; init counts week rows from index 1 for that
        // reason.
        final CalendarRowView headerRow = (CalendarRowView) view.grid.getChildAt(0);
        for (int offset = 0; offset < 7; offset++) {
            today.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
            TextView textView = (TextView) headerRow.getChildAt(offset);
            String text = weekdayNameFormat.format(today.getTime());
            int len = text.length();
            if (len > 1) {
                // Only the first byte in the platform default encoding is tested. An ASCII letter
                // marks a Latin-script name, which is cut to three characters, e.g. "Wednesday"
                // becomes "Wed" while "Mon" stays as it is.
                byte firstChar = text.getBytes()[0];
                if ((firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z')) {
                    if (len > 3) {
                        textView.setText(text.substring(0, 3));
                    } else {
                        textView.setText(text);
                    }
                } else {

                    // Names whose first byte is not an ASCII letter keep only their last
                    // character.
                    textView.setText(text.substring(text.length() - 1));
                }
            } else {
                textView.setText(text);
            }
        }
        // Puts the caller's Calendar back on its original day of the week after the header loop
        // moved it.
        today.set(Calendar.DAY_OF_WEEK, originalDayOfWeek);
        view.listener = listener;
        return view;
    }

    /**
     * Scans the whole list and returns the index of the last entry whose date compares equal, or
     * -1 if none does. compareTo is millisecond-exact, so a date differing only in time of day
     * does not match. The caller checks that calenderList is non-null before calling.
     */
    private int getDescrib(Date date) {
        int position = -1;
        for (int j = 0; j < calenderList.size(); j++) {
            if (calenderList.get(j).getDate().compareTo(date) == 0) {
                position = j;
            }
        }
        return position;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs during inflation inside create, so title and grid are non-null before init is
        // called.
        title = (TextView) findViewById(R.id.title);
        grid = (CalendarGridView) findViewById(R.id.calendar_grid);
    }

    /**
     * When non-null, and calenderList is null or empty, only days contained in it by Date.equals
     * are enabled. Its last element also decides where the secondary text stops being shown for
     * unavailable days.
     */
    ArrayList<Date> dates_list;

    /**
     * Binds one month's descriptors to the grid. cells may hold at most six weeks, each no longer
     * than its row's child count, and rows past cells.size() are hidden. Each cell first gets a
     * base style from its selection and current-month state; then one of three modes overrides it;
     * then the today label and state flags go last, so later setTextColor calls win. displayOnly
     * starts as the caller's value and is reassigned only in some branches, so a cell that passes
     * no assignment keeps the value left by the previous cell.
     */
    public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, boolean displayOnly) {

        title.setText(month.getLabel());
        final int numRows = cells.size();
        grid.setNumRows(numRows);

        // Null when dates_list is null or empty; otherwise its last element, used later as the end
        // of availability.
        Date endDate_same = null;
        if (dates_list != null && dates_list.size() != 0) {
            endDate_same = dates_list.get(dates_list.size() - 1);
        }

        // The layout has a fixed six week rows, so the loop always visits all six, hiding those
        // past numRows.
        for (int i = 0; i < 6; i++) {
            CalendarRowView weekRow = (CalendarRowView) grid.getChildAt(i + 1);
            weekRow.setListener(listener);
            if (i < numRows) {
                weekRow.setVisibility(VISIBLE);
                List<MonthCellDescriptor> week = cells.get(i);
                int cellCount = week.size();
                // Splits each cell date into year, 1-based month, day and day of week; e.g. a
                // Saturday gives dayOfWeek 7, which setTextRedColor turns red.
                Calendar cal = Calendar.getInstance();
                for (int c = 0; c < cellCount; c++) {
                    final MonthCellDescriptor cell = week.get(c);
                    cal.setTime(cell.getDate());
                    int monthOfYear = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DATE);
                    int year = cal.get(Calendar.YEAR);
                    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

                    // Each parent cell holds three children found by tag: the day-number view, an
                    // image, and a secondary text line that carries prices.
                    CalendarParentCellView mLinearLayout = (CalendarParentCellView) weekRow.getChildAt(c);
                    CalendarCellView cellView = (CalendarCellView) mLinearLayout.findViewWithTag("tv_date");
                    ImageView imgView = (ImageView) mLinearLayout.findViewWithTag("tv_img");
                    TextView textView = (TextView) mLinearLayout.findViewWithTag("tv_txt");
                    MonthCellDescriptor.RangeState mRangeState = cell.getRangeState();
                    // Base style: a selected, selectable day gets white text on the purple circle;
                    // a current-month day gets normal text with red weekends; other days are grey
                    // and show the secondary line.
                    if (cell.getDate().equals(selectDate) && cell.isSelectable()) {
                        cellView.setBackgroundResource(R.drawable.purple_circle_shape);
                        cellView.setTextColor(Color.WHITE);
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        cellView.setBackgroundResource(R.drawable.calendar_bg_selector);
                        if (cell.isCurrentMonth()) {
                            cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                            setTextRedColor(cellView, dayOfWeek);
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                            textView.setVisibility(View.VISIBLE);
                        }
                    }


                    // A day is enabled only inside [start, end] inclusive, since before and after
                    // are strict; with start on the 1st and end on the 31st, both of those days
                    // stay enabled.
                    if (null != invateViewstartDate && null != invateViewendDate) {
                        Date temp = cell.getDate();
                        if (temp.before(invateViewstartDate) || temp.after(invateViewendDate)) {
                            displayOnly = true;
                            cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                            cellView.setEnabled(false);
                            mLinearLayout.setEnabled(false);
                        } else {
                            displayOnly = false;
                            cellView.setEnabled(true);
                            mLinearLayout.setEnabled(true);
                            cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                            setTextRedColor(cellView, dayOfWeek);
                        }


                        // Days strictly inside the selected span get the tint; the two endpoints
                        // are excluded here and get the circle below.
                        if (null != invateViewSelectStartDate && null != invateViewSelectEndDate
                                && temp.after(invateViewSelectStartDate)
                                && temp.before(invateViewSelectEndDate)) {
                            cellView.setBackgroundResource(R.color.inview_color);
                        }
                        if ((null != invateViewSelectStartDate && temp.equals(
                                invateViewSelectStartDate)) || (null
                                != invateViewSelectEndDate
                                && temp.equals(
                                invateViewSelectEndDate))) {
                            // Endpoints get their label and circle only when they fall in the
                            // displayed month; padding cells from other months that land on an
                            // endpoint are hidden.
                            if (month.getDate().getMonth() == cell.getDate().getMonth() && month.getDate().getYear() == cell.getDate().getYear()) {

                                if (cell.getDate().equals(invateViewSelectStartDate)) {
                                    // Adds a second text line marking the start. If the start and
                                    // end are the same date, only this label shows, because it is
                                    // tested first.
                                    cellView.setText(Integer.toString(cell.getValue()) + "\n起始");

                                } else if (cell.getDate().equals(invateViewSelectEndDate)) {
                                    cellView.setText(Integer.toString(cell.getValue()) + "\n结束");
                                }
                                cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                cellView.setBackgroundResource(R.drawable.purple_circle_shape);
                                cellView.setTextColor(Color.WHITE);
                                mLinearLayout.setVisibility(VISIBLE);
                            } else {
                                mLinearLayout.setVisibility(GONE);
                            }

                        } else {
                            // Non-endpoint days in the displayed month show their plain number.
                            // Padding days show only if their descriptor says current month;
                            // otherwise they are hidden.
                            if (month.getDate().getMonth() == cell.getDate().getMonth() && month.getDate().getYear() == cell.getDate().getYear()) {
                                setHolidayName(year, monthOfYear, day, cellView, cell);
                            } else {
                                if (cell.isCurrentMonth()) {
                                    setHolidayName(year, monthOfYear, day, cellView, cell);
                                    mLinearLayout.setVisibility(VISIBLE);
                                } else {
                                    mLinearLayout.setVisibility(GONE);
                                }


                            }
                        }

                    } else {
                        // Price mode. Days of the displayed month stay visible and are styled by
                        // calenderList; days from other months are hidden.
                        if (null != calenderList && calenderList.size() > 0) {
                            Log_U.SystemOut("=========date=0=======");
                            if (month.getDate().getMonth() == cell.getDate().getMonth() && month.getDate().getYear() == cell.getDate().getYear()) {
                                Log_U.SystemOut("=========date=1=======");
                                setHolidayName(year, monthOfYear, day, cellView, cell);

                                if (null == cal) {
                                    if (null != endDate) {
                                        if (cell.getDate().after(endDate)) {
                                            Log_U.SystemOut("=========date=2=======");
                                            displayOnly = true;
                                            cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                                            textView.setVisibility(View.INVISIBLE);
                                        } else if (null != startDate) {
                                            if (cell.getDate().after(startDate)
                                                    && cell.getDate().before(endDate)) {
                                                Log_U.SystemOut("=========date=11=======");
                                                cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                                                setTextRedColor(cellView, dayOfWeek);
                                                textView.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            displayOnly = false;
                                        }

                                        cellView.setEnabled(cell.isCurrentMonth());
                                        mLinearLayout.setEnabled(cell.isCurrentMonth());
                                    } else {
                                        cellView.setEnabled(cell.isCurrentMonth());
                                        mLinearLayout.setEnabled(cell.isCurrentMonth());
                                    }
                                } else {
                                    Date temp = cell.getDate();
                                    // Days with a matching entry are enabled and show their price;
                                    // days without one are disabled and grey.
                                    int position = getDescrib(temp);
                                    if (position != -1) {
                                        displayOnly = false;
                                        if (!cell.getDate().equals(selectDate)) {
                                            cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                                            setTextRedColor(cellView, dayOfWeek);
                                        }
                                        cellView.setEnabled(true);
                                        mLinearLayout.setEnabled(true);
                                        textView.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(calenderList.get(position).getDescription())) {
                                            // Keeps the text before the first literal dot, e.g. a
                                            // description "128.50" shows as the yen sign followed
                                            // by "128".
                                            textView.setText("\u00A5" + calenderList.get(position).getDescription().split("\\.")[0]);
                                        }
                                        // Without a unit argument the size is in sp.
                                        textView.setTextSize(11f);
                                    } else {
                                        displayOnly = true;
                                        cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                                        cellView.setEnabled(false);
                                        mLinearLayout.setEnabled(false);
                                        if (null != endDate_same && cell.getDate().after(endDate_same)) {
                                            textView.setVisibility(View.INVISIBLE);
                                        } else {
                                            textView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                                mLinearLayout.setVisibility(VISIBLE);
                            } else {
                                Log_U.SystemOut("=========date=3=======");
                                mLinearLayout.setVisibility(GONE);
                                cellView.setEnabled(cell.isCurrentMonth());
                                mLinearLayout.setEnabled(cell.isCurrentMonth());
                            }
                        } else {

                            // Neither range mode nor price mode applies: dates_list decides
                            // availability when present, otherwise the startDate/endDate window
                            // does.
                            Log_U.SystemOut("=========date=0=======");
                            //当前月份
                            if (month.getDate().getMonth() == cell.getDate().getMonth() && month.getDate().getYear() == cell.getDate().getYear()) {

                                Log_U.SystemOut("=========date=1=======");
                                setHolidayName(year, monthOfYear, day, cellView, cell);
                                // Window rule: days after endDate and days before startDate become
                                // grey and display-only; days strictly between get normal colour.
                                // With start on the 5th and end on the 20th, the 21st and 4th are
                                // grey, while the 5th keeps its base style but stays clickable,
                                // since it is not before startDate.
                                if (null == dates_list) {
                                    if (null != endDate) {
                                        if (cell.getDate().after(endDate)) {
                                            Log_U.SystemOut("=========date=2=======");
                                            displayOnly = true;
                                            cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                                            textView.setVisibility(View.INVISIBLE);
                                        } else if (null != startDate) {
                                            displayOnly = cell.getDate().before(startDate);
                                            if (displayOnly) {
                                                cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                                                textView.setVisibility(View.INVISIBLE);
                                            }
                                            if (cell.getDate().after(startDate)
                                                    && cell.getDate().before(endDate)) {
                                                Log_U.SystemOut("=========date=11=======");
                                                cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                                                setTextRedColor(cellView, dayOfWeek);
                                                textView.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            displayOnly = false;
                                        }
                                        // Enablement here follows only isCurrentMonth. Whether the
                                        // cell reacts to clicks comes from displayOnly, which is
                                        // applied at the end.
                                        cellView.setEnabled(cell.isCurrentMonth());
                                        mLinearLayout.setEnabled(cell.isCurrentMonth());

                                    } else {
                                        cellView.setEnabled(cell.isCurrentMonth());
                                        mLinearLayout.setEnabled(cell.isCurrentMonth());
                                    }
                                } else {
                                    Date temp = cell.getDate();
                                    // contains uses Date.equals, so a list date must match the
                                    // cell date to the millisecond.
                                    boolean available = dates_list.contains(temp);
                                    if (available) {
                                        displayOnly = false;
                                        if (!cell.getDate().equals(selectDate)) {
                                            cellView.setTextColor(getResources().getColor(R.color.calendar_text_selector));
                                            setTextRedColor(cellView, dayOfWeek);
                                        }
                                        cellView.setEnabled(true);
                                        mLinearLayout.setEnabled(true);
                                        textView.setVisibility(View.INVISIBLE);
                                    } else {
                                        displayOnly = true;
                                        cellView.setTextColor(getResources().getColor(R.color.sap_gray_color));
                                        cellView.setEnabled(false);
                                        mLinearLayout.setEnabled(false);
                                        // Unavailable days after the last listed date hide the
                                        // secondary line; unavailable days up to it show the line.
                                        if (null != endDate_same && cell.getDate().after(endDate_same)) {
                                            textView.setVisibility(View.INVISIBLE);
                                        } else {
                                            textView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                                mLinearLayout.setVisibility(VISIBLE);
                            } else {
                                // Padding days from other months still get their number text but
                                // are hidden.
                                Log_U.SystemOut("=========date=3=======");
                                setHolidayName(year, monthOfYear, day, cellView, cell);
                                mLinearLayout.setVisibility(GONE);
                                cellView.setEnabled(cell.isCurrentMonth());
                                mLinearLayout.setEnabled(cell.isCurrentMonth());
                            }
                        }
                    }


                    // Runs after all modes, so today's label and colour replace whatever they set;
                    // the text stays white if today is also the selected day.
                    if (cell.isToday()) {
                        if (cell.getDate().equals(selectDate)) {
                            cellView.setTextColor(Color.WHITE);
                        } else {
                            cellView.setTextColor(getResources().getColor(R.color.light_purple_color));
                        }
                        cellView.setText("今天");
                        imgView.setVisibility(GONE);

                    } else {
                        imgView.setVisibility(GONE);
                    }
                    cellView.setCurrentMonth(cell.isCurrentMonth());
                    cellView.setToday(cell.isToday());
                    cellView.setRangeState(mRangeState);
                    cellView.setHighlighted(cell.isHighlighted());
                    // Clickable is taken from displayOnly as the branches above left it,
                    // separately from the setEnabled calls.
                    mLinearLayout.setClickable(!displayOnly);
                    mLinearLayout.setSelectable(cell.isSelectable());
                    mLinearLayout.setSelected(cell.isSelected());
                    mLinearLayout.setCurrentMonth(cell.isCurrentMonth());
                    mLinearLayout.setRangeState(mRangeState);
                    mLinearLayout.setHighlighted(cell.isHighlighted());
                    // Stores the cell's descriptor on its parent view as the view's tag.
                    mLinearLayout.setTag(cell);
                }
            } else {
                // Week rows beyond the month's row count are removed from layout.
                weekRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes colour only for days 1 and 7 and leaves other days as they are, so callers set the
     * base colour first.
     */
    private void setTextRedColor(CalendarCellView cellView, int dayOfWeek) {
        // Weekend days (Sunday = 1, Saturday = 7) are shown in red
        if (dayOfWeek == 1 || dayOfWeek == 7) {
            cellView.setTextColor(Color.parseColor("#ff3602"));
        }
    }

    /**
     * Returns null for null or empty input and for text that does not parse; parse errors are
     * printed, not thrown.
     */
    private Date getFormatDate(String str) {
        Date mDate = null;
        if (!TextUtils.isEmpty(str))
            try {
                mDate = dateFormat.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return mDate;
    }

    /**
     * Ignores year, month and day. It replaces any earlier text with the plain day number and
     * ellipsizes overflow at the end.
     */
    private void setHolidayName(int year, int monthOfYear, int day, CalendarCellView cellView, MonthCellDescriptor cell) {
        cellView.setText(Integer.toString(cell.getValue()));
        cellView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    }
}
