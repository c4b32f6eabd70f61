/*
 * Splits the plane with the line through the end position that is perpendicular to the
 * start-to-end direction, and tells which side a position lies on. init must succeed before
 * isOnStartSide, which throws otherwise. Both methods convert coordinates to WGS84 first, so the
 * line and the tested point share one system.
 */
package com.up.freetrip.trip;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.map.MapUtil;
import com.up.freetrip.domain.metadata.Position;

/**
 * Default implementation for ranger interface.
 * 
 */
public class DefaultRanger implements Ranger {
	/**
	 * Coefficients A, B and C of A·lat + B·lon + C = 0, set by init.
	 */
	private double mLine[] = new double[3];
	private boolean mIsInitialized;
	public DefaultRanger() {
		mIsInitialized = false;
	}
	@Override
	public boolean init(Position startPos, Position endPos) {
		Location startLoc = PositionHelper.getLocation(startPos);
		Location endLoc = PositionHelper.getLocation(endPos);
		if (MapUtil.isAvailablePosition(startLoc) && MapUtil.isAvailablePosition(endLoc)) {
			/* Convert location to WGS84 */
			startLoc = MapUtil.convertToWGS84(startLoc);
			endLoc = MapUtil.convertToWGS84(endLoc);
			double fEndLatitude = endLoc.getLatitude();
			double fEndLongitude = endLoc.getLongitude();
			// Generate the line through the end position, perpendicular to the trip direction.
			/* A = y1 - y2 */
			mLine[0] = startLoc.getLatitude() - fEndLatitude;
			/* B = x1 - x2 */
			mLine[1] = startLoc.getLongitude() - fEndLongitude;
			/* C = -(A * y2 + B * x2) */
			mLine[2] = -fEndLatitude * mLine[0] - mLine[1] * fEndLongitude;
			// A later failed init returns early, leaving this flag and the previous line
			// unchanged.
			mIsInitialized = true;
			return true;
		}
		return false;
	}
	@Override
	public boolean isOnStartSide(Position position) throws FreeTripException {
		Location loc = PositionHelper.getLocation(position);
		if (!MapUtil.isAvailablePosition(loc)) {
			throw new FreeTripException("Given position is not available.");
		}
		if (!mIsInitialized) {
			throw new FreeTripException("Ranger isn't initialized.");
		}
		loc = MapUtil.convertToWGS84(loc);
		boolean bIsValid = true;
		// Plugging in the start gives A(y1 - y2) + B(x1 - x2) = A² + B², which is positive
		// whenever start and end differ, so a positive value means the start side; a point exactly
		// on the line counts as not on the start side.
		if ((mLine[0] * loc.getLatitude() + mLine[1] * loc.getLongitude() + mLine[2]) > 0) {
			bIsValid = true;
		} else {
			bIsValid = false;
		}
		return bIsValid;
	}

	public static void main(String[] args) {
		Position startPos = new Position();
		Position endPos = new Position();
		Position position = new Position();
		startPos.setLatitude(13.75709373);
		startPos.setLongitude(100.5076101);
		endPos.setLatitude(13.75399605);
		endPos.setLongitude(100.5027165);
		// A point one ten-millionth of the way from the end back toward the start, just past the
		// dividing line.
		position.setLatitude((startPos.getLatitude() * 0.0000001 + endPos.getLatitude() * 0.9999999));
		position.setLongitude((startPos.getLongitude() * 0.0000001 + endPos.getLongitude() * 0.9999999));

		Ranger ranger = new DefaultRanger();
		if (!ranger.init(startPos, endPos)) {
			System.out.println("initialize failed!");
		} else {
			try {
				if (ranger.isOnStartSide(position)) {
					System.out.println("True!");
				} else {
					System.out.println("False!");
				}
			} catch (FreeTripException e) {
				e.printStackTrace();
			}
		}
	}
}
