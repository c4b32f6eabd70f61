/*
 * Carries a registration check result: two flags, img_code and value, plus a text message; both
 * flags default to false when absent.
 */
package com.taldator.net.response;

public class NewRegisterResponseData {

    private boolean img_code;
    private String text;
    private boolean value;

    public boolean isImg_code() {
        return img_code;
    }

    public String getText() {
        return text;
    }

    public boolean isValue() {
        return value;
    }
}
