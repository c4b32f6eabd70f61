/*
 * Keeps a user's journeys in the local store, feeds them to the upload queue, and computes the
 * difference between a stored journey and an edited one. saveUserJourney stamps a journey with a
 * UUID and modify state, then inserts or updates it locally by UUID. For a logged-in user it then
 * wraps the journey with operation type 1 (no server id) or 2 (has one) and adds it to
 * JourneyQueue. scanningUserJourney does the same in bulk from the store's two pending lists.
 * calDeltaJourney pairs routes by position, and through getScheduleSpotState pairs scheduled spots
 * the same way, setting modify values on the passed objects and collecting only the changed ones.
 */
package com.taldator.main.util.journey;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.JourneyWrapper;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.synchronize.JourneyQueue;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class JourneyUtils {
	
	private static String TAG = "JourneyUtils";

	/**
	 * 同步用户行程数据，包含本地和服务器 调用同步本地和服务器端数据
	 * 
	 * @param journey
	 * @param mContext
	 */
	public void saveUserJourney(Journey journey, Context mContext) {
		DBUserJourneyUtils mDbUserJourneyUtils = DBUserJourneyUtils.getInstance();
		try {
			// Journeys without any route are ignored entirely: nothing is stored or queued.
			if (journey != null && isHaveRoutes(journey)) {
				String strUUID = journey.getUuId();
				// The UUID is the local key and is generated only when missing, so later saves of
				// the same object take the update branch below.
				if (TextUtils.isEmpty(strUUID)) {
					journey.setUuId(UUID.randomUUID().toString());
				}
				boolean isHasJourney = mDbUserJourneyUtils.getUserJourneyByUUID(journey.getUuId());//UUID是否存在本地数据表中
				// Modify becomes 2 only when a logged-in user saves a journey that already has a
				// positive server id; a logged-out save always stores 1, and both paths refresh
				// modifyTime to now.
				if (LoginServer_U.getInstance(mContext).isLogin()) {//判断是否登录
					if (journey.getJourneyId() <= 0) {//行程ID不存在，新增
						journey.setModify(1);
					}else {
						journey.setModify(2);
					}
					journey.setModifyTime(System.currentTimeMillis());
				} else {
					journey.setModify(1);
					journey.setModifyTime(System.currentTimeMillis());
				}
				
				// New UUIDs are inserted; for existing ones both the stored JSON and the summary
				// row are rewritten.
				if (!isHasJourney) {//不存在行程，添加
					mDbUserJourneyUtils.saveUserJourney(journey);
				} else {
					mDbUserJourneyUtils.updateJourneyJson(journey);
					mDbUserJourneyUtils.updateUserJourneySummaryByUuid(journey,
							journey.getUuId());
				}
				// Any exception from storing or queuing is caught below and only logged, so
				// callers get no signal of failure.
				afterSaveJourneyHandUser(journey, mContext);
			}

		} catch (Exception e) {
			LogUtils.Error(TAG,"Save user journey failed!");
		}
	}

	/**
	 * 同步数据到服务器端
	 * @param journey
	 * @param mContext
     */
	private void afterSaveJourneyHandUser(Journey journey, Context mContext) {
		// Logged-out saves queue nothing here.
		if (LoginServer_U.getInstance(mContext).isLogin()) {//用户如果登录
			if (journey.getJourneyId() <= 0) {//行程ID不存在，新增
				JourneyWrapper journewrapper = new JourneyWrapper(
						1, journey);
				JourneyQueue.getInstance().add(journewrapper);
			} else {//行程ID已存在，更新
				JourneyWrapper journewrapper = new JourneyWrapper(
						2, journey);
				journewrapper.setJourney(journey);
				journewrapper.setOperatType(2);
				JourneyQueue.getInstance().add(journewrapper);
			}
		}
	}

	/**
	 * 获取包含景点的行程信息
	 * @param spot
	 * @return
     */
	public static List<Journey> getTargetsJourney(Spot spot) {
		// Returns null, not an empty list, when the spot, its city or the stored summaries are
		// missing; an empty list means no journey matched.
		if(spot == null){
			return null;
		}
		City city = spot.getCity();
		if(city == null){
			return null;
		}
		// Only the first 500 stored summaries are searched, and contains relies on City.equals.
		List<Journey> lsAllJourney = DBUserJourneyUtils.getInstance().getJourneySummary(0, 500);
		if(lsAllJourney == null){
			return null;
		}
		List<Journey> reJourneys = new ArrayList<Journey>();
		for (int j = 0; j < lsAllJourney.size(); j++) {
			Journey jTep = lsAllJourney.get(j);
			List<City> jCitys = jTep.getCities();
			if(jCitys.contains(city)){
				reJourneys.add(jTep);
			}
		}
		return reJourneys;
	}


	/**
	 * （取前20个）
	 * 获取包含所选城市的第一个行程
	 * @param city
	 * @return
	 */
	public static Journey getTargetsJourney(City city) {
		if(city == null){
			return null;
		}

		// Only the first 20 summaries are checked and the first journey listing the city wins;
		// null is returned when none match.
		List<Journey> lsAllJourney = DBUserJourneyUtils.getInstance().getJourneySummary(0, 20);
		if(lsAllJourney == null){
			return null;
		}

		Journey reJourney = null;
		for (int j = 0; j < lsAllJourney.size(); j++) {
			Journey jTep = lsAllJourney.get(j);
			List<City> jCitys = jTep.getCities();
			if(jCitys.contains(city)){
				reJourney = jTep;
				break;
			}
		}
		return reJourney;
	}


	/**
	 * 判断行程是否包含路线
	 * @param journey
	 * @return
     */
	public static boolean isHaveRoutes(Journey journey) {
		// True only for a non-null journey with at least one route; saveUserJourney depends on
		// this to decide whether to save at all.
		boolean result = false;
		if (journey != null) {
			List<Route> mRoutes = journey.getRoutes();
			if (mRoutes != null && mRoutes.size()>0) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 上传所有添加或修改的行程数据
	 */
	public static void scanningUserJourney() {
		// Nothing is queued unless logged in. The first list is queued with type 1 before the
		// second with type 2, so those journeys enter the queue ahead of the delta ones.
		if(LoginServer_U.getInstance(FreeTripApp.getInstance()).isLogin()){//用户是否登录
			DBUserJourneyUtils dbUtils = DBUserJourneyUtils
					.getInstance();
			uploadJourney(dbUtils.getUploadJourney(), 1);
			uploadJourney(dbUtils.getDeltaUploadJourney(), 2);

		}
	}

	/**
	 * Synchronized on the class so two scans cannot interleave their additions; null or empty
	 * lists and null entries are skipped.
	 */
	private synchronized static void uploadJourney(List<Journey> uploadJourneys, int type) {
		if(uploadJourneys != null && uploadJourneys.size()>0){
			for(Journey uploadJourney : uploadJourneys){
				if (uploadJourney != null) {
					JourneyWrapper wrapper = new JourneyWrapper(type, uploadJourney);
					JourneyQueue.getInstance().add(wrapper);
				}
			}
		}
	}


	/**
	 * 计算本次行程相对本地行程的增量
	 * @param mOriginJourney 从本地数据库中获取的行程
	 * @param finalJourney 本次行程
	 * @return
	 */
	public static Journey calDeltaJourney(Journey mOriginJourney, Journey finalJourney) {
		LogUtils.Debug("niceTime",System.currentTimeMillis() + "");

		// Null is returned when either journey is missing, and below also when either route list
		// is null; callers must handle both.
		if(finalJourney == null ||  mOriginJourney ==null){
			return null;
		}

		// Header fields are copied from finalJourney with modify fixed at 2; only the route list
		// is reduced to the changes.
		Journey deltaJourney = new Journey();

		deltaJourney.setJourneyId(finalJourney.getJourneyId());
		deltaJourney.setCreateTime(finalJourney.getCreateTime());
		deltaJourney.setModify(2);
		deltaJourney.setBudget(finalJourney.getBudget());
		deltaJourney.setVersion(finalJourney.getVersion());
		deltaJourney.setDayCount(finalJourney.getDayCount());
		deltaJourney.setNightCount(finalJourney.getNightCount());
		deltaJourney.setCities(finalJourney.getCities());
		deltaJourney.setModifyTime(finalJourney.getModifyTime());
		deltaJourney.setDepartureDateTime(finalJourney.getDepartureDateTime());
		deltaJourney.setDepartureCity(finalJourney.getDepartureCity());
		deltaJourney.setReturnArriveCity(finalJourney.getReturnArriveCity());
		deltaJourney.setUser(finalJourney.getUser());


		List<Route> DeltaJourneyRoutes = new ArrayList<Route>();
		List<Route> finalRoutes = finalJourney.getRoutes();
		List<Route> originRoutes = mOriginJourney.getRoutes();

		if(finalRoutes != null && originRoutes != null){
			int finalRoutesSize = finalRoutes.size();
			int originRoutesSize = originRoutes.size();
			// Routes are paired by position, not by id. When final has more routes, pairing stops
			// at origin's size and the extra routes are handled after the loop.
			for(int i =0; i<finalRoutesSize;i++){
				Route finalRoute = finalRoutes.get(i);
				if(finalRoutesSize > originRoutesSize){
					if(i == originRoutesSize){
						break;
					}
				}

				Route originRoute = originRoutes.get(i);
				long finalRouteId = finalRoute.getRouteId();
				long originRouteId = originRoute.getRouteId();
				// Same positive id: only spot changes count, and the route is kept with its spot
				// list replaced by the diff, so ids 7 and 7 with identical spots add nothing. A
				// differing or non-positive final id marks the final route 1 and, if origin had a
				// positive id, also adds the origin route marked 3; e.g. final id 0 against origin
				// 5 yields two entries.
				if(finalRouteId>0){
					if(finalRouteId == originRouteId){
						List<ScheduledSpot> ls =  getScheduleSpotState(originRoute, finalRoute);
						if(ls.size()>0){
							// These setters change Route objects owned by finalJourney and
							// mOriginJourney, so both inputs are altered by the call.
							finalRoute.setModify(2);
							finalRoute.setScheduledSpots(ls);
							DeltaJourneyRoutes.add(finalRoute);
						}
					}else{
						if(originRouteId > 0){
							originRoute.setModify(3);
							DeltaJourneyRoutes.add(originRoute);
						}
						finalRoute.setModify(1);
						DeltaJourneyRoutes.add(finalRoute);
					}
				}else{
					if(originRouteId > 0){
						originRoute.setModify(3);
						DeltaJourneyRoutes.add(originRoute);
					}
					finalRoute.setModify(1);
					DeltaJourneyRoutes.add(finalRoute);
				}
			}
			// Example: final has 3 routes, origin 2; index 2 is appended with its id reset to -1
			// and modify 1.
			if(finalRoutesSize > originRoutesSize ){//最终的行程天数大于数据库本地天数
				for(int i = originRoutesSize; i<finalRoutesSize; i++){
					Route route = finalRoutes.get(i);
					route.setRouteId(-1);
					route.setModify(1);
					DeltaJourneyRoutes.add(route);
				}
			}
			// Example: final has 2 routes, origin 4; origin indices 2 and 3 are appended marked 3,
			// whatever their ids.
			if(finalRoutesSize < originRoutesSize ){//最终的行程天数小于数据库本地天数
				for(int i = finalRoutesSize; i<originRoutesSize; i++){
					Route route = originRoutes.get(i);
					route.setModify(3);
					DeltaJourneyRoutes.add(route);
				}
			}
		}else{
			return null;
		}
		deltaJourney.setRoutes(DeltaJourneyRoutes);
		LogUtils.Debug("niceTime",System.currentTimeMillis() + "");
		return deltaJourney;
	}

	/**
	 * 获取景点的状态，是否被删除
	 * @param originRoute
	 * @param finalRoute
     * @return
     */
	private static List<ScheduledSpot> getScheduleSpotState(Route originRoute,
			Route finalRoute) {
		List<ScheduledSpot> finalScheduledSpots = finalRoute
				.getScheduledSpots();
		List<ScheduledSpot> originScheduledSpots = originRoute
				.getScheduledSpots();

		// Both spot lists must be non-null, since their sizes are read directly.
		int finalScheduleSpotSize = finalScheduledSpots.size();
		int originScheduleSpotSize = originScheduledSpots.size();

		List<ScheduledSpot> mParamter = new ArrayList<ScheduledSpot>();

		// A positional pair adds entries only when the ids differ, the final id is not positive,
		// or the ids match but the Spot poiIds differ (final marked 1, origin 3). Matching ids
		// with either Spot null add nothing.
		for(int i=0; i<finalScheduleSpotSize; i++){
			if(i<originScheduleSpotSize){
				ScheduledSpot finalScheduledSpot = finalScheduledSpots.get(i);
				ScheduledSpot originScheduledSpot = originScheduledSpots.get(i);
				Spot originSpot = originScheduledSpot.getSpot();
				Spot finalSpot = finalScheduledSpot.getSpot();
				long finalScheduledSpotId = finalScheduledSpot.getScheduledSpotId();
				long originScheduledSpotId = originScheduledSpot.getScheduledSpotId();
				if(finalScheduledSpotId > 0){//景点ID存在
					if(originScheduledSpotId == finalScheduledSpotId){
						if(originSpot != null && finalSpot != null){
							if(originSpot.getPoiId() != finalSpot.getPoiId()){
								finalScheduledSpot.setModify(1);
								mParamter.add(finalScheduledSpot);
								originScheduledSpot.setModify(3);
								mParamter.add(originScheduledSpot);
							}
						}
					}else{
						if(originScheduledSpotId > 0){//存在此景点
							originScheduledSpot.setModify(3);
							mParamter.add(originScheduledSpot);
						}
						finalScheduledSpot.setModify(1);
						mParamter.add(finalScheduledSpot);
					}
				}else{
					if(originScheduledSpotId > 0){//存在此景点
						originScheduledSpot.setModify(3);
						mParamter.add(originScheduledSpot);
					}
					finalScheduledSpot.setModify(1);
					mParamter.add(finalScheduledSpot);
				}
			}
		}
		// Extra final spots are added with 2 if they already have a positive id, else 1; e.g.
		// final 5 against origin 3 adds indices 3 and 4.
		if(finalScheduleSpotSize>originScheduleSpotSize){
			for(int i =originScheduleSpotSize; i<finalScheduleSpotSize;i++){
				ScheduledSpot mScheduledSpot = finalScheduledSpots.get(i);
				if(mScheduledSpot.getScheduledSpotId()>0){
					mScheduledSpot.setModify(2);
				}else{
					mScheduledSpot.setModify(1);
				}
				mParamter.add(mScheduledSpot);
			}
		}
		// Extra origin spots are always added, but only those with a positive id are marked 3; the
		// rest keep whatever modify they already had.
		if(finalScheduleSpotSize < originScheduleSpotSize){
			for(int i= finalScheduleSpotSize; i<originScheduleSpotSize ; i++){
				ScheduledSpot mScheduledSpot = originScheduledSpots.get(i);
				if(mScheduledSpot.getScheduledSpotId() > 0){
					mScheduledSpot.setModify(3);
				}
				mParamter.add(mScheduledSpot);
			}
		}
		return mParamter;
	}
}
