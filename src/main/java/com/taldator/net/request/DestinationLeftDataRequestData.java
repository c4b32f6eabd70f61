/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.taldator.net.request;

public class DestinationLeftDataRequestData {
}
