package com.taldator.net.response;

/**
 * Holds one pickup location: address text, latitude and longitude, route directions and opening
 * hours, all Strings that stay null until set.
 */
public class SelfTackInfoPickAddress {
	/** 取件地址 */
	private String pic_address;
	/** 取件地址纬度 */
	private String pic_address_lat;
	/** 取件地址经度 */
	private String pic_address_log;
	/** 办理地点及乘车路线 */
	private String pic_bus;
	/** 取件地址线下营业时间 */
	private String pic_open_time;
	
	public String getPic_address() {
		return pic_address;
	}
	public void setPic_address(String pic_address) {
		this.pic_address = pic_address;
	}
	public String getPic_bus() {
		return pic_bus;
	}
	public void setPic_bus(String pic_bus) {
		this.pic_bus = pic_bus;
	}
	public String getPic_open_time() {
		return pic_open_time;
	}
	public void setPic_open_time(String pic_open_time) {
		this.pic_open_time = pic_open_time;
	}
	/**
	 * Coordinates are text, so mapping code must parse them first, and Double.parseDouble throws
	 * on a null or non-numeric value.
	 */
	public String getPic_address_lat() {
		return pic_address_lat;
	}
	public void setPic_address_lat(String pic_address_lat) {
		this.pic_address_lat = pic_address_lat;
	}
	public String getPic_address_log() {
		return pic_address_log;
	}
	public void setPic_address_log(String pic_address_log) {
		this.pic_address_log = pic_address_log;
	}
	
}
