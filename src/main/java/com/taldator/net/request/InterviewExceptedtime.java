/*
 * Holds an account id, a trade id and an interview start and end as strings, and implements
 * Serializable so instances can be passed through Java serialization.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class InterviewExceptedtime implements Serializable {
	private String account_id;
	private String trade_id;
	/**
	 * The start and end are free text: nothing checks their format, that either is set, or that
	 * the start comes before the end.
	 */
	private String interview_start;
	private String interview_end;

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getInterview_start() {
		return interview_start;
	}

	public void setInterview_start(String interview_start) {
		this.interview_start = interview_start;
	}

	public String getInterview_end() {
		return interview_end;
	}

	public void setInterview_end(String interview_end) {
		this.interview_end = interview_end;
	}
}
