/*
 * Builds the order request for one commodity: identifiers, date, delivery choice, a list of sku
 * entries, total fee, address, payment, an optional coupon and insurance object, plus a block of
 * invoice values. Most fields are private with getter and setter pairs. The invoice block is
 * public and is filled in one step by set(InvoiceParam). The private invoice and invoice_title
 * fields are separate from that block, so set leaves them unchanged and they must be assigned
 * through their own setters.
 */
package com.taldator.net.request;

import com.taldator.main.object.InvoiceParam;
import com.taldator.net.response.SingleCommodityDetailSku;
import java.util.ArrayList;

/**
 * Order of a single commodity (ticket, local play): item, skus, contact, delivery and invoice.
 */
public class ConfirmSingleCommodityRequestData {
    private String account_id;
    private String item_id;
    private String contact_id;
    private String date;
    private String delivery_type;
    private String invoice;
    private String invoice_title;
    /**
     * setSku stores the caller's list reference without copying it, so later changes the caller
     * makes to that list show up in this request.
     */
    private ArrayList<SingleCommodityDetailSku> sku;
    /**
     * total_fee is kept as text and is never computed from sku here, so the caller must make it
     * match the chosen entries.
     */
    private String total_fee;
    private String address;
    private String payment;
    private MyCouponDataRequest couponInfo;
    private DayTourInsurance insurance;

    /**
     * Invoice values as the invoice screen (InvoiceParam) names them; set fills them all.
     */
    public String invoicetitle;//发票抬头
    public String invoicetype;//发票抬头类型
    public String Telnum;//联系电话
    public String Email;//电子信箱
    public String CompanyAddress;//单位地址
    public String CompanyTel;//单位电话
    public String BankName;//开户银行
    public String BankNum;//银行账号
    public String Nsnum;//纳税人识别号
    public String InvoiceMoney;//发票金额
    /**
     * The int fields default to 0 until set runs, so a new object has invoieitem 0 and type 0.
     */
    public int invoieitem;//发票项目
    public int type;//0 不需要发票 1 纸质发票 2 电子发票

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public ArrayList<SingleCommodityDetailSku> getSku() {
        return sku;
    }

    public void setSku(ArrayList<SingleCommodityDetailSku> sku) {
        this.sku = sku;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public MyCouponDataRequest getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(MyCouponDataRequest couponInfo) {
        this.couponInfo = couponInfo;
    }

    public DayTourInsurance getInsurance() {
        return insurance;
    }

    public void setInsurance(DayTourInsurance insurance) {
        this.insurance = insurance;
    }

    /**
     * Copies every invoice value of invoiceParam, overwriting earlier ones.
     */
    public void set(InvoiceParam invoiceParam) {
        // A null invoiceParam throws NullPointerException at this first getter call, before any
        // field changes. Values are copied as returned, nulls included, with no checks between
        // them.
        invoicetitle = invoiceParam.getInvoicetitle();
        invoicetype = invoiceParam.getInvoicetype();
        Telnum = invoiceParam.getTelnum();
        Email = invoiceParam.getEmail();
        CompanyAddress = invoiceParam.getCompanyAddress();
        CompanyTel = invoiceParam.getCompanyTel();
        BankName = invoiceParam.getBankName();
        BankNum = invoiceParam.getBankNum();
        Nsnum = invoiceParam.getNsnum();
        InvoiceMoney = invoiceParam.getInvoiceMoney();
        invoieitem = invoiceParam.getInvoieitem();
        type = invoiceParam.getType();
    }
}
