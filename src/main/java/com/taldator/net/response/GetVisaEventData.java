/*
 * Holds one visa event, with date and content as text and status as an int. The status defaults to
 * 0 until set, while the text fields default to null.
 */
package com.taldator.net.response;

public class GetVisaEventData
{

	private String visa_date;//事件日期
	private String visa_content;//事件内容
	private int visa_status;//事件状态

	public String getVisa_date() {
		return visa_date;
	}

	public void setVisa_date(String visa_date) {
		this.visa_date = visa_date;
	}

	public String getVisa_content() {
		return visa_content;
	}

	public void setVisa_content(String visa_content) {
		this.visa_content = visa_content;
	}

	public int getVisa_status() {
		return visa_status;
	}

	public void setVisa_status(int visa_status) {
		this.visa_status = visa_status;
	}
}
