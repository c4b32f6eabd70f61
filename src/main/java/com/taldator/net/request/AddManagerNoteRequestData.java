/*
 * Request body for adding a manager note. Every value, including date and money, is a string, so
 * no format or range is checked here.
 */
package com.taldator.net.request;

public class AddManagerNoteRequestData {
    private String date;
    private String manager_id;
    private String money;
    private String text;
    /**
     * Kept as free text; any allowed values are up to the receiver.
     */
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
