/*
 * Pairs a list of GetInterviewPerson entries with one shared GetInterviewInfo. The people share
 * the same interview details.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetInterviewResponseData {

	/**
	 * The list may be null as well as empty, because no field is initialised here.
	 */
	private ArrayList<GetInterviewPerson>	interview_person_array;
	private GetInterviewInfo  interview_info;
	
	public ArrayList<GetInterviewPerson> getInterview_person_array() {
		return interview_person_array;
	}
	public void setInterview_person_array(
			ArrayList<GetInterviewPerson> interview_person_array) {
		this.interview_person_array = interview_person_array;
	}
	public GetInterviewInfo getInterview_info() {
		return interview_info;
	}
	public void setInterview_info(GetInterviewInfo interview_info) {
		this.interview_info = interview_info;
	}
}
