/*
 * Describes one image for upload as five string properties. Each setter stores its argument
 * unchanged and each getter returns it, with no validation of paths, type or extension.
 */
package com.taldator.net.response;

/**  图片上传 相关信息  */
public class UploadMaterials {


    /**上传后的文件路径*/
    private String materialurl;

    /**原图片路径*/
    private String imagesourceurl;

    /**素材类型*/
    private String meterialtype ;


    /**素材图片后缀 */
    private String extension;

    /**排序 */
    private String sort;

    /**
     * The sort accessors come first but behave like the others; sort is text, so "10" orders
     * before "9" when compared as strings.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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
}
