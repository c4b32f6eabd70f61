/*
 * Plain holder for express-slip data: a text string, two string status flags, and two separate
 * lists of VisaExpressInfo records, each with a getter and setter.
 */
package com.taldator.net.response.order;

import java.util.ArrayList;

public class VisaExpressExtra {
	private String text;
	private String expressStatus;// 快递单是否已填写
	private ArrayList<VisaExpressInfo> expressList;// 已填写快递单列表信息
	/**
	 * The status is held as a string rather than a boolean, so callers must compare text values.
	 */
	private String write_status;
	/**
	 * A second VisaExpressInfo list kept apart from expressList; nothing in this class relates the
	 * two lists or keeps them in step.
	 */
	private ArrayList<VisaExpressInfo> list;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getExpressStatus() {
		return expressStatus;
	}

	public void setExpressStatus(String expressStatus) {
		this.expressStatus = expressStatus;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows up in this object.
	 */
	public ArrayList<VisaExpressInfo> getExpressList() {
		return expressList;
	}

	public void setExpressList(ArrayList<VisaExpressInfo> expressList) {
		this.expressList = expressList;
	}

	public String getWrite_status() {
		return write_status;
	}

	public void setWrite_status(String write_status) {
		this.write_status = write_status;
	}

	public ArrayList<VisaExpressInfo> getList() {
		return list;
	}

	public void setList(ArrayList<VisaExpressInfo> list) {
		this.list = list;
	}
}
