/*
 * Groups materials under a crowdname, holding them as an ArrayList of
 * VisaInfoPackageMaterialsResponseData; the getter returns that list itself.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaInfoCrowdmaterialsResponseData implements Serializable {

    private String crowdname;
    private ArrayList<VisaInfoPackageMaterialsResponseData> materials;

    public String getCrowdname() {
        return crowdname;
    }

    public ArrayList<VisaInfoPackageMaterialsResponseData> getMaterials() {
        return materials;
    }
}
