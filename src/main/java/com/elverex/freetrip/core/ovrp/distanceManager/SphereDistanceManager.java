/*
 * Measures the distance between two route points with SphericalDistanceUtil.getCoarseDistance on
 * their positions, narrowing the double result to float for the tables.
 */
package com.elverex.freetrip.core.ovrp.distanceManager;

import com.elverex.freetrip.core.map.SphericalDistanceUtil;
import com.elverex.freetrip.core.ovrp.RoutePoint;

public class SphereDistanceManager extends DistanceManager 
{
	public float getDistance(RoutePoint pt1, RoutePoint pt2) 
	{
		double dist = SphericalDistanceUtil.getCoarseDistance(pt1.positon, pt2.positon);
		return (float)dist;
	}
}
