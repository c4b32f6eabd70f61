/*
 * Wraps an ArrayList of TravelManangerMaterialResponseData entries; the getter hands back the
 * stored list, not a copy.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelManagerDocumentListResponseData {

    private ArrayList<TravelManangerMaterialResponseData> list;

    public ArrayList<TravelManangerMaterialResponseData> getList() {
        return list;
    }
}
