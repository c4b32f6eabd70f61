/*
 * Holds a list of spots together with a customer code, a meal marker meant for LUNCH or DINNER,
 * and a flag for repaired data. Of the getters, only getCustomerCode alters what it returns.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class SpotWrapper extends FreeTrip {
    public static final int LUNCH = 1;
    public static final int DINNER = 2;
    private int        customerCode;
    private List<Spot> spots;
    /**
     * Defaults to 0, which is neither LUNCH nor DINNER.
     */
    private int        lunchOrDinner;
    private boolean isRepair = false;   // 判断是否是补全数据的特性

    public boolean isRepair() {
        return isRepair;
    }

    public void setRepair(boolean repair) {
        isRepair = repair;
    }

    public int getCustomerCode() {
        // Negative codes read as 0: a stored -3 returns 0, while the field itself keeps -3.
        if (customerCode < 0) return 0;
        return customerCode;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public int getLunchOrDinner() {
        return lunchOrDinner;
    }

    public void setLunchOrDinner(int lunchOrDinner) {
        this.lunchOrDinner = lunchOrDinner;
    }
}
