/*
 * Groups a country, a name, an address and four phone numbers as strings with a list of
 * ShiGuanBean entries, all exposed through plain getters and setters. Unlike the passport and visa
 * records, it does not implement Serializable.
 */
package com.taldator.net.response;

import com.taldator.bean.ShiGuanBean;

import java.util.ArrayList;

public class TravelManagerShiGuanData {

    private String country;
    private String name;
    private String address;
    /**
     * The four phone fields are free text with no format check; any of them may be null or empty.
     */
    private String embassy_phone;
    private String alarm_phone;
    private String ambulance_phone;
    private String fire_phone;
    /**
     * getList returns this same ArrayList, not a copy, so changes a caller makes to it show up
     * here; it stays null until setList runs.
     */
    private ArrayList<ShiGuanBean> list;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmbassy_phone() {
        return embassy_phone;
    }

    public void setEmbassy_phone(String embassy_phone) {
        this.embassy_phone = embassy_phone;
    }

    public String getAlarm_phone() {
        return alarm_phone;
    }

    public void setAlarm_phone(String alarm_phone) {
        this.alarm_phone = alarm_phone;
    }

    public String getAmbulance_phone() {
        return ambulance_phone;
    }

    public void setAmbulance_phone(String ambulance_phone) {
        this.ambulance_phone = ambulance_phone;
    }

    public String getFire_phone() {
        return fire_phone;
    }

    public void setFire_phone(String fire_phone) {
        this.fire_phone = fire_phone;
    }

    public ArrayList<ShiGuanBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShiGuanBean> list) {
        this.list = list;
    }
}
