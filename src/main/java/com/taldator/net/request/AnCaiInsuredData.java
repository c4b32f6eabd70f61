/*
 * Request body for one insured person on an insurance order: names, identity, contact and cover
 * dates. Only sex is numeric, and id_type is a string here while AnInsuredData keeps it as an int.
 * It is not Serializable, so it cannot travel in an intent extra as it stands.
 */
package com.taldator.net.request;

public class AnCaiInsuredData {
    private String countryName;
    private String id_type;
    private String birthday;
    /**
     * The end and start dates of cover are plain strings; their order and format are not checked.
     */
    private String effective_enddate;
    private String effective_startdate;
    private String name_cn;
    private String py_fname;
    private String py_lname;
    private String email;
    /**
     * An int with default zero, so an unset sex cannot be told apart from a sex coded 0.
     */
    private int sex;
    private String id_number;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEffective_enddate() {
        return effective_enddate;
    }

    public void setEffective_enddate(String effective_enddate) {
        this.effective_enddate = effective_enddate;
    }

    public String getEffective_startdate() {
        return effective_startdate;
    }

    public void setEffective_startdate(String effective_startdate) {
        this.effective_startdate = effective_startdate;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }
}
