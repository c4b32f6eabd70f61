/*
 * Ties a list of GuestBean entries to a trade id and a user id. Each GuestBean holds one guest's
 * id and a name split into surname and given name.
 */
package com.taldator.net.request.hotel;

import java.util.List;

public class SaveGuestRequestData {
    private String tradeId;
    private String uid;
    /**
     * The list reference is stored as given, so changes the caller makes to the list after
     * setCustomList show up here; it stays null until set.
     */
    private List<GuestBean> customList;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<GuestBean> getCustomList() {
        return customList;
    }

    public void setCustomList(List<GuestBean> customList) {
        this.customList = customList;
    }

    /**
     * Static nested class, so guests can be created without a SaveGuestRequestData instance.
     */
    public static class GuestBean {
        private String custId;
        private String surName;
        private String givenName;

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getSurName() {
            return surName;
        }

        public void setSurName(String surName) {
            this.surName = surName;
        }

        public String getGivenName() {
            return givenName;
        }

        public void setGivenName(String givenName) {
            this.givenName = givenName;
        }
    }
}
