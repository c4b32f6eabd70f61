/*
 * Describes one express list entry, as received in GetDiffExpressListResponseVo and handed to the
 * loader's listener. Each entry holds ID and name pairs for the branch, product type and logistics
 * type, a sender city, prices and update details. It also holds a list of per-destination price
 * items, each with its own list of CityInfo records. Every scalar is a String, so nothing here
 * parses numbers, times or flags, and callers must convert and handle bad or null text themselves.
 */
package com.taldator.diffExpress;

import java.io.Serializable;
import java.util.List;

public class GetDiffExpressListResponseData implements Serializable{

    private String ID;

    /**
     * BranchID arrives with each entry; the loader separately reports the branchID it requested,
     * and nothing here compares the two.
     */
    private String BranchID;

    private String BranchName;

    /**
     * Product type and logistics type are each kept as an ID plus a display name in two
     * independent fields, and nothing ties one to the other.
     */
    private String ProductTypeID;

    private String ProductTypeName;

    private String LogisticsTypeID;

    private String LogisticsTypeName;

    private String Name;

    private String FromCity;

    /**
     * Price and DefaultPrice are separate strings, and this class applies no rule choosing between
     * them or between them and ToCityPrice.
     */
    private String Price;

    /**
     * The getter hands back the stored list itself (or null if never set), not a copy, so changes
     * made through it alter this entry.
     */
    private List<ToCityPriceItem> ToCityPrice;

    private String CollectorNo;

    private String Status;

    private String UpdateBy;

    private String UpdateTime;

    private String DefaultPrice; // 默认价格

    private String TemplateID; // 运费模板id

    private String TemplateDesc; // 运费模板描述

    /**
     * Like the other scalars, BeShunFeng is a String, so any true/false or code reading of it
     * belongs to the caller.
     */
    private String BeShunFeng;

    public String getID() {
        return ID;
    }

    /**
     * Setters return this rather than void, so new
     * GetDiffExpressListResponseData().setID(a).setName(b) builds an entry in one expression.
     */
    public GetDiffExpressListResponseData setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getBranchID() {
        return BranchID;
    }

    public GetDiffExpressListResponseData setBranchID(String branchID) {
        BranchID = branchID;
        return this;
    }

    public String getBranchName() {
        return BranchName;
    }

    public GetDiffExpressListResponseData setBranchName(String branchName) {
        BranchName = branchName;
        return this;
    }

    public String getProductTypeID() {
        return ProductTypeID;
    }

    public GetDiffExpressListResponseData setProductTypeID(String productTypeID) {
        ProductTypeID = productTypeID;
        return this;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public GetDiffExpressListResponseData setProductTypeName(String productTypeName) {
        ProductTypeName = productTypeName;
        return this;
    }

    public String getLogisticsTypeID() {
        return LogisticsTypeID;
    }

    public GetDiffExpressListResponseData setLogisticsTypeID(String logisticsTypeID) {
        LogisticsTypeID = logisticsTypeID;
        return this;
    }

    public String getLogisticsTypeName() {
        return LogisticsTypeName;
    }

    public GetDiffExpressListResponseData setLogisticsTypeName(String logisticsTypeName) {
        LogisticsTypeName = logisticsTypeName;
        return this;
    }

    public String getName() {
        return Name;
    }

    public GetDiffExpressListResponseData setName(String name) {
        Name = name;
        return this;
    }


    public String getPrice() {
        return Price;
    }

    public GetDiffExpressListResponseData setPrice(String price) {
        Price = price;
        return this;
    }

    public String getCollectorNo() {
        return CollectorNo;
    }

    public GetDiffExpressListResponseData setCollectorNo(String collectorNo) {
        CollectorNo = collectorNo;
        return this;
    }

    public String getStatus() {
        return Status;
    }

    public GetDiffExpressListResponseData setStatus(String status) {
        Status = status;
        return this;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public GetDiffExpressListResponseData setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
        return this;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public GetDiffExpressListResponseData setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
        return this;
    }

    public String getDefaultPrice() {
        return DefaultPrice;
    }

    public GetDiffExpressListResponseData setDefaultPrice(String defaultPrice) {
        DefaultPrice = defaultPrice;
        return this;
    }

    public String getFromCity() {
        return FromCity;
    }

    public GetDiffExpressListResponseData setFromCity(String fromCity) {
        FromCity = fromCity;
        return this;
    }

    public List<ToCityPriceItem> getToCityPrice() {
        return ToCityPrice;
    }

    public GetDiffExpressListResponseData setToCityPrice(List<ToCityPriceItem> toCityPrice) {
        ToCityPrice = toCityPrice;
        return this;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public GetDiffExpressListResponseData setTemplateID(String templateID) {
        TemplateID = templateID;
        return this;
    }

    public String getTemplateDesc() {
        return TemplateDesc;
    }

    public GetDiffExpressListResponseData setTemplateDesc(String templateDesc) {
        TemplateDesc = templateDesc;
        return this;
    }

    public String getBeShunFeng() {
        return BeShunFeng;
    }

    public GetDiffExpressListResponseData setBeShunFeng(String beShunFeng) {
        BeShunFeng = beShunFeng;
        return this;
    }

    /**
     * Each item is one destination price entry inside ToCityPrice: its own ID and Price, cities as
     * two flat strings (CityIDs, CityNames), and a structured CityInfo list.
     */
    public static class ToCityPriceItem implements Serializable {

        private String ID;

        /**
         * CityIDs and CityNames are single strings, and this class neither splits them nor checks
         * them against the CityInfo list.
         */
        private String CityIDs;

        private String CityNames;

        private String Price;

        /**
         * The field and its element type are both named CityInfo; Java keeps type and variable
         * names apart, so this compiles, but renaming one does not rename the other.
         */
        private List<CityInfo> CityInfo;

        public String getID() {
            return ID;
        }

        public ToCityPriceItem setID(String ID) {
            this.ID = ID;
            return this;
        }

        public String getCityIDs() {
            return CityIDs;
        }

        public ToCityPriceItem setCityIDs(String cityIDs) {
            CityIDs = cityIDs;
            return this;
        }

        public String getCityNames() {
            return CityNames;
        }

        public ToCityPriceItem setCityNames(String cityNames) {
            CityNames = cityNames;
            return this;
        }

        public String getPrice() {
            return Price;
        }

        public ToCityPriceItem setPrice(String price) {
            Price = price;
            return this;
        }

        public List<CityInfo> getCityInfo() {
            return CityInfo;
        }

        public ToCityPriceItem setCityInfo(List<CityInfo> cityInfo) {
            CityInfo = cityInfo;
            return this;
        }
    }

    /**
     * Each record holds one city's province name, city ID and city name, all Strings with chaining
     * setters like the outer class.
     */
    public static class CityInfo implements Serializable{

        private String ProvinceName;

        private String CityID;

        private String CityName;

        public String getProvinceName() {
            return ProvinceName;
        }

        public CityInfo setProvinceName(String provinceName) {
            ProvinceName = provinceName;
            return this;
        }

        public String getCityID() {
            return CityID;
        }

        public CityInfo setCityID(String cityID) {
            CityID = cityID;
            return this;
        }

        public String getCityName() {
            return CityName;
        }

        public CityInfo setCityName(String cityName) {
            CityName = cityName;
            return this;
        }
    }
}
