/*
 * Describes one journey list query for JourneyListLoader: its endpoint, HTTP method and extra
 * parameters.
 */
package com.taldator.main.util.journey;

import com.taldator.main.http.HttpConnection;

import java.util.Map;

public abstract class JourneyFilter
{

	public abstract String getUrl();

	public abstract HttpConnection.HttpMethod getMethod();

	public abstract Map<String, String> getParams();

}
