/*
 * Wraps a BargainOrlderlistData payload with the envelope fields from RequestVo, through a plain
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BargainOrlderlistVo extends RequestVo {

    private BargainOrlderlistData data;

    public BargainOrlderlistData getData() {
        return data;
    }

    public void setData(BargainOrlderlistData data) {
        this.data = data;
    }
}
