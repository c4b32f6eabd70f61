/*
 * Holds a list of NewVisaRoomVisapersonResponseData entries together with a separate count string.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewVisaRoomVisapersonResponse {
	
	private ArrayList<NewVisaRoomVisapersonResponseData> visa_person_list;
	
	/**
	 * Set independently of the list, so it may differ from visa_person_list.size(); the list size
	 * gives the entries actually held.
	 */
	private String count;

	public ArrayList<NewVisaRoomVisapersonResponseData> getVisa_person_list() {
		return visa_person_list;
	}

	public void setVisa_person_list(
			ArrayList<NewVisaRoomVisapersonResponseData> visa_person_list) {
		this.visa_person_list = visa_person_list;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
