/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.taldator.net.request;

public class GetAnInsuranceOrderPersonResponseData {
}
