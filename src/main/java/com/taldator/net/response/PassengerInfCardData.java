/*
 * Serializable payload holding a list of PassengerInfDataCards certificates; the list stays null
 * unless it is set.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerInfCardData implements Serializable {

	private ArrayList<PassengerInfDataCards> certificates;

	public ArrayList<PassengerInfDataCards> getCertificates() {
		return certificates;
	}

	public void setCertificates(ArrayList<PassengerInfDataCards> certificates) {
		this.certificates = certificates;
	}
}
