/*
 * Holds insurance query parameters. Each field is both public and reachable through a getter and
 * setter, so a direct assignment and a setter call change the same value. All fields stay null
 * until set except source, which starts as "2".
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class HolidayInsuranceRequestData  implements Serializable{
	/**渠道号		是		是*/
	public String chn;
	/**国内 国际 境外保险 cn-outbound 猎鹰海外意外险 yl-overseas 猎鹰中国意外险 yl-inbound*/
	public String type;
	
	/**保险公司	是		是*/
	public String insurance_company;
	
	/**排序方式	是		是*/
	public String order_by;
	
	/**保险类型0：自由行，1：跟团游，2：通用保险	是		是*/
	public String insurance_type;
	
	/**
	 * productID has no doc line like its neighbours, but it is read and written the same way,
	 * through getProductID and setProductID.
	 */
	public String productID;
	
	/**输出渠道编号	是		是*/
	public String source="2";
	/**
	 * Returns "2" unless setSource or a direct assignment has replaced the initial value.
	 */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getInsurance_company() {
		return insurance_company;
	}

	/**
	 * Stores insurance_company as given; nothing here checks it against a list of known companies.
	 */
	public void setInsurance_company(String insurance_company) {
		this.insurance_company = insurance_company;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public String getInsurance_type() {
		return insurance_type;
	}

	public void setInsurance_type(String insurance_type) {
		// Takes insurance_type as a String, so a value such as "0" is sent as text rather than as
		// a number.
		this.insurance_type = insurance_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		// type is free text; nothing here limits it to the values listed in the field's comment.
		this.type = type;
	}

	public String getChn() {
		return chn;
	}

	public void setChn(String chn) {
		this.chn = chn;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}
}
