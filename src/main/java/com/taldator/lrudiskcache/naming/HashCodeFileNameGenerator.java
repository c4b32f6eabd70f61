/*
 * Names each cache file after the decimal text of the URI's hashCode, so distinct URIs can share
 * one name.
 */
package com.taldator.lrudiskcache.naming;

public class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}

}
