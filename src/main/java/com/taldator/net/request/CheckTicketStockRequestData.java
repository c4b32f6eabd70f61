/*
 * Stock-check payload of one product id and a list of CheckTicketStockSku entries; setSku keeps
 * the caller's list reference, not a copy.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class CheckTicketStockRequestData {

	private String product_id;
	private ArrayList<CheckTicketStockSku> sku;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public ArrayList<CheckTicketStockSku> getSku() {
		return sku;
	}

	public void setSku(ArrayList<CheckTicketStockSku> sku) {
		this.sku = sku;
	}
}
