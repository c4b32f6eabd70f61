/*
 * Records one already uploaded file as an id string and a url string, both stored and returned
 * unchanged by plain accessors.
 */
package com.taldator.net.response;

/**
 * 已上传的文件
 */
public class UserUploadedFile {

	/**文件ID*/
	private String fileID ;

	/**文件URL*/
	private String fileurl ;

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
}
