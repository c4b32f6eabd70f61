/*
 * Holds one banner entry as eight Strings: image, link id and url, description, name, publish
 * window and product type.
 */
package com.taldator.net.response;

public class HomeBannerResponseItem {
    /**
     * Field names start with a capital letter, unlike the rest of this package; any mapping by
     * field name must keep that spelling.
     */
    private String ImageUrl;
    private String ProductLinkID;
    private String ProductLinkUrl;
    private String ImageDec;
    private String Name;
    /**
     * PublishBeginTime and PublishEndTime are stored as text, and nothing here compares them with
     * the current time, so filtering by the publish window is up to the caller.
     */
    private String PublishBeginTime;
    private String PublishEndTime;
    private String ProductType;

    public String getPublishBeginTime() {
        return PublishBeginTime;
    }

    /**
     * The parameter differs from the field only by case, so the plain assignment targets the field
     * without needing this.
     */
    public void setPublishBeginTime(String publishBeginTime) {
        PublishBeginTime = publishBeginTime;
    }

    public String getPublishEndTime() {
        return PublishEndTime;
    }

    public void setPublishEndTime(String publishEndTime) {
        PublishEndTime = publishEndTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getProductLinkID() {
        return ProductLinkID;
    }

    public void setProductLinkID(String productLinkID) {
        ProductLinkID = productLinkID;
    }

    public String getProductLinkUrl() {
        return ProductLinkUrl;
    }

    public void setProductLinkUrl(String productLinkUrl) {
        ProductLinkUrl = productLinkUrl;
    }

    public String getImageDec() {
        return ImageDec;
    }

    public void setImageDec(String imageDec) {
        ImageDec = imageDec;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }
}
