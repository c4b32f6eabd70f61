/*
 * Splash-image request payload with two string fields, systemFrom and imgSizeFlag, each stored and
 * returned unchanged without validation.
 */
package com.taldator.net.request;

/**
 * 获取启动页图片接口入参实体类
 *
 */
public class GetSplashRequestData{

	private String systemFrom;
	private String imgSizeFlag;
	
	public String getSystemFrom() {
		return systemFrom;
	}
	public void setSystemFrom(String systemFrom) {
		this.systemFrom = systemFrom;
	}
	public String getImgSizeFlag() {
		return imgSizeFlag;
	}
	public void setImgSizeFlag(String imgSizeFlag) {
		this.imgSizeFlag = imgSizeFlag;
	}

	
}
