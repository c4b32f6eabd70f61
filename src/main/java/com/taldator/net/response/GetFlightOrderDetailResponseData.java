/*
 * Groups the trade, routing, passenger, contact and invoice parts of one flight order detail as
 * the Serializable payload of GetFlightOrderDetailResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.request.ContactData;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.InvoiceInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 页面需要的数据
 *
 */
public class GetFlightOrderDetailResponseData implements Serializable {

    /**
     * The field name is plural, but it holds a single TradeData object, not a list.
     */
    private TradeData trades;

    private RoutingData routing;

    /**
     * Passengers is the only list here, and each entry is a FlightPassenagerData from the request
     * package.
     */
    private ArrayList<FlightPassenagerData> passengers;

    /**
     * ContactData and InvoiceInfo also come from the request package; this class only holds
     * references to them and copies nothing.
     */
    private ContactData contact;

    private InvoiceInfo invoice;


    public TradeData getTrades() {
        return trades;
    }

    public void setTrades(TradeData trades) {
        this.trades = trades;
    }

    public RoutingData getRouting() {
        return routing;
    }

    public void setRouting(RoutingData routing) {
        this.routing = routing;
    }

    public ArrayList<FlightPassenagerData> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<FlightPassenagerData> passengers) {
        this.passengers = passengers;
    }

    public ContactData getContact() {
        return contact;
    }

    public void setContact(ContactData contact) {
        this.contact = contact;
    }

    public InvoiceInfo getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceInfo invoice) {
        this.invoice = invoice;
    }
}
