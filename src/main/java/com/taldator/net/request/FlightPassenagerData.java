/*
 * Describes one flight passenger: identity and card details, contact data, ticket state and id, a
 * list of trip date changes and refund information. It implements Serializable, so an instance
 * travels whole, with its list and RefundInfo inside it. Every field is stored by reference as
 * given and stays null until set.
 */
package com.taldator.net.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change will no longer
 * read back.
 */
public class FlightPassenagerData implements Serializable {
    /**
     * ageType, gender, cardType and the other coded values are free strings, and no allowed set is
     * enforced here.
     */
    private String ageType;
    private String name;
    private String birthday;
    private String cardExpired;
    /**
     * cardIssuePlace and carplace_name are two separate fields, so setting one does not update the
     * other.
     */
    private String cardIssuePlace;
    private String carplace_name;
    private String cardNum;
    private String email;
    private String passengerMobile;
    private String cardType;
    private String gender;
    /**
     * nationality and nationality_name are set independently, so keep them consistent when
     * changing either.
     */
    private String nationality;
    private String nationality_name;
    /**
     * name_cn is stored beside name and is not derived from it.
     */
    private String name_cn;
    /**
     * ticketStatus and status are distinct fields, and this class never derives one from the
     * other.
     */
    private String ticketStatus;
    private String passenger_id;
    /**
     * This is declared as ArrayList rather than List, so callers must pass that concrete type;
     * null means no list was set.
     */
    private ArrayList<UpdateTripDateData> updateTripDate;
    private RefundInfo refundInfo;
    private String status;
    private String flight_ticket_sn;

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardExpired() {
        return cardExpired;
    }

    public void setCardExpired(String cardExpired) {
        this.cardExpired = cardExpired;
    }

    public String getCardIssuePlace() {
        return cardIssuePlace;
    }

    public void setCardIssuePlace(String cardIssuePlace) {
        this.cardIssuePlace = cardIssuePlace;
    }

    public String getCarplace_name() {
        return carplace_name;
    }

    public void setCarplace_name(String carplace_name) {
        this.carplace_name = carplace_name;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationality_name() {
        return nationality_name;
    }

    public void setNationality_name(String nationality_name) {
        this.nationality_name = nationality_name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public ArrayList<UpdateTripDateData> getUpdateTripDate() {
        return updateTripDate;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this passenger.
     */
    public void setUpdateTripDate(ArrayList<UpdateTripDateData> updateTripDate) {
        this.updateTripDate = updateTripDate;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    /**
     * Keeps the given RefundInfo reference without copying it.
     */
    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlight_ticket_sn() {
        return flight_ticket_sn;
    }

    public void setFlight_ticket_sn(String flight_ticket_sn) {
        this.flight_ticket_sn = flight_ticket_sn;
    }
}
