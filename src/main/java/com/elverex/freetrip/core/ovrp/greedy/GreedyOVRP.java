/*
 * Solves the open route problem by trying each waypoint as the first stop: a greedy generator
 * builds an order, a 2-opt pass shortens it in place, and the shortest result is kept. The init
 * overload chooses the solvers: the plain one uses distance only, while the one with speed and
 * start time adds time-window checks through the time manager. Call solve only after init has
 * succeeded, because both solvers are created there.
 */
package com.elverex.freetrip.core.ovrp.greedy;

import com.elverex.freetrip.core.ovrp.OVRP;
import com.elverex.freetrip.core.ovrp.RoutePoint;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;
import com.elverex.freetrip.core.ovrp.twoOptimize.DefaultTwoOptimize;
import com.elverex.freetrip.core.ovrp.twoOptimize.TimeTwoOptimize;
import com.elverex.freetrip.core.ovrp.twoOptimize.TwoOptimize;
import com.elverex.freetrip.core.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于贪心算法的OVRP问题
 *
 */
public class GreedyOVRP extends OVRP
{
    /**
     * Fills an array with a waypoint index order for a given first stop; it stays null until an
     * init call succeeds.
     */
    private GreedyRouteGenerator mRouteGenerator;
    private TwoOptimize mTwoOptimize;

    public GreedyOVRP(DistanceManager distMgr)
    {
        super(distMgr);
    }

    /**
     * Plain-distance variant. The solvers are built after super.init because they read
     * mDistanceMgr, which is only ready when super.init succeeded.
     */
    @Override
    public boolean init(RoutePoint ptStart, RoutePoint ptEnd, List<RoutePoint> arrWayPoints)
    {
        boolean bRet = super.init(ptStart, ptEnd, arrWayPoints);

        if (bRet) {
            mRouteGenerator = new DefaultGreedyRouteGenerator(mDistanceMgr);
            mTwoOptimize = new DefaultTwoOptimize(mDistanceMgr);
        }

        return bRet;
    }

    @Override
    public boolean init(RoutePoint ptStart, RoutePoint ptEnd, List<RoutePoint> arrWayPoints, float fSpeed, float startTime)
    {
        boolean bRet = super.init(ptStart, ptEnd, arrWayPoints, fSpeed, startTime);

        if (bRet) {
            mRouteGenerator = new TimeGreedyRouteGenerator(mDistanceMgr, mTimeMgr, mInitRoute);
            mTwoOptimize = new TimeTwoOptimize(mDistanceMgr, mTimeMgr, mInitRoute);
        }

        return bRet;
    }

    @Override
    public boolean solve()
    {
        List<RoutePoint> arrInitWayPoints = mInitRoute.arrWayPoints;
        int nWayPointCount = arrInitWayPoints.size();
        int[] arrWayPointIds = new int[nWayPointCount];
        // The best order is reallocated on each solve, so results from an earlier solve do not
        // survive into this one.
        mArrOptWayPointIds = new int[nWayPointCount];
        boolean bHasSolution = false;
        float fMinLength = Float.MAX_VALUE;

        // 遍历尝试每一个起点, 选择长度最短的路线
        for (int i = 0; i < nWayPointCount; i++)
        {
            // The same buffer is reused for every start point: a successful generateRoute
            // overwrites every slot, and the optimizer then reorders it in place and returns its
            // length.
            if (mRouteGenerator.generateRoute(arrWayPointIds, i))
            {
                bHasSolution = true;
                float fLength = mTwoOptimize.optimize(arrWayPointIds);
                // The strict comparison keeps the earliest start point when two lengths are equal.
                if (fLength < fMinLength)
                {
                    fMinLength = fLength;
                    ArrayUtil.copyArray(arrWayPointIds, mArrOptWayPointIds);
                }
            }
        }

        // When there are no waypoints, or every start point fails, mOptRoute is left untouched and
        // false is returned.
        if (bHasSolution)
        {
            mOptRoute.fLength = fMinLength;
            mOptRoute.ptStart = mInitRoute.ptStart;
            mOptRoute.ptEnd = mInitRoute.ptEnd;
            mOptRoute.arrWayPoints = new ArrayList<RoutePoint>(nWayPointCount);
            List<RoutePoint> arrOptWayPoints = mOptRoute.arrWayPoints;
            for (int i = 0; i < nWayPointCount; i++)
            {
                // The stored indices map back into the original waypoint list, so the result holds
                // the same RoutePoint objects as the input.
                RoutePoint pt = arrInitWayPoints.get(mArrOptWayPointIds[i]);
                arrOptWayPoints.add(pt);
            }
        }

        return bHasSolution;
    }
}
