/*
 * Statistics for one city's journeys: adds a city id to the fields inherited from BaseStatistics.
 */
package com.up.freetrip.domain.account.analyze;

/**
 * 城市行程统计
 */
public class CityJourneyStat extends BaseStatistics {

	private long cityId;	// 城市Id

	// constructor 
	public CityJourneyStat() {
		super();
	}

	// getter and setter
	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

}
