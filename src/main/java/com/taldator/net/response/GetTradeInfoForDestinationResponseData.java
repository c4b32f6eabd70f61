/*
 * Holds the detail of one destination order as read from a server response, using plain fields
 * with getter and setter pairs and no logic of its own. Counts, dates, ids and type codes are all
 * kept as String, so any numeric or date use needs parsing by the caller. Nested objects and lists
 * are stored and returned by reference and never copied, so a change made through a returned list
 * shows up here too. It implements Serializable, so every nested type it holds must also be
 * serializable, or Java serialization of the whole object fails.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTradeInfoForDestinationResponseData implements Serializable {
    /**
     * trade_id and order_id are both opaque text, and nothing here links or validates them.
     */
    private String trade_id;//":"ABC354",
    private String order_id;//":"ABC356",
    /**
     * The type code is held as text, so compare it with string equality such as
     * "2".equals(product_type) rather than as a number; a null value matches none of the listed
     * codes.
     */
    private String product_type;//2接机3送机4接送机5企业订制',
    private String product_name;//":"东方明珠",
    /**
     * Kept as raw text and never parsed here; it is separate from expect_departure_time further
     * down.
     */
    private String departure_time;//":"2015-03-12",
    private String product_id;//":"1231",
    private String car_type_id;//":"123-2",
    private String car_type;//":"豪华商务",
    private String car_number;
    /**
     * This numeric count is held as a String, so parse it before any arithmetic and allow for null
     * or non-numeric text.
     */
    private String luggage_count;//":"1",
    private String country_code;//":"JP",
    /**
     * Nested flight details stay null until set, so check for null before reading their members.
     */
    private FlightInfomationModel flight_information;
    private HotelInfomationModel hotel_info;
    /**
     * The getter hands back this same list instance rather than a copy.
     */
    private ArrayList<TravellerModel> traveller_list;
    /**
     * The element type address_image is used as named, and the list may be null when no setter has
     * run.
     */
    private ArrayList<address_image> pick_address_image;//图片列表
    private ArrayList<DomesticEmergency> domestic_emergency_list;
    /**
     * These capacity values are text like the other counts, so comparing them with luggage_count
     * or with the size of traveller_list needs parsing first.
     */
    private String cat_max_persons;// 接送机车辆最大乘客数 type:String
    private String cat_max_luggagis;// 接送机车辆最大行李数 type:String
    private BusInfo bus_information;//旅游巴士
    private  ArrayList<ForeignEmergency>  foreign_emergency_list;//关于目的地当地 - 紧急求助
    /**
     * channel and source are free text copied from the response, and this class gives them no
     * fixed set of values.
     */
    private String channel;//渠道标识
    /**
     * product_num and product_buy_num are two independent text fields, and nothing here keeps them
     * in step.
     */
    private String product_num;//商品数量
    private String product_buy_num;//商品购买时数量
    private String source;//商品来源
    private ServiceProviderInfo service_provider_info;//供应商信息
    private String expect_departure_time;//预计出发时间
    /**
     * Pick-up and drop-off each have an identification field and a point field, set separately
     * with no check that both are present.
     */
    private String pick_identification;//上车点标识
    private String pick_address_point;//上车点
    private String send_address_point;//下车点
    private String send_identification;//下车点标识


    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(String car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public FlightInfomationModel getFlight_information() {
        return flight_information;
    }

    /**
     * Stores the given object itself, not a copy, in flight_information, even though the parameter
     * has a different name.
     */
    public void setFlight_information(FlightInfomationModel flightInfomationModel) {
        this.flight_information = flightInfomationModel;
    }

    public HotelInfomationModel getHotel_info() {
        return hotel_info;
    }

    public void setHotel_info(HotelInfomationModel hotel_info) {
        this.hotel_info = hotel_info;
    }

    /**
     * Returns the stored list itself, so adding or removing travellers through it changes this
     * object's state.
     */
    public ArrayList<TravellerModel> getTraveller_list() {
        return traveller_list;
    }

    public void setTraveller_list(ArrayList<TravellerModel> traveller_list) {
        this.traveller_list = traveller_list;
    }

    public ArrayList<address_image> getPick_address_image() {
        return pick_address_image;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setPick_address_image(ArrayList<address_image> pick_address_image) {
        this.pick_address_image = pick_address_image;
    }

    public String getCat_max_persons() {
        return cat_max_persons;
    }

    public void setCat_max_persons(String cat_max_persons) {
        this.cat_max_persons = cat_max_persons;
    }

    public String getCat_max_luggagis() {
        return cat_max_luggagis;
    }

    public void setCat_max_luggagis(String cat_max_luggagis) {
        this.cat_max_luggagis = cat_max_luggagis;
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

    public ServiceProviderInfo getService_provider_info() {
        return service_provider_info;
    }

    public void setService_provider_info(ServiceProviderInfo service_provider_info) {
        this.service_provider_info = service_provider_info;
    }

    /**
     * Domestic and foreign emergency contacts live in two separate lists with distinct element
     * types.
     */
    public ArrayList<DomesticEmergency> getDomestic_emergency_list() {
        return domestic_emergency_list;
    }

    public void setDomestic_emergency_list(ArrayList<DomesticEmergency> domestic_emergency_list) {
        this.domestic_emergency_list = domestic_emergency_list;
    }

    public ArrayList<ForeignEmergency> getForeign_emergency_list() {
        return foreign_emergency_list;
    }

    public void setForeign_emergency_list(ArrayList<ForeignEmergency> foreign_emergency_list) {
        this.foreign_emergency_list = foreign_emergency_list;
    }

    public String getPick_identification() {
        return pick_identification;
    }

    public void setPick_identification(String pick_identification) {
        this.pick_identification = pick_identification;
    }

    public String getPick_address_point() {
        return pick_address_point;
    }

    public void setPick_address_point(String pick_address_point) {
        this.pick_address_point = pick_address_point;
    }

    public String getSend_address_point() {
        return send_address_point;
    }

    public void setSend_address_point(String send_address_point) {
        this.send_address_point = send_address_point;
    }

    public String getSend_identification() {
        return send_identification;
    }

    public void setSend_identification(String send_identification) {
        this.send_identification = send_identification;
    }

    public String getExpect_departure_time() {
        return expect_departure_time;
    }

    public void setExpect_departure_time(String expect_departure_time) {
        this.expect_departure_time = expect_departure_time;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProduct_buy_num() {
        return product_buy_num;
    }

    public void setProduct_buy_num(String product_buy_num) {
        this.product_buy_num = product_buy_num;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
