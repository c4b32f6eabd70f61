/*
 * Wraps an ArrayList of AdvertOperation entries, and setAdvertList stores the caller's list itself
 * and returns void.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class AdvertOperationResponseData {
    private ArrayList<AdvertOperation> advertList;

    public ArrayList<AdvertOperation> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(ArrayList<AdvertOperation> advertList) {
        this.advertList = advertList;
    }
}
