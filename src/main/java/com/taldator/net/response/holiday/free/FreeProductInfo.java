/*
 * Holds the full detail of one product: identity and titles, departure and destination cities,
 * several prices, stock, journey length, descriptive texts, and nested lists of stock prices,
 * banners, strategy items, transport schemes and hotels. Scalars are Strings and lists are stored
 * by reference, so getters return the very list that was set, and edits through it change this
 * object. Only setSalePrice returns this for chaining; every other setter returns void. Nothing is
 * validated or derived, so each value, including flags such as hotelOptional, must arrive already
 * in its final form.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;
import java.util.List;

public class FreeProductInfo implements Serializable {

    /**
     * Type is a free-form String; nothing here restricts it to the values listed beside it.
     */
    private String type;//产品类型 Free Free-酒店自由行 Senior Senior-高端
    /**
     * City ids and names are separate fields, and this class does not keep them in step.
     */
    private String departureCityID;
    private String departureCity;
    private String destinationCityID;
    /**
     * Sale, adult, children, market and room-difference prices are all separate Strings; none is
     * derived from another here.
     */
    private String salePrice;//产品价格
    private String destinationCity;
    /**
     * Product number is a String, so leading zeros or letters survive unchanged.
     */
    private String productNum;//产品编码
    private String productName;//产品主标题
    private String subProductName;//产品子标题
    private String productDesc;//产品宣传语
    private String useDate;//适用条件
    /**
     * stockCount and stockLeftCount are distinct fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String stockCount;//库存数量
    /**
     * journeyDay and journeyNight are set independently, so a pairing such as five days and four
     * nights is up to whoever fills them.
     */
    private String journeyDay;//行程天数
    private String journeyNight;//行程晚数
    private String AdvanceDays;
    /**
     * Minimum and maximum journey days are not compared here; a minimum above the maximum would be
     * stored as is.
     */
    private String minJourneyDays;//最小行程天数
    private String maxJourneyDays;//最大行程天数
    private String countryID;
    private String adultSalePrice;//成人价格
    private String childrenSalePrice;//儿童价格
    private String marketPrice;//市场参考价
    private String roomDiffPrice;//房差（现为单房差）
    private String endDate;//跟团游出发日期（结束）
    private String priceDesc;//阶梯价格
    private String AdvanceDesc;//提前预定
    private String advanceDesc;//提前预定
    private String LadderDesc;//阶梯价格
    private String ladderDesc;//阶梯价格
    private String childrenDesc;//跟团游儿童说明
    /*实时库存详情、多日时间企梯价格、逐团企梯价格*/
    private List<StockPriceList> stockPriceList;
    /**
     * freeType is set apart from type; nothing links the two.
     */
    private String freeType;
    private String recommendDesc;//产品建议
    private String stockLeftCount;// 产品详情页的剩余库存
    private String journeyDesc;// 自由行行程描述（文本行程）
    /**
     * Confirmation flag kept as text; this class does not interpret it.
     */
    private String isNeedConfirm;// 产品是否需要二次确认
    /**
     * Banner list, null until setBanners is called; it is kept by reference like the other lists.
     */
    private List<Banner> banners;
    /**
     * Strategy items arrive as a list of StrategyConsultation objects, not as raw JSON text.
     */
    private List<StrategyConsultation> strategyConsultation; //攻略 json数组形式
    /**
     * Flag for transport add-ons, read alongside the transSchemeInfo list; the two are set by
     * separate calls and are not cross-checked.
     */
    private String transOptional;//附加产品交通标识
    /*交通方案*/
    private List<TransSchemeInfo> transSchemeInfo;
    /**
     * Kept as a String, so comparisons must be against the text values, not numbers.
     */
    private String hotelOptional;//附加产品酒店标识	输单必传	0：不选  1：必选
    /*酒店方案*/
    private List<HotelInfo> hotelInfo;
    /**
     * Booking, visa, fee, caution and refund texts are free strings stored as given.
     */
    private String bookInfo;//预订流程
    private String visaExplan;//教你办签证
    private String feeDesc;// 费用描述
    private String caution;// 注意事项
    private String refundRule;// 出行退改规则


    public String getStockLeftCount() {
        return stockLeftCount;
    }

    public void setStockLeftCount(String stockLeftCount) {
        this.stockLeftCount = stockLeftCount;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * Stores the caller's list without copying; later edits by the caller show up here.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartureCityID() {
        return departureCityID;
    }

    public void setDepartureCityID(String departureCityID) {
        this.departureCityID = departureCityID;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDestinationCityID() {
        return destinationCityID;
    }

    public void setDestinationCityID(String destinationCityID) {
        this.destinationCityID = destinationCityID;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * This is the one setter that returns this: info.setSalePrice(p).setType(t) compiles, but
     * nothing can follow a void setter in the chain.
     */
    public FreeProductInfo setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSubProductName() {
        return subProductName;
    }

    public void setSubProductName(String subProductName) {
        this.subProductName = subProductName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getJourneyDay() {
        return journeyDay;
    }

    public void setJourneyDay(String journeyDay) {
        this.journeyDay = journeyDay;
    }

    public String getJourneyNight() {
        return journeyNight;
    }

    public void setJourneyNight(String journeyNight) {
        this.journeyNight = journeyNight;
    }

    public String getMinJourneyDays() {
        return minJourneyDays;
    }

    public void setMinJourneyDays(String minJourneyDays) {
        this.minJourneyDays = minJourneyDays;
    }

    public String getMaxJourneyDays() {
        return maxJourneyDays;
    }

    public void setMaxJourneyDays(String maxJourneyDays) {
        this.maxJourneyDays = maxJourneyDays;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getAdultSalePrice() {
        return adultSalePrice;
    }

    public void setAdultSalePrice(String adultSalePrice) {
        this.adultSalePrice = adultSalePrice;
    }

    public String getChildrenSalePrice() {
        return childrenSalePrice;
    }

    public void setChildrenSalePrice(String childrenSalePrice) {
        this.childrenSalePrice = childrenSalePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getRoomDiffPrice() {
        return roomDiffPrice;
    }

    public void setRoomDiffPrice(String roomDiffPrice) {
        this.roomDiffPrice = roomDiffPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    /**
     * Reads and writes the lowercase advanceDesc field.
     */
    public String getAdvanceDesc() {
        return advanceDesc;
    }

    public void setAdvanceDesc(String advanceDesc) {
        this.advanceDesc = advanceDesc;
    }

    /**
     * Reads and writes the lowercase ladderDesc field.
     */
    public String getLadderDesc() {
        return ladderDesc;
    }

    public void setLadderDesc(String ladderDesc) {
        this.ladderDesc = ladderDesc;
    }

    /**
     * Returns the stored list itself, or null if setStockPriceList was never called.
     */
    public List<StockPriceList> getStockPriceList() {
        return stockPriceList;
    }

    /**
     * Keeps the given list reference; passing null clears it.
     */
    public void setStockPriceList(List<StockPriceList> stockPriceList) {
        this.stockPriceList = stockPriceList;
    }

    public String getChildrenDesc() {
        return childrenDesc;
    }

    public void setChildrenDesc(String childrenDesc) {
        this.childrenDesc = childrenDesc;
    }

    public String getFreeType() {
        return freeType;
    }

    public void setFreeType(String freeType) {
        this.freeType = freeType;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getJourneyDesc() {
        return journeyDesc;
    }

    public void setJourneyDesc(String journeyDesc) {
        this.journeyDesc = journeyDesc;
    }

    public String getIsNeedConfirm() {
        return isNeedConfirm;
    }

    public void setIsNeedConfirm(String isNeedConfirm) {
        this.isNeedConfirm = isNeedConfirm;
    }

    /**
     * Returns the strategy list itself, not a copy.
     */
    public List<StrategyConsultation> getStrategyConsultation() {
        return strategyConsultation;
    }

    public void setStrategyConsultation(List<StrategyConsultation> strategyConsultation) {
        this.strategyConsultation = strategyConsultation;
    }

    public String getTransOptional() {
        return transOptional;
    }

    public void setTransOptional(String transOptional) {
        this.transOptional = transOptional;
    }

    /**
     * Returns the stored transport scheme list; editing it changes this product's schemes.
     */
    public List<TransSchemeInfo> getTransSchemeInfo() {
        return transSchemeInfo;
    }

    public void setTransSchemeInfo(List<TransSchemeInfo> transSchemeInfo) {
        this.transSchemeInfo = transSchemeInfo;
    }

    public String getHotelOptional() {
        return hotelOptional;
    }

    /**
     * Takes the flag text as given; no check keeps it to the allowed values.
     */
    public void setHotelOptional(String hotelOptional) {
        this.hotelOptional = hotelOptional;
    }

    /**
     * Has the same reference behaviour as the other list getters; null until setHotelInfo is
     * called.
     */
    public List<HotelInfo> getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(List<HotelInfo> hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    public String getVisaExplan() {
        return visaExplan;
    }

    public void setVisaExplan(String visaExplan) {
        this.visaExplan = visaExplan;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getRefundRule() {
        return refundRule;
    }

    public void setRefundRule(String refundRule) {
        this.refundRule = refundRule;
    }

    /**
     * The getter and setter wrap the capitalized AdvanceDays field; the setter assigns it without
     * this because the parameter name differs in case.
     */
    public String getAdvanceDays() {
        return AdvanceDays;
    }

    public void setAdvanceDays(String advanceDays) {
        AdvanceDays = advanceDays;
    }
}
