/*
 * Holds four request values as strings, each null until its setter runs.
 */
package com.taldator.net.request;

public class LikelyProductRequestData {
    private String cityId;
    /**
     * A String, not a number, so no count is parsed or bounded here. Whatever text is set is
     * exactly what the getter returns.
     */
    private String productCount;
    private String sortType;
    private String typeId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
