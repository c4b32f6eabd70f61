/*
 * Holds one coupon history response: pageAll as text, which needs parsing before any paging
 * arithmetic, and a result list of coupons that may be null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 获取历史卡券列表ResponseData
 */
public class GetUserCouponListReaponseData {

    private String pageAll;
    private ArrayList<CouponData> result;

    public String getPageAll() {
        return pageAll;
    }

    public void setPageAll(String pageAll) {
        this.pageAll = pageAll;
    }

    public ArrayList<CouponData> getResult() {
        return result;
    }

    public void setResult(ArrayList<CouponData> result) {
        this.result = result;
    }
}
