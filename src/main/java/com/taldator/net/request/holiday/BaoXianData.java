/*
 * Holds four string fields, ins_id through ins_buy_count, each null until assigned; it is
 * Serializable.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class BaoXianData implements Serializable {
    public String ins_id;
    public String ins_buy_day;
    public String ins_start_date;
    public String ins_buy_count;
}
