/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.taldator.net.response;

public class UpdateVisaPersonInfpResponseData {
}
