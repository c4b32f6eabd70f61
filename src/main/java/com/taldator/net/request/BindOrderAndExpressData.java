/*
 * Request fields for binding an express delivery number to an order, on top of RequestData; note
 * starts as an empty string while the other fields start null.
 */
package com.taldator.net.request;

public class BindOrderAndExpressData extends RequestData {
    public String delivery_no;  // 快递单号
    public String trade_id;  //订单号
    public String company_id;  //物流公司id
    public String delivery_type;  //绑定操作类型

    public String note = "";
}
