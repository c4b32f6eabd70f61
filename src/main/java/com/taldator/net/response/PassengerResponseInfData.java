/*
 * Serializable holder for a list of PassengerInfData; the list is stored and returned by
 * reference, not copied.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerResponseInfData implements Serializable {

	private ArrayList<PassengerInfData> list;

	public ArrayList<PassengerInfData> getList() {
		return list;
	}

	public void setList(ArrayList<PassengerInfData> list) {
		this.list = list;
	}


}
