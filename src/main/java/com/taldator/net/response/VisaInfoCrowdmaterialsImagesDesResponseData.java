/*
 * Pairs a desc text with sortnum; sortnum is a string, so numeric ordering needs parsing first.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaInfoCrowdmaterialsImagesDesResponseData implements Serializable {

    private String desc;
    private String sortnum;

    public String getDesc() {
        return desc;
    }

    public String getSortnum() {
        return sortnum;
    }
}
