/*
 * Holds the askedList of QuesAnwserResponse entries. The getter returns it by reference, and it is
 * null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class QuesAnwserResponseData {

	private ArrayList<QuesAnwserResponse> askedList;

	public ArrayList<QuesAnwserResponse> getAskedList() {
		return askedList;
	}

	public void setAskedList(ArrayList<QuesAnwserResponse> askedList) {
		this.askedList = askedList;
	}
}
