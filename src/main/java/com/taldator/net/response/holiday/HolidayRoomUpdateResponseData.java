/*
 * Read-only room line with a type, a type id, a count and a price. Count and price are strings, so
 * a caller must parse them to compute totals.
 */
package com.taldator.net.response.holiday;

public class HolidayRoomUpdateResponseData {

    private String count;
    private String price;
    private String roomType;
    private String roomTypeID;

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }
}
