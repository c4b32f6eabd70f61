/*
 * Describes one timeline step as Strings that are null until set: when it happened, its phase and
 * that phase's status, and the detail, action, optional action and reminder messages.
 */
package com.taldator.net.response;

public class VisaProcessResponseItemData {

	/**
	 * The timestamp is text with no enforced format, so callers that sort or display it must parse
	 * it themselves.
	 */
	private String timestamp;
	private String phase_status;
	private String phase;
	private String message_detail;
	/**
	 * message_action and message_action_optional are independent fields; nothing here requires one
	 * when the other is present.
	 */
	private String message_action;
	private String message_action_optional;

	private String message_reminder;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPhase_status() {
		return phase_status;
	}

	public void setPhase_status(String phase_status) {
		this.phase_status = phase_status;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getMessage_detail() {
		return message_detail;
	}

	public void setMessage_detail(String message_detail) {
		this.message_detail = message_detail;
	}

	public String getMessage_action() {
		return message_action;
	}

	public void setMessage_action(String message_action) {
		this.message_action = message_action;
	}

	public String getMessage_action_optional() {
		return message_action_optional;
	}

	public void setMessage_action_optional(String message_action_optional) {
		this.message_action_optional = message_action_optional;
	}

	public String getMessage_reminder() {
		return message_reminder;
	}

	public void setMessage_reminder(String message_reminder) {
		this.message_reminder = message_reminder;
	}
}
