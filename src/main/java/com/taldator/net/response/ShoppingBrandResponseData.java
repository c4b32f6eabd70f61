/*
 * Holds the brand entries as an ArrayList. getList returns the stored list itself, which is null
 * if it was never set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 *品牌入口接口数据
 */
public class ShoppingBrandResponseData {
    private ArrayList<ShoppingBrandResponse> list;

    public ArrayList<ShoppingBrandResponse> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingBrandResponse> list) {
        this.list = list;
    }

}
