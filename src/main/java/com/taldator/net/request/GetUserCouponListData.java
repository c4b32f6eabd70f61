/*
 * Holds index, lenght and account_id strings, with the middle one reached through getLenght and
 * setLenght. All three are null until set and never checked.
 */
package com.taldator.net.request;

public class GetUserCouponListData {
    private String index;
    private String lenght;
    private String account_id;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLenght() {
        return lenght;
    }

    public void setLenght(String lenght) {
        this.lenght = lenght;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}
