/*
 * Pairs an image URL string with its description text; both are plain mutable fields that start
 * null and are never validated.
 */
package com.taldator.net.response;

public class ExampleImage {

	private String exampleImgurl;

	private String exampleDesc;

	public String getExampleImgurl() {
		return exampleImgurl;
	}

	public void setExampleImgurl(String exampleImgurl) {
		this.exampleImgurl = exampleImgurl;
	}

	public String getExampleDesc() {
		return exampleDesc;
	}

	public void setExampleDesc(String exampleDesc) {
		this.exampleDesc = exampleDesc;
	}

}
