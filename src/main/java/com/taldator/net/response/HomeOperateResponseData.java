/*
 * Groups the home page operation sections into one object: nine single-section members, each of
 * its own HomeOperate type, and one list, operateList, of HomeOperateH5 entries.
 * HomeOperateResponseVo holds this object as its data and, on a 100000 code, passes it to
 * Json_U.objToJsonStr for the cache_home preferences, so this is the object that gets cached. Each
 * field starts null and changes only through its setter, and the getters return the stored
 * references without copying them.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class HomeOperateResponseData {

	private HomeOperateDayTourism dayTourism;

	private HomeOperateDoorTicket doorTicket; // 景点门票

	private HomeOperateShopping shopping;

	private HomeOperateAirPlane airPlane;

	/**
	 * The field and its accessors use the spelling wify, so callers must use getWify and setWify
	 * with that spelling.
	 */
	private HomeOperateWifi wify;

	/**
	 * The only list-valued section; it is declared as ArrayList rather than List, so the setter
	 * accepts only that class or its subclasses.
	 */
	private ArrayList<HomeOperateH5> operateList;

	private HomeOperateFreeGo freeGo;

	private HomeOperateGroup group;

	private HomeOperateInsurance insurance;

	private HomeOperateDestination destination;

	public HomeOperateDayTourism getDayTourism() {
		return dayTourism;
	}

	public void setDayTourism(HomeOperateDayTourism dayTourism) {
		this.dayTourism = dayTourism;
	}

	public HomeOperateDoorTicket getDoorTicket() {
		return doorTicket;
	}

	public void setDoorTicket(HomeOperateDoorTicket doorTicket) {
		this.doorTicket = doorTicket;
	}

	public HomeOperateShopping getShopping() {
		return shopping;
	}

	public void setShopping(HomeOperateShopping shopping) {
		this.shopping = shopping;
	}

	public HomeOperateAirPlane getAirPlane() {
		return airPlane;
	}

	public void setAirPlane(HomeOperateAirPlane airPlane) {
		this.airPlane = airPlane;
	}

	public HomeOperateWifi getWify() {
		return wify;
	}

	public void setWify(HomeOperateWifi wify) {
		this.wify = wify;
	}

	public ArrayList<HomeOperateH5> getOperateList() {
		return operateList;
	}

	public void setOperateList(ArrayList<HomeOperateH5> operateList) {
		this.operateList = operateList;
	}

	public HomeOperateFreeGo getFreeGo() {
		return freeGo;
	}

	public void setFreeGo(HomeOperateFreeGo freeGo) {
		this.freeGo = freeGo;
	}

	public HomeOperateGroup getGroup() {
		return group;
	}

	public void setGroup(HomeOperateGroup group) {
		this.group = group;
	}

	public HomeOperateInsurance getInsurance() {
		return insurance;
	}

	public void setInsurance(HomeOperateInsurance insurance) {
		this.insurance = insurance;
	}

	public HomeOperateDestination getDestination() {
		return destination;
	}

	public void setDestination(HomeOperateDestination destination) {
		this.destination = destination;
	}
}
