/*
 * Adds an AllHotelCityResponseData payload to the ResponseVo envelope. The data field is public,
 * so code can reach it without the accessors.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Description : 搜索全部信息
 */
public class AllHotelCityResponseVo extends ResponseVo{
    public AllHotelCityResponseData data;

    public AllHotelCityResponseData getData() {
        return data;
    }

    public void setData(AllHotelCityResponseData data) {
        this.data = data;
    }
}
