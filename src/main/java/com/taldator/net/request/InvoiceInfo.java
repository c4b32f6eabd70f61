/*
 * Holds invoice values in two independent groups: private camelCase fields with getters and
 * setters, and public fields that set fills from an InvoiceParam. The groups share no storage, so
 * invoiceTitle and invoicetitle, or invoiceType and invoicetype, can hold different values at
 * once. Being Serializable with no serialVersionUID declared, its stream version is derived from
 * the class structure, so adding, removing or retyping a field changes it.
 */
package com.taldator.net.request;

import com.taldator.main.object.InvoiceParam;

import java.io.Serializable;

/**
 * Invoice of a flight or package-tour order. The older order screens fill the invoice* fields one
 * by one; the newer ones hand over the invoice screen's choice through set.
 */
public class InvoiceInfo implements Serializable {
    /**
     * Distinct from the public invoicetitle. Set never touches this field or the other four
     * private ones.
     */
    private String invoiceTitle;
    private String invoiceContent;
    private String invoiceSendType;
    private String invoiceAddress;
    /**
     * Independent of both the public invoicetype and type. The three can disagree, since none is
     * ever set from another.
     */
    private String invoiceType;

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
     * An int, so it reads 0 until set copies InvoiceParam.getInvoieitem into it.
     */
    public int invoieitem;//发票项目
    public int type;//0 不需要发票 1 纸质发票 2 电子发票

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceSendType() {
        return invoiceSendType;
    }

    public void setInvoiceSendType(String invoiceSendType) {
        this.invoiceSendType = invoiceSendType;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Copies every invoice value of invoiceParam, overwriting earlier ones.
     */
    public void set(InvoiceParam invoiceParam) {
        // A null invoiceParam throws a NullPointerException here, before any field is written.
        // Otherwise all twelve public fields end up replaced, whatever they held before.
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
