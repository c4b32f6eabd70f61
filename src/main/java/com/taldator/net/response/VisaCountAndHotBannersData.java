/*
 * Combines a list of MainItemData banners with two figures, a person count and a rate, both held
 * as strings and returned unchanged.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaCountAndHotBannersData {

    private ArrayList<MainItemData> banners;
    /**
     * Both figures are text, so any arithmetic or comparison on the count or rate needs the caller
     * to parse them first.
     */
    private String visaPersonNum;
    private String visaRate;

    public ArrayList<MainItemData> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<MainItemData> banners) {
        this.banners = banners;
    }

    public String getVisaPersonNum() {
        return visaPersonNum;
    }

    public void setVisaPersonNum(String visaPersonNum) {
        this.visaPersonNum = visaPersonNum;
    }

    public String getVisaRate() {
        return visaRate;
    }

    public void setVisaRate(String visaRate) {
        this.visaRate = visaRate;
    }
}
