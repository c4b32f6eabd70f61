/*
 * Carries the server's reply for one uploaded image as seven string properties. Each property has
 * a plain getter and setter with no checks, so null or empty values pass through exactly as given.
 */
package com.taldator.net.response;

/**上传图片 返回数据*/
public class UploadImageInfo {

    /**上传素材ID*/
    private String uploadmaterialid;

    /**云端图片Url*/
    private String materialurl;

    /**上传文件原目录*/
    private String imagesourceurl;

    /**素材类型*/
    private String meterialtype;

    /**后缀*/
    private String extension;

    /**鉴黄结果*/
    private String adultresult;

    /**排序*/
    private String sort;

    public String getUploadmaterialid() {
        return uploadmaterialid;
    }

    public void setUploadmaterialid(String uploadmaterialid) {
        this.uploadmaterialid = uploadmaterialid;
    }

    public String getMaterialurl() {
        return materialurl;
    }

    public void setMaterialurl(String materialurl) {
        this.materialurl = materialurl;
    }

    public String getImagesourceurl() {
        return imagesourceurl;
    }

    public void setImagesourceurl(String imagesourceurl) {
        this.imagesourceurl = imagesourceurl;
    }

    public String getMeterialtype() {
        return meterialtype;
    }

    public void setMeterialtype(String meterialtype) {
        this.meterialtype = meterialtype;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The adult-check result is returned exactly as stored; nothing in this class reads or
     * interprets its text.
     */
    public String getAdultresult() {
        return adultresult;
    }

    public void setAdultresult(String adultresult) {
        this.adultresult = adultresult;
    }

    /**
     * Sort is kept as text, so ordering by it compares strings unless the caller parses it first;
     * as text, "10" sorts before "9".
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
