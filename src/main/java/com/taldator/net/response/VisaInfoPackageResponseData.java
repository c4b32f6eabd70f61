/*
 * Describes one visa package: an id, a name, a description, a limit-count flag kept as a string,
 * two boolean offer flags and a list of SKU entries. All accessors store and return values
 * unchanged.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaInfoPackageResponseData implements Serializable{

    private String      packageid ;     // 套餐ID
    private String      packagename;    // 套餐名称
    private String      packagedesc;    // 套餐描述
    /**
     * Kept as a string, unlike the boolean flags below, so callers compare its text rather than
     * test it as true or false.
     */
    private String      islimitcount ;  // 是否限制份数
    /**
     * Both booleans start false explicitly, matching the Java default. The limit-offer accessors
     * are isLimitOffer and setLimitOffer, so the bean property is limitOffer, not isLimitOffer.
     */
    private boolean     isLimitOffer = false ;
    private boolean     iaBargin = false ;

    public boolean isIaBargin() {
        return iaBargin;
    }

    public void setIaBargin(boolean iaBargin) {
        this.iaBargin = iaBargin;
    }

    public boolean isLimitOffer() {
        return isLimitOffer;
    }
    public void setLimitOffer(boolean limitOffer) {
        isLimitOffer = limitOffer;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getIslimitcount() {
        return islimitcount;
    }

    public void setIslimitcount(String islimitcount) {
        this.islimitcount = islimitcount;
    }

    /**
     * Declared among the methods but works like any other field: it stays null until setSkuinfo,
     * and the list reference is kept rather than copied.
     */
    private ArrayList<VisaInfoPackageSkuInfoResponseData> skuinfo ;

    public ArrayList<VisaInfoPackageSkuInfoResponseData> getSkuinfo() {
        return skuinfo;
    }

    public void setSkuinfo(ArrayList<VisaInfoPackageSkuInfoResponseData> skuinfo) {
        this.skuinfo = skuinfo;
    }

    public String getPackagedesc() {
        return packagedesc;
    }

    public void setPackagedesc(String packagedesc) {
        this.packagedesc = packagedesc;
    }
}
