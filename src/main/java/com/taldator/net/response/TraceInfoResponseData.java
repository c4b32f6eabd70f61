/*
 * Bundles express_name, express_no, an isShow flag kept as a string rather than a boolean, and an
 * ArrayList of TraceInfoResponse entries. The getter returns that list itself, not a copy.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TraceInfoResponseData {

    private String express_name;
    private String express_no;
    private String isShow;
    private ArrayList<TraceInfoResponse> traceinfo;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getIsShow() {
        return isShow;
    }

    public ArrayList<TraceInfoResponse> getTraceinfo() {
        return traceinfo;
    }
}
