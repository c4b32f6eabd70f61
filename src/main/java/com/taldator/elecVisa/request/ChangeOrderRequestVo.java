/*
 * Request wrapper holding one ChangeOrderRequestData payload; getData returns null until setData
 * stores the object by reference.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class ChangeOrderRequestVo extends RequestVo{

    public ChangeOrderRequestData getData() {
        return data;
    }

    public void setData(ChangeOrderRequestData data) {
        this.data = data;
    }

    private ChangeOrderRequestData data;
}
