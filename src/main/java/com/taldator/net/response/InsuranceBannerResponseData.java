/*
 * Describes an insurance banner: title, subtitle and name strings plus a list of InsuranceContent
 * items, each of which may carry one InsurancePlane. Every setter in the three classes returns its
 * own object, so values can be chained, for example
 * banner.setName(n).setTittle(t).setContent(list). The two nested types are inner, not static,
 * classes of the banner, and all three implement Serializable. InsuranceBannerResponseVo holds a
 * list of these banners.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit serialVersionUID is declared here or in the nested classes, so the JVM computes one
 * from each class's shape, and adding or removing fields changes it.
 */
public class InsuranceBannerResponseData implements Serializable {
    /**
     * The field and its accessors use the spelling tittle, which is the name callers must use.
     */
    private String tittle;
    private String subtitle;
    private String name;
    private List<InsuranceContent> content;

    public String getName() {
        return name;
    }

    /**
     * Returns this rather than void, which is what allows the setter chaining; the same pattern
     * repeats for every setter below.
     */
    public InsuranceBannerResponseData setName(String name) {
        this.name = name;
        return this;
    }

    public String getTittle() {
        return tittle;
    }

    public InsuranceBannerResponseData setTittle(String tittle) {
        this.tittle = tittle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public InsuranceBannerResponseData setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public List<InsuranceContent> getContent() {
        return content;
    }

    public InsuranceBannerResponseData setContent(List<InsuranceContent> content) {
        this.content = content;
        return this;
    }

    /**
     * Not static, so each instance is bound to an enclosing InsuranceBannerResponseData and must
     * be created from one, as in banner.new InsurancePlane().
     */
    public class InsurancePlane implements Serializable {
        private String id;
        private String title;
        private String subtitle;
        private String img;
        /**
         * price is kept as a string, so callers must parse it before any arithmetic and handle
         * null or malformed text.
         */
        private String price;
        private String type;

        public String getId() {
            return id;
        }

        public InsurancePlane setId(String id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public InsurancePlane setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public InsurancePlane setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public String getImg() {
            return img;
        }

        public InsurancePlane setImg(String img) {
            this.img = img;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public InsurancePlane setPrice(String price) {
            this.price = price;
            return this;
        }

        public String getType() {
            return type;
        }

        public InsurancePlane setType(String type) {
            this.type = type;
            return this;
        }
    }

    /**
     * An inner class: serializing an InsuranceContent also serializes its enclosing banner through
     * the hidden outer reference, which is why the outer class must stay Serializable too.
     */
    public class InsuranceContent implements Serializable {
        private String name_cn;
        private String image;
        /**
         * multiple and multiple_range are separate strings; nothing here parses either one or
         * checks one against the other.
         */
        private String multiple;
        private String link;
        private String common_id;
        private String multiple_range;
        /**
         * At most one plan per content item, possibly null; being an inner-class instance, it also
         * carries a reference to a banner.
         */
        private InsurancePlane insurance_plane;

        public String getName_cn() {
            return name_cn;
        }

        public InsuranceContent setName_cn(String name_cn) {
            this.name_cn = name_cn;
            return this;
        }

        public String getImage() {
            return image;
        }

        public InsuranceContent setImage(String image) {
            this.image = image;
            return this;
        }

        public String getMultiple() {
            return multiple;
        }

        public InsuranceContent setMultiple(String multiple) {
            this.multiple = multiple;
            return this;
        }

        public String getLink() {
            return link;
        }

        public InsuranceContent setLink(String link) {
            this.link = link;
            return this;
        }

        public String getCommon_id() {
            return common_id;
        }

        public InsuranceContent setCommon_id(String common_id) {
            this.common_id = common_id;
            return this;
        }

        public String getMultiple_range() {
            return multiple_range;
        }

        public InsuranceContent setMultiple_range(String multiple_range) {
            this.multiple_range = multiple_range;
            return this;
        }

        public InsurancePlane getInsurance_plane() {
            return insurance_plane;
        }

        public InsuranceContent setInsurance_plane(InsurancePlane insurance_plane) {
            this.insurance_plane = insurance_plane;
            return this;
        }
    }

}
