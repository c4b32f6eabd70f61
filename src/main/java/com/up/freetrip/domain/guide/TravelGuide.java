/*
 * Holds a country travel guide: the country, an online/offline status, a list of currencies, and
 * many text entries and image addresses. These cover government, visas, visa on arrival, exchange
 * rates, sockets, dialing, emergency numbers, seasons, tips, shopping, tax refunds, arrival cards
 * and maps. The string fields have no fallback values, so an unset one reads null, unlike the
 * boxed getters with defaults in the other domain classes.
 */
package com.up.freetrip.domain.guide;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Currency;

import java.util.List;

public class TravelGuide extends FreeTrip {

    /*------------ Properties Fields ------------*/
    public static final int STAT_OFFLINE = 0;
    /**
     * STAT_OFFLINE and STAT_ONLINE are the only two status codes defined for the status field.
     */
    public static final int STAT_ONLINE = 1;

    /**
     * The ID is a primitive, so an unset ID reads 0.
     */
    private long guideId; // 指南ID
    private Country country;
    /**
     * Starts as STAT_ONLINE, so a guide that is built and never given a status counts as online.
     * setStatus accepts any int, not only the two codes.
     */
    private int status = STAT_ONLINE;

    private String administration; // 政体
    private String adminWebsite; // 官方网址

    /**
     * Each topic pairs a text field with an image address where one exists. Visa and visa on
     * arrival have both, while rates, dialing, emergency numbers and seasons are text only.
     */
    private String visaInfo; // 签证信息
    private String visaImage; // 签证图片地址

    private String voaInfo; // 落地签信息
    private String voaImage; // 落地签图片地址

    private String rateInfo; // 汇率信息
    private String socketInfo; // 插座信息
    private String socketImage; // 电源插座
    private String dialingInfo; // 拨号信息
    private String emergentTelephoneInfo; // 紧急拨号信息
    private String travelSeasonInfo; // 旅游季节信息

    /**
     * Tips, the shopping guide and the tax-refund guide are text only. The arrival card and the
     * map are image addresses only.
     */
    private String travelTips; // 出行指南TIP
    private String shoppingGuide; // 购物指南
    private String drawbackGuide; // 退税指南
    private String arrivalCardImage; // 入境卡样图
    private String mapImage; // 交通地图
    /**
     * The setter stores the given list and the getter returns that same list, so edits made
     * through either reference show up in this guide.
     */
    private List<Currency> currencys;

    /*------------ Getter & Setter ------------*/
    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    /**
     * Returns the raw status with no mapping, so a value outside STAT_OFFLINE and STAT_ONLINE
     * passes through unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public String getAdminWebsite() {
        return adminWebsite;
    }

    public void setAdminWebsite(String adminWebsite) {
        this.adminWebsite = adminWebsite;
    }

    public String getVisaInfo() {
        return visaInfo;
    }

    public void setVisaInfo(String visaInfo) {
        this.visaInfo = visaInfo;
    }

    public String getVisaImage() {
        return visaImage;
    }

    public void setVisaImage(String visaImage) {
        this.visaImage = visaImage;
    }

    public String getVoaInfo() {
        return voaInfo;
    }

    public void setVoaInfo(String voaInfo) {
        this.voaInfo = voaInfo;
    }

    public String getVoaImage() {
        return voaImage;
    }

    public void setVoaImage(String voaImage) {
        this.voaImage = voaImage;
    }

    public String getRateInfo() {
        return rateInfo;
    }

    public void setRateInfo(String rateInfo) {
        this.rateInfo = rateInfo;
    }

    public String getSocketInfo() {
        return socketInfo;
    }

    public void setSocketInfo(String socketInfo) {
        this.socketInfo = socketInfo;
    }

    public String getSocketImage() {
        return socketImage;
    }

    public void setSocketImage(String socketImage) {
        this.socketImage = socketImage;
    }

    public String getDialingInfo() {
        return dialingInfo;
    }

    public void setDialingInfo(String dialingInfo) {
        this.dialingInfo = dialingInfo;
    }

    public String getEmergentTelephoneInfo() {
        return emergentTelephoneInfo;
    }

    public void setEmergentTelephoneInfo(String emergentTelephoneInfo) {
        this.emergentTelephoneInfo = emergentTelephoneInfo;
    }

    public String getTravelSeasonInfo() {
        return travelSeasonInfo;
    }

    public void setTravelSeasonInfo(String travelSeasonInfo) {
        this.travelSeasonInfo = travelSeasonInfo;
    }

    public String getTravelTips() {
        return travelTips;
    }

    public void setTravelTips(String travelTips) {
        this.travelTips = travelTips;
    }

    public String getShoppingGuide() {
        return shoppingGuide;
    }

    public void setShoppingGuide(String shoppingGuide) {
        this.shoppingGuide = shoppingGuide;
    }

    public String getDrawbackGuide() {
        return drawbackGuide;
    }

    public void setDrawbackGuide(String drawbackGuide) {
        this.drawbackGuide = drawbackGuide;
    }

    public String getArrivalCardImage() {
        return arrivalCardImage;
    }

    public void setArrivalCardImage(String arrivalCardImage) {
        this.arrivalCardImage = arrivalCardImage;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    /**
     * The country is held by reference and may be null, since nothing here requires it to be set.
     */
    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<Currency> getCurrencys() {
        return currencys;
    }

    public void setCurrencys(List<Currency> currencys) {
        this.currencys = currencys;
    }
}
