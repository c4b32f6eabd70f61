/*
 * Serializable holder for a visa product id, a visa date string and a list of visa SKU type
 * entries, all set and read through plain accessors.
 */
package com.taldator.javascript.jsondata;

import com.taldator.net.request.DujiaVisaInfoData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自由行visa
 */
public class DuJiaZiYouVisaInfoSkuTypeSubBean implements Serializable{

	private String visaProductId;

	private String visaDate;

	/**
	 * Declared as ArrayList, which is Serializable; the setter stores the list it is given without
	 * copying it.
	 */
	private ArrayList<DujiaVisaInfoData> visaSkuType;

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

	public ArrayList<DujiaVisaInfoData> getVisaSkuType() {
		return visaSkuType;
	}

	public void setVisaSkuType(ArrayList<DujiaVisaInfoData> visaSkuType) {
		this.visaSkuType = visaSkuType;
	}
}
