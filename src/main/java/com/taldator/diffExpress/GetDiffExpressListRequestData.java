/*
 * Holds the three values sent when asking for the express list: version, product type and branch
 * ID.
 */
package com.taldator.diffExpress;

import java.io.Serializable;

public class GetDiffExpressListRequestData implements Serializable{

    private String Ver;

    private String ProdType;

    private String BranchID;

    public String getVer() {
        return Ver;
    }

    /**
     * Setters return this so the loader can build the whole body in one chain; the loader always
     * passes "1" as the version.
     */
    public GetDiffExpressListRequestData setVer(String ver) {
        Ver = ver;
        return this;
    }

    public String getProdType() {
        return ProdType;
    }

    public GetDiffExpressListRequestData setProdType(String prodType) {
        ProdType = prodType;
        return this;
    }

    public String getBranchID() {
        return BranchID;
    }

    public GetDiffExpressListRequestData setBranchID(String branchID) {
        BranchID = branchID;
        return this;
    }
}
