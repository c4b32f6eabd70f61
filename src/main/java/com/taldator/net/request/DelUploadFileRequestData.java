/*
 * Names an uploaded file to delete by its class, material, sub-order, visa person, account and
 * item ids, all private strings with plain accessors.
 */
package com.taldator.net.request;

public class DelUploadFileRequestData {
	/**
	 * No field is checked or required here; any field left unset stays null, and item is a string
	 * like the rest.
	 */
	private String class_id;
	private String material_id;
	private String sub_order_id;
	private String visa_person_id;
	private String account_id;
	private String item;
	
	
	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getSub_order_id() {
		return sub_order_id;
	}

	public void setSub_order_id(String sub_order_id) {
		this.sub_order_id = sub_order_id;
	}

	public String getVisa_person_id() {
		return visa_person_id;
	}

	public void setVisa_person_id(String visa_person_id) {
		this.visa_person_id = visa_person_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

}
