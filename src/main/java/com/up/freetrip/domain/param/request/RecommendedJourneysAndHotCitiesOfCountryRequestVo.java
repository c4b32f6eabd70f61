/*
 * Builds one GET request for the recommended journeys and hot cities of several countries at once,
 * given as arrays of IDs or codes.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class RecommendedJourneysAndHotCitiesOfCountryRequestVo extends
		RequestVo {

	public static class RecommendedJourneysAndHotCitiesOfCountryRequestData {
		/**
		 * Both arrays stay null until assigned, while the two amounts already hold 6 each, so a
		 * caller may leave them as they are.
		 */
		public long[] countryIds;
		/**
		 * 国家编码
		 */
		public String[] countryCodes;
		
		/**
		 * 城市数量 ，不指定时，默认6条
		 */
		public int cityAmount = 6;
		
		/**
		 * 行程数量 ，不指定时，默认6条
		 */
		public int journeyAmount = 6;
	}

	/**
	 * 请求参数
	 */
	public RecommendedJourneysAndHotCitiesOfCountryRequestData data;

	public RecommendedJourneysAndHotCitiesOfCountryRequestVo() {

		this.method = "GET";
		this.uri = "/strategy/list/countries";
	}
}
