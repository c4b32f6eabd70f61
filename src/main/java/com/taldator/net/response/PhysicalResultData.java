/*
 * Serializable holder for a list of VisaResultContentInfData. Serializing it also serializes each
 * list element, so each element must itself be serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PhysicalResultData implements  Serializable{

	
	private ArrayList<VisaResultContentInfData> visa_result;

	public ArrayList<VisaResultContentInfData> getVisa_result() {
		return visa_result;
	}

	public void setVisa_result(ArrayList<VisaResultContentInfData> visa_result) {
		this.visa_result = visa_result;
	}
}
