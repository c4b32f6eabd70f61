/*
 * Holds an insurance order: channel fields, a list of insurance items, the insured people and a
 * contact. It implements Serializable, but Java serialization succeeds only if the runtime lists,
 * their elements and the ContactPersonData are serializable too. Otherwise it throws
 * NotSerializableException.
 */
package com.taldator.net.request;

import java.io.Serializable;
import java.util.List;

public class DayTourInsurance implements Serializable {

    private String orderchn;//渠道
    private String orderfrom;//渠道
    private String chaneiterm;
    /**
     * Lists are stored as given, without copying, and getInsurance_list returns that same list.
     */
    private List<CreateInsuranceOrderRequestData>  insurance_list ;
    private List<AnInsuredData> orderperson;
    private ContactPersonData contact_persons;

    public String getOrderchn() {
        return orderchn;
    }

    public void setOrderchn(String orderchn) {
        this.orderchn = orderchn;
    }

    public String getOrderfrom() {
        return orderfrom;
    }

    public void setOrderfrom(String orderfrom) {
        this.orderfrom = orderfrom;
    }

    public String getChaneiterm() {
        return chaneiterm;
    }

    public void setChaneiterm(String chaneiterm) {
        this.chaneiterm = chaneiterm;
    }

    public List<CreateInsuranceOrderRequestData> getInsurance_list() {
        return insurance_list;
    }

    public void setInsurance_list(List<CreateInsuranceOrderRequestData> insurance_list) {
        this.insurance_list = insurance_list;
    }

    public List<AnInsuredData> getOrderperson() {
        return orderperson;
    }

    public void setOrderperson(List<AnInsuredData> orderperson) {
        this.orderperson = orderperson;
    }

    public ContactPersonData getContact_persons() {
        return contact_persons;
    }

    public void setContact_persons(ContactPersonData contact_persons) {
        this.contact_persons = contact_persons;
    }
}
