/*
 * Groups recommended items under a category id and name.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewVisaRoomRecommandInfo implements Serializable {

    private String category_id;
    private String category_name;
    private ArrayList<NewVisaRoomRecommandItemInfo> items;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<NewVisaRoomRecommandItemInfo> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getItems.
     */
    public void setItems(ArrayList<NewVisaRoomRecommandItemInfo> items) {
        this.items = items;
    }
}
