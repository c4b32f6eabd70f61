/*
 * Groups a country string, an int flag and a list of InsuranceDetail entries behind plain
 * accessors that store values unchanged.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class StarrInsuranceData {
	private String country;
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int is_schengen;
	private ArrayList<InsuranceDetail> insurances;
	
	public int getIs_schengen() {
		return is_schengen;
	}
	public void setIs_schengen(int is_schengen) {
		this.is_schengen = is_schengen;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public ArrayList<InsuranceDetail> getInsurances() {
		return insurances;
	}
	public void setInsurances(ArrayList<InsuranceDetail> insurances) {
		this.insurances = insurances;
	}
}
