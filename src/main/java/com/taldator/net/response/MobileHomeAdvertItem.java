/*
 * Describes one entry of a home-screen advert block, as held in the content list of
 * MobileHomeAdvertResponseData. Its fields cover several kinds of content at once: point of
 * interest, city and country, coupon, journey, plan, product, brand and model, plus title,
 * description, image, price and url. Every field is a String with a getter only, so nothing in
 * this class fills or checks them, and any of them may be null.
 */
package com.taldator.net.response;

/**
 * Not Serializable, unlike most of its neighbours, so an instance cannot be written through Java
 * serialization as it stands.
 */
public class MobileHomeAdvertItem {

    /**
     * ID and POIID keep their upper-case names, and getID and getPOIID follow them, so a
     * JavaBeans-style introspector reports the properties as ID and POIID.
     */
    private String ID;
    private String POIID;
    private String POINameCn;
    private String POINameEn;
    private String brand;
    private String categoryName;
    private String cityID;
    private String cityNameCn;
    private String countryCode;
    private String countryID;
    private String countryNameCn;
    private String couponID;
    private String couponName;
    /**
     * dayCount and nightCount are Strings, so any arithmetic on the length of a stay needs them
     * parsed first; a blank value fails to parse.
     */
    private String dayCount;
    private String description;
    private String guoQi;
    private String image;
    private String journeyID;
    private String journeyName;
    private String maxBargainFavour;
    private String model;
    private String nightCount;
    private String planID;
    /**
     * price and maxBargainFavour are Strings as well, so compare them only after parsing, because
     * as text "100" sorts before "20".
     */
    private String price;
    private String productID;
    private String productName;
    private String remark;
    private String subTitle;
    private String title;
    private String type;
    private String url;

    public String getID() {
        return ID;
    }

    public String getPOIID() {
        return POIID;
    }

    public String getPOINameCn() {
        return POINameCn;
    }

    public String getPOINameEn() {
        return POINameEn;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryID() {
        return countryID;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDayCount() {
        return dayCount;
    }

    public String getDescription() {
        return description;
    }

    public String getGuoQi() {
        return guoQi;
    }

    public String getImage() {
        return image;
    }

    public String getJourneyID() {
        return journeyID;
    }

    public String getJourneyName() {
        return journeyName;
    }

    public String getMaxBargainFavour() {
        return maxBargainFavour;
    }

    public String getModel() {
        return model;
    }

    public String getNightCount() {
        return nightCount;
    }

    public String getPlanID() {
        return planID;
    }

    public String getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
