/*
 * Carries the three values that JS_TicketsDetailPageX5.skuOnClick parses from the page's JSON and
 * passes, in field order, to TicketWebDetailActivity.jumpToBookProduct.
 */
package com.taldator.javascript.jsondata;

public class SingleTicketProductBean {
    private String skuID;
    private String cat_listKey;
    private String sku_list_key;

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public String getCat_listKey() {
        return cat_listKey;
    }

    public void setCat_listKey(String cat_listKey) {
        this.cat_listKey = cat_listKey;
    }

    public String getSku_list_key() {
        return sku_list_key;
    }

    public void setSku_list_key(String sku_list_key) {
        this.sku_list_key = sku_list_key;
    }
}
