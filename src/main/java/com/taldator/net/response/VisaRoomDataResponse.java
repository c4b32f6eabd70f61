/*
 * Gathers the state of one visa room: the current step as an int, several flags held as Strings,
 * the number of applicants, lists of delivery strategies and pre-data items, one nested object
 * each for interview time, delivery, acceptance, interview, visa result, recommended products and
 * trade, and two image references. Each object reference is null until set. Getters return the
 * stored objects by reference, so changes a caller makes through them alter this instance.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomDataResponse {
	/**
	 * This is an int, unlike the String flags, so it defaults to 0 when never set, and a 0 cannot
	 * be told apart from a missing value.
	 */
	private int nowProcess;
	/**
	 * isInterview, isSendData and isNeedMartial are Strings that nothing here maps to booleans, so
	 * callers choose which text means yes.
	 */
	private String isInterview;
	private String isSendData;
	/**
	 * This is also an int that defaults to 0, and nothing here checks it against the size of
	 * predata_array or any other list.
	 */
	private int visapersonNumber;
	private String isNeedMartial;
	private ArrayList<DeliveryInfo> strategy;
	private ArrayList<VisaRoomProData> predata_array;
	
	private VisaRoomSelectInverViewData interviewTime;
	private VisaRoomDeliverData deliverData;
	/**
	 * toAppect holds the VisaRoomNorveniaAcceptData payload, and its accessors are getToAppect and
	 * setToAppect.
	 */
	private VisaRoomNorveniaAcceptData toAppect;
	private VisaRoomInterViewData interview;
	/**
	 * Because the field is named getVisaData, its accessors read getGetVisaData and
	 * setGetVisaData.
	 */
	private VisaRoomVisaResultData getVisaData;
	private VisaRoomRecomProductResultData recomProduct;
	private VisaRoomTradeInfo trade;//交易信息

	private String userimg;//用户头像
	private String countryimg;//国家头像
	public String getUserimg() {
		return userimg;
	}

	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}

	public String getCountryimg() {
		return countryimg;
	}

	public void setCountryimg(String countryimg) {
		this.countryimg = countryimg;
	}

	public int getNowProcess() {
		return nowProcess;
	}

	public void setNowProcess(int nowProcess) {
		this.nowProcess = nowProcess;
	}

	public String getIsInterview() {
		return isInterview;
	}

	public void setIsInterview(String isInterview) {
		this.isInterview = isInterview;
	}

	public String getIsSendData() {
		return isSendData;
	}

	public void setIsSendData(String isSendData) {
		this.isSendData = isSendData;
	}

	public int getVisapersonNumber() {
		return visapersonNumber;
	}

	public void setVisapersonNumber(int visapersonNumber) {
		this.visapersonNumber = visapersonNumber;
	}

	public ArrayList<DeliveryInfo> getStrategy() {
		return strategy;
	}

	public void setStrategy(ArrayList<DeliveryInfo> strategy) {
		this.strategy = strategy;
	}

	public ArrayList<VisaRoomProData> getPredata_array() {
		return predata_array;
	}

	public void setPredata_array(ArrayList<VisaRoomProData> predata_array) {
		this.predata_array = predata_array;
	}

	public VisaRoomSelectInverViewData getInterviewTime() {
		return interviewTime;
	}

	public void setInterviewTime(VisaRoomSelectInverViewData interviewTime) {
		this.interviewTime = interviewTime;
	}

	public VisaRoomDeliverData getDeliverData() {
		return deliverData;
	}

	public void setDeliverData(VisaRoomDeliverData deliverData) {
		this.deliverData = deliverData;
	}

	public VisaRoomNorveniaAcceptData getToAppect() {
		return toAppect;
	}

	public void setToAppect(VisaRoomNorveniaAcceptData toAppect) {
		this.toAppect = toAppect;
	}

	public VisaRoomInterViewData getInterview() {
		return interview;
	}

	public void setInterview(VisaRoomInterViewData interview) {
		this.interview = interview;
	}

	public VisaRoomVisaResultData getGetVisaData() {
		return getVisaData;
	}

	public void setGetVisaData(VisaRoomVisaResultData getVisaData) {
		this.getVisaData = getVisaData;
	}

	public VisaRoomRecomProductResultData getRecomProduct() {
		return recomProduct;
	}

	public void setRecomProduct(VisaRoomRecomProductResultData recomProduct) {
		this.recomProduct = recomProduct;
	}

	public VisaRoomTradeInfo getTrade() {
		return trade;
	}

	public void setTrade(VisaRoomTradeInfo trade) {
		this.trade = trade;
	}

	public String getIsNeedMartial() {
		return isNeedMartial;
	}

	public void setIsNeedMartial(String isNeedMartial) {
		this.isNeedMartial = isNeedMartial;
	}
}
