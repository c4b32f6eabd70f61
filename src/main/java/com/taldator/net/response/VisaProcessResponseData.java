/*
 * Holds the steps of a process timeline as an ordered list of VisaProcessResponseItemData; the
 * list is null until set and is returned by reference.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaProcessResponseData {


	private ArrayList<VisaProcessResponseItemData>timeline;

	public ArrayList<VisaProcessResponseItemData> getTimeline() {
		return timeline;
	}

	public void setTimeline(ArrayList<VisaProcessResponseItemData> timeline) {
		this.timeline = timeline;
	}
	
	
}
