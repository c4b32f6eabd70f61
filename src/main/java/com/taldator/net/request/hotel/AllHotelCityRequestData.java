/*
 * Payload type with no fields, carried by AllHotelCityRequestVo as its data.
 */
package com.taldator.net.request.hotel;

public class AllHotelCityRequestData {
	
}
