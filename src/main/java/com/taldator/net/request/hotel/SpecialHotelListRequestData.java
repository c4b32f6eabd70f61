package com.taldator.net.request.hotel;

import java.io.Serializable;

/**
* 热门专题列表 request data
*/
public class SpecialHotelListRequestData implements Serializable {

}
