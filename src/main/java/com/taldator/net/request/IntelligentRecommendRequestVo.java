/*
 * Wraps an IntelligentRecommendRequestData payload in a RequestVo subclass, exposing it through
 * one private data field with a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class IntelligentRecommendRequestVo extends RequestVo{
	
	private IntelligentRecommendRequestData data;

	public IntelligentRecommendRequestData getData() {
		return data;
	}

	public void setData(IntelligentRecommendRequestData data) {
		this.data = data;
	}

}
