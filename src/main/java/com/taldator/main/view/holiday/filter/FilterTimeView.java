/*
 * Builds a month filter list shown through FilterDayTimeAdapter in a list of fixed height. The
 * list starts with an entry whose id is -1 and whose title comes from a string resource, followed
 * by twelve consecutive months starting at the current one. Each entry is a map of id, title and a
 * checked flag stored as the text "checked" or "unchecked". A tap marks only the tapped entry as
 * checked, reports its id and title to the registered OnHolidayFilterListener, and hands the
 * updated list back to the adapter.
 */
package com.taldator.main.view.holiday.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.listener.OnHolidayFilterListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterTimeView extends LinearLayout implements AdapterView.OnItemClickListener{
	private List<Map<Integer, String>> mDayData;
	private Context mCxt;
	private FilterDayTimeAdapter timeAdapter;
	public FilterTimeView(Context context) {
		this(context, null);
	}

	public FilterTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public FilterTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mCxt = context;
		View view = LayoutInflater.from(mCxt).inflate(R.layout.layout_business_type_view,this);
		ListView daytimelist = (ListView) view.findViewById(R.id.sBusinessTypeList);
		View unview = view.findViewById(R.id.sBusinessTypeListView);
		// Only the list is used here, so the other view in the inflated layout is hidden.
		unview.setVisibility(View.GONE);
		ViewGroup.LayoutParams lp = daytimelist.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Fixed height of 308 dp, converted to pixels for the current screen density.
		lp.height = DensityUtils.dip2px(mCxt, 308);
		daytimelist.setLayoutParams(lp);
		createDatas();
		timeAdapter = new FilterDayTimeAdapter(mCxt);
		daytimelist.setAdapter(timeAdapter);
		// createDatas has already filled mDayData at this point, so the adapter receives the full
		// list.
		timeAdapter.setData(mDayData);
		daytimelist.setOnItemClickListener(this);
	}

	private void createDatas() {
		// Capacity 13 is the leading entry plus twelve months.
		mDayData = new ArrayList<>(13);
		Map<Integer, String> item = new HashMap<>();
		item.put(FilterConts.key_id,"-1");
		item.put(FilterConts.key_title,mCxt.getString(R.string.hl_filter_buxian));
		item.put(FilterConts.key_checked, "unchecked");
		mDayData.add(item);
		final Calendar cal = Calendar.getInstance();
		// Start from the first day so month stepping never overflows into the following month
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// Stepping back one month lets the increment at the top of the loop land on the current
		// month in the first pass. Calendar is lenient by default, so month -1 from January rolls
		// to December of the previous year, and month 12 rolls into January of the next.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
		for(int i = 0; i < 12; i++) {
			cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
			final int year = cal.get(Calendar.YEAR);
			final int month = cal.get(Calendar.MONTH) + 1;
			String timeid = String.valueOf(year) + mCxt.getString(R.string.hl_filter_year);
			// Months below 10 get a leading zero, so month 3 gives the digits 03 and every id has
			// the same width between the year and month strings.
			if(month < 10) {
				timeid = timeid + "0";
			}
			timeid = timeid + month;
			timeid = timeid + mCxt.getString(R.string.hl_filter_month);
			Map<Integer, String> map = new HashMap<>();
			map.put(FilterConts.key_id, timeid);
			// The id and the title are the same formatted text.
			map.put(FilterConts.key_title, timeid);
			map.put(FilterConts.key_checked, "unchecked");
			mDayData.add(map);
		}
	}

	private OnHolidayFilterListener listener;

	public void setOnHolidayFilterListener(OnHolidayFilterListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for(int i = 0; i < mDayData.size(); i++) {
			Map<Integer, String> item = mDayData.get(i);
			// Every entry is rewritten on each tap, so only the tapped entry stays checked. The
			// listener fires only for that entry, and not at all if none is registered.
			if(i == position) {
				item.put(FilterConts.key_checked, "checked");
				if(null != listener) {
					listener.onFilter(2,item.get(FilterConts.key_id),item.get(FilterConts.key_title));
				}
			} else {
				item.put(FilterConts.key_checked, "unchecked");
			}
		}
		// The same list object is passed again so the adapter redraws with the new flags.
		timeAdapter.setData(mDayData);
	}
}
