/*
 * Serializable holder for a list of PhotoProductInfo together with use_date and
 * visa_order_peole_num strings. It is the payload of GetPhotoProductListResponseVo.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class GetPhotoProductListResponseData implements Serializable {
	/**
	 * Serializing this object also needs every PhotoProductInfo in the list to be serializable.
	 */
	private List<PhotoProductInfo> productlist;
	private String use_date;	//当前照片的 使用日期
	/**
	 * Held as a String, so it must be parsed before use as a count, with null handled.
	 */
	private String visa_order_peole_num;	//当前拍照的人数

	public String getVisa_order_peole_num() {
		return visa_order_peole_num;
	}

	public void setVisa_order_peole_num(String visa_order_peole_num) {
		this.visa_order_peole_num = visa_order_peole_num;
	}

	public String getUse_date() {
		return use_date;
	}

	public void setUse_date(String use_date) {
		this.use_date = use_date;
	}

	public List<PhotoProductInfo> getProductlist() {
		return productlist;
	}

	public void setProductlist(List<PhotoProductInfo> productlist) {
		this.productlist = productlist;
	}
}
