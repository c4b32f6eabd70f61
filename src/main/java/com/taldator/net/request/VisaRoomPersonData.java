/*
 * Bean for one person entry: an item name plus a strategy value and its display text. Fields start
 * null, and each setter stores the given string as is.
 */
package com.taldator.net.request;

public class VisaRoomPersonData {
    private String   itemName;
    private String   strategy_display;

    private String   strategy_value;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getStrategy_display() {
        return strategy_display;
    }

    public void setStrategy_display(String strategy_display) {
        this.strategy_display = strategy_display;
    }

    public String getStrategy_value() {
        return strategy_value;
    }

    public void setStrategy_value(String strategy_value) {
        this.strategy_value = strategy_value;
    }
}
