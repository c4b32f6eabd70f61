/*
 * Extends RequestVo with a public VisaRoomInterViewRequestData field and no accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**交易详情中请求选择面试时间列表数据VO
 */
public class VisaRoomInterViewRequestVo extends RequestVo {

	public VisaRoomInterViewRequestData data;
}
