/*
 * One insurance purchase line for order creation: insurance id and name, number of copies, start
 * date and number of days, all as strings. Plain getters and void setters store each value exactly
 * as given. The date format and the numeric form of the count and days are left to whoever fills
 * the object and to the receiver.
 */
package com.taldator.net.request;

/**
 * 创建订单接口请求数据
 */

public class NewCreateOrderInsinfoRequestData {
    private String ins_id;              // 要购买的保险libraryid
    private String ins_name;            // 要购买的保险名称
    private String ins_buy_count;       // 购买的份数
    private String ins_start_date;      // 开始时间
    private String ins_buy_day;         // 购买的天数

    public String getIns_id() {
        return ins_id;
    }

    public void setIns_id(String ins_id) {
        this.ins_id = ins_id;
    }

    public String getIns_name() {
        return ins_name;
    }

    public void setIns_name(String ins_name) {
        this.ins_name = ins_name;
    }

    public String getIns_buy_count() {
        return ins_buy_count;
    }

    public void setIns_buy_count(String ins_buy_count) {
        this.ins_buy_count = ins_buy_count;
    }

    public String getIns_start_date() {
        return ins_start_date;
    }

    public void setIns_start_date(String ins_start_date) {
        this.ins_start_date = ins_start_date;
    }

    public String getIns_buy_day() {
        return ins_buy_day;
    }

    public void setIns_buy_day(String ins_buy_day) {
        this.ins_buy_day = ins_buy_day;
    }
}
