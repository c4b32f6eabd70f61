/*
 * Describes one SKU of an item: its id, maximum units per purchase, description, value, price,
 * count and sku_isdep. Each is a String with a plain getter and setter.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 一日信息接口
 *
 */
public class SingleCommodityDetailSku implements Serializable{
    private String sku_id;
    /**
     * Text such as "5" that must be parsed to an integer before it can serve as a cap, and a null
     * or non-numeric value is stored unchanged.
     */
    private String unit_max;//最大购买数量

    private String sku_desc;//sku描述

    private String sku_value;

    /**
     * The SKU price as text, set apart from the price field of the item's detail data.
     */
    private String sku_price;

    private String sku_count;

    private String sku_isdep;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getUnit_max() {
        return unit_max;
    }

    public void setUnit_max(String unit_max) {
        this.unit_max = unit_max;
    }

    public String getSku_desc() {
        return sku_desc;
    }

    public void setSku_desc(String sku_desc) {
        this.sku_desc = sku_desc;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public String getSku_isdep() {
        return sku_isdep;
    }

    public void setSku_isdep(String sku_isdep) {
        this.sku_isdep = sku_isdep;
    }
}
