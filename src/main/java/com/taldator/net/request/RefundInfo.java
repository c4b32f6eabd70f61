/*
 * Serializable record of one refund: a driver value, the creation time, the amount, the agreement
 * value and its time, and the apply id, all private strings with accessors. No serialVersionUID is
 * declared, so Java computes one from the class shape, and adding or removing fields changes it.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class RefundInfo implements Serializable {
    private String driver;
    /**
     * Times and money are plain strings, so any date format or amount handling happens outside
     * this class.
     */
    private String createRefundTime;
    private String refundMoney;
    private String refundAgreement;
    private String refundAgreementTime;
    private String applyId;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getCreateRefundTime() {
        return createRefundTime;
    }

    public void setCreateRefundTime(String createRefundTime) {
        this.createRefundTime = createRefundTime;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundAgreement() {
        return refundAgreement;
    }

    public void setRefundAgreement(String refundAgreement) {
        this.refundAgreement = refundAgreement;
    }

    public String getRefundAgreementTime() {
        return refundAgreementTime;
    }

    public void setRefundAgreementTime(String refundAgreementTime) {
        this.refundAgreementTime = refundAgreementTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
