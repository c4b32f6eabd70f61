/*
 * Value holder for one entry of a merged payment, keeping ten string fields: agent id, royalty
 * parameters, split mode, two amounts, a sub out-order id, an asynchronous callback URL, subject,
 * body and attachment text. Every accessor is a plain getter or void setter with no validation or
 * conversion, so amounts stay as text and unset fields read as null.
 */
package com.taldator.net.request;

/**
 * 合并支付
 */

public class MergeInfo {
    private String agent_id;
    private String royalty_param;
    private String split_mode;
    /**
     * Kept as a String, so the amount's formatting, such as decimal places, is whatever the caller
     * supplies; nothing here parses it, compares it with ats_amount or rejects negatives.
     */
    private String amount;
    private String ats_amount;
    private String sub_out_order_id;
    private String async_url;
    private String subject;
    private String body;
    private String attach;

    public String getAgent_id(){

        return agent_id;
    }

    public void setAgent_id(String agent_id){
        this.agent_id = agent_id;
    }

    public  String getRoyalty_param(){
        return royalty_param;
    }

    public void setRoyalty_param(String royalty_param){
        this.royalty_param = royalty_param;
    }

    public  String getSplit_mode(){
        return split_mode;
    }

    public void setSplit_mode(String split_mode){
        this.split_mode = split_mode;
    }

    public String getAmount(){
        return amount;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public  String getAts_amount(){
        return ats_amount;
    }

    public void setAts_amount(String ats_amount){
        this.ats_amount = ats_amount;
    }

    public String getSub_out_order_id(){
        return sub_out_order_id;
    }

    public void setSub_out_order_id(String sub_out_order_id){
        this.sub_out_order_id = sub_out_order_id;
    }

    public String getAsync_url(){
        return async_url;
    }

    public void setAsync_url(String async_url){
        this.async_url = async_url;
    }

    public String getSubject(){
        return subject;
    }

    public void setSubject(String subject){
        this.subject = subject;
    }

    public String getBody(){
        return body;
    }

    public void setBody(String body){
        this.body = body;
    }

    public String getAttach(){
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
