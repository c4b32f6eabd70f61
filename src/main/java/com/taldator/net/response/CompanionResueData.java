/*
 * Pairs a list of CompanionReuseResponseData entries with an isfind string. isfind is text, not a
 * boolean, so test its value and allow for null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class CompanionResueData {
	private ArrayList<CompanionReuseResponseData> client_list;
	private String isfind;
	public ArrayList<CompanionReuseResponseData> getClient_list() {
		return client_list;
	}
	public void setClient_list(ArrayList<CompanionReuseResponseData> client_list) {
		this.client_list = client_list;
	}
	public String getIsfind() {
		return isfind;
	}
	public void setIsfind(String isfind) {
		this.isfind = isfind;
	}
}
