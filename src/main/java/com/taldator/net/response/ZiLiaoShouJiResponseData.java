/*
 * Holds message texts, countdown values, a limit time, a subject, contents, a useDate string and a
 * list of ZiLiaoShouJiDataTimeLines entries, all read and written through plain accessors without
 * conversion.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ZiLiaoShouJiResponseData {
	private String OrderStopMsg;
	private String limitMsg;
	/**
	 * The countdown values are strings, so any arithmetic on them needs parsing and must handle
	 * null or non-numeric text.
	 */
	private String countdown;
	private String countdownDay;
	private String limitTime;
	/**
	 * The timeline list is stored by reference; null and empty are separate states.
	 */
	private ArrayList<ZiLiaoShouJiDataTimeLines> timeLine;
	private String subject;
	private String contents;
	//是否显示使用日期但没数据需提醒客户资料以发送到专属邮箱
	private String useDate;

	public String getUseDate() {
		return useDate;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	public String getOrderStopMsg() {
		return OrderStopMsg;
	}

	/**
	 * The field OrderStopMsg differs from the parameter only by case, so the bare assignment sets
	 * the field; renaming the parameter to match would leave the field untouched.
	 */
	public void setOrderStopMsg(String orderStopMsg) {
		OrderStopMsg = orderStopMsg;
	}

	public String getLimitMsg() {
		return limitMsg;
	}

	public void setLimitMsg(String limitMsg) {
		this.limitMsg = limitMsg;
	}

	public String getCountdown() {
		return countdown;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	public String getCountdownDay() {
		return countdownDay;
	}

	public void setCountdownDay(String countdownDay) {
		this.countdownDay = countdownDay;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public ArrayList<ZiLiaoShouJiDataTimeLines> getTimeLine() {
		return timeLine;
	}

	public void setTimeLine(ArrayList<ZiLiaoShouJiDataTimeLines> timeLine) {
		this.timeLine = timeLine;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
