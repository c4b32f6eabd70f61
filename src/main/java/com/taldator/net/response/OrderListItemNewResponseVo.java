/*
 * Serializable pair of strings, ProdName and CustCount, used as the element type of the Orders
 * list in OrderListNewResponseVo.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OrderListItemNewResponseVo implements Serializable{

	/**
	 * Explicit serialVersionUID, so recompiling does not change the stream identity of the class.
	 */
	private static final long serialVersionUID = 2461318564153696086L;
	
	private String ProdName;
	
	private String CustCount;

	public String getProdName() {
		return ProdName;
	}

	public void setProdName(String prodName) {
		ProdName = prodName;
	}

	public String getCustCount() {
		return CustCount;
	}

	public void setCustCount(String custCount) {
		CustCount = custCount;
	}
	
	

}
