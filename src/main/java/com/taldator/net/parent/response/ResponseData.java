/*
 * Carries the decrypted answer's message and, in data, the real response as JSON text still to be
 * parsed.
 */
package com.taldator.net.parent.response;

/**
 * Outer envelope of an answer that GeneralResponseImpl decrypts: {@code data} holds the JSON
 * text of the real response, which is parsed a second time into the caller's ResponseVo class.
 */
public class ResponseData {

	private String message;
	/**
	 * Raw JSON text, not an object; it is parsed into a ResponseVo subclass in a second step.
	 */
	private String data;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
