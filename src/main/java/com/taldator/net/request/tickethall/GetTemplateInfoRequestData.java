/*
 * Holds product_id, trade_id, uid and two order fields as Strings, each with a setter that returns
 * this so they can be chained in one expression. It is Serializable with no declared
 * serialVersionUID, so changing its fields changes the derived one.
 */
package com.taldator.net.request.tickethall;

import java.io.Serializable;

public class GetTemplateInfoRequestData implements Serializable{

    private String product_id;
    private String trade_id;
    private String uid;

    /**
     * orderID and order_id are two separate fields; setOrderID does not fill order_id or the
     * reverse, so each must be set on its own.
     */
    private String orderID;
    private String order_id;

    public String getProduct_id() {
        return product_id;
    }

    public GetTemplateInfoRequestData setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public GetTemplateInfoRequestData setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public GetTemplateInfoRequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    public GetTemplateInfoRequestData setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public String getOrder_id() {
        return order_id;
    }

    public GetTemplateInfoRequestData setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }
}
