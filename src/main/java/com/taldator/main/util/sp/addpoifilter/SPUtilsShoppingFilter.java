/*
 * Keeps the distance filter index and sort type for the shopping list in the private preferences
 * file pois_shopping_filter, through a lazily created singleton.
 */
package com.taldator.main.util.sp.addpoifilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldator.main.app.FreeTripApp;

/**
 * @描述 添加购物过滤参数SP
 *
 */
public class SPUtilsShoppingFilter {

    private static SPUtilsShoppingFilter mInstance;

    private static final String KEY_FILTER_DISTANCE = "filterDisatence";

    private static final String KEY_SORT_TYPE = "sortTypeHotel";

    private static SharedPreferences sp;

    /**
     * Creates the instance and opens the file on first call. The static sp is only set here, so
     * every accessor depends on this having run.
     */
    public static SPUtilsShoppingFilter getInstance() {
        if (mInstance == null)
            mInstance = new SPUtilsShoppingFilter();

        if (sp == null) {
            sp = FreeTripApp.getInstance().getSharedPreferences("pois_shopping_filter", Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    public void setFilterDistance(int index) {
        // commit writes the value synchronously and ignores the returned success flag.
        sp.edit().putInt(KEY_FILTER_DISTANCE, index).commit();
    }

    public int getFilterDistance() {
        // Returns -1 until a distance index has been stored.
        return sp.getInt(KEY_FILTER_DISTANCE, -1);
    }

    public void setSortType(int type) {
        sp.edit().putInt(KEY_SORT_TYPE, type).commit();
    }

    public int getSortType() {
        // Defaults to 1 when no sort type is stored.
        return sp.getInt(KEY_SORT_TYPE, 1);
    }

}
