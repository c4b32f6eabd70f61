/*
 * Empty payload with only a no-argument constructor; it carries no values.
 */
package com.taldator.net.request;

public class Hall_GetProvinceRequestData {
    public Hall_GetProvinceRequestData(){

    }
}
