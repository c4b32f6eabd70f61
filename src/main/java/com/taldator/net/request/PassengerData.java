/*
 * Holds twenty-six private strings plus one list of PassengerCard, each with a getter and a
 * setter. No field is derived from another and nothing is validated, so callers fill every value
 * themselves. The card list is the only member that refers to other objects, and both its getter
 * and its setter hand over the list reference itself, never a copy.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class PassengerData {
    /**
     * passengerId, personkey and uid are three separate fields. Setting one never changes the
     * others.
     */
    private String passengerId;
    private String name;
    private String e_xing;
    private String e_name;
    private String email;
    /**
     * mobile and phone are independent strings. Neither setter copies its value into the other, so
     * they can differ.
     */
    private String mobile;
    /**
     * birthday, sign_date, expire_date, created_at and updated_at are all plain text. No date
     * format is parsed, compared or checked here, so an expire_date before sign_date is kept as
     * given.
     */
    private String birthday;
    private String sex;
    /**
     * country, nationality and sign_country are separate fields. nationality_name and
     * sign_country_name are not derived from nationality or sign_country, so each pair has to be
     * set together to stay consistent.
     */
    private String country;
    private String uid;
    /**
     * Null until setCard runs, so readers must handle null as well as an empty list.
     */
    private ArrayList<PassengerCard> card;
    private String personkey;
    private String id;
    private String position;
    private String birth_place;
    private String sign_place;
    private String sign_date;
    /**
     * Kept apart from the id_num values of the cards in card. Setting one does not update the
     * others.
     */
    private String passport_no;
    private String expire_date;
    private String sign_country;
    private String sign_country_name;
    /**
     * A single string on this object, separate from the id_type of each PassengerCard in card.
     * Nothing keeps them in step.
     */
    private String cardType;
    private String nationality;
    private String nationality_name;
    private String phone;
    /**
     * created_at and updated_at are ordinary settable strings. Nothing here stamps or refreshes
     * them when other fields change.
     */
    private String created_at;
    private String updated_at;

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getE_xing() {
        return e_xing;
    }

    public void setE_xing(String e_xing) {
        this.e_xing = e_xing;
    }

    public String getE_name() {
        return e_name;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's cards.
     */
    public ArrayList<PassengerCard> getCard() {
        return card;
    }

    /**
     * Keeps the given list reference, not a copy. Later changes the caller makes to that list show
     * up here, and passing null clears the cards.
     */
    public void setCard(ArrayList<PassengerCard> card) {
        this.card = card;
    }

    public String getPersonkey() {
        return personkey;
    }

    public void setPersonkey(String personkey) {
        this.personkey = personkey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getSign_place() {
        return sign_place;
    }

    public void setSign_place(String sign_place) {
        this.sign_place = sign_place;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getSign_country() {
        return sign_country;
    }

    public void setSign_country(String sign_country) {
        this.sign_country = sign_country;
    }

    public String getSign_country_name() {
        return sign_country_name;
    }

    public void setSign_country_name(String sign_country_name) {
        this.sign_country_name = sign_country_name;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
