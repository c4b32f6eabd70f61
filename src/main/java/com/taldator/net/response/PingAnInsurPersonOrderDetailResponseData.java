/*
 * Serializable, read-only record of one insured person in an order: identity and contact fields
 * like the contact person's, plus pinyin name parts, policy start and end dates, a status, an
 * amount due and a suborder id.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PingAnInsurPersonOrderDetailResponseData implements Serializable {

    private String birthday;
    /**
     * Both effective dates arrive as text; comparing or ordering them needs parsing, since string
     * order matches date order only for a fixed-width format.
     */
    private String effective_enddate;
    private String effective_startdate;
    private String email;
    private String id_number;
    private String id_type;
    /**
     * insurance_status is text, so any check on it compares string values, and null means the
     * answer left it out.
     */
    private String insurance_status;
    private String name_cn;
    private String name_en;
    private String passport_number;
    private String phone;
    private String py_fname;
    private String py_lname;
    private String sex;
    /**
     * shouldpay is a String amount; it must be parsed before any sum, and may be null.
     */
    private String shouldpay;
    /**
     * suborder_id is plain text, the only field here naming the suborder this person belongs to.
     */
    private String suborder_id;

    public String getBirthday() {
        return birthday;
    }

    public String getEffective_enddate() {
        return effective_enddate;
    }

    public String getEffective_startdate() {
        return effective_startdate;
    }

    public String getEmail() {
        return email;
    }

    public String getId_number() {
        return id_number;
    }

    public String getId_type() {
        return id_type;
    }

    public String getInsurance_status() {
        return insurance_status;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getPhone() {
        return phone;
    }

    public String getPy_fname() {
        return py_fname;
    }

    public String getPy_lname() {
        return py_lname;
    }

    public String getSex() {
        return sex;
    }

    public String getShouldpay() {
        return shouldpay;
    }

    public String getSuborder_id() {
        return suborder_id;
    }
}
