/*
 * Holds the detail of one coupon: brand name and image, coupon and brand ids, name, type, image,
 * price and currency, a validity window, several text blocks, a link, a status, and a list of
 * BusinessUseBean entries for the businesses tied to it. Every field is a String except
 * BusinessUse, so numbers and times stay unparsed text that callers must convert. Most setters
 * return this, so a response can be filled in one chained expression. setUrl, setStatus and
 * setGetChannel return void and end a chain. Both this class and its nested bean implement
 * Serializable.
 */
package com.taldator.shopping.resp;

import java.io.Serializable;
import java.util.List;

public class CouponDetailGetResponseData implements Serializable {
    private String brandName;
    private String brandImage;
    /**
     * cId and bId are kept as text ids, so compare them with equals rather than ==; a
     * numeric-looking id such as "007" is not the same as "7".
     */
    private String cId;
    private String bId;
    private String couponName;
    private String couponType;
    private String couponImage;
    /**
     * The price is the text as received and is paired with couponCurrency. Arithmetic needs a
     * parse first, and Double.parseDouble throws on a null or non-numeric value.
     */
    private String couponPrice;
    private String couponCurrency;
    /**
     * startTime and endTime are stored as given. Nothing here checks their format or that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * getType is a text code, so test it with a literal on the left, such as "1".equals(getType),
     * which gives false rather than throwing when it is null.
     */
    private String getType;
    private String content;//优惠活动
    private String descreption;//详细介绍
    private String useLimit;//使用时间限制
    private String voucher;//到店消费
    private String url;
    private String spotId;
    /**
     * The status is a String, so compare it as "0".equals(status); a null status then reads as
     * neither state instead of throwing.
     */
    private String status;//"status": "0" //优惠券的状态 0：可领取 1：已领完
    private String getChannel;
    /**
     * The field name starts with a capital letter. The setter assigns it without this because its
     * parameter, businessUse, differs only in case. The list reference is stored as given and not
     * copied, so later changes to the caller's list show through getBusinessUse.
     */
    private List<BusinessUseBean> BusinessUse;

    public String getBrandName() {
        return brandName;
    }

    public CouponDetailGetResponseData setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public CouponDetailGetResponseData setBrandImage(String brandImage) {
        this.brandImage = brandImage;
        return this;
    }

    /**
     * The accessor capitalises the letter after the prefix. The JavaBeans Introspector therefore
     * reports the property as CId, not cId, and the same holds for getBId.
     */
    public String getCId() {
        return cId;
    }

    public CouponDetailGetResponseData setCId(String cId) {
        this.cId = cId;
        return this;
    }

    public String getBId() {
        return bId;
    }

    public CouponDetailGetResponseData setBId(String bId) {
        this.bId = bId;
        return this;
    }

    public String getCouponName() {
        return couponName;
    }

    public CouponDetailGetResponseData setCouponName(String couponName) {
        this.couponName = couponName;
        return this;
    }

    public String getCouponType() {
        return couponType;
    }

    public CouponDetailGetResponseData setCouponType(String couponType) {
        this.couponType = couponType;
        return this;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public CouponDetailGetResponseData setCouponImage(String couponImage) {
        this.couponImage = couponImage;
        return this;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public CouponDetailGetResponseData setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
        return this;
    }

    public String getCouponCurrency() {
        return couponCurrency;
    }

    public CouponDetailGetResponseData setCouponCurrency(String couponCurrency) {
        this.couponCurrency = couponCurrency;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public CouponDetailGetResponseData setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public CouponDetailGetResponseData setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getGetType() {
        return getType;
    }

    public CouponDetailGetResponseData setGetType(String getType) {
        this.getType = getType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CouponDetailGetResponseData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getDescreption() {
        return descreption;
    }

    public CouponDetailGetResponseData setDescreption(String descreption) {
        this.descreption = descreption;
        return this;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public CouponDetailGetResponseData setUseLimit(String useLimit) {
        this.useLimit = useLimit;
        return this;
    }

    public String getVoucher() {
        return voucher;
    }

    public CouponDetailGetResponseData setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike the setters around it, this one returns void, so it cannot sit in the middle of a
     * setter chain.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpotId() {
        return spotId;
    }

    public CouponDetailGetResponseData setSpotId(String spotId) {
        this.spotId = spotId;
        return this;
    }

    public List<BusinessUseBean> getBusinessUse() {
        return BusinessUse;
    }

    public CouponDetailGetResponseData setBusinessUse(List<BusinessUseBean> businessUse) {
        BusinessUse = businessUse;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGetChannel() {
        return getChannel;
    }

    public void setGetChannel(String getChannel) {
        this.getChannel = getChannel;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * CouponDetailGetResponseData and is created as outer.new BusinessUseBean(). Its setters
     * return the bean, so its fields can be chained too.
     */
    public class BusinessUseBean implements Serializable {
        /**
         * Inside this class, bId and spotId refer to the bean's own fields. These shadow the outer
         * coupon's fields of the same name, so the two sets of ids are read separately.
         */
        private String bId;
        private String bNameCn;
        private String bNameEn;
        private String address;
        private String spotId;

        public String getAddress() {
            return address;
        }

        public BusinessUseBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getBId() {
            return bId;
        }

        public BusinessUseBean setBId(String bId) {
            this.bId = bId;
            return this;
        }

        public String getSpotId() {
            return spotId;
        }

        public BusinessUseBean setSpotId(String spotId) {
            this.spotId = spotId;
            return this;
        }

        public String getBNameCn() {
            return bNameCn;
        }

        public BusinessUseBean setBNameCn(String bNameCn) {
            this.bNameCn = bNameCn;
            return this;
        }

        public String getBNameEn() {
            return bNameEn;
        }

        public BusinessUseBean setBNameEn(String bNameEn) {
            this.bNameEn = bNameEn;
            return this;
        }


    }
}
