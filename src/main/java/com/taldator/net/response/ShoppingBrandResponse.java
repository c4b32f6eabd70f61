/*
 * Describes one brand entry with a title, link, type and id. All four are Strings with direct
 * getters and setters and no checks.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 *品牌入口接口数据
 */
public class ShoppingBrandResponse implements Serializable{

    private String brandTitle;//品牌标题
    private String brandLink;//品牌链接
    /**
     * The type is free text, and nothing in this class limits which values it may take or ties it
     * to brandLink.
     */
    private String brandType;//品牌类型
    private String brandId;//品牌id

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public String getBrandLink() {
        return brandLink;
    }

    public void setBrandLink(String brandLink) {
        this.brandLink = brandLink;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
