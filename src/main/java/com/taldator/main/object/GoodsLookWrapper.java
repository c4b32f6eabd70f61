/*
 * Carries one goods scheduling request as a serializable bundle: a point of interest id and an id
 * string, group and child counts, a kind from the TYPE_ constants, a cabin string, and the product
 * and spot it concerns. It has no logic, so each getter returns exactly what its setter last
 * stored, and the ints stay 0 until set.
 */
package com.taldator.main.object;

import com.taldator.net.response.product.ProductResponseData;
import com.up.freetrip.domain.poi.Spot;

import java.io.Serializable;

/**
 * 货品排期添加包装器
 */
public class GoodsLookWrapper implements Serializable {
    /**
     * The TYPE_ values are what the type field is meant to hold; a fresh instance has type 0,
     * which matches none of them until setType is called.
     */
    public static final int TYPE_DAY_TOUR = 1;  // 1 代表当日游
    public static final int TYPE_TICKET = 2;
    public static final int TYPE_PICK_UP = 3;  // 接机
    private String poiIds;
    private long poiId; // 当前默认poiID
    private int groupNum; // 人员数量
    private int childNum; //儿童数
    private int type;   //代表类型
    private String planeClassic; // 机票舱位
    /**
     * Java serialization writes every non-transient field, so a non-null ProductResponseData or
     * Spot must itself be serializable for this wrapper to serialize.
     */
    private ProductResponseData productResponseData;
    private Spot spot;

    public String getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(String poiIds) {
        this.poiIds = poiIds;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlaneClassic() {
        return planeClassic;
    }

    public void setPlaneClassic(String planeClassic) {
        this.planeClassic = planeClassic;
    }

    public ProductResponseData getProductResponseData() {
        return productResponseData;
    }

    public void setProductResponseData(ProductResponseData productResponseData) {
        this.productResponseData = productResponseData;
    }

    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }
}
