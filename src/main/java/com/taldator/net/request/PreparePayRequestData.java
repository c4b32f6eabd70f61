/*
 * Holds one request's values as nineteen strings and two lists, one of MergeInfo and one of
 * PassengerPayData, each private with a getter and a setter. Nothing is computed from another
 * field or validated here, so every value the receiver needs must be set by the caller. The list
 * setters and getters pass the list reference itself, never a copy.
 */
package com.taldator.net.request;

import com.taldator.net.response.PassengerPayData;
import java.util.ArrayList;

public class PreparePayRequestData {
    private String channel_id;
    private String pay_source;
    /**
     * pay_source and source are separate fields. Setting one leaves the other as it was.
     */
    private String source;
    private String bank_code;
    private String user_id;
    private String agent_id;
    private String card_type;
    private String out_order_id;
    private String sync_url;
    /**
     * sync_url and merchant_url are stored as given, with no URL syntax check.
     */
    private String merchant_url;
    private String trade_ip;
    private String app_type;
    /**
     * A string, not a boolean, and nothing ties it to merge_info. A merge flag with a null or
     * empty merge_info, or a filled list without the flag, is stored as given.
     */
    private String is_merge_trade;
    /**
     * Null until setMerge_info runs, so readers must handle null as well as an empty list.
     */
    private ArrayList<MergeInfo> merge_info;
    /**
     * Its element type comes from the com.taldator.net.response package. Like merge_info, the list
     * is null until set.
     */
    private ArrayList<PassengerPayData> passengerPay;
    private String order_sn;
    private String trade_sn;
    /**
     * amount is text, so no parsing, rounding or currency handling happens in this class.
     */
    private String amount;
    /**
     * trade_id, trade_sn, order_sn, out_order_id and union_order_no are five independent
     * identifiers. None is derived from another, so each must be set separately.
     */
    private String trade_id;
    private String union_order_no;
    private String body;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getPay_source() {
        return pay_source;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getOut_order_id() {
        return out_order_id;
    }

    public void setOut_order_id(String out_order_id) {
        this.out_order_id = out_order_id;
    }

    public String getSync_url() {
        return sync_url;
    }

    public void setSync_url(String sync_url) {
        this.sync_url = sync_url;
    }

    public String getMerchant_url() {
        return merchant_url;
    }

    public void setMerchant_url(String merchant_url) {
        this.merchant_url = merchant_url;
    }

    public String getTrade_ip() {
        return trade_ip;
    }

    public void setTrade_ip(String trade_ip) {
        this.trade_ip = trade_ip;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getIs_merge_trade() {
        return is_merge_trade;
    }

    public void setIs_merge_trade(String is_merge_trade) {
        this.is_merge_trade = is_merge_trade;
    }

    public ArrayList<MergeInfo> getMerge_info() {
        return merge_info;
    }

    /**
     * Stores the caller's list itself. Later changes to it, or to the list returned by
     * getMerge_info, change this object.
     */
    public void setMerge_info(ArrayList<MergeInfo> merge_info) {
        this.merge_info = merge_info;
    }

    public ArrayList<PassengerPayData> getPassengerPay() {
        return passengerPay;
    }

    /**
     * Works like setMerge_info: the reference is kept, and null clears the passenger entries.
     */
    public void setPassengerPay(ArrayList<PassengerPayData> passengerPay) {
        this.passengerPay = passengerPay;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTrade_sn() {
        return trade_sn;
    }

    public void setTrade_sn(String trade_sn) {
        this.trade_sn = trade_sn;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getUnion_order_no() {
        return union_order_no;
    }

    public void setUnion_order_no(String union_order_no) {
        this.union_order_no = union_order_no;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
