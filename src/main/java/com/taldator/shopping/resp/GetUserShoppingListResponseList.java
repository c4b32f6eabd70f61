/*
 * Describes one entry in a user's coupon list: ids and codes, title, branch, image, category,
 * limits, currency, spot, order id, channel, a sign-up JSON text, a link, and two time windows,
 * one for the coupon and one for its code. Every field is a String and every setter returns void,
 * so an instance is filled one call at a time. Status and type arrive as text codes, so compare
 * them with String.equals, not as numbers.
 */
package com.taldator.shopping.resp;

import java.io.Serializable;

public class GetUserShoppingListResponseList implements Serializable {
    private String shopping_id;
    private String shopping_code;
    private String shopping_title;
    private String branch_name;
    private String shopping_img;
    private String start_time; //优惠券开始时间
    private String end_time;
    private String shopping_type;//美食。。等
    private String use_limit;
    private String currency;
    private String spotId;
    private String orderSid;
    private String getChannel;
    /**
     * The sign-up JSON is kept as raw text and nothing in this class parses it. A null or
     * malformed value only shows up when a caller parses it.
     */
    private String sign_up_json;
    private String url;
    /**
     * 0:已使用，1：未使用, 2.过期
     */
    private String useStatus;
    /**
     * The type is a text code as well, so a check reads "3".equals(getType) rather than an integer
     * comparison.
     */
    private String getType;//1:普通预约券,2:普通优惠券,3:公共预约券,4:公共优惠券
    /**
     * code_Stime and code_Etime are kept apart from start_time and end_time, so the two windows
     * can differ and each has to be checked on its own.
     */
    private String code_Stime; //券码开始时间
    private String code_Etime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSign_up_json() {
        return sign_up_json;
    }

    public void setSign_up_json(String sign_up_json) {
        this.sign_up_json = sign_up_json;
    }

    public String getOrderSid() {
        return orderSid;
    }

    public void setOrderSid(String orderSid) {
        this.orderSid = orderSid;
    }

    public String getGetChannel() {
        return getChannel;
    }

    public void setGetChannel(String getChannel) {
        this.getChannel = getChannel;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Accessor names keep the underscore form, as in getShopping_id for shopping_id. Bean
     * introspection therefore reports properties such as shopping_id rather than shoppingId.
     */
    public String getShopping_id() {
        return shopping_id;
    }

    public void setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
    }

    public String getShopping_code() {
        return shopping_code;
    }

    public void setShopping_code(String shopping_code) {
        this.shopping_code = shopping_code;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getShopping_title() {
        return shopping_title;
    }

    public void setShopping_title(String shopping_title) {
        this.shopping_title = shopping_title;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getShopping_type() {
        return shopping_type;
    }

    public void setShopping_type(String shopping_type) {
        this.shopping_type = shopping_type;
    }

    public String getShopping_img() {
        return shopping_img;
    }

    public void setShopping_img(String shopping_img) {
        this.shopping_img = shopping_img;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(String use_limit) {
        this.use_limit = use_limit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getCode_Stime() {
        return code_Stime;
    }

    public void setCode_Stime(String code_Stime) {
        this.code_Stime = code_Stime;
    }

    public String getCode_Etime() {
        return code_Etime;
    }

    public void setCode_Etime(String code_Etime) {
        this.code_Etime = code_Etime;
    }
}
