/*
 * Nearby goods query payload: longitude, latitude, index and length, trade type, country code and
 * app version, all as public strings.
 */
package com.taldator.net.request;

/**
 * 附近好货接口请求数据实体
 */

public class NearByGoodsRequestData {
    public String lon;
    public String lat;
    public String index;
    public String length;
    public String trade_type;
    public String country_code;
    public String app_version;
}
