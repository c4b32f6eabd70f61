/*
 * Holds the product list as DayTourTicketTransferRespDataItem entries; the setter returns this so
 * calls can be chained.
 */
package com.taldator.net.response.poiDetail;

import java.util.List;

public class DayTourTicketTransferRespData {
    private List<DayTourTicketTransferRespDataItem> productList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are shared with this
     * object.
     */
    public List<DayTourTicketTransferRespDataItem> getProductList() {
        return productList;
    }

    public DayTourTicketTransferRespData setProductList(List<DayTourTicketTransferRespDataItem> productList) {
        this.productList = productList;
        return this;
    }
}
