/*
 * Describes one line of an order's service detail: a description, its price and a count, each kept
 * as a string.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OrderServiceDetailTradesSku implements Serializable
{
	/**
	 * A fixed version id lets serialized instances be read back after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	private String sku_desc;;//订单描述 
	private String sku_value;//订单描述价格
	private String sku_count;//订单描述数

	
	public String getSku_desc() {
		return sku_desc;
	}
	public void setSku_desc(String sku_desc) {
		this.sku_desc = sku_desc;
	}
	public String getSku_value() {
		return sku_value;
	}
	public void setSku_value(String sku_value) {
		this.sku_value = sku_value;
	}
	public String getSku_count() {
		return sku_count;
	}
	public void setSku_count(String sku_count) {
		this.sku_count = sku_count;
	}

	
	
}
