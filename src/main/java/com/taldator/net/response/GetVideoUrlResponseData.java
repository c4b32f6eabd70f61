/*
 * Holds a single url string, which is read-only and null until filled.
 */
package com.taldator.net.response;

public class GetVideoUrlResponseData {

    private String url;

    public String getUrl() {
        return url;
    }
}
