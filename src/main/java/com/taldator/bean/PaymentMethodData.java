/*
 * Display state for one payment option in public mutable fields; both flags start false.
 */
package com.taldator.bean;

public class PaymentMethodData {

    public int payIcon; // 支付图标
    public int getPayIcon2 = 0; // 支付图标
    public String payType; // 支付类型
    public String tips; // 优惠活动文案

    public boolean isShowDiscount = false;// 是否显示币宝优惠
    public boolean select = false;

}
