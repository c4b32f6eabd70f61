/*
 * Describes one SKU with text fields for naming, booking lead time, prices, stock and units, plus
 * two nested lists for notes and calendar entries. It also keeps a chosen count that starts at
 * "0", an int position and a usePrice string. Every accessor just reads or replaces its field; the
 * class derives no value from another.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so writing an instance also writes both lists, which succeeds only if
 * every element object is serializable too.
 */
public class getSingleTicketSKU implements Serializable{
    private String id;
    private String type;
    private String sku_name;
    private String advance_book_day;
    private String advance_book_time;
    /**
     * Prices are strings, so totals need parsing; Double.parseDouble throws on null or non-numeric
     * text.
     */
    private String market_price;
    private String price;
    private String tags;
    private String bevirtual;
    private String stock_type;
    private String unit_min;
    private String unit_name;
    private String usedate;// 使用时间段 如果是演出门票为 使用时间
    /**
     * Starts as the string "0" rather than null, so a fresh instance reads as zero chosen; a
     * setter call can still store null.
     */
    private String usecount = "0";// 用户选择的数量 默认0
    /**
     * count is separate from usecount, and nothing here keeps the two in step.
     */
    private String count;
    /**
     * This is a primitive int, so it reads 0 until set and cannot tell an unset value apart from a
     * real 0.
     */
    private int position;
    /**
     * Stored as given; this class never multiplies usecount by price, so the value stays whatever
     * the last setter call wrote.
     */
    private String usePrice;// 选择出行人之后价格 数量*单价
    private ArrayList<GetSingleTicketSKUNote> sku_notes;
    /**
     * Both lists are held by reference and may be null.
     */
    private ArrayList<GetSingleTicketCalender> calendar;
    
    
    public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(String usePrice) {
        this.usePrice = usePrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getAdvance_book_day() {
        return advance_book_day;
    }

    public void setAdvance_book_day(String advance_book_day) {
        this.advance_book_day = advance_book_day;
    }

    public String getAdvance_book_time() {
        return advance_book_time;
    }

    public void setAdvance_book_time(String advance_book_time) {
        this.advance_book_time = advance_book_time;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ArrayList<GetSingleTicketSKUNote> getSku_notes() {
        return sku_notes;
    }

    public void setSku_notes(ArrayList<GetSingleTicketSKUNote> sku_notes) {
        this.sku_notes = sku_notes;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBevirtual() {
        return bevirtual;
    }

    public void setBevirtual(String bevirtual) {
        this.bevirtual = bevirtual;
    }

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    public String getUnit_min() {
        return unit_min;
    }

    public void setUnit_min(String unit_min) {
        this.unit_min = unit_min;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public ArrayList<GetSingleTicketCalender> getCalendar() {
        return calendar;
    }

    public void setCalendar(ArrayList<GetSingleTicketCalender> calendar) {
        this.calendar = calendar;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getUsecount() {
        return usecount;
    }

    public void setUsecount(String usecount) {
        this.usecount = usecount;
    }
}
