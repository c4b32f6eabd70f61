/*
 * Holds the identifiers for an insurance file request as four strings with plain getters and
 * setters; no value is validated or defaulted.
 */
package com.taldator.net.request;

public class GetInsuranceFileRequestData {

	private String account_id ;
	private String sub_order_id ;
	private String TradeID ;
	private String applyPolicyNo ;//单号

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getSub_order_id() {
		return sub_order_id;
	}

	public void setSub_order_id(String sub_order_id) {
		this.sub_order_id = sub_order_id;
	}

	public String getTradeID() {
		return TradeID;
	}

	/**
	 * The parameter differs from the TradeID field only in case, so the assignment needs no this
	 * prefix.
	 */
	public void setTradeID(String tradeID) {
		TradeID = tradeID;
	}

	public String getApplyPolicyNo() {
		return applyPolicyNo;
	}

	public void setApplyPolicyNo(String applyPolicyNo) {
		this.applyPolicyNo = applyPolicyNo;
	}
}
