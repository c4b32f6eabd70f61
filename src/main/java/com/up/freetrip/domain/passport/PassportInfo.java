/*
 * Result of a passport scan, kept as plain strings except for gender, which is an int code. Dates
 * and the validity period stay as text, so nothing here parses or checks them.
 */
package com.up.freetrip.domain.passport;

import com.up.freetrip.domain.FreeTrip;

/**
 * 护照扫描识别的结果。gender: 1男, 2女
 */
public class PassportInfo extends FreeTrip {

    /**
     * nameCn and namePY are two separate name fields; setting one never fills the other.
     */
    private String nameCn;

    private String namePY;

    /**
     * Stored as the scanned text; no date format is enforced here or in the other date fields.
     */
    private String birthDay;

    private String birthPlace;

    private String issuingPlace;

    private String issuingDate;

    private String validPeriod;

    /**
     * Per the class comment, 1 is male and 2 is female; the default 0 matches neither, so an unset
     * gender reads as 0.
     */
    private int gender;

    private String nationality;

    /**
     * Kept as a String, so any leading zeros or letters in it are preserved.
     */
    private String num;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNamePY() {
        return namePY;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getIssuingPlace() {
        return issuingPlace;
    }

    public void setIssuingPlace(String issuingPlace) {
        this.issuingPlace = issuingPlace;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
