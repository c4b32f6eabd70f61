/*
 * Holds an account id and an array of person ids.
 */
package com.taldator.net.request;

public class GetAnInsuranceOrderPersonRequestData {

    private String account_id;

    private String[] person_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String[] getPerson_id() {
        return person_id;
    }

    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it are
     * visible through getPerson_id.
     */
    public void setPerson_id(String[] person_id) {
        this.person_id = person_id;
    }
}
