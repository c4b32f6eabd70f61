/*
 * Measures the distance between two route points with DistanceUtil.getDistance on their positions,
 * narrowing the double result to float.
 */
package com.elverex.freetrip.core.ovrp.distanceManager;

import com.elverex.freetrip.core.map.DistanceUtil;
import com.elverex.freetrip.core.ovrp.RoutePoint;

public class EuclideanDistanceManager extends DistanceManager 
{
	public float getDistance(RoutePoint pt1, RoutePoint pt2) 
	{
		double dist = DistanceUtil.getDistance(pt1.positon, pt2.positon);
		return (float)dist;
	}
}
