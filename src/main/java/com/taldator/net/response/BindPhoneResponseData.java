/*
 * Holds two booleans, value and img_code, both false by default, and a text string that stays null
 * until set; the boolean getters use the is prefix.
 */
package com.taldator.net.response;

public class BindPhoneResponseData {
    private boolean value;
    private boolean img_code;
    private String text;//会有回复多次到了上限的情况

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean isImg_code() {
        return img_code;
    }

    public void setImg_code(boolean img_code) {
        this.img_code = img_code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
