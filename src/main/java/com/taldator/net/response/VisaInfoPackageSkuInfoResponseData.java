/*
 * Describes one package SKU with name, type, several prices, counts and limits, plus two lists of
 * VisaInfoPackageSkuPricedetailsResponseData price lines. Most fields are read-only, but
 * limitCount, limtPrice, pricedetails, saleprice and systemCount have setters, so code can
 * overwrite these after the object is filled. All amounts and counts are strings, so comparisons
 * such as count against limitCount need parsing first.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaInfoPackageSkuInfoResponseData implements Serializable {

    /**
     * A second price-detail list kept apart from pricedetails. Only pricedetails can be replaced
     * through a setter, so the two may diverge.
     */
    private ArrayList<VisaInfoPackageSkuPricedetailsResponseData> app_pricedetails;
    private String app_saleprice;
    private String count;
    /**
     * Text, not a boolean, and nothing here ties it to limitCount.
     */
    private String islimitnum;
    private String limitCount;
    private String limtPrice;
    private String name;
    private ArrayList<VisaInfoPackageSkuPricedetailsResponseData> pricedetails;
    private String saleprice;
    private String showprice;
    private String systemCount;
    private String type;

    public ArrayList<VisaInfoPackageSkuPricedetailsResponseData> getApp_pricedetails() {
        return app_pricedetails;
    }

    public String getApp_saleprice() {
        return app_saleprice;
    }

    public String getCount() {
        return count;
    }

    public String getIslimitnum() {
        return islimitnum;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public String getLimtPrice() {
        return limtPrice;
    }

    public void setLimtPrice(String limtPrice) {
        this.limtPrice = limtPrice;
    }

    public String getName() {
        return name;
    }

    public ArrayList<VisaInfoPackageSkuPricedetailsResponseData> getPricedetails() {
        return pricedetails;
    }

    public void setPricedetails(ArrayList<VisaInfoPackageSkuPricedetailsResponseData> pricedetails) {
        this.pricedetails = pricedetails;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getShowprice() {
        return showprice;
    }

    public String getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }

    public String getType() {
        return type;
    }
}
