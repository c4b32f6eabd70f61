/*
 * Empty class that declares no fields and no methods.
 */
package com.taldator.net.response;

public class SearchProductResponseData {
}
