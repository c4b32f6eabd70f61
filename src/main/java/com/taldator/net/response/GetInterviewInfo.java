/*
 * Plain holder of string fields that describe an interview: address, bus route, opening time,
 * coordinates, tips and a video link. It is nested inside GetInterviewResponseData as
 * interview_info. No field is parsed or checked here, and each stays null until its setter runs.
 */
package com.taldator.net.response;

public class GetInterviewInfo {

	private String	interview_address;		//面签地址
	private String	interview_bus;			//公交线路
	private String	interview_open_time;	//面签时间
	/**
	 * The latitude and interview_address_log are Strings. A caller must parse both and handle null
	 * or malformed text before using them as numbers, for example on a map.
	 */
	private String interview_address_lat; // 纬度
	private String interview_address_log; // 经度
	private String interview_tips;	//面签注意事项
	/**
	 * The link is stored exactly as given, and nothing here checks that it is well formed.
	 */
	private String interview_video_url;	//面签视频
	
	public String getInterview_address() {
		return interview_address;
	}
	public void setInterview_address(String interview_address) {
		this.interview_address = interview_address;
	}
	public String getInterview_bus() {
		return interview_bus;
	}
	public void setInterview_bus(String interview_bus) {
		this.interview_bus = interview_bus;
	}
	public String getInterview_open_time() {
		return interview_open_time;
	}
	public void setInterview_open_time(String interview_open_time) {
		this.interview_open_time = interview_open_time;
	}
	public String getInterview_address_lat() {
		return interview_address_lat;
	}
	public void setInterview_address_lat(String interview_address_lat) {
		this.interview_address_lat = interview_address_lat;
	}
	public String getInterview_address_log() {
		return interview_address_log;
	}
	public void setInterview_address_log(String interview_address_log) {
		this.interview_address_log = interview_address_log;
	}
	public String getInterview_tips() {
		return interview_tips;
	}
	public void setInterview_tips(String interview_tips) {
		this.interview_tips = interview_tips;
	}
	public String getInterview_video_url() {
		return interview_video_url;
	}
	public void setInterview_video_url(String interview_video_url) {
		this.interview_video_url = interview_video_url;
	}
}
