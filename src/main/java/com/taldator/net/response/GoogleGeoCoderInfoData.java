/*
 * One geocoding result, made of the formatted_address text and the list of address components
 * behind it. The list is returned as stored and may be null, so check it before scanning the
 * components by their types.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GoogleGeoCoderInfoData implements Serializable {

    private ArrayList<GoogleGeoCoderAddressComponentsInfoData> address_components;
    private String formatted_address;

    public ArrayList<GoogleGeoCoderAddressComponentsInfoData> getAddress_components() {
        return address_components;
    }

    public String getFormatted_address() {
        return formatted_address;
    }
}
