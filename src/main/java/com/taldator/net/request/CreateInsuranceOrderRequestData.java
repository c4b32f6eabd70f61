/*
 * Gathers the values for an insurance order request: account and visa order ids, insurance id,
 * price, count and total price, contact details, start and end dates, a day count, orderchn,
 * orderfrom, insurance_type and planid. All are strings with plain accessors. The class implements
 * Serializable without a declared serialVersionUID, so changing the fields changes the computed
 * version and earlier serialized copies no longer load.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class CreateInsuranceOrderRequestData implements Serializable {
    private String account_id;
    private String visa_order_id;
    private String insurance_id;
    private String insurance_price;
    private String insurance_count;
    /**
     * insurance_total_price is stored separately and is not computed from insurance_price and
     * insurance_count; with a price of "50" and a count of "3", the caller must set "150" here.
     */
    private String insurance_total_price;
    /**
     * contact_id sits beside copies of the contact's name, mobile, email and address, and nothing
     * ties them together, so a caller changing the contact must update all five fields.
     */
    private String contact_id;
    private String contact_name;
    private String contact_mobile;
    private String contact_email;
    private String contact_address;
    /**
     * start_date, end_date and day are independent text; day is not computed from the dates, and
     * no check keeps end_date after start_date.
     */
    private String start_date;
    private String end_date;
    private String day;
    /**
     * orderchn and orderfrom are separate values, and nothing here enforces any relation between
     * them.
     */
    private String orderchn;
    private String orderfrom;
    private String insurance_type;
    /**
     * planid is independent of insurance_id and insurance_type, so each must be set on its own.
     */
    private String planid;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getVisa_order_id() {
        return visa_order_id;
    }

    public void setVisa_order_id(String visa_order_id) {
        this.visa_order_id = visa_order_id;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getInsurance_price() {
        return insurance_price;
    }

    public void setInsurance_price(String insurance_price) {
        this.insurance_price = insurance_price;
    }

    public String getInsurance_count() {
        return insurance_count;
    }

    public void setInsurance_count(String insurance_count) {
        this.insurance_count = insurance_count;
    }

    public String getInsurance_total_price() {
        return insurance_total_price;
    }

    public void setInsurance_total_price(String insurance_total_price) {
        this.insurance_total_price = insurance_total_price;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getContact_address() {
        return contact_address;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getOrderchn() {
        return orderchn;
    }

    public void setOrderchn(String orderchn) {
        this.orderchn = orderchn;
    }

    public String getOrderfrom() {
        return orderfrom;
    }

    public void setOrderfrom(String orderfrom) {
        this.orderfrom = orderfrom;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }
}
