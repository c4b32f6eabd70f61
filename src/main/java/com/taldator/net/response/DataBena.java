/*
 * Holds the trade that order creation returns: its id and type, four money amounts, status,
 * customer and contact details, creation time, and two lists of order entries. Every scalar is a
 * String and every setter stores its argument as is, so no amount is parsed and no relation among
 * total, due, discount and paid amounts is enforced.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 创建订单接口的返回的订单信息bean
 */

public class DataBena {
	private String tradeid;//交易号
	private String tradetype;//类型 1 普通机票,2 自动出票机票,3 个人产品,4 定制,5 酒店,6 团队产品,7 邮轮
	/**
	 * The amounts stay strings; any arithmetic on them needs parsing that copes with null or a
	 * non-numeric value.
	 */
	private String totalmoney;//总额
	private String shouldmoney;//应收
	private String favormoney;//优惠
	private String paidmoney;//已收
	private String status;//订单状态
	private String customerid;//客户编号 
	private String contactman;//联系人姓名
	private String mobile;//联系人手机号码
	private String email;//邮箱
	private String createtime;//创建时间
	/**
	 * orders and tradeList are separate lists of different element types, NewOrderItemData and
	 * NewOrderData. Each setter keeps the list reference it receives, so later changes to that
	 * list show through the getter.
	 */
	private ArrayList<NewOrderItemData> orders;//订单列表
	private ArrayList<NewOrderData> tradeList;


	public ArrayList<NewOrderData> getTradeList() {
		return tradeList;
	}

	public void setTradeList(ArrayList<NewOrderData> tradeList) {
		this.tradeList = tradeList;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}
	
	public String getTotalmoney() {
		return totalmoney;
	}
	
	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}
	
	public String getShouldmoney() {
		return shouldmoney;
	}
	
	public void setShouldmoney(String shouldmoney) {
		this.shouldmoney = shouldmoney;
	}
	
	public String getFavormoney() {
		return favormoney;
	}
	
	public void setFavormoney(String favormoney) {
		this.favormoney = favormoney;
	}
	
	public String getPaidmoney() {
		return paidmoney;
	}
	
	public void setPaidmoney(String paidmoney) {
		this.paidmoney = paidmoney;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getCustomerid() {
		return customerid;
	}
	
	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}
	
	public String getContactman() {
		return contactman;
	}
	
	public void setContactman(String contactman) {
		this.contactman = contactman;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getCreatetime() {
		return createtime;
	}
	
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	
	public ArrayList<NewOrderItemData> getOrders() {
		return orders;
	}
	
	public void setOrders(ArrayList<NewOrderItemData> orders) {
		this.orders = orders;
	}
	
	
}
