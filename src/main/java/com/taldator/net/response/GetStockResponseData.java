/*
 * Holds the result of a stock check: isStock, a message text and the SKU list for the commodity.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStockResponseData implements Serializable{
	/**
	 * The value is text, so a numeric test must parse it first, turning "3" into 3 before
	 * comparing it with 0.
	 */
	private String isStock;				//库存数
	private String message;					//提示信息
	private ArrayList<SingleCommodityDetailSku> sku;

	public String getIsStock() {
		return isStock;
	}

	public void setIsStock(String isStock) {
		this.isStock = isStock;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<SingleCommodityDetailSku> getSku() {
		return sku;
	}

	public void setSku(ArrayList<SingleCommodityDetailSku> sku) {
		this.sku = sku;
	}
}
