/*
 * Describes delivery for one visa room as two text fields, an action code and a list of
 * VisaRoomDeliverDetailData entries, all null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomDeliverData {
	
	private String deliverPiePaper;
	private String deliverDataAddress;
	/**
	 * actionCode is a String, and nothing here restricts its values.
	 */
	private String actionCode;
	/**
	 * getDeliverDetail returns this list by reference, so changes made to the list through the
	 * getter alter this object.
	 */
	private ArrayList<VisaRoomDeliverDetailData> deliverDetail;
	
	public String getDeliverPiePaper() {
		return deliverPiePaper;
	}
	public void setDeliverPiePaper(String deliverPiePaper) {
		this.deliverPiePaper = deliverPiePaper;
	}
	public String getDeliverDataAddress() {
		return deliverDataAddress;
	}
	public void setDeliverDataAddress(String deliverDataAddress) {
		this.deliverDataAddress = deliverDataAddress;
	}
	public ArrayList<VisaRoomDeliverDetailData> getDeliverDetail() {
		return deliverDetail;
	}
	public void setDeliverDetail(ArrayList<VisaRoomDeliverDetailData> deliverDetail) {
		this.deliverDetail = deliverDetail;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}
}
