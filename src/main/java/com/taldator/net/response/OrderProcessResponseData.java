/*
 * Holds a list of OrderProcessResponse progress entries. The getter returns the stored list
 * itself, which is null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class OrderProcessResponseData {

	private ArrayList<OrderProcessResponse> progress;

	public ArrayList<OrderProcessResponse> getProgress() {
		return progress;
	}

	public void setProgress(ArrayList<OrderProcessResponse> progress) {
		this.progress = progress;
	}

}
