/*
 * Holds a stock-check answer: an overall status string and a list of TicketStatusList entries,
 * each read or replaced whole, and both null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class CheckTicketStockResponseData {

    private String status;
    private ArrayList<TicketStatusList> statusList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<TicketStatusList> getStatusList() {
        return statusList;
    }

    public void setStatusList(ArrayList<TicketStatusList> statusList) {
        this.statusList = statusList;
    }
}
