/*
 * Holds the list of NewVisaRoomAllClassPersonMaterial entries; the setter stores the caller's list
 * and the getter hands back that same list, or null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NewVisaRoomAllClassResponse {

	private ArrayList<NewVisaRoomAllClassPersonMaterial> person_material_list;

	public ArrayList<NewVisaRoomAllClassPersonMaterial> getPerson_material_list() {
		return person_material_list;
	}

	public void setPerson_material_list(ArrayList<NewVisaRoomAllClassPersonMaterial> person_material_list) {
		this.person_material_list = person_material_list;
	}

}
