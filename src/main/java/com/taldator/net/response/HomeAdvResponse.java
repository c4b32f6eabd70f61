/*
 * An advertisement entry with a title, a logo and an adverturl, all read-only strings.
 */
package com.taldator.net.response;

public class HomeAdvResponse {

    private String adverturl;
    private String logo;
    private String title;

    public String getAdverturl() {
        return adverturl;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
