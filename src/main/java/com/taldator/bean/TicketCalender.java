package com.taldator.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * One bookable day of a ticket's price calendar: the day and the price shown under it. A list of
 * these travels to the date picker in an Intent, so it is Serializable.
 */
public class TicketCalender implements Serializable {

    private String description;// 价格
    private Date date;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
