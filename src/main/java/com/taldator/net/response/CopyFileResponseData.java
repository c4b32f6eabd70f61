/*
 * Holds one private passenger_id string; the class declares no methods.
 */
package com.taldator.net.response;

public class CopyFileResponseData {
	private String passenger_id;

}
