/*
 * Holds query parameters for a paged product list keyed by POI ids: product type, start page,
 * productCount, sort type and planeClassic. All values are strings, so no range or format is
 * checked here. Each setter returns this, so a caller can build the whole query in one chain
 * before passing it to DayTourTicketTransferReqVo.setData.
 */
package com.taldator.net.request.poiDetail;

public class DayTourTicketTransferReqData {
    /**
     * poiIds is a single string, so several ids must already be joined into one value by the
     * caller; nothing here splits or joins them.
     */
    private String poiIds;// 当地地址ID
    private String productType;// 产品类型
    private String startIndex;// 起始页码
    private String productCount;
    private String sortType;// 排序类型
    private String planeClassic;

    public String getPoiIds() {
        return poiIds;
    }

    public DayTourTicketTransferReqData setPoiIds(String poiIds) {
        this.poiIds = poiIds;
        return this;
    }

    public String getProductType() {
        return productType;
    }

    public DayTourTicketTransferReqData setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public DayTourTicketTransferReqData setStartIndex(String startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public DayTourTicketTransferReqData setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getSortType() {
        return sortType;
    }

    public DayTourTicketTransferReqData setSortType(String sortType) {
        this.sortType = sortType;
        return this;
    }

    public String getPlaneClassic() {
        return planeClassic;
    }

    public DayTourTicketTransferReqData setPlaneClassic(String planeClassic) {
        this.planeClassic = planeClassic;
        return this;
    }
}
