/*
 * Shipment tracking result with the express company name and number, plus a list of
 * GetPostTraceInfo entries. getTraceinfo() returns the live list, so any edits a caller makes
 * change this object.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetPostTraceInfo_OutResponseData {

    private String express_name;
    private String express_no;
    private ArrayList<GetPostTraceInfo> traceinfo;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public ArrayList<GetPostTraceInfo> getTraceinfo() {
        return traceinfo;
    }
}
