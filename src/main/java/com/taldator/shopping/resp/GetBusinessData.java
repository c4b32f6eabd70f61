/*
 * Describes one store: id, image, title and brand strings, a list of location strings and a list
 * of nested Coupon entries. The lists are stored and returned as the very objects passed in, so a
 * caller that edits a returned list edits this bean. Every field is null until set, and
 * GetShoppingIndexResponseVo reuses this type for its store list.
 */
package com.taldator.shopping.resp;

import java.util.List;

public class GetBusinessData {
    private String spotId;
    private String image;
    private String title;
    private String brand;
    private List<String> location;
    private List<Coupon> coupon;

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * No copy is made: the getter returns the stored list itself, or null when none was set.
     */
    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<Coupon> coupon) {
        this.coupon = coupon;
    }

    /**
     * One coupon of the store, four strings. The field called getChannel yields the accessor pair
     * getGetChannel and setGetChannel, and callers must use those exact names.
     */
    public static class Coupon {
        private String type;
        private String is_union_pay;
        private String getChannel;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_union_pay() {
            return is_union_pay;
        }

        public void setIs_union_pay(String is_union_pay) {
            this.is_union_pay = is_union_pay;
        }

        public String getGetChannel() {
            return getChannel;
        }

        public void setGetChannel(String getChannel) {
            this.getChannel = getChannel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
