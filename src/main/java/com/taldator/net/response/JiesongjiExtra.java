/*
 * Holds three string fields with plain accessors; it extends nothing and is not Serializable,
 * unlike several sibling classes.
 */
package com.taldator.net.response;

public class JiesongjiExtra {
	/**
	 * A string rather than a boolean, so callers compare its text instead of testing it.
	 */
	private String hasdispatched;
	private String jsjWriteTime;
	private String jsjType;

	public String getHasdispatched() {
		return hasdispatched;
	}

	public void setHasdispatched(String hasdispatched) {
		this.hasdispatched = hasdispatched;
	}

	public String getJsjWriteTime() {
		return jsjWriteTime;
	}

	public void setJsjWriteTime(String jsjWriteTime) {
		this.jsjWriteTime = jsjWriteTime;
	}

	public String getJsjType() {
		return jsjType;
	}

	public void setJsjType(String jsjType) {
		this.jsjType = jsjType;
	}
}
