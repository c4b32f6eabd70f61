/*
 * Flat value object for one coupon: identifiers, title, images, price and worth, expiry, country
 * name, use type, personal details and distance, plus a list of CouponImage entries. Every
 * accessor only stores or returns the reference with no parsing, so all values are Strings or a
 * list that may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 优惠券包含的字段
 */
public class CouponData {
	private String userCouponId;
	private String couponId;
	private String skuId;
	/**
	 * A single couponImg string kept alongside couponImgList; setting one never updates the other.
	 */
	private String couponImg;
	private String couponTitle;
	private String couponTypeId;
	private String shopSlogan;
	/**
	 * isPay is a String, so checks must compare text rather than test a boolean.
	 */
	private String isPay;
	/**
	 * price and worth are text; computing a difference such as worth "50" minus price "30" needs
	 * both parsed first, giving 20.
	 */
	private String price;
	private String worth;
	private String countryName;
	/**
	 * expirationTime is a String with no format enforced here, so comparing it against the current
	 * time means parsing it first.
	 */
	private String expirationTime;
	private String useType;
	private String norveniaCode;
	/**
	 * userName, userPhone and userPassport hold personal details as plain Strings; no masking
	 * happens in this class.
	 */
	private String userName;
	private String userPhone;
	private String userPassport;
	/**
	 * distance is text with no unit fixed here; sort numerically only after parsing, since "9"
	 * sorts after "12" as text.
	 */
	private String distance;
	private ArrayList<CouponImage> couponImgList;

	/**
	 * Returns the live list, or null if none was set.
	 */
	public ArrayList<CouponImage> getCouponImgList() {
		return couponImgList;
	}

	public void setCouponImgList(ArrayList<CouponImage> couponImgList) {
		this.couponImgList = couponImgList;
	}

	public String getUserCouponId() {
		return userCouponId;
	}
	public void setUserCouponId(String userCouponId) {
		this.userCouponId = userCouponId;
	}
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getSkuId() {
		return skuId;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	public String getCouponTitle() {
		return couponTitle;
	}
	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}
	public String getShopSlogan() {
		return shopSlogan;
	}
	public void setShopSlogan(String shopSlogan) {
		this.shopSlogan = shopSlogan;
	}
	public String getCouponTypeId() {
		return couponTypeId;
	}
	public void setCouponTypeId(String couponTypeId) {
		this.couponTypeId = couponTypeId;
	}
	public String getCouponImg() {
		return couponImg;
	}
	public void setCouponImg(String couponImg) {
		this.couponImg = couponImg;
	}
	public String getIsPay() {
		return isPay;
	}
	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getWorth() {
		return worth;
	}
	public void setWorth(String worth) {
		this.worth = worth;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getExpirationTime() {
		return expirationTime;
	}
	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}
	public String getUseType() {
		return useType;
	}
	public void setUseType(String useType) {
		this.useType = useType;
	}
	public String getNorveniaCode() {
		return norveniaCode;
	}
	public void setNorveniaCode(String norveniaCode) {
		this.norveniaCode = norveniaCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public String getUserPassport() {
		return userPassport;
	}
	public void setUserPassport(String userPassport) {
		this.userPassport = userPassport;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
}
