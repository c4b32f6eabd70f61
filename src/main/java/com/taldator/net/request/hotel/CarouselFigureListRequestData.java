/*
 * Serializable payload of two public strings, a carousel type and a channel, both null until
 * assigned.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class CarouselFigureListRequestData implements Serializable {

	public String type; //轮播类型
	
	public String channel;
}
