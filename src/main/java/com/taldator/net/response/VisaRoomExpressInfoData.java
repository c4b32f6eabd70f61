/*
 * Five text fields with plain getters and setters and no checks; any of them may be null.
 */
package com.taldator.net.response;

public class VisaRoomExpressInfoData {
	private String ExpressNo;
	private String State;
	private String Context;
	private String ExchangeTime;
	private String ExpressCom;

	public String getExpressNo() {
		return ExpressNo;
	}

	/**
	 * The parameter names differ from the capitalized fields only in case, so the unqualified
	 * assignment sets the field; giving the parameter the field's exact name would make it a
	 * self-assignment.
	 */
	public void setExpressNo(String expressNo) {
		ExpressNo = expressNo;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getExchangeTime() {
		return ExchangeTime;
	}

	public void setExchangeTime(String exchangeTime) {
		ExchangeTime = exchangeTime;
	}

	public String getExpressCom() {
		return ExpressCom;
	}

	public void setExpressCom(String expressCom) {
		ExpressCom = expressCom;
	}
}
