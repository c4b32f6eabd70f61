/*
 * Pairs a TravelCount with a list of TravelDetail entries.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravellerInfo implements Serializable {

	public TravelCount count; //乘客数量
	/**
	 * Starts empty rather than null.
	 */
	public List<TravelDetail> detail = new ArrayList<TravelDetail>(); //乘客信息
}
