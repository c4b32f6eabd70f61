/*
 * Holds a text string and a boolean value; value reads false unless it is assigned.
 */
package com.taldator.net.response;

public class BindNewUserResponseData {

    private String text;
    private boolean value;

    public String getText() {
        return text;
    }

    public boolean isValue() {
        return value;
    }
}
