/*
 * Describes one visa person entry through five String fields: id, name, category, icon and status.
 * It is Serializable so it can be written with Java serialization, and all fields stay null until
 * set.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class NewVisaRoomVisapersonResponseData implements Serializable {
	
	private String visa_person_id;
	private String visa_person_name;
	/**
	 * category and status are free text here; a caller must compare them against the exact values
	 * it expects, since no set of allowed values is enforced.
	 */
	private String visa_person_category;
	private String visa_person_icon;
	private String visa_person_status;
	
	public String getVisa_person_id() {
		return visa_person_id;
	}
	public void setVisa_person_id(String visa_person_id) {
		this.visa_person_id = visa_person_id;
	}
	public String getVisa_person_name() {
		return visa_person_name;
	}
	public void setVisa_person_name(String visa_person_name) {
		this.visa_person_name = visa_person_name;
	}
	public String getVisa_person_category() {
		return visa_person_category;
	}
	public void setVisa_person_category(String visa_person_category) {
		this.visa_person_category = visa_person_category;
	}
	public String getVisa_person_icon() {
		return visa_person_icon;
	}
	public void setVisa_person_icon(String visa_person_icon) {
		this.visa_person_icon = visa_person_icon;
	}
	public String getVisa_person_status() {
		return visa_person_status;
	}
	public void setVisa_person_status(String visa_person_status) {
		this.visa_person_status = visa_person_status;
	}
	

}
