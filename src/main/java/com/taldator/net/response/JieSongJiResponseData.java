/*
 * Holds one result string, which is read-only and null until populated.
 */
package com.taldator.net.response;

public class JieSongJiResponseData {

    private String result;

    public String getResult() {
        return result;
    }
}
