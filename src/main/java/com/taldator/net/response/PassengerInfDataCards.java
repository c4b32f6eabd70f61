/*
 * Serializable certificate entry for a passenger: a type, a number, an expiry text and an entry
 * image, plus an id. id has only a getter and traveller_entry_img only a setter, so a card built
 * in code cannot set its id and cannot read its image back.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PassengerInfDataCards implements Serializable {

    private String expiredate;
    private String id;
    private String id_num;
    private String id_type;
    private String traveller_entry_img;

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getId() {
        return id;
    }

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setTraveller_entry_img(String traveller_entry_img) {
        this.traveller_entry_img = traveller_entry_img;
    }
}
