/*
 * Requests up to three restaurants near a point of a day's schedule, for lunch or dinner, on
 * behalf of the item at a group and child position. `loadRequest` stores the call's context in
 * fields and sends the request, and the callbacks read those fields back. One instance therefore
 * holds one request's context at a time, and a second `loadRequest` before the reply overwrites
 * it. On success, non-null spots are stored in `RecommendRestaurantUtils`, set on the wrapper and
 * passed to the listener. On failure, the stored entry for that position is removed and the
 * listener is told.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.SpotWrapper;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.RecommendRestaurantUtils;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class RestaurantLoader implements OnTaskFinishListener{

	private static final String TAG = RestaurantLoader.class.getName();

	private Context mContext = null;

	/**
	 * Passed as the extra object of the request and compared with `exObject` on reply.
	 */
	private static final Integer FLAG_RECOMMEND_RESTAURANT = 4097;//餐厅

	private OnFinishRestaurantListener mListener = null;

	private Spot mSpot = null;
	private Spot mSpotNext = null;
	private Position mPosition = null;
	private SpotWrapper mSpotWrapper = null;
	private int groupPosition = 0;
	private int childPosition = 0;

	private ScheduledSpot mScheduleSpot = null;
	/**
	 * Copied from the wrapper so the failure path can report which meal was asked for; 1 is
	 * handled as lunch and any other value as dinner.
	 */
	protected int lunchOrDinner = 0;

	public RestaurantLoader(Context mContext){
		this.mContext = mContext;
	}
	
	public void loadRequest(OnFinishRestaurantListener mListener, Spot mSpot, Spot mSpotNext, SpotWrapper spotWrapper, int groupPosition, int childPosition, ScheduledSpot mScheduleSpot, Position mPosition){
		this.mListener = mListener;
		this.mSpot = mSpot;
		this.mSpotNext = mSpotNext;
		this.mPosition = mPosition;
		this.mSpotWrapper = spotWrapper;
		// `spotWrapper` is dereferenced here, so callers must pass a non-null one.
		this.lunchOrDinner = mSpotWrapper.getLunchOrDinner();
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.mScheduleSpot = mScheduleSpot;
		
		sendRequestRecommendRestaurant();
	}
	
	public void loadRequest(OnFinishRestaurantListener mListener, Spot mSpot, Spot mSpotNext, SpotWrapper spotWrapper, int groupPosition, int childPosition, ScheduledSpot mScheduleSpot){
		loadRequest(mListener, mSpot, mSpotNext, spotWrapper, groupPosition, childPosition, mScheduleSpot, null);
	}
	
	/**
	 * With no current spot, the given position serves as the search origin.
	 */
	public void loadRequest(OnFinishRestaurantListener mListener, Spot mSpotNext, SpotWrapper spotWrapper, int groupPosition, int childPosition, ScheduledSpot mScheduleSpot, Position mPosition){
		loadRequest(mListener, null, mSpotNext, spotWrapper, groupPosition, childPosition, mScheduleSpot, mPosition);
	}
	
	private void sendRequestRecommendRestaurant(){
		if(mSpotWrapper != null){
			Position mCurrentPosition = null;
			// The current spot's position takes priority over the explicit position. With no
			// origin at all the method returns without a request or any callback.
			if(mSpot == null){
				mCurrentPosition = mPosition;
			}else{
				mCurrentPosition = mSpot.getPosition();
			}
			
			Position mNextPosition = null;
			// The next point is sent only when an origin exists and a next spot was given.
			if(mCurrentPosition != null){
				if(mSpotNext != null){
					mNextPosition = mSpotNext.getPosition();
				}
			}else{
				return;
			}
			
			HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/location/restaurant", mContext,FLAG_RECOMMEND_RESTAURANT);
			httpDataTask.setOnTaskFinishListener(this);
			httpDataTask.addParam("latitude", mCurrentPosition.getLatitude());
			httpDataTask.addParam("longitude", mCurrentPosition.getLongitude());
			httpDataTask.addParam("coordinateSystem", mCurrentPosition.getCoordinateSystem());
			httpDataTask.addParam("start", 0);
			httpDataTask.addParam("count", 3);
			if(mNextPosition != null){
				httpDataTask.addParam("nextLatitude", mNextPosition.getLatitude());
				httpDataTask.addParam("nextLongitude", mNextPosition.getLongitude());
				httpDataTask.addParam("nextCoordinateSystem", mNextPosition.getCoordinateSystem());
			}
			
			// Lunch uses radius 3000 and sort type 0 with a target time of at least `TIME_TWELVE`.
			// Dinner uses radius 10000 and sort type 1 with at least `TIME_EIGHTEEN`. For example,
			// a schedule item ending before `TIME_TWELVE` sends `TIME_TWELVE` for lunch, while a
			// later end time is sent unchanged.
			int mSpotWrapperTime = mSpotWrapper.getLunchOrDinner();
			if(mSpotWrapperTime == 1){//午餐
				httpDataTask.addParam("radius", 3000);
				httpDataTask.addParam("sortType", 0);
				if(mScheduleSpot != null){
					long mArriveTime = mScheduleSpot.getEndTime();
					if(mArriveTime < RecommendRestaurantUtils.TIME_TWELVE){
						mArriveTime = RecommendRestaurantUtils.TIME_TWELVE;
					}
					httpDataTask.addParam("targetTime", mArriveTime);
				}
			}else{//晚餐
				httpDataTask.addParam("radius", 10000);
				httpDataTask.addParam("sortType", 1);
				if(mScheduleSpot != null){
					long mArriveTime = mScheduleSpot.getEndTime();
					if(mArriveTime < RecommendRestaurantUtils.TIME_EIGHTEEN){
						mArriveTime = RecommendRestaurantUtils.TIME_EIGHTEEN;
					}
					httpDataTask.addParam("targetTime", mArriveTime);
				}
			}
			httpDataTask.execute();
		}
	}
	
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, Object resultObject, Object exObject) {
		String result = (String) resultObject;
		if(TextUtils.isEmpty(result)){
			getRecommendRestaurantFail();
		}else{
			LogUtils.Debug(TAG, "restaurant success code = "+resultCode+", group = "+groupPosition+", child = "+childPosition);
			// A reply whose flag does not match ends here with no callback at all.
			if((Integer)exObject == FLAG_RECOMMEND_RESTAURANT){//推荐餐厅
				Spot[] mSpots = (Spot[]) JsonUtils.json2bean(result, Spot[].class);
				if(mSpots != null && mSpots.length > 0){
					List<Spot> mRecommendRestaurants = new ArrayList<Spot>(mSpots.length);
					for(Spot mSpot : mSpots){
						if(mSpot != null){
							mRecommendRestaurants.add(mSpot);
						}
					}

					if(mRecommendRestaurants.size() > 0){
						// The result code is passed through unchanged to the cache and to the
						// listener.
						RecommendRestaurantUtils.getInstance().putSpotWrapper(mRecommendRestaurants, mSpotWrapper.getLunchOrDinner(), groupPosition, childPosition, resultCode);
						if(mListener != null){
							// The wrapper only receives the spots when a listener is set.
							mSpotWrapper.setSpots(mRecommendRestaurants);
							mListener.onHttpRestaurantSuccess(mSpotWrapper, resultCode, groupPosition, childPosition);
						}
					}else{
						getRecommendRestaurantFail();
					}
				}else{
					getRecommendRestaurantFail();
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int resultCode, Object resultObject, Object exObject) {
		getRecommendRestaurantFail();
	}
	
	/**
	 * Logs the meal value and clears the stored wrapper for this group and child, so stale
	 * restaurants are not kept after a failed request.
	 */
	private void getRecommendRestaurantFail(){
		LogUtils.Debug(TAG, "restaurant failed code = "+lunchOrDinner+", group = "+groupPosition+", child = "+childPosition);
		RecommendRestaurantUtils.getInstance().removeSpotWrapper(groupPosition, childPosition);
		if(mListener != null){
			mListener.onHttpRestaurantFailed(lunchOrDinner, groupPosition, childPosition);
		}
	}

	public interface OnFinishRestaurantListener{
		void onHttpRestaurantSuccess(SpotWrapper _spotWrapper, int resultCode, int groupPosition, int childPosition);
		void onHttpRestaurantFailed(int lunchOrDinner, int groupPosition, int childPosition);
	}
}
