/*
 * Holds one selected add-on item for a holiday product: its ids, date, title, price and count,
 * read and written through plain accessors with no validation.
 */
package com.taldator.bean;

/**
 * Unlike the other holiday beans it does not implement Serializable, so Java serialization of any
 * object graph containing it fails with NotSerializableException.
 */
public class HolidayAdditionalServicesBean {

    private String danxiangId;  //产品单项ID
    private String danxiangSkuId;   //单项SKUID
    private String skuDate;   //日期
    /**
     * The only numeric field, starting at 0; price and skuDate stay strings, so any arithmetic on
     * them must parse them first.
     */
    private int skuCount;   //数量
    private String title;   //标题
    private String price;   //价格

    public String getDanxiangId() {
        return danxiangId;
    }

    public void setDanxiangId(String danxiangId) {
        this.danxiangId = danxiangId;
    }

    public String getDanxiangSkuId() {
        return danxiangSkuId;
    }

    public void setDanxiangSkuId(String danxiangSkuId) {
        this.danxiangSkuId = danxiangSkuId;
    }

    public String getSkuDate() {
        return skuDate;
    }

    public void setSkuDate(String skuDate) {
        this.skuDate = skuDate;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
