/*
 * Holds three strings, an image, name_cn and a link, each null until set and returned exactly as
 * stored; the accessors keep the underscore of name_cn.
 */
package com.taldator.shopping.resp;

public class BaseLinkAndImageBean {
    private String image;
    private String name_cn;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
