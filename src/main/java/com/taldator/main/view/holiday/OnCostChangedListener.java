/*
 * Callback set through which holiday booking views report a changed selection, each method
 * carrying the data for one kind of extra cost.
 */
package com.taldator.main.view.holiday;

import com.taldator.bean.HolidayAdditionalServicesBean;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.main.adapter.holiday.HolidayRoomUpdateData;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.response.holiday.HolidayInsuranceData;

import java.util.ArrayList;
import java.util.List;

public interface OnCostChangedListener {
	void onArrivalDepartureCityPriceChanged(ArrayList<ArrivalDepartureCityBean> arrayList);
	void onHolidayLVisaSendOffServicePriceChanged(List<OtherService> otherServicesList);
	void onHolidayInsurancePriceChanged(ArrayList<HolidayInsuranceData> holidayCheckInsuranceDataArrayList);
	/**
	 * Called by HolidayRoomUpdateView with its single reused data object whenever a button press
	 * changes the upgrade room count.
	 */
	void onHolidayRoomUpdatePriceChanged(HolidayRoomUpdateData holidayRoomUpdateData);
	void onHolidayRoomUpdatePriceChanged(ArrayList<HolidayAdditionalServicesBean> arrayList);
}
