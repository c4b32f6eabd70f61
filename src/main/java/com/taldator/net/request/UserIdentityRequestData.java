/*
 * Pairs a uid with a baseid, both strings returned exactly as set, null until assigned.
 */
package com.taldator.net.request;

public class UserIdentityRequestData {
    private String uid;
    private String baseid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBaseid() {
        return baseid;
    }

    public void setBaseid(String baseid) {
        this.baseid = baseid;
    }
}
