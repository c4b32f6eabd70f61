/*
 * Describes one contact person with ten contact_ strings: name, first and last name, English name,
 * mobile, email, sex, birthday, and an identity type and number. It implements Serializable with
 * no declared serialVersionUID, so the runtime derives the version from the fields, and any field
 * change makes earlier serialized copies unreadable.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class ContactPersonData implements Serializable {
    /**
     * contact_name, contact_fname, contact_lname and contact_name_en are four independent fields.
     * Setting the first and last names never builds contact_name, so a caller who needs all of
     * them must set each one.
     */
    private String contact_name;
    private String contact_fname;
    private String contact_lname;
    private String contact_mobile;
    private String contact_email;
    private String contact_sex;
    private String contact_name_en;
    /**
     * Birthday and identity values stay unparsed text, so no date format or number check applies
     * here.
     */
    private String contact_birthday;
    private String contact_id_type;
    private String contact_id_number;

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_fname() {
        return contact_fname;
    }

    public void setContact_fname(String contact_fname) {
        this.contact_fname = contact_fname;
    }

    public String getContact_lname() {
        return contact_lname;
    }

    public void setContact_lname(String contact_lname) {
        this.contact_lname = contact_lname;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getContact_sex() {
        return contact_sex;
    }

    public void setContact_sex(String contact_sex) {
        this.contact_sex = contact_sex;
    }

    public String getContact_name_en() {
        return contact_name_en;
    }

    public void setContact_name_en(String contact_name_en) {
        this.contact_name_en = contact_name_en;
    }

    public String getContact_birthday() {
        return contact_birthday;
    }

    public void setContact_birthday(String contact_birthday) {
        this.contact_birthday = contact_birthday;
    }

    public String getContact_id_type() {
        return contact_id_type;
    }

    public void setContact_id_type(String contact_id_type) {
        this.contact_id_type = contact_id_type;
    }

    public String getContact_id_number() {
        return contact_id_number;
    }

    public void setContact_id_number(String contact_id_number) {
        this.contact_id_number = contact_id_number;
    }
}
