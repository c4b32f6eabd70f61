/*
 * Wraps a list of bargain-info entries in ResponseVo. The field is typed as ArrayList, so setData
 * accepts only that concrete class, not any List.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class VisaBarginInfoResponseVo extends ResponseVo {
    private ArrayList<VisaBarginInfoResponseData> data;

    public ArrayList<VisaBarginInfoResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<VisaBarginInfoResponseData> data) {
        this.data = data;
    }
}
