/*
 * Serializable payload for a coupon submission, grouping merchant, account, shopping and user
 * contact values as strings. Every setter returns this, so a caller can fill it in one chained
 * expression before wrapping it in SubmitCouponRequestVo.
 */
package com.taldator.shopping.req;

import java.io.Serializable;

public class SubmitCouponRequestData implements Serializable
{
    /**
     * merchart_id, merchant and merchant_name are three independent fields with separate
     * accessors; setting one leaves the others untouched, and any field never set stays null.
     */
    private String merchart_id;
    private String login_name;
    private String account_id;
    private String shopping_id;
    /**
     * shopping_num is held as a String and gets no numeric check or conversion here.
     */
    private String shopping_num;
    /**
     * user_name and user_phone are stored exactly as given, with no trimming or format check.
     */
    private String user_name;
    private String user_phone;
    private String merchant;
    private String merchant_name;



    public String getMerchart_id() {
        return merchart_id;
    }

    public SubmitCouponRequestData setMerchart_id(String merchart_id) {
        this.merchart_id = merchart_id;
        return this;
    }

    public String getLogin_name() {
        return login_name;
    }

    public SubmitCouponRequestData setLogin_name(String login_name) {
        this.login_name = login_name;
        return this;
    }

    public String getAccount_id() {
        return account_id;
    }

    public SubmitCouponRequestData setAccount_id(String account_id) {
        this.account_id = account_id;
        return this;
    }

    public String getShopping_id() {
        return shopping_id;
    }

    public SubmitCouponRequestData setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
        return this;
    }

    public String getShopping_num() {
        return shopping_num;
    }

    public SubmitCouponRequestData setShopping_num(String shopping_num) {
        this.shopping_num = shopping_num;
        return this;
    }

    public String getUser_name() {
        return user_name;
    }

    public SubmitCouponRequestData setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public SubmitCouponRequestData setUser_phone(String user_phone) {
        this.user_phone = user_phone;
        return this;
    }

    public String getMerchant() {
        return merchant;
    }

    public SubmitCouponRequestData setMerchant(String merchant) {
        this.merchant = merchant;
        return this;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public SubmitCouponRequestData setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
        return this;
    }
}
