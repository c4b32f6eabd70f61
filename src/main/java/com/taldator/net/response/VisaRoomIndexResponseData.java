/*
 * Holds one String array; the getter returns the stored array itself, so writes to its elements
 * affect this object.
 */
package com.taldator.net.response;

public class VisaRoomIndexResponseData {
	private String[] several_number;

	public String[] getSeveral_number() {
		return several_number;
	}

	public void setSeveral_number(String[] several_number) {
		this.several_number = several_number;
	}

}
