/*
 * Serializable card record with public mutable string fields and no accessors. The amount is text,
 * not a number.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Card implements Serializable {

    /**
     * 卡类型ID
     */
    public String cardID;

    /**
     * 卡号
     */
    public String cardCode;

    /**
     * 密码
     */
    public String cardPwd;

    /**
     * 预计使用金额
     */
    public String usedPrice;

}
