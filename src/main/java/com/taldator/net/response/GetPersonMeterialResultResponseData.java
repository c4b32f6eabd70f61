/*
 * Holds a crowd_type code, a committime string and a list of personMeterialResultData results.
 * Every value is kept as received.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetPersonMeterialResultResponseData {
	/**
	 * Compared as raw text, so a value outside the listed codes or a null value passes through
	 * unchanged.
	 */
	private String crowd_type;
// default：默认；；staff：高新技术人员；；specialty：金融自由职业；；student：国内学生；；merchant：商户；；shareholder：股东
	private String committime;	//表格交接时间

	/**
	 * Null until set. A caller must treat null and an empty list as separate cases.
	 */
	private ArrayList<personMeterialResultData> person_meterial_result;
	
	public String getCrowd_type() {
		return crowd_type;
	}
	public void setCrowd_type(String crowd_type) {
		this.crowd_type = crowd_type;
	}
	
	public String getCommittime() {
		return committime;
	}
	public void setCommittime(String committime) {
		this.committime = committime;
	}
	public ArrayList<personMeterialResultData> getPerson_meterial_result() {
		return person_meterial_result;
	}
	public void setPerson_meterial_result(
			ArrayList<personMeterialResultData> person_meterial_result) {
		this.person_meterial_result = person_meterial_result;
	}
}
