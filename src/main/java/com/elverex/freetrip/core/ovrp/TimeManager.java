/*
 * Converts the DistanceManager's distances into travel times by dividing them by one speed. It
 * then combines those times with each RoutePoint's open, close and visit times to simulate a
 * route's timeline. init must run after the distance manager has been initialized, since it reads
 * that manager's counts and tables. calculateDuration walks the start point, the way points in the
 * given order and the end point, adding travel times and applying updateVisitTime at every stop.
 */
package com.elverex.freetrip.core.ovrp;

import com.elverex.freetrip.core.math.la.Matrixf;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;

import java.util.List;

public class TimeManager 
{
	/**
	 * This is the fraction of visitTime that must still fit before closeTime in isTooLate. For
	 * example, visitTime 100 requires arrival no later than closeTime minus 60.
	 */
	public static final float MIN_VISIT_TIME_RATE = 0.6f;
	/**
	 * This is the longest wait before openTime that isTooEarly accepts.
	 */
	public static final long MAX_WAIT_TIME = 1800000L;


	private Matrixf mMatTime;
	private float[] mArrStartTime;
	private float[] mArrEndTime;
	private float mTimeOfEnds = 0;


	public TimeManager()
	{
	}


	public void init(DistanceManager distanceMgr, float fSpeed)
	{
		// 创建时间矩阵
		createTimeMatrix(distanceMgr, fSpeed);
		
		// 创建起点时间序列
		createStartTimeArray(distanceMgr, fSpeed);
		
		// 创建终点时间序列
		createEndTimeArray(distanceMgr, fSpeed);

		// This is the direct start-to-end time, which calculateDuration uses when the way-point id
		// array is empty.
		mTimeOfEnds = distanceMgr.getDistanceOfEnds() / fSpeed;
	}


	private void createTimeMatrix(DistanceManager distanceMgr, float fSpeed)
	{
		int nWayPointCount = distanceMgr.getWayPointCount();
		mMatTime = new Matrixf(nWayPointCount);
		for (int i = 0; i < nWayPointCount; i++)
		{
			for (int j = i + 1; j < nWayPointCount; j++)
			{
				float fTime = distanceMgr.getDistance(i, j) / fSpeed;
				mMatTime.set(i, j, fTime);
			}
		}

		// Mirrors the upper triangle so that getTrafficTime works in either index order. The
		// diagonal is never set here.
		for (int i = 1; i < nWayPointCount; i++)
		{
			for (int j = 0; j < i; j++)
			{
				mMatTime.set(i, j, mMatTime.get(j, i));
			}
		}
	}


	private void createStartTimeArray(DistanceManager distanceMgr, float fSpeed)
	{
		int nWayPointCount = distanceMgr.getWayPointCount();
		mArrStartTime = new float[nWayPointCount];
		for (int i = 0; i < nWayPointCount; i++)
		{
			mArrStartTime[i] = distanceMgr.getStartDistance(i) / fSpeed;
		}
	}


	private void createEndTimeArray(DistanceManager distanceMgr, float fSpeed)
	{
		int nWayPointCount = distanceMgr.getWayPointCount();
		mArrEndTime = new float[nWayPointCount];
		for (int i = 0; i < nWayPointCount; i++)
		{
			mArrEndTime[i] = distanceMgr.getEndDistance(i) / fSpeed;
		}
	}


	// 计算行程耗时
	public float calculateDuration(int[] arrWayPointIds, OVRPRoute initRoute)
	{
		// The result is a clock time on leaving the end point, not an elapsed span, because it
		// starts from initRoute.startTime. The entries of arrWayPointIds index both
		// initRoute.arrWayPoints and the time tables.
		float fDuration = 0;
		int nWayPointsCount = arrWayPointIds.length;
		List<RoutePoint> arrWayPoints = initRoute.arrWayPoints;

		// 更新起点游览时间
		fDuration = initRoute.startTime;
	    fDuration = updateVisitTime(fDuration, initRoute.ptStart);
	    
	    if (nWayPointsCount > 0)
	    {	    	
	    	// 计算从起点到第一个兴趣点的时间
	    	int nCurr = arrWayPointIds[0];
	        // For example, with startTime 0 and a start point open 0 to 1000 with visit 10, the
	        // route leaves at 10. A start time of 50 then gives arrival 60 at the first way point.
	        fDuration += mArrStartTime[nCurr];
	        // 更新兴趣点游览时间
	        fDuration = updateVisitTime(fDuration, arrWayPoints.get(nCurr));
	        
	        // 计算兴趣点之间的时间和游览总时间
	        for (int i = 1; i < nWayPointsCount; i++)
	        {
	            // 累计出兴趣点间时间
	            nCurr = arrWayPointIds[i];
	            // Travel time is looked up between the previous and current ids in visiting order.
	            fDuration += mMatTime.get(arrWayPointIds[i - 1], nCurr);
	            // 更新游览时间
	            fDuration = updateVisitTime(fDuration, arrWayPoints.get(nCurr));
	        }

	        // 计算从最后一个兴趣点到终点的时间
	        fDuration += mArrEndTime[arrWayPointIds[nWayPointsCount - 1]];
	    }
	    else
	    	fDuration += mTimeOfEnds;

	    // 更新终点游览时间
	    fDuration = updateVisitTime(fDuration, initRoute.ptEnd);
	    
	    // 返回总时间耗时 
	    return fDuration;
	}


	// 从起点到指定移动点的时间长度
	public float getStartTrafficTime(int firstId)
	{
		return mArrStartTime[firstId];
	}


	// 从指定id移动点到指定id移动点的时间长度
	public float getTrafficTime(int preId, int curId)
	{
		return mMatTime.get(preId, curId);
	}


	// 从指定移动点到终点的时间长度
	public float getEndTrafficTime(int lastId)
	{
		return mArrEndTime[lastId];
	}


	// 获取终点间的旅行时间
	public float getTrafficTimeOfEnds()
	{
		return mTimeOfEnds;
	}


	// 是否早到
	public boolean isTooEarly(float fTime, RoutePoint pt)
	{
		return fTime + MAX_WAIT_TIME < pt.openTime;
	}
	

	// 是否晚到
	public boolean isTooLate(float fTime, RoutePoint pt)
	{
		// For example, fTime 900, visitTime 200 and closeTime 1000 give 900+120 > 1000, so the
		// arrival counts as too late.
		return (fTime + pt.visitTime * MIN_VISIT_TIME_RATE > pt.closeTime);
	}


	// 以指定的时间到达指定点和可以离开的最快时间
	public float updateVisitTime(float fTime, RoutePoint pt)
	{
		// 早于开始时间, 等到开始时间
        if (fTime < pt.openTime)
            fTime = pt.openTime;

        // 晚于结束时间, 不能等待
        if (!(fTime > pt.closeTime))
	        // 以较早的结束时间计算出发时间
        	fTime = Math.min(fTime + pt.visitTime, pt.closeTime);

        // Arrival 50 at a point open 100 to 500 with visit 60 waits until 100 and leaves at 160.
        // Arrival 470 leaves at 500, so the visit is cut short. Arrival 600 is past closing and is
        // returned unchanged.
        return fTime;
	}
}
