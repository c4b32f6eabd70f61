/*
 * Converts and filters city data for journeys and refreshes a city mapping table from the server.
 * Static helpers turn server city records into City objects, pull ids from city lists, and find
 * the days of a journey spent in a given city. An instance is created with a Context and an
 * optional OnUpdateResListener, then calls fetchCity. It receives the result through the
 * OnHttpFinishListener callbacks and writes the returned cities to the database on a background
 * thread.
 */
package com.taldator.main.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.db.model.DBCityTransfer;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.CityWrapper;
import com.taldator.main.util.listener.OnUpdateResListener;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.NTCityMapBCCityRequestVo;
import com.up.freetrip.domain.param.response.NTCityMapBCCityResponseVo;
import com.up.freetrip.domain.thirdparty.taldator.other.NTBCCity;

import java.util.ArrayList;
import java.util.List;

public class CityUtils implements OnHttpFinishListener {
	private OnUpdateResListener mListener;
	private Context mContext;
	
	public CityUtils(Context cxt) {
		mContext = cxt;
	}
	/**
	 * 将DestinationCityData类型的数据转换成City
	 * @param data
	 * @return
	 */
	public static City convertCity(DestinationCityData data){
		City resp = new City();
		// Any exception is swallowed and the partly filled City is returned. A non-numeric city id
		// stops the copy at parseLong, leaving name, English name and country unset; a null data
		// argument yields a City with nothing set.
		try {
			resp.setCoverUrl(data.getCityImg());
			String cityCode = data.getCityCode();
			String cityid = data.getCityid();
			String cityName = data.getCityNameCn();
			String englishName = data.getCityNameEn();
			resp.setPosition(data.getPosition());
			resp.setCityCode(cityCode);
			resp.setCityId(Long.parseLong(cityid));
			resp.setCityName(cityName);
			resp.setEnglishName(englishName);
			
			Country country = new Country();
			country.setCountryId(data.getCountryId());
			resp.setCountry(country);
		}catch (Exception e){

		}
		
		return resp;
	}
	/**
	 * 获取CityId
	 * @param cities
	 * @return
	 */
	public static List<City> getCitiesListId(List<City> cities){
		if(cities==null || cities.size()<0){
			return null;
		}else{
			// Replaces each entry in the caller's own list with a new City holding only id and
			// name, so the input list itself is modified and returned.
			for(int i=0 ; i<cities.size();i++){
			City city = new City();
			city.setCityId(cities.get(i).getCityId());
			city.setCityName(cities.get(i).getCityName());
			cities.set(i, city);
			}
		}
		return cities;
	}
	/**
	 * 获取CityId
	 * @param cities
	 * @return
	 */
	public static long getCitiesCityId(List<City> cities){
		
		// Returns the id of the first non-null city whose id is not -1, or -1 when the list is
		// null, empty or has no such city.
		long cityId=-1;

		if (cities != null)
		{
			for(int i=0 ; i<cities.size();i++)
			{
				City tempCity = cities.get(i);
				if (tempCity != null)
				{
					long temCityId = tempCity.getCityId();
					if (temCityId != -1)
					{
						cityId=temCityId;
						break;
					}
				}
			}
		}
		return cityId;
	}
	
	public static List<CityWrapper> getCityWrapperList(Journey journey, City city)
	{
		return city == null ? null : getCityWrapperList(journey, city.getCityId());
	}
	
	/**
	 * Adds one CityWrapper for each route day whose city matches cityId, using the day's index in
	 * journey.getRoutes(); the journey and its route list must not be null.
	 */
	public static List<CityWrapper> getCityWrapperList(Journey journey, long cityId)
	{
		
		List<CityWrapper> wrapperList = new ArrayList<>();
		List<Route> routes = journey.getRoutes();
		for (int i = 0; i < routes.size(); i++)
		{
			Route route = routes.get(i);
			if (route == null)
			{
				continue;
			}
			List<ScheduledSpot> ssList = route.getScheduledSpots();
			// A day without scheduled spots is still considered unless it is the last day of the
			// journey.
			if (ssList == null || ssList.size() <= 0)
			{
				if (routes.size() - 1 != i) //去掉最后一天
				{
					setCityWrapper(cityId, wrapperList, i, route);
				}
				continue;
			}

			// A day containing big traffic is dropped when it is the last day, or when
			// judgeSSpotIsEndTrafficAndAcross reports that the final stop is cross-city traffic.
			boolean isBigTraffic = RouteUtils.judgeBigTrafficHas(ssList);
			if (!isBigTraffic)
			{
				setCityWrapper(cityId, wrapperList, i, route);
			}else
			{
				if (i + 1 >= routes.size()) //去掉最后一天
				{
					continue;
				}
				//最后一节点是大交通,并且跨城
				boolean isCross = RouteUtils.judgeSSpotIsEndTrafficAndAcross(route);
				if (!isCross)
				{
					setCityWrapper(cityId, wrapperList, i, route);
				}
				
			}
			
		}
		return wrapperList;
	}
	
	/**
	 * Matches by id against RouteUtils.getRouteCity, so a route with no resolvable city adds
	 * nothing; each match is marked checked.
	 */
	private static void setCityWrapper(long cityId, List<CityWrapper> wrapperList, int i, Route route)
	{
		City cityRoute = RouteUtils.getRouteCity(route);
		if (cityRoute != null && cityId == cityRoute.getCityId())
		{
			CityWrapper cityWrapper = new CityWrapper();
			cityWrapper.setCity(cityRoute);
			cityWrapper.setCityInDay(i);
			cityWrapper.setIsChecked(true);
			wrapperList.add(cityWrapper);
		}
	}
	
	public CityUtils setOnUpdateResListener(OnUpdateResListener listener) {
		mListener = listener;
		return this;
	}
	
	public void fetchCity(){
		NTCityMapBCCityRequestVo request = new NTCityMapBCCityRequestVo();
		NTCityMapBCCityRequestVo.NTCityMapBCCityRequestData data = new NTCityMapBCCityRequestVo.NTCityMapBCCityRequestData();
		request.data = data;
		
		final String url ;
		// The encrypting URL builder is used only when the request's mth field is set and
		// non-empty; the reply arrives through onHttpSuccess or onHttpError.
		if(null == request.mth || request.mth.equals("") )
        {
			url = URL_U.assemURLFreeTrip(mContext, request, request.uri);
        }else
        {
        	url = URL_U.assemURLFreeTripWithEncrypt(mContext, request, request.uri);
        }
		FreeTripResponseImpl responseImpl = new FreeTripResponseImpl(mContext, this, NTCityMapBCCityResponseVo.class);
		responseImpl.startNet(url);
	}
	
	@Override
	public void onHttpSuccess(final ResponseVo responseVo, RequestVo requestVo) {
		 if(responseVo instanceof NTCityMapBCCityResponseVo)
		 {
			 NTCityMapBCCityResponseVo mResponseVo = (NTCityMapBCCityResponseVo) responseVo;
			 // Only response code 100000 with a non-empty data list triggers an update; anything
			 // else is ignored.
			 if(100000 ==  mResponseVo.getCode()){
				 
				 final List<NTBCCity> data = mResponseVo.getData();
				 if( null != data && data.size()>0){
					 
					 // The database update runs off the calling thread, and the listener is then
					 // called with 3 on that same background thread. A listener that touches views
					 // must move to the main thread itself.
					 Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							DBCityTransfer.updateNt2Bc(data);
							if (mListener != null) {
								mListener.onUpdateRes(3);
							}
						}
					});
					  thread.start();  
				 }
			 }
		 }
	}
	
	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		 // Failure is only logged, and the listener is not notified.
		 LogUtils.Debug("request city failed....");
		 
		}

}
