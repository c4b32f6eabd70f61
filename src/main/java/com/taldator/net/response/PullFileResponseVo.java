/*
 * Response wrapper whose data is the PullFileResponseEntity list itself, not a
 * PullFileResponseData object holding it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class PullFileResponseVo extends ResponseVo {

	private ArrayList<PullFileResponseEntity> data;

	public ArrayList<PullFileResponseEntity> getData() {
		return data;
	}

	public void setData(ArrayList<PullFileResponseEntity> data) {
		this.data = data;
	}

	

}
