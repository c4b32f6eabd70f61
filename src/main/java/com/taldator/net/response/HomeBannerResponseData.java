/*
 * Keeps an ArrayList of HomeBannerResponseItem entries in mosImageBanner; the getter returns that
 * same list, null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomeBannerResponseData {
    private ArrayList<HomeBannerResponseItem> mosImageBanner;

    public ArrayList<HomeBannerResponseItem> getMosImageBanner() {
        return mosImageBanner;
    }

    public void setMosImageBanner(ArrayList<HomeBannerResponseItem> mosImageBanner) {
        this.mosImageBanner = mosImageBanner;
    }
}
