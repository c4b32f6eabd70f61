/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.taldator.net.response;

public class FlightResponseData {
	
}
