/*
 * Holds one public account_id string with no accessors or checks.
 */
package com.taldator.net.request;

public class RequestData {
    public String account_id;
}
