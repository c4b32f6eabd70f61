/*
 * Wraps a single list of VisaRoomExpressCompany entries; the getter and setter pass the same
 * reference through, and it may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomExpressCompanyData {
	private ArrayList<VisaRoomExpressCompany> companylist;

	public ArrayList<VisaRoomExpressCompany> getCompanylist() {
		return companylist;
	}

	public void setCompanylist(ArrayList<VisaRoomExpressCompany> companylist) {
		this.companylist = companylist;
	}
}
