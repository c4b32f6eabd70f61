/*
 * Holds one country's visa detail: identifying names and counts as strings, plus lists of
 * provinces, consulates, visa products and FAQ entries. Every field is text or a list, and nothing
 * is derived or checked here. Callers must therefore parse numeric strings themselves and
 * null-check the lists, which stay null until their setters run. It is the payload of
 * GetHallVisaCountryProductResponseVo.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 获得签证详情
 *
 */
public class GetHallVisaCountryProductResponseData {
    /**
     * The country id is kept as a string, not a number, so comparisons must use equals rather than
     * ==.
     */
    private String countryid;

    private String namecn;

    private String nameen;

    private String namepy;

    /**
     * The count arrives as text; parse it before doing arithmetic, and expect the parse to throw
     * on null or non-numeric input.
     */
    private String visacount;

    /**
     * 包含 visa_rate_au/visa_rate_us/visa_rate_ru
     */
    private String visarate;

    /**
     * 国家显示标志
     */
    private String flag;

    /**
     * 1 新页面 2 列表 3 流程
     */
    private String handletype;

    /**
     * 所有省份列表
     */
    private ArrayList<SaleHallProvince> provinces;

    /**
     * 所有使馆信息
     */

    private ArrayList<SaleHallConsulars> consulars;

    /**
     * 所有产品信息
     */
    private ArrayList<SaleHallVisaProducts> visaproducts;

    /**
     * 所有FAQ信息
     */
    private ArrayList<SaleHallFAQ> faqs;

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

    public String getVisacount() {
        return visacount;
    }

    public void setVisacount(String visacount) {
        this.visacount = visacount;
    }

    /**
     * Returns the combined rate text as one string; splitting it into its parts is left to
     * callers.
     */
    public String getVisarate() {
        return visarate;
    }

    public void setVisarate(String visarate) {
        this.visarate = visarate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the raw handletype text, so branches must compare against string values such as "1"
     * rather than int literals.
     */
    public String getHandletype() {
        return handletype;
    }

    public void setHandletype(String handletype) {
        this.handletype = handletype;
    }

    /**
     * Each list getter returns the stored reference itself, so changes a caller makes to the list
     * show up in this object.
     */
    public ArrayList<SaleHallProvince> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<SaleHallProvince> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<SaleHallConsulars> getConsulars() {
        return consulars;
    }

    public void setConsulars(ArrayList<SaleHallConsulars> consulars) {
        this.consulars = consulars;
    }

    public ArrayList<SaleHallVisaProducts> getVisaproducts() {
        return visaproducts;
    }

    public void setVisaproducts(ArrayList<SaleHallVisaProducts> visaproducts) {
        this.visaproducts = visaproducts;
    }

    public ArrayList<SaleHallFAQ> getFaqs() {
        return faqs;
    }

    public void setFaqs(ArrayList<SaleHallFAQ> faqs) {
        this.faqs = faqs;
    }
}
