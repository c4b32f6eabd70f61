/*
 * Holds one msg string, which can be read only through getMsg.
 */
package com.taldator.net.response;

public class CancelPingAnOrderResponseData {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
