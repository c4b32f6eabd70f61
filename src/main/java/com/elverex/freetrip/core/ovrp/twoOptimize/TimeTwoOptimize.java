/*
 * Works like the plain 2-opt, but a reversed order is only considered when replaying its schedule
 * keeps every stop within its time window. The replay follows the same sequence as the timed
 * greedy generator: start point, first waypoint, each later waypoint, then the end point, with the
 * clock moved forward by travel and visit updates. Length still comes from the distance manager,
 * so time only filters which candidates are allowed.
 */
package com.elverex.freetrip.core.ovrp.twoOptimize;

import com.elverex.freetrip.core.ovrp.OVRPRoute;
import com.elverex.freetrip.core.ovrp.RoutePoint;
import com.elverex.freetrip.core.ovrp.TimeManager;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;
import com.elverex.freetrip.core.util.ArrayUtil;

import java.util.List;

/**
 * 带时间的2-Optimize
 * 所有的点连续的区域都尝试颠倒顺序,找到当前路径的最优解, 直到不能再找到更优的解
 *
 */
public class TimeTwoOptimize extends TwoOptimize
{
    private DistanceManager mDistanceMgr;
    private TimeManager mTimeMgr;
    private OVRPRoute mInitRoute;

    public TimeTwoOptimize(DistanceManager distMgr, TimeManager timeMgr, OVRPRoute initRoute)
    {
        mDistanceMgr = distMgr;
        mTimeMgr = timeMgr;
        mInitRoute = initRoute;
    }

    @Override
    public float optimize(int[] arrWayPointIds)
    {
        int nWayPointCount = arrWayPointIds.length;
        int[] arrNewIds = new int[nWayPointCount];
        float fMinDist = mDistanceMgr.calculateLength(arrWayPointIds);

        for (int i = 0; i < nWayPointCount - 1; i++)
        {
            for (int j = i + 1; j < nWayPointCount; j++)
            {
                twoOptExchange(arrWayPointIds, arrNewIds, i, j);

                // Reversals that break a time window are skipped even when they are shorter.
                if (isOverTime(arrNewIds)) // 如果时间超出, 则不符合条件
                {
                    continue;
                }

                float fNewDist = mDistanceMgr.calculateLength(arrNewIds);
                if (fNewDist < fMinDist) {
                    // 如果能找到更优解, 复制更优解到arrWayPointIds并重新搜索
                    ArrayUtil.copyArray(arrNewIds, arrWayPointIds);
                    fMinDist = fNewDist;
                    // After the loop increment the scan restarts from the pair (0,1).
                    i = j = 0;
                }
            }
        }

        return fMinDist;
    }

    /**
     * Returns true as soon as any stop misses its window. It applies the same clock and checks as
     * the timed greedy generator, so an order produced by that generator passes unchanged.
     */
    private boolean isOverTime(int[] arrWayPointIds)
    {
        int nWayPointCount = arrWayPointIds.length;
        List<RoutePoint> arrWayPoints = mInitRoute.arrWayPoints;
        int index;

        // 检验首点的时间是否太晚
        float fTime = mInitRoute.startTime;
        RoutePoint ptStart = mInitRoute.ptStart;
        if (mTimeMgr.isTooLate(fTime, ptStart))
        {
            return true;
        }
        fTime = mTimeMgr.updateVisitTime(fTime, ptStart);

        // 检验此点的时间是否太早或太晚
        index = arrWayPointIds[0];
        RoutePoint pt0 = arrWayPoints.get(index);
        // The first waypoint is reached using the start travel time, not a waypoint-to-waypoint
        // leg.
        fTime += mTimeMgr.getStartTrafficTime(index);
        if (mTimeMgr.isTooEarly(fTime, pt0) || mTimeMgr.isTooLate(fTime, pt0))
        {
            return true;
        }
        fTime = mTimeMgr.updateVisitTime(fTime, pt0);

        for (int i = 1; i < nWayPointCount; i++)
        {
            index = arrWayPointIds[i];
            RoutePoint pt = arrWayPoints.get(index);
            fTime += mTimeMgr.getTrafficTime(arrWayPointIds[i - 1], index);
            if (mTimeMgr.isTooEarly(fTime, pt) || mTimeMgr.isTooLate(fTime, pt))
            {
                return true;
            }

            fTime = mTimeMgr.updateVisitTime(fTime, pt);
        }

        // 尾点
        RoutePoint ptEnd = mInitRoute.ptEnd;
        // At the end point only lateness is checked, so arriving early there is allowed.
        fTime += mTimeMgr.getEndTrafficTime(arrWayPointIds[nWayPointCount - 1]);
        if (mTimeMgr.isTooLate(fTime, ptEnd))
        {
            return true;
        }

        return false;
    }
}
