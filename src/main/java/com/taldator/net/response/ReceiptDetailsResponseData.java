/*
 * Wraps a list of ReceiptDetails; the getter returns the stored ArrayList itself, so changes made
 * through it affect this object.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ReceiptDetailsResponseData {

    private ArrayList<ReceiptDetails> list;

    public ArrayList<ReceiptDetails> getList() {
        return list;
    }

    public void setList(ArrayList<ReceiptDetails> list) {
        this.list = list;
    }
}
