package com.taldator.lrudiskcache.naming;

/**
 * Turns an image URI into a file name.
 */
public interface FileNameGenerator {
	/** Generates a file name for the image defined by URI */
	String generate(String imageUri);
}
