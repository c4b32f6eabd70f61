/*
 * Serializable, read-only record of insuranceChn, policy and status strings. Status is raw text
 * rather than an enum, so comparisons against it are string matches.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class InsuranceInfo implements Serializable {

    private String insuranceChn;
    private String policy;
    private String status;

    public String getInsuranceChn() {
        return insuranceChn;
    }

    public String getPolicy() {
        return policy;
    }

    public String getStatus() {
        return status;
    }
}
