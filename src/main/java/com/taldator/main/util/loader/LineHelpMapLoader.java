/*
 * Requests the spots within a radius of a map centre from /spot/spots/minor/location/geohash and
 * reports progress through OnLineHelpMapDataListener. requestSpots first signals the start, then
 * sends centre, radius and count. The success handler passes on a non-empty Spot list. Every other
 * outcome, including a failed request, an empty body, an empty array or a parsed null, goes to
 * loadFailed. The listener is optional and can be set later; while it is null, results are
 * dropped.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 请求线路通范围内的景点列表
 */
public class LineHelpMapLoader implements OnTaskFinishListener{
	
	/**
	 * 0x3E9 equals 1001, the literal the switch in onHttpRequestSuccess matches, so the two must
	 * stay equal.
	 */
	private static final Integer FLAG_GET_SPOTS = 0x3E9;
	
	private Context mContext;
	private OnLineHelpMapDataListener mListener;//返回数据监听

	/**
	 * This constructor leaves the listener null, so setOnLineHelpMapDataListener must be called
	 * before results can be seen.
	 */
	public LineHelpMapLoader(Context cxt){
		mContext = cxt;
	}
	
	public LineHelpMapLoader(Context cxt,OnLineHelpMapDataListener listener){
		mContext = cxt;
		mListener = listener;
	}
	
	/**
	 * 通过请求景点接口获取中心点和半径范围内景点列表
	 *
	 * @param centerPotion
	 *            地图中心点
	 * @param radius
	 *            半径
	 * @param count
	 *            拉取的个数
	 */
	public void requestSpots(Position centerPotion,double radius, int count){
		// The start callback fires before the task is built, so a listener sees start even if the
		// request later fails.
		if(null != mListener){
			mListener.onRequestSpotStart();//数据请求开始
		}
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/location/geohash", mContext, FLAG_GET_SPOTS);
		// Paging always starts at index 0, so repeated calls return the same first count spots
		// rather than later pages.
		task.addParam("categoryType", -1);
		task.addParam("start", 0);// 从0开始拉取
		task.addParam("count", count);// 拉取的个数
		task.addParam("radius", radius); // 距离半径
		task.addParam("coordinateSystem", 2000); // 坐标系
		// 中心点
		task.addParam("latitude", centerPotion.getLatitude());
		task.addParam("longitude", centerPotion.getLongitude()); 

		// The finish listener is attached just before execute, so both HTTP handlers route back to
		// this loader.
		task.setOnTaskFinishListener(this);

		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message,
			Object flag) {
		// "" + message makes a null message the text "null", which is not empty and therefore goes
		// to json2bean.
		String msg = "" + message;
		int requestFlag = (Integer) flag;
		switch (requestFlag) {
		// Only results flagged 1001 are handled; any other flag hits default, and neither success
		// nor failure is reported.
		case 1001:                    //线路通景点列表数据

			if(!TextUtils.isEmpty(msg))
			{
				Spot[] poiDatas = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
				if(poiDatas != null && poiDatas.length > 0)
				{
					if(mListener != null){
						mListener.onRequestSpotSuccess(JsonUtils.arr2List(poiDatas));
						return;//直接return,如果mListener为null,则走loadFailed();
					}
				}
			}
			// Reached for an empty body, a null or empty array, or a missing listener; in the last
			// case loadFailed does nothing either.
			loadFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
			Object flag) {
		loadFailed();
	}

	/**
	 * Shared by both handlers so every failure path reports the same way and stays silent without
	 * a listener.
	 */
	private void loadFailed() {
		if(null != mListener){
			mListener.onRequestSpotFailed();
		}
	}
	
	public void setOnLineHelpMapDataListener(OnLineHelpMapDataListener listener){
		mListener = listener;
	}
	
	
	/**
	 * 数据请求监听
	 */
	public interface OnLineHelpMapDataListener {
		/**数据请求开始*/
		public void onRequestSpotStart();
		/**数据请求成功*/
		public void onRequestSpotSuccess(List<Spot> spotList);
		/**数据请求失败*/
		public void    onRequestSpotFailed();
	}
}
