/*
 * Holds the list of CarouselFigureListData items. Unlike the other list holders here, it does not
 * implement Serializable.
 */
package com.taldator.net.response.hotel;

import java.util.List;

/**
 * Description : 首页轮播图
 */
public class CarouselFigureListResponseData {
    private List<CarouselFigureListData> list;

    public List<CarouselFigureListData> getList() {
        return list;
    }

    public void setList(List<CarouselFigureListData> list) {
        this.list = list;
    }
}
