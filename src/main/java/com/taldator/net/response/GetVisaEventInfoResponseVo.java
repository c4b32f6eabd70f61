/*
 * Holds a list of visa events directly in data, and the list may be null or empty.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class GetVisaEventInfoResponseVo extends ResponseVo
{


	private ArrayList<GetVisaEventData> data;

	public ArrayList<GetVisaEventData> getData()
	{
		return data;
	}

	public void setData(ArrayList<GetVisaEventData> data)
	{
		this.data = data;
	}


}
