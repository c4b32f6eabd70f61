/*
 * Pairs the title string with a list of YinLianCountryCouponBean entries. The list is stored and
 * returned as the same object, so edits made through the getter change this bean, and it is null
 * until set.
 */
package com.taldator.shopping.resp;

import java.util.List;

/**
 * One country tab of the UnionPay coupon page: its title and its coupons.
 */
public class YinLianCountryBean {
    private String title;
    private List<YinLianCountryCouponBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<YinLianCountryCouponBean> getList() {
        return list;
    }

    public void setList(List<YinLianCountryCouponBean> list) {
        this.list = list;
    }
}
