/*
 * Upload payload for one passenger: a uid, the passengers_id and a list of VistorFolderClass
 * entries, each naming a class id and its images.
 */
package com.taldator.net.request;

import java.util.List;

public class VistorFolderUploadPicRequestData {
    private String uid;

    private String passengers_id;

    /**
     * The list is kept by reference, like the nested image lists, and it may be either null or
     * empty.
     */
    private List<VistorFolderClass> classinfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassengers_id() {
        return passengers_id;
    }

    public void setPassengers_id(String passengers_id) {
        this.passengers_id = passengers_id;
    }

    public List<VistorFolderClass> getClassinfo() {
        return classinfo;
    }

    public void setClassinfo(List<VistorFolderClass> classinfo) {
        this.classinfo = classinfo;
    }
}
