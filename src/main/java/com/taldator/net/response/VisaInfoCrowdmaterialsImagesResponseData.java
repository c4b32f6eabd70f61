/*
 * Links one imageurl to a list of VisaInfoCrowdmaterialsImagesDesResponseData descriptions, each
 * with its own desc and sortnum; the list is returned uncopied.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaInfoCrowdmaterialsImagesResponseData implements Serializable {

    private ArrayList<VisaInfoCrowdmaterialsImagesDesResponseData> imagedescs;
    private String imageurl;

    public ArrayList<VisaInfoCrowdmaterialsImagesDesResponseData> getImagedescs() {
        return imagedescs;
    }

    public String getImageurl() {
        return imageurl;
    }
}
