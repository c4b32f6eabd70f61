/*
 * RequestVo subclass carrying an OnLineSheetRequestData payload in a private field, read and set
 * through the accessors below.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OnLineSheetRequestVo extends RequestVo {

    //请求传递的数据
    private OnLineSheetRequestData data;

    public OnLineSheetRequestData getData() {
        return data;
    }

    public void setData(OnLineSheetRequestData data) {
        this.data = data;
    }

}
