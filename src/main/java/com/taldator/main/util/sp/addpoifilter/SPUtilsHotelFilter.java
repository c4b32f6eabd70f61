/*
 * Stores the hotel list filters in the private preferences file pois_hotel_filter through a lazily
 * created singleton. Integer values are written with commit and read back with fixed defaults. The
 * star selection is kept as one JSON array string and rebuilt into a list on read. Key names match
 * those of the other filter classes, but each class opens its own preferences file, so the values
 * stay separate.
 */
package com.taldator.main.util.sp.addpoifilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 添加酒店过滤参数SP
 *
 */
public class SPUtilsHotelFilter {

    private static SPUtilsHotelFilter mInstance;

    private static final String KEY_FILTER_DISTANCE = "filterDisatence";

    private static final String KEY_FILTER_POINT = "filterPoint";

    private static final String KEY_FILTER_MIN_PRICE = "filterPriceMin";

    private static final String KEY_FILTER_MAX_PRICE = "filterPriceMax";

    private static final String KEY_FILTER_STAR = "filterStar";

    private static final String KEY_SORT_TYPE = "sortTypeHotel";

    private static SharedPreferences sp;

    /**
     * The first call creates the instance and opens the file. The static sp is reused afterwards,
     * so every accessor needs this method to have run.
     */
    public static SPUtilsHotelFilter getInstance() {
        if (mInstance == null)
            mInstance = new SPUtilsHotelFilter();

        if (sp == null) {
            sp = FreeTripApp.getInstance().getSharedPreferences("pois_hotel_filter", Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    public void setFilterDistance(int index) {
        sp.edit().putInt(KEY_FILTER_DISTANCE, index).commit();
    }

    public int getFilterDistance() {
        return sp.getInt(KEY_FILTER_DISTANCE, -1);
    }

    public void setFilterPoint(int index) {
        sp.edit().putInt(KEY_FILTER_POINT, index).commit();
    }

    public int getFilterPoint() {
        // Defaults to 4 when no point filter is stored.
        return sp.getInt(KEY_FILTER_POINT, 4);
    }

    public void setFilterPriceMin(int index) {
        sp.edit().putInt(KEY_FILTER_MIN_PRICE, index).commit();
    }

    public int getFilterPriceMin() {
        // Defaults to 0, while the maximum price below defaults to -1.
        return sp.getInt(KEY_FILTER_MIN_PRICE, 0);
    }

    public void setFilterPriceMax(int index) {
        sp.edit().putInt(KEY_FILTER_MAX_PRICE, index).commit();
    }

    public int getFilterPriceMaxIndex() {
        return sp.getInt(KEY_FILTER_MAX_PRICE, -1);
    }

    public void setFilterStar(List<Integer> values) {
        // The whole list is serialised to one JSON string and replaces any earlier selection.
        String val = JsonUtils.bean2json(values);
        sp.edit().putString(KEY_FILTER_STAR, val).commit();
    }

    public List<Integer> getFilterStar() {

        // An empty default marks that no selection has been stored yet.
        String val = sp.getString(KEY_FILTER_STAR, "");

        if (!TextUtils.isEmpty(val)) {
            Integer[] object = JsonUtils.json2bean(val, Integer[].class);

            // A null or zero-length array, for example from a stored "[]", skips to the fallback
            // below.
            if (object != null && object.length > 0) {
                List<Integer> temp = JsonUtils.arr2List(object);
                if (temp != null && temp.size() > 0) {
                    return temp;
                }
            }
        }

        // The fallback is a one-element list [-1], used when nothing is stored, when the JSON does
        // not yield an array, or when that array is empty. Callers therefore never receive an
        // empty list.
        List<Integer> temp = new ArrayList<>(1);
        temp.add(-1);
        return temp;
    }

    public void setSortTypeHotel(int type) {
        sp.edit().putInt(KEY_SORT_TYPE, type).commit();
    }

    public int getSortTypeHotel() {
        // Defaults to 2 here, unlike the default of 1 in the other filter classes.
        return sp.getInt(KEY_SORT_TYPE, 2);
    }

}
