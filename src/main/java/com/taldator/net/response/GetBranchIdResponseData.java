/*
 * Holds one branchId string exposed through a getter only.
 */
package com.taldator.net.response;

public class GetBranchIdResponseData {

    private String branchId;

    public String getBranchId() {
        return branchId;
    }
}
