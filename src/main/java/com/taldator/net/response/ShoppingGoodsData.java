/*
 * Holds the goods list. Because it extends ResponseVo, it also inherits that class's envelope
 * fields alongside list.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class ShoppingGoodsData extends ResponseVo{
   private ArrayList<ShoppingGoodsResponse> list;

    public ArrayList<ShoppingGoodsResponse> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingGoodsResponse> list) {
        this.list = list;
    }
}
