/*
 * Holds one entry of material data: name, strategy_display text, email send time and address,
 * traveler_id, an array of email content strings and a MaterialInfo list. Every field is read and
 * written through a plain accessor with no checks, and arrays and lists are stored and returned by
 * reference.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ElectronicMaterial implements Serializable{
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * adding a field does not by itself break reading older serialized instances.
	 */
	private static final long serialVersionUID = 5454479850731669005L;
	private String name;
	private String strategy_display;
	private String email_send_time;
	private String email;
	private String traveler_id;
	private String[] email_content_list;
	private ArrayList<MaterialInfo> material;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStrategy_display() {
		return strategy_display;
	}

	public void setStrategy_display(String strategy_display) {
		this.strategy_display = strategy_display;
	}

	public String getEmail_send_time() {
		return email_send_time;
	}

	public void setEmail_send_time(String email_send_time) {
		this.email_send_time = email_send_time;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String[] getEmail_content_list() {
		return email_content_list;
	}

	public void setEmail_content_list(String[] email_content_list) {
		this.email_content_list = email_content_list;
	}

	public String getTraveler_id() {
		return traveler_id;
	}

	public void setTraveler_id(String traveler_id) {
		this.traveler_id = traveler_id;
	}

	public ArrayList<MaterialInfo> getMaterial() {
		return material;
	}

	public void setMaterial(ArrayList<MaterialInfo> material) {
		this.material = material;
	}
}
