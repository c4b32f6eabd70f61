/*
 * Declares an empty class that has no fields or methods.
 */
package com.taldator.main.util.country;

public class CountryImageResourceUtils {
}
