/*
 * Holds the query for a paged day tour product list as strings: product type, POI ids, start page,
 * productCount, sort type and planeClassic. It has the same fields as DayTourTicketTransferReqData
 * but with void setters, so values are set one statement at a time. It is Serializable and is
 * carried by DayTourProductListRequestVo.
 */
package com.taldator.net.request.product;

import java.io.Serializable;

public class DayTourProductListData implements Serializable {

    private String productType;// 产品类型
    /**
     * poiIds holds the whole id list as one string; the caller does any joining.
     */
    private String poiIds;// 当地地址POI ID列表
    private String startIndex;// 起始页码
    private String productCount;
    private String sortType;// 排序类型
    private String planeClassic;

    public String getPlaneClassic() {
        return planeClassic;
    }

    public void setPlaneClassic(String planeClassic) {
        this.planeClassic = planeClassic;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(String poiIds) {
        this.poiIds = poiIds;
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
}
