/*
 * Holds one title string that has a getter but no setter.
 */
package com.taldator.net.response;

public class AdultInfo {

    private String title;

    public String getTitle() {
        return title;
    }
}
