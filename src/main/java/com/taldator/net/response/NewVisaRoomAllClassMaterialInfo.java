/*
 * Describes one class of required material: its name, a file url, and separate lists of content
 * entries and image entries. All four are read-only. Serializing an instance also needs
 * VisaInfoCrowdmaterialsContentResponseData and VisaInfoCrowdmaterialsImagesResponseData to be
 * serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewVisaRoomAllClassMaterialInfo implements Serializable {

    private String classname;
    private ArrayList<VisaInfoCrowdmaterialsContentResponseData> contents;
    private String fileurl;
    private ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images;

    public String getClassname() {
        return classname;
    }

    public ArrayList<VisaInfoCrowdmaterialsContentResponseData> getContents() {
        return contents;
    }

    public String getFileurl() {
        return fileurl;
    }

    public ArrayList<VisaInfoCrowdmaterialsImagesResponseData> getImages() {
        return images;
    }
}
