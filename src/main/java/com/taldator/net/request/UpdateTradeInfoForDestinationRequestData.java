/*
 * Collects the fields for changing an order's destination details. It holds bus, flight and hotel
 * models from the response package, a traveller list, a luggage count and an expected departure
 * time, plus the order id, operator source and id, and trade type. All state is private and
 * reached through void accessors, so the object is filled by separate setter calls. Nothing here
 * checks that the filled sections match trade_type.
 */
package com.taldator.net.request;

import com.taldator.net.response.BusInfo;
import com.taldator.net.response.FlightInfomationModel;
import com.taldator.net.response.HotelInfomationModel;
import com.taldator.net.response.TravellerModel;

import java.util.ArrayList;

/**
 * Desc: 修改目地信息实体类
 */

public class UpdateTradeInfoForDestinationRequestData {

    private BusInfo bus_information;// 巴士信息
    private FlightInfomationModel flight_information; // 航班信息
    private HotelInfomationModel hotel_info;
    /**
     * setTraveller_list stores the caller's list itself, so later changes the caller makes to that
     * list show in this object.
     */
    private ArrayList<TravellerModel> traveller_list; // 成员信息
    /**
     * Kept as a string, so "3" becomes the number 3 only after Integer.parseInt.
     */
    private String luggage_count;// 用车信息 行李件数
    private String order_id;
    /**
     * Stored as given, and no check ties operator_id to operator_from.
     */
    private String operator_from;
    private String operator_id;
    private String trade_type;
    /**
     * A free string, not a date type, so its format is whatever the caller supplies.
     */
    private String expect_departure_time;// 用车信息 出发时间字符串

    public String getOperator_from() {
        return operator_from;
    }

    public void setOperator_from(String operator_from) {
        this.operator_from = operator_from;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public BusInfo getBus_information() {
        return bus_information;
    }

    public void setBus_information(BusInfo bus_information) {
        this.bus_information = bus_information;
    }

    public String getLuggage_count() {
        return luggage_count;
    }

    public void setLuggage_count(String luggage_count) {
        this.luggage_count = luggage_count;
    }

    public String getExpect_departure_time() {
        return expect_departure_time;
    }

    public void setExpect_departure_time(String expect_departure_time) {
        this.expect_departure_time = expect_departure_time;
    }

    /**
     * Explicit no-arg constructor; every field starts null, so any getter called before its setter
     * returns null.
     */
    public UpdateTradeInfoForDestinationRequestData() {
    }

    public FlightInfomationModel getFlight_information() {
        return flight_information;
    }

    public void setFlight_information(FlightInfomationModel flight_information) {
        this.flight_information = flight_information;
    }

    public HotelInfomationModel getHotel_info() {
        return hotel_info;
    }

    public void setHotel_info(HotelInfomationModel hotel_info) {
        this.hotel_info = hotel_info;
    }

    public ArrayList<TravellerModel> getTraveller_list() {
        return traveller_list;
    }

    public void setTraveller_list(ArrayList<TravellerModel> traveller_list) {
        this.traveller_list = traveller_list;
    }
}
