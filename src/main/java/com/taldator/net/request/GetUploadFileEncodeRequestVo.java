/*
 * RequestVo carrying upload fields directly on the request: a key, file name, classify value, file
 * content as a string, and thumbnail width and height.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUploadFileEncodeRequestVo extends RequestVo {

    private String key;
    private String FileName;
    private String FileClassify;
    private String FileStream;
    /**
     * Thumbnail sizes are strings, so callers format numbers themselves, e.g. a width of 200 is
     * passed as "200".
     */
    private String ThumbnailWidth;
    private String ThumbnailHeight;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFileName() {
        return FileName;
    }

    /**
     * Setters assign without this. because each field starts with a capital letter and its
     * parameter does not; giving both the same name would make the assignment a self-assignment.
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileClassify() {
        return FileClassify;
    }

    public void setFileClassify(String fileClassify) {
        FileClassify = fileClassify;
    }

    public String getFileStream() {
        return FileStream;
    }

    public void setFileStream(String fileStream) {
        FileStream = fileStream;
    }

    public String getThumbnailWidth() {
        return ThumbnailWidth;
    }

    public void setThumbnailWidth(String thumbnailWidth) {
        ThumbnailWidth = thumbnailWidth;
    }

    public String getThumbnailHeight() {
        return ThumbnailHeight;
    }

    public void setThumbnailHeight(String thumbnailHeight) {
        ThumbnailHeight = thumbnailHeight;
    }
}
