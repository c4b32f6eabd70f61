/*
 * Serializable entry of three read-only strings, p, text and type, each null when missing.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PromiseInfo implements Serializable {

    private String p;
    private String text;
    private String type;

    public String getP() {
        return p;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
