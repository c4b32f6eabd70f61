/*
 * Holds a single file_name string, stored as given and null until set.
 */
package com.taldator.net.request;

public class GetPhotoWithWaterByNameRequestData {
    private String file_name;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
