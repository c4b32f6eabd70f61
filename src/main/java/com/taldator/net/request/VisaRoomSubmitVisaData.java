/*
 * Public-field payload submitting material ids for one item of an account's trade.
 */
package com.taldator.net.request;

public class VisaRoomSubmitVisaData {

    public String account_id;

    public String trade_id;

    public String item_id;

    public String[] materialIdArray;

}
