/*
 * Serializable invoice details held in public string fields. invoiceType codes are strings such as
 * "-1" or "1", so compare them with equals, not ==.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Invoice implements Serializable {

    /**
     * 发票抬头类型ID
     */
    public String type;

    /**
     * -1 无需发票 0 未填写 1 个人 2 随便公司
     */
    public String invoiceType;

    /**
     * 发票抬头
     */
    public String invoiceTitle;

    /**
     * 开票内容
     */
    public String invoiceItem;

    /**
     * 发票金额
     */
    public String invoiceMoney;

    /**
     * 发票地址
     */
    public String companyAddress;
    /**
     * 公司电话
     */
    public String companyTel;

    /**
     * telnum through email carry no documented meaning or checks; they are plain strings, null
     * until assigned.
     */
    public String telnum;

    public String nsnum;

    public String bankName;

    public String bankNum;

    public String email;
}
