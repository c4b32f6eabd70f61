/*
 * Holds the hotel, stay, guest, room, room type and price values for one room as strings, each set
 * on its own with no checks between them.
 */
package com.taldator.net.request.hotel;

public class ValidationPriceRequestData {
    private String hotelId;
    private String checkIn;
    private String checkOut;
    private String adults;
    /**
     * babies and babiesAge are stored apart; nothing checks that the ages match the count.
     */
    private String babies;
    private String babiesAge;
    private String rooms;
    /**
     * preBook is a string, not a boolean, so this class places no limit on its values.
     */
    private String preBook;
    private String roomTypeId;
    /**
     * totalPrice_BC is text, so a caller with a numeric total formats it first, for example 1288.5
     * becomes "1288.5"; nothing here checks it against rooms or dates.
     */
    private String totalPrice_BC;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getBabies() {
        return babies;
    }

    public void setBabies(String babies) {
        this.babies = babies;
    }

    public String getBabiesAge() {
        return babiesAge;
    }

    public void setBabiesAge(String babiesAge) {
        this.babiesAge = babiesAge;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getPreBook() {
        return preBook;
    }

    public void setPreBook(String preBook) {
        this.preBook = preBook;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getTotalPrice_BC() {
        return totalPrice_BC;
    }

    public void setTotalPrice_BC(String totalPrice_BC) {
        this.totalPrice_BC = totalPrice_BC;
    }
}
