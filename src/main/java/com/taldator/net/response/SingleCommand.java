/*
 * Read-only recommended product entry: id, title, subtitle, image, departure city, destination,
 * type and price, all text and each null when the answer left it out.
 */
package com.taldator.net.response;

public class SingleCommand {

    private String departureCity;
    private String destination;
    private String price;
    private String productId;
    private String productTitle;
    private String productimg;
    private String subTitle;
    /**
     * type is a String, so any choice made on it compares text values rather than numbers.
     */
    private String type;

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDestination() {
        return destination;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductimg() {
        return productimg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }
}
