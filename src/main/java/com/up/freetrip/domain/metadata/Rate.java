package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 货币兑换比率
 */
public class Rate extends FreeTrip {

	/**
	 * Exchange-rate record. Unlike Country.getRate, val is primitive and reads as 0 when never
	 * set, not 1.
	 */
	private long rateId;
	private float val;
	private String rateName;
	private String symbol;

	/**
	 * @return rateId 货币兑换比率ID
	 */
	public long getRateId() {
		return rateId;
	}

	/**
	 * @param rateId the rateId to set
	 */
	public void setRateId(long rateId) {
		this.rateId = rateId;
	}
	/**
	 * @return val 货币兑换值
	 */
	public float getVal() {
		return val;
	}

	/**
	 * @param val the val to set
	 */
	public void setVal(float val) {
		this.val = val;
	}

	/**
	 * @return rateName 货币兑换比率名称
	 */
	public String getRateName() {
		return rateName;
	}

	/**
	 * @param rateName the rateName to set
	 */
	public void setRateName(String rateName) {
		this.rateName = rateName;
	}

	/**
	 * @return symbol 货币符号
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @param symbol the symbol to set
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}


}
