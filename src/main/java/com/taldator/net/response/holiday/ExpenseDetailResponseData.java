/*
 * Itemised price breakdown with a base price type, group and per-person amounts, hotel and flight
 * amounts, a room difference and upgrade amount, and lists of BaoxianMoney, DanXiangMoney,
 * TransportMoney and OtherService entries. Every amount is a string, so the caller must parse it
 * before summing or comparing. All fields start null, and each setter stores its argument
 * unchanged. OtherService is imported from the request package; the other list element types are
 * in this package.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.request.holiday.OtherService;

import java.io.Serializable;
import java.util.List;

public class ExpenseDetailResponseData implements Serializable {


    /**
     * Nothing ties basePriceType to which of groupMoney or adultMoney and childMoney is filled, so
     * any combination can be stored.
     */
    private String basePriceType;   //基础价格类型导游,团队
    private String groupMoney;      //团队价格
    private String adultMoney;      //导游成人费用
    private String childMoney;      //导游儿童费用
    /**
     * totalMoney is stored as received. It is never recomputed from the part amounts, so a
     * mismatch with them goes undetected here.
     */
    private String totalMoney;      //合计金额
    private String orderMoney;      //运价

    private String hotelMoney;      //HOTEL
    /**
     * Room count is a string such as "2" and must be parsed before use; Integer.parseInt throws on
     * null or non-numeric text.
     */
    private String hotelRoomCount;  //房间数量

    private String flightMoney;     //FLIGHT
    private String flightAdultMoney;//成人费用
    private String flightChildMoney;//儿童费用

    /**
     * diffRoomPrice and upgradeRoomMoney are separate strings, and neither is derived from
     * hotelMoney in this class.
     */
    private String diffRoomPrice;//差价

    /**
     * Each BaoxianMoney pairs an id with an amount string. The list is null until setBaoxianMoney
     * is called.
     */
    private List<BaoxianMoney> baoxianMoney;     //保险
    private List<DanXiangMoney> danxiangMoney;   //单项产品
    private List<TransportMoney> transportMoney; //接送机
    /**
     * This is the only list whose element type comes from the request package. Its accessors sit
     * apart from the others, but it behaves the same way.
     */
    private List<OtherService> otherService;     //其他服务

    public List<OtherService> getOtherService() {
        return otherService;
    }

    public void setOtherService(List<OtherService> otherService) {
        this.otherService = otherService;
    }

    /**
     * Declared after the otherService accessors, but it is an ordinary string field, null until
     * setUpgradeRoomMoney runs.
     */
    private String upgradeRoomMoney;

    public String getBasePriceType() {
        return basePriceType;
    }

    public void setBasePriceType(String basePriceType) {
        this.basePriceType = basePriceType;
    }

    public String getGroupMoney() {
        return groupMoney;
    }

    public void setGroupMoney(String groupMoney) {
        this.groupMoney = groupMoney;
    }

    public String getAdultMoney() {
        return adultMoney;
    }

    public void setAdultMoney(String adultMoney) {
        this.adultMoney = adultMoney;
    }

    public String getChildMoney() {
        return childMoney;
    }

    public void setChildMoney(String childMoney) {
        this.childMoney = childMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getFlightMoney() {
        return flightMoney;
    }

    public void setFlightMoney(String flightMoney) {
        this.flightMoney = flightMoney;
    }

    public String getFlightAdultMoney() {
        return flightAdultMoney;
    }

    public void setFlightAdultMoney(String flightAdultMoney) {
        this.flightAdultMoney = flightAdultMoney;
    }

    public String getFlightChildMoney() {
        return flightChildMoney;
    }

    public void setFlightChildMoney(String flightChildMoney) {
        this.flightChildMoney = flightChildMoney;
    }

    public String getHotelMoney() {
        return hotelMoney;
    }

    public void setHotelMoney(String hotelMoney) {
        this.hotelMoney = hotelMoney;
    }

    public String getHotelRoomCount() {
        return hotelRoomCount;
    }

    public void setHotelRoomCount(String hotelRoomCount) {
        this.hotelRoomCount = hotelRoomCount;
    }

    public List<BaoxianMoney> getBaoxianMoney() {
        return baoxianMoney;
    }

    public void setBaoxianMoney(List<BaoxianMoney> baoxianMoney) {
        this.baoxianMoney = baoxianMoney;
    }

    public List<DanXiangMoney> getDanxiangMoney() {
        return danxiangMoney;
    }

    public void setDanxiangMoney(List<DanXiangMoney> danxiangMoney) {
        this.danxiangMoney = danxiangMoney;
    }

    public List<TransportMoney> getTransportMoney() {
        return transportMoney;
    }

    public void setTransportMoney(List<TransportMoney> transportMoney) {
        this.transportMoney = transportMoney;
    }

    public String getUpgradeRoomMoney() {
        return upgradeRoomMoney;
    }

    public void setUpgradeRoomMoney(String upgradeRoomMoney) {
        this.upgradeRoomMoney = upgradeRoomMoney;
    }

    public String getDiffRoomPrice() {
        return diffRoomPrice;
    }

    public void setDiffRoomPrice(String diffRoomPrice) {
        this.diffRoomPrice = diffRoomPrice;
    }
}
