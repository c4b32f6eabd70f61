/*
 * Serializable status and type of a flight change, both strings exposed through getters only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightChangsInfo implements Serializable {

    private String changesStatus;
    private String changesType;

    public String getChangesStatus() {
        return changesStatus;
    }

    public String getChangesType() {
        return changesType;
    }
}
