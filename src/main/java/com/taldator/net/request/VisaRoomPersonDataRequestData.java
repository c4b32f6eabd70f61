/*
 * Public-field payload listing person entries for an account's trade.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class VisaRoomPersonDataRequestData {
    public String account_id;

    public String trade_id;

    public ArrayList<VisaRoomPersonData> person_array;

}
