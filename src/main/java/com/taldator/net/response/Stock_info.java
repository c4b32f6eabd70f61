/*
 * Holds five string fields of one stock entry behind plain accessors. Every value stays a String,
 * even unit_max and stock, so callers must parse them; for example, Integer.parseInt(getStock())
 * throws NumberFormatException on null or non-numeric text.
 */
package com.taldator.net.response;

public class Stock_info {
	private String sku_id;
	private String unit_max;
	private String unit_start_date;
	private String unit_end_date;
	private String stock;
	
	public String getSku_id() {
		return sku_id;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getUnit_max() {
		return unit_max;
	}
	public void setUnit_max(String unit_max) {
		this.unit_max = unit_max;
	}
	public String getUnit_start_date() {
		return unit_start_date;
	}
	public void setUnit_start_date(String unit_start_date) {
		this.unit_start_date = unit_start_date;
	}
	public String getUnit_end_date() {
		return unit_end_date;
	}
	public void setUnit_end_date(String unit_end_date) {
		this.unit_end_date = unit_end_date;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
}
