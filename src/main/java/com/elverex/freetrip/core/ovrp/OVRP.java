/*
 * Abstract base for route solvers. init stores the start, end and way points in mInitRoute and has
 * the DistanceManager build its tables. The five-argument form also builds a TimeManager over
 * those tables. Subclasses implement solve, and the getters expose the initial route, the
 * optimized route and the optimized way-point index array.
 */
package com.elverex.freetrip.core.ovrp;

import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;

import java.util.List;

public abstract class OVRP 
{
	protected DistanceManager mDistanceMgr;
	protected TimeManager mTimeMgr;
	
	protected OVRPRoute mInitRoute;
	protected OVRPRoute mOptRoute;
	
	protected int[] mArrOptWayPointIds;


	public OVRP(DistanceManager distMgr)
	{
		mDistanceMgr = distMgr;
		mInitRoute = new OVRPRoute();
		mOptRoute = new OVRPRoute();
	}


	/**
	 * Returns false without calling the distance manager if any argument is null. Points already
	 * checked before the null one are still written into mInitRoute.
	 */
	public boolean init(RoutePoint ptStart, RoutePoint ptEnd, List<RoutePoint> arrWayPoints)
	{
		boolean bRet = false;
		if (ptStart != null)
		{
			mInitRoute.ptStart = ptStart;		
			if (ptEnd != null)
			{
				mInitRoute.ptEnd = ptEnd;
				if (arrWayPoints != null)
				{
					mInitRoute.arrWayPoints = arrWayPoints;
					mDistanceMgr.init(mInitRoute);
					bRet = true;
				}
			}
		}
		

		return bRet;
	}
	
	
	/**
	 * Speed and start time are stored even when this returns false. mTimeMgr is created only after
	 * mDistanceMgr.init, because TimeManager reads those distance tables and divides them by
	 * fSpeed.
	 */
	public boolean init(RoutePoint ptStart, RoutePoint ptEnd, List<RoutePoint> arrWayPoints, float fSpeed, float startTime)
	{
		boolean bRet = false; 
		mInitRoute.startTime = startTime;
		mInitRoute.fSpeed = fSpeed;
		if (ptStart != null)
		{
			mInitRoute.ptStart = ptStart;		
			if (ptEnd != null)
			{
				mInitRoute.ptEnd = ptEnd;
				if (arrWayPoints != null)
				{
					mInitRoute.arrWayPoints = arrWayPoints;
					mDistanceMgr.init(mInitRoute);

					mTimeMgr = new TimeManager();
					mTimeMgr.init(mDistanceMgr, fSpeed);
					bRet = true;
				}
			}
		}
		
		
		return bRet;
	}


	public abstract boolean solve();


	public OVRPRoute getInitRoute()
	{
		return mInitRoute;
	}


	public OVRPRoute getOptRoute()
	{
		return mOptRoute;
	}
	
	
	public int[] getOptWayPointIndex()
	{
		return mArrOptWayPointIds;
	}
}
