/*
 * RequestVo subclass wrapping an OnLineSheetControlRequestData payload. It holds the same payload
 * as OnLineSheetControlSaveRequestVo but, unlike it, extends RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OnLineSheetControlSave1RequestVo extends RequestVo {
    //请求传递的数据
    private OnLineSheetControlRequestData data;

    public OnLineSheetControlRequestData getData() {
        return data;
    }

    public void setData(OnLineSheetControlRequestData data) {
        this.data = data;
    }
}
