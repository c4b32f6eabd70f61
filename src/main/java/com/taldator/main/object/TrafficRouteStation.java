/*
 * Plain holder for a route between two points: departure and arrival ScheduledSpot objects plus
 * their departure and arrival city ids, exposed through getters and setters with no checks.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.journey.ScheduledSpot;

public class TrafficRouteStation extends FreeTrip {

	private ScheduledSpot    depScheduledSpot;
	private ScheduledSpot    arrScheduledSpot;
	/**
	 * Unset ids are 0, since primitive longs cannot be null.
	 */
	private long             depCityId;
	private long             arrCityId;

	public ScheduledSpot getDepScheduledSpot() {
		return depScheduledSpot;
	}

	public void setDepScheduledSpot(ScheduledSpot depScheduledSpot) {
		this.depScheduledSpot = depScheduledSpot;
	}

	public ScheduledSpot getArrScheduledSpot() {
		return arrScheduledSpot;
	}

	public void setArrScheduledSpot(ScheduledSpot arrScheduledSpot) {
		this.arrScheduledSpot = arrScheduledSpot;
	}

	public long getDepCityId() {
		return depCityId;
	}

	public void setDepCityId(long depCityId) {
		this.depCityId = depCityId;
	}

	public long getArrCityId() {
		return arrCityId;
	}

	public void setArrCityId(long arrCityId) {
		this.arrCityId = arrCityId;
	}
}
