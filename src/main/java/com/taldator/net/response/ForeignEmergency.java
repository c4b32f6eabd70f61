/*
 * Holds one foreign emergency contact as six Strings: name, tel, language, wechat, wechat image
 * and sex. Each field is read and written through its own accessor with no checks, so empty or
 * null values pass through unchanged.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ForeignEmergency implements Serializable{
	/**
	 * An explicit serialVersionUID means Java serialization uses this fixed value instead of one
	 * computed from the fields, so adding a field does not by itself make older serialized data
	 * unreadable.
	 */
	private static final long serialVersionUID = -181984810950490265L;
	private String foreign_emergency_contact_name;
	private String foreign_emergency_contact_tel;
	private String foreign_emergency_contact_language;
	private String foreign_emergency_contact_wechat;
	private String foreign_emergency_contact_wechat_image;
	/**
	 * Sex is kept as free text rather than an enum, so any value the caller sets is accepted.
	 */
	private String foreign_emergency_contact_sex;
	
	
	

	public String getForeign_emergency_contact_name() {
		return foreign_emergency_contact_name;
	}

	/**
	 * Setters take the value as given, so a null or blank string replaces whatever was stored
	 * before.
	 */
	public void setForeign_emergency_contact_name(
			String foreign_emergency_contact_name) {
		this.foreign_emergency_contact_name = foreign_emergency_contact_name;
	}

	public String getForeign_emergency_contact_tel() {
		return foreign_emergency_contact_tel;
	}

	public void setForeign_emergency_contact_tel(
			String foreign_emergency_contact_tel) {
		this.foreign_emergency_contact_tel = foreign_emergency_contact_tel;
	}

	public String getForeign_emergency_contact_language() {
		return foreign_emergency_contact_language;
	}

	public void setForeign_emergency_contact_language(
			String foreign_emergency_contact_language) {
		this.foreign_emergency_contact_language = foreign_emergency_contact_language;
	}

	public String getForeign_emergency_contact_wechat() {
		return foreign_emergency_contact_wechat;
	}

	public void setForeign_emergency_contact_wechat(
			String foreign_emergency_contact_wechat) {
		this.foreign_emergency_contact_wechat = foreign_emergency_contact_wechat;
	}

	public String getForeign_emergency_contact_wechat_image() {
		return foreign_emergency_contact_wechat_image;
	}

	public void setForeign_emergency_contact_wechat_image(
			String foreign_emergency_contact_wechat_image) {
		this.foreign_emergency_contact_wechat_image = foreign_emergency_contact_wechat_image;
	}

	public String getForeign_emergency_contact_sex() {
		return foreign_emergency_contact_sex;
	}

	public void setForeign_emergency_contact_sex(
			String foreign_emergency_contact_sex) {
		this.foreign_emergency_contact_sex = foreign_emergency_contact_sex;
	}

}
