package com.up.freetrip.trip;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.up.freetrip.domain.metadata.Position;

/**
 * A ranger tool, splits two dimensional space in two parts
 * giving them meaning as two side of the start
 * 
 */
public interface Ranger {
    /**
     * Initializes this ranger.
	 * @param startPos Start position of trip.
	 * @param endPos End position of trip.
	 * @return If the ranger is initialized, return true, else return false.
	 */
	boolean init(Position startPos, Position endPos);
	/**
	 * Indicates the given position should be on the start side of ranger.
	 * @param position Given position.
	 * @return If the given position should be on the start side, return true, else return false.
	 */
	boolean isOnStartSide(Position position) throws FreeTripException;
}
