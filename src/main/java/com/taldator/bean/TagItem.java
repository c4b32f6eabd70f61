/*
 * Serializable holder for one jump URL; setJumpurl returns this, so setter calls can be chained.
 */
package com.taldator.bean;

import java.io.Serializable;

public class TagItem implements Serializable{
	
	private String jumpurl;

	public String getJumpurl() {
		return jumpurl;
	}

	public TagItem setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
		return this;
	}

}
