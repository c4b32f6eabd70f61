package com.up.freetrip.domain.weather;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * A weather forecast, made of its verbose entries.
 * 
 */
public class Forecast extends FreeTrip {

	/**
	 * Starts null; the setter stores the given list itself, not a copy.
	 */
	private List<ForecastVerbose> verboses;

	public List<ForecastVerbose> getVerboses() {
		return verboses;
	}

	public void setVerboses(List<ForecastVerbose> verboses) {
		this.verboses = verboses;
	}

}
