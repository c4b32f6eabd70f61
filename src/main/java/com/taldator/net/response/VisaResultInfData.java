/*
 * Pairs a get_visa_type string with a list of VisaResultContentInfData, and the accessor name
 * getGet_visa_type follows the field name.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization succeeds only if every element of visa_result is serializable too.
 */
public class VisaResultInfData implements Serializable {

	private String get_visa_type;
	private ArrayList<VisaResultContentInfData> visa_result;

	public String getGet_visa_type() {
		return get_visa_type;
	}

	public void setGet_visa_type(String get_visa_type) {
		this.get_visa_type = get_visa_type;
	}

	public ArrayList<VisaResultContentInfData> getVisa_result() {
		return visa_result;
	}

	public void setVisa_result(ArrayList<VisaResultContentInfData> visa_result) {
		this.visa_result = visa_result;
	}
}
