/*
 * Describes one product entry: two ids, a title and subtitle, two prices, a product type, a
 * planeClassic string and an image URL, all held as strings. Every setter returns this, so an
 * entry can be filled in one chained expression. For example, new
 * DayTourTicketTransferRespDataItem().setTitle(t).setSalePrice(p) yields the same object with both
 * fields set.
 */
package com.taldator.net.response.poiDetail;

public class DayTourTicketTransferRespDataItem {
    /**
     * Both ids are strings, so comparisons must use equals rather than ==.
     */
    private String poiId;
    private String productId;
    /**
     * Prices are strings, not numbers, so callers must parse them before any arithmetic or
     * comparison.
     */
    private String market_price;
    private String salePrice;
    private String subtitle;
    private String title;
    private String productType;
    /**
     * Kept as a plain string; nothing in this class interprets it.
     */
    private String planeClassic;

    private String imgUrl;

    public String getPoiId() {
        return poiId;
    }

    /**
     * Stores the value without any check, null included, and returns this for chaining.
     */
    public DayTourTicketTransferRespDataItem setPoiId(String poiId) {
        this.poiId = poiId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public DayTourTicketTransferRespDataItem setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getMarket_price() {
        return market_price;
    }

    public DayTourTicketTransferRespDataItem setMarket_price(String market_price) {
        this.market_price = market_price;
        return this;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public DayTourTicketTransferRespDataItem setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public DayTourTicketTransferRespDataItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DayTourTicketTransferRespDataItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getProductType() {
        return productType;
    }

    public DayTourTicketTransferRespDataItem setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public String getPlaneClassic() {
        return planeClassic;
    }

    public DayTourTicketTransferRespDataItem setPlaneClassic(String planeClassic) {
        this.planeClassic = planeClassic;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public DayTourTicketTransferRespDataItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }
}
