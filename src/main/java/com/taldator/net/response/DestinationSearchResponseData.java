/*
 * Wraps one DestinationSearchMessage under the name message, with no logic of its own.
 */
package com.taldator.net.response;

public class DestinationSearchResponseData {
	private DestinationSearchMessage message;

	public DestinationSearchMessage getMessage() {
		return message;
	}

	public void setMessage(DestinationSearchMessage message) {
		this.message = message;
	}
	
}
