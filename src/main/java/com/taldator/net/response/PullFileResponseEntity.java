/*
 * Declares no fields, so a parsed answer yields an object carrying no data.
 */
package com.taldator.net.response;

public class PullFileResponseEntity {
}
