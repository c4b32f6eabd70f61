/*
 * Keeps an ArrayList of HallProvince entries under address_list, returned as the same list
 * instance that was set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class Hall_GetProvinceResonseData {
    private ArrayList<HallProvince> address_list;

    public ArrayList<HallProvince> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(ArrayList<HallProvince> address_list) {
        this.address_list = address_list;
    }
}
