/*
 * Payload with a single apply string, carried inside AllTipsInfoRequestVo.
 */
package com.taldator.net.request;

public class AllTipsRequestData {

    private String apply;

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }
}
