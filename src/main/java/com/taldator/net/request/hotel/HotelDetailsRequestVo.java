/*
 * Wraps one HotelRequestData in a RequestVo, and that one data shape serves both calls described
 * on the nested class. Every value is a string, so a caller fills only the ones its call reads and
 * leaves the rest null.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HotelDetailsRequestVo extends RequestVo {
    /**
     * Null until setData runs; the wrapper keeps the reference itself, so changes made to the data
     * object afterwards are seen through getData.
     */
    private HotelRequestData data;

    public HotelRequestData getData() {
        return data;
    }

    public void setData(HotelRequestData data) {
        this.data = data;
    }

    /**
     * The hotel detail asks for hotelId; the room list asks for hotelID and hotelOuterID with the
     * city, the stay (checkIn/checkOut as yyyy-MM-dd) and the guests.
     */
    public static class HotelRequestData {
        /**
         * hotelId and hotelID are separate fields that differ only in letter case; setting one
         * never sets the other, so a caller must fill the one its call reads.
         */
        private String hotelId;
        private String hotelID;
        private String hotelOuterID;
        private String cityID;
        /**
         * checkIn and checkOut are plain strings; nothing here checks their format or that
         * checkOut comes after checkIn.
         */
        private String checkIn;
        private String checkOut;
        /**
         * Room and guest counts are text too, so a caller holding an int converts it, for example
         * String.valueOf(2) gives "2", before setting it.
         */
        private String roomCount;
        private String adults;
        private String children;
        /**
         * childrenAge is one string covering all children; nothing here checks it against the
         * children count.
         */
        private String childrenAge;

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelID() {
            return hotelID;
        }

        public void setHotelID(String hotelID) {
            this.hotelID = hotelID;
        }

        public String getHotelOuterID() {
            return hotelOuterID;
        }

        public void setHotelOuterID(String hotelOuterID) {
            this.hotelOuterID = hotelOuterID;
        }

        public String getCityID() {
            return cityID;
        }

        public void setCityID(String cityID) {
            this.cityID = cityID;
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

        public String getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(String roomCount) {
            this.roomCount = roomCount;
        }

        public String getAdults() {
            return adults;
        }

        public void setAdults(String adults) {
            this.adults = adults;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getChildrenAge() {
            return childrenAge;
        }

        public void setChildrenAge(String childrenAge) {
            this.childrenAge = childrenAge;
        }
    }
}
