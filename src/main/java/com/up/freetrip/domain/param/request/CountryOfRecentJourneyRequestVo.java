/*
 * Builds a GET request for the country of a user's recent journey, with the user ID carried in a
 * nested payload object.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class CountryOfRecentJourneyRequestVo extends RequestVo {
	/**
	 * 请求数据：用户ID
	 */
	public static class CountryOfRecentJourneyRequestData {
		public long uid;
	}

	/**
	 * 请求参数
	 */
	public CountryOfRecentJourneyRequestData data;

	/**
	 * data stays null until a caller assigns it.
	 */
	public CountryOfRecentJourneyRequestVo() {

		this.method = "GET";
		this.uri = "/country/recent_journey";
	}
}
