/*
 * Describes one SKU line of an order: description, value, unit price, count, order id and order
 * total, all as strings. Setters return void, so no chaining is possible. Multiplying sku_price by
 * sku_count, for example "12.5" and "2" giving 25.0, needs parsing first, and nothing here checks
 * orderMoney against that product.
 */
package com.taldator.net.response.wifi;

import java.io.Serializable;

public class WifiSkuInfo implements Serializable {

	private String sku_desc;
	private String sku_value;
	private String sku_price; // sku价格
	private String sku_count; // sku份数
	private String order_id;
	private String orderMoney;//订单总金额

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

	public String getSku_price() {
		return sku_price;
	}

	public void setSku_price(String sku_price) {
		this.sku_price = sku_price;
	}

	public String getSku_count() {
		return sku_count;
	}

	public void setSku_count(String sku_count) {
		this.sku_count = sku_count;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
}
