/*
 * Holds one issued coupon: its use status, its coupon code, its QR and bar code strings, and its
 * start and end dates. The dates are plain strings with no parsing here, so their format is
 * whatever was set, and ordering them as text works only if that format puts the year first with
 * fixed widths. Every field is null until set.
 */
package com.taldator.shopping.resp;

public class YinLianCouponBean {
    private String use_status;
    private String qrcode;
    private String coupon_code;
    private String start_date;
    private String end_date;
    private String barcode;

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
