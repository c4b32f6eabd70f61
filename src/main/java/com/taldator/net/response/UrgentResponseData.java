/*
 * Holds an urgent-check reply: a flag kept as a string and a nested JumpToH5 object, either of
 * which stays null until set.
 */
package com.taldator.net.response;

public class UrgentResponseData {
    private String isFlag;
    private JumpToH5 needJumpToH5;

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public JumpToH5 getNeedJumpToH5() {
        return needJumpToH5;
    }

    public void setNeedJumpToH5(JumpToH5 needJumpToH5) {
        this.needJumpToH5 = needJumpToH5;
    }
}
