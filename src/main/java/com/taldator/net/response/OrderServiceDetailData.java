/*
 * Describes the detail of one service trade: its name, id, status, amounts, dates, image, car type
 * and service type, the contact, the inward and outward legs, SKU lines, stations and travelers.
 * Every field has a getter and none has a setter. It nests OrderServiceDetailTradesContact,
 * OrderServiceDetailTradesWard, OrderServiceDetailTradesSku and OrderServiceDetailTradesTraveler.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderServiceDetailData implements Serializable {

    private String amount;
    private String carType;
    private String car_service_type;
    private OrderServiceDetailTradesContact contact;
    private String create_time;
    private String date;
    private String image;
    /**
     * inward and outward share one type, OrderServiceDetailTradesWard, so both legs carry the same
     * date, flight, hotel and count fields.
     */
    private OrderServiceDetailTradesWard inward;
    private OrderServiceDetailTradesWard outward;
    private String selected_station;
    private String shouldPay;
    private ArrayList<OrderServiceDetailTradesSku> sku;
    /**
     * A plain array that getStation returns as is, so callers can change its elements in place; it
     * may be null.
     */
    private String[] station;
    private String trade_id;
    private String trade_name;
    private String trade_status;
    private ArrayList<OrderServiceDetailTradesTraveler> travelers;
    /**
     * A String count kept beside the travelers list; nothing here keeps the two in step.
     */
    private String travelerscount;

    public String getAmount() {
        return amount;
    }

    public String getCarType() {
        return carType;
    }

    public String getCar_service_type() {
        return car_service_type;
    }

    public OrderServiceDetailTradesContact getContact() {
        return contact;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public OrderServiceDetailTradesWard getInward() {
        return inward;
    }

    public OrderServiceDetailTradesWard getOutward() {
        return outward;
    }

    public String getSelected_station() {
        return selected_station;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public ArrayList<OrderServiceDetailTradesSku> getSku() {
        return sku;
    }

    public String[] getStation() {
        return station;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public ArrayList<OrderServiceDetailTradesTraveler> getTravelers() {
        return travelers;
    }

    public String getTravelerscount() {
        return travelerscount;
    }
}
