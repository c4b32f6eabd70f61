/*
 * Pairs two lists for hot-activity search, cities as DestinationCityData and products as
 * DestinationProductsData. The lists are independent, and nothing here links a product to a city
 * or keeps their sizes equal.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/** 
 * 
 * 热门活动 搜索  获取热门城市的 热门活动的城市 和 产品列表
 */

public class DestinationProCtiyResponseData {
	private ArrayList<DestinationCityData> CityList;
	private ArrayList<DestinationProductsData>   ProductList;
	public ArrayList<DestinationCityData> getCityList() {
		return CityList;
	}
	public void setCityList(ArrayList<DestinationCityData> cityList) {
		CityList = cityList;
	}
	public ArrayList<DestinationProductsData> getProductList() {
		return ProductList;
	}
	public void setProductList(ArrayList<DestinationProductsData> productList) {
		ProductList = productList;
	}
	
	
	
}
