/*
 * Keeps one shared, current device position and reports it to observers. The constructor starts
 * AMap location updates. Each AMap callback writes into the shared mPosition and may start a
 * reverse-geocode HTTP request, whose reply fills mAddresses. It then hands observers one map
 * holding the position, an address and the raw AMapLocation, but only after moving at least 15 m
 * or after mUpdateIntervalTime has passed. getPositionImmediate and getPositionImmediateNoRequest
 * read the same cache and fall back to the manager's last known fix when the cache is over five
 * minutes old. pause tears the manager down, and resume builds it again.
 */
package com.taldator.main.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.MainApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.map.MapUtil;
import com.elverex.freetrip.core.map.RegionUtil;
import com.up.freetrip.domain.metadata.Address;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.trip.PositionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class UPLocationUtils extends Observable implements AMapLocationListener, OnTaskFinishListener
{

	private static final String TAG = UPLocationUtils.class.getName();

	/**
	 * One mutable object shared by all methods. onLocationChanged edits it in place, while the
	 * getPositionImmediate variants swap in the new object returned by the WGS84 conversion.
	 */
	private Position mPosition;
	/**
	 * Holds no more than one address, because onHttpRequestSuccess clears the list before adding.
	 */
	private List<Address> mAddresses = new ArrayList<Address>();
	/**
	 * Created once and reused, so observers get the same map instance on every notification.
	 */
	private Map<String, Object>  mHashMap;

	private static UPLocationUtils mInstance = null;
	private LocationManagerProxy mLocationManager;
	/**
	 * Time of the last AMap callback, or 0 before the first one. A value of 0 makes posDiff in
	 * getPositionImmediate huge, so the cache counts as stale.
	 */
	private long mPosUpdateTime = 0L;
	private boolean mIsRequestLocationInfo = false;
	
	public static final String KEY_POSITION = "position";
	public static final String KEY_ADDRESS = "address";
	/**
	 * Map key for the raw AMapLocation, so observers can read its error code.
	 */
	public static final String P_AMAPEXCE_CODE= "AMapException_getErrorCode" ;
	/**
	 * Used both as the minimum distance passed to AMap and as the movement threshold in
	 * isIntervalTimeLimit.
	 */
	private static final int DEFAULT_CALLBACK_DISTANCE = 15   ;
	private static final long  DEFAULT_CALLBACK_INTERVAL_TIME =  8 * 1000 ;
	private static final long  DEFAULT_UPDATE_INTERVAL_TIME   =  30 * 60 * 1000;	
	/**
	 * Request code given to HttpDataTask and passed back as the closure, which
	 * onHttpRequestSuccess checks.
	 */
	private static final int REVERSE_GEOCODE_GET_MSG  = 100;
	// 上次定位回调的时间
	private long mLastUpdateTime ;
	// 上次定位回调的位置
	private Position mLastUpdatePosition;
	// 定位时间间隔
	private long mUpdateIntervalTime = DEFAULT_UPDATE_INTERVAL_TIME;
	
	/**
	 * Lazy singleton. The first call also starts location updates through the constructor.
	 */
	public static UPLocationUtils getInstance()
	{
		if (null == mInstance)
		{
			mInstance = new UPLocationUtils();
		}
		return mInstance;
	}
	
	private UPLocationUtils()
	{
		 resume();
	}
	
	/**
	 * Creates the manager only when it is null, so repeated calls only change the throttle
	 * interval. The interval is kept above the 8 s callback period: for example, resume(5000)
	 * stores 8001, and resume(60000) stores 60000.
	 */
	public void resume(long intervalTime)
	{   
		LogUtils.printlnAnyWay("resume ... ");
			if (null == mLocationManager)
			{
				mLocationManager = LocationManagerProxy.getInstance(FreeTripApp.getInstance());
				mLocationManager.setGpsEnable(true);
				mLocationManager.requestLocationData("lbs", DEFAULT_CALLBACK_INTERVAL_TIME , DEFAULT_CALLBACK_DISTANCE, this);
			}
			
			// 间隔时间必须大于定位回调的间隔时间
			mUpdateIntervalTime = intervalTime <= DEFAULT_CALLBACK_INTERVAL_TIME ? DEFAULT_CALLBACK_INTERVAL_TIME + 1 : intervalTime;
    }// End resume

	public void resume()
	{
		resume(DEFAULT_UPDATE_INTERVAL_TIME) ;
	}
	
	/**
	 * Does not clear mPosition. Zeroing mLastUpdateTime makes the elapsed-time test in
	 * isIntervalTimeLimit pass on the first callback after resume.
	 */
	public void pause()
	{
		if (mLocationManager != null)
		{
			mLocationManager.removeUpdates(this);
			mLocationManager.destroy();
		}
		
		mLastUpdatePosition = null ;
		mLocationManager = null;
		mLastUpdateTime = 0l ;
	}

	/**
	 * Decides whether callbacks and getPositionImmediate also start a reverse-geocode request.
	 */
	public void setRequestLocationInfo(boolean isRequest)
	{
		mIsRequestLocationInfo = isRequest;
	}
	
	private Position initDemoPosition()
	{
		mPosition = new Position();
		mPosition.setLongitude(116.3236819);   
		mPosition.setLatitude(39.9533032   );
		mPosition.setAddress(MainApp.getInstance().getString(R.string.uplocationutil_beijing));
		mPosition.setCoordinateSystem(2000);// GOOGLE WGS84
		
		return mPosition;
	}

	/**
	 * 快速获取一个定位结果:
	 * 如果超过5分钟没有进行定位，则取最后已知的位置（先GPS，后网络）
	 */
	public Position getPositionImmediate()
	{
		// Example: with the last callback at 10:00 and a call at 10:06, posDiff is 360000 ms,
		// which is over 300000, so the last known fix is read. This path does not touch
		// mPosUpdateTime, so every call stays on it until a callback arrives.
		long posDiff = System.currentTimeMillis() - mPosUpdateTime;
		// not found
		Position resultPos = null ;
		
		// Over 5 minutes no update location
		if (mPosition == null || posDiff > 5 * 60 * 1000)
		{
			// With no manager (after pause), this returns null even when a cached position exists.
			if (mLocationManager == null)
			{
				return resultPos ;
			}
           // Prefers the GPS fix and asks for the network fix only when there is no GPS fix.
           AMapLocation location = mLocationManager.getLastKnownLocation("gps");  
           if(null == location ){
        	   location = mLocationManager.getLastKnownLocation("network");  
           }
			// Get the location information
			if (location != null)
			{
				if (mPosition == null)
				{
					mPosition = new Position();
				}

				mPosition.setLatitude(location.getLatitude());
				mPosition.setLongitude(location.getLongitude());
				// Tags the AMap coordinates so convertToWGS84 knows their source. The result is a
				// new Position object that replaces the cached one.
				mPosition.setCoordinateSystem(2001); // Amap
				mPosition.setAddress(location.getAddress());

				// Base on amap to coordinate system
				Location lo = MapUtil.convertToWGS84(PositionHelper.getLocation(mPosition));
				mPosition = PositionHelper.getPosition(lo);

				// The request runs asynchronously, so its address lands in mAddresses later and is
				// not part of this return value.
				if(mIsRequestLocationInfo)
				{
					getAddressByLocation();
				}
			}
		}// End if ((mPosition == null) || ( posDiff > 5 * 60 * 1000))
		
		// Check the location whether to success
		if( MapUtil.isAvailablePosition(PositionHelper.getLocation(mPosition)) )
		{
			// Returns the shared cached object itself, so callers see later in-place updates.
			resultPos = mPosition ;
		}
		
		return resultPos ;
	}// End getPositionImmediate()
	


	/**
	 * 快速获取一个定位结果，不请求地址信息:
	 * 如果超过5分钟没有进行定位，则取最后已知的位置（先GPS，后网络）
	 */
	public Position getPositionImmediateNoRequest()
	{
		// Same staleness and fallback logic as getPositionImmediate, but it copies no address and
		// never starts a geocode request.
		long posDiff = System.currentTimeMillis() - mPosUpdateTime;
		// not found
		Position resultPos = null ;
		
		// Over 5 minutes no update location
		if (mPosition == null || posDiff > 5 * 60 * 1000)
		{
			if (mLocationManager == null)
			{
				return resultPos ;
			}
           AMapLocation location = mLocationManager.getLastKnownLocation("gps");  
           if(null == location ){
        	   location = mLocationManager.getLastKnownLocation("network");  
           }
			// Get the location information
			if (location != null)
			{
				if (mPosition == null)
				{
					mPosition = new Position();
				}

				mPosition.setLatitude(location.getLatitude());
				mPosition.setLongitude(location.getLongitude());
				mPosition.setCoordinateSystem(2001); // Amap

				// Base on amap to coordinate system
				Location lo = MapUtil.convertToWGS84(PositionHelper.getLocation(mPosition));
				mPosition = PositionHelper.getPosition(lo);

			}
		}// End if ((mPosition == null) || ( posDiff > 5 * 60 * 1000))
		
		// Check the location whether to success
		if( MapUtil.isAvailablePosition(PositionHelper.getLocation(mPosition)) )
		{
			resultPos = mPosition ;
		}
		
		return resultPos ;
	}
	
	/**
	 * The plain Android callbacks do nothing; only the AMapLocation overload does any work.
	 */
	@Override
	public void onLocationChanged(android.location.Location location)
	{
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	@Override
	public void onLocationChanged(AMapLocation location)
	{
		if (location != null)
		{
			LogUtils.printlnAnyWay("onLocationChanged --- ");
			
			// This timestamp keeps the cache fresh for getPositionImmediate for five minutes, and
			// isIntervalTimeLimit uses it.
			mPosUpdateTime = System.currentTimeMillis();
			
			if (mPosition == null)
			{
				mPosition = new Position();
			}

			mPosition.setLatitude(location.getLatitude());
			mPosition.setLongitude(location.getLongitude());

			// 首先判断是否在大陆
			boolean isInChina = RegionUtil.isInsideChinaByWGS84(location.getLatitude(), location.getLongitude());
			// Points inside mainland China get code 2001 and all others get 2000, the same codes
			// getPositionImmediate uses for AMap and WGS84.
			if(isInChina){
				mPosition.setCoordinateSystem(2001);
			}
			else{
				mPosition.setCoordinateSystem(2000);
			}
			
			mPosition.setAddress(location.getAddress());

			String mCity = location.getCity();
			String mCountry   = location.getCountry() ;
			
			// Asynchronous, so the address read just below comes from an earlier response, if
			// there was one.
			if(mIsRequestLocationInfo)
			{
			getAddressByLocation();
			}
			
			if(null ==   mHashMap){
			   mHashMap = new HashMap<String, Object>(2) ;	
			}
			
			mHashMap.put(KEY_POSITION, mPosition);
			
			//  the address is filled by the http request sent in getAddressByLocation
			Address address =  getAddress(0) ;
			// Uses the geocoded address when there is one. Otherwise it builds an address from
			// AMap's country and city and skips any value that is null or empty.
			if(null != address){
				mHashMap.put(KEY_ADDRESS, address) ;
			}
			else{
				address = new Address() ;
				if(null != mCountry && !mCountry.isEmpty()){
					address.setCountry(mCountry);
				}
				
				if (null != mCity && !mCity.isEmpty()){
					address.setCity(mCity);
				}
				mHashMap.put(KEY_ADDRESS, address) ;
			}
			
			mHashMap.put(P_AMAPEXCE_CODE, location) ;
			// 添加限制条件
			if(!isIntervalTimeLimit()){
				setChanged();
				notifyObservers(mHashMap);
			}
		}
	}// End onLocationChanged(AMapLocation location)

	/**
	 *   间隔时间限制
	 */
	private boolean isIntervalTimeLimit()
	{
		// 位置是否变化
		float dis = getPointsDistance(mPosition,     mLastUpdatePosition  ) ;
		boolean result = true ; 
		// Returns false (notify) when the device moved at least 15 m or when more than
		// mUpdateIntervalTime passed since the last notification. For example, with a 30-minute
		// interval, a callback 10 minutes later that moved 20 m notifies, while one that moved 5 m
		// is suppressed. A null distance result counts as 0 m, so only the time test can pass.
		if( dis >= DEFAULT_CALLBACK_DISTANCE || mPosUpdateTime - mLastUpdateTime  > mUpdateIntervalTime ){
			// 过期了
			mLastUpdatePosition = new Position();
			mLastUpdatePosition.setLatitude(mPosition.getLatitude());
			mLastUpdatePosition.setLongitude(mPosition.getLongitude());
			mLastUpdatePosition.setCoordinateSystem(mPosition.getCoordinateSystem());
			mLastUpdateTime     = mPosUpdateTime ;
			result = false ;
		}
		
		return result; 
	}
	
	private void getAddressByLocation()
	{
		// Sends the current mPosition's latitude, longitude and coordinate system as GET
		// parameters to this relative path.
		String url = "/place/addr/google/geo/decode";
		Context context = FreeTripApp.getInstance().getApplicationContext();

		HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this, url,
				context, REVERSE_GEOCODE_GET_MSG , true);
		httpDataTask.addParam("latitude", mPosition.getLatitude());
		httpDataTask.addParam("longitude", mPosition.getLongitude());
		httpDataTask.addParam("coordinateSystem", mPosition.getCoordinateSystem());

		// Runs asynchronously; the reply goes to onHttpRequestSuccess with REVERSE_GEOCODE_GET_MSG
		// as the closure.
		httpDataTask.execute();
		
		LogUtils.println("getAddressByLocation..........................");
	}

	@Override
	public void onHttpRequestSuccess(int code, int httpResponseCode, Object response, Object closure)
	{
		String data = "" + response;
		if (!TextUtils.isEmpty(data))
		{
			// Only replies tagged with the reverse-geocode code are parsed; a parsed null address
			// leaves the previous one in place.
			if (REVERSE_GEOCODE_GET_MSG == (Integer) closure)
			{
				Address address = (Address) JsonUtils.json2bean(data, Address.class);
				if (null != address)
				{
					LogUtils.printlnAnyWay("address = " + address.toString());
					mAddresses.clear();
					mAddresses.add(address);
				}
			}
		}
	}

	/**
	 * On failure the last good address stays in mAddresses.
	 */
	@Override
	public void onHttpRequestFailed(int code, int httpResponseCode, Object response, Object closure)
	{
	}

	public Address getAddress(int pos)
	{
		// For an empty list, size minus 1 is -1, so every pos returns null.
		if (null == mAddresses || (pos < 0 || pos > mAddresses.size() - 1))
			return null;
		return mAddresses.get(pos);
	}
	
	
	/**
	 * 获取两点之间的距离、方向
	 * @param othPos,目标点
	 * @param selfPos，当前点
	 * @return 返回数组arrFloat ，arrFloat[0]表示距离（单位：米），arrFloat[1]表示方向
	 */
	public static float[] getPointsDistanceAndDegree(Position othPos, Position selfPos){
		// Rejects a null target, the point (0,0), out-of-range values, and any target within 1
		// degree of both zero latitude and zero longitude (for example 0.5, 0.5). Only selfPos is
		// left to the WGS84 conversion's null check.
		if( ( null == othPos ) || ( othPos.getLatitude() == 0 && othPos.getLongitude() == 0 ) )
		{
			return null ;
		}
		double lat = othPos.getLatitude();
		double lon = othPos.getLongitude();
		if ( (Math.abs(lat)>90.0) ||  (Math.abs(lon)>180.0) || (Math.abs(lat)<1 && Math.abs(lon)<1)  ) 
		{
			return null ;
		}// End if
		
		Location selfLoc = MapUtil.convertToWGS84(PositionHelper.getLocation(selfPos));
		Location othLoc = MapUtil.convertToWGS84(PositionHelper.getLocation(othPos)) ;
		
		if( null == selfLoc || null == othLoc ){
			return null ;
		}
		
		// Length 3 lets Location.distanceBetween write the distance in metres, the initial bearing
		// and the final bearing.
		float [] arrFloat = new float[3] ;
		android.location.Location.distanceBetween(selfLoc.getLatitude(), selfLoc.getLongitude(), othLoc.getLatitude(), othLoc.getLongitude(), arrFloat) ;
		
		return arrFloat;
	}
	
	/**
	 * 获取两点之间的距离（单位：米）
	 */
	public static float getPointsDistance(Position othPos, Position selfPos){
		// Any rejected input becomes 0 m.
		float [] arrFloat = getPointsDistanceAndDegree(othPos, selfPos) ;
		return  arrFloat == null ? 0 : arrFloat[0] ;
	}
}
