/*
 * Holds a set of strings named for a cart id, product, SKU, use date, traveller counts, channel,
 * activity, insurance type, SKU type, price and an isok flag, plus a list of
 * ShoppingCarVisaTypeData entries, each behind a plain getter and setter pair. No method checks,
 * converts or derives a value, so whatever a caller stores, including null or an empty string, is
 * exactly what is read back.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class ShoppingCarValidateSku {
    /**
     * Kept as a String, not a boolean; nothing in this class interprets its value, so callers
     * decide which text means yes.
     */
    private String isok;
    private String shoppingcart_id;
    private String prod_id;
    private String skuid;
    private String usedate;
    /**
     * custcount, adultcount and childcount are independent Strings: nothing ties custcount to
     * adultcount plus childcount, and no numeric check runs, so "2", "" and null are all stored as
     * given.
     */
    private String custcount;
    private String adultcount;
    private String childcount;
    private String chn;
    private String activityId;
    private String insurancetype;
    private String sku_type;
    /**
     * A String, so no rounding, parsing or currency handling happens here.
     */
    private String price;

    /**
     * Declared as ArrayList rather than List, so setVisatypeinfo accepts only ArrayList instances;
     * the field stays null until set.
     */
    private ArrayList<ShoppingCarVisaTypeData> visatypeinfo;

    public String getShoppingcart_id() {
        return shoppingcart_id;
    }

    public String getSku_type() {
        return sku_type;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public void setShoppingcart_id(String shoppingcart_id) {
        this.shoppingcart_id = shoppingcart_id;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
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

    public String getChn() {
        return chn;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list.
     */
    public ArrayList<ShoppingCarVisaTypeData> getVisatypeinfo() {
        return visatypeinfo;
    }

    public void setVisatypeinfo(ArrayList<ShoppingCarVisaTypeData> visatypeinfo) {
        this.visatypeinfo = visatypeinfo;
    }

    public String getInsurancetype() {
        return insurancetype;
    }

    public void setInsurancetype(String insurancetype) {
        this.insurancetype = insurancetype;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
