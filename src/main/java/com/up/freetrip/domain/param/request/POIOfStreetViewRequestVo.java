package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class POIOfStreetViewRequestVo extends RequestVo {

	/**
	 * lat and lng have no initializer, so they are 0.0 until set; types stays null, the empty case
	 * the types comment maps to hotel.
	 */
	public static class POIOfStreetViewRequestData {
		
		/**
		 * 坐标系 
		 */
		public int coorSys = 2000;

		/**
		 * 按周边兴趣坐标点查，此处纬度
		 */
		public double lat;

		/**
		 * 按周边兴趣坐标点查，此处经度
		 */
		public double lng;

		/**
		 * 数量
		 */
		public int count = 20;

		/**
		 * 离坐标点的距离 默认是-1
		 */
		public float dist = -1f;

		/**
		 * 类型 假如为空 或-1 默认酒店 酒店“HOTEL” 1,美食“FOOD” 2,景点“SPOT” 3,交通“TRAFFIC” 4
		 */
		public int[] types;
	}

	/**
	 * 请求数据
	 */
	public POIOfStreetViewRequestData data;

	public POIOfStreetViewRequestVo() {

		this.method = "GET";
		this.uri = "/street_view/poi/list";
	}
}
