/*
 * Carries a GetVisaDataByChannelRequestData payload as the data of a RequestVo; the ChannelType
 * inside it is the only value this request adds.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/*
 * 根据渠道得到不同的签证信息
 */

public class GetVisaDataByChannelRequestVo extends RequestVo {

	private GetVisaDataByChannelRequestData data;

	public GetVisaDataByChannelRequestData getData() {
		return data;
	}

	public void setData(GetVisaDataByChannelRequestData data) {
		this.data = data;
	}

}
