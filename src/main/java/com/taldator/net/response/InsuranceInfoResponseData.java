/*
 * Holds a list of InsuranceDetail entries and a required flag that is kept as a string, not a
 * boolean.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class InsuranceInfoResponseData {

    private ArrayList<InsuranceDetail> insurances;
    private String required;

    public ArrayList<InsuranceDetail> getInsurances() {
        return insurances;
    }

    public String getRequired() {
        return required;
    }
}
