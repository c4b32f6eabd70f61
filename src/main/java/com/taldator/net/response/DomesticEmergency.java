/*
 * Holds one domestic emergency contact as name, tel, sex, language, wechat and wechat image
 * fields. Each is a String with a plain getter and setter, and the class implements Serializable
 * so instances can go through Java serialization.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DomesticEmergency implements Serializable {


    /**
     * This fixed serialVersionUID keeps earlier serialized forms readable after compatible
     * changes. Changing it makes older serialized data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -181984810950490265L;

    private String domestic_emergency_contact_name;
    private String domestic_emergency_contact_tel;
    /**
     * Sex and language are free strings, and no set of allowed values is checked here.
     */
    private String domestic_emergency_contact_sex;
    private String domestic_emergency_contact_language;
    private String domestic_emergency_contact_wechat;
    /**
     * The wechat image field is stored as given, and nothing here loads or validates it.
     */
    private String domestic_emergency_contact_wechat_image;

    public String getDomestic_emergency_contact_name() {
        return domestic_emergency_contact_name;
    }

    public void setDomestic_emergency_contact_name(String domestic_emergency_contact_name) {
        this.domestic_emergency_contact_name = domestic_emergency_contact_name;
    }

    public String getDomestic_emergency_contact_tel() {
        return domestic_emergency_contact_tel;
    }

    public void setDomestic_emergency_contact_tel(String domestic_emergency_contact_tel) {
        this.domestic_emergency_contact_tel = domestic_emergency_contact_tel;
    }

    public String getDomestic_emergency_contact_sex() {
        return domestic_emergency_contact_sex;
    }

    public void setDomestic_emergency_contact_sex(String domestic_emergency_contact_sex) {
        this.domestic_emergency_contact_sex = domestic_emergency_contact_sex;
    }

    public String getDomestic_emergency_contact_language() {
        return domestic_emergency_contact_language;
    }

    public void setDomestic_emergency_contact_language(String domestic_emergency_contact_language) {
        this.domestic_emergency_contact_language = domestic_emergency_contact_language;
    }

    public String getDomestic_emergency_contact_wechat() {
        return domestic_emergency_contact_wechat;
    }

    public void setDomestic_emergency_contact_wechat(String domestic_emergency_contact_wechat) {
        this.domestic_emergency_contact_wechat = domestic_emergency_contact_wechat;
    }

    public String getDomestic_emergency_contact_wechat_image() {
        return domestic_emergency_contact_wechat_image;
    }

    public void setDomestic_emergency_contact_wechat_image(String domestic_emergency_contact_wechat_image) {
        this.domestic_emergency_contact_wechat_image = domestic_emergency_contact_wechat_image;
    }
}
