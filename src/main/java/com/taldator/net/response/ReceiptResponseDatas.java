/*
 * Holds a list of ReceiptResponseData groups and forms the data payload of ReceiptResponseVo.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ReceiptResponseDatas {

	private ArrayList<ReceiptResponseData> list;

	public ArrayList<ReceiptResponseData> getList() {
		return list;
	}

	public void setList(ArrayList<ReceiptResponseData> list) {
		this.list = list;
	}
}
