/*
 * Pairs a title string with a list of NewVisaRoomInsuranceInfo groups; both start null and are set
 * independently, and the list is stored and returned by reference, so edits through either side
 * are shared.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewVisaRoomInsuranceResponse {

	private String insurance_title;

	private ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list;

	public String getInsurance_title() {
		return insurance_title;
	}

	public void setInsurance_title(String insurance_title) {
		this.insurance_title = insurance_title;
	}

	public ArrayList<NewVisaRoomInsuranceInfo> getInsurance_group_list() {
		return insurance_group_list;
	}

	public void setInsurance_group_list(ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
		this.insurance_group_list = insurance_group_list;
	}

}
