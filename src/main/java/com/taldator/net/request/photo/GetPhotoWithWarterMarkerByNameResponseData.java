/*
 * Holds one fileUrl string, read through the getter and written through the setter.
 */
package com.taldator.net.request.photo;

public class GetPhotoWithWarterMarkerByNameResponseData {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
