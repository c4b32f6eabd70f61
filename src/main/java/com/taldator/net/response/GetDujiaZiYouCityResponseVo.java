/*
 * Wraps a response whose payload is a list of GetDuJiaZiYouCityResponseData placed directly in
 * data, with no data object around the list.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

/**
 * 得到度假游自由行的返回Vo
 *
 */
public class GetDujiaZiYouCityResponseVo extends ResponseVo {


    private ArrayList<GetDuJiaZiYouCityResponseData> data;

    public ArrayList<GetDuJiaZiYouCityResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<GetDuJiaZiYouCityResponseData> data) {
        this.data = data;
    }
}
