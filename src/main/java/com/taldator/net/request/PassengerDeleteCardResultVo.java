/*
 * RequestVo subclass carrying a PassengerCardRequestData payload in a package-private field with
 * public getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PassengerDeleteCardResultVo extends RequestVo {

    PassengerCardRequestData data;

    public PassengerCardRequestData getData() {
        return data;
    }

    public void setData(PassengerCardRequestData data) {
        this.data = data;
    }
}
