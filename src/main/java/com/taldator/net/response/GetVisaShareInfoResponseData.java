/*
 * Keeps an ArrayList of GetVisaShareTypeData under visa_share_type; the getter returns the stored
 * list itself, so edits made through it change this object.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetVisaShareInfoResponseData {

    private ArrayList<GetVisaShareTypeData> visa_share_type;

    public ArrayList<GetVisaShareTypeData> getVisa_share_type() {
        return visa_share_type;
    }

    public void setVisa_share_type(ArrayList<GetVisaShareTypeData> visa_share_type) {
        this.visa_share_type = visa_share_type;
    }
}
