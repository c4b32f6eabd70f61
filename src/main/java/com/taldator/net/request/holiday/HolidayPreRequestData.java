package com.taldator.net.request.holiday;

import com.taldator.net.response.holiday.Contact;

public class HolidayPreRequestData {
    private String uid;
    private String platform;

    /**
     * 预约的产品与人数（详情页带给预约页的 HolidayPreItemClick 各项）
     */
    public String productID;
    public String departureDate;   //出发日期
    public String journeyDay;      //旅程天数
    public String startCityID;     //出发城市ID
    public String departureCity;   //出发城市
    public String adultCount;      //成人数
    public String childCount;      //儿童数
    public String productName;

    /**
     * 联系人信息
     */
    public Contact contact;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
