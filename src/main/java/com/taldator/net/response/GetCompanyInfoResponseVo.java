/*
 * Wraps a company-information response whose payload is a list of GetCompanyInfoResponseData
 * entries. The list stays null until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

/**
 * 获取公司基本信息
 *
 */
public class GetCompanyInfoResponseVo extends ResponseVo {


    private ArrayList<GetCompanyInfoResponseData> data;


    public ArrayList<GetCompanyInfoResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<GetCompanyInfoResponseData> data) {
        this.data = data;
    }
}
