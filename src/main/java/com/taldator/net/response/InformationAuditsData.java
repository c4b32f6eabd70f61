/*
 * Payload wrapping a list of GetInformationDataDetails; the list stays null unless it is set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class InformationAuditsData {


	private ArrayList<GetInformationDataDetails> list;

	public ArrayList<GetInformationDataDetails> getList() {
		return list;
	}

	public void setList(ArrayList<GetInformationDataDetails> list) {
		this.list = list;
	}
}
