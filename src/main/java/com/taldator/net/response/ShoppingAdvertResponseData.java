/*
 * Carries the advert entries as an ArrayList. The getter hands back the same list the setter
 * stored, so edits to it show through.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 *广告接口数据
 */
public class ShoppingAdvertResponseData {
    private ArrayList<ShoppingAdvertResponse> list;

    public ArrayList<ShoppingAdvertResponse> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingAdvertResponse> list) {
        this.list = list;
    }

}
