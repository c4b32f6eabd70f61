/*
 * Holds one static list of holiday departure cities that serves as the data set for the search
 * input box.
 */
package com.taldator.main.util.holiday;

import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;

import java.util.ArrayList;

public class HolidayDepartureSearchUtil {
    public static ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity>
            mAllCityData;//搜索输入框的数据集
}
