/*
 * Holds a SpecialHotelListRequestData payload, a type with no fields, in a public field only.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

/**
* 热门专题列表 request data
*/
public class SpecialHotelListRequestVo extends RequestVo {

	public SpecialHotelListRequestData data; 
}
