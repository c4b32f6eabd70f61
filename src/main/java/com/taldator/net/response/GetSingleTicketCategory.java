/*
 * Ticket category with a name and a list of getSingleTicketSKU items. The only writable field is
 * position, a primitive int that reads 0 until setPosition stores a value, so a zero does not
 * prove a position was ever assigned.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSingleTicketCategory implements Serializable {

    private String category_name;
    private int position;
    private ArrayList<getSingleTicketSKU> sku_list;

    public String getCategory_name() {
        return category_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<getSingleTicketSKU> getSku_list() {
        return sku_list;
    }
}
