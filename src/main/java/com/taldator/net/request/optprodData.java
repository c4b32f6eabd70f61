/*
 * Describes one selected product option: product and package price ids, the chosen quantity,
 * product type, class id, adult and child counts and a use date. All values are strings, counts
 * included, so a count such as 2 arrives as text and must be parsed before summing or comparing.
 * Serializable lets a selection pass through Java serialization intact.
 */
package com.taldator.net.request;

import java.io.Serializable;

/**
 * 多酒店选项
 */
public class optprodData implements Serializable {

    private String product_id;

    private String package_price_id;

    private String count;/*你选择了多少间*/

    private String product_type;

    private String class_id;

    /**
     * Adult and child counts are separate strings, and nothing here checks them against count or
     * rejects negative or non-numeric values.
     */
    private String adult_count;

    private String child_count;

    private String useDate;/*入住时间*/

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPackage_price_id() {
        return package_price_id;
    }

    public void setPackage_price_id(String package_price_id) {
        this.package_price_id = package_price_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getAdult_count() {
        return adult_count;
    }

    public void setAdult_count(String adult_count) {
        this.adult_count = adult_count;
    }

    public String getChild_count() {
        return child_count;
    }

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
}
