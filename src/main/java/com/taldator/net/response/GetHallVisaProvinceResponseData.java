/*
 * Holds a country's id and names as strings plus a provinces list of VisaProvinceConsular entries.
 * The id and name fields match those of GetHallVisaCountryProductResponseData.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 获取使馆信息
 *
 */
public class GetHallVisaProvinceResponseData {

    private String countryid;

    private String namecn;

    private String nameen;

    private String namepy;

    /**
     * Each entry in this provinces list is a VisaProvinceConsular, unlike the SaleHallProvince
     * list in the country product class.
     */
    private ArrayList<VisaProvinceConsular> provinces;

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getNamecn() {
        return namecn;
    }

    public void setNamecn(String namecn) {
        this.namecn = namecn;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getNamepy() {
        return namepy;
    }

    public void setNamepy(String namepy) {
        this.namepy = namepy;
    }

    /**
     * Returns the stored list itself, or null if setProvinces was never called.
     */
    public ArrayList<VisaProvinceConsular> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<VisaProvinceConsular> provinces) {
        this.provinces = provinces;
    }
}
