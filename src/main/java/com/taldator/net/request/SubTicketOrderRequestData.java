/*
 * Holds the values for one order: user and product ids, contact details, a delivery choice,
 * invoice fields, a total, a source tag, a list of Sku lines and one coupon. Every scalar is a
 * String, so amounts and flags arrive as text and nothing here parses, sums or checks them. The
 * sku list and couponInfo are stored by reference, so a caller that edits them after setting sees
 * the change here.
 */
package com.taldator.net.request;

import java.util.List;

public class SubTicketOrderRequestData {
    private String uid;
    private String product_id;
    private String contact_id;
    private String contact_name;
    private String contact_mobile;
    private String contact_email;
    /**
     * Kept as an uninterpreted string; no method here branches on its value, so contact_address is
     * stored whether or not a delivery needs it.
     */
    private String delivery_type;
    private String contact_address;
    /**
     * The invoice flag and the invoice fields below are independent; setting invoice neither
     * clears nor requires invoice_title, telnum, email, nsnum or the company and bank fields.
     */
    private String invoice;
    private String type;
    private String invoice_title;
    private String telnum;
    private String email;
    private String nsnum;
    private String companyAddress;
    private String companyTel;
    private String bankName;
    private String bankNum;
    /**
     * Nothing here derives total_fee from sku or couponInfo, so whatever the caller sets is
     * returned as is.
     */
    private String total_fee;
    private String utm_source;
    /**
     * Same list object the caller passed, not a copy; null unless setSku was called, and an empty
     * list stays empty.
     */
    private List<Sku> sku;
    /**
     * One TicketCouPonInfo or null; only a single coupon can be attached.
     */
    private TicketCouPonInfo couponInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getContact_address() {
        return contact_address;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getTelnum() {
        return telnum;
    }

    public void setTelnum(String telnum) {
        this.telnum = telnum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNsnum() {
        return nsnum;
    }

    public void setNsnum(String nsnum) {
        this.nsnum = nsnum;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's contents.
     */
    public List<Sku> getSku() {
        return sku;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }

    public TicketCouPonInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(TicketCouPonInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
