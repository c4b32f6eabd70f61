/*
 * Carries a response whose data payload is a list of Interview3Data, held by reference and
 * returned by getData without copying.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class Interview3ResponseVo extends ResponseVo {
	
	private ArrayList<Interview3Data> data;

	public ArrayList<Interview3Data> getData() {
		return data;
	}

	public void setData(ArrayList<Interview3Data> data) {
		this.data = data;
	}
	
}
