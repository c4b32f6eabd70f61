/*
 * RequestVo holding a HomeBarginDialogInfoData payload in a field named data.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HomeBarginDialogInfoVo extends RequestVo {

    private HomeBarginDialogInfoData data;

    /**
     * Accessors here are named after the payload type, not getData and setData as in the other
     * request wrappers.
     */
    public HomeBarginDialogInfoData getHomeBarginDialogInfoData() {
        return data;
    }

    public void setHomeBarginDialogInfoData(HomeBarginDialogInfoData homeBarginDialogInfoData) {
        this.data = homeBarginDialogInfoData;
    }
}
