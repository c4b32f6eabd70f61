/*
 * One element of the list in GetPayFavorableResponseVo. It pairs a pmethod string with an alert
 * string, both kept as given with no checks.
 */
package com.taldator.net.response;

public class GetPayFavorableResponseData {
	private String pmethod;
	private String alert;
	public String getPmethod() {
		return pmethod;
	}
	public void setPmethod(String pmethod) {
		this.pmethod = pmethod;
	}
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
}
