/*
 * Adds a user id and a platform string to everything inherited from HolidayPreItemClick. The
 * contact field is public, so code reads and writes it directly, while uid and platform go through
 * getters and setters.
 */
package com.taldator.net.request.holiday;

import com.taldator.bean.HolidayPreItemClick;
import com.taldator.net.response.holiday.Contact;

/**
 * 预约：详情页带给预约页的产品与人数（HolidayPreItemClick 各项）及联系人
 */
public class HolidayPreRequestData extends HolidayPreItemClick {
    private String uid;
    private String platform;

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
