/*
 * Holds the edits for one note, picked by note_id: its type, date, money and text, all strings
 * with no parsing.
 */
package com.taldator.net.request;

public class UpdateManagerNoteRequestData {
    private String note_id;
    private String type;
    private String date;
    /**
     * money is text, so no rounding or sign rule is enforced here; date is likewise unparsed.
     */
    private String money;
    private String text;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
