package com.taldator.dujia;

/**
 * Names the package-tour order whose detail is asked for: a whole order by tradeId, or one sub
 * order by suborderId.
 */
public class DuJiaOrderDetailRequestData {

	private String tradeId;
	private String suborderId;

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getSuborderId() {
		return suborderId;
	}

	public void setSuborderId(String suborderId) {
		this.suborderId = suborderId;
	}
}
