/*
 * Holds a cashback activity record: the list of order numbers it covers, plus two status codes,
 * wait and processed.
 */
package com.up.freetrip.domain.activity.record;

import java.util.List;

public class CashbackActivityRecord extends Record{
    public static final int STATUS_WAIT = 0;
    public static final int STATUS_PRECESSED = 1;

    private List<String> ordernos;

    /**
     * Returns the stored list itself rather than a copy, so callers that change it change this
     * record.
     */
    public List getOrdernos() {
        return ordernos;
    }

    public void setOrdernos(List<String> ordernos) {
        this.ordernos = ordernos;
    }
}
