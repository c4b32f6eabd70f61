/*
 * Gathers everything about one bookable product: names, descriptive texts, the refund schedule,
 * departure countries and cities, pictures, tags, features, play introductions, the booking fields
 * in confList, the specifications, prices, and the starting price with its currency. Each setter
 * stores its argument and each getter returns it. The list getters hand back the stored list
 * itself, so a caller that adds to a returned list changes this product. Lists that were never set
 * are null, not empty.
 */
package com.up.freetrip.domain.thirdparty.itrip.product;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.thirdparty.itrip.ItripCity;
import com.up.freetrip.domain.thirdparty.itrip.ItripCountry;

import java.util.List;

/**
 * 产品主体对象
 */

public class ItripProduct extends FreeTrip {
	
	/**
	 * These are ints, whereas the productType field is a String, so a comparison must convert one
	 * side.
	 */
	public static final int PRODUCT_TYPE_LINE = 200;
	public static final int PRODUCT_TYPE_PACKAGE = 10;
	public static final int PRODUCT_TYPE_SCENE = 1;
	public static final int PRODUCT_TYPE_ABROAD = 700;
	

	/**
	 * 产品Id
	 */
	private long productId;
	/**
	 * 产品名称（中文）
	 */
	private String productNameZh;
	/**
	 * 产品名称（英文）
	 */
	private String productNameEn;
	/**
	 * 提供服务语言（中文/英文/日语……）
	 */
	private String serviceLanguage;
	/**
	 * 游玩天数
	 */
	private int playDays;
	/**
	 * 是否提供免费接送服务（有/无/其他）
	 */
	private String freeShuttle;
	/**
	 * 含餐情况（西式自助/丰盛的……）
	 */
	private String meals;
	/**
	 * 产品类型 3位 第1位：产品分组编号 （如跟团游/当地参团/半自助/自由行） ; 第2位： 该分组下的 子类编号 ; 第3位
	 * ：该分组下的扩展编号
	 */
	private String productType;

	/**
	 * 退改票提示
	 */
	private String changeTicketTips;

	/**
	 * 出行责任
	 */
	private String touristResponsibility;
	/**
	 * 费用包含
	 */
	private String costInclude;
	/**
	 * 费用不包含
	 */
	private String costNotInclude;
	/**
	 * 预订指南
	 */
	private String bookingGuide;
	/**
	 * 变更说明
	 */
	private String changeGuide;
	/**
	 * 退款策略表
	 */
	private List<ItripRefund> refund;
	/**
	 * 出发国家
	 */
	private List<ItripCountry> countryList;
	/**
	 * 出发城市
	 */
	private List<ItripCity> cityList;
	/**
	 * 图片urlList
	 */
	private List<String> picUrlList;
	/**
	 * 标签列表
	 */
	private List<ItripTag> tagList;
	
	/**
	 * 产品特点
	 */
	private List<String> featureList;
	  
	/**
	 * 游玩内容简介
	 */
	private List<ItripPlayIntroduce> playIntroduceList;

	/**
	 * 产品预定须填写的内容列表
	 */
	private List<ItripConf> confList;
	/**
	 * 产品用户规格对象
	 */
	private List<ItripSpecification> specificationList;

	/**
	 * 价格信息实体列表
	 */
	private List<ItripPrice> priceList;
	
	/**
	 * 起价
	 */
	private double productStartPrice;
	/**
	 * 货币类型
	 */
	private String productStartPriceCurrency;
	
	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductNameZh() {
		return productNameZh;
	}

	public void setProductNameZh(String productNameZh) {
		this.productNameZh = productNameZh;
	}

	public String getProductNameEn() {
		return productNameEn;
	}

	public void setProductNameEn(String productNameEn) {
		this.productNameEn = productNameEn;
	}

	/**
	 * Returns the type code as the raw String it was stored with; nothing here checks its
	 * three-digit form.
	 */
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getServiceLanguage() {
		return serviceLanguage;
	}

	public void setServiceLanguage(String serviceLanguage) {
		this.serviceLanguage = serviceLanguage;
	}

	/**
	 * Primitive int, so 0 can mean either unset or zero days; the two cannot be told apart here.
	 */
	public int getPlayDays() {
		return playDays;
	}

	public void setPlayDays(int playDays) {
		this.playDays = playDays;
	}

	public String getFreeShuttle() {
		return freeShuttle;
	}

	public void setFreeShuttle(String freeShuttle) {
		this.freeShuttle = freeShuttle;
	}

	public String getMeals() {
		return meals;
	}

	public void setMeals(String meals) {
		this.meals = meals;
	}

	public String getChangeTicketTips() {
		return changeTicketTips;
	}

	public void setChangeTicketTips(String changeTicketTips) {
		this.changeTicketTips = changeTicketTips;
	}

	public String getTouristResponsibility() {
		return touristResponsibility;
	}

	public void setTouristResponsibility(String touristResponsibility) {
		this.touristResponsibility = touristResponsibility;
	}

	public String getCostInclude() {
		return costInclude;
	}

	public void setCostInclude(String costInclude) {
		this.costInclude = costInclude;
	}

	public String getCostNotInclude() {
		return costNotInclude;
	}

	public void setCostNotInclude(String costNotInclude) {
		this.costNotInclude = costNotInclude;
	}

	public String getBookingGuide() {
		return bookingGuide;
	}

	public void setBookingGuide(String bookingGuide) {
		this.bookingGuide = bookingGuide;
	}

	public String getChangeGuide() {
		return changeGuide;
	}

	public void setChangeGuide(String changeGuide) {
		this.changeGuide = changeGuide;
	}

	/**
	 * Returns the stored list of ItripRefund rows itself, not a copy, in whatever order the setter
	 * received them.
	 */
	public List<ItripRefund> getRefund() {
		return refund;
	}

	public void setRefund(List<ItripRefund> refund) {
		this.refund = refund;
	}

	public List<ItripCountry> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<ItripCountry> countryList) {
		this.countryList = countryList;
	}

	/**
	 * Holds ItripCity objects, whose own ids are primitive ints that default to 0.
	 */
	public List<ItripCity> getCityList() {
		return cityList;
	}

	public void setCityList(List<ItripCity> cityList) {
		this.cityList = cityList;
	}

	public List<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(List<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public List<ItripTag> getTagList() {
		return tagList;
	}

	public void setTagList(List<ItripTag> tagList) {
		this.tagList = tagList;
	}

	public List<String> getFeatureList() {
		return featureList;
	}

	public void setFeatureList(List<String> featureList) {
		this.featureList = featureList;
	}

	public List<ItripPlayIntroduce> getPlayIntroduceList() {
		return playIntroduceList;
	}

	public void setPlayIntroduceList(List<ItripPlayIntroduce> playIntroduceList) {
		this.playIntroduceList = playIntroduceList;
	}

	/**
	 * Each ItripConf carries its own inputType code and required flag.
	 */
	public List<ItripConf> getConfList() {
		return confList;
	}

	public void setConfList(List<ItripConf> confList) {
		this.confList = confList;
	}

	/**
	 * Each ItripSpecification here carries its own traveller-type list and per-order minimum and
	 * maximum counts.
	 */
	public List<ItripSpecification> getSpecificationList() {
		return specificationList;
	}

	public void setSpecificationList(List<ItripSpecification> specificationList) {
		this.specificationList = specificationList;
	}

	/**
	 * ItripPrice declares no fields of its own.
	 */
	public List<ItripPrice> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<ItripPrice> priceList) {
		this.priceList = priceList;
	}

	/**
	 * Primitive double, so an unset start price reads as 0.0. The value carries no currency; that
	 * is held separately in productStartPriceCurrency.
	 */
	public double getProductStartPrice() {
		return productStartPrice;
	}

	/**
	 * Stores the value as given; negative or NaN values are not rejected.
	 */
	public void setProductStartPrice(double productStartPrice) {
		this.productStartPrice = productStartPrice;
	}

	public String getProductStartPriceCurrency() {
		return productStartPriceCurrency;
	}

	/**
	 * Free-form string; nothing here checks it against a currency list or ties it to the price.
	 */
	public void setProductStartPriceCurrency(String productStartPriceCurrency) {
		this.productStartPriceCurrency = productStartPriceCurrency;
	}


}
