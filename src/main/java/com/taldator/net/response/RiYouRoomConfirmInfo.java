/*
 * Serializable holder of fourteen String fields for one confirmation record. The fields cover
 * order ids, dates, a transfer option, two hotel groups with names in two forms plus an address
 * and a phone, and an island hotel name. All accessors store and return values unchanged, and no
 * field is validated or parsed, so each can be null or empty on its own.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class RiYouRoomConfirmInfo implements Serializable {

	/**
	 * Order ids are held in one String, and any splitting into separate ids is left to the code
	 * that reads it.
	 */
	private String orderids;
	/**
	 * Dates are kept as text with no enforced format, so comparing or sorting them depends on the
	 * format the sender used.
	 */
	private String use_date;
	private String transfer_service;
	/**
	 * number_time is stored exactly as given, with no parsing into a number or time.
	 */
	private String number_time;
	private String back_date;
	/**
	 * The pick_ hotel is described by four parallel fields, a _cn name, an _en name, an address
	 * and a phone; each is set on its own, so a partly filled group is possible.
	 */
	private String pick_human_hotel_cn;
	private String pick_human_hotel_en;
	private String pick_human_hotel_address;
	private String pick_human_hotel_phone;
	/**
	 * The send_ group mirrors the pick_ group field for field, and nothing here copies one group
	 * into the other.
	 */
	private String send_human_hotel_cn;
	private String send_human_hotel_en;
	private String send_human_hotel_address;
	private String send_human_hotel_phone;
	/**
	 * The island hotel has a single name field, with no _cn and _en pair or address and phone.
	 */
	private String island_hotel_name;

	public String getOrderids() {
		return orderids;
	}

	public void setOrderids(String orderids) {
		this.orderids = orderids;
	}
	public String getUse_date() {
		return use_date;
	}

	public void setUse_date(String use_date) {
		this.use_date = use_date;
	}

	public String getTransfer_service() {
		return transfer_service;
	}

	public void setTransfer_service(String transfer_service) {
		this.transfer_service = transfer_service;
	}

	public String getNumber_time() {
		return number_time;
	}

	public void setNumber_time(String number_time) {
		this.number_time = number_time;
	}

	public String getBack_date() {
		return back_date;
	}

	public void setBack_date(String back_date) {
		this.back_date = back_date;
	}

	public String getPick_human_hotel_cn() {
		return pick_human_hotel_cn;
	}

	public void setPick_human_hotel_cn(String pick_human_hotel_cn) {
		this.pick_human_hotel_cn = pick_human_hotel_cn;
	}

	public String getPick_human_hotel_en() {
		return pick_human_hotel_en;
	}

	public void setPick_human_hotel_en(String pick_human_hotel_en) {
		this.pick_human_hotel_en = pick_human_hotel_en;
	}

	public String getPick_human_hotel_address() {
		return pick_human_hotel_address;
	}

	public void setPick_human_hotel_address(String pick_human_hotel_address) {
		this.pick_human_hotel_address = pick_human_hotel_address;
	}

	public String getPick_human_hotel_phone() {
		return pick_human_hotel_phone;
	}

	public void setPick_human_hotel_phone(String pick_human_hotel_phone) {
		this.pick_human_hotel_phone = pick_human_hotel_phone;
	}

	public String getSend_human_hotel_cn() {
		return send_human_hotel_cn;
	}

	public void setSend_human_hotel_cn(String send_human_hotel_cn) {
		this.send_human_hotel_cn = send_human_hotel_cn;
	}

	public String getSend_human_hotel_en() {
		return send_human_hotel_en;
	}

	public void setSend_human_hotel_en(String send_human_hotel_en) {
		this.send_human_hotel_en = send_human_hotel_en;
	}

	public String getSend_human_hotel_address() {
		return send_human_hotel_address;
	}

	public void setSend_human_hotel_address(String send_human_hotel_address) {
		this.send_human_hotel_address = send_human_hotel_address;
	}

	public String getSend_human_hotel_phone() {
		return send_human_hotel_phone;
	}

	public void setSend_human_hotel_phone(String send_human_hotel_phone) {
		this.send_human_hotel_phone = send_human_hotel_phone;
	}

	public String getIsland_hotel_name() {
		return island_hotel_name;
	}

	public void setIsland_hotel_name(String island_hotel_name) {
		this.island_hotel_name = island_hotel_name;
	}
}
