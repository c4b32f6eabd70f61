/*
 * Declares an empty utility class with no fields or methods.
 */
package com.taldator.utils;

public class InvoiceContent_U {

}
