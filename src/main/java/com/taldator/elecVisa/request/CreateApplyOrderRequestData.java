/*
 * Serializable payload for creating an apply order: order and trade ids, product and package ids,
 * customer and channel values, head counts, use date, contact data, and a list of per-person
 * CustInfoList entries. All scalar values are strings that are never parsed or checked here, and
 * the list is stored and returned by reference. Only setOrderID returns this; every other setter
 * returns void.
 */
package com.taldator.elecVisa.request;

import java.io.Serializable;
import java.util.List;

public class CreateApplyOrderRequestData implements Serializable {

    /**
     * OrderID is the one field with a fluent setter, so a chain such as new
     * CreateApplyOrderRequestData().setOrderID(id) must end there.
     */
    private String OrderID;


    private String TradeID;
    private String ProductBaseId;
    private String CustCode;

    private String CustName;
    private String OrderChn;
    private String OrderFrom;
    /**
     * Counts are strings, and nothing here checks that CustCount matches AdultQty, ChildrenQty,
     * OlderQty and BadyCount combined, so a caller that needs them to agree must keep them in
     * step.
     */
    private String CustCount;
    private String AdultQty;
    private String ChildrenQty;
    private String OlderQty;
    private String BadyCount;
    private String UseDate;
    private String PackageID;
    private String SkuID;
    private String Mobile;

    private String Email;

    /**
     * Java serialization of this object also serializes the list, so the List implementation
     * passed to setList must itself be serializable, as the CustInfoList entries are.
     */
    private List<CustInfoList> list;


    public String getOrderID() {
        return OrderID;
    }

    public CreateApplyOrderRequestData setOrderID(String orderID) {
        OrderID = orderID;
        return this;
    }

    public String getTradeID() {
        return TradeID;
    }

    public void setTradeID(String tradeID) {
        TradeID = tradeID;
    }

    public String getProductBaseId() {
        return ProductBaseId;
    }

    public void setProductBaseId(String productBaseId) {
        ProductBaseId = productBaseId;
    }

    public String getCustCode() {
        return CustCode;
    }

    public void setCustCode(String custCode) {
        CustCode = custCode;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getOrderChn() {
        return OrderChn;
    }

    public void setOrderChn(String orderChn) {
        OrderChn = orderChn;
    }

    public String getOrderFrom() {
        return OrderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        OrderFrom = orderFrom;
    }

    public String getCustCount() {
        return CustCount;
    }

    public void setCustCount(String custCount) {
        CustCount = custCount;
    }

    public String getAdultQty() {
        return AdultQty;
    }

    public void setAdultQty(String adultQty) {
        AdultQty = adultQty;
    }

    public String getChildrenQty() {
        return ChildrenQty;
    }

    public void setChildrenQty(String childrenQty) {
        ChildrenQty = childrenQty;
    }

    public String getOlderQty() {
        return OlderQty;
    }

    public void setOlderQty(String olderQty) {
        OlderQty = olderQty;
    }

    public String getBadyCount() {
        return BadyCount;
    }

    public void setBadyCount(String badyCount) {
        BadyCount = badyCount;
    }

    public String getUseDate() {
        return UseDate;
    }

    public void setUseDate(String useDate) {
        UseDate = useDate;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String packageID) {
        PackageID = packageID;
    }

    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this payload; null until
     * setList runs.
     */
    public List<CustInfoList> getList() {
        return list;
    }

    public void setList(List<CustInfoList> list) {
        this.list = list;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * One entry per person in list, holding a type, a source and a name, all plain strings that
     * stay null until set.
     */
    public static class CustInfoList implements Serializable{

        private String CustType;
        private String CustSource;

        private String TrueName;

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getCustType() {
            return CustType;
        }

        public void setCustType(String custType) {
            CustType = custType;
        }

        public String getCustSource() {
            return CustSource;
        }

        public void setCustSource(String custSource) {
            CustSource = custSource;
        }
    }
}
