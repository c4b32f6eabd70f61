/*
 * Pairs a code string with a subType string; both are set independently and stay null when not
 * supplied.
 */
package com.taldator.net.request;

public class CommodityTypeTagRequestData {
    private String code;
    private String subType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
