package com.elverex.freetrip.core.ovrp;

import java.util.List;

/**
 * The order of arrWayPoints defines the indices used by the distance and time tables.
 */
public class OVRPRoute {
	// 途经点集合(不包括起点和终点)
	public List<RoutePoint> arrWayPoints;

	// 起点
	public RoutePoint ptStart;
	// 终点
	public RoutePoint ptEnd;

	public float fLength;	// 路线长度
	public float fDuration; // 路线时间
	public float fSpeed;	// 行驶速度
	public float startTime;	// 出发时间

	
}
