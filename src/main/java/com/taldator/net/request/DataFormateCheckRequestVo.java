/*
 * Wraps a DataFormateCheckRequestList as the data of a RequestVo, so a whole list of entries
 * travels in one request.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DataFormateCheckRequestVo extends RequestVo {

    private DataFormateCheckRequestList data;

    public DataFormateCheckRequestList getData() {
        return data;
    }

    public void setData(DataFormateCheckRequestList data) {
        this.data = data;
    }
}
