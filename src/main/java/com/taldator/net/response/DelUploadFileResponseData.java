/*
 * Reports a delete outcome as the string isok, without parsing its value.
 */
package com.taldator.net.response;

/**
 * @描述 删除上传的图片 或文件 Data
 *         
 */

public class DelUploadFileResponseData {
	private String isok;
	
	public String getIsok() {
		return isok;
	}
	
	public void setIsok(String isok) {
		this.isok = isok;
	}
}
