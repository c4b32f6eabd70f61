/*
 * Describes a trade with order_created, order_status, order_type, total_money and trade_id, plus
 * an ArrayList of SubOrderInfo. total_money is a separate string, so nothing here ties it to the
 * sub-order list. getSub_order_info returns the stored list itself.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TradeInfo {

    private String order_created;
    private String order_status;
    private String order_type;
    private ArrayList<SubOrderInfo> sub_order_info;
    private String total_money;
    private String trade_id;

    public String getOrder_created() {
        return order_created;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public ArrayList<SubOrderInfo> getSub_order_info() {
        return sub_order_info;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTrade_id() {
        return trade_id;
    }
}
