/*
 * Holds a list of NewVisaRoomRecommandInfo entries, kept by reference: the getter returns the
 * exact list passed to the setter, or null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewVisaRoomRecommandResponse {
	
	private ArrayList<NewVisaRoomRecommandInfo> recommand_list;

	public ArrayList<NewVisaRoomRecommandInfo> getRecommand_list() {
		return recommand_list;
	}

	public void setRecommand_list(ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
		this.recommand_list = recommand_list;
	}
	

}
