/*
 * Insured person for an insurance order, with the cover dates, names, sex, birthday, identity,
 * phone, email and passport number. Serializable lets it be put into an intent or bundle, unlike
 * AnCaiInsuredData. Sex and id_type are ints with default zero; every other field is a nullable
 * string that nothing here checks.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class AnInsuredData implements Serializable {
    /**
     * Start and end of cover are kept as text; nothing here checks that the start comes first.
     */
    private String effective_startdate;
    private String effective_enddate;
    private String name_cn;
    private String py_fname;
    private String py_lname;
    /**
     * Held apart from py_fname and py_lname; nothing here builds one from the others.
     */
    private String name_en;
    private int sex;
    private String birthday;
    private String id_number;
    /**
     * An int here, where AnCaiInsuredData holds a string, so copying between the two needs a
     * conversion.
     */
    private int id_type;
    private String phone;
    private String email;
    /**
     * Stored apart from id_number; the two are not checked against each other.
     */
    private String passport_number;

    public String getEffective_startdate() {
        return effective_startdate;
    }

    public void setEffective_startdate(String effective_startdate) {
        this.effective_startdate = effective_startdate;
    }

    public String getEffective_enddate() {
        return effective_enddate;
    }

    public void setEffective_enddate(String effective_enddate) {
        this.effective_enddate = effective_enddate;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getPy_fname() {
        return py_fname;
    }

    public void setPy_fname(String py_fname) {
        this.py_fname = py_fname;
    }

    public String getPy_lname() {
        return py_lname;
    }

    public void setPy_lname(String py_lname) {
        this.py_lname = py_lname;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }
}
