/*
 * Keeps package-tour booking values (counts, product id, product info and use date) in shared
 * static fields, readable anywhere in the process until clear() nulls all five.
 */
package com.taldator.main.util.holiday.order;

import com.taldator.net.response.holiday.free.FreeProductInfo;

/**
 *套餐游 相关的数据
 */
public class HolidayPackageTourTransferDataUtil {

    public static String KEY_ADULT_NUM;
    public static String KEY_CHILD_NUM;
    public static String KEY_PRODUCT_ID;
    public static FreeProductInfo KEY_FREE_PRODUCT_INFO;
    public static String KEY_PRODUCT_USE_DATE;

    public static void clear() {
        KEY_ADULT_NUM = null;
        KEY_CHILD_NUM = null;
        KEY_PRODUCT_ID = null;
        KEY_FREE_PRODUCT_INFO = null;
        KEY_PRODUCT_USE_DATE = null;
    }

}
