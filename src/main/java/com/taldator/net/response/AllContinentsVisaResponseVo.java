/*
 * Extends ResponseVo with data as an ArrayList of ContinentVisaList directly, the same list shape
 * AllContinentsVisaResponseData holds, instead of wrapping that class.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

/**
 * 签证顶部产品接口返回的数据
 */

public class AllContinentsVisaResponseVo extends ResponseVo {

    /**
     * 所有目的地
     */
    private ArrayList<ContinentVisaList> data;

    public ArrayList<ContinentVisaList> getData() {
        return data;
    }

    public void setData(ArrayList<ContinentVisaList> data) {
        this.data = data;
    }
}
