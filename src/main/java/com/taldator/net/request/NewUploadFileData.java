/*
 * Payload for uploading a file, holding the file name, the file content as a string, a
 * classification, and account, item, trade and material ids. The content is a String like the ids,
 * so any conversion of binary data to text happens before setFileStream is called. All accessors
 * are plain getters and void setters with no checks, leaving unset fields null.
 */
package com.taldator.net.request;

/**
 * 新上传文件
 */

public class NewUploadFileData {

    private String fileName;
    /**
     * Holds the whole file body as one in-memory string, so memory use grows with the size of the
     * file.
     */
    private String fileStream;
    private String fileClassify;
    private String account_id;
    private String item_id;
    private String trade_id;
    private String materialId;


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

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }


}
