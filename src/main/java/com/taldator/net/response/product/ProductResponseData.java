/*
 * Serializable product entry holding ids, type, sale price, title, subtitle, a sort value and a
 * list of PoiInfoData. productType, sort, subtitle and title have setters, so callers may rewrite
 * them after the object is built; the other fields are read-only.
 */
package com.taldator.net.response.product;

import java.io.Serializable;
import java.util.List;

public class ProductResponseData implements Serializable {

    private String poiId;
    /**
     * The getter returns this same list object, so changes made through it change this entry; it
     * is null when absent.
     */
    private List<PoiInfoData> poiInfoList;
    private String productId;
    private String productType;
    private String salePrice;
    /**
     * A primitive int, so it reads 0, never null, when nothing set it.
     */
    private int sort;
    private String subtitle;
    private String title;

    public String getPoiId() {
        return poiId;
    }

    public List<PoiInfoData> getPoiInfoList() {
        return poiInfoList;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
