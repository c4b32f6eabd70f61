/*
 * Holds a single read-only lableName string.
 */
package com.taldator.net.response;

public class LableData {

    private String lableName;

    public String getLableName() {
        return lableName;
    }
}
