/*
 * A lazily made singleton reads and writes the filter keys of one preference file and holds no
 * state of its own. Each getter takes a Context and gives the stored value or its default. Each
 * setter writes one key with commit(). The stars are kept as a JSON string and the other values as
 * ints, with separate sort keys for hotels and for food.
 */
package com.taldator.main.util.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taldator.main.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI filter of the replace-POI screens, in the private preferences "pois_filter". Until a
 * value is stored the getters give the defaults of the per-type filters in sp.addpoifilter:
 * no upper price (-1), lowest price index 0, point index 4, stars [-1] (any), sort type 2 for
 * hotels and 1 otherwise.
 */
public class SPUtilsPoiFilter {

    private static final String SP_NAME = "pois_filter";
    private static final String KEY_FILTER_POINT = "filterPoint";
    private static final String KEY_FILTER_MIN_PRICE = "filterPriceMin";
    private static final String KEY_FILTER_MAX_PRICE = "filterPriceMax";
    private static final String KEY_FILTER_STAR = "filterStar";
    private static final String KEY_SORT_TYPE = "sortType";
    private static final String KEY_SORT_TYPE_HOTEL = "sortTypeHotel";
    private static final String KEY_SORT_TYPE_FOOD = "sortTypeFood";

    private static SPUtilsPoiFilter mInstance;

    private SPUtilsPoiFilter() {
    }

    /**
     * Made on first call; synchronized so that callers on different threads share one instance.
     */
    public static synchronized SPUtilsPoiFilter getInstence() {
        if (mInstance == null) {
            mInstance = new SPUtilsPoiFilter();
        }
        return mInstance;
    }

    /**
     * Opened from the given Context on each call, so the singleton holds no Context.
     */
    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public int getFilterPriceMaxIndex(Context context) {
        return getSp(context).getInt(KEY_FILTER_MAX_PRICE, -1);
    }

    public int getFilterPriceMinIndex(Context context) {
        return getSp(context).getInt(KEY_FILTER_MIN_PRICE, 0);
    }

    public int getFilterPointIndex(Context context) {
        return getSp(context).getInt(KEY_FILTER_POINT, 4);
    }

    /**
     * The chosen star levels, stored as a JSON array; [-1] when none is stored.
     */
    public List<Integer> getFilterStar(Context context) {
        // The empty default stands for nothing stored. A stored value that parses to null or to an
        // empty list also falls back to [-1].
        String val = getSp(context).getString(KEY_FILTER_STAR, "");
        if (!TextUtils.isEmpty(val)) {
            List<Integer> stars = JsonUtils.arr2List(JsonUtils.json2bean(val, Integer[].class));
            if (stars != null && stars.size() > 0) {
                return stars;
            }
        }
        // A new list on each call, so callers may change it.
        List<Integer> any = new ArrayList<>(1);
        any.add(-1);
        return any;
    }

    public int getSortType(Context context) {
        return getSp(context).getInt(KEY_SORT_TYPE, 1);
    }

    public int getSortTypeHotel(Context context) {
        return getSp(context).getInt(KEY_SORT_TYPE_HOTEL, 2);
    }

    public int getSortTypeFood(Context context) {
        return getSp(context).getInt(KEY_SORT_TYPE_FOOD, 1);
    }

    public void setFilterPriceMaxIndex(Context context, int index) {
        // commit() writes before returning, so a getter called right after sees the new value.
        getSp(context).edit().putInt(KEY_FILTER_MAX_PRICE, index).commit();
    }

    public void setFilterPriceMinIndex(Context context, int index) {
        getSp(context).edit().putInt(KEY_FILTER_MIN_PRICE, index).commit();
    }

    public void setFilterPointIndex(Context context, int index) {
        getSp(context).edit().putInt(KEY_FILTER_POINT, index).commit();
    }

    public void setFilterStar(Context context, List<Integer> stars) {
        // Stored as JSON so getFilterStar can parse it back with JsonUtils. An empty list comes
        // back as [-1].
        getSp(context).edit().putString(KEY_FILTER_STAR, JsonUtils.bean2json(stars)).commit();
    }

    public void setSortType(Context context, int type) {
        getSp(context).edit().putInt(KEY_SORT_TYPE, type).commit();
    }

    public void setSortTypeHotel(Context context, int type) {
        getSp(context).edit().putInt(KEY_SORT_TYPE_HOTEL, type).commit();
    }

    public void setSortTypeFood(Context context, int type) {
        getSp(context).edit().putInt(KEY_SORT_TYPE_FOOD, type).commit();
    }
}
