/*
 * Adult and child counts, kept as public Strings, not numbers.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class TravelCount implements Serializable {

	public String adultCount; //成人数量
	public String childCount; //儿童数量
}
