/*
 * Holds one entry in a seckilling activity: the participant's phone, an award code and result, and
 * the activity joined. The award fields are boxed, so the getters can report -1 for a value that
 * was never set.
 */
package com.up.freetrip.domain.activity.record;

import com.up.freetrip.domain.activity.SeckillingActivity;

public class SeckillingActivityRecord extends Record{
    public static final int AWARD_RESULT_NO = 0;
    public static final int AWARD_RESULT_YES = 1;

    private String phone; // 手机号码
    private Integer awardCode; // 中奖编码
    private Integer awardResult; // 中奖结果

    private SeckillingActivity activity; // 所参加的活动

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns -1 while no code has been set. The setter takes an int, so once set the field can
     * never go back to null.
     */
    public int getAwardCode() {
        return awardCode == null?-1:awardCode;
    }

    public void setAwardCode(int awardCode) {
        this.awardCode = awardCode;
    }

    /**
     * A result of -1 means it was never set, which keeps it apart from AWARD_RESULT_NO (0) and
     * AWARD_RESULT_YES (1).
     */
    public int getAwardResult() {
        return awardResult == null?-1:awardResult;
    }

    public void setAwardResult(int awardResult) {
        this.awardResult = awardResult;
    }

    public SeckillingActivity getActivity() {
        return activity;
    }

    public void setActivity(SeckillingActivity activity) {
        this.activity = activity;
    }
}
