/*
 * Carries its payload in a public field only, with no accessors; it is null until assigned.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class CarouselFigureListRequestVo extends RequestVo {

	public CarouselFigureListRequestData data;
}
