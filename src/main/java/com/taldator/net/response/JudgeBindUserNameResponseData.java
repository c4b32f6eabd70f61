/*
 * Carries a single value string; no conversion to boolean happens here.
 */
package com.taldator.net.response;

public class JudgeBindUserNameResponseData {

    private String value;

    public String getValue() {
        return value;
    }
}
