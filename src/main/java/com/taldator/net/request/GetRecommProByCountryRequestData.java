/*
 * Holds a single code string, null until set and passed on without any check.
 */
package com.taldator.net.request;

public class GetRecommProByCountryRequestData {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
