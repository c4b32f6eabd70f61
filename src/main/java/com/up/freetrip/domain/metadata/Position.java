package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 位置坐标
 */
public class Position extends FreeTrip {

	/** 以GPS为代表的WGS84经纬度坐标 */
	public static final int CS_WGS_84 = 2000;
	/** 以google为代表的GCJ-02经纬度坐标 */
	public static final int CS_GCJ_02 = 2001;
	/** 以百度为代表的BD-09经纬度坐标 */
	public static final int CS_BD_09 = 2002;

	/**
	 * 360 lies outside both valid ranges (latitude ±90, longitude ±180). It marks a missing value,
	 * which lets a real 0 stay distinct from unset.
	 */
	public static final double LAT_LNG_NULL = 360d;

	private Double longitude;
	private Double latitude;
	/**
	 * Defaults to WGS84. getCoordinateSystem also falls back to WGS84 if the field is null.
	 */
	private Integer coordinateSystem = CS_WGS_84;
	private String address;

	/**
	 * @return 经度(如果无值返回360)
	 */
	public double getLongitude() {
		// Returns 360 when unset, so check against LAT_LNG_NULL, not 0.
		return longitude == null ? LAT_LNG_NULL : longitude;
	}

	/**
	 * @param lng the longitude to set
	 */
	public void setLongitude(double lng) {
		this.longitude = lng;
	}

	/**
	 * @return 纬度(如果无值返回360)
	 */
	public double getLatitude() {
		return latitude == null ? LAT_LNG_NULL : latitude;
	}

	/**
	 * @param lat the latitude to set
	 */
	public void setLatitude(double lat) {
		this.latitude = lat;
	}

	/**
	 * @return coordinateSystem (默认WGS84坐标系统)
	 */
	public int getCoordinateSystem() {
		return coordinateSystem == null ? CS_WGS_84 : coordinateSystem;
	}

	/**
	 * @param coordinateSystem the coordinateSystem to set
	 */
	public void setCoordinateSystem(int coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}

	/**
	 * @return 实际地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	

}
