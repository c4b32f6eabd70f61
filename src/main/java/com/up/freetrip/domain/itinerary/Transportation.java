/*
 * Holds one transport leg as four plain fields with getters and setters. Nothing is validated or
 * derived, so the strings stay null and seqNum reads 0 until they are set.
 */
package com.up.freetrip.domain.itinerary;

import com.up.freetrip.domain.FreeTrip;

public class Transportation extends FreeTrip {
    private String arrAndRetCities;
    /**
     * This is a primitive int, unlike the boxed counters in the journey classes, so it has no
     * unset marker: an order number never assigned reads the same as a deliberately set 0.
     */
    private int seqNum;
    private String trans;
    private String transCode;

    /***
     * 交通顺序编号
     * @return
     */
    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    /***
     * 交通方式，如“飞机”
     * @return
     */
    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    /***
     * 交通编号，如“MU1425”
     * @return
     */
    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    /***
     * 到达和返回城市，如“南京-上海”
     * @return
     */
    public String getArrAndRetCities() {
        return arrAndRetCities;
    }

    public void setArrAndRetCities(String arrAndRetCities) {
        this.arrAndRetCities = arrAndRetCities;
    }
}
