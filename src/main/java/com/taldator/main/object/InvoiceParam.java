/*
 * Holds the invoice choices for an order: whether an invoice is wanted and in what form, the title
 * type, company and bank details, the amount and the item. Most setters return this so calls can
 * be chained. createDefault gives the starting state of no invoice with an unset item, and
 * getShownText turns the form code into a display label.
 */
package com.taldator.main.object;

import java.io.Serializable;

public class InvoiceParam implements Serializable {
    /**
     * The invoice_need_ constants are the values of type, and they are the three codes
     * getShownText recognises.
     */
    public static final int invoice_need_none = 0; // 0 不需要发票
    public static final int invoice_need_paper = 1; // 1 纸质发票
    public static final int invoice_need_electronics = 2; // 2 电子发票
    /**
     * Title types are strings, matching the String invoicetype field, so compare them with equals
     * rather than ==.
     */
    public static final String invoice_type_personal = "1"; //发票抬头类型 个人
    public static final String invoice_type_company = "2"; //发票抬头类型 单位
    /**
     * The invoice_item_ codes are int values for invoieitem, not for the String invoiceItem field.
     */
    public static final int invoice_item_group = 1; //发票项目 团队机票
    public static final int invoice_item_visa = 6; //发票项目 证件集签
    public static final int invoice_item_air_ticket = 7; //发票项目 机酒自由行
    public static final int invoice_item_hotel = 10; //发票项目 酒店当地玩乐
    /**
     * Public with no initializer, so a plain new InvoiceParam() has type 0, the same as
     * invoice_need_none.
     */
    public int type;
    /**
     * Every String field starts as an empty string rather than null, so the getters return
     * non-null until a setter is given null.
     */
    public String TradeID = "";
    /**
     * 联系电话
     */
    public String Telnum = "";
    /**
     * 电子信箱
     */
    public String Email = "";
    /**
     * 纳税人识别号
     */
    public String Nsnum = "";
    /**
     * 单位地址
     */
    public String CompanyAddress = "";
    /**
     * 单位电话
     */
    public String CompanyTel = "";
    /**
     * 开户银行
     */
    public String BankName = "";
    /**
     * 银行账号
     */
    public String BankNum = "";
    /**
     * 发票抬头类型
     */
    public String invoicetype = "";
    /**
     * 发票抬头
     */
    public String invoicetitle = "";
    /**
     * 发票金额
     */
    public String InvoiceMoney = "";

    /**
     * 1是团队机票 6是证件集签 7是机酒自由行 10是酒店当地玩乐
     */
    public int invoieitem;

    /**
     * Stored apart from the int invoieitem; setting either one leaves the other unchanged.
     */
    public String invoiceItem = "";

    public String getInvoiceItem() {
        return invoiceItem;
    }

    public InvoiceParam setInvoiceItem(String invoiceItem) {
        this.invoiceItem = invoiceItem;
        return this;
    }

    public String getTelnum() {
        return Telnum;
    }

    public InvoiceParam setTelnum(String telnum) {
        Telnum = telnum;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public InvoiceParam setEmail(String email) {
        Email = email;
        return this;
    }

    public int getType() {
        return type;
    }

    public InvoiceParam setType(int type) {
        this.type = type;
        return this;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public InvoiceParam setNsnum(String nsnum) {
        Nsnum = nsnum;
        return this;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public InvoiceParam setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
        return this;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public InvoiceParam setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public InvoiceParam setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getBankNum() {
        return BankNum;
    }

    public InvoiceParam setBankNum(String bankNum) {
        BankNum = bankNum;
        return this;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public InvoiceParam setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
        return this;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public InvoiceParam setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
        return this;
    }

    public String getTradeID() {
        return TradeID;
    }

    public InvoiceParam setTradeID(String tradeID) {
        TradeID = tradeID;
        return this;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public InvoiceParam setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
        return this;
    }

    public int getInvoieitem() {
        return invoieitem;
    }

    public InvoiceParam setInvoieitem(int invoieitem) {
        this.invoieitem = invoieitem;
        return this;
    }

    /**
     * For example, createDefault().getShownText() gives the no-invoice label, and getInvoieitem()
     * gives -1, which equals none of the item codes 1, 6, 7 or 10.
     */
    public static InvoiceParam createDefault() {
        InvoiceParam param = new InvoiceParam();
        param.setType(invoice_need_none);
        param.setInvoieitem(-1);
        return param;
    }

    //显示获取发票类型

    public String getShownText() {
        int type = getType();

        // Starts with the unknown label and replaces it only for one of the three need codes; a
        // type of 3 or -1 falls through every branch and keeps the unknown label.
        String shownText = "未知发票类型";

        if (type == InvoiceParam.invoice_need_electronics) {
            shownText = "电子发票";
        } else if (type == InvoiceParam.invoice_need_none) {
            shownText = "不需要发票";
        } else if (type == InvoiceParam.invoice_need_paper) {
            shownText = "纸质发票";
        }
        return shownText;
    }
}
