/*
 * Statistics for one country's journeys: adds a country id to what BaseStatistics holds; the id
 * stays 0 until set.
 */
package com.up.freetrip.domain.account.analyze;

/**
 * 国家行程统计
 */
public class CountryJourneyStat extends BaseStatistics {

	private long countryId;		// 国家Id

	// constructor 
	public CountryJourneyStat() {
		super();
	}

	// getter and setter
	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}


}
