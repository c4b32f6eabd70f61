package com.taldator.net.request;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Lives in the request package but extends ResponseVo and holds the encode upload result.
 */
public class GetUploadFileEncodeResponseVo extends ResponseVo {
    private String FileName;
    private String EncryptStr;
    /**
     * The thumbnail has its own encrypted string, separate from EncryptStr.
     */
    private String ThumbEncryptStr;
    /**
     * IsError and ErrorType are plain strings, and no value is checked or interpreted in this
     * class.
     */
    private String IsError;
    private String ErrorType;

    /**
     * Explicit no-argument constructor that does nothing beyond the default.
     */
    public GetUploadFileEncodeResponseVo() {
    }

    /**
     * Gets file name.
     *
     * @return the file name
     */
    public String getFileName() {
        return FileName;
    }

    /**
     * Sets file name.
     *
     * @param fileName the file name
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * Gets encrypt str.
     *
     * @return the encrypt str
     */
    public String getEncryptStr() {
        return EncryptStr;
    }

    /**
     * Sets encrypt str.
     *
     * @param encryptStr the encrypt str
     */
    public void setEncryptStr(String encryptStr) {
        EncryptStr = encryptStr;
    }

    /**
     * Gets thumb encrypt str.
     *
     * @return the thumb encrypt str
     */
    public String getThumbEncryptStr() {
        return ThumbEncryptStr;
    }

    /**
     * Sets thumb encrypt str.
     *
     * @param thumbEncryptStr the thumb encrypt str
     */
    public void setThumbEncryptStr(String thumbEncryptStr) {
        ThumbEncryptStr = thumbEncryptStr;
    }

    public String getIsError() {
        return IsError;
    }

    public void setIsError(String isError) {
        IsError = isError;
    }

    public String getErrorType() {
        return ErrorType;
    }

    public void setErrorType(String errorType) {
        ErrorType = errorType;
    }
}
