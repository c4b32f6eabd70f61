/*
 * Carries one order as the app shows it: ids and serial numbers, the trade's name, type, status
 * and detail, amounts, country, visa and insurance details, plus nested order items and
 * per-passenger payments. Most fields have both a getter and a setter, so an order can be
 * assembled in code as well as received already filled. Implementing Serializable lets an instance
 * pass through Java serialization, which also needs NewOrderItemData and PassengerPayData to be
 * serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderData implements Serializable {

    private String account_id;
    /**
     * amount, price and should_pay are all Strings, so any sum or comparison needs parsing first;
     * as text, "99.5" + "0.5" gives "99.50.5", not 100.
     */
    private String amount;
    /**
     * setApply_id stores the caller's list itself, so changes made to that list afterwards are
     * visible through getApply_id.
     */
    private List<String> apply_id;
    /**
     * Public, with no accessor: the screens that build an OrderData before payment set it to
     * true or false for the route they came by. false by default.
     */
    public boolean bMyOrderRoute;
    /**
     * No setter, so code that builds an OrderData cannot set it; it holds only what a
     * field-writing mapper put there, or null.
     */
    private String comment_status;
    private String country;
    private String country_code;
    /**
     * Stored as text with no format check, so sorting orders by it works only if every value uses
     * the same fixed-width format.
     */
    private String create_time;
    private String insuranceType;
    /**
     * A String like the amounts, so parse it before using it as a quantity.
     */
    private String number;
    private String order_id;
    /**
     * order_sn and sub_order_sn are separate strings, and nothing here links a sub serial back to
     * its parent.
     */
    private String order_sn;
    /**
     * setOrders and setPassengerPay keep the lists passed in rather than copies, so the caller and
     * this order share them.
     */
    private ArrayList<NewOrderItemData> orders;
    private ArrayList<PassengerPayData> passengerPay;
    private String pingAnCai;
    private String pingAnInsure;
    private String price;
    private String productId;
    private String should_pay;
    /**
     * A plain boolean, false unless setShowShare changes it or loaded data sets it.
     */
    private boolean showShare;
    private String sub_order_sn;
    private String trade_detail;
    private String trade_id;
    private String trade_name;
    private String trade_status;
    private String trade_type;
    private String travel_date;
    private String visa_type;
    /**
     * No setter, like comment_status, so it can be read but not written through this class.
     */
    private String visaorderid;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<String> getApply_id() {
        return apply_id;
    }

    public void setApply_id(List<String> apply_id) {
        this.apply_id = apply_id;
    }

    public String getComment_status() {
        return comment_status;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public ArrayList<NewOrderItemData> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<NewOrderItemData> orders) {
        this.orders = orders;
    }

    public ArrayList<PassengerPayData> getPassengerPay() {
        return passengerPay;
    }

    public void setPassengerPay(ArrayList<PassengerPayData> passengerPay) {
        this.passengerPay = passengerPay;
    }

    public String getPingAnCai() {
        return pingAnCai;
    }

    public void setPingAnCai(String pingAnCai) {
        this.pingAnCai = pingAnCai;
    }

    public String getPingAnInsure() {
        return pingAnInsure;
    }

    public void setPingAnInsure(String pingAnInsure) {
        this.pingAnInsure = pingAnInsure;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShould_pay() {
        return should_pay;
    }

    public void setShould_pay(String should_pay) {
        this.should_pay = should_pay;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public String getSub_order_sn() {
        return sub_order_sn;
    }

    public void setSub_order_sn(String sub_order_sn) {
        this.sub_order_sn = sub_order_sn;
    }

    public String getTrade_detail() {
        return trade_detail;
    }

    public void setTrade_detail(String trade_detail) {
        this.trade_detail = trade_detail;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }

    public String getVisa_type() {
        return visa_type;
    }

    public void setVisa_type(String visa_type) {
        this.visa_type = visa_type;
    }

    public String getVisaorderid() {
        return visaorderid;
    }
}
