/*
 * Response envelope carrying a list of insurance order person entries; the element type is
 * imported from the request package, not from this one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetAnInsuranceOrderPersonResponseData;

import java.util.ArrayList;

public class GetAnInsuranceOrderPersonResponseVo extends ResponseVo {
	private ArrayList<GetAnInsuranceOrderPersonResponseData> data;

	public ArrayList<GetAnInsuranceOrderPersonResponseData> getData() {
		return data;
	}

	public void setData(ArrayList<GetAnInsuranceOrderPersonResponseData> data) {
		this.data = data;
	}
}
