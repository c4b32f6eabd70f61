/*
 * Serializable add-on package choice with count, total, unit price, use date and sku id as public
 * strings. The total is not checked against count times unit price.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class ExtBookingInfo implements Serializable {
    
    public String extProductCount; //选择新商品套餐个数
    
    public String extProductPrice; //选择新商品套餐总钱数
    
    public String extProductUseDate; //选择新商品套餐使用日期

    public String extSinglePrice; //选择新商品内的套餐单价
    
    public String skuID; //选择新商品的套餐
}
