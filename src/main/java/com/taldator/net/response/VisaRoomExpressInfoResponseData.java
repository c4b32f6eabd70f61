/*
 * Wraps one list of VisaRoomExpressInfoData; the stored reference is shared, so edits to that list
 * show through the getter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomExpressInfoResponseData {
	private ArrayList<VisaRoomExpressInfoData> ExpressInfo;

	public ArrayList<VisaRoomExpressInfoData> getExpressInfo() {
		return ExpressInfo;
	}

	public void setExpressInfo(ArrayList<VisaRoomExpressInfoData> expressInfo) {
		ExpressInfo = expressInfo;
	}
}
