/*
 * Adds a BrushConditionResponseData payload to the ResponseVo envelope. That payload holds the
 * price, level and facility filter lists.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 筛选输出bean
 */
public class BrushConditionResponseVo extends ResponseVo{
    private BrushConditionResponseData data;

    public BrushConditionResponseData getData() {
        return data;
    }

    public void setData(BrushConditionResponseData data) {
        this.data = data;
    }
}
