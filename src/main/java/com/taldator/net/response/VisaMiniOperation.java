/*
 * Describes an item with image, link, name_cn, price and subtitle. image, name_cn and subtitle
 * have setters, while link and price can only be read, so code may rewrite the shown text and
 * image but not the link or the price.
 */
package com.taldator.net.response;

public class VisaMiniOperation {

    private String image;
    private String link;
    private String name_cn;
    private String price;
    private String subtitle;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
