/*
 * Holds GoodsListData items plus a length string; nothing here ties length to items.size().
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class AllGoodsResponseData {

    private ArrayList<GoodsListData> items;
    private String length;

    public ArrayList<GoodsListData> getItems() {
        return items;
    }

    public String getLength() {
        return length;
    }
}
