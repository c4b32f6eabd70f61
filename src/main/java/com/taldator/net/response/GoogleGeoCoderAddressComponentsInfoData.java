/*
 * One address component with its long_name, short_name and a types array of labels for the
 * component. getTypes() returns the array itself, so writing into it changes this object.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GoogleGeoCoderAddressComponentsInfoData implements Serializable {

    private String long_name;
    private String short_name;
    private String[] types;

    public String getLong_name() {
        return long_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String[] getTypes() {
        return types;
    }
}
