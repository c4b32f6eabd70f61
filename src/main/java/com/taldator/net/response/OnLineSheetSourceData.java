/*
 * A serializable pair of text and value strings with no setters, so both stay as loaded.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OnLineSheetSourceData implements Serializable {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
