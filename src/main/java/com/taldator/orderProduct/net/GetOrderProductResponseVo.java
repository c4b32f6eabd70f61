/*
 * Holds the parsed reply of the order-page recommendation call. GetRequestLoader passes this class
 * to UpdateResponseImpl and reads the payload through getData. The payload carries a coupon list,
 * a destination list and six OrderProduct lists, one for each product kind. CouponView renders
 * Coupon entries and each AbsProductView subclass renders one OrderProduct list, with these beans
 * as the element type D of BaseOrderProView, whose bound is D extends Serializable. Every value is
 * a plain string or a list of the nested beans, and every setter returns this so calls can be
 * chained.
 */
package com.taldator.orderProduct.net;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单页推荐产品API对象
 */

public class GetOrderProductResponseVo extends ResponseVo {

    /**
     * Stays null unless it is set. GetRequestLoader reads it only when getCode() equals 100000 and
     * reports null to its listener otherwise.
     */
    private GetOrderProductResponseData data;

    public GetOrderProductResponseData getData() {
        return data;
    }

    public GetOrderProductResponseVo setData(GetOrderProductResponseData data) {
        this.data = data;
        return this;
    }

    /**
     * Any list may be null or empty. The views reveal themselves only when datas != null && size()
     * > 0, and their adapters count null as zero items and show at most six.
     */
    public static class GetOrderProductResponseData implements Serializable{
        /**
         * Coupons drawn by CouponView.
         */
        private List<Coupon> coupon;
        private List<Destination> destination;
        /**
         * ticket, free, riyou, jiesongji, wifi and sim all share the OrderProduct shape, so the
         * single adapter in AbsProductView can draw any of them; only the heading differs per
         * subclass.
         */
        private List<OrderProduct> ticket;
        private List<OrderProduct> free;
        private List<OrderProduct> riyou;
        private List<OrderProduct> jiesongji;
        private List<OrderProduct> wifi;
        private List<OrderProduct> sim;

        public List<Coupon> getCoupon() {
            return coupon;
        }

        public GetOrderProductResponseData setCoupon(List<Coupon> coupon) {
            this.coupon = coupon;
            return this;
        }

        public List<Destination> getDestination() {
            return destination;
        }

        public GetOrderProductResponseData setDestination(List<Destination> destination) {
            this.destination = destination;
            return this;
        }

        public List<OrderProduct> getTicket() {
            return ticket;
        }

        public GetOrderProductResponseData setTicket(List<OrderProduct> ticket) {
            this.ticket = ticket;
            return this;
        }

        public List<OrderProduct> getFree() {
            return free;
        }

        public GetOrderProductResponseData setFree(List<OrderProduct> free) {
            this.free = free;
            return this;
        }

        public List<OrderProduct> getRiyou() {
            return riyou;
        }

        public GetOrderProductResponseData setRiyou(List<OrderProduct> riyou) {
            this.riyou = riyou;
            return this;
        }

        public List<OrderProduct> getJiesongji() {
            return jiesongji;
        }

        public GetOrderProductResponseData setJiesongji(List<OrderProduct> jiesongji) {
            this.jiesongji = jiesongji;
            return this;
        }

        public List<OrderProduct> getWifi() {
            return wifi;
        }

        public GetOrderProductResponseData setWifi(List<OrderProduct> wifi) {
            this.wifi = wifi;
            return this;
        }

        public List<OrderProduct> getSim() {
            return sim;
        }

        public GetOrderProductResponseData setSim(List<OrderProduct> sim) {
            this.sim = sim;
            return this;
        }
    }

    /**
     * One shopping coupon card. CouponView shows couponName and img, and on a tap passes couponId,
     * type and spotId unchanged to CouponDetailActivity.createIntent.
     */
    public static class Coupon implements  Serializable{

        private String countryId;
        private String spotId;
        private String img;
        private String couponId;
        private String couponName;
        /**
         * Forwarded as is to the detail screen; nothing in this code compares it against a value.
         */
        private String type;

        public String getCountryId() {
            return countryId;
        }

        public Coupon setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public String getType() {
            return type;
        }

        public Coupon setType(String type) {
            this.type = type;
            return this;
        }

        public String getCouponId() {
            return couponId;
        }

        public Coupon setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public String getSpotId() {
            return spotId;
        }

        public Coupon setSpotId(String spotId) {
            this.spotId = spotId;
            return this;
        }

        public String getCouponName() {
            return couponName;
        }

        public Coupon setCouponName(String couponName) {
            this.couponName = couponName;
            return this;
        }

        public String getImg() {
            return img;
        }

        public Coupon setImg(String img) {
            this.img = img;
            return this;
        }
    }

    /**
     * Recommended destination, identified by countryId together with cityId. rate is a String like
     * every other field, so anything that sorts or compares by it must parse it first.
     */
    public static class Destination implements  Serializable{

        private String countryId;
        private String cityId;
        private String subtitle;
        private String rate;
        private String img;
        private String name;

        public String getCountryId() {
            return countryId;
        }

        public Destination setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public String getCityId() {
            return cityId;
        }

        public Destination setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Destination setName(String name) {
            this.name = name;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public Destination setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public String getRate() {
            return rate;
        }

        public Destination setRate(String rate) {
            this.rate = rate;
            return this;
        }

        public String getImg() {
            return img;
        }

        public Destination setImg(String img) {
            this.img = img;
            return this;
        }
    }

    /**
     * One recommended product card. Both prices are strings: AbsProductView passes each one
     * through String_U.trunc and prefixes ¥ before showing it.
     */
    public static class OrderProduct implements Serializable{

        private String countryId;
        /**
         * Never displayed on the card; it reaches other code only through the OrderProduct that
         * onProductItemLlick receives.
         */
        private String item_id;
        private String title;
        private String subtitle;
        private String img;
        /**
         * Shown as "¥" + trunc(price) + "起", so a price whose trunc result is empty still renders
         * as ¥起.
         */
        private String price;
        /**
         * Optional. When trunc returns an empty string the original-price view is hidden, although
         * its text is still set to ¥.
         */
        private String market_price;

        public String getCountryId() {
            return countryId;
        }

        public OrderProduct setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public String getMarket_price() {
            return market_price;
        }

        public OrderProduct setMarket_price(String market_price) {
            this.market_price = market_price;
            return this;
        }

        public String getItem_id() {
            return item_id;
        }

        public OrderProduct setItem_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public OrderProduct setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public OrderProduct setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public String getImg() {
            return img;
        }

        public OrderProduct setImg(String img) {
            this.img = img;
            return this;
        }

        public String getPrice() {
            return price;
        }

        public OrderProduct setPrice(String price) {
            this.price = price;
            return this;
        }
    }
}
