/*
 * Holds one attraction's title, ID and image string for a multi-item product. It is Serializable,
 * so it can travel inside serialized parent objects.
 */
package com.taldator.net.response.product;

import java.io.Serializable;

/**
 * 多项游 ：景点门票信息
 */
public class PoiInfoData implements Serializable{
    private String poiInfoTitle;//景点名称
    private String poiInfoId; //景点poi Id
    /**
     * Stored as one string; nothing here splits, parses or validates it.
     */
    private String poiInfoImage; //景点图片链接字符串

    public String getPoiInfoId() {
        return poiInfoId;
    }

    public void setPoiInfoId(String poiInfoId) {
        this.poiInfoId = poiInfoId;
    }

    public String getPoiInfoTitle() {
        return poiInfoTitle;
    }

    public void setPoiInfoTitle(String poiInfoTitle) {
        this.poiInfoTitle = poiInfoTitle;
    }

    public String getPoiInfoImage() {
        return poiInfoImage;
    }

    public void setPoiInfoImage(String poiInfoImage) {
        this.poiInfoImage = poiInfoImage;
    }
}
