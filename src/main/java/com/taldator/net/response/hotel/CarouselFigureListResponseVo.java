/*
 * Adds a CarouselFigureListResponseData payload to the ResponseVo envelope. The data field is
 * private and is reached only through the accessors.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Description : 首页轮播图
 */
public class CarouselFigureListResponseVo extends ResponseVo {
    private CarouselFigureListResponseData data;

    public CarouselFigureListResponseData getData() {
        return data;
    }

    public void setData(CarouselFigureListResponseData data) {
        this.data = data;
    }
}
