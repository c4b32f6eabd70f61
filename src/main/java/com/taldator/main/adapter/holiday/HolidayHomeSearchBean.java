/*
 * Serializable holder for a search's product type and tag type, so it can be put in an Intent or
 * Bundle; both fields start null.
 */
package com.taldator.main.adapter.holiday;

import java.io.Serializable;

public class HolidayHomeSearchBean implements Serializable {

    private String mHolidayType;// 产品类型,自由行/跟团游
    private String classType;// 标签类型

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }


    public String getHolidayType() {
        return mHolidayType;
    }

    public void setHolidayType(String holidayType) {
        this.mHolidayType = holidayType;
    }


}
