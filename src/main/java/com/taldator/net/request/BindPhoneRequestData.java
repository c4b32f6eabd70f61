/*
 * Four string fields for a phone-binding call: user id, target mobile, SMS code and image code. No
 * setter validates its input, so null and empty strings are stored unchanged. An instance becomes
 * the data of BindPhoneRequestVo.
 */
package com.taldator.net.request;

/**
 * 
 * @类名： BindPhoneRequestData
 * @功能描述（绑定手机请求参数）
 *
 */
public class BindPhoneRequestData {

	private String uid;// 用户uid

	private String bind_mobile;// 手机号

	private String sms_code;// 验证码

	private String img_code;// 图形验证码

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBind_mobile() {
		return bind_mobile;
	}

	public void setBind_mobile(String bind_mobile) {
		this.bind_mobile = bind_mobile;
	}

	public String getSms_code() {
		return sms_code;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}

	public String getImg_code() {
		return img_code;
	}

	public void setImg_code(String img_code) {
		this.img_code = img_code;
	}

}
