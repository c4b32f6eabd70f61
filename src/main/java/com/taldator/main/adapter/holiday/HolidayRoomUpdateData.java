/*
 * Serializable holder for a room upgrade; id, count and price default to "0", the name to null.
 */
package com.taldator.main.adapter.holiday;

import java.io.Serializable;

public class HolidayRoomUpdateData implements Serializable {

    public String upgradeRoomId    = "0";
    public String upgradeRoomCount = "0";
    public String upgradeRoomPrice = "0";
    public String upgradeRoomName;
}
