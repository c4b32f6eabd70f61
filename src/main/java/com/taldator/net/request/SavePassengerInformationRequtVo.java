/*
 * Extends RequestVo with a single PassengerData payload that setData stores by reference and
 * getData returns unchanged, null until first set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * Saves (or fetches) one traveller of the user's passenger list.
 */
public class SavePassengerInformationRequtVo extends RequestVo {
    private PassengerData data;

    public PassengerData getData() {
        return data;
    }

    public void setData(PassengerData data) {
        this.data = data;
    }
}
