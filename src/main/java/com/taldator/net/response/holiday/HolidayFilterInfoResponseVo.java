package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.CityZiYouResponse;

import java.util.List;

public class HolidayFilterInfoResponseVo extends ResponseVo {
    /**
     * The element type comes from com.taldator.net.response, not from the holiday package. The list
     * is null until set.
     */
    private List<CityZiYouResponse> data;

    public List<CityZiYouResponse> getData() {
        return data;
    }

    public void setData(List<CityZiYouResponse> data) {
        this.data = data;
    }


}
