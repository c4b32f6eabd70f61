/*
 * Holds one home advert block: its own image and url, plus a list of MobileHomeAdvertItem entries
 * in content that may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class MobileHomeAdvertResponseData {

    private ArrayList<MobileHomeAdvertItem> content;
    private String image;
    private String url;

    public ArrayList<MobileHomeAdvertItem> getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
