/*
 * Bean identifying the user and the visa record to delete, with plain getters and setters.
 */
package com.taldator.net.request;

public class DeleteVisaRequestData {
    private String uid;

    private String visa_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVisa_id() {
        return visa_id;
    }

    public void setVisa_id(String visa_id) {
        this.visa_id = visa_id;
    }
}
