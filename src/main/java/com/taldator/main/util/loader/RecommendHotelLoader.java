/*
 * Requests up to three recommended hotels for each city a journey visits, and keeps the replies in
 * static per-city maps. `init` must run first. It clears both maps, stores the journey's hotel
 * preference and routes, and builds the city set from the routes. It then computes a centre point
 * from each city's play-type spots and calls `sendRequest`. Requests go out for every city, but
 * only when at least one route ends where a hotel recommendation applies. Each request carries its
 * city id as the extra object, which the callbacks cast back to `Long` to cache the hotels or to
 * record a failure before telling the listener.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.journey.preferences.HotelPreference;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.trip.CenterPositionComputer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecommendHotelLoader implements OnTaskFinishListener{

	/**
	 * Created on the first `getInstance` call, and that single instance serves every later caller.
	 */
	private static RecommendHotelLoader mInstance = null;
	
	private Context mContext = null;
	private OnFinishRequestHotelListener mListener = null;
	
	private HotelPreference mHotelPreference = null;
	private List<Route> mRoutes = null;
	private Set<City> mCities = null;
	
	private Map<Long, Position> mCityCenterPosition = null; 
	
	/**
	 * Static, so these survive a new `init` call only until `init` clears them; they are keyed by
	 * city id.
	 */
	private static Map<Long, List<Spot>> mRecommendHotelCache = null;//存储推荐住宿
	/**
	 * Holds true after hotels are cached and false after a failed request; an id with no entry
	 * reads as true in `getRecommendHotelStatus`.
	 */
	private static Map<Long, Boolean> mRecommendHotelStatus = null;
	
	static{
		mRecommendHotelCache = new HashMap<Long, List<Spot>>();
		mRecommendHotelStatus = new HashMap<Long, Boolean>();
	}

	public static RecommendHotelLoader getInstance(){
		if(mInstance == null){
			mInstance = new RecommendHotelLoader();
		}
		
		return mInstance;
	}
	
	/**
	 * `mJourney` is dereferenced at once, so it must be non-null.
	 */
	public void init(Context context, Journey mJourney){
		clearRecommendHotelMap();
		clearRecommendHotelStatus();

		this.mContext = context;
		this.mHotelPreference = mJourney.getHotelPreference();
		this.mRoutes = mJourney.getRoutes();
		// Order matters: `mCities` must exist before the centre computation and `sendRequest`,
		// since both iterate it.
		getJourneyCityList();
		getCityHotelCenterPosition();
		sendRequest();
	}
	
	/**
	 * Relies on `mRoutes` and `mCities` being set by `init`; calling it again re-sends the
	 * requests for all cities with the current state.
	 */
	public void sendRequest(){
		boolean isRecommendHotel = judgeIsRecommendHotel();//判断是否需要推荐住宿
		if(isRecommendHotel){
			for(City city : mCities){
				sendRequestRecommendHotel(city);
			}
		}
	}

	/**
	 * 请求推荐住宿列表
	 * @param city
	 */
	private void sendRequestRecommendHotel(City city){
		// The city id passed here comes back as `exObject` in both callbacks and tells them which
		// city a reply belongs to.
		HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/spot/spots/minor/hotel/proposal", mContext,city.getCityId());
		httpDataTask.setOnTaskFinishListener(this);
		// Sends the play-type spots of this city gathered across all routes, not just one route.
		httpDataTask.addParam("jsonSpots", JsonUtils.bean2json(getPlaySpotsList(city)));
		if(mHotelPreference != null){
			httpDataTask.addParam("jsonHotelPreference", JsonUtils.bean2json(mHotelPreference));
		}
		httpDataTask.addParam("jsonCity", JsonUtils.bean2json(city));
		// Asks for the first page of three hotels.
		httpDataTask.addParam("start", 0);
		httpDataTask.addParam("count", 3);
		httpDataTask.execute();
	}
	
	/**
	 * 判断是否需要推荐住宿
	 * @return
	 */
	private boolean judgeIsRecommendHotel(){
		boolean isRecommendHotel = false;
		// Stops at the first route that needs a hotel, so one qualifying route is enough to
		// trigger requests for all cities.
		for(int groupPosition=0; groupPosition<mRoutes.size(); groupPosition++){
			boolean isCurrentHotel = judgeIsRecommendHotel(groupPosition);
			if(isCurrentHotel){
				isRecommendHotel = true;
				break;
			}
		}
		
		return isRecommendHotel;
	}
	
	/**
	 * 判断当前路线是否需要推荐住宿
	 * @param groupPosition
	 * @return
	 */
	private boolean judgeIsRecommendHotel(int groupPosition){
		boolean isRecommendHotel = false;
		Route mGroupRoute = mRoutes.get(groupPosition);
		if(mGroupRoute != null){
			List<ScheduledSpot> mScheduledSpots = mGroupRoute.getScheduledSpots();
			if(mScheduledSpots != null && mScheduledSpots.size() > 0){
				boolean lastIsHotel = RouteUtils.lastPOIIsHotelType(mGroupRoute);//当前路线的最后一个点是住宿类型
				if(lastIsHotel){

				}else{
					boolean isTraffic = RouteUtils.judgeLastPOIIsTrafficType(mGroupRoute);//当前路线的最后一个点是交通类型
					if(isTraffic){
						// A traffic-type end on the final route never asks for a hotel.
						if(groupPosition+1 < mRoutes.size()){//不是最后一条路线
							boolean isEndTrafficAndAcross = RouteUtils.judgeSSpotIsEndTrafficAndAcross(mGroupRoute);
							if(!isEndTrafficAndAcross){//最后一个点下一条路线的第一个点不为交通类型
								isRecommendHotel = true;
							}
						}
					}else{
						
						if(groupPosition+1 < mRoutes.size()){
							Route extraGrouproute = mRoutes.get(groupPosition+1);
							boolean isStartAirTime = RouteUtils.judgeSSpotIsStartAirTime(extraGrouproute);
							if(isStartAirTime){//为开始机场行程
								
							}else{
								isRecommendHotel = true;
							}
						}else{
							isRecommendHotel = true;
						}
					}	
				}
			}	
		}

		return isRecommendHotel;
	}


	/**
	 * 获取城市内所有游玩类型的景点
	 * @return
	 */
	private List<Spot> getPlaySpotsList(City city){
		List<Spot> mSpots = new ArrayList<Spot>();
		for(Route groupRoute : mRoutes){
			if(groupRoute != null){
				List<ScheduledSpot> mScheduledSpots = groupRoute.getScheduledSpots();
				if(mScheduledSpots != null && mScheduledSpots.size() > 0){
					for(ScheduledSpot scheduledSpot : mScheduledSpots){
						if(scheduledSpot != null){
							Spot mSpot = scheduledSpot.getSpot();
							if(mSpot != null){
								boolean categoryIsPlayType = RouteUtils.categoryIsPlayType(mSpot.getCategory());
								if(categoryIsPlayType){
									City spotCity = mSpot.getCity();
									if(spotCity != null && city != null && city.getCityId() == spotCity.getCityId()){
										mSpots.add(mSpot);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return mSpots;
	}
	
	/**
	 * 根据游玩路线获取城市列表
	 */
	public void getJourneyCityList(){
		// Rebuilt on each call; routes whose city can't be resolved by `getCity` are skipped.
		mCities = new HashSet<City>();
		if(mRoutes != null && mRoutes.size() > 0){
			for(int groupPosition=0; groupPosition<mRoutes.size(); groupPosition++){
				Route mGroupRoute = mRoutes.get(groupPosition);
				City mCity = getCity(mGroupRoute);
				if(mCity != null){
					mCities.add(mCity);
				}
			}
		}
	}
	
	public void getCityHotelCenterPosition(){
		// For each city, collects the positions of its play spots and stores
		// `CenterPositionComputer`'s centre under the city id, for later reads through
		// `getCityCenterPosition`.
		mCityCenterPosition = new HashMap<Long, Position>(mCities.size());
		for(City mCity : mCities){
			List<Spot> mSpots = getPlaySpotsList(mCity);
			List<Position> mPositions = new ArrayList<Position>(mSpots.size());
			for(int i=0; i<mSpots.size(); i++){
				Spot mSpot = mSpots.get(i);
				mPositions.add(mSpot.getPosition());
			}
			
			CenterPositionComputer centerPositionComputer = new CenterPositionComputer();
			Position mPosition = centerPositionComputer.getCenter(mPositions);
			mCityCenterPosition.put(mCity.getCityId(), mPosition);
		}
	}

	/**
	 * Returns null when the centres have not been computed yet or the id has no entry.
	 */
	public Position getCityCenterPosition(long cityId) {
		Position mPosition = null;
		if(mCityCenterPosition != null && mCityCenterPosition.containsKey(cityId)){
			mPosition = mCityCenterPosition.get(cityId);
		}
		
		return mPosition;
	}
	
	/**
	 * 获取所在的城市
	 * @param groupRoute
	 * @return
	 */
	public City getCity(Route groupRoute){
		City mCity = null;
		if(groupRoute == null){

		}else{
			if(groupRoute.getCity() != null){
				mCity = groupRoute.getCity();
			}else{
				List<ScheduledSpot> mScheduledSpots = groupRoute.getScheduledSpots();
				if(mScheduledSpots != null && mScheduledSpots.size() > 0){
					for(ScheduledSpot scheduledSpot : mScheduledSpots){
						if(scheduledSpot != null){
							Spot mSpot = scheduledSpot.getSpot();
							if(mSpot != null){
								boolean categoryIsPlayType = RouteUtils.categoryIsPlayType(mSpot.getCategory());
								if(categoryIsPlayType){
									mCity = mSpot.getCity();
									if(mCity != null){
										break;
									}
								}
							}
						}
					}
				}
			}
		}

		return mCity;
	}
	
	/**
	 * Parses the reply as a JSON array of `Spot`. A non-empty array is cached under the city id
	 * from `exObject` and sent to the listener; a blank reply or an empty array goes to the
	 * failure path.
	 */
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObject, Object exObject) {
		String result = (String) resultObject;
		if(!TextUtils.isEmpty(result)){
			Spot[] mSpots = (Spot[]) JsonUtils.json2bean(result, Spot[].class);
			if(mSpots != null && mSpots.length > 0){
				List<Spot> mRecommendHotels = new ArrayList<Spot>();
				for (Spot mSpot : mSpots) {
					mRecommendHotels.add(mSpot);
				}

				// Caching comes before the listener call, so the listener can already read the
				// list through `getRecommendHotelToMap`.
				setRecommendHotelToMap((Long)exObject, mRecommendHotels);
				if(mListener != null){
					mListener.onHttpHotelSuccess((Long)exObject, mRecommendHotels);
				}
			}else{
				onRequestHotelFailed((Long)exObject);
			}
		}else{
			onRequestHotelFailed((Long)exObject);
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int resultCode, Object resultObject, Object exObject) {
		onRequestHotelFailed((Long)exObject);
	}
	
	/**
	 * 获取推荐酒店失败处理
	 * @param cityId
	 */
	public void onRequestHotelFailed(long cityId){
		if(mListener != null){
			mListener.onHttpHotelFailed(cityId);
		}
		
		setRecommendHotelStatus(cityId, false);
	}

	/**
	 * 清除缓存
	 */
	public void clearRecommendHotelMap(){
		if(mRecommendHotelCache != null){
			mRecommendHotelCache.clear();
		}
	}
	
	public void clearRecommendHotelStatus(){
		if(mRecommendHotelStatus != null){
			mRecommendHotelStatus.clear();
		}
	}
	
	/**
	 * 删除缓存
	 */
	public void removeRecommendHotelMap(long cityId){
		if(mRecommendHotelCache != null && mRecommendHotelCache.containsKey(cityId)){
			mRecommendHotelCache.remove(cityId);
			
			removeRecommendHotelStatus(cityId);
		}
	}
	
	public void removeRecommendHotelStatus(long cityId){
		if(mRecommendHotelStatus != null && mRecommendHotelStatus.containsKey(cityId)){
			mRecommendHotelStatus.remove(cityId);
		}
	}
	
	/**
	 * 获取缓存
	 * @return
	 */
	public List<Spot> getRecommendHotelToMap(long cityId){
		List<Spot> mRecommendHotels = null;
		if(mRecommendHotelCache != null && mRecommendHotelCache.containsKey(cityId)){
			mRecommendHotels = mRecommendHotelCache.get(cityId);
		}
		
		return mRecommendHotels;
	}
	
	/**
	 * False only when a failure was recorded. An id with no entry, such as one still awaiting its
	 * reply just after `init` cleared the map, reads as true.
	 */
	public boolean getRecommendHotelStatus(long cityId){
		boolean mStatus = false;
		if(mRecommendHotelStatus != null && mRecommendHotelStatus.containsKey(cityId)){
			mStatus = mRecommendHotelStatus.get(cityId);
		}else if(mRecommendHotelStatus != null && !mRecommendHotelStatus.containsKey(cityId)){
			mStatus = true;
		}

		return mStatus;
	}
	
	/**
	 * 缓存推荐住宿
	 * @param mRecommendHotels
	 */
	public void setRecommendHotelToMap(long cityId, List<Spot> mRecommendHotels){
		if(mRecommendHotels != null){
			mRecommendHotelCache.put(cityId, mRecommendHotels);
			setRecommendHotelStatus(cityId, true);
		}
	}
	
	public void setRecommendHotelStatus(long cityId, boolean status){
		if(mRecommendHotelStatus != null){
			mRecommendHotelStatus.put(cityId, status);
		}
	}
	
	public interface OnFinishRequestHotelListener{
		void onHttpHotelSuccess(long cityId, List<Spot> mRecommendHotels);
		void onHttpHotelFailed(long cityId);
	}
	
	public void setOnFinishRequestHotelListener(OnFinishRequestHotelListener mListener){
		this.mListener = mListener;
	}
	
}
