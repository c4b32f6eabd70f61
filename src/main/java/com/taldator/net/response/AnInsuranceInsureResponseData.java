/*
 * Holds applyPolicyNo, noticeNo and resultMessage strings with no setter or constructor, so the
 * shown code never assigns them.
 */
package com.taldator.net.response;

public class AnInsuranceInsureResponseData {

    private String applyPolicyNo;
    private String noticeNo;
    private String resultMessage;

    public String getApplyPolicyNo() {
        return applyPolicyNo;
    }

    public String getNoticeNo() {
        return noticeNo;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
