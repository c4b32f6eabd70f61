/*
 * Extends RequestVo with one GetTradeInfoForDestinationRequestData payload, null until setData
 * stores the caller's object by reference.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetTradeInfoForDestinationRequestVo extends RequestVo {

	private GetTradeInfoForDestinationRequestData data;
	
	public GetTradeInfoForDestinationRequestData getData(){
		return data;
	}
	
	public void setData(GetTradeInfoForDestinationRequestData data){
		this.data =data;
	}
}
