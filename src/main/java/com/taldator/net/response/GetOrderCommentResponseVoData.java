/*
 * Holds a single isSuccess string; nothing here assigns it, so it reads null until filled from
 * outside.
 */
package com.taldator.net.response;

public class GetOrderCommentResponseVoData {

    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
