/*
 * Plain holder for two strings, share_state and coupon, with no parent class;
 * GetVisaRoomShareResponseVo carries one of these as its data payload.
 */
package com.taldator.net.response;

public class GetVisaRoomShareData {
    private String share_state;
    private String coupon;

    public String getShare_state() {
        return share_state;
    }

    public void setShare_state(String share_state) {
        this.share_state = share_state;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
