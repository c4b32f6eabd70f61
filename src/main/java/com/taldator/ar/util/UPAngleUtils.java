/*
 * Computes the compass bearing in degrees from one latitude/longitude pair to another, plus a main
 * that prints sample bearings and one distance.
 */
package com.taldator.ar.util;

import com.elverex.freetrip.core.map.SphericalDistanceUtil;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.trip.PositionHelper;

public class UPAngleUtils {
	public static double getYaw(double lat0, double lon0, double lat,
			double lon) {
		double yaw = 0;
		double dLat = lat - lat0;
		double dLon = lon - lon0;
		// Wraps the longitude gap so that a path across the ±180 meridian takes the short way.
		dLon = convertAngle(dLon);
		if (dLon == 0 && dLat == 0) {
			yaw = 0;
		} else if (dLon == 0) {
			if (dLat < 0) {
				yaw = 180;
			} else {
				yaw = 0;
			}
		} else if (dLat == 0) {
			if (dLon < 0) {
				yaw = -90;
			} else {
				yaw = 90;
			}
		} else {
			// Each leg length comes from the spherical distance helper along a single axis, and
			// their ratio gives the angle away from north.
			double disLat = SphericalDistanceUtil.getCoarseDistance(0, 0, dLat,
					0);
			double disLon = SphericalDistanceUtil.getCoarseDistance(0, 0, 0,
					dLon);
			yaw = 180 * Math.atan(disLon / disLat) / Math.PI;
			if (dLon < 0) {
				yaw = yaw * -1;
			}
			// Example: if atan gives 30, a north-east target stays 30, north-west becomes -30,
			// south-west becomes -180 - (-30) = -150, and south-east becomes 180 - 30 = 150.
			if ((dLon > 0 && dLat > 0) || (dLon < 0 && dLat > 0)) {
				// northern half: yaw already correct
			} else if (dLon < 0 && dLat < 0) {
				yaw = -180 - yaw;
			} else if (dLon > 0 && dLat < 0) {
				yaw = 180 - yaw;
			}
		}
		return yaw;
	}

	/**
	 * Shifts by at most one turn: 350 becomes -10 and -200 becomes 160.
	 */
	public static double convertAngle(double x) {

		if (x <= -180) {
			x = 360 + x;
		}

		if (x >= 180) {
			x = x - 360;
		}
		return x;
	}

	/**
	 * for test only
	 * @param in_args
	 */
	public static void main(String[] in_args){
		double length = 10;
		double lon = 116;
		double lat = 41;
		double[][] poss = new double[11][2];
		poss[0][0] = lon;
		poss[0][1] = lat;
		poss[1][0] = lon;
		poss[1][1] = lat + length;
		poss[2][0] = lon + length;
		poss[2][1] = lat + length;
		poss[3][0] = lon + length;
		poss[3][1] = lat;
		poss[4][0] = lon + length;
		poss[4][1] = lat - length;
		poss[5][0] = lon;
		poss[5][1] = lat - length;
		poss[6][0] = lon - length;
		poss[6][1] = lat - length;
		poss[7][0] = lon - length;
		poss[7][1] = lat;
		poss[8][0] = lon - length;
		poss[8][1] = lat + length;
		poss[9][0] = -118.2436849;
		poss[9][1] = 34.0522342;
		poss[10][0] = 55.2707828;
		poss[10][1] = 25.2048493;

		for (int i = 0; i < poss.length; i++) {
			// poss rows hold {lon, lat}, so the indices are swapped to match getYaw's
			// latitude-first order; rows 1, 3, 5 and 7 lie due north, east, south and west and
			// print 0, 90, 180 and -90.
			double yaw = getYaw(lat, lon, poss[i][1], poss[i][0]);
			System.out.println(yaw);
		}
		
		
		Position mPosition = new Position();
		mPosition.setLongitude(114.26);
		mPosition.setLatitude(38.03);
		mPosition.setCoordinateSystem(2000);
		
		Position to = new Position();
		to.setLongitude(-118.2436849);
		to.setLatitude(34.0522342);
		to.setCoordinateSystem(2000);
		
		
		double distance  = SphericalDistanceUtil
		.getDistance(
				PositionHelper.getLocation(mPosition),
				PositionHelper.getLocation(to));
		System.out.println(distance);
		
		
		
	}
}
