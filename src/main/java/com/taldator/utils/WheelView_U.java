/*
 * Builds picker dialogs and popups whose wheels or grid are filled from string arrays and preset
 * to a default entry. Each builder inflates a layout into a PopupWindowsView or SelectNumDialog,
 * finds its wheel views by id, sets an ArrayWheelAdapter and moves the wheel to the index of the
 * first element equal to the default, or to index 0. The date picker links three wheels: scrolling
 * the year or month wheel rebuilds the day wheel through getDatesOfMonth and updataDatesOfMonth,
 * and getCurrentIndex maps each part of the default date to a wheel position.
 */
package com.taldator.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;

import com.taldator.library.picker.scroll.ScrollableView;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.taldator.library.picker.wheel.adapter.GridArrayAdapter;
import com.taldator.main.R;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SelectNumDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WheelView_U {

	/**
	 * Private constructor: every member is static, so the class is never instantiated.
	 */
	private WheelView_U(){

	}
	/**
	 * Wheel部件只有一级数据
	 */
	public static PopupWindowsView singleConditionPicker(Context context, String defaultValue, String[] datas, int height) {

		// The index stays 0 when the default is null, empty or absent from datas; with duplicates
		// the first match wins. datas must be non-null whenever the default is non-empty, or the
		// loop throws NullPointerException.
		int iCurrentIndex = 0;
		if (!TextUtils.isEmpty(defaultValue)) {
			for (int i = 0; i < datas.length; i++) {
				if (defaultValue.equals(datas[i])) {
					iCurrentIndex = i;
					break;
				}
			}
		}
		PopupWindowsView transactionNeedData = new PopupWindowsView(context, R.layout.districtpicker, height, R.style.full_height_dialog);
		WheelView mWheelView = (WheelView) transactionNeedData.findViewById(R.id.element_picker_country_layout_wheelView);
		ArrayWheelAdapter mCountryArrayWheelAdapter = new ArrayWheelAdapter(datas);
		mWheelView.setAdapter(mCountryArrayWheelAdapter);

		mWheelView.setCurrentValueIndex(iCurrentIndex);

		return transactionNeedData;
	}
	/**
	 * 单列滚轮选择对话框
	 */
	public static SelectNumDialog singleWheelPicker(Context context, String defaultValue, String[] datas, int height) {

		int iCurrentIndex = 0;
		if (!TextUtils.isEmpty(defaultValue)) {
			for (int i = 0; i < datas.length; i++) {
				if (defaultValue.equals(datas[i])) {
					iCurrentIndex = i;
					break;
				}
			}
		}
		// Same lookup and wheel setup as singleConditionPicker, but the result is a
		// SelectNumDialog rather than a PopupWindowsView.
		SelectNumDialog transactionNeedData = new SelectNumDialog(context, R.layout.districtpicker, height, R.style.full_height_dialog);
		WheelView mWheelView = (WheelView) transactionNeedData.findViewById(R.id.element_picker_country_layout_wheelView);
		ArrayWheelAdapter mCountryArrayWheelAdapter = new ArrayWheelAdapter(datas);
		mWheelView.setAdapter(mCountryArrayWheelAdapter);

		mWheelView.setCurrentValueIndex(iCurrentIndex);

		return transactionNeedData;
	}
	/**
	 * 机票单列滚轮选择
	 */
	public static SelectNumDialog FlightWheelPicker(Context context, String defaultValue, String[] datas, int height) {

		int iCurrentIndex = 0;
		if (!TextUtils.isEmpty(defaultValue)) {
			for (int i = 0; i < datas.length; i++) {
				if (defaultValue.equals(datas[i])) {
					iCurrentIndex = i;
					break;
				}
			}
		}
		// Differs from singleWheelPicker only in using the flight_districtpicker layout.
		SelectNumDialog transactionNeedData = new SelectNumDialog(context, R.layout.flight_districtpicker, height, R.style.full_height_dialog);
		WheelView mWheelView = (WheelView) transactionNeedData.findViewById(R.id.element_picker_country_layout_wheelView);
		ArrayWheelAdapter mCountryArrayWheelAdapter = new ArrayWheelAdapter(datas);
		mWheelView.setAdapter(mCountryArrayWheelAdapter);

		mWheelView.setCurrentValueIndex(iCurrentIndex);

		return transactionNeedData;
	}
	/**
	 * 机票网格选择方式
	 */
	public static SelectNumDialog GridPicker(Context context, String defaultValue, final String[] datas, int height, final SelectNumDialog.ItemOnClickListener itemOnClickListener) {

		int iCurrentIndex = 0;
		if (!TextUtils.isEmpty(defaultValue)) {
			for (int i = 0; i < datas.length; i++) {
				if (defaultValue.equals(datas[i])) {
					iCurrentIndex = i;
					break;
				}
			}
		}

		final SelectNumDialog transactionNeedData = new SelectNumDialog(context, R.layout.grid_districtpicker, height, R.style.full_height_dialog);
		GridViewWithScroll mWheelView = (GridViewWithScroll) transactionNeedData.findViewById(R.id.picker_grid);
		GridArrayAdapter mCountryArrayWheelAdapter = new GridArrayAdapter(context, R.layout.item_grid_textview, datas);
		mWheelView.setAdapter(mCountryArrayWheelAdapter);
		// A tap dismisses the dialog first and then passes the tapped string, not its position, to
		// the listener; with a null listener the tap just closes the dialog.
		mWheelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String itemData = datas[position];
				transactionNeedData.dismiss();
				if(null != itemOnClickListener){
					itemOnClickListener.onItemClick(itemData);
				}
			}
		});

		return transactionNeedData;
	}
	/**
	 * 机票选择人数规则
	 */
	public static SelectNumDialog FlightPersonWheelPicker(Context context, String defaultValue, String[] datas,String childVlaue, String[] arrChild, int height) {

		int iCurrentIndex = 0;
		if (!TextUtils.isEmpty(defaultValue)) {
			for (int i = 0; i < datas.length; i++) {
				if (defaultValue.equals(datas[i])) {
					iCurrentIndex = i;
					break;
				}
			}
		}

		// The child default is looked up in arrChild independently of the adult lookup, with the
		// same fallback to index 0.
		int child_iCurrentIndex = 0;
		if (!TextUtils.isEmpty(childVlaue)) {
			for (int i = 0; i < arrChild.length; i++) {
				if (childVlaue.equals(arrChild[i])) {
					child_iCurrentIndex = i;
					break;
				}
			}
		}
		SelectNumDialog transactionNeedData = new SelectNumDialog(context, R.layout.layout_flight_selectpersonnum_view, height, R.style.full_height_dialog);
		WheelView mWheelView = (WheelView) transactionNeedData.findViewById(R.id.adult_picker_country_layout_wheelView);

		WheelView mWheelView_child = (WheelView) transactionNeedData.findViewById(R.id.child_picker_country_layout_wheelView);

		ArrayWheelAdapter mCountryArrayWheelAdapter = new ArrayWheelAdapter(datas);
		mWheelView.setAdapter(mCountryArrayWheelAdapter);

		mWheelView.setCurrentValueIndex(iCurrentIndex);


		ArrayWheelAdapter mCountryArrayWheelAdapter_child = new ArrayWheelAdapter(arrChild);
		mWheelView_child.setAdapter(mCountryArrayWheelAdapter_child);

		mWheelView_child.setCurrentValueIndex(child_iCurrentIndex);

		return transactionNeedData;
	}
	/**
	 *
	 * Recombenation_userinfo部件有两级数据（如：现居住国家，出生国家）
	 */
	public static PopupWindowsView doubleConditionPicker(Context context, String defaultValue1, String defaultValue2, String[] datas1, String[] datas2, int height) {

		int iCurrentIndex1 = 0;
		if (!TextUtils.isEmpty(defaultValue1)) {
			for (int i = 0; i < datas1.length; i++) {
				if (defaultValue1.equals(datas1[i])) {
					iCurrentIndex1 = i;
					break;
				}
			}
		}
		int iCurrentIndex2 = 0;
		if (!TextUtils.isEmpty(defaultValue2)) {
			for (int i = 0; i < datas2.length; i++) {
				if (defaultValue2.equals(datas2[i])) {
					iCurrentIndex2 = i;
					break;
				}
			}
		}
		// The two wheels are not linked: scrolling one leaves the other's adapter and position
		// unchanged.
		PopupWindowsView recombenation = new PopupWindowsView(context, R.layout.recombenation_district_picker, height, R.style.full_height_dialog);
		//左滚轮
		WheelView nowLiveDistrict = (WheelView) recombenation.findViewById(R.id.now_live_district_wheelview);
		ArrayWheelAdapter mNowLiveDistrictWheelAdapter = new ArrayWheelAdapter(datas1);
		nowLiveDistrict.setAdapter(mNowLiveDistrictWheelAdapter);
		nowLiveDistrict.setCurrentValueIndex(iCurrentIndex1);
		//右滚轮
		WheelView birthDistrict = (WheelView) recombenation.findViewById(R.id.birth_district_wheelview);
		ArrayWheelAdapter mBirthDistrictWheelAdapter = new ArrayWheelAdapter(datas2);
		birthDistrict.setAdapter(mBirthDistrictWheelAdapter);
		birthDistrict.setCurrentValueIndex(iCurrentIndex2);

		return recombenation;
	}

	/**
	 * 日期滚轮控件
	 * @param context
	 * @param defaultDate 默认日期
	 * @param begin 开始年份
	 * @param end 结束年份
	 * @param height 高度
	 * @return
	 */
	public static PopupWindowsView dateConditionPicker(Context context, String defaultDate, int begin, int end, int height) {
		//默认日期格式为： "2014-10-18"
		String[] strArrCurrentDate = defaultDate.split("-");

		// A begin or end of 0 is replaced by the current year, and equal values raise end by one,
		// so the year wheel always has at least two entries; 0 and 0 give this year and next.
		Time time = new Time();
		time.setToNow();
		if(begin == 0){
			begin = time.year;
		}
		if(end == 0){
			end = time.year;
		}
		if(begin == end){
			end++;
		}
		//年份具体大小
		int currentDifference = end - begin;
		//年份
		String[] strArrYear;
		String yearStr = context.getString(R.string.popwindow_picker_year);

		// When begin is below end the labels count up from begin, otherwise down from begin, so
		// begin 2000 and end 1990 yield 11 labels from 2000 to 1990. Each label is the number plus
		// the localized year suffix.
		if(currentDifference > 0){//升序
			strArrYear = new String[currentDifference+1];
			int iYear = begin;
			for(int i = 0; i <= currentDifference; i++) {
				strArrYear[i] = String.valueOf(iYear) + yearStr;
				iYear ++;
			}
		} else {//降序
			strArrYear = new String[-currentDifference + 1];
			int iYear = begin;
			for(int i = 0; i <= -currentDifference; i++) {
				strArrYear[i] = String.valueOf(iYear) + yearStr;
				iYear --;
			}
		}

		//月份
		String[] strArrMonth = new String[12];
		// Month labels run from 1 to 12, each followed by the localized month suffix.
		int iMonth = 1;
		String monthStr = context.getString(R.string.popwindow_picker_month);
		for(int i = 0 ; i < 12; i++) {
			strArrMonth[i] = String.valueOf(iMonth) + monthStr;
			iMonth ++;
		}

		//日期滚轮
		PopupWindowsView recombenation = new PopupWindowsView(context, R.layout.popwindow_date_picker, height, R.style.full_height_dialog);
		//年份滚轮
		WheelView yearDistrict = (WheelView) recombenation.findViewById(R.id.year_district_wheelview);
		//月份滚轮
		WheelView monthDistrict = (WheelView) recombenation.findViewById(R.id.month_district_wheelview);
		//日期滚轮
		WheelView dateDistrict = (WheelView) recombenation.findViewById(R.id.date_district_wheelview);
		//年份设置
		yearDistrict.setScrollListener(new ScrollableView.ScrollListener() {
			// These fields only hold the last computed values; each scroll end reads the month
			// wheel's current item afresh.
			String iScrollCurrentYear = "";
			String[] strArrScrollDates = null;
			@Override
			public void onScrollEnd(View v) {
				// When the year wheel stops, the day wheel is rebuilt for the new year and the
				// current month, which resets the selected day to the first entry.
				WheelView yearDistrict = (WheelView) v;
				iScrollCurrentYear = yearDistrict.getCurrentItemString();
				strArrScrollDates = getDatesOfMonth(context, iScrollCurrentYear, monthDistrict.getCurrentItemString());
				updataDatesOfMonth(dateDistrict, strArrScrollDates);
			}
		});

		ArrayWheelAdapter mYearDistrictWheelAdapter = new ArrayWheelAdapter(strArrYear);
		yearDistrict.setAdapter(mYearDistrictWheelAdapter);
		// getCurrentIndex returns the distance from begin, which matches the array position in
		// both orders: with begin 2000 and end 1990, a default year of 1994 maps to index 6.
		yearDistrict.setCurrentValueIndex(getCurrentIndex(strArrCurrentDate, 0, begin, end));

		//月份设置
		monthDistrict.setScrollListener(new ScrollableView.ScrollListener() {
			String iScrollCurrentMonth = "";
			String[] strArrScrollDates = null;
			@Override
			public void onScrollEnd(View v) {
				// Mirrors the year listener: a month change rebuilds the day list with the current
				// year, so moving to a shorter month cannot leave a nonexistent day selected.
				WheelView monthDistrict = (WheelView) v;
				iScrollCurrentMonth = monthDistrict.getCurrentItemString();
				strArrScrollDates = getDatesOfMonth(context, yearDistrict.getCurrentItemString(), iScrollCurrentMonth);
				updataDatesOfMonth(dateDistrict, strArrScrollDates);
			}
		});

		ArrayWheelAdapter mMonthDistrictWheelAdapter = new ArrayWheelAdapter(strArrMonth);
		monthDistrict.setAdapter(mMonthDistrictWheelAdapter);
		// For months begin is 1, so a default month of 10 maps to index 9; a value outside 1 to 12
		// falls back to index 0.
		monthDistrict.setCurrentValueIndex(getCurrentIndex(strArrCurrentDate, 1, 1, strArrMonth.length));

		//日期设置
		String[] strArrDates = getDatesOfMonth(context, yearDistrict.getCurrentItemString(), monthDistrict.getCurrentItemString());
		// The day wheel starts from the day count of the selected default year and month.
		updataDatesOfMonth(dateDistrict, strArrDates);
		// This runs after both wheels have adapters and positions, since the day count is read
		// from their current items. A default day beyond the month's length, such as 31 in a
		// 30-day month, is out of range and selects the first day.
		dateDistrict.setCurrentValueIndex(getCurrentIndex(strArrCurrentDate, 2, 1, strArrDates.length));

		return recombenation;
	}

	/**
	 * 获取某年某月的天数
	 * @param iCurrentYear
	 * @param iCurrentMonth
	 * @return
	 */
	private static String[] getDatesOfMonth(Context context, String iCurrentYear, String iCurrentMonth) {
		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.US);
		// Strips exactly one trailing character from each label, so the year and month suffix
		// strings must each be one character long for the result, such as 2016-2, to parse.
		String strDate = iCurrentYear.substring(0, iCurrentYear.length()-1)+"-" + iCurrentMonth.substring(0, iCurrentMonth.length()-1);

		try {
			Date date = sdf.parse(strDate);
			rightNow.setTime(date);
		} catch (ParseException e) {
			// If parsing fails the calendar keeps the current time, so the day count falls back to
			// that of the current month.
			e.printStackTrace();
		}

		//天数
		int iDateOfMonth = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
		String[] strArrDate = new String[iDateOfMonth];
		int iDate = 1;
		String dayStr = context.getString(R.string.popwindow_picker_date);
		for(int i = 0 ; i < iDateOfMonth; i++) {
			strArrDate[i] = String.valueOf(iDate) + dayStr;
			iDate ++;
		}
		return strArrDate;
	}

	private static void updataDatesOfMonth(WheelView dateDistrict, String[] strArrDates) {
		// Replacing the adapter and resetting to index 0 discards the previous day selection,
		// which may not exist in the new month.
		ArrayWheelAdapter mDateDistrictWheelAdapter = new ArrayWheelAdapter(strArrDates);
		dateDistrict.setAdapter(mDateDistrictWheelAdapter);
		dateDistrict.setCurrentValueIndex(0);
	}

	/**
	 * 根据当前时间获取其所在数组的索引
	 * @param strCurrent
	 * @param index
	 * @param begin
	 * @param end
	 * @return
	 */
	@SuppressWarnings("static-access")
	private static int getCurrentIndex(String[] strCurrent, int index, int begin, int end){
		// Any parse failure, including a missing part that makes strCurrent[index] throw, uses
		// begin and thus yields index 0.
		int iCurrentDate = 0;
		try {
			iCurrentDate = Integer.parseInt(strCurrent[index]);
		} catch (Exception e){
			iCurrentDate = begin;
		}

		// Values outside the range in either order also fall back to begin; the absolute
		// difference then gives the position for ascending and descending year arrays alike.
		if(iCurrentDate < Math.min(begin, end) || iCurrentDate > Math.max(begin, end)){
			iCurrentDate = begin;
		}
		return Math.abs(iCurrentDate - begin);
	}

}
