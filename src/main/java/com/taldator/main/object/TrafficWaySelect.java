/*
 * Plain holder for a named option and a boolean change flag, with accessors only; the flag
 * defaults to false.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;

public class TrafficWaySelect extends FreeTrip {
    private String Name;
    private boolean isChange;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
