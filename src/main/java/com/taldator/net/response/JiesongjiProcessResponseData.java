/*
 * Holds one list of JiesongjiProcessItem; because the field name starts with get, its accessors
 * are named getGetLogList and setGetLogList.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class JiesongjiProcessResponseData {
	/** 获取送件记录 */
	private ArrayList<JiesongjiProcessItem> getLogList;

	public ArrayList<JiesongjiProcessItem> getGetLogList() {
		return getLogList;
	}

	public void setGetLogList(ArrayList<JiesongjiProcessItem> getLogList) {
		this.getLogList = getLogList;
	}
}
