/*
 * Declares addPassenger, which takes no arguments and has no effect when called.
 */
package com.taldator.main.util.loader;

public class AddLvKeLoader {

	public void addPassenger() {
	}

}
