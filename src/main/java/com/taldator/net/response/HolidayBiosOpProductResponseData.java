/*
 * Describes one block of product content as a tree. Each block has a name, tittle, subtitle and a
 * list of Content entries. Each Content can carry an image, a link, a coupon group and a list of
 * SubContent, and each SubContent points to one Product with its Feature.
 * HolidayBiosOpProductResponseVo holds a list of these blocks. Most setters return their own
 * object so values can be set in one chained expression, but the two coupon setters on Content and
 * every CouponGroup setter return void and end a chain. Every scalar value, prices and dates
 * included, is a String.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Extends ResponseVo, so each block also carries the parent's response fields, even though it sits
 * nested inside HolidayBiosOpProductResponseVo.
 */
public class HolidayBiosOpProductResponseData extends ResponseVo {

    private String name;
    /**
     * Spelled tittle here and in its accessors; code that reads or writes this value by name must
     * use that spelling.
     */
    private String tittle;
    private String subtitle;
    /**
     * Null until set; getContent returns the stored list, not a copy, so edits made through it
     * change this block.
     */
    private List<Content> content;

    public String getName() {
        return name;
    }

    /**
     * Returns this, so calls such as setName(a).setTittle(b) can run in one expression.
     */
    public HolidayBiosOpProductResponseData setName(String name) {
        this.name = name;
        return this;
    }

    public String getTittle() {
        return tittle;
    }

    public HolidayBiosOpProductResponseData setTittle(String tittle) {
        this.tittle = tittle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public HolidayBiosOpProductResponseData setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public List<Content> getContent() {
        return content;
    }

    public HolidayBiosOpProductResponseData setContent(List<Content> content) {
        this.content = content;
        return this;
    }

    /**
     * Serializable with no declared serialVersionUID, so Java derives one from the class shape and
     * any field change alters it; the same holds for SubContent, CouponGroup, Product and Feature.
     */
    public static class Content implements Serializable {
        private String name_cn;
        private String image;
        private String link;
        /**
         * coupon_group_id and coupon_group are set separately; nothing here keeps the id and the
         * object's contents in step.
         */
        private String coupon_group_id;
        private CouponGroup coupon_group;
        /**
         * Null until set.
         */
        private List<SubContent> sub_contents;

        public List<SubContent> getSub_contents() {
            return sub_contents;
        }

        /**
         * Returns this, so sub_contents can be set in the same chain as the other Content values.
         */
        public Content setSub_contents(List<SubContent> sub_contents) {
            this.sub_contents = sub_contents;
            return this;
        }

        public String getName_cn() {
            return name_cn;
        }

        public Content setName_cn(String name_cn) {
            this.name_cn = name_cn;
            return this;
        }

        public CouponGroup getCoupon_group() {
            return coupon_group;
        }

        /**
         * Returns void, unlike most setters in this class, so it cannot be chained;
         * setCoupon_group_id below behaves the same.
         */
        public void setCoupon_group(CouponGroup coupon_group) {
            this.coupon_group = coupon_group;
        }

        public String getCoupon_group_id() {
            return coupon_group_id;
        }

        public void setCoupon_group_id(String coupon_group_id) {
            this.coupon_group_id = coupon_group_id;
        }

        public String getImage() {
            return image;
        }

        public Content setImage(String image) {
            this.image = image;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Content setLink(String link) {
            this.link = link;
            return this;
        }
    }

    /**
     * Links a product_id string with a Product object; the two are stored independently, so one
     * may be set without the other.
     */
    public static class SubContent implements Serializable {
        private String product_id;
        private Product product;

        public String getProduct_id() {
            return product_id;
        }

        public SubContent setProduct_id(String product_id) {
            this.product_id = product_id;
            return this;
        }

        public Product getProduct() {
            return product;
        }

        /**
         * Returns this, so a chain continues on the SubContent, not on the Product passed in.
         */
        public SubContent setProduct(Product product) {
            this.product = product;
            return this;
        }
    }

    /**
     * Coupon terms held as Strings: coupon_price, create_total and lower_limit are not numbers
     * here, and begin_date and end_date are not dates, so any arithmetic or comparison needs
     * parsing first. Every setter returns void.
     */
    public static class CouponGroup implements Serializable {
        /**
         * can_use is kept as given text; no true or false conversion happens in this class.
         */
        private String can_use;
        private String name;
        private String type;
        private String coupon_price;
        private String create_total;
        private String lower_limit;
        private String limit_comment;
        private String begin_date;
        private String end_date;


        public String getCan_use() {
            return can_use;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCreate_total() {
            return create_total;
        }

        public void setCreate_total(String create_total) {
            this.create_total = create_total;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public void setLower_limit(String lower_limit) {
            this.lower_limit = lower_limit;
        }

        public String getLimit_comment() {
            return limit_comment;
        }

        public void setLimit_comment(String limit_comment) {
            this.limit_comment = limit_comment;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }

    /**
     * price and market_price are Strings, so a value such as "99.00" stays text, and comparing two
     * prices as strings orders them by characters, putting "100" before "99".
     */
    public static class Product implements Serializable {
        private String name;
        private String partition_id;
        private String sub_head;
        private String type;
        private String class_id;
        private String price;
        private String market_price;
        private String image_url;
        /**
         * country_id, country_name_cn, country_name_en and country_code are four independent
         * values; setting one does not derive or check the others.
         */
        private String country_id;
        private String country_name_cn;
        private String country_name_en;
        private String country_code;
        /**
         * type_name is stored separately from type; neither is derived from the other.
         */
        private String type_name;

        /**
         * Nested Feature with its own chained setters; null until setFeature is called.
         */
        private Feature feature;

        public String getPartition_id() {
            return partition_id;
        }

        public Product setPartition_id(String partition_id) {
            this.partition_id = partition_id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Product setName(String name) {
            this.name = name;
            return this;
        }

        public String getSub_head() {
            return sub_head;
        }

        public Product setSub_head(String sub_head) {
            this.sub_head = sub_head;
            return this;
        }

        public String getType() {
            return type;
        }

        public Product setType(String type) {
            this.type = type;
            return this;
        }

        public String getClass_id() {
            return class_id;
        }

        public Product setClass_id(String class_id) {
            this.class_id = class_id;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public Product setPrice(String price) {
            this.price = price;
            return this;
        }

        public String getMarket_price() {
            return market_price;
        }

        public Product setMarket_price(String market_price) {
            this.market_price = market_price;
            return this;
        }

        public String getImage_url() {
            return image_url;
        }

        public Product setImage_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public String getCountry_id() {
            return country_id;
        }

        public Product setCountry_id(String country_id) {
            this.country_id = country_id;
            return this;
        }

        public String getCountry_name_cn() {
            return country_name_cn;
        }

        public Product setCountry_name_cn(String country_name_cn) {
            this.country_name_cn = country_name_cn;
            return this;
        }

        public String getCountry_name_en() {
            return country_name_en;
        }

        public Product setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
            return this;
        }

        public String getCountry_code() {
            return country_code;
        }

        public Product setCountry_code(String country_code) {
            this.country_code = country_code;
            return this;
        }

        public Feature getFeature() {
            return feature;
        }

        /**
         * Returns the Product, so a chain continues on the product, not on the Feature passed in.
         */
        public Product setFeature(Feature feature) {
            this.feature = feature;
            return this;
        }

        public String getType_name() {
            return type_name;
        }

        public Product setType_name(String type_name) {
            this.type_name = type_name;
            return this;
        }
    }

    /**
     * Six option values, all Strings; is_urgent and is_refund are not booleans here, so callers
     * compare their text.
     */
    public static class Feature implements Serializable {
        private String ticket_type;             // 机票类型
        private String departure_city;          // 出发城市
        private String is_urgent;               // 是否加急
        private String branch_id;               // 签证分店
        private String visa_type;               // 签证类型
        private String is_refund;               // 是否可退


        public String getTicket_type() {
            return ticket_type;
        }

        public Feature setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
            return this;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public Feature setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
            return this;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public Feature setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
            return this;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public Feature setBranch_id(String branch_id) {
            this.branch_id = branch_id;
            return this;
        }

        public String getVisa_type() {
            return visa_type;
        }

        public Feature setVisa_type(String visa_type) {
            this.visa_type = visa_type;
            return this;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public Feature setIs_refund(String is_refund) {
            this.is_refund = is_refund;
            return this;
        }
    }

}
