/*
 * Extends RequestVo with one BindAccountRequestData payload; the setter stores the reference as
 * given and the getter returns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BindAccountRequestVo extends RequestVo {

    private BindAccountRequestData data;

    public BindAccountRequestData getData() {
        return data;
    }

    public void setData(BindAccountRequestData data) {
        this.data = data;
    }


}
