/*
 * Holds card_id, id_num, id_type and expiredate as four strings with getters and setters. Nothing
 * is derived or validated.
 */
package com.taldator.net.request;

public class PassengerCard {
    private String card_id;
    private String id_num;
    private String id_type;
    /**
     * expiredate is text, so no date format is parsed or checked. An expired or malformed value is
     * stored exactly as given.
     */
    private String expiredate;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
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

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }
}
