/*
 * Payload for changing a bus-ticket order and refunding it, naming the order, ticket, member,
 * selected station, trip direction, and passenger and luggage counts as strings. Outward and
 * inward leg details are held as OrderServiceDetailTradesWard objects. Every member is a plain
 * getter or void setter, with no check that the counts are numeric or that the leg matching the
 * trip direction is set.
 */
package com.taldator.net.request;

import com.taldator.net.response.OrderServiceDetailTradesWard;

import java.io.Serializable;

/**
 *  汽车票    修改订单退款
 */

public class ModifOrderGoBackRequestData implements Serializable {

    private String order_id;             //    订单ID
    private String trade_id;			//      票ID
    private String account_id;			//      会员用户ID
    private String selected_station;	//      修改车站
    private String trade_type;		//    	      去程或返程
    /**
     * Both counts are strings, so the caller formats them; nothing here parses, bounds or defaults
     * them, and an unset count stays null.
     */
    private String passenger_count;		//      乘车人数
    private String luggage_count;		//      行李人数

    /**
     * Either leg may be left null; neither is tied to trade_type, which nothing in this class
     * compares against them.
     */
    private OrderServiceDetailTradesWard	  outward;//    	去程
    private OrderServiceDetailTradesWard	  inward;//    	返程


    public OrderServiceDetailTradesWard getOutward() {
        return outward;
    }

    public void setOutward(OrderServiceDetailTradesWard outward) {
        this.outward = outward;
    }

    public OrderServiceDetailTradesWard getInward() {
        return inward;
    }

    public void setInward(OrderServiceDetailTradesWard inward) {
        this.inward = inward;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSelected_station() {
        return selected_station;
    }

    public void setSelected_station(String selected_station) {
        this.selected_station = selected_station;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getPassenger_count() {
        return passenger_count;
    }

    public void setPassenger_count(String passenger_count) {
        this.passenger_count = passenger_count;
    }

    public String getLuggage_count() {
        return luggage_count;
    }

    public void setLuggage_count(String luggage_count) {
        this.luggage_count = luggage_count;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
