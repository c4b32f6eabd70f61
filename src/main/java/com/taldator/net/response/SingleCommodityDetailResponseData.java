/*
 * Describes one item's detail page, including titles, prices, dates, SKUs, images, purchase notes
 * and invoice text. It also holds a date list, discount text, a destination, delivery channels and
 * several type values. Nearly every scalar is a String, including prices and dates, so any
 * arithmetic or date comparison needs the caller to parse first. Because the class implements
 * Serializable, the element types of its lists must also be serializable for the whole object to
 * serialize.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleCommodityDetailResponseData implements Serializable{
    private String title;// 一日标题
    private String subtitle;// 一日副标题
    /**
     * Stored as text such as "99.00", so parse it to a number before comparing it with
     * market_price.
     */
    private String price; //最低价格
    private String item_id;//id
    /**
     * Stored apart from price, and nothing here keeps it at or above price.
     */
    private String market_price;//市场价格
    /**
     * Kept as a string flag, and this class does not fix its allowed values.
     */
    private String need_express;//是否需要邮寄
    private ArrayList<SingleCommodityDetailDesc> desc;//活动描述
    private String start_date;//开始时间
    private String end_date;//结束时间
    private ArrayList<SingleCommodityDetailSku> sku;//sku列表
    /**
     * An array of image strings, unlike the ArrayList fields, and null if it was never set.
     */
    private String[] image;//一日图片


    private String agreement;//  购买须知

    private String invoice_content;//产品发票内容

    /**
     * Set separately from start_date and end_date, so nothing here ties the list to that range.
     */
    private ArrayList<DatesArray> dates_array;//日期数组

    /**
     * Text like price. descdep holds the matching wording, and the two are set independently.
     */
    private String despPrice;//折扣金额

    private String descdep;//折扣描述

    private String countryid;//所属目的地

    /**
     * Free text with no format enforced here.
     */
    private String open_time;

    /**
     * Set apart from need_express, so this class does not keep the two consistent.
     */
    private ArrayList<DeliveryInfo> delivery_channel;
    /**
     * The ticket, stock, payment and trade types are each plain Strings, and this class defines no
     * list of allowed values for them.
     */
    private String ticket_type;
    private String stock_type;
    private String payment_type;
    private String trade_type;
    private String chinese_address;
    private String actived;//活动标签
    /**
     * Stored as one String, and any structure inside it is for the caller to parse.
     */
    private String operate_data;//营销信息

    public ArrayList<DeliveryInfo> getDelivery_channel() {
        return delivery_channel;
    }

    public void setDelivery_channel(ArrayList<DeliveryInfo> delivery_channel) {
        this.delivery_channel = delivery_channel;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the array itself rather than a copy, so callers that sort or fill it change the
     * stored images.
     */
    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNeed_express() {
        return need_express;
    }

    public void setNeed_express(String need_express) {
        this.need_express = need_express;
    }

    public ArrayList<SingleCommodityDetailDesc> getDesc() {
        return desc;
    }

    public void setDesc(ArrayList<SingleCommodityDetailDesc> desc) {
        this.desc = desc;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Returns the stored ArrayList. Each SingleCommodityDetailSku carries its own sku_price, and
     * price here is not recomputed from the SKUs.
     */
    public ArrayList<SingleCommodityDetailSku> getSku() {
        return sku;
    }

    public void setSku(ArrayList<SingleCommodityDetailSku> sku) {
        this.sku = sku;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public ArrayList<DatesArray> getDates_array() {
        return dates_array;
    }

    public void setDates_array(ArrayList<DatesArray> dates_array) {
        this.dates_array = dates_array;
    }

    public String getDespPrice() {
        return despPrice;
    }

    public void setDespPrice(String despPrice) {
        this.despPrice = despPrice;
    }

    public String getDescdep() {
        return descdep;
    }

    public void setDescdep(String descdep) {
        this.descdep = descdep;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }


    public String getChinese_address() {
        return chinese_address;
    }

    public void setChinese_address(String chinese_address) {
        this.chinese_address = chinese_address;
    }

    public String getActived() {
        return actived;
    }

    public void setActived(String actived) {
        this.actived = actived;
    }

    public String getOperate_data() {
        return operate_data;
    }

    public void setOperate_data(String operate_data) {
        this.operate_data = operate_data;
    }
}
