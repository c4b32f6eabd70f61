/*
 * Holds one member's passport details as nineteen independent String properties, each with a plain
 * getter and a void setter. No field is parsed, checked or derived from another. Dates stay as
 * whatever text was stored, and any field that was never set reads as null.
 */
package com.taldator.elecVisa.response;

import java.io.Serializable;

public class AnalyzePassportInfoRespData implements Serializable {

        /**
         * Field names start with a capital letter and setter parameters start lowercase, so each
         * setter's bare assignment reaches the field without needing a this prefix.
         */
        private String MemberId;
        private String PassportNo;
        private String FirstNameEn;
        private String LastNameEn;
        private String OrderId;
        private String ClientId;
        private String ImageUrl;
        /**
         * Passport and PassportNo are separate fields. Setting one leaves the other unchanged, so
         * code that needs both to agree must set both.
         */
        private String Passport;
        private String NameCN;
        /**
         * NameEN is not built from FirstNameEn and LastNameEn. All three are stored separately,
         * and NameCN is likewise independent of them.
         */
        private String NameEN;
        private String Sex;
        private String NationalityCode;
        /**
         * BirthDate, IssueDate and ExpiryDateTo are plain text with no format check. Comparing
         * them, for example to test expiry, means parsing them first, and a null means the value
         * was never set.
         */
        private String BirthDate;
        private String BirthLocation;
        private String IssueLocation;
        private String IssueDate;
        private String ExpiryDateTo;
        /**
         * PassportAddressID and HouseholdID are kept exactly as given. Nothing here checks them
         * against MemberId or OrderId.
         */
        private String PassportAddressID;
        private String HouseholdID;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getFirstNameEn() {
        return FirstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        FirstNameEn = firstNameEn;
    }

    public String getLastNameEn() {
        return LastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        LastNameEn = lastNameEn;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    /**
     * Returns the stored text as is; no URL parsing or check is done.
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPassport() {
        return Passport;
    }

    public void setPassport(String passport) {
        Passport = passport;
    }

    public String getNameCN() {
        return NameCN;
    }

    public void setNameCN(String nameCN) {
        NameCN = nameCN;
    }

    public String getNameEN() {
        return NameEN;
    }

    public void setNameEN(String nameEN) {
        NameEN = nameEN;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNationalityCode() {
        return NationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        NationalityCode = nationalityCode;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getBirthLocation() {
        return BirthLocation;
    }

    public void setBirthLocation(String birthLocation) {
        BirthLocation = birthLocation;
    }

    public String getIssueLocation() {
        return IssueLocation;
    }

    public void setIssueLocation(String issueLocation) {
        IssueLocation = issueLocation;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getExpiryDateTo() {
        return ExpiryDateTo;
    }

    public void setExpiryDateTo(String expiryDateTo) {
        ExpiryDateTo = expiryDateTo;
    }

    public String getPassportAddressID() {
        return PassportAddressID;
    }

    public void setPassportAddressID(String passportAddressID) {
        PassportAddressID = passportAddressID;
    }

    public String getHouseholdID() {
        return HouseholdID;
    }

    public void setHouseholdID(String householdID) {
        HouseholdID = householdID;
    }
}
