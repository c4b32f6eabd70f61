/*
 * Builds, once at construction, the POST parameter map for the journey customize endpoint from a
 * MakeJourneyParams. Theme and city objects are reduced to id lists and sent as JSON, and the
 * other options are sent as their string values. getUrl, getMethod and getParams expose the
 * endpoint and this fixed map to JourneyFilter.
 */
package com.taldator.main.util.journey;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 按主题和城市定制行程的Filter
 */
public class MakeByThemeAndCityFilter extends JourneyFilter{

	private Map<String, String> mParams;
	private List<Long> mThemesForRequest=new ArrayList<Long>();
	private List<Long> mCityIdsForRequest=new ArrayList<Long>();

	public MakeByThemeAndCityFilter(MakeJourneyParams journey) {
		// The id lists must be filled before they are serialized just below; each setter appends,
		// so calling it again would duplicate ids.
		setThemesForRequest(journey.getThemes());

		setCitysForRequest(journey.getCitys());
		String jsonThemes = JsonUtils.bean2json(mThemesForRequest);
		String jsonCitys = JsonUtils.bean2json(mCityIdsForRequest);
		mParams = new HashMap<String, String>();
		mParams.put("depDateTime", String.valueOf(journey.getDepData()));//出发日期
		mParams.put("jsonCityIds", jsonCitys);//城市ids
		mParams.put("jsonDayCounts",JsonUtils.bean2json(journey.getCityCounts()));
		mParams.put("jsonStars", String.valueOf(journey.getHotelStars()));//酒店星级
		mParams.put("hotelPriority", String.valueOf(journey.getHotelPriority()));

		mParams.put("direct", String.valueOf(journey.getDirect()));
		mParams.put("hasInternationalTraffic", String.valueOf(journey.getInternational()));
		mParams.put("trafficPriority", String.valueOf(journey.getTrafficPriority()));

		// hasHotel is always sent as 0, and jsonThemeIds is left out entirely when no themes were
		// given.
		mParams.put("hasHotel", String.valueOf(0));
		if(mThemesForRequest.size() > 0){
			mParams.put("jsonThemeIds", jsonThemes);
		}

		// getDepCity() and getArrCity() must be non-null here or construction throws.
		mParams.put("depCityId", String.valueOf(journey.getDepCity().getCityId()));
		mParams.put("returnCityId", String.valueOf(journey.getArrCity().getCityId()));

	}

	private void setThemesForRequest(List<Theme> themes){
		
		if(themes != null && themes.size()>0){
			for(Theme themeTep : themes){
				mThemesForRequest.add(themeTep.getThemeId());
			}
		}
	}
	private void setCitysForRequest(List<City> citys){
		
		if(citys != null && citys.size()>0){
			for(City cityTep : citys){
				mCityIdsForRequest.add(cityTep.getCityId());
			}
		}
	}


	@Override
	public String getUrl() {
		return "/journey/journeys/minor/customize";
	}

	@Override
	public HttpConnection.HttpMethod getMethod() {
		return HttpConnection.HttpMethod.POST;
	}

	@Override
	public Map<String, String> getParams() {
		// Returns the internal map itself, so changes made by a caller affect later requests from
		// this filter.
		return mParams;
	}
}
