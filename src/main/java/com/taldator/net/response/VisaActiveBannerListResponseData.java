/*
 * Holds two separate lists of VisaActiveBannerList, bannerList and content; each is read on its
 * own, and either may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaActiveBannerListResponseData {

    private ArrayList<VisaActiveBannerList> bannerList;
    private ArrayList<VisaActiveBannerList> content;

    public ArrayList<VisaActiveBannerList> getBannerList() {
        return bannerList;
    }

    public ArrayList<VisaActiveBannerList> getContent() {
        return content;
    }
}
