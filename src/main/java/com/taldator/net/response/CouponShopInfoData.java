/*
 * Nine String fields describing a shop, each read and written through a plain getter and setter
 * with no checks.
 */
package com.taldator.net.response;

/**
 * 优惠券对应的商店商家字段
 */
public class CouponShopInfoData {
	private String shopId;
	private String shopName;
	/**
	 * CouponData also has a shopSlogan; the two objects are not linked, so setting one leaves the
	 * other unchanged.
	 */
	private String shopSlogan;
	/**
	 * Kept as a String, so leading zeros and symbols such as + are preserved; the value is not
	 * validated.
	 */
	private String shopTel;
	/**
	 * shopShopHours repeats Shop in its name, and its accessors follow that spelling:
	 * getShopShopHours and setShopShopHours.
	 */
	private String shopShopHours;
	private String shopIntroduce;
	private String shopAddress;
	private String shopTraffic;
	private String shopAddressImg;
	    public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopSlogan() {
		return shopSlogan;
	}
	public void setShopSlogan(String shopSlogan) {
		this.shopSlogan = shopSlogan;
	}
	public String getShopTel() {
		return shopTel;
	}
	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}
	public String getShopShopHours() {
		return shopShopHours;
	}
	public void setShopShopHours(String shopShopHours) {
		this.shopShopHours = shopShopHours;
	}
	public String getShopIntroduce() {
		return shopIntroduce;
	}
	public void setShopIntroduce(String shopIntroduce) {
		this.shopIntroduce = shopIntroduce;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public String getShopTraffic() {
		return shopTraffic;
	}
	public void setShopTraffic(String shopTraffic) {
		this.shopTraffic = shopTraffic;
	}
	public String getShopAddressImg() {
		return shopAddressImg;
	}
	public void setShopAddressImg(String shopAddressImg) {
		this.shopAddressImg = shopAddressImg;
	}
	
}
