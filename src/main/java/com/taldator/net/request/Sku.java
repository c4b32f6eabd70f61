/*
 * Describes one SKU entry by id, type, use date and count, all kept as strings behind plain
 * accessors.
 */
package com.taldator.net.request;

public class Sku {
	private String sku_id;
	private String sku_type;
	private String usedate;
	/**
	 * Count is a String, so a caller must parse it, for example with Integer.parseInt, before
	 * doing arithmetic.
	 */
	private String sku_count;
	public String getSku_id() {
		return sku_id;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getSku_type() {
		return sku_type;
	}
	public void setSku_type(String sku_type) {
		this.sku_type = sku_type;
	}
	public String getUsedate() {
		return usedate;
	}
	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}
	public String getSku_count() {
		return sku_count;
	}
	public void setSku_count(String sku_count) {
		this.sku_count = sku_count;
	}
	
}
