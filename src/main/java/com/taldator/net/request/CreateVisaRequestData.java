/*
 * Holds twelve String fields, each with a same-named getter and setter and no logic between them.
 * Nothing is parsed, checked or defaulted, so every field is null until set and any text, empty or
 * not, is accepted as is.
 */
package com.taldator.net.request;

public class CreateVisaRequestData {
    /**
     * order_sn and sub_order_sn are independent fields; nothing here checks that they belong
     * together.
     */
    private String order_sn;
    private String sub_order_sn;
    private String uid;
    private String countrye;
    private String visa_type;
    /**
     * Dates are plain strings here, so their format is whatever the caller supplies, and no check
     * ties the begin date to the end date.
     */
    private String expire_begin_date;
    private String expire_end_date;
    private String sign_date;
    private String entry_times; // 逗号隔开的字符串
    /**
     * Kept as a String rather than a number, so non-numeric or empty values pass through
     * unchanged.
     */
    private String residence_days;
    private String visa_pisture;
    private String visa_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getSub_order_sn() {
        return sub_order_sn;
    }

    public void setSub_order_sn(String sub_order_sn) {
        this.sub_order_sn = sub_order_sn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCountrye() {
        return countrye;
    }

    public void setCountrye(String countrye) {
        this.countrye = countrye;
    }

    public String getVisa_type() {
        return visa_type;
    }

    public void setVisa_type(String visa_type) {
        this.visa_type = visa_type;
    }

    public String getExpire_begin_date() {
        return expire_begin_date;
    }

    public void setExpire_begin_date(String expire_begin_date) {
        this.expire_begin_date = expire_begin_date;
    }

    public String getExpire_end_date() {
        return expire_end_date;
    }

    public void setExpire_end_date(String expire_end_date) {
        this.expire_end_date = expire_end_date;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getEntry_times() {
        return entry_times;
    }

    /**
     * The text is stored whole; splitting it at the commas is left to whoever reads it.
     */
    public void setEntry_times(String entry_times) {
        this.entry_times = entry_times;
    }

    public String getResidence_days() {
        return residence_days;
    }

    public void setResidence_days(String residence_days) {
        this.residence_days = residence_days;
    }

    public String getVisa_pisture() {
        return visa_pisture;
    }

    public void setVisa_pisture(String visa_pisture) {
        this.visa_pisture = visa_pisture;
    }

    public String getVisa_status() {
        return visa_status;
    }

    public void setVisa_status(String visa_status) {
        this.visa_status = visa_status;
    }
}
