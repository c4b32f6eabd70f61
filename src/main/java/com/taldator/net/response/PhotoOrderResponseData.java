package com.taldator.net.response;

/**
 * Fields are public with no accessors. totalMoney carries the currency type plus the total, so it
 * cannot be parsed as a number directly.
 */
public class PhotoOrderResponseData {
    /**
     *指定需要拍照订单 ID
     */
    public String orderId;

    /**
     *当前登录用户 UID
     */
    public String uid;

    /**
     *联系人姓名
     */
    public String contactMan;

    /**
     *联系人电话
     */
    public String          mobile;

    /**
     *钱币类型+总计價格
     */
    public String          totalMoney;

    /**
     *支付总金额
     */
    public String          shouldPay;

    /**
     *订单创建时间
     */
    public String          createTime;

    /**
     *主订单 ID
     */
    public String          tradeId;
}
