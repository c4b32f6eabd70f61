/*
 * Wraps a list of GoodsListData items; not itself a ResponseVo subclass.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class NearByGoodsListDataResponse {

    private ArrayList<GoodsListData> items;

    public ArrayList<GoodsListData> getItems() {
        return items;
    }
}
