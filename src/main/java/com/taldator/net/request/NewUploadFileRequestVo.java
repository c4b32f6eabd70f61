/*
 * Request body for a file upload call, extending RequestVo. It holds a nested NewUploadFileData
 * payload plus flat fields for the file name, the file content as a string, its category, and the
 * account, trade and item ids. Callers fill it through the setters before it is sent, and nothing
 * here checks that any field is set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NewUploadFileRequestVo extends RequestVo{

    private NewUploadFileData data;

    /**
     * Both flags are primitive booleans, so they stay false until set. Their accessors drop the is
     * prefix on the setter side (setLast, setLeqi) and keep it on the getter side (isLast,
     * isLeqi).
     */
    private boolean isLast;
    private boolean isLeqi;
    private String fileName;
    /**
     * Holds the file content as a String, not a byte array, so any binary content must already be
     * turned into text by the caller.
     */
    private String fileStream;

    private String fileClassify;

    /**
     * These ids keep their snake_case names and their accessors follow them, for example
     * getAccount_id and setTrade_id.
     */
    private String account_id;
    private String trade_id;
    private String item_id;

    private String uploadType; //3,客服上传，1，2C上传

    public NewUploadFileData getData() {
        return data;
    }

    public void setData(NewUploadFileData data) {
        this.data = data;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLeqi() {
        return isLeqi;
    }

    public void setLeqi(boolean leqi) {
        isLeqi = leqi;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileStream() {
        return fileStream;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }

    public String getFileClassify() {
        return fileClassify;
    }

    public void setFileClassify(String fileClassify) {
        this.fileClassify = fileClassify;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
