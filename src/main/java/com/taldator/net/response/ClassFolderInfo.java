/*
 * Describes one class of upload material: id, name, file_relationship and limit kept as strings, a
 * list of UploadDesc standards and an ArrayList of UploadImageInfo materials. All members are
 * read-only and nothing here assigns them, so any may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;
import java.util.List;

public class ClassFolderInfo {

    private String classid;
    private String classname;
    private String file_relationship;
    /**
     * Kept as a string, so callers must parse it before comparing it with a count.
     */
    private String limitcount;
    private List<UploadDesc> upload_standard;
    private ArrayList<UploadImageInfo> uploadmaterials;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getFile_relationship() {
        return file_relationship;
    }

    public String getLimitcount() {
        return limitcount;
    }

    public List<UploadDesc> getUpload_standard() {
        return upload_standard;
    }

    public ArrayList<UploadImageInfo> getUploadmaterials() {
        return uploadmaterials;
    }
}
