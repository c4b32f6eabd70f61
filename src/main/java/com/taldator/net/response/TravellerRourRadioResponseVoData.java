/*
 * Bundles a list of strings, a RiYouRoomConfirmInfo, a RiYouRoomTrafficInfo, three
 * RiYouRoomTraveller groups and a transfer_service string. Because it is Serializable, an instance
 * can be written only if each non-null nested object is serializable too.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TravellerRourRadioResponseVoData implements Serializable {
    /**
     * number_time and confirm_info are public, so code can read or replace them directly as well
     * as through the accessors; both paths reach the same field.
     */
    public ArrayList<String> number_time;
    public RiYouRoomConfirmInfo confirm_info;
    private RiYouRoomTrafficInfo traffic_info;
    /**
     * The three traveller fields share one type and differ only by field, so foreign, other and
     * baby entries are told apart only by which accessor is used.
     */
    private RiYouRoomTraveller foreign_traveller;
    private RiYouRoomTraveller other_traveller;
    private RiYouRoomTraveller baby_traveller;
    private String transfer_service;

    public ArrayList<String> getNumber_time() {
        return number_time;
    }

    public void setNumber_time(ArrayList<String> number_time) {
        this.number_time = number_time;
    }

    public String getTransfer_service() {
        return transfer_service;
    }

    public void setTransfer_service(String transfer_service) {
        this.transfer_service = transfer_service;
    }

    public RiYouRoomConfirmInfo getConfirm_info() {
        return confirm_info;
    }

    public void setConfirm_info(RiYouRoomConfirmInfo confirm_info) {
        this.confirm_info = confirm_info;
    }

    public RiYouRoomTrafficInfo getTraffic_info() {
        return traffic_info;
    }

    public void setTraffic_info(RiYouRoomTrafficInfo traffic_info) {
        this.traffic_info = traffic_info;
    }

    public RiYouRoomTraveller getForeign_traveller() {
        return foreign_traveller;
    }

    public void setForeign_traveller(RiYouRoomTraveller foreign_traveller) {
        this.foreign_traveller = foreign_traveller;
    }

    public RiYouRoomTraveller getOther_traveller() {
        return other_traveller;
    }

    public void setOther_traveller(RiYouRoomTraveller other_traveller) {
        this.other_traveller = other_traveller;
    }

    public RiYouRoomTraveller getBaby_traveller() {
        return baby_traveller;
    }

    public void setBaby_traveller(RiYouRoomTraveller baby_traveller) {
        this.baby_traveller = baby_traveller;
    }
}
