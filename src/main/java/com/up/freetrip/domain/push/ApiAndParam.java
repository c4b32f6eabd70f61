/*
 * Holds one pairing of an integer API type code with a free-form string parameter, as a mutable
 * bean whose setters store values without any checks.
 */
package com.up.freetrip.domain.push;

import com.up.freetrip.domain.FreeTrip;

public class ApiAndParam extends FreeTrip {

    /**
     * The eight codes run from 1000 to 1007 with no gaps; apiType is never checked against them,
     * and an unset apiType reads as 0, which matches none.
     */
    public static final int API_TYPE_COUNTRY_TRAVEL_GUIDE = 1000;
    public static final int API_TYPE_CITY_TRAVEL_GUIDE = 1001;
    public static final int API_TYPE_FREETRIP_LINE = 1002;
    public static final int API_TYPE_PLANE_TICKET = 1003;
    public static final int API_TYPE_DAYTOUR = 1004;
    public static final int API_AIR_TRANS = 1005;
    public static final int API_INSURANCE = 1006;
    public static final int API_TICKET = 1007;

    private int apiType;
    private String param;

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

}
