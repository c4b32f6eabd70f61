/*
 * Puts a list of city entries directly in data with no wrapper object, and the list may be null or
 * empty.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class GetVisaCityResponseVo extends ResponseVo
{

	private ArrayList<GetVisaCityResponseData> data;

	public ArrayList<GetVisaCityResponseData> getData()
	{
		return data;
	}

	public void setData(ArrayList<GetVisaCityResponseData> data)
	{
		this.data = data;
	}


}
