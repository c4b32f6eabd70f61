/*
 * Returns isSuccess as a string, so callers compare its text rather than a boolean.
 */
package com.taldator.net.response;

public class UserEvaluationContentResponseData {

    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
