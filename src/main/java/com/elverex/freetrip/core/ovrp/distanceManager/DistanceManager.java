/*
 * Precomputes distance tables for a route: a way-point-to-way-point matrix, start-to-way-point and
 * way-point-to-end arrays, and a start-to-end distance. They are built either from RoutePoints via
 * the abstract getDistance or from a full matrix. calculateLength and TimeManager then read these
 * tables by way-point index. Each init replaces every table, so one instance holds one route at a
 * time.
 */
package com.elverex.freetrip.core.ovrp.distanceManager;

import com.elverex.freetrip.core.math.la.Matrixf;
import com.elverex.freetrip.core.ovrp.OVRPRoute;
import com.elverex.freetrip.core.ovrp.RoutePoint;

import java.util.List;

// 线程非安全类
public abstract class DistanceManager 
{
	private Matrixf mMatDistance;
	private float[] mArrStartDistance;
	private float[] mArrEndDistance;
	private float mDistanceOfEnds = 0;

	// 创建距离矩阵和起到距离序列
	public void init(OVRPRoute route) 
	{
		// 创建距离矩阵
		createDistanceMatrix(route);
				
		// 创建起到距离序列
		createStartDistanceArray(route);
		
		// 创建到终到距离序列
		createEndDistanceArray(route);
		
		// This uses the subclass metric directly between the two end points.
		mDistanceOfEnds = getDistance(route.ptStart, route.ptEnd);
	}
	
	
	// 创建距离矩阵和起到距离序列
	public void init(Matrixf distances) 
	{
		// 创建距离矩阵
		createDistanceMatrix(distances);
				
		// 创建起到距离序列
		createStartDistanceArray(distances);
		
		// 创建到终到距离序列
		createEndDistanceArray(distances);
		
		// In the full-matrix layout, index 0 is the start, the last index is the end, and way
		// point i sits at index i+1. The start-to-end distance is therefore row 0, last column.
		mDistanceOfEnds = distances.get(0, distances.getRowCount() - 1);
	}


	// 计算行程长度
	public float calculateLength(int[] arrWayPointIds)
	{  
		// For example, ids {2, 0} give start-to-2, plus matrix(2, 0), plus 0-to-end. An empty
		// array gives the direct start-to-end distance.
		float fLength = 0;  
		int nWayPointsCount = arrWayPointIds.length;
		if (nWayPointsCount > 0)
		{
	        // 计算从起点到第一个兴趣点的距离
	        fLength += mArrStartDistance[arrWayPointIds[0]];
	        
	        // 计算兴趣点之间的距离
			for (int i = 1; i < nWayPointsCount; i++)
			{
				// 累计出兴趣点间距离
				fLength += mMatDistance.get(arrWayPointIds[i - 1], arrWayPointIds[i]);
			}
			
	        // 计算从最后一个兴趣点到终点的距离
	        fLength += mArrEndDistance[arrWayPointIds[nWayPointsCount - 1]];
		}
		else
			fLength += mDistanceOfEnds;
		
	    // 返回总长度 
	    return fLength;
	}


	// 创建距离矩阵
	private void createDistanceMatrix(OVRPRoute route) 
	{
		List<RoutePoint> arrWayPoints = route.arrWayPoints;
		int nWayPointCount = arrWayPoints.size();
		mMatDistance = new Matrixf(nWayPointCount);
		float dist;
		for (int i = 0; i < nWayPointCount; i++)
		{
			for (int j = i + 1; j < nWayPointCount; j++)
			{
				dist = getDistance(arrWayPoints.get(i), arrWayPoints.get(j));
				mMatDistance.set(i, j, dist);		
			}
		}
		
		// Mirrors the upper triangle because the metric is computed only once per unordered pair.
		// The diagonal is never set.
		for (int i = 1; i < nWayPointCount; i++)
			for (int j = 0; j < i; j++)
				mMatDistance.set(i, j, mMatDistance.get(j, i));
	}


	// 创建距离矩阵
	private void createDistanceMatrix(Matrixf distances) 
	{
		int nCount = distances.getRowCount();
		// Excludes the start and end rows. For example, a 4x4 input holds 2 way points.
		int nWayPointCount = nCount - 2;
		mMatDistance = new Matrixf(nWayPointCount);
		for (int i = 0; i < nWayPointCount; i++)
		{
			for (int j = i + 1; j < nWayPointCount; j++)
			{	
				// The +1 offset skips the start row and column. For example, way points 0 and 1
				// read distances.get(1, 2).
				mMatDistance.set(i, j, distances.get(i + 1, j + 1));		
			}
		}
		
		// The lower triangle is copied from the input rather than mirrored, so an asymmetric
		// matrix keeps both directions.
		for (int i = 1; i < nWayPointCount; i++)
			for (int j = 0; j < i; j++)
				mMatDistance.set(i, j, distances.get(i + 1, j + 1));
	}

	// 创建起点距离序列
	private void createStartDistanceArray(OVRPRoute route)
	{
		List<RoutePoint> arrWayPoints = route.arrWayPoints;
		int nWayPointCount = arrWayPoints.size();
		mArrStartDistance = new float[nWayPointCount];
		RoutePoint ptStart = route.ptStart;
		for (int i = 0; i < nWayPointCount; i++)
			mArrStartDistance[i] = getDistance(ptStart, arrWayPoints.get(i));

	}
	
	
	// 创建起点距离序列
	private void createStartDistanceArray(Matrixf distances)
	{
		int nCount = distances.getRowCount();
		int nWayPointCount = nCount - 2;
		mArrStartDistance = new float[nWayPointCount];
		for (int i = 0; i < nWayPointCount; i++)
			mArrStartDistance[i] = distances.get(0, i + 1);

	}
	
	
	// 创建终点距离序列
	private void createEndDistanceArray(OVRPRoute route)
	{
		List<RoutePoint> arrWayPoints = route.arrWayPoints;
		int nWayPointCount = arrWayPoints.size();
		mArrEndDistance = new float[nWayPointCount];
		RoutePoint ptEnd = route.ptEnd;
		for (int i = 0; i < nWayPointCount; i++)
			mArrEndDistance[i] = getDistance(arrWayPoints.get(i), ptEnd);
	}
	
	
	// 创建终点距离序列
	private void createEndDistanceArray(Matrixf distances)
	{
		int nCount = distances.getRowCount();
		int nWayPointCount = nCount - 2;
		mArrEndDistance = new float[nWayPointCount];
		for (int i = 0; i < nWayPointCount; i++)
			mArrEndDistance[i] = distances.get(i + 1, nCount - 1);
	}
	

	/**
	 * Subclasses supply the point-to-point metric used by init(OVRPRoute). init(Matrixf) never
	 * calls it.
	 */
	public abstract float getDistance(RoutePoint pt1, RoutePoint pt2);
	
	
	// 从起点到指定移动点的距离长度
	public float getStartDistance(int firstId)
	{
		return mArrStartDistance[firstId];
	}


	// 从指定id移动点到指定id移动点的距离长度
	public float getDistance(int preId, int curId)
	{
		return mMatDistance.get(preId, curId);
	}


	// 从指定移动点到终点的距离长度
	public float getEndDistance(int lastId)
	{
		return mArrEndDistance[lastId];
	}


	// 获取终点间的距离
	public float getDistanceOfEnds()
	{
		return mDistanceOfEnds;
	}
	
	
	public int getWayPointCount()
	{
		// The way-point count is taken from the matrix size, so it is valid only after one of the
		// init methods has run.
		return mMatDistance.getColumnCount();
	}
}
