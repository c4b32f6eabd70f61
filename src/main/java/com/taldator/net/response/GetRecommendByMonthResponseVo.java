/*
 * A response wrapper whose data is a list of month entries rather than a single object. The list
 * is stored and returned as given, so a null or empty list reaches callers unchanged.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class GetRecommendByMonthResponseVo extends ResponseVo {
    private ArrayList<GetRecommendByMonthResponseData> data;

    public ArrayList<GetRecommendByMonthResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<GetRecommendByMonthResponseData> data) {
        this.data = data;
    }
}
