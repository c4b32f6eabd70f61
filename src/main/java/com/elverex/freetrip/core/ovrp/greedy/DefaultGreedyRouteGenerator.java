/*
 * Builds one visiting order by nearest-neighbour search: from a given first waypoint it keeps
 * moving to the closest waypoint that is still linked and unvisited. The inherited neighbour
 * matrix is reset from its pristine copy on every call, so one instance can build routes for
 * several start points in turn.
 */
package com.elverex.freetrip.core.ovrp.greedy;

import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;

/**
 * 默认贪心路线生成器
 *
 */
public class DefaultGreedyRouteGenerator extends GreedyRouteGenerator
{
    /**
     * 构造函数
     * @param distMgr 距离管理器
     */
    public DefaultGreedyRouteGenerator(DistanceManager distMgr)
    {
        super(distMgr);
    }

    @Override
    public boolean generateRoute(int[] arrWayPointIds, int nStartId)
    {
        boolean bRet = false;
        // Restores every link so that visited marks from an earlier call do not carry over.
        mMatNeighbour.copyOf(mMatNeighbourOri);

        int nWayPointCount = mDistanceMgr.getWayPointCount();
        arrWayPointIds[0] = nStartId;
        updateNeighbourMatrix(nStartId);

        int nId = nStartId;
        for (int i = 1; i < nWayPointCount; i++)
        {
            // 找最近点
            nId = findNearestPoint(nId);
            // No linked, unvisited point is left, so false is returned and the array stays only
            // partly filled.
            if (nId < 0)
            {
                return bRet;
            }

            arrWayPointIds[i] = nId;
            updateNeighbourMatrix(nId);
        }

        bRet = true;
        return bRet;
    }

    private int findNearestPoint(int nStartId)
    {
        // 找最近点
        float fMinDist = Float.MAX_VALUE;
        int nMinId = -1;
        int nCount = mDistanceMgr.getWayPointCount();
        for (int i = 0; i < nCount; i++)
        {
            // Zero means the point was already visited or was never linked; because the comparison
            // is strict, ties keep the lowest index.
            if (mMatNeighbour.get(nStartId, i) <= 0)
            {
                continue;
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
