/*
 * Keeps the restaurant list filters in the private preferences file pois_food_filter through a
 * lazily created singleton. The filters are a distance index, a minimum and maximum price index,
 * and a sort type. Each setter commits one int, and each getter falls back to a fixed default.
 */
package com.taldator.main.util.sp.addpoifilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldator.main.app.FreeTripApp;

/**
 * @描述 添加餐厅过滤参数SP
 *
 */
public class SPUtilsRestaurantFilter {

    private static SPUtilsRestaurantFilter mInstance;

    private static final String KEY_FILTER_DISTANCE = "filterDisatence";

    private static final String KEY_FILTER_POINT = "filterPoint";

    private static final String KEY_FILTER_MIN_PRICE = "filterPriceMin";

    private static final String KEY_FILTER_MAX_PRICE = "filterPriceMax";

    private static final String KEY_SORT_TYPE = "sortTypeHotel";

    private static SharedPreferences sp;

    /**
     * The first call creates the instance and opens the file. Later calls reuse both, so the
     * accessors depend on this having run.
     */
    public static SPUtilsRestaurantFilter getInstance() {
        if (mInstance == null)
            mInstance = new SPUtilsRestaurantFilter();

        if (sp == null) {
            sp = FreeTripApp.getInstance().getSharedPreferences("pois_food_filter", Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    public void setFilterDistance(int index) {
        sp.edit().putInt(KEY_FILTER_DISTANCE, index).commit();
    }

    public int getFilterDistance() {
        // Returns -1 until a distance index has been stored.
        return sp.getInt(KEY_FILTER_DISTANCE, -1);
    }

    public void setFilterPriceMin(int index) {
        sp.edit().putInt(KEY_FILTER_MIN_PRICE, index).commit();
    }

    public int getFilterPriceMin() {
        // Defaults to 0, while the maximum below defaults to -1 until set.
        return sp.getInt(KEY_FILTER_MIN_PRICE, 0);
    }

    public void setFilterPriceMax(int index) {
        sp.edit().putInt(KEY_FILTER_MAX_PRICE, index).commit();
    }

    public int getFilterPriceMaxIndex() {
        // Reads the same key that setFilterPriceMax writes.
        return sp.getInt(KEY_FILTER_MAX_PRICE, -1);
    }

    public void setSortType(int type) {
        sp.edit().putInt(KEY_SORT_TYPE, type).commit();
    }

    public int getSortType() {
        // Defaults to 1 when no sort type is stored.
        return sp.getInt(KEY_SORT_TYPE, 1);
    }

}
