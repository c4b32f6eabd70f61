/*
 * Gathers the delivery details and the invoice header values of one invoice as private strings
 * with getters and setters. The header part can be filled in one step by set, which reads nine
 * values from an InvoiceParam. The delivery part is only ever written by its own setters. No field
 * is checked, and none is derived from another.
 */
package com.taldator.net.request;

import com.taldator.main.object.InvoiceParam;

/**
 * Invoice of an insurance order: where the paper invoice goes (address, phone, username, zipcode)
 * and the invoice header values chosen on the invoice screen.
 */
public class InvoiceData {
    private String address;
    /**
     * Separate from telnum. Set writes telnum and never phone, so a value stored here survives a
     * call to set.
     */
    private String phone;
    private String username;
    private String zipcode;
    private String telnum;
    private String email;
    private String invoicetype;
    private String companyAddress;
    private String companyTel;
    private String invoicetitle;
    private String nsnum;
    private String bankName;
    /**
     * Like nsnum and the company fields, bankName and bankNum are filled by set straight from
     * InvoiceParam, with no format check.
     */
    private String bankNum;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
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

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getNsnum() {
        return nsnum;
    }

    public void setNsnum(String nsnum) {
        this.nsnum = nsnum;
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

    /**
     * Copies the header values chosen on the invoice screen; the delivery fields stay as they are.
     */
    public void set(InvoiceParam invoiceParam) {
        // invoiceParam must not be null, or this first getter call throws a NullPointerException
        // before any field changes. Each returned value replaces the stored one as it is, null
        // included. Calling set twice therefore keeps only the second InvoiceParam's header
        // values.
        setTelnum(invoiceParam.getTelnum());
        setEmail(invoiceParam.getEmail());
        setInvoicetype(invoiceParam.getInvoicetype());
        setCompanyAddress(invoiceParam.getCompanyAddress());
        setCompanyTel(invoiceParam.getCompanyTel());
        setInvoicetitle(invoiceParam.getInvoicetitle());
        setNsnum(invoiceParam.getNsnum());
        setBankName(invoiceParam.getBankName());
        // The nine copies don't depend on one another, so their order has no effect on the result.
        setBankNum(invoiceParam.getBankNum());
    }
}
