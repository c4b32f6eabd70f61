/*
 * Holds one visa record as fourteen strings, with getters that return each value and setters that
 * replace it unchanged. It has the same fields as TravelManagerVisaData except country_code, but
 * the two classes are unrelated, so neither can be assigned to the other and values must be copied
 * field by field. Unlike that class, it does not implement Serializable.
 */
package com.taldator.net.response;

public class UpdateVisaResponseData {
    private String visa_id;
    private String passport_id;
    private String uid;
    private String order_sn;
    private String sub_order_sn;
    private String country;
    private String visa_type;
    /**
     * The validity dates are plain strings; nothing checks that they parse or that the begin date
     * precedes the end date.
     */
    private String expire_begin_date;
    private String expire_end_date;
    private String sign_date;
    /**
     * entry_times and residence_days are text, so any arithmetic needs conversion and handling of
     * null or non-numeric values.
     */
    private String entry_times;
    private String residence_days;
    /**
     * The field and its accessors use the spelling visa_pisture, so code reading this value must
     * call getVisa_pisture.
     */
    private String visa_pisture;
    /**
     * visa_status accepts any string; no allowed values are defined here.
     */
    private String visa_status;

    public String getVisa_id() {
        return visa_id;
    }

    public void setVisa_id(String visa_id) {
        this.visa_id = visa_id;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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
