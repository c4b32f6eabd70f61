/*
 * Serializable holder for a product id, a date string and a list of visaSkuTypeData entries, each
 * behind a plain getter and setter. Java serialization of a non-empty list only succeeds if
 * visaSkuTypeData is itself Serializable.
 */
package com.taldator.net.request;

import java.io.Serializable;
import java.util.ArrayList;

public class DujiaVisaInfoData implements Serializable{
	private String visaProductId;
	private String visaDate;
	private ArrayList<visaSkuTypeData> visaSkuType;
	
	public String getVisaProductId() {
		return visaProductId;
	}
	public void setVisaProductId(String visaProductId) {
		this.visaProductId = visaProductId;
	}
	public String getVisaDate() {
		return visaDate;
	}
	public void setVisaDate(String visaDate) {
		this.visaDate = visaDate;
	}
	public ArrayList<visaSkuTypeData> getVisaSkuType() {
		return visaSkuType;
	}
	/**
	 * The list is stored by reference, so later changes to the caller's list show up here.
	 */
	public void setVisaSkuType(ArrayList<visaSkuTypeData> visaSkuType) {
		this.visaSkuType = visaSkuType;
	}
}
