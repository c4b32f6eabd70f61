/*
 * One picture entry with a name string and a url string, both exposed through getters only.
 */
package com.taldator.net.response;

public class GetEntryCardModel {

    private String picture_name;
    private String picture_url;

    public String getPicture_name() {
        return picture_name;
    }

    public String getPicture_url() {
        return picture_url;
    }
}
