/*
 * Describes one stock check entry by sku_type, sku_id, sku_count and usedate, all held as strings.
 * sku_count is not parsed, so a count such as "2" stays text, and zero or negative values pass
 * through unchanged.
 */
package com.taldator.net.request;

public class CheckTicketStockSku {
    private String sku_type;
    private String sku_id;
    private String sku_count;
    private String usedate;

    public String getSku_type() {
        return sku_type;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }
}
