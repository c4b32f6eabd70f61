/*
 * Builds a greedy visiting order that respects time windows. A running clock moves from the route
 * start time through the start point, each waypoint and the end point, and the time manager
 * supplies travel times, visit updates and too-early or too-late checks. At each step the code
 * picks the nearest linked, unvisited waypoint that is reachable in time. It gives up on the whole
 * start point as soon as any candidate is too late.
 */
package com.elverex.freetrip.core.ovrp.greedy;

import com.elverex.freetrip.core.ovrp.OVRPRoute;
import com.elverex.freetrip.core.ovrp.RoutePoint;
import com.elverex.freetrip.core.ovrp.TimeManager;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;

import java.util.List;

/**
 * 带时间的贪心路线生成器
 *
 */
public class TimeGreedyRouteGenerator extends GreedyRouteGenerator
{
    private TimeManager mTimeMgr;
    private OVRPRoute mInitRoute;

    /**
     * 构造函数
     * @param distMgr   距离管理器
     * @param timeMgr   时间管理器
     * @param initRoute 初始路线数据
     */
    public TimeGreedyRouteGenerator(DistanceManager distMgr, TimeManager timeMgr, OVRPRoute initRoute)
    {
        super(distMgr);

        mTimeMgr = timeMgr;
        mInitRoute = initRoute;
    }

    @Override
    public boolean generateRoute(int[] arrWayPointIds, int nStartId)
    {
        mMatNeighbour.copyOf(mMatNeighbourOri);

        List<RoutePoint> arrWayPoints = mInitRoute.arrWayPoints;
        int nWayPointCount = arrWayPoints.size();

        // 检验首点的时间是否太晚
        RoutePoint ptStart = mInitRoute.ptStart;
        // The clock starts at the route's start time, and the start point is checked before any
        // waypoint is placed.
        float fTime = mInitRoute.startTime;
        if (mTimeMgr.isTooLate(fTime, ptStart))
        {
            return false;
        }
        fTime = mTimeMgr.updateVisitTime(fTime, ptStart);

        // 检验此点的时间是否太早或太晚
        RoutePoint pt0 = arrWayPoints.get(nStartId);
        // Travel from the start point to the first waypoint is added before that waypoint's window
        // is checked; a first waypoint reached too early is rejected outright rather than waited
        // for.
        fTime += mTimeMgr.getStartTrafficTime(nStartId);
        if (mTimeMgr.isTooEarly(fTime, pt0) || mTimeMgr.isTooLate(fTime, pt0))
        {
            return false;
        }
        fTime = mTimeMgr.updateVisitTime(fTime, pt0);

        arrWayPointIds[0] = nStartId;
        updateNeighbourMatrix(nStartId);

        int curId = nStartId;
        for (int i = 1; i < nWayPointCount; i++)
        {
            // 找最近点
            curId = findNearestPoint(curId, fTime);
            if (curId < 0)
            {
                // 找不到到达点的情况
                return false;
            }

            // The clock moves along the leg actually taken, from the previously chosen index, and
            // then through the new point's visit.
            fTime += mTimeMgr.getTrafficTime(arrWayPointIds[i - 1], curId);
            RoutePoint pt = arrWayPoints.get(curId);
            fTime = mTimeMgr.updateVisitTime(fTime, pt);

            arrWayPointIds[i] = curId;
            updateNeighbourMatrix(curId);
        }

        // 检验尾点的时间是否太晚
        RoutePoint ptEnd = mInitRoute.ptEnd;
        // After the last waypoint, travel to the end point is added, and only lateness there
        // decides the final result.
        fTime += mTimeMgr.getEndTrafficTime(arrWayPointIds[nWayPointCount - 1]);
        if (mTimeMgr.isTooLate(fTime, ptEnd))
        {
            return false;
        }

        return true;
    }

    private int findNearestPoint(int nStartId, float fTime)
    {
        // 找最近点
        float fMinDist = Float.MAX_VALUE;
        int nMinId = -1;
        List<RoutePoint> arrWayPoints = mInitRoute.arrWayPoints;
        int nCount = mDistanceMgr.getWayPointCount();
        for (int i = 0; i < nCount; i++)
        {
            if (mMatNeighbour.get(nStartId, i) <= 0) // 过滤不可以连接的点
            {
                continue;
            }

            float fCurTime = fTime + mTimeMgr.getTrafficTime(nStartId, i); // 计算到达此点的时间
            RoutePoint pt = arrWayPoints.get(i);
            // If one pending point is already too late, this start point fails, even when another
            // candidate is closer.
            if (mTimeMgr.isTooLate(fCurTime, pt))
            {
                return -1; // 如果太晚, 此路线无解
            }

            // A point reached too early is skipped but stays unvisited, so later steps try it
            // again. For example, with candidate 1 at distance 4 but too early and candidate 2 at
            // distance 6 and on time, candidate 2 is chosen.
            if (mTimeMgr.isTooEarly(fCurTime, pt))
            {
                continue; // 如果太早, 跳过此点
            }

            float fDist = mDistanceMgr.getDistance(nStartId, i);
            if (fDist < fMinDist)
            {
                nMinId = i;
                fMinDist = fDist;
            }
        }

        return nMinId;
    }
}
