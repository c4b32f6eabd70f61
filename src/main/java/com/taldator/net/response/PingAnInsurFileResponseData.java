/*
 * Read-only file answer with two source fields, filestream and filesurl, plus resultCode,
 * returnPdfValue and type, all text; resultCode is a String, so it is compared as text.
 */
package com.taldator.net.response;

public class PingAnInsurFileResponseData {

    private String filestream;
    private String filesurl;
    private String resultCode;
    private String returnPdfValue;
    private String type;

    public String getFilestream() {
        return filestream;
    }

    public String getFilesurl() {
        return filesurl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnPdfValue() {
        return returnPdfValue;
    }

    public String getType() {
        return type;
    }
}
