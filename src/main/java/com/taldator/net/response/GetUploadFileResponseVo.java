/*
 * Describes an uploaded file on top of ResponseVo with a name, a stored path, an error flag, an
 * error code and a content stream, all held as text with plain accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

//存在附件
public class GetUploadFileResponseVo extends ResponseVo {

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public String getErrorType() {
		return ErrorType;
	}

	public void setErrorType(String errorType) {
		ErrorType = errorType;
	}

	public String getIsError() {
		return IsError;
	}

	public void setIsError(String isError) {
		IsError = isError;
	}

	private String FileName;// 文件名称
	private String FilePath;// 文件存在路径
	private String ErrorType;// 0:没有错误 1：非法的文件名称 2:文件过大，上传失败
	private String IsError;// 是否有错误
	
	/**
	 * This field is named in lower case, unlike the capitalised fields above, but its accessors
	 * follow the same plain pattern.
	 */
	private String filestream;

	public String getFilestream() {
		return filestream;
	}

	public void setFilestream(String filestream) {
		this.filestream = filestream;
	}
	
}
