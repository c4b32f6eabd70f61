/*
 * A strategy key and a description, serializable through Java serialization.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaStrategiesNewInfo implements Serializable{
	/**
	 * With the id fixed at 1, serialized forms still match after field edits, so no version
	 * mismatch will flag those changes.
	 */
	private static final long serialVersionUID = 1L;
	private String strategy_key;
	private String strategy_des;
	
	public String getStrategy_key() {
		return strategy_key;
	}
	public void setStrategy_key(String strategy_key) {
		this.strategy_key = strategy_key;
	}
	public String getStrategy_des() {
		return strategy_des;
	}
	public void setStrategy_des(String strategy_des) {
		this.strategy_des = strategy_des;
	}
	
	

}
