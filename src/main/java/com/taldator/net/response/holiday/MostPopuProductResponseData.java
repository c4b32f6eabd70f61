/*
 * Carries a list of product summaries, each a MostPopuProductItem with id, titles, type,
 * destination, price, image and departure city, all as Strings. The outer object and each item
 * have setters that return this, so a caller can build either one in a single chained expression.
 * Both types are Serializable, and the item is a static nested class, so it needs no outer
 * instance.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class MostPopuProductResponseData implements Serializable {
    /**
     * Null until setProducts is called; the getter hands back this same list, not a copy, so
     * changes made through it show up here.
     */
    private List<MostPopuProductItem> products;

    public List<MostPopuProductItem> getProducts() {
        return products;
    }

    /**
     * Stores the given list by reference, null included, and returns this object for chaining.
     */
    public MostPopuProductResponseData setProducts(List<MostPopuProductItem> products) {
        this.products = products;
        return this;
    }

    /**
     * Static, so items can be created and serialized on their own; every setter returns the item
     * for chaining.
     */
    public static class MostPopuProductItem implements Serializable {
        private String productId;

        private String productTitle; // tag宣传词
        private String subTitle; // 产品title

        private String type; // 产品类型
        private String destination;
        /**
         * Price is kept as text; nothing here parses or checks it.
         */
        private String price; // 产品价格
        private String productimg; // 产品图片
        private String departureCity; // 出发地


        public String getProductId() {
            return productId;
        }

        public MostPopuProductItem setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public MostPopuProductItem setProductTitle(String productTitle) {
            this.productTitle = productTitle;
            return this;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public MostPopuProductItem setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public String getType() {
            return type;
        }

        public MostPopuProductItem setType(String type) {
            this.type = type;
            return this;
        }

        public String getDestination() {
            return destination;
        }

        public MostPopuProductItem setDestination(String destination) {
            this.destination = destination;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public MostPopuProductItem setPrice(String price) {
            this.price = price;
            return this;
        }

        public String getProductimg() {
            return productimg;
        }

        public MostPopuProductItem setProductimg(String productimg) {
            this.productimg = productimg;
            return this;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        public MostPopuProductItem setDepartureCity(String departureCity) {
            this.departureCity = departureCity;
            return this;
        }
    }
}
