/*
 * Turns city lists into arrays of display names and builds a fallback City. Both converters return
 * null for null or empty input. Otherwise index i of the array holds the name of item i of the
 * list.
 */
package com.taldator.main.util;

import android.content.Context;

import com.taldator.main.R;
import com.taldator.net.response.TravelListsResponseItemDestinationCity;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

public class LocalCityUtils {

    /**
     * LocalCity -> String[]
     */
    public static String[] localCities2Array(List<City> localCitys) {
        String[] mDatas = null;
        if (localCitys == null || localCitys.size() < 1) {
            return mDatas;
        }

        mDatas = new String[localCitys.size()];
        for (int i = 0; i < localCitys.size(); i++) {
            City l = localCitys.get(i);
            // Entries must be non-null, because they are read directly; a null name is stored as
            // null.
            mDatas[i] = l.getCityName();
        }

        return mDatas;
    }


    public static String[] bcLocalCities2Array(List<TravelListsResponseItemDestinationCity> localCitys) {
        String[] mDatas = null;
        if (localCitys == null || localCitys.size() < 1) {
            return mDatas;
        }

        mDatas = new String[localCitys.size()];
        for (int i = 0; i < localCitys.size(); i++) {
            TravelListsResponseItemDestinationCity l = localCitys.get(i);
            // Takes the name from the item's city_name_cn field.
            mDatas[i] = l.getCity_name_cn();
        }

        return mDatas;
    }


    /**
     * 获取默认的城市
     */
    public static City getDefaultCity(Context context) {
        City mCity = new City();
        // A new City is built on each call, with a fixed id and its name from the beijing string
        // resource.
        mCity.setCityId(299L);
        mCity.setCityName(context.getString(R.string.beijing));
        return mCity;
    }
}
