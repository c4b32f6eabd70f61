/*
 * Holds one transport choice as five strings: id, count, go and return dates, and departure city
 * code.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class TransportData implements Serializable {
    public String transportID;
    public String transportCount;
    public String transportGoDate;
    public String transportToDate;
    public String transportDepartureCityCode;
}
