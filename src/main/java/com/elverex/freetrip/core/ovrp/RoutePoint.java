package com.elverex.freetrip.core.ovrp;

import com.elverex.freetrip.core.map.Location;

/**
 * These times are compared directly with float clock values in TimeManager, so they must share its
 * unit.
 */
public class RoutePoint 
{
	// 位置
	public Location positon;
	// 最早到达时间
	public long openTime;
	// 最晚到达时间
	public long closeTime;
	// 游览时间
	public long visitTime;
	// 到达时间
	public long arriveTime;
	// 出发时间
	public long departureTime;

}
