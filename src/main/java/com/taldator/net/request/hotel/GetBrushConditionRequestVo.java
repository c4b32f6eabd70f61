/*
 * Holds a GetBrushConditionRequestData payload behind a getter and a void setter, so setting it
 * cannot be chained.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class GetBrushConditionRequestVo extends RequestVo {
    private GetBrushConditionRequestData data;

    public GetBrushConditionRequestData getData() {
        return data;
    }

    public void setData(GetBrushConditionRequestData data) {
        this.data = data;
    }
}
