/*
 * Pairs a display title with a type code and folds every transport POI code into TYPE_TRAFFICS, so
 * callers see a single traffic category. Both setType and getType fold, because the two-argument
 * constructor stores the raw code without folding.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;

/**
 * 【描述】List数据装载容器
 */

public class SpotTypeContent extends FreeTrip {
    public static final int TYPE_THEMES = 0;
    public static final int TYPE_TRAFFICS = 1;
    public static final int TYPE_SCENE = 2000;   //景点
    public static final int TYPE_HOTEL = 2001; //酒店
    /**
     * The transport codes are private and used only in the switches below; outside code sees them
     * as TYPE_TRAFFICS.
     */
    private static final int TYPE_AIRPORT = 2002; //机场
    public static final int TYPE_RESTAURANT = 2003; //餐厅
    private static final int TYPE_BUS_STATION = 2004; //汽车站
    private static final int TYPE_TRAIN_STATION = 2005; //火车站
    public static final int TYPE_SHOPPING = 2006; //购物店
    public static final int TYPE_ENTERTAINMENT = 2007; //娱乐店
    public static final int TYPE_NONE = -1;
    private static final int TYPE_WHARF = 2009; //码头
    private static final int TYPE_SUBWAY_STATION = 2010;//地铁站
    private String title;
    private int type;

    public SpotTypeContent(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public SpotTypeContent() {
    }

    public String getTitle() {
        return title;
    }

    public SpotTypeContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getType() {
        // For example, new SpotTypeContent("x", 2002) stores 2002 and this returns 1, while
        // TYPE_HOTEL, 2001, comes back unchanged.
        switch (type) {
            case TYPE_AIRPORT:
            case TYPE_BUS_STATION:
            case TYPE_TRAIN_STATION:
            case TYPE_WHARF:
            case TYPE_SUBWAY_STATION:
                return TYPE_TRAFFICS;
            default:
                return type;
        }
    }

    public SpotTypeContent setType(int type) {

        // Reassigns the parameter rather than the field, so the folded value is what reaches
        // this.type below.
        switch (type) {
            case TYPE_AIRPORT:
            case TYPE_BUS_STATION:
            case TYPE_TRAIN_STATION:
            case TYPE_WHARF:
            case TYPE_SUBWAY_STATION:
                type = TYPE_TRAFFICS;
                break;
        }

        this.type = type;
        return this;
    }
}
