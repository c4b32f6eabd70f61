/*
 * Extends RequestVo with a public VisaRoomPersonDataRequestData field that is accessed directly.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**交易详情 请求面试人数 数据接口
 */
public class VisaRoomPersonDataRequestVo extends RequestVo {

	public VisaRoomPersonDataRequestData data;
	
}
