/*
 * Reports a delete outcome as a primitive boolean, so it reads false until it is set.
 */
package com.taldator.net.response;

/**
 * @描述 删除上传的图片 / 文件
 *         
 */

public class DeleteUploadImgResponseData {
	private boolean isSuccess;
	
	public boolean getIsSuccess() {
		return isSuccess;
	}
	
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
