package com.taldator.net.request.hotel;

import java.io.Serializable;

/**
 * 运营数据--热门目的地 request data
 */
public class OperativeDestinationListRequestData implements Serializable {

}
