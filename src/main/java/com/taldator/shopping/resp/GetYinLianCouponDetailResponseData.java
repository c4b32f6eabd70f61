/*
 * Pairs a YinLianCouponBean in info with per-user state kept as strings: a claimed count and three
 * 1/0 flags. Test a flag with "1".equals(flag), so a missing flag reads as false. lq_count needs
 * parsing before any arithmetic.
 */
package com.taldator.shopping.resp;

/**
 * 银联优惠券详情
 */
public class GetYinLianCouponDetailResponseData {
    private String lq_count;//领取数量
    private String receive;//是否已领取；1 领取，0 未领取
    private String over_limit;//是否超过限制 1 是，0 否
    private String is_start;//是否可以开始使用 1 是，0 否
    /**
     * info stays null until setInfo runs, so check it before reading the coupon's own fields.
     */
    private YinLianCouponBean info;

    public String getLq_count() {
        return lq_count;
    }

    public void setLq_count(String lq_count) {
        this.lq_count = lq_count;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getOver_limit() {
        return over_limit;
    }

    public void setOver_limit(String over_limit) {
        this.over_limit = over_limit;
    }

    public String getIs_start() {
        return is_start;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public YinLianCouponBean getInfo() {
        return info;
    }

    public void setInfo(YinLianCouponBean info) {
        this.info = info;
    }
}
