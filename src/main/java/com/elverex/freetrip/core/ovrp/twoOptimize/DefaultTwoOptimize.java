/*
 * Improves a visiting order with 2-opt: it tries reversing every contiguous segment and keeps any
 * reversal that lowers the length, then rescans until no reversal helps. The passed array is
 * rewritten in place, and the final length is returned.
 */
package com.elverex.freetrip.core.ovrp.twoOptimize;

import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;
import com.elverex.freetrip.core.util.ArrayUtil;

/**
 * 默认的2-Optimize
 * 所有的点连续的区域都尝试颠倒顺序,找到当前路径的最优解, 直到不能再找到更优的解
 *
 */
public class DefaultTwoOptimize extends TwoOptimize
{
    private DistanceManager mDistanceMgr;

    public DefaultTwoOptimize(DistanceManager distMgr)
    {
        mDistanceMgr = distMgr;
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
                // For ids [a,b,c,d,e] with i=1 and j=3, the candidate is [a,d,c,b,e].
                twoOptExchange(arrWayPointIds, arrNewIds, i, j);

                float fNewDist = mDistanceMgr.calculateLength(arrNewIds);
                if (fNewDist < fMinDist) {
                    // 如果能找到更优解, 复制更优解到arrWayPointIds并重新搜索
                    ArrayUtil.copyArray(arrNewIds, arrWayPointIds);
                    fMinDist = fNewDist;
                    // After the loop increment the scan resumes at i=0, j=1, so every pair is
                    // checked again against the new order.
                    i = j = 0;
                }
            }
        }
        return fMinDist;
    }
}
