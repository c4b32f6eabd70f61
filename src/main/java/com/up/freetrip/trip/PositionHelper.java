/*
 * Converts between Position and Location by copying latitude, longitude and address and mapping
 * the coordinate system code; a null input gives null.
 */
package com.up.freetrip.trip;

import com.elverex.freetrip.core.map.Location;
import com.up.freetrip.domain.metadata.Position;

/**
 * This class is a helper class using to support the conversions between Position and Location 
 * 
 */
public class PositionHelper {
	
	public static Location getLocation(Position pos) {
		Location loc;
		if (pos == null) {
			loc = null;
		} else {
			loc = new Location();
			loc.setLatitude(pos.getLatitude());
			loc.setLongitude(pos.getLongitude());
			int coordSys = positionToLocation(pos.getCoordinateSystem());
			loc.setCoordinateSystem(coordSys);
			loc.setAddress(pos.getAddress());
		}
		return loc;
	}
	
	public static Position getPosition(Location loc) {
		Position pos;
		if (loc == null) {
			pos = null;
		} else {
			pos = new Position();
			pos.setLatitude(loc.getLatitude());
			pos.setLongitude(loc.getLongitude());
			int coordSys = locationToPosition(loc.getCoordinateSystem());
			pos.setCoordinateSystem(coordSys);
			pos.setAddress(loc.getAddress());
		}
		return pos;
	}
	
	/**
	 * Codes 2001 and 2002 pass through unchanged, and any other value, e.g. 0 or 2005, becomes
	 * 2000; positionToLocation applies the same mapping in the other direction.
	 */
	public static int locationToPosition(int coordSys) {
		// Unknown coordinate systems map to 2000
		int result = 2000;
		switch (coordSys) {
		case 2001:
			result = 2001;
			break;
		case 2002:
			result = 2002;
			break;
		default:
			break;
		}
		return result;
	}
	
	public static int positionToLocation(int coordSys) {
		// Unknown coordinate systems map to 2000
		int result = 2000;
		switch (coordSys) {
		case 2001:
			result = 2001;
			break;
		case 2002:
			result = 2002;
			break;
		default:
			break;
		}
		return result;
	}
	
}
