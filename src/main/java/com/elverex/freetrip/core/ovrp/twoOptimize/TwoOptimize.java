package com.elverex.freetrip.core.ovrp.twoOptimize;

/**
 * 2-Optimize
 * 所有的点连续的区域都尝试颠倒顺序,找到当前路径的最优解, 直到不能再找到更优的解
 *
 */
public abstract class TwoOptimize
{
    /**
     * 2-opt交换
     * @param arrWayPointIds 原路线
     * @param arrNewIds 新路线
     * @param nId1 开始点
     * @param nId2 终点
     */
    protected void twoOptExchange(int[] arrWayPointIds, int[] arrNewIds, int nId1, int nId2)
    {
        int nWayPointCount = arrWayPointIds.length;
        int i;
        for (i = 0; i < nId1; i++)
        {
            arrNewIds[i] = arrWayPointIds[i];
        }

        int nSum = nId1 + nId2;
        for (i = nId1; i <= nId2; i++)
        {
            arrNewIds[i] = arrWayPointIds[nSum - i];
        }

        for (i = nId2 + 1; i < nWayPointCount; i++)
        {
            arrNewIds[i] = arrWayPointIds[i];
        }
    }

    /**
     * 执行优化
     * @param arrWayPointIds 优化前的点序号数组
     * @return 优化后的路线长度
     */
    public abstract float optimize(int[] arrWayPointIds);
}
