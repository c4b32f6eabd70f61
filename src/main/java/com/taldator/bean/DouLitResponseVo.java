/*
 * Wraps one DouLitResponseData payload on top of whatever state RequestVo already carries.
 */
package com.taldator.bean;

import com.taldator.net.parent.request.RequestVo;

public class DouLitResponseVo extends RequestVo {
	
	private DouLitResponseData data;

	public DouLitResponseData getData()
	{
		return data;
	}

	public void setData(DouLitResponseData data)
	{
		this.data = data;
	}
}
