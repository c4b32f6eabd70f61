/*
 * Holds one string, isok, stored and returned as given with no conversion.
 */
package com.taldator.net.response;

public class HallChangeCrowdTypeResponseData {
    private String isok;

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }
}
