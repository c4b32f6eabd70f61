/*
 * Carries a decoded upload result as four text fields on top of ResponseVo: file suffix, base64
 * content, an error flag and an error code.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

//图像解析
public class GetUploadFileDecodeResponseVo extends ResponseVo {
		
	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getFilestream() {
		return filestream;
	}

	public void setFilestream(String filestream) {
		this.filestream = filestream;
	}

	public String getIsError() {
		return IsError;
	}

	/**
	 * The parameter differs from the field only in case, so the bare assignment writes the field.
	 */
	public void setIsError(String isError) {
		IsError = isError;
	}

	public String getErrorType() {
		return ErrorType;
	}

	public void setErrorType(String errorType) {
		ErrorType = errorType;
	}

	private String suffix;// 文件后缀名称
	private String filestream;//  图片的base64文件流
	private String IsError;// 是否有错误
	private String ErrorType;// 0:没有错误 1：非法的文件名称 2:文件过大，上传失败
	
	
	

}
