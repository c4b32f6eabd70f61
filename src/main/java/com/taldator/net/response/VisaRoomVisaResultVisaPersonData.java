/*
 * Three strings per person, a name, a passport number and a result value, each stored and returned
 * unchanged, with null allowed.
 */
package com.taldator.net.response;

public class VisaRoomVisaResultVisaPersonData {
	private String name;
	private String passportnum;
	private String visaresult;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassportnum() {
		return passportnum;
	}

	public void setPassportnum(String passportnum) {
		this.passportnum = passportnum;
	}

	public String getVisaresult() {
		return visaresult;
	}

	public void setVisaresult(String visaresult) {
		this.visaresult = visaresult;
	}

}
