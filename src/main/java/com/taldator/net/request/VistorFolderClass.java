/*
 * Groups uploaded material images under one class id. VistorFolderUploadPicRequestData holds a
 * list of these as classinfo.
 */
package com.taldator.net.request;

import com.taldator.net.response.UploadImageInfo;

import java.util.List;

public class VistorFolderClass {
    private String classid;

    /**
     * The setter stores the list reference as passed, so later changes to the caller's list show
     * up here.
     */
    private List<UploadImageInfo> uploadmaterials;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public List<UploadImageInfo> getUploadmaterials() {
        return uploadmaterials;
    }

    public void setUploadmaterials(List<UploadImageInfo> uploadmaterials) {
        this.uploadmaterials = uploadmaterials;
    }
}
