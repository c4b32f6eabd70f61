/*
 * Extends ResponseVo with a VisaSampleResponseData payload, held in data and null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 签证样本的Vo
 */
public class VisaSampleResonseVo extends ResponseVo
{
	private VisaSampleResponseData data;

	public VisaSampleResponseData getData() {
		return data;
	}

	public void setData(VisaSampleResponseData data) {
		this.data = data;
	}
}
