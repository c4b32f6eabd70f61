/*
 * Holds the values for creating an order as strings: productId, packageId, activityProductId, uid,
 * totalMoney and createOrderJson. createOrderJson is stored as one opaque string, so this class
 * neither builds nor checks its contents.
 */
package com.taldator.net.request;

public class CreateBarginOrderRequestData {
    private String productId;
    private String packageId;
    /**
     * totalMoney is text and is not derived from the product or package ids, so the caller must
     * supply a value consistent with them.
     */
    private String totalMoney;
    private String createOrderJson;
    private String uid;
    private String activityProductId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreateOrderJson() {
        return createOrderJson;
    }

    public void setCreateOrderJson(String createOrderJson) {
        this.createOrderJson = createOrderJson;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getActivityProductId() {
        return activityProductId;
    }

    public void setActivityProductId(String activityProductId) {
        this.activityProductId = activityProductId;
    }
}
