/*
 * Holds one traveller's details as eleven strings: traveller_id, two name fields, sex, id_type
 * with a document number, birthday, email, two phone numbers and is_contactor. The accessors store
 * and return values unchanged, and unset fields read as null. Because it implements Serializable,
 * every field is written along with the instance, and no serialVersionUID is declared.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class TravellerModel implements Serializable {
    private String traveller_id;
    private String traveller_name_cn;
    private String traveller_name_en;
    private String traveller_sex;
    /**
     * id_type sits beside traveller_passport_num; the number is stored under that field whatever
     * id_type holds, and nothing checks the pair.
     */
    private String id_type;
    private String traveller_passport_num;
    private String traveller_birthday;
    /**
     * Email and both phone numbers are free text with no format validation.
     */
    private  String traveller_email;
    private String traveller_domestic_tel;
    private String traveller_foreign_tel;
    /**
     * is_contactor is a String, not a boolean, so callers must compare its text; no set of allowed
     * values is enforced here.
     */
    private String is_contactor;

    public String getTraveller_id() {
        return traveller_id;
    }

    public void setTraveller_id(String traveller_id) {
        this.traveller_id = traveller_id;
    }

    public String getTraveller_name_cn() {
        return traveller_name_cn;
    }

    public void setTraveller_name_cn(String traveller_name_cn) {
        this.traveller_name_cn = traveller_name_cn;
    }

    public String getTraveller_name_en() {
        return traveller_name_en;
    }

    public void setTraveller_name_en(String traveller_name_en) {
        this.traveller_name_en = traveller_name_en;
    }

    public String getTraveller_sex() {
        return traveller_sex;
    }

    public void setTraveller_sex(String traveller_sex) {
        this.traveller_sex = traveller_sex;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getTraveller_passport_num() {
        return traveller_passport_num;
    }

    public void setTraveller_passport_num(String traveller_passport_num) {
        this.traveller_passport_num = traveller_passport_num;
    }

    public String getTraveller_birthday() {
        return traveller_birthday;
    }

    public void setTraveller_birthday(String traveller_birthday) {
        this.traveller_birthday = traveller_birthday;
    }

    public String getTraveller_email() {
        return traveller_email;
    }

    public void setTraveller_email(String traveller_email) {
        this.traveller_email = traveller_email;
    }

    public String getTraveller_domestic_tel() {
        return traveller_domestic_tel;
    }

    public void setTraveller_domestic_tel(String traveller_domestic_tel) {
        this.traveller_domestic_tel = traveller_domestic_tel;
    }

    public String getTraveller_foreign_tel() {
        return traveller_foreign_tel;
    }

    public void setTraveller_foreign_tel(String traveller_foreign_tel) {
        this.traveller_foreign_tel = traveller_foreign_tel;
    }

    public String getIs_contactor() {
        return is_contactor;
    }

    public void setIs_contactor(String is_contactor) {
        this.is_contactor = is_contactor;
    }
}
