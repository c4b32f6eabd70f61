/*
 * Electronic invoice application payload: order id, invoice category and title, amount, delivery
 * contacts, and company tax and bank fields. Every value is a String, including the amount, and
 * nothing here validates them. Field names mix capitalised and lower-case styles, but the
 * accessors use bean-style names regardless; for example, getTradeID reads TradeID.
 */
package com.taldator.net.request;

/**电子发票申请REQUEST实体类*/
public class ReceiptApplyRequestData {

    private String TradeID; //订单ID
    private String type; //发票类别
    private String invoicetype; //个人Personal企业Company
    private String invoicetitle; //发票抬头
    private String invoieitem; //产品描述
    /**
     * The amount is text, so a value such as 100.00 is kept exactly as set, with no parsing or
     * rounding here.
     */
    private String InvoiceMoney; //发票金额
    private String InvoiceAddress; //邮寄地址
    private String Email; //邮箱
    private String Telnum; //收票人手机
    /**
     * The tax number and the company address, phone and bank fields are independent settings.
     * Nothing here requires them together for a Company invoice.
     */
    private String Nsnum; //税号
    private String CompanyAddress; //地址
    private String CompanyTel; //电话
    private String BankName; //开户银行
    private String BankNum; //银行账号

    public String getTradeID() {
        return TradeID;
    }

    /**
     * The setters for capitalised fields assign without this. This works because the lower-case
     * parameter name, such as tradeID, does not shadow the field TradeID.
     */
    public void setTradeID(String tradeID) {
        TradeID = tradeID;
    }

    public String getTelnum() {
        return Telnum;
    }

    public void setTelnum(String telnum) {
        Telnum = telnum;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public void setNsnum(String nsnum) {
        Nsnum = nsnum;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public void setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String bankNum) {
        BankNum = bankNum;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getInvoieitem() {
        return invoieitem;
    }

    public void setInvoieitem(String invoieitem) {
        this.invoieitem = invoieitem;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
    }

    public String getInvoiceAddress() {
        return InvoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        InvoiceAddress = invoiceAddress;
    }
}
