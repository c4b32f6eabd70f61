/*
 * Plain holder for the outcomes of a photo-environment check. It has seven string fields covering
 * face pose, gaze, eye and shoulder skew, two lighting measures and background similarity, each
 * with a getter and setter.
 */
package com.taldator.net.response.photo;

/**
* 此类用于拍照环境数据类封装
*/
public class PhotoEnviromentCheckResult {

	/**
	 * 人脸姿态
	 */
	private String facepose;
	
	/**
	 * The gaze outcome is a string like every other field here, so its values are neither typed
	 * nor validated in this class.
	 */
	private String eyegaze;
	
	/**
	 * 双眼水平偏移
	 */
	private String eyeskew;
	
	/**
	 * 肩膀偏移
	 */
	private String shoulderskew;
	
	/**
	 * 光线暗
	 */
	private String darkillum;
	
	/**
	 * 光线不均匀
	 */
	private String unbalanceillum;
	
	/**
	  * 背景相似性 
	  */
	private String bfsimilarity;

	public String getFacepose() {
		return facepose;
	}

	/**
	 * Each setter stores the value it is given as-is, null included, with no range or format
	 * check.
	 */
	public void setFacepose(String facepose) {
		this.facepose = facepose;
	}

	public String getEyegaze() {
		return eyegaze;
	}

	public void setEyegaze(String eyegaze) {
		this.eyegaze = eyegaze;
	}

	public String getEyeskew() {
		return eyeskew;
	}

	public void setEyeskew(String eyeskew) {
		this.eyeskew = eyeskew;
	}

	public String getShoulderskew() {
		return shoulderskew;
	}

	public void setShoulderskew(String shoulderskew) {
		this.shoulderskew = shoulderskew;
	}

	public String getDarkillum() {
		return darkillum;
	}

	public void setDarkillum(String darkillum) {
		this.darkillum = darkillum;
	}

	public String getUnbalanceillum() {
		return unbalanceillum;
	}

	public void setUnbalanceillum(String unbalanceillum) {
		this.unbalanceillum = unbalanceillum;
	}

	public String getBfsimilarity() {
		return bfsimilarity;
	}

	public void setBfsimilarity(String bfsimilarity) {
		this.bfsimilarity = bfsimilarity;
	}
	
	
}
