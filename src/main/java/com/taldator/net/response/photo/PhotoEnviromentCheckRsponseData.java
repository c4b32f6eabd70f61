/*
 * Wraps the reply to the environment check: total_result holds the overall outcome as a string,
 * and result holds the seven outcomes, one per item.
 */
package com.taldator.net.response.photo;

/**
* 拍照环境检测返回数据类封装
*/
public class PhotoEnviromentCheckRsponseData {

	/**
	 * 总共结果
	 */
	private String total_result;
	
	/**
	 * This field stays null until setResult is called, so readers must allow for null.
	 */
	private PhotoEnviromentCheckResult result;

	public String getTotal_result() {
		return total_result;
	}

	public void setTotal_result(String total_result) {
		this.total_result = total_result;
	}

	public PhotoEnviromentCheckResult getResult() {
		return result;
	}

	public void setResult(PhotoEnviromentCheckResult result) {
		this.result = result;
	}
	
}
