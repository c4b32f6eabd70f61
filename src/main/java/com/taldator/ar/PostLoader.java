/*
 * Loads spots and cities around a position from the FreeTrip street-view endpoint and caches the
 * last response. One shared instance, obtained through getInstance and replaced by restart, is an
 * Observable. getPoiOfStreet returns the cache when the new position lies within 20 m of the
 * centre of the last successful load; otherwise it starts a request and returns null. The HTTP
 * callbacks sort spots and cities nearest first from the requested position, adopt that position
 * as the new centre and notify observers with an Integer status. mPositionTmp carries the
 * requested position from the query to its response.
 */
package com.taldator.ar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.android.volley.VolleyError;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.elverex.freetrip.core.map.MapUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.POIOfStreetViewRequestVo;
import com.up.freetrip.domain.param.response.POIOfStreetViewResponseVo;
import com.up.freetrip.domain.param.response.ext.CitiesAndSpots;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.trip.PositionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class PostLoader  extends Observable implements OnHttpFinishListener{

	/**
	 * STATUS_IDLE - after reset, not started yet STATUS_LOADING - this
	 * instance is loading posts STATUS_LOAD_SUCCESS - posts loaded successfully
	 * STATUS_LOAD_FAILED - posts loaded failed
	 */
	public static int STATUS_IDLE = -1;
	public static int STATUS_LOADING = 0;
	public static int STATUS_LOAD_SUCCESS = 1;
	public static int STATUS_LOAD_FAILED = 2;

	public enum PostType { POST_FOOD, POST_HOTEL, POST_SHOP,POST_POIS ,POST_SENCE,POST_PLAN,POST_AMUSEMENT,POST_SHOPPING, POST_CITY};

	private     static PostLoader mInstance = null;

	private POIOfStreetViewResponseVo	mPOIOfStreetResponseVo;

	/**
	 * post center marker
	 */
	private Position mPosition;

	/**
	 * Position of the latest request, used as the origin for sorting; it becomes mPosition only
	 * when a successful response contains a list.
	 */
	private	Position			mPositionTmp;
	
	private Context mContext = FreeTripApp.getInstance();

	/**
	 * current status
	 * @see #STATUS_IDLE
	 * @see #STATUS_LOADING
	 * @see #STATUS_LOAD_SUCCESS
	 * @see #STATUS_LOAD_FAILED
	 */
	private int    mStatus = STATUS_IDLE;

	@SuppressLint("UseSparseArrays")
	private PostLoader() {
	}	

	/**
	 * Creates the shared instance lazily on first use.
	 */
	public static PostLoader getInstance(){
		if(mInstance == null){
			mInstance = new PostLoader();
		}
		return mInstance;
	}
	
	/**
	 * Drops the current instance with its cache, centre and registered observers.
	 */
	public static void restart(){
		mInstance = new PostLoader();
	}

	/**
	 * get all of cache
	 * 
	 */
	public POIOfStreetViewResponseVo getPoiOfStreet(Position position) {
		// A distance above 20 or below 0 forces a query and a null return. With no previous centre
		// the helper reports 10000, so a query is made. Moving 15 m from the centre returns the
		// cached response with no request.
		float distances = getDistanceFromLastPosition(position);



		POIOfStreetViewResponseVo poiOfStreet = null;
		if (distances > 20 || distances < 0) {
			poiOfStreet = null;
		} else {
			poiOfStreet = mPOIOfStreetResponseVo;
		}
		if (poiOfStreet == null) {

			mPositionTmp = position;

			querySpotAndCity(position);

		}
		return poiOfStreet;
	}

	public POIOfStreetViewResponseVo getPOIOfStreetImmediate(){
		return mPOIOfStreetResponseVo;
	}
	
	/**
	 * Metres between the last centre and the new position, from Location.distanceBetween; 10000
	 * when either one is missing.
	 */
	private float getDistanceFromLastPosition(Position position){
		float distance = 10000f;
		if (mPosition != null && position != null) {

			float[] results = new float[3];
			Location.distanceBetween(mPosition.getLatitude(),
					mPosition.getLongitude(), position.getLatitude(),
					position.getLongitude(), results);

			distance = results[0];
		}
		return distance;
	}

	/**
	 * Sets the loading status first. A null position notifies observers with that status and sends
	 * nothing. The request asks for count 100 within dist 10000 around the position. The encrypted
	 * URL form is used only when the request object carries a non-empty mth.
	 */
	private void  querySpotAndCity(Position mPosition){
		mStatus = STATUS_LOADING;
		if (mPosition == null) {
			setChanged();
			notifyObservers(mStatus);
			return;
		}

		boolean isEncrypt = false;

		POIOfStreetViewRequestVo poiOfStreetViewRequestVo = new POIOfStreetViewRequestVo();

		POIOfStreetViewRequestVo.POIOfStreetViewRequestData poiOfStreetViewRequestData = new POIOfStreetViewRequestVo.POIOfStreetViewRequestData();
		poiOfStreetViewRequestData.lng = mPosition.getLongitude();
		poiOfStreetViewRequestData.lat = mPosition.getLatitude();
		poiOfStreetViewRequestData.coorSys = 2000;
		poiOfStreetViewRequestData.count = 100;
		poiOfStreetViewRequestData.dist = 10000f;
		poiOfStreetViewRequestData.types = new int[]{2000,2006,2007,2003,2002,2004,2010,2005,2009};
		poiOfStreetViewRequestVo.data = poiOfStreetViewRequestData;

		String urlString;
		if (poiOfStreetViewRequestVo.mth != null && !poiOfStreetViewRequestVo.mth.equals("")) {
			isEncrypt = true;
			urlString = URL_U.assemURLFreeTripWithEncrypt(mContext, poiOfStreetViewRequestVo, poiOfStreetViewRequestVo.uri);
		} else {
			urlString = URL_U.assemURLFreeTrip(mContext, poiOfStreetViewRequestVo, poiOfStreetViewRequestVo.uri);
		}

		// The result comes back later through onHttpSuccess or onHttpError on this instance.
		FreeTripResponseImpl cartToOrderResponseImpl = new FreeTripResponseImpl(mContext, this, POIOfStreetViewResponseVo.class);
		cartToOrderResponseImpl.startNet(urlString, isEncrypt);
	}

	@Override
	public void onHttpSuccess(ResponseVo responseInfo, RequestVo requestInfo) {
		// The status starts as failed and turns to success only if a spot or city list is present.
		// Observers are notified for a POIOfStreetViewResponseVo; any code other than 100000
		// reports failure. The finally block sends the notification even after an exception.
		mStatus = STATUS_LOAD_FAILED;
		if (responseInfo instanceof POIOfStreetViewResponseVo) {
			if (responseInfo.getCode() == 100000) {
				try {
					mPOIOfStreetResponseVo = (POIOfStreetViewResponseVo) responseInfo;
					if(mPOIOfStreetResponseVo != null) {
						CitiesAndSpots citiesAndSpots = mPOIOfStreetResponseVo.getData();
						if (citiesAndSpots != null){
							List<Spot> poiList = citiesAndSpots.getSpots();
							if (poiList != null) {
								List<Spot> mList = poiList;
								// Spots are copied into an array, reordered nearest first from
								// mPositionTmp, and written back into the response that is now
								// cached.
								Spot[] poiArray =  mList.toArray(new Spot[poiList.size()]);
								mList = selectSort(poiArray);

								citiesAndSpots.setSpots(mList);
								mStatus = STATUS_LOAD_SUCCESS;
								// The centre moves only when a list is present; a success code
								// with no lists keeps the old centre and reports failure.
								mPosition = mPositionTmp;
							}
							List<City> mCityList = citiesAndSpots.getCities();
							if (mCityList != null){
								citiesAndSpots.setCities(citySort(mCityList));
								mStatus = STATUS_LOAD_SUCCESS;

								mPosition = mPositionTmp;
							}
						}

					}
				}catch (Exception e){
					e.printStackTrace();
				}finally {
					setChanged();
					notifyObservers(mStatus);
				}
			} else {
				setChanged();
				notifyObservers(mStatus);
			}
		}
	}

	@Override
	public void onHttpError(ResponseVo responseInfo, VolleyError error,
			RequestVo requestInfo) {

		// The cached response and centre are left unchanged, so a later call near the old centre
		// can still reuse them.
		mStatus = STATUS_LOAD_FAILED;
		setChanged();
		notifyObservers(mStatus);
	}

	public int getStatus() {
		return mStatus;
	}

	/**
	 * Builds a new list by following the index order from getSortedIndex, nearest spot first.
	 */
	public List<Spot> selectSort(Spot[] spots) {
		float[] distances = getDistanceArray(spots);
		int[] sortedIndices = getSortedIndex(distances);
		List<Spot> mPostList = new ArrayList<Spot>(sortedIndices.length);
		for (int i : sortedIndices) {
			Spot poi =spots[i];
			mPostList.add(poi);
		}
		return mPostList;
	}

	private float[] mDistanceArray;

	/**
	 * Writes each spot's distance from mPositionTmp into the shared mDistanceArray and returns
	 * that same array; a missing position gives 0.
	 */
	private float[] getDistanceArray(Spot[] spots) {
		mDistanceArray = new float[spots.length];
		int i = 0;
		float distanceF = 0.0f;
		for (Spot posts : spots) {
			if (posts == null) {
				continue;
			} else {
				distanceF = getDistance(mPositionTmp,posts.getPosition());
				mDistanceArray[i] = distanceF;
				i++;
			}
		}

		return mDistanceArray;
	}

	/**
	 * City counterpart of selectSort; cities are read back from the list by index.
	 */
	private List<City> citySort(List<City> cities) {
		float[] distances = getDistanceArray(cities);
		int[] sortedIndices = getSortedIndex(distances);
		List<City> mPostList = new ArrayList<City>(sortedIndices.length);
		for (int i : sortedIndices) {
			mPostList.add(cities.get(i));
		}
		return mPostList;
	}

	private float[] getDistanceArray(List<City> cities) {
		mDistanceArray = new float[cities.size()];
		int i = 0;
		float distanceF = 0.0f;
		for (City posts : cities) {
			if (posts == null) {
				continue;
			} else {
				distanceF = getDistance(mPositionTmp,posts.getPosition());
				mDistanceArray[i] = distanceF;
				i++;
			}
		}

		return mDistanceArray;
	}
	
	/**
	 * Selection sort over an index array. In both callers, distances and mDistanceArray are the
	 * same array, so the swaps keep the comparisons in step. Each pass finds the smallest
	 * remaining distance and swaps both the index and distance entries. Input [30,10,20] becomes
	 * [10,30,20] with indices [1,0,2], then [10,20,30] with indices [1,2,0]. Zero or one entry
	 * returns the identity order.
	 */
	public int[] getSortedIndex(float[] distances) {
		int[] indexArray = new int[distances.length];
		for (int i = 0; i < indexArray.length; i++)
			indexArray[i] = i;
		for (int i = 0; i < distances.length - 1; i++) {
			int minPos = i;
			for (int j = i + 1; j < distances.length; j++){
				if (mDistanceArray[minPos] > mDistanceArray[j])
					minPos = j;
			}
			if (minPos != i) {
				int itemp = indexArray[i];
				indexArray[i] = indexArray[minPos];
				indexArray[minPos] = itemp;

				float temp = distances[i];
				distances[i] = distances[minPos];
				distances[minPos] = temp;
			}
		}
		return indexArray;
	}

	/**
	 * Converts both positions with MapUtil.convertToWGS84 and measures metres with
	 * Location.distanceBetween; returns 0 when either is null, so such items sort first.
	 */
	private float getDistance(Position posit1, Position posit2) {
		float distance = 0.0f;
		if (posit1 != null && posit2 != null) {
			com.elverex.freetrip.core.map.Location selfLocation = PositionHelper.getLocation(posit1);
			com.elverex.freetrip.core.map.Location selfLocationGoogle = MapUtil.convertToWGS84(selfLocation);

			com.elverex.freetrip.core.map.Location desLocation = PositionHelper.getLocation(posit2);
			com.elverex.freetrip.core.map.Location desLocationGoogle = MapUtil.convertToWGS84(desLocation);

			float[] results = new float[3];
			Location.distanceBetween(selfLocationGoogle.getLatitude(), selfLocationGoogle.getLongitude(), desLocationGoogle.getLatitude(),desLocationGoogle.getLongitude(), results);
			distance = results[0];
		}
		return distance;
	}
}
