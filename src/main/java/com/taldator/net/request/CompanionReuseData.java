/*
 * Identifies one sub-order through four strings: user id, sub-order id, the sub-order's
 * per-platform id and a business class id. It is wrapped by CompanionReuseRequestVo. The setters
 * store values without checks, so class_id is not limited to the business names listed.
 */
package com.taldator.net.request;

public class CompanionReuseData {

	private String uid;//用户id(已登陆用户的uid)
	private String sub_order_id;//子订单号ID
	private String webclient_id;//	子订单在各自平台的唯一标识
	private String class_id;//	业务：Destination（度假），Group Travel（跟团),Free Travel(自由行)，Plane Tickets（机票）
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getSub_order_id() {
		return sub_order_id;
	}

	public void setSub_order_id(String sub_order_id) {
		this.sub_order_id = sub_order_id;
	}
	
	public String getWebclient_id() {
		return webclient_id;
	}

	public void setWebclient_id(String webclient_id) {
		this.webclient_id = webclient_id;
	}
	
	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	
}
