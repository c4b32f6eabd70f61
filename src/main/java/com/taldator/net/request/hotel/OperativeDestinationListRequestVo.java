/*
 * Carries an OperativeDestinationListRequestData payload, a type with no fields, in a public field
 * with no accessors.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

/**
 * 运营数据--热门目的地 request data
 */
public class OperativeDestinationListRequestVo extends RequestVo {

	public OperativeDestinationListRequestData data; 
}
