/*
 * Wraps a response whose data field is itself a list of GetDuJiaZiYouCountryResponseData, so
 * callers iterate getData() directly once it is non-null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

/**
 * 获取自由行的Vo
 *
 */
public class GetDujiaZiYouCountryResponseVo extends ResponseVo {

    private ArrayList<GetDuJiaZiYouCountryResponseData> data;

    public ArrayList<GetDuJiaZiYouCountryResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<GetDuJiaZiYouCountryResponseData> data) {
        this.data = data;
    }
}
