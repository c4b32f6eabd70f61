/*
 * Holds one part of a file upload: the data comes either from a File, opened as an input stream
 * when the object is built, or from an in-memory byte array. Each part also carries the file name
 * sent with the upload, the form parameter name and a content type that defaults to
 * "application/octet-stream". Only one of the data sources is set: the other one stays null.
 */
package com.taldator.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 文件上传所有数据的集合
 */
public class FormFile {
    private String contentType = "application/octet-stream";// 内容类型

    private byte[] data;// 上传文件的数据

    private InputStream inStream;// 输入流

    private File file;// 文件

    private String filname;//上传时的文件名

    private String parameterName;// 参数名称

    /**
     * The stream is opened right here. If the file is missing, the stack trace is printed and
     * inStream stays null, so getInStream returns null. The data field is always null in this
     * form.
     */
    public FormFile(String filname, File file, String parameterName,
                    String contentType) {
        this.filname = filname;
        this.parameterName = parameterName;
        this.file = file;
        try {
            this.inStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null contentType keeps the default octet-stream type. A non-null value replaces it.
        if (contentType != null)
            this.contentType = contentType;
    }

    /**
     * In-memory form: file and inStream stay null, so readers must use getData.
     */
    public FormFile(String filname, byte[] data, String parameterName,
                    String contentType) {
        this.data = data;
        this.filname = filname;
        this.parameterName = parameterName;
        if (contentType != null)
            this.contentType = contentType;
    }

    public File getFile() {
        return file;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public byte[] getData() {
        return data;
    }

    public String getFilname() {
        return filname;
    }

    public void setFilname(String filname) {
        this.filname = filname;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
