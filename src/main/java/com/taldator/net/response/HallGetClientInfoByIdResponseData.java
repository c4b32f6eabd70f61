/*
 * Holds one client record as sixteen String fields, each with a plain getter and setter. Nothing
 * here parses, trims or validates a value, so dates, numbers and identifiers come back exactly as
 * stored and may be null or empty. HallGetClientInfoByIdResponseVo carries one instance as its
 * data.
 */
package com.taldator.net.response;

public class HallGetClientInfoByIdResponseData {
    /**
     * account_id, sub_order_id and clientid are three separate keys; setting one never fills or
     * checks the others.
     */
    private String account_id;
    private String sub_order_id;
    private String  clientid;
    private String  name;
    private String  nameen;
    /**
     * sex is free text; no set of allowed values is enforced here.
     */
    private String  sex;
    /**
     * birthday, issue_date, validity_period_date and departdate are text, not date types, so
     * comparing or sorting them needs parsing by the caller; string order matches date order only
     * when every value uses one fixed-width format such as yyyy-MM-dd.
     */
    private String  birthday;
    private String  id_number;
    private String  passport_number;
    private String  issue_date;
    private String  validity_period_date;
    private String  birth_address;
    private String  issue_address;
    private String  strategy_value;
    /**
     * The only camel-case field in this class; any code that maps this object by field name must
     * use this exact spelling.
     */
    private String  taiwanEntryPermitNumber;
    private String departdate;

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

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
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

    public String getPassport_number() {
        return passport_number;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getValidity_period_date() {
        return validity_period_date;
    }

    public void setValidity_period_date(String validity_period_date) {
        this.validity_period_date = validity_period_date;
    }

    public String getBirth_address() {
        return birth_address;
    }

    public void setBirth_address(String birth_address) {
        this.birth_address = birth_address;
    }

    public String getIssue_address() {
        return issue_address;
    }

    public void setIssue_address(String issue_address) {
        this.issue_address = issue_address;
    }

    public String getStrategy_value() {
        return strategy_value;
    }

    public void setStrategy_value(String strategy_value) {
        this.strategy_value = strategy_value;
    }

    public String getTaiwanEntryPermitNumber() {
        return taiwanEntryPermitNumber;
    }

    public void setTaiwanEntryPermitNumber(String taiwanEntryPermitNumber) {
        this.taiwanEntryPermitNumber = taiwanEntryPermitNumber;
    }


    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getDepartdate() {
        return departdate;
    }

    public void setDepartdate(String departdate) {
        this.departdate = departdate;
    }
}
