/*
 * Serializable pair of an id and an amount, both strings. ExpenseDetailResponseData holds a list
 * of these entries.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class BaoxianMoney implements Serializable {

    private String baoxianId;
    private String baoxianMoney;

    public String getBaoxianId() {
        return baoxianId;
    }

    public void setBaoxianId(String baoxianId) {
        this.baoxianId = baoxianId;
    }

    public String getBaoxianMoney() {
        return baoxianMoney;
    }

    public void setBaoxianMoney(String baoxianMoney) {
        this.baoxianMoney = baoxianMoney;
    }
}
