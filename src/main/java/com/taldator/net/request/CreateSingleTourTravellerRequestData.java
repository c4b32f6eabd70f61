/*
 * Holds the payload for creating single-tour traveller data: trade and product ids, step_name,
 * last_submit, a traveller list, confirm and traffic details, del_traveller_id, confirm_traffic
 * and baby_count. Every value is private with a plain getter and setter, and nothing is validated
 * or derived. Unlike most payloads here it does not extend RequestVo. It is carried inside
 * CreateSingleTourTravellerRequestVo, whose data field has this type.
 */
package com.taldator.net.request;

import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.RiYouRoomTraveller;

import java.util.ArrayList;

public class CreateSingleTourTravellerRequestData {
	private String       trade_id;
	private String        greate_type;
	private String        step_name;
	/**
	 * last_submit, confirm_traffic and baby_count are kept as strings, so any flag or count
	 * meaning is left to the receiver; nothing converts them.
	 */
	private String        last_submit;
	private String        product_id;
	/**
	 * Stored by reference: setTraveller_info keeps the caller's list itself, and a null list stays
	 * null.
	 */
	private ArrayList<RiYouRoomTraveller> traveller_info;
	private RiYouRoomConfirmInfo        confirm_info;
	private RiYouRoomTrafficInfo        traffic_info;
	private String		              del_traveller_id;
	private String                      confirm_traffic;
	private String                      baby_count;

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getLast_submit() {
		return last_submit;
	}

	public void setLast_submit(String last_submit) {
		this.last_submit = last_submit;
	}

	public String getStep_name() {
		return step_name;
	}

	public void setStep_name(String step_name) {
		this.step_name = step_name;
	}

	public String getGreate_type() {
		return greate_type;
	}

	public void setGreate_type(String greate_type) {
		this.greate_type = greate_type;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getConfirm_traffic() {
		return confirm_traffic;
	}

	public void setConfirm_traffic(String confirm_traffic) {
		this.confirm_traffic = confirm_traffic;
	}

	public String getBaby_count() {
		return baby_count;
	}

	public void setBaby_count(String baby_count) {
		this.baby_count = baby_count;
	}

	public RiYouRoomConfirmInfo getConfirm_info() {
		return confirm_info;
	}

	public void setConfirm_info(RiYouRoomConfirmInfo confirm_info) {
		this.confirm_info = confirm_info;
	}

	public RiYouRoomTrafficInfo getTraffic_info() {
		return traffic_info;
	}

	public void setTraffic_info(RiYouRoomTrafficInfo traffic_info) {
		this.traffic_info = traffic_info;
	}

	public String getDel_traveller_id() {
		return del_traveller_id;
	}

	public void setDel_traveller_id(String del_traveller_id) {
		this.del_traveller_id = del_traveller_id;
	}

	public ArrayList<RiYouRoomTraveller> getTraveller_info() {return traveller_info;}

	public void setTraveller_info(ArrayList<RiYouRoomTraveller> traveller_info) {this.traveller_info = traveller_info;}
}
