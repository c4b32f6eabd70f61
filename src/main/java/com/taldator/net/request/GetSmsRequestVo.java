/*
 * SMS code request whose six fields are public strings that callers set directly, with no nested
 * data payload.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 获取短信验证码接口入参实体类
 *
 */
public class GetSmsRequestVo extends RequestVo {

	public String uid;
	public String type;
	public String mobile;
	public String did;
	public String baiduid;
	public String ip;
	
}
