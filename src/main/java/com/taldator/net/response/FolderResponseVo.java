/*
 * Extends ResponseVo with a payload of type VistorFolderResponseData, held by reference through
 * getData and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class FolderResponseVo extends ResponseVo {
	private VistorFolderResponseData data;

	public VistorFolderResponseData getData() {
		return data;
	}

	public void setData(VistorFolderResponseData data) {
		this.data = data;
	}
}
