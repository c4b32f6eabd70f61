/*
 * Request payload that pairs an account and a sub-order with apply and countrycode strings. All
 * four values are unchecked text and stay null if unset.
 */
package com.taldator.net.request;

public class UsuallyProvinceData {
    private String account_id;

    private String sub_order_id;

    /**
     * Both apply and countrycode are passed through as given. This class applies no case or format
     * normalization to either.
     */
    private String apply;

    private String countrycode;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }
}
