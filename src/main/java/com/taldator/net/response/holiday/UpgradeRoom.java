/*
 * Public String fields for a room upgrade: headcount, total and single price, room name and type
 * id.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class UpgradeRoom implements Serializable {

	public String personCount; //人数 	
	public String price; //总价 	
	public String roomName; //房型
	public String roomTypeID;
	public String singlePrice;

}
