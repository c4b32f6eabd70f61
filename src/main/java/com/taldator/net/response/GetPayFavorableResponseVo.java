/*
 * ResponseVo subclass whose data is a list of GetPayFavorableResponseData entries. The list is
 * null, not empty, until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class GetPayFavorableResponseVo extends ResponseVo {

	private ArrayList<GetPayFavorableResponseData> data;

	public ArrayList<GetPayFavorableResponseData> getData() {
		return data;
	}

	public void setData(ArrayList<GetPayFavorableResponseData> data) {
		this.data = data;
	}

}
