/*
 * Response envelope whose data field holds a RelateUploadedFileResponseData payload next to the
 * inherited fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetRelateUploadedFileResponseVo extends ResponseVo {
	private RelateUploadedFileResponseData data;

	public RelateUploadedFileResponseData getData() {
		return data;
	}

	public void setData(RelateUploadedFileResponseData data) {
		this.data = data;
	}

}
