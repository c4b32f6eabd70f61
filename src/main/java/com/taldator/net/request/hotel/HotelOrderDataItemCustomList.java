/*
 * Holds one guest's last name, first name and customer id as plain strings, each with its own
 * getter and setter, and can be written by Java serialization.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class HotelOrderDataItemCustomList implements Serializable {
    private String lastName;
    private String firstName;
    /**
     * custId is kept apart from the names and is never derived from them.
     */
    private String custId;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
