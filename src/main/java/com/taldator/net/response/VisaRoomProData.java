/*
 * Describes one item with a name, an id, two strategy strings, a status string and two nested
 * lists, one of VisaRoomNoMessageData and one of VisaRoomUploadData; every accessor just reads or
 * replaces a field.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomProData {
	private String item_name;
	private String item_id;
	/**
	 * 各项成功率用"/"拼接好的文本，直接展示
	 */
	private String strategy_display;

	/**
	 * 各个类型成功率的拼接比例
	 */
	private String strategy_value;

	/**
	 * Status is kept as text, so callers compare string values rather than numbers, and it is null
	 * when never set.
	 */
	private String pre_status;
	/**
	 * Both lists are held by reference; a null list and an empty one are distinct states that
	 * callers must each handle.
	 */
	private ArrayList<VisaRoomNoMessageData> nothroughmessage;
	private ArrayList<VisaRoomUploadData> uploadData;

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

	public ArrayList<VisaRoomNoMessageData> getNothroughmessage() {
		return nothroughmessage;
	}

	public void setNothroughmessage(
			ArrayList<VisaRoomNoMessageData> nothroughmessage) {
		this.nothroughmessage = nothroughmessage;
	}

	public ArrayList<VisaRoomUploadData> getUploadData() {
		return uploadData;
	}

	public void setUploadData(ArrayList<VisaRoomUploadData> uploadData) {
		this.uploadData = uploadData;
	}
}
