/*
 * Serializable pair of paidFee and pid, both text, which can be set but have no getters here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PassengerPayData implements Serializable {

    private String paidFee;
    private String pid;

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
