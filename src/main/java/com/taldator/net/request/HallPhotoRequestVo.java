/*
 * RequestVo holding a HallPhotoRequestData payload, returned by getData as last set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HallPhotoRequestVo extends RequestVo{
	
	private HallPhotoRequestData data;

	public HallPhotoRequestData getData() {
		return data;
	}

	public void setData(HallPhotoRequestData data) {
		this.data = data;
	}


	
	
}
