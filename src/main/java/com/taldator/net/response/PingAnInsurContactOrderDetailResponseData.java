/*
 * Serializable, read-only contact person of an insurance order: Chinese and English names, sex,
 * birthday, phone and email, and identity document fields.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PingAnInsurContactOrderDetailResponseData implements Serializable {

    private String birthday;
    private String email;
    /**
     * id_number with id_type and passport_number are separate fields; the class does not link
     * them, so a record may hold either, both or none.
     */
    private String id_number;
    private String id_type;
    private String name_cn;
    private String name_en;
    private String passport_number;
    private String phone;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getId_number() {
        return id_number;
    }

    public String getId_type() {
        return id_type;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }
}
