/*
 * Groups one package's crowd-specific prices with its stock, nesting VisaLimitOfferPeopleType
 * entries under a package ID. The crowd list is an ArrayList and stays null until set.
 */
package com.taldator.net.response.product;

import java.util.ArrayList;

public class VisaLimitOfferAvtivityPackage {
    private String packetID;
    private ArrayList<VisaLimitOfferPeopleType> crowdList;
    /**
     * Stock is kept per package, as text.
     */
    private String stockLimit;//库存
    public String getPacketID() {
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    public ArrayList<VisaLimitOfferPeopleType> getCrowdList() {
        return crowdList;
    }

    public void setCrowdList(ArrayList<VisaLimitOfferPeopleType> crowdList) {
        this.crowdList = crowdList;
    }

    public String getStockLimit() {
        return stockLimit;
    }

    public void setStockLimit(String stockLimit) {
        this.stockLimit = stockLimit;
    }
}
