/*
 * Carries the choices for one item being added to the shopping cart: activity, SKU and its type,
 * pickup and delivery method, addresses, dates, day count and head counts, plus a list of visa
 * type entries. Every scalar is kept as a String, so counts, dates and day totals are stored
 * exactly as set, with no parsing, range check or default. Each field stays null until its setter
 * runs, and each getter hands back whatever was stored. The visa type list is held by reference,
 * so changes made to it after setVisatypeinfo show through getVisatypeinfo.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class ShoppingCarAddBean {

    /**
     * 活动ID
     */
    private String activity_id;


    /**
     * 产品sku类型
     */
    private String sku_type;

    /**
     * 上门自取方式
     */
    private String takeup_type;

    /**
     * 快递类型
     */
    private String expressType;

    /**
     * 收货地址（快递/上门取）
     */
    private String expressAddress;

    /**
     * 使用天数
     */
    private String useday;


    /**
     * 产品结束时间
     */
    private String returndate;


    /**
     * 取货地址
     */
    private String takeup_address;


    /**
     * 寄回地址
     */
    private String sendback_address;

    /**
     * skuID
     */
    private String skuid;


    /**
     * 使用时间
     */
    private String usedate;

    /**
     * 客户人数
     */
    private String custcount;

    /***
     * 成人数量
     */
    private String adultcount;

    /***
     * 儿童数量
     **/
    private String childcount;

    /**
     * Visa type entries for the chosen SKU; the list may be null or empty, and neither case is
     * checked here.
     */
    private ArrayList<ShoppingCarVisaTypeData> visatypeinfo;


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSku_type() {
        return sku_type;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public String getTakeup_type() {
        return takeup_type;
    }

    public void setTakeup_type(String takeup_type) {
        this.takeup_type = takeup_type;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public void setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
    }

    /**
     * Returns the day count as text; a value such as "3" stays a String and must be parsed by the
     * caller before any arithmetic.
     */
    public String getUseday() {
        return useday;
    }

    public void setUseday(String useday) {
        this.useday = useday;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public String getTakeup_address() {
        return takeup_address;
    }

    public void setTakeup_address(String takeup_address) {
        this.takeup_address = takeup_address;
    }

    public String getSendback_address() {
        return sendback_address;
    }

    public void setSendback_address(String sendback_address) {
        this.sendback_address = sendback_address;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    /**
     * Returns the total customer count as set; it is stored apart from adultcount and childcount
     * and is never checked against their sum.
     */
    public String getCustcount() {
        return custcount;
    }

    public void setCustcount(String custcount) {
        this.custcount = custcount;
    }

    public String getAdultcount() {
        return adultcount;
    }

    public void setAdultcount(String adultcount) {
        this.adultcount = adultcount;
    }

    public String getChildcount() {
        return childcount;
    }

    public void setChildcount(String childcount) {
        this.childcount = childcount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this bean's
     * contents.
     */
    public ArrayList<ShoppingCarVisaTypeData> getVisatypeinfo() {
        return visatypeinfo;
    }

    public void setVisatypeinfo(ArrayList<ShoppingCarVisaTypeData> visatypeinfo) {
        this.visatypeinfo = visatypeinfo;
    }

}
