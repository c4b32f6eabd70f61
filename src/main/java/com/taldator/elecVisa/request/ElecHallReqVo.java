/*
 * Request wrapper around one ElecHallReqData payload; setData returns this so it chains, and
 * getData returns null before it is called.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class ElecHallReqVo extends RequestVo{


    public ElecHallReqData getData() {
        return data;
    }

    public ElecHallReqVo setData(ElecHallReqData data) {
        this.data = data;
        return this;
    }

    private ElecHallReqData data;

}
