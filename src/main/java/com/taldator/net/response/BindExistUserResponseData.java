/*
 * Holds a text string and a boolean value, which reads false when never assigned.
 */
package com.taldator.net.response;

public class BindExistUserResponseData {

    private String text;
    private boolean value;

    public String getText() {
        return text;
    }

    public boolean isValue() {
        return value;
    }
}
