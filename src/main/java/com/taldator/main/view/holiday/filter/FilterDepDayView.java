/*
 * Fixed single-choice list of five departure-day ranges used as a holiday filter. The list owns
 * its option maps and draws them through FilterDayTimeAdapter. A tap marks one option as checked,
 * clears all the others, reports filter type 1 with the option's id string and title, and redraws
 * the list.
 */
package com.taldator.main.view.holiday.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.util.listener.OnHolidayFilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDepDayView extends ListView implements AdapterView.OnItemClickListener {

    private FilterDayTimeAdapter depDayAdapter;
    /**
     * The five option maps. They are built once in the constructor and afterwards only their
     * checked values change.
     */
    private List<Map<Integer, String>> mDayData;
    private Context mCxt;
    private OnHolidayFilterListener listener;

    public FilterDepDayView(Context context) {
        this(context, null);
    }

    public FilterDepDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDepDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be stored before createDatas runs, because the option titles are read
        // from string resources through it.
        this.mCxt = context;
        setDivider(null);
        setDividerHeight(0);
        setSelector(R.color.transparent);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setBackgroundResource(R.color.white);

        createDatas();
        depDayAdapter = new FilterDayTimeAdapter(mCxt);
        setAdapter(depDayAdapter);
        depDayAdapter.setData(mDayData);
        setOnItemClickListener(this);
    }

    /**
     * The key_id values are what onItemClick hands to the listener as the filter value. Ranges are
     * comma-separated lists, and "-1" and "-2" are single values. Every option starts unchecked.
     */
    private void createDatas() {
        mDayData = new ArrayList<>(5);
        Map<Integer, String> map1 = new HashMap<>();
        map1.put(FilterConts.key_id, "-1");
        map1.put(FilterConts.key_title, mCxt.getString(R.string.hl_filter_buxian));
        map1.put(FilterConts.key_checked, FilterConts.UNCHECKED);
        mDayData.add(map1);

        Map<Integer, String> map2 = new HashMap<>();
        map2.put(FilterConts.key_id, "1,2,3,4");
        map2.put(FilterConts.key_title, mCxt.getString(R.string.hl_filter_5));
        map2.put(FilterConts.key_checked, FilterConts.UNCHECKED);
        mDayData.add(map2);

        Map<Integer, String> map3 = new HashMap<>();
        map3.put(FilterConts.key_id, "5,6,7");
        map3.put(FilterConts.key_title, mCxt.getString(R.string.hl_filter_5_7));
        map3.put(FilterConts.key_checked, FilterConts.UNCHECKED);
        mDayData.add(map3);

        Map<Integer, String> map4 = new HashMap<>();
        map4.put(FilterConts.key_id, "8,9,10");
        map4.put(FilterConts.key_title, mCxt.getString(R.string.hl_filter_8_10));
        map4.put(FilterConts.key_checked, FilterConts.UNCHECKED);
        mDayData.add(map4);

        Map<Integer, String> map5 = new HashMap<>();
        map5.put(FilterConts.key_id, "-2");
        map5.put(FilterConts.key_title, mCxt.getString(R.string.hl_filter_10_));
        map5.put(FilterConts.key_checked, FilterConts.UNCHECKED);
        mDayData.add(map5);
    }

    public void setOnHolidayFilterListener(OnHolidayFilterListener l) {
        this.listener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every map is visited so that exactly one option is left checked. Example: tapping
        // position 2 checks the "5,6,7" option, unchecks the other four and reports "5,6,7" with
        // its title.
        for (int i = 0; i < mDayData.size(); i++) {
            Map<Integer, String> item = mDayData.get(i);
            if (i == position) {
                item.put(FilterConts.key_checked, FilterConts.CHECKED);
                if (listener != null) {
                    listener.onFilter(1, item.get(FilterConts.key_id), item.get(FilterConts.key_title));
                }
            } else {
                item.put(FilterConts.key_checked, FilterConts.UNCHECKED);
            }
        }
        // The same list is passed back to the adapter so that notifyDataSetChanged redraws the new
        // colours.
        depDayAdapter.setData(mDayData);
    }

}
