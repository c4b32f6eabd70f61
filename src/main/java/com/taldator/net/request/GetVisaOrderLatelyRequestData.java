/*
 * Declares no fields, so instances carry no request values at all.
 */
package com.taldator.net.request;

public class GetVisaOrderLatelyRequestData {
}
