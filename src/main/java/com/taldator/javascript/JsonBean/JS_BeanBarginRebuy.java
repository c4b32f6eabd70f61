/*
 * Holds a single pack_id string behind a getter and setter, and nothing else.
 */
package com.taldator.javascript.JsonBean;

public class JS_BeanBarginRebuy {
	private String pack_id;

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}
}
