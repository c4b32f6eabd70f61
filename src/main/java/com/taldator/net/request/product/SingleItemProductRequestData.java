/*
 * Holds the query for a paged product list, with each value as an unchecked string: product type,
 * POI ids, page index, productCount, sort type and planeClassic. Its fields match
 * DayTourProductListData one for one, so both can be filled from the same inputs. The setters
 * return void, the class is Serializable, and SingleItemProductRequestVo carries it.
 */
package com.taldator.net.request.product;

import java.io.Serializable;

public class SingleItemProductRequestData implements Serializable {
    private String productType;// 产品类型
    /**
     * poiIds takes the full list as one string; joining several ids is left to the caller.
     */
    private String poiIds;// 当地位置ID
    private String startIndex;// 页码
    private String productCount;
    private String sortType;// 排序类型
    private String planeClassic;

    public String getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(String poiIds) {
        this.poiIds = poiIds;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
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

    public String getPlaneClassic() {
        return planeClassic;
    }

    public void setPlaneClassic(String planeClassic) {
        this.planeClassic = planeClassic;
    }
}
