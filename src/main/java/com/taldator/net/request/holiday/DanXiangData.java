/*
 * Holds four strings: danxiangId, danxiangSkuId, skuCount and skuDate, each null until assigned.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class DanXiangData implements Serializable {
    public String danxiangId;
    public String danxiangSkuId;
    public String skuCount;
    public String skuDate;
}
