/*
 * Base class for greedy route builders. It holds a link matrix between waypoints, built once from
 * the distance manager, and a working copy that subclasses reset and then update as they visit
 * points.
 */
package com.elverex.freetrip.core.ovrp.greedy;

import com.elverex.freetrip.core.math.la.Matrixi;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;

/**
 * 贪心路线生成器
 *
 */
public abstract class GreedyRouteGenerator
{
    protected Matrixi mMatNeighbour; // 相邻矩阵
    /**
     * Pristine link matrix; it is filled once in the constructor and afterwards only copied from.
     */
    protected Matrixi mMatNeighbourOri;

    protected DistanceManager mDistanceMgr;

    public GreedyRouteGenerator(DistanceManager distMgr)
    {
        mDistanceMgr = distMgr;

        createNeighbourMatrix();
    }

    /**
     * 创建相邻矩阵
     */
    private void createNeighbourMatrix()
    {
        int nWayPointCount = mDistanceMgr.getWayPointCount();
        mMatNeighbour = new Matrixi(nWayPointCount);
        mMatNeighbourOri = new Matrixi(nWayPointCount);

        for (int i = 0; i < nWayPointCount; i++)
        {
            for (int j = 0; j < nWayPointCount; j++)
            {
                // 有连接的两个点标记为1
                if (mDistanceMgr.getDistance(i, j) >= 0)
                {
                    mMatNeighbourOri.set(i, j, 1);  // 有连接的点标记为1
                }
            }
        }
    }

    protected void updateNeighbourMatrix(int nId)
    {
        int nCount = mMatNeighbour.getRowCount();
        for (int i = 0; i < nCount; i++)
        {
            // 从任意点到nId点的路径都不能再添加
            if (mMatNeighbour.get(i, nId) > 0)
            {
                mMatNeighbour.set(i, nId, 0);
            }
        }
    }

    public abstract boolean generateRoute(int[] arrWayPointIds, int nStartId);
}
