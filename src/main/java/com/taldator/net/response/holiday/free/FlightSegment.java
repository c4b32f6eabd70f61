/*
 * Describes one flight segment: flight number, airline, departure and arrival dates and times,
 * cabin, cities, airports, terminals, codes and stop details. Every field is a private String with
 * a plain getter and a void setter, so values are stored exactly as given, with no parsing of
 * dates or times and no checks between fields. Unset fields read back as null.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

public class FlightSegment implements Serializable {
    /**
     * Accessors follow this field's spelling, getFilghtNo and setFilghtNo, so callers must use
     * those exact names.
     */
    private String filghtNo;//班次号
    private String airline;//航空名称
    private String departureDate;//出发日期
    /**
     * Arrival date and time are kept in separate fields, as are departure date and time; nothing
     * joins them into one moment.
     */
    private String arnivalDate;//到达日期
    private String arnivalTime;//到达时间
    private String departureTime;//出发时间
    private String cabinType;  //舱型
    private String endTimeDayCheck;
    /**
     * The origin side uses the form prefix (formCity, formAirport, formThreeCode) and the
     * destination side uses the to prefix; keep a segment's pairs consistent when setting them.
     */
    private String formCity;
    /**
     * Terminals are stored for each end of the segment, apart from the airport names.
     */
    private String startAirportTerminal;
    private String endAirportTerminal;
    private String toCity;
    private String formAirport;
    private String toAirport;
    private String formThreeCode;
    private String toThreeCode;
    /**
     * passageType sits with passageCity and passageTimeLength, the stop fields; nothing here
     * requires them to be set together.
     */
    private String passageType;
    private String passageCity;//经停城市名称
    private String passageTimeLength;//经停时间


    /**
     * Returns null when setFilghtNo has not been called.
     */
    public String getFilghtNo() {
        return filghtNo;
    }

    /**
     * Setters return void, unlike the chainable ones in MostPopuProductItem, so each call must be
     * a separate statement.
     */
    public void setFilghtNo(String filghtNo) {
        this.filghtNo = filghtNo;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getArnivalDate() {
        return arnivalDate;
    }

    public void setArnivalDate(String arnivalDate) {
        this.arnivalDate = arnivalDate;
    }

    public String getArnivalTime() {
        return arnivalTime;
    }

    public void setArnivalTime(String arnivalTime) {
        this.arnivalTime = arnivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getEndTimeDayCheck() {
        return endTimeDayCheck;
    }

    public void setEndTimeDayCheck(String endTimeDayCheck) {
        this.endTimeDayCheck = endTimeDayCheck;
    }

    public String getFormCity() {
        return formCity;
    }

    public void setFormCity(String formCity) {
        this.formCity = formCity;
    }

    public String getStartAirportTerminal() {
        return startAirportTerminal;
    }

    public void setStartAirportTerminal(String startAirportTerminal) {
        this.startAirportTerminal = startAirportTerminal;
    }

    public String getEndAirportTerminal() {
        return endAirportTerminal;
    }

    public void setEndAirportTerminal(String endAirportTerminal) {
        this.endAirportTerminal = endAirportTerminal;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFormAirport() {
        return formAirport;
    }

    public void setFormAirport(String formAirport) {
        this.formAirport = formAirport;
    }

    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public String getFormThreeCode() {
        return formThreeCode;
    }

    public void setFormThreeCode(String formThreeCode) {
        this.formThreeCode = formThreeCode;
    }

    public String getToThreeCode() {
        return toThreeCode;
    }

    public void setToThreeCode(String toThreeCode) {
        this.toThreeCode = toThreeCode;
    }

    public String getPassageType() {
        return passageType;
    }

    public void setPassageType(String passageType) {
        this.passageType = passageType;
    }

    public String getPassageCity() {
        return passageCity;
    }

    public void setPassageCity(String passageCity) {
        this.passageCity = passageCity;
    }

    public String getPassageTimeLength() {
        return passageTimeLength;
    }

    /**
     * This is the last setter; the class defines no equals, hashCode or toString, so two segments
     * compare by identity.
     */
    public void setPassageTimeLength(String passageTimeLength) {
        this.passageTimeLength = passageTimeLength;
    }
}
