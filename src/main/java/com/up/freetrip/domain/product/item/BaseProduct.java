/*
 * Holds the product attributes shared by product types such as LocalPlay: category, city, spots,
 * ticket and language codes, purchase limits and contact requirements. Every accessor is a plain
 * get or set on one field with no checks, so callers are responsible for ranges and consistency.
 * Int-coded fields take values from the constant groups below, and those groups reuse the same
 * numbers.
 */
package com.up.freetrip.domain.product.item;

import com.up.freetrip.domain.item.Item;
import com.up.freetrip.domain.item.ItemCategory;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class BaseProduct extends Item {
	/**
	 * 客人需要的联系人信息
	 */
	/*联系人姓名*/
	public static final int CONTACT_NAME= 1000;
	/**
	 * Contact codes run from 1000 to 1005, and the ticket and language groups reuse the same
	 * numbers. The field a value sits in therefore decides its meaning: 1000 is a contact name in
	 * one field, an electronic ticket in another and Chinese in a third.
	 */
	public static final int CONTACT_PHONE= 1001;
	public static final int CONTACT_EMAIL = 1002;
	/*联系人邮寄地址*/
	public static final int CONTACT_MAIL_ADDRESS = 1003;
	/*联系人取货人及地址*/
	public static final int CONTACT_PICKUP_PEOPLE_OR_ADDRESS= 1004;
	/*联系人酒店名称和地址*/
	public static final int CONTACT_HOTEL_NAME_OR_ADDRESS = 1005;

	public static final int TICKET_TYPE_ELECTRONIC = 1000;/*电子票*/
	public static final int TICKET_TYPE_PAPER= 1001;/*纸票需要*/
	public static final int TICKET_TYPE_EXCHANGE =1002;/*兑换券*/

	/*服务语言*/
	public static final int LANG_CN = 1000;
	public static final int LANG_EN = 1001;


	/**类别*/
	private ItemCategory cat;

	/**城市*/
	private City city;
	/**商品包含地点*/
	private List<Spot> spots;

	/**
	 * 服务商电话
	 */
	private String servicePhone;
	/**
	 * 票类型
	 */
	private int ticketType;
	/**
	 * 客人需要的联系人信息
	 */
	private String neededContactInfos;

	/**
	 * 批准的人
	 */
	private int approveMan;
	/**
	 * 售卖语言(玩乐)
	 */
	private int serviceLanguage;
    
    /**
     * confirmType, payTimeout and snapshotNo default to 0 until they are set, and no constants for
     * their values are defined here.
     */
    private int confirmType;
	private  int payTimeout;

	private  int snapshotNo;

	/**
	 * The minimum and maximum purchase amounts are stored independently, and nothing here keeps
	 * the minimum at or below the maximum.
	 */
	private int minPurchaseAmount;

	private int maxPurchaseAmount;

	private String remarks;


	public int getServiceLanguage() {
		return serviceLanguage;
	}

	public void setServiceLanguage(int serviceLanguage) {
		this.serviceLanguage = serviceLanguage;
	}
	public int getTicketType() {
		return ticketType;
	}

	public void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getMinPurchaseAmount() {
		return minPurchaseAmount;
	}

	public void setMinPurchaseAmount(int minPurchaseAmount) {
		this.minPurchaseAmount = minPurchaseAmount;
	}

	public int getMaxPurchaseAmount() {
		return maxPurchaseAmount;
	}

	public void setMaxPurchaseAmount(int maxPurchaseAmount) {
		this.maxPurchaseAmount = maxPurchaseAmount;
	}

	public int getConfirmType() {
		return confirmType;
	}

	public void setConfirmType(int confirmType) {
		this.confirmType = confirmType;
	}

	public int getPayTimeout() {
		return payTimeout;
	}

	public void setPayTimeout(int payTimeout) {
		this.payTimeout = payTimeout;
	}

	public String getNeededContactInfos() {
		return neededContactInfos;
	}

	public void setNeededContactInfos(String neededContactInfos) {
		this.neededContactInfos = neededContactInfos;
	}

	public int getSnapshotNo() {
		return snapshotNo;
	}

	public void setSnapshotNo(int snapshotNo) {
		this.snapshotNo = snapshotNo;
	}

	public ItemCategory getCat() {
		return cat;
	}

	public void setCat(ItemCategory cat) {
		this.cat = cat;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's edits change this product;
	 * it is null until setSpots is called.
	 */
	public List<Spot> getSpots() {
		return spots;
	}

	public void setSpots(List<Spot> spots) {
		this.spots = spots;
	}

	public int getApproveMan() {
		return approveMan;
	}

	public void setApproveMan(int approveMan) {
		this.approveMan = approveMan;
	}
}
