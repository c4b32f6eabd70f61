/*
 * Holds the list of InsuranceBannerResponseData banners as data, with no update override and no
 * check on the list's size or contents.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class InsuranceBannerResponseVo extends ResponseVo {
    private List<InsuranceBannerResponseData> data;

    public List<InsuranceBannerResponseData> getData() {
        return data;
    }

    public void setData(List<InsuranceBannerResponseData> data) {
        this.data = data;
    }
}
