/*
 * Serializable record for one sub-order, holding the order number, images, travel date, user name,
 * one current entry and a list of past entries.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SubOrderDetailListData  implements Serializable {
	
	/**
	 * The explicit id stops Java serialization from computing one from the class shape, so
	 * changing this value makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = -3298603672154361268L;
	private String head_image;
	private String page_image;
	private String sub_order_sn;
	private String travel_date;
	private String user_name;
	
	
	/**
	 * A single object holds the current entry while a list holds the past ones, and either may be
	 * null unless set.
	 */
	private SubOrderCurrentDetailListData current;
	private ArrayList<SubOrderPastDetailListData> past;
	
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getPage_image() {
		return page_image;
	}
	public void setPage_image(String page_image) {
		this.page_image = page_image;
	}
	public String getSub_order_sn() {
		return sub_order_sn;
	}
	public void setSub_order_sn(String sub_order_sn) {
		this.sub_order_sn = sub_order_sn;
	}
	public String getTravel_date() {
		return travel_date;
	}
	public void setTravel_date(String travel_date) {
		this.travel_date = travel_date;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public SubOrderCurrentDetailListData getCurrent() {
		return current;
	}
	public void setCurrent(SubOrderCurrentDetailListData current) {
		this.current = current;
	}
	public ArrayList<SubOrderPastDetailListData> getPast() {
		return past;
	}
	public void setPast(ArrayList<SubOrderPastDetailListData> past) {
		this.past = past;
	}
	
	
	

}
