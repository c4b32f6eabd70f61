/*
 * Holds a file's bytes and name for upload. The setters return this, so both values can be set in
 * one chained expression.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;

/**
 * Class Summary:  文件上传的实体类，
 */
public class FileUploadBean extends FreeTrip {

    private byte[] buffer;// byte形式的文件
    private String fileName;// 文件名称

    public byte[] getBuffer() {
        return buffer;
    }

    public FileUploadBean setBuffer(byte[] buffer) {
        this.buffer = buffer;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public FileUploadBean setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
