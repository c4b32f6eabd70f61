/*
 * Serializable contact block for a hotel order, made of six string fields, each with a getter and
 * a setter that returns this, so calls chain as in new
 * HotelOrderDataItemContact().setXing(a).setMing(b).setMobile(c). SubmitHotelOrderRequestData
 * holds one instance through setContact and getContact.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class HotelOrderDataItemContact implements Serializable{
    /**
     * Every field starts null and stays null unless its setter is called, so an unset field
     * reaches the order payload as null.
     */
    private String xing;
    private String ming;
    private String email;
    private String mobile;
    private String address;
    private String zipcode;

    public String getXing() {
        return xing;
    }

    public HotelOrderDataItemContact setXing(String xing) {
        this.xing = xing;
        return this;
    }

    public String getMing() {
        return ming;
    }

    public HotelOrderDataItemContact setMing(String ming) {
        this.ming = ming;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public HotelOrderDataItemContact setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public HotelOrderDataItemContact setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HotelOrderDataItemContact setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getZipcode() {
        return zipcode;
    }

    public HotelOrderDataItemContact setZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }
}
