/*
 * Holds a list of PullFileResponseEntity. The field has package access, so classes in the same
 * package can read it without the getter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class PullFileResponseData {
	
	ArrayList<PullFileResponseEntity> fileList;

	public ArrayList<PullFileResponseEntity> getFileList() {
		return fileList;
	}

	public void setFileList(ArrayList<PullFileResponseEntity> fileList) {
		this.fileList = fileList;
	}
	

}
