/*
 * Mutable parameter holder for two long ids with plain accessors; countryId starts at -1, while
 * classId starts at 0 until set.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

public class InsuranceDetailParams extends FreeTrip {
	private long countryId = -1;
	
	private long classId;
	
	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	public long getClassId() {
		return classId;
	}

	public void setClassId(long classId) {
		this.classId = classId;
	}

	
}
