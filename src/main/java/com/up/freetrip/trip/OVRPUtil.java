/*
 * Reorders cities or scheduled spots into a visit order using a greedy open route solver over
 * spherical distances. Each optimize method converts its start, end and way items into WGS84 route
 * points, runs init and then solve, and maps the solver's way point indexes back onto the input
 * list. If init or solve fails, the way items come back in their original order in a new list.
 */
package com.up.freetrip.trip;

import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.map.MapUtil;
import com.elverex.freetrip.core.ovrp.OVRP;
import com.elverex.freetrip.core.ovrp.RoutePoint;
import com.elverex.freetrip.core.ovrp.distanceManager.DistanceManager;
import com.elverex.freetrip.core.ovrp.distanceManager.SphereDistanceManager;
import com.elverex.freetrip.core.ovrp.greedy.GreedyOVRP;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.BusinessHours;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * Optimizing visit position route tool
 *
 */
public class OVRPUtil {
	
	public OVRPUtil() {}
	
	/**
	 * The result has wayCitys.size() entries and relies on getOptWayPointIndex holding at least
	 * that many valid indexes into wayCitys.
	 */
	public List<City> optimizeCitys(City startCity, City endCity, List<City> wayCitys) {
		int cnt = wayCitys.size();
		List<City> listResult = new ArrayList<City>(cnt);
		
		DistanceManager distanceManager = new SphereDistanceManager();

		OVRP ovrp = new GreedyOVRP(distanceManager);
		RoutePoint ptStart = getRoutePoint(startCity);
		RoutePoint ptEnd = getRoutePoint(endCity);
		// Null when any way city lacks a position; the list is passed to init as it is.
		List<RoutePoint> arrWayPoints = getRoutePointsFromCitys(wayCitys);
		if (ovrp.init(ptStart, ptEnd, arrWayPoints)) {
			if (ovrp.solve()) {
				int[] arrWayPointIds = ovrp.getOptWayPointIndex();
				for (int i = 0; i < cnt; ++i) {
					City city = wayCitys.get(arrWayPointIds[i]);
					listResult.add(city);
				}
			} else {
				listResult.addAll(wayCitys);
			}
		} else {
			listResult.addAll(wayCitys);
		}
		return listResult;
	}
	
	/**
	 * Unlike the city version, the solver also gets a travel speed and a start time, and each way
	 * point carries a visit time and an open and close window.
	 */
	public List<ScheduledSpot> optimizeSpots(ScheduledSpot startSpot, ScheduledSpot endSpot, List<ScheduledSpot> wayScheduledSpots, float fSpeed,
			long startTime) {
		int cnt = wayScheduledSpots.size();
		List<ScheduledSpot> listResult = new ArrayList<ScheduledSpot>(cnt);
		DistanceManager distanceManager = new SphereDistanceManager();
		OVRP ovrp = new GreedyOVRP(distanceManager);
		RoutePoint ptStart = getRoutePoint(startSpot);
		RoutePoint ptEnd = getRoutePoint(endSpot);
		List<RoutePoint> arrWayPoints = getRoutePointsFromScheduledSpots(wayScheduledSpots);
		
		if (ovrp.init(ptStart, ptEnd, arrWayPoints, fSpeed, startTime)) {
			if (ovrp.solve()) {
				int[] arrWayPointIds = ovrp.getOptWayPointIndex();
				for (int i = 0; i < cnt; ++i) {
					ScheduledSpot spot = wayScheduledSpots.get(arrWayPointIds[i]);
					listResult.add(spot);
				}
			} else {
				listResult.addAll(wayScheduledSpots);
			}
		} else {
			listResult.addAll(wayScheduledSpots);
		}
		return listResult;
	}
	
	/**
	 * Works like the ScheduledSpot overload, but the start and end are bare positions whose window
	 * spans a whole day with no visit time.
	 */
	public List<ScheduledSpot> optimizeSpots(Position startPos, Position endPos, List<ScheduledSpot> wayScheduledSpots, float fSpeed,
			long startTime) {
		int cnt = wayScheduledSpots.size();
		List<ScheduledSpot> listResult = new ArrayList<ScheduledSpot>(cnt);
		DistanceManager distanceManager = new SphereDistanceManager();
		OVRP ovrp = new GreedyOVRP(distanceManager);
		RoutePoint ptStart = getRoutePoint(startPos);
		RoutePoint ptEnd = getRoutePoint(endPos);
		List<RoutePoint> arrWayPoints = getRoutePointsFromScheduledSpots(wayScheduledSpots);
		
		if (ovrp.init(ptStart, ptEnd, arrWayPoints, fSpeed, startTime)) {
			if (ovrp.solve()) {
				int[] arrWayPointIds = ovrp.getOptWayPointIndex();
				for (int i = 0; i < cnt; ++i) {
					ScheduledSpot spot = wayScheduledSpots.get(arrWayPointIds[i]);
					listResult.add(spot);
				}
			} else {
				listResult.addAll(wayScheduledSpots);
			}
		} else {
			listResult.addAll(wayScheduledSpots);
		}
		return listResult;
	}
	/**
	 * Only the position is set, so the city route has no timing; returns null when the city has no
	 * position.
	 */
	private RoutePoint getRoutePoint(City city) {
		RoutePoint point = null;
		Position pos = city.getPosition();
		if (pos != null) {
			point = new RoutePoint();
			Location loc = PositionHelper.getLocation(pos);
			point.positon = MapUtil.convertToWGS84(loc);
		}
		return point;
	}
	private RoutePoint getRoutePoint(Position pos) {
		RoutePoint point = null;
		if (pos != null) {
			point = new RoutePoint();
			Location loc = PositionHelper.getLocation(pos);
			point.positon = MapUtil.convertToWGS84(loc);
			point.visitTime = 0L;
			point.openTime = 0L;
			// One day in milliseconds
			point.closeTime = 86400000L;
		}
		return point;
	}
	/**
	 * Returns null when the spot or its position is missing, which makes the whole way point list
	 * null.
	 */
	private RoutePoint getRoutePoint(ScheduledSpot sspot) {
		Spot spot = sspot.getSpot();
		if (spot == null)
			return null;
		Position pos = spot.getPosition();
		if (pos == null)
			return null;
		RoutePoint point = new RoutePoint();
		Location loc = PositionHelper.getLocation(pos);
		point.positon = MapUtil.convertToWGS84(loc);
		point.visitTime = getProposalTime(spot);
		BusinessHours bh = getBusinessHour(spot);
		long proposalStartTime = spot.getProposalStartTime();
		long proposalEndTime = spot.getProposalEndTime();
		// A positive proposal time overrides business hours; a zero or negative one falls back to
		// them, already normalized by getBusinessHour.
		if (proposalStartTime > 0) {
			point.openTime = proposalStartTime;
		} else {
			point.openTime = bh.getOpenTime();
		}
		if (proposalEndTime > 0) {
			point.closeTime = proposalEndTime;
		} else {
			point.closeTime = bh.getCloseTime();
		}
		/* In case of open time not before close time, close on the next day */
		if (point.openTime >= point.closeTime) {
			// E.g. an open time of 79200000 (22:00) and a close time of 7200000 (02:00) give a
			// close time of 93600000, two hours past the day's end.
			point.closeTime += 86400000L;
		}
		
		return point;
	}
	
	private long getProposalTime(Spot spot) {
		long proposalTime;
		if (spot == null) {
			proposalTime = 0;
		} else {
			proposalTime = spot.getProposalTime();
			// A positive proposal time on the spot wins; otherwise a default comes from the
			// category type, and a missing category is treated as type 2000.
			if(proposalTime>0)
				return proposalTime;
			
			int spotType = 2000;
			Category category = spot.getCategory();
			if (category != null) {
				spotType = category.getType();
			}
			// Default visit time in milliseconds by spot type
			switch (spotType) {
			// Every type gets one hour (3600000 ms) except 2002, which gets two and a half hours
			// (9000000 ms), and 2004, which gets thirty minutes (1800000 ms).
			case 2000:
				proposalTime = 3600000L;
				break;
			case 2001:
				proposalTime = 3600000L;
				break;
			case 2002:
				proposalTime = 9000000L;
				break;
			case 2003:
				proposalTime = 3600000L;
				break;
			case 2004:
				proposalTime = 1800000L;
				break;
			case 2005:
				proposalTime = 3600000L;
				break;
			case 2006:
				proposalTime = 3600000L;
				break;
			case 2007:
				proposalTime = 3600000L;
				break;
			case 2009:
				proposalTime = 3600000L;
				break;
			default:
				proposalTime = 3600000L;
				break;
			}
		}
		return proposalTime;
	}
	
	private BusinessHours getBusinessHour(Spot spot) {
		/* Default open time and close time */
		long openTime = 0;
		long closeTime = 86400000L;
		
		// The normalized times are written back into the BusinessHours object the spot returns, or
		// into a new one when the spot has none; zero or negative times keep the defaults of 0 and
		// one day.
		BusinessHours bh = spot.getBusinessHours();
		if (null != bh) {
			long tempOpenTime = bh.getOpenTime();
			long tempCloseTime = bh.getCloseTime();
			if (tempOpenTime > 0) {
				openTime = tempOpenTime;
			}
			if (tempCloseTime > 0) {
				closeTime = tempCloseTime;
			}
			/* In case of open time not before close time, close on the next day */
			if (openTime >= closeTime) {
				closeTime += 86400000L;
			}
		} else {
			bh = new BusinessHours();
		}
		bh.setOpenTime(openTime);
		bh.setCloseTime(closeTime);
		return bh;
	}
	
	private List<RoutePoint> getRoutePointsFromScheduledSpots(List<ScheduledSpot> listSSpot) {
		List<RoutePoint> arrPoints = new ArrayList<RoutePoint>(listSSpot.size());
		for (ScheduledSpot sspot : listSSpot) {
			RoutePoint pt = getRoutePoint(sspot);
			if (pt != null)
				arrPoints.add(pt);
			else {
				// A single point without a position discards all the points, so the solver gets
				// null rather than a shorter list whose indexes would no longer match the input.
				arrPoints = null;
				break;
			}
		}
		return arrPoints;
	}
	
	private List<RoutePoint> getRoutePointsFromCitys(List<City> listCity) {
		List<RoutePoint> arrPoints = new ArrayList<RoutePoint>(listCity.size());
		for (City city : listCity) {
			RoutePoint pt = getRoutePoint(city);
			if (pt != null)
				arrPoints.add(pt);
			else {
				arrPoints = null;
				break;
			}
		}
		return arrPoints;
	}
}
