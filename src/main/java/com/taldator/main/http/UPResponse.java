/*
 * A plain holder with no logic. Each value is written and read through its own accessor, so until
 * a setter runs both codes read 0 and the message reads null.
 */
package com.taldator.main.http;

/**
 * Result of one HttpConnection request: the HTTP status (1 when there was no network or the
 * request failed), the server's own code from the "status_code" header (0 without one) and the
 * body as text (null when none was read).
 */
public class UPResponse {

	private int httpCode;
	private int code;
	private String message;

	public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
