/*
 * Wraps a list of LableData; getLableList returns the stored list itself, so edits by the caller
 * change it.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetCommentLableInfoResponseData {
	private ArrayList<LableData> lableList;

	public ArrayList<LableData> getLableList() {
		return lableList;
	}

	public void setLableList(ArrayList<LableData> lableList) {
		this.lableList = lableList;
	}
}
