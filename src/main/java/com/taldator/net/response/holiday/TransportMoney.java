/*
 * Holds one transport add-on's amount, id and count as Strings behind plain void setters, so
 * nothing is parsed or validated here.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * 附加产品交通信息
 */
public class TransportMoney implements Serializable {

	/**
	 * Stored as given; no arithmetic with transportCount happens in this class.
	 */
	private String transportMoney;
	private String transportId; //交通服务id
	private String transportCount; //交通服务数量

	public String getTransportMoney() {
		return transportMoney;
	}

	public void setTransportMoney(String transportMoney) {
		this.transportMoney = transportMoney;
	}

	public String getTransportId() {
		return transportId;
	}

	public void setTransportId(String transportId) {
		this.transportId = transportId;
	}

	public String getTransportCount() {
		return transportCount;
	}

	public void setTransportCount(String transportCount) {
		this.transportCount = transportCount;
	}
}
