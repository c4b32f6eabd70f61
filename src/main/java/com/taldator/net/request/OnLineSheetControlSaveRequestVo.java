/*
 * Holds an OnLineSheetControlRequestData payload but, unlike the Save1 variant, extends no
 * RequestVo base.
 */
package com.taldator.net.request;

public class OnLineSheetControlSaveRequestVo {
    //请求传递的数据
    private OnLineSheetControlRequestData data;

    public OnLineSheetControlRequestData getData() {
        return data;
    }

    public void setData(OnLineSheetControlRequestData data) {
        this.data = data;
    }
}
