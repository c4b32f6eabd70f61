/*
 * Holds free-tour and group-tour booking values in public static fields that any code in the
 * process can set and read. The values are shared by every caller and stay set until clear()
 * resets all eight fields to null.
 */
package com.taldator.main.util.holiday.order;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.net.response.holiday.free.FreeProductInfo;

/**
 *自由行 , 跟团游相关的数据
 */
public class HolidayFreeTourTransferDataUtil {

    public static String KEY_ADULT_NUM;
    public static String KEY_CHILD_NUM;
    public static String KEY_PRODUCT_ID;
    public static String KEY_VOYAGE_GROUP_ID;
    public static String KEY_HOTEL_ID;
    public static String KEY_ROOM_ID;
    public static FreeProductInfo KEY_FREE_PRODUCT_INFO;
    public static HolidayNextItemClickBean KEY_NEXT_ITEM_INFO;

    /**
     * Nulls every field, including the product info and next-item objects, so any reader after
     * this call gets null and must handle it.
     */
    public static void clear() {
        KEY_ADULT_NUM = null;
        KEY_CHILD_NUM = null;
        KEY_PRODUCT_ID = null;
        KEY_VOYAGE_GROUP_ID = null;
        KEY_HOTEL_ID = null;
        KEY_ROOM_ID = null;

        KEY_FREE_PRODUCT_INFO = null;
        KEY_NEXT_ITEM_INFO = null;
    }

}
