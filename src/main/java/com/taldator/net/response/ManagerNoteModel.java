/*
 * Holds one note record with a date, money, id, text and type, all read-only strings.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ManagerNoteModel implements Serializable {

    private String date;
    /**
     * A String, so adding notes up means parsing each value first.
     */
    private String money;
    private String note_id;
    private String text;
    private String type;

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
