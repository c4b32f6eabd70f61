/*
 * Describes one item inside VisaRoomNorveniaAcceptData.predata: its id and name, a strategy shown
 * as display text with a separate value, a pre_status string, and a list of
 * VisaRoomNorveniaAcceptNoMessageData entries.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomNorveniaAcceptPreData {

	private String item_name;
	private String item_id;
	/**
	 * strategy_display and strategy_value are stored separately and nothing here keeps them
	 * consistent, so setting one leaves the other unchanged.
	 */
	private String strategy_display;
	private String strategy_value;
	private String pre_status;
	/**
	 * This list is null until set and is returned by reference, so callers must null-check it
	 * before iterating.
	 */
	private ArrayList<VisaRoomNorveniaAcceptNoMessageData> nothroughmessage;
	
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getStrategy_display() {
		return strategy_display;
	}
	public void setStrategy_display(String strategy_display) {
		this.strategy_display = strategy_display;
	}
	public String getStrategy_value() {
		return strategy_value;
	}
	public void setStrategy_value(String strategy_value) {
		this.strategy_value = strategy_value;
	}
	public String getPre_status() {
		return pre_status;
	}
	public void setPre_status(String pre_status) {
		this.pre_status = pre_status;
	}
	public ArrayList<VisaRoomNorveniaAcceptNoMessageData> getNothroughmessage() {
		return nothroughmessage;
	}
	public void setNothroughmessage(ArrayList<VisaRoomNorveniaAcceptNoMessageData> nothroughmessage) {
		this.nothroughmessage = nothroughmessage;
	}
		
}
